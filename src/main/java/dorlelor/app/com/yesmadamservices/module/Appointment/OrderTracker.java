/*
 * Carries the tracking times and beautician contact for one order between Android components as a
 * Parcelable, with Gson annotations for the JSON keys. The parcel layout is set by writeToParcel
 * and must be read back in the same order by CREATOR: orderId as an int, then five strings. The
 * doid field is outside both the parcel and the JSON annotations.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderTracker implements Parcelable {

    public final static Parcelable.Creator<OrderTracker> CREATOR = new Creator<OrderTracker>() {
        // The reads mirror writeToParcel exactly, with one int first and then the strings in
        // order. If orderId were written as a string, or any two writes swapped places, every
        // value after that point would be read into the wrong field.
        public OrderTracker createFromParcel(Parcel in) {
            OrderTracker instance = new OrderTracker();
            // readInt is used because orderId is a primitive int, which defaults to 0 rather than
            // null when the JSON leaves it out.
            instance.orderId = in.readInt();
            instance.beauticianName = in.readString();
            instance.startTime = in.readString();
            instance.jobStartTime = in.readString();
            instance.jobCompleteTime = in.readString();
            instance.beauticianMobile = in.readString();
            return instance;
        }

        public OrderTracker[] newArray(int size) {
            return new OrderTracker[size];
        }
    };
    @SerializedName("orderId")
    @Expose
    private int orderId;
    @SerializedName("beauticianName")
    @Expose
    private String beauticianName;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("jobStartTime")
    @Expose
    private String jobStartTime;
    @SerializedName("jobCompleteTime")
    @Expose
    private String jobCompleteTime;
    @SerializedName("beauticianMobile")
    @Expose
    private String beauticianMobile;
    /**
     * This field is neither written to nor read from the parcel, so a copy rebuilt by CREATOR
     * always has doid null, whatever the sender held.
     */
    private String doid;

    public String getBeauticianMobile() {
        return beauticianMobile;
    }

    public String getBeauticianName() {
        return beauticianName;
    }

    public String getDoid() {
        return doid;
    }

    public String getJobCompleteTime() {
        return jobCompleteTime;
    }

    public String getJobStartTime() {
        return jobStartTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setBeauticianMobile(String beauticianMobile) {
        this.beauticianMobile = beauticianMobile;
    }

    public void setBeauticianName(String beauticianName) {
        this.beauticianName = beauticianName;
    }

    public void setDoid(String doid) {
        this.doid = doid;
    }

    public void setJobCompleteTime(String jobCompleteTime) {
        this.jobCompleteTime = jobCompleteTime;
    }

    public void setJobStartTime(String jobStartTime) {
        this.jobStartTime = jobStartTime;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * writeString can carry null, so a missing name, time or mobile number comes back as null
     * rather than as an empty string.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeString(beauticianName);
        dest.writeString(startTime);
        dest.writeString(jobStartTime);
        dest.writeString(jobCompleteTime);
        dest.writeString(beauticianMobile);
    }

    /**
     * Returning 0 signals that the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
