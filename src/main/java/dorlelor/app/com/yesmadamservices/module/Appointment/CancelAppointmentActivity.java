/*
 * Lets the user cancel one order. It fetches cancellation reasons from the server, shows them as a
 * single-choice list, and posts the chosen reason for the order id passed in the launching intent.
 * onCreate reads the ORDER_ID extra, wires the views and requests the reasons. onApiResult handles
 * the replies to both server calls, told apart by their path string. The activity owns the reasons
 * list and hands itself to AppointmentCancelReasonsAdapter as the callback for getReasons and
 * checkReasonAt. A successful cancel ends the screen with RESULT_OK once the user taps OK in the
 * confirmation dialog.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class CancelAppointmentActivity extends BaseActivity implements AppointmentCancelReasonsAdapter.Callback, View.OnClickListener {

    /**
     * Intent extra key for the order id; a missing or empty value makes onCreate finish before any
     * view is wired.
     */
    public static final String ORDER_ID = "ORDER_ID";

    private RecyclerView vCancelAppointmentRecycler;
    private AppointmentCancelReasonsAdapter mReasonsAdapter;
    /**
     * Created on first access by getReasons, and the same instance is cleared and refilled on
     * reload, so code should go through getReasons instead of reading this field.
     */
    private List<AppointmentCancelReason> reasons;
    private TextInputEditText vComments;
    private String mOrderId;
    private View vSubmit;

    /**
     * Sends the reason text, or for "Others" the comments the user typed in its place.
     */
    private void cancelAppointment(AppointmentCancelReason reason) {
        HashMap<String, Object> params = ApiHelper.getBasicParams(this);
        params.put("oid", mOrderId);
        // The match on "Others" is exact and case-sensitive, the same test that checkReasonAt and
        // onClick use.
        params.put("reason", reason.getReason().equals("Others") ? vComments.getText().toString() : reason.getReason());
        // The reply arrives in onApiResult under the "order/cancel" branch, so the two path
        // strings must stay identical.
        callApiByPost("order/cancel", params);
    }

    private void getReasonsForCancellation() {
        // The loader is hidden again in onApiResult, which runs for both calls.
        showLoader(true);
        callApiByGet("order/cancel-reasons", "");
    }

    /**
     * Clearing every flag before checking one is what keeps the list single-choice.
     */
    private void uncheckAllReasons() {
        for (AppointmentCancelReason r : getReasons()) {
            r.setChecked(false);
        }
    }

    /**
     * Keeps exactly one reason checked. Everything is cleared first, so the toggle always turns
     * the tapped row on, and tapping the row already checked leaves it checked. Example: with row
     * 1 checked, tapping row 3 clears row 1 and checks row 3. An out-of-range position throws, and
     * the exception is logged and ignored.
     */
    @Override
    public synchronized void checkReasonAt(int position) {
        try {
            this.uncheckAllReasons();
            AppointmentCancelReason r = getReasons().get(position);
            r.setChecked(!r.isChecked());
            // The comments box is shown only while "Others" is checked; onClick then requires text
            // in it.
            if (r.getReason().equals("Others")) vComments.setVisibility(View.VISIBLE);
            else vComments.setVisibility(View.GONE);

            // A full refresh is needed because the previously checked row changes as well as the
            // tapped one.
            mReasonsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Returns the first checked reason, or null when the list is empty or nothing has been checked
     * yet.
     */
    public AppointmentCancelReason getCheckedReason() {
        for (AppointmentCancelReason r : getReasons()) {
            if (r.isChecked()) return r;
        }
        return null;
    }

    /**
     * Character.toChars turns a code point into one char, or into a surrogate pair for values
     * above 0xFFFF such as the one onCreate passes.
     */
    public String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    @Override
    public List<AppointmentCancelReason> getReasons() {
        if (reasons == null) reasons = new ArrayList<>();
        return reasons;
    }

    @Override
    public void onApiResult(String api, String result, String failedReason, Object rawObject) {
        super.onApiResult(api, result, failedReason, rawObject);
        showLoader(false);
        // An empty body is treated as a server failure for either call, so neither branch below
        // runs.
        if (TextUtils.isEmpty(result)) {
            noDataFound(true);
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }
        if (api.equalsIgnoreCase("order/cancel-reasons")) {
            try {
                AppointmentCancelReasonsApi api1 = new Gson().fromJson(result, AppointmentCancelReasonsApi.class);
                if (api1.getStatus().equals("success")) {
                    // Built separately so the current reasons stay in place if the response holds
                    // none.
                    List<AppointmentCancelReason> Res = new ArrayList<>();
                    Res.clear();
                    // A missing object list throws here, and the catch below logs it.
                    for (int i = 0; i < api1.getObject().size(); i++) {
                        Res.add(new AppointmentCancelReason(api1.getObject().get(i)));
                    }

                    // With no reasons, the server message is shown and the previous list is kept.
                    if (Res.isEmpty()) {
                        Utility.getAppDialog(this, api1.getMessage()).show();
                        return;
                    }
                    // Contents are swapped inside the same list the adapter reads.
                    // checkReasonAt(0) then preselects the first reason, sets the comments
                    // visibility and refreshes the adapter.
                    getReasons().clear();
                    getReasons().addAll(Res);
                    checkReasonAt(0);
                } else {
                    Utility.getAppDialog(this, api1.getMessage()).show();
                }

            } catch (Exception e) {
                // Parse errors are only logged; the user sees no message.
                Log.exception(e);
            }
        } else if (api.equalsIgnoreCase("order/cancel")) {
            try {
                // Both "message" and "status" must be present, or JSONException is thrown and
                // logged. The message is read first so either outcome can show it.
                JSONObject response = new JSONObject(result);
                String message = response.getString("message");
                if (response.getString("status").equals("success")) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("source", App.getInstance().getMediaSource());
                    params.put("installSource", App.getInstance().getInstallSource());
                    params.put("orderId", mOrderId);
                    // Tracked before the dialog opens, so the event is recorded even if the user
                    // never taps OK.
                    Analytics.getInstance().trackEvent("APPOINTMENT_CANCELLED", params);

                    AppDialog appDialog = Utility.getAppDialog(this, message);
                    // Not cancelable, so the screen closes only through OK, which returns
                    // RESULT_OK to the caller.
                    appDialog.setCancelable(false);
                    appDialog.setCallback(new AppDialog.Callback() {
                        @Override
                        public void onClickOk() {
                            super.onClickOk();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }).show();
                } else {
                    // On failure the screen stays open and the user can submit again.
                    Utility.getAppDialog(this, message).show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == vSubmit) {
            if (getCheckedReason() == null) {
                Dialogs.showSnack(v, "Please select reason for cancellation");
                return;
            }
            if (getCheckedReason().getReason().equals("Others")) {
                // Text under five characters is rejected, spaces included: "ok" fails and "late!"
                // passes.
                if (TextUtils.isEmpty(vComments.getText().toString()) || vComments.getText().toString().length() < 5) {
                    Dialogs.showSnack(v, "Please specify a reason");
                    return;
                }
            }
            this.cancelAppointment(getCheckedReason());

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_appointment);
        setUpActionBar(R.drawable.toolbar_back);
        if (getIntent() != null) mOrderId = getIntent().getStringExtra(ORDER_ID);
        // Without an order id there is nothing to cancel, so the screen closes before any view is
        // wired.
        if (TextUtils.isEmpty(mOrderId)) {
            finish();
            return;
        }
        AppCompatTextView vSorryToGo = findViewById(R.id.vSorryToGo);
        // Appends the emoji to the text already set in the layout.
        vSorryToGo.setText(vSorryToGo.getText() + getEmojiByUnicode(0x1F615));
        vCancelAppointmentRecycler = findViewById(R.id.cancel_appointment_recycler);
        vComments = findViewById(R.id.comments);
        // Hidden until a reason named "Others" is checked.
        vComments.setVisibility(View.GONE);
        vSubmit = findViewById(R.id.submit);
        mReasonsAdapter = new AppointmentCancelReasonsAdapter(this);
        vCancelAppointmentRecycler.setAdapter(mReasonsAdapter);
        vSubmit.setOnClickListener(this);
        // Reasons are fetched on every creation; nothing is restored from savedInstanceState.
        getReasonsForCancellation();

    }
}
