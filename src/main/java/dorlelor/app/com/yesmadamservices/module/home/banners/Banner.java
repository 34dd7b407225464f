/*
 * Banner model for the home screen, filled by Gson from the banners response and shown by
 * BannersAdapter. It is both Parcelable and Serializable; the parcel path carries a subset of
 * fields in one fixed order, while Java serialization covers every field. Equality and hash code
 * depend only on id, so two banners with the same id match in lists and sets even when other
 * fields differ. ImagesContent is the nested per-image entry, parcelled the same way.
 */
package dorlelor.app.com.yesmadamservices.module.home.banners;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Banner implements Parcelable, Serializable {

    /**
     * id is the only key used by equals and hashCode.
     */
    private int id;

    private String name;
    @SerializedName("image_url")
    private String imageUrl;

    private int mainCategoryId;
    private String mainCategoryName;
    @SerializedName("outbound_url")
    private String outboundUrl;

    private String serviceId;
    /**
     * The JSON names "isVoucher", "isFranchise" and "isRefer" map to voucher, franchise and
     * referToFriend; isThirdParty and isClickable take their own field names as keys.
     */
    @SerializedName("isVoucher")
    private boolean voucher;

    @SerializedName("isFranchise")
    private boolean franchise;

    private boolean isThirdParty;
    private boolean isClickable;

    private String catId;

    private String subCatId;

    private String subHeading;

    private int deeplinkCode;

    private int subHeadingId;

    private int productCategoryId;

    /**
     * An int here, where the search model's Service holds a boolean under the same name.
     */
    private int productId;

    private int productSubCategoryId;

    /**
     * Gson fills this from the "bannerContentImages" key; it may be null until
     * getBannerContentImages runs.
     */
    private List<ImagesContent> bannerContentImages;

    @SerializedName("isRefer")
    private boolean referToFriend;

    private int dbColumnId;

    /**
     * Android uses CREATOR to rebuild a Banner from a parcel through the private constructor;
     * newArray only allocates the array.
     */
    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };


    /**
     * No-argument constructor for Gson and for callers that fill fields through the setters.
     */
    public Banner() {
    }

    // Only id, name, image, outbound url and content images go through the parcel
    private Banner(Parcel in) {
        // Reads must follow writeToParcel's order exactly (an int, three strings, then the list);
        // any mismatch shifts every later field.
        id = in.readInt();
        name = in.readString();
        imageUrl = in.readString();
        outboundUrl = in.readString();
        // The ImagesContent class loader lets the parcel find that class's CREATOR to rebuild each
        // list entry.
        bannerContentImages = in.readArrayList(ImagesContent.class.getClassLoader());
    }

    public static Parcelable.Creator<Banner> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order the Parcel constructor reads back.
        dest.writeInt(getId());
        dest.writeString(getName());
        dest.writeString(getImageUrl());
        dest.writeString(getOutboundUrl());
        dest.writeList(bannerContentImages);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing classes means a subclass instance never equals a plain Banner.
        if (getClass() != obj.getClass()) {
            return false;
        }
        return id == ((Banner) obj).id;
    }

    public List<ImagesContent> getBannerContentImages() {
        // Creates and stores an empty list on first use, so this never returns null and later
        // calls return that same list.
        if (bannerContentImages == null) {
            bannerContentImages = new ArrayList<>();
        }
        return bannerContentImages;
    }

    @Override
    public int hashCode() {
        // Depends only on id, in line with equals: id 5 gives 31 * 1 + 5 = 36.
        final int prime = 31;
        int result = 1;
        result = prime * result + id;
        return result;
    }

    @Override
    public String toString() {
        // Prints only id, name and image URL.
        return "Banner [id=" + id + ", name=" + name + ", imageUrl=" + imageUrl + "]";
    }

    public String getCatId() {
        return catId;
    }

    public int getDbColumnId() {
        return dbColumnId;
    }

    public int getDeeplinkCode() {
        return deeplinkCode;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public String getMainCategoryName() {
        return mainCategoryName;
    }

    public String getName() {
        return name;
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

    public boolean isReferToFriend() {
        return referToFriend;
    }

    public boolean isThirdParty() {
        return isThirdParty;
    }

    public boolean isVoucher() {
        return voucher;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setDbColumnId(int dbColumnId) {
        this.dbColumnId = dbColumnId;
    }

    public void setDeeplinkCode(int deeplinkCode) {
        this.deeplinkCode = deeplinkCode;
    }

    public void setFranchise(boolean franchise) {
        this.franchise = franchise;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setReferToFriend(boolean referToFriend) {
        this.referToFriend = referToFriend;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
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

    public void setThirdParty(boolean isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    public void setVoucher(boolean voucher) {
        this.voucher = voucher;
    }


    public static class ImagesContent implements Parcelable, Serializable {

        /**
         * Final fields, set here only by the Parcel constructor.
         */
        private final int id;
        private final int banner_id;
        private final String httpath;


        protected ImagesContent(Parcel in) {
            this.id = in.readInt();
            this.banner_id = in.readInt();
            this.httpath = in.readString();
        }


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
            // Same order the Parcel constructor reads: id, banner_id, httpath.
            dest.writeInt(id);
            dest.writeInt(banner_id);
            dest.writeString(httpath);
        }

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
    }

}
