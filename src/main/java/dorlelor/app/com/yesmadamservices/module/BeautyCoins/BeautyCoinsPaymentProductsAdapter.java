/*
 * RecyclerView adapter that inflates row_beauty_coins_payment_product rows for the payment
 * screen's product list.
 */
package dorlelor.app.com.yesmadamservices.module.BeautyCoins;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dorlelor.app.com.yesmadamservices.R;

public class BeautyCoinsPaymentProductsAdapter extends RecyclerView.Adapter<BeautyCoinsPaymentProductsAdapter.Holder> {

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row_beauty_coins_payment_product, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Wraps the inflated row view and keeps no references to its child views.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
