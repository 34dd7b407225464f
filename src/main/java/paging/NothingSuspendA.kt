/*
 * Flow collector whose emit throws NullPointerException for every value.
 */
package paging

import kotlinx.coroutines.flow.FlowCollector

internal class NothingSuspendA : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
