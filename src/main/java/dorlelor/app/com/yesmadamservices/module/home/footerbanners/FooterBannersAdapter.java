/*
 * Displays bottom banners as full-screen-width images in a RecyclerView and reports a tapped
 * banner to a Callback. update copies the given list into the adapter's own list, and
 * onBindViewHolder loads each banner's httppath image through Utility. A holder's click handler
 * briefly disables the view, then looks up the banner at its current position.
 */
package dorlelor.app.com.yesmadamservices.module.home.footerbanners;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class FooterBannersAdapter extends RecyclerView.Adapter<FooterBannersAdapter.Holder> {

    private final Callback callback;
    private final List<FooterBannersApi.ObjectBean> bottomBanners = new ArrayList<>();

    public FooterBannersAdapter(Callback callback) {
        this.callback = callback;
    }

    private void setImage(String image, ImageView vImage) {
        if (!TextUtils.isEmpty(image)) {
            Utility.setImageHomeFooterBanner(image,R.drawable.placeholder,vImage);
        }
    }

    @Override
    public int getItemCount() {
        return bottomBanners.size();
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter until
     * update runs again. A null list makes addAll throw.
     */
    public void update(List<FooterBannersApi.ObjectBean> list) {
        bottomBanners.clear();
        bottomBanners.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FooterBannersApi.ObjectBean model = bottomBanners.get(position);
        // An empty or null httppath leaves the image the recycled holder showed last, since
        // setImage loads only non-empty paths.
        setImage(model.getHttppath(), holder.vImage);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banner_bottom, parent, false);
        return new Holder(inflate);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatImageView vImage;

        public Holder(View view) {
            super(view);
            vImage = view.findViewById(R.id.image);
            // The image is sized to the screen's pixel width and its own content height, and
            // FIT_XY stretches the bitmap to fill those bounds.
            int width = vImage.getContext().getResources().getDisplayMetrics().widthPixels;
            vImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Utility.pxToDp(width);
            vImage.getLayoutParams().width = width;
            vImage.setScaleType(ImageView.ScaleType.FIT_XY);
            vImage.requestLayout();
            vImage.setOnClickListener(this);
            vImage.requestLayout();
        }

        @Override
        public void onClick(final View v) {
            // Disabling the view for 1000 ms swallows repeat taps, so a quick double tap reaches
            // the callback once. postDelayed re-enables the view on its own thread.
            v.setEnabled(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 1000);
            if (v == vImage) {
                try {
                    // A tap while the position is NO_POSITION (-1) is ignored, as List.get would
                    // throw IndexOutOfBoundsException, which this catch doesn't catch.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    FooterBannersApi.ObjectBean banner = bottomBanners.get(getBindingAdapterPosition());
                    if (callback != null) {
                        callback.onClickFooterBanner(banner);
                    }

                } catch (ArrayIndexOutOfBoundsException e) {
                    /*ignore*/
                }
            }
        }
    }

    public interface Callback {
        void onClickFooterBanner(FooterBannersApi.ObjectBean model);
    }
}
