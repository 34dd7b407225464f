package dorlelor.app.com.yesmadamservices.module.home.products;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of "/product-image/all": whether the product shop is open, and the banner image
 * that advertises it.
 */
public class ProductsStatusApi {

    private String status;
    private String message;
    private ProductsStatus object;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ProductsStatus getObject() {
        return object;
    }

    public static class ProductsStatus {
        private boolean status;
        @SerializedName("httpPath")
        private String httppath;

        public boolean isStatus() {
            return status;
        }

        public String getHttppath() {
            return httppath;
        }
    }
}
