/*
 * Holds one service line of an appointment order, with its invoice, charges, timing, status and
 * nested ViewServices, filled by Gson from JSON and passed between Android components as a
 * Parcelable. The amounts, counts and timestamps are all kept as strings exactly as received, so
 * any caller doing arithmetic must parse them itself. writeToParcel and CREATOR together define
 * the parcel layout: the first writes nineteen values in a fixed order, and the second reads them
 * back in that same order into a new instance.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderService implements Parcelable {

    /**
     * Rebuilds an OrderService from a parcel by reading each value in the exact order
     * writeToParcel wrote it. Adding, removing or moving a field in one method without the other
     * shifts every later read onto the wrong field, and a wrong type would fail at the String
     * cast.
     */
    public final static Parcelable.Creator<OrderService> CREATOR = new Creator<OrderService>() {
        @SuppressWarnings({"unchecked"})
        public OrderService createFromParcel(Parcel in) {
            // The fields are assigned directly on a blank instance, not through setters, so any
            // logic later added to a setter is skipped when a parcel is read.
            OrderService instance = new OrderService();
            // readValue reads the type tag that writeValue stored, so a field that was null when
            // written comes back as null instead of failing. For these String fields the class
            // loader argument does not affect the result.
            instance.id = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.invoice = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.serviceId = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.minutes = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.serviceCharge = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.productCost = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.productQuantity = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.totalProductCost = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.extraCost = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.shippingCost = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.total = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.persons = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.perMinCharge = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.ratingServiceProvider = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.createdAt = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.updatedAt = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.serviceStatusCode = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.serviceStatus = ((String) in.readValue((String.class.getClassLoader())));
            // Read last because it was written last. The ViewServices class loader is passed so
            // that a nested value of that type can be recreated when read back.
            instance.viewServices = ((ViewServices) in.readValue((ViewServices.class.getClassLoader())));
            return instance;
        }

        public OrderService[] newArray(int size) {
            return (new OrderService[size]);
        }

    };
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("invoice")
    @Expose
    private String invoice;
    @SerializedName("service_id")
    @Expose
    private String serviceId;
    @SerializedName("minutes")
    @Expose
    private String minutes;
    @SerializedName("service_charge")
    @Expose
    private String serviceCharge;
    @SerializedName("product_cost")
    @Expose
    private String productCost;
    @SerializedName("product_quantity")
    @Expose
    private String productQuantity;
    @SerializedName("total_product_cost")
    @Expose
    private String totalProductCost;
    @SerializedName("extra_cost")
    @Expose
    private String extraCost;
    @SerializedName("shipping_cost")
    @Expose
    private String shippingCost;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("persons")
    @Expose
    private String persons;
    /**
     * Unlike most keys here, this one and the next one, along with viewServices, are camelCase.
     * The JSON must use exactly this spelling or the field stays null.
     */
    @SerializedName("perMinCharge")
    @Expose
    private String perMinCharge;
    @SerializedName("ratingServiceProvider")
    @Expose
    private String ratingServiceProvider;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("service_status_code")
    @Expose
    private String serviceStatusCode;
    @SerializedName("service_status")
    @Expose
    private String serviceStatus;
    @SerializedName("viewServices")
    @Expose
    private ViewServices viewServices;

    /**
     * The accessors return the stored strings unchanged, with no parsing or defaults, so callers
     * must handle null and non-numeric values themselves.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public String getExtraCost() {
        return extraCost;
    }

    public String getId() {
        return id;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getPerMinCharge() {
        return perMinCharge;
    }

    public String getPersons() {
        return persons;
    }

    public String getProductCost() {
        return productCost;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public String getRatingServiceProvider() {
        return ratingServiceProvider;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public String getServiceStatusCode() {
        return serviceStatusCode;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalProductCost() {
        return totalProductCost;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public ViewServices getViewServices() {
        return viewServices;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExtraCost(String extraCost) {
        this.extraCost = extraCost;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public void setPerMinCharge(String perMinCharge) {
        this.perMinCharge = perMinCharge;
    }

    public void setPersons(String persons) {
        this.persons = persons;
    }

    public void setProductCost(String productCost) {
        this.productCost = productCost;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setRatingServiceProvider(String ratingServiceProvider) {
        this.ratingServiceProvider = ratingServiceProvider;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setServiceStatusCode(String serviceStatusCode) {
        this.serviceStatusCode = serviceStatusCode;
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalProductCost(String totalProductCost) {
        this.totalProductCost = totalProductCost;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setViewServices(ViewServices viewServices) {
        this.viewServices = viewServices;
    }

    /**
     * Writes every field, nineteen in all, in the order CREATOR reads them back. writeValue stores
     * a type tag ahead of each value, which is how nulls and the nested ViewServices survive the
     * round trip. The flags argument is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(invoice);
        dest.writeValue(serviceId);
        dest.writeValue(minutes);
        dest.writeValue(serviceCharge);
        dest.writeValue(productCost);
        dest.writeValue(productQuantity);
        dest.writeValue(totalProductCost);
        dest.writeValue(extraCost);
        dest.writeValue(shippingCost);
        dest.writeValue(total);
        dest.writeValue(persons);
        dest.writeValue(perMinCharge);
        dest.writeValue(ratingServiceProvider);
        dest.writeValue(createdAt);
        dest.writeValue(updatedAt);
        dest.writeValue(serviceStatusCode);
        dest.writeValue(serviceStatus);
        dest.writeValue(viewServices);
    }

    /**
     * Returning 0 tells Android that the parcel carries no special objects such as file
     * descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
