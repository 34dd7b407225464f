/*
 * Shows products by category as swipeable tabs, with a cart badge and a checkout bar.
 * onViewCreated keeps the root view that every findViewById call uses, builds two login dialogs
 * and sets up the checkout, cart and tab views. It then starts the category fetch, whose callback
 * builds one ProductsFragment page per category and selects a deep-linked tab from the arguments.
 * Cart figures come from the Cart singleton and are redrawn by setCart on resume and on each
 * ProductsFragment transaction. Cart and checkout clicks must pass an empty-cart check and a login
 * check before the summary screen opens.
 */
package dorlelor.app.com.yesmadamservices.module.product.categories;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.misc.CustomPagerAdapter;
import dorlelor.app.com.yesmadamservices.misc.PagerFragment;
import dorlelor.app.com.yesmadamservices.module.login.LoginDialog;
import dorlelor.app.com.yesmadamservices.module.product.Cart;
import dorlelor.app.com.yesmadamservices.module.product.CategoriesApi;
import dorlelor.app.com.yesmadamservices.module.product.Repository;
import dorlelor.app.com.yesmadamservices.module.product.history.ProductsHistoryActivity;
import dorlelor.app.com.yesmadamservices.module.product.products.ProductsFragment;
import dorlelor.app.com.yesmadamservices.module.product.summary.ProductSummaryActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.ShareUtility;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class ProductCategoriesFragment extends BaseFragment implements View.OnClickListener, ProductsFragment.Callback {
    /**
     * Sentinel for "no category requested"; processDeepLink uses it as the getInt default, so a
     * missing argument also means no tab is preselected.
     */
    public static final int NO_DEEP_LINK = -1;
    private TabLayout vTabLayout;
    private ViewPager vViewPager;
    private View mView;
    /**
     * Filled in place by the fetch callback and later searched by processDeepLink to turn a
     * category id into a tab index.
     */
    private List<CategoriesApi.Category> mCategories;
    private TextView vCartItemCount;
    private View vCartContainer;
    private TextView vTotalAmount;
    private TextView vTotalItem;
    private View vCheckout;
    private LoginDialog mLoginDialog;
    /**
     * Login dialog for the cart and checkout buttons; after OTP it reruns checkout, and it hides
     * the checkout bar while it is on screen.
     */
    private LoginDialog mLoginDialog2;
    private View vCloseConsultation;
    private View vConsultationContainer;
    private View vHistory;
    /**
     * Loaded once in initCart and replayed on the count badge on every setCart.
     */
    private Animation mCartItemAnim;
    public View vCheckoutContainer;
    private View vCheckoutCondition;

    /**
     * Refuses a total of 0 or less with a toast, then asks for login, then opens the summary. The
     * visibility test means nothing happens while setCart has hidden the checkout button.
     */
    private void checkout() {

        if (Cart.getInstance().getTotalPrice() <= 0) {
            Dialogs.showToast(getContext(), "Amount must be greater than 0");
            return;
        }

        if (vCheckout.getVisibility() == View.VISIBLE && vCheckout.getVisibility() == View.VISIBLE) {
            if (!User.getInstance().isLoggedIn()) {
                mLoginDialog.show();
                return;
            }

            goToSummary();
        }
    }

    /**
     * Returns at once; when the list is empty it starts an asynchronous fetch and returns the
     * still-empty list, which the callback fills later. Each call made while the list is empty
     * starts a request.
     */
    private List<CategoriesApi.Category> getCategories() {
        if (mCategories == null) {
            mCategories = new ArrayList<>();
        }

        if (mCategories.isEmpty()) {
            showLoader(true);
            new Repository(new Repository.Callback() {
                @Override
                public void onError(String error) {
                    super.onError(error);
                    showLoader(false);
                    showAppDialog(error);
                }

                @Override
                public void onFetchCategories(List<CategoriesApi.Category> categories) {
                    super.onFetchCategories(categories);
                    // Clearing and refilling keeps the same list instance that earlier callers of
                    // getCategories already hold.
                    mCategories.clear();
                    mCategories.addAll(categories);
                    // Pages follow the server order, and the tab titles come from the TabLayout
                    // that initCategories linked to this pager.
                    vViewPager.setAdapter
                            (new CustomPagerAdapter(getChildFragmentManager(),
                                    getFragments(categories)));

                    // Runs only after the adapter is set, so setCurrentItem has pages to select.
                    processDeepLink();
                    showLoader(false);
                }
            }).getCategories();
        }
        return mCategories;
    }

    /**
     * Builds one page per category in order. For example, ids 5 "Hair" and 9 "Skin" give two
     * pages: a ProductsFragment for 5 titled Hair, then one for 9 titled Skin.
     */
    private ArrayList<PagerFragment> getFragments(List<CategoriesApi.Category> categories) {
        ArrayList<PagerFragment> fragments = new ArrayList<>();

        for (CategoriesApi.Category category : categories) {
            Fragment fragment = ProductsFragment.newInstance(category.getId());
            fragments.add(new PagerFragment(fragment, category.getName()));
        }

        return fragments;
    }

    private void goToHistory() {
        startActivity(new Intent(getContext(), ProductsHistoryActivity.class));
    }

    private void goToSummary() {
        startActivity(new Intent(getContext(), ProductSummaryActivity.class));
    }

    private void initCart() {
        vCartContainer = findViewById(R.id.container_cart);
        vCartItemCount = findViewById(R.id.cart_item_count);
        mCartItemAnim = AnimationUtils.loadAnimation(getContext(), R.anim.cart_item);

        vCartContainer.setOnClickListener(this);
    }

    private void initCategories() {

        vTabLayout = findViewById(R.id.tab_layout);
        vViewPager = findViewById(R.id.viewPager);

        // The link is made before any adapter exists; tabs appear once the fetch callback sets the
        // adapter.
        vTabLayout.setupWithViewPager(vViewPager);
    }

    private void initCheckout() {
        vCheckoutContainer = findViewById(R.id.vCheckoutContainer);
        vTotalAmount = findViewById(R.id.vTotalAmount);
        vTotalItem = findViewById(R.id.vTotalItem);
        vCheckoutCondition = findViewById(R.id.vCheckoutCondition);
        vCheckoutCondition.setVisibility(View.GONE);

        vCheckout = findViewById(R.id.vCheckout);
        vCheckout.setVisibility(View.GONE);
        vCheckout.setOnClickListener(this);
    }

    public static Fragment newInstance(int productCategoryId){
        Fragment fragment = new ProductMainCategoriesFragment();

        if (productCategoryId == NO_DEEP_LINK) {
            Bundle bundle = new Bundle();
            bundle.putInt("productCategoryId", productCategoryId);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    /**
     * Reads the requested id from the arguments and selects the first tab whose category id
     * matches. For example, id 9 with categories [5, 9] selects page 1. With no arguments,
     * NO_DEEP_LINK or no match, the pager stays where it is.
     */
    private void processDeepLink() {
        if (getArguments() == null) {
            return;
        }

        Integer productCategoryId = getArguments().getInt("productCategoryId", NO_DEEP_LINK);

        if (productCategoryId == NO_DEEP_LINK) {
            return;
        }

        for (int i = 0; i < getCategories().size(); i++) {

            if (getCategories().get(i).getId() == productCategoryId) {

                vViewPager.setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * Resolves ids against the view stored in onViewCreated, so it only works after that call;
     * before it, mView is null and this throws.
     */
    public <T extends View> T findViewById(int id) {
        return mView.findViewById(id);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mLoginDialog != null) {
            mLoginDialog.onActivityResult(requestCode, resultCode, data);
        }

        if (mLoginDialog2 != null) {
            mLoginDialog2.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        // Applied to every clicked view before it is dispatched.
        Utility.disableDoubleClick(view);

        if (view == vCloseConsultation) {
            vConsultationContainer.setVisibility(View.GONE);

        } else if (view == vConsultationContainer) {
            ShareUtility.shareTextToMobile(getContext(), "Hi,\n Kindly connect me to an expert. I want to consult regarding the suitable product for my skin and hair.", "+910000000000");

        } else if (view == vCartContainer || view == vCheckout) {

            // An empty cart stops here with a dialog. A logged-out user gets mLoginDialog2, whose
            // OTP callback calls checkout; otherwise checkout runs straight away.
            if (Cart.getInstance().isEmpty()) {
                Utility.getAppDialog(getContext(), "Cart is empty. Add products in cart to proceed").show();
                return;
            }

            if (!User.getInstance().isLoggedIn()) {
                mLoginDialog2.show();
                return;
            }

            checkout();

        } else if (view == vHistory) {

            // History needs login; mLoginDialog opens the history once OTP is verified.
            if (!User.getInstance().isLoggedIn()) {
                mLoginDialog.show();
                return;
            }

            goToHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the cart figures whenever the fragment returns to the foreground, since the Cart
        // singleton may have changed on another screen.
        setCart();
    }

    @Override
    public void onTransaction() {
        // Called by the product pages when the cart changes, so the badge and totals update at
        // once.
        setCart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;

        vHistory = findViewById(R.id.vHistory);
        vHistory.setOnClickListener(this);

        vConsultationContainer = findViewById(R.id.vConsultationContainer);
        vConsultationContainer.setOnClickListener(this);

        vCloseConsultation = findViewById(R.id.vCloseConsultation);
        vCloseConsultation.setOnClickListener(this);

        // Used from history (checkout calls it only once logged in); after OTP verification it
        // opens the order history.
        mLoginDialog = new LoginDialog(getActivity(), new LoginDialog.Callback() {
            @Override
            public void onOtpVerified() {
                goToHistory();
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
            }
        });

        mLoginDialog2 = new LoginDialog(getActivity(), new LoginDialog.Callback() {
            @Override
            public void onOtpVerified() {
                checkout();
            }

            @Override
            public void onShow() {
                // Hidden while the login dialog is up and shown again in onClose.
                vCheckoutContainer.setVisibility(View.GONE);
            }

            @Override
            public void onClose() {
                // onClose skips the update once the fragment has no activity, and posts the change
                // through runOnUiThread.
                if (getActivity() != null)
                    getActivity().runOnUiThread(() ->
                            vCheckoutContainer.setVisibility(View.VISIBLE));
            }
        });

        // The views must be bound before getCategories, because its callback sets the adapter on
        // vViewPager.
        initCheckout();
        initCart();
        initCategories();

        getCategories();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_product_categories;
    }

    /**
     * For example, 3 items totalling 450 set the badge and item count to "3" and the amount to the
     * rupee symbol followed by 450, and show the bar. A total of 0 or less hides both the cart and
     * the checkout button, whatever the item count.
     */
    public void setCart() {

        int totalItem = Cart.getInstance().getSize();
        vCartItemCount.setText(String.valueOf(totalItem));
        vCartItemCount.startAnimation(mCartItemAnim);

        int totalPrice = Cart.getInstance().getTotalPrice();
        vTotalAmount.setText(getString(R.string.rs_symbol) + totalPrice);
        vTotalItem.setText(String.valueOf(totalItem));

        if (totalPrice <= 0) {
            vCartContainer.setVisibility(View.GONE);
            vCheckout.setVisibility(View.GONE);
        } else {
            vCartContainer.setVisibility(View.VISIBLE);
            vCheckout.setVisibility(View.VISIBLE);
        }
    }
}
