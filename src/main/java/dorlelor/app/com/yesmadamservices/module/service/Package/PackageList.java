/*
 * Models one package as Gson reads it from JSON: ids, name, time, costs, texts, flags, a list of
 * PackageService entries and an array of short description lines. The object can also go into a
 * Parcel. writeToParcel writes each field in a fixed order and the CREATOR reads them back in
 * exactly that order, so adding, removing or moving a field means changing both methods together.
 * Scalars go through writeValue and readValue, which keep nulls; the service list goes through
 * writeList and readArrayList, and the array through writeArray and readArray.
 */
package dorlelor.app.com.yesmadamservices.module.service.Package;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class PackageList implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("approx_time")
    @Expose
    private String approxTime;
    @SerializedName("finalTotalCost")
    @Expose
    private String finalTotalCost;
    @SerializedName("short_desc")
    @Expose
    private String shortDesc;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("product_cost")
    @Expose
    private String productCost;
    @SerializedName("is_product_cost")
    @Expose
    private Boolean isProductCost;

    @SerializedName("is_description")
    @Expose
    private Boolean is_description;

    /**
     * Stays null when the JSON has no packageServices key, so callers must check for null before
     * iterating.
     */
    @SerializedName("packageServices")
    @Expose
    private List<PackageService> packageServices = null;

    /**
     * Read from a JSON string array; null when the key is absent.
     */
    @SerializedName("shortDescList")
    @Expose
    private String[] shortDescList;

    public final static Parcelable.Creator<PackageList> CREATOR = new Creator<PackageList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PackageList createFromParcel(Parcel in) {
            PackageList instance = new PackageList();
            // Each readValue call consumes the next value written by writeToParcel, so this
            // sequence must match the write order field for field. The class loader argument is
            // only consulted for Parcelable or Serializable values, and these fields hold String
            // or Boolean values.
            instance.id = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.catId = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.name = ((String) in.readValue((String.class.getClassLoader())));
            instance.approxTime = ((String) in.readValue((Object.class.getClassLoader())));
            instance.finalTotalCost = ((String) in.readValue((Object.class.getClassLoader())));
            instance.shortDesc = ((String) in.readValue((String.class.getClassLoader())));
            instance.desc = ((String) in.readValue((Object.class.getClassLoader())));
            // Boolean fields come back as null, not false, when null was written, so getters such
            // as getStatus may return null.
            instance.status = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.productCost = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.isProductCost = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.is_description = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            // readArrayList builds a new list, or gives back null when a null list was written.
            instance.packageServices = in.readArrayList((PackageService.class.getClassLoader()));
            // readArray returns an Object array, so its elements are copied into a String array.
            Object[] shortDescArray = in.readArray(PackageList.class.getClassLoader());
            // Arrays.copyOf with String[].class throws ArrayStoreException if any element is not a
            // String; an empty array gives an empty String[].
            instance.shortDescList = shortDescArray == null ? null : Arrays.copyOf(shortDescArray, shortDescArray.length, String[].class);
            return instance;
        }

        public PackageList[] newArray(int size) {
            return (new PackageList[size]);
        }

    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApproxTime() {
        return approxTime;
    }

    public void setApproxTime(String approxTime) {
        this.approxTime = approxTime;
    }

    public String getFinalTotalCost() {
        return finalTotalCost;
    }

    public void setFinalTotalCost(String finalTotalCost) {
        this.finalTotalCost = finalTotalCost;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<PackageService> getPackageServices() {
        return packageServices;
    }

    public void setPackageServices(List<PackageService> packageServices) {
        this.packageServices = packageServices;
    }

    public String getProductCost() {
        return productCost;
    }

    public void setProductCost(String productCost) {
        this.productCost = productCost;
    }

    public Boolean getIsProductCost() {
        return isProductCost;
    }

    public void setIsProductCost(Boolean isProductCost) {
        this.isProductCost = isProductCost;
    }

    public Boolean getIs_description() {
        return is_description;
    }

    public void setIs_description(Boolean is_description) {
        this.is_description = is_description;
    }

    public String[] getShortDescList() {
        return shortDescList;
    }

    public void setShortDescList(String[] shortDescList) {
        this.shortDescList = shortDescList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes follow the order in which createFromParcel reads. writeValue records a type
        // tag with each value, so null and non-null fields both round-trip.
        dest.writeValue(id);
        dest.writeValue(catId);
        dest.writeValue(name);
        dest.writeValue(approxTime);
        dest.writeValue(finalTotalCost);
        dest.writeValue(shortDesc);
        dest.writeValue(desc);
        dest.writeValue(status);
        dest.writeValue(productCost);
        dest.writeValue(isProductCost);
        dest.writeValue(is_description);
        // writeList writes each PackageService with writeValue. PackageService is Serializable and
        // not Parcelable, so each one is stored as Java serialized data, including its option
        // list.
        dest.writeList(packageServices);
        // writeArray also tags each element, so the String entries come back as Strings inside an
        // Object array.
        dest.writeArray(shortDescList);
    }
}
