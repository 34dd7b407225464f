package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Static helpers that pass calls straight on to FlowCollectKt.emitAll and
 * AbortFlowKt.rethrowAbort.
 */
public final class FlowUtilsKt {
   public static final <T> Object collect(FlowCollector<? super T> collector, Flow<? extends T> flow, Continuation<? super Unit> continuation) {
      return FlowCollectKt.emitAll(collector, flow, continuation);
   }

   public static final void cancel(FlowCollector<?> collector) {
      AbortFlowKt.rethrowAbort(collector);
   }
}
