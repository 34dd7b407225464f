package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class FlowTest {
    private static final Continuation<Object> NO_SUSPEND = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    private final List<Object> collected = new ArrayList<>();
    private final List<Object> emittedFrom = new ArrayList<>();

    private final Flow<Object> twoValues = (collector, continuation) -> {
        emittedFrom.add("flow");
        collector.emit("a", continuation);
        collector.emit("b", continuation);
        return Unit.INSTANCE;
    };

    @Test
    public void collectHandsEveryValueToTheCollector() {
        FlowCollector<Object> collector = (value, continuation) -> {
            collected.add(value);
            return Unit.INSTANCE;
        };
        FlowUtilsKt.collect(collector, twoValues, NO_SUSPEND);
        assertEquals(List.of("a", "b"), collected);
    }

    @Test
    public void anAbortingCollectorThrowsItsCauseBeforeTheFlowRuns() {
        AbortFlowException aborting = new AbortFlowException();
        IllegalStateException cause = new IllegalStateException("stop");
        aborting.cause = cause;
        try {
            FlowUtilsKt.collect(aborting, twoValues, NO_SUSPEND);
            fail();
        } catch (IllegalStateException e) {
            assertSame(cause, e);
        }
        assertTrue(emittedFrom.isEmpty());
        try {
            FlowUtilsKt.cancel(aborting);
            fail();
        } catch (IllegalStateException e) {
            assertSame(cause, e);
        }
        FlowUtilsKt.cancel((value, continuation) -> Unit.INSTANCE);
    }

    @Test(expected = NullPointerException.class)
    public void aNullFlowFailsOnCollection() {
        new NullFlow().collect((value, continuation) -> Unit.INSTANCE, NO_SUSPEND);
    }
}
