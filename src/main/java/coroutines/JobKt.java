package coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * Cancellation of a coroutine context or job through kotlinx.coroutines, in the forms Kotlin
 * callers compile to: a $default form takes a bit mask of the arguments the caller left out.
 */
public final class JobKt {
    private JobKt() {
    }

    /**
     * Bit 1 of mask set: no cause was given, so the context is cancelled without one.
     */
    public static void cancel$default(CoroutineContext context, CancellationException cause, int mask, Object unused) {
        cancel(context, (mask & 1) != 0 ? null : cause);
    }

    /**
     * Cancels the Job of the context, if it has one.
     */
    public static void cancel(CoroutineContext context, CancellationException cause) {
        kotlinx.coroutines.JobKt.cancel(context, cause);
    }

    public static void cancelJob(Job job) {
        job.cancel((CancellationException) null);
    }

    /**
     * Cancels the children of the context's Job and leaves the Job itself running.
     */
    public static void cancelChildren(CoroutineContext context) {
        kotlinx.coroutines.JobKt.cancelChildren(context, (CancellationException) null);
    }
}
