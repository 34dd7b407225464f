/*
 * Forwards custom analytics events to an Answers instance, converting each CustomEventBuilder to a
 * CustomEvent before calling logCustom.
 */
package analytics.answers;

import android.util.Log;

import com.crashlytics.android.answers.Answers;

class AnswersEventLogger implements EventLogger {

    private final Answers answers;

    private AnswersEventLogger(Answers answers) {
        this.answers = answers;
    }

    public static AnswersEventLogger createDefault() {
        return fromAnswers(Answers.getInstance());
    }

    /**
     * A null instance throws IllegalStateException here, so no logger built through this method
     * holds null answers.
     */
    static AnswersEventLogger fromAnswers(Answers answers) {
        if (answers == null) {
            throw new IllegalStateException(
                    "Answers must be initialized before logging kit events");
        }

        return new AnswersEventLogger(answers);
    }

    @Override
    public void logEvent(CustomEventBuilder event) {
        // Every Throwable is logged and swallowed, so a failed send never reaches the caller.
        try {
            answers.logCustom(event.toCustomEvent());
        } catch (Throwable e) {
            Log.w("AnswersKitEventLogger", "Unexpected error sending Answers event", e);
        }
    }
}
