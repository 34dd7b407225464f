// Stand-in for Paytm's payment SDK (com.paytm.pgsdk, not served). There is no Paytm payment page
// in this build, so every transaction ends unpaid: the callback hears it was cancelled (or, with
// no order, that the client failed). Only a test may make the next transaction answer with a
// response of its own (respondToNextTransaction), which is reported as given.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {

    private static Bundle sNextResponse;

    private PaytmOrder order;

    public static PaytmPGService getStagingService(String url) {
        return new PaytmPGService();
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /**
     * For tests only: the response the next transaction reports through onTransactionResponse.
     */
    public static synchronized void respondToNextTransaction(Bundle response) {
        sNextResponse = response;
    }

    private static synchronized Bundle takeNextResponse() {
        Bundle response = sNextResponse;
        sNextResponse = null;
        return response;
    }

    public synchronized void initialize(PaytmOrder order, Object clientCertificate) {
        this.order = order;
    }

    public synchronized void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                                     PaytmPaymentTransactionCallback callback) {
        final PaytmOrder current = order;
        final Bundle response = takeNextResponse();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current == null) {
                callback.clientAuthenticationFailed("Order not initialised");
            } else if (response != null) {
                callback.onTransactionResponse(response);
            } else {
                Bundle cancelled = new Bundle();
                cancelled.putString("STATUS", "TXN_FAILURE");
                cancelled.putString("ORDERID", current.getRequestParamMap().get("ORDER_ID"));
                cancelled.putString("RESPMSG", "Paytm payment is not available");
                callback.onTransactionCancel("Paytm payment is not available", cancelled);
            }
        });
    }
}
