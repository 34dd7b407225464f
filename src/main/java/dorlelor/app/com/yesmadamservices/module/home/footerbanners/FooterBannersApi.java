/*
 * Describes the footer banners response: a status code, status text, a message and a list of
 * banners, each an ObjectBean that Gson parses mostly under its Java field names. An ObjectBean
 * carries the banner image paths and the targets a tap can lead to, such as category, subcategory,
 * service and product ids, an outbound URL and a deeplink code, plus a list of extra ImagesContent
 * images. ObjectBean and ImagesContent are Parcelable so a banner can be handed between Android
 * components. Their writeToParcel methods and Parcel constructors must stay in step field by
 * field.
 */
package dorlelor.app.com.yesmadamservices.module.home.footerbanners;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Not Parcelable itself; only its banners travel through a Parcel.
 */
public class FooterBannersApi {

    /**
     * A plain int, so it reads as 0 when the JSON omits status_code.
     */
    private int status_code;
    private String status;
    private String message;
    /**
     * getObject returns this as it is, so it is null when the response has no object key, and
     * callers must check before iterating.
     */
    private List<ObjectBean> object;

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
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

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public static class ObjectBean implements Parcelable {
        private int id;
        private String filepath;
        private String httppath;
        private long created_at;
        private int created_by;
        private boolean status;
        private int sort;

        private boolean isRefer;
        /**
         * catId, subCatId and serviceId are kept as strings, while subHeadingId and the product
         * ids are ints, so callers compare each in its own type.
         */
        private String catId;
        private String subCatId;
        private String subHeading;
        private int subHeadingId;
        private String serviceId;

        @SerializedName("isFranchise")
        private boolean franchise;
        private boolean isVoucher;
        private boolean isThirdParty;

        @SerializedName("outbound_url")
        private String outboundUrl;
        /**
         * The product ids and deeplinkCode are plain ints, so a missing key reads as 0.
         */
        private int productCategoryId;
        private int productSubCategoryId;
        private int productId;
        /**
         * isClickable, mainCategoryId and mainCategoryName have getters only and are not written
         * to the parcel. Gson parsing by field name is the only thing that fills them, and a bean
         * rebuilt from a Parcel has them as false, 0 and null.
         */
        private boolean isClickable;
        private int deeplinkCode;
        /**
         * Written first in the parcel, ahead of id, so the constructor reads it first too.
         */
        private int dbColumnId;

        private int mainCategoryId;
        private String mainCategoryName;

        @SerializedName("bannerContentImage")
        private List<ImagesContent> imagesContent;

        /**
         * Reads in exactly the order writeToParcel writes: dbColumnId, id, then the paths,
         * creation data, flags and ids. Each boolean comes back from a byte, with any nonzero
         * value read as true. One step out of order shifts every later value.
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
            franchise = in.readByte() != 0;
            productCategoryId = in.readInt();
            productSubCategoryId = in.readInt();
            productId = in.readInt();
            deeplinkCode = in.readInt();
            // createTypedArrayList returns null when a null list was written, and getImagesContent
            // later turns that into an empty list.
            imagesContent = in.createTypedArrayList(ImagesContent.CREATOR);
        }

        /**
         * Android finds this static CREATOR by name when unparceling an ObjectBean, so it must
         * stay public static final.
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

        public String getCatId() {
            return catId;
        }

        public long getCreated_at() {
            return created_at;
        }

        public int getCreated_by() {
            return created_by;
        }

        public int getDbColumnId() {
            return dbColumnId;
        }

        public int getDeeplinkCode() {
            return deeplinkCode;
        }

        public String getFilepath() {
            return filepath;
        }

        public String getHttppath() {
            return httppath;
        }

        public int getId() {
            return id;
        }

        /**
         * Lazily replaces a null list with an empty one and keeps it. The result is therefore
         * never null, and items added to it stay on the bean.
         */
        public List<ImagesContent> getImagesContent() {
            if (imagesContent == null) {
                imagesContent = new ArrayList<>();
            }
            return imagesContent;
        }

        public int getMainCategoryId() {
            return mainCategoryId;
        }

        public String getMainCategoryName() {
            return mainCategoryName;
        }

        public String getOutboundUrl() {
            return outboundUrl;
        }

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public int getProductId() {
            return productId;
        }

        public int getProductSubCategoryId() {
            return productSubCategoryId;
        }

        public String getServiceId() {
            return serviceId;
        }

        public int getSort() {
            return sort;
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

        public boolean isClickable() {
            return isClickable;
        }

        public boolean isFranchise() {
            return franchise;
        }

        public boolean isRefer() {
            return isRefer;
        }

        public boolean isStatus() {
            return status;
        }

        public boolean isThirdParty() {
            return isThirdParty;
        }

        public boolean isVoucher() {
            return isVoucher;
        }

        public void setCatId(String catId) {
            this.catId = catId;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public void setDbColumnId(int dbColumnId) {
            this.dbColumnId = dbColumnId;
        }

        public void setDeeplinkCode(int deeplinkCode) {
            this.deeplinkCode = deeplinkCode;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public void setFranchise(boolean franchise) {
            this.franchise = franchise;
        }

        public void setHttppath(String httppath) {
            this.httppath = httppath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOutboundUrl(String outboundUrl) {
            this.outboundUrl = outboundUrl;
        }

        public void setProductCategoryId(int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductSubCategoryId(int productSubCategoryId) {
            this.productSubCategoryId = productSubCategoryId;
        }

        public void setRefer(boolean refer) {
            isRefer = refer;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setSubCatId(String subCatId) {
            this.subCatId = subCatId;
        }

        public void setSubHeading(String subHeading) {
            this.subHeading = subHeading;
        }

        public void setSubHeadingId(int subHeadingId) {
            this.subHeadingId = subHeadingId;
        }

        public void setThirdParty(boolean thirdParty) {
            isThirdParty = thirdParty;
        }

        public void setVoucher(boolean voucher) {
            isVoucher = voucher;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(dbColumnId);
            dest.writeInt(id);
            dest.writeString(filepath);
            dest.writeString(httppath);
            dest.writeLong(created_at);
            dest.writeInt(created_by);
            // Each boolean goes out as one byte, 1 or 0, matching the != 0 read in the
            // constructor.
            dest.writeByte((byte) (status ? 1 : 0));
            dest.writeInt(sort);
            dest.writeByte((byte) (isRefer ? 1 : 0));
            dest.writeString(catId);
            dest.writeString(subCatId);
            dest.writeString(subHeading);
            dest.writeInt(subHeadingId);
            dest.writeString(serviceId);
            // isThirdParty is written before isVoucher, the reverse of their declaration order,
            // and the constructor reads them in that same order.
            dest.writeByte((byte) (isThirdParty ? 1 : 0));
            dest.writeByte((byte) (isVoucher ? 1 : 0));
            dest.writeString(outboundUrl);
            dest.writeByte((byte) (franchise ? 1 : 0));
            dest.writeInt(productCategoryId);
            dest.writeInt(productSubCategoryId);
            dest.writeInt(productId);
            dest.writeInt(deeplinkCode);
            // writeTypedList writes a -1 length for a null list. Otherwise it writes the count,
            // followed by each element through ImagesContent.writeToParcel.
            dest.writeTypedList(imagesContent);
        }

        /**
         * One extra banner image: its id, the id of the banner it belongs to and its http path.
         * The fields are final, and the only declared constructor reads them from a Parcel in the
         * order id, banner_id, httpath, the same order writeToParcel uses.
         */
        public static class ImagesContent implements Parcelable {

            private final int id;
            private final int banner_id;
            private final String httpath;

            protected ImagesContent(Parcel in) {
                id = in.readInt();
                banner_id = in.readInt();
                httpath = in.readString();
            }

            /**
             * Used by createTypedArrayList in ObjectBean's Parcel constructor to rebuild each
             * element of imagesContent.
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
