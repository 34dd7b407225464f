/*
 * Shows the details of one service, passed in through the intent, and lets the user add it to the
 * cart or change its quantity. After each change it redraws the cart-count badge. A details
 * fragment fills the body of the screen, and the toolbar title, quantity controls and cart badge
 * are handled here. Tapping the cart checks the cart for the category and logs the user in if
 * needed. It then fetches home-care products, which sends the user to the home-care products
 * screen when the list is non-empty and to the summary screen otherwise. Add-on (child) services
 * need a parent already in the cart, and their quantity is capped by the parents' total quantity
 * and by five.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.login.LoginDialog;
import dorlelor.app.com.yesmadamservices.module.service.homecare.HomeCareApi;
import dorlelor.app.com.yesmadamservices.module.service.homecare.HomeCareProductsActivity;
import dorlelor.app.com.yesmadamservices.module.service.homecare.Repository;
import dorlelor.app.com.yesmadamservices.module.service.services.AddOn.AddOnSheet;
import dorlelor.app.com.yesmadamservices.module.service.services.ServiceDetailsFragment;
import dorlelor.app.com.yesmadamservices.module.service.summary.SummaryActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class ServiceDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys: SERVICE is required, while CATEGORY_ID, SERVICES and HIDE_ADD_TO_CART are
     * optional.
     */
    public static final String SERVICE = "SERVICE";
    public static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String SERVICES = "SERVICES";
    public static final String HIDE_ADD_TO_CART = "HIDE_ADD_TO_CART";
    private TextView vTitle;
    private Service mClickedService;
    private String mCategoryId;
    private View vAddToCart;
    private View vDecreaseQuantity;
    private View vIncreaseQuantity;
    private TextView vQuantity;
    private View vContainerQuantity;
    private View vContainerCart;
    private TextView vCartItemCount;
    private LoginDialog mLoginDialog;
    /**
     * Services handed to the AddOnSheet; when this is null or empty, an add-on whose parent is not
     * in the cart cannot be added.
     */
    private ArrayList<Service> mServices;

    private ServiceDetailsFragment mServiceDetailsFragment;
    /**
     * Replayed on the badge on every setCart call, so the badge animates even when the count has
     * not changed.
     */
    private Animation mCartItemAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);

        setUpActionBar(R.drawable.toolbar_back);

        vAddToCart = findViewById(R.id.vAddToCart);
        vAddToCart.setOnClickListener(this);

        vDecreaseQuantity = findViewById(R.id.decrease);
        vDecreaseQuantity.setOnClickListener(this);

        vIncreaseQuantity = findViewById(R.id.increase);
        vIncreaseQuantity.setOnClickListener(this);

        vQuantity = findViewById(R.id.quantity);
        vContainerQuantity = findViewById(R.id.container_quantity);

        vContainerCart = findViewById(R.id.container_cart);
        vCartItemCount = findViewById(R.id.cart_item_count);

        vTitle = findViewById(R.id.toolbar_title);
        mCartItemAnim = AnimationUtils.loadAnimation(this, R.anim.cart_item);


        vContainerCart.setOnClickListener(this);

        // Intent params
        mClickedService = (Service) getIntent().getSerializableExtra(SERVICE);
        // Every later step dereferences the service, so the screen closes without one; the return
        // is needed because finish() does not stop this method.
        if (mClickedService == null) {
            finish();
            return;
        }

        mCategoryId = getIntent().getStringExtra(CATEGORY_ID);
        // An empty or missing CATEGORY_ID falls back to the service's own category.
        if (TextUtils.isEmpty(mCategoryId)) mCategoryId = mClickedService.getCatId();

        // Unchecked cast; the value stays null when the extra is absent, and the add-to-cart
        // branch checks for that.
        mServices = (ArrayList<Service>) getIntent().getSerializableExtra(SERVICES);
        mServiceDetailsFragment = ServiceDetailsFragment.newInstance(mClickedService);

        // Uses the head value as the title when there is one, and otherwise the service name.
        if (!TextUtils.isEmpty(mClickedService.getHeadValue())) {
            vTitle.setText(mClickedService.getHeadValue());
        } else {
            vTitle.setText(mClickedService.getName());
        }
        // Puts the details fragment into vFragmentContainer.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.vFragmentContainer, mServiceDetailsFragment)
                .commit();

        setAddToCartOrQuantityVisibility(mClickedService);
        setCart(getCategoryId());

        // After OTP verification, checkout continues straight to the home-care check without a
        // second tap on the cart.
        mLoginDialog = new LoginDialog(this, new LoginDialog.Callback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onOtpVerified() {
                processIfHomeCareEnabled();
            }

            @Override
            public void onClose() {

            }
        });

        Analytics.getInstance().trackContentViewed(mClickedService);
    }

    /**
     * Returns the stored id, or the service's category when the field is null; onCreate has
     * already handled the empty-string case.
     */
    private String getCategoryId() {
        if (mCategoryId != null) return mCategoryId;
        return mClickedService.getCatId();

    }

    /**
     * CART_HOME is set to true and this screen is finished, so pressing back from home care does
     * not return here.
     */
    private void goToHomeCare() {
        Intent intent = new Intent(getContext(), HomeCareProductsActivity.class);
        intent.putExtra("CATID", getCategoryId());
        intent.putExtra("CART_HOME", true);

        startActivity(intent);
        finish();
    }

    /**
     * SINGLE_TOP reuses a summary screen that is already on top instead of stacking a second one.
     */
    private void goToSummary() {
        Intent intent = new Intent(getContext(), SummaryActivity.class);
        intent.putExtra("CATID", getCategoryId());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        finish();
        startActivity(intent);
    }

    /**
     * The loader is hidden on both outcomes. A fetch error is not shown to the user and falls back
     * to the summary screen, so checkout can still continue.
     */
    private void processIfHomeCareEnabled() {
        showLoader(true);

        new Repository(new Repository.Callback() {

            @Override
            public String getCategoryId() {
                return ServiceDetailsActivity.this.getCategoryId();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                showLoader(false);

                goToSummary();
            }

            @Override
            public void onFetchProducts(List<HomeCareApi.Product> products) {
                super.onFetchProducts(products);
                showLoader(false);

                // Home care is offered only when at least one product exists for the category.
                if (!products.isEmpty()) {
                    goToHomeCare();
                } else {
                    goToSummary();
                }
            }
        }).fetchHomeCareProducts();
    }

    /**
     * Returns true, after showing a toast, when the add-on may not grow. Example: the child
     * quantity is 2 and parents in the cart have quantities 1 and 2, giving a total of 3; since 2
     * < 3 it returns false and the increase goes ahead. At child quantity 3, 3 < 3 fails, so it
     * returns true. Quantity 5 or more returns true at once.
     */
    public boolean maxAddon(Service getselectedProduct) {

        int childQuantityCanBeAdded = getselectedProduct.getQuantity();
        if (childQuantityCanBeAdded <5) {
            List<Service> servicesCart = Cart.getServicesAsList(getselectedProduct.getCatId());
            List<Service> matchedParents = new ArrayList<>();
            for (Service services : servicesCart
                    ) {
                // The break makes each cart service count once, even if several of the child's
                // parent ids match it; empty ids are skipped.
                for (String str : getselectedProduct.getParentids()) {
                    if (!TextUtils.isEmpty(str)) {
                        if (str.equals(services.getId())) {
                            matchedParents.add(services);
                            break;
                        }
                    }
                }
            }
            int totalquantity = 0;
            for (Service mac : matchedParents
                    ) {
                totalquantity = totalquantity + mac.getQuantity();
            }
            if (childQuantityCanBeAdded < totalquantity) {
                return false;
            } else {
                Dialogs.showToast(getContext(), "Maximum limit reached for this Add-On. You can increase parent service quantity to increase the quantity of this Add-On");
                return true;
            }

        }else
        {
            Dialogs.showToast(getContext(), "Maximum limit reached for this Add-On");
            return true;
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check matters because onCreate can return before the dialog is created.
        if (mLoginDialog != null) mLoginDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view == vAddToCart) {
            // Disabling the view briefly keeps a double tap from adding the service twice.
            Utility.disableDoubleClick(view);
            // Opens the sheet instead of adding directly, so a parent can be picked; refresh only
            // redraws the badge, not this screen's quantity controls.
            if ((mClickedService.isChild()) && !Cart.getInstance().isParentExist(mClickedService)) {
                if (mServices == null || mServices.isEmpty()) {
                    Dialogs.showToast(getContext(), "Unable to add this service to cart");
                    return;
                }

                new AddOnSheet(getContext(), mClickedService, new AddOnSheet.Callback() {
                    @Override
                    public void onClickService(Service service) {
                    }

                    @Override
                    public List<Service> getServices() {
                        return mServices;
                    }

                    @Override
                    public void refresh() {
                        setCart(getCategoryId());
                    }
                }).show();
                return;
            }

            // Adding starts over from quantity 1, with the selected-product list cleared and
            // refilled with one duplicate entry; this keeps the list length in step with the
            // quantity.
            mClickedService.setSelected(true);
            mClickedService.setQuantity(1);
            mClickedService.removeAllSelectedProductList();
            mClickedService.addDuplicateServiceProduct();
            Cart.getInstance().addService(getContext(), mClickedService);
            setCart(getCategoryId());
            setAddToCartOrQuantityVisibility(mClickedService);
        } else if (view == vIncreaseQuantity) {

            // An add-on is checked in this order: parent present, then the parent-total limit,
            // then the general cap of five below.
            if ((mClickedService.isChild()) && !Cart.getInstance().isParentExist(mClickedService)) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.add_on_can_not_be_added), Toast.LENGTH_LONG).show();
                return;
            } else if(mClickedService.isChild()&& maxAddon(mClickedService)) {
                    return;

            }


                if (mClickedService.getQuantity() >= 5) {
                    Toast.makeText(getContext(), "Maximum limit reached for this item", Toast.LENGTH_SHORT).show();
                    return;
                }
                mClickedService.setQuantity(mClickedService.getQuantity() + 1);
                // The selected-product list grows with the quantity but never past five entries.
                if (Integer.valueOf(mClickedService.getSelectedProducts().size()) < 5) {
                    mClickedService.addDuplicateServiceProduct();
                }
                Cart.getInstance().addService(getContext(), mClickedService);
                setCart(getCategoryId());
                setAddToCartOrQuantityVisibility(mClickedService);



        } else if (view == vDecreaseQuantity) {

            // The selected-product list shrinks with the quantity but always keeps at least one
            // entry.
            mClickedService.setQuantity(mClickedService.getQuantity() - 1);
            if (Integer.valueOf(mClickedService.getSelectedProducts().size()) > 1) {
                mClickedService.removeFromSelectedProductList();
            }
            // Going from 1 to 0 removes the service from the cart, and the visibility update then
            // shows the add button again. Any other quantity is passed to addService again.
            if (mClickedService.getQuantity() <= 0) {
                Cart.getInstance().removeService(mClickedService);
            } else {
                Cart.getInstance().addService(getContext(), mClickedService);
            }

            setCart(getCategoryId());

            setAddToCartOrQuantityVisibility(mClickedService);
        } else if (view == vContainerCart) {
            // Order of checks: an empty cart gets a message, a valid cart proceeds (after login if
            // needed), and otherwise only a minutes shortfall is explained.
            if (Cart.getServices(getCategoryId()).isEmpty()) {
                Utility.getAppDialog(this, "Cart is empty. Add services in cart to proceed").show();
            } else if (Cart.getInstance().isValidCheckout(getCategoryId())) {
                if (!User.getInstance().isLoggedIn()) {
                    mLoginDialog.show();
                } else {
                    processIfHomeCareEnabled();
                }
            } else {
                int serviceMinutes = Cart.getInstance().getServiceMinutes(getCategoryId());
                // If checkout is invalid but the minutes meet the minimum, no message is shown.
                if (serviceMinutes < Cart.MINIMUM_SERVICE_MINUTES) {
                    Utility.getAppDialog(this, "Total service minutes in your cart is " + serviceMinutes + ", which is less than the required " + Cart.MINIMUM_SERVICE_MINUTES + " minutes. Please add more services to proceed.").show();
                }
            }
        }
    }

    public void setAddToCartOrQuantityVisibility(Service service) {
        try {
            // When HIDE_ADD_TO_CART is true, both the cart badge and the add/remove container stay
            // hidden, whatever the quantity is.
            if (getIntent() != null && getIntent().getBooleanExtra(HIDE_ADD_TO_CART, false)) {
                vContainerCart.setVisibility(View.GONE);
                findViewById(R.id.container_add_remove).setVisibility(View.GONE);
                return;
            }

            // A positive quantity shows the stepper with its value; zero or less shows the add
            // button.
            if (service.getQuantity() > 0) {
                vQuantity.setText(String.valueOf(service.getQuantity()));
                vContainerQuantity.setVisibility(View.VISIBLE);
                vAddToCart.setVisibility(View.GONE);
            } else {
                vContainerQuantity.setVisibility(View.GONE);
                vAddToCart.setVisibility(View.VISIBLE);
            }

        } catch (NullPointerException e) {
            Log.exception(e);
        }
    }

    public void setCart(String categoryId) {
        // The badge shows how many entries the category's cart holds, not the sum of their
        // quantities.
        vCartItemCount.setText(String.valueOf(Cart.getServices(categoryId).size()));
        vCartItemCount.startAnimation(mCartItemAnim);
    }
}
