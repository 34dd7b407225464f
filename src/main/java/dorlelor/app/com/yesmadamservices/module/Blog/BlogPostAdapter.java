/*
 * Binds a list of blog posts to row_blog_post rows. A tap on a row's continue-reading view is
 * reported to the Callback with that row's post. The adapter owns its list: update replaces the
 * contents and refreshes every row.
 */
package dorlelor.app.com.yesmadamservices.module.Blog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;

public class BlogPostAdapter extends RecyclerView.Adapter<BlogPostAdapter.Holder> {

    public interface Callback {
        void onclickPost(BlogApiModel.Post post);
    }

    /**
     * update copies the caller's posts into this list, so later changes to the caller's list do
     * not reach the adapter.
     */
    private final ArrayList<BlogApiModel.Post> posts;
    private final Callback callback;

    public BlogPostAdapter(Callback callback) {
        this.posts = new ArrayList<>();
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_blog_post, parent, false);
        return new Holder(view);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public void update(ArrayList<BlogApiModel.Post> posts) {
        this.posts.clear();
        // addAll needs a non-null list, and the old posts are already cleared by the time it runs.
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final BlogApiModel.Post blogPost = posts.get(position);
    }

    private void processImage(Holder holder, String img) {
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vContinueReading;

        public Holder(View itemView) {
            super(itemView);
            vContinueReading = itemView.findViewById(R.id.continueReading);
            vContinueReading.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == vContinueReading) {
                // The position is read at click time, so the post matches where the row sits now
                // rather than where it was first bound. With a null callback the tap does nothing.
                if (callback != null)
                    callback.onclickPost(posts.get(getBindingAdapterPosition()));
            }
        }
    }
}
