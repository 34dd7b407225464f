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
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Utility.setImage(callback.getImageUrl(banners.get(position)), R.drawable.placeholder, holder.vImage);
    }

    public interface Callback<T> {
        String getImageUrl(T banner);

        void onClickBanner(T banner);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView vImage;

        public Holder(View itemView) {
            super(itemView);
            vImage = itemView.findViewById(R.id.vImage);
            vImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) callback.onClickBanner(banners.get(position));
        }
    }
}
