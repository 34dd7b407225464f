/*
 * Drives a one-activity location flow on Google Play services: begin() checks runtime location
 * permission, connects a GoogleApiClient, then asks the settings client whether device settings
 * meet a high-accuracy request, offering the system resolution dialog when the callback agrees.
 * startLocationUpdate registers fused location updates with a shared request and callback and arms
 * a 15-second timeout that stops updates if no fix arrives. stopLocationUpdate undoes all of it
 * and disconnects the client. Outcomes flow back through the Callback interface, and the host
 * activity must forward onActivityResult so the settings dialog's answer reaches this helper.
 */
package dorlelor.app.com.yesmadamservices.utitlity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.logger.Log;

public class LocationHelper {
    private final Activity activity;
    private final Callback callback;
    /**
     * Both are requested together in a single requestPermissions call.
     */
    private final static String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final int REQUEST_PERMISSIONS = 99;
    /**
     * Request code for the settings resolution dialog; onActivityResult matches it to report the
     * user's choice.
     */
    private static final int REQUEST_LOCATION_SETTINGS = 3333;
    /**
     * Only compared in onActivityResult, where a match re-runs the permission check and, if access
     * now exists, the client connection.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 2222;
    /**
     * Built on the first connection attempt and reused after that; stopLocationUpdate disconnects
     * it, so a later begin() reconnects the same instance.
     */
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * True from startLocationUpdate until stopLocationUpdate; the location callback drops results
     * while it is false, so fixes delivered after a stop are ignored.
     */
    private boolean updateActive;
    /**
     * Kept across calls and given the shared request from getLocationRequest before each settings
     * check.
     */
    private LocationSettingsRequest.Builder locationSettings;
    /**
     * Milliseconds to wait for a first fix after startLocationUpdate: 15000 ms is 15 seconds.
     */
    private static final long LOCATION_TIMEOUT=15000;
    /**
     * Reset to false by each startLocationUpdate and set true by the first non-empty result; the
     * timeout runnable fires onLocationTimeOut only while it is still false.
     */
    private boolean located;
    /**
     * Created lazily with the no-argument constructor, so it posts to the looper of the thread
     * that first calls startLocationUpdate.
     */
    private Handler timeoutHandler;

    /**
     * Only stores references; nothing starts until begin() or startLocationUpdate is called. The
     * callback may be null, in which case results are only logged and errors are dropped.
     */
    public LocationHelper(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * First step of the chain: with permission it moves on to the client connection; any exception
     * thrown here goes to callback.onException instead of propagating.
     */
    private void askForPermissions() {
        try {

            // Asks again only when both permissions are missing, matching startLocationUpdate, so
            // coarse-only access passes in both places.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The permission result goes to the activity under REQUEST_PERMISSIONS, the code
                // the home page's handler answers (HomeFragment.MY_PERMISSIONS_REQUEST_LOCATION);
                // nothing here handles it, so the host calls begin() again once it is granted.
                ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_PERMISSIONS);
            } else
                initGoogleApiClient();
        } catch (Exception e) {
            if (callback != null) {
                callback.onException(e);
            }
        }
    }


    /**
     * Asks the settings client whether current device settings can serve the shared high-accuracy
     * request. Listeners are registered with the activity, so the Task API drops them when that
     * activity stops.
     */
    private void checkGpsSettings() {
        try {
            if (locationSettings == null)
                locationSettings = new LocationSettingsRequest.Builder();
            locationSettings.addLocationRequest(getLocationRequest());
            Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(activity).checkLocationSettings(locationSettings.build());
            result.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    log("LOCATION SUCCESS !");
                    if (callback != null) callback.onGpsSettingsSuccess(locationSettingsResponse);
                }
            });
            result.addOnFailureListener(activity, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Only two status codes are handled; any other failure code ends here with no
                    // callback.
                    switch (((ApiException) e).getStatusCode()) {
                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) e;
                                log(resolvable.getMessage());
                                // The callback decides, given whether the GPS provider is on,
                                // whether the system dialog is shown; a false answer or a null
                                // callback leaves the settings unresolved with no further call.
                                if (callback != null && callback.resolveGpsDialog(isGpsEnabled()))
                                    // Show the dialog by calling startResolutionForResult(), and check the
                                    // result in onActivityResult().
                                    resolvable.startResolutionForResult(activity, REQUEST_LOCATION_SETTINGS);
                            } catch (IntentSender.SendIntentException sendEx) {
                                if (callback != null) callback.onException(sendEx);
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. However, we have no way to fix the
                            // settings so we won't show the dialog.
                            if (callback != null) callback.onException(e);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onException(e);
            }
        }
    }


    /**
     * A single LocationCallback instance is created and reused because removeLocationUpdates only
     * removes the exact instance that was registered.
     */
    private LocationCallback getLocationCallback() {
        if (locationCallback == null) {
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationAvailability(LocationAvailability locationAvailability) {
                    super.onLocationAvailability(locationAvailability);
                }

                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // Ignores results still delivered after stopLocationUpdate cleared the flag.
                    if(!updateActive) return;

                    if (locationResult != null && !locationResult.getLocations().isEmpty()) {
                        // Records that a fix arrived so the pending timeout does nothing when it
                        // runs.
                        located=true;
                        if(callback!=null)
                          callback.onLocationUpdate(locationResult);
                        else for (Location loc : locationResult.getLocations())
                            log(loc.toString());
                    }
                }
            };
        }
        return locationCallback;
    }

    /**
     * One shared request serves both the settings check and the updates, so the settings checked
     * match what is later requested: updates about every 620 ms, none faster than every 200 ms, at
     * high accuracy.
     */
    private LocationRequest getLocationRequest() {
        if (locationRequest == null) {
            locationRequest = LocationRequest.create();
            locationRequest.setInterval(620);
            locationRequest.setFastestInterval(200);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
        return locationRequest;
    }

    /**
     * Builds the client on first use, then connects it; onConnected continues to checkGpsSettings.
     * If the client is already connected, the settings check runs at once, so calling begin()
     * again repeats only that check.
     */
    private void initGoogleApiClient() {
        if (googleApiClient == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
            builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(@Nullable Bundle bundle) {
                    log("GoogleApiClient Connected");
                    checkGpsSettings();
                }

                @Override
                public void onConnectionSuspended(int i) {
                    log("GoogleApiClient connection suspended");
                    if (callback != null) callback.onGoogleApiClientError();
                }
            });
            builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                    log("GoogleApiClient Failed !. Unable to initiate location settings. Play service update required");
                    // A failed connection both shows the update prompt and reports
                    // onGoogleApiClientError, on every failure.
                    playServicesRequired();
                    if (callback != null) callback.onGoogleApiClientError();
                }
            });
            builder.addApi(LocationServices.API);
            googleApiClient = builder.build();
        }

        if (!googleApiClient.isConnected()) googleApiClient.connect();
        else checkGpsSettings();

    }


    private void log(String msg) {
        // Concatenating turns a null message into the text null rather than passing null to the
        // logger.
        Log.debug("" + msg);
    }


    /**
     * Shows a two-button dialog whose positive button opens the Play Store page for Google Play
     * services; any failure while building or showing the dialog is only printed.
     */
    private void playServicesRequired() {
        try {
            Utility.getAppDialog(activity, "Google play services update required. ").setNoOfBtn(2).setTextBtnPositive("Update").setTextBtnNegative("Cancel").setCallback(new AppDialog.Callback() {
                @Override
                public void onClickPositive() {
                    super.onClickPositive();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setPackage("com.android.vending");
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms&hl=en_IN"));
                    // Starts the activity only when some app can handle the intent, avoiding an
                    // ActivityNotFoundException when the Play Store is absent.
                    if (i.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(i);
                    }
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Public entry point for the permission, connection and settings steps; it does not register
     * location updates, which startLocationUpdate does.
     */
    public void begin() {
        askForPermissions();
    }


    /**
     * Checks only the GPS provider, not network location; any exception while reading it yields
     * false.
     */
    public boolean isGpsEnabled() {
        try {
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            boolean enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            return enabled;
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * The host activity must forward its results here. RESULT_OK from the settings dialog reports
     * success; any other result code, including a cancel, reports failure. Other request codes are
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOCATION_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                log("LOCATION SETTINGS SUCCESS !");
                if (callback != null) callback.onGpsDialogSuccess();
            } else {
                log("LOCATION SETTINGS FAILURE !");
                if (callback != null) callback.onGpsDialogFailure();
            }
        } else if (requestCode == REQUEST_LOCATION_PERMISSION) {
            askForPermissions();
        }
    }


    /**
     * Without either permission it falls back to begin(), which requests them, and returns without
     * registering updates or a timeout.
     */
    public void startLocationUpdate() {
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                begin();
                return;
            }
            log("Listening for location updates...");
            updateActive = true;
            // A null looper makes the fused provider deliver results on the calling thread's
            // looper.
            LocationServices.getFusedLocationProviderClient(activity).requestLocationUpdates(getLocationRequest(), getLocationCallback(), null);
            // Reset on every call, so each start opens a fresh 15-second window.
            located=false;
            if (timeoutHandler == null) timeoutHandler = new Handler();
            // Clears any earlier pending timeout so repeated starts leave only one pending; two
            // calls 10 seconds apart time out 15 seconds after the second call.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With a null callback the timeout does nothing and updates keep running until
                    // stopLocationUpdate.
                    if(callback!=null && !located) {
                        stopLocationUpdate();
                        callback.onLocationTimeOut();
                    }
                }
            },LOCATION_TIMEOUT);
        } catch (Exception e) {
            if (callback != null) callback.onException(e);
        }
    }

    /**
     * Reports the flag only; it is true right after startLocationUpdate, even before any fix
     * arrives.
     */
    public boolean isUpdating() {
        return updateActive;
    }

    public void stopLocationUpdate() {
        try {
            // Cleared first so any result arriving during teardown is dropped by the callback's
            // guard.
            updateActive = false;
            if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
            // Passes the same cached callback instance that startLocationUpdate registered.
            LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(getLocationCallback());
			// After this, the next begin() goes through connect and onConnected again before the
			// settings check.
			googleApiClient.disconnect();
			
        } catch (Exception e) {
            if (callback != null) callback.onException(e);
        }
    }


    /**
     * Receives every outcome of the helper; each call site skips it when the callback passed to
     * the constructor is null.
     */
    public interface Callback {
        void onGpsSettingsSuccess(@Nullable LocationSettingsResponse locationSettingsResponse);

        void onGpsDialogSuccess();

        void onGpsDialogFailure();

        void onGoogleApiClientError();

        void onException(Exception exception);

        void onLocationUpdate(LocationResult locationResult);

        /**
         * Return true to show the system dialog that asks the user to change location settings;
         * the argument is the current GPS provider state.
         */
        boolean resolveGpsDialog(boolean gpsEnabled);

        /**
         * Called after 15 seconds without a fix; updates are already stopped when it runs.
         */
        void onLocationTimeOut();
    }


}
