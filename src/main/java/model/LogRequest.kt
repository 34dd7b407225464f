/*
 * Builds a BaseRequest from an existing one and attaches remote logs.
 */
package model

internal data class LogRequest internal constructor(
    private val request: BaseRequest,
    val remoteLogs: List<RemoteLog>
) : BaseRequest(request)
