package storage

import android.os.Bundle
import app.campaign.store.LocalCampaignStore
import campaign.CampaignPayload

/**
 * Remembers the push campaigns whose impression was logged, until they expire.
 */
class CampaignImpressionStore(private val store: LocalCampaignStore) {
    fun hasLoggedImpression(campaignId: String): Boolean = store.hasCampaign(campaignId)

    fun saveImpression(campaignId: String) {
        store.insertCampaign(CampaignPayload(campaignId, "", System.currentTimeMillis() + TTL, Bundle()))
    }

    companion object {
        private const val TTL = 30L * 24 * 60 * 60 * 1000
    }
}
