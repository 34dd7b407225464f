package app.inapp.model

import com.moengage.inapp.internal.model.enums.InAppType
import com.moengage.inapp.internal.model.enums.ScreenOrientation
import com.moengage.inapp.internal.model.enums.TemplateAlignment
import org.json.JSONObject

/**
 * In-app campaign with native template data.
 *
 */
internal class NativeCampaign(
   override val campaignId: String,
   override val campaignName: String,
   override val templateType: String, // super params
   val dismissible: Boolean,
   override val timestamp: Long,
   private val payload: JSONObject,
   override val campaignContext: CampaignContext,
   override val inAppType: InAppType,
   override val supportedOrientations: Set<ScreenOrientation>,
   val primaryContainer: InAppTracker?, // native params
   val containerIndex: Int,
   val alignment: TemplateAlignment,
   val customPayload: String?
) : InAppCampaign(
   campaignId = campaignId,
   campaignName = campaignName,
   templateType = templateType,
   dismissible = dismissible,
   timestamp = timestamp,
   payload = payload,
   campaignContext = campaignContext,
   inAppType = inAppType,
   supportedOrientations = supportedOrientations
) {

   /**
    * constructor for a campaign with a primary container
    */
   constructor(
         campaignId: String,
         campaignName: String,
         primaryContainer: InAppTracker,
         containerIndex: Int,
         templateType: String,
         alignment: TemplateAlignment,
         dismissible: Boolean,
         timestamp: Long,
         campaignPayload: JSONObject,
         campaignContext: CampaignContext,
         inAppType: InAppType,
         supportedOrientations: Set<ScreenOrientation>
   ) : this(
         campaignId,
         campaignName,
         templateType,
         dismissible,
         timestamp,
         campaignPayload,
         campaignContext,
         inAppType,
         supportedOrientations,
         primaryContainer,
         containerIndex,
         alignment,
         null
   )

   /**
    * constructor for a campaign with a custom payload and no primary container
    */
   constructor(
         campaignId: String,
         campaignName: String,
         alignment: TemplateAlignment,
         templateType: String,
         dismissible: Boolean,
         timestamp: Long,
         campaignPayload: JSONObject,
         customPayload: String,
         campaignContext: CampaignContext,
         inAppType: InAppType,
         supportedOrientations: Set<ScreenOrientation>
   ) : this(
         campaignId,
         campaignName,
         templateType,
         dismissible,
         timestamp,
         campaignPayload,
         campaignContext,
         inAppType,
         supportedOrientations,
         null,
         -1,
         alignment,
         customPayload
   )
}
