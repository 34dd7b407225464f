package dorlelor.app.com.yesmadamservices.core.analytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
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
 * Sends app events to Facebook's app events.
 */
public class FacebookTracker {

    private static final String CURRENCY = "INR";
    private static FacebookTracker sInstance;
    private AppEventsLogger mLogger;

    private FacebookTracker() {
    }

    public static FacebookTracker getInstance() {
        if (sInstance == null) sInstance = new FacebookTracker();
        return sInstance;
    }

    private AppEventsLogger getLogger() {
        if (mLogger == null) mLogger = AppEventsLogger.newLogger(Core.getAppContext());
        return mLogger;
    }

    public void track(String event, HashMap<String, Object> params) {
        try {
            getLogger().logEvent(event, toBundle(params));
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void addToCart(Service service) {
        try {
            Bundle params = serviceParams(service);
            getLogger().logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price(service), params);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void contentViewed(Service service) {
        try {
            Bundle params = serviceParams(service);
            getLogger().logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, price(service), params);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void trackPurchaseInitiated(List<Service> services) {
        try {
            Bundle params = new Bundle();
            params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, services == null ? 0 : services.size());
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Service");
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY);
            getLogger().logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, params);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void trackServicePurchase(String transactionId, LinkedHashMap<String, Service> services, OrderSummaryApi orderSummary,
                                     String referralCode, int surgePrice) {
        try {
            int total = orderSummary.getObject().getTotal() + HomeCareProductsCart.getInstance().getTotalPrice();
            Bundle params = new Bundle();
            params.putString("transaction_id", transactionId);
            params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, services == null ? 0 : services.size());
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Service");
            params.putString("referral_code", referralCode);
            params.putInt("surge_price", surgePrice);
            getLogger().logPurchase(BigDecimal.valueOf(total), Currency.getInstance(CURRENCY), params);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void trackRegistrationCompleted(HashMap<String, Object> params) {
        try {
            Bundle bundle = toBundle(params);
            bundle.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "mobile");
            getLogger().logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, bundle);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    private static Bundle serviceParams(Service service) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, service.getId());
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, service.getName());
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Service");
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY);
        return params;
    }

    private static double price(Service service) {
        try {
            return Double.parseDouble(service.getPrice());
        } catch (Exception e) {
            return 0;
        }
    }

    private static Bundle toBundle(HashMap<String, Object> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return bundle;
    }
}
