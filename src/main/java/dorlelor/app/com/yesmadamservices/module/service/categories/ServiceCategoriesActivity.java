package dorlelor.app.com.yesmadamservices.module.service.categories;

import android.os.Bundle;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;

/**
 * The service categories of one main category on their own screen. Extra: MAIN_CATEGORY_ID (int).
 */
public class ServiceCategoriesActivity extends BaseActivity implements ServiceCategoriesFragment.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_categories);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.vFragmentContainer, ServiceCategoriesFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public int getMainCategoryId() {
        return getIntent().getIntExtra("MAIN_CATEGORY_ID", 0);
    }
}
