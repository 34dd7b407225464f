/*
 * Runs a payment flow as a pager of steps from WellnessPaymentAdapter, with a step indicator bound
 * to the pager. A continue button advances one page per tap.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.os.Bundle;
import android.view.View;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.ViewPagerCustomSwipe;

public class WellnessPaymentActivity extends BaseActivity implements View.OnClickListener {

    private ViewPagerCustomSwipe viewPager;
    private WellnessTreatmentCustomIndicator pagerIndicator;
    private WellnessPaymentAdapter mPagerAdapter;
    private View vContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment);
        setUpActionBar();
        vContinue = findViewById(R.id.continue_);
        viewPager = findViewById(R.id.viewPager);
        pagerIndicator = findViewById(R.id.pagerIndicator);
        mPagerAdapter = new WellnessPaymentAdapter();
        viewPager.setAdapter(mPagerAdapter);
        pagerIndicator.setViewPager(viewPager);
        vContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == vContinue) {
            int currentItem = viewPager.getCurrentItem();
            // Advances only while the current index is below the pager's attached child-view count
            // minus one; otherwise the tap changes nothing.
            if (currentItem < viewPager.getChildCount() - 1) {
                viewPager.setCurrentItem(currentItem + 1);
            }
        }
    }
}
