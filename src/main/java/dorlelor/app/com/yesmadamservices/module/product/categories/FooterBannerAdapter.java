/*
 * Shows footer banner images in RecyclerView rows sized to the full screen width and reports taps.
 * Count, binding and clicks all read the list returned by Callback.getFooterBanners() at call
 * time, so that list must stay in step with what the adapter was last notified about.
 */
package dorlelor.app.com.yesmadamservices.module.product.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class FooterBannerAdapter extends RecyclerView.Adapter<FooterBannerAdapter.Holder> {

    private final Callback mCallback;

    public FooterBannerAdapter(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getItemCount() {
        return mCallback.getFooterBanners().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FooterBannersApi.ObjectBean banner = mCallback.getFooterBanners().get(position);
        // Loads the banner's URL into the image, handing the placeholder drawable to the helper
        // along with it.
        Utility.setImageHomeFooterBanner(banner.getHttppath(), R.drawable.placeholder, holder.vImage);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_detail_footer_banner, parent, false);
        return new Holder(row);
    }

    public interface Callback {
        List<FooterBannersApi.ObjectBean> getFooterBanners();

        void onClickFooterBanner(FooterBannersApi.ObjectBean banner);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatImageView vImage;

        public Holder(View row) {
            super(row);
            vImage = row.findViewById(R.id.image);

            // Screen width in pixels. Layout params also take pixels, so the image spans the full
            // display, for example 1080 px on a screen 1080 pixels wide.
            int width = vImage.getContext().getResources().getDisplayMetrics().widthPixels;
            Utility.pxToDp(width);

            vImage.getLayoutParams().width = width;
            // FIT_XY stretches the picture to fill both dimensions, ignoring its aspect ratio.
            vImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Needed so the changed width is measured again.
            vImage.requestLayout();

            // The holder is the listener, so only the image reacts to taps.
            vImage.setOnClickListener(Holder.this);

            vImage.requestLayout();
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            if (v == vImage) {
                // Indexes with the binding position; a tap while the row is mid-removal (-1) is
                // ignored.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                mCallback.onClickFooterBanner(mCallback.getFooterBanners().get(getBindingAdapterPosition()));
            }
        }
    }
}
