/*
 * Runs the sign-up screen. It validates the name, mobile, email and terms fields, then posts them
 * to the register endpoint. On a success reply it stores the returned user and sends the mobile
 * number on to OTP verification. While the form is open it also tries to get one location fix in
 * the background: permission check, Google API client connect, location settings check, then a
 * single update. That fix is reverse-geocoded into preferences, and register() later reads the
 * "location" and "landmark" keys back as the address sent with the request.
 */
package dorlelor.app.com.yesmadamservices.module.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants;
import dorlelor.app.com.yesmadamservices.core.deeplinking.DeepLink;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.login.SignUp;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.Faq.PdfActivity;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.module.address.GeoCodedAddress;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.GeoCodeUtils;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Registration screen: collects user details, registers the user and moves on to OTP verification.
 */
public class RegistrationActivity extends BaseActivity implements Api.Callback{
    /**
     * Each TextInputLayout wraps the EditText of the same position on the next line; only the
     * EditTexts are read when building the request.
     */
    TextInputLayout txt_name , txt_mbnumber , txt_mailid , txt_referid ;
    EditText vName, vMobile, vEmail ,vReferrerCoupon;
    private TextView vRegister;
    private RadioGroup vGenderGroup;
    /**
     * Request code matched in onActivityResult to pass an appointment flow's result back to the
     * caller.
     */
    private final static int APPOINTMENT_REQUEST_CODE = 29;
    /**
     * Copied from the launching intent's "screen" extra. "appointment" changes back and result
     * handling, and the value is forwarded to the OTP screen unless it is empty or "logout".
     */
    String screen ;
    /**
     * Optional intent extras forwarded as "source_id" and "source" in the register request only
     * when not null.
     */
    String sourceid ;
    String sourcetype ;
    ImageView termsCheck;
    /**
     * Starts true, so the terms count as accepted until the user taps the checkbox image; each tap
     * flips this flag and the drawable together.
     */
    public boolean checkFlag = true;
    /**
     * Request code for the runtime location permission prompt, matched in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 11;
    // Google API
    private GoogleApiClient googleApiClient;
    /**
     * Built once in initLocationSettings; startLocationUpdate does nothing while it is still null,
     * e.g. when permission was never granted.
     */
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    /**
     * Request code for the location settings resolution dialog; a non-OK result closes this
     * screen.
     */
    private static final int REQUEST_CHECK_SETTINGS = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        setUpActionBar(R.drawable.toolbar_back);
        // Runs before any view setup so the install source is stored before the user can submit
        // the form.
        processInstallSource();
        txt_name = findViewById(R.id.txt_name);
        vName = findViewById(R.id.vName);
        txt_mbnumber = findViewById(R.id.txt_mbnumber);
        vMobile = findViewById(R.id.vMobile);
        txt_mailid = findViewById(R.id.txt_mailid);
        vEmail = findViewById(R.id.vEmail);
        vGenderGroup = findViewById(R.id.vGenderGroup);
        txt_referid = findViewById(R.id.txt_referid);
        vReferrerCoupon = findViewById(R.id.vReferrerCoupon);
        TextView textView =  findViewById(R.id.terms_and_cond);
        // The span below covers characters 11 through 28 of this string, so the string resource
        // must be at least 29 characters long or setSpan throws.
        SpannableString ss = new SpannableString(getString(R.string.termscondtion));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the terms document from the API base URL in the in-app PDF viewer instead
                // of a browser.
                String url = WebAPIConstants.getBaseUrl() + "/userapi/download/team-and-conditions";
                Intent intent = new Intent(getContext(), PdfActivity.class);
                    intent.putExtra("URL_PDF", url);
                    intent.putExtra("TITLE", "Terms & Conditions");
                getContext().startActivity(intent);

            }

            // Draws the clickable part underlined in the accent colour so it reads as a link.
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

        };
        ss.setSpan(clickableSpan, 11, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the press flash.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        termsCheck = findViewById(R.id.check_box);
        termsCheck.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View v) {
            if (checkFlag) {
                termsCheck.setImageResource(R.drawable.checkbox_unchecked);
                checkFlag=false;
            } else

            {
                termsCheck.setImageResource(R.drawable.checkbox_checked);
                checkFlag = true;
            }
        }
        }); vRegister = (TextView) findViewById(R.id.email_reg_button);
        // The button is disabled before validating; every failure branch in register() and every
        // register reply in onApiResult re-enables it.
        vRegister.setOnClickListener( view -> {
                Utility.disableDoubleClick(view);
                enableRegistrationButton(false);
                register();
        });
        vReferrerCoupon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                    // Treats a hardware Enter key the same as the IME Done action, so submitting
                    // from the last field runs the same validation as the button.
                    boolean enterKeyReleased = (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER));
                    if (actionId == EditorInfo.IME_ACTION_DONE || enterKeyReleased)
                    {
                        register();
                        return true;
                    }
                }catch (Exception e){}
                // Returning false for other actions lets the default editor handling proceed.
                return false;
            }
        });


        if (getIntent().getExtras() != null) {
            try {
                // The "USER_NAME" extra is put into the mobile field, while the display name comes
                // from the "NAME" extra.
                String userName = getIntent().getStringExtra("USER_NAME");
                String userNmae = getIntent().getStringExtra("NAME");
                String email = getIntent().getStringExtra("EMAIL");
                sourceid = getIntent().getStringExtra("sourceId");
                sourcetype = getIntent().getStringExtra("source");
                screen = getIntent().getStringExtra("screen");
                vMobile.setText(userName);
                vName.setText(userNmae);
                vEmail.setText(email);
            } catch (Exception e) {
            }
        }
        // Starts the asynchronous location chain; the screen stays usable while it runs.
        initLocation();
        String referrer=App.getInstance().getReferrer();

        // Pre-fills the referral field with the app-wide referrer; register() still falls back to
        // it if the user clears the field.
        vReferrerCoupon.setText(referrer);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending one-shot request and timeout so the listener and delayed runnable do
        // not outlive the activity.
        stopLocationUpdate();
    }


    /**
     * Prefers the "+referrer" value found in the JSON string under "branch_data" in the launch
     * intent's extras. Any exception during that lookup, a missing bundle, an empty value or the
     * literal text "null" makes it fall back to DeepLink.processInstallSource with the same launch
     * intent.
     */
    private void processInstallSource() {
        if( Core.getAppLaunchIntent() != null) {
            try {
            Bundle bundle = Core.getAppLaunchIntent().getExtras();
            if (null != bundle) {
                String branchData = bundle.getString("branch_data");
                JSONObject object = new JSONObject(branchData);
                String source = object.optString("+referrer");
                // Example: a "+referrer" of "null" is rejected here, so the deep-link handler
                // decides the source instead.
                if(!TextUtils.isEmpty(source) && !"null".equalsIgnoreCase(source)) {
                    App.getInstance().setInstallSource(source);
                    return;
                }
            }
            }catch (Exception e){
            }
        }
        DeepLink.processInstallSource(this, Core.getAppLaunchIntent());
    }

    /**
     * Checks run in this order and stop at the first failure: name, mobile, terms accepted, then
     * email. The email is checked only when non-empty, so a blank email is sent as "". Each
     * failure re-enables the button and shows a toast; success shows the loader and posts the
     * request, whose reply arrives in onApiResult.
     */
    private void register() {
        if (!Utility.isValidName(vName.getText().toString())) {
            enableRegistrationButton(true);
            Dialogs.showToast(getContext(), "Invalid Name!");
        } else if (!Utility.isValidMobile(vMobile.getText().toString())) {
            enableRegistrationButton(true);
            Dialogs.showToast(getContext(), "Invalid Mobile Number!");
        } else if(!checkFlag){
        enableRegistrationButton(true);
        Dialogs.showToast(getContext(), getString(R.string.message_termscondtion));
    }
        else if (!TextUtils.isEmpty(vEmail.getText().toString()) && !Utility.isValidEmail(vEmail.getText().toString())) {
            enableRegistrationButton(true);
            Dialogs.showToast(getContext(), "Invalid Email!");
        } else {
            HashMap<String, Object> params = ApiHelper.getBasicParams(this);
            // The stored "REGID" preference is sent under the userAgent key, with an empty string
            // when nothing is stored.
            params.put("userAgent", PreferenceHandler.readString(this, "REGID", ""));
            params.put("nickName", vName.getText().toString().trim());
            params.put("mobile", vMobile.getText().toString().trim());
            params.put("email", vEmail.getText().toString().trim());
            int selectedId = vGenderGroup.getCheckedRadioButtonId();
            // Any selection other than the female button, including no selection (-1), is sent as
            // "Male".
            String gender = (selectedId == R.id.vFemale) ? "Female" : "Male";
             params.put("gender", gender);
             String coupon=vReferrerCoupon.getText().toString();
             // Example: with an empty coupon field and an app referrer of "ABC", referCode is
             // "ABC"; a typed "XYZ" is sent as-is without trimming.
             params.put("referCode",TextUtils.isEmpty(coupon)?App.getInstance().getReferrer():coupon);
            params.put("spReferCode", App.getInstance().getSpReferCode());
            params.put("install_source", App.getInstance().getInstallSource());
            // Nests the address map built from the repository plus the location written by the
            // listener, so it contains the geocoded address only if a fix arrived before submit.
            params.put("addressRequest", getAddressParams());
            if (sourceid!=null){
                params.put("source_id",sourceid);
            }
            if (sourcetype!=null){
                params.put("source",sourcetype);
            }
            showLoader(true);
            callApiByPost("/userapi/register", params);

        }
    }

    /**
     * Starts from the repository's address map and overwrites the address fields. The address uses
     * the stored "location", or "landmark" when location is empty, and address1 is always blank.
     */
    private HashMap<String, Object> getAddressParams() {
        HashMap<String, Object> params = AddressRepository.getAddressParams();
        String address = PreferenceHandler.readString(this, "location", "");
        String landmark = PreferenceHandler.readString(this, "landmark", "");
        // Example: location "" and landmark "Main Rd" gives address "Main Rd"; since the listener
        // writes both keys with the same text, they usually match.
        address = TextUtils.isEmpty(address)?landmark:address;
        params.put("address", address);
        params.put("address1", "");
        params.put("landmark", landmark);
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an "appointment" screen forwards OK or CANCELED to its caller and closes; for other
        // screens the result is ignored.
        if (requestCode == APPOINTMENT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty(screen) && screen.equalsIgnoreCase("appointment")) {
                    setResult(RESULT_OK);
                    finish();
                }

            } else if (resultCode == RESULT_CANCELED) {
                if (!TextUtils.isEmpty(screen) && screen.equalsIgnoreCase("appointment")) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        }
        else if (requestCode == REQUEST_CHECK_SETTINGS)
        {
            if (resultCode == Activity.RESULT_OK) {
                startLocationUpdate();
            }
            else {
                finish();
            }
        }
    }

    @Override
    public void onApiResult(String responseUrl, String response, String requestType, Object code) {
        super.onApiResult(responseUrl, response, requestType, code);
        // Only the register endpoint is handled here; the button and loader are reset before
        // parsing so they recover even if parsing throws.
        if (responseUrl.equalsIgnoreCase("/userapi/register")) {
            enableRegistrationButton(true);
            showLoader(false);
            try {
                if(!TextUtils.isEmpty(response)){
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    String statusCode = object.optString("status_code");
                    String message = object.optString("message");
                    // The "status" text decides success; "status_code" is checked only when status
                    // is not "success".
                    if (status.equalsIgnoreCase("success")) {
                        JSONObject jObj = object.getJSONObject("object");
                        // optInt gives 0 when "user_id" is missing, so the stored id becomes "0"
                        // rather than empty.
                        int userId = jObj.optInt("user_id");
                        String userName =  jObj.optString("name");
                        String strUserId = "";
                        try {
                            strUserId = String.valueOf(userId);
                        } catch (NumberFormatException e) {
                        }

                        // Sets the shared User singleton before the OTP screen opens, so later
                        // screens can read the name and id.
                        User.getInstance().setName(userName);
                        User.getInstance().setId(strUserId);

                        // The analytics map re-reads mobile, referral and gender from the form, so
                        // it reflects the field contents at reply time.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("User Id", strUserId);
                        map.put("User Name", userName);
                        map.put("Mobile", vMobile.getText().toString());
                        map.put("Refer", vReferrerCoupon.getText().toString());
                        int selectedId = vGenderGroup.getCheckedRadioButtonId();
                        String gender = (selectedId == R.id.vFemale) ? "Female" : "Male";
                        map.put("Gender", gender);
                        map.put("Hub Id", App.getInstance().getHubId());
                        map.put("Hub Name", App.getInstance().getHubName());
                        map.put("View Type", "Screen");
                        Analytics.getInstance().trackRegistrationCompleted(map);

                        proceedToOtpScreen();

                    } else if(statusCode.equalsIgnoreCase("400")) {
                        Utility.getAppDialog(getContext(), message).show();
                        vMobile.requestFocus();
                    } else if(statusCode.equalsIgnoreCase("404")) {
                        Utility.getAppDialog(getContext(), message).show();
                        vMobile.requestFocus();
                    }else if(statusCode.equalsIgnoreCase("300")) {
                        // Code 300 shows a generic localized error instead of the server message.
                        String error = getResources().getString(R.string.something_went_wrong);
                        Utility.getAppDialog(getContext(), error).show();
                    }else {
                        Utility.getAppDialog(getContext(), message).show();
                    }
                }else Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            } catch (Exception e) {
            }
        }
    }


    private void proceedToOtpScreen() {
        // Sets the static sign-up flag before navigating so the OTP flow can tell this is a
        // registration rather than a plain login.
        SignUp.REGISTRATION_IN_PROGRESS = true;
        Intent intent = new Intent(this, VerifyOTPActivity.class);
        intent.putExtra("SOURCE", "login");
        // Example: screen "appointment" is forwarded unchanged, while null, "" or "logout" become
        // "home".
        if (!TextUtils.isEmpty(screen)&& !("logout").equalsIgnoreCase(screen)) {
            intent.putExtra("screen", TextUtils.isEmpty(screen)?"":screen);
        } else {
            intent.putExtra("screen", "home");
        }
        intent.putExtra("USER_NAME", vMobile.getText().toString());
        // Fixed value passed to the OTP screen under "messagehash".
        intent.putExtra("messagehash", "WMmp67Ou74K");
        startActivity(intent);
        // Finishing removes registration from the back stack, so back from the OTP screen does not
        // return here.
        finish();
    }

    /**
     * Sets both enabled and clickable so the view stops reacting to taps while a request is in
     * flight.
     */
    private void enableRegistrationButton(boolean enable) {
        vRegister.setEnabled(enable);
        vRegister.setClickable(enable);
    }
    @Override
    public void onBackPressed() {

        // In the appointment flow, back reports RESULT_OK to the caller rather than the default
        // cancel.
        if (!TextUtils.isEmpty(screen) && screen.equalsIgnoreCase("appointment")) {
            setResult(RESULT_OK);
            finish();

        } else {
            super.onBackPressed();
        }
    }
    @SuppressLint("RestrictedApi")
    private void createLocationRequestForOneTime() {

        // Configures a single balanced-power fix: one update, expiring after 60000 ms, with the
        // 2000/1000 ms intervals applying only until that first fix.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(2000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setExpirationDuration(1000 * 60);
        locationRequest.setNumUpdates(1);
    }

    /**
     * Requires locationRequest to exist and at least one of fine or coarse permission; otherwise
     * it silently returns without showing the loader.
     */
    private void startLocationUpdate() {
        if (locationRequest != null) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            showLoader(true);
            // The one-shot request expires after 60 seconds without calling the listener, so the
            // loader is hidden at that point as well.
            vRegister.removeCallbacks(locationTimeout);
            // The 60000 ms delay matches the request's expiration duration in
            // createLocationRequestForOneTime; change both together.
            vRegister.postDelayed(locationTimeout, 1000 * 60);
            try {
                // Throws IllegalStateException if the client is not connected, in which case the
                // timeout and loader are undone at once.
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
            } catch (IllegalStateException exception) {
                vRegister.removeCallbacks(locationTimeout);
                showLoader(false);
            }
        }

    }

    /**
     * Posted on the register button's message queue so it can be cancelled with removeCallbacks
     * from any of the stop paths.
     */
    private final Runnable locationTimeout = () -> showLoader(false);

    /**
     * Also called from the listener after the first fix and from onDestroy. If the client was
     * never built, the null reference raises a NullPointerException, which is caught, as are
     * errors from an unconnected client.
     */
    private void stopLocationUpdate() {
        try {
            vRegister.removeCallbacks(locationTimeout);
            showLoader(false);
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
            googleApiClient.disconnect();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }catch (IllegalStateException illegalStateException){
            illegalStateException.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Must run after createLocationRequestForOneTime because it adds the current locationRequest;
     * setAlwaysShow asks the resolution dialog to appear even when settings look nearly
     * sufficient.
     */
    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        locationSettingsRequest = builder.build();
    }
    private void checkLocationSettings() {
        // Called only from onConnected, so the client is connected when the settings are checked.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsRequest);
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                final LocationSettingsStates state = locationSettingsResult.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // Settings already satisfy the request, so the fix is requested directly
                        // without a dialog.
                        startLocationUpdate();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        try {
                            // Shows the system dialog; its outcome comes back to onActivityResult
                            // under REQUEST_CHECK_SETTINGS.
                            status.startResolutionForResult(RegistrationActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                            finish();
                        }

                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // The device cannot meet the settings, so the registration screen is
                        // closed just as when the user declines the dialog.
                        finish();
                        break;
                }
            }
        });
    }
    /**
     * The connection callback drives the rest of the chain: a successful connect triggers
     * checkLocationSettings, and suspension or failure only reaches showOkDialog.
     */
    private synchronized void buildGoogleApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);

        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {

                checkLocationSettings();

            }

            @Override
            public void onConnectionSuspended(int i) {
                showOkDialog("Location connection suspended");
            }
        }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                showOkDialog(connectionResult.getErrorMessage() + "");
            }
        });
        builder.addApi(LocationServices.API);
        googleApiClient = builder.build();
    }

    /**
     * Handles the single fix. It first stops updates and disconnects, then reverse-geocodes the
     * coordinates asynchronously and writes the results to preferences for getAddressParams and
     * other screens.
     */
    private final LocationListener locationListener = location -> {
        stopLocationUpdate();
        GeoCodeUtils.getInstance(address -> {
            String resulfstr = "";
            String city = "";
            String state = "";
            String pincode = "";
            try {
                String lat = "" + address.getGeometry().getLocation().getLat();
                String lng = "" + address.getGeometry().getLocation().getLng();
                String formatted_address = "" + address.getFormatted_address();
                String placeid = "" + address.getPlace_id();
                PreferenceHandler.writeString(getContext(), "lat", lat);
                PreferenceHandler.writeString(getContext(), "lng", lng);
                PreferenceHandler.writeString(getContext(), "location", formatted_address);
                // The same formatted address is stored as both location and landmark.
                PreferenceHandler.writeString(getContext(), "landmark", formatted_address);
                PreferenceHandler.writeString(getContext(), "PLACE_ID", placeid);

                List<GeoCodedAddress.ResultsBean.AddressComponentsBean> results = address.getAddress_components();
                // For each component the first matching type wins: locality gives city,
                // administrative_area_level_1 gives state, postal_code gives pincode. A later
                // match overwrites an earlier one, and missing types stay "".
                for (GeoCodedAddress.ResultsBean.AddressComponentsBean addressItem : results) {
                    List<String> typesAddres = addressItem.getTypes();
                    if (typesAddres.contains("locality")) {
                        city = addressItem.getLong_name();
                    } else if (typesAddres.contains("administrative_area_level_1")) {
                        state = addressItem.getLong_name();
                    } else if (typesAddres.contains("postal_code")) {
                        pincode = addressItem.getLong_name();
                    }
                }

                // Each value is written under two key sets ("loc_*"/"postalcode" and
                // "city"/"state"/"pincode"), so readers of either key set see the same result.
                PreferenceHandler.writeString(getContext(), "loc_city", city);
                PreferenceHandler.writeString(getContext(), "loc_state", state);
                PreferenceHandler.writeString(getContext(), "postalcode", pincode);

                PreferenceHandler.writeString(getContext(), "city", city);
                PreferenceHandler.writeString(getContext(), "state", state);
                PreferenceHandler.writeString(getContext(), "pincode", pincode);
            }catch (Exception e){
                // Any exception inside the geocode callback, e.g. a missing geometry, is logged,
                // and preferences written before that point remain.
                Log.exception(e);
            }
        }).reverseGeoCode(location.getLatitude(), location.getLongitude());
    };

    private void showOkDialog(String message) {
    }


    /**
     * With neither fine nor coarse permission, it asks for fine and waits for
     * onRequestPermissionsResult; with either one already granted, it starts the settings chain at
     * once.
     */
    private void initLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);

        } else {

            initLocationSettings();

        }
    }

    /**
     * The order is required: the client must exist before connect, and the location request must
     * exist before the settings request that embeds it; connect then leads to onConnected.
     */
    private void initLocationSettings() {
        buildGoogleApiClient();
        createLocationRequestForOneTime();
        buildLocationSettingsRequest();
        googleApiClient.connect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // Only the first result is checked because a single permission was requested; an
                // empty array, as when the prompt is interrupted, counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    initLocationSettings();

                } else {
                    // permission denied
                    showOkDialog("You must give access for location services to proceed !");
                }
                // Other request codes fall through to the superclass handling only.
                return;
            }
        }
    }



}
