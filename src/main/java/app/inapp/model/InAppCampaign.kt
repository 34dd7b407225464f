package app.inapp.model

import com.moengage.inapp.internal.model.enums.InAppType
import com.moengage.inapp.internal.model.enums.ScreenOrientation
import org.json.JSONObject

/**
 * Base class for in-app campaigns
 */
open class InAppCampaign internal constructor(
    /**
     * Campaign id
     */
    open val campaignId: String,
    /**
     * Campaign name
     */
    open val campaignName: String,
    /**
     * In-App template type
     */
    open val templateType: String,
    /**
     * whether the campaign is dismissible
     */
    private val dismissible: Boolean,
    /**
     * campaign [timestamp]
     */
    open val timestamp: Long,
    /**
     * [payload] contains the campaign payload
     */
    private val payload: JSONObject,
    /**
     * [CampaignContext] of this campaign
     */
    open val campaignContext: CampaignContext,
    /**
     * denotes [InAppType] to which this campaign belongs
     */
    open val inAppType: InAppType,
    /**
     * contains values for [ScreenOrientation]
     */
    open val supportedOrientations: Set<ScreenOrientation>
)
