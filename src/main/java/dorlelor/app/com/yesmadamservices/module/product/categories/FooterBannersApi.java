/*
 * Holds the decoded JSON response for footer banners and makes each banner Parcelable, so it can
 * be passed in a Bundle or Intent. Gson fills the fields by name, and the "object" array becomes
 * ObjectBean entries carrying an image URL (httppath, read by FooterBannerAdapter), ids, flags and
 * nested ImagesContent. Parcelling writes and reads the parcelled fields in one fixed order, so
 * writeToParcel and the Parcel constructor must be changed together.
 */
package dorlelor.app.com.yesmadamservices.module.product.categories;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FooterBannersApi {

    /**
     * message : Success
     * status : success
     * status_code : 200
     */

    private String message;
    /**
     * status and status_code carry the response outcome as text and as a number; status_code stays
     * 0 if its key is missing.
     */
    private String status;
    private int status_code;
    /**
     * Null when the response lacks the "object" key; getObject returns it unchanged.
     */
    private List<ObjectBean> object;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * One footer banner. Unlike CategoriesBannersApi.Banner, catId, subCatId and serviceId are
     * Strings here, so code copying ids between the two types must convert them.
     */
    public static class ObjectBean implements android.os.Parcelable {

        /**
         * Only outboundUrl, isFranchise and imagesContent carry a SerializedName. The rest map
         * from JSON keys spelled like the field.
         */
        private int dbColumnId;
        private int id;
        private String filepath;
        private String httppath;
        private long created_at;
        private int created_by;
        private boolean status;
        private int sort;

        public int getProductSubCategoryId() {
            return productSubCategoryId;
        }

        public void setProductSubCategoryId(int productSubCategoryId) {
            this.productSubCategoryId = productSubCategoryId;
        }

        private int productSubCategoryId;
        private int productCategoryId;

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public void setProductCategoryId(int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        private boolean isRefer;
        private String catId;
        private String subCatId;
        private String subHeading;
        private int subHeadingId;
        private String serviceId;

        /**
         * Getter only; these two fields are filled by Gson and have no setters.
         */
        public String getMainCategoryName() {
            return mainCategoryName;
        }

        public int getMainCategoryId() {
            return mainCategoryId;
        }

        private String mainCategoryName;
        private int mainCategoryId;


        public int getDeeplinkCode() {
            return deeplinkCode;
        }

        public void setDeeplinkCode(int deeplinkCode) {
            this.deeplinkCode = deeplinkCode;
        }

        private int deeplinkCode;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        private int productId;

        /**
         * No setter; only Gson sets isClickable.
         */
        public boolean isClickable() {
            return isClickable;
        }

        private boolean isClickable;

        public boolean isThirdParty() {
            return isThirdParty;
        }

        public void setThirdParty(boolean thirdParty) {
            isThirdParty = thirdParty;
        }

        private boolean isThirdParty;

        public boolean isVoucher() {
            return isVoucher;
        }

        public void setVoucher(boolean voucher) {
            isVoucher = voucher;
        }

        private boolean isVoucher;

        public String getOutboundUrl() {
            return outboundUrl;
        }

        public void setOutboundUrl(String outboundUrl) {
            this.outboundUrl = outboundUrl;
        }


        /**
         * The JSON key is "outbound_url", not the field name.
         */
        @SerializedName("outbound_url")
        private String outboundUrl;

        @SerializedName("isFranchise")
        private boolean isFranchise;

        public boolean isFranchise() {
            return isFranchise;
        }

        public void setFranchise(boolean franchise) {
            isFranchise = franchise;
        }

        public String getCatId() {
            return catId;
        }

        public void setCatId(String catId) {
            this.catId = catId;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public int getCreated_by() {
            return created_by;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public int getDbColumnId() {
            return dbColumnId;
        }

        public void setDbColumnId(int dbColumnId) {
            this.dbColumnId = dbColumnId;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getHttppath() {
            return httppath;
        }

        public void setHttppath(String httppath) {
            this.httppath = httppath;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isRefer() {
            return isRefer;
        }

        public void setRefer(boolean refer) {
            isRefer = refer;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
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

        public String getSubCatId() {
            return subCatId;
        }

        public void setSubCatId(String subCatId) {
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

        /**
         * Rebuilds a banner in exactly the order writeToParcel wrote it. Each boolean comes back
         * from one byte, where any non-zero value means true: status written as (byte) 1 reads as
         * 1 != 0, which is true.
         */
        protected ObjectBean(Parcel in) {
            dbColumnId = in.readInt();
            id = in.readInt();
            filepath = in.readString();
            httppath = in.readString();
            created_at = in.readLong();
            created_by = in.readInt();
            status = in.readByte() != 0;
            sort = in.readInt();
            isRefer = in.readByte() != 0;
            catId = in.readString();
            subCatId = in.readString();
            subHeading = in.readString();
            subHeadingId = in.readInt();
            serviceId = in.readString();
            isThirdParty = in.readByte() != 0;
            isVoucher = in.readByte() != 0;
            outboundUrl = in.readString();
            isFranchise = in.readByte() != 0;
            productCategoryId = in.readInt();
            productSubCategoryId = in.readInt();
            productId = in.readInt();
            deeplinkCode = in.readInt();

            // createTypedArrayList uses ImagesContent.CREATOR for each element. When null was
            // written it returns null, which getImagesContent later replaces with an empty list.
            imagesContent = in.createTypedArrayList(ImagesContent.CREATOR);
        }

        /**
         * The order here defines the Parcel layout: dbColumnId, id, filepath, httppath,
         * created_at, created_by, status and so on through deeplinkCode, then the image list. A
         * new field must be written here and read at the same position in the constructor, or
         * every later field reads shifted data.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(dbColumnId);
            dest.writeInt(id);
            dest.writeString(filepath);
            dest.writeString(httppath);
            dest.writeLong(created_at);
            dest.writeInt(created_by);
            // Each flag is stored as one byte, 1 for true and 0 for false, matching the readByte()
            // != 0 reads.
            dest.writeByte((byte) (status ? 1 : 0));
            dest.writeInt(sort);
            dest.writeByte((byte) (isRefer ? 1 : 0));
            dest.writeString(catId);
            dest.writeString(subCatId);
            dest.writeString(subHeading);
            dest.writeInt(subHeadingId);
            dest.writeString(serviceId);
            dest.writeByte((byte) (isThirdParty ? 1 : 0));
            dest.writeByte((byte) (isVoucher ? 1 : 0));
            dest.writeString(outboundUrl);
            dest.writeByte((byte) (isFranchise ? 1 : 0));
            dest.writeInt(productCategoryId);
            dest.writeInt(productSubCategoryId);
            dest.writeInt(productId);
            dest.writeInt(deeplinkCode);

            // writeTypedList writes the element count, or -1 for a null list, then each element
            // through its own writeToParcel.
            dest.writeTypedList(imagesContent);
        }

        @Override
        public int describeContents() {
            // Returns 0 because nothing written is a file descriptor.
            return 0;
        }

        /**
         * Android finds this public static CREATOR field by name to rebuild ObjectBean instances
         * from a Parcel.
         */
        public static final Creator<ObjectBean> CREATOR = new Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel in) {
                return new ObjectBean(in);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };

        /**
         * Filled from the JSON key "bannerContentImage", in the singular, unlike the field name.
         * The same images are also parcelled last in the layout.
         */
        @SerializedName("bannerContentImage")
        private List<ImagesContent> imagesContent;


        /**
         * Swaps a null list, whether from missing JSON or a parcelled null, for an empty one kept
         * in the field. Callers need no null check, and their additions persist.
         */
        public List<ImagesContent> getImagesContent() {
            if (imagesContent == null)
                imagesContent = new ArrayList<>();
            return imagesContent;
        }


        /**
         * A separate type from CategoriesBannersApi.Banner.ImagesContent with the same fields.
         * This one is only Parcelable, not Serializable, so the two are not interchangeable.
         */
        public static class ImagesContent implements Parcelable {

            private final int id;
            private final int banner_id;
            private final String httpath;


            /**
             * Reads id, banner_id and httpath in the order writeToParcel writes them; both sides
             * must change together.
             */
            protected ImagesContent(Parcel in) {
                id = in.readInt();
                banner_id = in.readInt();
                httpath = in.readString();
            }

            /**
             * Used by createTypedArrayList in ObjectBean's Parcel constructor to rebuild each
             * image.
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
