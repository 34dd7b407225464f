package dorlelor.app.com.yesmadamservices.module.service.appointment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the implicit feedback options: what the customer can tick about a finished
 * appointment.
 */
public class FeedbackOptionsApi {

    private String status;
    private String message;
    @SerializedName("object")
    private List<Option> options;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Option> getOptions() {
        return options;
    }

    public static class Option {
        private String code;
        private String feedback;
        private boolean selected;

        /**
         * The value sent back to the server when the option is ticked.
         */
        public String getCode() {
            return code;
        }

        public String getFeedback() {
            return feedback;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
