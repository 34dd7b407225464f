/*
 * Receives the values of a flow one at a time through a suspending emit.
 */
package app.flow

public fun interface FlowCollector<in @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") T : Any?> {

    public suspend fun emit(value: T)
}
