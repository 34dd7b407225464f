package dorlelor.app.com.yesmadamservices.core.analytics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.share.ShareInviteHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.service.HomeCareProductsCart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.payment.OrderSummaryApi;

/**
 * Sends app events to AppsFlyer, and shares referral invites (logged there as invites).
 */
public class AppsFlyer {

    private static AppsFlyer sInstance;

    private AppsFlyer() {
    }

    public static AppsFlyer getInstance() {
        if (sInstance == null) sInstance = new AppsFlyer();
        return sInstance;
    }

    /**
     * The AppsFlyer id of this install, sent with the app's requests; empty when it can't be had.
     */
    public static String getUid() {
        try {
            String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(Core.getAppContext());
            return uid == null ? "" : uid;
        } catch (Exception e) {
            Log.exception(e);
            return "";
        }
    }

    private Context getContext() {
        return Core.getAppContext();
    }

    public void track(String event, HashMap<String, Object> params) {
        logEvent(event, params == null ? new HashMap<>() : new HashMap<>(params));
    }

    private void logEvent(String event, Map<String, Object> values) {
        try {
            AppsFlyerLib.getInstance().logEvent(getContext(), event, values);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void addToCart(Service service) {
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.CONTENT_ID, service.getId());
        values.put(AFInAppEventParameterName.CONTENT_TYPE, service.getName());
        values.put(AFInAppEventParameterName.PRICE, service.getPrice());
        values.put(AFInAppEventParameterName.QUANTITY, service.getQuantity());
        values.put(AFInAppEventParameterName.CURRENCY, "INR");
        logEvent(AFInAppEventType.ADD_TO_CART, values);
    }

    public void contentViewed(Service service) {
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.CONTENT_ID, service.getId());
        values.put(AFInAppEventParameterName.CONTENT_TYPE, service.getName());
        values.put(AFInAppEventParameterName.PRICE, service.getPrice());
        values.put(AFInAppEventParameterName.CURRENCY, "INR");
        logEvent(AFInAppEventType.CONTENT_VIEW, values);
    }

    public void trackPurchaseInitiated(List<Service> services) {
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.CONTENT_ID, ids(services));
        values.put(AFInAppEventParameterName.QUANTITY, services == null ? 0 : services.size());
        values.put(AFInAppEventParameterName.CURRENCY, "INR");
        logEvent(AFInAppEventType.INITIATED_CHECKOUT, values);
    }

    public void trackServicePurchase(String transactionId, LinkedHashMap<String, Service> services, OrderSummaryApi orderSummary) {
        try {
            int revenue = orderSummary.getObject().getTotal() + HomeCareProductsCart.getInstance().getTotalPrice();
            Map<String, Object> values = new HashMap<>();
            values.put(AFInAppEventParameterName.ORDER_ID, transactionId);
            values.put(AFInAppEventParameterName.REVENUE, revenue);
            values.put(AFInAppEventParameterName.CURRENCY, "INR");
            values.put(AFInAppEventParameterName.QUANTITY, services == null ? 0 : services.size());
            values.put(AFInAppEventParameterName.CONTENT_ID, services == null ? "" : ids(new java.util.ArrayList<>(services.values())));
            logEvent(AFInAppEventType.PURCHASE, values);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    private static String ids(List<Service> services) {
        StringBuilder ids = new StringBuilder();
        if (services != null) {
            for (Service service : services) {
                if (ids.length() > 0) ids.append(',');
                ids.append(service.getId());
            }
        }
        return ids.toString();
    }

    /**
     * Shares the referral message on WhatsApp (any share target when WhatsApp is missing) and logs
     * the invite with the referrer's code. A message that is empty or "0" (nothing stored) is not
     * shared.
     */
    public void refer(Context context, String referCode, String message) {
        if (context == null || TextUtils.isEmpty(message) || "0".equals(message)) {
            Log.warn("No referral message to share");
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put("channel", "whatsapp");
            if (!TextUtils.isEmpty(referCode)) params.put("referrer_code", referCode);
            ShareInviteHelper.logInvite(context, "whatsapp", params);
        } catch (Exception e) {
            Log.exception(e);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setPackage("com.whatsapp");
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            Intent chooser = Intent.createChooser(intent, "Share via");
            chooser.addFlags(intent.getFlags());
            try {
                context.startActivity(chooser);
            } catch (ActivityNotFoundException ignored) {
                Log.warn("No app to share the referral with");
            }
        }
    }
}
