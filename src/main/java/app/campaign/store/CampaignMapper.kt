package app.campaign.store

import android.content.ContentValues
import campaign.CampaignPayload
import model.InboxData
import app.push.notification.NotificationUtils

/**
 * Builds ContentValues for campaign-related DB operations.
 */
class CampaignMapper {

    /**
     * ContentValues for inserting/updating a campaign TTL record.
     */
    fun buildTtlValues(campaignId: String, ttl: Long): ContentValues {
        return ContentValues().apply {
            put("campaign_id", campaignId)
            put("ttl", ttl)
        }
    }

    /**
     * ContentValues indicating a notification was clicked.
     */
    fun buildClickedValues(clicked: Boolean): ContentValues {
        return ContentValues().apply {
            put("msgclicked", clicked)
        }
    }

    /**
     * Copies the campaign id, tag and expiry from the payload, reads its received time from the
     * bundle and serializes the whole bundle to a JSON string for the record.
     */
    fun toNotificationRecord(campaignPayload: CampaignPayload): InboxData {
        val campaignId = campaignPayload.campaignId
        val tag = campaignPayload.campaignTag
        // Bundle.getLong returns 0 when the key is absent, so a payload without a received time
        // yields a campaign time of 0.
        val campaignTime = campaignPayload.payload.getLong("MOE_MSG_RECEIVED_TIME")
        val expiry = campaignPayload.expiry
        val rawPayload = NotificationUtils.convertBundleToJsonString(campaignPayload.payload)
        // Arguments are positional, so their order must match the InboxData constructor.
        return InboxData(
            -1L,
            campaignId,
            0,
            tag,
            campaignTime,
            expiry,
            rawPayload
        )
    }
}
