package dorlelor.app.com.yesmadamservices.module.product.products;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.module.product.SubCategoryApi;

/**
 * One page of the products pager: the sub category chips of a category on top and the products
 * of the chosen sub category below. Cart changes are reported to the parent fragment (or the
 * activity) when it implements Callback.
 */
public class ProductsFragment extends BaseFragment implements ProductsManager.Callback, SubCategoriesManager.Callback {

    private static final String KEY_CATEGORY_ID = "categoryId";
    private ProductsManager mProductsManager;
    private SubCategoriesManager mSubCategoriesManager;

    public static ProductsFragment newInstance(int categoryId) {
        ProductsFragment fragment = new ProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CATEGORY_ID, categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_products;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProductsManager = ProductsManager.init(view, this);
        // The chips list asks for its sub categories when laid out, which fetches them; the first
        // (or the deep-linked) one then loads its products.
        mSubCategoriesManager = SubCategoriesManager.init(view, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart may have changed on another screen since this page was shown.
        if (mProductsManager != null) {
            mProductsManager.syncWithCart();
        }
    }

    @Override
    public int getCategoryId() {
        return getArguments() == null ? 0 : getArguments().getInt(KEY_CATEGORY_ID, 0);
    }

    @Override
    public List<SubCategoryApi.SubCategory> getSubCategories() {
        return mSubCategoriesManager.getSubCategories();
    }

    @Override
    public void onClickSubCategory(SubCategoryApi.SubCategory subCategory) {
        mProductsManager.onClickSubCategory(subCategory);
    }

    @Override
    public void onLoader(boolean visibility) {
        showLoader(visibility);
    }

    @Override
    public void onProductTransaction() {
        Callback callback = null;
        if (getParentFragment() instanceof Callback) {
            callback = (Callback) getParentFragment();
        } else if (getActivity() instanceof Callback) {
            callback = (Callback) getActivity();
        }
        if (callback != null) {
            callback.onTransaction();
        }
    }

    @Override
    public void showNoDataFound(boolean visibility) {
        noDataFound(visibility);
    }

    public interface Callback {
        // The cart changed: a product was added, removed or its quantity changed.
        void onTransaction();
    }
}
