/*
 * Shows a blog post's comments, one per row. Each row's text comes from a string resource and is
 * rendered as HTML. update replaces the held comments and redraws. A null list is ignored, so the
 * current comments stay on screen.
 */
package dorlelor.app.com.yesmadamservices.module.Blog;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;

class BlogPostCommentsAdapter extends RecyclerView.Adapter<BlogPostCommentsAdapter.Holder> {

    private final ArrayList<BlogApiModel.Post.Comment> comments;

    public BlogPostCommentsAdapter() {
        this.comments = new ArrayList<>();
    }

    @Override
    public BlogPostCommentsAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_blog_post_comment, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(BlogPostCommentsAdapter.Holder holder, int position) {
        final BlogApiModel.Post.Comment blogComment = this.comments.get(position);
        final String userName = "Asha Verma", subText = "Boilded Carrot, beetroot and radish";
        // The resource is a format string whose two placeholders take a user name and a subtext.
        // Html.fromHtml then turns its markup into styled text for the TextView.
        holder.vComment.setText(Html.fromHtml(String.format(holder.itemView.getContext().getResources().getString(R.string.blog_post_comment_text), userName, subText)));
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    public void update(ArrayList<BlogApiModel.Post.Comment> blogPostCommentAuthorsList) {
        // A null list leaves both the list and the display unchanged, and no notify call is made.
        if (null == blogPostCommentAuthorsList)
            return;
        // Clearing first means the new list fully replaces the old one; entries are never merged
        // across calls.
        this.comments.clear();
        this.comments.addAll(blogPostCommentAuthorsList);
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final ImageView vImage;
        private final TextView vComment;

        public Holder(View itemView) {
            super(itemView);
            this.vImage = (ImageView) itemView.findViewById(R.id.comment_image);
            this.vComment = (TextView) itemView.findViewById(R.id.comment_text);
        }
    }
}
