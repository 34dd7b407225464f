/* Stand-in for the push SDK's push message listener: the base the app extends. Its onMessageReceived hands the push to the project's push pieces (MessageParser, NotificationBuilder, TemplateBuilder, LogNotificationImpressionTask); the other methods are the app's hooks, with their default behaviour. */
package com.moengage.pushbase.push;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.moengage.core.SdkConfig;

import java.util.HashMap;
import java.util.Map;

import app.push.notification.NotificationBuilder;
import app.push.notification.NotificationUtils;
import app.push.task.LogNotificationImpressionTask;
import content.MetaData;
import executor.TaskQueue;
import logger.Logger;
import model.NotificationPayload;
import notification.NotificationHandler;
import parser.MessageParser;
import richpush.template.TemplateBuilder;

public class PushMessageListener {
    private static final int SINGLE_NOTIFICATION_ID = 17987;

    /**
     * Shows the push as a notification (unless it is silent, already received, or the app says
     * no), and logs its impression.
     */
    public final void onMessageReceived(Context context, Bundle payload) {
        NotificationPayload parsed = new MessageParser().parse(context, payload);
        if (parsed.campaignId.isEmpty()) {
            Logger.info("PushMessageListener onMessageReceived() : push without a campaign id");
            return;
        }
        if (!NotificationUtils.isReNotify(payload) && NotificationHandler.instance
                .getImpressionStore(context, SdkConfig.getConfig()).hasLoggedImpression(parsed.campaignId)) {
            Logger.info("PushMessageListener onMessageReceived() : campaign already received: " + parsed.campaignId);
            return;
        }
        if (!parsed.isSilent) {
            if (!isNotificationRequired(context, payload)) return;
            int notificationId = SdkConfig.getConfig().d.getMeta().isMultipleNotificationInDrawerEnabled()
                    ? parsed.campaignId.hashCode() : SINGLE_NOTIFICATION_ID;
            createDefaultChannel(context);
            Intent trackerIntent = NotificationUtils.buildTrackerIntent(context, payload, notificationId);
            NotificationBuilder notificationBuilder = new NotificationBuilder(context, parsed, notificationId, trackerIntent);
            NotificationCompat.Builder builder = notificationBuilder.build();
            if (parsed.bigPictureUrl != null) notificationBuilder.addBigPicture(builder);
            if (payload.containsKey("moe_rich_push")
                    && new TemplateBuilder().buildTemplate(context, new MetaData(parsed, builder, notificationId))) {
                // the template rewrote the default action in the payload: the tap carries it
                trackerIntent.putExtras(payload);
            }
            notificationBuilder.attachPendingIntents(builder);
            notificationBuilder.addAutoDismiss();
            NotificationManagerCompat.from(context).notify(notificationId, builder.build());
        }
        TaskQueue.getInstance().addTask(new LogNotificationImpressionTask(context, toMap(payload)));
        onNotificationReceived(context, payload);
    }

    /** The app may refuse to show a push; by default every push is shown. */
    public boolean isNotificationRequired(Context context, Bundle payload) {
        return true;
    }

    /** Told after a push was shown. */
    public void onNotificationReceived(Context context, Bundle payload) {
        Logger.verbose("PushMessageListener onNotificationReceived() : " + payload.getString("gcm_campaign_id"));
    }

    /** Told about a push that is not the SDK's. */
    public void onNonMoEngageMessageReceived(Context context, Bundle payload) {
        Logger.verbose("PushMessageListener onNonMoEngageMessageReceived() : " + payload.keySet());
    }

    /**
     * Opens what the tapped push points at: a web page, a named screen, or else the app.
     */
    public void onHandleRedirection(Activity activity, Bundle payload) {
        try {
            String url = payload.getString("moe_webUrl", payload.getString("gcm_webUrl"));
            String screen = payload.getString("gcm_activityName");
            Intent intent;
            if (url != null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            } else if (screen != null) {
                intent = new Intent(activity, Class.forName(screen));
            } else {
                intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                if (intent == null) return;
            }
            intent.putExtras(payload);
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.error("PushMessageListener onHandleRedirection() : ", e);
        }
    }

    private static void createDefaultChannel(Context context) {
        if (Build.VERSION.SDK_INT < 26 || NotificationUtils.isChannelValid(context, "moe_default_channel")) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(
                new NotificationChannel("moe_default_channel", "General", NotificationManager.IMPORTANCE_DEFAULT));
    }

    private static Map<String, String> toMap(Bundle payload) {
        Map<String, String> map = new HashMap<>();
        for (String key : payload.keySet()) {
            Object value = payload.get(key);
            if (value != null) map.put(key, value.toString());
        }
        return map;
    }
}
