/*
 * Keeps app settings and session values in the private SharedPreferences file "AppPreferences",
 * through one shared instance created on first use. Each getter reads a key with a fixed default.
 * Each setter writes through the one editor and commits at once, so the value is stored when the
 * call returns. Hub ID, login flag, address ID, landmark and the selected categories go through
 * PreferenceHandler instead. getBaseUrl and getVersionCode also consult Core and the package
 * manager.
 */
package dorlelor.app.com.yesmadamservices.core;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

public class App {

    /**
     * These are the key names in the preferences file, and renaming one leaves any value saved
     * under the old name unread.
     */
    private static final String CASH_KARO_STATUS = "CASH_KARO_STATUS";
    private static final String FETCH_ADDRESS_LOCALLY = "FETCH_ADDRESS_LOCALLY";
    private static final String KEY_ANALYTICS_PARAMS_JSON = "KEY_ANALYTICS_PARAMS_JSON";
    private static final String KEY_AUTH_TOKEN = "KEY_AUTH_TOKEN";
    private static final String KEY_BASE_URL = "KEY_BASE_URL";
    private static final String KEY_BUILD_TYPE = "KEY_BUILD_TYPE";
    private static final String KEY_COUPON_CAT_ID = "KEY_COUPON_CAT_ID";
    private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    private static final String KEY_FACEBOOK_ADVERTISING_ID = "KEY_FACEBOOK_ADVERTISING_ID";
    private static final String KEY_FIRST_LAUNCH = "KEY_FIRST_LAUNCH";
    private static final String KEY_GOOGLE_ADVERTISING_ID = "KEY_GOOGLE_ADVERTISING_ID";
    private static final String KEY_HUB_NAME = "KEY_HUB_NAME";
    private static final String KEY_INSTALL_SOURCE = "KEY_INSTALL_SOURCE";
    private static final String KEY_IS_LOGGED_IN = "KEY_IS_LOGGED_IN";
    private static final String KEY_LAST_NOTIFICATION_TIMESTAMP = "KEY_LAST_NOTIFICATION_TIMESTAMP";
    private static final String KEY_MEDIA_SOURCE = "KEY_MEDIA_SOURCE";
    private static final String KEY_PREF_TOKEN = "KEY_PREF_TOKEN";
    private static final String KEY_REFERRER = "KEY_REFERRER";
    private static final String KEY_SP_REFERRER = "KEY_SP_REFERRER";
    private static final String KEY_TUTORIAL_COMPLETED = "KEY_TUTORIAL_COMPLETED";
    private static final String KEY_VERSION_CODE = "KEY_VERSION_CODE";
    private static final String MIX_PANEL_DISTINCT_ID = "MIX_PANEL_DISTINCT_ID";
    private static final String PAY_TM_NUMBER = "PAY_TM_NUMBER";
    private static final String PRODUCTS_BANNER_URL = "PRODUCTS_BANNER_URL";
    private static final String PRODUCTS_STATUS = "PRODUCTS_STATUS";
    /**
     * Created on the first getInstance call and then returned by every later call.
     */
    private static App instance;
    /**
     * Created once in the constructor from sharedPreferences and reused by every setter.
     */
    private final SharedPreferences.Editor editor;
    private final SharedPreferences sharedPreferences;
    private boolean firstLaunch;
    private boolean productsEnabled;

    /**
     * Core must already hold an application context before the first getInstance call, and mode 0
     * is MODE_PRIVATE.
     */
    private App() {
        this.sharedPreferences = Core.getInstance().getApplicationContext()
                .getSharedPreferences("AppPreferences", 0);
        this.editor = this.sharedPreferences.edit();
    }

    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    /**
     * Removes every key in "AppPreferences", such as the auth token, the base URL override and the
     * saved version code, then commits. Afterwards the getters return their defaults, so
     * isFirstLaunch is true again.
     */
    public void clear() {
        this.editor.clear().commit();
    }

    /**
     * Defaults to true when the key was never written.
     */
    public boolean fetchAddressLocally() {
        return this.sharedPreferences.getBoolean(FETCH_ADDRESS_LOCALLY, true);
    }

    public String getAnalyticsParams() {
        return this.sharedPreferences.getString(KEY_ANALYTICS_PARAMS_JSON, "");
    }

    public String getAuthToken() {
        return this.sharedPreferences.getString(KEY_AUTH_TOKEN, "");
    }

    /**
     * In production the resource URL always wins, so setBaseUrl has no effect there. Otherwise a
     * stored override is returned, else the testing-live or staging resource. For example, with no
     * override and isTestingLive false, this returns the staging URL.
     */
    public String getBaseUrl() {
        Resources resources = Core.getAppContext().getResources();
        if (Core.isProduction()) {
            return resources.getString(R.string.BASE_URL_PRODUCTION);
        }
        return this.sharedPreferences.getString(KEY_BASE_URL, Core.isTestingLive() ? resources.getString(R.string.BASE_URL_PRODUCTION_TESTING) : resources.getString(R.string.BASE_URL_STAGING));
    }

    public String getBuildType() {
        return this.sharedPreferences.getString(KEY_BUILD_TYPE, "");
    }

    /**
     * Unlike most getters, this returns null rather than an empty string when unset. The same
     * holds for the device ID, the distinct ID and the products banner URL.
     */
    public String getCoupon() {
        return this.sharedPreferences.getString("coupon", null);
    }

    public String getCouponCatId() {
        return this.sharedPreferences.getString(KEY_COUPON_CAT_ID, "");
    }

    /**
     * Reads a key chosen by the caller from the same file, so a key equal to one of the constants
     * above reads that setting instead.
     */
    public String getEditedBaseUrl(String str) {
        return this.sharedPreferences.getString(str, "");
    }

    public String getFacebookAdvertisingId() {
        return this.sharedPreferences.getString(KEY_FACEBOOK_ADVERTISING_ID, "");
    }

    public String getGoogleAdvertisingId() {
        return this.sharedPreferences.getString(KEY_GOOGLE_ADVERTISING_ID, "");
    }

    /**
     * Stored through PreferenceHandler under "hub_id", while the hub name below lives in
     * sharedPreferences.
     */
    public String getHubId() {
        return PreferenceHandler.readString(Core.getAppContext(), "hub_id", "");
    }

    public String getHubName() {
        return this.sharedPreferences.getString(KEY_HUB_NAME, "");
    }

    public String getInstallSource() {
        return this.sharedPreferences.getString(KEY_INSTALL_SOURCE, "");
    }

    public String getKeyDeviceId() {
        return this.sharedPreferences.getString(KEY_DEVICE_ID, null);
    }

    /**
     * Returns 0 when no timestamp was stored.
     */
    public long getLastNotificationTimeStamp() {
        return this.sharedPreferences.getLong(KEY_LAST_NOTIFICATION_TIMESTAMP, 0);
    }

    public String getMediaSource() {
        return this.sharedPreferences.getString(KEY_MEDIA_SOURCE, "");
    }

    public String getMixPanelDistinctId() {
        return this.sharedPreferences.getString(MIX_PANEL_DISTINCT_ID, null);
    }

    public String getPayTmNumber() {
        return this.sharedPreferences.getString(PAY_TM_NUMBER, "");
    }

    public String getProductsBannerUrl() {
        return this.sharedPreferences.getString(PRODUCTS_BANNER_URL, null);
    }

    /**
     * A stored literal "null" in any letter case counts as absent, so both "NULL" and "null" give
     * "".
     */
    public String getReferrer() {
        String string = this.sharedPreferences.getString(KEY_REFERRER, "");
        return (string == null || "null".equalsIgnoreCase(string)) ? "" : string;
    }

    /**
     * Returns the version code last saved with setVersionCode, or 0 if none was saved. Compare
     * getVersionCode, which reads the installed package.
     */
    public long getSavedVersionCode() {
        return this.sharedPreferences.getLong(KEY_VERSION_CODE, 0);
    }

    public String getSelectedCategoryName() {
        return PreferenceHandler.readString(Core.getAppContext(), "SELECTED_SERVICE_CATEGORY", "");
    }

    public String getSelectedMainCategoryName() {
        return PreferenceHandler.readString(Core.getAppContext(), "SELECTED_MAIN_CATEGORY", "");
    }

    public String getSpReferCode() {
        String string = this.sharedPreferences.getString(KEY_SP_REFERRER, "");
        return (string == null || "null".equalsIgnoreCase(string)) ? "" : string;
    }

    public String getTrackingToken() {
        return this.sharedPreferences.getString(KEY_PREF_TOKEN, "");
    }

    /**
     * Reads versionCode from the installed package info. A missing package, or a null context or
     * package manager, is logged and yields 0, the same value as an unsaved version.
     */
    public long getVersionCode() {
        int i;
        try {
            i = Core.getAppContext().getPackageManager().getPackageInfo(Core.getAppContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.exception(e);
            return 0;
        } catch (NullPointerException e2) {
            Log.exception(e2);
            return 0;
        }
        return i;
    }

    public boolean isCashKaroEnabled() {
        return this.sharedPreferences.getBoolean(CASH_KARO_STATUS, false);
    }

    /**
     * True until setFirstLaunch(false) is called, and true again after clear.
     */
    public boolean isFirstLaunch() {
        return this.sharedPreferences.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    /**
     * Login state is the "isMobileDone" flag kept through PreferenceHandler, not a key in this
     * file.
     */
    public boolean isLoggedIn() {
        return PreferenceHandler.readBoolean(Core.getAppContext(), "isMobileDone", false);
    }

    public boolean isProductsEnabled() {
        return this.sharedPreferences.getBoolean(PRODUCTS_STATUS, false);
    }

    public boolean isTutorialCompleted() {
        return this.sharedPreferences.getBoolean(KEY_TUTORIAL_COMPLETED, false);
    }

    /**
     * commit writes synchronously on the calling thread and returns whether it succeeded. Here and
     * in every other setter that result is ignored.
     */
    public void saveDeviceId(String str) {
        this.editor.putString(KEY_DEVICE_ID, str).commit();
    }

    public void savePaytmNumber(String str) {
        this.editor.putString(PAY_TM_NUMBER, str).commit();
    }

    public void saveTrackingToken(String str) {
        this.editor.putString(KEY_PREF_TOKEN, str).commit();
    }

    /**
     * Writes the address ID through PreferenceHandler under "addressId", and this class has no
     * getter for it.
     */
    public void setAddressId(String str) {
        PreferenceHandler.writeString(Core.getAppContext(), "addressId", str);
    }

    public void setAnalyticsParams(String str) {
        this.editor.putString(KEY_ANALYTICS_PARAMS_JSON, str).commit();
    }

    public void setAuthToken(String str) {
        this.editor.putString(KEY_AUTH_TOKEN, str).commit();
    }

    /**
     * Stored, but getBaseUrl ignores it whenever Core.isProduction is true.
     */
    public void setBaseUrl(String str) {
        this.editor.putString(KEY_BASE_URL, str).commit();
    }

    public void setBuildType(String str) {
        this.editor.putString(KEY_BUILD_TYPE, str).commit();
    }

    public void setCashKaroEnabled(boolean z) {
        this.editor.putBoolean(CASH_KARO_STATUS, z).commit();
    }

    public void setCoupon(String str) {
        this.editor.putString("coupon", str).commit();
    }

    public void setCouponCatId(String str) {
        this.editor.putString(KEY_COUPON_CAT_ID, str).commit();
    }

    /**
     * Writes a key chosen by the caller, so pair it with getEditedBaseUrl using the same key
     * string.
     */
    public void setEditedBaseUrl(String str, String str2) {
        this.editor.putString(str, str2).commit();
    }

    public void setFacebookAdvertisingId(String str) {
        this.editor.putString(KEY_FACEBOOK_ADVERTISING_ID, str).commit();
    }

    public void setFetchAddressLocally(boolean z) {
        this.editor.putBoolean(FETCH_ADDRESS_LOCALLY, z).commit();
    }

    public void setFirstLaunch(boolean z) {
        this.editor.putBoolean(KEY_FIRST_LAUNCH, z).commit();
    }

    public void setGoogleAdvertisingId(String str) {
        this.editor.putString(KEY_GOOGLE_ADVERTISING_ID, str).commit();
    }

    public void setHubId(String str) {
        PreferenceHandler.writeString(Core.getAppContext(), "hub_id", str);
    }

    public void setHubName(String str) {
        this.editor.putString(KEY_HUB_NAME, str).commit();
    }

    public void setInstallSource(String str) {
        this.editor.putString(KEY_INSTALL_SOURCE, str).commit();
    }

    public void setLandmark(String str) {
        PreferenceHandler.writeString(Core.getAppContext(), "landmark", str);
    }

    public void setLastNotificationTimeStamp(long j) {
        this.editor.putLong(KEY_LAST_NOTIFICATION_TIMESTAMP, j).commit();
    }

    /**
     * Counterpart of isLoggedIn, writing the same "isMobileDone" flag through PreferenceHandler.
     */
    public void setLoggedIn(boolean z) {
        PreferenceHandler.writeBoolean(Core.getAppContext(), "isMobileDone", z);
    }

    public void setMediaSource(String str) {
        this.editor.putString(KEY_MEDIA_SOURCE, str).commit();
    }

    public void setMixPanelDistinctId(String str) {
        this.editor.putString(MIX_PANEL_DISTINCT_ID, str).commit();
    }

    public void setProductsBannerUrl(String str) {
        this.editor.putString(PRODUCTS_BANNER_URL, str).commit();
    }

    public void setProductsEnabled(boolean z) {
        this.editor.putBoolean(PRODUCTS_STATUS, z).commit();
    }

    /**
     * A value saved here as the text "null" reads back as "" from getReferrer, and setSpReferCode
     * behaves the same with getSpReferCode.
     */
    public void setReferrer(String str) {
        this.editor.putString(KEY_REFERRER, str).commit();
    }

    public void setSelectedCategoryName(String str) {
        PreferenceHandler.writeString(Core.getAppContext(), "SELECTED_SERVICE_CATEGORY", str);
    }

    public void setSelectedMainCategoryName(String str) {
        PreferenceHandler.writeString(Core.getAppContext(), "SELECTED_MAIN_CATEGORY", str);
    }

    public void setSpReferCode(String str) {
        this.editor.putString(KEY_SP_REFERRER, str).commit();
    }

    public void setTutorialCompleted(boolean z) {
        this.editor.putBoolean(KEY_TUTORIAL_COMPLETED, z).commit();
    }

    /**
     * Overwrites the value returned by getSavedVersionCode, without checking it against
     * getVersionCode.
     */
    public void setVersionCode(long j) {
        this.editor.putLong(KEY_VERSION_CODE, j).commit();
    }
}
