/*
 * A Parcelable with no fields: writing stores nothing and reading reads nothing, so a parcel round
 * trip yields an equivalent empty instance.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.os.Parcel;
import android.os.Parcelable;

public class WellnessSubcategory implements Parcelable {

    /**
     * Reads nothing from the parcel, so callers can pass null to create an instance directly.
     */
    public WellnessSubcategory(Parcel in) {
    }

    public static final Creator<WellnessSubcategory> CREATOR = new Creator<WellnessSubcategory>() {
        @Override
        public WellnessSubcategory createFromParcel(Parcel in) {
            return new WellnessSubcategory(in);
        }

        @Override
        public WellnessSubcategory[] newArray(int size) {
            return new WellnessSubcategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
