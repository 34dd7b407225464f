/* Stand-in for the push SDK's push worker: when the user clears a notification, the files kept for its campaign go (NotificationUtils.deleteImagesIfRequired). */
package com.moengage.pushbase.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push.notification.NotificationUtils;

public class MoEPushWorker extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ACTION_NOTIFICATION_CLEARED".equals(intent.getAction()) && intent.getExtras() != null) {
            NotificationUtils.deleteImagesIfRequired(context, intent.getExtras());
        }
    }
}
