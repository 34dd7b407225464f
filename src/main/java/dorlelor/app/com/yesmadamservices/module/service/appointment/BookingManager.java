package dorlelor.app.com.yesmadamservices.module.service.appointment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.home.products.Products;
import dorlelor.app.com.yesmadamservices.module.login.LoginDialog;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.summary.SummaryActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * "Book again": puts the services of an earlier booking back into the cart of their category, at
 * their current prices, and opens the summary. The services are looked up in the current list of
 * each sub-category, so ones no longer offered are left out. A guest is asked to log in first.
 */
public class BookingManager implements Api.Callback {

    private static final String SERVICES = "/userapi/products";

    private final Callback callback;
    private LoginDialog loginDialog;

    private String mCategoryId;
    private List<String> mServiceIds = new ArrayList<>();
    private final List<Service> mFound = new ArrayList<>();
    private int mPendingRequests;
    private Runnable mAfterLogin;

    public BookingManager(Callback callback) {
        this.callback = callback;
    }

    /**
     * Made on first use; after the OTP is verified the booking that asked for it goes on.
     */
    private LoginDialog getLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new LoginDialog(callback.getContext(), new LoginDialog.Callback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onOtpVerified() {
                    if (mAfterLogin != null) {
                        Runnable action = mAfterLogin;
                        mAfterLogin = null;
                        action.run();
                    }
                }

                @Override
                public void onClose() {
                    mAfterLogin = null;
                }
            });
        }
        return loginDialog;
    }

    public void book(int categoryId, int subCategoryId, int serviceId) {
        book(categoryId, Collections.singletonList(subCategoryId), Collections.singletonList(serviceId));
    }

    public void book(final Integer categoryId, final List<Integer> subCategoryIds, final List<Integer> serviceIds) {
        if (!User.getInstance().isLoggedIn()) {
            mAfterLogin = () -> book(categoryId, subCategoryIds, serviceIds);
            getLoginDialog().show();
            return;
        }
        if (categoryId == null || subCategoryIds == null || subCategoryIds.isEmpty() || serviceIds == null || serviceIds.isEmpty()) {
            showUnavailable();
            return;
        }

        mCategoryId = String.valueOf(categoryId);
        mServiceIds = new ArrayList<>();
        for (Integer id : serviceIds) {
            if (id != null) mServiceIds.add(String.valueOf(id));
        }
        mFound.clear();
        // One request per distinct sub-category; the cart is filled once all have answered.
        List<Integer> distinct = new ArrayList<>();
        for (Integer id : subCategoryIds) {
            if (id != null && !distinct.contains(id)) distinct.add(id);
        }
        mPendingRequests = distinct.size();
        callback.showLoader(true);
        for (Integer subCategoryId : distinct) {
            HashMap<String, Object> params = ApiHelper.getBasicParams(callback.getContext());
            params.put("categoryId", mCategoryId);
            params.put("subCategoryId", String.valueOf(subCategoryId));
            new Api().setContext(callback.getContext()).setTag(subCategoryId).post(SERVICES, params, this);
        }
    }

    @Override
    public void onApiResult(String api, String response, String error, Object tag) {
        if (!SERVICES.equals(api)) return;
        try {
            Products products = new Gson().fromJson(response, Products.class);
            if (products != null && "success".equalsIgnoreCase(products.getStatus()) && products.getObjectMain() != null
                    && products.getObjectMain().getObjectproduct() != null) {
                for (Service service : products.getObjectMain().getObjectproduct()) {
                    if (!service.getIsHeading() && mServiceIds.contains(service.getId()) && !mFound.contains(service)) {
                        mFound.add(service);
                    }
                }
            }
        } catch (Exception e) {
            Log.exception(e);
        }
        mPendingRequests--;
        if (mPendingRequests <= 0) {
            callback.showLoader(false);
            fillCartAndOpenSummary();
        }
    }

    /**
     * The category's cart is replaced by the services found, one unit each. Add-ons come after
     * their parents so the cart accepts them.
     */
    private void fillCartAndOpenSummary() {
        if (mFound.isEmpty()) {
            showUnavailable();
            return;
        }
        Cart.clear(mCategoryId);
        List<Service> ordered = new ArrayList<>();
        for (Service service : mFound) if (!service.isChild()) ordered.add(service);
        for (Service service : mFound) if (service.isChild()) ordered.add(service);
        for (Service service : ordered) {
            if (TextUtils.isEmpty(service.getCatId())) service.setCatId(mCategoryId);
            service.removeAllSelectedProductList();
            service.setQuantity(1);
            service.addDuplicateServiceProduct();
            Cart.getInstance().addService(callback.getContext(), service);
        }
        if (Cart.getServices(mCategoryId).isEmpty()) {
            showUnavailable();
            return;
        }
        Intent intent = new Intent(callback.getContext(), SummaryActivity.class);
        intent.putExtra("CATID", mCategoryId);
        callback.getContext().startActivity(intent);
    }

    private void showUnavailable() {
        if (callback.getContext() != null) {
            Utility.getAppDialog(callback.getContext(), "These services are not available at your location right now").show();
        }
    }

    /**
     * Must be forwarded from the host, so the login started by book can finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (loginDialog != null) loginDialog.onActivityResult(requestCode, resultCode, data);
    }

    public interface Callback {
        FragmentActivity getContext();

        void showLoader(boolean show);
    }
}
