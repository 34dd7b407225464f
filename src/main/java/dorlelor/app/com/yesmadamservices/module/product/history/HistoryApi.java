/*
 * Gson model of the order-history response that ProductsHistoryActivity parses from the my-order
 * request. The top level carries the outcome fields and the order list, which comes from the JSON
 * key "object". Each Order holds amounts, a millisecond timestamp, status text, a numeric status
 * code and its Product lines, and each Product may carry ComboProduct entries under "combos". Gson
 * matches fields to JSON keys by field name unless @SerializedName overrides it, so renaming a
 * field such as payment_source silently stops it being filled. There is no validation: absent keys
 * leave objects null and numbers zero.
 */
package dorlelor.app.com.yesmadamservices.module.product.history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The activity treats a response as good only when status equals "success" exactly, and otherwise
 * shows message in a dialog.
 */
class HistoryApi {
    private String message;
    /**
     * Filled from the JSON key "object", and left null when that key is absent.
     */
    @SerializedName("object")
    private List<Order> orders;
    private String status;
    private int status_code;

    public String getMessage() {
        return message;
    }

    public List<Order> getOrders() {
        return orders;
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

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }


    /**
     * One order as shown on a single card in ProductsHistoryAdapter.
     */
    public static class Order {
        /**
         * These four codes are compared against orderStsCode when a card is bound: 1 hides the
         * status text and shows the cancel link, 2 colours the status orange, 3 green, and 4 the
         * primary colour.
         */
        public static final int NEW_ORDER = 1;
        public static final int ORDER_ON_PROGRESS = 2;
        public static final int ORDER_DELIVERED = 3;
        public static final int CANCELLED = 4;
        /**
         * created_at is passed to new Date(long), so it is read as milliseconds since the epoch.
         * It drives both the newest-first sort and the date shown on the card.
         */
        private long created_at, delivered_at;
        private float delivery_charges;
        /**
         * doid is the identifier shown to the user as "Order ID". oid is the value sent as the oid
         * query parameter when cancelling.
         */
        private String doid;
        private int oid;
        /**
         * orderSts is displayed verbatim, while orderStsCode alone decides the styling.
         */
        private String orderSts;
        private int orderStsCode;
        /**
         * Shown on the card as the total amount.
         */
        private float payable;
        private int payment_mode;
        /**
         * payment_source is upper-cased for display.
         */
        private String payment_option, payment_source;
        /**
         * Rendered by the nested ProductsAdapter inside the order's card.
         */
        private List<Product> products;
        private float total;

        public long getCreated_at() {
            return created_at;
        }

        public long getDelivered_at() {
            return delivered_at;
        }

        public float getDelivery_charges() {
            return delivery_charges;
        }

        public String getDoid() {
            return doid;
        }

        public int getOid() {
            return oid;
        }

        public String getOrderSts() {
            return orderSts;
        }

        public int getOrderStsCode() {
            return orderStsCode;
        }

        public float getPayable() {
            return payable;
        }

        public int getPayment_mode() {
            return payment_mode;
        }

        public String getPayment_option() {
            return payment_option;
        }

        public String getPayment_source() {
            return payment_source;
        }

        public List<Product> getProducts() {
            return products;
        }

        public float getTotal() {
            return total;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setDelivered_at(long delivered_at) {
            this.delivered_at = delivered_at;
        }

        public void setDelivery_charges(float delivery_charges) {
            this.delivery_charges = delivery_charges;
        }

        public void setDoid(String doid) {
            this.doid = doid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public void setOrderSts(String orderSts) {
            this.orderSts = orderSts;
        }

        public void setOrderStsCode(int orderStsCode) {
            this.orderStsCode = orderStsCode;
        }

        public void setPayable(float payable) {
            this.payable = payable;
        }

        public void setPayment_mode(int payment_mode) {
            this.payment_mode = payment_mode;
        }

        public void setPayment_option(String payment_option) {
            this.payment_option = payment_option;
        }

        public void setPayment_source(String payment_source) {
            this.payment_source = payment_source;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        /**
         * One product line within an order.
         */
        public static class Product {
            /**
             * Filled from the JSON key "combos". ProductsAdapter always hides its combo view, so
             * this list is parsed but not rendered there.
             */
            @SerializedName("combos")
            private List<ComboProduct> comboProducts;
            /**
             * Gson fills this from the JSON key "isCombo" through the field itself. The
             * isCombo()/setCombo accessor names play no part in the mapping.
             */
            private boolean isCombo;
            private int pid, quantity;
            private String product_name;
            /**
             * Appended to the currency symbol as a float, so 250 displays as "250.0".
             */
            private float total_price;

            public List<ComboProduct> getComboProducts() {
                return comboProducts;
            }

            public int getPid() {
                return pid;
            }

            public String getProduct_name() {
                return product_name;
            }

            public int getQuantity() {
                return quantity;
            }

            public float getTotal_price() {
                return total_price;
            }

            public boolean isCombo() {
                return isCombo;
            }

            public void setCombo(boolean combo) {
                isCombo = combo;
            }

            public void setComboProducts(List<ComboProduct> comboProducts) {
                this.comboProducts = comboProducts;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setTotal_price(float total_price) {
                this.total_price = total_price;
            }

            /**
             * One item inside a combo product.
             */
            public static class ComboProduct {
                /**
                 * Declared as Object, so Gson yields whatever JSON type arrives: a number becomes
                 * a Double, a string a String, and an object a map.
                 */
                private Object mrp;
                private String pname;
                private int price_per_item, prodId;

                public Object getMrp() {
                    return mrp;
                }

                public String getPname() {
                    return pname;
                }

                public int getPrice_per_item() {
                    return price_per_item;
                }

                public int getProdId() {
                    return prodId;
                }

                public void setMrp(Object mrp) {
                    this.mrp = mrp;
                }

                public void setPname(String pname) {
                    this.pname = pname;
                }

                public void setPrice_per_item(int price_per_item) {
                    this.price_per_item = price_per_item;
                }

                public void setProdId(int prodId) {
                    this.prodId = prodId;
                }
            }
        }

    }

}
