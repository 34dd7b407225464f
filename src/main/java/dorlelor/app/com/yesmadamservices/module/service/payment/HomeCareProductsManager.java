package dorlelor.app.com.yesmadamservices.module.service.payment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.HomeCareProductsCart;
import dorlelor.app.com.yesmadamservices.module.service.homecare.HomeCareApi;

/**
 * The home-care products section of the payment screen: lists what is in the home-care cart with
 * quantities and prices, and hides itself when that cart is empty.
 */
public class HomeCareProductsManager {

    private final Activity activity;
    private final View vContainer;
    private final LinearLayout vProducts;
    private final TextView vTotal;

    private HomeCareProductsManager(Activity activity) {
        this.activity = activity;
        vContainer = activity.findViewById(R.id.vHomeCareProductsContainer);
        vProducts = activity.findViewById(R.id.vHomeCareProducts);
        vTotal = activity.findViewById(R.id.vHomeCareProductsTotal);
        manageVisibility();
    }

    public static HomeCareProductsManager init(Activity activity) {
        return new HomeCareProductsManager(activity);
    }

    /**
     * Rebuilds the rows from the home-care cart.
     */
    public void manageVisibility() {
        HomeCareProductsCart cart = HomeCareProductsCart.getInstance();
        if (cart.isEmpty()) {
            vContainer.setVisibility(View.GONE);
            return;
        }
        String rupee = activity.getString(R.string.rs_symbol);
        vProducts.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (HomeCareApi.Product product : cart.getProductsAsList()) {
            View row = inflater.inflate(R.layout.row_convenience_info, vProducts, false);
            ((TextView) row.findViewById(R.id.vText)).setText(product.getName() + " x " + product.getQuantity());
            ((TextView) row.findViewById(R.id.vPrice)).setText(rupee + (product.getPrice() * product.getQuantity()));
            vProducts.addView(row);
        }
        vTotal.setText(rupee + cart.getTotalPrice());
        vContainer.setVisibility(View.VISIBLE);
    }
}
