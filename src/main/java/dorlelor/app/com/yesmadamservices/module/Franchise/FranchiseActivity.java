/*
 * Collects a franchise enquiry from a form, checks each field in turn and POSTs it to the
 * "franchise" API. onClick runs the checks in form order and stops at the first failure with a
 * snackbar; the server's reply comes back through onApiResult as a dialog that closes the screen
 * on success. Every click briefly disables the clicked view through a shared Handler. A brochure
 * download path checks the storage permission and hands the job to FileDownloadService, and
 * onRequestPermissionsResult calls it again once the permission is granted.
 */
package dorlelor.app.com.yesmadamservices.module.Franchise;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.FileDownloadService;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.utitlity.Validator;

public class FranchiseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code matched in onRequestPermissionsResult for the storage permission that
     * downloadBrochure asks for.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Created on the first click and reused afterwards; taskEnableView holds only the most
     * recently posted re-enable task.
     */
    private Handler handler;
    private Runnable taskEnableView;
    private TextInputEditText vName;
    private TextInputEditText vEmail;
    private TextInputEditText vMobile;
    private TextInputEditText vCity;
    private TextInputEditText vState;
    private TextInputEditText vAge;
    private TextInputEditText vOccupation;
    private TextInputEditText vWorkExperience;
    private RadioGroup vOwnerSpace;
    private EditText vQuery;
    private View vSubmit;

    /**
     * Greys out and disables the view, then after 1000 ms enables it again with the primary
     * colour. It runs on every click before validation, so the button comes back whether or not
     * the form was sent.
     */
    private void disableDoubleClick(final View view) {
        view.setEnabled(false);
        view.setBackgroundColor(getResources().getColor(R.color.grey_light));
        if (handler == null) {
            handler = new Handler();
        }
        taskEnableView = new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
                view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        };
        handler.postDelayed(taskEnableView, 1000);
    }

    /**
     * Without the storage permission this only starts the request, and the grant path in
     * onRequestPermissionsResult calls this again. With the permission it starts
     * FileDownloadService for the franchise voucher on the base URL, with the external storage
     * root as the target folder.
     */
    private void downloadBrochure() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
        } else {
            File vDownloadFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            startService(FileDownloadService.getDownloadService(this, WebAPIConstants.getBaseUrl() + "/userapi/download/franchise-voucher", vDownloadFolder.getPath()));
        }
    }

    @Override
    public void onApiResult(String apiName, String data, String errorMsg, Object userData) {
        super.onApiResult(apiName, data, errorMsg, userData);
        // A null payload is only logged, so the user sees no dialog for it.
        if (data == null) {
            Log.exception(new Exception("API result is null"));
            return;
        }

        // Only the "franchise" reply is handled here, compared without regard to case.
        if (apiName.equalsIgnoreCase("franchise")) {
            try {
                JSONObject obj = new JSONObject(data);

                final String status = obj.optString("status");
                Utility.getAppDialog(this, obj.optString("message"))
                        .setCallback(new AppDialog.Callback() {
                            @Override
                            public void onClickOk() {
                                super.onClickOk();
                                // The server's message is always shown; only a status equal to
                                // "success" in any case closes the form, so after a failure the
                                // user can correct the form and send it again.
                                if (status.equalsIgnoreCase("success")) {
                                    finish();
                                }
                            }
                        })
                        .show();
            } catch (JSONException e) {
                // Unparseable JSON is only logged, and no dialog is shown.
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Runs for any clicked view before the submit check below.
        disableDoubleClick(view);
        if (view == vSubmit) {
            // Checks run in form order and each failure returns at once, so only the first problem
            // is reported.
            String name = vName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                Dialogs.showSnack(view, "ENTER YOUR FULL NAME");
                return;
            }

            String email = vEmail.getText().toString();
            if (!Validator.isValidEmail(email)) {
                Dialogs.showSnack(view, "ENTER VALID EMAIL!");
                return;
            }

            String mobile = vMobile.getText().toString();
            if (!Validator.isValidMobile(mobile)) {
                Dialogs.showSnack(view, "ENTER VALID PHONE NUMBER!");
                return;
            }

            String city = vCity.getText().toString();
            if (TextUtils.isEmpty(city)) {
                Dialogs.showSnack(view, "ENTER YOUR CITY");
                return;
            }

            String state = vState.getText().toString();
            if (TextUtils.isEmpty(state)) {
                Dialogs.showSnack(view, "ENTER YOUR STATE");
                return;
            }

            String age = vAge.getText().toString();
            if (TextUtils.isEmpty(age)) {
                Dialogs.showSnack(view, "ENTER YOUR AGE");
                return;
            }
            // An age of at least 18 passes. Text that does not parse as an integer is let through
            // here rather than rejected, and the raw string is what gets sent.
            try {
                int iAge = Integer.parseInt(age);
                if (iAge < 18) {
                    Dialogs.showSnack(view, "YOU MUST BE AT LEAST 18 YEARS OLD!");
                    return;
                }
            } catch (NumberFormatException e) {
                // Do nothing
            }

            String occupation = vOccupation.getText().toString();
            if (TextUtils.isEmpty(occupation)) {
                Dialogs.showSnack(view, "ENTER YOUR OCCUPATION");
                return;
            }

            String experience = vWorkExperience.getText().toString();
            if (TextUtils.isEmpty(experience)) {
                Dialogs.showSnack(view, "ENTER YOUR WORK EXPERIENCE");
                return;
            }

            RadioButton vOwnApt = (RadioButton) findViewById(vOwnerSpace.getCheckedRadioButtonId());
            // Any checked label other than "no" (case ignored) counts as owning the space, e.g.
            // "Yes" gives true and "NO" gives false.
            boolean isApartment = !vOwnApt.getText().toString().equalsIgnoreCase("no");

            String query = vQuery.getText().toString();
            // The query must be at least 4 characters, e.g. "abc" is rejected and "abcd" passes.
            if (TextUtils.isEmpty(query) || query.length() < 4) {
                Dialogs.showSnack(view, "IT REQUIRES AT LEAST 4 CHARACTERS IN QUERY");
                return;
            }

            // Form values are added to the common request parameters; age is sent as the entered
            // text, and ownerSpace as a boolean.
            HashMap<String, Object> params = ApiHelper.getBasicParams(this);
            params.put("id", User.getInstance().getId());
            params.put("name", name);
            params.put("age", age);
            params.put("city", city);
            params.put("state", state);
            params.put("email", email);
            params.put("occupation", occupation);
            params.put("experience", experience);
            params.put("ownerSpace", isApartment);
            params.put("phoneNumber", mobile);
            params.put("query", query);

            // The reply arrives later in onApiResult under the same "franchise" name.
            callApiByPost("franchise", params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_franchise);
        setUpActionBar(R.drawable.toolbar_back);

        vName = (TextInputEditText) findViewById(R.id.name);
        vEmail = (TextInputEditText) findViewById(R.id.email);
        vMobile = (TextInputEditText) findViewById(R.id.mobile);
        vCity = (TextInputEditText) findViewById(R.id.city);
        vState = (TextInputEditText) findViewById(R.id.state);
        vAge = (TextInputEditText) findViewById(R.id.age);
        vOccupation = (TextInputEditText) findViewById(R.id.occupation);
        vWorkExperience = (TextInputEditText) findViewById(R.id.work_experience);
        vOwnerSpace = (RadioGroup) findViewById(R.id.owner_space);
        vQuery = (EditText) findViewById(R.id.query);

        vSubmit = findViewById(R.id.submit);
        vSubmit.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            boolean isPermissionGranted = true;
            for (int permissionResult : grantResults) {
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = false;
                    break;
                }
            }

            // Same rule as the request: a non-empty result with every entry granted. The repeat
            // call now finds the permission and starts the download service.
            if ((grantResults.length > 0) && isPermissionGranted) {
                downloadBrochure();
            } else {
                // Starts as true; from Android M on it ends false only when every denied
                // permission would still show a rationale, since the first permission without one
                // sets it to true and stops the loop.
                boolean isNeverAskAgain = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String permission : permissions) {
                        boolean showRationale = shouldShowRequestPermissionRationale(permission);
                        if (!showRationale) {
                            isNeverAskAgain = true;
                            break;
                        } else {
                            isNeverAskAgain = false;
                        }
                    }
                }
            }
        }
    }
}
