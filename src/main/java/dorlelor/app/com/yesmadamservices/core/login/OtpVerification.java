/*
 * Runs a four-field one-time-code screen inside a container view that it is given. It binds the
 * fields, the close control and the resend control, moves focus forward as each field gets a
 * character and back on delete, and sends the joined code for verification once all four fields
 * hold text. Call setMobile before any request, because both the verification request and the
 * resend request read the stored number. Api calls back into onApiResult, which tells the two
 * responses apart by endpoint and, on a successful verification, writes profile values to
 * preferences. The Callback interface reports loading state, closing, a finished verification and
 * the point where the host should start reading an incoming code.
 */
package dorlelor.app.com.yesmadamservices.core.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Owns no layout of its own: every view lookup and the Context go through mainContainer, so it
 * must be built after that container's layout holds all the ids used here.
 */
public class OtpVerification implements View.OnClickListener, Api.Callback {

    private final EditText otpEdit1;
    private final EditText otpEdit2;
    private final EditText otpEdit3;
    private final EditText otpEdit4;
    private final View vClose;
    private final View mainContainer;
    private final TextView vMobile;
    private final Callback callback;
    private final AppCompatTextView vResendOtp;
    /**
     * Null until setMobile runs; checkOTP and resendOTPRequest send whatever it holds at that
     * moment, and a null concatenated into the resend query becomes the text "null".
     */
    private String mobile;
    /**
     * Starts at zero and only grows on successful resend responses; nothing here resets it, so it
     * spans the life of this object.
     */
    private int resendOTPCount;

    /**
     * Each findViewById returns null for an id missing from mainContainer, and the setter chained
     * right after it would then throw.
     */
    public OtpVerification(View mainContainer, final Callback callback) {
        this.mainContainer = mainContainer;
        this.callback = callback;
        vClose = findViewById(R.id.close);
        vClose.setOnClickListener(this);
        vMobile = findViewById(R.id.vMobile);
        vResendOtp = findViewById(R.id.vResendOtp);
        // ORs the underline flag into the current flags so the ones already set stay on.
        vResendOtp.setPaintFlags(vResendOtp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        vResendOtp.setOnClickListener(this);
        otpEdit1 = findViewById(R.id.otpEdit1);
        otpEdit2 = findViewById(R.id.otpEdit2);
        otpEdit3 = findViewById(R.id.otpEdit3);
        otpEdit4 = findViewById(R.id.otpEdit4);
        otpEdit1.setFocusableInTouchMode(true);
        otpEdit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a non-empty first field enables and focuses the second; clearing it later
                // leaves the second enabled, since no code here disables a field again.
                if (otpEdit1.getText().toString().length() >= 1){
                    otpEdit2.setEnabled(true);
                    otpEdit2.requestFocus();
                }
                String otp = String.format("%s%s%s%s", otpEdit1.getText().toString(), otpEdit2.getText().toString(), otpEdit3.getText().toString(), otpEdit4.getText().toString());
                int length = otp.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        otpEdit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpEdit2.getText().toString().length() >= 1){
                    otpEdit3.setEnabled(true);
                    otpEdit3.requestFocus();
                }
                String otp = String.format("%s%s%s%s", otpEdit1.getText().toString(), otpEdit2.getText().toString(), otpEdit3.getText().toString(), otpEdit4.getText().toString());
                int length = otp.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        otpEdit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpEdit3.getText().toString().length() >= 1){
                    otpEdit4.setEnabled(true);
                    otpEdit4.requestFocus();
                }
                String otp = String.format("%s%s%s%s", otpEdit1.getText().toString(), otpEdit2.getText().toString(), otpEdit3.getText().toString(), otpEdit4.getText().toString());
                int length = otp.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        otpEdit4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Joins the four field texts in order, e.g. "1","2","3","4" gives "1234", before
                // the check so the sent value is exactly what the fields show.
                String encyptedOTP = String.format("%s%s%s%s", otpEdit1.getText().toString(), otpEdit2.getText().toString(), otpEdit3.getText().toString(), otpEdit4.getText().toString());
                // All four digits entered: verify automatically
                if(otpEdit4.getText().toString().length() >= 1 && otpEdit3.getText().toString().length() >= 1 && otpEdit2.getText().toString().length() >= 1 && otpEdit1.getText().toString().length() >= 1){
                    // Runs on every text change of the last field, so changing its character while
                    // the other three are filled sends another verification request each time.
                    checkOTP(encyptedOTP);
                }
                int length = encyptedOTP.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Gives a manual submit path from the keyboard in case the automatic check did not fire.
        otpEdit4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The event is null for plain keyboard actions such as Done, so it is checked
                // before its key code is read.
                boolean isEnterPressed = event != null &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                if (actionId == EditorInfo.IME_ACTION_DONE || isEnterPressed) {
                    if(otpEdit4.getText().toString().length() >= 1 && otpEdit3.getText().toString().length() >= 1 && otpEdit2.getText().toString().length() >= 1 && otpEdit1.getText().toString().length() >= 1){
                        String encryptedOtp = String.format("%s%s%s%s", otpEdit1.getText().toString(), otpEdit2.getText().toString(), otpEdit3.getText().toString(), otpEdit4.getText().toString());
                        checkOTP(encryptedOtp);
                    }
                    // Reports the action as handled even when a field is empty, so the keyboard's
                    // default action is skipped in that case too.
                    handled = true;
                }
                return handled;
            }
        });
        // Only the first field starts enabled; the watchers enable each next field in turn, so
        // typing has to begin at the first field.
        otpEdit1.setEnabled(true);
        otpEdit2.setEnabled(false);
        otpEdit3.setEnabled(false);
        otpEdit4.setEnabled(false);
        // The first field gets no key listener because there is no earlier field to step back to.
        otpEdit2.setOnKeyListener(keyListener);
        otpEdit3.setOnKeyListener(keyListener);
        otpEdit4.setOnKeyListener(keyListener);


    }

    // On delete in an empty field, move focus back to the previous field
    private final View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The cast holds because the constructor attaches this listener only to the three
            // EditText fields.
            TextView tv = (TextView) v;
            int length = tv.length();
            // Focus moves back only when the field was already empty, e.g. delete in an empty
            // third field focuses the second; returning false in all cases lets the field still
            // handle the key itself.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                switch (v.getId()) {
                    case R.id.otpEdit2:
                        if (length == 0) {
                            otpEdit1.requestFocus();
                        }
                        break;
                    case R.id.otpEdit3:
                        if (length == 0) {
                            otpEdit2.requestFocus();
                        }
                        break;
                    case R.id.otpEdit4:
                        if (length == 0) {
                            otpEdit3.requestFocus();
                        }
                        break;
                }
            }
            return false;
        }
    };

    private void showHideKeyBoard() {
    }

    /**
     * Tags the request with this class's simple name; the response comes back through onApiResult,
     * which matches the url against the same endpoint strings used here.
     */
    private void callApiByGet(String endPoint, String params) {
        new Api().setRequestTag(getClass().getSimpleName())
                .get(endPoint, params, this);
    }

    private void callApiByPost(String endPoint, HashMap<String, Object> params) {
        new Api().setRequestTag(getClass().getSimpleName())
                .post(endPoint,params, this);
    }

    /**
     * Builds the body from the shared basic params plus otp, mobile and the stored "REGID" value
     * (an empty string when absent) sent as userAgent, shows the loader, then posts; onApiResult
     * hides the loader again.
     */
    private void checkOTP(String otp) {
        HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
        params.put("otp", otp);
        params.put("mobile", mobile);
        String refreshedToken = PreferenceHandler.readString(getContext(), "REGID", "");
        params.put("userAgent", refreshedToken);
        if (callback != null) {
            callback.onLoader(true);
        }
        callApiByPost("/userapi/otp/verification", params);
    }

    @Override
    public void onApiResult(String url, String response, String customException, Object data) {
        // A null or empty response ends here for both endpoints, hiding the loader first so the
        // screen is not left in a loading state.
        if (TextUtils.isEmpty(response)) {
            if (callback != null) {
                callback.onLoader(false);
            }
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }
        if (url.equalsIgnoreCase("/userapi/otp/verification")) {
            try {
                if (callback != null) {
                    callback.onLoader(false);
                }
                JSONObject jobj = new JSONObject(response);
                String status = jobj.optString("status");
                String statusCode = jobj.optString("status_code");
                String message = jobj.optString("message");
                // Any other status, including a missing one, which optString returns as an empty
                // string, shows the server message in a dialog instead.
                if (status.equalsIgnoreCase("success")) {

                    // optJSONObject returns null when "object" is missing; the next line then
                    // throws, and the outer catch only logs it, so nothing is stored and
                    // onOtpVerified is not called.
                    JSONObject jobject = jobj.optJSONObject("object");
                    String sellerId = jobject.optString("user_id");
                    String sellerEmail = jobject.optString("email");
                    String sellerName = jobject.optString("name");
                    String sellerMobile = jobject.optString("mobile");
                    String strDob = jobject.optString("dob");
                    String strMartial = jobject.optString("matrimonyStatus");
                    String strAnniveraryDate = jobject.optString("anniversaryDate");
                    // This referral value is the nested object's "message", separate from the
                    // top-level "message" that is stored as the auth token below.
                    String strReferalUrl = jobject.optString("message");
                    String strRef_Id = jobject.optString("reference_id");
                    String strKnowAboutUs = jobject.optString("know_about_us");
                    if(strKnowAboutUs==null){
                        strKnowAboutUs = "";
                    }


                    try {
                        // Stores the top-level message as the auth token and then calls the remote
                        // sync, before any of the profile values are written.
                        App.getInstance().setAuthToken(message);
                        Core.syncWithRemote();
                        User.getInstance().setMaritalStatus(strMartial);
                        PreferenceHandler.writeString(getContext(), "DOB", strDob);
                        PreferenceHandler.writeString(getContext(), "ANNIVERSARY_DATE", strAnniveraryDate);
                        PreferenceHandler.writeBoolean(getContext(), "isMobileDone", true);
                        PreferenceHandler.writeString(getContext(), "sellerId", sellerId);
                        PreferenceHandler.writeString(getContext(), "sellerName", sellerName);

                        PreferenceHandler.writeString(getContext(), "sellerEmail", sellerEmail);
                        PreferenceHandler.writeString(getContext(), "mobile", sellerMobile);
                        PreferenceHandler.writeString(getContext(), "REFERRAL_URL_WHATSAPP", strReferalUrl);
                        PreferenceHandler.writeString(getContext(), "reference_id", strRef_Id);
                        PreferenceHandler.writeString(getContext(), "know_about_us",strKnowAboutUs);

                      // Evaluates to false for "skip", an empty value or "null", in any letter
                      // case, and to true otherwise, e.g. "Friend" gives true and "SKIP" gives
                      // false.
                      boolean isKnowaboutUs = !("skip".equalsIgnoreCase(strKnowAboutUs)||TextUtils.isEmpty(strKnowAboutUs)||"null".equalsIgnoreCase(strKnowAboutUs));
                        PreferenceHandler.writeBoolean(getContext(), "HIDE_KNOW_ABOUT_US",isKnowaboutUs);

                        // optString returns an empty string rather than throwing when "gender" is
                        // missing, so the stored value is the response's value or empty.
                        String gender = "Female";
                        try {
                            gender =  jobject.optString("gender");
                        }catch (Exception e){
                            Log.exception(e);
                        }

                        PreferenceHandler.writeString(getContext(), "gender", gender);
                        // Reached only if every earlier write succeeds; an exception in any of
                        // them goes to the catch below and skips this call.
                        if (callback != null) {
                            callback.onOtpVerified();
                        }


                    } catch (Exception ex) {
                        Log.exception(ex);
                    }
                } else {
                    Dialog dialog = Utility.getAppDialog(getContext(), message);
                    dialog.show();
                }

            } catch (Exception e) {
                Log.exception(e);
            }
        }else if (url.equalsIgnoreCase("/userapi/resendOTP")){
            try {
                if (callback != null) {
                    callback.onLoader(false);
                }
                JSONObject jobj = new JSONObject(response);
                String status = jobj.optString("status");
                if (status.equalsIgnoreCase("success")) {
                    // Counts successful resends only: after the first, second and third the link
                    // stays visible, and on the fourth the count reaches 4, which is above 3, so
                    // the link is hidden.
                    resendOTPCount = resendOTPCount + 1;
                    if (resendOTPCount > 3){
                        vResendOtp.setVisibility(View.GONE);
                    }
                    // On success and on failure alike, the server's message is shown as a toast.
                    String newOtp = jobj.optString("message");
                    Dialogs.showToast(getContext(), newOtp);
                }else {
                    String newOtp = jobj.optString("message");
                    Dialogs.showToast(getContext(), newOtp);
                }
            }catch (Exception e){
                Log.exception(e);
            }
        }
    }

    private View getMainContainer() {
        return mainContainer;
    }

    /**
     * The result is cast to whatever type the caller's variable expects, so an id bound to a
     * different view type fails at the assignment with ClassCastException.
     */
    public <T extends View> T findViewById(int id) {
        return getMainContainer().findViewById(id);
    }

    public Context getContext() {
        return getMainContainer().getContext();
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vClose) {
            if (callback != null) {
                callback.onCloseOtp();
            }
        } else if (v ==  vResendOtp){
            resendOTPRequest();
        }
    }

    /**
     * Public, so the host can also start a resend. It shows the loader and asks the host to begin
     * reading an incoming code before the GET is sent.
     */
    public void resendOTPRequest() {
        if (callback != null) {
            callback.onLoader(true);
        }
        // Builds a query string of the mobile number inserted as it is and a fixed messagehash
        // value; it is passed to Api together with the endpoint path.
        String params = "?username="+mobile+"&messagehash="+"WMmp67Ou74K";
        if (callback != null) {
            callback.onRequiredReadOtp();
        }
        callApiByGet("/userapi/resendOTP", params);
    }

    /**
     * The class null-checks callback before every call, so constructing it with a null callback
     * only silences these events.
     */
    public interface Callback {
        void onCloseOtp();
        void onOtpVerified();
        void onLoader(boolean show);
        void onRequiredReadOtp();
    }

    /**
     * Keeps the raw number for requests; the label shows it after a fixed "+91" prefix, e.g. 12345
     * is displayed as "+9112345".
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
        vMobile.setText("+91" + mobile);
    }

    /**
     * Fills the fields from first to last, and each setText fires that field's watcher: the first
     * three enable and focus the next field, and the fourth starts verification once all four hold
     * text.
     */
    public void setOtp(char ch1,char ch2, char ch3 , char ch4) {
        if (otpEdit1 != null) {
            otpEdit1.setText(String.valueOf(ch1));
        }
        if (otpEdit2 != null) {
            otpEdit2.setText(String.valueOf(ch2));
        }
        if (otpEdit3 != null) {
            otpEdit3.setText(String.valueOf(ch3));
        }
        if (otpEdit4 != null) {
            otpEdit4.setText(String.valueOf(ch4));
        }
    }
}
