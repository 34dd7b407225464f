/*
 * Loads the sub categories for the host's category and keeps one of them marked selected.
 * getSubCategories is lazy: a call made while the list is empty starts a Repository request, and
 * the result fills the list, marks the first entry selected, refreshes the adapter and runs
 * processDeepLink. That picks the sub category named in the launching intent, or the first one.
 * Picking goes through onClickSubCategory, which clears every selection flag, sets the chosen one,
 * redraws and passes the choice to the host, which then loads its products.
 */
package dorlelor.app.com.yesmadamservices.module.product.products;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.product.Repository;
import dorlelor.app.com.yesmadamservices.module.product.SubCategoryApi;

class SubCategoriesManager implements SubCategoriesAdapter.Callback {

    private RecyclerView vSubCategories;
    private SubCategoriesAdapter subCategoriesAdapter;
    private final Callback callback;
    private List<SubCategoryApi.SubCategory> subCategories;
    private final View container;

    private SubCategoriesManager(View container, Callback task) {
        this.container = container;
        callback = task;
        vSubCategories = findViewById(R.id.vHeadings);
        subCategoriesAdapter = new SubCategoriesAdapter(this);
        vSubCategories.setAdapter(subCategoriesAdapter);
    }

    private <T extends View> T findViewById(int id) {
        return container.findViewById(id);
    }

    private Context getContext() {
        return container.getContext();
    }

    public static SubCategoriesManager init(View container, Callback callback) {
        return new SubCategoriesManager(container, callback);
    }

    // Selects the sub category passed in the launching intent, or the first one if none.
    private void processDeepLink() {
        if (!getSubCategories().isEmpty() && callback != null && callback.getActivity() != null && callback.getActivity().getIntent() != null) {
            Intent intent = callback.getActivity().getIntent();
            int productSubCategoryId = intent.getIntExtra("productSubCategoryId", 0);
            if (productSubCategoryId == 0) {
                // Without the extra, the first sub category is clicked so its products load
                // straight away.
                onClickSubCategory(subCategories.get(0));
                return;
            }
            try {
                for (int i = 0; i < getSubCategories().size(); i++) {
                    SubCategoryApi.SubCategory subCategory = getSubCategories().get(i);
                    // If no id matches, no click is made, so only the default first-entry
                    // highlight remains and no products are requested.
                    if (subCategory.getId() == productSubCategoryId) {
                        onClickSubCategory(subCategory);
                        break;
                    }
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public List<SubCategoryApi.SubCategory> getSubCategories() {
        if (subCategories == null) {
            subCategories = new ArrayList<>();
        }
        // Every call made while the list is empty, including the adapter's count and bind calls,
        // starts a new request. The empty list is returned at once and filled when the result
        // arrives.
        if (subCategories.isEmpty()) {
            new Repository(new Repository.Callback() {
                @Override
                public void onError(String errorMessage) {
                    super.onError(errorMessage);
                    SubCategoriesManager.this.callback.showNoDataFound(true);
                }

                @Override
                public void onFetchSubCategories(List<SubCategoryApi.SubCategory> list) {
                    super.onFetchSubCategories(list);
                    if (!list.isEmpty()) {
                        SubCategoriesManager.this.callback.showNoDataFound(false);
                        // The first entry is marked before the list is published, so a heading is
                        // highlighted even if the deep link matches nothing.
                        list.get(0).setSelected(true);
                        subCategories.clear();
                        subCategories.addAll(list);
                        subCategoriesAdapter.notifyDataSetChanged();
                        processDeepLink();
                    } else {
                        // An empty result leaves the list empty and shows the no-data view. The
                        // next call to this method will request again.
                        SubCategoriesManager.this.callback.showNoDataFound(true);
                    }
                }
            }).getSubCategories(callback.getCategoryId());
        }
        return subCategories;
    }

    @Override
    public void onClickSubCategory(SubCategoryApi.SubCategory subCategory) {
        // Every flag is cleared first, so after a click exactly the chosen sub category shows as
        // selected.
        for (SubCategoryApi.SubCategory dataSet : getSubCategories()) {
            dataSet.setSelected(false);
        }
        subCategory.setSelected(true);
        subCategoriesAdapter.notifyDataSetChanged();
        callback.onClickSubCategory(subCategory);
    }

    public interface Callback {
        Activity getActivity();

        int getCategoryId();

        void onClickSubCategory(SubCategoryApi.SubCategory subCategory);

        void showNoDataFound(boolean visibility);
    }
}
