package dorlelor.app.com.yesmadamservices.module.service.homecare;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Banners of the home-care products screen; a tap goes through DeepLink.
 */
public class HomeCareBannersApi {

    private String status;
    private String message;
    @SerializedName("object")
    private List<Banner> banners;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public static class Banner {
        private int id;
        private String httppath;
        private int deeplinkCode;
        private String outboundUrl;
        private String catId;
        private String subCatId;
        private String subHeading;
        private int subHeadingId;
        private String serviceId;
        private int productCategoryId;
        private int productSubCategoryId;
        private int productId;
        private List<ImagesContent> bannerContentImages;

        public int getId() {
            return id;
        }

        /**
         * The banner image.
         */
        public String getHttppath() {
            return httppath;
        }

        public int getDeeplinkCode() {
            return deeplinkCode;
        }

        public String getOutboundUrl() {
            return outboundUrl;
        }

        public String getCatId() {
            return catId;
        }

        public String getSubCatId() {
            return subCatId;
        }

        public String getSubHeading() {
            return subHeading;
        }

        public int getSubHeadingId() {
            return subHeadingId;
        }

        public String getServiceId() {
            return serviceId;
        }

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public int getProductSubCategoryId() {
            return productSubCategoryId;
        }

        public int getProductId() {
            return productId;
        }

        /**
         * The images a banner of deep-link code 8 opens.
         */
        public List<ImagesContent> getBannerContentImages() {
            return bannerContentImages;
        }

        public static class ImagesContent {
            private int id;
            private String httpath;

            public int getId() {
                return id;
            }

            public String getHttpath() {
                return httpath;
            }
        }
    }
}
