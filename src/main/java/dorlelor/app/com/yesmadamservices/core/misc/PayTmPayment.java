/*
 * Runs a payment through the Paytm SDK as a chain of steps, driven by API replies arriving in
 * onApiResult. of sets the amount and begin checks it, then posts to the checksum generate
 * endpoint. That reply feeds validateChecksumHash, which stores the returned order data and posts
 * it to the validate endpoint. The validate reply triggers initPayTmTransaction, which builds the
 * SDK order and starts the transaction, choosing the staging or production service. Results reach
 * the caller only through Callback, which begin stores and every later step calls.
 */
package dorlelor.app.com.yesmadamservices.core.misc;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

public class PayTmPayment implements Api.Callback {

    /**
     * Customer identity is read once at construction from the preference keys sellerId,
     * sellerEmail and mobile.
     */
    private final Context mContext;
    private final String mMobile;
    private final String mEmail;
    private final String mUserId;
    /**
     * Filled from the checksum generate reply, then reused for the validate request and the SDK
     * order.
     */
    private String mCheckSumHash, mCallbackUrl, mOrderId;
    private int mAmount;
    /**
     * Set only in begin. Every result path calls it, so begin must run before any API or SDK
     * callback arrives.
     */
    private Callback mCallback;


    public PayTmPayment(Context context) {
        mContext = context;
        mUserId = PreferenceHandler.readString(context, "sellerId", "");
        mEmail = PreferenceHandler.readString(context, "sellerEmail", "");
        mMobile = PreferenceHandler.readString(context, "mobile", "");
    }

    /**
     * Each SDK failure callback forwards a message to onPayTmError, except onErrorProceed, which
     * shows a toast and does not notify the callback.
     */
    private void beginPayTmTransation(PaytmPGService service, HashMap<String, String> params) {
        service.initialize(new PaytmOrder(params), null);
        service.startPaymentTransaction(mContext, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void clientAuthenticationFailed(String s) {
                mCallback.onPayTmError(s);
            }

            @Override
            public void networkNotAvailable() {
                mCallback.onPayTmError("Network Not Available");
            }

            @Override
            public void onBackPressedCancelTransaction() {
                mCallback.onPayTmError("Transaction Cancelled !");
            }

            @Override
            public void onErrorLoadingWebPage(int i, String s, String s1) {
                mCallback.onPayTmError(s);
            }

            @Override
            public void onErrorProceed(String s) {
                Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                mCallback.onPayTmError(s);
            }

            @Override
            public void onTransactionResponse(Bundle bundle) {
                // The result counts as success only when STATUS equals TXN_SUCCESS, ignoring case.
                // The reported amount is mAmount, which by now holds the amount from the generate
                // reply.
                if (bundle.getString("STATUS").equalsIgnoreCase("TXN_SUCCESS")) {
                    String orderId = bundle.getString("ORDERID"), txnId = bundle.getString("TXNID"), txnDate = bundle.getString("TXNDATE"), mode = bundle.getString("PAYMENTMODE");
                    mCallback.onPayTmSuccess(orderId, txnId, txnDate, mAmount);
                } else {
                    mCallback.onPayTmError("Transaction Failed");
                }
            }

            @Override
            public void someUIErrorOccurred(String s) {
                mCallback.onPayTmError(s);
            }
        });

    }

    private void generateChecksumHash() {
        HashMap<String, Object> params = ApiHelper.getBasicParams(mContext);
        params.put("userId", mUserId);
        params.put("email", mEmail);
        params.put("mobile", mMobile);
        // The order id sent here is the current time in milliseconds. The server's reply supplies
        // the ORDER_ID that is actually used afterwards.
        params.put("orderId", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        params.put("finalAmount", mAmount);
        new Api().post("/userapi/checksum/generate", params, this);
    }

    private void validateChecksumHash(JSONObject paramMap) {
        mCallbackUrl = paramMap.optString("CALLBACK_URL");
        mCheckSumHash = paramMap.optString("CHECKSUMHASH");
        // The server's TXN_AMOUNT replaces the requested amount. A non-integer value such as
        // "99.50" throws NumberFormatException, and onApiResult catches it and reports it through
        // both onPayTmException and onPayTmError.
        mAmount = Integer.valueOf(paramMap.optString("TXN_AMOUNT"));
        mOrderId = paramMap.optString("ORDER_ID");
        HashMap<String, Object> params = ApiHelper.getBasicParams(mContext);
        params.put("email", mEmail);
        params.put("mobile", mMobile);
        params.put("orderId", mOrderId);
        params.put("finalAmount", mAmount);
        params.put("userId", mUserId);
        // The whole map returned by the generate step is sent back for validation.
        params.put("paramMap", paramMap);
        new Api().post("/userapi/checksum/validate", params, this);
    }

    /**
     * of must be called first. An amount of 0 or less reports only onPayTmException and sends no
     * request.
     */
    public void begin(Callback callback) {
        mCallback = callback;
        if (mAmount == 0) {
            callback.onPayTmException(new Exception("Amount is 0", new Throwable("Amount for the transaction not specified")));
            return;
        }
        if (mAmount < 0) {
            callback.onPayTmException(new Exception("Amount is less than 0", new Throwable("Amount specified for the transaction is negative")));
            return;
        }
        generateChecksumHash();

    }

    /**
     * Relies on fields filled by validateChecksumHash, so it is called after a successful validate
     * reply.
     */
    public void initPayTmTransaction() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("ORDER_ID", mOrderId);
        paramMap.put("CUST_ID", mUserId);
        paramMap.put("CHANNEL_ID", "WAP");
        paramMap.put("TXN_AMOUNT", String.valueOf(mAmount));
        paramMap.put("CALLBACK_URL", mCallbackUrl);
        paramMap.put("CHECKSUMHASH", mCheckSumHash);
        paramMap.put("EMAIL", mEmail);
        paramMap.put("MOBILE_NO", mMobile);
        PaytmPGService service;
        // Staging is used only when the build is not production and the base URL also differs from
        // the production URL resource. If either test fails, production is used.
        if (!Core.isProduction() && !App.getInstance().getBaseUrl().equals(mContext.getResources().getString(R.string.BASE_URL_PRODUCTION))) {
            service = PaytmPGService.getStagingService("");
            paramMap.put("MID", "YOUR_STAGING_MID");
            paramMap.put("WEBSITE", "APPSTAGING");
            paramMap.put("INDUSTRY_TYPE_ID", "Retail");
            Log.debug("PAYTM: Using staging service!");
        } else {
            service = PaytmPGService.getProductionService();
            paramMap.put("MID", "YOUR_PRODUCTION_MID");
            paramMap.put("WEBSITE", "YOUR_WEBSITE_NAME");
            paramMap.put("INDUSTRY_TYPE_ID", "Retail109");
            Log.debug("PAYTM: Using production service!");
        }
        beginPayTmTransation(service, paramMap);
    }

    /**
     * Fluent setter, as in new PayTmPayment(ctx).of(500).begin(cb).
     */
    public PayTmPayment of(int amount) {
        mAmount = amount;
        return this;
    }

    @Override
    public void onApiResult(String url, String response, String caller, Object request) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("message");
            // Any non-success status reports the server's message through onPayTmError, whichever
            // endpoint replied, and stops the chain.
            if (!status.equalsIgnoreCase("success")) {
                mCallback.onPayTmError(message);
                return;
            }
            // The generate reply's "object" is read as text and parsed again as JSON before
            // validation.
            if (url.equalsIgnoreCase("/userapi/checksum/generate")) {
                String jsonObj = jsonObject.optString("object");
                validateChecksumHash(new JSONObject(jsonObj));
            } else if (url.equalsIgnoreCase("/userapi/checksum/validate"))
                initPayTmTransaction();
        } catch (Exception e) {
            // Parse failures, including a null response, report both the exception and a fixed
            // user-facing message.
            mCallback.onPayTmException(e);
            mCallback.onPayTmError("Back end service unavailable at the moment. Please try after some time.");
        }
    }

    /**
     * Only onPayTmException has a default implementation, which logs the exception. The other two
     * methods must be implemented.
     */
    public static abstract class Callback {

        public abstract void onPayTmError(String errorMessage);

        public abstract void onPayTmSuccess(String orderId, String txnId, String txnDate, int amount);

        public void onPayTmException(Exception e) {
            Log.exception(e);
        }

    }

}
