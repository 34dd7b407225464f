/* Stand-in for the push SDK's entry point (com.moengage.core.MoEngage): initialising hands on to the SDK pieces the project ships (LogManager, storage, MoEActivityLifecycleCallbacks). */
package com.moengage.core;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.HashSet;

import app.config.InAppConfig;
import app.config.NotificationConfig;
import app.config.SyncConfig;
import app.lifecycle.MoEActivityLifecycleCallbacks;
import app.sdk.StorageManager;
import app.sdk.VersionInfo;
import com.moengage.core.config.LogConfig;
import com.moengage.core.internal.di.NetworkComponent;
import logger.LogManager;
import logger.Logger;
import model.ConfigApiData;
import moengage.core.MoEDispatcher;
import remoteconfig.SdkInstance;

public class MoEngage {
    private static Context appContext;
    private final Builder builder;

    private MoEngage(Builder builder) {
        this.builder = builder;
    }

    /**
     * Makes the builder's settings the SDK config, starts logging, restores what the last run
     * stored (synced config, screens reported) and watches the app's activities.
     */
    public static void initialise(MoEngage moEngage) {
        Builder builder = moEngage.builder;
        SdkConfig config = new SdkConfig(builder.appId);
        if (builder.notificationConfig != null) config.d.setMeta(builder.notificationConfig);
        if (builder.logConfig != null) config.e = builder.logConfig;
        if (builder.inAppConfig != null) config.h = builder.inAppConfig;
        if (builder.syncConfig != null) config.i = builder.syncConfig;
        SdkConfig.setConfig(config);
        LogManager.getInstance().initLogger();
        try {
            NetworkComponent repository = StorageManager.INSTANCE.getNetworkComponent(builder.application, config);
            ConfigApiData stored = repository.getStoredConfig();
            if (stored != null) {
                SdkInstance.INSTANCE.setSyncConfig(remoteconfig.SyncConfig.fromJson(new JSONObject(stored.getResponseString())));
            }
            VersionInfo.getInstance().addScreenNames(new HashSet<>(repository.getStoredState()));
        } catch (Exception e) {
            Logger.error("Core_MoEngage initialise() : ", e);
        }
        appContext = builder.application.getApplicationContext();
        builder.application.registerActivityLifecycleCallbacks(new MoEActivityLifecycleCallbacks());
    }

    /** Whether one of the app's activities is started, i.e. the app is in the foreground. */
    public static boolean c() {
        return appContext != null && MoEDispatcher.getInstance(appContext).getPushHandler().isForeground();
    }

    public static class Builder {
        private final Application application;
        private final String appId;
        private SyncConfig syncConfig;
        private LogConfig logConfig;
        private NotificationConfig notificationConfig;
        private InAppConfig inAppConfig;

        public Builder(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        public Builder configureSync(SyncConfig config) {
            this.syncConfig = config;
            return this;
        }

        public Builder configureLogs(LogConfig config) {
            this.logConfig = config;
            return this;
        }

        public Builder configureNotificationMetaData(NotificationConfig config) {
            this.notificationConfig = config;
            return this;
        }

        public Builder configureInApps(InAppConfig config) {
            this.inAppConfig = config;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
