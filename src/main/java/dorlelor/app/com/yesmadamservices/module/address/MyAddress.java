/*
 * Holds one saved address as strings, a default flag and a creation time, and can be passed
 * between Android components as a Parcelable. The parcel constructor reads fields back in exactly
 * the order writeToParcel writes them, so the two lists must change together. compareTo puts
 * default addresses first and then newer ones ahead of older ones, which is the order
 * Collections.sort gives a list of these.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import android.os.Parcel;
import android.os.Parcelable;

public class MyAddress implements Parcelable, Comparable<MyAddress> {
    /**
     * Required by the Parcelable contract to rebuild instances; it delegates to the private Parcel
     * constructor.
     */
    public static final Creator<MyAddress> CREATOR = new Creator<MyAddress>() {
        @Override
        public MyAddress createFromParcel(Parcel in) {
            return new MyAddress(in);
        }

        @Override
        public MyAddress[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new MyAddress[size];
        }
    };
    /**
     * Set only through the setters; neither constructor nor the parcel carries these, so a copy
     * rebuilt from a Parcel has them null.
     */
    private String addressLine1, addressLine2;
    public String getAddr_type_id() {
        return addr_type_id;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getContactPerson() {
        return contact_person;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDistrict() {
        return district;
    }

    public String getHubId() {
        return hubId;
    }

    /**
     * compareTo relies on this flag to put default addresses first.
     */
    public boolean getIs_default() {
        return is_default;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getSellerAddrId() {
        return sellerAddrId;
    }

    public String getWhAddress1() {
        return whAddress1;
    }

    public String getWhAddress2() {
        return whAddress2;
    }

    public String getWhCity() {
        return whCity;
    }

    public String getWhState() {
        return whState;
    }

    public String getZip() {
        return zip;
    }

    public void setAddr_type_id(String addr_type_id) {
        this.addr_type_id = addr_type_id;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setContactPerson(String contact_person) {
        this.contact_person = contact_person;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setSellerAddrId(String sellerAddrId) {
        this.sellerAddrId = sellerAddrId;
    }

    public void setWhAddress1(String whAddress1) {
        this.whAddress1 = whAddress1;
    }

    public void setWhAddress2(String whAddress2) {
        this.whAddress2 = whAddress2;
    }

    public void setWhCity(String whCity) {
        this.whCity = whCity;
    }

    public void setWhState(String whState) {
        this.whState = whState;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
    /**
     * hubId is not written to the parcel and is never set by a constructor, so it is null unless
     * setHubId is called.
     */
    String hubId;

    String addressType;
    /**
     * Stays 0 unless setCreatedAt is called; it is the last value written to the parcel.
     */
    private long createdAt;

    /**
     * Both constructors overwrite every one of these initial values, so a null passed to the
     * public constructor stays null.
     */
    boolean is_default = false;
    String mobile = "";
    String whAddress1 = "";
    String whAddress2 = "";
    String whCity = "";
    String whState = "";
    String zip = "";
    private String addr_type_id = "";
    private String sellerAddrId = "";
    private String landmark = "";
    private String district = "";
    private String contact_person = "";
    private String latitude = "";
    private String longitude = "";
    private String placeId = "";

    /**
     * The argument order differs from the field order. createdAt stays 0 here, and hubId,
     * addressLine1 and addressLine2 stay null.
     */
    public MyAddress(String sellerAddrId, String addr_type_id, String addressType, boolean is_default, String mobile, String whAddress1,
                     String whAddress2, String whCity, String whState, String zip, String landmark, String district, String contact_person,
                     String latitude, String longitude, String placeId) {
        this.landmark = landmark;
        this.district = district;
        this.contact_person = contact_person;
        this.sellerAddrId = sellerAddrId;
        this.addr_type_id = addr_type_id;
        this.is_default = is_default;
        this.mobile = mobile;
        this.whAddress1 = whAddress1;
        this.whAddress2 = whAddress2;
        this.whCity = whCity;
        this.whState = whState;
        this.zip = zip;
        this.addressType = addressType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.placeId = placeId;
    }

    /**
     * Reads 12 strings, a byte, 3 strings and a long, mirroring writeToParcel exactly; any change
     * in order shifts every later field.
     */
    private MyAddress(Parcel in) {
        sellerAddrId = in.readString();
        addr_type_id = in.readString();
        addressType = in.readString();
        mobile = in.readString();
        whAddress1 = in.readString();
        whAddress2 = in.readString();
        whCity = in.readString();
        whState = in.readString();
        zip = in.readString();
        landmark = in.readString();
        district = in.readString();
        contact_person = in.readString();
        // Any non-zero byte counts as true; the writer only ever uses 1 or 0.
        is_default = in.readByte() != 0;
        latitude = in.readString();
        longitude = in.readString();
        placeId = in.readString();
        createdAt = in.readLong();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sellerAddrId);
        dest.writeString(addr_type_id);
        dest.writeString(addressType);
        dest.writeString(mobile);
        dest.writeString(whAddress1);
        dest.writeString(whAddress2);
        dest.writeString(whCity);
        dest.writeString(whState);
        dest.writeString(zip);
        dest.writeString(landmark);
        dest.writeString(district);
        dest.writeString(contact_person);
        dest.writeByte((byte) (is_default ? 1 : 0));
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(placeId);
        dest.writeLong(createdAt);
    }

    /**
     * An address flagged as default sorts before one that is not; two defaults, or two
     * non-defaults, are ordered by createdAt.
     */
    @Override
    public int compareTo(MyAddress o) {
        try {
            if (this.getIs_default() && !o.getIs_default()) return -1;
            if (o.getIs_default() && !this.getIs_default()) return 1;
            // Sorts by createdAt with newest first: if this is 1000 and o is 4000, the result is
            // 3000, so this sorts after o. The long difference is narrowed to int, so its sign
            // only holds while the two times differ by less than about 2.1 billion.
            return (int) (o.getCreatedAt() - this.getCreatedAt());
        } catch (Exception e) {
            // An exception here, such as a null o, makes the two addresses compare as equal.
            return 0;
        }
    }
}
