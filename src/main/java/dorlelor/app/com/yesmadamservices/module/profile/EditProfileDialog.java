/*
 * Shows a bottom-sheet form for editing a profile's name, mobile, email and gender, checks the
 * input, and hands the values to a caller-supplied Callback before closing. The caller builds the
 * dialog and can pre-fill it with setDetails, which returns the dialog so calls can be chained,
 * then shows it. Save runs validate, and Close only dismisses. mGender is shared by setDetails and
 * validate, but validate recomputes it from the radio group before passing it on.
 */
package dorlelor.app.com.yesmadamservices.module.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class EditProfileDialog extends BottomSheetDialog implements View.OnClickListener {

    public static final String MALE = "Male";
    public static final String FEMALE = "Female";
    private final Context mContext;
    private final View vClose;
    private final View vSave;
    private final View vMobileContainer;
    private final EditText vName;
    private final EditText vMobile;
    private final EditText vEmail;
    private final RadioButton vFemale;
    private final RadioButton vMale;
    private final RadioGroup vGender;
    /**
     * Starts as FEMALE. setDetails overwrites it, and validate overwrites it again from whichever
     * radio button is checked.
     */
    private String mGender = FEMALE;
    private final Callback callback;

    public EditProfileDialog(Context context, Callback callback) {
        super(context, R.style.dialog);
        this.mContext = context;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        requestWindowFeature(1);
        setContentView(R.layout.dailog_edit_profile);
        setCanceledOnTouchOutside(false);

        this.callback = callback;
        vClose = findViewById(R.id.close);
        vClose.setOnClickListener(this);

        vName = findViewById(R.id.vName);

        vMobileContainer = findViewById(R.id.vMobileContainer);
        // The mobile row is hidden, yet validate still reads and checks vMobile, so any value it
        // holds can only come from setDetails.
        vMobileContainer.setVisibility(View.GONE);

        vMobile = findViewById(R.id.vMobile);

        vEmail = findViewById(R.id.vEmail);

        vSave = findViewById(R.id.vSave);
        vSave.setOnClickListener(this);

        vFemale = findViewById(R.id.vFemale);
        vMale = findViewById(R.id.vMale);
        vGender = findViewById(R.id.vGender);

        // Opens the sheet fully with no peek height. Any exception here is swallowed, so the
        // dialog still appears in its default state.
        try {
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet));
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            mBehavior.setPeekHeight(0);
        } catch (Exception e) {
        }
    }

    /**
     * Checks name, then mobile, then email. The first check that fails shows a toast and returns,
     * which leaves the dialog open with the user's input intact.
     */
    private void validate() {
        if (!Utility.isValidName(vName.getText().toString())) {
            Dialogs.showToast(getContext(), "Invalid Name");
            return;
        }

        if (!Utility.isValidMobile(vMobile.getText().toString())) {
            Dialogs.showToast(getContext(), "Invalid Mobile Number");
            return;
        }

        // Email is optional: an empty field passes, and a non-empty one must pass
        // Utility.isValidEmail.
        if (!TextUtils.isEmpty(vEmail.getText().toString()) && !Utility.isValidEmail(vEmail.getText().toString())) {
            Dialogs.showToast(getContext(), "Invalid Email!");
            return;
        }

        // Any checked id other than vMale, including no selection at all, yields FEMALE.
        mGender = vGender.getCheckedRadioButtonId() == R.id.vMale ? MALE : FEMALE;

        if (TextUtils.isEmpty(mGender)) {
            Dialogs.showToast(getContext(), "Select Gender");
            return;
        }

        // The callback receives the raw text of each field. When the callback is null, the dialog
        // still dismisses.
        if (callback != null)
            callback.onUpdateProfile(vName.getText().toString(),
                    vMobile.getText().toString(),
                    vEmail.getText().toString(),
                    mGender
            );

        dismiss();
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vSave) {
            validate();
        } else if (v == vClose) {
            dismiss();
        }
    }

    /**
     * Gender is compared without regard to case, so "female" or "FEMALE" select Female and every
     * other value selects Male. A null gender throws at equalsIgnoreCase.
     */
    public EditProfileDialog setDetails(String name, String mobile, String email, String gender) {
        vName.setText(name);
        vMobile.setText(mobile);
        vEmail.setText(email);

        if (gender.equalsIgnoreCase(FEMALE)) {
            mGender = FEMALE;
            vGender.check(R.id.vFemale);
        } else {
            mGender = MALE;
            vGender.check(R.id.vMale);
        }
        return this;
    }

    public interface Callback {
        void onUpdateProfile(String mName, String mMobile, String mEmail, String mGender);
    }
}
