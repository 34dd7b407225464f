package analytics.answers;

import android.util.Log;

/**
 * Static container that holds an optional {@link EventLogger} instance. If Answers is imported as
 * a dependency, that logger's {@code logEvent} implementation will delegate to Answers, otherwise
 * it will no-op.
 */
public class OptionalEventLogger {
    /**
     * Chosen once during class initialization and never null, because any failed Answers setup
     * yields the no-op logger instead.
     */
    private static final EventLogger logger;

    static {
        EventLogger eventLogger = null;
        try {
            // NoClassDefFoundError surfaces here when the Answers classes are absent at runtime.
            // Catching it keeps class initialization from failing.
            eventLogger = AnswersEventLogger.createDefault();
        } catch (NoClassDefFoundError | IllegalStateException e) {
            // Fabric's Answers kit isn't available, so use the no-op logger.
        } catch (Throwable e) {
            // Another unexpected exception, so use the no-op logger.
            Log.w("AnswersOptionalLogger", "Unexpected error creating AnswersKitEventLogger", e);
        }

        // If the Answers logger was not created, fall back to a no-op logger.
        logger = eventLogger == null ? NoOpEventLogger.create() : eventLogger;
    }

    public static EventLogger getLogger() {
        return logger;
    }
}
