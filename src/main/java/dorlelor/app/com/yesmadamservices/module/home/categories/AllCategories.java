/*
 * Holds the response of a categories request: a numeric status code, a status string, a message
 * and one CategoryObject. Gson fills it through the SerializedName keys, and Android components
 * pass it to each other as a Parcelable. writeToParcel and the Parcel constructor must keep the
 * same four-field order, and CREATOR is the entry Android uses to rebuild an instance.
 */
package dorlelor.app.com.yesmadamservices.module.home.categories;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dorlelor.app.com.yesmadamservices.module.service.CategoryObject;

public class AllCategories implements Parcelable {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("object")
    @Expose
    private CategoryObject categoryObject;

    protected AllCategories(Parcel in) {
        // Reads back in the exact order writeToParcel wrote. readValue restores a written null as
        // null, so fields that were absent stay null after the round trip.
        statusCode = (Integer) in.readValue(Integer.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        categoryObject = (CategoryObject) in.readValue(CategoryObject.class.getClassLoader());
    }

    public static final Creator<AllCategories> CREATOR = new Creator<AllCategories>() {
        @Override
        public AllCategories createFromParcel(Parcel in) {
            return new AllCategories(in);
        }

        @Override
        public AllCategories[] newArray(int size) {
            return new AllCategories[size];
        }
    };

    public CategoryObject getCategoryObject() {
        return categoryObject;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setCategoryObject(CategoryObject categoryObject) {
        this.categoryObject = categoryObject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
    public AllCategories() {
        
    }
    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeValue(statusCode);
        dest.writeValue(status);
        dest.writeValue(message);
        // writeValue needs categoryObject to be a type Parcel can write, such as a Parcelable, or
        // it throws at runtime. A null value is written as a null marker.
        dest.writeValue(categoryObject);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
