/*
 * Shows the products to be paid for with beauty coins in a decorated list, with a place-order
 * button that opens BeautyCoinsThankYouActivity.
 */
package dorlelor.app.com.yesmadamservices.module.BeautyCoins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.ItemDecoration;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class BeautyCoinsPaymentActivity extends BaseActivity implements View.OnClickListener {

    private BeautyCoinsPaymentProductsAdapter mProductsAdapter;
    private View vPlaceOrder;

    @Override
    public void onClick(View v) {
        // Blocks a quick second tap so the thank-you screen is not started twice.
        Utility.disableDoubleClick(v);
        if (v == vPlaceOrder)
            startActivity(new Intent(this, BeautyCoinsThankYouActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_coins_payment);
        setUpActionBar();

        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The decoration is added before the adapter is set.
        recyclerView.addItemDecoration(new ItemDecoration());
        recyclerView.setAdapter(mProductsAdapter = new BeautyCoinsPaymentProductsAdapter());

        vPlaceOrder = findViewById(R.id.vPlaceOrder);
        vPlaceOrder.setOnClickListener(this);
    }
}
