/* Stand-in for the push SDK's click tracker: a tapped notification (or button) lands here; the click is logged (LogNotificationClickTask), an in-app the push names is shown, and the app's listener redirects. */
package com.moengage.pushbase.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.moengage.pushbase.MoEPushHelper;
import com.moengage.pushbase.model.action.NavigationAction;

import org.json.JSONObject;

import app.push.task.LogNotificationClickTask;
import executor.TaskQueue;
import logger.Logger;
import moengage.core.MoEDispatcher;

public class PushTracker extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        Bundle redirect = new Bundle(extras);
        TaskQueue.getInstance().addTask(new LogNotificationClickTask(getApplicationContext(), getIntent()));
        try {
            String actions = redirect.getString("moe_action");
            if (actions != null) {
                JSONObject action = new JSONObject(actions).getJSONArray("actions").getJSONObject(0);
                if ("navigate".equals(action.optString("name"))) {
                    redirect.putParcelable("moe_navAction",
                            new NavigationAction("navigate", action.optString("type", "deepLink"), action.optString("value")));
                    redirect.putBoolean("moe_isDefaultAction", false);
                }
            }
        } catch (Exception e) {
            Logger.error("PushTracker onCreate() : ", e);
        }
        int notificationId = redirect.getInt("MOE_NOTIFICATION_ID", -1);
        if (notificationId != -1) NotificationManagerCompat.from(this).cancel(notificationId);
        MoEDispatcher.getInstance(getApplicationContext()).showInAppFromPush2(redirect);
        MoEPushHelper.getInstance().getMessageListener().onHandleRedirection(this, redirect);
        finish();
    }
}
