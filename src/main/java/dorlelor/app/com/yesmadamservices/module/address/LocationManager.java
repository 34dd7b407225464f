/*
 * Turns LocationHelper events into a simpler Callback that gets either one LatLng or one failure
 * signal. fetchCurrentLocation starts the helper. GPS-settings and GPS-dialog outcomes then start
 * location updates, and the first non-empty update stops them and reports its first location.
 * Exceptions, Google API client errors and timeouts are all mapped to onLocationFail. The Activity
 * is read from the callback only once, when the helper is built in the constructor.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import android.app.Activity;
import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.model.LatLng;

import dorlelor.app.com.yesmadamservices.utitlity.LocationHelper;

// handles google gps location api
public class LocationManager implements LocationHelper.Callback {

    private final Callback mCallback;
    private final LocationHelper locationHelper;

    public interface Callback {
        Activity getActivity();

        void onLocationFound(LatLng latLng);

        void onLocationFail();
    }

    public LocationManager(Callback callback) {
        mCallback = callback;
        // getActivity is called during construction, so the callback must already return a usable
        // Activity.
        locationHelper = new LocationHelper(mCallback.getActivity(), this);
    }

    public void fetchCurrentLocation() {
        if (locationHelper != null) locationHelper.begin();
    }

    @Override
    public void onException(Exception ex) {
        mCallback.onLocationFail();
    }

    @Override
    public void onGoogleApiClientError() {
        mCallback.onLocationFail();
    }

    @Override
    public void onGpsDialogFailure() {
        // If the dialog was refused but GPS is on anyway, updates still start; otherwise nothing
        // is reported to the callback.
        if (locationHelper.isGpsEnabled()) {
            locationHelper.startLocationUpdate();
        }
    }

    @Override
    public void onGpsDialogSuccess() {
        locationHelper.startLocationUpdate();
    }

    @Override
    public void onGpsSettingsSuccess(LocationSettingsResponse response) {
        locationHelper.startLocationUpdate();
    }

    @Override
    public void onLocationTimeOut() {
        mCallback.onLocationFail();
    }

    @Override
    public void onLocationUpdate(LocationResult locationResult) {
        if (locationResult != null) {
            if (!locationResult.getLocations().isEmpty()) {
                // Updates are stopped before the fix is reported; the first location in the result
                // is the one used.
                locationHelper.stopLocationUpdate();
                Location bestLocation = locationResult.getLocations().get(0);
                LatLng latLng = new LatLng(bestLocation.getLatitude(), bestLocation.getLongitude());
                mCallback.onLocationFound(latLng);
            }
        }
    }

    @Override
    public boolean resolveGpsDialog(boolean cancelled) {
        // Updates are started whether or not the dialog was cancelled; the return value is just
        // the negation of cancelled.
        locationHelper.startLocationUpdate();
        if (!cancelled) {
            return true;
        }
        return false;
    }

    public void stopLocationUpdates() {
        if (locationHelper != null) {
            locationHelper.stopLocationUpdate();
        }
    }
}
