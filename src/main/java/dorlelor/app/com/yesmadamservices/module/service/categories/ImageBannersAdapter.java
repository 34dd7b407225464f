package dorlelor.app.com.yesmadamservices.module.service.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * A horizontal strip of banner images; a tap hands the banner to the callback.
 */
public class ImageBannersAdapter<T> extends RecyclerView.Adapter<ImageBannersAdapter.Holder> {

    private final List<T> banners = new ArrayList<>();
    private final Callback<T> callback;

    public ImageBannersAdapter(Callback<T> callback) {
        this.callback = callback;
    }

    public void update(List<T> list) {
        banners.clear();
        if (list != null) banners.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_banner, parent, false));
        holder.vImage.setOnClickListener(v -> {
            Utility.disableDoubleClick(v);
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) callback.onClickBanner(banners.get(position));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Utility.setImage(callback.getImageUrl(banners.get(position)), R.drawable.placeholder, holder.vImage);
    }

    public interface Callback<T> {
        String getImageUrl(T banner);

        void onClickBanner(T banner);
    }

    static class Holder extends RecyclerView.ViewHolder {
        private final ImageView vImage;

        Holder(View itemView) {
            super(itemView);
            vImage = itemView.findViewById(R.id.vImage);
        }
    }
}
