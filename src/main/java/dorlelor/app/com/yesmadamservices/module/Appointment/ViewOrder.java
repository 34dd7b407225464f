/*
 * Holds one order decoded from JSON by Gson, which maps each field to the key named in its
 * @SerializedName, and lets the order travel between Android components as a Parcelable. Almost
 * every value, including amounts, counts and timestamps, is kept as the String Gson produced, so
 * callers must parse numbers themselves. writeToParcel and CREATOR.createFromParcel work as a
 * pair: the first writes values one after another with writeValue, and the second reads them back
 * in the same sequence, so the two lists must change together. The nested ServiceProvider receives
 * the object under the "sp" key and is Serializable rather than Parcelable.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields start null, except spFinal, which starts false. Gson fills them by reflection, the
 * setters fill them, or CREATOR does. No setter validates or converts its argument, so whatever
 * string the server sent, including an empty one, comes back unchanged from the matching getter.
 */
public class ViewOrder implements Parcelable {

    @SerializedName("orderId")
    @Expose
    private String orderId;
    /**
     * oldOrderId and serviceProviderName come straight from their own keys and are not linked to
     * the provider fields further down; each is null when absent.
     */
    @SerializedName("oldOrderId")
    @Expose
    private String oldOrderId;
    @SerializedName("serviceProviderName")
    @Expose
    private String serviceProviderName;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * name, mobile and email belong to the order record and are separate from the same-named
     * fields inside ServiceProvider; mobile is a String here but a long there.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * address through country are stored as separate raw strings, and this class never joins them
     * into one line.
     */
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * orderStatusCode and orderStatus are read from two separate keys and stored independently;
     * nothing in this class keeps them consistent or maps one to the other.
     */
    @SerializedName("orderStatusCode")
    @Expose
    private String orderStatusCode;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    /**
     * orderDate is a String whose format is whatever the server sent.
     */
    @SerializedName("orderDate")
    @Expose
    private String orderDate;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    /**
     * bookingDate and bookingTime are kept as the raw strings from the response, and any date
     * parsing or formatting is left to callers.
     */
    @SerializedName("bookingDate")
    @Expose
    private String bookingDate;
    @SerializedName("bookingTime")
    @Expose
    private String bookingTime;
    @SerializedName("serviceType")
    @Expose
    private String serviceType;
    /**
     * The money and duration values from walletRedeemAmount through serviceTotalAmount are
     * Strings. Gson's String adapter also accepts a JSON number and stores its text, so 250
     * arrives as "250". Callers must parse it, for example Double.parseDouble("250") gives 250.0,
     * and must handle null when the key is absent.
     */
    @SerializedName("walletRedeemAmount")
    @Expose
    private String walletRedeemAmount;
    @SerializedName("couponDiscount")
    @Expose
    private String couponDiscount;
    @SerializedName("transportCharges")
    @Expose
    private String transportCharges;
    @SerializedName("serviceCharge")
    @Expose
    private String serviceCharge;
    @SerializedName("productCost")
    @Expose
    private String productCost;
    /**
     * This is a boxed Boolean, so a missing or null is_prime_time leaves null rather than false.
     * Test it with Boolean.TRUE.equals(getIsPrimeTime()) instead of unboxing it, which throws
     * NullPointerException on null.
     */
    @SerializedName("is_prime_time")
    @Expose
    private Boolean isPrimeTime;
    @SerializedName("total")
    @Expose
    private String total;
    /**
     * totalMinutes is text too, so a duration of 90 arrives as "90" and needs Integer.parseInt
     * before any arithmetic.
     */
    @SerializedName("totalMinutes")
    @Expose
    private String totalMinutes;
    @SerializedName("serviceTotalAmount")
    @Expose
    private String serviceTotalAmount;
    /**
     * services is a single String, so Gson expects a JSON string or number under this key, and
     * this class does not split or parse it further.
     */
    @SerializedName("services")
    @Expose
    private String services;
    @SerializedName("additionalComment")
    @Expose
    private String additionalComment;
    /**
     * createdAt and updatedAt are Strings here, while ServiceProvider keeps its own created_at and
     * updated_at as long values.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    /**
     * category and categoryid are independent strings; setting one does not update the other.
     */
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("categoryid")
    @Expose
    private String categoryid;
    /**
     * The four journey and job markers are kept as raw strings, and null means the key was absent
     * or null in the response.
     */
    @SerializedName("startJourney")
    @Expose
    private String startJourney;
    @SerializedName("stopJourney")
    @Expose
    private String stopJourney;
    @SerializedName("startJob")
    @Expose
    private String startJob;
    @SerializedName("stopJob")
    @Expose
    private String stopJob;
    /**
     * currentAssignSp and assignSPId come from separate keys, and the class does not keep them in
     * step with the sp object.
     */
    @SerializedName("currentAssignSp")
    @Expose
    private String currentAssignSp;
    @SerializedName("hubId")
    @Expose
    private String hubId;
    @SerializedName("assignSPId")
    @Expose
    private String assignSPId;
    @SerializedName("special_discount")
    @Expose
    private String specialDiscount;
    @SerializedName("previous_beautician")
    @Expose
    private String previousBeautician;
    /**
     * feedback, HygieneRating and rating are typed Object, so Gson picks the runtime type from the
     * JSON: a number becomes a Double, text a String, true or false a Boolean, an object a Map and
     * an array a List. Check the type with instanceof before casting; a rating sent as 4 arrives
     * as 4.0.
     */
    @SerializedName("feedback")
    @Expose
    private Object feedback;
    @SerializedName("hygiene_rating")
    @Expose
    private Object HygieneRating;
    @SerializedName("rating")
    @Expose
    private Object rating;
    /**
     * is_feedback is boxed like isPrimeTime, so it is null when the key is missing and must not be
     * unboxed without a check.
     */
    @SerializedName("is_feedback")
    @Expose
    private Boolean is_feedback;
    /**
     * The "sp" object is decoded field by field into the nested ServiceProvider class, and this
     * field stays null when the response has no sp key or sends null.
     */
    @SerializedName("sp")
    @Expose
    private ServiceProvider serviceProvider;
    /**
     * Unlike the other flags, this one is primitive. A missing or null is_sp_final leaves false,
     * because Gson does not assign null to a primitive field, so a caller cannot tell an absent
     * key from false.
     */
    @SerializedName("is_sp_final")
    @Expose
    private boolean spFinal;
    /**
     * Boxed Boolean, and null whenever is_reschedule_available is missing.
     */
    @SerializedName("is_reschedule_available")
    @Expose
    private Boolean rescheduleAvailable;
    /**
     * convenience_fee gets the same String handling as the other amounts and is null when absent.
     */
    @SerializedName("convenience_fee")
    @Expose
    private String convenienceFee;

    /**
     * @return The orderId
     */
    public String getOrderId() {
        // Returns null until Gson, setOrderId or createFromParcel assigns it.
        return orderId;
    }

    /**
     * @param orderId The orderId
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * @return The oldOrderId
     */
    public String getOldOrderId() {
        return oldOrderId;
    }

    /**
     * @param oldOrderId The oldOrderId
     */
    public void setOldOrderId(String oldOrderId) {
        this.oldOrderId = oldOrderId;
    }

    /**
     * @return The serviceProviderName
     */
    public String getServiceProviderName() {
        return serviceProviderName;
    }

    /**
     * @param serviceProviderName The serviceProviderName
     */
    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The mobile
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * @param mobile The mobile
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return The address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address The address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return The landmark
     */
    public String getLandmark() {
        return landmark;
    }

    /**
     * @param landmark The landmark
     */
    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    /**
     * @return The city
     */
    public String getCity() {
        return city;
    }

    /**
     * @param city The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return The state
     */
    public String getState() {
        return state;
    }

    /**
     * @param state The state
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * @return The country
     */
    public String getCountry() {
        return country;
    }

    /**
     * @param country The country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * @return The orderStatusCode
     */
    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    /**
     * @param orderStatusCode The orderStatusCode
     */
    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    /**
     * @return The orderStatus
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * @param orderStatus The orderStatus
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * @return The orderDate
     */
    public String getOrderDate() {
        return orderDate;
    }

    /**
     * @param orderDate The orderDate
     */
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * @return The paymentMode
     */
    public String getPaymentMode() {
        return paymentMode;
    }

    /**
     * @param paymentMode The paymentMode
     */
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * @return The bookingDate
     */
    public String getBookingDate() {
        return bookingDate;
    }

    /**
     * @param bookingDate The bookingDate
     */
    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    /**
     * @return The bookingTime
     */
    public String getBookingTime() {
        return bookingTime;
    }

    /**
     * @param bookingTime The bookingTime
     */
    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    /**
     * @return The serviceType
     */
    public String getServiceType() {
        return serviceType;
    }

    /**
     * @param serviceType The serviceType
     */
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * @return The walletRedeemAmount
     */
    public String getWalletRedeemAmount() {
        // Returns the amount as text or null, so parse it before adding it to other amounts.
        return walletRedeemAmount;
    }

    /**
     * @param walletRedeemAmount The walletRedeemAmount
     */
    public void setWalletRedeemAmount(String walletRedeemAmount) {
        this.walletRedeemAmount = walletRedeemAmount;
    }

    /**
     * @return The couponDiscount
     */
    public String getCouponDiscount() {
        return couponDiscount;
    }

    /**
     * @param couponDiscount The couponDiscount
     */
    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    /**
     * @return The transportCharges
     */
    public String getTransportCharges() {
        return transportCharges;
    }

    /**
     * @param transportCharges The transportCharges
     */
    public void setTransportCharges(String transportCharges) {
        this.transportCharges = transportCharges;
    }

    /**
     * @return The serviceCharge
     */
    public String getServiceCharge() {
        return serviceCharge;
    }

    /**
     * @param serviceCharge The serviceCharge
     */
    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    /**
     * @return The productCost
     */
    public String getProductCost() {
        return productCost;
    }

    /**
     * @param productCost The productCost
     */
    public void setProductCost(String productCost) {
        this.productCost = productCost;
    }

    /**
     * @return The isPrimeTime
     */
    public Boolean getIsPrimeTime() {
        // May return null; see the note on the field about unboxing.
        return isPrimeTime;
    }

    /**
     * @param isPrimeTime The is_prime_time
     */
    public void setIsPrimeTime(Boolean isPrimeTime) {
        this.isPrimeTime = isPrimeTime;
    }

    /**
     * @return The total
     */
    public String getTotal() {
        // Returns the text stored for total; this class does not compute it from the other
        // charges.
        return total;
    }

    /**
     * @param total The total
     */
    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * @return The totalMinutes
     */
    public String getTotalMinutes() {
        return totalMinutes;
    }

    /**
     * @param totalMinutes The totalMinutes
     */
    public void setTotalMinutes(String totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    /**
     * @return The serviceTotalAmount
     */
    public String getServiceTotalAmount() {
        return serviceTotalAmount;
    }

    /**
     * @param serviceTotalAmount The serviceTotalAmount
     */
    public void setServiceTotalAmount(String serviceTotalAmount) {
        this.serviceTotalAmount = serviceTotalAmount;
    }

    /**
     * @return The services
     */
    public String getServices() {
        return services;
    }

    /**
     * @param services The services
     */
    public void setServices(String services) {
        this.services = services;
    }

    /**
     * @return The additionalComment
     */
    public String getAdditionalComment() {
        return additionalComment;
    }

    /**
     * @param additionalComment The additionalComment
     */
    public void setAdditionalComment(String additionalComment) {
        this.additionalComment = additionalComment;
    }

    /**
     * @return The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * @param createdAt The createdAt
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * @return The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @param updatedAt The updatedAt
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * @return The category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param category The category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return The categoryid
     */
    public String getCategoryid() {
        return categoryid;
    }

    /**
     * @param categoryid The categoryid
     */
    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    /**
     * @return The startJourney
     */
    public String getStartJourney() {
        return startJourney;
    }

    /**
     * @param startJourney The startJourney
     */
    public void setStartJourney(String startJourney) {
        this.startJourney = startJourney;
    }

    /**
     * @return The stopJourney
     */
    public String getStopJourney() {
        return stopJourney;
    }

    /**
     * @param stopJourney The stopJourney
     */
    public void setStopJourney(String stopJourney) {
        this.stopJourney = stopJourney;
    }

    /**
     * @return The startJob
     */
    public String getStartJob() {
        return startJob;
    }

    /**
     * @param startJob The startJob
     */
    public void setStartJob(String startJob) {
        this.startJob = startJob;
    }

    /**
     * @return The stopJob
     */
    public String getStopJob() {
        return stopJob;
    }

    /**
     * @param stopJob The stopJob
     */
    public void setStopJob(String stopJob) {
        this.stopJob = stopJob;
    }

    /**
     * @return The currentAssignSp
     */
    public String getCurrentAssignSp() {
        return currentAssignSp;
    }

    /**
     * @param currentAssignSp The currentAssignSp
     */
    public void setCurrentAssignSp(String currentAssignSp) {
        this.currentAssignSp = currentAssignSp;
    }

    /**
     * @return The hubId
     */
    public String getHubId() {
        return hubId;
    }

    /**
     * @param hubId The hubId
     */
    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    /**
     * @return The assignSPId
     */
    public String getAssignSPId() {
        return assignSPId;
    }

    /**
     * @param assignSPId The assignSPId
     */
    public void setAssignSPId(String assignSPId) {
        this.assignSPId = assignSPId;
    }

    /**
     * @return The specialDiscount
     */
    public String getSpecialDiscount() {
        return specialDiscount;
    }

    /**
     * @param specialDiscount The special_discount
     */
    public void setSpecialDiscount(String specialDiscount) {
        this.specialDiscount = specialDiscount;
    }

    /**
     * @return The previousBeautician
     */
    public String getPreviousBeautician() {
        return previousBeautician;
    }

    /**
     * @param previousBeautician The previous_beautician
     */
    public void setPreviousBeautician(String previousBeautician) {
        this.previousBeautician = previousBeautician;
    }

    /**
     * @return The feedback
     */
    public Object getFeedback() {
        // Returns the decoded object as is; after a parcel round trip it is whatever readValue
        // rebuilt.
        return feedback;
    }

    /**
     * @param feedback The feedback
     */
    public void setFeedback(Object feedback) {
        this.feedback = feedback;
    }

    /**
     * @return The HygieneRating
     */
    public Object getHygieneRating() {
        // Returns the value Gson decoded for hygiene_rating, whose runtime type depends on the
        // JSON as described at the field.
        return HygieneRating;
    }

    /**
     * @param HygieneRating The hygiene_rating
     */
    public void setHygieneRating(Object HygieneRating) {
        this.HygieneRating = HygieneRating;
    }

    /**
     * @return The rating
     */
    public Object getRating() {
        // A whole-number rating sent as JSON 5 comes back as the Double 5.0.
        return rating;
    }

    /**
     * @param rating The rating
     */
    public void setRating(Object rating) {
        this.rating = rating;
    }

    /**
     * @return The is_feedback
     */
    public Boolean getIs_feedback() {
        // Null when is_feedback was absent, and in that case unboxing it directly, as in if
        // (getIs_feedback()), throws NullPointerException.
        return is_feedback;
    }

    /**
     * @param is_feedback The is_feedback
     */
    public void setIs_feedback(Boolean is_feedback) {
        this.is_feedback = is_feedback;
    }



    /**
     * Returns the same ServiceProvider instance this order holds, not a copy, so setters called on
     * it change this order's data too.
     */
    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(ServiceProvider serviceProvider) {
        // Replaces the reference only; the previous ServiceProvider object is left unmodified.
        this.serviceProvider = serviceProvider;
    }

    /**
     * Never null, because the field is a primitive boolean.
     */
    public boolean isSpFinal() {
        return spFinal;
    }

    public void setSpFinal(boolean spFinal) {
        this.spFinal = spFinal;
    }

    /**
     * Despite the is prefix, this returns a boxed Boolean that can be null. if
     * (order.isRescheduleAvailable()) throws NullPointerException when the key was missing, so
     * compare with Boolean.TRUE.equals instead.
     */
    public Boolean isRescheduleAvailable() {
        return rescheduleAvailable;
    }

    public void setRescheduleAvailable(Boolean rescheduleAvailable) {
        // Accepts null, which isRescheduleAvailable will then return.
        this.rescheduleAvailable = rescheduleAvailable;
    }

    public String getConvenienceFee() {
        return convenienceFee;
    }

    public void setConvenienceFee(String convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors; the CONTENTS_FILE_DESCRIPTOR bit
     * is needed only when one is written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 49 values with writeValue, each preceded by a type tag, so a null field is written as
     * a null marker and read back as null. The position of each write is the only link to its read
     * in createFromParcel, which has the same 49 entries in the same order. Adding, removing or
     * moving a line on one side only shifts every later value, and a cast there then fails with
     * ClassCastException. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(orderId);
        dest.writeValue(oldOrderId);
        dest.writeValue(serviceProviderName);
        dest.writeValue(userId);
        dest.writeValue(name);
        dest.writeValue(mobile);
        dest.writeValue(email);
        dest.writeValue(address);
        dest.writeValue(landmark);
        dest.writeValue(city);
        dest.writeValue(state);
        dest.writeValue(country);
        dest.writeValue(orderStatusCode);
        dest.writeValue(orderStatus);
        dest.writeValue(orderDate);
        dest.writeValue(paymentMode);
        dest.writeValue(bookingDate);
        dest.writeValue(bookingTime);
        dest.writeValue(serviceType);
        dest.writeValue(walletRedeemAmount);
        dest.writeValue(couponDiscount);
        dest.writeValue(transportCharges);
        dest.writeValue(serviceCharge);
        dest.writeValue(productCost);
        // isPrimeTime may be null; writeValue records a null marker, which the Boolean cast on the
        // read side turns back into null.
        dest.writeValue(isPrimeTime);
        dest.writeValue(total);
        dest.writeValue(totalMinutes);
        dest.writeValue(serviceTotalAmount);
        dest.writeValue(services);
        dest.writeValue(additionalComment);
        dest.writeValue(createdAt);
        dest.writeValue(updatedAt);
        dest.writeValue(category);
        dest.writeValue(categoryid);
        dest.writeValue(startJourney);
        dest.writeValue(stopJourney);
        dest.writeValue(startJob);
        dest.writeValue(stopJob);
        dest.writeValue(currentAssignSp);
        dest.writeValue(hubId);
        dest.writeValue(assignSPId);
        dest.writeValue(specialDiscount);
        dest.writeValue(previousBeautician);
        // feedback and rating go through writeValue as whatever object Gson produced. writeValue
        // handles String, Double, Boolean, Map and List, but throws a RuntimeException for a type
        // it cannot marshal.
        dest.writeValue(feedback);
        dest.writeValue(rating);
        dest.writeValue(is_feedback);
        // The primitive spFinal is autoboxed to a non-null Boolean, so it is tagged as a Boolean,
        // and the unboxing read in createFromParcel always receives a value.
        dest.writeValue(spFinal);
        dest.writeValue(rescheduleAvailable);
        dest.writeValue(convenienceFee);
    }

    /**
     * Android finds this creator through the public static field named CREATOR when unparceling,
     * so the field's name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<ViewOrder> CREATOR = new Creator<ViewOrder>() {
        @Override
        public ViewOrder createFromParcel(Parcel source) {
            // Builds the object with the implicit no-argument constructor and then assigns the
            // private fields directly, which the anonymous class may do because it is nested in
            // ViewOrder.
            ViewOrder viewOrder = new ViewOrder();
            // Each readValue consumes the next tagged value from the parcel, so this line stays
            // paired with the first write, orderId, and each later line with the write at the same
            // position. The cast succeeds because writeValue recorded a String or null there.
            viewOrder.orderId = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.oldOrderId = (String) source.readValue(Object.class.getClassLoader());
            viewOrder.serviceProviderName = (String) source.readValue(Object.class.getClassLoader());
            viewOrder.userId = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.name = (String) source.readValue(String.class.getClassLoader());
            viewOrder.mobile = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.email = (String) source.readValue(String.class.getClassLoader());
            viewOrder.address = (String) source.readValue(String.class.getClassLoader());
            viewOrder.landmark = (String) source.readValue(String.class.getClassLoader());
            viewOrder.city = (String) source.readValue(String.class.getClassLoader());
            viewOrder.state = (String) source.readValue(String.class.getClassLoader());
            viewOrder.country = (String) source.readValue(String.class.getClassLoader());
            viewOrder.orderStatusCode = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.orderStatus = (String) source.readValue(String.class.getClassLoader());
            viewOrder.orderDate = (String) source.readValue(String.class.getClassLoader());
            viewOrder.paymentMode = (String) source.readValue(String.class.getClassLoader());
            viewOrder.bookingDate = (String) source.readValue(String.class.getClassLoader());
            viewOrder.bookingTime = (String) source.readValue(String.class.getClassLoader());
            viewOrder.serviceType = (String) source.readValue(String.class.getClassLoader());
            viewOrder.walletRedeemAmount = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.couponDiscount = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.transportCharges = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.serviceCharge = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.productCost = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.isPrimeTime = (Boolean) source.readValue(Boolean.class.getClassLoader());
            viewOrder.total = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.totalMinutes = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.serviceTotalAmount = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.services = (String) source.readValue(String.class.getClassLoader());
            viewOrder.additionalComment = (String) source.readValue(String.class.getClassLoader());
            viewOrder.createdAt = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.updatedAt = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.category = (String) source.readValue(String.class.getClassLoader());
            viewOrder.categoryid = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.startJourney = (String) source.readValue(Object.class.getClassLoader());
            viewOrder.stopJourney = (String) source.readValue(Object.class.getClassLoader());
            viewOrder.startJob = (String) source.readValue(Object.class.getClassLoader());
            viewOrder.stopJob = (String) source.readValue(Object.class.getClassLoader());
            viewOrder.currentAssignSp = (String) source.readValue(Object.class.getClassLoader());
            viewOrder.hubId = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.assignSPId = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.specialDiscount = (String) source.readValue(Integer.class.getClassLoader());
            viewOrder.previousBeautician = (String) source.readValue(Integer.class.getClassLoader());
            // feedback and rating are taken without a cast, so they keep whatever type readValue
            // rebuilds from the tag, for example a String or a Double.
            viewOrder.feedback = source.readValue(String.class.getClassLoader());
            viewOrder.rating = source.readValue(Object.class.getClassLoader());
            viewOrder.is_feedback = (Boolean) source.readValue(Boolean.class.getClassLoader());
            // Unboxes into the primitive field, and this cannot meet null because writeToParcel
            // always writes spFinal as a boxed true or false.
            viewOrder.spFinal = (Boolean) source.readValue(Boolean.class.getClassLoader());
            viewOrder.rescheduleAvailable = (Boolean) source.readValue(Boolean.class.getClassLoader());
            // convenienceFee is the last value read, matching the last write in writeToParcel; a
            // new field must be appended at the same end of both lists.
            viewOrder.convenienceFee = (String) source.readValue(Object.class.getClassLoader());
            return viewOrder;
        }

        @Override
        public ViewOrder[] newArray(int size) {
            // Parcel calls this when reading an array of ViewOrder; it returns an array of the
            // given size holding only nulls, which the parcel then fills.
            return new ViewOrder[size];
        }
    };

    public static class ServiceProvider implements Serializable {

        /**
         * Primitive numbers and booleans in this class default to 0 or false when their key is
         * missing or null, so those defaults cannot be told apart from real values.
         */
        private int id;
        /**
         * weekOff is Object, so its runtime type follows the JSON as with the Object fields of
         * ViewOrder: a number becomes a Double, an array a List.
         */
        private Object weekOff;
        /**
         * created_at and updated_at are longs. Gson reads a JSON number into them and also a
         * quoted number such as "42", but a non-numeric string makes decoding fail with a
         * JsonSyntaxException.
         */
        private long created_at;
        private String name;
        /**
         * mobile and alternateNumber are long, so a ten-digit value such as 5000000000, which
         * exceeds Integer.MAX_VALUE of 2147483647, still fits; an absent key leaves 0.
         */
        private long mobile;
        private long alternateNumber;
        private String email;
        private boolean availability;
        /**
         * cat_id is Object, so it may hold a Double, String, List or Map depending on the JSON.
         */
        private Object cat_id;
        private String password;
        private Object image;
        private String filePath;
        private String httpPath;
        private String filePath1;
        private String httpPath1;
        private String dob;
        private String gender;
        private boolean priority;
        /**
         * c_rating and b_rating are ints, so Gson accepts whole numbers only; a JSON value such as
         * 4.5 makes the whole fromJson call fail with a JsonSyntaxException.
         */
        private int c_rating;
        private int b_rating;
        private String bank_account_no;
        private String ifsc_code;
        private String pan;
        private String tin;
        /**
         * commission and security_deposit are ints as well, with the same whole-number rule and a
         * default of 0.
         */
        private int commission;
        private int security_deposit;
        private Object mdc;
        private String tillNow;
        /**
         * status is a primitive boolean, so a missing key reads as false.
         */
        private boolean status;
        private int created_by;
        private long updated_at;
        private int updated_by;
        private int hub_id;
        /**
         * startTime and endTime are raw strings, and no time parsing happens in this class.
         */
        private String startTime;
        private String endTime;
        /**
         * covid_dose_1 and covid_dose_2 are plain strings that nothing here interprets.
         */
        private String covid_dose_1;
        private String covid_dose_2;
        /**
         * The five fields from utf1 to utf5 are Object and take whatever shape Gson decodes from
         * the JSON.
         */
        private Object utf1;
        private Object utf2;
        private Object utf3;
        private Object utf4;
        private Object utf5;
        private String filePath2;
        private String httpPath2;
        /**
         * username and hub are Object as well, so hub holds a Map rather than a typed object when
         * the JSON sends a nested object there.
         */
        private Object username;
        private Object hub;

        /**
         * @return The id
         */
        public int getId() {
            // Returns 0 when no id was decoded.
            return id;
        }

        /**
         * @param id The id
         */
        public void setId(int id) {
            this.id = id;
        }

        /**
         * @return The weekOff
         */
        public Object getWeekOff() {
            return weekOff;
        }

        /**
         * @param weekOff The weekOff
         */
        public void setWeekOff(Object weekOff) {
            this.weekOff = weekOff;
        }

        /**
         * @return The created_at
         */
        public long getCreated_at() {
            // Returns 0 when created_at was missing.
            return created_at;
        }

        /**
         * @param created_at The created_at
         */
        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        /**
         * @return The name
         */
        public String getName() {
            return name;
        }

        /**
         * @param name The name
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @return The mobile
         */
        public long getMobile() {
            // Returns 0 when the key was missing.
            return mobile;
        }

        /**
         * @param mobile The mobile
         */
        public void setMobile(long mobile) {
            this.mobile = mobile;
        }

        /**
         * @return The alternateNumber
         */
        public long getAlternateNumber() {
            // Returns 0 when alternateNumber was absent from the JSON.
            return alternateNumber;
        }

        /**
         * @param alternateNumber The alternateNumber
         */
        public void setAlternateNumber(long alternateNumber) {
            this.alternateNumber = alternateNumber;
        }

        /**
         * @return The email
         */
        public String getEmail() {
            return email;
        }

        /**
         * @param email The email
         */
        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * @return The availability
         */
        public boolean isAvailability() {
            // False both when availability was false and when its key was missing.
            return availability;
        }

        /**
         * @param availability The availability
         */
        public void setAvailability(boolean availability) {
            this.availability = availability;
        }

        /**
         * @return The cat_id
         */
        public Object getCat_id() {
            // Cast only after an instanceof check, since the type comes from the JSON.
            return cat_id;
        }

        /**
         * @param cat_id The cat_id
         */
        public void setCat_id(Object cat_id) {
            this.cat_id = cat_id;
        }

        /**
         * @return The password
         */
        public String getPassword() {
            return password;
        }

        /**
         * @param password The password
         */
        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * @return The image
         */
        public Object getImage() {
            return image;
        }

        /**
         * @param image The image
         */
        public void setImage(Object image) {
            this.image = image;
        }

        /**
         * @return The filePath
         */
        public String getFilePath() {
            return filePath;
        }

        /**
         * @param filePath The filePath
         */
        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        /**
         * @return The httpPath
         */
        public String getHttpPath() {
            return httpPath;
        }

        /**
         * @param httpPath The httpPath
         */
        public void setHttpPath(String httpPath) {
            this.httpPath = httpPath;
        }

        /**
         * @return The filePath1
         */
        public String getFilePath1() {
            return filePath1;
        }

        /**
         * @param filePath1 The filePath1
         */
        public void setFilePath1(String filePath1) {
            this.filePath1 = filePath1;
        }

        /**
         * @return The httpPath1
         */
        public String getHttpPath1() {
            return httpPath1;
        }

        /**
         * @param httpPath1 The httpPath1
         */
        public void setHttpPath1(String httpPath1) {
            this.httpPath1 = httpPath1;
        }

        /**
         * @return The dob
         */
        public String getDob() {
            return dob;
        }

        /**
         * @param dob The dob
         */
        public void setDob(String dob) {
            this.dob = dob;
        }

        /**
         * @return The gender
         */
        public String getGender() {
            return gender;
        }

        /**
         * @param gender The gender
         */
        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * @return The priority
         */
        public boolean isPriority() {
            return priority;
        }

        /**
         * @param priority The priority
         */
        public void setPriority(boolean priority) {
            this.priority = priority;
        }

        /**
         * @return The c_rating
         */
        public int getC_rating() {
            // Returns the whole number decoded for c_rating, or 0 if absent.
            return c_rating;
        }

        /**
         * @param c_rating The c_rating
         */
        public void setC_rating(int c_rating) {
            this.c_rating = c_rating;
        }

        /**
         * @return The b_rating
         */
        public int getB_rating() {
            return b_rating;
        }

        /**
         * @param b_rating The b_rating
         */
        public void setB_rating(int b_rating) {
            this.b_rating = b_rating;
        }

        /**
         * @return The bank_account_no
         */
        public String getBank_account_no() {
            return bank_account_no;
        }

        /**
         * @param bank_account_no The bank_account_no
         */
        public void setBank_account_no(String bank_account_no) {
            this.bank_account_no = bank_account_no;
        }

        /**
         * @return The ifsc_code
         */
        public String getIfsc_code() {
            return ifsc_code;
        }

        /**
         * @param ifsc_code The ifsc_code
         */
        public void setIfsc_code(String ifsc_code) {
            this.ifsc_code = ifsc_code;
        }

        /**
         * @return The pan
         */
        public String getPan() {
            return pan;
        }

        /**
         * @param pan The pan
         */
        public void setPan(String pan) {
            this.pan = pan;
        }

        /**
         * @return The tin
         */
        public String getTin() {
            return tin;
        }

        /**
         * @param tin The tin
         */
        public void setTin(String tin) {
            this.tin = tin;
        }

        /**
         * @return The commission
         */
        public int getCommission() {
            return commission;
        }

        /**
         * @param commission The commission
         */
        public void setCommission(int commission) {
            this.commission = commission;
        }

        /**
         * @return The security_deposit
         */
        public int getSecurity_deposit() {
            return security_deposit;
        }

        /**
         * @param security_deposit The security_deposit
         */
        public void setSecurity_deposit(int security_deposit) {
            this.security_deposit = security_deposit;
        }

        /**
         * @return The mdc
         */
        public Object getMdc() {
            return mdc;
        }

        /**
         * @param mdc The mdc
         */
        public void setMdc(Object mdc) {
            this.mdc = mdc;
        }

        /**
         * @return The tillNow
         */
        public String getTillNow() {
            return tillNow;
        }

        /**
         * @param tillNow The tillNow
         */
        public void setTillNow(String tillNow) {
            this.tillNow = tillNow;
        }

        /**
         * @return The status
         */
        public boolean isStatus() {
            // False both when status was false and when it was missing.
            return status;
        }

        /**
         * @param status The status
         */
        public void setStatus(boolean status) {
            this.status = status;
        }

        /**
         * @return The created_by
         */
        public int getCreated_by() {
            return created_by;
        }

        /**
         * @param created_by The created_by
         */
        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        /**
         * @return The updated_at
         */
        public long getUpdated_at() {
            // Returns the long decoded for updated_at, or 0 if absent.
            return updated_at;
        }

        /**
         * @param updated_at The updated_at
         */
        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * @return The updated_by
         */
        public int getUpdated_by() {
            return updated_by;
        }

        /**
         * @param updated_by The updated_by
         */
        public void setUpdated_by(int updated_by) {
            this.updated_by = updated_by;
        }

        /**
         * @return The hub_id
         */
        public int getHub_id() {
            // hub_id is an int here while ViewOrder keeps its own hubId as a String, so compare
            // them with String.valueOf(getHub_id()).equals(...) rather than ==.
            return hub_id;
        }

        /**
         * @param hub_id The hub_id
         */
        public void setHub_id(int hub_id) {
            this.hub_id = hub_id;
        }

        /**
         * @return The startTime
         */
        public String getStartTime() {
            return startTime;
        }

        /**
         * @param startTime The startTime
         */
        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * @return The endTime
         */
        public String getEndTime() {
            return endTime;
        }

        /**
         * @param endTime The endTime
         */
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * @return The covid_dose_1
         */
        public String getCovid_dose_1() {
            return covid_dose_1;
        }

        /**
         * @param covid_dose_1 The covid_dose_1
         */
        public void setCovid_dose_1(String covid_dose_1) {
            this.covid_dose_1 = covid_dose_1;
        }

        /**
         * @return The covid_dose_2
         */
        public String getCovid_dose_2() {
            return covid_dose_2;
        }

        /**
         * @param covid_dose_2 The covid_dose_2
         */
        public void setCovid_dose_2(String covid_dose_2) {
            this.covid_dose_2 = covid_dose_2;
        }

        /**
         * @return The utf1
         */
        public Object getUtf1() {
            return utf1;
        }

        /**
         * @param utf1 The utf1
         */
        public void setUtf1(Object utf1) {
            this.utf1 = utf1;
        }

        /**
         * @return The utf2
         */
        public Object getUtf2() {
            return utf2;
        }

        /**
         * @param utf2 The utf2
         */
        public void setUtf2(Object utf2) {
            this.utf2 = utf2;
        }

        /**
         * @return The utf3
         */
        public Object getUtf3() {
            return utf3;
        }

        /**
         * @param utf3 The utf3
         */
        public void setUtf3(Object utf3) {
            this.utf3 = utf3;
        }

        /**
         * @return The utf4
         */
        public Object getUtf4() {
            return utf4;
        }

        /**
         * @param utf4 The utf4
         */
        public void setUtf4(Object utf4) {
            this.utf4 = utf4;
        }

        /**
         * @return The utf5
         */
        public Object getUtf5() {
            return utf5;
        }

        /**
         * @param utf5 The utf5
         */
        public void setUtf5(Object utf5) {
            this.utf5 = utf5;
        }

        /**
         * @return The filePath2
         */
        public String getFilePath2() {
            return filePath2;
        }

        /**
         * @param filePath2 The filePath2
         */
        public void setFilePath2(String filePath2) {
            this.filePath2 = filePath2;
        }

        /**
         * @return The httpPath2
         */
        public String getHttpPath2() {
            return httpPath2;
        }

        /**
         * @param httpPath2 The httpPath2
         */
        public void setHttpPath2(String httpPath2) {
            this.httpPath2 = httpPath2;
        }

        /**
         * @return The username
         */
        public Object getUsername() {
            // Returns the decoded username object, whose type depends on the JSON.
            return username;
        }

        /**
         * @param username The username
         */
        public void setUsername(Object username) {
            this.username = username;
        }

        /**
         * @return The hub
         */
        public Object getHub() {
            // Returns the value Gson built for hub, a Map when the JSON sent an object, or null;
            // check its type before casting.
            return hub;
        }

        /**
         * @param hub The hub
         */
        public void setHub(Object hub) {
            // Stores any object as given; it is not converted to a typed hub.
            this.hub = hub;
        }
    }
}
