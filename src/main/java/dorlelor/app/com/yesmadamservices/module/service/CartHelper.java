/*
 * Decides whether services of a category may go into the cart and reports the answer through a
 * callback, asking the user first when the cart already holds another category. Only the category
 * of the first service in the cart is compared. Nothing is cleared here: a callback with isClear
 * true leaves the clearing to the caller.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.content.Context;

import java.util.List;

import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class CartHelper {

    public static synchronized void processCategory(Context pContext, final String pCategoryId, final Callback pCallback) {
        try {
            final List<Service> allServices = Cart.getInstance().getAllServicesAsList();
            boolean isCartEmpty = allServices.isEmpty();
            boolean isSameCategory = true;
            if (!isCartEmpty) {//if cart is not empty, compare the category of the first service in the cart with the given category
                // A plain string comparison, so categories "15" and "5" count as different here,
                // even though getServices groups them.
                isSameCategory = allServices.get(0).getCatId().equals(pCategoryId);
            }
            if (isSameCategory) {//the cart is empty or holds services of the same category
                pCallback.onProcessCategory(true, false);
            } else {
                AppDialog dialog = Utility.getAppDialog(pContext, "Cart will be cleared as it contains services from different category");
                dialog.setNoOfBtn(2);
                dialog.setTextBtnNegative("Dismiss");
                dialog.setTextBtnPositive("Continue");
                // Only onClickPositive is overridden, so choosing Dismiss gives no answer through
                // pCallback from this class.
                dialog.setCallback(new AppDialog.Callback() {
                    @Override
                    public void onClickPositive() {
                        super.onClickPositive();
                        pCallback.onProcessCategory(true, true);
                    }
                });
                dialog.show();
            }
        } catch (Exception e) {
            // Any failure here, including a first service with a null category, reports (false,
            // false): do not add and do not clear.
            Log.exception(e);
            pCallback.onProcessCategory(false, false);
        }

    }

    public interface Callback {
        public void onProcessCategory(boolean isAdd, boolean isClear);
    }
}
