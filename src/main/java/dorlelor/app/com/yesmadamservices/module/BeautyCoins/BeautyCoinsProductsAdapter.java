/*
 * Supplies a RecyclerView with rows inflated from row_beauty_coins_product. The holder keeps only
 * the row's root view.
 */
package dorlelor.app.com.yesmadamservices.module.BeautyCoins;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dorlelor.app.com.yesmadamservices.R;

public class BeautyCoinsProductsAdapter extends RecyclerView.Adapter<BeautyCoinsProductsAdapter.Holder> {

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_beauty_coins_product, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count is fixed at five whatever data exists, so the list always shows five rows.
        return 5;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

    }

    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
