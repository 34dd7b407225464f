/*
 * Shows a horizontal row of footer banner images in a RecyclerView. It reads the banner list from
 * the callback on each use instead of holding a copy, so counting, binding and clicks all see the
 * callback's current list. A tap on a row's container hands that banner back to the callback. When
 * the callback's list changes, the adapter must be notified.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class HorizontalFooterBannersAdapter extends RecyclerView.Adapter<HorizontalFooterBannersAdapter.Holder> {

    private final Callback mCallback;

    public HorizontalFooterBannersAdapter(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getItemCount() {
        // The callback's list must be non-null whenever RecyclerView asks for the count.
        return mCallback.getBanners().size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_horizontal_footer_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Loads the banner image from its httppath into the row's image view.
        Utility.setImage(mCallback.getBanners().get(position).getHttppath(), holder.vBanner);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vMainContainer;
        private final AppCompatImageView vBanner;

        public Holder(@NonNull View itemView) {
            super(itemView);

            vMainContainer = itemView.findViewById(R.id.vMainContainer);
            vMainContainer.setOnClickListener(this);

            vBanner = itemView.findViewById(R.id.vBanner);
        }

        @Override
        public void onClick(View view) {
            // Runs before the position check, so even an ignored tap passes through it.
            Utility.disableDoubleClick(view);

            if (view == vMainContainer) {
                // NO_POSITION appears while a row is being removed or before layout settles; such
                // taps are ignored to avoid indexing with -1.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                mCallback.onClickBanner(mCallback.getBanners().get(getBindingAdapterPosition()));
            }
        }
    }

    public interface Callback {
        List<HorizontalFooterBannersApi.Banner> getBanners();

        void onClickBanner(HorizontalFooterBannersApi.Banner banner);
    }
}
