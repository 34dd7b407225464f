/*
 * Gson model of one appointment as the server returns it: order and booking identifiers, dates,
 * money totals, status, feedback and rating, plus a nested OrderTracker and optional details in
 * the nested Meeting class. It is Parcelable, but only part of it travels through a parcel.
 * writeToParcel writes 19 values and CREATOR reads the same 19 back in the same order.
 * hygieneRating, otp, meetingDetails, consultation, categoryId, subCategoryIds and serviceIds are
 * not written, so they come back as null, false or 0. getOrderTracker copies the display order id
 * onto the tracker each time it is read.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Objectappointment implements Parcelable
{

    /**
     * Kept apart from disPlayOrderId, which is filled from the JSON key "doid"; getOrderTracker
     * passes that one, not this, to the tracker.
     */
    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("orderDate")
    @Expose
    private String orderDate;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("bookingDate")
    @Expose
    private String bookingDate;
    @SerializedName("bookingTime")
    @Expose
    private String bookingTime;
    /**
     * Numeric-looking values such as this rating and the totals below are held as the strings
     * received, so any arithmetic needs parsing by the caller.
     */
    @SerializedName("serviceProviderRating")
    @Expose
    private String serviceProviderRating;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("totalMinutes")
    @Expose
    private String totalMinutes;
    @SerializedName("productTotal")
    @Expose
    private String productTotal;
    @SerializedName("products")
    @Expose
    private String products;
    @SerializedName("orderStatusCode")
    @Expose
    private String orderStatusCode;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("feedback")
    @Expose
    private String feedback;
    /**
     * Declared Object so Gson accepts any JSON type here: a string stays a String, a number
     * becomes a Double and an object becomes a map.
     */
    @SerializedName("rating")
    @Expose
    private Object rating;
    /**
     * Boxed, so it is null rather than false when the key is absent; callers that unbox it must
     * check for null first.
     */
    @SerializedName("is_feedback")
    @Expose
    private Boolean is_feedback;
    /**
     * Filled from "orderTrackResponse"; read it through getOrderTracker, which also stamps the
     * display order id.
     */
    @Expose
    @SerializedName("orderTrackResponse")
    private OrderTracker orderTracker;
    /**
     * Reads values strictly in writeToParcel's order. A field added to one side must be added at
     * the same position on the other, or every later value shifts.
     */
    public final static Creator<Objectappointment> CREATOR = new Creator<Objectappointment>() {
        @SuppressWarnings({
                "unchecked"
        })
        public Objectappointment createFromParcel(android.os.Parcel in) {
            Objectappointment instance = new Objectappointment();
            // For these String values the class loader argument plays no part; readValue decodes
            // by the type tag that writeValue stored.
            instance.orderId = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.userId = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.orderDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.paymentMode = ((String) in.readValue((String.class.getClassLoader())));
            instance.bookingDate = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.bookingTime = ((String) in.readValue((String.class.getClassLoader())));
            instance.serviceProviderRating = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.total = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.totalMinutes = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.productTotal = ((String) in.readValue((Integer.class.getClassLoader())));
            instance.products = ((String) in.readValue((String.class.getClassLoader())));
            instance.orderStatusCode = ((String) in.readValue((String.class.getClassLoader())));
            instance.orderStatus = ((String) in.readValue((String.class.getClassLoader())));
            instance.feedback = ((String) in.readValue((String.class.getClassLoader())));
            // Comes back as whatever type writeValue recorded, so a Double stays a Double.
            instance.rating = ((Object) in.readValue((Object.class.getClassLoader())));
            instance.is_feedback = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            // Paired with writeParcelable in writeToParcel, which requires OrderTracker to be
            // Parcelable; a null tracker round-trips as null.
            instance.orderTracker = ((OrderTracker) in.readParcelable(OrderTracker.class.getClassLoader()));
            instance.freeProduct = ((String) in.readValue((String.class.getClassLoader())));
            instance.disPlayOrderId = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public Objectappointment[] newArray(int size) {
            return (new Objectappointment[size]);
        }

    }
            ;
    /**
     * Not parceled, so this is null after a parcel round trip.
     */
    @SerializedName("hygiene_rating")
    @Expose
    private Object hygieneRating;
    /**
     * Filled from the JSON key "otpForStartJob". It is readable only through getOtp and is not
     * parceled.
     */
    @Expose
    @SerializedName("otpForStartJob")
    private String otp;
    @Expose
    @SerializedName("freeProduct")
    private String freeProduct;
    @Expose
    @SerializedName("doid")
    private String disPlayOrderId;
    /**
     * Filled from "zoomResponseDb" into the nested Meeting class; it has no setter and is not
     * parceled.
     */
    @SerializedName("zoomResponseDb")
    private Meeting meetingDetails;
    /**
     * Primitive, so a missing "consult" key leaves it false.
     */
    @SerializedName("consult")
    private boolean consultation;
    /**
     * These three have no SerializedName, so Gson matches them by field name. When a key is
     * absent, the id stays 0 and the lists stay null.
     */
    private int categoryId;
    private List<Integer> subCategoryIds;
    private List<Integer> serviceIds;

    /**
     * Null when the key was absent or after a parcel round trip; the same holds for
     * getSubCategoryIds.
     */
    public List<Integer> getServiceIds() {
        return serviceIds;
    }

    public List<Integer> getSubCategoryIds() {
        return subCategoryIds;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public boolean isConsultation() {
        return consultation;
    }

    public Meeting getMeetingDetails() {
        return meetingDetails;
    }

    public String getDisPlayOrderId() {
        return disPlayOrderId;
    }

    public void setDisPlayOrderId(String disPlayOrderId) {
        this.disPlayOrderId = disPlayOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getServiceProviderRating() {
        return serviceProviderRating;
    }

    public void setServiceProviderRating(String serviceProviderRating) {
        this.serviceProviderRating = serviceProviderRating;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalMinutes() {
        return totalMinutes;
    }

    public void setTotalMinutes(String totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public String getProductTotal() {
        return productTotal;
    }

    public void setProductTotal(String productTotal) {
        this.productTotal = productTotal;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public Object getRating() {
        return rating;
    }

    public void setRating(Object rating) {
        this.rating = rating;
    }

    /**
     * May return null; see the field.
     */
    public Boolean getIs_feedback() {
        return is_feedback;
    }

    public void setIs_feedback(Boolean is_feedback) {
        this.is_feedback = is_feedback;
    }

    public Object getHygieneRating() {
        return hygieneRating;
    }

    public void setHygieneRating(Object hygieneRating) {
        this.hygieneRating = hygieneRating;
    }

    /**
     * Writes 19 values in the order CREATOR reads them; the tracker goes through writeParcelable
     * and every other value through writeValue.
     */
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(orderId);
        dest.writeValue(userId);
        dest.writeValue(orderDate);
        dest.writeValue(paymentMode);
        dest.writeValue(bookingDate);
        dest.writeValue(bookingTime);
        dest.writeValue(serviceProviderRating);
        dest.writeValue(total);
        dest.writeValue(totalMinutes);
        dest.writeValue(productTotal);
        dest.writeValue(products);
        dest.writeValue(orderStatusCode);
        dest.writeValue(orderStatus);
        dest.writeValue(feedback);
        dest.writeValue(rating);
        dest.writeValue(is_feedback);
        dest.writeParcelable(orderTracker, flags);
        dest.writeValue(freeProduct);
        dest.writeValue(disPlayOrderId);
    }

    public int describeContents() {
        return 0;
    }

    public String getOtp() {
        return otp;
    }

    public String getFreeProduct() {
        return freeProduct;
    }

    public void setFreeProduct(String freeProduct) {
        this.freeProduct = freeProduct;
    }

    /**
     * Copies the display order id onto the tracker on each call, so the tracker sees the latest
     * value set through setDisPlayOrderId. A tracker must be present, either from
     * "orderTrackResponse" or from setOrderTracker; otherwise this throws NullPointerException.
     */
    public OrderTracker getOrderTracker() {
        orderTracker.setDoid(getDisPlayOrderId());
        return orderTracker;
    }

    public void setOrderTracker(OrderTracker orderTracker) {
        this.orderTracker = orderTracker;
    }

    /**
     * Gson model for the "zoomResponseDb" payload. Field names equal the JSON keys, so renaming a
     * field breaks the mapping. It is not Parcelable, is not written into Objectappointment's
     * parcel, and has getters only, so its values come solely from deserialization.
     */
    public static class Meeting {
        private String alternative_hosts;
        private int approval_type;
        private String audio;
        private String auto_recording;
        private boolean close_registration;
        private boolean cn_meeting;
        /**
         * Held as long, unlike the int fields around it.
         */
        private long created_at;
        private int duration;
        private boolean enable;
        private boolean enforce_login;
        private String enforce_login_domains;
        private String host_id;
        private boolean host_video;
        private long id;
        private boolean in_meeting;
        private boolean join_before_host;
        private String join_url;
        private boolean mute_upon_entry;
        private int oid;
        private boolean participant_video;
        private boolean registrants_confirmation_email;
        private boolean registrants_email_notification;
        private int type;
        private boolean use_pmi;
        private boolean waiting_room;
        private boolean watermark;
        /**
         * The fields from here on are Object, so each accepts whatever JSON type arrives; a number
         * becomes a Double, and callers must check the type before casting.
         */
        private Object city;
        private Object country;
        private Object country_name;
        private Object name;
        private Object number;
        private Object start_time;
        private Object start_url;
        private Object status;
        private Object timezone;
        private Object topic;
        private Object uuid;

        public String getAlternative_hosts() {
            return alternative_hosts;
        }

        public int getApproval_type() {
            return approval_type;
        }

        public String getAudio() {
            return audio;
        }

        public String getAuto_recording() {
            return auto_recording;
        }

        public Object getCity() {
            return city;
        }

        public Object getCountry() {
            return country;
        }

        public Object getCountry_name() {
            return country_name;
        }

        public long getCreated_at() {
            return created_at;
        }

        public int getDuration() {
            return duration;
        }

        public String getEnforce_login_domains() {
            return enforce_login_domains;
        }

        public String getHost_id() {
            return host_id;
        }

        public long getId() {
            return id;
        }

        public String getJoin_url() {
            return join_url;
        }

        public Object getName() {
            return name;
        }

        public Object getNumber() {
            return number;
        }

        /**
         * Returns 0 when the key is absent, as the other int getters do; the boolean getters
         * return false in that case.
         */
        public int getOid() {
            return oid;
        }

        public Object getStart_time() {
            return start_time;
        }

        public Object getStart_url() {
            return start_url;
        }

        public Object getStatus() {
            return status;
        }

        public Object getTimezone() {
            return timezone;
        }

        public Object getTopic() {
            return topic;
        }

        public int getType() {
            return type;
        }

        public Object getUuid() {
            return uuid;
        }

        public boolean isClose_registration() {
            return close_registration;
        }

        public boolean isCn_meeting() {
            return cn_meeting;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isEnforce_login() {
            return enforce_login;
        }

        public boolean isHost_video() {
            return host_video;
        }

        public boolean isIn_meeting() {
            return in_meeting;
        }

        public boolean isJoin_before_host() {
            return join_before_host;
        }

        public boolean isMute_upon_entry() {
            return mute_upon_entry;
        }

        public boolean isParticipant_video() {
            return participant_video;
        }

        public boolean isRegistrants_confirmation_email() {
            return registrants_confirmation_email;
        }

        public boolean isRegistrants_email_notification() {
            return registrants_email_notification;
        }

        public boolean isUse_pmi() {
            return use_pmi;
        }

        public boolean isWaiting_room() {
            return waiting_room;
        }

        public boolean isWatermark() {
            return watermark;
        }
    }
}
