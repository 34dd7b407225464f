/*
 * Adapter for a list of top earners. The row count is the size of the Callback's list, but every
 * row shows the fixed name "Ananya" and its first letter. Each Holder starts its own ticker
 * animation when it is created, not when it is bound. startAnimation only calls
 * notifyDataSetChanged, which rebinds rows and re-reads the count; it does not restart a ticker.
 */
package dorlelor.app.com.yesmadamservices.module.CashKaro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

public class TopEarnersAdapter extends RecyclerView.Adapter<TopEarnersAdapter.Holder> {

    private final Callback mCallback;

    public TopEarnersAdapter(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        List<CashBackTopEarnersApi> getTopEarners();
    }

    public class Holder extends RecyclerView.ViewHolder {

        /**
         * Milliseconds between animation steps, and also the wait before the first step.
         */
        private static final int DELAY = 1000;
        private final TextView vName;
        private final TextView vFirstLetter;
        private final TickerView tickerView;
        /**
         * Per-holder state that is never reset. A recycled holder keeps its final value and does
         * not animate again.
         */
        private int fromAmount = 1;
        private final int toAmount;
        private final Runnable task;

        public Holder(View view) {
            super(view);
            vName = view.findViewById(R.id.name);
            vFirstLetter = view.findViewById(R.id.first_letter);
            tickerView = view.findViewById(R.id.amount);
            // Gives the ticker a digit character list, so it can scroll through digits between
            // values.
            tickerView.setCharacterLists(TickerUtils.provideNumberList());
            tickerView.setAnimationDuration(2000);
            tickerView.setAnimationInterpolator(new OvershootInterpolator());
            tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY);

            toAmount = 12000;
            // Grows the shown amount step by step until it reaches toAmount
            task = new Runnable() {
                @Override
                public void run() {

                    // The last growth step overshoots the target, so this run snaps the display
                    // back down to toAmount and schedules nothing more.
                    if (fromAmount >= toAmount) {
                        tickerView.setText(String.valueOf(toAmount));
                    }

                    if (fromAmount < toAmount) {
                        // Multiplies by 11 on each step. Starting at 1, the display shows 11, 121,
                        // 1331 and 14641, then 12000 on the following run.
                        fromAmount = fromAmount + fromAmount * 10;
                        tickerView.setText(String.valueOf(fromAmount));
                        tickerView.postDelayed(this, DELAY);
                    }
                }
            };

            // Scheduled from the constructor, so the animation starts as soon as the holder is
            // created.
            tickerView.postDelayed(task, DELAY);

        }
    }

    @Override
    public int getItemCount() {
        // mCallback must be non-null here; only the size of the list is used.
        return mCallback.getTopEarners().size();
    }

    public void startAnimation() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Every position shows the same name; the position and the list contents are not read.
        holder.vName.setText("Ananya");
        holder.vFirstLetter.setText(String.valueOf("Ananya".charAt(0)));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cash_karo_how_it_works_top_earner, parent, false));
    }

}
