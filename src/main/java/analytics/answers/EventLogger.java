package analytics.answers;

/**
 * Sends one custom analytics event.
 */
public interface EventLogger {
    void logEvent(CustomEventBuilder event);
}
