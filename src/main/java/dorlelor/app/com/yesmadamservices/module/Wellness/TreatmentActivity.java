/*
 * Steps the user through treatment pages in a custom ViewPager that has an indicator attached,
 * then moves on to payment. Each tap on the continue view goes forward one page. On the page the
 * check treats as last, the tap opens WellnessPaymentActivity instead.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.ViewPagerCustomSwipe;

public class TreatmentActivity extends BaseActivity implements View.OnClickListener {

    private ViewPagerCustomSwipe viewPager;
    private View vContinue;
    private WellnessTreatmentAdapter mPagerAdapter;
    private WellnessTreatmentCustomIndicator pagerIndicator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment);
        setUpActionBar();

        vContinue = findViewById(R.id.continue_);
        viewPager = findViewById(R.id.viewPager);
        pagerIndicator = (WellnessTreatmentCustomIndicator) findViewById(R.id.pagerIndicator);

        mPagerAdapter = new WellnessTreatmentAdapter();
        viewPager.setAdapter(mPagerAdapter);

        pagerIndicator.setViewPager(viewPager);

        vContinue.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view == vContinue) {

            int currentPos = viewPager.getCurrentItem();

            // The bound is the number of child views currently attached to the pager, not the
            // adapter's page count. For example, with three attached children and current item 1,
            // a tap moves to item 2, and the next tap at item 2 starts payment.
            if(currentPos < viewPager.getChildCount()-1){
                viewPager.setCurrentItem(currentPos+1);
            }else {
                startActivity(new Intent(TreatmentActivity.this, WellnessPaymentActivity.class));
            }
        }
    }
}
