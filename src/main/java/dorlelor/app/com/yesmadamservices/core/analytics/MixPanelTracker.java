/*
 * Wraps one Mixpanel client, created when the class is first used, with the app context taken from
 * Core. The constructor identifies the logged-in user by id, or falls back to Mixpanel's own
 * distinct id, and then sets the people name and email. track sends an event with or without
 * properties. trackRegistrationCompleted aliases the user id before tracking. trackServicePurchase
 * builds a JSON summary of an order and records it both as a PURCHASE event and as a people
 * charge. Because sInstance is static final, Core's context and the User data must already be
 * available when any member is first touched.
 */
package dorlelor.app.com.yesmadamservices.core.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.service.HomeCareProductsCart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.payment.OrderSummaryApi;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class MixPanelTracker {

    /**
     * Eager creation runs the constructor during class initialization, so identification reflects
     * the User state at that moment, not at later calls.
     */
    private static final MixPanelTracker sInstance = new MixPanelTracker();
    public static final String MIX_PANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";

    private final MixpanelAPI mixPanel;

    private MixPanelTracker() {
        mixPanel = MixpanelAPI.getInstance(getContext(), MIX_PANEL_TOKEN);
        try {
            // Fall back to the anonymous distinct id when no user is logged in
            if (!identifyUser()) {
                getTracker().identify(mixPanel.getDistinctId());
                getTracker().getPeople().identify(mixPanel.getDistinctId());
            }
        } catch (Exception e) {
            Log.exception(e);
        }

        // Runs whether or not a user id exists, so an anonymous profile can still get name and
        // email; failures are printed and ignored.
        updatePeople();
    }

    /**
     * Sends queued events right away instead of waiting for the library's own flush schedule.
     */
    public static void flush() {
        getInstance().getTracker().flush();
    }

    private Context getContext() {
        return Core.getAppContext();
    }

    public static MixPanelTracker getInstance() {
        return sInstance;
    }

    private void updatePeople() {
        try {
            MixpanelAPI.People people = getTracker().getPeople();
            people.set("$first_name", User.getInstance().getName());
            people.set("$email", User.getInstance().getEmail());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MixpanelAPI getTracker() {
        return mixPanel;
    }

    /**
     * Returns true only when User has a non-empty id; it then uses that id as both the event and
     * people identity and copies name, email and phone into the profile. With no id nothing is
     * changed and the caller falls back to the distinct id.
     */
    public boolean identifyUser() {
        String userId = User.getInstance().getId();
        if (!TextUtils.isEmpty(userId)) {
            mixPanel.identify(userId);
            mixPanel.getPeople().identify(userId);
            mixPanel.getPeople().set("$name", User.getInstance().getName());
            mixPanel.getPeople().set("$email", User.getInstance().getEmail());
            mixPanel.getPeople().set("$phone", User.getInstance().getMobile());

            return true;
        }
        return false;
    }

    /**
     * A null map sends a bare event; otherwise the map is passed as event properties unchanged.
     */
    public void track(String event, Map<String, Object> properties) {
        if (properties != null) {
            getTracker().trackMap(event, properties);
        } else {
            getTracker().track(event);
        }
    }

    public void trackRegistrationCompleted(HashMap<String, Object> params) {
        // With null as the original id, the library links the user id to the current distinct id,
        // so events sent before registration join the new user.
        mixPanel.alias(User.getInstance().getId(), null);
        track("REGISTRATION_COMPLETE", params);
    }

    public void trackServicePurchase(String orderId, LinkedHashMap<String, Service> purchasedStock, OrderSummaryApi orderSummaryApi,
                                     String couponCode, String couponAmount, String referralCode, int expectedRedeemAmount) {
        try {
            // The charge amount is the order total plus the home-care cart total, for example 1200
            // + 300 = 1500.
            int orderPrice = orderSummaryApi.getObject().getTotal();
            int homeCarePrice = HomeCareProductsCart.getInstance().getTotalPrice();
            int totalPrice = orderPrice + homeCarePrice;

            // Counts the entries in the purchased map, not the quantities inside each Service.
            int noOfServices = purchasedStock.size();
            int primetimecharge = orderSummaryApi.getObject().getPrimetimecharge();
            int disposable = orderSummaryApi.getObject().getDisposable();
            int productcost = orderSummaryApi.getObject().getProductcost();
            int servicecharge = orderSummaryApi.getObject().getServicecharge();
            int transpotationcharge = orderSummaryApi.getObject().getTranspotationcharge();
            double tax = 0.0d;
            // A tax total that cannot be parsed as a number leaves tax at 0.0 instead of aborting
            // the event.
            try {
                tax = Double.parseDouble(orderSummaryApi.getObject().getTaxTotal());
            } catch (NumberFormatException e) {
            }

            JSONObject props = new JSONObject();
            props.put("orderId", orderId);
            props.put("stock", purchasedStock);
            props.put("couponCode", couponCode);
            props.put("couponAmount", couponAmount);
            props.put("referralCode", referralCode);
            props.put("redeemAmount", expectedRedeemAmount);

            props.put("totalPrice", totalPrice);
            props.put("servicePrice", orderPrice);
            props.put("homeCareProductPrice", homeCarePrice);
            props.put("numberOfServices", noOfServices);
            props.put("primeTimeCharges", primetimecharge);
            props.put("disposableCharges", disposable);
            props.put("productCost", productcost);
            props.put("serviceCharge", servicecharge);
            props.put("transportCharges", transpotationcharge);
            props.put("tax", tax);
            // Uses the stored "mobile" preference when it is non-empty, otherwise the number from
            // Utility.getMobileNo.
            if (PreferenceHandler.readString(getContext(), "mobile", "").equalsIgnoreCase("")) {
                props.put("Mobile Number",
                        Utility.getMobileNo(getContext()));
            } else {
                props.put("Mobile Number",
                        PreferenceHandler.readString(getContext(), "mobile", ""));
            }
            getTracker().track("PURCHASE", props);

            // The people identity is set to the user id before trackCharge so that the charge is
            // recorded on that profile.
            mixPanel.getPeople().identify(User.getInstance().getId());
            mixPanel.getPeople().trackCharge(totalPrice, props);
        } catch (Exception e) {
            Log.exception(e);
        }
    }
}
