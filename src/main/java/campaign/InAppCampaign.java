package campaign;

import com.moengage.inapp.model.CustomAction;
import com.moengage.inapp.model.SelfHandledCampaign;

/**
 * A campaign as handed to the app's in-app listener. A tapped custom action comes with its
 * key-value pairs; a self-handled campaign, or a tapped navigation, with its own.
 */
public class InAppCampaign {
    public final String campaignId;
    public final String campaignName;
    public final CustomAction customAction;
    public final SelfHandledCampaign selfHandled;

    public InAppCampaign(String campaignId, String campaignName, CustomAction customAction,
                         SelfHandledCampaign selfHandled) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.customAction = customAction;
        this.selfHandled = selfHandled;
    }

    @Override
    public String toString() {
        return "InAppCampaign{id=" + campaignId + ", name=" + campaignName + ", customAction=" + customAction
                + ", selfHandled=" + selfHandled + '}';
    }
}
