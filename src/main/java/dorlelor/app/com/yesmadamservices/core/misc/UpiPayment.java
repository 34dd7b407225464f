package dorlelor.app.com.yesmadamservices.core.misc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * Pays through a UPI app: starts the standard upi://pay request for the amount and reads the UPI
 * app's answer in onActivityResult. Only an answer whose Status is SUCCESS counts as paid;
 * anything else (no UPI app, cancelled, failed, pending, no answer) goes to onFailure. The payee's
 * UPI id and name are the string resources upi_payee_vpa and upi_payee_name, which a build adds
 * (without them UPI payment is unavailable).
 */
public class UpiPayment {

    public static final int REQUEST_CODE = 4531;

    private Activity mActivity;
    private Callback mCallback;
    private String mTransactionRef;

    public void pay(Activity activity, int amount, Callback callback) {
        mActivity = activity;
        mCallback = callback;
        List<ResolveInfo> apps = activity.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), 0);
        if (apps == null || apps.isEmpty()) {
            fail("No UPI app found on this phone. Please install one or choose another payment mode.");
            return;
        }
        String payee = string("upi_payee_vpa");
        if (TextUtils.isEmpty(payee)) {
            fail("UPI payments are not available at the moment. Please choose another payment mode.");
            return;
        }
        if (amount <= 0) {
            fail("Invalid amount");
            return;
        }
        mTransactionRef = "TXN" + System.currentTimeMillis();
        Uri uri = new Uri.Builder().scheme("upi").authority("pay")
                .appendQueryParameter("pa", payee)
                .appendQueryParameter("pn", string("upi_payee_name"))
                .appendQueryParameter("tr", mTransactionRef)
                .appendQueryParameter("tn", "Order " + mTransactionRef)
                .appendQueryParameter("am", String.format(Locale.US, "%d.00", amount))
                .appendQueryParameter("cu", "INR")
                .build();
        try {
            activity.startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), "Pay with"), REQUEST_CODE);
        } catch (Exception e) {
            Log.exception(e);
            fail("Unable to open a UPI app. Please choose another payment mode.");
        }
    }

    /**
     * The UPI app's answer is in the "response" extra, e.g.
     * "txnId=..&responseCode=00&Status=SUCCESS&txnRef=..".
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || mCallback == null) return;
        String response = data == null ? null : data.getStringExtra("response");
        if (TextUtils.isEmpty(response)) {
            fail("Payment cancelled");
            return;
        }
        Map<String, String> values = parse(response);
        String status = values.get("status");
        if ("success".equalsIgnoreCase(status)) {
            String txnRef = values.get("txnref");
            Callback callback = mCallback;
            mCallback = null;
            callback.onSuccess(values.get("txnid"), TextUtils.isEmpty(txnRef) ? mTransactionRef : txnRef,
                    response, values.get("responsecode"));
        } else if ("submitted".equalsIgnoreCase(status)) {
            fail("Payment is pending with your bank. Please check its status in your UPI app.");
        } else {
            fail("Payment failed");
        }
    }

    private static Map<String, String> parse(String response) {
        Map<String, String> values = new HashMap<>();
        for (String pair : response.split("&")) {
            int index = pair.indexOf('=');
            if (index <= 0) continue;
            values.put(pair.substring(0, index).trim().toLowerCase(Locale.US), Uri.decode(pair.substring(index + 1).trim()));
        }
        return values;
    }

    private String string(String name) {
        int id = mActivity.getResources().getIdentifier(name, "string", mActivity.getPackageName());
        return id == 0 ? "" : mActivity.getString(id);
    }

    private void fail(String message) {
        Callback callback = mCallback;
        mCallback = null;
        if (mActivity != null && !mActivity.isFinishing())
            Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
        if (callback != null) callback.onFailure(message);
    }

    public static abstract class Callback {

        public abstract void onSuccess(String transactionId, String transactionRefId, String transactionData, String responseCode);

        /**
         * Optional override. By default the failure is only logged (the user has been told).
         */
        public void onFailure(String message) {
            Log.warn("UPI: " + message);
        }
    }
}
