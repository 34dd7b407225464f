/*
 * Holds one service record as parsed from JSON by Gson, and lets it travel between Android
 * components as a Parcelable. Gson fills the private fields through the @SerializedName keys, and
 * the getters and setters expose each field one to one. writeToParcel and CREATOR.createFromParcel
 * copy all twenty fields out and back in one fixed order. Ids, prices and times are kept as text
 * and only the three flags are Boolean, so any numeric parsing is left to callers.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field starts as null, and both Gson and createFromParcel begin from the implicit
 * no-argument constructor before filling fields in.
 */
public class ViewServices implements Parcelable {


    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    @SerializedName("subCategoryId")
    @Expose
    private String subCategoryId;
    @SerializedName("mainSubCatId")
    @Expose
    private String mainSubCatId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("subCategory")
    @Expose
    private String subCategory;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("serviceName")
    @Expose
    private String serviceName;
    @SerializedName("approxTime")
    @Expose
    private String approxTime;
    @SerializedName("shortDesc")
    @Expose
    private String shortDesc;
    @SerializedName("bestDescount")
    @Expose
    private String bestDescount;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("imgPath")
    @Expose
    private String imgPath;
    /**
     * Cost and price values arrive as strings, so an empty or non-numeric value passes through
     * unchanged and callers must parse it and handle failures themselves.
     */
    @SerializedName("productCost")
    @Expose
    private String productCost;
    @SerializedName("baseStandardPrice")
    @Expose
    private String baseStandardPrice;
    /**
     * The three flags are boxed Booleans, so a key absent from the JSON leaves them null rather
     * than false. Unboxing one straight into a boolean would then throw a NullPointerException.
     */
    @SerializedName("isProductCost")
    @Expose
    private Boolean isProductCost;
    @SerializedName("isDescription")
    @Expose
    private Boolean isDescription;
    @SerializedName("extraCharge")
    @Expose
    private String extraCharge;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public String getApproxTime() {
        return approxTime;
    }

    public String getBaseStandardPrice() {
        return baseStandardPrice;
    }

    public String getBestDescount() {
        return bestDescount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getExtraCharge() {
        return extraCharge;
    }

    public String getHeading() {
        return heading;
    }

    public String getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public Boolean getIsDescription() {
        return isDescription;
    }

    public Boolean getIsProductCost() {
        return isProductCost;
    }

    public String getMainSubCatId() {
        return mainSubCatId;
    }

    public String getProductCost() {
        return productCost;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setApproxTime(String approxTime) {
        this.approxTime = approxTime;
    }

    public void setBaseStandardPrice(String baseStandardPrice) {
        this.baseStandardPrice = baseStandardPrice;
    }

    public void setBestDescount(String bestDescount) {
        this.bestDescount = bestDescount;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setExtraCharge(String extraCharge) {
        this.extraCharge = extraCharge;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIsDescription(Boolean isDescription) {
        this.isDescription = isDescription;
    }

    public void setIsProductCost(Boolean isProductCost) {
        this.isProductCost = isProductCost;
    }

    public void setMainSubCatId(String mainSubCatId) {
        this.mainSubCatId = mainSubCatId;
    }

    public void setProductCost(String productCost) {
        this.productCost = productCost;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    /**
     * Writes the fields with writeValue, which stores a type tag before each value and also
     * accepts null, so absent fields come back as null. This order is the parcel format, because
     * reads are positional. Adding, removing or reordering a field needs the identical change in
     * createFromParcel, or values land in the wrong fields or a cast fails.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(categoryId);
        dest.writeValue(subCategoryId);
        dest.writeValue(mainSubCatId);
        dest.writeValue(categoryName);
        dest.writeValue(subCategory);
        dest.writeValue(heading);
        dest.writeValue(serviceName);
        dest.writeValue(approxTime);
        dest.writeValue(shortDesc);
        dest.writeValue(bestDescount);
        dest.writeValue(createdAt);
        dest.writeValue(createdBy);
        dest.writeValue(imgPath);
        dest.writeValue(productCost);
        dest.writeValue(baseStandardPrice);
        dest.writeValue(isProductCost);
        dest.writeValue(isDescription);
        dest.writeValue(extraCharge);
        dest.writeValue(status);
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only content this bitmask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances, so it must
     * keep that name and stay static.
     */
    public static final Parcelable.Creator<ViewServices> CREATOR = new Parcelable.Creator<ViewServices>() {
        @Override
        public ViewServices createFromParcel(Parcel in) {
            // Reads back in exactly the sequence writeToParcel used, and each readValue returns
            // the tagged object that was written, so the casts hold only while both lists stay
            // aligned. Example: if extraCharge and status swapped places in one method only, a
            // non-null String would be cast to Boolean and throw.
            ViewServices services = new ViewServices();
            services.id = ((String) in.readValue((Integer.class.getClassLoader())));
            services.categoryId = ((String) in.readValue((Integer.class.getClassLoader())));
            services.subCategoryId = ((String) in.readValue((Integer.class.getClassLoader())));
            services.mainSubCatId = ((String) in.readValue((Integer.class.getClassLoader())));
            services.categoryName = ((String) in.readValue((String.class.getClassLoader())));
            services.subCategory = ((String) in.readValue((String.class.getClassLoader())));
            services.heading = ((String) in.readValue((String.class.getClassLoader())));
            services.serviceName = ((String) in.readValue((String.class.getClassLoader())));
            services.approxTime = ((String) in.readValue((String.class.getClassLoader())));
            services.shortDesc = ((String) in.readValue((String.class.getClassLoader())));
            services.bestDescount = ((String) in.readValue((String.class.getClassLoader())));
            services.createdAt = ((String) in.readValue((Integer.class.getClassLoader())));
            services.createdBy = ((String) in.readValue((Integer.class.getClassLoader())));
            services.imgPath = ((String) in.readValue((String.class.getClassLoader())));
            services.productCost = ((String) in.readValue((Integer.class.getClassLoader())));
            services.baseStandardPrice = ((String) in.readValue((Integer.class.getClassLoader())));
            services.isProductCost = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            services.isDescription = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            services.extraCharge = ((String) in.readValue((String.class.getClassLoader())));
            services.status = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            return services;
        }

        // Returns an array of the requested length filled with nulls, which the framework then
        // fills when unparcelling arrays of this type.
        @Override
        public ViewServices[] newArray(int size) {
            return (new ViewServices[size]);
        }

    };
}
