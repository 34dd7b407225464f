package dorlelor.app.com.yesmadamservices.module.service.slots;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of /v1/slots: the free times of one day, in groups under a heading (for example
 * morning, afternoon).
 */
public class SlotTimingApi {

    private String status;
    private String message;
    @SerializedName("object")
    private List<Slot> slots;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public static class Slot {
        private String heading;
        private List<SlotTime> slotTimings;

        public String getHeading() {
            return heading;
        }

        public List<SlotTime> getSlotTimings() {
            return slotTimings;
        }

        public static class SlotTime {
            /**
             * The time as shown and as sent back in booking requests, e.g. "10:30 AM".
             */
            private String slot;
            /**
             * The service provider slot id and the starting hour of the slot.
             */
            private int sid;
            private int hour;
            private String heading;
            private transient boolean selected;

            public String getSlot() {
                return slot;
            }

            public int getSid() {
                return sid;
            }

            public int getHour() {
                return hour;
            }

            public String getHeading() {
                return heading;
            }

            public void setHeading(String heading) {
                this.heading = heading;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
