package app.inapp.model;

/**
 * The global delay between two in-apps, when the last one was shown and the time now, all in
 * seconds.
 */
public class DelayConfig {
    public final long lastInAppShownTime;
    public final long globalDelay;
    public final long currentTime;

    public DelayConfig(long lastInAppShownTime, long globalDelay, long currentTime) {
        this.lastInAppShownTime = lastInAppShownTime;
        this.globalDelay = globalDelay;
        this.currentTime = currentTime;
    }
}
