/*
 * Talks to the server's address endpoints and keeps a local copy of the user's addresses in the
 * database. Public methods build GET or POST requests, and each reply returns through onApiResult,
 * which routes on the endpoint path and reports to one shared static callback, mostly by posting
 * through a Handler. Fetching the full list replaces the local table on a background thread, then
 * reports the sorted list and the default address. Setting a default or deleting just triggers
 * that fetch again. One instance is shared, and getInstance swaps the callback on every call, so
 * replies reach whichever caller registered last.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.AppDatabase;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class AddressRepository implements Api.Callback {

    /**
     * Shared by all callers. Each getInstance or Callback.setCallback call replaces it, so a reply
     * goes to the callback registered most recently, not necessarily to the one that sent the
     * request.
     */
    private static Callback mCallback;
    private static AddressRepository sInstance;
    /**
     * Obtained once when the singleton is built. Queries and writes on it run on new threads, and
     * their results come back through the handler.
     */
    private final AddressesDao dao = AppDatabase.getDatabase(getContext()).addressDao();
    /**
     * Built without a Looper argument, so it binds to the looper of the thread that first calls
     * getInstance, and posted callbacks run on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * The caller builds the query string. onApiResult later compares its apiTag against these same
     * endpoint paths.
     */
    private void callApiByGet(String methodName, String params, Object tag) {
        Api fullRequest = new Api().setRequestTag(Utility.getCallingClassName());
        if (tag != null)
            fullRequest.setTag(tag);
        fullRequest.get(methodName, params, this);
    }

    private void callApiByPost(String methodName, HashMap<String, ?> params, Object tag) {
        Api fullRequest = new Api().setRequestTag(Utility.getCallingClassName());
        if (tag != null)
            fullRequest.setTag(tag);
        fullRequest.post(methodName, params, this);
    }

    private void deleteRemote(String addressId) {
        String method = "/userapi/address/delete";
        // For id 42 this requests /userapi/address/delete?addressId=42; onApiResult answers its
        // reply with a full refetch.
        String params = "?addressId=" + addressId;
        callApiByGet(method, params, null);
    }

    /**
     * Builds the location part that add and update share, from the preferences that
     * AddressManager.saveDetailsInPref fills; missing keys read as empty strings. As a side effect
     * it copies city, state and pin code into "loc_city", "loc_state" and "postalcode". A
     * JSONException is logged, and the map built so far is returned.
     */
    public static HashMap<String, Object> getAddressParams() {

        HashMap<String, Object> params = new HashMap<>();
        try {

            String city = PreferenceHandler.readString(getContext(), "city", "");
            PreferenceHandler.writeString(getContext(), "loc_city", city);

            String state = PreferenceHandler.readString(getContext(), "state", "");
            PreferenceHandler.writeString(getContext(), "loc_state", state);

            String pincode = PreferenceHandler.readString(getContext(), "pincode", "");
            PreferenceHandler.writeString(getContext(), "postalcode", pincode);

            params.put("name", PreferenceHandler.readString(getContext(), "sellerName", ""));

            params.put("user_id", PreferenceHandler.readString(getContext(), "sellerId", ""));

            params.put("city", city);
            params.put("state", state);
            params.put("pincode", pincode);
            params.put("country", "India");


            String latitude = PreferenceHandler.readString(getContext(), "lat", "");

            String longitude = PreferenceHandler.readString(getContext(), "lng", "");

            String placeId = PreferenceHandler.readString(getContext(), "PLACE_ID", "");

            // Prefers "location" and falls back to "landmark" when it is empty.
            String formattedAddress = PreferenceHandler.readString(getContext(), "location", "");
            if (TextUtils.isEmpty(formattedAddress)) {
                formattedAddress = PreferenceHandler.readString(getContext(), "landmark", "");
            }

            JSONObject jAddress = new JSONObject();
            jAddress.put("formattedAddress", formattedAddress);
            jAddress.put("lat", latitude);
            jAddress.put("lng", longitude);
            jAddress.put("placeId", placeId);

            params.put("geoCode", jAddress);

        } catch (JSONException e) {
            Log.exception(e);
        }
        return params;
    }

    private static Context getContext() {
        return Core.getAppContext();
    }

    /**
     * Creates the singleton on first use, and replaces the shared callback on every call with the
     * given one, even when that is null.
     */
    public static AddressRepository getInstance(Callback callback) {
        if (sInstance == null) {
            sInstance = new AddressRepository();
        }
        mCallback = callback;
        return sInstance;
    }

    private void getLocalAddresses() {
        new Thread(() -> {
            final List<Address> addresses = dao.retrieveAll();
            if (addresses == null || addresses.isEmpty()) {
                getRemoteAddresses();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onGetAddresses(getSortedAddress(addresses));
                        }
                    }
                });
            }

        }).start();

    }

    private void getRemoteAddresses() {
        String method = "/userapi/address/all";
        String params = "?userId=" + User.getInstance().getId();
        callApiByGet(method, params, null);
    }

    /**
     * Sorts the given list in place by Address's natural order and returns that same list, so
     * anyone holding it sees the new order; null becomes an empty list. Collections.sort throws
     * IllegalArgumentException when a comparison breaks its contract, and the list is then
     * returned in whatever order the sort left it.
     */
    private synchronized List<Address> getSortedAddress(List<Address> addresses) {
        List<Address> out = addresses;
        if (out == null) {
            out = new ArrayList<>();
        }
        try {
            Collections.sort(out);
        } catch (IllegalArgumentException e) {
            Log.exception(e);
        }
        return out;
    }

    /**
     * Registers a callback whose methods all do nothing, so this refresh only updates the
     * database, and it also replaces whatever callback was set before.
     */
    public static void syncWithRemote() {
        getInstance(new Callback() {
            @Override
            public void onError(String message) {

            }
        }).getRemoteAddresses();
    }

    /**
     * Empties the local table on a background thread and returns before the delete finishes.
     */
    public void ClearAll() {
        new Thread(() -> dao.deleteAll()).start();
    }

    /**
     * Puts basic params first, then the preference-based location, then the entered fields, so the
     * entered fields win over any key of the same name. The reply reaches onAdd as raw JSON.
     */
    public void add(String houseNo, String street, String landmark) {
        String apiTag = "/userapi/address/add";
        HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
        params.putAll(getAddressParams());
        params.put("address", houseNo);
        params.put("address1", street);
        params.put("landmark", landmark);

        callApiByPost(apiTag, params, null);
    }

    public void delete(String id) {
        deleteRemote(id);
    }

    /**
     * The default address arrives through onDefaultAddress once the list reply has been stored.
     */
    public void fetchDefault() {
        getRemoteAddresses();
    }

    public void getAddresses() {
        getRemoteAddresses();
    }

    /**
     * The first call (judged by the App flag) only fetches from the server and sets the flag.
     * Later calls first post the cached default, if the table has one, and still fetch from the
     * server, so onDefaultAddress can fire twice: once from the cache and once after the refresh.
     */
    public void getDefaultAddress() {
        if (!App.getInstance().fetchAddressLocally()) {
            App.getInstance().setFetchAddressLocally(true);
            getRemoteAddresses();
        } else {
            new Thread(() -> {
                final Address address = dao.getDefaultAddress();
                if (address != null) {
                    handler.post(() -> {
                        if (mCallback != null) {
                            mCallback.onDefaultAddress(address);
                        }
                    });
                }
            }).start();
            getRemoteAddresses();
        }

    }

    /**
     * Coordinates and place id go nested under "geoCode", and the answer comes back through
     * onEligibility with the hub id. On a JSONException the error is logged and no request is
     * sent.
     */
    public void isEligible(String buildingNo, String addressId, String landmark, String latitude, String longitude, String placeId, String isUserLoggedIn) {

        try {
            String apiTag = "eligible/address/validate";
            HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());

            params.put("address", buildingNo);
            params.put("addressid", addressId);
            params.put("landmark", landmark);
            params.put("userid", User.getInstance().getId());
            params.put("isuserlogin", isUserLoggedIn);


            JSONObject jAddress = new JSONObject();
            jAddress.put("lat", latitude);
            jAddress.put("lng", longitude);
            jAddress.put("placeId", placeId);

            params.put("geoCode", jAddress);

            callApiByPost(apiTag, params, null);
        } catch (JSONException e) {
            Log.exception(e);
        }
    }

    @Override
    public void onApiResult(String apiTag, final String jsonResponse, final String errorMessage, Object object) {
        JSONObject jObj;
        String status_code;
        final String status;
        final String message;
        try {
            Log.debug("AddressRepository::Response: " + jsonResponse);
            if (jsonResponse == null) {
                if (mCallback != null) {
                    mCallback.onError(errorMessage);
                }
                return;
            }
            // Text that is not a valid JSON object throws JSONException here and reaches the
            // catch.
            jObj = new JSONObject(jsonResponse);
            status_code = jObj.optString("status_code");
            status = jObj.optString("status");
            message = jObj.optString("message");
            // The list reply is parsed with Gson. A successful reply with an empty or missing list
            // posts onAddressNotFound; a non-empty list replaces the local table.
            if (apiTag.equalsIgnoreCase("/userapi/address/all")) {
                AddressesApi addressesApi = new Gson().fromJson(jsonResponse, AddressesApi.class);
                if (addressesApi != null && addressesApi.getStatus().equals("success")) {
                    List<Address> addresses = addressesApi.getAddresses();
                    if (addresses == null) {
                        addresses = new ArrayList<>();
                    }
                    if (addresses.isEmpty()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mCallback != null) {
                                    mCallback.onAddressNotFound();
                                }
                            }
                        });
                    } else {
                        setLocalAddresses(addresses);
                    }

                } else {
                    if (mCallback != null) {
                        mCallback.onError(String.valueOf(addressesApi.getMessage()));
                    }
                }
            } else if (apiTag.equalsIgnoreCase("/userapi/address/add")) {
                // The add reply is passed on whole even when its status is not success, and
                // AddressManager checks the status itself.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null && jObj != null) {
                            mCallback.onAdd(jObj);
                        } else if (mCallback != null) {
                            mCallback.onError(message);
                        }
                    }
                });
            } else if (apiTag.equalsIgnoreCase("/userapi/address/default")) {
                // Setting a default and deleting return no address data to the caller. Instead the
                // full list is fetched again, and that reply delivers the updated list and default
                // address.
                getRemoteAddresses();
            } else if (apiTag.equalsIgnoreCase("/userapi/address/delete")) {
                getRemoteAddresses();
            } else if (apiTag.equalsIgnoreCase("/userapi/address/validate")) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onValidate();
                        }
                    }
                });
            } else if (apiTag.equalsIgnoreCase("eligible/address/validate")) {
                String hubId = "";
                try {
                    // When the reply has no "object", optJSONObject returns null and the resulting
                    // NullPointerException is caught, so hubId stays empty; a missing "hubid" also
                    // gives "" from optString.
                    hubId = jObj.optJSONObject("object").optString("hubid");
                } catch (NullPointerException e) {
                    Log.exception(e);
                }

                final String eligibleHubId = hubId;
                handler.post(() -> {
                    if (mCallback != null) {
                        mCallback.onEligibility(eligibleHubId, jObj);
                    }
                });
            } else if (apiTag.equalsIgnoreCase("/userapi/address/update")) {
                handler.post(() -> {
                    if (mCallback != null) {
                        mCallback.onUpdate();
                    }
                });
            }

        } catch (Exception e) {
            Log.exception(e);
            if (mCallback != null) {
                mCallback.onError("Something went wrong. Please try after some time.");
            }
        }
    }

    /**
     * Only the server call happens here; the local table catches up when the list fetch that
     * onApiResult triggers is stored.
     */
    public void setDefault(String id) {
        setDefaultOnRemote(id);
    }

    private void setDefaultOnLocal(String addressId) {
        new Thread(() -> {
            Address address = dao.getDefaultAddress();
            if (address != null) {
                address.setIsDefault(false);
                dao.update(address);
            }
            address = dao.findAddressById(addressId);
            address.setIsDefault(true);
            dao.update(address);
            final Address address1 = address;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onDefaultAddress(address1);
                    }
                }
            });
        }).start();
    }

    private void setDefaultOnRemote(String addressId) {
        String method = "/userapi/address/default";
        String params = "?addressId=" + addressId + "&userId=" + User.getInstance().getId();
        callApiByGet(method, params, null);
    }

    /**
     * A non-empty list replaces the whole table (delete all, then insert) on a background thread,
     * so the cache mirrors the server. Then, on the handler thread, the list is sorted and
     * reported. The first address flagged default, if any, sets the hub name and is reported
     * through onDefaultAddress.
     */
    private void setLocalAddresses(final List<Address> addresses) {
        if (addresses != null && !addresses.isEmpty()) {
            new Thread(() -> {
                dao.deleteAll();
                dao.insert(addresses);
                handler.post(() -> {
                    if (mCallback != null) {
                        mCallback.onGetAddresses(getSortedAddress(addresses));
                    }

                    // getSortedAddress sorted this same list in place, so the first default found
                    // is the first in sorted order.
                    for (Address address : addresses) {
                        if (address.isIsDefault()) {
                            App.getInstance().setHubName(address.getHub());
                            if (mCallback != null) {
                                mCallback.onDefaultAddress(address);
                            }
                            break;
                        }
                    }
                });
            }).start();
        } else {
            // For an empty or null list only onAddressNotFound is posted.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallback != null) {
                                mCallback.onAddressNotFound();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * isSavedAddress is sent as the text "true" or "false". onApiResult reports any reply with a
     * parseable body as onValidate without checking its status.
     */
    public void validate(String buildingNo, String street, String landmark, String city, String state, String pincode, boolean isSavedAddress) {
        String apiTag = "/userapi/address/validate";
        HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
        params.put("is_savedaddress", String.valueOf(isSavedAddress));
        params.put("address", buildingNo);
        params.put("address1", street);
        params.put("landmark", landmark);
        params.put("city", city);
        params.put("state", state);
        params.put("zipcoide", pincode);
        params.put("user_id", User.getInstance().getId());

        callApiByPost(apiTag, params, null);
    }

    /**
     * Uses the same preference-based location as add. onApiResult reports any parseable reply as
     * onUpdate without checking its status.
     */
    public void update(String id, String houseNo, String street, String landmark) {
        String apiTag = "/userapi/address/update";
        HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
        params.putAll(getAddressParams());
        params.put("id", id);
        params.put("address", houseNo);
        params.put("address1", street);
        params.put("landmark", landmark);

        callApiByPost(apiTag, params, null);
    }

    /**
     * Callers extend this and override only the replies they need; every method except onError
     * does nothing by default.
     */
    public static abstract class Callback {

        /**
         * Writes the repository's shared static callback, so later replies go to the given
         * callback.
         */
        protected void setCallback(Callback callback) {
            mCallback = callback;
        }

        public abstract void onError(String message);

        public void onAdd(JSONObject jsonObject) {

        }

        public void onGetAddresses(List<Address> addresses) {

        }

        public void onDefaultAddress(Address address) {

        }

        public void onUpdate() {

        }

        public void onValidate() {

        }

        public void onAddressNotFound() {

        }

        public void onEligibility(String hubId, JSONObject jsonObject) {

        }
    }
}
