package app.inapp2

import app.inapp.model.CampaignRecord
import campaign.Campaign
import com.moengage.inapp.internal.model.enums.EvaluationStatusCode
import org.json.JSONObject
import utils.CoreUtils

/**
 * Keeps what happened to campaigns in evaluation (evaluated, failed with which reason, skipped
 * for a higher-priority one) until the stats are handed over for sending.
 */
internal class InAppTracker private constructor() {
    private val records = mutableListOf<CampaignRecord>()

    fun trackEvaluatedCampaigns(campaigns: List<Campaign>) =
        campaigns.forEach { record(it, EVALUATED, CoreUtils.getCurrentTimeString()) }

    fun trackEvaluationFailure(campaign: Campaign, statusCode: EvaluationStatusCode) =
        record(campaign, statusCode.name, CoreUtils.getCurrentTimeString())

    fun trackCampaignSkipped(campaign: Campaign, time: String, reason: String) = record(campaign, reason, time)

    /**
     * The stats kept so far, which are forgotten here.
     */
    @Synchronized
    fun drain(): List<CampaignRecord> = records.toList().also { records.clear() }

    @Synchronized
    private fun record(campaign: Campaign, reason: String, time: String) {
        records.add(
            CampaignRecord(
                CoreUtils.currentMillis(), reason,
                JSONObject().put("campaign_id", campaign.meta.campaignId).put("time", time)
            )
        )
    }

    companion object {
        const val EVALUATED = "EVALUATED"
        private val instance = InAppTracker()

        fun getInstance(): InAppTracker = instance
    }
}
