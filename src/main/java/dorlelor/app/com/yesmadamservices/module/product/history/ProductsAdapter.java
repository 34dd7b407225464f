/*
 * Lists the products of a single order inside that order's card. The adapter keeps no data of its
 * own. Every count and bind asks Callback.getProducts(), which ProductsHistoryAdapter.Holder
 * answers from the order at its current binding position, so the list follows whichever order the
 * parent row is showing. The parent calls notifyDataSetChanged after each bind.
 */
package dorlelor.app.com.yesmadamservices.module.product.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.Holder> {
    private final Callback callback;

    ProductsAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // Read fresh on every call, so no stale copy is held between orders.
        return callback.getProducts().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String rsCurrency = holder.itemView.getContext().getResources().getString(R.string.rs_symbol);
        HistoryApi.Order.Product product = callback.getProducts().get(position);
        // The int addition runs first, so position 0 renders as "1. " followed by the name.
        holder.vName.setText(position + 1 + ". " + product.getProduct_name());
        // No decimal formatting is applied, so a price of 100 shows as the symbol followed by
        // "100.0".
        holder.vPrice.setText(rsCurrency + product.getTotal_price());
        // The combo line is hidden for every row.
        holder.vComboProducts.setVisibility(View.GONE);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_history_product, parent, false));
    }


    public class Holder extends RecyclerView.ViewHolder {
        private final TextView vName;
        private final TextView vComboProducts;
        private final TextView vPrice;

        Holder(View itemView) {
            super(itemView);
            vName = itemView.findViewById(R.id.vName);
            vComboProducts = itemView.findViewById(R.id.vComboProducts);
            vPrice = itemView.findViewById(R.id.vPrice);
        }

    }

    /**
     * Supplies the products to list. It is implemented by ProductsHistoryAdapter.Holder.
     */
    public interface Callback {
        List<HistoryApi.Order.Product> getProducts();
    }

}
