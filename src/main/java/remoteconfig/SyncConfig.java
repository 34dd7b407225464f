package remoteconfig;

import org.json.JSONObject;

/**
 * Settings the server hands the SDK on a config sync. Until a sync succeeds everything is on,
 * remote logging is off and the periodic flush runs every 60 seconds.
 */
public class SyncConfig {
    private final boolean appEnabled;
    private final boolean sdkEnabled;
    private final boolean logEnabled;
    private final int logLevel;
    private final boolean periodicFlushEnabled;
    private final long periodicFlushTime;
    private final boolean pushAmpEnabled;

    public SyncConfig() {
        this(true, true, false, 0, true, 60, true);
    }

    public SyncConfig(boolean appEnabled, boolean sdkEnabled, boolean logEnabled, int logLevel,
                      boolean periodicFlushEnabled, long periodicFlushTime, boolean pushAmpEnabled) {
        this.appEnabled = appEnabled;
        this.sdkEnabled = sdkEnabled;
        this.logEnabled = logEnabled;
        this.logLevel = logLevel;
        this.periodicFlushEnabled = periodicFlushEnabled;
        this.periodicFlushTime = periodicFlushTime;
        this.pushAmpEnabled = pushAmpEnabled;
    }

    /**
     * Keys the response leaves out keep their default value.
     */
    public static SyncConfig fromJson(JSONObject json) {
        SyncConfig d = new SyncConfig();
        return new SyncConfig(json.optBoolean("app_enabled", d.appEnabled),
                json.optBoolean("sdk_enabled", d.sdkEnabled),
                json.optBoolean("log_enabled", d.logEnabled),
                json.optInt("log_level", d.logLevel),
                json.optBoolean("periodic_flush_enabled", d.periodicFlushEnabled),
                json.optLong("periodic_flush_time", d.periodicFlushTime),
                json.optBoolean("pushamp_enabled", d.pushAmpEnabled));
    }

    public boolean isAppEnabled() { return appEnabled; }

    public boolean isSdkEnabled() { return sdkEnabled; }

    public boolean isLogEnabled() { return logEnabled; }

    public int getLogLevel() { return logLevel; }

    public boolean isPeriodicFlushEnabled() { return periodicFlushEnabled; }

    public long getPeriodicFlushTime() { return periodicFlushTime; }

    public boolean isPushAmpEnabled() { return pushAmpEnabled; }
}
