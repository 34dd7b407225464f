/*
 * Declares a stream of values that is delivered to a collector when collected.
 */
package app.flow

public interface Flow<out @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") T : Any?> {

    public suspend fun collect(collector: FlowCollector<T>)
}
