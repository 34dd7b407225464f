/*
 * Shows main categories in a RecyclerView, one row_categories row each, with a title split into
 * two HTML-styled lines and an image loaded through Utility. update swaps in a new list and
 * redraws every row, and onBindViewHolder formats the row at a position. A row tap looks up the
 * item at the holder's current adapter position and passes it to the Callback.
 */
package dorlelor.app.com.yesmadamservices.module.home.categories;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.home.MainCategoryApi;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryHolder> {

    private final Callback callback;
    private List<MainCategoryApi.MainCategory> categories = new ArrayList<>();

    public CategoriesAdapter(Callback callback) {
        this.callback = callback;
    }

    /**
     * True only for the final item of an odd-sized list. For example, five items give true at
     * position 4. getItemViewType maps that case to 0 and every other position to 1.
     */
    private boolean isLastAndOdd(int position) {
        try {
            if (position == categories.size() - 1 && categories.size() % 2 != 0) {
                return true;
            }
        } catch (Exception e) {
            Log.exception(e);
        }
        return false;
    }

    private void setImage(String image, ImageView vImage) {
        if (!TextUtils.isEmpty(image)) {
            try {
                Utility.setImage(image, R.drawable.placeholder_round, vImage, true);
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    private void setupCategory(MainCategoryApi.MainCategory category, CategoryHolder view, boolean isLtr) {
        String image = category.getImage();
        String text = category.getCategory();
        // getCategory must not be null here. A single word is shown as it is. Two words, e.g.
        // "Hair Spa", become a small first line over a big second line. Three or more, e.g. "Skin
        // Care Kit", become a big "Skin" over a small " Care Kit", whose leading space comes from
        // the loop.
        String[] split = text.split(" ");
        String finalText = text;
        if (split.length == 2) {
            finalText = String.format("<small>%s</small><br><big>%s</big>", split[0], split[1]);
        } else if (split.length > 2) {
            String temp = "";
            for (int i = 1; i < split.length; i++) {
                temp += " " + split[i];
            }
            finalText = String.format("<big>%s</big><br><small>%s</small>", split[0], temp);
        }

        view.vTitle.setText(Html.fromHtml(finalText));
        setImage(image, view.vImage);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isLastAndOdd(position) ? 0 : 1;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up on
     * the next bind. A null list would make getItemCount throw.
     */
    public void update(List<MainCategoryApi.MainCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        MainCategoryApi.MainCategory model = categories.get(position);
        if (position == 0) {
            setupCategory(model, holder, true);
        } else {
            setupCategory(model, holder, position % 2 == 0);
        }
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_categories, parent, false);
        return new CategoryHolder(inflate);
    }

    public class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vContainerCategories;
        private final TextView vTitle;
        private final ImageView vImage;

        public CategoryHolder(View view) {
            super(view);
            vContainerCategories = view.findViewById(R.id.container_category);
            vContainerCategories.setOnClickListener(this);
            vTitle = view.findViewById(R.id.vTitle);
            vImage = view.findViewById(R.id.image);
        }


        @Override
        public void onClick(View v) {
            if (v == vContainerCategories) {
                if (callback != null) {
                    try {
                        // getBindingAdapterPosition can be NO_POSITION (-1) during a layout
                        // change. The get then throws, and the empty catch drops the tap.
                        callback.onClickCategory(categories.get(getBindingAdapterPosition()));
                    } catch (Exception e) {/*ignore index out of bounds*/}
                }
            }
        }

    }

    public interface Callback {
        void onClickCategory(MainCategoryApi.MainCategory mainCategory);
    }
}
