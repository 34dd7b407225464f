/*
 * Holds a list of PackageList entries that Gson fills from the "packageList" JSON key, and carries
 * that list between Android components in a Parcel. writeToParcel writes the list with writeList,
 * and the CREATOR reads it back with readList into a new ArrayList using PackageList's class
 * loader, so both sides must stay in step.
 */
package dorlelor.app.com.yesmadamservices.module.service.Package;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Objectpackage implements Parcelable {

    @SerializedName("packageList")
    @Expose
    private List<PackageList> packageList = null;
    /**
     * Rebuilds an instance from a Parcel; describeContents returns 0 because no file descriptors
     * are written.
     */
    public final static Parcelable.Creator<Objectpackage> CREATOR = new Creator<Objectpackage>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Objectpackage createFromParcel(Parcel in) {
            Objectpackage instance = new Objectpackage();
            // readList fills an existing list, so a fresh list is given to packageList first.
            instance.packageList = new ArrayList<PackageList>();
            in.readList(instance.packageList, (PackageList.class.getClassLoader()));
            return instance;
        }

        public Objectpackage[] newArray(int size) {
            return (new Objectpackage[size]);
        }

    };

    public List<PackageList> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<PackageList> packageList) {
        this.packageList = packageList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(packageList);
    }
}
