/*
 * Renders categories as expandable question and answer rows. The list is read through the Callback
 * on every call, so the adapter holds no copy of it. Tapping a question hands the category at the
 * holder's current position to the callback, which decides the expansion. onBindViewHolder then
 * shows or hides the answer and flips the arrow from each category's isExpended flag.
 */
package dorlelor.app.com.yesmadamservices.module.Faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.home.FaqOrAboutApi;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class FaqOrAboutAdapter extends RecyclerView.Adapter<FaqOrAboutAdapter.Holder> {

    /**
     * Must be non-null for getItemCount and onBindViewHolder. Only the click path checks for null.
     */
    private final Callback callback;

    public FaqOrAboutAdapter(Callback callback){
        this.callback =callback;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vRow;
        private final TextView vQuestion;
        private final TextView vAnswer;

        public Holder(View view) {
            super(view);
            vRow = view.findViewById(R.id.container_row_faq);
            vQuestion = view.findViewById(R.id.vQuestion);
            vAnswer = view.findViewById(R.id.vAnswer);
            // Only the question text listens for clicks, not the whole row.
            vQuestion.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            if (v == vQuestion) {
                if (callback != null) {
                    // NO_POSITION comes back while the holder is being removed or is waiting for
                    // layout. Returning early avoids calling get(-1).
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The list is fetched again at click time, so the category passed on matches
                    // the current data.
                    callback.onClickFaqCategory(callback.getFaqOrAbout().get(getBindingAdapterPosition()));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return callback.getFaqOrAbout().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.itemView.getContext().getResources();
        FaqOrAboutApi.Category category = callback.getFaqOrAbout().get(position);
        holder.vQuestion.setText(category.getCategory());
        holder.vAnswer.setText(category.getDetails());
        // Both branches set the visibility and the arrow, because a recycled holder keeps whatever
        // state the previous row left.
        if (category.isExpended()) {
            holder.vAnswer.setVisibility(View.VISIBLE);
            // Zero for the left, top and bottom slots means no drawable there; only the right-hand
            // arrow is set.
            holder.vQuestion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up , 0);
        } else {
            holder.vQuestion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            holder.vAnswer.setVisibility(View.GONE);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_faq_or_about, parent, false));
    }

    public interface Callback {
        List<FaqOrAboutApi.Category> getFaqOrAbout();

        void onClickFaqCategory(FaqOrAboutApi.Category category);
    }
}
