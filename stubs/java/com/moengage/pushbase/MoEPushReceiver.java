/* Stand-in for the push SDK's push receiver: removes a notification when its time is up, and shows again a notification the user asked to be reminded of. */
package com.moengage.pushbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

public class MoEPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("MOE_ACTION_NOTIFICATION_AUTO_DISMISS".equals(intent.getAction())) {
            NotificationManagerCompat.from(context).cancel(intent.getIntExtra("MOE_ACTION_NOTIFICATION_AUTO_DISMISS", -1));
        } else if ("MOE_ACTION_SHOW_NOTIFICATION".equals(intent.getAction()) && intent.getExtras() != null) {
            MoEPushHelper.getInstance().handlePushPayload(context, intent.getExtras());
        }
    }
}
