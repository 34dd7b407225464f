package dorlelor.app.com.yesmadamservices.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import dorlelor.app.com.yesmadamservices.BuildConfig;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.analytics.moengage.MoEngageTracker;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

/**
 * The Application: holds the process-wide context, the build flavour checks, logout and the
 * launch intent that a deep link replays once the home screen knows its hub.
 */
public class Core extends Application {

    private static Core instance;
    private static Intent appLaunchIntent;

    public static Core getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    public static boolean isProduction() {
        return !BuildConfig.DEBUG && "release".equals(BuildConfig.BUILD_TYPE);
    }

    public static boolean isTestingLive() {
        return BuildConfig.IS_LIVE;
    }

    public static Intent getAppLaunchIntent() {
        return appLaunchIntent;
    }

    public static void setAppLaunchIntent(Intent intent) {
        appLaunchIntent = intent;
    }

    /**
     * Ends the session: tells the trackers, signs out of Facebook, clears the saved user, token
     * and hub (the numbers used before stay offered at login) and empties the local tables (cart,
     * addresses, notifications, services) off the main thread.
     */
    public static void logout() {
        Analytics.getInstance().trackLogOut();
        logoutFromFacebook();
        Context context = getAppContext();
        String savedMobiles = PreferenceHandler.readString(context, "KEY_SAVED_MOBILES", null);
        PreferenceHandler.clearAll(context);
        if (savedMobiles != null)
            PreferenceHandler.writeString(context, "KEY_SAVED_MOBILES", savedMobiles);
        App.getInstance().setAuthToken("");
        App.getInstance().setLoggedIn(false);
        new Thread(() -> AppDatabase.getDatabase(context).clearAllTables(), "clear-tables").start();
    }

    public static void logoutFromFacebook() {
        try {
            if (AccessToken.getCurrentAccessToken() != null)
                LoginManager.getInstance().logOut();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Called once a login is confirmed: the trackers learn who the user is.
     */
    public static void syncWithRemote() {
        Analytics.getInstance().identifyUser();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initFacebook();
        // the push SDK and the app's push listeners, also for a process started for a push
        MoEngageTracker.getInstance();
    }

    /**
     * The Facebook SDK (login button, app events) must be initialised before any screen uses it;
     * its app id is the facebook_app_id setting.
     */
    private void initFacebook() {
        try {
            FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
            FacebookSdk.sdkInitialize(getApplicationContext());
        } catch (Exception e) {
            Log.exception(e);
        }
    }
}
