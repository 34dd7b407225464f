/*
 * Describes the order-tracking response: a message, a status and a numeric status code, plus a
 * list of tracking steps stored in the field named object. Each OrderTrack step carries display
 * text, an enabled and a canceled flag, ids and a beautician mobile number, and OrderTracksAdapter
 * reads these values to draw the timeline.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import java.util.List;

public class OrderTrackApiModel {
    private String message;
    private String status;
    private int status_code;
    /**
     * Exposed as getTracks but set through setObject. It stays null until it is set.
     */
    private List<OrderTrack> object;

    /**
     * One step of the timeline. Its int fields default to 0 and its booleans to false when they
     * are never set.
     */
    public static class OrderTrack {
        private String title;
        private String secondaryText;
        private String message;
        private String beauticianMobile;
        private int orderid;
        private int id;
        private boolean enabled;
        private boolean canceled;

        public String getBeauticianMobile() {
            return beauticianMobile;
        }

        /**
         * Returns secondaryText. The getter and setter are named details while the field keeps its
         * own name, so both refer to this one value.
         */
        public String getDetails() {
            return secondaryText;
        }

        public int getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public int getOrderid() {
            return orderid;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCanceled() {
            return canceled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setBeauticianMobile(String beauticianMobile) {
            this.beauticianMobile = beauticianMobile;
        }

        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }

        public void setDetails(String secondaryText) {
            this.secondaryText = secondaryText;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    /**
     * Returns the stored list itself, not a copy, so any change made through it also changes this
     * model.
     */
    public List<OrderTrack> getTracks() {
        return object;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<OrderTrack> object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
}
