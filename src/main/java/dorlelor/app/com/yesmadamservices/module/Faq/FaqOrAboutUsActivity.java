/*
 * Shows either an About Us or an FAQ list, chosen by the TYPE int extra, which defaults to About
 * Us. The content is parsed once by Gson from a bundled string resource and cached, and the
 * adapter reads it through getFaqOrAbout. A click on a category toggles it so that at most one is
 * expanded. In FAQ mode, the category "More" instead opens PdfActivity on a download URL.
 */
package dorlelor.app.com.yesmadamservices.module.Faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.home.FaqOrAboutApi;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class FaqOrAboutUsActivity extends BaseActivity implements FaqOrAboutAdapter.Callback, View.OnClickListener {

    /**
     * FAQ_DATA matches the extra key read by FaqDetailsActivity and FaqSubCategoryActivity.
     */
    public static final String TYPE = "TYPE";
    public static final int TYPE_ABOUT_US = 0;
    public static final int TYPE_FAQ = 1;
    public static final String FAQ_DATA = "FAQ_DATA";
    private RecyclerView vFaqOrAbout;
    private FaqOrAboutAdapter mFaqOrAboutAdapter;
    private FaqOrAboutApi faqOrAboutData;
    private boolean isFaq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq);
        setUpActionBar(R.drawable.toolbar_back);

        // Any value other than TYPE_FAQ, for example 5, gives About Us.
        int type = getIntent().getIntExtra(TYPE, TYPE_ABOUT_US);
        if (type == TYPE_FAQ) {
            isFaq = true;
        }

        if (isFaq) {
            TextView vToolbarTitle = findViewById(R.id.vToolbarTitle);
            vToolbarTitle.setText("FREQUENTLY ASKED QUESTIONS");
        }

        vFaqOrAbout = findViewById(R.id.faqs_recycler);

        mFaqOrAboutAdapter = new FaqOrAboutAdapter(this);
        vFaqOrAbout.setAdapter(mFaqOrAboutAdapter);
    }

    private FaqOrAboutApi fetchFaqOrAbout() {
        // Parsed the first time the adapter asks. isFaq must already be set by then, which
        // onCreate does before attaching the adapter.
        if (faqOrAboutData == null) {

            String data = getString(R.string.about_us_json);
            if (isFaq) {
                data = getString(R.string.faq_json);
            }

            Gson gson = new Gson();
            faqOrAboutData = gson.fromJson(data, FaqOrAboutApi.class);
        }
        return faqOrAboutData;
    }

    @Override
    public List<FaqOrAboutApi.Category> getFaqOrAbout() {
        return fetchFaqOrAbout().getCategories();
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
    }

    @Override
    public void onClickFaqCategory(FaqOrAboutApi.Category category) {
        // Exact, case-sensitive match, and only in FAQ mode. In About Us mode a "More" category
        // just expands like any other.
        if (isFaq && category.getCategory().equals("More")) {

            String baseUrl = WebAPIConstants.getBaseUrl() + "/userapi/download/faq";
            Intent faqIntent = new Intent(this, PdfActivity.class);
            faqIntent.putExtra("URL_PDF", baseUrl);
            faqIntent.putExtra("TITLE", "FAQs");
            startActivity(faqIntent);
            return;
        }

        // Tapping an already expanded category collapses only that one.
        if (category.isExpended()) {
            category.setExpended(!category.isExpended());
            mFaqOrAboutAdapter.notifyDataSetChanged();
        } else {
            // All categories are collapsed before the tapped one opens. For example, with A open,
            // tapping B leaves only B expanded.
            for (FaqOrAboutApi.Category category1 : getFaqOrAbout()) {
                category1.setExpended(false);
            }
            category.setExpended(!category.isExpended());
            // notifyDataSetChanged rebinds every row, so the row that just collapsed also redraws.
            mFaqOrAboutAdapter.notifyDataSetChanged();
        }
    }

}
