package app.flow

// Collector that throws its stored error on every emit.
@PublishedApi
internal class AbortFlowException : FlowCollector<Any?> {
    /**
     * JvmField exposes cause as a plain field with no getter or setter.
     */
    @JvmField
    public var cause: Throwable? = null

    @Suppress("RedundantSuspendModifier")
    public override suspend fun emit(value: Any?): Unit {
        throw cause!!
    }
}
