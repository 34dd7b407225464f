/*
 * Renders one row per order, with its id and earned amount, from the list the callback returns. A
 * tap on a row hands the item at the row's current position back to the callback. The callback
 * owns the list, and this adapter only reads it.
 */
package dorlelor.app.com.yesmadamservices.module.CashKaro;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class CashKaroRewardsAdapter extends RecyclerView.Adapter<CashKaroRewardsAdapter.Holder> {

    private final Callback mCallback;

    public interface Callback {
        List<CashKaroRewardsApi.ObjectBean.OrderResponsesBean> getRewards();

        void onClickReward(CashKaroRewardsApi.ObjectBean.OrderResponsesBean reward);
    }

    public CashKaroRewardsAdapter(Callback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Read live from the callback, so it matches the list after each refill and notify.
     */
    public int getItemCount() {
        return mCallback.getRewards().size();
    }

    public void onBindViewHolder(Holder holder, int position) {
        CashKaroRewardsApi.ObjectBean.OrderResponsesBean orderResponsesBean = mCallback.getRewards().get(position);
        final Resources resources = holder.itemView.getContext().getResources();
        holder.vOrderId.setText(String.valueOf(orderResponsesBean.getOid()));
        // totalEarn is an int joined after the currency symbol string; 120 becomes the symbol
        // followed by "120".
        holder.vAmount.setText(resources.getString(R.string.rs_symbol) + orderResponsesBean.getTotalEarn());
    }

    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cash_karo_rewards, parent, false));
    }

    /**
     * Listens on the row container view rather than the whole itemView.
     */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vRow;
        private final TextView vAmount;
        private final TextView vOrderId;

        public Holder(View itemView) {
            super(itemView);
            this.vOrderId = itemView.findViewById(R.id.orderId);
            this.vAmount = itemView.findViewById(R.id.amount);
            this.vRow = itemView.findViewById(R.id.cash_karo_rewards_row_container);
            this.vRow.setOnClickListener(this);
        }

        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            if (v == this.vRow && CashKaroRewardsAdapter.this.mCallback != null) {
                // NO_POSITION (-1) means the row has no current item, for example after removal.
                // Returning here avoids get(-1), which would throw.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The position is read at click time, so a list change after binding still
                // resolves to the item now shown.
                CashKaroRewardsAdapter.this.mCallback.onClickReward(CashKaroRewardsAdapter.this.mCallback.getRewards().get(getBindingAdapterPosition()));
            }
        }

    }

}
