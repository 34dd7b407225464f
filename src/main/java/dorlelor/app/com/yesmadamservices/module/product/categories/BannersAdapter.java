/*
 * Shows banner images in a RecyclerView and reports taps on them. The adapter keeps no list of its
 * own: getItems and each click read the list the Callback returns at that moment, and onBind
 * receives its items from the EndlessAdapter base. A tap passes the holder's binding position
 * through getActualPosition before indexing that list, then hands the banner to onClickBanner.
 */
package dorlelor.app.com.yesmadamservices.module.product.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.misc.EndlessAdapter;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class BannersAdapter extends EndlessAdapter {

    private final Callback mCallback;

    public BannersAdapter(Callback callback) {
        super();
        mCallback = callback;
    }

    @Override
    public List getItems() {
        return mCallback.getBanners();
    }

    @Override
    protected void onBind(RecyclerView.ViewHolder holder, Object item) {
        try {
            // Both casts throw ClassCastException if the base class hands over another item type
            // or holder type; the exception is logged and the row keeps whatever image it had.
            CategoriesBannersApi.Banner banner = (CategoriesBannersApi.Banner) item;
            Holder h = (Holder) holder;
            Utility.setImage(banner.getHttppath(),h.vImage);
        } catch (ClassCastException e) {
            Log.exception(e);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_category_banner, parent, false);
        return new Holder(row);
    }

    public interface Callback {
        List<CategoriesBannersApi.Banner> getBanners();

        void onClickBanner(CategoriesBannersApi.Banner banner);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatImageView vImage;

        public Holder(View row) {
            super(row);
            vImage = row.findViewById(R.id.image);
            // The holder is the listener, so only the image reacts to taps.
            vImage.setOnClickListener(Holder.this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            if (v == vImage) {
                mCallback.onClickBanner(mCallback.getBanners().get(getActualPosition(getBindingAdapterPosition())));
            }
        }
    }
}
