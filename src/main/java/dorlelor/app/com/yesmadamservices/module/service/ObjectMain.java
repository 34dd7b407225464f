/*
 * Gson-mapped payload that pairs a list of services, under the key "serviceObject", with a list of
 * header objects, and is Parcelable. The getters and setters named for products read and write the
 * services list. writeToParcel writes the services and then the headers. The Creator builds an
 * empty instance and reads them back into new lists in that same order, so both must change
 * together.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.module.home.HeaderObject;

public class ObjectMain implements Parcelable {
    public static final Parcelable.Creator<ObjectMain> CREATOR = new Creator<ObjectMain>() {
        @Override
        public ObjectMain createFromParcel(Parcel source) {
            ObjectMain mainObject = new ObjectMain();
            // readList fills an existing list, so both lists are created before reading.
            mainObject.objectService = new ArrayList<>();
            mainObject.headerObject = new ArrayList<>();
            source.readList(mainObject.objectService, Service.class.getClassLoader());
            source.readList(mainObject.headerObject, HeaderObject.class.getClassLoader());
            return mainObject;
        }

        @Override
        public ObjectMain[] newArray(int size) {
            return new ObjectMain[size];
        }
    };
    @SerializedName("serviceObject")
    @Expose
    private List<Service> objectService = null;
    @SerializedName("headerObject")
    @Expose
    private List<HeaderObject> headerObject = null;

    public List<HeaderObject> getHeaderObject() {
        return headerObject;
    }

    public List<Service> getObjectproduct() {
        return objectService;
    }

    public void setHeaderObject(List<HeaderObject> headerObject) {
        this.headerObject = headerObject;
    }

    public void setObjectproduct(List<Service> objectService) {
        this.objectService = objectService;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.objectService);
        dest.writeList(this.headerObject);
    }
}
