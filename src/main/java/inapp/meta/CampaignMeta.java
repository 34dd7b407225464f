/*
 * Immutable holder of one flag saying whether a campaign is active.
 */
package inapp.meta;

public class CampaignMeta {

    public final boolean isActive;

    public CampaignMeta(boolean isActive) {
        this.isActive = isActive;
    }
}
