/* Stand-in for the push SDK's PushAmp module: on app open it fetches, through the project's CampaignRepository, the push campaigns the server stand-in holds for this device, and shows them like pushes. */
package com.moengage.core.internal.push.pushamp

import android.content.Context
import android.os.Bundle
import app.config.CampaignConfig
import app.sdk.StorageManager
import campaign.FetchRequest
import campaign.FetchResult
import com.moengage.core.SdkConfig
import com.moengage.core.internal.di.NetworkComponent
import com.moengage.core.internal.rest.ApiService
import com.moengage.core.internal.rest.HttpClient
import com.moengage.pushbase.MoEPushHelper
import local.LocalRepository
import logger.Logger
import remote.RemoteRepository
import remoteconfig.SdkInstance
import remoteconfig.SyncConfig
import repository.CampaignRepository

class PushAmpManager private constructor() {

    fun onAppOpen(context: Context) {
        try {
            val config = SdkConfig.getConfig()
            val component = StorageManager.getNetworkComponent(context, config)
            val local = Local(context, component)
            val repository = CampaignRepository(local, Remote(ApiService(HttpClient())), config)
            val result = repository.fetchCampaigns(
                FetchRequest(component.baseRequest(), component.deviceId, local.getLastSyncTime())
            )
            for (campaign in result.campaigns) {
                val payload = Bundle()
                campaign.keys().forEach { payload.putString(it, campaign.get(it).toString()) }
                MoEPushHelper.getInstance().handlePushPayload(context, payload)
            }
        } catch (e: Exception) {
            Logger.error("PushAmp onAppOpen() : ", e)
        }
    }

    /** The next user's first fetch starts from the beginning. */
    fun onLogout(context: Context) {
        prefs(context).edit().clear().apply()
    }

    private class Local(private val context: Context, private val component: NetworkComponent) : LocalRepository {
        override fun getSyncState(): CampaignConfig = component.getSdkStatus()
        override fun getSyncConfig(): SyncConfig = SdkInstance.syncConfig
        override fun isCacheEmpty(): Boolean = component.getStoredConfig() == null
        override fun setLastSyncTime(time: Long) = prefs(context).edit().putLong(KEY_LAST_SYNC, time).apply()
        fun getLastSyncTime(): Long = prefs(context).getLong(KEY_LAST_SYNC, 0)
    }

    private class Remote(private val apiService: ApiService) : RemoteRepository {
        override fun fetchFromServer(request: FetchRequest): FetchResult = apiService.fetchPushCampaigns(request)
    }

    companion object {
        private const val KEY_LAST_SYNC = "last_sync_time"
        private val instance = PushAmpManager()

        private fun prefs(context: Context) = context.getSharedPreferences("moe_pushamp", Context.MODE_PRIVATE)

        @JvmStatic
        fun getInstance(): PushAmpManager = instance
    }
}
