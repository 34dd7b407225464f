/*
 * Runs the remedies screen: a row of category tabs above a pager with one RemediesFragment per
 * category. onCreate wires both views to one shared category list, installs an empty pager and
 * starts the fetch. The result handler refills the list, marks the first entry selected, rebuilds
 * the pager and applies any deep-linked category. Tapping a tab moves the pager, and each page
 * change re-marks the selection and scrolls the tab row. The two views stay in step through the
 * selected flags on the shared list.
 */
package dorlelor.app.com.yesmadamservices.module.home.Remedies;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.CustomPagerAdapter;
import dorlelor.app.com.yesmadamservices.misc.PagerFragment;

/**
 * Remedies screen
 */
public class RemediesActivity extends BaseActivity {
    private RecyclerView vCategories;
    private ViewPager vViewPager;

    /**
     * The single list that both the tab adapter and the pager read. It is created lazily and
     * afterwards only cleared and refilled, so the adapter, which reaches it through the callback,
     * always sees current data.
     */
    private ArrayList<CategoriesApi.Category> mCategories;
    private CategoriesAdapter mCategoriesAdapter;

    /**
     * The response arrives later in onApiResult, where this same path string selects the handler.
     */
    private void fetchCategories() {
        showLoader(true);
        callApiByGet("/remedies/categories", "");
    }

    private List<CategoriesApi.Category> getCategories() {
        if (mCategories == null) {
            mCategories = new ArrayList<>();
        }
        return mCategories;
    }

    /**
     * Builds a fresh page list from the current categories: one RemediesFragment per category,
     * titled with its name. With no categories yet it returns an empty list, which is what
     * onCreate installs before the fetch completes.
     */
    private ArrayList<PagerFragment> getFragments() {
        ArrayList<PagerFragment> mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        for (CategoriesApi.Category i : getCategories()) {
            mFragmentList.add(new PagerFragment(RemediesFragment.newInstance(i), i.getName()));
        }
        return mFragmentList;
    }

    /**
     * Moves the pager to the category whose id matches the "remediesCategoryId" extra. A missing
     * extra reads as 0 and does nothing, and so does an id that is not in the list. This must run
     * after the pager holds the fetched pages, or there is no page to move to.
     */
    private void processDeepLink() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            Integer deepLinkIdentifier = intent.getIntExtra("remediesCategoryId", 0);
            if (deepLinkIdentifier == 0) {
                return;
            }
            for (int i = 0; i < getCategories().size(); i++) {
                if (getCategories().get(i).getId() == deepLinkIdentifier) {
                    vViewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onApiResult(String url, String response, String error, Object obj) {
        super.onApiResult(url, response, error, obj);
        // Covers both a failed call and a blank body, and hides the loader so it does not stay on
        // screen.
        if (TextUtils.isEmpty(response)) {
            showAppDialog("Servers may be temporarily down. Please try after some time");
            showLoader(false);
            return;
        }
        // Responses for any other path pass through to the superclass only.
        if (url.equals("/remedies/categories")) {
            Gson gson = new Gson();
            CategoriesApi categoriesApi = gson.fromJson(response, CategoriesApi.class);
            if (categoriesApi == null || categoriesApi.getCategories() == null) {
                noDataFound(true);
                showLoader(false);
                return;
            }
            // The list is cleared and refilled in place rather than replaced, because
            // getCategories hands this same instance to the tab adapter callback.
            getCategories().clear();
            getCategories().addAll(categoriesApi.getCategories());
            if (getCategories().isEmpty()) {
                noDataFound(true);
                showLoader(false);
            } else {
                noDataFound(false);
                showLoader(false);

                // Select First category
                getCategories().get(0).setSelected(true);

                // Set Fragment pager
                vViewPager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager(), getFragments()));
                // Notified after the first category is flagged, so the first tab is drawn
                // highlighted.
                mCategoriesAdapter.notifyDataSetChanged();
                // If the deep link picks a page other than the current one, setCurrentItem fires
                // onPageSelected. That moves the selected flag to the linked category and notifies
                // the adapter again.
                processDeepLink();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remedies);
        setUpActionBar(R.drawable.toolbar_back);

        // Categories RV
        vCategories = findViewById(R.id.vCategories);
        // Bridges the tab adapter to the activity's shared list and routes tab taps back into the
        // pager.
        mCategoriesAdapter = new CategoriesAdapter(new CategoriesAdapter.Callback() {
            @Override
            public List<CategoriesApi.Category> getCategories() {
                return RemediesActivity.this.getCategories();
            }

            @Override
            public void onClickCategory(CategoriesApi.Category model) {
                try {
                    // Matches by id rather than by object identity. It flags each matching
                    // category, clears every other one, and scrolls the pager to the match. The
                    // page change then also runs onPageSelected, which applies the same flags by
                    // index.
                    for (int i = 0; i < getCategories().size(); i++) {
                        CategoriesApi.Category q = getCategories().get(i);
                        if (q.getId() == model.getId()) {
                            vViewPager.setCurrentItem(i, true);
                            q.setSelected(true);
                        } else {
                            q.setSelected(false);
                        }
                    }
                    mCategoriesAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        });
        vCategories.setAdapter(mCategoriesAdapter);

        // Fragment
        vViewPager = findViewById(R.id.viewPager);
        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // The selection follows the page index, so after a swipe the tab at that index
                    // is highlighted. scrollToPosition keeps that tab visible in the row.
                    for (int i = 0; i < getCategories().size(); i++) {
                        CategoriesApi.Category q = getCategories().get(i);
                        q.setSelected(i == position);
                    }
                    mCategoriesAdapter.notifyDataSetChanged();
                    ((LinearLayoutManager) vCategories.getLayoutManager()).scrollToPosition(position);
                } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
                    Log.exception(e);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // An empty pager is installed first so the view has an adapter before the fetch result
        // replaces it.
        vViewPager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager(), getFragments()));

        // Runs last, after both views and their listeners exist, because the result handler
        // touches the pager and the tab adapter.
        fetchCategories();
    }
}
