package dorlelor.app.com.yesmadamservices.module.CashKaro;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.CustomPagerAdapter;
import dorlelor.app.com.yesmadamservices.misc.PagerFragment;

/**
 * Cashback screen: the invite-and-earn and rewards fragments in two tabs.
 */
public class CashKaroActivity extends BaseActivity {

    private ArrayList<PagerFragment> getFragments() {
        final ArrayList<PagerFragment> fragments = new ArrayList<>();
        fragments.add(new PagerFragment(CashKaroInviteAndEarnFragment.newInstance(), "Invite & Earn"));
        fragments.add(new PagerFragment(CashKaroRewardsFragment.newInstance(), "Rewards"));
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_karo);
        setUpActionBar(R.drawable.toolbar_back, "Cashback");
        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        final ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager(), getFragments()));
        tabLayout.setupWithViewPager(viewPager);
    }
}
