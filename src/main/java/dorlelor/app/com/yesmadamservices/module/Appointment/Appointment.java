/*
 * Holds an appointment API response: a status code, status, message and a list of
 * Objectappointment entries. Gson fills it from JSON by the SerializedName keys, and it is passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must use the same
 * field order (statusCode, status, message, then the list). Changing one without the other shifts
 * values into the wrong fields.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Appointment implements Parcelable {
    /**
     * Rebuilds an instance through the no-argument constructor, reading values in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<Appointment> CREATOR = new Parcelable.Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            Appointment appointment = new Appointment();
            // readValue returns Object. The String cast depends on writeValue having written a
            // String or null, and null comes back as null.
            appointment.statusCode = (String) in.readValue((Integer.class.getClassLoader()));
            appointment.status = (String) in.readValue((String.class.getClassLoader()));
            appointment.message = (String) in.readValue((String.class.getClassLoader()));
            // readList fills an existing list, so it must not be null
            appointment.objectappointment = new ArrayList<>();
            in.readList(appointment.objectappointment, (Objectappointment.class.getClassLoader()));
            return appointment;
        }
        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };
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
    private List<Objectappointment> objectappointment = null;

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so a caller's changes are seen by this object.
     */
    public List<Objectappointment> getObjectappointment() {
        return objectappointment;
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

    public void setObjectappointment(List<Objectappointment> objectappointment) {
        this.objectappointment = objectappointment;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeValue(statusCode);
        parcel.writeValue(status);
        parcel.writeValue(message);
        // writeList writes each element with writeValue, so every Objectappointment must be a type
        // Parcel accepts, such as a Parcelable.
        parcel.writeList(objectappointment);
    }
}
