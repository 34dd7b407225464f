/*
 * Adapter that reuses the row_faq_or_about layout. It reports a fixed count of one, binds nothing,
 * so the row keeps the layout's own content, and its click handler does nothing. Its Callback
 * interface declares no methods.
 */
package dorlelor.app.com.yesmadamservices.module.Faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dorlelor.app.com.yesmadamservices.R;

public class FaqSubCategoryAdapter extends RecyclerView.Adapter<FaqSubCategoryAdapter.Holder> {

    private final Callback callback;

    public FaqSubCategoryAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_faq_or_about, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at one row, independent of any data.
        return 1;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vRow;
        private final TextView vSubcategory;

        public Holder(View itemView) {
            super(itemView);
            vRow = itemView.findViewById(R.id.container_row_faq);
            vSubcategory = itemView.findViewById(R.id.text);
            // The whole row, not a single text view, is the click target, and the handler below is
            // empty.
            vRow.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }

    }

    public interface Callback {

    }
}
