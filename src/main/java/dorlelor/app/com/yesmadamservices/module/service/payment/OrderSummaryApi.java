package dorlelor.app.com.yesmadamservices.module.service.payment;

/**
 * Response of /order/summary: the bill of the service order being placed.
 */
public class OrderSummaryApi {

    private String status;
    private String message;
    private Summary object;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Summary getObject() {
        return object;
    }

    /**
     * Amounts in whole rupees, except the tax parts. total is what is payable for the services.
     */
    public static class Summary {
        private int total;
        private int servicecharge;
        private int productcost;
        private int primetimecharge;
        private int premiumcharges;
        private int transpotationcharge;
        private int disposable;
        /**
         * Sent as text, e.g. "152.46".
         */
        private String taxTotal;
        private double cgst;
        private double sgst;
        private double igst;
        /**
         * A coupon the server applies by itself, or empty.
         */
        private String ccode;
        private boolean covidSelfTestApplicable;
        private int covidSelfTestAmount;
        private boolean covidSelfTest;
        private Convenience convenience;
        private ExtraDetails extraDetails;

        public int getTotal() {
            return total;
        }

        public int getServicecharge() {
            return servicecharge;
        }

        public int getProductcost() {
            return productcost;
        }

        public int getPrimetimecharge() {
            return primetimecharge;
        }

        public int getPremiumcharges() {
            return premiumcharges;
        }

        public int getTranspotationcharge() {
            return transpotationcharge;
        }

        public int getDisposable() {
            return disposable;
        }

        public String getTaxTotal() {
            return taxTotal;
        }

        public double getCgst() {
            return cgst;
        }

        public double getSgst() {
            return sgst;
        }

        public double getIgst() {
            return igst;
        }

        public String getCcode() {
            return ccode;
        }

        public boolean isCovidSelfTestApplicable() {
            return covidSelfTestApplicable;
        }

        public int getCovidSelfTestAmount() {
            return covidSelfTestAmount;
        }

        public boolean isCovidSelfTest() {
            return covidSelfTest;
        }

        public Convenience getConvenience() {
            return convenience;
        }

        public ExtraDetails getExtraDetails() {
            return extraDetails;
        }
    }

    public static class Convenience {
        private double fee;
        /**
         * False when the fee is waived for this order (shown struck through).
         */
        private boolean applicable;

        public double getFee() {
            return fee;
        }

        public boolean isApplicable() {
            return applicable;
        }
    }

    public static class ExtraDetails {
        private boolean firstTimeCustomer;
        private ConvenienceFeeCashback convenienceFeeCashback;

        public boolean isFirstTimeCustomer() {
            return firstTimeCustomer;
        }

        public ConvenienceFeeCashback getConvenienceFeeCashback() {
            return convenienceFeeCashback;
        }
    }

    public static class ConvenienceFeeCashback {
        private boolean convenienceApplicable;
        private int convenienceFee;

        public boolean isConvenienceApplicable() {
            return convenienceApplicable;
        }

        public int getConvenienceFee() {
            return convenienceFee;
        }
    }
}
