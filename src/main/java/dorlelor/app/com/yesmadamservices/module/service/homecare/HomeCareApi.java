package dorlelor.app.com.yesmadamservices.module.service.homecare;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the home-care products of a service category: products the customer can buy along
 * with the booking.
 */
public class HomeCareApi {

    private String status;
    private String message;
    @SerializedName("object")
    private List<Product> products;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Product> getProducts() {
        return products;
    }

    public static class Product {
        private int id;
        /**
         * The product id the order request sends.
         */
        private int pid;
        private String name;
        private String description;
        private String httppath;
        private int price;
        private int mrp;
        /**
         * How many the customer has put in the home-care cart.
         */
        private int quantity;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getHttppath() {
            return httppath;
        }

        public int getPrice() {
            return price;
        }

        public int getMrp() {
            return mrp;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
