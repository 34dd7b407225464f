/*
 * Builds a landing screen with a banner carousel, a three-column category grid and footer banners.
 * The three loads run as a chain: fetchBanners, then fetchCategories, then fetchFooterBanners.
 * Each step starts the next on success and on error, so one failed section does not block the
 * later ones. The loader goes on at the start and off only when the footer step ends. Adapters
 * read their data through callbacks that return this fragment's lazily created lists, and banner
 * or category taps lead to DeepLink or ProductsActivity.
 */
package dorlelor.app.com.yesmadamservices.module.product.categories;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.deeplinking.DeepLink;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.misc.CirclePagerIndicatorDecoration;
import dorlelor.app.com.yesmadamservices.module.product.CategoriesApi;
import dorlelor.app.com.yesmadamservices.module.product.Repository;
import dorlelor.app.com.yesmadamservices.module.product.products.ProductsActivity;

public class ProductMainCategoriesFragment extends BaseFragment {

    private View mView;
    private List<CategoriesApi.Category> mCategories;
    private RecyclerView vCategories;
    private BannersAdapter mBannersAdapter;
    private List<CategoriesBannersApi.Banner> mBanners;
    private RecyclerView vBanners;
    private CategoriesAdapter mCategoriesAdapter;
    private FooterBannerAdapter mFooterBannersAdapter;
    private List<FooterBannersApi.ObjectBean> mFooterBanners;
    private RecyclerView vFooterBanners;
    private View vCategoriesContainer;

    /**
     * Implemented by the host activity; when showBack returns true, initToolbar shows the toolbar
     * with a back button that finishes the activity.
     */
    public interface Callback{
        boolean showBack();
    }

    private void fetchBanners() {
        showLoader(true);
        new Repository(new Repository.Callback() {
            @Override
            public void onError(String error) {
                super.onError(error);
                // An error still moves on to categories and hides the carousel.
                fetchCategories();
                vBanners.setVisibility(View.GONE);
            }

            @Override
            public void onFetchCategoriesBanners(List<CategoriesBannersApi.Banner> banners) {
                super.onFetchCategoriesBanners(banners);

                if (banners.isEmpty()) {
                    vBanners.setVisibility(View.GONE);
                } else {
                    // Refills the same list the adapter reads through its callback, then notifies
                    // it of the change.
                    getBanners().clear();
                    getBanners().addAll(banners);
                    vBanners.setVisibility(View.VISIBLE);
                    mBannersAdapter.notifyDataSetChanged();
                }
                fetchCategories();
            }
        }).getCategoriesBanners();
    }

    /**
     * Leaves the loader alone and relies on the loader fetchBanners turned on. An error shows a
     * dialog, hides the section and still moves on to the footer.
     */
    private void fetchCategories() {

        new Repository(new Repository.Callback() {
            @Override
            public void onError(String error) {
                super.onError(error);
                showAppDialog(error);
                vCategoriesContainer.setVisibility(View.GONE);
                fetchFooterBanners();
            }

            @Override
            public void onFetchCategories(List<CategoriesApi.Category> categories) {
                super.onFetchCategories(categories);
                // Replaces the list reference rather than copying; the adapter still sees the new
                // data because its callback reads through getCategories.
                mCategories = categories;
                mCategoriesAdapter.notifyDataSetChanged();

                if (categories.isEmpty()) {
                    vCategoriesContainer.setVisibility(View.GONE);
                } else {
                    vCategoriesContainer.setVisibility(View.VISIBLE);
                }
                fetchFooterBanners();
            }
        }).getCategories();

    }

    /**
     * Last link in the chain: both the success and the error path turn the loader off.
     */
    private void fetchFooterBanners() {
        showLoader(true);

        new Repository(new Repository.Callback() {
            @Override
            public void onError(String error) {
                vFooterBanners.setVisibility(View.GONE);
                showLoader(false);
            }

            @Override
            public void onFetchFooterBanners(List<FooterBannersApi.ObjectBean> banners) {
                super.onFetchFooterBanners(banners);
                if (banners.isEmpty()) {
                    vFooterBanners.setVisibility(View.GONE);
                } else {
                    getFooterBanners().clear();
                    getFooterBanners().addAll(banners);
                    // A new adapter is built on each successful load, after the list has been
                    // refilled.
                    setFooterBannersAdapter();
                    vFooterBanners.setVisibility(View.VISIBLE);
                }
                showLoader(false);

            }
        }).getCategoriesFooterBanners();
    }

    private List<CategoriesApi.Category> getCategories() {
        if (mCategories == null) {
            mCategories = new ArrayList<>();
        }
        return mCategories;
    }

    /**
     * The indicator takes its dot count from getBanners on each query, so it follows the current
     * list. PagerSnapHelper settles the carousel on one banner per swipe.
     */
    private void initBanners() {

        vBanners = findViewById(R.id.banners);

        mBannersAdapter = new BannersAdapter(new BannersAdapter.Callback() {
            @Override
            public List<CategoriesBannersApi.Banner> getBanners() {
                return ProductMainCategoriesFragment.this.getBanners();
            }

            @Override
            public void onClickBanner(CategoriesBannersApi.Banner banner) {

                if (getActivity() == null)
                    return;

                new DeepLink(getActivity()).process(banner);
            }
        });
        vBanners.setAdapter(mBannersAdapter);


        CirclePagerIndicatorDecoration decoration = new CirclePagerIndicatorDecoration();
        decoration.setInfinite(true, new CirclePagerIndicatorDecoration.Callback() {
            @Override
            public int getItemCount() {
                return getBanners().size();
            }
        });

        vBanners.addItemDecoration(decoration);

        new PagerSnapHelper().attachToRecyclerView(vBanners);
    }

    private void initCategories() {

        vCategoriesContainer = findViewById(R.id.vCategoriesContainer);
        vCategoriesContainer.setVisibility(View.GONE);

        vCategories = findViewById(R.id.categories);
        // The cast requires the layout's RecyclerView to use a GridLayoutManager. With three
        // spans, 7 categories fall into rows of 3, 3 and 1.
        GridLayoutManager layoutManager = (GridLayoutManager)
                vCategories.getLayoutManager();

        layoutManager.setSpanCount(3);

        mCategoriesAdapter = new CategoriesAdapter(new CategoriesAdapter.Callback() {
            @Override
            public List<CategoriesApi.Category> getCategories() {
                return ProductMainCategoriesFragment.this.getCategories();
            }

            @Override
            public void onClickCategory(CategoriesApi.Category category) {
                Intent intent = new Intent(getContext(), ProductsActivity.class);
                // Passes the tapped category id with a deep-link flag set to true.
                intent.putExtra("KEY_IS_DEEP_LINKED", true);
                intent.putExtra("productCategoryId", category.getId());
                startActivity(intent);
            }
        });

        vCategories.setAdapter(mCategoriesAdapter);
    }

    private void initFooterBanners() {
        vFooterBanners = findViewById(R.id.vFooterBanners);
        vFooterBanners.setVisibility(View.GONE);
        // Fixed size means content changes do not resize the RecyclerView. With nested scrolling
        // off, it moves with its scrolling parent instead of scrolling on its own.
        vFooterBanners.setHasFixedSize(true);
        vFooterBanners.setNestedScrollingEnabled(false);
    }

    private void initToolbar() {
        View vToolbar = findViewById(R.id.toolbar);
        vToolbar.setVisibility(View.GONE);

        // The host activity is cast to Callback; with no activity the toolbar stays hidden.
        Callback callback = (Callback) getActivity();

        if (callback != null && callback.showBack()) {
            vToolbar.setVisibility(View.VISIBLE);

            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    public static ProductMainCategoriesFragment newInstance() {
        return new ProductMainCategoriesFragment();
    }

    private void setFooterBannersAdapter() {
        mFooterBannersAdapter = null;

        mFooterBannersAdapter = new FooterBannerAdapter(new FooterBannerAdapter.Callback() {
            @Override
            public List<FooterBannersApi.ObjectBean> getFooterBanners() {
                return ProductMainCategoriesFragment.this.getFooterBanners();
            }

            @Override
            public void onClickFooterBanner(FooterBannersApi.ObjectBean banner) {

                if (getActivity() == null)
                    return;

                new DeepLink(getActivity()).process(banner);
            }
        });

        vFooterBanners.setAdapter(mFooterBannersAdapter);
    }

    /**
     * Looks up ids in the view stored in onViewCreated, so it can only be used after that call.
     */
    public <T extends View> T findViewById(int id) {
        return mView.findViewById(id);
    }

    /**
     * Created on first use and shared by the banner adapter, the indicator decoration and
     * fetchBanners.
     */
    public List<CategoriesBannersApi.Banner> getBanners() {
        if (mBanners == null) {
            mBanners = new ArrayList<>();
        }
        return mBanners;
    }

    /**
     * Created on first use; the footer adapter reads it through its callback.
     */
    public List<FooterBannersApi.ObjectBean> getFooterBanners() {
        if (mFooterBanners == null) {
            mFooterBanners = new ArrayList<>();
        }
        return mFooterBanners;
    }

    @Override
    public void onViewCreated(View self, Bundle savedInstanceState) {
        super.onViewCreated(self, savedInstanceState);
        mView = self;

        // The views and adapters are set up before fetchBanners, since the fetch callbacks use
        // them.
        initToolbar();
        initBanners();
        initCategories();
        initFooterBanners();

        fetchBanners();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_product_main_categories;
    }
}
