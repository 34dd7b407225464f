/*
 * Converts a network Request into a NetworkResponse in one call.
 */
package app.transform

import app.network.Request
import app.network.NetworkResponse

interface Transformer {
    fun transform(request: Request): NetworkResponse
}
