package dorlelor.app.com.yesmadamservices.module.address;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A place found on the map, kept in the google_address table: its text (the key) and where it is.
 */
@Entity(tableName = "google_address")
public class GoogleAddressTable {

    @PrimaryKey
    @NonNull
    private String address = "";
    private String latitude;
    private String longitude;

    @NonNull
    public String getAddress() {
        return address;
    }

    public void setAddress(@NonNull String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
