/*
 * Shows the remedy categories as a row list. Both the count and each item are read live from the
 * callback, so the adapter keeps no copy of the data. Binding fills in the title and image, then
 * styles the row by the category's selected flag. A tap on the image hands the category at the
 * holder's current position back to the callback. The callback owns any change of selection and
 * must notify the adapter itself.
 */
package dorlelor.app.com.yesmadamservices.module.home.Remedies;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Remedies Categories
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.Holder> {
    /**
     * Supplies the list and receives taps; it is set once in the constructor and shared by every
     * holder through the outer instance.
     */
    private final Callback mCallback;

    public CategoriesAdapter(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getItemCount() {
        return mCallback.getCategories().size();
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Resources res = holder.itemView.getContext().getResources();
        final CategoriesApi.Category categoryModel = mCallback.getCategories().get(position);

        holder.vTitle.setText(categoryModel.getName());
        // The literal text "null" is handled like an empty URL, so a category whose image field
        // arrived as that string shows the placeholder instead of starting a load.
        if (!TextUtils.isEmpty(categoryModel.getImageUrl()) && !"null".equalsIgnoreCase(categoryModel.getImageUrl())) {
            Utility.setImage(categoryModel.getImageUrl(), holder.vImage, true, true);
        } else {
            holder.vImage.setImageResource(R.drawable.placeholder);
        }

        // Both branches set the visibility and the color because holders are recycled. Without the
        // else, a reused row would keep the stroke and maroon title of a previously selected
        // category.
        if (categoryModel.isSelected()) {
            holder.vStroke.setVisibility(View.VISIBLE);
            int color = res.getColor(R.color.maroon);
            holder.vTitle.setTextColor(color);
        } else {
            holder.vStroke.setVisibility(View.GONE);
            holder.vTitle.setTextColor(res.getColor(R.color.black));
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_category, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView vImage;
        private final View vStroke;
        private final TextView vTitle;

        public Holder(View itemView) {
            super(itemView);
            vImage = itemView.findViewById(R.id.image);
            vStroke = itemView.findViewById(R.id.vStroke);
            vTitle = itemView.findViewById(R.id.title);

            // Only the image listens for clicks; tapping the title does nothing.
            vImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            if (v == vImage) {
                // NO_POSITION can come back when the item was removed or the data was reset before
                // layout ran. The click is then dropped instead of indexing the list with -1.
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mCallback.onClickCategory(mCallback.getCategories().get(position));
            }
        }
    }

    public interface Callback {
        List<CategoriesApi.Category> getCategories();

        void onClickCategory(CategoriesApi.Category model);
    }
}
