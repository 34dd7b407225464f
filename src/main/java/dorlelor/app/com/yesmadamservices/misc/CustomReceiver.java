/*
 * Forwards each received broadcast to ReferralIntentService under a wake lock and then, for Google
 * Play install-referrer broadcasts, saves a non-empty referrer extra to preferences. Forwarding
 * and saving are independent. If starting the service fails, the referrer is still saved.
 */
package dorlelor.app.com.yesmadamservices.misc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.facebook.GraphRequest;

import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

public class CustomReceiver extends WakefulBroadcastReceiver {

    // extra key holding the install referrer
    public static final String REFERRER = "referrer";

    // action of Google Play intent
    public static final String INSTALL_REFERRER_ACTION =
            "com.android.vending.INSTALL_REFERRER";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // setComponent changes the received intent itself into an explicit one for
            // ReferralIntentService. The same intent object is read below, and its action and
            // extras are unchanged.
            ComponentName comp = new ComponentName(context.getPackageName(), ReferralIntentService.class.getName());
            Log.i("FreeB", "refferal = s" + intent.getStringExtra("referrer"));

            // WakefulBroadcastReceiver holds a wake lock from this call until
            // completeWakefulIntent is called for this intent.
            startWakefulService(context, (intent.setComponent(comp)));
        }catch (Exception e){
            e.printStackTrace();
        }
        String action = intent.getAction();

        String logTag = GraphRequest.TAG;
        Log.d(logTag, "LaunchReceiver.onReceive");

        // TextUtils.isEmpty covers a null action. Only the Play INSTALL_REFERRER action gets past
        // this check.
        if (!TextUtils.isEmpty(action)
                && INSTALL_REFERRER_ACTION.equals(action)) {

            Log.d(logTag, String.format("LaunchReceiver.onReceive action=%s", action));

            Bundle extras = intent.getExtras();

            if (extras != null) {

                String referrer = extras.getString(REFERRER);
                if (!TextUtils.isEmpty(referrer)) {
                    Log.d(logTag, String.format("LaunchReceiver.onReceive referrer=%s", referrer));

                    // Save the referrer to preferences.
                    PreferenceHandler.writeString(context,REFERRER, referrer);
                }
            }
        }
    }
}
