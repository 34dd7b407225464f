package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

/**
 * Wellness video rows, one per video title; empty until update gives it titles.
 */
public class WellnessVideosAdapter extends RecyclerView.Adapter<WellnessVideosAdapter.Holder> {

    private final List<String> videos = new ArrayList<>();

    public void update(List<String> videos) {
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wellness_video, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.vTitle.setText(videos.get(position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView vTitle;

        public Holder(View itemView) {
            super(itemView);
            vTitle = itemView.findViewById(R.id.title);
        }
    }
}
