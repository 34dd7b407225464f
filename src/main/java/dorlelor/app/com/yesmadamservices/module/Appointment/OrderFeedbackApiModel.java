/*
 * Carries the reply to an order-feedback request: a status string, a numeric status code, a
 * loosely typed message, and an ObjectBean with the beautician's name, whether feedback is still
 * pending, a message and the order id. Both classes hold values only, with a getter and setter per
 * field.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

public class OrderFeedbackApiModel {
    /**
     * Typed as Object, so it can hold any kind of value; callers must check the runtime type
     * before they cast it.
     */
    private java.lang.Object message;
    private ObjectBean object;
    private String status;
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int status_code;

    public java.lang.Object getMessage() {
        return message;
    }

    public void setMessage(java.lang.Object message) {
        this.message = message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public static class ObjectBean {
        private String beauticianName;
        private boolean isFeedbackRemaining;
        private String message;
        /**
         * An int here, unlike the string order id in Objectlist; it reads 0 when unset.
         */
        private int orderId;

        public String getBeauticianName() {
            return beauticianName;
        }

        public void setBeauticianName(String beauticianName) {
            this.beauticianName = beauticianName;
        }

        /**
         * The getter name carries a doubled "is"; its matching setter is setIsFeedbackRemaining.
         */
        public boolean isIsFeedbackRemaining() {
            return isFeedbackRemaining;
        }

        public void setIsFeedbackRemaining(boolean isFeedbackRemaining) {
            this.isFeedbackRemaining = isFeedbackRemaining;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }
    }
}
