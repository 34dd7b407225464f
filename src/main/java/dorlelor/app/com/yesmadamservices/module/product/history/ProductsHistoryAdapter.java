/*
 * Renders one card per order from Callback.getOrders() and keeps no copy of the list. Each Holder
 * builds a nested ProductsAdapter in its constructor and acts as that adapter's Callback,
 * returning the products of the order at its current binding position. onBindViewHolder fills the
 * header fields, resets visibility, styles the card by status code, then tells the nested list to
 * reload. Cancel clicks are forwarded to the Callback together with the order at the clicked
 * position.
 */
package dorlelor.app.com.yesmadamservices.module.product.history;

import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

class ProductsHistoryAdapter extends RecyclerView.Adapter<ProductsHistoryAdapter.Holder> {
    private final Callback callback;

    public ProductsHistoryAdapter(Callback callback) {
        this.callback = callback;
    }

    /**
     * The pattern gives day-month-year followed by 12-hour time and an AM/PM marker. It uses the
     * device's default locale and time zone, and a new formatter is built on each call.
     */
    private String getFormattedDate(long millis) {
        Date date = new Date(millis);
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault());
        return df.format(date);
    }

    @Override
    public int getItemCount() {
        return callback.getOrders().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Resources resources = holder.itemView.getContext().getResources();
        String rsCurrency = resources.getString(R.string.rs_symbol);
        HistoryApi.Order order = callback.getOrders().get(position);
        // The user-facing doid is shown here, not the oid used for cancelling.
        holder.vOrderId.setText("Order ID: " + order.getDoid());
        holder.vDate.setText(getFormattedDate(order.getCreated_at()));
        holder.vDeliveryCharges.setText(rsCurrency + order.getDelivery_charges());
        holder.vTotalAmount.setText(rsCurrency + order.getPayable());
        // Upper-cased with the device's default locale.
        holder.vPaymentMode.setText(order.getPayment_source().toUpperCase(Locale.getDefault()));
        holder.vOrderStatus.setText(order.getOrderSts());
        // Holders are recycled, so visibility is reset before the status branch. Otherwise a card
        // previously bound to a new order would keep its cancel link.
        holder.vDeliveryInfo.setVisibility(View.GONE);
        holder.vCancelOrder.setVisibility(View.GONE);
        holder.vOrderStatus.setVisibility(View.VISIBLE);

        // Only new orders can be cancelled: for them the status text is hidden and the link is
        // shown instead.
        if (order.getOrderStsCode() == HistoryApi.Order.NEW_ORDER) {
            holder.vOrderStatus.setVisibility(View.GONE);
            holder.vCancelOrder.setVisibility(View.VISIBLE);
        } else if (order.getOrderStsCode() == HistoryApi.Order.ORDER_ON_PROGRESS) {
            holder.vOrderStatus.setTextColor(resources.getColor(R.color.orange));
        } else if (order.getOrderStsCode() == HistoryApi.Order.ORDER_DELIVERED) {
            holder.vOrderStatus.setTextColor(resources.getColor(R.color.green));
        } else if (order.getOrderStsCode() == HistoryApi.Order.CANCELLED) {
            holder.vOrderStatus.setTextColor(resources.getColor(R.color.colorPrimary));
        }
        // Makes the nested list re-read getProducts() for the order now bound to this card.
        holder.productsAdapter.notifyDataSetChanged();

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_product_history, parent, false));
    }


    /**
     * Each holder is also the Callback for its own nested products list.
     */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, ProductsAdapter.Callback {
        private final TextView vOrderId;
        private final TextView vDate;
        private final TextView vTotalAmount;
        private final TextView vPaymentMode;
        private final TextView vDeliveryCharges;
        private final TextView vOrderStatus;
        private final View vDeliveryInfo;
        private final TextView vCancelOrder;
        private final ProductsAdapter productsAdapter;

        Holder(View itemView) {
            super(itemView);
            vOrderId = itemView.findViewById(R.id.vOrderId);
            vDate = itemView.findViewById(R.id.vDate);
            vTotalAmount = itemView.findViewById(R.id.vTotalAmount);
            vPaymentMode = itemView.findViewById(R.id.vPaymentMode);
            vDeliveryCharges = itemView.findViewById(R.id.vDeliveryCharges);
            vOrderStatus = itemView.findViewById(R.id.vOrderStatus);
            vDeliveryInfo = itemView.findViewById(R.id.vDeliveryInfo);
            vCancelOrder = itemView.findViewById(R.id.vCancelOrder);
            // OR-ing the flag adds an underline while keeping the view's existing paint flags.
            vCancelOrder.setPaintFlags(vCancelOrder.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            vCancelOrder.setOnClickListener(this);
            RecyclerView productsView = itemView.findViewById(R.id.vProducts);
            productsAdapter = new ProductsAdapter(this);
            productsView.setAdapter(productsAdapter);

        }

        @Override
        public List<HistoryApi.Order.Product> getProducts() {
            // Resolved at call time from the binding position, so the products always belong to
            // the order this card currently shows.
            return callback.getOrders().get(getBindingAdapterPosition()).getProducts();
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            if (v == vCancelOrder) {
                // A click can arrive after the item was removed or the data changed. In that case
                // the position is NO_POSITION (-1), and get(-1) would throw.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                callback.onClickCancelOrder(callback.getOrders().get(getBindingAdapterPosition()));
            }
        }
    }

    /**
     * Implemented by ProductsHistoryActivity, which owns the order list and performs cancellation.
     */
    public interface Callback {
        List<HistoryApi.Order> getOrders();

        void onClickCancelOrder(HistoryApi.Order order);
    }
}
