/*
 * Feeds a home-screen list of blog post cards and tells the Callback when a card is tapped. The
 * Callback receives no position or post, so the owner learns only that some card was pressed.
 */
package dorlelor.app.com.yesmadamservices.module.Blog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class HomeBlogPostsAdapter extends RecyclerView.Adapter<HomeBlogPostsAdapter.Holder> {


    public interface Callback {
        void onClickBlogPost();
    }

    private final Callback mCallback;

    public HomeBlogPostsAdapter(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_blog_post, parent, false));
    }

    @Override
    public int getItemCount() {
        // A fixed count of seven rows, independent of any data.
        return 7;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vRecentPostContainer;

        public Holder(View itemView) {
            super(itemView);
            this.vRecentPostContainer = itemView.findViewById(R.id.postContainer);
            // Each holder is its own click listener. Taps on the row's container go to onClick
            // below, which checks the view before calling mCallback.
            this.vRecentPostContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Utility.disableDoubleClick(view);
            if (view == vRecentPostContainer)
                if (mCallback != null)
                    if (null != mCallback)
                        mCallback.onClickBlogPost();
        }
    }
}
