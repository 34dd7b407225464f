/*
 * Routes app lifecycle, logout, app update, event and attribute tracking and push-driven dialogs
 * to the SDK's managers and storage. A single shared instance holds the context from the first
 * getInstance call, a lazily built InAppManager, a PushHandler, and the periodic-flush executor
 * that onAppOpen2 starts and onAppClose2 shuts down. Most entry points first check SdkInstance's
 * isAppEnabled flag or the stored SDK status and return early when either is off. Tracking and
 * logout requests are queued on TaskQueue, while handleLogout2, onAppClose2 and onAppOpen2 call
 * the managers directly in a fixed order.
 */
package moengage.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.MoEngage;
import com.moengage.core.SdkConfig;
import com.moengage.core.internal.model.ComplianceType;
import com.moengage.core.internal.push.PushManager;
import com.moengage.core.internal.push.pushamp.PushAmpManager;

import api.EventBuilder;
import app.attribute.TrackAttributeTask;
import inapp.InAppDisplayManager;
import app.event.TrackEventTask;
import executor.TaskQueue;
import inapp.InAppManager;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.lifecycle.AppOpenTask;
import app.lifecycle.PushHandler;
import callbacks.BackgroundListener;
import listeners.LogoutListener;
import logger.Logger;
import model.Attribute;
import model.DataPoint;
import model.EventPayload;
import model.FeatureConfig;
import app.config.OptOutState;
import remoteconfig.SdkInstance;
import app.sdk.LocalDataCleaner;
import app.sdk.StorageManager;
import app.sdk.VersionInfo;
import sync.FlushManager;

public class MoEDispatcher {
    private static MoEDispatcher instance;
    private Context context;
    /**
     * A new executor is created by each schedulePeriodicFlush() run and stopped by
     * shutDownPeriodicFlush2(); the field is null until the first schedule.
     */
    private ScheduledExecutorService flushExecutor;
    private InAppManager inAppManager = null;
    private PushHandler pushHandler = new PushHandler();

    private MoEDispatcher(Context context) {
        // A null context is only logged; the field stays null and later calls pass it on as null.
        if (context != null) {
            this.context = context;
        } else {
            Logger.info("Core_MoEDispatcher context is null");
        }
    }

    public static MoEDispatcher getInstance(Context context) {
        // Double-checked creation: only the first context ever passed is kept, and later arguments
        // are ignored.
        if (instance == null) {
            synchronized (MoEDispatcher.class) {
                if (instance == null) {
                    instance = new MoEDispatcher(context);
                }
            }
        }
        return instance;
    }

    public InAppManager getInAppManager() {
        // Created on first use and then reused, so every caller shares the same InAppManager.
        if (inAppManager == null) {
            inAppManager = new InAppManager();
        }
        return (inAppManager);
    }

    public PushHandler getPushHandler() {
        return pushHandler;
    }

    private void notifyAppBackground() {
        List<BackgroundListener> backgroundListenerList = api.ListenerManager.getInstance().getBackgroundListeners();
        for (final BackgroundListener listener : backgroundListenerList) {
            // Each listener is guarded separately, so one that throws is logged and the rest are
            // still called.
            try {
                listener.onReady(context);
            } catch (Exception e) {
                Logger.error("Core_MoEDispatcher notifyOnAppBackground() : ", e);
            }
        }
    }

    /**
     * Tracks an app update event with the previous and current app versions.
     */
    public void handleAppUpdate() {
        try {
            if (!SdkInstance.INSTANCE.getConfig().isAppEnabled()) {
                return;
            }

            StorageManager storage = StorageManager.INSTANCE;

            // The stored version code is the previous one and VersionInfo's cached code is the
            // current one; e.g. 41 to 42 tracks UPDATE with VERSION_FROM 41 and VERSION_TO 42.
            int oldVersion = storage.getNetworkComponent(context, SdkConfig.getConfig()).getVersionCode();
            EventBuilder builder = new EventBuilder();
            builder.addAttribute("VERSION_FROM", oldVersion);
            builder.addAttribute("VERSION_TO", VersionInfo.getInstance().getCache(context).getVersionCode());
            Logger.info("Core_MoEDispatcher handleAppUpdateEvent() : Logging update event.");
            MoEHelper.getInstance(context).trackEvent("UPDATE", builder);
            // Flushes right away only when MoEngage.c() returns false.
            if (!MoEngage.c()) {
                flushData();
            }
        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher handleAppUpdateEvent() : ", e);
        }
    }

    /**
     * Logs the user out: tracks the logout event, flushes pending data,
     * clears the stored user data and notifies the logout listeners.
     */
    public void handleLogout2(boolean isForceLogout) {
        try {
            Logger.info("Core_MoEDispatcher handleLogout() : Started logout process");
            if (!SdkInstance.INSTANCE.getConfig().isAppEnabled()) {
                return;
            }
            // Order matters: the logout event is written and syncData is called before
            // clearUserData and clearBaseFolder wipe stored user data, and listeners are told only
            // after every manager's onLogout has run. Any exception stops the remaining steps and
            // is only logged.
            session.SessionTracker.getInstance().onLogout(context);
            trackLogoutEvent2(isForceLogout);
            FlushManager.getInstance().onLogout(context);
            FlushManager.getInstance().syncData(context, SdkConfig.getConfig().a, -1);
            InAppDisplayManager.getInstance().onLogout(context);
            StorageManager.INSTANCE.getNetworkComponent(context, SdkConfig.getConfig()).clearUserData();
            new LocalDataCleaner(context).clearBaseFolder();
            state.StateManager.getInstance(context).onLogout(context);
            PushManager.c().l(context);
            getInAppManager().onLogout(context);
            reporting.ReportingManager.getInstance().onLogout(context);
            PushAmpManager.getInstance().onLogout(context);
            notifyLogoutListeners();
            Logger.info("Core_MoEDispatcher handleLogout() : Logout process complete.");
        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher handleLogout() : ", e);
        }
    }

    public void logoutUser(boolean isForceLogout) {
        try {
            Bundle bundle = new Bundle();
            // The force flag travels in the bundle under IS_FORCE_LOGOUT; the work is queued as a
            // LOGOUT task rather than done here.
            bundle.putBoolean("IS_FORCE_LOGOUT", isForceLogout);
            executor.TaskQueue.getInstance().addTask(new TimerTickRunnable(context, "LOGOUT", bundle));
        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher logoutUser() ", e);
        }
    }

    void notifyLogoutListeners() {
        Logger.info("Core_MoEDispatcher notifyLogoutCompleteListener() : Notifying listeners");
        List<LogoutListener> logoutCompleteListeners = api.ListenerManager.getInstance().getLogoutListeners();
        for (final LogoutListener listener : logoutCompleteListeners) {
            try {
                listener.onLogoutComplete();
            } catch (Exception e) {
                Logger.error("Core_MoEDispatcher notifyLogoutCompleteListener() : ", e);
            }
        }
    }

    public void onAppClose2() {

        // Unlike most methods here there is no try block, so an exception from any step reaches
        // the caller and skips the steps after it.
        if (!SdkInstance.INSTANCE.getConfig().isAppEnabled()) {
            return;
        }
        Logger.info("Core_MoEDispatcher onAppClose(): Application going to background.");
        FlushManager.getInstance().onAppClose(context);
        notifyAppBackground();
        getInAppManager().onAppClose(context);
        // The periodic flush is stopped before the exit event is tracked and before state and
        // screen names are stored.
        shutDownPeriodicFlush2();
        trackAppExit();
        state.StateManager.getInstance(context).onAppClose(context);
        InAppDisplayManager.getInstance().onAppClose(context);
        StorageManager.INSTANCE.getNetworkComponent(context, SdkConfig.getConfig()).storeState(VersionInfo.getInstance().getScreenNames());
    }

    private void shutDownPeriodicFlush2() {
        try {
            // Uses the same two conditions as schedulePeriodicFlush(); shutdownNow also interrupts
            // a flush already running. The field is not reset, and the next app open builds a new
            // executor.
            if (SdkInstance.INSTANCE.getConfig().isPeriodicFlushEnabled() && SdkConfig.getConfig().i.isPeriodicSyncEnabled()) {
                if (flushExecutor != null) {
                    Logger.info("Core_MoEDispatcher shutDownPeriodicFlush() shutting down periodic flush");
                    flushExecutor.shutdownNow();
                }
            }
        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher shutDownPeriodicFlush() ", e);
        }
    }

    private void trackAppExit() {
        MoEHelper.getInstance(context).trackEvent("MOE_APP_EXIT", new EventBuilder());
    }

    private void trackLogoutEvent2(boolean isForceLogout) {
        try {
            StorageManager storage = StorageManager.INSTANCE;
            // Checks the stored SDK status, not isAppEnabled; when that status is disabled no
            // logout event is written.
            if (!storage.getNetworkComponent(context, SdkConfig.getConfig()).getSdkStatus().isEnabled()) {
                Logger.info("Core_MoEDispatcher trackLogoutEvent() : SDK disabled.");
                return;
            }
            EventBuilder logoutEventBuilder = new EventBuilder();
            if (isForceLogout) {
                logoutEventBuilder.addAttribute("type", "forced");
            }
            // The event is written straight to storage as a data point instead of going through
            // trackEvent, using the payload's own timestamp; type=forced is added only for forced
            // logouts.
            logoutEventBuilder.setNonInteractive();
            EventPayload logoutEventPayload =
                    new EventPayload("MOE_LOGOUT", logoutEventBuilder.build().getAttributes());
            storage.getNetworkComponent(this.context, SdkConfig.getConfig()).addDataPoint(
                    new DataPoint(-1L, logoutEventPayload.timestamp, logoutEventPayload.payloadJson));

        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher trackLogoutEvent(): ", e);
        }
    }

    public void onAppOpen2() {
        try {
            // Opt-out handling runs before the SDK status check, so data clearing for a disabled
            // SDK still happens.
            updateFeatureConfigForOptOut();
            StorageManager storageManager = StorageManager.INSTANCE;

            if (!storageManager.getNetworkComponent(context, SdkConfig.getConfig()).getSdkStatus().isEnabled()) {
                Logger.info("Core_MoEDispatcher onAppOpen() : SDK disabled");
                return;
            }
            // The sync check comes before the isAppEnabled gate, so the remote config sync can
            // still run when the app flag is off.
            scheduleDataSyncIfDue();

            if (!SdkInstance.INSTANCE.getConfig().isAppEnabled()) {
                return;
            }
            Logger.info("Core_MoEDispatcher onAppOpen(): Application coming to foreground.");
            TaskQueue.getInstance().addTask(new AppOpenTask(context));
            schedulePeriodicFlush();
            if (storageManager.getNetworkComponent(context, SdkConfig.getConfig()).isDebugLogEnabled()) {
                SdkConfig.getConfig().e.b = true;
                SdkConfig.getConfig().e.a = 5;
            }
            registerPushToken();
        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher onAppOpen() ", e);
        }
    }

    private void registerPushToken() {
        // FCM is recorded as the push service only when both PushManager.c().d() and
        // PushManager.c().e() return false.
        if (PushManager.c().d() || PushManager.c().e()) {
            return;
        }
        StorageManager.INSTANCE.getNetworkComponent(context, SdkConfig.getConfig()).setPushService("FCM");
    }

    private void schedulePeriodicFlush() {
        try {
            Logger.info("Core_MoEDispatcher schedulePeriodicFlushIfRequired() : Will try to schedule periodic flush if enabled.");
            if (SdkInstance.INSTANCE.getConfig().isPeriodicFlushEnabled() && SdkConfig.getConfig().i.isPeriodicSyncEnabled()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {

                        Logger.info("Core_MoEDispatcher schedulePeriodicFlushIfRequired() inside runnable, will sync now");
                        flushData();
                    }
                };

                long delay = SdkInstance.INSTANCE.getConfig().getPeriodicFlushTime();
                // The larger of the two delays is used. Example: 60 configured and 120 from the sync config
                // gives a delay of 120 seconds.
                if (SdkConfig.getConfig().i.getPeriodicSyncInterval() > delay)
                    delay = SdkConfig.getConfig().i.getPeriodicSyncInterval();
                Logger.info("Core_MoEDispatcher schedulePeriodicFlushIfRequired() scheduling periodic sync");
                // Each call makes a new one-thread scheduler; the first flush runs one delay after
                // scheduling, and each later one a full delay after the previous one ends.
                flushExecutor = Executors.newScheduledThreadPool(1);
                flushExecutor.scheduleWithFixedDelay(runnable, delay, delay, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher schedulePeriodicFlushIfRequired() ", e);
        }
    }

    public void flushData() {
        FlushManager.getInstance().flush(context);
    }

    public void trackEventAsync(Attribute event) {
        // Event tracking is gated by isAppEnabled, while trackAttribute() below queues its task
        // unconditionally.
        if (!SdkInstance.INSTANCE.getConfig().isAppEnabled()) {
            return;
        }
        TaskQueue.getInstance().addTask(new TrackEventTask(context, event));
    }

    public void trackAttribute(Attribute attribute) {
        TaskQueue.getInstance().addTask(new TrackAttributeTask(context, attribute));
    }

    public void showPushDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        try {
            Intent intent = activity.getIntent();
            if (intent == null) {
                return;
            }
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }

            if (!bundle.containsKey("gcm_show_dialog")) {
                return;
            }
            // Removing the flag first means a later call with the same intent returns at the check
            // above, so the dialog shows once. getExtras returns a copy, so the values stay
            // readable from bundle after they are removed from the intent.
            intent.removeExtra("gcm_show_dialog");
            // A coupon code selects the coupon dialog with the alert text and code; otherwise only
            // the alert text is shown.
            if (bundle.containsKey("gcm_coupon_code")) {
                utils.CoreUtils.showCouponDialog(bundle.getString("gcm_alert"),
                        bundle.getString("gcm_coupon_code"), activity);
                intent.removeExtra("gcm_alert");
                intent.removeExtra("gcm_coupon_code");
            } else {
                utils.CoreUtils.showMessageDialog(bundle.getString("gcm_alert"), activity);
                intent.removeExtra("gcm_alert");
            }
        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher showDialogAfterPushClick : ", e);
        }
    }

    public void showInAppFromPush2(Bundle extras) {
        try {
            InAppDisplayManager.getInstance().showInAppFromPush(context, extras);
        } catch (Exception e) {
            Logger.error("Core_MoEDispatcher showInAppFromPush() : ", e);
        }
    }

    public void scheduleDataSyncIfDue() {
        long refreshInterval = InAppConstants.inAppRefreshInterval;
        long lastSyncTime = StorageManager.INSTANCE.getNetworkComponent(context, SdkConfig.getConfig()).getLastSyncTime();
        // Due once more than inAppRefreshInterval has passed: with a last sync at t the job runs
        // when now exceeds t + 3600000 ms, and a last sync time of 0 makes it due at once.
        if (lastSyncTime + refreshInterval < utils.CoreUtils.currentMillis()) {
            executor.TaskQueue.getInstance().execute(new remoteconfig.DataSyncJob(context));
        }
    }

    void updateFeatureConfigForOptOut() {

        StorageManager storageManager = StorageManager.INSTANCE;
        FeatureConfig sdkConfig = storageManager.getNetworkComponent(context, SdkConfig.getConfig()).getFeatureStatus();

        // Data-tracking opt-out turns off the device tracking flags and resets the opt-out state.
        if (sdkConfig.dataTrackingOptedOut) {
            SdkConfig.getConfig().f.setGaidTrackingEnabled(false);
            SdkConfig.getConfig().f.setAndroidIdTrackingEnabled(false);
            SdkConfig.getConfig().j = new OptOutState(false, false);
            SdkConfig.getConfig().f.setDeviceAttributeTrackingEnabled(false);
        }
        // Push opt-out clears the stored push tokens whatever the data-tracking flag says.
        if (sdkConfig.pushOptedOut) {
            Logger.info("Core_MoEDispatcher updateFeatureConfigForOptOutIfRequired() : Push opted out clearing Push Token.");
            storageManager.getNetworkComponent(context, SdkConfig.getConfig()).clearPushTokens();
        }
        // The three checks are independent; a disabled SDK clears data with ComplianceType.OTHER
        // even when neither opt-out is set.
        if (!storageManager.getNetworkComponent(context, SdkConfig.getConfig()).getSdkStatus().isEnabled()) {
            Logger.info("Core_MoEDispatcher updateFeatureConfigForOptOutIfRequired() : Sdk disabled clearing data if any.");
            new ComplianceHelper().clearData(context, ComplianceType.OTHER);
        }
    }
}
