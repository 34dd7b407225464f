/*
 * Runs asynchronously on app open: logs a MOE_APP_OPEN event, notifies a fixed sequence of
 * managers in order, then refreshes the stored advertising id and limit-ad-tracking flag. All
 * steps share one try block, so an exception in any step logs an error and skips every later step,
 * including the advertising update.
 */
package app.lifecycle;

import android.content.Context;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.SdkConfig;
import com.moengage.core.internal.executor.TaskResult;
import com.moengage.core.internal.push.PushManager;
import com.moengage.core.internal.push.pushamp.PushAmpManager;

import advertising.AdvertisingData;
import advertising.AdvertisingIdReader;
import api.EventBuilder;
import inapp.InAppDisplayManager;
import logger.Logger;
import reporting.ReportingManager;
import app.sdk.StorageManager;
import session.SessionTracker;
import com.moengage.core.internal.di.NetworkComponent;
import sync.FlushManager;
import executor.BaseTask;
import utils.CoreUtils;

public class AppOpenTask extends BaseTask {
	public AppOpenTask(Context act) {
		super(act);
	}

	private void updateAdvertisingIds() {
		NetworkComponent appStorageProvider =
				StorageManager.INSTANCE.getNetworkComponent(context,
						SdkConfig.getConfig());
		// Nothing is read or stored when the config's GAID tracking check returns false.
		if (!SdkConfig.getConfig().f.isGaidTrackingEnabled()) {
			Logger.info("Core_AppOpenTask : Opted out of GAID Collection");
			return;
		}
		String storedGaid = appStorageProvider.getStoredGaid();
		int storedIsLat = appStorageProvider.getStoredLimitAdTracking();
		AdvertisingData.Info info = AdvertisingIdReader.read(context);

		if (info.isEmpty()) {
			return;
		}

		// MOE_GAID is sent only for a non-empty id that differs from the stored one; for example
		// stored "abc" and read "abc" sends nothing, while an empty stored value sends the new id.
		if (!CoreUtils.isEmptyString(info.id)
				&& (CoreUtils.isEmptyString(storedGaid) || !info.id
						.equals(storedGaid))) {
			MoEHelper.getInstance(context).setUserAttribute("MOE_GAID", info.id);
			appStorageProvider.storeGaid(info.getId());
		}

		// Storing the new value after sending makes the next open compare against it, so stored 0
		// and read 1 sends MOE_ISLAT "1" once.
		if (info.limitAdTracking != storedIsLat) {
			MoEHelper.getInstance(context).setUserAttribute("MOE_ISLAT",
					Integer.toString(info.limitAdTracking));
			appStorageProvider.storeLimitAdTracking(info.limitAdTracking);
		}
	}

	@Override
	public TaskResult execute() {
		try {

			MoEHelper.getInstance(context).trackEvent(
					"MOE_APP_OPEN",new EventBuilder());

			FlushManager
					.getInstance().onAppOpen(context);

			InAppDisplayManager.getInstance().onAppOpen(context);

			PushAmpManager.getInstance().onAppOpen(context);

			PushManager.c().k(context);

			ReportingManager.getInstance().onAppOpen(context);

			SessionTracker.getInstance().onAppOpen(context);

			StorageManager.INSTANCE.getNetworkComponent(context, 
					SdkConfig.getConfig()).onAppOpen();

			updateAdvertisingIds();

		} catch (Exception e) {
			Logger.error("Core_AppOpenTask execute() : ", e);
		}
		return taskResult;
	}

	@Override
	public boolean isSynchronous() {
		return false;
	}

	@Override
	public String getTaskTag() {
		return "APP_OPEN";
	}
}
