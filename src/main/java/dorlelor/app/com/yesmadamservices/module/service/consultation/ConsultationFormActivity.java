package dorlelor.app.com.yesmadamservices.module.service.consultation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.home.products.Products;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.summary.SummaryActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * The health form of an online consultation. On submit the consultation service of the category
 * is put alone in its cart and the summary opens with the form in the KEY_* extras, which the
 * payment screen sends with the order. Extras: catId (CATID), subCatId, MAIN_CATEGORY_ID,
 * IS_CONSULTATION.
 */
public class ConsultationFormActivity extends BaseActivity implements View.OnClickListener {

    private static final String SERVICES = "/userapi/products";

    private EditText vName, vAge, vWeight, vHeight, vConcern, vComment, vHistory, vMedication, vAllergy;
    private RadioGroup vGender;
    private TextView vBmi;
    private View vSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_form);
        setUpActionBar(R.drawable.toolbar_back, "Consultation Form");

        vName = findViewById(R.id.vName);
        vAge = findViewById(R.id.vAge);
        vWeight = findViewById(R.id.vWeight);
        vHeight = findViewById(R.id.vHeight);
        vBmi = findViewById(R.id.vBmi);
        vGender = findViewById(R.id.vGender);
        vConcern = findViewById(R.id.vConcern);
        vComment = findViewById(R.id.vComment);
        vHistory = findViewById(R.id.vHistory);
        vMedication = findViewById(R.id.vMedication);
        vAllergy = findViewById(R.id.vAllergy);
        vSubmit = findViewById(R.id.vSubmit);
        vSubmit.setOnClickListener(this);

        TextWatcher bmiWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                double bmi = getBmi();
                vBmi.setText(bmi > 0 ? String.format(Locale.ENGLISH, "BMI %.1f", bmi) : "");
            }
        };
        vWeight.addTextChangedListener(bmiWatcher);
        vHeight.addTextChangedListener(bmiWatcher);
    }

    private static int parseInt(EditText view) {
        try {
            return Integer.parseInt(view.getText().toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Weight in kg over the square of the height in metres, e.g. 60 kg at 160 cm gives 23.4; 0
     * while either is missing.
     */
    private double getBmi() {
        int weight = parseInt(vWeight);
        int height = parseInt(vHeight);
        if (weight <= 0 || height <= 0) return 0;
        double metres = height / 100.0;
        return Math.round(weight / (metres * metres) * 10) / 10.0;
    }

    private String getGender() {
        int id = vGender.getCheckedRadioButtonId();
        if (id == R.id.vMale) return "Male";
        if (id == R.id.vFemale) return "Female";
        return null;
    }

    private String text(EditText view) {
        return view.getText().toString().trim();
    }

    /**
     * Null when the form can be sent, else what is missing.
     */
    private String validate() {
        if (!Utility.isValidName(text(vName))) return "Please enter a valid name";
        if (parseInt(vAge) <= 0) return "Please enter your age";
        if (parseInt(vWeight) <= 0) return "Please enter your weight";
        if (parseInt(vHeight) <= 0) return "Please enter your height";
        if (getGender() == null) return "Please select your gender";
        if (TextUtils.isEmpty(text(vConcern))) return "Please describe your concern";
        return null;
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vSubmit) {
            String error = validate();
            if (error != null) {
                showAppDialog(error);
                return;
            }
            HashMap<String, Object> params = ApiHelper.getBasicParams(this);
            params.put("categoryId", getIntent().getStringExtra("catId"));
            params.put("subCategoryId", getIntent().getStringExtra("subCatId"));
            callApiByPost(SERVICES, params);
        }
    }

    @Override
    public void onApiResult(String url, String response, String errorMessage, Object tag) {
        super.onApiResult(url, response, errorMessage, tag);
        if (!SERVICES.equals(url)) return;
        try {
            Products products = new Gson().fromJson(response, Products.class);
            Service consultation = null;
            if (products != null && "success".equalsIgnoreCase(products.getStatus()) && products.getObjectMain() != null) {
                List<Service> services = products.getObjectMain().getObjectproduct();
                if (services != null) {
                    for (Service service : services) {
                        if (!service.getIsHeading()) {
                            consultation = service;
                            break;
                        }
                    }
                }
            }
            if (consultation == null) {
                showAppDialog("Consultation is not available at your location");
                return;
            }
            startSummary(consultation);
        } catch (Exception e) {
            Log.exception(e);
            showAppDialog(getString(R.string.something_went_wrong1));
        }
    }

    private void startSummary(Service consultation) {
        String catId = getIntent().getStringExtra("catId");
        Cart.clear(catId);
        consultation.removeAllSelectedProductList();
        consultation.setQuantity(1);
        consultation.addDuplicateServiceProduct();
        Cart.getInstance().addService(this, consultation);

        Intent intent = new Intent(this, SummaryActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("CATID", TextUtils.isEmpty(consultation.getCatId()) ? catId : consultation.getCatId());
        intent.putExtra("KEY_NAME", text(vName));
        intent.putExtra("KEY_AGE", parseInt(vAge));
        intent.putExtra("KEY_WEIGHT", parseInt(vWeight));
        intent.putExtra("KEY_HEIGHT", text(vHeight));
        intent.putExtra("KEY_BMI", getBmi());
        intent.putExtra("KEY_GENDER", getGender());
        intent.putExtra("KEY_CONCERN", text(vConcern));
        intent.putExtra("KEY_COMMENT", text(vComment));
        intent.putExtra("KEY_DISEASE_HISTORY", text(vHistory));
        intent.putExtra("KEY_MEDICATION", text(vMedication));
        intent.putExtra("KEY_ALLERGY", text(vAllergy));
        intent.putExtra(ConsultationActivity.IS_CONSULTATION, true);
        startActivity(intent);
    }
}
