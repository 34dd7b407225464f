/*
 * Gson target for the rewards summary response. Gson's default naming maps each JSON key to the
 * field with the same name. Besides status and message, object carries four int totals and the
 * per-order list. The rewards fragment shows the totals as plain numbers and passes the list to
 * its adapter.
 */
package dorlelor.app.com.yesmadamservices.module.CashKaro;

import java.util.List;

public class CashKaroRewardsApi {
    private String message;
    private ObjectBean object;
    private String status;
    /**
     * An int, so a missing key leaves it at 0.
     */
    private int status_code;

    public String getMessage() {
        return this.message;
    }

    public ObjectBean getObject() {
        return this.object;
    }

    public String getStatus() {
        return this.status;
    }

    public int getStatus_code() {
        return this.status_code;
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
     * The int fields stay 0 when their keys are missing from the JSON.
     */
    public static class ObjectBean {
        /**
         * Not read by the fragment.
         */
        private Object oid;
        /**
         * Shown in the fragment's main total view.
         */
        private int totalEarn;
        private int totalPendingFromOwn;
        private int totalPendingFromRef;
        /**
         * Shown in the transferred-details view, which also opens the transferred breakdown.
         */
        private int transferredAmount;
        /**
         * When this list is missing or empty the fragment shows no data, even if the totals are
         * nonzero.
         */
        private List<OrderResponsesBean> orderResponses;

        public Object getOid() {
            return this.oid;
        }

        public List<OrderResponsesBean> getOrderResponses() {
            return this.orderResponses;
        }

        public int getTotalEarn() {
            return this.totalEarn;
        }

        public int getTotalPendingFromOwn() {
            return this.totalPendingFromOwn;
        }

        public int getTotalPendingFromRef() {
            return this.totalPendingFromRef;
        }

        public int getTransferredAmount() {
            return this.transferredAmount;
        }

        public void setOid(Object oid) {
            this.oid = oid;
        }

        public void setOrderResponses(List<OrderResponsesBean> orderResponses) {
            this.orderResponses = orderResponses;
        }

        public void setTotalEarn(int totalEarn) {
            this.totalEarn = totalEarn;
        }

        public void setTotalPendingFromOwn(int totalPendingFromOwn) {
            this.totalPendingFromOwn = totalPendingFromOwn;
        }

        public void setTotalPendingFromRef(int totalPendingFromRef) {
            this.totalPendingFromRef = totalPendingFromRef;
        }

        public void setTransferredAmount(int transferredAmount) {
            this.transferredAmount = transferredAmount;
        }

        /**
         * One order. oid is an int because the fragment passes it as the ORDER_ID extra, so a
         * non-numeric oid in the JSON makes parsing throw.
         */
        public static class OrderResponsesBean {
            private int oid;
            private int totalEarn;

            public int getOid() {
                return this.oid;
            }

            public int getTotalEarn() {
                return this.totalEarn;
            }

            public void setOid(int oid) {
                this.oid = oid;
            }

            public void setTotalEarn(int totalEarn) {
                this.totalEarn = totalEarn;
            }
        }
    }
}
