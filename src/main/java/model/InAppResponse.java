/*
 * Carries a response's data points, header record and campaign settings, exposed through getters
 * only.
 */
package model;

import java.util.List;

public class InAppResponse   {

    private List<DataPoint> items;
    private CampaignSettings settings;
    private CampaignRecord header;

    /**
     * Arguments come in the order items, header, settings, which differs from the field order.
     */
    public InAppResponse(List<DataPoint> items,CampaignRecord header, CampaignSettings settings) {
        this.items = items;
        this.header=header;
        this.settings = settings;
    }

    public CampaignRecord getHeader() {
        return header;
    }

    public List<DataPoint> getItems() {
        return items;
    }


    public CampaignSettings getSettings() {
        return settings;
    }

    
}
