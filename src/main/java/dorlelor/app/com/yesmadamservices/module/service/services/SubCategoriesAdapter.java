/*
 * RecyclerView adapter for sub-category tiles that reads its list through the Callback on every
 * count and bind instead of keeping a copy. Whoever owns that list must notify the adapter after
 * changing it. Each row shows the title and an image or a placeholder, and marks the selected
 * entry with a stroke and a maroon title. Tapping the image sends that sub-category back through
 * the Callback.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class SubCategoriesAdapter extends RecyclerView.Adapter<SubCategoriesAdapter.Holder> {
    private final Callback mCallback;

    public SubCategoriesAdapter(Callback callback) {
        mCallback = callback;

    }

    @Override
    public int getItemCount() {
        // The size is read from the callback each time, so it always matches the list used in
        // onBindViewHolder.
        return mCallback.getSubCategories().size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Resources resources = holder.itemView.getContext().getResources();
        SubCategory mDatum = mCallback.getSubCategories().get(position);
        holder.vTitle.setText(mDatum.getSubCat());
        // An empty path, or the literal text "null", gets the placeholder instead of a network
        // load.
        if (!TextUtils.isEmpty(mDatum.getHttppath()) && !"null".equalsIgnoreCase(mDatum.getHttppath())) {
            Utility.setImage(mDatum.getHttppath(), holder.vImage, true, true);
        } else {
            holder.vImage.setImageResource(R.drawable.placeholder);
        }
        // Both branches set visibility and colour, so a recycled holder never keeps a previous
        // row's highlight.
        if (mDatum.isSelected()) {

            holder.vStroke.setVisibility(View.VISIBLE);
            holder.vTitle.setTextColor(resources.getColor(R.color.maroon));
        } else {
            holder.vStroke.setVisibility(View.GONE);
            holder.vTitle.setTextColor(resources.getColor(R.color.black));
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_category,
                parent, false));
    }

    /**
     * Inner, not static, so click handling can reach mCallback.
     */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView vImage;
        private final View vStroke;
        private final TextView vTitle;

        public Holder(@NonNull View itemView) {
            super(itemView);
            vImage = itemView.findViewById(R.id.image);
            vStroke = itemView.findViewById(R.id.vStroke);
            vTitle = itemView.findViewById(R.id.title);
            // Only the image takes clicks; taps on the title or the rest of the row do nothing.
            vImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            if (v == vImage) {
                // A holder can be clicked after its row was removed, giving NO_POSITION (-1);
                // java.util.List.get throws IndexOutOfBoundsException there, which this catch
                // covers.
                try { mCallback.onClickSubCategory(mCallback.getSubCategories().get(getBindingAdapterPosition()));
                } catch (IndexOutOfBoundsException ignore) {}
            }
        }
    }

    /**
     * getSubCategories is called on every count, bind and click, so it should return the same list
     * the adapter was last notified about.
     */
    public interface Callback {
        void onClickSubCategory(SubCategory subCategory);

        List<SubCategory> getSubCategories();
    }
}
