/*
 * Holds one parsed JSON reply: an envelope with token, status_code, status and message, plus a
 * booking under the JSON key "object". The booking nests a list of ordered services, and each
 * service has its own list of products. Gson fills these classes by reading and writing fields
 * directly. Each JSON key is therefore the field's own name unless @SerializedName gives another,
 * and the getters and setters are never used during parsing. Keys missing from the reply leave
 * fields at Java defaults: null for objects and lists, 0 for numbers and false for booleans.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply envelope. Gson builds it through the implicit no-argument constructor, since none is
 * declared, and then sets each field it finds in the JSON.
 */
public class ServiceOtpApi {

    /**
     * Typed Object, so Gson accepts any JSON value here. Null stays null, text becomes a String, a
     * number becomes a Double (5 arrives as 5.0), and an object or array becomes a map or list.
     * Callers must check the runtime type before casting.
     */
    private Object token;
    /**
     * Gson fills this from a JSON number or numeric string. A non-integral value such as 200.5
     * makes the whole parse fail. A missing key leaves 0, which looks the same as a reply that
     * sent 0.
     */
    private int status_code;
    private String status;
    /**
     * Object, like token, so message may arrive as text, as null or as a structured value.
     */
    private Object message;
    /**
     * Maps the JSON key "object" onto booking. Without this annotation Gson would look for a key
     * named "booking" and leave the field null.
     */
    @SerializedName("object")
    private Booking booking;

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Booking getBooking() {
        return booking;
    }

    public void setBooking(Booking booking) {
        this.booking = booking;
    }

    /**
     * Static nested class, so it holds no hidden reference to an enclosing ServiceOtpApi and can
     * be created or serialized on its own. Java serialization also walks its orderServices list
     * into each OrderServicesBean and OrderProductsBean, so those classes are Serializable too.
     */
    public static class Booking implements Serializable {

        private int spid;
        private int order_id;
        private String order_start_time;
        private String order_end_time;
        /**
         * Separate from the envelope's Object-typed token. Being a String, it accepts a JSON
         * string or number (a number arrives as its text). A JSON object or array here fails the
         * parse.
         */
        private String token;
        /**
         * Typed long rather than int, so values above 2,147,483,647 still parse. An int field
         * would make Gson fail on them.
         */
        private long id;
        private int hub_invoice_id;
        private String payment_source_txndate;
        private String payment_source_txnid;
        private int service_type_id;
        /**
         * Keys in this class mix camelCase and snake_case. Gson expects each exactly as written,
         * so slotStartTime is read from "slotStartTime" and user_address_id from
         * "user_address_id".
         */
        private String slotStartTime;
        private int user_address_id;
        private int payment_mode_code;
        private int s_p_assign_by_user;
        private int coupon_discount;
        private String order_status;
        private String payment_source_id;
        private int service_type_code;
        private int initialServiceType;
        private String deviceId;
        private int package_discount;
        /**
         * One of several Object-typed fields. A numeric JSON value arrives as a Double, so read it
         * through Number (for example intValue) rather than casting to Integer, which throws
         * ClassCastException.
         */
        private Object coupon_added;
        private String order_date;
        private Object voiceInstractionHttpPath;
        private Object voiceInstractionFilePath;
        private int disposable;
        private int hub_id;
        private Object slotStartOn;
        /**
         * A double, so a fractional value such as 49.5 parses. The int fields around it accept
         * only whole values, and something like 99.5 in any of them fails the whole parse.
         */
        private double convenience_fee;
        private int total;
        /**
         * Gson fills a boolean from JSON true or false, or from a string passed through
         * Boolean.parseBoolean. A missing key leaves false, and a JSON number here fails the
         * parse.
         */
        private boolean is_prime_time;
        private Object remark;
        private String salt;
        private Object lorder_end_time_with_date;
        private int order_status_code;
        private String freemin_added;
        private String doid;
        /**
         * The field keeps its "is" prefix, so the JSON key is "isWalletRedeem". The getter
         * isIsWalletRedeem repeats the prefix but plays no part in the mapping.
         */
        private boolean isWalletRedeem;
        private String booking_date;
        private int transport_charges;
        private Object lorder_end_time;
        /**
         * A long, like created_at and the *_with_date fields below, so large values fit. A JSON
         * value of 12.0 is accepted as 12, but 12.5 fails.
         */
        private long updated_at;
        private int product_used;
        private Object cancel_at;
        private Object lorder_start_time_with_date;
        private String booking_time;
        private Object created_by;
        private int user_id;
        private String order_from;
        private int payment_status;
        private Object paytm_cashback_mobile_number;
        private Object beautician_temperature;
        private Object cashback;
        private Object viewOrder;
        private int total_order_min;
        private int category_id;
        private int updated_by;
        private Object is_cancellation_available;
        private String payment_mode;
        private String orderScheduleTime;
        /**
         * A long, unlike the Object-typed lorder_ fields. It always yields a number (0 when
         * missing), whereas those can hold any JSON value or null.
         */
        private long order_start_time_with_date;
        private Object lorder_start_time;
        private long order_end_time_with_date;
        private String additional_comment;
        private long invoice;
        private boolean is_servicetype;
        private Object coupon_id;
        private String payment_source;
        /**
         * Kept as text, so a JSON string or a JSON number both fill it. Any arithmetic needs the
         * caller to parse it, and non-numeric text then throws NumberFormatException.
         */
        private String payment_txn_amount;
        private long created_at;
        private boolean is_convenience_fee;
        private int walletRedeemAmount;
        /**
         * Gson builds this as an ArrayList of OrderServicesBean. It is null, not empty, when the
         * key is absent or JSON null, so callers must check before iterating.
         */
        private List<OrderServicesBean> orderServices;
        private int perMinCharge;
        /**
         * Kept as a String, so a value sent as the text "0123" keeps its leading zero. An int
         * field would read it as 123.
         */
        private String otpForStartJob;
        private boolean is_sp_final;
        private String serviceType;
        private String orderStartTime;
        private int serviceProviderRating;

        /**
         * The getters and setters below only read and write fields. Gson bypasses them, so any
         * check or conversion added here would not run during parsing.
         */
        public String getAdditional_comment() {
            return additional_comment;
        }

        public Object getBeautician_temperature() {
            return beautician_temperature;
        }

        public String getBooking_date() {
            return booking_date;
        }

        public String getBooking_time() {
            return booking_time;
        }

        public Object getCancel_at() {
            return cancel_at;
        }

        public Object getCashback() {
            return cashback;
        }

        public int getCategory_id() {
            return category_id;
        }

        public double getConvenience_fee() {
            return convenience_fee;
        }

        public Object getCoupon_added() {
            return coupon_added;
        }

        public int getCoupon_discount() {
            return coupon_discount;
        }

        public Object getCoupon_id() {
            return coupon_id;
        }

        public long getCreated_at() {
            return created_at;
        }

        public Object getCreated_by() {
            return created_by;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getDisposable() {
            return disposable;
        }

        public String getDoid() {
            return doid;
        }

        public String getFreemin_added() {
            return freemin_added;
        }

        public int getHub_id() {
            return hub_id;
        }

        public int getHub_invoice_id() {
            return hub_invoice_id;
        }

        public long getId() {
            return id;
        }

        public int getInitialServiceType() {
            return initialServiceType;
        }

        public long getInvoice() {
            return invoice;
        }

        public Object getIs_cancellation_available() {
            return is_cancellation_available;
        }

        public Object getLorder_end_time() {
            return lorder_end_time;
        }

        public Object getLorder_end_time_with_date() {
            return lorder_end_time_with_date;
        }

        public Object getLorder_start_time() {
            return lorder_start_time;
        }

        public Object getLorder_start_time_with_date() {
            return lorder_start_time_with_date;
        }

        public String getOrderScheduleTime() {
            return orderScheduleTime;
        }

        /**
         * Returns the stored list itself, not a copy. Changes a caller makes to it show up in this
         * Booking and in anything serialized from it.
         */
        public List<OrderServicesBean> getOrderServices() {
            return orderServices;
        }

        public String getOrderStartTime() {
            return orderStartTime;
        }

        public String getOrder_date() {
            return order_date;
        }

        public String getOrder_end_time() {
            return order_end_time;
        }

        public long getOrder_end_time_with_date() {
            return order_end_time_with_date;
        }

        public String getOrder_from() {
            return order_from;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_start_time() {
            return order_start_time;
        }

        public long getOrder_start_time_with_date() {
            return order_start_time_with_date;
        }

        public String getOrder_status() {
            return order_status;
        }

        public int getOrder_status_code() {
            return order_status_code;
        }

        public String getOtpForStartJob() {
            return otpForStartJob;
        }

        public int getPackage_discount() {
            return package_discount;
        }

        public String getPayment_mode() {
            return payment_mode;
        }

        public int getPayment_mode_code() {
            return payment_mode_code;
        }

        public String getPayment_source() {
            return payment_source;
        }

        public String getPayment_source_id() {
            return payment_source_id;
        }

        public String getPayment_source_txndate() {
            return payment_source_txndate;
        }

        public String getPayment_source_txnid() {
            return payment_source_txnid;
        }

        public int getPayment_status() {
            return payment_status;
        }

        public String getPayment_txn_amount() {
            return payment_txn_amount;
        }

        public Object getPaytm_cashback_mobile_number() {
            return paytm_cashback_mobile_number;
        }

        public int getPerMinCharge() {
            return perMinCharge;
        }

        public int getProduct_used() {
            return product_used;
        }

        public Object getRemark() {
            return remark;
        }

        public int getS_p_assign_by_user() {
            return s_p_assign_by_user;
        }

        public String getSalt() {
            return salt;
        }

        public int getServiceProviderRating() {
            return serviceProviderRating;
        }

        public String getServiceType() {
            return serviceType;
        }

        public int getService_type_code() {
            return service_type_code;
        }

        public int getService_type_id() {
            return service_type_id;
        }

        public Object getSlotStartOn() {
            return slotStartOn;
        }

        public String getSlotStartTime() {
            return slotStartTime;
        }

        public int getSpid() {
            return spid;
        }

        public String getToken() {
            return token;
        }

        public int getTotal() {
            return total;
        }

        public int getTotal_order_min() {
            return total_order_min;
        }

        public int getTransport_charges() {
            return transport_charges;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public int getUpdated_by() {
            return updated_by;
        }

        public int getUser_address_id() {
            return user_address_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public Object getViewOrder() {
            return viewOrder;
        }

        public Object getVoiceInstractionFilePath() {
            return voiceInstractionFilePath;
        }

        public Object getVoiceInstractionHttpPath() {
            return voiceInstractionHttpPath;
        }

        public int getWalletRedeemAmount() {
            return walletRedeemAmount;
        }

        public boolean isIsWalletRedeem() {
            return isWalletRedeem;
        }

        public boolean isIs_convenience_fee() {
            return is_convenience_fee;
        }

        public boolean isIs_prime_time() {
            return is_prime_time;
        }

        public boolean isIs_servicetype() {
            return is_servicetype;
        }

        public boolean isIs_sp_final() {
            return is_sp_final;
        }

        public void setAdditional_comment(String additional_comment) {
            this.additional_comment = additional_comment;
        }

        public void setBeautician_temperature(Object beautician_temperature) {
            this.beautician_temperature = beautician_temperature;
        }

        public void setBooking_date(String booking_date) {
            this.booking_date = booking_date;
        }

        public void setBooking_time(String booking_time) {
            this.booking_time = booking_time;
        }

        public void setCancel_at(Object cancel_at) {
            this.cancel_at = cancel_at;
        }

        public void setCashback(Object cashback) {
            this.cashback = cashback;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setConvenience_fee(double convenience_fee) {
            this.convenience_fee = convenience_fee;
        }

        public void setCoupon_added(Object coupon_added) {
            this.coupon_added = coupon_added;
        }

        public void setCoupon_discount(int coupon_discount) {
            this.coupon_discount = coupon_discount;
        }

        public void setCoupon_id(Object coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setCreated_by(Object created_by) {
            this.created_by = created_by;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDisposable(int disposable) {
            this.disposable = disposable;
        }

        public void setDoid(String doid) {
            this.doid = doid;
        }

        public void setFreemin_added(String freemin_added) {
            this.freemin_added = freemin_added;
        }

        public void setHub_id(int hub_id) {
            this.hub_id = hub_id;
        }

        public void setHub_invoice_id(int hub_invoice_id) {
            this.hub_invoice_id = hub_invoice_id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInitialServiceType(int initialServiceType) {
            this.initialServiceType = initialServiceType;
        }

        public void setInvoice(long invoice) {
            this.invoice = invoice;
        }

        public void setIsWalletRedeem(boolean isWalletRedeem) {
            this.isWalletRedeem = isWalletRedeem;
        }

        public void setIs_cancellation_available(Object is_cancellation_available) {
            this.is_cancellation_available = is_cancellation_available;
        }

        public void setIs_convenience_fee(boolean is_convenience_fee) {
            this.is_convenience_fee = is_convenience_fee;
        }

        public void setIs_prime_time(boolean is_prime_time) {
            this.is_prime_time = is_prime_time;
        }

        public void setIs_servicetype(boolean is_servicetype) {
            this.is_servicetype = is_servicetype;
        }

        public void setIs_sp_final(boolean is_sp_final) {
            this.is_sp_final = is_sp_final;
        }

        public void setLorder_end_time(Object lorder_end_time) {
            this.lorder_end_time = lorder_end_time;
        }

        public void setLorder_end_time_with_date(Object lorder_end_time_with_date) {
            this.lorder_end_time_with_date = lorder_end_time_with_date;
        }

        public void setLorder_start_time(Object lorder_start_time) {
            this.lorder_start_time = lorder_start_time;
        }

        public void setLorder_start_time_with_date(Object lorder_start_time_with_date) {
            this.lorder_start_time_with_date = lorder_start_time_with_date;
        }

        /**
         * Stores the caller's list itself, so later changes to that list are seen through
         * getOrderServices. Passing null gives the same state as a reply without the key.
         */
        public void setOrderServices(List<OrderServicesBean> orderServices) {
            this.orderServices = orderServices;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public void setOrder_end_time(String order_end_time) {
            this.order_end_time = order_end_time;
        }

        public void setOrder_end_time_with_date(long order_end_time_with_date) {
            this.order_end_time_with_date = order_end_time_with_date;
        }

        public void setOrder_from(String order_from) {
            this.order_from = order_from;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setOrder_start_time(String order_start_time) {
            this.order_start_time = order_start_time;
        }

        public void setOrder_start_time_with_date(long order_start_time_with_date) {
            this.order_start_time_with_date = order_start_time_with_date;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setOrder_status_code(int order_status_code) {
            this.order_status_code = order_status_code;
        }

        public void setOtpForStartJob(String otpForStartJob) {
            this.otpForStartJob = otpForStartJob;
        }

        public void setPackage_discount(int package_discount) {
            this.package_discount = package_discount;
        }

        public void setPayment_mode(String payment_mode) {
            this.payment_mode = payment_mode;
        }

        public void setPayment_mode_code(int payment_mode_code) {
            this.payment_mode_code = payment_mode_code;
        }

        public void setPayment_source(String payment_source) {
            this.payment_source = payment_source;
        }

        public void setPayment_source_id(String payment_source_id) {
            this.payment_source_id = payment_source_id;
        }

        public void setPayment_source_txndate(String payment_source_txndate) {
            this.payment_source_txndate = payment_source_txndate;
        }

        public void setPayment_source_txnid(String payment_source_txnid) {
            this.payment_source_txnid = payment_source_txnid;
        }

        public void setPayment_status(int payment_status) {
            this.payment_status = payment_status;
        }

        public void setPayment_txn_amount(String payment_txn_amount) {
            this.payment_txn_amount = payment_txn_amount;
        }

        public void setPaytm_cashback_mobile_number(Object paytm_cashback_mobile_number) {
            this.paytm_cashback_mobile_number = paytm_cashback_mobile_number;
        }

        public void setPerMinCharge(int perMinCharge) {
            this.perMinCharge = perMinCharge;
        }

        public void setProduct_used(int product_used) {
            this.product_used = product_used;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setS_p_assign_by_user(int s_p_assign_by_user) {
            this.s_p_assign_by_user = s_p_assign_by_user;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setServiceProviderRating(int serviceProviderRating) {
            this.serviceProviderRating = serviceProviderRating;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setService_type_code(int service_type_code) {
            this.service_type_code = service_type_code;
        }

        public void setService_type_id(int service_type_id) {
            this.service_type_id = service_type_id;
        }

        public void setSlotStartOn(Object slotStartOn) {
            this.slotStartOn = slotStartOn;
        }

        public void setSlotStartTime(String slotStartTime) {
            this.slotStartTime = slotStartTime;
        }

        public void setSpid(int spid) {
            this.spid = spid;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotal_order_min(int total_order_min) {
            this.total_order_min = total_order_min;
        }

        public void setTransport_charges(int transport_charges) {
            this.transport_charges = transport_charges;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public void setUpdated_by(int updated_by) {
            this.updated_by = updated_by;
        }

        public void setUser_address_id(int user_address_id) {
            this.user_address_id = user_address_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setViewOrder(Object viewOrder) {
            this.viewOrder = viewOrder;
        }

        public void setVoiceInstractionFilePath(Object voiceInstractionFilePath) {
            this.voiceInstractionFilePath = voiceInstractionFilePath;
        }

        public void setVoiceInstractionHttpPath(Object voiceInstractionHttpPath) {
            this.voiceInstractionHttpPath = voiceInstractionHttpPath;
        }

        public void setWalletRedeemAmount(int walletRedeemAmount) {
            this.walletRedeemAmount = walletRedeemAmount;
        }

        /**
         * One service entry inside a booking, filled by Gson for each element of orderServices by
         * field name. Its id is an int while Booking.id is a long, so an id above 2,147,483,647
         * parses in a booking but fails here.
         */
        public static class OrderServicesBean implements Serializable {

            private long created_at;
            private int extra_cost;
            private int id;
            private Object oid;
            /**
             * Same name as Booking.perMinCharge, but a separate field filled from this service's
             * own JSON object. No code here derives one from the other.
             */
            private int perMinCharge;
            private int persons;
            private int product_cost;
            private int product_quantity;
            private int ratingServiceProvider;
            private int service_charge;
            private int service_id;
            private String service_status;
            private int service_status_code;
            private int shipping_cost;
            /**
             * Holds whatever the reply sent. Nothing here adds service_charge, product costs,
             * shipping_cost or extra_cost into it, so it matches them only if the sender kept them
             * consistent.
             */
            private int total;
            private int minutes;
            private int total_product_cost;
            private int total_service_min;
            private long updated_at;
            private Object viewServices;
            /**
             * Null, not empty, when the service's JSON has no orderProducts key, so check before
             * iterating.
             */
            private List<OrderProductsBean> orderProducts;
            private long invoice;

            public long getCreated_at() {
                return created_at;
            }

            public int getExtra_cost() {
                return extra_cost;
            }

            public int getId() {
                return id;
            }

            public long getInvoice() {
                return invoice;
            }

            public int getMinutes() {
                return minutes;
            }

            public Object getOid() {
                return oid;
            }

            /**
             * Returns the stored list itself, so edits by the caller change this service entry.
             */
            public List<OrderProductsBean> getOrderProducts() {
                return orderProducts;
            }

            public int getPerMinCharge() {
                return perMinCharge;
            }

            public int getPersons() {
                return persons;
            }

            public int getProduct_cost() {
                return product_cost;
            }

            public int getProduct_quantity() {
                return product_quantity;
            }

            public int getRatingServiceProvider() {
                return ratingServiceProvider;
            }

            public int getService_charge() {
                return service_charge;
            }

            public int getService_id() {
                return service_id;
            }

            public String getService_status() {
                return service_status;
            }

            public int getService_status_code() {
                return service_status_code;
            }

            public int getShipping_cost() {
                return shipping_cost;
            }

            public int getTotal() {
                return total;
            }

            public int getTotal_product_cost() {
                return total_product_cost;
            }

            public int getTotal_service_min() {
                return total_service_min;
            }

            public long getUpdated_at() {
                return updated_at;
            }

            public Object getViewServices() {
                return viewServices;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }

            public void setExtra_cost(int extra_cost) {
                this.extra_cost = extra_cost;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInvoice(long invoice) {
                this.invoice = invoice;
            }

            public void setMinutes(int minutes) {
                this.minutes = minutes;
            }

            public void setOid(Object oid) {
                this.oid = oid;
            }

            public void setOrderProducts(List<OrderProductsBean> orderProducts) {
                this.orderProducts = orderProducts;
            }

            public void setPerMinCharge(int perMinCharge) {
                this.perMinCharge = perMinCharge;
            }

            public void setPersons(int persons) {
                this.persons = persons;
            }

            public void setProduct_cost(int product_cost) {
                this.product_cost = product_cost;
            }

            public void setProduct_quantity(int product_quantity) {
                this.product_quantity = product_quantity;
            }

            public void setRatingServiceProvider(int ratingServiceProvider) {
                this.ratingServiceProvider = ratingServiceProvider;
            }

            public void setService_charge(int service_charge) {
                this.service_charge = service_charge;
            }

            public void setService_id(int service_id) {
                this.service_id = service_id;
            }

            public void setService_status(String service_status) {
                this.service_status = service_status;
            }

            public void setService_status_code(int service_status_code) {
                this.service_status_code = service_status_code;
            }

            public void setShipping_cost(int shipping_cost) {
                this.shipping_cost = shipping_cost;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setTotal_product_cost(int total_product_cost) {
                this.total_product_cost = total_product_cost;
            }

            public void setTotal_service_min(int total_service_min) {
                this.total_service_min = total_service_min;
            }

            public void setUpdated_at(long updated_at) {
                this.updated_at = updated_at;
            }

            public void setViewServices(Object viewServices) {
                this.viewServices = viewServices;
            }

            /**
             * One product inside a service entry. It has no list of its own, so the nesting ends
             * here. It is static and Serializable like its enclosing classes, so a service entry's
             * products serialize with it.
             */
            public static class OrderProductsBean implements Serializable {
                private int mrp;
                private int id;
                private int productid;
                /**
                 * discount and deductAmount are doubles and accept fractions such as 12.5. mrp,
                 * price and priceForDeductAmount are ints, and a fractional value in any of them
                 * fails the parse.
                 */
                private double discount;
                private int price;
                private int priceForDeductAmount;
                private double deductAmount;

                public double getDeductAmount() {
                    return deductAmount;
                }

                public double getDiscount() {
                    return discount;
                }

                public int getId() {
                    return id;
                }

                public int getMrp() {
                    return mrp;
                }

                public int getPrice() {
                    return price;
                }

                public int getPriceForDeductAmount() {
                    return priceForDeductAmount;
                }

                public int getProductid() {
                    return productid;
                }

                public void setDeductAmount(double deductAmount) {
                    this.deductAmount = deductAmount;
                }

                public void setDiscount(double discount) {
                    this.discount = discount;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMrp(int mrp) {
                    this.mrp = mrp;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setPriceForDeductAmount(int priceForDeductAmount) {
                    this.priceForDeductAmount = priceForDeductAmount;
                }

                public void setProductid(int productid) {
                    this.productid = productid;
                }
            }
        }
    }
}
