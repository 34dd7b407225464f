/*
 * Shows one FAQ category passed as a Serializable "FAQ_DATA" extra. The category name becomes the
 * title and the details are rendered as HTML. A missing intent or extra finishes the activity at
 * once.
 */
package dorlelor.app.com.yesmadamservices.module.Faq;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.home.FaqOrAboutApi;

public class FaqDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq_details);
        setUpActionBar();

        // Layout and action bar are set up before these checks, so they already exist when the
        // activity finishes early.
        if (getIntent() == null) {
            finish();
            return;
        }

        FaqOrAboutApi.Category faqCategory = (FaqOrAboutApi.Category) getIntent().getSerializableExtra("FAQ_DATA");

        if (faqCategory == null) {
            finish();
            return;
        }

        setTitle(faqCategory.getCategory());

        TextView vDetails = findViewById(R.id.details);
        // The details are passed to String.format as an argument, not as the format pattern.
        vDetails.setText(Html.fromHtml(String.format("%s", faqCategory.getDetails())));

    }
}
