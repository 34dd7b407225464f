package campaign

import model.BaseRequest

/**
 * Asks the server for the push campaigns waiting for this device since the last fetch.
 */
internal class FetchRequest(
    baseRequest: BaseRequest,
    val uniqueId: String?,
    val lastSyncTime: Long
) : BaseRequest(baseRequest)
