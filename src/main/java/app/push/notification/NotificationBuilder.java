/*
 * Turns a parsed push payload into a NotificationCompat.Builder. The constructor resolves the
 * title, message and summary once, decoding them when the payload is flagged as encoded, and every
 * later method reuses that text. build() picks the channel, then sets text, icons, colour, a
 * big-text style, an optional sound and any action buttons. addBigPicture, attachPendingIntents
 * and addAutoDismiss are public and separate from build(), so the big picture, the click and
 * delete intents and the dismiss alarm are added only when called. resolveChannelId writes the
 * chosen channel back into the shared payload object.
 */
package app.push.notification;

import android.R;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.moengage.pushbase.MoEPushReceiver;
import com.moengage.pushbase.push.MoEPushWorker;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.NotificationCompat;
import content.NotificationAction;
import content.TextContent;
import logger.Logger;
import model.NotificationPayload;
import text.TextDecoder;
import utils.CoreUtils;
import utils.GeneralUtils;

public class NotificationBuilder
{
    private final Context context;
    private final Intent intent;
    private final int notificationId;
    private final NotificationPayload payload;
    private final TextContent textContent;
    
    public NotificationBuilder(final Context context, final NotificationPayload payload, final int notificationId, final Intent intent) {
        this.context = context;
        this.payload = payload;
        this.notificationId = notificationId;
        this.intent = intent;
        // Text is resolved here, before any builder method runs, so build() and addBigPicture()
        // both read the same decoded strings.
        this.textContent = this.buildChannel();
    }

    /**
     * Adds one button per action that has data; actions whose data is null are skipped but still
     * use up an index i. A missing "name" key or any other exception ends the loop, and buttons
     * already added stay on the builder.
     */
    private void addActionButtons(final NotificationCompat.Builder builder) {
        if (this.payload.actions == null || this.payload.actions.isEmpty()) {
            return;
        }
        try {
            for (int i = 0; i < this.payload.actions.size(); ++i) {
                final NotificationAction actionData = this.payload.actions.get(i);
                if (actionData.data != null) {
                    final Intent actionIntent;
                    // A "remindLater" action opens the dialog tracker; every other action name
                    // goes through the plain tracker intent.
                    if ("remindLater".equals(actionData.data.getString("name"))) {
                        actionIntent = NotificationUtils.buildDialogClickIntent(this.context, this.payload.extras, this.notificationId);
                    }
                    else {
                        actionIntent = NotificationUtils.buildTrackerIntent(this.context, this.payload.extras, this.notificationId);
                    }
                    actionIntent.putExtra("moe_action_id", actionData.id);
                    // The single action is wrapped as {"actions":[action]} by buildActionsJson
                    // before it is attached.
                    actionIntent.putExtra("moe_action", this.buildActionsJson(actionData.data).toString());
                    // Each button gets its own request code, offset by 1000 from the notification
                    // id, so it is kept apart from the content intent, which uses the bare id. For
                    // example, id 7 gives 1007 for the first button and 1008 for the second.
                    final PendingIntent pendingIntent = GeneralUtils.getActivityPendingIntent(this.context, this.notificationId + (i + 1000), actionIntent);
                    builder.addAction(new NotificationCompat.Action(this.getImageResourceId(actionData.icon), actionData.title, pendingIntent));
                }
            }
        }
        catch (Exception e) {
            Logger.error("PushBase_5.3.00_NotificationBuilder addActionButtonToNotification() : ", e);
        }
    }

    private JSONObject buildActionsJson(final JSONObject action) throws JSONException {
        final JSONArray actionsArray = new JSONArray();
        actionsArray.put(action);
        final JSONObject actionsJsonObject = new JSONObject();
        actionsJsonObject.put("actions", actionsArray);
        return actionsJsonObject;
    }

    /**
     * Returns 0 for a null or empty name, or when no drawable matches. The app's own drawables are
     * checked first, then the platform's android.R.drawable fields by reflection. A missing field
     * throws and is logged, which also ends in 0.
     */
    private int getImageResourceId(final String iconName) {
        if (CoreUtils.isNullOrEmpty(iconName)) {
            return 0;
        }
        try {
            int id = this.context.getResources().getIdentifier(iconName, "drawable", this.context.getPackageName());
            if (id > 0) {
                return id;
            }
            // fall back to the platform's own drawables
            final Field f = R.drawable.class.getField(iconName);
            id = f.getInt(null);
            if (id > 0) {
                return id;
            }
        }
        catch (Exception e) {
            Logger.error("PushBase_5.3.00_NotificationBuilder getImageResourceId() : ", e);
        }
        return 0;
    }
    
    /**
     * Despite its name, this builds the notification's text rather than a channel. When either
     * encoding flag is set, title and message are always decoded. The summary is decoded only when
     * it is non-empty; otherwise it becomes "", so the decoder never sees an empty summary.
     */
    private TextContent buildChannel() {
        if (this.payload.isEncoded || this.payload.isEncodedNew) {
            final String title = TextDecoder.decode(this.payload.content.title, 63);
            final String message = TextDecoder.decode(this.payload.content.message, 63);
            final String summary = CoreUtils.isNullOrEmpty(this.payload.content.summary) ? "" : TextDecoder.decode(this.payload.content.summary, 63);
            return new TextContent(title, message, summary);
        }
        return new TextContent(this.payload.content.title, this.payload.content.message, this.payload.content.summary);
    }
    
    /**
     * Leaves the builder untouched below API 21, when the config turns large icons off, or when no
     * bitmap can be had. A payload URL takes priority over the configured resource.
     */
    private void setLargeIcon(final NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        if (!com.moengage.core.SdkConfig.getConfig().d.getMeta().isLargeIconDisplayEnabled()) {
            return;
        }
        Bitmap bitmap = null;
        if (!CoreUtils.isNullOrEmpty(this.payload.largeIconUrl)) {
            bitmap = CoreUtils.downloadBitmap(this.payload.largeIconUrl);
        }
        else {
            bitmap = BitmapFactory.decodeResource(this.context.getResources(), com.moengage.core.SdkConfig.getConfig().d.getMeta().getLargeIcon(), null);
        }
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }
    }
    
    /**
     * The sentinel -1 means no icon is configured, so no icon is set. Below API 21 the configured
     * large icon is used as the small icon.
     */
    private void setSmallIcon(final NotificationCompat.Builder builder) {
        int iconId = -1;
        if (Build.VERSION.SDK_INT < 21) {
            iconId = com.moengage.core.SdkConfig.getConfig().d.getMeta().getLargeIcon();
        }
        else {
            iconId = com.moengage.core.SdkConfig.getConfig().d.getMeta().getSmallIcon();
        }
        if (iconId != -1) {
            builder.setSmallIcon(iconId);
        }
    }

    /**
     * Must run before the NotificationCompat.Builder is created, because the builder takes its
     * channel id from the payload. A re-notify always goes to "moe_rich_content". An existing
     * channel is kept, and so is any id below API 26, where isChannelValid returns true.
     * Everything else falls back to "moe_default_channel".
     */
    private void resolveChannelId() {
        if (NotificationUtils.isReNotify(this.payload.extras)) {
            this.payload.channelId = "moe_rich_content";
            return;
        }
        if (NotificationUtils.isChannelValid(this.context, this.payload.channelId)) {
            return;
        }
        this.payload.channelId = "moe_default_channel";
    }
    
    public void addAutoDismiss() {
        // -1 means the payload asks for no auto-dismiss.
        if (this.payload.autoDismissSeconds == -1L) {
            return;
        }
        Logger.info("PushBase_5.3.00_NotificationBuilder addAutoDismissIfAny() : Dismiss time: " + this.payload.autoDismissSeconds);
        final Intent alarmIntent = new Intent(this.context, MoEPushReceiver.class);
        alarmIntent.putExtra("MOE_ACTION_NOTIFICATION_AUTO_DISMISS", this.notificationId);
        alarmIntent.setAction("MOE_ACTION_NOTIFICATION_AUTO_DISMISS");
        // The notification id is both the extra and the request code, so the alarm can tell the
        // receiver which notification to remove.
        final PendingIntent pendingIntent = GeneralUtils.getBroadcastPendingIntent(this.context, this.notificationId, alarmIntent);
        ((AlarmManager)this.context.getSystemService("alarm")).set(0, this.payload.autoDismissSeconds * 1000L, pendingIntent);
    }
    
    public void attachPendingIntents(final NotificationCompat.Builder builder) {
        // The delete intent carries all payload extras to the worker under the action
        // "ACTION_NOTIFICATION_CLEARED". The content intent is the one given to the constructor.
        final Intent deleteIntent = new Intent(this.context, MoEPushWorker.class);
        deleteIntent.putExtras(this.payload.extras);
        deleteIntent.setAction("ACTION_NOTIFICATION_CLEARED");
        builder.setDeleteIntent(GeneralUtils.getBroadcastPendingIntent(this.context, this.notificationId, deleteIntent));
        builder.setContentIntent(GeneralUtils.getActivityPendingIntent(this.context, this.notificationId, this.intent));
    }

    public NotificationCompat.Builder addBigPicture(final NotificationCompat.Builder builder) {
        // If the download fails, the scaler returns null and the builder is returned unchanged,
        // keeping the big-text style from build().
        final Bitmap originalPicture = CoreUtils.downloadBitmap(this.payload.bigPictureUrl);
        final Bitmap bigPicture = NotificationUtils.scaleBitmapToDeviceSpecs(this.context, originalPicture);
        if (bigPicture == null) {
            return builder;
        }
        final NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle().bigPicture(bigPicture);
        style.setBigContentTitle(this.textContent.getTitle());
        // On API 24 and later the summary line always shows the message. Older versions prefer a
        // non-blank summary and otherwise use the message.
        if (Build.VERSION.SDK_INT >= 24) {
            style.setSummaryText(this.textContent.getMessage());
        }
        else if (!GeneralUtils.isBlank(this.textContent.getSummary())) {
            style.setSummaryText(this.textContent.getSummary());
        }
        else {
            style.setSummaryText(this.textContent.getMessage());
        }
        // Replaces whatever style was set before, including build()'s big-text style.
        builder.setStyle(style).setGroup("moe_rich_content");
        return builder;
    }
    
    public NotificationCompat.Builder build() {
        this.resolveChannelId();
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, this.payload.channelId);
        builder.setContentTitle(this.textContent.getTitle()).setContentText(this.textContent.getMessage());
        if (!GeneralUtils.isBlank(this.textContent.getSummary())) {
            builder.setSubText(this.textContent.getSummary());
        }
        this.setSmallIcon(builder);
        this.setLargeIcon(builder);
        // -1 means no colour is configured. The value is treated as a colour resource id and
        // resolved through the app's resources.
        if (com.moengage.core.SdkConfig.getConfig().d.getMeta().getNotificationColor() != -1) {
            builder.setColor(this.context.getResources().getColor(com.moengage.core.SdkConfig.getConfig().d.getMeta().getNotificationColor()));
        }
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().setBigContentTitle(this.textContent.getTitle()).bigText(this.textContent.getMessage());
        if (!GeneralUtils.isBlank(this.textContent.getSummary())) {
            bigTextStyle.setSummaryText(this.textContent.getSummary());
        }
        builder.setStyle(bigTextStyle);
        if (!CoreUtils.isNullOrEmpty(this.payload.sound) && !NotificationUtils.isReNotify(this.payload.extras)) {
            final Uri soundUri = Uri.parse("android.resource://" + this.context.getPackageName() + "/raw/" + this.payload.sound);
            if (soundUri != null) {
                builder.setSound(soundUri);
            }
        }
        // Buttons are added last and on top of the content set above. Content and delete intents
        // are not set here; attachPendingIntents does that.
        this.addActionButtons(builder);
        return builder;
    }
}
