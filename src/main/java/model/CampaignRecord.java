/*
 * Holds a campaign's identity, name, tag, options and enabled flag, with value equality over the
 * first four.
 */
package model;

/**
 * Class that holds campaign metadata details.
 *
 */
public class CampaignRecord {

    public final FeatureConfig identity;
    public String name;
    public String tag;
    public final TimestampedValue options;
    public final boolean enabled;

    public CampaignRecord(FeatureConfig identity, String name,String tag) {
        // The short form leaves options null and enabled false.
        this(identity,name,tag,null,false);
    }

    public CampaignRecord(FeatureConfig identity, String name, String tag, TimestampedValue options, boolean enabled) {
        this.identity = identity;
        this.name = name;
        this.tag = tag;
        this.options = options;
        this.enabled = enabled;
    }

    /**
     * The enabled flag is left out, so records that differ only in that flag are equal; identity,
     * tag and options are compared null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        CampaignRecord that = (CampaignRecord) o;

        if (identity != null ? !identity.equals(that.identity) : that.identity != null)
            return false;
        if (!name.equals(that.name)) return false;
        if (tag != null ? !tag.equals(that.tag) : that.tag != null) return false;
        return options != null ? options.equals(that.options) : that.options == null;
    }
}
