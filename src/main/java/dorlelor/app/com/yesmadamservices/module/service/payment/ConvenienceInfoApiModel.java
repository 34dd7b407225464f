package dorlelor.app.com.yesmadamservices.module.service.payment;

/**
 * Response of order/convenience-fee-break-up: the convenience fee, its tax and their sum.
 */
public class ConvenienceInfoApiModel {

    private String status;
    private String message;
    private BreakUp object;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BreakUp getObject() {
        return object;
    }

    public static class BreakUp {
        private double amount;
        /**
         * Tax rate in percent.
         */
        private double tax;
        private double taxAmount;
        private double finalAmount;

        public double getAmount() {
            return amount;
        }

        public double getTax() {
            return tax;
        }

        public double getTaxAmount() {
            return taxAmount;
        }

        public double getFinalAmount() {
            return finalAmount;
        }
    }

    /**
     * One row of the break-up dialog.
     */
    public static class Info {
        private String text;
        private double price;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
