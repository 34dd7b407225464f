/*
 * Declares persistence operations for campaigns: inserting and deleting campaigns or raw message
 * bundles, counting messages, looking up campaign time and presence, reading config and toggling
 * data sync.
 */
package app.campaign.store

import android.os.Bundle
import campaign.CampaignPayload
import app.config.CampaignConfig

/**
 * Contract for campaign persistence: insert/delete campaigns and query campaign metadata.
 */
interface CampaignStore {

    fun getConfig(): CampaignConfig?

    fun getMessageCount(): Int

    fun insertMessage(payload: Bundle): Int

    fun deleteCampaign(id: Int)

    fun insertCampaign(campaignPayload: CampaignPayload): Long

    fun getCampaignTime(campaignId: String): Long

    fun setDataSyncEnabled(value: Boolean)

    fun hasCampaign(campaignId: String): Boolean
}
