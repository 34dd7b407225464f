/*
 * Holds the invite-list reply that the fragment parses with Gson, so each field name must match
 * its JSON key. The fragment compares status with "success" and otherwise shows message in a
 * dialog.
 */
package dorlelor.app.com.yesmadamservices.module.CashKaro;

import java.util.List;

public class CashKaroReferCodesApi {
    private String message;
    private List<ObjectBean> object;
    private String status;
    private int status_code;

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    /**
     * One invite per order, read by the adapter to choose and fill a row.
     */
    public static class ObjectBean {
        /**
         * Empty or the text "null" makes the adapter show a gift row; any other value shows the
         * cashback row with this amount.
         */
        private String cashback_amount;
        private String code;
        /**
         * Validity in minutes, added to timestamp to get the expiry; 1440 means one day.
         */
        private int maxvalidity;
        private String message;
        /**
         * Order id as text. It is sorted numerically, highest first, and sent with the
         * scratch-card and save requests.
         */
        private String oid;
        /**
         * Empty means the row asks for a number; otherwise the number is shown read-only.
         */
        private String paytm_number;
        /**
         * Start time in epoch milliseconds. It is 0 when the JSON has no such key, and then the
         * countdown is left untouched.
         */
        private long timestamp;

        public String getCashback_amount() {
            return cashback_amount;
        }

        public String getCode() {
            return code;
        }

        public int getMaxvalidity() {
            return maxvalidity;
        }

        public String getMessage() {
            return message;
        }

        public String getOid() {
            return oid;
        }

        public String getPaytm_number() {
            return paytm_number;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setCashback_amount(String cashback_amount) {
            this.cashback_amount = cashback_amount;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMaxvalidity(int maxvalidity) {
            this.maxvalidity = maxvalidity;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public void setPaytm_number(String paytm_number) {
            this.paytm_number = paytm_number;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
