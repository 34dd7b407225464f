/*
 * Gson-mapped holder for one description entry: a banner flag and URL, a product flag and URL, a
 * list of bullet points, a service id and an id. Gson fills the private fields by their JSON keys,
 * and the getters and setters only read and write them. Implementing Serializable lets instances
 * go through standard Java serialization.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Objectdes implements Serializable {
    /**
     * A boxed Boolean, so it is null when the key is absent from the JSON; unboxing the getter's
     * result without a null check would throw.
     */
    @SerializedName("is_banner")
    @Expose
    private Boolean isBanner;
    @SerializedName("banner_url")
    @Expose
    private String bannerUrl;
    @SerializedName("is_product")
    @Expose
    private Boolean isProduct;

    public String getProductUrl() {
        return productUrl;
    }

    @SerializedName("product_url")
    @Expose
    private String productUrl;
    @SerializedName("bulletPoints")
    @Expose
    private List<BulletPoint> bulletPoints = null;

    @SerializedName("service_id")
    @Expose
    private String serviceId;

    public String getId() {
        return id;
    }

    @SerializedName("id")
    @Expose
    private String id;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public List<BulletPoint> getBulletPoints() {
        return bulletPoints;
    }

    public Boolean getIsBanner() {
        return isBanner;
    }

    public Boolean getIsProduct() {
        return isProduct;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Always returns 0; the class does not implement Parcelable, so this is an ordinary method.
     */
    public int describeContents() {
        return 0;
    }


    public void setBulletPoints(List<BulletPoint> bulletPoints) {
        this.bulletPoints = bulletPoints;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBanner(Boolean isBanner) {
        this.isBanner = isBanner;
    }

    public void setIsProduct(Boolean isProduct) {
        this.isProduct = isProduct;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
