/*
 * Gson model of the order-summary response that CheckoutManager parses: status, a message of any
 * JSON type, a status code and the figures under the JSON key "object", held in Summary. Fields
 * absent from the response keep Java defaults, so a missing summary is null and missing numbers
 * are 0.
 */
package dorlelor.app.com.yesmadamservices.module.product.payment;

import com.google.gson.annotations.SerializedName;

public class OrderSummaryApi {
    private String status;
    @SerializedName("object")
    private Summary summary;
    /**
     * Declared as Object so text, numbers or nested JSON all parse; callers turn it into display
     * text with String.valueOf.
     */
    private Object message;
    private int status_code;

    public Object getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    /**
     * total, delivery_charges and payable are ints, so Gson rejects a value with a non-zero
     * fraction there and the whole parse fails, while the tax figures are doubles. CheckoutManager
     * shows the three int amounts and hands the whole object to TaxDialog.
     */
    public static class Summary {
        private double cgst;
        private int delivery_charges;
        private int payable;
        private double taxTotal;
        private int total;
        private double igst;
        private double sgst;

        public double getCgst() {
            return cgst;
        }

        public int getDelivery_charges() {
            return delivery_charges;
        }

        public double getIgst() {
            return igst;
        }

        public int getPayable() {
            return payable;
        }

        public double getSgst() {
            return sgst;
        }

        public double getTaxTotal() {
            return taxTotal;
        }

        public int getTotal() {
            return total;
        }

        public void setCgst(double cgst) {
            this.cgst = cgst;
        }

        public void setDelivery_charges(int delivery_charges) {
            this.delivery_charges = delivery_charges;
        }

        public void setIgst(double igst) {
            this.igst = igst;
        }

        public void setPayable(int payable) {
            this.payable = payable;
        }

        public void setSgst(double sgst) {
            this.sgst = sgst;
        }

        public void setTaxTotal(double taxTotal) {
            this.taxTotal = taxTotal;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
