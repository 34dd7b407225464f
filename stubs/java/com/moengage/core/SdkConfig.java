/* Stand-in for the push SDK (com.moengage.core.SdkConfig): the settings the app gave at initialisation. */
package com.moengage.core;

import app.config.DeviceTrackingConfig;
import app.config.InAppConfig;
import app.config.OptOutState;
import app.config.PushConfig;
import app.config.SyncConfig;
import com.moengage.core.config.LogConfig;

public class SdkConfig {
    private static volatile SdkConfig config = new SdkConfig("");

    /** app id */
    public String a;
    public PushConfig d = new PushConfig();
    public LogConfig e = new LogConfig();
    public DeviceTrackingConfig f = new DeviceTrackingConfig();
    public InAppConfig h = new InAppConfig();
    public SyncConfig i = new SyncConfig();
    public OptOutState j = new OptOutState();

    public SdkConfig(String appId) {
        this.a = appId;
    }

    public static SdkConfig getConfig() {
        return config;
    }

    static void setConfig(SdkConfig sdkConfig) {
        config = sdkConfig;
    }
}
