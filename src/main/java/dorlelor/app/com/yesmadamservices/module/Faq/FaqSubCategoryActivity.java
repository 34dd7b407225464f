/*
 * Screen for one FAQ category's subcategories. It reads the Category from the "FAQ_DATA" extra,
 * finishes if it is absent, and titles itself with the category name. It then sets up a
 * RecyclerView with vertical dividers and a FaqSubCategoryAdapter that gets this activity as its
 * callback. The Callback declares no methods, so the adapter receives nothing from the category.
 */
package dorlelor.app.com.yesmadamservices.module.Faq;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.home.FaqOrAboutApi;

public class FaqSubCategoryActivity extends BaseActivity implements FaqSubCategoryAdapter.Callback {
    private RecyclerView vFaqs;
    private FaqOrAboutApi.Category faqCategory;
    private FaqSubCategoryAdapter mFaqCategoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq_sub_category);
        setUpActionBar();

        if (getIntent() == null) {
            finish();
            return;
        }

        // The cast needs the extra to be a FaqOrAboutApi.Category; a Serializable of any other
        // type throws ClassCastException.
        faqCategory = (FaqOrAboutApi.Category) getIntent().getSerializableExtra("FAQ_DATA");

        if (faqCategory == null) {
            finish();
            return;
        }

        setTitle(faqCategory.getCategory());


        vFaqs = findViewById(R.id.faqs_recycler);

        mFaqCategoryAdapter = new FaqSubCategoryAdapter(this);

        // Built from the RecyclerView's own context, so the divider follows that view's theme.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(vFaqs.getContext(),
                DividerItemDecoration.VERTICAL);
        vFaqs.addItemDecoration(dividerItemDecoration);

        vFaqs.setAdapter(mFaqCategoryAdapter);

    }
}
