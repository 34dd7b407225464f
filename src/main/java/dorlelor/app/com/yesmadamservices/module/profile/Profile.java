/*
 * Holds a generic API reply made of a status code, a status, a message and an untyped payload.
 * Gson fills it from JSON using the SerializedName keys, and it can be passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel must use the same field order
 * (statusCode, status, message, object), or the fields end up in the wrong slots.
 */
package dorlelor.app.com.yesmadamservices.module.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Profile implements Parcelable {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("object")
    @Expose
    private java.lang.Object object;
    /**
     * Rebuilds a Profile by reading the four values back in the order writeToParcel wrote them.
     */
    public final static Parcelable.Creator<Profile> CREATOR = new Creator<Profile>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Profile createFromParcel(Parcel in) {
            Profile instance = new Profile();
            instance.statusCode = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.status = ((String) in.readValue((String.class.getClassLoader())));
            instance.message = ((String) in.readValue((java.lang.Object.class.getClassLoader())));
            // The payload goes through Parcel.writeValue and readValue, so only types that Parcel
            // can marshal survive the round trip; any other type throws when written.
            instance.object = ((java.lang.Object) in.readValue((java.lang.Object.class.getClassLoader())));
            return instance;
        }

        public Profile[] newArray(int size) {
            return (new Profile[size]);
        }

    };

    public String getMessage() {
        return message;
    }

    public java.lang.Object getObject() {
        return object;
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

    public void setObject(java.lang.Object object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusCode);
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeValue(object);
    }


}
