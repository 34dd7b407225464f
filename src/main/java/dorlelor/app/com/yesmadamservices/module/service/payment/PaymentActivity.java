/*
 * Runs the checkout screen for a cart of services or a consultation. It loads an order summary
 * from the server, shows each charge row, lets the user apply a coupon, a referral code or wallet
 * balance, and pick a payment mode, then places the order. Every server reply comes back through
 * onApiResult, which picks a handler by endpoint path and, for any non-empty reply, ends with
 * manageSummaryVisibilities so the rows follow the latest OrderSummaryApi. Coupon and wallet
 * successes call getSummary again, so the summary is fetched anew after each price change. Paytm
 * and UPI first collect payment and then go through submitOnlineOrder; the other modes go straight
 * to the optional opt-in call and then /userapi/create-order, whose success opens ThankYouActivity
 * and finishes this screen.
 */
package dorlelor.app.com.yesmadamservices.module.service.payment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.github.jinatonic.confetti.CommonConfetti;
import com.github.jinatonic.confetti.ConfettiSource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.AppInputSheet;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.analytics.moengage.MoEngageTracker;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.misc.PayTmPayment;
import dorlelor.app.com.yesmadamservices.core.misc.UpiPayment;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.Appointment.VoiceInstructionPlayer;
import dorlelor.app.com.yesmadamservices.module.login.UserModel;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.HomeCareProductsCart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.consultation.ConsultationActivity;
import dorlelor.app.com.yesmadamservices.module.service.homecare.HomeCareApi;
import dorlelor.app.com.yesmadamservices.module.service.services.ServiceProduct;
import dorlelor.app.com.yesmadamservices.module.service.thanks.ThankYouActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Implements Api.Callback so replies to callApiByPost and callApiByGet arrive in onApiResult, and
 * View.OnClickListener for the strips, info links and payment-mode labels that onCreate registers
 * with this.
 */
public class PaymentActivity extends BaseActivity implements Api.Callback, View.OnClickListener {

    /**
     * Hidden in onCreate and made visible only when an /order/summary reply has status success; a
     * failed summary hides it again.
     */
    private RelativeLayout vContainerContent;

    /**
     * Set to this in onCreate; getBalance reads the stored user id through it.
     */
    Context context;

    /**
     * vTotalInfo is shown only when the summary's tax total is above zero, and tapping it opens
     * the bill breakdown dialog.
     */
    private View vContainerSummary, vCodContainer, vConsultationDetails, vConsultationDetailArrow, vTotalInfo;

    /**
     * vPaymentModeDescription is shown only while the pay-later mode is selected; setPaymentMode
     * hides it first on every call.
     */
    private TextView vConvenienceFee, vConvenienceInfo, vLabelPrimeTime, vModePaytm, vModePaytmLater, vLabelConvenienceFee, vModeCod, vModeCreditDebitCard, vModeUpi, vPaymentModeDescription;

    TextView vPrimeTimeCharges, vCouponDiscount, vProductCost, vTransportCharges, vTotal, vRedeemWallet, vWalletbalance, vServiceCharge, vDisposableCharges, txt_summary, vWalletExpiry, vWalletExpiryLabel;

    /**
     * Of the five payment-mode images, setPaymentMode leaves only one showing ic_selected, the one
     * for the mode stored in the three payment fields.
     */
    private AppCompatImageView vCodCheckbox, vPaytmCheckbox, vPaytmLaterCheckbox, vCreditDebitCheckbox, vUpiPayCheckbox, vWalletRedeemCheckboxImage;

    /**
     * The consultation path in manageSummaryVisibilities shows or hides these mode containers
     * according to whether the consultation costs anything.
     */
    private View vUpiPayContainer, vCreditDebitCardContainer, vPaytmContainer, vPaytmLaterContainer, vCovidSelfTestContainer, vCashbackContainer;

    private AppCompatTextView vCouponCode, vReferralCode, vCovidSelfTestAmount, vCashback;

    AppCompatTextView vSuggestion;

    /**
     * Every change of checked state requests a new summary, because initCovidSelfTest wires the
     * listener to getSummary.
     */
    private AppCompatCheckBox vCovidSelfTestCheckbox;

    private AppCompatTextView vConsultationPrice, vConsultationDiscount, vConsultationDiscountInRectangle, vConsultationOfferLabel;

    /**
     * vPayContainer starts createOrder when tapped; enablePay turns it off while a payment or
     * order is in flight and back on at each failure point.
     */
    private View vWalletRedeemCard, vConsultationPriceContainer, vWalletBalanceContainer, vPayContainer, vPayMainContainer;

    private ImageView vWalletBalanceArrow;

    private SwitchCompat vWhatsAppOptIn;

    private View vWhatsAppOptInContainer;

    private LinearLayout vWalletRedeemCheckboxContainer, vSummaryProductCost, vSummaryServiceCharge, vSummaryPrimetimeCharges, vSummaryCouponDiscount, vSummaryDisposablecharge, vSummaryTransportationCharges, vSummaryTotal, vSummaryRedeemWallet;

    /**
     * True only after a redeem-wallet reply with is_wallet_redeem set and a redeem amount; a
     * successful coupon clears it, since coupon and wallet are kept apart. Sent to the server as
     * isWalletRedeem.
     */
    public boolean walletRedeemedFlag = false;

    /**
     * STANDARD_PRICE and TRANSPORT come from preferences in setDefaultValues. couponDiscount holds
     * the discount as text; "0" or "" means no coupon, which hides the coupon row. categoryId is
     * the intent's catId extra.
     */
    String STANDARD_PRICE = "", TRANSPORT = "", couponDiscount = "0", categoryId = "";

    /**
     * mCouponCode stays empty until a coupon reply succeeds and is cleared again when a wallet
     * redemption covers the order; it is sent as coupon_added.
     */
    private String mainCategoryId, categoryName, mCouponCode = "";

    /**
     * The ccode from the latest summary; a non-empty value triggers one automatic couponCode call
     * and marks that coupon as locked once it succeeds.
     */
    private String mAutoCouponCode;

    private Snackbar mSnackBar;

    private TextView vPay;

    /**
     * Order amount without the home care products, which are added only when showing the Pay
     * button and starting a payment. Each summary total, coupon nPrice or redeem total_amount
     * replaces it.
     */
    int totalPrice = 0;

    /**
     * Wallet amount applied to the order, 0 when none; the wallet row shows only when it is above
     * zero.
     */
    int redeemAmount = 0;

    String orderID = "";

    /**
     * Points at the same map object as Constants.orderRequestParams, so getOrderParams and
     * submitOnlineOrder write their fields into that shared map.
     */
    HashMap<String, Object> params;

    /**
     * Together with paymentModeCode and paymentMode, set only by setPaymentMode; for example UPI
     * gives code "4", source "1" and mode "upi".
     */
    private String paymentModeSource;

    private String paymentModeCode;

    private String paymentMode;

    /**
     * Filled from the disposable field of a /userapi/values reply and sent unchanged in the order
     * fields.
     */
    String disposable = "";

    private String mUserId;

    /**
     * Filled from the wallet reply or a referral reply's newBalance; redeemWalletApi refuses to
     * redeem while it is zero or below.
     */
    private int mWalletBalance;

    /**
     * Set once a coupon succeeds while the summary carried an automatic code; from then on the
     * coupon strip is locked and later summaries skip the automatic coupon.
     */
    private boolean couponAutoRedeemed;

    /**
     * Read from the ConsultationActivity.IS_CONSULTATION extra; it switches off the self-test
     * offer, transport charges and the coupon row, and changes which payment modes are offered.
     */
    private boolean isConsultation;

    /**
     * Last parsed /order/summary reply, null until the first one arrives; most handlers and
     * redeemWalletApi read charges from it.
     */
    private OrderSummaryApi orderSummaryApi;

    /**
     * Makes sure the server's default for the self-test checkbox is applied only once, so later
     * summaries do not overwrite what the user chose.
     */
    private boolean mCovidTestConfirmed;

    /**
     * Created on the first tap on the total info view and reused for later taps.
     */
    private TaxDialog billBreakdownDialog;

    private VoiceInstructionPlayer mVoiceInstructionPlayer;

    private HomeCareProductsManager homeCareProductsManager;

    /**
     * Created on the first UPI payment and kept so onActivityResult can hand it the result of the
     * payment app.
     */
    private UpiPayment upiPayment;

    /**
     * Extra order fields held while the opt-in request is in flight; the opt-in reply sends them
     * with create-order, and the create-order reply clears them.
     */
    private Map<String, Object> tempCreateOrderApiParams;

    private boolean tempCanShowLoaderOnCreateOrderApi = false;

    /**
     * The base map comes from getOrderParams and the given params are copied over it, so their
     * keys win; for example the payment_source_txnid from submitOnlineOrder replaces the empty
     * value getOrderParams puts.
     */
    private void callCreateOrderApi(final Map<String, Object> params, final Boolean showLoader) {
        showLoader(showLoader);
        HashMap<String, Object> orderParams = getOrderParams();
        if (params != null) {
            orderParams.putAll(params);
        }
        callApiByPost("/userapi/create-order", orderParams);
    }

    /**
     * Changes only whether the Pay container reacts to taps; its text is left as it is.
     */
    private void enablePay(final boolean enabled) {
        vPayContainer.setEnabled(enabled);
    }

    /**
     * Builds a new confetti effect on each call over the confettiView layout, in the accent and
     * primary colours, with sizes and speeds from dimension resources.
     */
    private CommonConfetti getCommonConfetti() {
        int confettiSize = getResources().getDimensionPixelSize(R.dimen.default_confetti_size);
        // The source point sits at minus one confetti size on both axes.
        ConfettiSource confettiSource = new ConfettiSource(-confettiSize, -confettiSize);
        int[] colors = new int[]{getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorPrimary)};

        CommonConfetti commonConfetti = CommonConfetti.rainingConfetti((ViewGroup) findViewById(R.id.confettiView), confettiSource, colors);

        Resources resources = getResources();
        int velocitySlow = resources.getDimensionPixelOffset(R.dimen.default_velocity_slow);
        int velocityNormal = resources.getDimensionPixelOffset(R.dimen.default_velocity_normal);
        int velocityFast = resources.getDimensionPixelOffset(R.dimen.default_velocity_fast);

        // Sets the horizontal and vertical speeds and a horizontal acceleration, with a horizontal
        // target speed of zero, from the slow, normal and fast dimension values read above.
        commonConfetti
                .getConfettiManager()
                .setVelocityX(velocityFast, velocityNormal)
                .setAccelerationX(-velocityNormal, velocitySlow)
                .setTargetVelocityX(0f, velocitySlow / 2)
                .setVelocityY(velocityNormal, velocitySlow);

        return commonConfetti;
    }

    /**
     * Returns null when the home care cart is empty, so the caller adds no product request.
     * Otherwise builds a separate request map with the basic params, the payment fields and a
     * prods array, e.g. two products give [{"pid":..,"pQntity":..},{...}].
     */
    private HashMap<String, Object> getHomeCareProductsOrderParams() {
        if(HomeCareProductsCart.getInstance().getProductsAsList().isEmpty()) {
            return null;
        }
        HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
        params.put("order_from", "Android App");
        // payment_mode carries the numeric mode code and payment_source the mode name, matching
        // the keys getOrderParams uses.
        params.put("payment_mode", paymentModeCode);
        params.put("payment_source", String.valueOf(paymentMode));

        try {
            JSONArray array = new JSONArray();
            for(HomeCareApi.Product product : HomeCareProductsCart.getInstance().getProductsAsList()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pid", product.getPid());
                jsonObject.put("pQntity", product.getQuantity());
                array.put(jsonObject);
            }
            params.put("prods", array);
        } catch (JSONException e) {
            Log.exception(e);
        }

        return params;
    }

    /**
     * Writes the screen's current state into the shared order map and returns that same map. Any
     * exception on the way is logged and a new empty map is returned, so the request then goes out
     * without these fields.
     */
    private HashMap<String, Object> getOrderParams() {
        try {
            // Binds to the shared map lazily in case onCreate did not.
            if (params == null) {
                params = Constants.orderRequestParams;
            }

            // The self test is sent as true only while its row is visible and checked; a hidden
            // row always sends false.
            if(vCovidSelfTestContainer.getVisibility() == View.VISIBLE) {
                params.put("covidSelfTest", vCovidSelfTestCheckbox.isChecked());
            } else {
                params.put("covidSelfTest", false);
            }

            params.put("consult", isConsultation);
            params.put("fromHomeCare", true);
            params.put("i_accepted", "1");
            params.put("coupon_added", mCouponCode);
            params.put("utf4", vReferralCode.getText().toString());
            params.put("spReferCode", App.getInstance().getSpReferCode());

            // Consultations always send zero transport; service orders send the TRANSPORT text
            // from preferences.
            if(isConsultation) {
                params.put("transportCharges", 0);
            } else {
                params.put("transportCharges", TRANSPORT);
            }
            params.put("couponDiscount", couponDiscount);
            params.put("disposable", disposable);
            params.put("payment_source", paymentMode);
            params.put("payment_mode", paymentModeCode);
            params.put("paymentMode", paymentModeSource);

            params.put("order_from", "Android App");
            params.put("isWalletRedeem", walletRedeemedFlag);
            params.put("walletRedeemAmount", redeemAmount);

            params.put("additionalComment", vSuggestion.getText().toString());

            params.put("payment_source_txnid", "");

            String initialServiceType = PreferenceHandler.readString(this, "serviceid", "");
            params.put("initialServiceType", initialServiceType);

            // Before the first summary, or when the reply has no convenience block, the
            // NullPointerException is logged and isConvenienceApplicable keeps whatever the shared
            // map held.
            try {
                boolean isConvenienceFeeApplicable = orderSummaryApi.getObject().getConvenience().isApplicable();
                params.put("isConvenienceApplicable", isConvenienceFeeApplicable);
            }catch (NullPointerException e){
                Log.info(e);
            }

            // Defaults when a preference is missing: "0" for the slip code and rating, "" for the
            // service id, and -1 for the slot provider and hour.
            String serviceSlipCode = PreferenceHandler.readString(this, "servicecode", "0");
            String serviceProviderRating = PreferenceHandler.readString(this, "servicerating", "0");
            String serviceId = PreferenceHandler.readString(this, "serviceid", "");

            int slotSID = PreferenceHandler.readInteger(this, "SLOT_SID", -1);
            int slotHour = PreferenceHandler.readInteger(this, "SLOT_HOUR", -1);

            params.put("serviceProviderRating", serviceProviderRating);
            params.put("service_type_code", serviceSlipCode);
            params.put("service_type_id", serviceId);
            params.put("slotStartHour", slotHour);
            params.put("spid", slotSID);

            // The home care builder runs twice here, each call making a new map; the product
            // request is added only when the cart is not empty.
            if(getHomeCareProductsOrderParams() != null) {
                params.put("customerProductPurchaseRequest", getHomeCareProductsOrderParams());
            }

            // The consultation form is built from intent extras. Missing int or double extras
            // become 0, and a missing string extra is null, which JSONObject.put treats as
            // removing that key.
            if (isConsultation) {
                String name = getIntent().getStringExtra("KEY_NAME");
                int age = getIntent().getIntExtra("KEY_AGE", 0);
                int weight = getIntent().getIntExtra("KEY_WEIGHT", 0);
                String height = getIntent().getStringExtra("KEY_HEIGHT");
                double bmi = getIntent().getDoubleExtra("KEY_BMI", 0);
                String gender = getIntent().getStringExtra("KEY_GENDER");
                String concern = getIntent().getStringExtra("KEY_CONCERN");
                String comment = getIntent().getStringExtra("KEY_COMMENT");
                String history = getIntent().getStringExtra("KEY_DISEASE_HISTORY");
                String medication = getIntent().getStringExtra("KEY_MEDICATION");
                String allergy = getIntent().getStringExtra("KEY_ALLERGY");

                JSONObject consultForm = new JSONObject();
                consultForm.put("name", name);
                consultForm.put("age", age);
                consultForm.put("weight", weight);
                consultForm.put("height", height);
                consultForm.put("bmi", bmi);
                consultForm.put("gender", gender);
                consultForm.put("concern", concern);
                consultForm.put("comments", comment);
                consultForm.put("history", history);
                consultForm.put("medication", medication);
                consultForm.put("allergy", allergy);

                params.put("consultForm", consultForm);
            }

            return params;
        } catch (Exception e) {
            Log.exception(e);
            return new HashMap<>();
        }
    }

    /**
     * GET to userapi with the user id as path; the reply, matched under the key "userapi", decides
     * whether the referral strip is shown.
     */
    private void getReferCodeStatus() {
        final String userId = User.getInstance().getId() + "";
        callApiByGet("userapi", "/" + userId);
    }

    /**
     * Services in the cart for this screen's category, keyed by id in insertion order; couponCode
     * and the purchase analytics iterate it.
     */
    private LinkedHashMap<String, Service> getStock() {
        return Cart.getServices(categoryId);
    }

    /**
     * Main refresh: posts the current order fields and leaves the loader on until the summary
     * chain ends. Called from onCreate, on each self-test change, and after a coupon or wallet
     * success.
     */
    private void getSummary() {
        showLoader(true);
        Utility.disableDoubleClick(vPay);
        callApiByPost("/order/summary", getOrderParams());
    }

    /**
     * The reply decides whether the opt-in switch is offered.
     */
    private void getUserDetails() {
        callApiByPost("/userapi/user/", new HashMap<String, Object>());
    }

    /**
     * Handles the coupon reply. On success it records the discount, shows the code and confetti,
     * sets the total to nPrice, drops any wallet redemption, hides the wallet card and asks for a
     * new summary. A failed status hides the loader and shows the message; a null reply only
     * reaches the lock step.
     */
    private void handleCouponCodeResult(final String result) {
        try {
            if (result != null) {
                JSONObject jobj = new JSONObject(result);
                String status_code = jobj.optString("status_code");
                String status = jobj.optString("status");
                String message = jobj.optString("message");
                if (status.equalsIgnoreCase("success")) {

                    // The object field comes back as JSON text and is parsed a second time.
                    String objStr = jobj.optString("object");
                    JSONObject jsonObject = new JSONObject(objStr);
                    String message_coupon = jsonObject.optString("message");

                    // The dialog shows the outer message; the coupon's own message is read but not
                    // shown.
                    showAppDialog(message);

                    String nPrice = jsonObject.optString("nPrice");
                    couponDiscount = jsonObject.optString("discount");
                    vCouponDiscount.setText(" " + couponDiscount);
                    String couponcode = jsonObject.optString("couponcode");

                    setStrip(vCouponCode, couponcode);

                    // A malformed amount aborts here and is handled by the catch below
                    if (!TextUtils.isEmpty(TRANSPORT)) {
                        Integer.parseInt(TRANSPORT);
                    }
                    if (!TextUtils.isEmpty(nPrice)) {
                        Integer.parseInt(nPrice);
                    }
                    // Shows the current total right away; the total from nPrice replaces it a few
                    // lines down.
                    setTotalPrice(totalPrice);

                    showParticleEffect();

                    mCouponCode = couponcode;

                    try {
                        // For example nPrice "450" makes totalPrice 450, and the Pay button shows
                        // 450 plus the home care product total. A non-numeric nPrice is logged and
                        // the old total kept.
                        totalPrice = Integer.valueOf(nPrice);
                        setTotalPrice(totalPrice);
                    } catch (NumberFormatException e) {
                        Log.exception(e);
                    }

                    // Either branch clears walletRedeemedFlag; with a real discount the wallet
                    // image is also unticked and redeemAmount reset, so a coupon and a wallet
                    // redemption never both apply.
                    if (couponDiscount.equals("0") || couponDiscount.equals("")) {
                        vSummaryCouponDiscount.setVisibility(View.GONE);
                        walletRedeemedFlag = false;
                    } else {
                        vSummaryCouponDiscount.setVisibility(View.VISIBLE);
                        vWalletRedeemCheckboxImage.setImageResource(R.drawable.ic_unselected);
                        walletRedeemedFlag = false;
                        redeemAmount = 0;
                    }

                    vWalletRedeemCard.setVisibility(View.GONE);
                    vCouponCode.setVisibility(View.VISIBLE);

                    // Any coupon success counts as the automatic one while the last summary
                    // carried a ccode.
                    if(!TextUtils.isEmpty(mAutoCouponCode)) {
                        couponAutoRedeemed = true;
                    }

                    getSummary();
                } else {
                    showLoader(false);
                    showAppDialog(message);
                }
            }

            // Runs on every reply once the automatic coupon succeeded, failed ones included: the
            // strip loses its click listener, gets its plain coupon icon and is blurred, so the
            // code cannot be changed.
            if(couponAutoRedeemed) {
                vWalletRedeemCard.setVisibility(View.GONE);
                vCouponCode.setOnClickListener(null);
                vCouponCode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_coupon, 0, 0, 0);
                Utility.blur(vCouponCode, true);
            }
        } catch (Exception e) {
            // A parse failure or a malformed amount clears the coupon strip and hides the loader;
            // no new summary is requested.
            Log.exception(e);
            setStrip(vCouponCode, "");
            showLoader(false);
        }
    }

    /**
     * Handles the redeem reply: a success stores the redeem amount, swaps the coupon strip for the
     * wallet card, shows the server's discount, transport and total, then asks for a new summary.
     * A failed status hides the loader and shows the message. A null reply does nothing.
     */
    private void handleRedeemWalletResult(final String result) {

        if (result != null) {
            try {
                JSONObject obj = new JSONObject(result);
                String statusCode = obj.optString("status_code");
                String status = obj.optString("status");
                String message = obj.optString("message");
                if (status.equalsIgnoreCase("success")) {
                    String objectStr = obj.optString("object");
                    JSONObject jsonObject = new JSONObject(objectStr);
                    String amount = jsonObject.optString("amount");
                    String coupan_discount = jsonObject.optString("coupan_discount");
                    String transport_charge = jsonObject.optString("transport_charge");
                    String total_amount = jsonObject.optString("total_amount");
                    boolean is_wallet_redeem = jsonObject.optBoolean("is_wallet_redeem");
                    final String wallet_redeem_amount = jsonObject.optString("wallet_redeem_amount");
                    boolean isInsufficient = jsonObject.optBoolean("is_insufficient");
                    showAppDialog(message);
                    if (is_wallet_redeem) {
                        try {
                            // A missing or non-numeric wallet_redeem_amount leaves redeemAmount at
                            // 0.
                            redeemAmount = Integer.valueOf(wallet_redeem_amount);
                        } catch (NullPointerException | NumberFormatException e) {
                            redeemAmount = 0;
                        }
                        if(wallet_redeem_amount == null) {
                            vWalletRedeemCheckboxImage.setImageResource(R.drawable.ic_unselected);
                            walletRedeemedFlag = false;
                            redeemAmount = 0;
                        } else {
                            vWalletRedeemCheckboxImage.setImageResource(R.drawable.ic_selected);
                            walletRedeemedFlag = true;

                            // When the wallet covers the order, is_insufficient is false, so any
                            // coupon is dropped and the confetti plays; a partial redemption keeps
                            // the coupon fields.
                            if(!isInsufficient) {
                                vCouponCode.setText("");
                                mCouponCode = "";
                                couponDiscount = "0";
                                showParticleEffect();
                            }
                        }
                        vWalletRedeemCard.setVisibility(View.VISIBLE);
                        vCouponCode.setVisibility(View.GONE);
                    } else {
                        vWalletRedeemCheckboxImage.setImageResource(R.drawable.ic_unselected);
                        walletRedeemedFlag = false;
                        redeemAmount = 0;
                    }

                    vCouponDiscount.setText(" " + coupan_discount);
                    vTransportCharges.setText(" " + transport_charge);
                    vRedeemWallet.setText(" " + redeemAmount);

                    // total_amount replaces totalPrice; e.g. "300" shows 300 and a Pay button of
                    // 300 plus home care products. A bad number is logged and the old total kept.
                    try {
                        totalPrice = Integer.valueOf(total_amount);
                        setTotalPrice(totalPrice);
                    } catch (NumberFormatException e) {
                        Log.exception(e);
                    }

                    if (redeemAmount <= 0) {
                        vSummaryRedeemWallet.setVisibility(View.GONE);
                    } else {
                        vSummaryRedeemWallet.setVisibility(View.VISIBLE);
                    }

                    getSummary();
                } else {
                    showLoader(false);
                    showAppDialog(message);
                }
            } catch (Exception e) {
                Log.exception(e);
                showLoader(false);
            }
        }
    }

    /**
     * Service orders show the self-test row with the box ticked; consultations hide it with the
     * box unticked. The listener is added after setChecked, so this first state does not trigger a
     * summary, but any later change, including one made in code, does.
     */
    private void initCovidSelfTest() {
        vCovidSelfTestContainer = findViewById(R.id.vCovidSelfTestContainer);
        if(isConsultation) {
            vCovidSelfTestContainer.setVisibility(View.GONE);
        } else {
            vCovidSelfTestContainer.setVisibility(View.VISIBLE);
        }
        vCovidSelfTestCheckbox = findViewById(R.id.vCovidSelfTestCheckbox);
        vCovidSelfTestCheckbox.setChecked(!isConsultation);
        vCovidSelfTestCheckbox.setOnCheckedChangeListener((v, c) -> getSummary());
        vCovidSelfTestAmount = findViewById(R.id.vCovidSelfTestAmount);
    }

    /**
     * Maps the latest summary onto the charge rows. It returns early until a summary exists, and
     * each block has its own try so one missing field hides only its row.
     */
    private void manageSummaryVisibilities() {
        if(orderSummaryApi == null || orderSummaryApi.getObject() == null) {
            return;
        }

        String RUPEE_SYMBOL = getResources().getString(R.string.rs_symbol);

        try {
            // The row shows only when the summary offers the self test and the order is not a
            // consultation.
            if (orderSummaryApi.getObject().isCovidSelfTestApplicable() && (!isConsultation)) {
                vCovidSelfTestContainer.setVisibility(View.VISIBLE);
                vCovidSelfTestAmount.setText(RUPEE_SYMBOL + orderSummaryApi.getObject().getCovidSelfTestAmount());

                // The server's default tick is applied once; after that the user's choice stands.
                if (!mCovidTestConfirmed) {
                    vCovidSelfTestCheckbox.setChecked(orderSummaryApi.getObject().isCovidSelfTest());
                    mCovidTestConfirmed = true;
                }
            } else {
                vCovidSelfTestContainer.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            // When the summary lacks the self-test fields, the row is hidden and, if no default
            // was applied yet, the box is unticked.
            if(!mCovidTestConfirmed) {
                vCovidSelfTestCheckbox.setChecked(false);
            }
            vCovidSelfTestContainer.setVisibility(View.GONE);
            mCovidTestConfirmed = true;
        }

        try{
            // getTaxTotal is parsed as a double; a tax of 0 hides the info link, and a parse error
            // is logged and leaves it as it was.
            if(Double.valueOf(orderSummaryApi.getObject().getTaxTotal()) <= 0){
                vTotalInfo.setVisibility(View.GONE);
            } else {
                vTotalInfo.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            Log.exception(e);
        }

        try {
            vConvenienceFee.setText("0");
            int convenienceFee = 0;
            try {
                // The fee is cut to an int, and a missing convenience block leaves 0, which hides
                // the row.
                convenienceFee = (int) orderSummaryApi.getObject().getConvenience().getFee();
            }catch (NullPointerException e){
            }

            if (convenienceFee > 0) {
                findViewById(R.id.summary_convenience_fee).setVisibility(View.VISIBLE);
                vConvenienceFee.setText(RUPEE_SYMBOL + convenienceFee);
                if (orderSummaryApi.getObject().getConvenience().isApplicable()) {
                    vConvenienceFee.setPaintFlags(vConvenienceFee.getPaintFlags() | Paint.LINEAR_TEXT_FLAG);
                    String html = String.format(getString(R.string.convenience_fee_amp_taxes), "");
                    vLabelConvenienceFee.setText(Html.fromHtml(html));

                } else{
                    // When the fee does not apply, it is shown struck through and the label gains
                    // "(Limited Offer)".
                    vConvenienceFee.setPaintFlags(vConvenienceFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    String html = String.format(getString(R.string.convenience_fee_amp_taxes), "(Limited Offer)");
                    vLabelConvenienceFee.setText(Html.fromHtml(html));
                }
            } else {
                findViewById(R.id.summary_convenience_fee).setVisibility(View.GONE);
            }
        }catch (Exception e) {
            Log.exception(e);
            findViewById(R.id.summary_convenience_fee).setVisibility(View.GONE);
        }

        try{
            // The cashback banner needs extra details, a first-time customer, a cashback block
            // that applies and a positive fee; if any is false it is hidden, and an exception
            // leaves it as it was.
            if(orderSummaryApi.getObject().getExtraDetails() != null && orderSummaryApi.getObject().getExtraDetails().isFirstTimeCustomer() && orderSummaryApi.getObject().getExtraDetails().getConvenienceFeeCashback() != null && orderSummaryApi.getObject().getExtraDetails().getConvenienceFeeCashback().isConvenienceApplicable() && orderSummaryApi.getObject().getExtraDetails().getConvenienceFeeCashback().getConvenienceFee() > 0){
                String html = String.format(getString(R.string.cashbackOnPayment), orderSummaryApi.getObject().getExtraDetails().getConvenienceFeeCashback().getConvenienceFee());
                vCashback.setText(Html.fromHtml(html));
                vCashbackContainer.setVisibility(View.VISIBLE);
            } else{
                vCashbackContainer.setVisibility(View.GONE);
            }
        } catch (Exception e){
        }

        try {
            int serviceCharge = orderSummaryApi.getObject().getServicecharge();
            // Consultations hide the service-charge and convenience rows and show the consultation
            // price, with the service charge shown in the struck-through view.
            if (isConsultation) {
                vSummaryServiceCharge.setVisibility(View.GONE);
                vConsultationPriceContainer.setVisibility(View.VISIBLE);

                findViewById(R.id.summary_convenience_fee).setVisibility(View.GONE);

                vConsultationPriceContainer.setVisibility(View.VISIBLE);
                vConsultationPrice.setText(RUPEE_SYMBOL + orderSummaryApi.getObject().getTotal());
                vConsultationDiscount.setText(RUPEE_SYMBOL + serviceCharge);
                vConsultationDiscountInRectangle.setText("Save" + "   " + RUPEE_SYMBOL + couponDiscount);

                // A paid consultation offers only UPI, Paytm and card, and selects Paytm; a free
                // one offers only cash-on-delivery and selects it. The selection is reset like
                // this on every summary.
                if(orderSummaryApi.getObject().getTotal() > 0){
                    vConsultationOfferLabel.setText("Online consultation with our top doctors");
                    vCodContainer.setVisibility(View.GONE);
                    vPaytmLaterContainer.setVisibility(View.GONE);
                    vUpiPayContainer.setVisibility(View.VISIBLE);
                    vPaytmContainer.setVisibility(View.VISIBLE);
                    vCreditDebitCardContainer.setVisibility(View.VISIBLE);
                    vModePaytm.performClick();
                } else{
                    vConsultationOfferLabel.setText("Free online consultation with our top doctors");
                    vCodContainer.setVisibility(View.VISIBLE);
                    vModeCod.performClick();
                    vPaytmLaterContainer.setVisibility(View.GONE);
                    vUpiPayContainer.setVisibility(View.GONE);
                    vPaytmContainer.setVisibility(View.GONE);
                    vCreditDebitCardContainer.setVisibility(View.GONE);
                }

            } else {
                vConsultationPriceContainer.setVisibility(View.GONE);
                vSummaryServiceCharge.setVisibility(View.VISIBLE);
                try {

                    // A service charge of 0 hides the row.
                    if (serviceCharge > 0) {
                        vSummaryServiceCharge.setVisibility(View.VISIBLE);
                        vServiceCharge.setText(RUPEE_SYMBOL + serviceCharge);
                    } else {
                        vSummaryServiceCharge.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    vSummaryServiceCharge.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.exception(e);
        }

        try {
            if (orderSummaryApi.getObject().getProductcost() > 0) {
                vSummaryProductCost.setVisibility(View.VISIBLE);
                vProductCost.setText(RUPEE_SYMBOL + orderSummaryApi.getObject().getProductcost());
            } else {
                vSummaryProductCost.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            vSummaryProductCost.setVisibility(View.GONE);
        }

        try {
            // Prime-time charges win over premium charges; e.g. prime time 0 and premium 150 shows
            // "Premium Service Provider Charges" with 150.
            if (orderSummaryApi.getObject().getPrimetimecharge() > 0) {
                vSummaryPrimetimeCharges.setVisibility(View.VISIBLE);
                vLabelPrimeTime.setText("Prime Time Charges");
                vPrimeTimeCharges.setText(RUPEE_SYMBOL + orderSummaryApi.getObject().getPrimetimecharge());
            } else if(orderSummaryApi.getObject().getPremiumcharges() > 0) {
                vSummaryPrimetimeCharges.setVisibility(View.VISIBLE);
                vLabelPrimeTime.setText("Premium Service Provider Charges");
                vPrimeTimeCharges.setText(RUPEE_SYMBOL + orderSummaryApi.getObject().getPremiumcharges());
            } else {
                vSummaryPrimetimeCharges.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            vSummaryPrimetimeCharges.setVisibility(View.GONE);
        }

        try {
            if (orderSummaryApi.getObject().getTranspotationcharge() > 0) {
                vSummaryTransportationCharges.setVisibility(View.VISIBLE);
                vTransportCharges.setText(RUPEE_SYMBOL + orderSummaryApi.getObject().getTranspotationcharge());
            } else {
                vSummaryTransportationCharges.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            vSummaryTransportationCharges.setVisibility(View.GONE);
        }

        if (redeemAmount <= 0) {
            vSummaryRedeemWallet.setVisibility(View.GONE);
        } else {
            vSummaryRedeemWallet.setVisibility(View.VISIBLE);
        }

        // The coupon row is always hidden for consultations; otherwise "0" or "" hides it.
        if (isConsultation) {
            vSummaryCouponDiscount.setVisibility(View.GONE);
        } else {
            if(couponDiscount.equals("0") || couponDiscount.equals("")) {
                vSummaryCouponDiscount.setVisibility(View.GONE);
            } else {
                vSummaryCouponDiscount.setVisibility(View.VISIBLE);
            }
        }

        try {
            if (orderSummaryApi.getObject().getDisposable() > 0) {
                vSummaryDisposablecharge.setVisibility(View.VISIBLE);
                vDisposableCharges.setText(RUPEE_SYMBOL + orderSummaryApi.getObject().getDisposable());
            } else {
                vSummaryDisposablecharge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            vSummaryDisposablecharge.setVisibility(View.GONE);
        }

        try {
            // The summary total replaces totalPrice. Because this method runs after every
            // non-empty reply, a total set by a coupon or wallet reply holds only until the
            // refreshed summary arrives.
            totalPrice = orderSummaryApi.getObject().getTotal();
            setTotalPrice(totalPrice);
        } catch (Exception e) {
        }
    }

    /**
     * Expects tempCreateOrderApiParams and tempCanShowLoaderOnCreateOrderApi to be set first. With
     * the opt-in offered and switched on, it sends the opt-in request and the order is placed from
     * that reply; otherwise the order is placed at once.
     */
    private void processWhatAppOptInAndCreateOrder() {
        if(vWhatsAppOptInContainer.getVisibility() == View.VISIBLE) {
            if(vWhatsAppOptIn.isChecked()) {
                submitWhatsAppOptIn();
                return;
            }
        }
        callCreateOrderApi(tempCreateOrderApiParams, tempCanShowLoaderOnCreateOrderApi);
    }

    /**
     * Ticks only the given image and records the mode; an image not listed below leaves the three
     * payment fields as they were.
     */
    private void setPaymentMode(final AppCompatImageView imageView) {
        vPaymentModeDescription.setVisibility(View.GONE);
        vCodCheckbox.setImageResource(R.drawable.ic_unselected);
        vPaytmCheckbox.setImageResource(R.drawable.ic_unselected);
        vCreditDebitCheckbox.setImageResource(R.drawable.ic_unselected);
        vPaytmLaterCheckbox.setImageResource(R.drawable.ic_unselected);
        vUpiPayCheckbox.setImageResource(R.drawable.ic_unselected);
        imageView.setImageResource(R.drawable.ic_selected);

        // Codes by mode: card "0"/"1"/paytm, cash "1"/"0"/cod, Paytm "2"/"1"/paytm, pay later
        // "3"/"0"/paylater, UPI "4"/"1"/upi, as code, source and name.
        if (imageView == vCreditDebitCheckbox) {
            paymentModeCode = "0";
            paymentModeSource = "1";
            paymentMode = "paytm";
        } else if (imageView == vCodCheckbox) {
            paymentModeCode = "1";
            paymentModeSource = "0";
            paymentMode = "cod";
        } else if (imageView == vPaytmCheckbox) {
            paymentModeCode = "2";
            paymentModeSource = "1";
            paymentMode = "paytm";
        } else if (imageView == vPaytmLaterCheckbox) {
            vPaymentModeDescription.setVisibility(View.VISIBLE);
            paymentModeCode = "3";
            paymentModeSource = "0";
            paymentMode = "paylater";
        } else if (imageView == vUpiPayCheckbox) {
            paymentModeCode = "4";
            paymentModeSource = "1";
            paymentMode = "upi";
        }
    }

    /**
     * Sets the text and gives the coupon, referral and suggestion strips their own left icon with
     * a down arrow on the right; any other view gets no left icon.
     */
    private void setStrip(final AppCompatTextView textView, final String value) {
        textView.setText(value);

        int resId = 0;
        if(textView == vCouponCode) {
            resId = R.drawable.bg_coupon;
        } else if(textView == vReferralCode) {
            resId = R.drawable.bg_users;
        } else if(textView == vSuggestion) {
            resId = R.drawable.bg_comment;
        }
        if(TextUtils.isEmpty(value)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, R.drawable.arrow_down, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, R.drawable.arrow_down, 0);
        }
    }

    /**
     * The total row shows the given price alone, while the Pay button adds the home care products;
     * e.g. price 500 and products 200 give a total of 500 and a button of PAY 700, each after the
     * rupee symbol.
     */
    private void setTotalPrice(final int price) {
        String RUPEE_SYMBOL = getResources().getString(R.string.rs_symbol);
        vTotal.setText(RUPEE_SYMBOL + price);

        final int totalPricesHomeCareProducts = HomeCareProductsCart.getInstance().getTotalPrice();
        vPay.setText("PAY" + "  " + RUPEE_SYMBOL + (price + totalPricesHomeCareProducts));
    }

    /**
     * Streams a new confetti effect for 3000 ms.
     */
    private void showParticleEffect(){
        final long duration = 3000;
        getCommonConfetti().stream(duration);
    }

    /**
     * The reply, matched under "userapi/whatsapp-opt-in", goes on to create the order whatever its
     * outcome.
     */
    private void submitWhatsAppOptIn () {
        HashMap<String, Object> params = ApiHelper.getBasicParams();
        params.put("userId", User.getInstance().getId() + "");
        callApiByPost("userapi/whatsapp-opt-in", params);
    }

    /**
     * Sends a first-time-user event with the category names and ids when the summary marks the
     * customer as first-time; a missing summary or extra-details block is ignored.
     */
    private void trackIfFirstTimeUser() {
        try {
            if(orderSummaryApi.getObject().getExtraDetails().isFirstTimeCustomer()) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("Main Category", App.getInstance().getSelectedMainCategoryName());
                params.put("Service Category", App.getInstance().getSelectedCategoryName());
                params.put("Action", "First Time User");
                params.put("cid", categoryId);
                params.put("mcid", mainCategoryId);
                Analytics.getInstance().trackEvent("PAYMENT_SCREEN", params);
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Builds one request entry per cart service and posts the coupon for checking. Services with
     * product choices and selections give one entry per unit of quantity, each for one person with
     * that unit's product ids; all other services give one entry with persons set to the quantity
     * and no product ids.
     */
    public void couponCode(String promocode) {
        try {
            showLoader(true);

            JSONArray orderServiceRequests = new JSONArray();
            if (getStock() != null) {
                for (Map.Entry<String, Service> entry : getStock().entrySet()) {
                    Service service = entry.getValue();
                    List<ServiceProduct> serviceProductList = service.getServiceProducts();
                    if (serviceProductList != null && serviceProductList.size() > 0) {
                        List<List<ServiceProduct>> selectedProducts = service.getSelectedProducts();
                        if (selectedProducts != null && !selectedProducts.isEmpty()) {
                            // For example quantity 2 with selections for only the first unit: the
                            // second index is out of range, so its entry gets product_quantity "0"
                            // and an empty id list.
                            for (int i = 0; i < service.getQuantity(); i++) {
                                JSONObject orderServiceRequestObj = new JSONObject();
                                orderServiceRequestObj.put("persons", "1");
                                orderServiceRequestObj.put("service_id", service.getId());
                                try {
                                    List<ServiceProduct> slotSelectedProducts = selectedProducts.get(i);
                                    orderServiceRequestObj.put("product_quantity", "1"); // Quantity of selected Product
                                    JSONArray orderServiceProductRequests = new JSONArray();
                                    for (ServiceProduct product : slotSelectedProducts) {
                                        orderServiceProductRequests.put(product.getProductid());
                                    }
                                    orderServiceRequestObj.put("productids", orderServiceProductRequests);
                                } catch (IndexOutOfBoundsException exception) {
                                    orderServiceRequestObj.put("product_quantity", "0");
                                    orderServiceRequestObj.put("productids", new JSONArray());
                                }
                                orderServiceRequests.put(orderServiceRequestObj);
                            }
                        } else {
                            JSONObject orderServiceRequestObj = new JSONObject();
                            JSONArray orderServiceProductRequests = new JSONArray();
                            orderServiceRequestObj.put("persons", String.valueOf(service.getQuantity()));
                            orderServiceRequestObj.put("product_quantity", String.valueOf(service.getSelectedProducts().size()));
                            orderServiceRequestObj.put("service_id", service.getId());
                            orderServiceRequestObj.put("productids", orderServiceProductRequests);
                            orderServiceRequests.put(orderServiceRequestObj);
                        }
                    } else {
                        JSONObject orderServiceRequestObj = new JSONObject();
                        JSONArray orderServiceProductRequests = new JSONArray();
                        orderServiceRequestObj.put("persons", String.valueOf(service.getQuantity()));
                        orderServiceRequestObj.put("product_quantity", String.valueOf(service.getSelectedProducts().size()));
                        orderServiceRequestObj.put("service_id", service.getId());
                        orderServiceRequestObj.put("productids", orderServiceProductRequests);
                        orderServiceRequests.put(orderServiceRequestObj);
                    }
                }
            }

            HashMap<String, Object> params = ApiHelper.getBasicParams(this);
            params.put("orderServiceRequests", orderServiceRequests);

            try {
                // Booking date and slot are read from the shared order map; if that fails they are
                // simply left out.
                params.put("bdate", Constants.orderRequestParams.get("booking_date"));
                params.put("slot", Constants.orderRequestParams.get("booking_time"));
            } catch (Exception e) {
            }
            params.put("couponCode", promocode);
            params.put("couponAmount", couponDiscount);
            params.put("cat_id", categoryId);
            // The amount is the total after wallet redemption; e.g. totalPrice 800 and
            // redeemAmount 100 send 700, while total_amount carries the stored standard price.
            params.put("amount", (totalPrice - redeemAmount));
            params.put("total_amount", STANDARD_PRICE);
            params.put("user_id", PreferenceHandler.readString(this, "sellerId", ""));
            callApiByPost("/userapi/couponCode", params);
        } catch (Exception e) {
            // Any failure while building the request is logged and hides the loader, and no
            // request is sent.
            Log.exception(e);
            showLoader(false);
        }
    }

    /**
     * Turns Pay off and sends the purchase-start event with the orderID held at that moment. Card
     * and Paytm modes both carry the name paytm and go through PayTmPayment; UPI goes through
     * UpiPayment; every other mode places the order directly.
     */
    public void createOrder() {
        enablePay(false);
        Analytics.getInstance().trackPurchaseInitiate(orderID, Cart.getServicesAsList(categoryId), orderSummaryApi);
        try {
            if (paymentMode.equalsIgnoreCase("paytm")) {
                // The current time in milliseconds becomes the orderID while Paytm runs; the
                // success callback replaces it with the id returned.
                orderID = String.valueOf(Calendar.getInstance().getTimeInMillis());
                // The charge is totalPrice plus the home care product total, the same sum the Pay
                // button shows.
                new PayTmPayment(this).of(totalPrice + HomeCareProductsCart.getInstance().getTotalPrice()).begin(new PayTmPayment.Callback() {
                    @Override
                    public void onPayTmError(final String message) {
                        showLoader(false);
                        enablePay(true);
                        // The dialog is shown after a 100 ms delay on vPay's message queue, and
                        // Pay is turned on again both at once and after the delay.
                        vPay.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showAppDialog(message);
                                enablePay(true);
                            }
                        }, 100);
                    }

                    @Override
                    public void onPayTmSuccess(final String orderId, final String transactionId, final String transactionDate, final int bankResponseCode) {
                        // After a 100 ms delay the loader is shown and the Paytm ids are passed to
                        // submitOnlineOrder, which places the order.
                        vPay.postDelayed(() -> {
                            showLoader(true);
                            orderID = orderId;
                            submitOnlineOrder(orderId, transactionId, transactionDate);
                        }, 100);
                    }
                });
            } else if (paymentMode.equalsIgnoreCase("upi")) {
                if (upiPayment == null) {
                    upiPayment = new UpiPayment();
                }
                // A success places the order; a failure, which UpiPayment has shown, enables Pay
                // again. The result comes back through onActivityResult, which must keep passing
                // results to upiPayment.
                upiPayment.pay(PaymentActivity.this, Integer.valueOf(totalPrice) + HomeCareProductsCart.getInstance().getTotalPrice(), new UpiPayment.Callback() {
                    @Override
                    public void onSuccess(String transactionId, String transactionRefId, String transactionData, String responseCode) {
                        vPay.postDelayed(() -> {
                            showLoader(true);
                            orderID = transactionRefId;
                            // The UPI callback gives no transaction date, so the device's current
                            // time in yyyy-MM-dd HH:mm:ss is sent in its place.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            String currentDateTimeString = sdf.format(new Date());
                            submitOnlineOrder(transactionRefId, transactionId, currentDateTimeString);
                        }, 100);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        enablePay(true);
                    }
                });
            } else {
                // Cash and pay-later orders send the shared order map through the same opt-in step
                // that online payments use.
                tempCanShowLoaderOnCreateOrderApi = true;
                tempCreateOrderApiParams = params;
                trackIfFirstTimeUser();
                processWhatAppOptInAndCreateOrder();
            }
        } catch (Exception e) {
            // Any exception while starting a payment is logged and Pay is turned on again.
            Log.exception(e);
            enablePay(true);
        }
    }

    /**
     * Posts the stored user id; the reply fills the wallet balance and expiry and, as the last
     * step of the summary chain, hides the loader.
     */
    public void getBalance() {
        HashMap<String, Object> params = ApiHelper.getBasicParams(this);
        params.put("userId", PreferenceHandler.readString(context, "sellerId", ""));
        callApiByPost("/userapi/user/wallet", params);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that arrive before any UPI payment was started are passed only to the base
        // class.
        if (upiPayment != null) {
            upiPayment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onApiResult(final String api, final String json, final String url, final Object requestTagObject) {
        super.onApiResult(api, json, url, requestTagObject);
        // An empty or null reply hides the loader, shows a toast and returns before the summary
        // rows are refreshed.
        if (TextUtils.isEmpty(json)) {
            showLoader(false);
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }

        if(api.equalsIgnoreCase("/userapi/user/")) {
            try {
                UserModel userModel = new Gson().fromJson(json, UserModel.class);
                if (userModel != null && userModel.getObject() != null) {
                    // A null or false opt-in flag shows the switch; a true flag hides it. Parse
                    // errors are ignored.
                    Boolean optedForWhatsAppOptIn = (Boolean) userModel.getObject().getWhatsAppOptIn();
                    if (optedForWhatsAppOptIn != null && optedForWhatsAppOptIn) {
                        vWhatsAppOptInContainer.setVisibility(View.GONE);
                    } else {
                        vWhatsAppOptInContainer.setVisibility(View.VISIBLE);
                    }
                }
            }catch (Exception e) {}
        }

        if(api.equalsIgnoreCase("userapi/whatsapp-opt-in")) {
            try {
                JSONObject object = new JSONObject(json);
                String status = object.optString("status");
                String message = object.optString("message");

                if(status.equalsIgnoreCase("success")) {
                    vWhatsAppOptInContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
            // The order is placed with the held params whether the opt-in succeeded, failed or
            // could not be parsed.
            callCreateOrderApi(tempCreateOrderApiParams, tempCanShowLoaderOnCreateOrderApi);
        } else if(api.equals("order/convenience-fee-break-up")){

            try {
                ConvenienceInfoApiModel convenienceInfoApiModel = new Gson().fromJson(json, ConvenienceInfoApiModel.class);
                if (convenienceInfoApiModel.getStatus().equals("success")) {
                    // The dialog lists the base amount and the tax; a tax of 18.0 becomes the
                    // label "Tax(18.0%)", since the double is added to the text as is.
                    double total = convenienceInfoApiModel.getObject().getFinalAmount();
                    double amount = convenienceInfoApiModel.getObject().getAmount();
                    double taxAmount = convenienceInfoApiModel.getObject().getTaxAmount();
                    double taxPer = convenienceInfoApiModel.getObject().getTax();

                    ArrayList<ConvenienceInfoApiModel.Info> infoList = new ArrayList<>();
                    ConvenienceInfoApiModel.Info info = new ConvenienceInfoApiModel.Info();
                    info.setText("Amount");
                    info.setPrice(amount);
                    infoList.add(info);
                    ConvenienceInfoApiModel.Info info1 = new ConvenienceInfoApiModel.Info();
                    info1.setText("Tax" + "(" + taxPer + "%" + ")");
                    info1.setPrice(taxAmount);
                    infoList.add(info1);

                    ConvenienceInfoDialog convenienceInfoDialog = new ConvenienceInfoDialog(this, total, infoList);

                    convenienceInfoDialog.show();
                } else {
                    Utility.getAppDialog(this, convenienceInfoApiModel.getMessage()).show();
                }
            } catch (Exception e) {
                Log.exception(e);
                Utility.getAppDialog(this, "Something went wrong !").show();
            }
        }else if (api.equalsIgnoreCase("userapi/check-and-update-refercode")) {
            // A referral success stores newBalance as the wallet balance and, when positive, shows
            // the redeem image as ticked, though walletRedeemedFlag is left unchanged. A failure
            // clears the referral strip; the message is shown in both cases.
            try {
                showLoader(false);
                if (json != null) {
                    JSONObject obj = new JSONObject(json);
                    String status = obj.optString("status");
                    String message = obj.optString("message");
                    if (status.equalsIgnoreCase("success")) {
                        JSONObject object = obj.getJSONObject("object");
                        int balance = object.optInt("newBalance");
                        mWalletBalance = balance;
                        vWalletbalance.setText(String.valueOf(balance));
                        if (balance > 0) {
                           vWalletRedeemCheckboxImage.setImageResource(R.drawable.ic_selected);
                        }
                    } else {
                        setStrip(vReferralCode, "");
                    }
                    Utility.getAppDialog(this, message).show();
                }
            } catch (final Exception e) {
                Log.exception(e);
                setStrip(vReferralCode, "");
            }
        } else if (api.equalsIgnoreCase("userapi")) {
            if (json != null) {
                try {
                    JSONObject obj = new JSONObject(json);
                    String status = obj.optString("status");
                    String message = obj.optString("message");

                    if (status.equalsIgnoreCase("success")) {
                        JSONObject object = obj.getJSONObject("object");
                        // When the user already has a refer code the strip stays hidden; otherwise
                        // it is filled with the App's stored referrer and shown.
                        boolean isExist = object.optBoolean("isReferCodeExist");
                        if (isExist) {
                            vReferralCode.setVisibility(View.GONE);
                        } else {
                            vReferralCode.setText(App.getInstance().getReferrer());
                            vReferralCode.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (final Exception e) {
                    Log.exception(e);
                }
            }

        } else if (api.equalsIgnoreCase("/order/summary")) {
            // A failed summary shows its message and hides the content, summary and Pay areas,
            // leaving the user no way to pay from this state.
            orderSummaryApi = new Gson().fromJson(json, OrderSummaryApi.class);
            if (!orderSummaryApi.getStatus().equals("success")) {
                showLoader(false);
                Utility.getAppDialog(this, orderSummaryApi.getMessage()).show();

                vContainerSummary.setVisibility(View.INVISIBLE);
                vContainerContent.setVisibility(View.INVISIBLE);
                vPayMainContainer.setVisibility(View.GONE);
                return;
            }

            vContainerSummary.setVisibility(View.VISIBLE);
            vContainerContent.setVisibility(View.VISIBLE);
            vPayMainContainer.setVisibility(View.VISIBLE);

            homeCareProductsManager.manageVisibility();

            try {
                // The first summary with a ccode applies it through couponCode, whose success asks
                // for another summary. Once it has been applied the chain ends here with the
                // loader hidden; otherwise the wallet request is the last step. A missing summary
                // object goes straight to the wallet request.
                mAutoCouponCode = orderSummaryApi.getObject().getCcode();
                if(!couponAutoRedeemed && !TextUtils.isEmpty(mAutoCouponCode)) {
                    manageSummaryVisibilities();
                    couponCode(mAutoCouponCode);
                } else {
                    if(couponAutoRedeemed) {
                        showLoader(false);
                    } else {
                        getBalance();
                    }
                }
            } catch (NullPointerException e) {
                getBalance();
            }

        }
        else if (api.equalsIgnoreCase("/userapi/create-order")) {

            // The held order fields are cleared as soon as any create-order reply arrives, before
            // it is parsed.
            tempCreateOrderApiParams = null;
            tempCanShowLoaderOnCreateOrderApi = false;

            try {
                showLoader(false);
                if (json != null) {

                    JSONObject jobj = new JSONObject(json);
                    String status_code = jobj.optString("status_code");
                    String status = jobj.optString("status");
                    String message = jobj.optString("message");

                    if (status.equalsIgnoreCase("success")) {
                        try {
                            // After a successful order the pending referrer, provider refer code
                            // and coupon stored in App are cleared so they are not applied to a
                            // later order.
                            App.getInstance().setReferrer("");
                            App.getInstance().setSpReferCode("");
                            App.getInstance().setCoupon(null);

                            JSONObject jsonObject = jobj.optJSONObject("object");
                            orderID = jsonObject.optString("oid");
                            String doid = jsonObject.optString("doid");
                            if (orderID == null) {
                                orderID = "";
                            }
                            String spname = jsonObject.optString("spname");
                            String joinurl = jsonObject.optString("joinurl");
                            String date = jsonObject.optString("date");

                            Analytics.getInstance().trackPurchase(orderID, getStock(), orderSummaryApi, mCouponCode, vCouponDiscount.getText().toString(), vReferralCode.getText().toString(), redeemAmount);

                            Intent intent = new Intent(PaymentActivity.this, ThankYouActivity.class);

                            // All extras from this screen's intent, including the consultation
                            // ones, are copied before the order-specific extras are added on top.
                            intent.putExtras(getIntent());

                            intent.putExtra("DOCTOR_NAME", spname);
                            intent.putExtra("MEET_LINK", joinurl);
                            intent.putExtra("CATEGORY_ID", categoryId);
                            intent.putExtra("MAIN_CATEGORY_ID", mainCategoryId);
                            intent.putExtra("ORDER_ID", doid);

                            // The booking time from the reply is used when present; otherwise the
                            // value this screen was opened with is passed on.
                            if(TextUtils.isEmpty(date)) {
                                intent.putExtra("BOOKING_DATE_AND_TIME", getIntent().getStringExtra("BOOKING_DATE_AND_TIME"));
                            } else {
                                intent.putExtra("BOOKING_DATE_AND_TIME", date);
                            }

                            intent.putExtra("TOTAL_SERVICES_TIME", Cart.getInstance().getTotalServiceTime(categoryId));
                            startActivity(intent);
                            // Voice instructions are uploaded with the server's order id on a new
                            // background thread, started before this screen finishes.
                            new Thread(() -> {
                                mVoiceInstructionPlayer.uploadVoiceInstructions(getContext(), orderID);
                            }).start();
                            finish();
                        } catch (Exception e) {
                            Log.exception(e);
                            enablePay(true);
                        }
                    } else {
                        showAppDialog(message);
                        enablePay(true);
                    }
                }
            } catch (Exception e) {
                Log.exception(e);
                enablePay(true);
            }
        } else if (api.equalsIgnoreCase("/userapi/couponCode")) {
            handleCouponCodeResult(json);
        } else if (api.equalsIgnoreCase("/userapi/redeem-wallet")) {
            handleRedeemWalletResult(json);
        } else if (api.equalsIgnoreCase("/userapi/user/wallet")) {
            try {
                if (json != null) {
                    JSONObject jobj = new JSONObject(json);
                    String status_code = jobj.optString("status_code");
                    String status = jobj.optString("status");
                    String message = jobj.optString("message");

                    if (status.equalsIgnoreCase("success")) {
                        try {
                            String obj = jobj.optString("object");
                            // The balance comes as the object text and the expiry from object2;
                            // without object2 the inner catch logs the error and nothing on screen
                            // changes.
                            String expireAt = jobj.optJSONObject("object2").optString("expireAt");
                            try {
                                mWalletBalance = Integer.valueOf(obj);
                                // The shown balance leaves out the amount already redeemed; e.g. a
                                // balance of 500 with 120 redeemed shows 380.
                                vWalletbalance.setText(getString(R.string.rs_symbol) + (mWalletBalance - redeemAmount));
                                if(!TextUtils.isEmpty(expireAt) && mWalletBalance > 0) {
                                    vWalletExpiry.setText(expireAt);
                                    vWalletExpiry.setVisibility(View.VISIBLE);
                                    vWalletExpiryLabel.setVisibility(View.VISIBLE);
                                } else {
                                    vWalletExpiry.setVisibility(View.GONE);
                                    vWalletExpiryLabel.setVisibility(View.GONE);
                                }
                                // A redeemed wallet shows only the wallet card and clears the
                                // coupon strip; an applied coupon shows only the coupon strip;
                                // with neither, both are offered.
                                if(walletRedeemedFlag) {
                                    vWalletRedeemCard.setVisibility(View.VISIBLE);
                                    vCouponCode.setVisibility(View.GONE);
                                    setStrip(vCouponCode, "");
                                } else {
                                    if(!TextUtils.isEmpty(mCouponCode)) {
                                        vWalletRedeemCard.setVisibility(View.GONE);
                                        vCouponCode.setVisibility(View.VISIBLE);
                                    } else {
                                        vWalletRedeemCard.setVisibility(View.VISIBLE);
                                        vCouponCode.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                Log.exception(e);
                            }
                        } catch (Exception e) {
                            Log.exception(e);
                        }
                    } else {
                        showAppDialog(message);
                    }
                }

                if(couponAutoRedeemed) {
                    Utility.blur(vCouponCode, true);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
            // Runs after every wallet reply, parse failures included, so the loader is always
            // hidden here.
            showLoader(false);
        } else if (api.equalsIgnoreCase("/userapi/values")) {
            if (json != null) {
                try {
                    JSONObject jobj = new JSONObject(json);
                    String status_code = jobj.optString("status_code");
                    String status = jobj.optString("status");
                    String message = jobj.optString("message");

                    if (status.equalsIgnoreCase("success")) {
                        try {
                            String objectStr = jobj.optString("object");

                            JSONObject object = new JSONObject(objectStr);
                            // A non-empty disposable value is added to the total; e.g. totalPrice
                            // 600 and "50" give 650. A non-numeric value is logged and the total
                            // kept.
                            disposable = object.optString("disposable");

                            if (disposable != null && disposable.length() > 0) {
                                int disposableAmount = Integer.parseInt(disposable);
                                totalPrice = totalPrice + disposableAmount;

                                setTotalPrice(totalPrice);

                                vDisposableCharges.setText(" " + disposableAmount);
                            }

                        } catch (Exception e) {
                            Log.exception(e);
                        }
                    } else {
                        showAppDialog(message);
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            }

        }

        // Runs after every non-empty reply, so the charge rows and totalPrice are set again from
        // the last summary each time.
        manageSummaryVisibilities();
    }

    @Override
    public void onClick(View view) {
        // Every tap first goes through Utility.disableDoubleClick, then the view decides the
        // action.
        Utility.disableDoubleClick(view);

        vWalletRedeemCheckboxContainer.setVisibility(View.GONE);
        vWalletBalanceArrow.setVisibility(View.VISIBLE);
        if (view == vWalletBalanceContainer) {
            if (vWalletRedeemCheckboxContainer.getVisibility() == View.GONE) {
                vWalletRedeemCheckboxContainer.setVisibility(View.VISIBLE);
                vWalletBalanceArrow.setVisibility(View.GONE);
            } else {
                vWalletRedeemCheckboxContainer.setVisibility(View.GONE);
                vWalletBalanceArrow.setVisibility(View.VISIBLE);
            }
        } else if(view == vTotalInfo) {
            if (orderSummaryApi != null) {
                if (billBreakdownDialog == null) {
                    billBreakdownDialog = new TaxDialog(this);
                }
                billBreakdownDialog.setData(orderSummaryApi).show();
            }
        } else if(view == vConvenienceInfo) {
            // The break-up request carries the category id and the stored hub id; its reply opens
            // the convenience info dialog.
            String hubId = PreferenceHandler.readString(this, "hub_id", "");
            callApiByGet("order/convenience-fee-break-up", "?cat_id=" + categoryId + "&hub_id=" + hubId);
        } else if(view == vSuggestion) {
            // Submitting only updates the strip text; it reaches the server later as
            // additionalComment in the order fields.
            AppInputSheet suggestionInputSheet = new AppInputSheet(view.getContext(), new AppInputSheet.Callback() {
                @Override
                public void onSubmit(String suggestion) {
                    setStrip(vSuggestion, suggestion);
                }
            })
                    .setTitle("Suggestion")
                    .requireLargeInput(true)
                    .setInputInstructions("Please add your instructions...")
                    .setDescription("We will follow your instructions on the best effort basis");

            String value = vSuggestion.getText().toString();
            if(!TextUtils.isEmpty(value)) {
                suggestionInputSheet.setInputText(value);
            }

            suggestionInputSheet.show();
        } else if(view == vCouponCode) {
            // Submitting a code posts it to couponCode; the sheet is prefilled with the code
            // already shown.
            AppInputSheet suggestionInputSheet = new AppInputSheet(view.getContext(), new AppInputSheet.Callback() {
                @Override
                public void onSubmit(String couponCode) {
                    couponCode(couponCode);
                }
            }).setTitle("Coupon Code").setInputInstructions("Please input the coupon code...");

            String value = vCouponCode.getText().toString();
            if(!TextUtils.isEmpty(value)) {
                suggestionInputSheet.setInputText(value);
            }

            suggestionInputSheet.show();
        } else if(view == vReferralCode) {
            // Submitting shows the code at once and posts it with the stored user id; a failed
            // reply clears the strip again.
            AppInputSheet suggestionInputSheet = new AppInputSheet(view.getContext(), new AppInputSheet.Callback() {
                @Override
                public void onSubmit(String referralCode) {
                    setStrip(vReferralCode, referralCode);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("referCode", referralCode);
                    params.put("userId", mUserId);
                    showLoader(true);
                    callApiByPost("userapi/check-and-update-refercode", params);
                }
            }).setTitle("Referral Code").setInputInstructions("Please input the referral code...");

            String value = vReferralCode.getText().toString();
            if(!TextUtils.isEmpty(value)) {
                suggestionInputSheet.setInputText(value);
            }

            suggestionInputSheet.show();
        } else if(view == vModeCod) {
            setPaymentMode(vCodCheckbox);
        } else if(view == vModeCreditDebitCard) {
            setPaymentMode(vCreditDebitCheckbox);
        } else if(view == vModePaytm) {
            setPaymentMode(vPaytmCheckbox);
        } else if(view == vModeUpi) {
            setPaymentMode(vUpiPayCheckbox);
        } else if(view == vModePaytmLater) {
            setPaymentMode(vPaytmLaterCheckbox);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment);

        setUpActionBar(R.drawable.toolbar_back);

        context = this;

        // A missing intent or extra counts as a service order, not a consultation.
        isConsultation = getIntent() != null && getIntent().getBooleanExtra(ConsultationActivity.IS_CONSULTATION, false);

        categoryName = PreferenceHandler.readString(this, "SELECTED_SERVICE_CATEGORY", "");
        mUserId = PreferenceHandler.readString(this, "sellerId", "");

        vContainerContent = findViewById(R.id.content_payment);
        mVoiceInstructionPlayer = new VoiceInstructionPlayer(this, null);

        vWhatsAppOptInContainer = findViewById(R.id.vWhatsAppOptInContainer);
        // The opt-in switch starts hidden and switched on; the user details reply decides whether
        // it appears.
        vWhatsAppOptInContainer.setVisibility(View.GONE);
        vWhatsAppOptIn = findViewById(R.id.vWhatsAppOptIn);
        vWhatsAppOptIn.setChecked(true);

        vCashbackContainer = findViewById(R.id.vCashbackContainer);
        vCashbackContainer.setVisibility(View.GONE);
        vCashback = findViewById(R.id.vCashback);

        vConsultationPriceContainer = findViewById(R.id.vConsultationPriceContainer);
        vConsultationOfferLabel = findViewById(R.id.vConsultationOfferLabel);
        vConsultationPriceContainer.setVisibility(View.GONE);
        vConsultationDiscount = findViewById(R.id.vConsultationDiscount);
        // The consultation discount view shows the original charge struck through next to the
        // price.
        vConsultationDiscount.setPaintFlags(vConsultationDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        vConsultationPrice = findViewById(R.id.vConsultationPrice);
        vConsultationDiscountInRectangle = findViewById(R.id.vConsultationDiscountInRectangle);

        vConsultationDetailArrow = findViewById(R.id.vConsultationDetailArrow);
        vConsultationDetails = findViewById(R.id.vConsultationDetails);

        vSummaryServiceCharge = findViewById(R.id.summary_service_charge);
        vSummaryProductCost = findViewById(R.id.summary_product_cost);
        vSummaryPrimetimeCharges = findViewById(R.id.summary_primetime_charges);
        vSummaryTransportationCharges = findViewById(R.id.summary_transport_charges);
        vSummaryCouponDiscount = findViewById(R.id.summary_coupon_discount);
        vSummaryRedeemWallet = findViewById(R.id.summary_redeem_wallet);
        vWalletRedeemCard = findViewById(R.id.container_redeem_wallet);
        vSummaryDisposablecharge = findViewById(R.id.summary_disposable_charges);
        vSummaryTotal = findViewById(R.id.summary_total);

        vContainerSummary = findViewById(R.id.container_summary);

        vReferralCode = findViewById(R.id.referral_code);
        vReferralCode.setVisibility(View.GONE);

        vConvenienceFee = findViewById(R.id.convenience_fee);
        vConvenienceInfo = findViewById(R.id.convenience_info);
        vConvenienceInfo.setText(Html.fromHtml(getString(R.string.info_underline)));

        vModeCod = findViewById(R.id.cod);
        vModeCreditDebitCard = findViewById(R.id.debit_credit);
        vModePaytm = findViewById(R.id.pay_tm);
        vModeUpi = findViewById(R.id.vUpiPayLabel);
        vModePaytmLater = findViewById(R.id.pay_tm_later);

        vPaymentModeDescription = findViewById(R.id.payment_mode_description);

        vTotalInfo = findViewById(R.id.total_info);

        vCodCheckbox = findViewById(R.id.codCheckbox);
        vCodCheckbox.setOnClickListener(vView -> setPaymentMode(vCodCheckbox));
        vPaytmCheckbox = findViewById(R.id.paytmCheckbox);
        vPaytmCheckbox.setOnClickListener(vView -> setPaymentMode(vPaytmCheckbox));
        vUpiPayCheckbox = findViewById(R.id.vUpiPayCheckbox);
        vUpiPayCheckbox.setOnClickListener(vView -> setPaymentMode(vUpiPayCheckbox));
        vCreditDebitCheckbox = findViewById(R.id.debitCreditCheckbox);
        vCreditDebitCheckbox.setOnClickListener(vView -> setPaymentMode(vCreditDebitCheckbox));
        vPaytmLaterCheckbox = findViewById(R.id.paytmLaterCheckbox);
        vPaytmLaterCheckbox.setOnClickListener(vView -> setPaymentMode(vPaytmLaterCheckbox));

        vCouponCode = findViewById(R.id.coupon);
        vCouponDiscount = findViewById(R.id.textvalueCouponDiscount);
        vTotal = findViewById(R.id.vTotal);
        vTransportCharges = findViewById(R.id.textvalueTransportCharges);
        vRedeemWallet = findViewById(R.id.textvalueRedeemWallet);
        vDisposableCharges = findViewById(R.id.textvalueDisposableCharges);
        vServiceCharge = findViewById(R.id.textvalueServiceCharge);
        vProductCost = findViewById(R.id.textvalueProductCost);
        vPrimeTimeCharges = findViewById(R.id.textvaluePrimeTimeCharges);
        vWalletbalance = findViewById(R.id.walletbalance);
        vWalletExpiry = findViewById(R.id.vWalletExpiry);
        vWalletExpiryLabel = findViewById(R.id.vWalletExpiryLabel);
        vWalletExpiry.setVisibility(View.GONE);
        vWalletExpiryLabel.setVisibility(View.GONE);
        vSuggestion = findViewById(R.id.suggestion);
        txt_summary = findViewById(R.id.txt_summary);

        vLabelPrimeTime = findViewById(R.id.textLabelPrimeTimeCharges);
        vWalletRedeemCheckboxImage = findViewById(R.id.check_box);

        vWalletBalanceContainer = findViewById(R.id.wallet_balance_container);
        vWalletBalanceArrow = findViewById(R.id.wallet_balance_arrow);
        vWalletRedeemCheckboxContainer = findViewById(R.id.redeem_wallet_checkbox_container);

        vConvenienceInfo.setOnClickListener(this);
        vSuggestion.setOnClickListener(this);
        vCouponCode.setOnClickListener(this);
        vReferralCode.setOnClickListener(this);
        vModeCod.setOnClickListener(this);
        vModeCreditDebitCard.setOnClickListener(this);
        vModePaytm.setOnClickListener(this);
        vModeUpi.setOnClickListener(this);
        vModePaytmLater.setOnClickListener(this);
        vTotalInfo.setOnClickListener(this);

        // Summary, content, wallet card, coupon strip, mode description and total info stay hidden
        // until the summary and wallet replies decide what to show.
        vContainerSummary.setVisibility(View.GONE);
        vContainerContent.setVisibility(View.GONE);
        vWalletRedeemCard.setVisibility(View.GONE);
        vCouponCode.setVisibility(View.GONE);
        vPaymentModeDescription.setVisibility(View.GONE);
        vTotalInfo.setVisibility(View.GONE);

        vCodContainer = findViewById(R.id.vCodContainer);
        vPaytmContainer = findViewById(R.id.vPaytmContainer);
        vCreditDebitCardContainer = findViewById(R.id.vCreditDebitCardContainer);
        vPaytmLaterContainer = findViewById(R.id.vPaytmLaterContainer);
        vUpiPayContainer = findViewById(R.id.vUpiPayContainer);

        // Selects cash-on-delivery as the starting mode, through onClick, so the payment fields
        // hold a value before any summary arrives.
        vModeCod.performClick();

        try {
            // Binds the order fields to the shared map that getOrderParams and submitOnlineOrder
            // fill.
            params = Constants.orderRequestParams;
        } catch (Exception e) {
            Log.exception(e);
        }
        try {
            // A missing catId extra leaves categoryId null, which then reaches the cart lookup and
            // the request params as is.
            categoryId = getIntent().getStringExtra("catId");
            mainCategoryId = getIntent().getStringExtra("MAIN_CATEGORY_ID");
        } catch (Exception e) {
            Log.exception(e);
        }

        vLabelConvenienceFee = findViewById(R.id.label_convenience_fee);
        String html = String.format(getString(R.string.convenience_fee_amp_taxes), "");
        vLabelConvenienceFee.setText(Html.fromHtml(html));

        // A stored service type of "1" labels the summary as premium; any other value, including
        // the default "0", labels it standard.
        String servicetype = PreferenceHandler.readString(this, "servicetype", "0");
        String data = servicetype.equalsIgnoreCase("1") ? "(Premium Services)" : "(Standard Services)";
        txt_summary.setText(data);

        setDefaultValues();

        vPayMainContainer = findViewById(R.id.vPayMainContainer);
        vPayMainContainer.setVisibility(View.GONE);
        vPayContainer = findViewById(R.id.vPayContainer);
        vPayContainer.setOnClickListener(vView -> {
            enablePay(false);
            createOrder();
        });
        vPay = findViewById(R.id.vPay);
        vWalletBalanceContainer.setOnClickListener(this);

        // The redeem image and its label both request the opposite of the current redeem state.
        vWalletRedeemCheckboxImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.disableDoubleClick(view);
                redeemWalletApi(!walletRedeemedFlag);
            }
        });
        findViewById(R.id.vWalletRedeemLabel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.disableDoubleClick(view);
                redeemWalletApi(!walletRedeemedFlag);
            }
        });

        // Has to run after isConsultation is read, since it uses it, and before getSummary,
        // because getOrderParams reads the self-test row and would otherwise fall back to an empty
        // map.
        initCovidSelfTest();

        // Must exist before the first summary reply, whose handler calls manageVisibility on it.
        homeCareProductsManager = HomeCareProductsManager.init(this);

        showLoader(true);
        // No summary exists yet, so this call returns at once.
        manageSummaryVisibilities();
        getSummary();
        getReferCodeStatus();

        HashMap<String, Object> params = new HashMap<>();
        params.put("Main Category", App.getInstance().getSelectedMainCategoryName());
        params.put("Service Category", App.getInstance().getSelectedCategoryName());
        params.put("Action", "Open");
        params.put("cid", categoryId);
        params.put("mcid", mainCategoryId);
        Analytics.getInstance().trackEvent("PAYMENT_SCREEN", params);

        Utility.disableDoubleClick(vPay);

        // A coupon stored in App is applied on entry when its category id matches this screen's or
        // is "0", which the check accepts for every category.
        if(!TextUtils.isEmpty(App.getInstance().getCoupon())) {
            String catId = App.getInstance().getCouponCatId();
            if(!TextUtils.isEmpty(catId)) {
                if(catId.equals(categoryId) || catId.equals("0")) {
                    couponCode(App.getInstance().getCoupon());
                }
            }
        }

        getUserDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mVoiceInstructionPlayer != null) {
            mVoiceInstructionPlayer.onDestroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        MoEngageTracker.getInstance().showInAppFor(this);
    }

    /**
     * Redeeming is refused while the wallet balance is zero or below, but un-redeeming is always
     * sent. It needs a loaded summary: without one, or with a non-numeric couponDiscount, the
     * exception is logged and nothing is sent.
     */
    public void redeemWalletApi(final Boolean isChecked) {
        try {
            if (isChecked && mWalletBalance <= 0) {
                showAppDialog("Insufficient wallet balance!");
                return;
            }
            int premiumCharge = orderSummaryApi.getObject().getPremiumcharges();
            int serviceCharge = orderSummaryApi.getObject().getServicecharge();
            int productCost = orderSummaryApi.getObject().getProductcost();
            int primeTimeCharge = orderSummaryApi.getObject().getPrimetimecharge();

            HashMap<String, Object> params = new HashMap<>();
            // total_amount is the total less the coupon discount, and amount sums premium,
            // service, product and prime-time charges; e.g. 0 + 400 + 100 + 50 gives 550.
            params.put("total_amount", (totalPrice - Integer.valueOf(couponDiscount)));
            params.put("coupan_discount", couponDiscount);
            params.put("amount", (premiumCharge + serviceCharge + productCost + primeTimeCharge));
            params.put("transport_charge", orderSummaryApi.getObject().getTranspotationcharge());
            params.put("isChecked", isChecked);
            params.put("user_id", PreferenceHandler.readString(this, "sellerId", ""));
            showLoader(true);
            callApiByPost("/userapi/redeem-wallet", params);
        } catch (Exception e) {
            Log.exception(e);
        }

    }

    /**
     * Sets a first total from stored prices before the summary arrives: standardprice "700" and
     * transportCharges "50" give 750. The coupon discount is only shown, not subtracted, and a
     * non-numeric preference is logged, leaving the total unchanged.
     */
    public void setDefaultValues() {
        try {
            redeemAmount = 0;

            STANDARD_PRICE = PreferenceHandler.readString(this, "standardprice", "");
            TRANSPORT = PreferenceHandler.readString(this, "transportCharges", "0");

            vTransportCharges.setText(" " + TRANSPORT);

            int transportAmount = 0;
            int netAmount = 0;
            int couponAmount = 0;

            if (!TextUtils.isEmpty(TRANSPORT)){
                transportAmount = Integer.parseInt(TRANSPORT);
            }
            if (!TextUtils.isEmpty(STANDARD_PRICE)) {
                netAmount = Integer.parseInt(STANDARD_PRICE);
            }
            if (!TextUtils.isEmpty(couponDiscount)) {
                couponAmount = Integer.parseInt(couponDiscount);
            }
            vCouponDiscount.setText(" " + couponAmount);
            vRedeemWallet.setText(" " + redeemAmount);

            totalPrice = netAmount + transportAmount;
            setTotalPrice(totalPrice);

        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void submitOnlineOrder(String id, String transaction_id, String transaction_date) {
        try {
            // Card payments, code "0", source "1", name paytm, are renamed "prepaid"; the new name
            // stays in paymentMode, so getOrderParams also sends payment_source "prepaid".
            if (paymentModeCode.equals("0") && paymentModeSource.equals("1") && paymentMode.equals("paytm")) {
                paymentMode = "prepaid";
            }

            params.put("coupon_added", mCouponCode);
            params.put("payment_mode", paymentModeCode);
            params.put("transportCharges", TRANSPORT);
            params.put("couponDiscount", couponDiscount);
            params.put("disposable", disposable);
            params.put("payment_source", paymentMode);
            params.put("paymentMode", paymentModeSource);
            params.put("order_from", "Android App");
            params.put("isWalletRedeem", walletRedeemedFlag);
            params.put("walletRedeemAmount", redeemAmount);

            params.put("additionalComment", vSuggestion.getText().toString());
            params.put("payment_source_id", id);
            params.put("payment_source_txnid", transaction_id);
            params.put("payment_source_txndate", transaction_date);

            // The loader is shown when the create-order request goes out, whether it is sent here
            // or after the opt-in reply.
            tempCanShowLoaderOnCreateOrderApi = true;
            // getOrderParams rebuilds the shared map before the order is sent, so the payment ids
            // are handed on in their own map.
            HashMap<String, Object> paymentParams = new HashMap<>();
            paymentParams.put("payment_source_id", id);
            paymentParams.put("payment_source_txnid", transaction_id);
            paymentParams.put("payment_source_txndate", transaction_date);
            tempCreateOrderApiParams = paymentParams;
            trackIfFirstTimeUser();
            processWhatAppOptInAndCreateOrder();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

}
