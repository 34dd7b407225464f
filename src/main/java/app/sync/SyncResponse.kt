/*
 * Success flag plus an optional sync payload that stays null unless supplied.
 */
package app.sync

import payload.SyncData

internal data class SyncResponse(
    val isSuccess: Boolean,
    val syncData: SyncData? = null
)
