/*
 * Drives the login screen inside a given container view. Both mobile-number login and Facebook
 * login post to the server, and the reply's status and status_code decide what happens next: the
 * host is told to ask for an OTP or start sign-up, or a dialog is shown. The host supplies a
 * Callback that receives loader toggles and these navigation requests; this class never navigates
 * itself. Facebook login runs through the SDK callback and then a Graph "me" request, whose id is
 * posted to userapi/facebook/login. Responses return through onApiResult, which dispatches on the
 * endpoint string.
 */
package dorlelor.app.com.yesmadamservices.core.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class Login implements View.OnClickListener, Api.Callback {

    private final View mainContainer;
    private final Callback callback;
    private final TextInputEditText vMobile;
    private final View vLogin, vTrueCaller, vClose;
    private final CallbackManager callbackManager;
    private final LoginButton vFacebookLoginButton;
    /**
     * Filled from the Graph response and passed on at sign-up. For a plain mobile login they stay
     * empty strings, so the sign-up callback gets empty Facebook details.
     */
    private String fbEmail = "", fbName = "", fbId = "";

    public Login(View mainContainer, Callback callback) {
        SignUp.REGISTRATION_IN_PROGRESS = false;
        this.callback = callback;
        this.mainContainer = mainContainer;
        vMobile = (TextInputEditText) findViewById(R.id.mobile);
        // Submits on the keyboard's Done action or an Enter key event, and returns true to consume
        // the event. Any exception is swallowed and the event is reported as unhandled.
        vMobile.setOnEditorActionListener((textView, i, keyEvent) -> {
            try {
                boolean nextKeyPressed = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                if (i == EditorInfo.IME_ACTION_DONE || nextKeyPressed) {
                    login();
                    return true;
                }
            } catch (Exception ignore) {
            }
            return false;
        });
        vClose = findViewById(R.id.close);
        vClose.setOnClickListener(this);
        vTrueCaller = findViewById(R.id.vTrueCaller);
        vTrueCaller.setOnClickListener(this);
        vLogin = findViewById(R.id.login);
        vLogin.setOnClickListener(this);
        callbackManager = CallbackManager.Factory.create();
        vFacebookLoginButton = (LoginButton) findViewById(R.id.vLoginFacebook);
        vFacebookLoginButton.setReadPermissions("email");
        vFacebookLoginButton.setReadPermissions("public_profile email");
        vFacebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Data is fetched only when the SDK reports a current access token. Cancellation
                // does nothing, and errors without a message are only logged.
                if (AccessToken.getCurrentAccessToken() != null) {
                    getFacebookData();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Log.exception(error);
                if (error == null || error.getMessage() == null) {
                    return;
                }
                Login.this.onError(error.getMessage());
            }
        });
    }

    private void callApiByPost(final String api, final HashMap<String, Object> parameters) {
        new Api()
                .setRequestTag(getClass().getSimpleName())
                .post(api, parameters, this);
    }

    private View getMainContainer() {
        return mainContainer;
    }

    /**
     * Checks the number before any request. If it is valid, the method shows the loader, tells the
     * host to start reading an incoming OTP, and then posts. The endpoint string must match the
     * one onApiResult compares against, ignoring case.
     */
    private void login() {
        String mobile = vMobile.getText().toString();
        if (Utility.isValidMobile(mobile) == false) {
            Dialogs.showToast(getContext(), "Please enter valid mobile number");
            return;
        }
        HashMap<String, Object> parameters = ApiHelper.getBasicParams(getContext());
        parameters.put("mobile", mobile);
        parameters.put("messagehash", "WMmp67Ou74K");
        // Sends the stored REGID preference as userAgent, or an empty string when none was saved.
        parameters.put("userAgent", PreferenceHandler.readString(getContext(), "REGID", ""));
        if (callback != null) {
            callback.onLoader(true);
        }
        callback.onRequiredReadOtp();
        callApiByPost("userapi/login", parameters);
    }

    private void logoutFromFacebook() {
        Core.logoutFromFacebook();
    }

    private void onError(final String message) {
        Log.error(message);
    }

    /**
     * Every branch shows a dialog. Only "300" replaces the server message with the
     * something_went_wrong string resource; 404, 405, 406 and any other code show the server's
     * message as it is.
     */
    private void processFailure(String status_code, final String message) {
        if (status_code.equalsIgnoreCase("405") || status_code.equalsIgnoreCase("406")) {
            Dialog dialog = Utility.getAppDialog(getContext(), message);
            dialog.show();
        } else if (status_code.equalsIgnoreCase("404")) {
            Dialog dialog = Utility.getAppDialog(getContext(), message);
            dialog.show();
        } else if (status_code.equalsIgnoreCase("300")) {
            String errorMessage = getContext().getResources().getString(R.string.something_went_wrong);
            Dialog dialog = Utility.getAppDialog(getContext(), errorMessage);
            dialog.show();
        } else {
            Dialog dialog = Utility.getAppDialog(getContext(), message);
            dialog.show();
        }
    }

    /**
     * All view lookups, and the context, come from the container passed to the constructor.
     */
    public <T extends View> T findViewById(int id) {
        return getMainContainer().findViewById(id);
    }

    public Context getContext() {
        return getMainContainer().getContext();
    }

    /**
     * The Graph request asks for the id, name, link, email and picture fields. Its callback runs
     * asynchronously and logs out of Facebook in its finally block, whether or not the server call
     * was made.
     */
    public void getFacebookData() {
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            JSONObject jsonobject = response.getJSONObject();
                            // The id is read with getString, which throws when it is missing and
                            // so skips the server call. name and email use optString and become
                            // empty strings when absent.
                            fbId = jsonobject.getString("id");
                            fbName = jsonobject.optString("name");
                            fbEmail = jsonobject.optString("email");
                            HashMap<String, Object> parameters = ApiHelper.getBasicParams(getContext());
                            parameters.put("fbId", fbId);
                            parameters.put("source", "facebook");
                            if (callback != null) {
                                callback.onLoader(true);
                            }
                            callApiByPost("userapi/facebook/login", parameters);
                        } catch (Exception exception) {
                            Log.exception(exception);
                            onError("Unable to fetch facebook information");
                        } finally {
                            logoutFromFacebook();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,link,email,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onApiResult(String api, String result, String code, Object tag) {
        // An empty or null result is treated as a server outage for every endpoint. The loader is
        // hidden and a toast is shown before any per-endpoint handling.
        if (TextUtils.isEmpty(result)) {
            if (callback != null) {
                callback.onLoader(false);
            }
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }
        if (api.equalsIgnoreCase("userapi/login")) {
            if (callback != null) {
                callback.onLoader(false);
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                final String status = jsonObject.optString("status");
                String status_code = jsonObject.optString("status_code");
                final String message = jsonObject.optString("message");
                // On success, status_code picks the next step. 401 asks for an OTP; 400 asks for
                // sign-up with the typed number and any Facebook details; 500 shows the
                // too-many-attempts dialog; any other code also asks for an OTP. For example,
                // {"status":"success","status_code":"400"} leads to onRequireSignUp.
                if (status.equalsIgnoreCase("success")) {
                    if (status_code.equalsIgnoreCase("401")) {
                        //send otp
                        if (callback != null) {
                            callback.onRequireOtp(vMobile.getText().toString());
                        }
                    } else if (status_code.equalsIgnoreCase("400")) {
                        //signup
                        if (callback != null) {
                            callback.onRequireSignUp(vMobile.getText().toString(), fbId, fbName, fbEmail);
                        }
                    } else if (status_code.equalsIgnoreCase("500")) {
                        Dialog dialog = Utility.getAppDialog(getContext(), "You have reached the maximum number of login attempts. Please try after some time");
                        dialog.show();
                    } else {
                        if (callback != null) {
                            callback.onRequireOtp(vMobile.getText().toString());
                        }
                    }
                } else {
                    processFailure(status_code, message);
                }
            } catch (Exception e) {
                // The loader is already hidden by this point, so malformed JSON ends with only a
                // log entry and no message for the user.
                Log.exception(e);
                onError(e.getMessage());
            }
        } else if (api.equalsIgnoreCase("userapi/facebook/login")) {
            if (callback != null) {
                callback.onLoader(false);
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                final String status = jsonObject.optString("status");
                String status_code = jsonObject.optString("status_code");
                final String message = jsonObject.optString("message");
                if (status.equalsIgnoreCase("success")) {
                    // For Facebook, 401 means an existing account. The id, name, email and mobile
                    // from "object" are saved to preferences, and the OTP is requested for the
                    // server's mobile, not the typed one. 500 leads to sign-up. Any other success
                    // code does nothing beyond hiding the loader.
                    if (status_code.equalsIgnoreCase("401")) {
                        //mark login
                        JSONObject object = jsonObject.optJSONObject("object");
                        // If "object" is missing, optJSONObject returns null, so this line throws
                        // and the catch only logs it.
                        String id = object.optString("user_id");
                        String email = object.optString("email");
                        String name = object.optString("name");
                        String mobile = object.optString("mobile");
                        PreferenceHandler.writeString(getContext(), "sellerId", id);
                        PreferenceHandler.writeString(getContext(), "sellerName", name);
                        PreferenceHandler.writeString(getContext(), "sellerEmail", email);
                        PreferenceHandler.writeString(getContext(), "mobile", mobile);
                        //send otp
                        if (callback != null) {
                            callback.onRequireOtp(mobile);
                        }
                    } else if (status_code.equalsIgnoreCase("500")) {
                        //signup
                        logoutFromFacebook();
                        if (callback != null) {
                            callback.onRequireSignUp(vMobile.getText().toString(), fbId, fbName, fbEmail);
                        }
                    }
                } else {
                    processFailure(status_code, message);
                }
            } catch (Exception e) {
                Log.exception(e);
                onError(e.getMessage());
            }
        }
    }

    @Override
    public void onClick(final View v) {
        Utility.disableDoubleClick(v);
        if (v == vLogin) {
            login();
        } else if (v == vClose) {
            if (callback != null) {
                callback.onCloseLogin();
            }
        } else if (v == vTrueCaller) {
            callback.onClickLoginWithTrueCaller();
        }
    }

    /**
     * Implemented by the host screen, which owns navigation. onLoader(true) is sent before each
     * request, and onLoader(false) when a response for a known endpoint, or an empty result,
     * arrives.
     */
    public interface Callback {
        void onRequireSignUp(String mobile, String fbId, String fbName, String fbEmail);

        void onRequireOtp(String mobile);

        void onCloseLogin();

        void onLoader(boolean flag);

        void onClickLoginWithTrueCaller();

        void onRequiredReadOtp();
    }
}
