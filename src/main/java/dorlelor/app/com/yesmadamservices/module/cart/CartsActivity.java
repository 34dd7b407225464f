/*
 * Shows how many items are in the service cart and the product cart, with a View link to each
 * cart's summary screen. The service count comes from the static service Cart, and the product
 * count from the singleton product Cart. Both are re-read in onResume, so the numbers stay current
 * after returning from other screens. The product section and its label are visible only when App
 * reports products as enabled.
 */
package dorlelor.app.com.yesmadamservices.module.cart;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.product.summary.ProductSummaryActivity;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.summary.SummaryActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class CartsActivity extends BaseActivity implements View.OnClickListener {

    public static final String KEY_MAIN_CATEGORY_ID = "CATID";

    /**
     * The two containers hold the same child ids, so each child view is looked up inside its own
     * container.
     */
    private View vBeautyCartContainer, vProductCartContainer;
    private TextView vBeautyDescription, vViewBeautyCart;
    private TextView vProductDescription, vViewProductCart;

    private void setCartSize() {

        //services
        final int services = Cart.getBeautyCart().size();
        // Only counts above one use the plural, so 0 gives "You have 0 service saved in your cart"
        // and 3 gives "You have 3 services saved in your cart".
        vBeautyDescription.setText(String.format(Locale.getDefault(),
                "You have %d %s saved in your cart",
                services,
                services > 1 ? "services" : "service"));

        // With an empty cart the View link is removed, so onClick cannot open an empty summary
        // from here.
        if (services > 0) {
            vViewBeautyCart.setVisibility(View.VISIBLE);
        } else {
            vViewBeautyCart.setVisibility(View.GONE);
        }

        //products
        final int products = dorlelor.app.com.yesmadamservices.module.product.Cart.getInstance().getSize();
        vProductDescription.setText(String.format(Locale.getDefault(),
                "You have %d %s saved in your cart",
                products,
                products > 1 ? "products" : "product"));

        if (products > 0) {
            vViewProductCart.setVisibility(View.VISIBLE);
        } else {
            vViewProductCart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vViewBeautyCart) {
            final Intent intent = new Intent(this, SummaryActivity.class);
            // The summary screen receives the service cart's category id under
            // KEY_MAIN_CATEGORY_ID.
            intent.putExtra(KEY_MAIN_CATEGORY_ID, Cart.getBeautyCategoryId());
            startActivity(intent);
        } else if (v == vViewProductCart) {
            // A product cart with items still opens the summary only if its total price is above
            // zero; otherwise a toast is shown.
            if (dorlelor.app.com.yesmadamservices.module.product.Cart.getInstance().getTotalPrice() > 0) {
                final Intent intent = new Intent(this, ProductSummaryActivity.class);
                // The summary screen is told that it was opened from this screen through the
                // class's simple name.
                intent.putExtra(ProductSummaryActivity.SOURCE_SCREEN, CartsActivity.class.getSimpleName());
                startActivity(intent);
            } else {
                Dialogs.showToast(getContext(), "Unable to process cart.");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carts);
        setUpActionBar(R.drawable.toolbar_back);

        vBeautyCartContainer = findViewById(R.id.vBeautyCartContainer);
        vProductCartContainer = findViewById(R.id.vProductCartContainer);

        // Only visibility is switched here; the product views are still wired below and filled by
        // setCartSize even while hidden.
        if (App.getInstance().isProductsEnabled()) {
            vProductCartContainer.setVisibility(View.VISIBLE);
            findViewById(R.id.vLabelProductCart).setVisibility(View.VISIBLE);
        } else {
            vProductCartContainer.setVisibility(View.GONE);
            findViewById(R.id.vLabelProductCart).setVisibility(View.GONE);
        }

        vBeautyDescription = vBeautyCartContainer.findViewById(R.id.vDescription);
        vProductDescription = vProductCartContainer.findViewById(R.id.vDescription);

        vViewBeautyCart = vBeautyCartContainer.findViewById(R.id.vView);
        vViewBeautyCart.setPaintFlags(vViewBeautyCart.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        vViewBeautyCart.setOnClickListener(this);

        vViewProductCart = vProductCartContainer.findViewById(R.id.vView);
        vViewProductCart.setPaintFlags(vViewProductCart.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        vViewProductCart.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate has found the views, and again on each return to this
        // screen, so the counts are refreshed every time.
        setCartSize();
    }
}
