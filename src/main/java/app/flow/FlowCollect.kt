/*
 * Sends every value of a flow to this collector, first throwing the stored error if the collector
 * is an aborting one.
 */
package app.flow

public suspend fun <T> FlowCollector<T>.emitAll(flow: Flow<T>) {
    rethrowAbort()
    flow.collect(this)
}
