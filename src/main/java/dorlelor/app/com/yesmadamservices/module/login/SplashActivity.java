package dorlelor.app.com.yesmadamservices.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.analytics.moengage.MoEngageTracker;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;

/**
 * The launcher. It keeps the intent it was started with (a deep link or a notification's data),
 * which the home screen replays once it knows the user's hub; records a fresh install or an
 * update and the app's activation; then, after a moment, opens home for a logged-in user and the
 * login screen otherwise.
 */
public class SplashActivity extends AppCompatActivity {

    private static final long SPLASH_TIME = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProceed = this::proceed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Core.setAppLaunchIntent(getIntent());
        // The service cart saved in the database comes back into memory when the app starts.
        dorlelor.app.com.yesmadamservices.module.service.Cart.sync();
        try {
            trackLaunch();
        } catch (Exception e) {
            Log.exception(e);
        }
        mHandler.postDelayed(mProceed, SPLASH_TIME);
    }

    /**
     * The first launch marks a fresh install; a later launch with another version code marks an
     * update. The version now running is saved for the next launch.
     */
    private void trackLaunch() {
        App app = App.getInstance();
        long versionCode = app.getVersionCode();
        if (app.isFirstLaunch()) {
            MoEngageTracker.getInstance().setFreshInstall();
            app.setFirstLaunch(false);
        } else if (app.getSavedVersionCode() != versionCode) {
            MoEngageTracker.getInstance().setAppUpdated();
        }
        app.setVersionCode(versionCode);
        Analytics.getInstance().trackAppActivated();
    }

    private void proceed() {
        if (isFinishing()) return;
        Class<?> next = App.getInstance().isLoggedIn() ? HomeActivity.class : LoginActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mProceed);
        super.onDestroy();
    }
}
