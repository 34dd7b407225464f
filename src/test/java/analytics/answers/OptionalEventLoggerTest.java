package analytics.answers;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class OptionalEventLoggerTest {

    @Test
    public void withoutAnAnswersKitEventsGoToTheNoOpLogger() {
        try {
            AnswersEventLogger.fromAnswers(null);
            fail("an uninitialized kit must be refused");
        } catch (IllegalStateException expected) {
        }

        assertTrue(OptionalEventLogger.getLogger() instanceof NoOpEventLogger);
        OptionalEventLogger.getLogger().logEvent(new CustomEventBuilder("booking").putAttribute("city", "Pune"));
    }
}
