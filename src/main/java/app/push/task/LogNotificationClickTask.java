/*
 * Background task that records a notification click from the extras of the Intent that opened it.
 * Execution stops early, without failure, when there is no intent, no extras or no campaign id.
 * Otherwise the campaign record is tracked through StateManager and the click is then logged
 * through NotificationUtils. Any exception is caught and logged, and the task result is returned
 * either way.
 */
package app.push.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import utils.CoreUtils;

import com.moengage.core.internal.executor.TaskResult;

import executor.BaseTask;

import model.NotificationPayload;
import app.push.notification.NotificationUtils;

import logger.Logger;

import state.StateManager;

public class LogNotificationClickTask extends BaseTask {
    private Intent intent;

    public LogNotificationClickTask(Context context, Intent intent) {
        super(context);
        this.intent=intent;
    }

    @Override
    public String getTaskTag() {
        return "LOG_NOTIFICATION_CLICK";
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }

    @Override
    public TaskResult execute() {
        try {
            Logger.verbose("PushBase_5.3.00_LogNotificationClickTask execute() : Started Execution.");
            Intent intent=this.intent;
            // Each early return hands back the result without the a(true) call, which is reached
            // only after tracking and logging both finish.
            if (intent==null) {
                return this.taskResult;
            }
            Bundle extras=intent.getExtras();
            if (extras==null) {
                return this.taskResult;
            }
            // The campaign id defaults to "" when the key is absent, so a missing id and an empty
            // id are treated alike and nothing is recorded.
            if (CoreUtils.isEmptyString(extras.getString("gcm_campaign_id", ""))) {
                return this.taskResult;
            }
            NotificationPayload notificationPayload=new NotificationPayload(extras);
            // The campaign record is tracked before the click is logged, so if tracking throws,
            // the click is never logged for this run.
            StateManager.getInstance(this.context).track(this.context, notificationPayload.campaignRecord());
            NotificationUtils.logNotificationClick(this.context, this.intent);
            this.taskResult.a(true);
            Logger.verbose("PushBase_5.3.00_LogNotificationClickTask execute() : Completed Execution.");
        } catch (Exception e) {
            Logger.error("PushBase_5.3.00_LogNotificationClickTask execute() : Exception ", e);
        }
        return this.taskResult;
    }
}
