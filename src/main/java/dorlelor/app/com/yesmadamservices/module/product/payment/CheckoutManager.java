/*
 * Drives product checkout. Construction wires the Pay and tax-info views, builds a login dialog
 * and at once posts an order-summary request built from the cart. All requests go through
 * callApiByPost, which turns the host's loader on, and return to onApiResult, which turns it off
 * and dispatches on the endpoint path; a successful summary is stored in mOrderSummary and
 * rendered by refresh. Pressing Pay checks the cart and login state. checkout then either runs a
 * Paytm payment and submits the order with its transaction details, or submits the order directly,
 * and a confirmed order ends in callback.onCheckout once the user taps OK.
 */
package dorlelor.app.com.yesmadamservices.module.product.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.misc.PayTmPayment;
import dorlelor.app.com.yesmadamservices.module.login.LoginDialog;
import dorlelor.app.com.yesmadamservices.module.product.Cart;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;
import dorlelor.app.com.yesmadamservices.module.service.payment.TaxDialog;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class CheckoutManager implements Api.Callback, View.OnClickListener {
    private final Activity activity;
    private final Callback callback;
    private final View vMainContainer;
    private final View vCheckoutContainer;
    private final TextView vPay;
    private final View vSummaryContainer;
    private final TextView vProductCost;
    private final TextView vDeliveryCharges;
    private final View vTaxInfo;
    private final TextView vAmountPayable;
    /**
     * Null until a summary response with status "success" arrives; checkout reads getPayable from
     * it, so a summary must be loaded before checkout runs.
     */
    private OrderSummaryApi.Summary mOrderSummary;
    /**
     * Set only through setPaymentMode and sent with every request; until then paymentMode is 0,
     * equal to PaymentModeManager.PREPAID, and paymentSource is null, sent as the text "null".
     */
    private String paymentSource;
    private int paymentMode;

    /**
     * Both containers start hidden and are shown only by refresh once a summary is loaded. The
     * login dialog hides the checkout container while shown, restores it on close and resumes
     * checkout after OTP verification.
     */
    private CheckoutManager(FragmentActivity activity, Callback callback){
        this.activity = activity;
        this.callback = callback;
        vMainContainer = findViewById(R.id.content_payment);
        vMainContainer.setVisibility(View.GONE);
        vCheckoutContainer = findViewById(R.id.vCheckoutContainer);
        vCheckoutContainer.setVisibility(View.GONE);
        vPay = findViewById(R.id.vPay);
        vPay.setOnClickListener(this);
        vSummaryContainer = findViewById(R.id.vSummaryContainer);
        vProductCost = findViewById(R.id.vProductCost);
        vDeliveryCharges = findViewById(R.id.vDeliveryCharges);
        vTaxInfo = findViewById(R.id.vTaxInfo);
        vTaxInfo.setOnClickListener(this);
        vAmountPayable = findViewById(R.id.vAmountPayable);

        mLoginDialog = new LoginDialog(activity, new LoginDialog.Callback(){

            @Override
            public void onClose() {
                vCheckoutContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onOtpVerified() {
                checkout();
            }

            @Override
            public void onShow() {
                vCheckoutContainer.setVisibility(View.GONE);
            }
        });
        // Runs inside the constructor, before setPaymentMode can be called, so the summary request
        // carries the default payment fields.
        fetchOrderSummary();
    }

    private void callApiByPost(String endpoint, HashMap<String, Object> params) {
        callback.onLoader(true);
        new Api().post(endpoint, params, this);
    }

    /**
     * Example: a payable of 0, which is also the value left when the field is missing, stops here
     * with a toast. Otherwise PAY_TM_ONLINE and PREPAID both go through PayTmPayment for the
     * payable amount, and any other mode posts create-order at once.
     */
    private void checkout(){
        int payable = mOrderSummary.getPayable();
        if(payable <= 0){
            Dialogs.showToast(getContext(), "Amount must be greater than 0");
            return;
        }

        if(paymentMode == PaymentModeManager.PAY_TM_ONLINE || paymentMode == PaymentModeManager.PREPAID){
            Calendar calendar  = Calendar.getInstance();

            new PayTmPayment(getContext()).of(payable).begin(new PayTmPayment.Callback(){

                @Override
                public void onPayTmError(String message) {
                    // The error dialog is posted through vPay so it runs on the UI thread 100 ms
                    // later, not inside the payment callback.
                    vPay.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utility.getAppDialog(getContext(), message).show();
                        }
                    }, 100);
                }

                @Override
                public void onPayTmSuccess(String orderId, String transactionId, String paymentInfo, int amount) {
                    // The returned amount is not used; the order is rebuilt from the current cart
                    // and payment fields plus Paytm's identifiers.
                    submitPaytmOrder(orderId, transactionId, paymentInfo);
                }
            });
        }
        else{
            callApiByPost("/product-sell-to-customer/create-order", getOrderParams());
        }
    }

    private void fetchOrderSummary(){
        vMainContainer.setVisibility(View.GONE);
        vCheckoutContainer.setVisibility(View.GONE);
        callApiByPost("/product-sell-to-customer/order-summary", getOrderParams());
    }

    private Context getContext(){
        return getActivity();
    }

    /**
     * Builds the body shared by summary and order requests: basic params, fixed origin flags, the
     * payment fields and prods, an array with one object per cart product holding pid and pQntity.
     * For a combo, prodIds flattens every list in its combo map, so lists [a] and [b, c] give [a,
     * b, c] in the map's iteration order. A JSONException is logged and prods is then left out.
     */
    private HashMap<String, Object> getOrderParams() {
        HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
        params.put("order_from", "Android App");
        params.put("fromHomeCare", false);
        params.put("payment_mode", paymentMode);
        params.put("payment_source", String.valueOf(paymentSource));

        try {
            JSONArray productsArray = new JSONArray();
            List<ProductsApi.Product> productList = Cart.getInstance().getProductsAsList();
            for (ProductsApi.Product product : productList) {
                JSONObject productObj = new JSONObject();
                productObj.put("pid", product.getId());
                productObj.put("pQntity", product.getQuantity());

                if (product.isProductCombo()) {
                    JSONArray comboProductObk = new JSONArray();
                    Collection<List<ProductsApi.Product.ComboProduct>> comboProduct = product.getComboProductsMap().values();
                    for (List<ProductsApi.Product.ComboProduct> comproduct : comboProduct) {

                        for (ProductsApi.Product.ComboProduct productCombo : comproduct) {
                            comboProductObk.put(productCombo.getProductid());
                        }
                    }
                    productObj.put("prodIds", comboProductObk);
                }
                productsArray.put(productObj);
            }
            params.put("prods", productsArray);
        } catch (JSONException e) {
            Log.exception(e);
        }
        return params;
    }

    public static CheckoutManager init(FragmentActivity activity, Callback callback) {
        return new CheckoutManager(activity, callback);
    }

    private void submitPaytmOrder(String orderId, String transactionId, String paymentInfo) {
        HashMap<String, Object> params = getOrderParams();
        params.put("payment_source_id", orderId);
        params.put("payment_source_txnid", transactionId);
        // payment_source_txndate carries the paymentInfo string from the Paytm callback.
        params.put("payment_source_txndate", paymentInfo);

        callApiByPost("/product-sell-to-customer/create-order", params);
    }

    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    public Context getActivity() {
        return activity;
    }

    /**
     * true hides the Pay button and false shows it; refresh never changes its visibility.
     */
    public void hidePay(boolean hide) {
        if (hide) {
            vPay.setVisibility(View.GONE);
        } else {
            vPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Results go only to the login dialog; nothing else in this class reacts to them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mLoginDialog != null) {
            mLoginDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onApiResult(String url, String result, String errorMessage, Object object) {
        callback.onLoader(false);
        // An empty or null result shows the same toast for either endpoint and nothing more runs;
        // the loader is already off.
        if(TextUtils.isEmpty(result)){
            Dialogs.showToast(getActivity(), "Servers may be temporarily down. Please try after some time");
            return;
        }
        if (url.equalsIgnoreCase("/product-sell-to-customer/order-summary")) {
            OrderSummaryApi orderSummaryApi;
            try {
                orderSummaryApi = new Gson().fromJson(result, OrderSummaryApi.class);
            } catch (Exception e) {
                Log.exception(e);
                orderSummaryApi = null;
            }
            // Here the status must equal "success" exactly, while create-order below matches it
            // ignoring case. A Gson failure, such as a non-whole number in an int field of
            // Summary, leaves orderSummaryApi null and shows the generic message.
            if (orderSummaryApi != null && "success".equals(orderSummaryApi.getStatus())) {
                mOrderSummary = orderSummaryApi.getSummary();
                refresh();
            }
            else {
                Utility.getAppDialog(getContext(), orderSummaryApi == null
                        ? "Servers may be temporarily down. Please try after some time"
                        : String.valueOf(orderSummaryApi.getMessage())).show();
            }
        } else if (url.equalsIgnoreCase("/product-sell-to-customer/create-order")) {
            try {
                JSONObject jObj = new JSONObject(result);
                String statusCode = jObj.optString("status_code");
                String msg = jObj.optString("message");
                // Success shows the server message and calls onCheckout only when OK is tapped.
                // Any other status shows the message alone, and a body that is not JSON shows a
                // prompt to check existing orders.
                if (jObj.optString("status").equalsIgnoreCase("success")) {
                    Utility.getAppDialog(getContext(), msg).setCallback(
                            new AppDialog.Callback() {
                                @Override
                                public void onClickOk() {
                                    super.onClickOk();
                                    callback.onCheckout();
                                }
                            }).show();
                } else {
                    Utility.getAppDialog(getContext(), msg).show();
                }
            } catch (Exception e) {
                Log.exception(e);
                Utility.getAppDialog(getContext(), "Could not confirm the order status. Please check your orders before trying again").show();
            }
        }
    }

    /**
     * Assigned once in the constructor; Java allows the final field to be declared after it.
     */
    private final LoginDialog mLoginDialog;

    @Override
    public void onClick(View view) {
        // Pay checks run in order: an empty cart shows a dialog, a logged-out user gets the login
        // dialog (whose OTP success calls checkout), and only then does checkout run. Tax info
        // does nothing until a summary is loaded.
        Utility.disableDoubleClick(view);
        if (view == vTaxInfo) {
            if(mOrderSummary == null){
                return;
            }
            new TaxDialog(getContext()).setData(mOrderSummary).show();
        } else if (view == vPay) {
            Utility.disableDoubleClick(view);
            if (Cart.getInstance().isEmpty()) {
                Utility.getAppDialog(getContext(), "Cart is empty. Add products in cart to proceed").show();
                return;
            }
            if(!User.getInstance().isLoggedIn()){
                mLoginDialog.show();
                return;
            }
            checkout();
        }
    }

    /**
     * With no summary only the summary container is hidden. Otherwise all three containers are
     * shown, and each amount is the rupee symbol followed by the integer, so a payable of 499
     * labels Pay as "PAY " plus the symbol plus "499".
     */
    public void refresh() {
        if(mOrderSummary == null){
            vSummaryContainer.setVisibility(View.GONE);
            return;
        }
        vMainContainer.setVisibility(View.VISIBLE);
        vCheckoutContainer.setVisibility(View.VISIBLE);
        vSummaryContainer.setVisibility(View.VISIBLE);

        String rs = getContext().getResources().getString(R.string.rs_symbol);

        vProductCost.setText(rs + mOrderSummary.getTotal());
        vDeliveryCharges.setText(rs + mOrderSummary.getDelivery_charges());
        vAmountPayable.setText(rs + mOrderSummary.getPayable());
        vPay.setText("PAY " + rs + mOrderSummary.getPayable());
    }

    /**
     * Only stores the values for the next request built by getOrderParams; the summary already
     * shown is not fetched again.
     */
    public void setPaymentMode(String paymentSource, int paymentMode) {
        this.paymentSource = paymentSource;
        this.paymentMode = paymentMode;
    }

    public interface Callback {
        void onCheckout();
        void onLoader(boolean status);
        String getCategoryId();
    }
}
