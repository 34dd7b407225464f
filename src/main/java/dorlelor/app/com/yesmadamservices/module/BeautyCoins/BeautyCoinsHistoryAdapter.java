/*
 * RecyclerView adapter for beauty coins history rows; each row's know-more button forwards to the
 * host's Callback. The same callback also exposes the history list through getHistory.
 */
package dorlelor.app.com.yesmadamservices.module.BeautyCoins;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class BeautyCoinsHistoryAdapter extends RecyclerView.Adapter<BeautyCoinsHistoryAdapter.Holder> {

    private final Callback mCallback;

    public BeautyCoinsHistoryAdapter(Callback callback) {
        mCallback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row_beauty_coins_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    /**
     * Inner class, so it can reach the adapter's mCallback; the click is ignored when no callback
     * was given.
     */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vKnowMore;

        public Holder(View itemView) {
            super(itemView);
            vKnowMore = itemView.findViewById(R.id.knowMore);
            vKnowMore.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            if (v == vKnowMore && mCallback != null)
                mCallback.onClickKnowMore();
        }
    }

    /**
     * Implemented by the hosting fragment, which handles know-more taps and owns the history list.
     */
    public interface Callback {

        void onClickKnowMore();

        List<BeautyCoinsHistoryItem> getHistory();
    }
}
