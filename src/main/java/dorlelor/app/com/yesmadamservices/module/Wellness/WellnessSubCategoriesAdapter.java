/*
 * Backs a RecyclerView with a list of wellness subcategories and reports a tap on a row's
 * container to a Callback. The adapter owns the list and replaces it wholesale through update.
 * Each Holder reads the list at its current binding position when clicked.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

public class WellnessSubCategoriesAdapter extends RecyclerView.Adapter<WellnessSubCategoriesAdapter.Holder> {

    /**
     * Filled only by update, which copies the caller's items in, so later changes to the caller's
     * list do not reach the adapter.
     */
    private final List<WellnessSubcategory> subcategories;

    private final Callback callback;

    /**
     * A null callback is allowed; clicks are then ignored.
     */
    public WellnessSubCategoriesAdapter(Callback callback) {
        subcategories = new ArrayList<>();
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_well_subcategory, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vSubcategoryContainer;

        public Holder(@NonNull View itemView) {
            super(itemView);
            vSubcategoryContainer = itemView.findViewById(R.id.subcategory_container);
            vSubcategoryContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == vSubcategoryContainer) {
                if (callback != null) {
                    // NO_POSITION means the row is not currently bound, for example during a
                    // pending update, so the click is dropped rather than indexing the list with
                    // -1.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    callback.onSelectSubCategory(subcategories.get(getBindingAdapterPosition()));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return subcategories.size();
    }

    public void update(List<WellnessSubcategory> data) {
        // Clearing then adding replaces the content, and notifyDataSetChanged rebinds every row;
        // an empty list leaves zero rows.
        subcategories.clear();
        subcategories.addAll(data);
        notifyDataSetChanged();
    }

    public interface Callback {
        void onSelectSubCategory(WellnessSubcategory subcategory);
    }
}
