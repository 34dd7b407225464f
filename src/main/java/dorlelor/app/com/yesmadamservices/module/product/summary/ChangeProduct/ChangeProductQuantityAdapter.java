/*
 * Lists one row per combo in the package, each showing the package name, the summed price of that
 * combo's products and a nested list of those products with their replacement pickers. The adapter
 * and every row read live data through the dialog's Callback, so the adapter keeps no copy of the
 * map. Each Holder serves as the nested adapter's callback. When a pick changes a price, the
 * Holder recomputes its own row total and then forwards the refresh so the dialog can recompute
 * the grand total.
 */
package dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.ItemDecoration;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;

class ChangeProductQuantityAdapter extends RecyclerView.Adapter<ChangeProductQuantityAdapter.Holder> {


    private final Callback callback;

    public ChangeProductQuantityAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // The map is looked up with the row position as key, so it is expected to hold keys 0 to
        // size minus one.
        return callback.getProduct().getComboProductsMap().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        List<ProductsApi.Product.ComboProduct> comboProducts
                = callback.getProduct().getComboProductsMap().get(position);

        String rs = holder.itemView.getContext().getResources().getString(R.string.rs_symbol);
        // Row total: for example, products priced 200 and 350 show "Product Cost: " followed by
        // the rs_symbol string and 550.
        int totalProductPrice = 0;
        for (ProductsApi.Product.ComboProduct comboProduct : comboProducts) {
            totalProductPrice += comboProduct.getPrice();
        }
        holder.vTotalProductCost.setText("Product Cost: " + rs + totalProductPrice);
        holder.vComboName.setText(callback.getProduct().getName());
        // Rebinds the nested list, which reads this row's products through the Holder's
        // getComboProducts.
        holder.productCombosAdapter.notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_change_product_quantity, parent, false);
        return new Holder(itemView);
    }


    public interface Callback {

        ProductsApi.Product getProduct();

        void onRequirePriceRefresh();

    }

    public class Holder extends RecyclerView.ViewHolder implements ProductCombosAdapter.Callback {

        private final TextView vComboName;
        private final RecyclerView vProducts;
        private final TextView vTotalProductCost;
        private final ProductCombosAdapter productCombosAdapter;

        public Holder(View itemView) {
            super(itemView);
            vComboName = itemView.findViewById(R.id.vServiceName);
            vProducts = itemView.findViewById(R.id.vProducts);
            vTotalProductCost = itemView.findViewById(R.id.vTotalProductCost);

            vProducts.addItemDecoration(new ItemDecoration());

            productCombosAdapter = new ProductCombosAdapter(this);
            vProducts.setAdapter(productCombosAdapter);

        }

        @Override
        public List<ProductsApi.Product.ComboProduct> getComboProducts() {
            // Uses the current binding position, so after recycling the nested list reads the
            // combo this holder is now bound to.
            return callback.getProduct().getComboProductsMap().get(getBindingAdapterPosition());
        }

        @Override
        public void onRequirePriceRefresh() {
            String rs = itemView.getContext().getResources().getString(R.string.rs_symbol);
            List<ProductsApi.Product.ComboProduct> cc = callback.getProduct().getComboProductsMap().get(getBindingAdapterPosition());
            int totalProductPrice = 0;
            for (ProductsApi.Product.ComboProduct comboProduct : cc) {
                totalProductPrice += comboProduct.getPrice();
            }

            vTotalProductCost.setText("Product Cost: " + rs + totalProductPrice);
            // Updates the row total first, then asks the dialog to recompute the grand total.
            callback.onRequirePriceRefresh();
        }
    }

}
