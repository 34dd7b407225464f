/*
 * Holds the reply of the product-replace request as Gson fills it: a status string and numeric
 * code, a message of any JSON shape, and a list of replacement groups read from the JSON key
 * "object". Each group pairs a majorproductid with the candidate products read from the key
 * "repalcementLst". Fields without an annotation bind under their own names. The dialog checks the
 * status and hands the groups to combo products whose majorproductid matches. The spinner then
 * copies a chosen candidate's fields onto that combo product.
 */
package dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeProductApi {

    /**
     * Typed as Object so any JSON value parses. The dialog shows it through String.valueOf, so a
     * missing message appears as the text "null".
     */
    private Object message;

    @SerializedName("object")
    private List<Replacement> replacements;

    private String status;

    private int status_code;

    public Object getMessage() {
        return message;
    }

    public List<Replacement> getReplacements() {
        return replacements;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setReplacements(List<Replacement> replacements) {
        this.replacements = replacements;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public static class Replacement {

        /**
         * Key matched against a combo product's majorproductid to pick which group of candidates
         * that product may be swapped for.
         */
        private int majorproductid;

        @SerializedName("repalcementLst")
        private List<Product> products;

        public int getMajorproductid() {
            return majorproductid;
        }

        public List<Product> getProducts() {
            return products;
        }

        public void setMajorproductid(int majorproductid) {
            this.majorproductid = majorproductid;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }

        public static class Product {

            private int majorproductid;

            private int mrp;

            private int price;

            private int productid;

            private String productname;

            public int getMajorproductid() {
                return majorproductid;
            }

            public int getMrp() {
                return mrp;
            }

            public int getPrice() {
                return price;
            }

            public int getProductid() {
                return productid;
            }

            public String getProductname() {
                return productname;
            }

            public void setMajorproductid(int majorproductid) {
                this.majorproductid = majorproductid;
            }

            public void setMrp(int mrp) {
                this.mrp = mrp;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setProductid(int productid) {
                this.productid = productid;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }
        }
    }
}
