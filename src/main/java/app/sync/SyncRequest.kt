/*
 * Base request extended with campaign ids, last sync time and timezone.
 */
package app.sync

import model.BaseRequest

internal data class SyncRequest(
    val baseRequest: BaseRequest,
    val campaignIds: Set<String>,
    val lastSyncTime: Long,
    val timezone: String
) : BaseRequest(baseRequest)
