package dorlelor.app.com.yesmadamservices.module.product.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Cart lines of the summary screen: name, quantity and line price; a combo line has a Change
 * button for swapping its items.
 */
class SummaryProductsAdapter extends RecyclerView.Adapter<SummaryProductsAdapter.Holder> {

    private final Callback callback;

    SummaryProductsAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return callback.getProducts().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ProductsApi.Product product = callback.getProducts().get(position);
        String rs = holder.itemView.getResources().getString(R.string.rs_symbol);
        holder.vName.setText(product.getName());
        holder.vQuantity.setText("Qty: " + product.getQuantity());
        holder.vPrice.setText(rs + product.getTotalPrice_for_customer());
        holder.vChange.setVisibility(product.isProductCombo() ? View.VISIBLE : View.GONE);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_summary_product, parent, false));
    }

    interface Callback {
        List<ProductsApi.Product> getProducts();

        void onClickChangeProducts(ProductsApi.Product product);
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView vName;
        private final TextView vQuantity;
        private final TextView vPrice;
        private final View vChange;

        Holder(View itemView) {
            super(itemView);
            vName = itemView.findViewById(R.id.vName);
            vQuantity = itemView.findViewById(R.id.vQuantity);
            vPrice = itemView.findViewById(R.id.vPrice);
            vChange = itemView.findViewById(R.id.vChangeProducts);
            vChange.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            int position = getBindingAdapterPosition();
            if (v == vChange && position != RecyclerView.NO_POSITION) {
                callback.onClickChangeProducts(callback.getProducts().get(position));
            }
        }
    }
}
