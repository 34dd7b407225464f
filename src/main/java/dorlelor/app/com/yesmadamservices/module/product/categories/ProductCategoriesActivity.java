/*
 * Hosts the main product-categories screen. On creation it sets its layout and places a new
 * ProductMainCategoriesFragment in the container, and it serves as that fragment's Callback.
 */
package dorlelor.app.com.yesmadamservices.module.product.categories;

import android.os.Bundle;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;

public class ProductCategoriesActivity extends BaseActivity implements ProductMainCategoriesFragment.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_categories);
        // replace() runs on every onCreate, including recreation, so a restored fragment is
        // swapped for a fresh one.
        getSupportFragmentManager().beginTransaction().replace(R.id.vFragmentContainer, ProductMainCategoriesFragment.newInstance()).commit();
    }

    @Override
    public boolean showBack() {
        return true;
    }


}
