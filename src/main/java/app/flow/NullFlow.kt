package app.flow

// Fails on every collection attempt.
public class NullFlow : Flow<Any?> {
    /**
     * Throws before any emit, so collectors never receive a value.
     */
    public override suspend fun collect(collector: FlowCollector<Any?>): Unit =
        throw NullPointerException()
}
