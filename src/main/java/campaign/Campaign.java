package campaign;

/**
 * A campaign synced to this device: its row id, type, status, when it is to be deleted and was
 * last received, what the server said about it (meta) and what happened to it here (state).
 */
public class Campaign {
    public final long id;
    public final String type;
    public final String status;
    public final long deletionTime;
    public final long lastReceivedTime;
    public final CampaignMeta meta;
    public final CampaignState state;

    public Campaign(long id, String type, String status, long deletionTime, long lastReceivedTime,
                    CampaignMeta meta, CampaignState state) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.deletionTime = deletionTime;
        this.lastReceivedTime = lastReceivedTime;
        this.meta = meta;
        this.state = state;
    }

    public CampaignMeta getCampaignMeta() {
        return meta;
    }

    public CampaignState getCampaignState() {
        return state;
    }

    @Override
    public String toString() {
        return "Campaign{id=" + meta.campaignId + ", status=" + status + ", state=" + state + '}';
    }
}
