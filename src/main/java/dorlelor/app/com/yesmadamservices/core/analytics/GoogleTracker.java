package dorlelor.app.com.yesmadamservices.core.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.service.HomeCareProductsCart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.payment.OrderSummaryApi;

/**
 * The Google analytics tracker. Google's analytics SDK isn't part of this build, so each event is
 * written to the app's log in the form it would be sent.
 */
public class GoogleTracker {

    private static GoogleTracker sInstance;

    private GoogleTracker() {
    }

    public static GoogleTracker getInstance() {
        if (sInstance == null) sInstance = new GoogleTracker();
        return sInstance;
    }

    public void track(String event, HashMap<String, Object> params) {
        send(event, params == null ? new HashMap<>() : new HashMap<>(params));
    }

    public void trackServicePurchase(String transactionId, LinkedHashMap<String, Service> services, OrderSummaryApi orderSummary, String couponCode) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("transaction_id", transactionId);
            params.put("value", orderSummary.getObject().getTotal() + HomeCareProductsCart.getInstance().getTotalPrice());
            params.put("currency", "INR");
            params.put("shipping", orderSummary.getObject().getTranspotationcharge());
            params.put("tax", orderSummary.getObject().getTaxTotal());
            params.put("coupon", couponCode);
            List<String> items = new ArrayList<>();
            if (services != null) {
                for (Service service : services.values()) items.add(service.getId() + ":" + service.getName());
            }
            params.put("items", items);
            send("purchase", params);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    private void send(String event, Map<String, Object> params) {
        Log.debug("GA:: " + event + " " + params);
    }
}
