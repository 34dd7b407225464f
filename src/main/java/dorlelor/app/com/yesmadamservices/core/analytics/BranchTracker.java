package dorlelor.app.com.yesmadamservices.core.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.service.HomeCareProductsCart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.payment.OrderSummaryApi;
import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;

/**
 * Sends app events to Branch, and gives the Branch session that resolves deep links.
 */
public class BranchTracker {

    private static BranchTracker sInstance;

    private BranchTracker() {
    }

    public static BranchTracker getInstance() {
        if (sInstance == null) sInstance = new BranchTracker();
        return sInstance;
    }

    private Context getContext() {
        return Core.getAppContext();
    }

    public Branch getBranchInstance() {
        return Branch.getAutoInstance(getContext());
    }

    public void track(BRANCH_STANDARD_EVENT event, HashMap<String, Object> params) {
        log(withParams(new BranchEvent(event), params));
    }

    public void track(String event, HashMap<String, Object> params) {
        log(withParams(new BranchEvent(event), params));
    }

    public void addToCart(Service service) {
        BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)
                .setCurrency(CurrencyType.INR)
                .addContentItems(item(service));
        log(event);
    }

    /**
     * The purchase of the given services: the order's total with the home care products, each
     * service as an item, the coupon, and the referral link and surge charge as custom data.
     */
    public void trackServicePurchase(String transactionId, LinkedHashMap<String, Service> services, OrderSummaryApi orderSummary,
                                     String couponCode, String referralLink, int surgePrice) {
        try {
            int revenue = orderSummary.getObject().getTotal() + HomeCareProductsCart.getInstance().getTotalPrice();
            BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                    .setTransactionID(transactionId)
                    .setCurrency(CurrencyType.INR)
                    .setRevenue(revenue)
                    .setShipping(orderSummary.getObject().getTranspotationcharge());
            if (couponCode != null) event.setCoupon(couponCode);
            if (referralLink != null) event.addCustomDataProperty("referralLink", referralLink);
            event.addCustomDataProperty("surgePrice", String.valueOf(surgePrice));
            if (services != null) {
                for (Service service : services.values()) event.addContentItems(item(service));
            }
            log(event);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    private BranchUniversalObject item(Service service) {
        ContentMetadata metadata = new ContentMetadata()
                .setSku(service.getId())
                .setProductName(service.getName())
                .setQuantity((double) service.getQuantity());
        try {
            metadata.setPrice(Double.valueOf(service.getPrice()), CurrencyType.INR);
        } catch (Exception ignored) {
            // a price that isn't a number is left out
        }
        return new BranchUniversalObject()
                .setCanonicalIdentifier("service/" + service.getId())
                .setTitle(service.getName())
                .setContentMetadata(metadata);
    }

    private static BranchEvent withParams(BranchEvent event, HashMap<String, Object> params) {
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                event.addCustomDataProperty(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return event;
    }

    private void log(BranchEvent event) {
        try {
            event.logEvent(getContext());
        } catch (Exception e) {
            Log.exception(e);
        }
    }
}
