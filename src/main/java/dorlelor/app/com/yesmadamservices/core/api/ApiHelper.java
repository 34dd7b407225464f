/*
 * Builds the shared parameter map sent with API requests and decides how HTTP errors are handled.
 * The two getBasicParams methods fill the same keys from build info, the telephony and network
 * helpers in Utility, values saved through PreferenceHandler, and the App, User and analytics
 * singletons. The no-argument form reads through Core's application context and the other through
 * the caller's context. An instance keeps a Context for proceedOnError, which on a 401 logs out at
 * once, or outside production first shows a dialog whose OK button logs out.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.analytics.AppsFlyer;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class ApiHelper {
    /**
     * Context used to build the 401 dialog and to launch the login screen from logout.
     */
    private final Context mContext;

    public ApiHelper(Context context) {
        mContext = context;

    }

    private Map<String, String> checkParams(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }
        return params;
    }

    /****************************************************************
     * Builds the common parameters sent with API requests.
     *
     * @return basic params.
     */
    public static HashMap<String, Object> getBasicParams() {
        // Keys are put in order, so a later put of the same key replaces an earlier one: latitude
        // and longitude start as "0" and are replaced below by the saved lat and lng (empty when
        // unsaved), and address first takes the saved location and then the saved address.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("deviceId", Utility.getDeviceId(getContext()));
        hashMap.put("deviceOS", "Android" + Build.VERSION.RELEASE);
        hashMap.put("isMobileApp", "true");
        hashMap.put("appVersion", Utility.getVersionCode(getContext()));
        hashMap.put("handsetModel", Build.MODEL);
        hashMap.put("deviceManufacturer", Build.MANUFACTURER);

        hashMap.put("lac", Utility.getLAC(getContext()));
        hashMap.put("mcc", Utility.getMCC(getContext()));
        hashMap.put("mnc", Utility.getMNC(getContext()));
        hashMap.put("cellId", Utility.getCellID(getContext()));
        hashMap.put("ip", Utility.getLocalIpAddress());

        // userAgent is the http.agent system property and may be null, which HashMap accepts as a
        // value.
        hashMap.put("userAgent", System.getProperty("http.agent"));
        hashMap.put("latitude", "0");
        hashMap.put("longitude", "0");
        // sellerId defaults to an empty string here, while the userid, userId and user_id copies
        // below read the same preference with a default of "0".
        hashMap.put("sellerId", PreferenceHandler.readString(getContext(), "sellerId", ""));

        // Only a stored language equal to "in", ignoring case, maps to locale "bh"; any other
        // value sends "en", including the "en" default when nothing is saved. For example, "IN"
        // gives "bh" and "hi" gives "en".
        String selectLanguage = PreferenceHandler.readString(getContext(), "selectedLanguage", "en");
        if (selectLanguage.equalsIgnoreCase("in")) {
            hashMap.put("locale", "bh");
        } else {
            hashMap.put("locale", "en");
        }

        // The zone id and raw offset are sent as strings. The raw offset is in milliseconds and
        // leaves out daylight saving, so a zone five and a half hours ahead of UTC gives
        // "19800000". A NullPointerException makes both values empty strings.
        try {
            hashMap.put("timeZone", TimeZone.getDefault().getID() + "");
            hashMap.put("timeZoneOffset", TimeZone.getDefault().getRawOffset() + "");
        } catch (NullPointerException e) {
            hashMap.put("timeZone", "");
            hashMap.put("timeZoneOffset", "");
        }

        hashMap.put("name", PreferenceHandler.readString(getContext(), "sellerName", "0"));
        hashMap.put("mobile", Utility.getMobileNo(getContext()));
        hashMap.put("token", PreferenceHandler.readString(getContext(), "token", ""));

        // The same seller id is sent under three spellings of the user id key.
        hashMap.put("userid", PreferenceHandler.readString(getContext(), "sellerId", "0"));
        hashMap.put("userId", PreferenceHandler.readString(getContext(), "sellerId", "0"));
        hashMap.put("user_id", PreferenceHandler.readString(getContext(), "sellerId", "0"));

        hashMap.put("address", PreferenceHandler.readString(getContext(), "location", ""));
        hashMap.put("address1", PreferenceHandler.readString(getContext(), "landmark", ""));
        // The saved boolean is sent as the text "true" or "false", and is false when unset.
        hashMap.put("is_savedaddress", String.valueOf(PreferenceHandler.readBoolean(getContext(), "isSavedAddress", false)));
        hashMap.put("address", PreferenceHandler.readString(getContext(), "address", ""));
        hashMap.put("addressid", PreferenceHandler.readString(getContext(), "addressId", ""));
        hashMap.put("city", PreferenceHandler.readString(getContext(), "loc_city", ""));
        hashMap.put("state", PreferenceHandler.readString(getContext(), "loc_state", ""));
        hashMap.put("country", "India");
        hashMap.put("landmark", PreferenceHandler.readString(getContext(), "landmark", ""));

        hashMap.put("latitude", PreferenceHandler.readString(getContext(), "lat", ""));
        hashMap.put("longitude", PreferenceHandler.readString(getContext(), "lng", ""));
        // pincode falls back to "0", unlike the other saved address fields, which fall back to
        // empty strings.
        hashMap.put("pincode", PreferenceHandler.readString(getContext(), "pincode", "0"));

        // The saved hub_id is copied under four key spellings, all empty when none is saved.
        hashMap.put("hubid", PreferenceHandler.readString(getContext(), "hub_id", ""));
        hashMap.put("x_hubid", PreferenceHandler.readString(getContext(), "hub_id", ""));
        hashMap.put("x-hubid", PreferenceHandler.readString(getContext(), "hub_id", ""));
        hashMap.put("hubId", PreferenceHandler.readString(getContext(), "hub_id", ""));

        hashMap.put("source", "Android");
        hashMap.put("platform", "Android");
        hashMap.put("advertising_id_google", App.getInstance().getGoogleAdvertisingId());
        hashMap.put("advertising_id_facebook", App.getInstance().getFacebookAdvertisingId());
        hashMap.put("gender", User.getInstance().getGender());
        // json holds whatever object getAnalyticsParams returns, unconverted, so the map's values
        // are not limited to strings.
        hashMap.put("json", App.getInstance().getAnalyticsParams());
        hashMap.put("appsflyer_uid", AppsFlyer.getUid());

        return hashMap;
    }

    /****************************************************************
     * Builds the common parameters sent with API requests.
     *
     * @return basic params.
     */
    public static HashMap<String, Object> getBasicParams(Context context) {
        // Fills the same keys, in the same order and with the same defaults, as the no-argument
        // form, so both must be changed together; here every context-dependent read uses the
        // caller's context instead of Core's.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("deviceId", Utility.getDeviceId(context));
        hashMap.put("deviceOS", "Android" + Build.VERSION.RELEASE);
        hashMap.put("isMobileApp", "true");
        hashMap.put("appVersion", Utility.getVersionCode(context));
        hashMap.put("handsetModel", Build.MODEL);
        hashMap.put("deviceManufacturer", Build.MANUFACTURER);
        hashMap.put("lac", Utility.getLAC(context));
        hashMap.put("mcc", Utility.getMCC(context));

        hashMap.put("mnc", Utility.getMNC(context));
        hashMap.put("cellId", Utility.getCellID(context));
        hashMap.put("ip", Utility.getLocalIpAddress());

        hashMap.put("userAgent", System.getProperty("http.agent"));
        hashMap.put("latitude", "0");
        hashMap.put("longitude", "0");
        hashMap.put("sellerId", PreferenceHandler.readString(context, "sellerId", ""));

        String selectLanguage = PreferenceHandler.readString(context, "selectedLanguage", "en");
        if (selectLanguage.equalsIgnoreCase("in")) {
            hashMap.put("locale", "bh");
        } else {
            hashMap.put("locale", "en");
        }
        try {
            hashMap.put("timeZone", TimeZone.getDefault().getID() + "");
            hashMap.put("timeZoneOffset", TimeZone.getDefault().getRawOffset() + "");
        } catch (NullPointerException e) {
            hashMap.put("timeZone", "");
            hashMap.put("timeZoneOffset", "");
        }

        hashMap.put("name", PreferenceHandler.readString(context, "sellerName", "0"));
        hashMap.put("mobile", Utility.getMobileNo(context));
        hashMap.put("token", PreferenceHandler.readString(context, "token", ""));

        hashMap.put("userid", PreferenceHandler.readString(context, "sellerId", "0"));
        hashMap.put("userId", PreferenceHandler.readString(context, "sellerId", "0"));
        hashMap.put("user_id", PreferenceHandler.readString(context, "sellerId", "0"));

        hashMap.put("address", PreferenceHandler.readString(context, "location", ""));
        hashMap.put("address1", PreferenceHandler.readString(context, "landmark", ""));
        hashMap.put("is_savedaddress", String.valueOf(PreferenceHandler.readBoolean(context, "isSavedAddress", false)));
        hashMap.put("address", PreferenceHandler.readString(context, "address", ""));
        hashMap.put("addressid", PreferenceHandler.readString(context, "addressId", ""));
        hashMap.put("city", PreferenceHandler.readString(context, "loc_city", ""));
        hashMap.put("state", PreferenceHandler.readString(context, "loc_state", ""));
        hashMap.put("country", "India");
        hashMap.put("landmark", PreferenceHandler.readString(context, "landmark", ""));
        hashMap.put("latitude", PreferenceHandler.readString(context, "lat", ""));
        hashMap.put("longitude", PreferenceHandler.readString(context, "lng", ""));
        hashMap.put("pincode", PreferenceHandler.readString(context, "pincode", "0"));

        hashMap.put("hubid", PreferenceHandler.readString(context, "hub_id", ""));
        hashMap.put("x_hubid", PreferenceHandler.readString(context, "hub_id", ""));
        hashMap.put("x-hubid", PreferenceHandler.readString(context, "hub_id", ""));
        hashMap.put("hubId", PreferenceHandler.readString(context, "hub_id", ""));

        hashMap.put("source", "Android");
        hashMap.put("platform", "Android");
        hashMap.put("advertising_id_google", App.getInstance().getGoogleAdvertisingId());
        hashMap.put("advertising_id_facebook", App.getInstance().getFacebookAdvertisingId());
        hashMap.put("gender", User.getInstance().getGender());
        hashMap.put("json", App.getInstance().getAnalyticsParams());
        hashMap.put("appsflyer_uid", AppsFlyer.getUid());

        return hashMap;
    }

    /**
     * Application context from Core, which lets the no-argument getBasicParams be called without a
     * Context.
     */
    private static Context getContext() {
        return Core.getAppContext();
    }

    private void log(int priority, String tag, String msg) {
        for (int i = 0; i <= msg.length() / 4200; i++) {
            int start = i * 4200;
            int end = (i + 1) * 4200;
            end = end > msg.length() ? msg.length() : end;
            Log.println(priority, tag, msg.substring(start, end));
        }
    }

    /**
     * Clears the session through Core.logout, then opens LoginActivity. FLAG_ACTIVITY_NEW_TASK
     * lets a non-Activity context start it, and FLAG_ACTIVITY_CLEAR_TASK removes the task's
     * existing activities so Back cannot return to screens opened before logout.
     */
    private void logout() {
        Core.logout();

        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Returns whether the caller should go on handling the error itself. Any status other than 401
     * returns true. A 401 returns false once logout starts or the dialog is shown, and true if
     * that step throws. For example, 500 gives true, and 401 in production logs out and gives
     * false.
     */
    public boolean proceedOnError(int statusCode, String message) {

        //401 - unauthorized
        if (statusCode == 401) {

            try {
                // Outside production, logout waits until OK is tapped so the message after "Error
                // 401_" stays visible; the method still returns false before the user taps.
                if (Core.isProduction()) {
                    logout();
                } else {
                    Utility.getAppDialog(mContext, "Error 401_" + message)
                            .setCallback(new AppDialog.Callback() {
                                @Override
                                public void onClickOk() {
                                    super.onClickOk();
                                    logout();
                                }
                            })
                            .show();
                }
            } catch (Exception e) {
                return true;
            }
            return false;
        }

        return true;
    }

}
