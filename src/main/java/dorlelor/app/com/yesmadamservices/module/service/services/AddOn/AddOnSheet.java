/*
 * Bottom-sheet dialog for one service that acts as the callback for ServicesForAddOnManager when
 * the service is a child and for AddOnForServiceManager otherwise. Its cart actions change a
 * Service's quantity and selected products, write the change through Cart, then call its own
 * Callback's refresh. Increases stop at a quantity of 5. A child is also capped at the total
 * quantity of its parents already in the cart, and lowering a parent trims children that would
 * exceed that total. With a null service the constructor stops after setting the layout, and show
 * does nothing.
 */
package dorlelor.app.com.yesmadamservices.module.service.services.AddOn;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class AddOnSheet extends BottomSheetDialog implements View.OnClickListener, ServicesForAddOnManager.Callback, AddOnForServiceManager.Callback {
    private final Service mService;
    private final Callback mCallback;
    private View vClose;
    private AppCompatTextView vServiceName;

    public AddOnSheet(@NonNull Context context, Service service, Callback callback) {
        super(context, R.style.bottom_sheet);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.addon_and_upgrades_for_service);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mService = service;
        mCallback = callback;

        // Without a service no views are wired; show() checks the same condition and never
        // displays the sheet.
        if(mService==null) return;

        vClose = findViewById(R.id.vClose);
        vClose.setOnClickListener(this);
        vServiceName = findViewById(R.id.vServiceName);
        vServiceName.setText(service.getName());
        // Both managers receive this sheet as their view container and as their callback.
        if (service.isChild()) {
            ServicesForAddOnManager.init(this, service, this);
        } else {
            AddOnForServiceManager.init(this, service, this);
        }
    }

    @Override
    public void addToCart(Service service) {
        if (service.isChild()) {
            mService.removeAllSelectedProductList();
            mService.setQuantity(1);
            mService.addDuplicateServiceProduct();
            Cart.getInstance().addService(getContext(), mService);
        }
        service.removeAllSelectedProductList();
        service.setQuantity(1);
        service.addDuplicateServiceProduct();
        Cart.getInstance().addService(getContext(), service);

        if (mService.isChild()) {
            mService.removeAllSelectedProductList();
            mService.setQuantity(1);
            mService.addDuplicateServiceProduct();
            Cart.getInstance().addService(getContext(), mService);
        }
        mCallback.refresh();
    }

    @Override
    public void decreaseQuantity(Service service) {
        // One product is removed only while more than one remains, so a service at quantity 2 with
        // 2 products drops to quantity 1 with 1 product, while the last product is kept.
        service.setQuantity(service.getQuantity() - 1);
        if (Integer.valueOf(service.getSelectedProducts().size()) > 1)
            service.removeFromSelectedProductList();

        // Reaching zero removes the service from Cart. Otherwise the lower quantity is written
        // back, and for a parent the children are trimmed to match.
        if (service.getQuantity() <= 0) {
            Cart.getInstance().removeService(service);
        } else {
            Cart.getInstance().addService(getContext(), service);
            if (!service.isChild()) {
                onDecreaseParentService(service);
            }
        }
        mCallback.refresh();
    }

    @Override
    public List<Service> getServices() {
        return mCallback.getServices();
    }


    @Override
    public void increaseQuantity(Service service) {

        // Children go through maxAddon first, which already shows its own message at quantity 5,
        // so the general 5-item cap below is reached only by non-children or by children that
        // passed.
        if (service.isChild()) {
            if (maxAddon(service)) {
                return;
            }

        }
        if (service.getQuantity() >= 5) {
            Toast.makeText(getContext(), "Maximum limit reached for this item", Toast.LENGTH_SHORT).show();
            return;
        }
        service.setQuantity(service.getQuantity() + 1);
        Cart.getInstance().addService(getContext(), service);
        mCallback.refresh();
    }

    /**
     * Returns true, after showing a toast, when the child may not grow. It sums the quantities of
     * cart services in the child's category whose id appears in the child's parent ids, and each
     * cart service is counted at most once because of the break. For example, a child at quantity
     * 2 with two parents in the cart at quantity 1 each has a sum of 2, so the increase is
     * blocked. With no parent in the cart the sum is 0 and it is always blocked.
     */
    public boolean maxAddon(Service service) {

        int addonParentServiceQuantity = service.getQuantity();
        if (addonParentServiceQuantity >= 5) {
            Dialogs.showToast(getContext(), "Maximum limit reached for this Add-On");
            return true;
        }

        int parentServiceQuantity = 0;
        List<Service> cartServiceList = Cart.getServicesAsList(service.getCatId());
        List<Service> parentsServices = new ArrayList<>();

        for (Service cartService : cartServiceList) {
            for (String parentId : service.getParentids()) {
                // Empty parent ids are skipped so they cannot match a cart service.
                if (TextUtils.isEmpty(parentId) || !parentId.equals(cartService.getId())) {
                    continue;
                }
                parentsServices.add(cartService);
                break;
            }
        }

        //get total quantity of parent of add-on
        for (Service parent : parentsServices) {
            parentServiceQuantity += parent.getQuantity();
        }

        if (addonParentServiceQuantity >= parentServiceQuantity) {
            Dialogs.showToast(getContext(), "Maximum limit reached for this Add-On. You can increase parent service quantity to increase the quantity of this Add-On");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Guards against a quick second tap before deciding which view was clicked.
        Utility.disableDoubleClick(v);
        if (v == vClose) {
            dismiss();
        }
    }

    @Override
    public void onClickService(Service service) {
        mCallback.onClickService(service);
    }

    /**
     * Runs after the parent's lower quantity has been written to Cart. For each child in the cart
     * that lists this parent, the quantities Cart reports for the child's parents are added up,
     * and a child above that sum drops by one. For example, a parent going from 3 to 2 leaves a
     * child at 3 above 2, so the child drops to 2. Headings are ignored.
     */
    public void onDecreaseParentService(Service service) {
          if(service.getIsHeading())
            return;
        List<Service> childServices = Cart.getInstance().getChildServices(service);
        for (Service child : childServices) {
            if (child.getParentids().contains(service.getId())) {
                int parentSelectedQuantity = 0;
                for (Service parent : Cart.getInstance().getParentServices(child))
                    parentSelectedQuantity += parent.getQuantity();
                if (child.getQuantity() > parentSelectedQuantity) {
                    child.setQuantity(child.getQuantity() - 1);

                    // Same rule as decreaseQuantity: the child's last selected product is never
                    // removed.
                    if (Integer.valueOf(child.getSelectedProducts().size()) > 1)
                        child.removeFromSelectedProductList();

                    if (child.getQuantity() <= 0) {
                        Cart.getInstance().removeService(child);
                    } else {
                        Cart.getInstance().addService(getContext(), child);
                    }
                }
            }
        }
    }

    @Override
    public void show() {
        // Matches the constructor's early return, so a sheet built without a service is never
        // displayed.
        if(mService==null) return;
        super.show();
    }

    /**
     * Implemented by the host: supplies the services both managers filter and is told to refresh
     * after every cart change.
     */
    public interface Callback {
        List<Service> getServices();

        void onClickService(Service service);

        void refresh();
    }
}
