/*
 * Shows a bottom-sheet dialog holding three panels in one layout (login, OTP entry and sign-up),
 * with one visible at a time. The login panel reports back through callbacks that switch to the
 * OTP or sign-up panel. Both the TrueCaller path and the OTP path end in onOtpVerified, which
 * records analytics, tells the caller and dismisses. The host activity must forward its activity
 * results through onActivityResult for TrueCaller to finish. A shared loader dialog and an SMS
 * reader that fills in the OTP support the flow.
 */
package dorlelor.app.com.yesmadamservices.module.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.TrueCaller;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.login.Login;
import dorlelor.app.com.yesmadamservices.core.login.OtpVerification;
import dorlelor.app.com.yesmadamservices.core.login.SignUp;
import dorlelor.app.com.yesmadamservices.misc.Sms;
import dorlelor.app.com.yesmadamservices.module.home.HomeFragment;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;

/**
 * Implementing the three panel callbacks lets each panel object hand control back here without
 * knowing about the others.
 */
public class LoginDialog extends BottomSheetDialog implements Login.Callback, SignUp.Callback, OtpVerification.Callback {
    //region Local Members
    private final View vLoginContainer;
    private final View vOtpContainer;
    private final View vSignUpContainer;
    private final Callback callback;
    private final TrueCaller mTrueCaller;
    private final FragmentActivity mFragmentActivity;
    /**
     * The sign-up and OTP panels are built the first time they are needed and reused afterwards.
     * Login is built at once because its panel shows first.
     */
    private SignUp signUp;
    private OtpVerification otpVerification;
    private final Login login;
    /**
     * This is built on the first show request and reused, so repeated onLoader(true) calls never
     * stack several loaders.
     */
    private Dialog loader;
    //endregion


    public LoginDialog(FragmentActivity mActivity, Callback callback) {
        super(mActivity, R.style.bottom_sheet);
        mFragmentActivity = mActivity;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Android requires window features to be requested before content is added, so this call
        // has to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailog_login);
        setCanceledOnTouchOutside(false);

        this.callback = callback;

        vLoginContainer = findViewById(R.id.login_container);
        vOtpContainer = findViewById(R.id.otp_container);
        vSignUpContainer = findViewById(R.id.sign_up_container);

        // The dialog always opens on the login panel. The other two stay hidden until a login
        // callback asks for them.
        vLoginContainer.setVisibility(View.VISIBLE);
        vOtpContainer.setVisibility(View.GONE);
        vSignUpContainer.setVisibility(View.GONE);

        login = new Login(vLoginContainer, this);

        // A TrueCaller success goes through the same onOtpVerified as a typed OTP, so both paths
        // share the analytics, refresh and dismiss steps.
        mTrueCaller = new TrueCaller(mActivity, new TrueCaller.Callback() {
            @Override
            public void onError(String errorMessage) {
                Dialogs.showToast(getContext(), errorMessage);
            }

            @Override
            public void onSuccess() {
                onOtpVerified();
            }

            @Override
            public void showLoader(boolean show) {
                onLoader(show);
            }
        });
    }

    /**
     * This is created in onRequiredReadOtp and unregistered only at the end of onOtpVerified.
     */
    private Sms smsReader;

    private void hideKeyboard() {
        // setSoftInputMode replaces the whole mode value, so after this call the ADJUST_RESIZE set
        // in the constructor is no longer part of the window's mode.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void dismiss() {
        if (callback != null)
            callback.onClose();
        if (mTrueCaller != null)
            mTrueCaller.onDestroy();
        super.dismiss();
    }

    /**
     * A dialog receives no activity results of its own, so the host must pass them in here. The
     * TrueCaller result reaches mTrueCaller only through this call.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTrueCaller != null && mFragmentActivity != null)
            mTrueCaller.onActivityResult(mFragmentActivity,
                    requestCode, resultCode, data);
    }

    @Override
    public void onClickLoginWithTrueCaller() {
        if (mTrueCaller != null)
            mTrueCaller.verify();
    }

    @Override
    public void onCloseLogin() {
        dismiss();
    }

    @Override
    public void onCloseOtp() {
        dismiss();

    }

    @Override
    public void onCloseSignUp() {
        dismiss();
    }

    @Override
    public void onLoader(boolean show) {
        // Without a context no loader can be built, so the request is dropped.
        if (getContext() == null)
            return;
        // Showing or dismissing a dialog can throw, for example when its window is already gone.
        // The error is logged instead of crashing the login flow.
        try {
            if (show) {
                if (loader == null)
                    loader = Dialogs.getLoader(getContext());
                if (!loader.isShowing())
                    loader.show();
            } else {
                if (loader != null && loader.isShowing())
                    loader.dismiss();
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public void onOtpVerified() {

        Analytics.getInstance().identifyUser();

        String eventName = "Login";
        // REGISTRATION_IN_PROGRESS is a static flag shared with SignUp. Resetting it here makes
        // the next verification count as "Login" again. The stored referrer and SP refer code are
        // cleared only after a registration.
        if (SignUp.REGISTRATION_IN_PROGRESS) {
            SignUp.REGISTRATION_IN_PROGRESS = false;
            eventName = "Registration";
            App.getInstance().setReferrer("");
            App.getInstance().setSpReferCode("");
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("Action", eventName);
        map.put("View Type", "Dialog");
        Analytics.getInstance().trackEvent("OTP_VERIFIED", map);
        HomeFragment.setRefresh(true);
        if (callback != null)
            callback.onOtpVerified();
        // The order here is callback.onOtpVerified, then dismiss (which fires callback.onClose),
        // then the SMS receiver is unregistered.
        dismiss();
        if (smsReader != null)
            smsReader.unregisterReceiver();
    }

    @Override
    public void onRequireOtp(String countryCode) {
        if (otpVerification == null)
            otpVerification = new OtpVerification(vOtpContainer, this);
        // The argument passed on as the mobile is the countryCode parameter, set on the panel
        // before it becomes visible.
        otpVerification.setMobile(countryCode);
        vLoginContainer.setVisibility(View.GONE);
        vOtpContainer.setVisibility(View.VISIBLE);
        vSignUpContainer.setVisibility(View.GONE);
        hideKeyboard();
    }

    @Override
    public void onRequireSignUp(String countryCode, String name, String mobileNumber, String referCode) {
        if (signUp == null)
            signUp = new SignUp(vSignUpContainer, this);
        signUp.setDetails(countryCode, name, mobileNumber, referCode);
        vLoginContainer.setVisibility(View.GONE);
        vOtpContainer.setVisibility(View.GONE);
        vSignUpContainer.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    @Override
    public void onRequiredReadOtp() {
        // The reader is made once, but readOtp runs on every request.
        if (smsReader == null)
            smsReader = new Sms(getContext(), new Sms.Callback() {
                @Override
                public void onReceiveOtp(String message) {
                    // Take the first four-digit group of the SMS as the OTP
                    Matcher matcher = Pattern.compile("(|^)\\d{4}").matcher(message);
                    if (matcher.find()) {
                        // Both alternatives in the group match zero characters, so a match is
                        // always exactly four digits and otp[0] to otp[3] are in range. For
                        // example, "code 482913" gives 4, 8, 2, 9.
                        char[] otp = matcher.group().toCharArray();
                        if (otp != null && otpVerification != null) {
                            otpVerification.setOtp(otp[0], otp[1], otp[2], otp[3]);
                        }
                    }
                }

                @Override
                public void onTimeOut() {

                }
            });
        smsReader.readOtp();
    }

    @Override
    public void show() {
        // The caller hears onShow before the dialog is on screen. The keyboard is hidden only
        // after super.show has run.
        if (callback != null) {
            callback.onShow();
        }
        super.show();
        hideKeyboard();
    }

    /**
     * On success the calls run onShow, then onOtpVerified, then onClose. A dialog closed without
     * verifying gets only onShow and onClose.
     */
    public interface Callback {
        /**
         * On Login OTP Verified
         */
        void onOtpVerified();

        void onShow();

        void onClose();
    }
}
