/*
 * Lists product categories, each row showing a category image and name, and reports a tapped image
 * back to the owner. The Callback owns the list: item count, binding and clicks all read
 * getCategories() at call time, so the owner must notify the adapter whenever that list changes,
 * or positions will point at the wrong category.
 */
package dorlelor.app.com.yesmadamservices.module.product.categories;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.product.CategoriesApi;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.Holder> {

    private final Callback mCallback;

    public CategoriesAdapter(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getItemCount() {
        return mCallback.getCategories().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        CategoriesApi.Category category = mCallback.getCategories().get(position);

        // Images can be empty for some categories.
        if(!TextUtils.isEmpty(category.getHttppath())) {
            Utility.setImage(category.getHttppath(), holder.vImage, true, true);
        } else {
            // Rows are recycled, so without this clear a category with no image would show the
            // picture bound earlier to the same holder.
            Glide.with(holder.vImage.getContext()).clear(holder.vImage);
        }

        // The name is set on every bind, so a recycled row never keeps an old title.
        holder.vTitle.setText(category.getName());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_categories_category, parent, false);
        return new Holder(row);
    }

    public interface Callback {
        List<CategoriesApi.Category> getCategories();

        void onClickCategory(CategoriesApi.Category category);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatImageView vImage;
        private final TextView vTitle;

        public Holder(View row) {
            super(row);
            vImage = row.findViewById(R.id.image);
            vTitle = row.findViewById(R.id.title);
            // Only the image is clickable; taps on the title do nothing.
            vImage.setOnClickListener(Holder.this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            if (v == vImage) {
                int position = getBindingAdapterPosition();
                // The binding position is NO_POSITION (-1) while the row is being removed or
                // before layout settles; skipping it keeps get(-1) from throwing.
                if (position != RecyclerView.NO_POSITION) {
                    mCallback.onClickCategory(mCallback.getCategories().get(position));
                }
            }
        }
    }
}
