/*
 * Gson model holding three charges, one for each distance band, kept as raw strings with no
 * parsing. It is made Parcelable by writing the three values in a fixed order that the Parcel
 * constructor reads back the same way.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransportationCharge implements Parcelable {

    @SerializedName("0 - 5 km")
    @Expose
    private String _05Km;
    @SerializedName("5 - 10 km")
    @Expose
    private String _510Km;
    @SerializedName("10 - 15 km")
    @Expose
    private String _1015Km;

    public String get05Km() {
        return _05Km;
    }

    public void set05Km(String _05Km) {
        this._05Km = _05Km;
    }

    public String get510Km() {
        return _510Km;
    }

    public void set510Km(String _510Km) {
        this._510Km = _510Km;
    }

    public String get1015Km() {
        return _1015Km;
    }

    public void set1015Km(String _1015Km) {
        this._1015Km = _1015Km;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is "0 - 5 km", "5 - 10 km", "10 - 15 km"; the Parcel constructor must read in
        // exactly this order.
        dest.writeValue(this._05Km);
        dest.writeValue(this._510Km);
        dest.writeValue(this._1015Km);
    }

    public TransportationCharge() {
    }

    protected TransportationCharge(Parcel in) {
        // Reads back in the same band order used by writeToParcel; null values survive the round
        // trip because writeValue records null.
        this._05Km = (String) in.readValue(String.class.getClassLoader());
        this._510Km = (String) in.readValue(String.class.getClassLoader());
        this._1015Km = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Parcelable.Creator<TransportationCharge> CREATOR = new Parcelable.Creator<TransportationCharge>() {
        @Override
        public TransportationCharge createFromParcel(Parcel source) {
            return new TransportationCharge(source);
        }

        @Override
        public TransportationCharge[] newArray(int size) {
            return new TransportationCharge[size];
        }
    };
}
