/*
 * Gson model of a response envelope whose status, status_code and message wrap an "object" payload
 * held as Objectlist. It is Parcelable so it can travel in an Intent or Bundle. writeToParcel and
 * CREATOR must handle the four fields in the same order, because the parcel carries no field
 * names.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detail implements Parcelable
{

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Filled from the JSON key "object".
     */
    @SerializedName("object")
    @Expose
    private Objectlist objectlist;
    public final static Creator<Detail> CREATOR = new Creator<Detail>() {



        @SuppressWarnings({
                "unchecked"
        })
        public Detail createFromParcel(android.os.Parcel in) {
            Detail instance = new Detail();
            // readValue decodes by the type tag that writeValue stored, so for these String values
            // the class loader argument plays no part.
            instance.statusCode = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.status = ((String) in.readValue((String.class.getClassLoader())));
            instance.message = ((String) in.readValue((String.class.getClassLoader())));
            instance.objectlist = ((Objectlist) in.readValue((Objectlist.class.getClassLoader())));
            return instance;
        }

        public Detail[] newArray(int size) {
            return (new Detail[size]);
        }

    }
            ;

    public Objectlist getObjectlist() {
        return objectlist;
    }

    public void setObjectlist(Objectlist objectlist) {
        this.objectlist = objectlist;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The order here must match createFromParcel: statusCode, status, message, objectlist.
     */
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(statusCode);
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeValue(objectlist);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

}
