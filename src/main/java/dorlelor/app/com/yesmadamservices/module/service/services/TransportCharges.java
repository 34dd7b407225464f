/*
 * Gson wrapper for the list found under the JSON key "Transportation Charges", made Parcelable by
 * writing and reading that list as one parcelled list.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TransportCharges implements Parcelable {

    @SerializedName("Transportation Charges")
    @Expose
    private List<TransportationCharge> transportationCharges = null;

    public List<TransportationCharge> getTransportationCharges() {
        return transportationCharges;
    }

    public void setTransportationCharges(List<TransportationCharge> transportationCharges) {
        this.transportationCharges = transportationCharges;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written with its own type information, which the reading side resolves
        // using TransportationCharge's class loader.
        dest.writeList(this.transportationCharges);
    }

    public TransportCharges() {
    }

    protected TransportCharges(Parcel in) {
        // readList adds into an existing list, so the list must be created before reading.
        this.transportationCharges = new ArrayList<TransportationCharge>();
        in.readList(this.transportationCharges, TransportationCharge.class.getClassLoader());
    }

    public static final Parcelable.Creator<TransportCharges> CREATOR = new Parcelable.Creator<TransportCharges>() {
        @Override
        public TransportCharges createFromParcel(Parcel source) {
            return new TransportCharges(source);
        }

        @Override
        public TransportCharges[] newArray(int size) {
            return new TransportCharges[size];
        }
    };
}
