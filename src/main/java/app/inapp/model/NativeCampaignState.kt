/*
 * Shown flag plus optional campaign view, which defaults to null.
 */
package app.inapp.model

internal class NativeCampaignState(
    val isShown: Boolean,
    val campaignView: CampaignView? = null) {
}
