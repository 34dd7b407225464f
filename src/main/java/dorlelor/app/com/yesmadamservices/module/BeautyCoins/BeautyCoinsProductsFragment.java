/*
 * Hosts one product-list page: a RecyclerView backed by a new BeautyCoinsProductsAdapter, inside a
 * pull-to-refresh wrapper. The layout reaches BaseFragment through getFragmentLayout. Once the
 * view exists, the adapter is attached and fetchProducts runs once, then again on every pull.
 */
package dorlelor.app.com.yesmadamservices.module.BeautyCoins;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;

public class BeautyCoinsProductsFragment extends BaseFragment {

    private BeautyCoinsProductsAdapter productsAdapter;

    public static BeautyCoinsProductsFragment newInstance() {
        return new BeautyCoinsProductsFragment();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_beauty_coins_product;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) view.findViewById(R.id.recyclerView)).setAdapter(productsAdapter = new BeautyCoinsProductsAdapter());
        final SwipeRefreshLayout swipeRefreshLayout = ((SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is cleared right away, before fetchProducts runs, so it never stays on
            // screen while that call works.
            swipeRefreshLayout.setRefreshing(false);
            fetchProducts();
        });
        fetchProducts();
    }

    private void fetchProducts() {
    }
}
