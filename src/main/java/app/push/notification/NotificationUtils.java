/*
 * Holds static helpers shared by the push flow. They record notification impressions and clicks as
 * tracked events, with attributes taken from the push extras, and build the activity intents used
 * for notification buttons. They also store payloads in the message store or inbox, remove a
 * campaign's downloaded files on a background task queue, check notification channels, and scale
 * images to the screen. Most helpers catch and log their own exceptions, so a failure ends only
 * that helper's work.
 */
package app.push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.pushbase.activities.PushClickDialogTracker;
import com.moengage.pushbase.activities.PushTracker;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

import api.EventBuilder;
import executor.Task;
import executor.TaskQueue;
import logger.Logger;
import model.NotificationPayload;
import model.TemplateMeta;
import parser.MessageParser;
import app.sdk.LocalDataCleaner;
import utils.CoreUtils;
import utils.GeneralUtils;
import validation.PushValidator;

public final class NotificationUtils
{
    /**
     * Copies known push extras into event attributes. "from_appOpen" is parsed from a string, so
     * "true" (any case) gives true and anything else gives false. Template meta is handled inside
     * its own try block, so a bad template does not stop the custom attributes. Any exception in
     * the custom attributes stops the copy, and attributes already added are kept.
     */
    public static void addAttributes(Bundle extras, EventBuilder builder) {
        if (extras == null) {
            return;
        }
        try {
            if (extras.containsKey("shownOffline")) {
                builder.addAttribute("shownOffline", Boolean.TRUE);
            }
            if (extras.containsKey("moe_push_source")) {
                builder.addAttribute("source", extras.getString("moe_push_source"));
            }
            if (extras.containsKey("from_appOpen")) {
                builder.addAttribute("from_appOpen", Boolean.parseBoolean(extras.getString("from_appOpen")));
            }
            addTemplateMetaToProperties(extras, builder);
            if (!extras.containsKey("moe_cid_attr")) {
                return;
            }
            // "moe_cid_attr" must hold a JSON object string; each of its keys becomes an attribute
            // carrying the string form of its value.
            final JSONObject customAttributes = new JSONObject(extras.getString("moe_cid_attr"));
            if (customAttributes.length() == 0) {
                return;
            }
            final Iterator<String> keys = customAttributes.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                builder.addAttribute(key, customAttributes.getString(key));
            }
        }
        catch (Exception e) {
            Logger.error("PushBase_5.3.00_MoEngageNotificationUtils addAttributesToBuilder() : ", e);
        }
    }
    
    public static void addNotificationToInbox(final Context context, final Bundle extras) {
        try {
            Logger.info("PushBase_5.3.00_MoEngageNotificationUtils addNotificationToInboxIfRequired() : Will try to add notification to inbox.");
            final NotificationPayload payload = new MessageParser().parse(context, extras);
            // A payload flagged to skip the inbox is logged and not inserted.
            if (payload.skipInbox) {
                Logger.info("PushBase_5.3.00_MoEngageNotificationUtils addNotificationToInboxIfRequired() : Will not add notification to the inbox. Skip key added.");
                return;
            }
            MessageStoreHolder.store.getStore(context, com.moengage.core.SdkConfig.getConfig()).insert(payload);
        }
        catch (Exception e) {
            Logger.error("PushBase_5.3.00_MoEngageNotificationUtils addNotificationToInboxIfRequired() : Exception ", e);
        }
    }
    
    /**
     * Adds template name, card id and widget id only when present. A blank name or an id of -1
     * counts as absent.
     */
    private static void addTemplateMetaToProperties(final Bundle extras, final EventBuilder builder) {
        try {
            if (!extras.containsKey("moe_template_meta")) {
                return;
            }
            final String rawTemplateMeta = extras.getString("moe_template_meta");
            if (GeneralUtils.isBlank(rawTemplateMeta)) {
                return;
            }
            final TemplateMeta templateMeta = TemplateMeta.fromJson(new JSONObject(rawTemplateMeta));
            if (!GeneralUtils.isBlank(templateMeta.getTemplateName())) {
                builder.addAttribute("template_name", templateMeta.getTemplateName());
            }
            if (templateMeta.getCardId() != -1) {
                builder.addAttribute("card_id", templateMeta.getCardId());
            }
            if (templateMeta.getWidgetId() != -1) {
                builder.addAttribute("widget_id", templateMeta.getWidgetId());
            }
        }
        catch (Exception e) {
            Logger.error("PushBase_5.3.00_MoEngageNotificationUtils addTemplateMetaToProperties() : ", e);
        }
    }
    
    public static Intent buildDialogClickIntent(final Context context, final Bundle extras, final int notificationId) {
        final Intent dialogIntent = new Intent(context, PushClickDialogTracker.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        dialogIntent.setFlags(268468224);
        dialogIntent.putExtras(extras).putExtra("MOE_NOTIFICATION_ID", notificationId);
        return dialogIntent;
    }
    
    public static Intent buildTrackerIntent(final Context context, final Bundle extras, final int notificationId) {
        final Intent trackerIntent = new Intent(context, PushTracker.class);
        // The action is set to the current time in milliseconds so that each tracker intent
        // differs in action, which Intent.filterEquals compares when matching pending intents.
        trackerIntent.setAction(String.valueOf(System.currentTimeMillis()));
        // FLAG_ACTIVITY_NEW_TASK
        trackerIntent.setFlags(268435456);
        trackerIntent.putExtras(extras).putExtra("MOE_NOTIFICATION_ID", notificationId);
        return trackerIntent;
    }
    
    /**
     * extras must be non-null. A value that JSONObject.put rejects is logged and only that key is
     * left out; the rest are still written.
     */
    public static String convertBundleToJsonString(final Bundle extras) {
        final Set<String> keys = extras.keySet();
        final JSONObject json = new JSONObject();
        for (final String key : keys) {
            try {
                json.put(key, extras.get(key));
            }
            catch (Exception e) {
                Logger.error("PushBase_5.3.00_MoEngageNotificationUtils convertBundleToJsonString() : ", e);
            }
        }
        return json.toString();
    }
    
    /**
     * The work runs later on the shared task queue, not on the calling thread. Nothing is deleted
     * for a payload that fails to parse, has no campaign id, or is silent. Otherwise the directory
     * named by the campaign id is deleted if it exists.
     */
    public static void deleteImagesIfRequired(final Context context, final Bundle bundle) {
        try {
            final Task task = new Task() {
                @Override
                public void execute() {
                    try {
                        final NotificationPayload payload = new MessageParser().parse(context, bundle);
                        if (payload == null || CoreUtils.isNullOrEmpty(payload.campaignId)) {
                            return;
                        }
                        if (payload.isSilent) {
                            return;
                        }
                        final LocalDataCleaner dataCleaner = new LocalDataCleaner(context);
                        if (dataCleaner.doesDirectoryExist(payload.campaignId)) {
                            dataCleaner.deleteDirectory(payload.campaignId);
                        }
                    }
                    catch (Exception e) {
                        Logger.error("PushBase_5.3.00_MoEngageNotificationUtils execute() : ", e);
                    }
                }
            };
            TaskQueue.getInstance().add(task);
        }
        catch (Exception e) {
            Logger.error("PushBase_5.3.00_MoEngageNotificationUtils deleteImagesIfRequired() : ", e);
        }
    }
    
    public static int dpToPx(final Context context, final int dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. For example, 24 dp at density 2.0 gives 48 px;
        // the cast drops any fraction.
        return (int) TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }
    
    public static boolean isChannelValid(final Context context, final String channelId) {
        // Channels do not exist below API 26, so every id is accepted there.
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }
        final NotificationManager notficationManager = (NotificationManager)context.getSystemService("notification");
        if (notficationManager == null) {
            return false;
        }
        final NotificationChannel channel = notficationManager.getNotificationChannel(channelId);
        return channel != null;
    }
    
    public static boolean isReNotify(final Bundle payload) {
        // A missing key counts as not a re-notify.
        return payload.getBoolean("moe_re_notify", false);
    }
    
    /**
     * Only push payloads that have a non-empty "gcm_campaign_id" are tracked. The event carries
     * the trimmed campaign id, the action id if present, and the shared attributes. The
     * attribute-only extras are then removed from the intent, and the payload is persisted.
     */
    public static void logNotificationClick(final Context context, final Intent intent) {
        try {
            Logger.info("PushBase_5.3.00_MoEngageNotificationUtils logNotificationClick() : Will log notification click.");
            if (intent == null) {
                return;
            }
            final Bundle pushPayload = intent.getExtras();
            if (pushPayload == null) {
                return;
            }
            if (!PushValidator.getInstance().isMoEPush(pushPayload)) {
                return;
            }
            String campID = pushPayload.getString("gcm_campaign_id", "");
            if (CoreUtils.isNullOrEmpty(campID)) {
                Logger.warning("PushBase_5.3.00_MoEngageNotificationUtils logNotificationClick() : Either campaign id is not present or empty string.");
                return;
            }
            final EventBuilder builder = new EventBuilder();
            // only the part of the campaign id before "DTSDK" is tracked
            if (campID.contains("DTSDK")) {
                final int index = campID.indexOf("DTSDK");
                campID = campID.substring(0, index);
                // The trimmed id is written back into the bundle, so persistNotification stores it
                // too. For example, "abc123DTSDKxyz" becomes "abc123".
                pushPayload.putString("gcm_campaign_id", campID);
            }
            builder.addAttribute("gcm_campaign_id", campID);
            if (pushPayload.containsKey("moe_action_id")) {
                builder.addAttribute("gcm_action_id", pushPayload.getString("moe_action_id"));
            }
            addAttributes(pushPayload, builder);
            intent.removeExtra("moe_template_meta");
            intent.removeExtra("shownOffline");
            intent.removeExtra("moe_push_source");
            intent.removeExtra("from_appOpen");
            intent.removeExtra("moe_cid_attr");
            MoEHelper.getInstance(context).trackEvent("NOTIFICATION_CLICKED_MOE", builder);
            persistNotification(context, pushPayload);
        }
        catch (Exception e) {
            Logger.error("PushBase_5.3.00_MoEngageNotificationUtils logNotificationClicked", e);
        }
    }
    
    public static void logNotificationImpression(final Context context, final Bundle pushPayload) {
        try {
            if (!PushValidator.getInstance().isMoEPush(pushPayload)) {
                return;
            }
            final String campaignId = pushPayload.getString("gcm_campaign_id", "");
            if (CoreUtils.isNullOrEmpty(campaignId)) {
                Logger.info("PushBase_5.3.00_MoEngageNotificationUtils logNotificationImpression() : Either campaign id is not present or empty string.");
                return;
            }
            final EventBuilder builder = new EventBuilder();
            // Marked non-interactive because receiving a notification is not a user action.
            builder.setNonInteractive();
            if (campaignId.contains("DTSDK")) {
                final int index = campaignId.indexOf("DTSDK");
                final String updatedCampaignId = campaignId.substring(0, index);
                pushPayload.putString("gcm_campaign_id", updatedCampaignId);
            }
            // The attribute is read back from the bundle, so it carries the trimmed id when
            // "DTSDK" was present.
            builder.addAttribute("gcm_campaign_id", pushPayload.getString("gcm_campaign_id"));
            addAttributes(pushPayload, builder);
            MoEHelper.getInstance(context).trackEvent("NOTIFICATION_RECEIVED_MOE", builder);
        }
        catch (Exception e) {
            Logger.error("PushMessageListener:trackNotification", e);
        }
    }
    
    /**
     * Only landscape images (wider than tall) are scaled, to the screen width with the aspect
     * ratio kept. For example, 1000×500 on a 1080-pixel-wide screen becomes 1080×540. Portrait and
     * square images are returned as they are, and so is the original if scaling throws.
     * Multiplying before dividing keeps the integer height accurate.
     */
    public static Bitmap scaleBitmapToDeviceSpecs(final Context context, final Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        if (bmp.getWidth() > bmp.getHeight()) {
            final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            final int newHeight = displayMetrics.widthPixels * bmp.getHeight() / bmp.getWidth();
            try {
                final Bitmap newBmp = Bitmap.createScaledBitmap(bmp, displayMetrics.widthPixels, newHeight, true);
                return newBmp;
            }
            catch (Exception e) {
                Logger.error("PushBase_5.3.00_MoEngageNotificationUtils scaleBitmapToDeviceSpecs", e);
            }
        }
        return bmp;
    }
    
    public static void persistNotification(final Context context, final Bundle payload) {
        MessageStoreHolder.store.getStore(context, com.moengage.core.SdkConfig.getConfig()).persist(payload);
    }
}
