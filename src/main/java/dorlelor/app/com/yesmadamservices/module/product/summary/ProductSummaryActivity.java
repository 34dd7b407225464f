package dorlelor.app.com.yesmadamservices.module.product.summary;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.address.MyAddress;
import dorlelor.app.com.yesmadamservices.module.product.Cart;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;
import dorlelor.app.com.yesmadamservices.module.product.ProductsThankYouActivity;
import dorlelor.app.com.yesmadamservices.module.product.payment.AddressManager;
import dorlelor.app.com.yesmadamservices.module.product.payment.CheckoutManager;
import dorlelor.app.com.yesmadamservices.module.product.payment.PaymentModeManager;
import dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct.ChangeProductsDialog;

/**
 * Checkout of the product cart: the cart lines (combos can have their items changed), the
 * delivery address, the payment mode and the order summary with the pay button. A placed order
 * empties the cart and opens the thank-you screen. SOURCE_SCREEN names the screen it came from.
 */
public class ProductSummaryActivity extends BaseActivity implements AddressManager.Callback,
        CheckoutManager.Callback, PaymentModeManager.Callback, ChangeProductsDialog.Callback,
        SummaryProductsAdapter.Callback {

    public static final String SOURCE_SCREEN = "SOURCE_SCREEN";

    private AddressManager mAddressManager;
    private CheckoutManager mCheckoutManager;
    private SummaryProductsAdapter mProductsAdapter;
    private String mPaymentSource;
    private int mPaymentMode;
    private MyAddress mAddress;
    private String mHubId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_summary);
        setUpActionBar(R.drawable.toolbar_back, "Summary");

        RecyclerView vProducts = findViewById(R.id.vCartProducts);
        mProductsAdapter = new SummaryProductsAdapter(this);
        vProducts.setAdapter(mProductsAdapter);

        PaymentModeManager.init(this, this);
        initCheckout();
        // After checkout, as the address row switches the pay button while it loads.
        mAddressManager = AddressManager.init(this, this);
    }

    /**
     * A new CheckoutManager fetches a fresh order summary for the cart as it is now.
     */
    private void initCheckout() {
        mCheckoutManager = CheckoutManager.init(this, this);
        mCheckoutManager.setPaymentMode(mPaymentSource, mPaymentMode);
    }

    @Override
    public List<ProductsApi.Product> getProducts() {
        return Cart.getInstance().getProductsAsList();
    }

    @Override
    public void onClickChangeProducts(ProductsApi.Product product) {
        new ChangeProductsDialog(this, product, this).show();
    }

    @Override
    public void onChangeProduct(ProductsApi.Product productPackage) {
        Cart.getInstance().update(productPackage);
        mProductsAdapter.notifyDataSetChanged();
        // The prices changed with the items, so the summary is fetched again.
        initCheckout();
    }

    @Override
    public void onSelectPaymentMode(String paySource, int payMode) {
        mPaymentSource = paySource;
        mPaymentMode = payMode;
        if (mCheckoutManager != null) {
            mCheckoutManager.setPaymentMode(paySource, payMode);
        }
    }

    @Override
    public void onCheckout() {
        Cart.getInstance().clear();
        startActivity(new Intent(this, ProductsThankYouActivity.class));
        finish();
    }

    @Override
    public void onLoader(boolean status) {
        showLoader(status);
    }

    /**
     * true while the address is loading: the pay button stays hidden until there is an address.
     */
    @Override
    public void onSetEnablePay(boolean status) {
        if (mCheckoutManager != null) {
            mCheckoutManager.hidePay(status);
        }
    }

    @Override
    public void onSetAddress(MyAddress myAddress) {
        mAddress = myAddress;
    }

    @Override
    public void onSetHubId(String hubId) {
        mHubId = hubId;
    }

    @Override
    public String getCategoryId() {
        List<ProductsApi.Product> products = getProducts();
        return products.isEmpty() ? "" : String.valueOf(products.get(0).getPCategoryId());
    }

    @Override
    public void onStartActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void goToHome() {
        goHome();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mAddressManager.onActivityResult(requestCode, resultCode, data);
        mCheckoutManager.onActivityResult(requestCode, resultCode, data);
    }
}
