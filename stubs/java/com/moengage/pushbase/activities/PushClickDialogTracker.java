/* Stand-in for the push SDK's "remind me later" tracker: the click is logged and the push is shown again after the hours its button names (1 by default). */
package com.moengage.pushbase.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.moengage.pushbase.MoEPushReceiver;

import org.json.JSONObject;

import app.push.task.LogNotificationClickTask;
import executor.TaskQueue;
import utils.GeneralUtils;

public class PushClickDialogTracker extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        Bundle again = new Bundle(extras);
        TaskQueue.getInstance().addTask(new LogNotificationClickTask(getApplicationContext(), getIntent()));
        int hours = 1;
        try {
            hours = new JSONObject(again.getString("moe_action", "{}")).getJSONArray("actions").getJSONObject(0).optInt("value", 1);
        } catch (Exception ignored) {
            // no hours given: one hour
        }
        int notificationId = again.getInt("MOE_NOTIFICATION_ID", 0);
        again.remove("moe_action");
        again.remove("moe_action_id");
        again.putBoolean("moe_re_notify", true);
        Intent intent = new Intent(this, MoEPushReceiver.class).setAction("MOE_ACTION_SHOW_NOTIFICATION").putExtras(again);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + hours * 3600000L,
                GeneralUtils.getBroadcastPendingIntent(this, notificationId, intent));
        NotificationManagerCompat.from(this).cancel(notificationId);
        finish();
    }
}
