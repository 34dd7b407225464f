package app.inapp.db

import android.content.Context
import app.database.InteractionsDbHelper.Companion.TABLE_INAPP_CAMPAIGNS
import app.database.InteractionsDbHelper.Companion.TABLE_INAPP_STATS
import app.inapp.model.CampaignRecord
import app.sdk.StorageManager
import campaign.Campaign
import campaign.CampaignState
import db.query.QueryParams
import db.query.WhereClause

/**
 * The in-app campaigns synced to this device and the evaluation stats not yet sent, in the SDK
 * database.
 */
internal class InAppDao(private val context: Context) {
    private val mapper = CampaignMapper()
    private val dao get() = StorageManager.getDeviceComponent(context)!!

    /**
     * Highest priority first.
     */
    fun getCampaigns(): List<Campaign> =
        dao.query(TABLE_INAPP_CAMPAIGNS, QueryParams(COLUMNS, null, orderBy = "priority DESC")).use {
            mapper.campaignListFromCursor(it)
        }

    fun getCampaign(campaignId: String): Campaign? =
        dao.query(TABLE_INAPP_CAMPAIGNS, QueryParams(COLUMNS, WhereClause("campaign_id = ?", arrayOf(campaignId)))).use {
            mapper.campaignListFromCursor(it).firstOrNull()
        }

    fun saveCampaigns(campaigns: List<Campaign>) =
        dao.bulkInsert(TABLE_INAPP_CAMPAIGNS, campaigns.map { mapper.campaignToValues(it) })

    fun updateState(campaignId: String, state: CampaignState): Int =
        dao.update(TABLE_INAPP_CAMPAIGNS, mapper.stateToValues(state), WhereClause("campaign_id = ?", arrayOf(campaignId)))

    fun deleteCampaigns(): Int = dao.delete(TABLE_INAPP_CAMPAIGNS, null)

    fun saveStats(records: List<CampaignRecord>) =
        dao.bulkInsert(TABLE_INAPP_STATS, records.map { mapper.eventToValues(it) })

    fun getStats(): List<CampaignRecord> {
        val records = mutableListOf<CampaignRecord>()
        dao.query(TABLE_INAPP_STATS, QueryParams(arrayOf("_id", "timestamp", "request_id", "payload"), null))?.use {
            while (it.moveToNext()) records.add(mapper.eventFromCursor(it))
        }
        return records
    }

    fun deleteStat(record: CampaignRecord) =
        dao.delete(TABLE_INAPP_STATS, WhereClause("_id = ?", arrayOf(record.id.toString())))

    companion object {
        private val COLUMNS = arrayOf(
            "_id", "campaign_id", "type", "status", "state", "priority", "last_updated_time",
            "template_type", "deletion_time", "last_received_time", "campaign_meta"
        )
    }
}
