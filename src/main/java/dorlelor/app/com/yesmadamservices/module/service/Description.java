/*
 * Gson-mapped status envelope: a status code, status text, message and a nested Objectdes under
 * the key "object". It is Parcelable, written and read field by field in the fixed order status
 * code, status, message, object, so any new field must take the same place in both methods.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Description implements Parcelable {

    public static final Parcelable.Creator<Description> CREATOR = new Creator<Description>() {
        @Override
        public Description createFromParcel(Parcel source) {
            return new Description(source);
        }

        @Override
        public Description[] newArray(int size) {
            return new Description[size];
        }
    };
    @SerializedName("object")
    @Expose
    private Objectdes objectdes;

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    protected Description(Parcel in) {
        // readValue and writeValue carry null through, so any of these fields may be null.
        statusCode = (Integer) in.readValue(Integer.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
        // A String needs no special class loader, so Object's works here.
        message = (String) in.readValue(Object.class.getClassLoader());
        objectdes = (Objectdes) in.readValue(Objectdes.class.getClassLoader());
    }

    public Description() {
    }

    public String getMessage() {
        return this.message;
    }

    public Objectdes getObjectdes() {
        return objectdes;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObjectdes(Objectdes objectdes) {
        this.objectdes = objectdes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusCode);
        dest.writeValue(status);
        dest.writeValue(message);
        // writeValue handles only the types Parcel knows, such as Parcelable or Serializable, so
        // Objectdes must be one of them for this to succeed.
        dest.writeValue(objectdes);
    }
}
