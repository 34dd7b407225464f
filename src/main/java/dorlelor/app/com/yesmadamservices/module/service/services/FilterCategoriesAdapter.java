/*
 * Shows a list of named categories as checkbox rows and tracks which ones are ticked. The adapter
 * keeps its own list, which update fills, and each row's checkbox writes its state straight into
 * the matching FilterCategory. After every toggle the whole list is rescanned, and the Callback
 * gets true if any category is ticked and false otherwise; update also reports false.
 * getSelectedCategories and reset read and clear the same flags.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

public class FilterCategoriesAdapter extends RecyclerView.Adapter<FilterCategoriesAdapter.HolderCategories>
{
    /**
     * Private copy that only update fills; rows index into it by adapter position, so it must not
     * change without a notify call.
     */
    private final ArrayList<FilterCategory> categories = new ArrayList<>();
    private final Callback callback;

    public FilterCategoriesAdapter(Callback callback)
    {
        this.callback = callback;
    }

    @Override
    public int getItemCount()
    {
        return categories.size();
    }

    /**
     * Collects the names of ticked categories in list order. With none ticked, or an empty list,
     * it returns a zero-length array rather than null; for example, [A ticked, B, C ticked] gives
     * {A, C}.
     */
    public String[] getSelectedCategories()
    {
        ArrayList<String> list = new ArrayList<>();
        for (FilterCategory c : categories)
            if (c.isSelected())
                list.add(c.getName());
        return list.toArray(new String[list.size()]);
    }
    /**
     * Clears every flag and redraws, but does not invoke the callback, so the listener is not told
     * that the selection is now empty.
     */
    public void reset()
    {
        for (int i = 0; i < categories.size(); i++)
            categories.get(i).setSelected(false);
        notifyDataSetChanged();
    }

    public void update(List<FilterCategory> list)
    {
        // A null list leaves the current rows and their selection untouched.
        if (list == null) return;

        categories.clear();
        categories.addAll(list);
        // Reports false before the redraw, whatever selected flags the new items carry.
        if (callback != null)
            callback.onSelection(false);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HolderCategories onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new HolderCategories(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_categories, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HolderCategories holder, int position)
    {
        FilterCategory mapping = categories.get(position);

        // toUpperCase uses the default locale and only affects the display; the stored name keeps
        // its case, so getSelectedCategories returns the original spelling.
        holder.vCategoryName.setText(mapping.getName().toUpperCase());
        holder.vCategoryCheckbox.setChecked(mapping.isSelected());

    }

    @Override
    public void onViewRecycled(@NonNull HolderCategories holder)
    {
        super.onViewRecycled(holder);

    }

    public interface Callback
    {
        void onSelection(boolean state);
    }

    public class HolderCategories extends RecyclerView.ViewHolder
    {
        private final CheckBox vCategoryCheckbox;
        private final TextView vCategoryName;

        public HolderCategories(View itemView)
        {
            super(itemView);
            vCategoryCheckbox = itemView.findViewById(R.id.vCategoryCheckbox);
            vCategoryName = itemView.findViewById(R.id.vCategoryName);
            vCategoryCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reads the row through the bound position; a click while it is -1, during a
                    // data change, is ignored.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    FilterCategory mapping = categories.get(getBindingAdapterPosition());
                    mapping.setSelected(isChecked);
                    // Rescans the whole list on each toggle, so the callback value is true exactly
                    // when at least one row is still ticked.
                    if (getSelectedCategories().length <= 0) {
                        if (callback != null)
                            callback.onSelection(false);
                    }
                    else {
                        if (callback != null)
                            callback.onSelection(true);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row goes through the checkbox, so the same change
                    // listener updates the model and the callback.
                    vCategoryCheckbox.performClick();
                }
            });
        }
    }
}
