package app.campaign.store

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import app.config.CampaignConfig
import app.database.InteractionsDbHelper.Companion.TABLE_CAMPAIGNS
import app.database.InteractionsDbHelper.Companion.TABLE_MESSAGES
import app.sdk.StorageManager
import campaign.CampaignPayload
import db.query.QueryParams
import db.query.WhereClause
import model.NotificationPayload

/**
 * The pushes received on this device: each campaign with its expiry (so a repeat delivery is
 * recognised) and the inbox of notifications shown, with whether they were clicked.
 */
class LocalCampaignStore(private val context: Context) : CampaignStore {
    private val mapper = CampaignMapper()
    private val prefs = context.getSharedPreferences("moe_push", Context.MODE_PRIVATE)
    private val dao get() = StorageManager.getDeviceComponent(context)!!

    override fun getConfig(): CampaignConfig? = CampaignConfig(prefs.getBoolean(KEY_DATA_SYNC, true))

    override fun setDataSyncEnabled(value: Boolean) = prefs.edit().putBoolean(KEY_DATA_SYNC, value).apply()

    override fun getMessageCount(): Int =
        dao.query(TABLE_MESSAGES, QueryParams(arrayOf("_id"), null))?.use { it.count } ?: 0

    override fun insertMessage(payload: Bundle): Int {
        val record = mapper.toNotificationRecord(toCampaign(NotificationPayload(payload)))
        return dao.insert(TABLE_MESSAGES, ContentValues().apply {
            put("campaign_id", record.campaignId)
            put("msgclicked", record.isClicked)
            put("msg_tag", record.tag)
            put("gtime", record.receivedTime)
            put("msgttl", record.expiry)
            put("msg", record.payload)
        }).toInt()
    }

    override fun deleteCampaign(id: Int) {
        dao.delete(TABLE_MESSAGES, WhereClause("_id = ?", arrayOf(id.toString())))
    }

    override fun insertCampaign(campaignPayload: CampaignPayload): Long =
        dao.insert(TABLE_CAMPAIGNS, mapper.buildTtlValues(campaignPayload.campaignId, campaignPayload.expiry))

    /**
     * When the campaign expires (epoch millis); -1 when it was never received.
     */
    override fun getCampaignTime(campaignId: String): Long =
        dao.query(TABLE_CAMPAIGNS, QueryParams(arrayOf("ttl"), WhereClause("campaign_id = ?", arrayOf(campaignId))))
            ?.use { if (it.moveToFirst()) it.getLong(0) else -1 } ?: -1

    override fun hasCampaign(campaignId: String): Boolean = getCampaignTime(campaignId) != -1L

    /** Adds a shown notification to the inbox. */
    fun insert(payload: NotificationPayload) {
        insertMessage(payload.extras)
    }

    /** Marks the inbox entries of the clicked push's campaign as clicked. */
    fun persist(payload: Bundle) {
        val campaignId = payload.getString("gcm_campaign_id") ?: return
        dao.update(TABLE_MESSAGES, mapper.buildClickedValues(true), WhereClause("campaign_id = ?", arrayOf(campaignId)))
    }

    companion object {
        private const val KEY_DATA_SYNC = "data_sync_enabled"

        fun toCampaign(payload: NotificationPayload) =
            CampaignPayload(payload.campaignId, payload.campaignTag, payload.expiry, payload.extras)
    }
}
