/*
 * Carries a sub-category list reply that Gson fills from the JSON keys object, message, status and
 * status_code, and makes it Parcelable so it can be passed between Android components.
 * writeToParcel and CREATOR must handle the four values in the same order, or every later value is
 * read into the wrong field.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.module.service.services.SubCategory;

public class SubCategoriesApi implements Parcelable {

    @Expose
    @SerializedName("object")
    private List<SubCategory> objecttab = null;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Kept as a String, so a numeric status_code such as 200 is read by Gson as the text "200".
     */
    @Expose
    @SerializedName("status_code")
    private String statusCode;

    public String getMessage() {
        return message;
    }

    public List<SubCategory> getObjecttab() {
        return objecttab;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObjecttab(List<SubCategory> objecttab) {
        this.objecttab = objecttab;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written values.
        return 0;
    }

    /**
     * Used by CREATOR to build an empty instance before filling its fields, and by Gson when
     * parsing.
     */
    public SubCategoriesApi() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is statusCode, status, message, then the list. createFromParcel reads in
        // exactly this order.
        dest.writeValue(this.statusCode);
        dest.writeValue(this.status);
        dest.writeValue(this.message);
        // writeList writes each element with Parcel's general value writing, so every SubCategory
        // element must be a type Parcel can write, such as a Parcelable or Serializable.
        dest.writeList(this.objecttab);
    }

    public static final Parcelable.Creator<SubCategoriesApi> CREATOR = new Parcelable.Creator<SubCategoriesApi>() {
        @Override
        public SubCategoriesApi createFromParcel(Parcel source) {
            SubCategoriesApi api = new SubCategoriesApi();
            api.statusCode = (String) source.readValue(Integer.class.getClassLoader());
            api.status = (String) source.readValue(String.class.getClassLoader());
            api.message = (String) source.readValue(String.class.getClassLoader());
            // readList fills the given list, so it must exist first
            api.objecttab = new ArrayList<SubCategory>();
            // SubCategory's class loader is passed so Parcel can find that class while rebuilding
            // each element.
            source.readList(api.objecttab, SubCategory.class.getClassLoader());
            return api;
        }

        @Override
        public SubCategoriesApi[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcel expects for arrays of
            // this type.
            return new SubCategoriesApi[size];
        }
    };
}
