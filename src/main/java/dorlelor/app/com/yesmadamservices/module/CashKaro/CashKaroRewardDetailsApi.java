/*
 * Gson target for the reward-details response. Gson's default naming maps each JSON key to the
 * field with the same name. The top level carries status and message, and object carries the total
 * and the row list that the detail activity and its adapter render.
 */
package dorlelor.app.com.yesmadamservices.module.CashKaro;

import java.util.List;

public class CashKaroRewardDetailsApi {
    /**
     * Shown in a dialog when status is not "success".
     */
    private String message;
    private ObjectBean object;
    /**
     * Compared with "success" exactly, including case.
     */
    private String status;
    private int status_code;

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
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

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    /**
     * total stays a string and is displayed as sent. list must be non-null and non-empty for the
     * activity to show any content.
     */
    public static class ObjectBean {
        private String oid;
        private String total;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getOid() {
            return oid;
        }

        public String getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * One row of the details list. Field names must keep their exact spelling, bookinghStatus
         * included, because each name is the JSON key Gson matches.
         */
        public static class ListBean {
            private String amount;
            private String amountStatus;
            private String bookinghStatus;
            private String friendName;
            private String friendNumber;
            /**
             * Declared as Object, so Gson stores whatever JSON type arrives. A JSON number becomes
             * a Double, so 1700 is displayed as "1700.0".
             */
            private Object transactionAt;

            public String getAmount() {
                return amount;
            }

            public String getAmountStatus() {
                return amountStatus;
            }

            public String getBookinghStatus() {
                return bookinghStatus;
            }

            public String getFriendName() {
                return friendName;
            }

            public String getFriendNumber() {
                return friendNumber;
            }

            public Object getTransactionAt() {
                return transactionAt;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setAmountStatus(String amountStatus) {
                this.amountStatus = amountStatus;
            }

            public void setBookinghStatus(String bookinghStatus) {
                this.bookinghStatus = bookinghStatus;
            }

            public void setFriendName(String friendName) {
                this.friendName = friendName;
            }

            public void setFriendNumber(String friendNumber) {
                this.friendNumber = friendNumber;
            }

            public void setTransactionAt(Object transactionAt) {
                this.transactionAt = transactionAt;
            }
        }
    }
}
