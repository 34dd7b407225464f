/*
 * An EventLogger whose logEvent discards each event without doing anything.
 */
package analytics.answers;

class NoOpEventLogger implements EventLogger {

    public static EventLogger create() {
        return new NoOpEventLogger();
    }

    @Override
    public void logEvent(CustomEventBuilder event) {
        // no-op
    }
}
