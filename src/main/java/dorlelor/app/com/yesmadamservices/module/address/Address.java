package dorlelor.app.com.yesmadamservices.module.address;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved address as the server's /userapi/address/all lists it, cached in the Addresses table.
 * The geocode is stored flat in the formattedAddress, lat, lng and placeId columns. Parcelable, as
 * the address list hands the picked one back under AddressesActivity.SELECTED_ADDRESS.
 */
@Entity(tableName = "Addresses")
public class Address implements Parcelable, Comparable<Address> {

    @PrimaryKey
    private int id;
    private int user_id;
    private String name;
    private String address;
    private String address1;
    private String landmark;
    private String pincode;
    private String city;
    private String state;
    private String country;
    private long created_at;
    private long updated_at;
    private boolean status;
    private boolean isDefault;
    private int hub_id;
    private int distance;
    private String hub;
    @Embedded
    private GeoCodeBean geoCode;

    public Address() {
    }

    protected Address(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        name = in.readString();
        address = in.readString();
        address1 = in.readString();
        landmark = in.readString();
        pincode = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        created_at = in.readLong();
        updated_at = in.readLong();
        status = in.readByte() != 0;
        isDefault = in.readByte() != 0;
        hub_id = in.readInt();
        distance = in.readInt();
        hub = in.readString();
        geoCode = in.readParcelable(GeoCodeBean.class.getClassLoader());
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(address1);
        dest.writeString(landmark);
        dest.writeString(pincode);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeLong(created_at);
        dest.writeLong(updated_at);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeInt(hub_id);
        dest.writeInt(distance);
        dest.writeString(hub);
        dest.writeParcelable(geoCode, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The default address comes first, the others newest first.
     */
    @Override
    public int compareTo(@NonNull Address o) {
        if (isDefault != o.isDefault) {
            return isDefault ? -1 : 1;
        }
        return Long.compare(o.created_at, created_at);
    }

    /**
     * One line for the screen: house/building, street and landmark, the empty parts left out.
     */
    public String getAddressToDisplay() {
        StringBuilder out = new StringBuilder();
        for (String part : new String[]{address, address1, landmark}) {
            if (!TextUtils.isEmpty(part)) {
                if (out.length() > 0) {
                    out.append(", ");
                }
                out.append(part);
            }
        }
        return out.toString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public int getHub_id() {
        return hub_id;
    }

    public void setHub_id(int hub_id) {
        this.hub_id = hub_id;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getHub() {
        return hub;
    }

    public void setHub(String hub) {
        this.hub = hub;
    }

    public GeoCodeBean getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(GeoCodeBean geoCode) {
        this.geoCode = geoCode;
    }

    /**
     * Where the address is on the map, as the server sends it (strings, not numbers).
     */
    public static class GeoCodeBean implements Parcelable {
        private String formattedAddress;
        private String lat;
        private String lng;
        private String placeId;

        public GeoCodeBean() {
        }

        protected GeoCodeBean(Parcel in) {
            formattedAddress = in.readString();
            lat = in.readString();
            lng = in.readString();
            placeId = in.readString();
        }

        public static final Creator<GeoCodeBean> CREATOR = new Creator<GeoCodeBean>() {
            @Override
            public GeoCodeBean createFromParcel(Parcel in) {
                return new GeoCodeBean(in);
            }

            @Override
            public GeoCodeBean[] newArray(int size) {
                return new GeoCodeBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(formattedAddress);
            dest.writeString(lat);
            dest.writeString(lng);
            dest.writeString(placeId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public void setFormattedAddress(String formattedAddress) {
            this.formattedAddress = formattedAddress;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }
    }
}
