/*
 * Flow collector whose emit always throws NullPointerException, whatever the value.
 */
package paging

import kotlinx.coroutines.flow.FlowCollector

internal class NothingSuspendC : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
