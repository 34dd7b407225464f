/*
 * Holds a parsed banner response: a status string, a numeric status code, a message and an opaque
 * token around a list of Banner records read from the JSON key "object". Each Banner carries
 * category, product, service, hub and deeplink ids, an outbound URL, flags and a list of
 * ImagesContent entries. Gson fills the fields directly by reflection, so the setters play no part
 * in parsing. ImagesContent can also travel through an Android Parcel, where it is written and
 * rebuilt field by field in one fixed order.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the api response object containing a banner model , the status and
 * other key value pairs which shall be used to get more details about the
 * result set.
 */
public class HorizontalFooterBannersApi
{

    /**
     * Reads the JSON key "object" into this list. The other fields carry no annotation and are
     * matched by their own names, so renaming one of them changes which key it is read from.
     */
    @SerializedName("object")
    private List<Banner> banners;

    private String message;

    private String status;

    /**
     * This is a primitive, so it stays 0 when the response has no status_code key.
     */
    private int status_code;

    /**
     * Typed as Object, so any JSON value can land here. Gson stores it as a map, list, string,
     * number or boolean, and callers must check the runtime type before using it.
     */
    private Object token;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatus_code() {
        return this.status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public Object getToken() {
        return this.token;
    }

    public void setToken(Object token) {
        this.token = token;
    }


    /**
     * One banner entry. It is Serializable, which also requires every element of
     * bannerContentImages to be Serializable, as ImagesContent is.
     */
    public static class Banner implements Serializable {
        private String bannerFor;
        private int catId;
        private long created_at;
        private int created_by;
        private int deeplinkCode;
        private String filepath;
        private Object footerBannerHubs;
        private String gender;
        private String httppath;
        private int hub_id;
        private int id;
        /**
         * Read back only through isClickable(). There is no setter, so its value comes from
         * deserialization alone and is false when the key is absent.
         */
        private boolean isClickable;
        private boolean isRefer;
        /**
         * Like isClickable, mainCategoryId and mainCategoryName have getters but no setters.
         */
        private int mainCategoryId;
        private String mainCategoryName;
        private String outbound_url;
        private int productCategoryId;
        private int productId;
        private int productSubCategoryId;
        private int serviceId;
        private int sort;
        private boolean status;
        private int subCatId;
        private String subHeading;
        private int subHeadingId;

        private List<ImagesContent> bannerContentImages;

        /**
         * When the field is null because the key was missing or null, this stores a new empty list
         * so callers can iterate without a null check. Later calls return that same list, so
         * adding to it changes this Banner.
         */
        public List<ImagesContent> getBannerContentImages()
        {
            if(bannerContentImages==null)
                bannerContentImages = new ArrayList<>();
            return bannerContentImages;
        }

        /**
         * Every field is final and the only constructor reads from a Parcel. Instances therefore
         * come from CREATOR or from reflective deserialization such as Gson's.
         */
        public static class ImagesContent implements Parcelable, Serializable
        {
            private final int id;
            private final int banner_id;
            private final String httpath;

            /**
             * Reads in exactly the order writeToParcel writes: int id, int banner_id, then the
             * string. Adding or reordering a field on only one side makes every later read pick up
             * the wrong value.
             */
            protected ImagesContent(Parcel in)
            {
                id = in.readInt();
                banner_id = in.readInt();
                httpath = in.readString();
            }

            /**
             * The Parcelable contract requires this public static field named CREATOR. Android
             * looks it up to rebuild single ImagesContent objects and typed arrays of them.
             */
            public static final Creator<ImagesContent> CREATOR = new Creator<ImagesContent>()
            {
                @Override
                public ImagesContent createFromParcel(Parcel in)
                {
                    return new ImagesContent(in);
                }

                @Override
                public ImagesContent[] newArray(int size)
                {
                    return new ImagesContent[size];
                }
            };

            public int getBanner_id() {
                return banner_id;
            }

            public String getHttpath() {
                return httpath;
            }

            public int getId() {
                return id;
            }


            @Override
            public int describeContents()
            {
                // A return of 0 means the parcel holds no file descriptors, which matches the two
                // ints and one string that are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags)
            {
                // Keep this order in step with the Parcel constructor above.
                dest.writeInt(id);
                dest.writeInt(banner_id);
                dest.writeString(httpath);
            }
        }

        public String getBannerFor() {
            return this.bannerFor;
        }

        public void setBannerFor(String bannerFor) {
            this.bannerFor = bannerFor;
        }

        public int getCatId() {
            return this.catId;
        }

        public void setCatId(int catId) {
            this.catId = catId;
        }

        public long getCreated_at() {
            return this.created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public int getCreated_by() {
            return this.created_by;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public int getDeeplinkCode() {
            return this.deeplinkCode;
        }

        public void setDeeplinkCode(int deeplinkCode) {
            this.deeplinkCode = deeplinkCode;
        }

        public String getFilepath() {
            return this.filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public Object getFooterBannerHubs() {
            return this.footerBannerHubs;
        }

        public void setFooterBannerHubs(Object footerBannerHubs) {
            this.footerBannerHubs = footerBannerHubs;
        }

        public String getGender() {
            return this.gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHttppath()
        {
            return this.httppath;
        }

        public void setHttppath(String httppath)
        {
            this.httppath = httppath;
        }

        public int getHub_id() {
            return this.hub_id;
        }

        public void setHub_id(int hub_id) {
            this.hub_id = hub_id;
        }

        public int getId() {
            return this.id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean getIsRefer() {
            return this.isRefer;
        }

        public void setIsRefer(boolean isRefer) {
            this.isRefer = isRefer;
        }

        public int getMainCategoryId() {
            return this.mainCategoryId;
        }

        public String getMainCategoryName() {
            return mainCategoryName;
        }

        public String getOutbound_url() {
            return outbound_url;
        }

        public void setOutbound_url(String outbound_url) {
            this.outbound_url = outbound_url;
        }

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public void setProductCategoryId(int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getProductSubCategoryId() {
            return productSubCategoryId;
        }

        public void setProductSubCategoryId(int productSubCategoryId) {
            this.productSubCategoryId = productSubCategoryId;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getSubCatId() {
            return subCatId;
        }

        public void setSubCatId(int subCatId) {
            this.subCatId = subCatId;
        }

        public String getSubHeading() {
            return subHeading;
        }

        public void setSubHeading(String subHeading) {
            this.subHeading = subHeading;
        }

        public int getSubHeadingId() {
            return subHeadingId;
        }

        public void setSubHeadingId(int subHeadingId) {
            this.subHeadingId = subHeadingId;
        }

        public boolean isClickable() {
            return isClickable;
        }
    }
}
