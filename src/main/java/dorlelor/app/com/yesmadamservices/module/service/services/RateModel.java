/*
 * Carries a rate API response with a status code, a status, a message and an Objectrate payload.
 * Gson maps it from JSON through the SerializedName keys, and it can be passed between Android
 * components as a Parcelable. The Parcel constructor reads values in the same order that
 * writeToParcel writes them, and CREATOR lets the framework rebuild instances.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dorlelor.app.com.yesmadamservices.module.service.Objectrate;

public class RateModel implements Parcelable
{

    /**
     * SerializedName fixes the JSON key; Expose only matters when Gson is built with
     * excludeFieldsWithoutExposeAnnotation.
     */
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
    private Objectrate objectrate;

    /**
     * Reads the four values in write order; reordering either side would shift each value into the
     * wrong field.
     */
    protected RateModel(Parcel in)
    {
        statusCode = (String) in.readValue(Integer.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
        message = (String) in.readValue(Object.class.getClassLoader());
        objectrate = (Objectrate) in.readValue(Objectrate.class.getClassLoader());
    }

    public String getMessage()
    {
        return message;
    }

    public Objectrate getObjectrate()
    {
        return objectrate;
    }

    public String getStatus()
    {
        return status;
    }

    public String getStatusCode()
    {
        return statusCode;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setObjectrate(Objectrate objectrate)
    {
        this.objectrate = objectrate;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setStatusCode(String statusCode)
    {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents()
    {
        // Zero, because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(statusCode);
        dest.writeValue(status);
        dest.writeValue(message);
        // writeValue accepts only types Parcel knows, so Objectrate must be Parcelable,
        // Serializable or another supported type, or writing fails at runtime.
        dest.writeValue(objectrate);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<RateModel> CREATOR = new Parcelable.Creator<RateModel>()
    {
        @Override
        public RateModel createFromParcel(Parcel in)
        {
            return new RateModel(in);
        }

        @Override
        public RateModel[] newArray(int size)
        {
            return new RateModel[size];
        }
    };

    /**
     * Lets code build an empty instance and fill it through the setters without a Parcel.
     */
    public RateModel(){}
}
