package notification;

import android.content.Context;
import android.os.Bundle;

import com.moengage.core.SdkConfig;

import app.push.notification.MessageStoreHolder;
import app.push.notification.NotificationUtils;
import storage.CampaignImpressionStore;

/**
 * Logs the impressions of pushes shown, once per campaign.
 */
public class NotificationHandler {
    public static final NotificationHandler instance = new NotificationHandler();

    private NotificationHandler() {
    }

    public CampaignImpressionStore getImpressionStore(Context context, SdkConfig config) {
        return new CampaignImpressionStore(MessageStoreHolder.store.getStore(context, config));
    }

    public void logCampaignImpression(Context context, Bundle payload) {
        NotificationUtils.logNotificationImpression(context, payload);
    }
}
