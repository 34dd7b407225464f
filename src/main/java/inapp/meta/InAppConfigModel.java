/*
 * Adds a campaign record, used as the sync configuration, and a fixed SDK version string to a copy
 * of a base request.
 */
package inapp.meta;

import app.inapp.model.CampaignRecord;
import model.BaseRequest;

public class InAppConfigModel extends BaseRequest {

    public final CampaignRecord syncConfig;
    public final String sdkVersion;

    public InAppConfigModel(BaseRequest baseRequest, CampaignRecord syncConfig) {
        super(baseRequest);
        this.syncConfig = syncConfig;
        this.sdkVersion = "5.2.1";
    }
}
