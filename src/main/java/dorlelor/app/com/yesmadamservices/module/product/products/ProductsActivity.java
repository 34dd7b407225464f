package dorlelor.app.com.yesmadamservices.module.product.products;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.product.categories.ProductCategoriesFragment;

/**
 * The product shop: category tabs of products, with the cart bar. Started from a category tile or
 * a deep link (KEY_IS_DEEP_LINKED), which opens the tab of productCategoryId; productSubCategoryId
 * and productId are read from this intent by the product pages.
 */
public class ProductsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        setUpActionBar(R.drawable.toolbar_back, "Products");

        if (savedInstanceState == null) {
            Fragment fragment = new ProductCategoriesFragment();
            if (getIntent().getBooleanExtra("KEY_IS_DEEP_LINKED", false)) {
                Bundle bundle = new Bundle();
                bundle.putInt("productCategoryId", getIntent().getIntExtra("productCategoryId", ProductCategoriesFragment.NO_DEEP_LINK));
                fragment.setArguments(bundle);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.vFragmentContainer, fragment).commit();
        }
    }
}
