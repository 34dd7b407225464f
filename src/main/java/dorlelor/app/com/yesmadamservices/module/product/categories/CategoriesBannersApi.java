/*
 * Holds the decoded JSON response for category banners, filled by Gson field by field. The
 * response's "object" array becomes a list of Banner entries, each carrying an image URL
 * (httppath, read by BannersAdapter), several int ids and a set of flags. A banner's extra images
 * sit in ImagesContent, which can also travel in a Parcel or through Java serialization.
 */
package dorlelor.app.com.yesmadamservices.module.product.categories;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoriesBannersApi {

    /**
     * id
     * filepath
     * httppath
     * sort
     * catId
     * subCatId
     * subHeadingId
     * serviceId
     */
    @SerializedName("object")
    private List<Banner> banners;

    /**
     * Returns the list exactly as Gson stored it; it is null when the response had no "object"
     * key, so callers must check.
     */
    public List<Banner> getBanners() {
        return this.banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    /**
     * Typed Object so Gson accepts any JSON value here, whether a string, number, object or null,
     * without failing the whole parse.
     */
    private Object message;

    public Object getMessage() {
        return this.message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    private String status;

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A primitive, so a missing "status_code" key leaves it at 0 rather than null.
     */
    private int status_code;

    public int getStatus_code() {
        return this.status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    /**
     * As with message, any JSON value is accepted here.
     */
    private Object token;

    public Object getToken() {
        return this.token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    /**
     * One banner. Every field maps by its own name to a JSON key, except outboundUrl, which reads
     * "outbound_url". Missing keys leave ints at 0, booleans false and strings null.
     */
    public static class Banner {
        private int catId;

        public int getCatId() {
            return this.catId;
        }

        public void setCatId(int catId) {
            this.catId = catId;
        }

        /**
         * Held as a long, so values beyond int range parse without overflow.
         */
        private long created_at;

        public long getCreated_at() {
            return this.created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        private int created_by;

        public int getCreated_by() {
            return this.created_by;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        private int deeplinkCode;

        public int getDeeplinkCode() {
            return this.deeplinkCode;
        }

        public void setDeeplinkCode(int deeplinkCode) {
            this.deeplinkCode = deeplinkCode;
        }

        private String filepath;

        public String getFilepath() {
            return this.filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        private String httppath;

        public String getHttppath() {
            return this.httppath;
        }

        public void setHttppath(String httppath) {
            this.httppath = httppath;
        }

        private int id;

        public int getId() {
            return this.id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Has no setter, so only Gson's reflection sets it.
         */
        private boolean isClickable;

        public boolean isClickable() {
            return this.isClickable;
        }

        private boolean isRefer;

        public boolean isRefer() {
            return this.isRefer;
        }

        public void setRefer(boolean refer) {
            isRefer = refer;
        }

        private boolean isThirdParty;

        public boolean isThirdParty() {
            return this.isThirdParty;
        }

        public void setThirdParty(boolean thirdParty) {
            isThirdParty = thirdParty;
        }

        private boolean isVoucher;

        public boolean isVoucher() {
            return this.isVoucher;
        }

        public void setVoucher(boolean voucher) {
            isVoucher = voucher;
        }

        @SerializedName("outbound_url")
        private String outboundUrl;

        public String getOutboundUrl() {
            return this.outboundUrl;
        }

        public void setOutboundUrl(String outboundUrl) {
            this.outboundUrl = outboundUrl;
        }

        private int productCategoryId;

        public int getProductCategoryId() {
            return this.productCategoryId;
        }

        public void setProductCategoryId(int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        private int productId;

        public int getProductId() {
            return this.productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        private int productSubCategoryId;

        public int getProductSubCategoryId() {
            return this.productSubCategoryId;
        }

        public void setProductSubCategoryId(int productSubCategoryId) {
            this.productSubCategoryId = productSubCategoryId;
        }

        /**
         * A second getter/setter pair under a different casing. Both pairs read and write the same
         * productSubCategoryId field, so either name can be used.
         */
        public int getProductSubcategoryId() {
            return this.productSubCategoryId;
        }

        public void setProductSubcategoryId(int productSubcategoryId) {
            this.productSubCategoryId = productSubcategoryId;
        }

        /**
         * The annotation names the same key as the field, so it leaves the mapping as it would be
         * without it.
         */
        @SerializedName("isFranchise")
        private boolean isFranchise;

        public boolean isFranchise() {
            return isFranchise;
        }

        public void setFranchise(boolean franchise) {
            isFranchise = franchise;
        }

        private int serviceId;

        public int getServiceId() {
            return this.serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        private int sort;

        public int getSort() {
            return this.sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        private boolean status;

        public boolean isStatus() {
            return this.status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        private int subCatId;

        public int getSubCatId() {
            return this.subCatId;
        }

        public void setSubCatId(int subCatId) {
            this.subCatId = subCatId;
        }

        private String subHeading;

        public String getSubHeading() {
            return this.subHeading;
        }

        public void setSubHeading(String subHeading) {
            this.subHeading = subHeading;
        }

        private int subHeadingId;

        public int getSubHeadingId() {
            return this.subHeadingId;
        }

        public void setSubHeadingId(int subHeadingId) {
            this.subHeadingId = subHeadingId;
        }


        /**
         * Has no SerializedName, so Gson fills it only from a key spelled bannerContentImages.
         */
        private List<ImagesContent> bannerContentImages;


        public List<ImagesContent> getBannerContentImages() {
            // Replaces a missing list with an empty one and keeps it in the field. Callers can
            // then iterate or add without a null check, and their additions persist.
            if (bannerContentImages == null)
                bannerContentImages = new ArrayList<>();
            return bannerContentImages;
        }

        /**
         * One extra image of a banner. Its fields are final, and in this class only the Parcel
         * constructor assigns them. Parcelable lets it cross a Bundle or Intent, and Serializable
         * lets it go through Java serialization.
         */
        public static class ImagesContent implements Parcelable, Serializable {

            private final int id;
            private final int banner_id;
            private final String httpath;


            protected ImagesContent(Parcel in) {
                // Reads in the order writeToParcel writes: id, banner_id, then httpath. Any change
                // to one side must be mirrored on the other, or values land in the wrong fields.
                id = in.readInt();
                banner_id = in.readInt();
                httpath = in.readString();
            }

            /**
             * The Parcelable contract requires this public static CREATOR field to rebuild
             * instances.
             */
            public static final Creator<ImagesContent> CREATOR = new Creator<ImagesContent>() {
                @Override
                public ImagesContent createFromParcel(Parcel in) {
                    return new ImagesContent(in);
                }

                @Override
                public ImagesContent[] newArray(int size) {
                    return new ImagesContent[size];
                }
            };

            public int getId() {
                return id;
            }

            public int getBanner_id() {
                return banner_id;
            }

            public String getHttpath() {
                return httpath;
            }



            @Override
            public int describeContents() {
                // Returns 0 because nothing written here is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(banner_id);
                dest.writeString(httpath);
            }

        }

    }
}
