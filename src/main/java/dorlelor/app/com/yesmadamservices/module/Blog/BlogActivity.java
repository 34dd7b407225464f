/*
 * Displays blog posts one item at a time in a RecyclerView and opens a tapped post's link in a
 * Chrome custom tab. onCreate snaps the list with a PagerSnapHelper, attaches a BlogPostAdapter
 * that reports clicks back to this activity, and fills it from BlogApiModel.getTestBlog.
 * onApiResult passes results to BaseActivity first and logs any exception instead of letting it
 * propagate.
 */
package dorlelor.app.com.yesmadamservices.module.Blog;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.gson.Gson;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.utitlity.ChromeCustomTabs;

public class BlogActivity extends BaseActivity implements BlogPostAdapter.Callback {

    private BlogPostAdapter mBlogPostAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Uses the layout manager set on the RecyclerView in the layout. It must be a
        // LinearLayoutManager, or this cast throws.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.findSnapView(layoutManager);
        // Once attached, the PagerSnapHelper settles the list on a single item after each fling or
        // drag.
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(mBlogPostAdapter = new BlogPostAdapter(this));


        getBlog();
    }

    private void getBlog() {
        mBlogPostAdapter.update(BlogApiModel.getTestBlog());
    }

    @Override
    public void onApiResult(String url, String tag, String jsonResult, Object jsonObject) {
        super.onApiResult(url, tag, jsonResult, jsonObject);
        try {
            if (url.equals("")) {
                final Gson gson = new Gson();
                final BlogApiModel apiResponse = gson.fromJson(tag, BlogApiModel.class);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public void onclickPost(BlogApiModel.Post post) {
        ChromeCustomTabs.openTab(BlogActivity.this, post.getUrl());
    }
}
