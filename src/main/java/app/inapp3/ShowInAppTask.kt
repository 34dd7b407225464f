/*
 * Picks one eligible campaign from the general in-app list and hands it to the controller for
 * display. Each stage can end the task early: a disabled orientation check, an empty campaign
 * list, no campaign chosen by the evaluator, or no payload. The evaluator's choice feeds the
 * payload request, and the chosen campaign and its payload both go to controller.k. Exceptions
 * from any stage are caught and logged.
 */
package app.inapp3

import android.content.Context
import app.inapp2.InAppEvaluator
import app.inapp2.InAppUtils
import app.inapp2.ModuleChecker
import app.inapp2.OrientationHelper
import com.moengage.core.internal.utils.DeviceUtils
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.SdkConfig
import com.moengage.inapp.internal.InAppController
import logger.Logger
import inapp.meta.InAppCampaignData

internal class ShowInAppTask(private val context: Context) {
    private val tag = "InApp_5.2.1_ShowInApp"

    fun show2() {
        try {
            val controller = InAppController.getInstance()
            Logger.info("$tag show() : started execution")

            // This returns without logging anything when the orientation check fails.
            if (!OrientationHelper.isEnabled(context)) return

            val repository = ModuleChecker.getRepository(context, SdkConfig.getConfig())
            InAppUtils.logCurrentInAppState2(context)

            val htmlCampaigns = repository.getCampaignLists().inAppCampaigns
            if (htmlCampaigns.isEmpty()) {
                Logger.info("$tag show() : No active campaigns to show")
                return
            }

            val evaluator = InAppEvaluator()
            // A null choice ends the task silently, while an empty list gets a log message above.
            val campaign = evaluator.evaluateCampaigns(
                htmlCampaigns,
                repository.getEvaluationSettings(),
                MoEHelper.getInstance(context).c(),
                OrientationHelper.getOrientation(context)
            ) ?: return

            Logger.info("$tag show() : Eligible campaign found: $campaign")

            // The request is built from the chosen campaign's id, delivery control and type, along
            // with the device type and the same c() value passed to the evaluator; contextId comes
            // from the campaign's context.
            val inAppCampaign = repository.getCampaignPayload(
                InAppCampaignData(
                    repository.getBaseRequest(),
                    campaign.campaignMeta.campaignId,
                    controller.r(),
                    MoEHelper.getInstance(context).c(),
                    campaign.campaignMeta.deliveryControl,
                    DeviceUtils.getDeviceType(context),
                    campaign.campaignMeta.inAppType
                ),
                contextId = campaign.campaignMeta.campaignContext.contextId
            )
            if (inAppCampaign == null) {
                Logger.info("$tag show() : Campaign Payload is empty. Cannot show campaign.")
                return
            }
            // The evaluated campaign and the fetched payload are both passed, so display gets the
            // campaign meta as well as its content.
            controller.k(context, campaign, inAppCampaign)
            Logger.info("$tag show() : execution complete")
        } catch (e: Exception) {
            Logger.error("$tag show() : Exception ", e)
        }
    }
}
