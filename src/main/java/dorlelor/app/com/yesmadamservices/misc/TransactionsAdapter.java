package dorlelor.app.com.yesmadamservices.misc;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet's transaction list, one line of text per transaction. The wallet screen fetches only
 * the balance, so the list it shows stays empty.
 */
public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.Holder> {

    private final Callback mCallback;
    private final List<String> mTransactions = new ArrayList<>();

    public TransactionsAdapter(Callback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.vText.setText(mTransactions.get(position));
    }

    @Override
    public int getItemCount() {
        return mTransactions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView vText;

        Holder(TextView itemView) {
            super(itemView);
            vText = itemView;
        }
    }

    /**
     * What the wallet screen hears from the list.
     */
    public interface Callback {
    }
}
