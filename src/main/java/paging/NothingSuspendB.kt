/*
 * Flow collector that throws NullPointerException on each emitted value.
 */
package paging

import kotlinx.coroutines.flow.FlowCollector

internal class NothingSuspendB : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
