/*
 * Drives a registration form that lives inside a given container view. It wires the close button,
 * the register button and a terms checkbox, then validates the entered name, the mobile number,
 * the email if one is given, and the terms flag. It posts these, together with referral, install
 * and saved-address data, to /userapi/register. The reply arrives in onApiResult, which stores the
 * new user's name and id in User, logs a registration event, and passes the mobile number to the
 * host through Callback for the OTP step. The host learns about loading, closing and OTP steps
 * only through Callback, and setDetails can prefill the fields before the user submits.
 */
package dorlelor.app.com.yesmadamservices.core.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.Faq.PdfActivity;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class SignUp implements View.OnClickListener, Api.Callback {

    /**
     * Set to true after a successful registration reply. Nothing in this class clears it, so it
     * stays true unless other code resets it.
     */
    public static boolean REGISTRATION_IN_PROGRESS;
    private final View vClose;
    private final View mainContainer;
    private final EditText vName, vMobile, vEmail, vReferrerCoupon;
    private final RadioGroup vGenderGroup;
    private final TextView vRegister;
    private final Callback callback;
    /**
     * Starts true, so the terms count as accepted unless the user taps the box an odd number of
     * times. register refuses to submit while this is false.
     */
    private boolean termsAndConditionsChecked = true;
    private ImageView vTermsCheck;

    /**
     * Id received in setDetails. It is sent as source_id whenever it is non-null, even when it is
     * an empty string.
     */
    private String fbId;
    /**
     * Sent as "source". It changes to "facebook" only when setDetails gets a non-empty id.
     */
    private String source = "mobile";

    /**
     * Every view is looked up inside mainContainer, so that layout must contain each id used here.
     * The referral field is prefilled with the app-wide referrer.
     */
    public SignUp(View mainContainer, Callback callback) {
        this.callback = callback;
        this.mainContainer = mainContainer;
        this.vClose = findViewById(R.id.close);
        this.vClose.setOnClickListener(this);
        this.vName = findViewById(R.id.vName);
        this.vMobile = findViewById(R.id.vMobile);
        this.vEmail = findViewById(R.id.vEmail);
        this.vGenderGroup = findViewById(R.id.vGenderGroup);
        this.vReferrerCoupon = findViewById(R.id.vReferrerCoupon);
        this.vReferrerCoupon.setText(App.getInstance().getReferrer());
        this.vRegister = findViewById(R.id.email_reg_button);
        this.vRegister.setOnClickListener(this);
        initTermsAndConditions();
    }

    /**
     * Shows the loader before the request. onApiResult hides it again, both when the response is
     * empty and when the register reply arrives.
     */
    private void callApiByPost(HashMap<String, ?> params) {
        if (this.callback != null) this.callback.onLoader(true);
        new Api().setRequestTag(this.getClass().getSimpleName()).post("/userapi/register", params, this);
    }

    /**
     * Starts from the repository's address map and overrides three keys. If the saved location is
     * empty, the landmark is used for both fields: with location "" and landmark "Gate 2", both
     * address and landmark become "Gate 2" and address1 is "".
     */
    private HashMap<String, Object> getAddressParams() {
        HashMap<String, Object> params = AddressRepository.getAddressParams();
        String address = PreferenceHandler.readString(getContext(), "location", "");
        String landMark = PreferenceHandler.readString(getContext(), "landmark", "");
        if (TextUtils.isEmpty(address)) address = landMark;
        params.put("address", address);
        params.put("address1", "");
        params.put("landmark", landMark);
        return params;
    }

    private View getMainContainer() {
        return this.mainContainer;
    }

    /**
     * Turns part of the terms text into an underlined link in the accent colour that opens
     * PdfActivity on the server's terms document. It also wires the checkbox image as a toggle.
     */
    private void initTermsAndConditions() {
        TextView termsCondition = findViewById(R.id.terms_and_cond);
        String value = getContext().getString(R.string.termscondtion);
        SpannableString ss = new SpannableString(value);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = WebAPIConstants.getBaseUrl() + "/userapi/download/team-and-conditions";
                Intent iPdf = new Intent(getContext(), PdfActivity.class);
                iPdf.putExtra("URL_PDF", url);
                iPdf.putExtra("TITLE", "Terms & Conditions");
                getContext().startActivity(iPdf);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getContext().getResources().getColor(R.color.colorAccent));
            }
        };
        // The span uses fixed offsets, so the link always covers characters 11 through 28 of
        // whatever R.string.termscondtion holds. Rewording that string moves the link.
        ss.setSpan(clickableSpan, 11, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsCondition.setText(ss);
        termsCondition.setMovementMethod(LinkMovementMethod.getInstance());
        // The transparent highlight stops the text from flashing a colour while the link is
        // pressed.
        termsCondition.setHighlightColor(Color.TRANSPARENT);
        vTermsCheck = findViewById(R.id.check_box);
        // Each tap flips the flag and swaps the drawable together, which keeps the image matching
        // the value register checks.
        vTermsCheck.setOnClickListener(view -> {
            if (termsAndConditionsChecked) {
                vTermsCheck.setImageResource(R.drawable.checkbox_unchecked);
                termsAndConditionsChecked = false;
            } else {
                vTermsCheck.setImageResource(R.drawable.checkbox_checked);
                termsAndConditionsChecked = true;
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a toast: name, mobile, email, then
     * terms. Email is checked only when it is not empty, so a blank email passes, while "abc" is
     * rejected.
     */
    private void register() {
        if (!Utility.isValidName(vName.getText().toString())) {
            Dialogs.showToast(getContext(), "Invalid Name");
            return;
        }

        if (!Utility.isValidMobile(vMobile.getText().toString())) {
            Dialogs.showToast(getContext(), "Invalid Mobile Number");
            return;
        }

        if (!TextUtils.isEmpty(vEmail.getText().toString()) && !Utility.isValidEmail(vEmail.getText().toString())) {
            Dialogs.showToast(getContext(), "Invalid Email!");
            return;
        }

        if (!termsAndConditionsChecked) {
            Dialogs.showToast(getContext(), getContext().getResources().getString(R.string.message_termscondtion));
            return;
        }

        // Values are trimmed before sending. The analytics event in onApiResult later reads the
        // mobile and referral fields untrimmed.
        HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
        params.put("userAgent", PreferenceHandler.readString(getContext(), "REGID", ""));
        params.put("nickName", vName.getText().toString().trim());
        params.put("mobile", vMobile.getText().toString().trim());
        params.put("email", vEmail.getText().toString().trim());
        // Any checked id other than vFemale is sent as "Male", including -1 when no button is
        // checked.
        params.put("gender", vGenderGroup.getCheckedRadioButtonId() == R.id.vFemale ? "Female" : "Male");
        params.put("referCode", vReferrerCoupon.getText().toString().trim());
        params.put("spReferCode", App.getInstance().getSpReferCode());
        params.put("install_source", App.getInstance().getInstallSource());
        params.put("addressRequest", getAddressParams());
        params.put("messagehash", "WMmp67Ou74K");
        if (fbId != null) params.put("source_id", fbId);
        if (source != null) params.put("source", source);

        // The host is told to prepare for reading the OTP before the request is sent, so this
        // happens even when registration later fails.
        callback.onRequiredReadOtp();
        callApiByPost(params);
    }

    //region inbuilt

    public <T extends View> T findViewById(int id) {
        // Lookups are scoped to the container rather than the whole window.
        return getMainContainer().findViewById(id);
    }

    public Context getContext() {
        return getMainContainer().getContext();
    }

    //endregion

    //region Callbacks

    @Override
    public void onApiResult(String url, String response, String caller, Object request) {
        // TextUtils.isEmpty also treats null as empty. For any url, this path hides the loader,
        // shows a toast and stops.
        if (TextUtils.isEmpty(response)) {
            if (this.callback != null)
                this.callback.onLoader(false);
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }
        // Only the register reply is handled. The loader is hidden before parsing, so it closes
        // whether the reply succeeds or fails.
        if (url.equalsIgnoreCase("/userapi/register")) {
            if (this.callback != null)
                this.callback.onLoader(false);
            try {
                JSONObject result = new JSONObject(response);
                String status = result.optString("status");
                String statusCode = result.optString("status_code");
                String message = result.optString("message");
                if (status.equalsIgnoreCase("success")) {
                    // On success the reply must contain "object". Otherwise getJSONObject throws,
                    // the catch only logs it, and the user sees no dialog.
                    JSONObject object = result.getJSONObject("object");
                    int user_id = object.optInt("user_id");
                    String user_name = object.optString("name");
                    // The id is stored as text. optInt yields 0 when user_id is missing, so "0" is
                    // stored in that case.
                    String user_id1 = "";
                    try {
                        user_id1 = String.valueOf(user_id);
                    } catch (NumberFormatException ignore) {
                    }
                    User.getInstance().setName(user_name);
                    User.getInstance().setId(user_id1);

                    //region Event Logging
                    HashMap<String, Object> attrs = new HashMap<>();
                    // The event records the values currently in the form, not values returned by
                    // the server.
                    attrs.put("User Id", user_id1);
                    attrs.put("User Name", user_name);
                    attrs.put("Mobile", vMobile.getText().toString());
                    attrs.put("Refer", vReferrerCoupon.getText().toString());
                    attrs.put("Gender", vGenderGroup.getCheckedRadioButtonId() == R.id.vFemale ? "Female" : "Male");
                    attrs.put("Hub Id", App.getInstance().getHubId());
                    attrs.put("Hub Name", App.getInstance().getHubName());
                    attrs.put("View Type", "Dialog");
                    Analytics.getInstance().trackRegistrationCompleted(attrs);
                    //endregion

                    REGISTRATION_IN_PROGRESS = true;
                    if (this.callback != null)
                        this.callback.onRequireOtp(vMobile.getText().toString());
                } else {
                    // Only status_code "300" replaces the server message with a generic string
                    // resource. Codes 400, 404 and every other code show the server's own message.
                    if (statusCode.equalsIgnoreCase("400")) {
                        Utility.getAppDialog(getContext(), message).show();
                    } else if (statusCode.equalsIgnoreCase("404")) {
                        Utility.getAppDialog(getContext(), message).show();
                    } else if (statusCode.equalsIgnoreCase("300")) {
                        String errorMsg = getContext().getResources().getString(R.string.something_went_wrong);
                        Utility.getAppDialog(getContext(), errorMsg).show();
                    } else {
                        Utility.getAppDialog(getContext(), message).show();
                    }
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The double-click guard runs before either target check.
        Utility.disableDoubleClick(view);
        if (view == this.vClose && this.callback != null)
            this.callback.onCloseSignUp();

        // Close and register are tested separately, and register() runs only for the register
        // button.
        if (view == vRegister) {
            register();
        }
    }

    //endregion

    public void setDetails(String mobile, String facebookId, String name, String email) {
        // source changes only for a non-empty id. If it was set to "facebook" earlier, a later
        // empty id does not reset it.
        if (!TextUtils.isEmpty(facebookId)) {
            source = "facebook";
        }
        fbId = facebookId;
        vMobile.setText(mobile);
        vName.setText(name);
        vEmail.setText(email);
    }

    /**
     * Calls on a successful submit come in this order: onRequiredReadOtp, onLoader(true),
     * onLoader(false) when the reply arrives, then onRequireOtp with the entered mobile number.
     * onCloseSignUp fires only from the close button.
     */
    public interface Callback {

        void onCloseSignUp();

        void onRequiredReadOtp();

        void onRequireOtp(String mobile);

        void onLoader(boolean isLoading);
    }
}
