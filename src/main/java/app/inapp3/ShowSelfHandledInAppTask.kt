/*
 * Runs the same selection pipeline as the general in-app task, but over the self-handled campaign
 * list. The evaluator chooses one campaign and its payload is fetched. The result is not displayed
 * here but handed to controller.O. The repository is fetched before the orientation check, so that
 * lookup happens even when the task then stops. Exceptions are logged.
 */
package app.inapp3

import android.content.Context
import app.inapp2.InAppEvaluator
import app.inapp2.ModuleChecker
import app.inapp2.OrientationHelper
import com.moengage.core.internal.utils.DeviceUtils
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.SdkConfig
import com.moengage.inapp.internal.InAppController
import logger.Logger
import app.inapp.model.NativeCampaign
import inapp.meta.InAppCampaignData

internal class ShowSelfHandledInAppTask(private val context: Context) {
    private val tag = "InApp_5.2.1_ShowSelfHandledInApp"

    fun show3() {
        try {
            Logger.info("$tag show() : started execution")
            val controller = InAppController.getInstance()
            val repository = ModuleChecker.getRepository(context, SdkConfig.getConfig())

            // This returns silently when the check fails, after the repository has already been
            // obtained.
            if (!OrientationHelper.isEnabled(context)) return

            val selfHandledCampaigns = repository.getCampaignLists().selfHandledCampaigns
            if (selfHandledCampaigns.isEmpty()) {
                Logger.info("$tag show() : No active campaigns to show")
                return
            }

            val evaluator = InAppEvaluator()
            // A null result from the evaluator ends the task with no log entry.
            val campaign = evaluator.evaluateCampaigns(
                selfHandledCampaigns,
                repository.getEvaluationSettings(),
                MoEHelper.getInstance(context).c(),
                OrientationHelper.getOrientation(context)
            ) ?: return

            Logger.info("$tag show() : Eligible campaign found: $campaign")
            // The payload request takes the same fields as the general in-app task, and a null
            // payload is logged as empty before the task returns.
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
            // The cast throws ClassCastException if the payload is not a NativeCampaign; the catch
            // below then logs it.
            controller.O(inAppCampaign as NativeCampaign)
            Logger.info("$tag show() : execution completion")
        } catch (e: Exception) {
            Logger.error("$tag show() : ", e)
        }
    }
}
