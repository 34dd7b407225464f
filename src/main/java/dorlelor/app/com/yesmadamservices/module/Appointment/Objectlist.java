/*
 * Holds one appointment order as delivered in JSON and lets it be passed between Android
 * components as a Parcelable. The Gson annotations tie each JSON key to a field. writeToParcel
 * writes most fields in a fixed sequence, and CREATOR reads them back in that same sequence into a
 * fresh instance, so the two lists form one format that must change together. Amounts, ids, dates
 * and codes are all held as strings, so any arithmetic or comparison is left to callers after
 * parsing. ExtraDetails and its PostPic items form a nested block that has getters only.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Objectlist implements Parcelable, Serializable {

    /**
     * Has no Gson annotation and no setter, and it is neither written to nor read from the parcel,
     * so an instance rebuilt by CREATOR always reports 0 here.
     */
    private int covidSelfTestAmount;
    /**
     * Not part of the parcel format, so a copy rebuilt by CREATOR has this as null even when the
     * sender had a value.
     */
    @Expose
    @SerializedName("beautician_temperature")
    private String beauticianTemperature;

    /**
     * Has no setter and is not parceled, so a copy rebuilt by CREATOR returns null from
     * getExtraDetails.
     */
    @Expose
    @SerializedName("extraDetails")
    private ExtraDetails extraDetails;
    @Expose
    @SerializedName("order_id")
    private String orderId;
    @Expose
    @SerializedName("invoice")
    private String invoice;
    /**
     * Carries no Gson annotation and is not parceled, so after a parcel round trip getSpid returns
     * null.
     */
    private String spid;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("order_date")
    private String orderDate;
    @Expose
    @SerializedName("payment_mode")
    private String paymentMode;
    @Expose
    @SerializedName("order_status")
    private String orderStatus;
    @Expose
    @SerializedName("remark")
    private String remark;
    @Expose
    @SerializedName("disposable")
    private String disposable;
    @Expose
    @SerializedName("booking_date")
    private String bookingDate;
    @Expose
    @SerializedName("booking_time")
    private String bookingTime;
    @Expose
    @SerializedName("coupon_added")
    private String couponAdded;
    @Expose
    @SerializedName("freemin_added")
    private String freeminAdded;
    @Expose
    @SerializedName("product_used")
    private String productUsed;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("perMinCharge")
    private String perMinCharge;
    @Expose
    @SerializedName("serviceProviderRating")
    private String serviceProviderRating;
    @Expose
    @SerializedName("serviceType")
    private String serviceType;
    @Expose
    @SerializedName("total")
    private String total;
    @Expose
    @SerializedName("order_status_code")
    private String orderStatusCode;
    @Expose
    @SerializedName("transport_charges")
    private String transportCharges;
    @Expose
    @SerializedName("coupon_discount")
    private String couponDiscount;
    @Expose
    @SerializedName("package_discount")
    private String packageDiscount;
    @Expose
    @SerializedName("s_p_assign_by_user")
    private String sPAssignByUser;
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @SerializedName("payment_status")
    private String paymentStatus;
    @Expose
    @SerializedName("payment_source")
    private String paymentSource;
    @Expose
    @SerializedName("order_from")
    private String orderFrom;
    /**
     * A boxed Boolean, so it can be null when no value was set; unboxing a null here into a
     * primitive boolean throws a NullPointerException.
     */
    @Expose
    @SerializedName("isWalletRedeem")
    private Boolean isWalletRedeem;
    @Expose
    @SerializedName("walletRedeemAmount")
    private String walletRedeemAmount;
    @Expose
    @SerializedName("additional_comment")
    private String additionalComment;
    @Expose
    @SerializedName("user_address_id")
    private String userAddressId;
    /**
     * A boxed Boolean like isWalletRedeem; callers should null-check before using it in a
     * condition.
     */
    @Expose
    @SerializedName("is_prime_time")
    private Boolean isPrimeTime;
    @Expose
    @SerializedName("created_by")
    private String createdBy;
    @Expose
    @SerializedName("updated_by")
    private String updatedBy;
    @Expose
    @SerializedName("service_type_id")
    private String serviceTypeId;

    /**
     * Starts null rather than empty, so code that iterates it must handle null unless the object
     * came through CREATOR, which always installs a list.
     */
    @Expose
    @SerializedName("orderServices")
    private List<OrderService> orderServices = null;

    @Expose
    @SerializedName("viewOrder")
    private ViewOrder viewOrder;
    @Expose
    @SerializedName("convenience_fee")
    private String convenienceFee;

    /**
     * A primitive, so it defaults to false when never set and survives the parcel round trip as a
     * real true or false, never null.
     */
    @Expose
    @SerializedName("is_cancellation_available")
    private boolean isCancellationAvailable;
    @Expose
    @SerializedName("is_sp_final")
    private boolean spFinal;

    /**
     * The JSON key doid is mapped onto this more descriptive field name, so renaming the field
     * does not change the key.
     */
    @Expose
    @SerializedName("doid")
    private String displayOrderId;


    public String getAdditionalComment() {
        return additionalComment;
    }


    public String getBeauticianTemperature() {
        return beauticianTemperature;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getConvenienceFee() {
        return convenienceFee;
    }

    public String getCouponAdded() {
        return couponAdded;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public int getCovidSelfTestAmount() {
        return covidSelfTestAmount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDisplayOrderId() {
        return displayOrderId;
    }

    public String getDisposable() {
        return disposable;
    }

    public ExtraDetails getExtraDetails() {
        return extraDetails;
    }

    public String getFreeminAdded() {
        return freeminAdded;
    }

    public String getInvoice() {
        return invoice;
    }

    /**
     * Returns the boxed value, which may be null; see the field note before relying on it in an
     * if.
     */
    public Boolean getIsPrimeTime() {
        return isPrimeTime;
    }

    public Boolean getIsWalletRedeem() {
        return isWalletRedeem;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this order as well; it may
     * be null for an instance that was not built by CREATOR.
     */
    public List<OrderService> getOrderServices() {
        return orderServices;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public String getPackageDiscount() {
        return packageDiscount;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPerMinCharge() {
        return perMinCharge;
    }

    public String getProductUsed() {
        return productUsed;
    }

    public String getRemark() {
        return remark;
    }

    public String getSPAssignByUser() {
        return sPAssignByUser;
    }

    public String getServiceProviderRating() {
        return serviceProviderRating;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public String getSpid() {
        return spid;
    }

    public String getTotal() {
        return total;
    }

    public String getTransportCharges() {
        return transportCharges;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUserAddressId() {
        return userAddressId;
    }

    public String getUserId() {
        return userId;
    }

    public ViewOrder getViewOrder() {
        return viewOrder;
    }

    public String getWalletRedeemAmount() {
        return walletRedeemAmount;
    }

    /**
     * Reads the primitive flag, so it answers false when the flag was never set.
     */
    public boolean isCancellationAvailable() {
        return isCancellationAvailable;
    }

    public boolean isSpFinal() {
        return spFinal;
    }

    public void setAdditionalComment(String additionalComment) {
        this.additionalComment = additionalComment;
    }

    public void setBeauticianTemperature(String beauticianTemperature) {
        this.beauticianTemperature = beauticianTemperature;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }


    public void setCancellationAvailable(boolean cancellationAvailable) {
        isCancellationAvailable = cancellationAvailable;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setConvenienceFee(String convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    public void setCouponAdded(String couponAdded) {
        this.couponAdded = couponAdded;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDisplayOrderId(String displayOrderId) {
        this.displayOrderId = displayOrderId;
    }

    public void setDisposable(String disposable) {
        this.disposable = disposable;
    }

    public void setFreeminAdded(String freeminAdded) {
        this.freeminAdded = freeminAdded;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setIsPrimeTime(Boolean isPrimeTime) {
        this.isPrimeTime = isPrimeTime;
    }

    public void setIsWalletRedeem(Boolean isWalletRedeem) {
        this.isWalletRedeem = isWalletRedeem;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Stores the caller's list by reference; later changes made by the caller show through
     * getOrderServices.
     */
    public void setOrderServices(List<OrderService> orderServices) {
        this.orderServices = orderServices;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public void setPackageDiscount(String packageDiscount) {
        this.packageDiscount = packageDiscount;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPerMinCharge(String perMinCharge) {
        this.perMinCharge = perMinCharge;
    }

    public void setProductUsed(String productUsed) {
        this.productUsed = productUsed;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSPAssignByUser(String sPAssignByUser) {
        this.sPAssignByUser = sPAssignByUser;
    }

    public void setServiceProviderRating(String serviceProviderRating) {
        this.serviceProviderRating = serviceProviderRating;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setSpFinal(boolean spFinal) {
        this.spFinal = spFinal;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTransportCharges(String transportCharges) {
        this.transportCharges = transportCharges;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewOrder(ViewOrder viewOrder) {
        this.viewOrder = viewOrder;
    }

    public void setWalletRedeemAmount(String walletRedeemAmount) {
        this.walletRedeemAmount = walletRedeemAmount;
    }

    /**
     * Rebuilds an order from a parcel produced by writeToParcel. Each read must match the write at
     * the same position in both type and order; one missing or extra read shifts every later field
     * onto the wrong value.
     */
    public static final Parcelable.Creator<Objectlist> CREATOR = new Parcelable.Creator<Objectlist>() {
        @Override
        public Objectlist createFromParcel(Parcel in) {
            // The no-argument constructor leaves every field at its default, and only the fields
            // read below are filled in; the rest stay null or 0.
            Objectlist objectlist = new Objectlist();
            // readValue picks the type from the tag that writeValue stored, so for strings and
            // booleans the class loader passed does not affect the value returned.
            objectlist.orderId = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.invoice = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.userId = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.orderDate = ((String) in.readValue(String.class.getClassLoader()));
            objectlist.paymentMode = ((String) in.readValue(String.class.getClassLoader()));
            objectlist.orderStatus = ((String) in.readValue(String.class.getClassLoader()));
            objectlist.remark = ((String) in.readValue((Object.class.getClassLoader())));
            objectlist.disposable = ((String) in.readValue((Object.class.getClassLoader())));
            objectlist.bookingDate = ((String) in.readValue(String.class.getClassLoader()));
            objectlist.bookingTime = ((String) in.readValue(String.class.getClassLoader()));
            objectlist.couponAdded = ((String) in.readValue(String.class.getClassLoader()));
            objectlist.freeminAdded = ((String) in.readValue(String.class.getClassLoader()));
            objectlist.productUsed = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.createdAt = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.updatedAt = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.perMinCharge = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.serviceProviderRating = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.serviceType = ((String) in.readValue(String.class.getClassLoader()));
            objectlist.total = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.orderStatusCode = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.transportCharges = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.couponDiscount = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.packageDiscount = ((String) in.readValue(String.class.getClassLoader()));
            objectlist.sPAssignByUser = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.categoryId = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.paymentStatus = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.paymentSource = ((String) in.readValue(String.class.getClassLoader()));
            objectlist.orderFrom = ((String) in.readValue(String.class.getClassLoader()));
            // A null written for this Boolean comes back as null, so the boxed field keeps the
            // three states of true, false and absent.
            objectlist.isWalletRedeem = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            objectlist.walletRedeemAmount = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.additionalComment = ((String) in.readValue(String.class.getClassLoader()));
            objectlist.userAddressId = ((String) in.readValue(Integer.class.getClassLoader()));
            objectlist.isPrimeTime = ((Boolean) in.readValue(Boolean.class.getClassLoader()));
            objectlist.createdBy = ((String) in.readValue(Object.class.getClassLoader()));
            objectlist.updatedBy = ((String) in.readValue(Object.class.getClassLoader()));
            objectlist.serviceTypeId = ((String) in.readValue(Object.class.getClassLoader()));
            // readList fills an existing list, so one must be there first
            objectlist.orderServices = new ArrayList<>();
            // Each element is read with readValue using the OrderService loader, so OrderService
            // must be a type the Parcel can write, such as Parcelable or Serializable. A null list
            // written by writeList comes back as an empty list here.
            in.readList(objectlist.orderServices, OrderService.class.getClassLoader());
            // The ViewOrder loader is passed so that a Parcelable or Serializable ViewOrder can be
            // found and created; a null written for it comes back as null.
            objectlist.viewOrder = ((ViewOrder) in.readValue(ViewOrder.class.getClassLoader()));
            objectlist.convenienceFee = ((String) in.readValue(String.class.getClassLoader()));
            // The cast result is unboxed into a primitive; it cannot be null because writeToParcel
            // boxes a primitive boolean for this slot.
            objectlist.isCancellationAvailable = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            objectlist.displayOrderId = ((String) in.readValue((String.class.getClassLoader())));
            // This is the last value in the format and must stay the last read as long as
            // writeToParcel writes spFinal last.
            objectlist.spFinal = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            return objectlist;
        }

        @Override
        public Objectlist[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the Parcel fills as it
            // reads each element.
            return new Objectlist[size];
        }
    };

    /**
     * Writes the parcel format that CREATOR reads, one value per field in a fixed order. The flags
     * argument is not used. Every field added here must be read at the same position in
     * createFromParcel, and removing one breaks every copy still being read with the old order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each value, which is what lets CREATOR use readValue
        // and get nulls back as nulls.
        dest.writeValue(orderId);
        dest.writeValue(invoice);
        dest.writeValue(userId);
        dest.writeValue(orderDate);
        dest.writeValue(paymentMode);
        dest.writeValue(orderStatus);
        dest.writeValue(remark);
        dest.writeValue(disposable);
        dest.writeValue(bookingDate);
        dest.writeValue(bookingTime);
        dest.writeValue(couponAdded);
        dest.writeValue(freeminAdded);
        dest.writeValue(productUsed);
        dest.writeValue(createdAt);
        dest.writeValue(updatedAt);
        dest.writeValue(perMinCharge);
        dest.writeValue(serviceProviderRating);
        dest.writeValue(serviceType);
        dest.writeValue(total);
        dest.writeValue(orderStatusCode);
        dest.writeValue(transportCharges);
        dest.writeValue(couponDiscount);
        dest.writeValue(packageDiscount);
        dest.writeValue(sPAssignByUser);
        dest.writeValue(categoryId);
        dest.writeValue(paymentStatus);
        dest.writeValue(paymentSource);
        dest.writeValue(orderFrom);
        // A null Boolean is written as a null tag, not as false.
        dest.writeValue(isWalletRedeem);
        dest.writeValue(walletRedeemAmount);
        dest.writeValue(additionalComment);
        dest.writeValue(userAddressId);
        dest.writeValue(isPrimeTime);
        dest.writeValue(createdBy);
        dest.writeValue(updatedBy);
        dest.writeValue(serviceTypeId);
        // writeList writes the size followed by each element through writeValue, so every
        // OrderService element must be a type the Parcel accepts, or writing fails at runtime.
        dest.writeList(orderServices);
        // writeValue accepts ViewOrder only if it is Parcelable, Serializable or another type the
        // Parcel knows; otherwise it throws at runtime.
        dest.writeValue(viewOrder);
        dest.writeValue(convenienceFee);
        // The primitive is autoboxed to Boolean here, matching the Boolean cast in
        // createFromParcel.
        dest.writeValue(isCancellationAvailable);
        dest.writeValue(displayOrderId);
        dest.writeValue(spFinal);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors that need special handling.
        return 0;
    }

    /**
     * Nested block with getters only; nothing in this class sets its fields, and Objectlist does
     * not parcel it.
     */
    public static class ExtraDetails {
        private List<PostPic> postPics;

        private String spReferCode;

        private String whatsAppMsg;

        public List<PostPic> getPostPics() {
            return postPics;
        }

        public String getSpReferCode() {
            return spReferCode;
        }

        public String getWhatsAppMsg() {
            return whatsAppMsg;
        }

        /**
         * One picture entry inside ExtraDetails, with a numeric id that reads 0 when unset and a
         * path string that reads null when unset.
         */
        public static class PostPic {
            private int id;

            private String httppath;

            public String getHttppath() {
                return httppath;
            }

            public int getId() {
                return id;
            }
        }
    }
}
