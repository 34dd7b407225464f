/*
 * Drives the floating cart button on a screen hosted by a FragmentActivity. onResume shows or
 * hides the button and the number of beauty-cart items. A tap runs the checkout checks: an empty
 * cart is refused, and a cart short of the minimum service minutes gets a message. A valid cart
 * opens the summary screen, going through the login dialog first when no user is signed in. The
 * host must forward onResume and onActivityResult so the count and the login dialog stay current.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.login.LoginDialog;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.summary.SummaryActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class CartManager implements View.OnClickListener {

    /**
     * Host activity; every view lookup and dialog here goes through it.
     */
    private final FragmentActivity mActivity;
    /**
     * May be null; it is checked before the login dialog's close handler uses it.
     */
    private final Callback mCallback;

    private final View vCartContainer;
    private final AppCompatTextView vCartItemCount;

    private final LoginDialog mLoginDialog;
    private final Animation mCartItemAnim;

    public CartManager(FragmentActivity activity, Callback callback) {
        this.mActivity = activity;
        this.mCallback = callback;

        // The host must already have set its content view, since this lookup returns null
        // otherwise and the next line would then fail.
        vCartContainer = findViewById(R.id.container_cart);
        vCartContainer.setVisibility(View.GONE);
        vCartContainer.setOnClickListener(this);

        vCartItemCount = findViewById(R.id.cart_item_count);
        mCartItemAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.cart_item);

        mLoginDialog = new LoginDialog(getActivity(), new LoginDialog.Callback() {
            @Override
            public void onClose() {
                // Closing the login dialog without finishing asks the host to refresh.
                if (mCallback != null) {
                    mCallback.refresh();
                }
            }

            @Override
            public void onOtpVerified() {
                // After OTP verification, checkout goes straight to the summary screen without
                // running the cart checks again.
                goToSummary();
            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * The branches run in order. Emptiness is tested first, then checkout validity for the beauty
     * category, and only a valid cart reaches login or the summary screen.
     */
    private void checkout() {
        if (Cart.getBeautyCart().isEmpty()) {
            Utility.getAppDialog(getActivity(), "Cart is empty. Add beauty services in cart to proceed").show();
        } else if (!Cart.getInstance().isValidCheckout(Cart.getBeautyCategoryId())) {
            int serviceMinutes = Cart.getInstance().getServiceMinutes(Cart.getBeautyCategoryId());
            if (serviceMinutes < Cart.MINIMUM_SERVICE_MINUTES) {
                Utility.getAppDialog(getActivity(), "Total service minutes in your cart is " + serviceMinutes + ", which is less than the required " +
                        Cart.MINIMUM_SERVICE_MINUTES + " minutes. Please add more services to proceed.").show();
            }
        } else if (Cart.getInstance().isValidCheckout(Cart.getBeautyCategoryId())) {
            if (User.getInstance().isLoggedIn()) {
                goToSummary();
            } else {
                mLoginDialog.show();
            }
        }
    }

    private void goToSummary() {
        Intent intent = new Intent(getActivity(), SummaryActivity.class);
        // The summary screen gets the beauty category id under the key CATID.
        intent.putExtra("CATID", Cart.getBeautyCategoryId());
        getActivity().startActivity(intent);
    }

    public <T extends View> T findViewById(int id) {
        return mActivity.findViewById(id);
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    /**
     * Forwards results so the login dialog can finish flows it started through the activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mLoginDialog != null) {
            mLoginDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        // Only the cart container is registered with this listener, so only it triggers checkout.
        if (view == vCartContainer) {
            checkout();
        }
    }

    /**
     * Must be called from the host's onResume so the button reflects cart changes made on other
     * screens.
     */
    public void onResume() {
        // The count is the number of entries in the beauty cart, not a sum of quantities.
        int itemCount = Cart.getBeautyCart().size();
        if (itemCount > 0) {
            vCartContainer.setVisibility(View.VISIBLE);
            vCartItemCount.setText(String.valueOf(itemCount));
            // The count animation replays on every resume while the cart has items.
            vCartItemCount.startAnimation(mCartItemAnim);
        } else {
            vCartContainer.setVisibility(View.GONE);
        }
    }

    public interface Callback {
        void refresh();
    }
}
