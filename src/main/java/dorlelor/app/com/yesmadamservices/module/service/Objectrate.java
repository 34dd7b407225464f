/*
 * Holds a rate response (a list of Type entries, a message and transport charges) that Gson fills
 * from JSON and that Android's Parcel mechanism can copy. writeToParcel writes types, message and
 * transportCharges in that order. The Parcel constructor reads them back in the same order, and
 * the platform rebuilds instances through CREATOR.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.module.service.services.TransportCharges;

public class Objectrate implements Parcelable {
    @SerializedName("types")
    @Expose
    private List<dorlelor.app.com.yesmadamservices.module.service.services.Type> types = null;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("transportCharges")
    @Expose
    private TransportCharges transportCharges;

    /**
     * Reads must follow writeToParcel's order exactly (list, message, transport charges);
     * reordering either side would put values into the wrong fields or fail on type.
     */
    protected Objectrate(Parcel in) {
        // The list is created first because readList appends into an existing list; a types list
        // written as null comes back as an empty list, not null.
        types = new ArrayList<dorlelor.app.com.yesmadamservices.module.service.services.Type>();
        in.readList(types, dorlelor.app.com.yesmadamservices.module.service.services.Type.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // The class loader lets readValue find the TransportCharges class when it was written as a
        // Parcelable or Serializable value.
        transportCharges = (TransportCharges) in.readValue(TransportCharges.class.getClassLoader());
    }

    /**
     * A public no-argument constructor for building an empty instance to fill through setters,
     * since the Parcel constructor is protected.
     */
    public Objectrate() {
    }

    public String getMessage() {
        return message;
    }

    public TransportCharges getTransportCharges() {
        return transportCharges;
    }

    public List<dorlelor.app.com.yesmadamservices.module.service.services.Type> getTypes() {
        return types;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTransportCharges(TransportCharges transportCharges) {
        this.transportCharges = transportCharges;
    }

    public void setTypes(List<dorlelor.app.com.yesmadamservices.module.service.services.Type> types) {
        this.types = types;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(types);
        // writeValue tags each value with its type, so a null message or null transportCharges
        // comes back as null.
        dest.writeValue(message);
        dest.writeValue(transportCharges);
    }

    public static final Parcelable.Creator<Objectrate> CREATOR = new Parcelable.Creator<Objectrate>() {
        @Override
        public Objectrate createFromParcel(Parcel in) {
            return new Objectrate(in);
        }

        @Override
        public Objectrate[] newArray(int size) {
            return new Objectrate[size];
        }
    };
}
