/*
 * Immutable request model that adds campaign details to a base request. The three constructors
 * chain into the last one, and each shorter form passes null for the fields it does not take. The
 * SDK version is always the same fixed string, whichever constructor is used.
 */
package inapp.meta;

import com.moengage.core.internal.model.DeviceType;
import com.moengage.inapp.internal.model.enums.InAppType;

import java.util.List;

import campaign.DeliveryConfig;
import app.inapp.model.Payload;
import model.BaseRequest;

public class InAppCampaignData extends BaseRequest {

    public final String campaignId;
    public final Payload payload;
    public final String campaignName;
    public final List<String> campaignTags;
    public final DeliveryConfig deliveryConfig;
    public final DeviceType deviceType;
    public final InAppType inAppType;
    public final String sdkVersion;

    public InAppCampaignData(BaseRequest request, String campaignId, DeviceType deviceType) {
        // Only the campaign id and device type are kept, so the payload, name, tags, delivery
        // config and in-app type are all null.
        this(request, campaignId, null, null, null,  null, deviceType, null);
    }

    public InAppCampaignData(BaseRequest request, String campaignId, String campaignName,
                             List<String> campaignTags, DeliveryConfig deliveryConfig,
                             DeviceType deviceType, InAppType inAppType) {
        // The payload is the fifth parameter of the full constructor, between the tags and the
        // delivery config, so the null placed there is the payload.
        this(request, campaignId, campaignName, campaignTags,null, deliveryConfig, deviceType, inAppType);
    }

    /**
     * Every field is assigned once here, and nothing checks the arguments, so any of them may be
     * null.
     */
    public InAppCampaignData(BaseRequest request, String campaignId, String campaignName,
                             List<String> campaignTags, Payload payload, DeliveryConfig deliveryConfig,
                             DeviceType deviceType, InAppType inAppType) {
        super(request);
        this.campaignId = campaignId;
        this.payload = payload;
        this.campaignName = campaignName;
        this.campaignTags = campaignTags;
        this.deliveryConfig = deliveryConfig;
        this.deviceType = deviceType;
        this.inAppType = inAppType;
        this.sdkVersion = "5.2.1";
    }
}
