package coroutines;

import g8.CoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import m8.Function2;
import g8.Continuation;
import e8.KotlinUnit;

public final class CoroutineLaunchKt {
    /**
     * Passes all arguments, including i and obj, unchanged to LaunchKt.launch$default.
     */
    public static Job launch$default(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 function2, int i, Object obj) {
        return LaunchKt.launch$default(coroutineScope, coroutineContext, coroutineStart, function2, i, obj);
    }

    public static final Job launch(CoroutineScope launch, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super KotlinUnit>, ? extends Object> block) {

        // Returns the Job from LaunchKt.launch without changing it.
        return LaunchKt.launch(launch, context, start, block);
    }
}
