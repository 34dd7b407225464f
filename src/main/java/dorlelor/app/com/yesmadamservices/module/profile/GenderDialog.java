/*
 * Asks a logged-in user who has no usable stored gender to pick one, then posts the profile with
 * that gender to "/userapi/update". show() displays the dialog only when proceed allows it;
 * otherwise it reports onFinish at once. Tapping either option sets mGender and calls
 * updateProfile, which turns on the caller's loader and sends the request with this dialog as the
 * Api.Callback. onApiResult turns the loader off, shows the server's message and, after OK is
 * pressed, saves the gender locally on success. Callback.onFinish is the caller's signal that the
 * flow has ended, whether it was skipped, failed or completed.
 */
package dorlelor.app.com.yesmadamservices.module.profile;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class GenderDialog extends Dialog implements Api.Callback, View.OnClickListener {

    private final View vFemale;
    private final View vMale;
    private final Callback mCallback;
    private String mGender;


    public GenderDialog(Context context, Callback callback) {
        super(context);
        getWindow().
                setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        getWindow().setGravity(Gravity.CENTER);
        requestWindowFeature(1);
        setContentView(R.layout.dialog_gender);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        this.mCallback = callback;

        vMale = findViewById(R.id.vMale);
        vFemale = findViewById(R.id.vFemale);

        vMale.setOnClickListener(this);
        vFemale.setOnClickListener(this);
    }

    /**
     * Returns true only when the user is logged in and the stored gender is empty or shorter than
     * four characters. For example, "M" shows the dialog, while "Male" (length 4) skips it.
     */
    private boolean proceed() {

        if (!User.getInstance().isLoggedIn()) return false;

        String gender = User.getInstance().getGender();

        if (TextUtils.isEmpty(gender) || gender.length() < 4)
            return true;

        return false;
    }

    @Override
    public void onApiResult(String url, final String response, String errorMessage, Object requestData) {
        // An empty or null response is treated as a server failure: the loader is hidden, a toast
        // is shown, the dialog closes and the flow finishes.
        if (TextUtils.isEmpty(response)) {
            mCallback.showLoader(false);
            if (getContext() != null)
                Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            if (isShowing()) dismiss();
            mCallback.onFinish();
            return;
        }

        // Only responses for the update URL are handled; responses for any other URL are ignored
        // here.
        if (url.equals("/userapi/update")) {

            try {
                mCallback.showLoader(false);

                JSONObject json = new JSONObject(response);

                // getString throws JSONException when a key is missing. The catch block then logs
                // the error and finishes without showing a message.
                final String status = json.getString("status");
                final String message = json.getString("message");

                // Dismissing the dialog and calling onFinish both wait until the user presses OK
                // on the message. The gender is stored locally only when status equals "success".
                Utility.getAppDialog(getContext(), message).setCallback(new AppDialog.Callback() {
                    @Override
                    public void onClickOk() {
                        super.onClickOk();

                        if (status != null && status.equals("success"))
                            User.getInstance().setGender(mGender);

                        GenderDialog.this.dismiss();

                        mCallback.onFinish();
                    }
                }).show();
            } catch (JSONException e) {
                Log.exception(e);
                mCallback.onFinish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);

        // Only vMale and vFemale have this listener, so any view other than vMale means Female.
        if (v == vMale) {
            mGender = "Male";
        } else {
            mGender = "Female";
        }

        updateProfile();
    }

    @Override
    public void show() {
        if (!proceed()) {
            mCallback.onFinish();
            return;
        }

        super.show();
    }

    /**
     * Resends the stored name, mobile, email and id together with the chosen gender, so the
     * request changes only the gender.
     */
    public void updateProfile() {
        mCallback.showLoader(true);

        HashMap<String, Object> requestData = ApiHelper.getBasicParams(getContext());
        requestData.put("name", User.getInstance().getName());
        requestData.put("mobile", User.getInstance().getMobile());
        requestData.put("email", User.getInstance().getEmail());
        requestData.put("gender", mGender);
        requestData.put("user_id", User.getInstance().getId());

        new Api().setRequestTag(GenderDialog.class.getSimpleName())
                .setContext(getContext())
                .post("/userapi/update", requestData, this);
    }

    public interface Callback {
        void showLoader(boolean show);

        void onFinish();
    }

}
