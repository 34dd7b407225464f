/*
 * Renders reward-detail rows from whatever list the callback returns at bind time. Each row fills
 * four text views, and any value that is empty or the literal text "null" becomes "-". The amount
 * cell combines an optional status line with the currency symbol string and the amount.
 */
package dorlelor.app.com.yesmadamservices.module.CashKaro;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

public class CashKaroRewardDetailsAdapter extends RecyclerView.Adapter<CashKaroRewardDetailsAdapter.Holder> {
    private final Callback mCallback;

    public interface Callback {
        List<CashKaroRewardDetailsApi.ObjectBean.ListBean> getRewardDetails();

    }

    public CashKaroRewardDetailsAdapter(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * The count is read live from the callback, so it must match the list as it stands when
     * notifyDataSetChanged runs.
     */
    public int getItemCount() {
        return this.mCallback.getRewardDetails().size();
    }

    public void onBindViewHolder(Holder holder, int position) {
        CashKaroRewardDetailsApi.ObjectBean.ListBean friendDetails = this.mCallback.getRewardDetails().get(position);
        Resources resources = holder.itemView.getContext().getResources();
        // The friend cell shows two lines, the name and then the number in brackets; for example
        // "Asha" and "98" give "Asha\n(98)".
        String friendDetailsData = friendDetails.getFriendName() + "\n(" + friendDetails.getFriendNumber() + ")";
        if (TextUtils.isEmpty(friendDetailsData) || "null".equalsIgnoreCase(friendDetailsData)) {
            friendDetailsData = "-";
        }
        holder.vFriendsDetails.setText(friendDetailsData);

        String bookingStatus = friendDetails.getBookinghStatus();
        if (TextUtils.isEmpty(bookingStatus) || "null".equalsIgnoreCase(bookingStatus)) {
            bookingStatus = "-";
        }
        holder.vBookingStatus.setText(bookingStatus);

        // transactionAt may be any JSON type. String.valueOf turns a null into "null", which the
        // check below replaces with "-".
        String transactionAt = String.valueOf(friendDetails.getTransactionAt());
        if (TextUtils.isEmpty(transactionAt) || "null".equalsIgnoreCase(transactionAt)) {
            transactionAt = "-";
        }
        holder.vTransactionStatus.setText(transactionAt);

        // Without an amount the cell shows "-" whatever the status is. Amount "50" with status
        // "Pending" gives "Pending", a line break, then the symbol and 50. With no status it gives
        // just the symbol and 50.
        String amount = friendDetails.getAmount();
        if (TextUtils.isEmpty(amount) || "null".equalsIgnoreCase(amount)) {
            holder.vAmountStatus.setText("-");
        } else if (!TextUtils.isEmpty(friendDetails.getAmountStatus()) && !"null".equalsIgnoreCase(friendDetails.getAmountStatus())) {
            holder.vAmountStatus.setText(friendDetails.getAmountStatus() + "\n" + resources.getString(R.string.rs_symbol) + amount);
        } else holder.vAmountStatus.setText(resources.getString(R.string.rs_symbol) + amount);
    }

    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cash_karo_reward_details, parent, false));
    }

    /**
     * Looks up the four row views once per inflated row so binding does not search the layout
     * again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final TextView vFriendsDetails;
        private final TextView vBookingStatus;
        private final TextView vTransactionStatus;
        private final TextView vAmountStatus;

        public Holder(View itemView) {
            super(itemView);
            this.vFriendsDetails = itemView.findViewById(R.id.friendDetails);
            this.vBookingStatus = itemView.findViewById(R.id.bookingStatus);
            this.vTransactionStatus = itemView.findViewById(R.id.transactionStatus);
            this.vAmountStatus = itemView.findViewById(R.id.amountStatus);
        }

    }

}
