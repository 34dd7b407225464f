/*
 * Fans each app event out to a fixed list of tracker singletons, calling them in the same order
 * each time and sending either a shared attribute map or a tracker-specific call. Most track
 * methods first check trackingDisabled and then build a fresh map from getBaseAttributes. That map
 * holds login state, user id, mobile, gender, hub and media source, read from User and App at call
 * time. Each method adds its event-specific keys and passes the same map to the trackers. The
 * nested Screen, Attribute, Action and Event interfaces hold the string keys and event names.
 */
package dorlelor.app.com.yesmadamservices.core.analytics;

import android.text.TextUtils;

import io.branch.referral.util.BRANCH_STANDARD_EVENT;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.analytics.moengage.MoEngageTracker;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.service.HomeCareProductsCart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.payment.OrderSummaryApi;

public class Analytics {

    private static Analytics sInstance;
    /**
     * This flag is only consulted outside production; while it is false, trackingDisabled returns
     * false in every build, so tracking also runs in debug builds.
     */
    private static final boolean disableOnDebug = false;

    private Analytics() {
    }

    /**
     * A new map is built on each call, so callers can add keys without affecting other events.
     * "User Logged In" is always "Yes" or "No". User id, mobile, gender, hub id and hub name are
     * added only when non-empty, so a logged-out user with no stored mobile gets no "Mobile" key.
     */
    private HashMap<String, Object> getBaseAttributes() {

        HashMap<String, Object> baseAttrs = new HashMap<>();

        if(User.getInstance().isLoggedIn()) {
            baseAttrs.put(Attribute.USER_LOGGED_IN, "Yes");
        } else {
            baseAttrs.put(Attribute.USER_LOGGED_IN, "No");
        }

        if (!TextUtils.isEmpty(User.getInstance().getId())) {
            baseAttrs.put(Attribute.USER_ID, User.getInstance().getId());
        }

        if (!TextUtils.isEmpty(User.getInstance().getMobile())) {
            baseAttrs.put(Attribute.MOBILE, User.getInstance().getMobile());
        }

        if (!TextUtils.isEmpty(User.getInstance().getGender())) {
            baseAttrs.put(Attribute.GENDER, User.getInstance().getGender());
        }

        if (!TextUtils.isEmpty(App.getInstance().getHubId())) {
            baseAttrs.put(Attribute.HUB_ID, App.getInstance().getHubId());
            // The hub id is put under both "Hub Id" and "HUB_ID", so consumers keyed on either
            // name receive it.
            baseAttrs.put("HUB_ID", App.getInstance().getHubId());
        }

        if (!TextUtils.isEmpty(App.getInstance().getHubName())) {
            baseAttrs.put(Attribute.HUB_Name, App.getInstance().getHubName());
        }


        // No emptiness check is made here, so this key is present even when the media source is
        // empty or null.
        baseAttrs.put(Attribute.MEDIA_SOURCE, App.getInstance().getMediaSource());


        return baseAttrs;
    }

    /**
     * The instance is created lazily on the first call and reused afterwards; the private
     * constructor means all callers share it.
     */
    public static Analytics getInstance() {
        if (sInstance == null) {
            sInstance = new Analytics();
        }
        return sInstance;
    }

    /**
     * Production builds never disable tracking; other builds return disableOnDebug.
     */
    public static boolean trackingDisabled() {
        if (!Core.isProduction()) {
            return disableOnDebug;
        }

        return false;
    }

    /**
     * Delegates only to one tracker's static flush and skips the trackingDisabled check that the
     * track methods make.
     */
    public void flush() {
        MixPanelTracker.flush();
    }

    public void identifyUser() {

        if (trackingDisabled()) {
            return;
        }

        // Only these two trackers are told who the user is here; the others get user fields only
        // through the attribute maps of individual events.
        MixPanelTracker.getInstance().identifyUser();
        MoEngageTracker.getInstance().identifyUser();
    }

    public void log(String message) {
        Log.debug("ANALYTICS:: " + message);
    }

    public void trackAddToCart(Service service) {

        // A null service is ignored. Three trackers take the Service itself and build their own
        // payload, while the rest share one map of base attributes plus screen, action, service
        // name, id, short description and category id.
        if (trackingDisabled() || service == null) {
            return;
        }

        HashMap<String, Object> attributes = getBaseAttributes();

        attributes.put("Screen", Screen.DYNAMIC_TAB_SCREEN);
        attributes.put(Attribute.ACTION, Event.ADD_TO_CART);

        attributes.put("Service Name", service.getName());
        attributes.put("Service Id", service.getId());
        attributes.put("Description", service.getShortDesc());
        attributes.put(Attribute.CID, service.getCatId());

        AppsFlyer.getInstance().addToCart(service);
        FacebookTracker.getInstance().addToCart(service);
        BranchTracker.getInstance().addToCart(service);
        MixPanelTracker.getInstance().track(Event.ADD_TO_CART, attributes);
        GoogleTracker.getInstance().track(Event.ADD_TO_CART, attributes);
        DorlelorTracker.getInstance().track(Event.ADD_TO_CART, attributes);
        MoEngageTracker.getInstance().track(Event.ADD_TO_CART, attributes);

    }

    public void trackAppActivated() {

        if (trackingDisabled()) {
            return;
        }
        HashMap<String, Object> params = getBaseAttributes();
        AppsFlyer.getInstance().track(Event.APP_ACTIVATED, params);
        // This tracker gets its own event name instead of Event.APP_ACTIVATED; all the others get
        // the constant with base attributes only.
        FacebookTracker.getInstance().track("fb_mobile_activate_app", params);
        BranchTracker.getInstance().track(Event.APP_ACTIVATED, params);
        MixPanelTracker.getInstance().track(Event.APP_ACTIVATED, params);
        GoogleTracker.getInstance().track(Event.APP_ACTIVATED, params);
        DorlelorTracker.getInstance().track(Event.APP_ACTIVATED, params);
        MoEngageTracker.getInstance().track(Event.APP_ACTIVATED, params);
    }

    public void trackContentViewed(Service service) {

        if (trackingDisabled() || service == null) {
            return;
        }

        HashMap<String, Object> attributes = getBaseAttributes();

        // The keys here are the lowercase "screen" and "serviceId", unlike "Screen" and "Service
        // Id" in trackAddToCart, so any report joining the two events must match both spellings.
        attributes.put("screen", Screen.SERVICE_DETAILS);
        attributes.put("serviceId", service.getId());

        AppsFlyer.getInstance().contentViewed(service);
        FacebookTracker.getInstance().contentViewed(service);
        BranchTracker.getInstance().track(BRANCH_STANDARD_EVENT.VIEW_ITEM, attributes);
        MixPanelTracker.getInstance().track(Event.CONTENT_VIEWED, attributes);
        GoogleTracker.getInstance().track(Event.CONTENT_VIEWED, attributes);
        DorlelorTracker.getInstance().track(Event.CONTENT_VIEWED, attributes);
        MoEngageTracker.getInstance().track(Event.CONTENT_VIEWED, attributes);
    }

    public void trackEvent(String event, HashMap<String, Object> attributes) {

        if (trackingDisabled()) {
            return;
        }

        // A null map is replaced with a new one. A passed map is changed in place, and because
        // base attributes are put after the caller's entries, they win on any clash. For example,
        // a caller's "Mobile" is overwritten by the stored mobile whenever one exists.
        if (attributes == null) {
            attributes = new HashMap<>();
        }

        attributes.putAll(getBaseAttributes());

        AppsFlyer.getInstance().track(event, attributes);
        FacebookTracker.getInstance().track(event, attributes);
        BranchTracker.getInstance().track(event, attributes);
        MixPanelTracker.getInstance().track(event, attributes);
        GoogleTracker.getInstance().track(event, attributes);
        DorlelorTracker.getInstance().track(event, attributes);
        MoEngageTracker.getInstance().track(event, attributes);

    }

    public void trackIntroDone() {

        if (trackingDisabled()) {
            return;
        }

        // This event sends no attributes at all, not even base attributes; each tracker receives
        // null.
        AppsFlyer.getInstance().track("af_tutorial_completion", null);
        FacebookTracker.getInstance().track("fb_mobile_tutorial_completion", null);
        BranchTracker.getInstance().track(BRANCH_STANDARD_EVENT.COMPLETE_TUTORIAL, null);
        MixPanelTracker.getInstance().track(Event.COMPLETE_TUTORIAL, null);
        GoogleTracker.getInstance().track(Event.COMPLETE_TUTORIAL, null);
        DorlelorTracker.getInstance().track(Event.COMPLETE_TUTORIAL, null);
        MoEngageTracker.getInstance().track(Event.COMPLETE_TUTORIAL, null);
    }


    public void trackLogOut() {

        if (trackingDisabled()) {
            return;
        }

        // The base attributes are read at this point, so this method must run before stored user
        // data is cleared if the logout event is to carry the user id and mobile.
        HashMap<String, Object> params = getBaseAttributes();

        AppsFlyer.getInstance().track(Event.LOGOUT, params);
        FacebookTracker.getInstance().track("fb_mobile_deactivate_app", params);
        BranchTracker.getInstance().track(Event.LOGOUT, params);
        MixPanelTracker.getInstance().track(Event.LOGOUT, params);
        GoogleTracker.getInstance().track(Event.LOGOUT, params);
        DorlelorTracker.getInstance().track(Event.LOGOUT, params);
        // This tracker gets a dedicated logout call with the params, not a track call.
        MoEngageTracker.getInstance().logout(params);
    }

    public void trackPurchase(String transactionId, LinkedHashMap<String, Service> hashmap, OrderSummaryApi orderSummary, String couponCode, String referralLink, String referralCode, int surgePrice) {

        if (trackingDisabled()) {
            return;
        }

        // Nothing is sent when the order summary or its object is missing, because both the map
        // below and the trackers' payloads depend on them.
        if (orderSummary == null || orderSummary.getObject() == null) {
            return;
        }

        HashMap<String, Object> base = getBaseAttributes();

        // Any exception while filling the map is swallowed, and the trackers are still called with
        // whatever keys were added before it; a failure while reading tax, for example, keeps
        // every earlier key.
        try {
            int servicePrice = orderSummary.getObject().getTotal();
            int homeCarePrice = HomeCareProductsCart.getInstance().getTotalPrice();

            // The quantity counts map entries, one per key in the LinkedHashMap.
            int quantity = hashmap.size();

            base.put( "Service Price", String.valueOf(servicePrice));
            base.put( "Home Care Products Price", String.valueOf(homeCarePrice));
            base.put( "quantity", quantity);

            // The logged total adds the order-summary total and the home-care cart total. For
            // example, 1200 + 300 gives 1500 for both "price" and "value", while "Service Price"
            // and "Home Care Products Price" keep the parts as the strings "1200" and "300".
            int totalPrice = servicePrice + homeCarePrice;

            base.put( "price", totalPrice);
            base.put( "value", totalPrice);
            base.put( "shipping", orderSummary.getObject().getTranspotationcharge());
            base.put("currency", "INR");
            base.put( "coupon", couponCode);
            base.put("transaction_id", transactionId);
            base.put("tax", Double.valueOf(orderSummary.getObject().getTaxTotal()));
        } catch (Exception e) {
            //Just Ignore
        }

        // The first five trackers build their own purchase payloads from the raw inputs; only the
        // last two receive the map built above.
        AppsFlyer.getInstance().trackServicePurchase(transactionId, hashmap, orderSummary);
        FacebookTracker.getInstance().trackServicePurchase(transactionId, hashmap, orderSummary, referralCode, surgePrice);
        BranchTracker.getInstance().trackServicePurchase(transactionId, hashmap, orderSummary, couponCode, referralLink, surgePrice);
        MixPanelTracker.getInstance().trackServicePurchase(transactionId, hashmap, orderSummary, couponCode, referralLink, referralCode, surgePrice);
        GoogleTracker.getInstance().trackServicePurchase(transactionId, hashmap, orderSummary, couponCode);
        DorlelorTracker.getInstance().track(Event.PURCHASE, base);
        MoEngageTracker.getInstance().track(Event.PURCHASE, base);
    }

    public void trackPurchaseInitiate(String text, List<Service> hashmap, OrderSummaryApi orderSummary) {

        if (trackingDisabled()) {
            return;
        }

        if (orderSummary == null || orderSummary.getObject() == null) {
            return;
        }

        // Here the items come as a List, which must be non-null because its size is read before
        // any tracker call.
        int quantity = hashmap.size();

        int totalAmount = orderSummary.getObject().getTotal();
        int primeTimeCharges = orderSummary.getObject().getPrimetimecharge();
        int disposableCharges = orderSummary.getObject().getDisposable();
        int productCharges = orderSummary.getObject().getProductcost();
        int serviceCharges = orderSummary.getObject().getServicecharge();
        int transportationCharges = orderSummary.getObject().getTranspotationcharge();

        // This map starts empty rather than from getBaseAttributes, so no login, user or hub
        // fields are sent with checkout.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Number of Items", quantity);
        params.put("Total Amount", totalAmount);
        params.put("Content Type", "Service");
        params.put("PrimeTime Charges", primeTimeCharges);
        params.put("Disposable Charges", disposableCharges);
        params.put("Product Cost", productCharges);
        params.put("Service Charge", serviceCharges);
        params.put("Transportation Charge", transportationCharges);

        // These two trackers receive the service list itself instead of the charge map.
        AppsFlyer.getInstance().trackPurchaseInitiated(hashmap);
        FacebookTracker.getInstance().trackPurchaseInitiated(hashmap);
        BranchTracker.getInstance().track(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE, params);
        MixPanelTracker.getInstance().track(Event.INITIATED_CHECKOUT, params);
        GoogleTracker.getInstance().track(Event.INITIATED_CHECKOUT, params);
        DorlelorTracker.getInstance().track(Event.INITIATED_CHECKOUT, params);
        MoEngageTracker.getInstance().track(Event.INITIATED_CHECKOUT, params);
    }

    /**
     * The caller's params are sent unchanged, with no base attributes merged in; two of the
     * trackers have dedicated registration methods.
     */
    public void trackRegistrationCompleted(HashMap<String, Object> params) {

        if (trackingDisabled()) {
            return;
        }

        AppsFlyer.getInstance().track("af_complete_registration", params);
        FacebookTracker.getInstance().trackRegistrationCompleted(params);
        BranchTracker.getInstance().track(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION, params);
        MixPanelTracker.getInstance().trackRegistrationCompleted(params);
        GoogleTracker.getInstance().track(Event.REGISTRATION_COMPLETE, params);
        DorlelorTracker.getInstance().track(Event.REGISTRATION_COMPLETE, params);
        MoEngageTracker.getInstance().track(Event.REGISTRATION_COMPLETE, params);
    }

    /**
     * These are the screen names used as values of the screen attribute.
     */
    public interface Screen {
        String HOME_SCREEN = "HOME_SCREEN";
        String THANK_YOU_SCREEN = "THANK_YOU_SCREEN";
        String SERVICE_DETAILS = "SERVICE_DETAILS_SCREEN";
        String PAYMENT_SCREEN = "PAYMENT_SCREEN";
        String SLOT_SCREEN = "SLOT_SCREEN";
        String CART_SCREEN = "CART_SCREEN";
        String SERVICE_CATEGORIES = "SERVICE_CATEGORIES_SCREEN";
        String DYNAMIC_TAB_SCREEN = "DYNAMIC_TAB_SCREEN";
        String SERVICE_COMING_SOON = "SERVICE_COMING_SOON";
    }

    /**
     * These keys are display-style strings used in attribute maps, including those built by
     * getBaseAttributes; an event's map is only as consistent as the keys its callers choose.
     */
    public interface Attribute {
        String MAIN_CATEGORY = "Main Category";
        String SERVICE_CATEGORY = "Service Category";
        String REFER = "Refer";
        String MOBILE = "Mobile";
        String GENDER = "Gender";
        String HUB_Name = "Hub Name";
        String HUB_ID = "Hub Id";
        String USER_ID = "User Id";
        String USER_NAME = "User Name";
        String MCID = "mcid";
        String CID = "cid";
        String VIEW_TYPE = "View Type";
        String ACTION = "Action";
        String USER_LOGGED_IN = "User Logged In";
        String MEDIA_SOURCE = "Media Source";
    }

    public interface Action {
        String SERVICES_NOT_FOUND = "Services not found";
        String OPEN = "Open";
    }

    /**
     * Event names are sent as-is to the trackers, but some methods send tracker-specific names
     * instead, as for activation, tutorial completion and logout.
     */
    public interface Event {
        String OTP_VERIFIED = "OTP_VERIFIED";
        String CUSTOM_APP_INSTALL = "CUSTOM_APP_INSTALL";
        String CONTENT_VIEWED = "CONTENT_VIEWED";
        String REGISTRATION_COMPLETE = "REGISTRATION_COMPLETE";
        String APP_ACTIVATED = "APP_ACTIVATED";
        String COMPLETE_TUTORIAL = "COMPLETE_TUTORIAL";
        String LOGOUT = "LOGOUT";
        String ADD_TO_CART = "ADD_TO_CART";
        String SERVICE_UNAVAILABLE = "SERVICE_UNAVAILABLE";
        String PURCHASE = "PURCHASE";
        String INITIATED_CHECKOUT = "INITIATED_CHECKOUT";
        String APPOINTMENT_CANCELLED = "APPOINTMENT_CANCELLED";
        String APPOINTMENT_RESCHEDULED = "APPOINTMENT_RESCHEDULED";
    }
}
