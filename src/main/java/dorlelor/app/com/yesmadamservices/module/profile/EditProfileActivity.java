/*
 * Runs an edit-profile screen that fills its form from the User singleton, validates the edits and
 * posts them to "/userapi/update". On success it copies the returned fields back into User and
 * finishes. Dates take three forms: server text in yyyy-MM-dd, internal dd-MM-yyyy kept in
 * mDateOfBirth and mAnniversary, and "dd MMM yyyy" for display. The internal form is also what
 * DatePickerSheet returns and what update sends. mGender and mIsSingle track the highlighted
 * choices, and update sends them.
 */
package dorlelor.app.com.yesmadamservices.module.profile;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.utitlity.AnimationHelper;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as the marital status and also compared case-insensitively against the stored status
     * when the screen opens.
     */
    public static final String SINGLE = "Single";
    private TextInputEditText vName, vMobile, vEmail, vDateOfBirth, vWeddingAnniversary;
    private AppCompatTextView vSave, vSingle, vMarried, vFemale, vMale;
    private View vWeddingAnniversaryContainer;
    private CoordinatorLayout vMainContainer;
    /**
     * These hold the dd-MM-yyyy form and are sent unchanged; they keep the raw server text if
     * conversion failed in onCreate.
     */
    private String mDateOfBirth, mAnniversary;
    private String mGender = "Female";
    private boolean mIsSingle;

    /**
     * Gives the picker its starting date; empty text, "null" or unparsable text returns null, so
     * the sheet opens at today.
     */
    private Date getDate(String value) {
        if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
            try {
                DateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                return format.parse(value);
            } catch (Exception e) {
                Log.exception(e);
            }
        }
        return null;
    }

    /**
     * Converts server text to the internal form, e.g. "1990-07-04" becomes "04-07-1990"; on empty,
     * "null" or a parse failure the input comes back unchanged.
     */
    private String getFormattedDate(String value) {
        if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
            try {
                DateFormat parse = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                DateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                return format.format(parse.parse(value));
            } catch (Exception e) {
                Log.exception(e);
            }
        }
        return value;
    }
    /**
     * Converts the internal form for display, e.g. "04-07-1990" becomes "04 Jul 1990" in an
     * English default locale; month names follow the device locale.
     */
    private String getFormattedDateToDisplay(String value) {
        if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
            try {
                DateFormat parse = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                DateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                return format.format(parse.parse(value));
            } catch (Exception e) {
                Log.exception(e);
            }
        }
        return value;
    }

    /**
     * Only changes the two chips' look; callers set mGender themselves.
     */
    private void setGender(boolean isFemale) {
        if (isFemale) {
            vFemale.setBackgroundResource(R.drawable.bg_round_solid_grey_stroke_blue);
            vFemale.setTextColor(getResources().getColor(R.color.profile_blue));
            vMale.setBackgroundResource(R.drawable.bg_round_solid_grey_stroke_black);
            vMale.setTextColor(getResources().getColor(R.color.grey));
        } else {
            vFemale.setBackgroundResource(R.drawable.bg_round_solid_grey_stroke_black);
            vFemale.setTextColor(getResources().getColor(R.color.grey));
            vMale.setBackgroundResource(R.drawable.bg_round_solid_grey_stroke_blue);
            vMale.setTextColor(getResources().getColor(R.color.profile_blue));
        }
    }

    /**
     * For single it hides the anniversary block and animates the layout change. mIsSingle, set at
     * the end, decides what validate requires and what update sends.
     */
    private void setMaritalStatus(boolean isSingle) {
        if (isSingle) {
            vSingle.setBackgroundResource(R.drawable.bg_round_solid_grey_stroke_blue);
            vSingle.setTextColor(getResources().getColor(R.color.profile_blue));
            vMarried.setBackgroundResource(R.drawable.bg_round_solid_grey_stroke_black);
            vMarried.setTextColor(getResources().getColor(R.color.grey));
            vWeddingAnniversaryContainer.setVisibility(View.GONE);
            new AnimationHelper().changeBounds(vMainContainer);
        } else {
            vSingle.setBackgroundResource(R.drawable.bg_round_solid_grey_stroke_black);
            vSingle.setTextColor(getResources().getColor(R.color.grey));
            vMarried.setBackgroundResource(R.drawable.bg_round_solid_grey_stroke_blue);
            vMarried.setTextColor(getResources().getColor(R.color.profile_blue));
            vWeddingAnniversaryContainer.setVisibility(View.VISIBLE);
            new AnimationHelper().changeBounds(vMainContainer);
        }
        mIsSingle = isSingle;
    }

    private void update() {
        showLoader(true);
        HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
        params.put("name", vName.getText().toString());
        // replace removes every "+91" in the text, not only a leading one.
        params.put("mobile", vMobile.getText().toString().replace("+91", ""));
        params.put("email", vEmail.getText().toString());
        params.put("dateofbirth", mDateOfBirth);
        params.put("matrimonyStatus", mIsSingle ? SINGLE : "Married");
        // A single user's anniversary is replaced by null here even if mAnniversary still holds a
        // value.
        params.put("anniversarydate", mIsSingle ? null : mAnniversary);
        params.put("gender", mGender);
        params.put("user_id", PreferenceHandler.readString(getContext(), "sellerId", ""));

        callApiByPost("/userapi/update", params);
    }

    /**
     * The checks run in order and stop at the first failure with a toast; update runs only when
     * all of them pass.
     */
    private void validate() {
        if (!Utility.isValidName(vName.getText().toString())) {
            Dialogs.showToast(getContext(), "Invalid Name");
            return;
        }
        String mobile = vMobile.getText().toString();
        // The prefix is written back into the field before the check, e.g. "9876543210" becomes
        // "+919876543210", and then only the digits without "+91" are validated.
        if (!mobile.startsWith("+91"))
            vMobile.setText("+91" + mobile);
        if (!Utility.isValidMobile(vMobile.getText().toString().replace("+91", ""))) {
            Dialogs.showToast(getContext(), "Invalid Mobile Number");
            return;
        }
        // Email is optional and is checked only when something was typed.
        if (!TextUtils.isEmpty(vEmail.getText().toString()) && !Utility.isValidEmail(vEmail.getText().toString())) {
            Dialogs.showToast(getContext(), "Invalid Email!");
            return;
        }
        // This checks the displayed text, not mDateOfBirth.
        if (TextUtils.isEmpty(vDateOfBirth.getText().toString())) {
            Dialogs.showToast(getContext(), "Please enter your date of birth!");
            return;
        }
        if (TextUtils.isEmpty(mGender)) {
            Dialogs.showToast(getContext(), "Select Gender");
            return;
        }
        // An anniversary is required only when married is selected.
        if (!mIsSingle && TextUtils.isEmpty(mAnniversary))  {
            Dialogs.showToast(getContext(), "Please enter your anniversary date!");
            return;
        }

        update();
    }

    @Override
    public void onApiResult(String url, String response, String errorMessage, Object data) {
        // An empty response hides the loader and shows the error dialog through onError.
        if (TextUtils.isEmpty(response)) {
            onError("Servers may be temporarily down. Please try after some time");
            return;
        }
        if (url.equalsIgnoreCase("/userapi/update")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.optString("status");
                String statuscode = jsonObject.optString("status_code");
                String message = jsonObject.optString("message");

                // status_code is looked at only when status is not "success"; 400, 404 and any
                // other code show the server message, while 300 shows a generic string.
                if (status.equalsIgnoreCase("success")) {
                    // If "object" is missing this is null, so the next line throws and the catch
                    // below reports the exception message through onError.
                    JSONObject objectRes = jsonObject.optJSONObject("object");
                    objectRes.optString("user_id");
                    String email = objectRes.optString("email");
                    String name = objectRes.optString("name");
                    String mobile = objectRes.optString("mobile");
                    String gender = objectRes.optString("gender");
                    String date_of_birth = objectRes.optString("dob");
                    String matrimonyStatus = objectRes.optString("matrimonyStatus");
                    String anniversaryDate = objectRes.optString("anniversaryDate");

                    // User is refreshed from the server's reply rather than from the form fields.
                    User.getInstance().setEmail(email);
                    User.getInstance().setName(name);
                    User.getInstance().setMobile(mobile);
                    User.getInstance().setGender(gender);
                    User.getInstance().setMaritalStatus(matrimonyStatus);
                    User.getInstance().setAnniversaryDate(anniversaryDate);
                    User.getInstance().setDateOfBirth(date_of_birth);

                    showLoader(false);

                    // The screen closes only on success; every other path stays open behind an
                    // error dialog.
                    finish();

                } else if (statuscode.equalsIgnoreCase("400")) {

                    onError(message);
                } else if (statuscode.equalsIgnoreCase("404")) {

                    onError(message);
                } else if (statuscode.equalsIgnoreCase("300")) {

                    onError(getContext().getResources().getString(R.string.something_went_wrong));
                } else {

                    onError(message);
                }
            } catch (Exception e) {
                onError(e.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, not just save, goes through the double-click guard.
        Utility.disableDoubleClick(v);
        if (v == vSave) {
            validate();
        } else if (v == vDateOfBirth) {
            // The sheet opens at the current internal birth date; the chosen dd-MM-yyyy string is
            // kept as is and shown in display form.
            DatePickerSheet datePickerSheet = new DatePickerSheet(getContext(), getDate(mDateOfBirth), new DatePickerSheet.Callback() {
                @Override
                void onPick(String value) {
                    mDateOfBirth = value;
                    vDateOfBirth.setText(getFormattedDateToDisplay(mDateOfBirth));
                }
            });
            //Check for 12 years old
            Calendar nowDob = Calendar.getInstance();
            nowDob.add(Calendar.YEAR, -12);
            datePickerSheet.getDatePicker().setMaxDate(nowDob.getTime().getTime());
            datePickerSheet.show();
        } else if (v == vWeddingAnniversary) {
            DatePickerSheet datePickerSheet = new DatePickerSheet(getContext(), getDate(mAnniversary), new DatePickerSheet.Callback() {
                @Override
                void onPick(String value) {
                    mAnniversary = value;
                    vWeddingAnniversary.setText(getFormattedDateToDisplay(mAnniversary));
                }
            });
            // Anniversaries can be picked up to today.
            datePickerSheet.getDatePicker().setMaxDate(new Date().getTime());
            datePickerSheet.show();
        } else if (v == vSingle) {
            setMaritalStatus(true);
        } else if (v == vMarried) {
            setMaritalStatus(false);
        } else if (v == vFemale) {
            setGender(true);
            mGender = "Female";
        } else if (v == vMale) {
            setGender(false);
            mGender = "Male";
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setUpActionBar(R.drawable.toolbar_back);

        String name = User.getInstance().getName();
        String email = User.getInstance().getEmail();
        String mobile = User.getInstance().getMobile();
        String gender = User.getInstance().getGender();
        // Dates are converted before the views are bound, so the display helpers below receive
        // dd-MM-yyyy text.
        mDateOfBirth = getFormattedDate(User.getInstance().getDateOfBirth());
        String maritalStatus = User.getInstance().getMaritalStatus();
        mAnniversary = getFormattedDate(User.getInstance().getAnniversaryDate());

        vMainContainer = findViewById(R.id.vMainContainer);
        vSave = findViewById(R.id.vSave);
        vSave.setPaintFlags(vSave.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        vSave.setOnClickListener(this);

        vName = findViewById(R.id.vName);
        vName.setSingleLine(true);
        vName.setMinLines(1);
        vName.setMaxLines(1);
        vName.setText(name);
        vMobile = findViewById(R.id.vMobile);
        // The mobile number is shown with "+91" added, and update strips the prefix again before
        // sending.
        vMobile.setText("+91" + mobile);
        vEmail = findViewById(R.id.vEmail);
        vEmail.setSingleLine(true);
        vEmail.setMinLines(1);
        vEmail.setMaxLines(1);
        vEmail.setText(email);
        vDateOfBirth = findViewById(R.id.vDateOfBirth);
        vDateOfBirth.setText(getFormattedDateToDisplay(mDateOfBirth));
        vDateOfBirth.setOnClickListener(this);

        vWeddingAnniversaryContainer = findViewById(R.id.vWeddingAnniversaryContainer);
        vWeddingAnniversary = findViewById(R.id.vWeddingAnniversary);
        vWeddingAnniversary.setText(getFormattedDateToDisplay(mAnniversary));
        vWeddingAnniversary.setOnClickListener(this);

        vSingle = findViewById(R.id.vSingle);
        vSingle.setOnClickListener(this);
        vMarried = findViewById(R.id.vMarried);
        vMarried.setOnClickListener(this);

        vFemale = findViewById(R.id.vFemale);
        vFemale.setOnClickListener(this);
        vMale = findViewById(R.id.vMale);
        vMale.setOnClickListener(this);

        // An empty status or "Single" selects single, which also hides the anniversary block.
        setMaritalStatus(TextUtils.isEmpty(maritalStatus) || SINGLE.equalsIgnoreCase(maritalStatus));
        // The highlight falls back to Female when gender is empty, matching the initial value of
        // mGender; a male user's edit keeps his gender.
        setGender(TextUtils.isEmpty(gender) || gender.equalsIgnoreCase("Female"));
        if ("Male".equalsIgnoreCase(gender)) mGender = "Male";

    }

    /**
     * Hides the loader before showing the message dialog; every failure path in onApiResult ends
     * here.
     */
    public void onError(String errorMessage) {
        showLoader(false);
        Utility.getAppDialog(getContext(), errorMessage).show();
    }
}
