/*
 * Models one selectable option of a package service, with ids, a name, a cost and creation fields,
 * all held as Strings as Gson reads them from JSON. It can travel as a Parcelable through
 * writeToParcel and CREATOR, or through Java serialization when its owning PackageService is
 * serialized. The Parcel format is seven writeValue calls, read back by seven readValue calls in
 * the same order.
 */
package dorlelor.app.com.yesmadamservices.module.service.Package;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackageServiceOption implements Parcelable, Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("package_service_id")
    @Expose
    private String packageServiceId;
    @SerializedName("option_name")
    @Expose
    private String optionName;
    /**
     * Kept as the text from the JSON; no number parsing happens in this class.
     */
    @SerializedName("cost")
    @Expose
    private String cost;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    public final static Parcelable.Creator<PackageServiceOption> CREATOR = new Creator<PackageServiceOption>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PackageServiceOption createFromParcel(Parcel in) {
            PackageServiceOption instance = new PackageServiceOption();
            // Reads must follow the write order id, packageId, packageServiceId, optionName, cost,
            // createdAt, createdBy. A value read out of place lands in the wrong field, or fails
            // the String cast if the types differ.
            instance.id = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.packageId = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.packageServiceId = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.optionName = ((String) in.readValue((String.class.getClassLoader())));
            instance.cost = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.createdAt = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.createdBy = ((String) in.readValue((Integer.class.getClassLoader())));
            return instance;
        }

        public PackageServiceOption[] newArray(int size) {
            return (new PackageServiceOption[size]);
        }

    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageServiceId() {
        return packageServiceId;
    }

    public void setPackageServiceId(String packageServiceId) {
        this.packageServiceId = packageServiceId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a matching readValue at the same position in
        // createFromParcel. Java serialization, by contrast, picks up new non-transient fields
        // without extra code.
        dest.writeValue(id);
        dest.writeValue(packageId);
        dest.writeValue(packageServiceId);
        dest.writeValue(optionName);
        dest.writeValue(cost);
        dest.writeValue(createdAt);
        dest.writeValue(createdBy);
    }
}
