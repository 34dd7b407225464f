/*
 * Holds a Gson-mapped server response: a status code, message, status text and a list of Address
 * entries read from the JSON key "object". Static helpers turn those entries into MyAddress
 * objects, and convertToMyAddresses returns them as a list in MyAddress natural order.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

public class AddressesApi implements Serializable {
    private int status_code;
    private String message;
    private String status;
    @SerializedName("object")
    private List<Address> addresses;

    public AddressesApi() {
    }


    /**
     * Type, street and the second constructor argument are always empty strings. Latitude,
     * longitude and place id stay empty when the address has no geo code. Both address lines go to
     * the constructor and also to the line and wh setters.
     */
    public static MyAddress convertToMyAddress(Address address) {
        String addressLine1, addressLine2;
        String id = String.valueOf(address.getId());
        String.valueOf(address.getUser_id());
        String Type = "";
        String State = address.getState();
         addressLine1 = address.getAddress();
        addressLine2 = address.getAddress1();
        String City = address.getCity();
        String Pin = address.getPincode();
        Boolean isd = address.isIsDefault();
        String mark = address.getLandmark();
        String Street = "";
        String Country = address.getCountry();
        String Name = address.getName();
        String Latitude = "", Longitude = "", PlaceId = "";
        if(address.getGeoCode() != null){
         Latitude = address.getGeoCode().getLat();
         Longitude = address.getGeoCode().getLng();
         PlaceId = address.getGeoCode().getPlaceId();
        }
        MyAddress myAddress = new MyAddress(id,"",Type,isd,Street, addressLine1, addressLine2,City,State,Pin,mark,Country,Name,Latitude,Longitude,PlaceId);
         myAddress.setHubId(String.valueOf(address.getHub_id()));
        myAddress.setAddressLine1(addressLine1);
        myAddress.setAddressLine2(addressLine2);
        myAddress.setWhAddress1(addressLine1);
        myAddress.setWhAddress2(addressLine2);
        myAddress.setCreatedAt(address.getCreated_at());
        return myAddress;
    }
    /**
     * A conversion exception, including a null list, ends the loop and returns the addresses
     * converted so far, so the result can be partial or empty. If sorting throws
     * IllegalArgumentException, the list is returned in whatever order the sort left it.
     */
    public static ArrayList<MyAddress> convertToMyAddresses(List<Address> addresses){
        ArrayList<MyAddress> myAddresses = new ArrayList<>();
        try {
            for(Address address: addresses)
                myAddresses.add(convertToMyAddress(address));
        } catch (Exception e) {
            Log.exception(e);
        }
        try {
            Collections.sort(myAddresses);
        }catch (IllegalArgumentException e){
            Log.exception(e);
        }
        return myAddresses;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public String getMessage() {

        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
}
