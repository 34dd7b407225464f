/*
 * Receives an in-app campaign when it is dismissed or accepted.
 */
package app.inapp

import campaign.InAppCampaign

interface CampaignCallback {
    fun onCampaignDismissed(campaign: InAppCampaign)
    fun onCampaignAccepted(campaign: InAppCampaign)
}
