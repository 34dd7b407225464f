package dorlelor.app.com.yesmadamservices.module.service.slots;

import com.google.gson.annotations.SerializedName;

/**
 * One service provider tier offered for the cart (for example standard or premium), with its
 * per-minute charge.
 */
public class Objectslot {

    private String id;
    private String heading;
    private String image;
    private int rating;
    @SerializedName("serviceType")
    private String serviceType;
    @SerializedName("serviceTypeCode")
    private String serviceTypeCode;
    @SerializedName("serviceTypeId")
    private String serviceTypeId;
    @SerializedName("perMinCharge")
    private String perMinCharge;
    @SerializedName("isService")
    private boolean isService;
    /**
     * Set on the device only, for the provider the user has picked.
     */
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public String getHeading() {
        return heading;
    }

    public String getImage() {
        return image;
    }

    public int getRating() {
        return rating;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeCode() {
        return serviceTypeCode;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public String getPerMinCharge() {
        return perMinCharge;
    }

    public boolean getIsService() {
        return isService;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
