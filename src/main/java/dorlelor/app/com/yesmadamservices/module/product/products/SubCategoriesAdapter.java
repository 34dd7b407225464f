/*
 * Shows the sub categories as a row of selectable headings, reading the list from the callback on
 * every count and bind instead of holding its own copy. The selected sub category gets a solid
 * pink background and white text, and the others get a grey rounded stroke and black text. A tap
 * on a heading sends the sub category at the holder's current bound position back to the callback.
 */
package dorlelor.app.com.yesmadamservices.module.product.products;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.product.SubCategoryApi;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

class SubCategoriesAdapter extends RecyclerView.Adapter<SubCategoriesAdapter.Holder> {

    private final Callback callback;

    public SubCategoriesAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // With SubCategoriesManager as the callback, this call starts a fetch while the list is
        // still empty, and reports 0 rows until the result arrives.
        return callback.getSubCategories().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SubCategoryApi.SubCategory subCategory = callback.getSubCategories().get(position);
        GradientDrawable background = (GradientDrawable) holder.vHeading.getBackground();
        Resources res = holder.itemView.getResources();
        holder.vHeading.setText(subCategory.getName());
        // The unselected style is set first on every bind, so a recycled holder that last showed
        // the selected item does not keep the pink style.
        holder.vHeading.setBackground(res.getDrawable(R.drawable.bg_rectangle_round_stroke_grey));
        holder.vHeading.setTextColor(res.getColor(R.color.black));
        if (subCategory.isSelected()) {
            holder.vHeading.setBackground(res.getDrawable(R.drawable.bg_round_solid_pink));
            holder.vHeading.setTextColor(res.getColor(R.color.white));
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_heading, parent, false));
    }

    public interface Callback {

        List<SubCategoryApi.SubCategory> getSubCategories();

        void onClickSubCategory(SubCategoryApi.SubCategory subCategory);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView vHeading;

        public Holder(View itemView) {
            super(itemView);
            vHeading = itemView.findViewById(R.id.vHeading);
            vHeading.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Utility.disableDoubleClick(view);
            if (view == vHeading) {
                // NO_POSITION means the holder is no longer bound to an item, for example during
                // removal, so the tap is ignored rather than indexing the list with -1.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                callback.onClickSubCategory(callback.getSubCategories().get(getBindingAdapterPosition()));
            }
        }
    }
}
