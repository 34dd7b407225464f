/*
 * Shows one wellness subcategory screen with a button that opens the treatment flow.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;

public class WellnessSubCategoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key under which callers put the selected subcategory, as WellnessFragment does.
     */
    public static final String DATA = "DATA";
    private View vStartTreatment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category_wellness);
        setUpActionBar();
        vStartTreatment = findViewById(R.id.startTreatment);
        vStartTreatment.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the start-treatment view is registered here, and it opens TreatmentActivity without
        // passing any extras.
        if (view == vStartTreatment) {
            startActivity(new Intent(WellnessSubCategoryActivity.this, TreatmentActivity.class));
        }
    }
}
