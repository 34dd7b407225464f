package coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * Each method forwards directly to the JobKt method of the same name, with its arguments
 * unchanged.
 */
public final class CancellationKt {
    public static void cancel$default(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        JobKt.cancel$default(coroutineContext, cancellationException, i, obj);
    }

    public static final void cancel(CoroutineContext c, CancellationException cause) {

        JobKt.cancel(c, cause);
    }

    public static final void cancelJob(Job cancelJob) {

        JobKt.cancelJob(cancelJob);
    }

    public static final void cancelChildren(CoroutineContext cancelChildren) {

        JobKt.cancelChildren(cancelChildren);
    }
}
