/*
 * Hosts the beauty coins screen: a tab pager with a how-it-works page and, for logged-in users, a
 * history page, plus a redeem button and a cart badge that open the products and payment screens.
 * onCreate builds the pager, then sends the launching intent through onNewIntent, which selects
 * the starting tab from KEY_TAB_INDEX. Finally it sets the cart badge to zero.
 */
package dorlelor.app.com.yesmadamservices.module.BeautyCoins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.CustomPagerAdapter;
import dorlelor.app.com.yesmadamservices.misc.PagerFragment;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class BeautyCoinsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra holding the tab to open; indices follow getFragments, so only index 0 exists
     * when the user is logged out.
     */
    public static final String KEY_TAB_INDEX = "KEY_TAB_INDEX";

    private Animation mCartItemAnim;
    private View vRedeem, vContainerCart;
    private ViewPager vViewPager;
    private TextView vCartItemCount;

    /**
     * List order fixes the tab indices: 0 is how it works and 1 is history, which is added only
     * when logged in.
     */
    private ArrayList<PagerFragment> getFragments() {
        final ArrayList<PagerFragment> fragments = new ArrayList<>();
        fragments.add(new PagerFragment(BeautyCoinsHowItWorksFragment.newInstance(), "HOW IT WORKS"));
        if (App.getInstance().isLoggedIn())
            fragments.add(new PagerFragment(BeautyCoinsHistoryFragment.newInstance(), "History"));
        return fragments;
    }

    @Override
    public void onClick(View v) {
        // Applied before navigating so a quick second tap does not start the target screen twice.
        Utility.disableDoubleClick(v);
        if (v == vContainerCart)
            startActivity(new Intent(this, BeautyCoinsPaymentActivity.class));
        else if (v == vRedeem)
            startActivity(new Intent(this, BeautyCoinsProductsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_coins);
        setUpActionBar(R.drawable.toolbar_back);
        if (!User.getInstance().isLoggedIn())
            findViewById(R.id.vBeautyAmountContainer).setVisibility(View.GONE);
        vRedeem = findViewById(R.id.redeem);
        vRedeem.setOnClickListener(this);
        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        vViewPager = findViewById(R.id.view_pager);
        vViewPager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager(), getFragments()));
        tabLayout.setupWithViewPager(vViewPager);

        vContainerCart = findViewById(R.id.container_cart);
        vCartItemCount = findViewById(R.id.cart_item_count);
        mCartItemAnim = AnimationUtils.loadAnimation(this, R.anim.cart_item);
        vContainerCart.setOnClickListener(this);

        // Reuses the tab-selection logic for the first intent; it must run after the adapter is
        // set so the index refers to existing pages.
        onNewIntent(getIntent());

        setCart(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            vViewPager.setCurrentItem(intent.getIntExtra(KEY_TAB_INDEX, 0));
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Updates the badge text and replays the animation on every call, including the initial zero
     * from onCreate.
     */
    public void setCart(int count) {
        vCartItemCount.setText(String.valueOf(count));
        vCartItemCount.startAnimation(mCartItemAnim);
    }
}
