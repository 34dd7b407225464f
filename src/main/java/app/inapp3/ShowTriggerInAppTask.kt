/*
 * Shows a campaign in response to a tracked event. The event name must first appear in the
 * repository's trigger-event set; then the campaigns for that event are filtered by each one's
 * condition against the event attributes. The evaluator chooses one survivor, and its payload is
 * requested with an extra Payload describing the event. The payload's template type then picks the
 * hand-off: self-handled payloads go to controller.O, and all others go to controller.k with the
 * campaign. Every stage returns early on an empty or null result, and exceptions are logged.
 */
package app.inapp3

import android.content.Context
import app.inapp2.InAppEvaluator
import app.inapp2.InAppUtils
import app.inapp2.ModuleChecker
import app.inapp2.OrientationHelper
import com.moengage.core.internal.utils.JsonUtils
import utils.CoreUtils
import com.moengage.core.internal.utils.DeviceUtils
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.SdkConfig
import com.moengage.inapp.internal.InAppController
import logger.Logger
import model.EventPayload
import app.inapp.model.NativeCampaign
import app.inapp.model.Payload
import org.json.JSONObject
import com.moengage.inapp.internal.model.EvaluationFilter
import inapp.meta.InAppCampaignData

internal class ShowTriggerInAppTask(
    private val context: Context,
    private val event: EventPayload
) {
    private val tag = "InApp_5.2.1_ShowTriggerInApp"

    fun show4() {
        try {
            Logger.info("$tag show() : $event")
            val repository = ModuleChecker.getRepository(context, SdkConfig.getConfig())
            val controller = InAppController.getInstance()
            if (!OrientationHelper.isEnabled(context)) return
            InAppUtils.logCurrentInAppState2(context)

            val evaluator = InAppEvaluator()
            // Name membership is checked against the trigger-event set before any campaigns are
            // loaded, so events that are not triggers cost only this lookup.
            if (repository.getCampaignLists().eventNames.contains(event.name).not()) {
                Logger.info(
                    "$tag show() : Given event is not a trigger event, event name: ${event.name}",
                )
                return
            }

            val campaigns = repository.getCampaignsForEvent(event.name)
            if (campaigns.isEmpty()) {
                Logger.info(
                    "$tag show() : No campaign for given event, This is strange.",
                )
                return
            }

            // evaluate if campaigns satisfy the filter condition
            val filteredCampaigns = campaigns.filter { campaign ->
                val attributes = JsonUtils.toAttributes(event.attributes)
                // A campaign with no filter is dropped, whereas a filter with an empty condition
                // passes, as evaluateCondition2 shows.
                val filter = campaign.campaignMeta.filter ?: return@filter false
                evaluateCondition2(filter, attributes)
            }
            if (filteredCampaigns.isEmpty()) {
                Logger.info("$tag show() : No campaign satisfies the filter condition.")
                return
            }

            // evaluate suitable campaign from filtered campaigns
            val campaign = evaluator.evaluateCampaigns(
                filteredCampaigns,
                repository.getEvaluationSettings(),
                MoEHelper.getInstance(context).c(),
                OrientationHelper.getOrientation(context)
            )
            if (campaign == null) {
                Logger.info("$tag show() : Did not find any suitable in-app")
                return
            }
            Logger.info("$tag show() : Suitable Campaign: $campaign")

            // Each call builds a Payload with a newly generated id plus the event name and
            // attributes, and a null payload returns with no log message.
            val inAppCampaign = repository.getCampaignPayload(
                InAppCampaignData(
                    repository.getBaseRequest(),
                    campaign.campaignMeta.campaignId,
                    controller.r(),
                    MoEHelper.getInstance(context).c(),
                    Payload(
                        event.name,
                        JsonUtils.toAttributes(event.attributes),
                        CoreUtils.generateId()
                    ),
                    campaign.campaignMeta.deliveryControl,
                    DeviceUtils.getDeviceType(context),
                    campaign.campaignMeta.inAppType
                ),
                contextId = campaign.campaignMeta.campaignContext.contextId
            ) ?: return

            Logger.info(
                "$tag show() : Found campaign eligible for display, will try and show campaignId: ${inAppCampaign.campaignId}"
            )

            // The exact string "SELF_HANDLED" selects the NativeCampaign path; any other template
            // type, including null, goes to controller.k.
            if (inAppCampaign.templateType == "SELF_HANDLED") {
                InAppController.getInstance().O(inAppCampaign as NativeCampaign)
            } else {
                controller.k(context, campaign, inAppCampaign)
            }
        } catch (e: Exception) {
            Logger.error("$tag show() : ", e)
        }
    }

    /**
     * Returns true for a missing or empty condition, otherwise the result of
     * ConditionEvaluator.b(). Any exception yields false.
     */
    private fun evaluateCondition2(filter: EvaluationFilter, attributes: JSONObject): Boolean {
        return try {
            Logger.info("$tag execute() : Attribute JSON for evaluation $attributes")
            // length() counts the keys of the JSON object, so a condition of {} is treated as
            // empty.
            val condition = filter.condition.json
            when {
                // The explicit return leaves the function directly, so the also block below does
                // not log this true result; only evaluated and exception results are logged.
                condition == null || condition.length() == 0 -> return true // empty condition
                else -> com.moengage.evaluator.ConditionEvaluator(
                    filter.condition.json,
                    attributes
                ).b()
            }
        } catch (e: Exception) {
            Logger.error("$tag evaluateCondition() : ", e)
            false
        }.also {
            Logger.info("$tag evaluateCondition() : Evaluation result: $it")
        }
    }
}
