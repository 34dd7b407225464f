/*
 * Fetches campaigns from the server when the sync settings allow it, exposing the local and remote
 * repositories' methods through delegation. Each successful fetch records the current time as the
 * last sync time.
 */
package repository

import campaign.FetchRequest
import campaign.FetchResult
import com.moengage.core.SdkConfig
import local.LocalRepository
import logger.Logger
import remote.RemoteRepository
import utils.CoreUtils

internal class CampaignRepository(
        private val localRepository: LocalRepository,
        private val remoteRepository: RemoteRepository,
        private val config: SdkConfig
) : LocalRepository by localRepository, RemoteRepository by remoteRepository {

    private val logTag = "PushAmp_3.2.00_PushAmpRepository"

    internal fun fetchCampaigns(request: FetchRequest): FetchResult {
        try {
            // Any disallowing condition returns an unsuccessful result without a server call.
            if (!isFetchAllowed()) return FetchResult(false)

            val result = fetchFromServer(request)
            if (result.isSuccessful) {
                setLastSyncTime(CoreUtils.currentTime())
            }
            return result

        } catch (e: Exception) {
            // Exceptions are logged and fall through to an unsuccessful result.
            Logger.error("$logTag fetchCampaigns() : ", e)
        }
        return FetchResult(false)
    }

    fun isFetchAllowed(): Boolean {
        // Requires sync to be enabled, both the app and push-amp flags to be on in the sync
        // config, and a non-empty cache.
        return getSyncState().isEnabled() && getSyncConfig().isAppEnabled() &&
                getSyncConfig().isPushAmpEnabled() && !isCacheEmpty()
    }
}
