/*
 * Shows a dialog that collects a date of birth and an optional anniversary, posts them to
 * "userapi/dob-and-anniversary", and records a skip flag in preferences. Tapping either date field
 * opens a date picker with an upper date limit. Submit requires a date of birth. Skip, or a
 * "success" status once its message dialog is confirmed, writes IS_ANNIVERSARY_AND_DOB_SKIPPED as
 * true and closes the dialog. setDob can prefill and lock the birth date, converting it from
 * yyyy-MM-dd to dd-MM-yyyy first.
 */
package dorlelor.app.com.yesmadamservices.module.profile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseDialog;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class AnniversaryAndDobDialog extends BaseDialog implements View.OnClickListener {
    private final TextInputEditText vDob, vAnniversary;
    private final View vSubmit, vSkip;

    /**
     * The four views are looked up right after super(context), and their listeners are set
     * straight away, so the layout from getLayout must contain all four ids.
     */
    public AnniversaryAndDobDialog(Context context) {
        super(context);
        vDob = findViewById(R.id.date_birthday);
        vAnniversary = findViewById(R.id.date_anniversary);
        vSubmit = findViewById(R.id.submit);
        vSkip = findViewById(R.id.skip);
        vSubmit.setOnClickListener(this);
        vSkip.setOnClickListener(this);
        vDob.setOnClickListener(this);
        vAnniversary.setOnClickListener(this);
    }

    @Override
    public void onApiResult(String url, String response, String errorMsg, Object tag) {
        super.onApiResult(url, response, errorMsg, tag);

        // An empty response closes the dialog without writing the skip flag.
        if (TextUtils.isEmpty(response)) {
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            dismiss();
            return;
        }

        // This is an exact string match, so it must stay identical to the path posted in onClick.
        if (url.equals("userapi/dob-and-anniversary")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws when "status" or "message" is absent; the catch below only logs
                // it and the dialog stays open.
                String status = jsonObject.getString("status");
                String msg = jsonObject.getString("message");

                Utility.getAppDialog(getContext(), msg).setCallback(new AppDialog.Callback() {
                    @Override
                    public void onClickOk() {
                        super.onClickOk();
                        // Any status other than "success" leaves this dialog open after the
                        // message dialog is confirmed, so the user can change the dates and submit
                        // again.
                        if (status.equals("success")) {
                            PreferenceHandler.writeBoolean(AnniversaryAndDobDialog.this.getContext(), "IS_ANNIVERSARY_AND_DOB_SKIPPED", true);
                            AnniversaryAndDobDialog.this.dismiss();
                        }
                    }
                }).show();
            } catch (JSONException e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == vSubmit) {
            String dob = vDob.getText().toString();
            String anniversary = vAnniversary.getText().toString();

            // Only the birth date is required; an empty anniversary is sent as an empty string.
            if (TextUtils.isEmpty(dob)) {
                Dialogs.showSnack(v, "Please enter your date of birth");
                return;
            }

            HashMap map = new HashMap<>();
            // The user id is read from the "sellerId" preference, with an empty string as the
            // default.
            map.put("userId", PreferenceHandler.readString(getContext(), "sellerId", ""));
            map.put("dob", dob);
            map.put("anniversaryDate", anniversary);

            callApiByPost("userapi/dob-and-anniversary", map);
        } else if (v == vSkip) {
            PreferenceHandler.writeBoolean(getContext(), "IS_ANNIVERSARY_AND_DOB_SKIPPED", true);
            dismiss();
        } else if (v == vDob) {
            DatePickerDialog datePickerDialog = Dialogs.getDatePicker(getContext(), new Dialogs.DatePickerCallback() {
                @Override
                public void onPickDate(String value) {
                    vDob.setText(value);
                }
            });

            //Check for 12 years old
            Date nowDate = new Date();

            // The maximum is today shifted back 12 years: if today is day D of year Y, the latest
            // birth date that can be picked is day D of year Y-12.
            Calendar nowDob = Calendar.getInstance();
            nowDob.setTime(nowDate);
            nowDob.add(Calendar.YEAR, -12);

            datePickerDialog.getDatePicker().setMaxDate(nowDob.getTime().getTime());
            datePickerDialog.show();
        } else if (v == vAnniversary) {
            DatePickerDialog datePickerDialog = Dialogs.getDatePicker(getContext(), new Dialogs.DatePickerCallback() {
                @Override
                public void onPickDate(String value) {
                    vAnniversary.setText(value);
                }
            });

            // Anniversaries are capped at today and have no lower bound.
            Date nowDate = new Date();
            datePickerDialog.getDatePicker().setMaxDate(nowDate.getTime());
            datePickerDialog.show();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_anniversary_and_dob;
    }

    public void setDob(String dob) {
        // An empty or literal "null" value leaves the field empty and editable.
        if (TextUtils.isEmpty(dob) || "null".equalsIgnoreCase(dob)) {
            return;
        }

        try {
            DateFormat parse = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            DateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            // If parsing fails, the exception is logged and the raw string is shown and locked
            // anyway.
            dob = format.format(parse.parse(dob));
        } catch (Exception e) {
            Log.exception(e);
        }
        vDob.setText(dob);
        // Once disabled, the field's clicks no longer open the picker, but submit still sends this
        // prefilled text.
        vDob.setEnabled(false);
        vDob.setClickable(false);
        vDob.setFocusable(false);
        vDob.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text));
        vDob.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick_green, 0);
    }
}
