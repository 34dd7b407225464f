/*
 * Holds one priced product offered under a service, as read from JSON by Gson (fields marked
 * @Expose under their @SerializedName keys) and passed on by Parcel or Java serialization. The id
 * and price getters turn numeric text into whole-number text and store the result back, so once
 * read, the field itself holds the rounded form. heading, expanded and isSelected carry no JSON
 * annotations and hold view state. copy() and clone() both give new instances whose fields share
 * the same String and Boolean values.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

public class ServiceProduct implements Serializable, Cloneable {

    @SerializedName("serviceid")
    @Expose
    private String serviceid;

    @SerializedName("productid")
    @Expose
    private String productid;

    @SerializedName("productname")
    @Expose
    private String productname;

    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("majorproductid")
    @Expose
    private String majorProductId;

    /**
     * Starts empty rather than null, so getHeading returns "" until setHeading is called.
     */
    private String heading = "";
    private boolean expanded;

    /**
     * Public and boxed; copy() passes it across, but writeToParcel does not write it.
     */
    public Boolean isSelected = Boolean.FALSE;

    /**
     * Reads the five values in the same order writeToParcel writes them; majorProductId, heading,
     * expanded and isSelected keep their defaults here.
     */
    protected ServiceProduct(Parcel in) {
        serviceid = (String) in.readValue(Integer.class.getClassLoader());
        productid = (String) in.readValue(Integer.class.getClassLoader());
        productname = (String) in.readValue(String.class.getClassLoader());
        price = (String) in.readValue(Integer.class.getClassLoader());
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public ServiceProduct() {

    }

    /**
     * Copies field by field from the raw fields, not through the rounding getters, so text that
     * has not been normalised is copied as it is; expanded is not copied and starts false.
     */
    public ServiceProduct copy() {
        ServiceProduct serviceProduct = new ServiceProduct();
        serviceProduct.serviceid = serviceid;
        serviceProduct.productid = productid;
        serviceProduct.productname = productname;
        serviceProduct.price = price;
        serviceProduct.status = status;

        serviceProduct.majorProductId = majorProductId;
        serviceProduct.isSelected = isSelected;
        serviceProduct.heading = heading;

        return serviceProduct;
    }

    public String getHeading() {
        return heading;
    }

    /**
     * With no major id, the product id stands in and is normalised the same way. Otherwise "7.0"
     * becomes "7" via a Float parse and Math.round, and text that is not a number is logged and
     * returned unchanged.
     */
    public String getMajorProductId() {
        if (majorProductId == null)
            return getProductid();

        try {
            // Math.round on a float rounds half up to an int, so "2.5" gives "3", and the result
            // overwrites the field.
            majorProductId = String.valueOf(Math.round(Float.valueOf(majorProductId)));
        } catch (NumberFormatException e) {
            Log.exception(e);
        }
        return majorProductId;
    }

    public String getPrice() {
        // This guard is needed because Float.valueOf(null) throws NullPointerException, which the
        // catch below would not handle.
        if (price == null)
            return null;
        try {
            // Uses the same rounding as getMajorProductId: "499.00" gives "499" and "499.6" gives
            // "500".
            price = String.valueOf(Math.round(Float.valueOf(price)));
        } catch (NumberFormatException e) {
            Log.exception(e);
        }
        return price;
    }

    /**
     * Normalises like getPrice; getMajorProductId also calls it when no major id is set.
     */
    public String getProductid() {
        if (productid == null)
            return null;
        try {
            productid = String.valueOf(Math.round(Float.valueOf(productid)));
        } catch (NumberFormatException e) {
            Log.exception(e);
        }
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    /**
     * Normalises like getProductid, and the rounded text replaces the stored value.
     */
    public String getServiceid() {
        if (serviceid == null)
            return null;
        try {
            serviceid = String.valueOf(Math.round(Float.valueOf(serviceid)));
        } catch (NumberFormatException e) {
            Log.exception(e);
        }
        return serviceid;
    }

    public Boolean getStatus() {
        return status;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setMajorProductId(String majorProductId) {
        this.majorProductId = majorProductId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }


    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the five JSON-backed fields, in an order that must match the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(serviceid);
        dest.writeValue(productid);
        dest.writeValue(productname);
        dest.writeValue(price);
        dest.writeValue(status);
    }

    /**
     * Rebuilds each instance through the Parcel constructor.
     */
    public static final Parcelable.Creator<ServiceProduct> CREATOR = new Parcelable.Creator<ServiceProduct>() {
        @Override
        public ServiceProduct createFromParcel(Parcel in) {
            return new ServiceProduct(in);
        }

        @Override
        public ServiceProduct[] newArray(int size) {
            return new ServiceProduct[size];
        }
    };

    /**
     * Makes a shallow copy via Object.clone, which, unlike copy(), also keeps expanded.
     */
    @Override
    protected ServiceProduct clone() throws CloneNotSupportedException {
        return (ServiceProduct) super.clone();
    }
}
