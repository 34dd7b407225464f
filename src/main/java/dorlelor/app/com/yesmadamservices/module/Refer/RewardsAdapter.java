/*
 * RecyclerView adapter for the reward history. Each row shows the amount after a rupee symbol, who
 * used the code, a title and a creation date. The adapter owns its own list, which update()
 * replaces wholesale before redrawing every row.
 */
package dorlelor.app.com.yesmadamservices.module.Refer;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.home.RewardApiModel.ObjectBean.Reward;

public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.Holder> {

    /**
     * Owned by the adapter; update() copies entries in rather than keeping the caller's list.
     */
    private final ArrayList<Reward> rewards = new ArrayList<>();

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView vDate;
        private final TextView vPendingAmount;
        private final TextView vTitle;
        private final TextView vName;

        public Holder(View view) {
            super(view);
            vTitle = view.findViewById(R.id.title);
            vPendingAmount = view.findViewById(R.id.amount_pending);
            vName = view.findViewById(R.id.name);
            vDate = view.findViewById(R.id.date);
        }
    }

    /**
     * Treats millis as epoch milliseconds and formats them as day-month-year in the device's
     * default zone; for example, 0 becomes "01-01-1970" when the zone is UTC.
     */
    private String getFormattedDate(long millis) {
        Date dateFrom = new Date(millis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        return simpleDateFormat.format(dateFrom);
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    /**
     * A null or empty list is ignored, so the rows already shown stay on screen; otherwise the
     * whole list is replaced and every row is redrawn.
     */
    public void update(List<Reward> rewards) {

        if (rewards == null || rewards.isEmpty()) return;
        this.rewards.clear();
        this.rewards.addAll(rewards);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        Reward reward = rewards.get(position);
        Context context = holder.itemView.getContext();
        long createdAt = reward.getCreated_at();
        String refCodeConsumer = reward.getRefCodeConsumer();
        int amount = reward.getAmount();
        String rupeesSymbol = context.getResources().getString(R.string.rs_symbol);

        // For example, an amount of 50 shows as the rupee symbol followed by "50".
        holder.vPendingAmount.setText(rupeesSymbol + amount);

        // INVISIBLE keeps the row's layout space, and views are reset to VISIBLE in the other
        // branch because recycled holders may carry the hidden state from a previous row.
        if (TextUtils.isEmpty(refCodeConsumer)) {
            holder.vName.setVisibility(View.INVISIBLE);
        } else {
            holder.vName.setText("by " + refCodeConsumer);
            holder.vName.setVisibility(View.VISIBLE);
        }

        String message = reward.getTitle();
        // The literal text "null", in any letter case, is treated as a missing title.
        if (TextUtils.isEmpty(message) || "null".equalsIgnoreCase(message)) {
            holder.vTitle.setVisibility(View.INVISIBLE);
        } else {
            holder.vTitle.setVisibility(View.VISIBLE);
            holder.vTitle.setText(message);
        }
        holder.vDate.setText(Html.fromHtml("on " + getFormattedDate(createdAt)));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reward, parent, false));
    }
}
