package model;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import content.NotificationAction;

/**
 * A push as the SDK reads it from the payload Firebase delivered.
 */
public class NotificationPayload {
    public final Bundle extras;
    public final String campaignId;
    public final String campaignTag;
    public final Content content;
    public final List<NotificationAction> actions = new ArrayList<>();
    /** The texts are HTML; shown with their markup read. */
    public final boolean isEncoded;
    public final boolean isEncodedNew;
    public final String largeIconUrl;
    public final String bigPictureUrl;
    /** Name of a raw sound resource of the app. */
    public final String sound;
    public String channelId;
    /** When to remove the notification, epoch seconds; -1 for never. */
    public final long autoDismissSeconds;
    /** When the campaign expires, epoch millis. */
    public final long expiry;
    public final boolean skipInbox;
    public final boolean isSilent;
    public final boolean showBigText;

    public NotificationPayload(Bundle extras) {
        this.extras = extras;
        this.campaignId = extras.getString("gcm_campaign_id", "");
        this.campaignTag = extras.getString("gcm_tag", "general");
        this.content = new Content(extras.getString("gcm_title", ""), extras.getString("gcm_alert", ""),
                extras.getString("gcm_subtext", ""));
        this.isEncoded = "true".equals(extras.getString("gcm_encoded"));
        this.isEncodedNew = "true".equals(extras.getString("moe_encoded"));
        this.largeIconUrl = extras.getString("gcm_large_icon");
        this.bigPictureUrl = extras.getString("gcm_image_url");
        this.sound = extras.getString("gcm_tone");
        this.channelId = extras.getString("gcm_channel_id", "moe_default_channel");
        this.autoDismissSeconds = parseLong(extras.getString("moe_dismiss_time"), -1);
        long received = extras.getLong("MOE_MSG_RECEIVED_TIME", System.currentTimeMillis());
        this.expiry = parseLong(extras.getString("moe_ttl"), received + DEFAULT_TTL);
        this.skipInbox = "true".equals(extras.getString("moe_skip_inbox"));
        this.isSilent = "gcm_silentNotification".equals(extras.getString("gcm_notificationType"));
        this.showBigText = "true".equals(extras.getString("moe_show_big_text"));
        try {
            JSONArray array = new JSONArray(extras.getString("gcm_actions", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject action = array.getJSONObject(i);
                actions.add(new NotificationAction(action.optString("action_id"), action.optString("action_title"),
                        action.optString("action_icon"), action));
            }
        } catch (Exception ignored) {
            // a push with malformed buttons is shown without them
        }
    }

    /** The campaign this push belongs to: its id and tag. */
    public CampaignRecord campaignRecord() {
        return new CampaignRecord(null, campaignId, campaignTag);
    }

    private static long parseLong(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static final long DEFAULT_TTL = 30L * 24 * 60 * 60 * 1000;

    public static class Content {
        public final String title;
        public final String message;
        public final String summary;

        public Content(String title, String message, String summary) {
            this.title = title;
            this.message = message;
            this.summary = summary;
        }
    }
}
