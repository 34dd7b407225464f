/*
 * Lists the products inside one combo, each with its name and a spinner of the replacement
 * candidates for its majorproductid. The owning row supplies the product list through Callback and
 * receives refreshes. When the user picks a candidate, the holder overwrites the combo product's
 * id, name, price, mrp and majorproductid in place, so the change lands directly in the dialog's
 * package copy. It then asks for the totals to be recomputed.
 */
package dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;

class ProductCombosAdapter extends RecyclerView.Adapter<ProductCombosAdapter.Holder> {

    private final Callback callback;

    public ProductCombosAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // Reads the owning row's list live, so its size follows the bound combo.
        return callback.getComboProducts().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ProductsApi.Product.ComboProduct product = callback.getComboProducts().get(position);
        holder.itemView.getContext().getResources().getString(R.string.rs_symbol);
        holder.vHeading.setText(product.getProductname());


        List<ChangeProductApi.Replacement.Product> productList = new ArrayList<>();
        // Only the first group with a matching majorproductid is used. If getReplacements() is
        // null the list stays empty.
        if (product.getReplacements() != null)
        for (ChangeProductApi.Replacement replacement : product.getReplacements()) {
            if (product.getMajorproductid() == replacement.getMajorproductid()) {
                productList.addAll(replacement.getProducts());
                break;
            }
        }

        ReplacementProductsAdapter replacementProductsAdapter = new ReplacementProductsAdapter(holder.vSpinner, productList);
        // If the current product is among the candidates, the spinner is set to it, and the echoed
        // event carries the same id, so onItemSelected returns. Otherwise, for example with a list
        // of three lacking the current id, the spinner lands on index 0 and the flag swallows that
        // first event. The combo product then stays unchanged until a real pick.
        holder.ignoreInitialSelection = !productList.isEmpty();
        holder.vSpinner.setAdapter(replacementProductsAdapter);
        for (int idx = 0; idx < productList.size(); idx++) {
            ChangeProductApi.Replacement.Product productsReplacement = productList.get(idx);
            if (productsReplacement.getProductid() == product.getProductid()) {
                holder.ignoreInitialSelection = false;
                // Passing false skips the selection animation.
                holder.vSpinner.setSelection(idx, false);
                break;
            }
        }

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_combo_product, parent, false);
        return new Holder(itemView);
    }

    public interface Callback {

        List<ProductsApi.Product.ComboProduct> getComboProducts();

        void onRequirePriceRefresh();
    }

    public class Holder extends RecyclerView.ViewHolder implements AdapterView.OnItemSelectedListener {
        private final TextView vHeading;

        private final Spinner vSpinner;

        /**
         * Set on each bind. True means the next selection event is the spinner's own default and
         * not a user pick.
         */
        private boolean ignoreInitialSelection;


        public Holder(View itemView) {
            super(itemView);

            vHeading = itemView.findViewById(R.id.heading);
            vSpinner = itemView.findViewById(R.id.spinnerProduct);
            vSpinner.setOnItemSelectedListener(this);


        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {


            // The spinner also fires when the selection is first set; the flag and id check below
            // make that a no-op.
            if (ignoreInitialSelection) {
                ignoreInitialSelection = false;
                return;
            }
            ChangeProductApi.Replacement.Product selectedProduct = (ChangeProductApi.Replacement.Product) vSpinner.getAdapter().getItem(position);

            // The holder may be detached or awaiting a rebind, and then there is no row to update.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            ProductsApi.Product.ComboProduct oldProduct = callback.getComboProducts().get(getBindingAdapterPosition());

            if (selectedProduct.getProductid() == oldProduct.getProductid())
                return;

            // Copied onto the shared combo product, so the row and dialog totals read the new
            // price. Copying majorproductid too means a later rebind matches the new product's
            // group.
            oldProduct.setProductid(selectedProduct.getProductid());

            oldProduct.setProductname(selectedProduct.getProductname());
            oldProduct.setPrice(selectedProduct.getPrice());
            oldProduct.setMrp(selectedProduct.getMrp());
            oldProduct.setMajorproductid(selectedProduct.getMajorproductid());

            // Goes to the row holder, which updates its subtotal and then the dialog's total.
            callback.onRequirePriceRefresh();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }


}
