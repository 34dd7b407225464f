/* Stand-in for the push SDK's in-app repository: the project's in-app store (InAppDao) and remote repository (RemoteRepositoryImpl) joined with the in-app settings kept on the device. */
package com.moengage.inapp.internal.repository

import android.content.Context
import app.inapp.db.InAppDao
import app.inapp.model.DelayConfig
import app.inapp.model.InAppCampaign
import app.inapp.remote.RemoteRepositoryImpl
import app.inapp2.InAppTracker
import app.sdk.StorageManager
import campaign.Campaign
import campaign.CampaignState
import com.moengage.core.SdkConfig
import com.moengage.core.internal.model.DeviceType
import inapp.meta.DeviceScopedModel
import inapp.meta.InAppCampaignData
import inapp.meta.InAppConfigModel
import inapp.meta.InAppMetaResponse
import model.BaseRequest
import remoteconfig.SdkInstance
import utils.CoreUtils

/** Times are in seconds. */
internal class InAppRepository(private val context: Context, private val sdkConfig: SdkConfig) {
    private val local = InAppDao(context)
    private val remote = RemoteRepositoryImpl()
    private val prefs = context.getSharedPreferences("moe_inapp", Context.MODE_PRIVATE)

    @Volatile
    private var campaignLists: CampaignLists? = null

    @Volatile
    private var fetchedMeta: InAppMetaResponse? = null
    private var previousStates: Map<String, CampaignState> = emptyMap()

    /**
     * The active, unexpired campaigns, highest priority first: those shown on a screen, those the
     * app shows itself, and the names of the events that trigger the others.
     */
    class CampaignLists(
        val inAppCampaigns: List<Campaign>,
        val selfHandledCampaigns: List<Campaign>,
        val triggerCampaigns: List<Campaign>
    ) {
        val eventNames: Set<String> = triggerCampaigns.mapNotNull { it.meta.filter?.eventName }.toSet()
    }

    fun getCampaignLists(): CampaignLists = campaignLists ?: run {
        val now = CoreUtils.now()
        val active = local.getCampaigns().filter { it.status == "active" && it.meta.expiryTime >= now }
        val (triggered, general) = active.partition { it.meta.filter != null }
        val (selfHandled, shown) = general.partition { it.meta.templateType == SELF_HANDLED }
        CampaignLists(shown, selfHandled, triggered).also { campaignLists = it }
    }

    fun getCampaignsForEvent(eventName: String): List<Campaign> =
        getCampaignLists().triggerCampaigns.filter { it.meta.filter?.eventName == eventName }

    fun getCampaigns(): List<Campaign> = local.getCampaigns()

    fun getCampaignById(campaignId: String): Campaign? = local.getCampaign(campaignId)

    fun getEvaluationSettings(): DelayConfig =
        DelayConfig(prefs.getLong(KEY_LAST_SHOWN, 0), prefs.getLong(KEY_GLOBAL_DELAY, 0), CoreUtils.now())

    fun getDelayConfig(): DelayConfig = getEvaluationSettings()

    fun markShown(time: Long) = prefs.edit().putLong(KEY_LAST_SHOWN, time).apply()

    fun updateCampaignState(state: CampaignState, campaignId: String): Int = local.updateState(campaignId, state)

    /** The campaign lists are read from the store again on the next evaluation. */
    fun clearInteractions() {
        campaignLists = null
    }

    fun clearCampaigns() {
        local.deleteCampaigns()
        campaignLists = null
    }

    /**
     * The payload of an evaluated campaign; null when the server has none or it belongs to
     * another context than the campaign's meta.
     */
    fun getCampaignPayload(request: InAppCampaignData, contextId: String?): InAppCampaign? {
        val campaign = remote.fetchCampaign(request).campaign ?: return null
        return if (contextId == null || campaign.campaignContext.contextId == contextId) campaign else null
    }

    fun getTestCampaign(request: InAppCampaignData): InAppCampaign? = remote.fetchTestCampaign(request).errorDetails

    fun getBaseRequest(): BaseRequest = StorageManager.getNetworkComponent(context, sdkConfig).baseRequest()

    /** When the assets of HTML campaigns were last cleared. */
    fun getLastSyncTime(): Long = prefs.getLong(KEY_LAST_SYNC, 0)

    fun setLastSyncTime(time: Long) = prefs.edit().putLong(KEY_LAST_SYNC, time).apply()

    /** When the campaign meta was last synced; the next sync is due a sync interval after it. */
    fun getNextSyncTime(): Long = prefs.getLong(KEY_META_SYNC, 0)

    fun getSyncInterval(): Long = prefs.getLong(KEY_SYNC_INTERVAL, DEFAULT_SYNC_INTERVAL)

    /**
     * Fetches the campaign meta for this device type; true when the server answered, and the
     * answer is then kept for [saveFetchedMeta].
     */
    fun shouldSync(deviceType: DeviceType): Boolean {
        if (!isInAppEnabled()) return false
        val response = remote.fetchInAppMeta(DeviceScopedModel(getBaseRequest(), deviceType))
        fetchedMeta = response.takeIf { it.isSyncSuccess }
        previousStates = local.getCampaigns().associate { it.meta.campaignId to it.state }
        return response.isSyncSuccess
    }

    /**
     * Stores the campaigns and settings of the meta fetched last. A campaign synced before keeps
     * its state (show count, last shown, clicked).
     */
    fun saveFetchedMeta() {
        val meta = fetchedMeta ?: return
        local.saveCampaigns((meta.campaignMetaList ?: emptyList()).map {
            val state = previousStates[it.meta.campaignId] ?: it.state
            Campaign(it.id, it.type, it.status, it.deletionTime, it.lastReceivedTime, it.meta, state)
        })
        val editor = prefs.edit().putLong(KEY_META_SYNC, CoreUtils.now())
        if (meta.syncInterval >= 0) editor.putLong(KEY_SYNC_INTERVAL, meta.syncInterval)
        if (meta.globalDelay >= 0) editor.putLong(KEY_GLOBAL_DELAY, meta.globalDelay)
        editor.apply()
        fetchedMeta = null
        campaignLists = null
    }

    /** The next app open syncs the campaign meta again. */
    fun resetSync() = prefs.edit().remove(KEY_META_SYNC).apply()

    fun isInAppEnabled(): Boolean =
        SdkInstance.syncConfig.isAppEnabled && StorageManager.getNetworkComponent(context, sdkConfig).getSdkStatus().isEnabled()

    /** Stores the evaluation stats kept so far and sends all stored ones; those sent are deleted. */
    fun uploadStats() {
        local.saveStats(InAppTracker.getInstance().drain())
        for (record in local.getStats()) {
            if (!remote.uploadStats(InAppConfigModel(getBaseRequest(), record)).isActive) return
            local.deleteStat(record)
        }
    }

    companion object {
        const val SELF_HANDLED = "SELF_HANDLED"
        private const val DEFAULT_SYNC_INTERVAL = 900L
        private const val KEY_LAST_SHOWN = "last_shown_time"
        private const val KEY_GLOBAL_DELAY = "global_delay"
        private const val KEY_LAST_SYNC = "last_sync_time"
        private const val KEY_META_SYNC = "meta_sync_time"
        private const val KEY_SYNC_INTERVAL = "sync_interval"
    }
}
