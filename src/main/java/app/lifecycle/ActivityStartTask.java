/*
 * Runs asynchronously when an activity starts: it reports the activity to StateManager, then logs
 * an EVENT_ACTION_ACTIVITY_START event for the activity's class name unless that name is already
 * in VersionInfo's screen-name set or fails the opted-out check. Adding the name to the set after
 * tracking prevents repeat events for that name while the set holds it.
 */
package app.lifecycle;

import android.app.Activity;

import com.moengage.core.SdkConfig;
import com.moengage.core.internal.executor.TaskResult;

import java.util.Set;

import moengage.core.MoECoreEvaluator;
import logger.Logger;
import app.sdk.VersionInfo;
import state.StateManager;
import executor.BaseTask;
import utils.CoreUtils;

public class ActivityStartTask extends BaseTask {
	private Activity activity;

	public ActivityStartTask(Activity act) {
		super(act.getApplicationContext());
		this.activity = act;
	}

	@Override
	public TaskResult execute() {
		try {

			Logger.verbose("Core_ActivityStartTask started execution");
			String activityName = activity.getClass().getName();

			StateManager.getInstance(context).onActivityStarted(activity);

			trackActivity(activityName);

			// Reached only when no step above threw; on an exception the error is logged and
			// taskResult is returned without this call.
			taskResult.a(true);

			Logger.verbose("Core_ActivityStartTask completed execution");
		} catch (Exception e) {
			Logger.error("Core_ActivityStartTask execute() : Exception: ", e);
		}
		return taskResult;
	}

	@Override
	public boolean isSynchronous() {
		return false;
	}

	@Override
	public String getTaskTag() {
		return "START_ACTIVITY";
	}

	/**
	 * checks whether activity has been tracked already or not.
	 */
	private boolean isActivityTracked2(String activityName) {
		try {
			// A null set or any exception yields false, so the activity counts as untracked.
			Set<String> set = VersionInfo.getInstance().getScreenNames();
			if (set != null && set.contains(activityName))
				return true;
		} catch (Exception e) {
			Logger.error("Core_ActivityStartTask isActivityTracked() : ", e);
		}
		return false;
	}

	/**
	 * Tracks the activity start if it has not been tracked yet and the evaluator allows it.
	 */
	private void trackActivity(String activityName) {
		MoECoreEvaluator evaluator;
		boolean trackActivity;
		if (!isActivityTracked2(activityName)) {
			evaluator = new MoECoreEvaluator();
			trackActivity = evaluator.isNotContained(activityName, SdkConfig.getConfig().f.getOptedOutActivityNames());
			if (trackActivity) {
				// The name is added only after trackEvent returns, so if tracking throws the next
				// start tries again.
				CoreUtils.trackEvent("EVENT_ACTION_ACTIVITY_START", activityName, context);
				VersionInfo.getInstance().addScreenName(activityName);
			}
		}
	}
}
