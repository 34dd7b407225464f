/*
 * Models one service inside a package as Gson reads it from JSON, with ids, a name and a list of
 * PackageServiceOption entries. It is Java Serializable. When a PackageList is written to a
 * Parcel, each PackageService is stored through Java serialization, so its option list is
 * serialized with it and every option must be Serializable too.
 */
package dorlelor.app.com.yesmadamservices.module.service.Package;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PackageService implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("service_id")
    @Expose
    private String serviceId;
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    /**
     * Null when the JSON lacks the packageServiceOptions key.
     */
    @SerializedName("packageServiceOptions")
    @Expose
    private List<PackageServiceOption> packageServiceOptions = null;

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

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public List<PackageServiceOption> getPackageServiceOptions() {
        return packageServiceOptions;
    }

    public void setPackageServiceOptions(List<PackageServiceOption> packageServiceOptions) {
        this.packageServiceOptions = packageServiceOptions;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the scalars with writeValue and the options with writeList. The PackageList path does
     * not call this method, because it writes each PackageService through writeValue as
     * Serializable data.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(packageId);
        dest.writeValue(serviceId);
        dest.writeValue(serviceName);
        dest.writeList(packageServiceOptions);
    }

}
