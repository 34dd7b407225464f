package app.flow;

import coroutines.Continuation;
import lang.KotlinUnit;

/**
 * Static helpers that pass calls straight on to FlowCollectKt.collect and
 * AbortFlowKt.rethrowAbort.
 */
public final class FlowUtilsKt {
   public static final <T> Object collect(FlowCollector<? super T> collector, Flow<? extends T> flow, Continuation<? super KotlinUnit> continuation) {
      return FlowCollectKt.collect(collector, flow, continuation);
   }

   public static final void cancel(FlowCollector<?> collector) {
      AbortFlowKt.rethrowAbort(collector);
   }
}
