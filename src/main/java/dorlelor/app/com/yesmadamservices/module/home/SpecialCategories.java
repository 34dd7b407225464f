/*
 * RecyclerView adapter that inflates R.layout.row_special_categories rows and keeps its own list
 * of SpecialCategory items, which update replaces before asking RecyclerView to redraw every row.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.Blog.SpecialCategory;

public class SpecialCategories extends RecyclerView.Adapter<SpecialCategories.Holder> {


    private final ArrayList<SpecialCategory> categories = new ArrayList<>();

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list don't
     * appear until update runs again. A null argument throws NullPointerException from addAll
     * after the old contents are already cleared.
     */
    public void update(ArrayList<SpecialCategory> categories){
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are built for it.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_special_categories,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 8;
    }

    public class Holder extends RecyclerView.ViewHolder {

        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
