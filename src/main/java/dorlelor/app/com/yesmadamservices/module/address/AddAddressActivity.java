package dorlelor.app.com.yesmadamservices.module.address;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.home.HomeFragment;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Picks an address on the map: the pin under the map centre is geocoded into the bottom sheet,
 * where house and street are added before saving. Modes, by the starting intent:
 * IS_SEARCH_SERVICE_ON_ADDRESS keeps the place only in preferences (no saved address);
 * FETCH_LOCATION_TO_SHARE sends the place for the order ORDER_ID_WITH_LOCATION_SHARE;
 * otherwise the address is saved on the server (updated when addressId is given) and made the
 * default. LOCATION, lat, lng, BUILDING_NAME and STREET_COLONY prefill the screen.
 */
public class AddAddressActivity extends BaseActivity implements MapManager.Callback,
        AddressSheetManager.Callback, AddressManager.Callback, LocationManager.Callback {

    private static final String SHARE_LOCATION_API = "order/share-current-loaction-for-order";

    private MapManager mMapManager;
    private AddressSheetManager mAddressSheetManager;
    private AddressManager mAddressManager;
    private LocationManager mLocationManager;
    private LatLng mLatLng;
    // The first onMapReady places the map from the intent; later ones come from the my-location
    // button and fetch the current location.
    private boolean mMapPlaced;
    // The place the sheet shows as found, and the save waiting for a typed place to be found.
    private String mFoundPlace;
    private String[] mPendingSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        setUpActionBar(R.drawable.toolbar_back, isFetchLocationToShare() ? "Share Location" : "Select Location");

        mAddressManager = new AddressManager(this);
        mAddressSheetManager = new AddressSheetManager(this, this);
        mLocationManager = new LocationManager(this);
        mMapManager = new MapManager(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getAddressId() {
        return getIntent().getStringExtra("addressId");
    }

    @Override
    public boolean isTemporaryAddress() {
        return getIntent().getBooleanExtra("IS_SEARCH_SERVICE_ON_ADDRESS", false);
    }

    @Override
    public boolean isFetchLocationToShare() {
        return getIntent().getBooleanExtra("FETCH_LOCATION_TO_SHARE", false);
    }

    @Override
    public void onMapReady() {
        if (mMapPlaced) {
            mLocationManager.fetchCurrentLocation();
            return;
        }
        mMapPlaced = true;
        LatLng latLng = AddressManager.convertToLatLng(getIntent().getStringExtra("lat"), getIntent().getStringExtra("lng"));
        String location = getIntent().getStringExtra("LOCATION");
        if (latLng != null) {
            mMapManager.moveCamera(latLng);
            mLatLng = latLng;
            mAddressManager.findAddress(latLng);
        } else if (!TextUtils.isEmpty(location)) {
            mAddressManager.findAddress(location);
        } else {
            mLocationManager.fetchCurrentLocation();
        }
    }

    @Override
    public void onMapDrag(LatLng center) {
        mLatLng = center;
        mAddressManager.findAddress(center);
    }

    @Override
    public void onLocationFound(LatLng latLng) {
        mLatLng = latLng;
        mMapManager.moveCamera(latLng);
        mAddressManager.findAddress(latLng);
    }

    @Override
    public void onLocationFail() {
        Dialogs.showToast(this, "Unable to fetch your current location. Move the map to choose it.");
    }

    @Override
    public void onAddressFound(String address, LatLng latLng) {
        // A place found from typed text is not under the pin yet, so the map moves to it.
        if (latLng != null && !latLng.equals(mLatLng)) {
            mMapManager.moveCamera(latLng);
        }
        mLatLng = latLng;
        mAddressSheetManager.setLocation(address);
        mFoundPlace = address;
        if (mPendingSave != null) {
            String[] save = mPendingSave;
            mPendingSave = null;
            mAddressManager.save(save[0], save[1], save[2]);
        }
    }

    @Override
    public void onClickContinue(String address, String buildingName, String street) {
        if (!isTemporaryAddress()) {
            showLoader(true);
        }
        // A place typed in the sheet is looked up first, so it is saved with its own position.
        if (address.equals(mFoundPlace)) {
            mAddressManager.save(address, buildingName, street);
            return;
        }
        mPendingSave = new String[]{address, buildingName, street};
        mAddressManager.findAddress(address);
    }

    @Override
    public void onSaveAddress() {
        showLoader(false);
        if (!isTemporaryAddress()) {
            // A saved default now exists, so the checkout screens stop asking for a new one.
            PreferenceHandler.writeBoolean(this, "isSavedAddress", true);
            HomeFragment.setRefresh(true);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onError(String message) {
        mPendingSave = null;
        showLoader(false);
        showAppDialog(message);
    }

    @Override
    public void onClickShareLocation(String address) {
        HashMap<String, Object> params = ApiHelper.getBasicParams(this);
        params.put("orderId", getIntent().getStringExtra("ORDER_ID_WITH_LOCATION_SHARE"));
        params.put("address", address);
        // Without a place on the map (no map or location here) the typed place is sent alone.
        if (mLatLng != null) {
            params.put("lat", String.valueOf(mLatLng.latitude));
            params.put("lng", String.valueOf(mLatLng.longitude));
        }
        callApiByPost(SHARE_LOCATION_API, params);
    }

    @Override
    public void onApiResult(String url, String response, String errorMessage, Object tag) {
        super.onApiResult(url, response, errorMessage, tag);
        if (!SHARE_LOCATION_API.equalsIgnoreCase(url)) {
            return;
        }
        if (TextUtils.isEmpty(response)) {
            showAppDialog(errorMessage);
            return;
        }
        try {
            JSONObject jObj = new JSONObject(response);
            boolean shared = jObj.optString("status").equalsIgnoreCase("success");
            Utility.getAppDialog(this, jObj.optString("message")).setCallback(new AppDialog.Callback() {
                @Override
                public void onClickOk() {
                    super.onClickOk();
                    if (shared) {
                        finish();
                    }
                }
            }).show();
        } catch (Exception e) {
            Log.exception(e);
            showAppDialog(getString(R.string.something_went_wrong1));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mMapManager.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted && mMapManager != null) {
            mMapManager.enableMyLocationButtonOnMap();
            mLocationManager.fetchCurrentLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The GPS settings dialog reports back here.
        if (resultCode == Activity.RESULT_OK) {
            mLocationManager.fetchCurrentLocation();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLocationManager != null) {
            mLocationManager.stopLocationUpdates();
        }
        super.onDestroy();
    }
}
