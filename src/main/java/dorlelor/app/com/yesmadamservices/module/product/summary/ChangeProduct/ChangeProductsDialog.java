/*
 * Shows a bottom-sheet dialog where the products inside a package's combos can be swapped for
 * replacements. It works on a copy of the package, requests candidates with a GET carrying the
 * package id, attaches them to matching combo products, and lists the combos through
 * ChangeProductQuantityAdapter. Spinner picks in the nested rows overwrite fields on the copy and
 * trigger total refreshes up to this dialog. Done dismisses and hands the edited copy to the
 * Callback. Close dismisses and drops it.
 */
package dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.product.ProductComboConverter;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class ChangeProductsDialog extends BottomSheetDialog implements Api.Callback, View.OnClickListener, ChangeProductQuantityAdapter.Callback {


    /**
     * The edited copy. Both adapters read and mutate it through getProduct().
     */
    private ProductsApi.Product productPackage;
    private View vClose;
    private View vDone;
    private TextView vConnecting;
    private ChangeProductQuantityAdapter changeProductQuantityAdapter;
    private Callback callback;
    private RecyclerView vChangeProducts;
    private TextView vTotalProductCost;


    public ChangeProductsDialog(Context context, ProductsApi.Product packageDetails, Callback callback) {
        super(context, R.style.dialog);
        // Working on a clone keeps Close from changing the caller's package; its units are copied
        // too, as the clone would share them. If cloning fails, productPackage stays null and init
        // will throw on getProduct().
        try {
            this.productPackage = packageDetails.clone();
            productPackage.setComboProductsMap(ProductComboConverter.jsonToMap(ProductComboConverter.mapToJson(packageDetails.getComboProductsMap())));
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        init(callback);
    }

    /**
     * Results come back to onApiResult, which tells requests apart by route.
     */
    private void callApiByGet(String routes, String params) {
        new Api()
                .get(routes, params, this);
    }

    private void fetchProducts() {
        setConnecting("Connecting...");
        // For a package with id 42, the query string is "?pid=42".
        callApiByGet("/product-sell-to-customer/product-replace", "?pid=" + productPackage.getId());
    }

    private void init(Callback callback) {
        // requestWindowFeature must run before setContentView, and the order here keeps that;
        // Android rejects window features requested after content is set.
        getWindow().setGravity(Gravity.CENTER);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailog_change_products);
        setCanceledOnTouchOutside(false);
        this.callback = callback;

        vClose = findViewById(R.id.vClose);
        vClose.setOnClickListener(this);


        vDone = findViewById(R.id.vDone);
        vDone.setOnClickListener(this);

        vTotalProductCost = findViewById(R.id.vTotalProductCost);

        String rs = getContext().getResources().getString(R.string.rs_symbol);
        // Starts from the package's stored customer price. After any pick, onRequirePriceRefresh
        // replaces it with the sum of the products' prices.
        vTotalProductCost.setText("Total Product Cost: " + rs + getProduct().getTotalPrice_for_customer());


        vConnecting = findViewById(R.id.vConnecting);


        vChangeProducts = findViewById(R.id.vChangeProducts);


        // Built before the reply arrives, so rows first bind without replacement lists until the
        // fetch result triggers a rebind.
        changeProductQuantityAdapter = new ChangeProductQuantityAdapter(this);


        try {
            // BottomSheetBehavior.from throws when the view has no bottom-sheet behavior. The
            // catch lets the dialog open with the default sheet behavior in that case.
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // With a peek height of 0, dragging the sheet down collapses or hides it, and both
            // states dismiss the dialog below, as Close would.
            bottomSheetBehavior.setPeekHeight(0);
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View view, int i) {
                    switch (i) {
                        case BottomSheetBehavior.STATE_HIDDEN:
                            dismiss();
                            break;

                        case BottomSheetBehavior.STATE_COLLAPSED:
                            dismiss();
                            break;

                    }

                }

                @Override
                public void onSlide(View view, float v) {

                }
            });
        } catch (Exception ignore) {
        }

        vChangeProducts.setAdapter(changeProductQuantityAdapter);

        fetchProducts();
    }


    /**
     * Null or empty text shows the list. Any other text replaces the list with that message.
     */
    private void setConnecting(String text) {

        if (TextUtils.isEmpty(text)) {
            vConnecting.setVisibility(View.GONE);
            vChangeProducts.setVisibility(View.VISIBLE);
        } else {
            vConnecting.setText(text);
            vConnecting.setVisibility(View.VISIBLE);
            vChangeProducts.setVisibility(View.GONE);
        }
    }


    @Override
    public ProductsApi.Product getProduct() {
        return productPackage;
    }


    @Override
    public void onApiResult(String url, String response, String error, Object tag) {

        // On an empty reply only a toast appears, so the connecting text stays up and the list
        // stays hidden.
        if (TextUtils.isEmpty(response)) {
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }


        if (url.equalsIgnoreCase("/product-sell-to-customer/product-replace")) {


            try {
                //noinspection ConstantConditions
                ChangeProductApi changeProductApi = new Gson().fromJson(response, ChangeProductApi.class);
                if (changeProductApi.getStatus().equals("success")) {


                    // Each combo product whose majorproductid matches any group receives the whole
                    // replacement list, not just its own group; ProductCombosAdapter later picks
                    // out the matching group. For groups 7 and 9, a product with 9 gets both, and
                    // its spinner offers group 9's candidates.
                    Collection<List<ProductsApi.Product.ComboProduct>> map = productPackage.getComboProductsMap().values();
                    for (List<ProductsApi.Product.ComboProduct> listOfProductsInsideCombos : map) {

                        for (ProductsApi.Product.ComboProduct product : listOfProductsInsideCombos) {

                            for (ChangeProductApi.Replacement replacement : changeProductApi.getReplacements()) {
                                if (product.getMajorproductid() == replacement.getMajorproductid()) {
                                    product.setReplacements(changeProductApi.getReplacements());
                                    break;
                                }
                            }
                        }
                    }

                    changeProductQuantityAdapter.notifyDataSetChanged();
                    setConnecting(null);
                } else {
                    setConnecting(String.valueOf(changeProductApi.getMessage()));
                }
            } catch (Exception e) {
                // A parse failure or a missing status lands here, and the exception's message
                // takes the list's place. A null message shows the list instead.
                Log.exception(e);
                setConnecting(e.getMessage());
            }


        }
    }


    @Override
    public final void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vDone) {

            // Close sends nothing, so only Done passes the edited copy on to the caller.
            dismiss();
            if (callback != null) {
                callback.onChangeProduct(productPackage);
            }

        } else if (v == vClose) {
            dismiss();
        }
    }


    @Override
    public void onRequirePriceRefresh() {
        // Sums every product in every combo and replaces the starting total set in init. For
        // example, combos of 200 plus 350 and of 150 give 700.
        String rs = getContext().getResources().getString(R.string.rs_symbol);
        int totalProductPrice = 0;
        for (List<ProductsApi.Product.ComboProduct> cc : getProduct().getComboProductsMap().values()) {
            for (ProductsApi.Product.ComboProduct product : cc) {
                totalProductPrice += product.getPrice();
            }
        }
        vTotalProductCost.setText("Total Product Cost: " + rs + totalProductPrice);
    }

    public interface Callback {
        void onChangeProduct(ProductsApi.Product productPackage);
    }


}
