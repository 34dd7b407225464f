/*
 * Runs the address-entry flow. It turns a typed landmark or a map position into coordinates, city,
 * state, postal code and place id, then saves the entered house and street either to preferences
 * alone or to the server through AddressRepository. Reverse geocoding fills the instance fields
 * that save() and saveDetailsInPref() later read, so a findAddress call should come before saving.
 * A server save is a chain of asynchronous replies: validate, then add or update, then mark the
 * address default. Only when the default address comes back are hub, id and landmark stored in App
 * and onSaveAddress called, and every result or failure goes to the Callback given at
 * construction.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import android.content.Context;
import android.location.Geocoder;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.GeoCodeUtils;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

public class AddressManager {

    /**
     * Set by the last reverse-geocode result and read by save() and saveDetailsInPref(). City,
     * state and pin code are reset to empty on each lookup, so a component the result lacks stays
     * empty instead of keeping an old value.
     */
    private String mCity, mState, mPinCode, mPlaceId;
    private final Callback mCallback;
    /**
     * Position of the last successful reverse geocode; null until then, and while null no
     * coordinates are written to preferences.
     */
    private LatLng mLatLng;

    public AddressManager(Callback callback) {
        mCallback = callback;
    }

    /**
     * Returns null when either string is null or empty, or when parsing fails, in which case the
     * exception is logged. For example "12.97" and "77.59" give LatLng(12.97, 77.59), while "abc"
     * throws NumberFormatException, which is caught, so the result is null.
     */
    protected static LatLng convertToLatLng(String latitude, String longitude) {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return null;
        }
        double mLat = 0;
        double mLng = 0;
        try {
            if (latitude != null && latitude.length() > 0) {
                mLat = Double.parseDouble(latitude);
            }

            if (longitude != null && longitude.length() > 0) {
                mLng = Double.parseDouble(longitude);
            }

            return new LatLng(mLat, mLng);

        } catch (Exception e) {
            Log.exception(e);
        }
        return null;
    }

    private Context getContext() {
        return Core.getAppContext();
    }

    private void saveAddressInDb(String address, String latitude, String longitude) {
        GoogleAddressTable googleAddressTable = new GoogleAddressTable();
        googleAddressTable.setAddress(address);
        googleAddressTable.setLatitude(latitude);
        googleAddressTable.setLongitude(longitude);
        GoogleAddressRepository.getInstance().insert(googleAddressTable);
    }

    /**
     * Sends the edited fields for an existing address, and once the server confirms the update it
     * marks that same address default, which ends in onSaveAddress or onError. The repository
     * takes house number, street and landmark in a different order than this method's parameters.
     */
    private void updateAddress(final String addressId, String landmark, String houseNo, String street) {
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onError(String message) {
                if (mCallback != null) {
                    mCallback.onError(message);
                }
            }

            @Override
            public void onUpdate() {
                super.onUpdate();
                setAddressAsDefault(addressId);
            }
        }).update(addressId, houseNo, street, landmark);
    }

    /**
     * AddressRepository.add merges in the city, state, pin code and geocode stored in preferences,
     * so saveDetailsInPref must run first, as it does in save().
     */
    public void addAddress(String landmark, String houseNo, String street) {
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onAdd(JSONObject jsonObject) {
                super.onAdd(jsonObject);
                try {
                    // getString throws when "status" is absent, which reaches the catch below and
                    // reports the generic error; any status other than "success" reports the
                    // server's own message.
                    if (!jsonObject.getString("status").equals("success")) {
                        mCallback.onError(jsonObject.optString("message"));
                        return;
                    }
                    // The new id comes from the reply's "object"; if that object is missing, the
                    // resulting exception also reaches the catch.
                    JSONObject respObj = jsonObject.optJSONObject("object");
                    String id = respObj.optString("address_id");
                    String hubId = respObj.optString("hub_id");

                    // Making the new address default continues the chain toward onSaveAddress.
                    setAddressAsDefault(id);
                } catch (Exception e) {
                    Log.exception(e);
                    mCallback.onError(Core.getAppContext().getResources().getString(R.string.something_went_wrong1));
                }
            }

            @Override
            public void onError(String message) {
                if (mCallback != null) {
                    mCallback.onError(message);
                }
            }
        }).add(houseNo, street, landmark);
    }

    /**
     * Forward geocoding runs synchronously on the calling thread. When nothing matches, the
     * callback hears an error.
     */
    protected void findAddress(String address) {
        try {
            Geocoder coder = new Geocoder(Core.getAppContext(), Locale.getDefault());
            // Only the best match for "address" is needed
            List<android.location.Address> locationList = coder.getFromLocationName(address, 1);
            if (locationList != null && locationList.size() > 0) {
                android.location.Address location = locationList.get(0);

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();

                // The typed text, not the formatted address, is passed on, so onAddressFound shows
                // what the user entered while the reverse lookup still fills city, state, pin code
                // and place id.
                findAddress(new LatLng(latitude, longitude), address);
            } else {
                mCallback.onError("Unable to find landmark!");
            }
        } catch (IOException ex) {
            // Geocoder throws IOException when the platform lookup service fails, for example with
            // no network, and this is reported as the generic error.
            mCallback.onError(getContext().getResources().getString(R.string.something_went_wrong1));
        }
    }

    /**
     * A temporary address never reaches the server: the fields go to preferences and onSaveAddress
     * fires at once. Otherwise the address is first validated with the city, state and pin code
     * from the last reverse geocode. Only after validation are preferences written and the address
     * added (when the callback has no address id) or updated (when it has one).
     */
    public void save(String landMark, final String houseNo, final String street) {
        if (mCallback.isTemporaryAddress()) {
            saveDetailsInPref(landMark, houseNo, street);
            mCallback.onSaveAddress();
            return;
        }
        // A final copy lets the anonymous callback capture the landmark, since the parameter
        // itself is not final.
        final String landMark1 = landMark;
        // AddressRepository holds one shared callback, so this registration replaces any earlier
        // one, and replies that arrive later go to whichever callback was registered last.
        AddressRepository.getInstance(new AddressRepository.Callback() {

            @Override
            public void onError(String message) {
                if (mCallback != null) {
                    mCallback.onError(message);
                }
            }

            @Override
            public void onValidate() {
                super.onValidate();
                // Preferences must be written before add or update, because
                // AddressRepository.getAddressParams reads city, state, pin code, coordinates and
                // place id from them.
                saveDetailsInPref(landMark1, houseNo, street);
                if (TextUtils.isEmpty(mCallback.getAddressId())) {
                    addAddress(landMark1, houseNo, street);
                } else {
                    updateAddress(mCallback.getAddressId(), landMark1, houseNo, street);
                }
            }

        }).validate(houseNo, street, landMark1, mCity, mState, mPinCode, false);
    }

    /**
     * City, state, pin code and landmark are each written under two keys. getAddressParams reads
     * "city", "state" and "pincode", and it prefers "location" over "landmark".
     */
    public void saveDetailsInPref(String landMark, String houseNo, String street) {
        try {
            PreferenceHandler.writeString(getContext(), "BUILDING_NAME", houseNo);

            PreferenceHandler.writeString(getContext(), "STREET_COLONY", street);

            PreferenceHandler.writeString(getContext(), "city", mCity);
            PreferenceHandler.writeString(getContext(), "loc_city", mCity);


            PreferenceHandler.writeString(getContext(), "state", mState);
            PreferenceHandler.writeString(getContext(), "loc_state", mState);

            PreferenceHandler.writeString(getContext(), "pincode", mPinCode);
            PreferenceHandler.writeString(getContext(), "postalcode", mPinCode);

            PreferenceHandler.writeString(getContext(), "landmark", landMark);
            PreferenceHandler.writeString(getContext(), "location", landMark);

            PreferenceHandler.writeString(getContext(), "PLACE_ID", mPlaceId);

            // Coordinates are written only after a successful reverse geocode; otherwise any
            // earlier "lat" and "lng" values remain. Appending "" turns the double into text, e.g.
            // 12.97 becomes "12.97".
            if (mLatLng != null) {
                PreferenceHandler.writeString(getContext(), "lat", mLatLng.latitude + "");
                PreferenceHandler.writeString(getContext(), "lng", mLatLng.longitude + "");
            }

        } catch (Exception e) {
            Log.exception(e);
        }

    }

    /**
     * Asks the server to mark the address default. The repository answers that reply by fetching
     * the whole list again, and onDefaultAddress comes from that fetch for the address flagged
     * default. So onSaveAddress fires only if the server list contains a default address.
     */
    public void setAddressAsDefault(String addressId) {

        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onDefaultAddress(Address address) {
                super.onDefaultAddress(address);
                if (address != null) {
                    String hubId = String.valueOf(address.getHub_id());
                    String address1 = String.valueOf(address.getId());
                    String landMark = address.getLandmark();
                    // The default address becomes the app-wide current hub, address id and
                    // landmark before the caller hears that the save finished.
                    App.getInstance().setHubId(hubId);
                    App.getInstance().setAddressId(address1);
                    App.getInstance().setLandmark(landMark);

                    mCallback.onSaveAddress();

                } else {
                    mCallback.onError("Servers may be temporarily down. Please try after some time");
                }
            }

            @Override
            public void onError(String message) {
                mCallback.onError(message);
            }
        }).setDefault(addressId);
    }

    /**
     * With no typed text, onAddressFound receives the geocoding service's formatted address.
     */
    public void findAddress(LatLng latLng) {
        findAddress(latLng, null);
    }

    /**
     * A null position returns without any callback. GeoCodeUtils does the reverse geocode
     * asynchronously, and its result sets the fields that a later save reads.
     */
    private void findAddress(final LatLng latLng, final String address) {
        if (latLng == null) {
            return;
        }
        GeoCodeUtils.getInstance(new GeoCodeUtils.Callback() {
            @Override
            public void onReverseGeoCode(GeoCodedAddress.ResultsBean resultsBean) {
                try {

                    mCity = "";
                    mPinCode = "";
                    mState = "";

                    // Concatenating with "" turns a null place id or formatted address into the
                    // text "null" rather than null.
                    mPlaceId = resultsBean.getPlace_id() + "";
                    mLatLng = latLng;
                    String formattedAddr = resultsBean.getFormatted_address() + "";

                    // Each component sets at most one field, checked in the order city, state, pin
                    // code, and if several components share a type the last one wins. For example
                    // a component typed [locality, political] named "Pune" sets mCity to "Pune".
                    for (GeoCodedAddress.ResultsBean.AddressComponentsBean component : resultsBean.getAddress_components()) {
                        List<String> types = component.getTypes();

                        if (types.contains("locality")) {
                            mCity = component.getLong_name();
                        } else if (types.contains("administrative_area_level_1")) {
                            mState = component.getLong_name();
                        } else if (types.contains("postal_code")) {
                            mPinCode = component.getLong_name();
                        }
                    }

                    mCallback.onAddressFound(address != null ? address : formattedAddr, latLng);
                } catch (Exception e) {
                    Log.exception(e);
                    // Any failure while reading the result, such as a null component list, is
                    // reported as a landmark error.
                    mCallback.onError("Unable to find landmark!");
                }
            }
        }).reverseGeoCode(latLng.latitude, latLng.longitude);
    }

    /**
     * Implemented by the screen that uses this manager. save() reads getAddressId to choose
     * between update and add, and isTemporaryAddress to choose between a preferences-only save and
     * a server save.
     */
    public interface Callback {
        String getAddressId();

        boolean isTemporaryAddress();

        void onAddressFound(String address, LatLng latLng);

        void onError(String message);

        void onSaveAddress();
    }
}
