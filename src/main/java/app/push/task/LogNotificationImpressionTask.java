/*
 * Background task that logs a notification impression once per campaign id. The campaign data map
 * is converted to a Bundle and stamped with the receive time, and the campaign id is read from it.
 * A CampaignImpressionStore is checked so repeat deliveries of the same campaign are skipped. A
 * first impression is logged through the push handler, saved to the store and added to the inbox,
 * in that order. Exceptions are caught and logged.
 */
package app.push.task;

import android.content.Context;
import android.os.Bundle;

import utils.CoreUtils;

import com.moengage.core.internal.executor.TaskResult;

import executor.BaseTask;

import java.util.Map;

import notification.NotificationHandler;
import app.push.notification.NotificationUtils;

import pushsdk.PushSdk;

import logger.Logger;

import storage.CampaignImpressionStore;

public class LogNotificationImpressionTask extends BaseTask {
    private Map<String, String> campaignData;

    public LogNotificationImpressionTask(Context context, Map<String, String> campaignData) {
        super(context);
        this.campaignData=campaignData;
    }

    @Override
    public String getTaskTag() {
        return "LOG_NOTIFICATION_IMPRESSION";
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }

    @Override
    public TaskResult execute() {
        try {
            Logger.verbose("PushBase_5.3.00_LogNotificationImpressionTask execute() : Started Execution");
            Map<String, String> map=this.campaignData;
            if (map==null) {
                return this.taskResult;
            }
            Bundle bundle=CoreUtils.mapToBundle(map);
            if (bundle==null) {
                return this.taskResult;
            }
            // The receive time is added before the campaign id check, so it reflects when this
            // task ran, not when the message arrived.
            bundle.putLong("MOE_MSG_RECEIVED_TIME", CoreUtils.currentMillis());
            String string=bundle.getString("gcm_campaign_id", "");
            // A missing or empty gcm_campaign_id ends the task before the impression store is
            // opened.
            if (CoreUtils.isEmptyString(string)) {
                return this.taskResult;
            }
            CampaignImpressionStore impressionStore=NotificationHandler.instance.getImpressionStore(this.context, com.moengage.core.SdkConfig.getConfig());
            // Deduplication is keyed only on the campaign id string, so a second delivery of the
            // same campaign returns here without logging.
            if (impressionStore.hasLoggedImpression(string)) {
                Logger.verbose("PushBase_5.3.00_LogNotificationImpressionTask execute() : Impression has already been logged by this campaign. Will not log impression again.");
                return this.taskResult;
            }
            // The impression is logged before it is saved to the store. If logging throws, nothing
            // is saved, so a later run for the same campaign can try again. If saving or the inbox
            // step throws, the impression is already logged.
            PushSdk.getInstance().getHandler().logCampaignImpression(this.context, bundle);
            impressionStore.saveImpression(string);
            NotificationUtils.addNotificationToInbox(this.context, bundle);
            this.taskResult.a(true);
            Logger.verbose("PushBase_5.3.00_LogNotificationImpressionTask execute() : Completed execution.");
        } catch (Exception e) {
            // Failures from any step land here, and the result goes back without the a(true) call.
            Logger.error("PushBase_5.3.00_LogNotificationImpressionTask execute() : ", e);
        }
        return this.taskResult;
    }
}
