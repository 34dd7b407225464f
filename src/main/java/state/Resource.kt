/*
 * Nested sealed result type whose Success carries an optional value and always-null errors.
 */
package state

import base.Outcome
import tasks.PendingResult

sealed class Resource<T> {
    sealed class Status2<T> : Resource<T>() {
        class Success<T : Any>(val value: T? = null) : Status2<T>() {
            val errors: PendingResult<Outcome>? = null
        }
    }
}
