/*
 * Shows beauty-coin products in a two-tab pager with a cart badge. onCreate builds one
 * BeautyCoinsProductsFragment per tab and passes them to a CustomPagerAdapter. It then links the
 * TabLayout to the ViewPager and wires up the cart container. Tapping the cart opens
 * BeautyCoinsPaymentActivity. setCart writes a count into the badge and replays its animation, so
 * it depends on onCreate having already found the badge and loaded the animation.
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
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.CustomPagerAdapter;
import dorlelor.app.com.yesmadamservices.misc.PagerFragment;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class BeautyCoinsProductsActivity extends BaseActivity implements View.OnClickListener {

    private View vContainerCart;

    private TextView vCartItemCount;

    private Animation mCartItemAnim;

    /**
     * Each tab gets its own fragment instance, so the two pages keep separate views and adapters.
     * The string paired with each fragment is its tab title.
     */
    private ArrayList<PagerFragment> getFragments() {
        ArrayList<PagerFragment> fragments = new ArrayList<>();
        fragments.add(new PagerFragment(BeautyCoinsProductsFragment.newInstance(), "Sheet Mask"));
        fragments.add(new PagerFragment(BeautyCoinsProductsFragment.newInstance(), "Nail Paint"));
        return fragments;
    }

    @Override
    public void onClick(View v) {
        // This runs before the view check, so every click this listener receives passes through
        // Utility.disableDoubleClick.
        Utility.disableDoubleClick(v);
        if (v == vContainerCart) {
            startActivity(new Intent(BeautyCoinsProductsActivity.this, BeautyCoinsPaymentActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_coins_products);
        setUpActionBar();

        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        final ViewPager viewPager = findViewById(R.id.view_pager);

        final CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(), getFragments());
        viewPager.setAdapter(adapter);

        // Tabs are built from the pager's adapter, so this call must come after setAdapter. It
        // yields one tab per fragment from getFragments.
        tabLayout.setupWithViewPager(viewPager);
        vContainerCart = findViewById(R.id.container_cart);

        vCartItemCount = findViewById(R.id.cart_item_count);

        mCartItemAnim = AnimationUtils.loadAnimation(this, R.anim.cart_item);

        vContainerCart.setOnClickListener(this);

        // Starts the badge at zero, which also plays the badge animation once when the screen
        // opens.
        setCart(0);
    }

    public void setCart(int cartItems) {
        vCartItemCount.setText(String.valueOf(cartItems));
        vCartItemCount.startAnimation(mCartItemAnim);
    }
}
