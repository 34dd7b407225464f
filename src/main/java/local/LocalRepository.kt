package local

import app.config.CampaignConfig
import remoteconfig.SyncConfig

/**
 * What the campaign fetch needs from local storage.
 */
internal interface LocalRepository {
    fun getSyncState(): CampaignConfig
    fun getSyncConfig(): SyncConfig

    /**
     * True while no config has been synced from the server yet.
     */
    fun isCacheEmpty(): Boolean
    fun setLastSyncTime(time: Long)
}
