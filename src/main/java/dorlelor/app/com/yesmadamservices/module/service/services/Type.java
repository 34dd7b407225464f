package dorlelor.app.com.yesmadamservices.module.service.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model holding three string values keyed "STANDARD", "PREMIUM" and "Prime Time", made
 * Parcelable by writing them in a fixed order and reading them back in the same order.
 */
public class Type implements Parcelable {
    @SerializedName("STANDARD")
    @Expose
    private String sTANDARD;
    @SerializedName("PREMIUM")
    @Expose
    private String pREMIUM;
    @SerializedName("Prime Time")
    @Expose
    private String primeTime;

    public String getPREMIUM() {
        return pREMIUM;
    }

    public String getPrimeTime() {
        return primeTime;
    }

    public String getSTANDARD() {
        return sTANDARD;
    }

    public void setPREMIUM(String pREMIUM) {
        this.pREMIUM = pREMIUM;
    }

    public void setPrimeTime(String primeTime) {
        this.primeTime = primeTime;
    }

    public void setSTANDARD(String sTANDARD) {
        this.sTANDARD = sTANDARD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is STANDARD, PREMIUM, Prime Time; the Parcel constructor reads positionally
        // and must use the same order.
        dest.writeValue(this.sTANDARD);
        dest.writeValue(this.pREMIUM);
        dest.writeValue(this.primeTime);
    }

    public Type() {
    }

    protected Type(Parcel in) {
        // Casts each value back to String; nulls written by writeValue come back as null.
        this.sTANDARD = (String) in.readValue(String.class.getClassLoader());
        this.pREMIUM = (String) in.readValue(String.class.getClassLoader());
        this.primeTime = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Parcelable.Creator<Type> CREATOR = new Parcelable.Creator<Type>() {
        @Override
        public Type createFromParcel(Parcel source) {
            return new Type(source);
        }

        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }
    };
}
