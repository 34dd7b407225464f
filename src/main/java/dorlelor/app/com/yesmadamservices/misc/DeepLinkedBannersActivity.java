/*
 * Shows a scrolling list of banner images whose URLs arrive in the launching intent. onCreate
 * reads the URL list from the intent and closes the activity at once if there is none. Otherwise
 * it attaches an inner adapter. Because the adapter is an inner class, it reads the activity's URL
 * list through getImages. Each row is sized to the full screen width.
 */
package dorlelor.app.com.yesmadamservices.misc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class DeepLinkedBannersActivity extends BaseActivity {

    /**
     * Intent extra key. The value must be a Serializable List of URL strings, such as an
     * ArrayList.
     */
    public static final String KEY_IMAGE_URLS = "KEY_IMAGE_URLS";
    private RecyclerView vBanners;
    private List<String> mImageUrls;
    private DeeplinkBannersAdapter mBannersAdapter;

    /**
     * Lazily substitutes an empty list, so the adapter never dereferences null.
     */
    private List<String> getImages() {
        if (mImageUrls == null) {
            mImageUrls = new ArrayList<>();
        }
        return mImageUrls;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_linked_banners);
        if (getIntent() != null) {
            // A Serializable extra that is not a List fails this cast.
            mImageUrls = (List<String>) getIntent().getSerializableExtra(KEY_IMAGE_URLS);
        }
        // With nothing to show, the activity closes without setting up the list, so vBanners and
        // mBannersAdapter stay null.
        if (mImageUrls == null || mImageUrls.isEmpty()) {
            finish();
        } else {
            vBanners = (RecyclerView) findViewById(R.id.vBanners);
            // Row count changes never alter the RecyclerView's own size, so it can skip relayout
            // on adapter changes.
            vBanners.setHasFixedSize(true);
            mBannersAdapter = new DeeplinkBannersAdapter();
            vBanners.setAdapter(mBannersAdapter);
        }
    }

    public class DeeplinkBannersAdapter extends RecyclerView.Adapter<DeeplinkBannersAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.row_deeplinked_banners, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // The position indexes getImages directly. Utility.setImage loads this URL into the
            // row's image view.
            final String url = getImages().get(position);
            Utility.setImage(url, holder.vImage);
        }

        @Override
        public int getItemCount() {
            return getImages().size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            private final AppCompatImageView vImage;

            public Holder(View itemView) {
                super(itemView);
                vImage = (AppCompatImageView) itemView.findViewById(R.id.vBanner);
                // Rows take the screen width rather than the parent's width, and the height wraps
                // the content.
                int deviceWidth = vImage.getContext().getResources().getDisplayMetrics().widthPixels;
                vImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                vImage.getLayoutParams().width = deviceWidth;
                // FIT_XY stretches the bitmap to the view's bounds without keeping its aspect
                // ratio.
                vImage.setScaleType(ImageView.ScaleType.FIT_XY);
                vImage.requestLayout();
                vImage.requestLayout();
            }
        }
    }
}
