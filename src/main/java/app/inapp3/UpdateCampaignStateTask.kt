/*
 * Records that one campaign was shown or clicked by writing a new CampaignState through the
 * repository. An unknown id ends the task silently. When selfHandledOnly is set, a campaign that
 * is not self-handled is ignored after a log message. Stored interactions are cleared after every
 * successful state write, and exceptions are logged.
 */
package app.inapp3

import android.content.Context
import app.inapp2.ModuleChecker
import utils.CoreUtils
import com.moengage.core.SdkConfig
import com.moengage.inapp.internal.model.enums.StateUpdateType
import logger.Logger
import campaign.CampaignState

internal class UpdateCampaignStateTask(
    private val context: Context,
    private val updateType: StateUpdateType,
    private val campaignId: String,
    private val selfHandledOnly: Boolean
) {
    private val tag = "InApp_5.2.1_UpdateCampaignState"

    fun update3() {
        try {
            Logger.info("$tag update() : Will log updated in-app state: $updateType for campaign id: $campaignId")
            val currentTime = CoreUtils.now()
            val repository = ModuleChecker.getRepository(context, SdkConfig.getConfig())
            val campaign = repository.getCampaignById(campaignId) ?: return
            if (selfHandledOnly &&
                campaign.campaignMeta.templateType != "SELF_HANDLED"
            ) {
                Logger.info("$tag update() : Expected template type was self-handled. Not a self handled campaign will ignore update.")
                return
            }

            val state = campaign.campaignState
            val updatedState = when (updateType) {
                // SHOWN also calls markShown with the same timestamp, bumps the count, for example
                // from 2 to 3, sets lastShowTime to now and keeps the clicked flag.
                StateUpdateType.SHOWN -> {
                    repository.markShown(currentTime)
                    CampaignState(state.showCount + 1, currentTime, state.isClicked)
                }

                // CLICKED keeps the count and last show time and only sets the clicked flag to
                // true.
                StateUpdateType.CLICKED -> CampaignState(state.showCount, state.lastShowTime, true)
            }
            val updatedCampaigns = repository.updateCampaignState(
                updatedState,
                campaign.campaignMeta.campaignId
            )
            repository.clearInteractions()

            Logger.info("$tag update() : Updated in-app state for campaign id: $campaignId updated campaign: $updatedCampaigns")
        } catch (e: Exception) {
            Logger.error("$tag update() : ", e)
        }
    }
}
