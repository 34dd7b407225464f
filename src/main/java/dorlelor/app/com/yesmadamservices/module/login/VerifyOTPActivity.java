/*
 * Verifies a four-digit one-time code for the mobile number passed in the intent and then routes
 * the user according to the caller's "screen" extra. The code goes into four single-character
 * fields. They are filled by hand, by the Sms reader callback, by gotSms, or by a countdown timer
 * that polls the newest inbox message once a second. Each field's text watcher calls processOtp,
 * which posts the code only once all four fields hold a character. onApiResult dispatches every
 * server reply by URL and, after a successful verification, stores the user's profile in
 * preferences. The static timer is cancelled when a code is submitted and again in onDestroy.
 */
package dorlelor.app.com.yesmadamservices.module.login;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.login.SignUp;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.Sms;
import dorlelor.app.com.yesmadamservices.module.address.Address;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.SmsUpdater;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Api.Callback and SmsUpdater supply the onApiResult and gotSms entry points that the rest of the
 * class feeds from.
 */
public class VerifyOTPActivity extends BaseActivity implements Api.Callback, SmsUpdater {

    /**
     * Intent extra key under which callers pass the mobile number; its value differs from the
     * constant's name, so callers must use the constant rather than a literal.
     */
    public static final String MOBILE = "USER_NAME";
    /**
     * Static, so a single timer is shared by every instance; onCreate replaces it, while checkOTP,
     * processOtp and onDestroy cancel it.
     */
    private static CountDownTimer mTimer = null;
    private String manualStr;
    /**
     * Cutoff set in onCreate: listenSMS accepts an inbox message only when its date is later than
     * this, so messages received before the screen opened are ignored.
     */
    private long currentTimeInMillis;
    private TextView vMobile;
    private EditText otpEdit1, otpEdit2, otpEdit3, otpEdit4;
    private LinearLayout resendOtpLay, otpTextLayout;
    /**
     * retryStr and timeOutStr are kept as strings and parsed in onCreate: retryStr caps the resend
     * clicks and timeOutStr is the polling duration in seconds.
     */
    private String retryStr;
    private String timeOutStr;
    private TextView otpScreenMsg, otpScreenTitle;
    private Sms smsReader;
    /**
     * Caller screen from the "screen" extra; it decides where a successful verification and the
     * back button lead.
     */
    private String screen = "";
    /**
     * Backspace on an empty field moves focus to the previous field; for example, delete in an
     * empty otpEdit3 focuses otpEdit2. It is attached only to fields two to four.
     */
    private final View.OnKeyListener KeyListerner = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            TextView data = (TextView) v;
            // The listener runs before the field handles the key, so a length of 0 means the field
            // was already empty when delete was pressed.
            int len = data.length();
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                switch (v.getId()) {
                    case R.id.otpEdit2:
                        if (len == 0)
                            otpEdit1.requestFocus();
                        break;
                    case R.id.otpEdit3:
                        if (len == 0)
                            otpEdit2.requestFocus();
                        break;
                    case R.id.otpEdit4:
                        if (len == 0)
                            otpEdit3.requestFocus();
                        break;
                    default:
                        break;
                }

            }
            // Returning false leaves the event unconsumed, so the field still applies the delete
            // itself.
            return false;
        }
    };
    /**
     * Starts at 1 and rises only when the resend API reports success, so failed requests don't use
     * up attempts.
     */
    private int resendOTPCount = 1;
    private String source = "";
    private String mMobile = "";
    /**
     * Posts the code with the mobile number and the stored REGID preference as userAgent; the
     * reply is handled in onApiResult under the verification URL.
     */
    private void checkOTP(String otp) {
        // Stopping the timer ends the inbox polling, so listenSMS can't refill the fields and
        // trigger another submission while this one is pending.
        mTimer.cancel();
        try {
            HashMap<String, Object> postData = ApiHelper.getBasicParams(this);
            postData.put("otp", otp);
            postData.put("mobile", mMobile);

            String regId = PreferenceHandler.readString(this, "REGID", "");
            postData.put("userAgent", regId);

            showLoader(true);
            callApiByPost("/userapi/otp/verification", postData);
        } catch (Exception ex) {
            Log.exception(ex);
        }
    }

    /**
     * Disabling the container alone would leave its direct children clickable, so each child is
     * disabled as well.
     */
    private void disableResentOTPLay() {
        resendOtpLay.setEnabled(false);
        for (int i = 0; i < resendOtpLay.getChildCount(); i++) {
            resendOtpLay.getChildAt(i).setEnabled(false);
        }
    }

    private void enableResentOTPLay() {
        resendOtpLay.setEnabled(true);
        for (int i = 0; i < resendOtpLay.getChildCount(); i++) {
            resendOtpLay.getChildAt(i).setEnabled(true);
        }
    }

    /**
     * Returns the address, body and date of the first row of the inbox query as three strings. Any
     * exception is swallowed, so a failed query or an empty result gives an empty list.
     */
    private ArrayList<String> getSmsDetails(Context activity) {
        Cursor cursor = null;
        String messageNum = "", messageBody = "", messageDate = "";

        ArrayList<String> details = new ArrayList<>();
        try {
            Uri message = Uri.parse("content://sms/inbox");
            ContentResolver cr = activity.getContentResolver();

            // The selection clause comes from a string resource, so which messages match is
            // defined outside this method.
            cursor = cr.query(message, null, getResources().getString(R.string.CLI), null, null);

            // With no rows, moveToFirst returns false and the getString calls then throw; the
            // catch leaves details empty.
            cursor.moveToFirst();
            messageNum = cursor.getString(cursor.getColumnIndex("address"));
            messageBody = cursor.getString(cursor.getColumnIndex("body"));
            messageDate = cursor.getString(cursor.getColumnIndex("date"));

            details.add(messageNum);
            details.add(messageBody);
            details.add(messageDate);

            cursor.close();
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return details;
    }

    /**
     * Clears the App flag for fetching the address locally, then starts Home with a cleared task
     * so it becomes the only activity.
     */
    private void goToHome() {
        App.getInstance().setFetchAddressLocally(false);
        Intent homeIntent = new Intent(this, HomeActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
        finish();
    }

    /**
     * Reached after a successful password-reset check, once the 500 ms delay in that branch has
     * passed.
     */
    private void finishWithOkResult() {
        setResult(RESULT_OK);
        finish();
    }

    // Checks the latest inbox SMS and fills the OTP fields if it arrived after this screen opened.
    private void listenSMS() {
        // The initial list is replaced at once by the result of getSmsDetails.
        ArrayList<String> list = new ArrayList<String>();
        list = getSmsDetails(getContext());
        String fromNo = "";
        String msg = "";
        long time = 0;

        // An empty list makes get(0) throw, so time stays 0; that is never later than
        // currentTimeInMillis, and nothing is filled.
        try {
            fromNo = list.get(0);
            msg = list.get(1);
            time = Long.parseLong(list.get(2));
        } catch (Exception e) {
        }
        try {

            // The code is expected as the first space-separated word. For example, the body "4821
            // is your OTP ..." gives "4821", which fills the fields with 4, 8, 2 and 1. Setting
            // the fourth field fires its watcher, which submits through processOtp.
            if (time > currentTimeInMillis && fromNo.toLowerCase().endsWith("yesmdm") && msg.contains("is your OTP")) {

                String[] otpSmsSplits = msg.split(" ");
                String otp = otpSmsSplits[0];

                otpEdit1.setText(otp.charAt(0) + "");
                otpEdit2.setText(otp.charAt(1) + "");
                otpEdit3.setText(otp.charAt(2) + "");
                otpEdit4.setText(otp.charAt(3) + "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts Home with a cleared task, as goToHome does, but leaves the address flag alone and
     * sets RESULT_OK for the caller.
     */
    private void proceedToCart() {
        Intent at = new Intent(this, HomeActivity.class);
        at.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(at);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Called by every field's text watcher. It submits only when each of the four fields holds at
     * least one character; partial input returns without doing anything.
     */
    private void processOtp() {
        // Joins the fields in order; for example, "1", "2", "3" and "4" give "1234".
        String otp = String.format("%s%s%s%s", otpEdit1.getText().toString(),
                otpEdit2.getText().toString(),
                otpEdit3.getText().toString(),
                otpEdit4.getText().toString());

        boolean allSet = true;
        if (otpEdit4.getText().toString().length() < 1) allSet = false;
        if (otpEdit3.getText().toString().length() < 1) allSet = false;
        if (otpEdit2.getText().toString().length() < 1) allSet = false;
        if (otpEdit1.getText().toString().length() < 1) allSet = false;

        if (!allSet) return;

        Utility.hideKeyBoard(this);
        if (null != mTimer)
            mTimer.cancel();
        checkOTP(otp);
    }

    /**
     * Creates the Sms reader once and then reuses it; each call, including the one from
     * resendOTPRequest, asks it to read again.
     */
    private void readOtp() {
        if (null == smsReader) {
            smsReader = new Sms(getContext(), new Sms.Callback() {
                @Override
                public void onReceiveOtp(String otp) {
                    // The empty alternative always matches, so find returns the first run of four
                    // digits anywhere in the text; for example, "Use 5821 to sign in" gives
                    // "5821". The match is always four characters, so indexes 0 to 3 are in range.
                    String regex = "(|^)\\d{4}";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(otp);
                    if (matcher.find()) {
                        android.util.Log.e("otp+", "" + matcher.group());
                        char[] otpCharArray = matcher.group().toCharArray();
                        if (null != otpCharArray) {
                            otpEdit1.setText(String.valueOf(otpCharArray[0]));
                            otpEdit2.setText(String.valueOf(otpCharArray[1]));
                            otpEdit3.setText(String.valueOf(otpCharArray[2]));
                            otpEdit4.setText(String.valueOf(otpCharArray[3]));
                        }
                    }
                }

                // A timeout is ignored; the countdown timer keeps polling the inbox on its own
                // schedule.
                @Override
                public void onTimeOut() {
                }
            });
        }
        smsReader.readOtp();
    }

    /**
     * Only the first field starts enabled and focused. The text watchers in onCreate enable and
     * focus each next field once the one before it holds a character.
     */
    private void setupUi() {
        vMobile = (TextView) findViewById(R.id.mobileNumber);
        otpTextLayout = (LinearLayout) findViewById(R.id.otpTextLayout);
        otpEdit1 = (EditText) findViewById(R.id.otpEdit1);
        otpEdit2 = (EditText) findViewById(R.id.otpEdit2);
        otpEdit3 = (EditText) findViewById(R.id.otpEdit3);
        otpEdit4 = (EditText) findViewById(R.id.otpEdit4);
        resendOtpLay = (LinearLayout) findViewById(R.id.resendOtpLay);
        otpScreenMsg = (TextView) findViewById(R.id.otpScreenMsg);
        otpScreenTitle = (TextView) findViewById(R.id.otpScreenTitle);

        otpEdit1.setEnabled(true);
        otpEdit2.setEnabled(false);
        otpEdit3.setEnabled(false);
        otpEdit4.setEnabled(false);
        otpEdit2.setOnKeyListener(KeyListerner);
        otpEdit3.setOnKeyListener(KeyListerner);
        otpEdit4.setOnKeyListener(KeyListerner);
        otpEdit1.setFocusableInTouchMode(true);
        otpEdit1.requestFocus();
    }

    /**
     * Adds an address built from the stored location and landmark preferences. Both the error and
     * the success callbacks go to proceedToCart, so the flow continues whether or not the add
     * works.
     */
    public void addAddress() {
        HashMap<String, Object> params = ApiHelper.getBasicParams(this);

        String locality = PreferenceHandler.readString(VerifyOTPActivity.this, "location", "");
        String landmark = PreferenceHandler.readString(VerifyOTPActivity.this, "landmark", "");
        // When no location is stored, a prefix of the landmark text is used instead.
        if (TextUtils.isEmpty(locality)) {
            locality = landmark.substring(0, String.valueOf(params.get("landmark")).indexOf(",") - 1);
        }
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onError(String message) {
                proceedToCart();
            }

            @Override
            public void onGetAddresses(List<Address> addresses) {
                super.onGetAddresses(addresses);
                proceedToCart();
            }
        }).add(locality, "", landmark);
    }

    @Override
    public void gotSms(final SmsMessage[] msgs) {

        // The views are updated inside runOnUiThread, so this callback can be invoked from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Each message in the batch is checked; any one with the right sender suffix and
                // phrase fills the fields.
                for (SmsMessage smsMessage : msgs) {
                    String msg_from;
                    String msgBody = smsMessage.getMessageBody();
                    msg_from = smsMessage.getOriginatingAddress().toLowerCase();
                    try {
                        // Uses the same sender-suffix and phrase checks as listenSMS, and the code
                        // is again the message's first word.
                        if (msg_from.toLowerCase().endsWith("yesmdm") && msgBody.contains("is your OTP")) {

                            String[] otpSmsSplits = msgBody.split(" ");
                            String otp = otpSmsSplits[0];
                            // A code shorter than four characters is still sent to checkOTP after
                            // a partial fill. A full fill sets off processOtp through the text
                            // watchers, which submit the code.
                            try {
                                otpEdit1.setText(otp.charAt(0) + "");
                                otpEdit2.setText(otp.charAt(1) + "");
                                otpEdit3.setText(otp.charAt(2) + "");
                                otpEdit4.setText(otp.charAt(3) + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                checkOTP(otp);
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        });
    }

    @Override
    public void onApiResult(String url, String jsonResponse, String error, Object postData) {
        super.onApiResult(url, jsonResponse, error, postData);

        // An empty or null body stops here with a generic dialog, before any URL branch runs.
        if (TextUtils.isEmpty(jsonResponse)) {
            showLoader(false);
            showAppDialog(getString(R.string.something_went_wrong1));
            return;
        }
        try {
            if (url.equalsIgnoreCase("/userapi/otp/verification")) {
                showLoader(false);
                if (jsonResponse != null) {

                    JSONObject mainObj = new JSONObject(jsonResponse);
                    String message = mainObj.optString("message");
                    String status = mainObj.optString("status");
                    String status_code = mainObj.optString("status_code");

                    // On success, the profile in "object" is saved to preferences and singletons,
                    // an analytics event is logged, and the user is routed by screen.
                    if (status.equalsIgnoreCase("success")) {

                        otpScreenMsg.setVisibility(View.GONE);

                        JSONObject obj = mainObj.optJSONObject("object");
                        otpScreenMsg.setText(message);
                        otpScreenMsg.setTextColor(getResources().getColor(R.color.green_text));

                        String user_id = obj.optString("user_id");
                        String email = obj.optString("email");
                        String name = obj.optString("name");
                        String mobilenumber = obj.optString("mobile");
                        String dateOfBirth = obj.optString("dob");
                        String maritalStatus = obj.optString("matrimonyStatus");
                        String anniversaryDate = obj.optString("anniversaryDate");

                        String referralMsg = obj.optString("message");
                        String refer_id = obj.optString("reference_id");
                        if (!TextUtils.isEmpty(referralMsg)) {
                            // The "------" placeholder in the referral text is replaced with the
                            // reference id; for example, "Use code ------" with id "AB12" becomes
                            // "Use code AB12".
                            referralMsg = referralMsg.replace("------", refer_id);
                        }
                        String knowAboutUsStrData = obj.optString("know_about_us");
                        knowAboutUsStrData = knowAboutUsStrData == null ? "" : knowAboutUsStrData;
                        // The top-level "message" string of the reply is what gets stored as the
                        // auth token.
                        App.getInstance().setAuthToken(message);

                        User.getInstance().setDateOfBirth(dateOfBirth);
                        User.getInstance().setMaritalStatus(maritalStatus);

                        PreferenceHandler.writeString(this, "ANNIVERSARY_DATE", anniversaryDate);

                        PreferenceHandler.writeBoolean(this, "isMobileDone", true);
                        PreferenceHandler.writeString(this, "sellerId", user_id);
                        PreferenceHandler.writeString(VerifyOTPActivity.this, "sellerName", name);
                        PreferenceHandler.writeString(VerifyOTPActivity.this, "sellerEmail", email);
                        PreferenceHandler.writeString(VerifyOTPActivity.this, "mobile", mobilenumber);
                        PreferenceHandler.writeString(VerifyOTPActivity.this,
                                "REFERRAL_URL_WHATSAPP", referralMsg);

                        PreferenceHandler.writeString(VerifyOTPActivity.this,
                                "reference_id", refer_id);
                        PreferenceHandler.writeString(VerifyOTPActivity.this,
                                "know_about_us", knowAboutUsStrData);

                        // True only when know_about_us holds a real answer, that is, not empty,
                        // not "skip" and not the text "null"; for example, "Friend" gives true and
                        // "skip" gives false.
                        boolean hideKnowAboutUs = !("skip".equalsIgnoreCase(knowAboutUsStrData) ||
                                TextUtils.isEmpty(knowAboutUsStrData) ||
                                "null".equalsIgnoreCase(knowAboutUsStrData));
                        PreferenceHandler.writeBoolean(VerifyOTPActivity.this,
                                "HIDE_KNOW_ABOUT_US", hideKnowAboutUs);
                        String gender = "Female";
                        // optString returns an empty string for a missing key, so the "Female"
                        // preset remains only if this call throws.
                        try {
                            gender = obj.optString("gender");
                        } catch (Exception ex) {
                            Log.exception(ex);
                        }
                        PreferenceHandler.writeString(VerifyOTPActivity.this, "gender", gender);

                        Analytics.getInstance().identifyUser();
                        String registationType = "Login";
                        // This static flag is reset here so the next verification counts as a
                        // login, and the stored referrer and refer codes are cleared.
                        if (SignUp.REGISTRATION_IN_PROGRESS) {
                            SignUp.REGISTRATION_IN_PROGRESS = false;
                            registationType = "Registration";
                            App.getInstance().setReferrer("");
                            App.getInstance().setSpReferCode("");
                        }
                        HashMap<String, Object> eventData = new HashMap<>();
                        eventData.put("Action", registationType);
                        eventData.put("View Type", "Screen");
                        Analytics.getInstance().trackEvent("OTP_VERIFIED", eventData);

                        // Appointment callers get RESULT_CANCELED. Voucher and order-cart callers
                        // get RESULT_OK and return to the previous screen. Home, logout and any
                        // other screen, including a missing screen extra, go to Home with a
                        // cleared task.
                        if (!TextUtils.isEmpty(screen) && screen.equalsIgnoreCase("appointment")) {
                            setResult(RESULT_CANCELED);
                            finish();
                        } else if (!TextUtils.isEmpty(screen) && (screen.equalsIgnoreCase("home") || screen.equalsIgnoreCase("logout"))) {
                            PreferenceHandler.writeString(VerifyOTPActivity.this, "mobile", mobilenumber);
                            PreferenceHandler.writeString(VerifyOTPActivity.this, "sellerId", user_id);
                            goToHome();
                        } else if (!TextUtils.isEmpty(screen) && screen.equalsIgnoreCase("SCREEN_VOUCHERS")) {
                            setResult(RESULT_OK);
                            finish();
                        } else if (!TextUtils.isEmpty(screen) && screen.equalsIgnoreCase("Order Cart Screen")) {
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            goToHome();
                        }
                    } else {
                        // Status code "300" shows a generic toast instead of the server's message;
                        // any other failure shows the server's message in a dialog.
                        if (status_code.equalsIgnoreCase("300")) {
                            String something_went_wrong = getResources().getString(R.string.something_went_wrong);
                            Toast.makeText(getApplicationContext(), something_went_wrong, Toast.LENGTH_LONG).show();
                        } else {
                            Utility.getAppDialog(getContext(), message).show();
                        }
                    }
                } else {
                    otpScreenMsg.setVisibility(View.VISIBLE);
                    String something_went_wrong = getResources().getString(R.string.something_went_wrong);
                    otpScreenMsg.setText(something_went_wrong);
                    otpScreenMsg.setTextColor(getResources().getColor(R.color.red_text));
                }
            } else if (url.equalsIgnoreCase("/userapi/is-address-exist/")) {
                showLoader(false);
                if (jsonResponse != null) {
                    JSONObject mainObj = new JSONObject(jsonResponse);
                    boolean object = mainObj.optBoolean("object");
                    if (!object) {
                        addAddress();
                    } else {
                        proceedToCart();
                    }
                }
            } else if (url.equalsIgnoreCase("/seller/forgot/password/otp/verify")) {
                if (jsonResponse != null) {

                    showLoader(false);

                    JSONObject mainObj = null;
                    try {
                        mainObj = new JSONObject(jsonResponse);

                        String status = mainObj.optString("status");

                        if (status.equalsIgnoreCase("success")) {
                            String message = mainObj.optString("message");

                            otpScreenMsg.setVisibility(View.VISIBLE);
                            otpScreenMsg.setText(message);
                            otpScreenMsg.setTextColor(getResources().getColor(R.color.green_text));

                            // The 500 ms delay leaves the success text visible before the result
                            // is set. finishWithOkResult then closes this screen.
                            Handler handler = new Handler();
                            handler.postDelayed(() -> finishWithOkResult(), 500);
                        } else {

                            String message = mainObj.optString("message");

                            otpScreenMsg.setVisibility(View.VISIBLE);
                            otpScreenMsg.setText(message);
                            otpScreenMsg.setTextColor(getResources().getColor(R.color.red_text));
                        }
                    } catch (JSONException e) {
                    }

                }
            } else if (url.equalsIgnoreCase("/userapi/resendOTP")) {
                if (jsonResponse != null) {

                    showLoader(false);
                    try {
                        JSONObject mainObj = new JSONObject(jsonResponse);
                        String status = mainObj.optString("status");

                        if (status.equalsIgnoreCase("success")) {
                            resendOTPCount++;
                            String message = mainObj.optString("message");
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        } else {
                            String message = mainObj.optString("message");
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                    }
                }
            } else if (url.equalsIgnoreCase("seller/update/credential")) {
                if (jsonResponse != null) {

                    showLoader(false);
                    try {
                        JSONObject mainObj = new JSONObject(jsonResponse);
                        String status = mainObj.optString("status");
                        String status_code = mainObj.optString("status_code");
                        String message = mainObj.optString("message");
                        if (status.equalsIgnoreCase("success")) {
                            otpScreenMsg.setVisibility(View.VISIBLE);
                            otpTextLayout.setVisibility(View.VISIBLE);
                            resendOtpLay.setVisibility(View.VISIBLE);
                        } else if (!status_code.equalsIgnoreCase("675")) {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        } catch (Exception exp) {
        }
    }

    /**
     * Appointment and home callers get RESULT_OK on back, and every other caller gets the default
     * back handling. For appointment callers this result differs from a successful verification,
     * which returns RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {

        if (!TextUtils.isEmpty(screen) && screen.equalsIgnoreCase("appointment")) {
            setResult(RESULT_OK);
            finish();
        } else if (!TextUtils.isEmpty(screen) && screen.equalsIgnoreCase("home")) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_verify_otp);
        setUpActionBar(R.drawable.toolbar_back);
        setupUi();

        // When extras exist, source and screen take whatever the intent holds, which may be null.
        // Only the no-extras path keeps the "" defaults, and the source check below also accepts
        // a null value.
        if (getIntent().getExtras() != null) {
            try {
                source = getIntent().getStringExtra("SOURCE");
                screen = getIntent().getStringExtra("screen");
                mMobile = getIntent().getStringExtra(MOBILE);
                retryStr = "3";
                timeOutStr = "120";
                manualStr = "true";
                currentTimeInMillis = System.currentTimeMillis();
                String mobile = null;
                try {
                    // Formats ten digits as two groups of five joined by a hyphen; for example,
                    // "0123456789" becomes "01234-56789". A shorter or null number throws, so
                    // mobile stays null and the raw value is shown instead.
                    mobile = mMobile.substring(0, 5) + "-" + mMobile.substring(5, 10);
                } catch (Exception ex) { /*Do nothing */ }
                if (TextUtils.isEmpty(mobile)) {
                    vMobile.setText(mMobile);
                } else {
                    vMobile.setText(mobile);
                }
            } catch (Exception e) {
            }
        } else {
            // Without extras the number stays empty, but the retry limit, the timeout and the SMS
            // cutoff are still set.
            retryStr = "3";
            timeOutStr = "120";
            manualStr = "true";
            currentTimeInMillis = System.currentTimeMillis();
        }

        // The password-reset flow hides both the number and the resend control.
        if ("FORGOT_PASSWORD".equalsIgnoreCase(source)) {
            vMobile.setVisibility(View.GONE);
            resendOtpLay.setVisibility(View.GONE);
        } else {
            resendOtpLay.setVisibility(View.VISIBLE);
        }

        resendOtpLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With retryStr "3", clicks at counts 1, 2 and 3 send a request. The click at
                // count 3 also hides and disables the control, so no request is sent after the
                // third attempt.
                int trialCount = Integer.parseInt(retryStr);
                if (resendOTPCount <= trialCount) {

                    if (resendOTPCount == 3) {
                        resendOtpLay.setVisibility(View.GONE);
                        disableResentOTPLay();
                    }
                    resendOTPRequest();
                }
            }
        });


        // A timeout of 120 seconds gives a 120000 ms countdown that ticks every second, so the
        // inbox is read about 120 times unless the timer is cancelled first.
        final int time = Integer.parseInt(timeOutStr);
        mTimer = new CountDownTimer(time * 1000, 1000) {
            public void onTick(long milliUntilFinished) {
                listenSMS();
            }

            public void onFinish() {
            }
        };

        mTimer.start();


        // Each watcher enables and focuses the next field once its own field has text, then calls
        // processOtp. The fourth watcher only calls processOtp, which submits once all four fields
        // are filled.
        otpEdit1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpEdit1.getText().toString().length() >= 1) {
                    otpEdit2.setEnabled(true);
                    otpEdit2.requestFocus();
                }
                processOtp();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        otpEdit2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpEdit2.getText().toString().length() >= 1) {
                    otpEdit3.setEnabled(true);
                    otpEdit3.requestFocus();
                }
                processOtp();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        otpEdit3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpEdit3.getText().toString().length() >= 1) {
                    otpEdit4.setEnabled(true);
                    otpEdit4.requestFocus();
                }
                processOtp();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        otpEdit4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                processOtp();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The Done key or a hardware Enter submits directly when all four fields hold a character.
        // The action is consumed either way, so an incomplete code does nothing.
        otpEdit4.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    handled = true;
                }
                if (actionId == EditorInfo.IME_ACTION_DONE || handled) {


                    boolean allSet = true;
                    if (otpEdit4.getText().toString().length() < 1) allSet = false;
                    if (otpEdit3.getText().toString().length() < 1) allSet = false;
                    if (otpEdit2.getText().toString().length() < 1) allSet = false;
                    if (otpEdit1.getText().toString().length() < 1) allSet = false;

                    if (allSet) {
                        Utility.disableDoubleClick(v);
                        String userOtp = String.format("%s%s%s%s", otpEdit1.getText().toString(),
                                otpEdit2.getText().toString(),
                                otpEdit3.getText().toString(),
                                otpEdit4.getText().toString());
                        checkOTP(userOtp);
                    }
                    return true;
                }
                return false;
            }
        });

        // Starts the SMS reader only after the fields and watchers exist, because its callback
        // writes into them.
        readOtp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is static and would keep polling after the screen is gone. The SMS reader's
        // receiver is unregistered only if readOtp created the reader.
        mTimer.cancel();
        if (null != smsReader)
            smsReader.unregisterReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sends the mobile number and a fixed messagehash as query parameters; the reply is handled
     * under the resend URL in onApiResult.
     */
    public void resendOTPRequest() {

        showLoader(true);

        String params = "?username=" + mMobile + "&messagehash=WMmp67Ou74K";
        // Re-arms the SMS reader before the request so the newly sent code can be caught.
        readOtp();
        callApiByGet("/userapi/resendOTP", params);
    }
}
