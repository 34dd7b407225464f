package dorlelor.app.com.yesmadamservices.module.product.products;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Product rows of one sub category: picture, name, price, and either an ADD button (not in the
 * cart) or the quantity with minus and plus. Rows are read through the callback on every bind;
 * every tap goes back to it.
 */
class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.Holder> {

    private final Callback callback;

    public ProductsAdapter(Callback callback) {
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

        Utility.setImage(product.getHttpPath(), holder.vImage);
        holder.vName.setText(product.getName());
        holder.vDescription.setText(product.getShortDescription());
        holder.vDescription.setVisibility(TextUtils.isEmpty(product.getShortDescription()) ? View.GONE : View.VISIBLE);
        holder.vPrice.setText(rs + product.getPrice_for_customer());
        // The MRP is shown struck through, and only when it is above the selling price.
        if (product.getMrp() > product.getPrice_for_customer()) {
            holder.vMrp.setVisibility(View.VISIBLE);
            holder.vMrp.setText(rs + product.getMrp());
            holder.vMrp.setPaintFlags(holder.vMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.vMrp.setVisibility(View.GONE);
        }
        holder.vVideoTutorial.setVisibility(TextUtils.isEmpty(product.getVideoId()) ? View.GONE : View.VISIBLE);

        if (product.getQuantity() > 0) {
            holder.vAdd.setVisibility(View.GONE);
            holder.vQuantityContainer.setVisibility(View.VISIBLE);
            holder.vQuantity.setText(String.valueOf(product.getQuantity()));
        } else {
            holder.vAdd.setVisibility(View.VISIBLE);
            holder.vQuantityContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product, parent, false));
    }

    public interface Callback {

        List<ProductsApi.Product> getProducts();

        void onAddProduct(ProductsApi.Product product);

        void onClickVideoTutorial(ProductsApi.Product product);

        void onDecreaseProductQuantity(ProductsApi.Product product);

        void onIncreaseProductQuantity(ProductsApi.Product product);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView vImage;
        private final TextView vName;
        private final TextView vDescription;
        private final TextView vPrice;
        private final TextView vMrp;
        private final View vVideoTutorial;
        private final View vAdd;
        private final View vQuantityContainer;
        private final View vDecrease;
        private final TextView vQuantity;
        private final View vIncrease;

        public Holder(View itemView) {
            super(itemView);
            vImage = itemView.findViewById(R.id.vProductImage);
            vName = itemView.findViewById(R.id.vProductName);
            vDescription = itemView.findViewById(R.id.vProductDescription);
            vPrice = itemView.findViewById(R.id.vProductPrice);
            vMrp = itemView.findViewById(R.id.vProductMrp);
            vVideoTutorial = itemView.findViewById(R.id.vVideoTutorial);
            vAdd = itemView.findViewById(R.id.vAddProduct);
            vQuantityContainer = itemView.findViewById(R.id.vQuantityContainer);
            vDecrease = itemView.findViewById(R.id.vDecrease);
            vQuantity = itemView.findViewById(R.id.vQuantity);
            vIncrease = itemView.findViewById(R.id.vIncrease);
            vVideoTutorial.setOnClickListener(this);
            vAdd.setOnClickListener(this);
            vDecrease.setOnClickListener(this);
            vIncrease.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ProductsApi.Product product = callback.getProducts().get(position);
            if (v == vAdd) {
                callback.onAddProduct(product);
            } else if (v == vIncrease) {
                callback.onIncreaseProductQuantity(product);
            } else if (v == vDecrease) {
                callback.onDecreaseProductQuantity(product);
            } else if (v == vVideoTutorial) {
                callback.onClickVideoTutorial(product);
            }
        }
    }
}
