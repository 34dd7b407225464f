/*
 * Lists titled sections, each made of bullet points. Each row shows a trimmed title above a nested
 * list, whose BulletsAdapter reads that row's bullets through a callback when it draws. update
 * replaces all sections, and null input keeps the current data.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

public class ServiceDetailsAdapter extends RecyclerView.Adapter<ServiceDetailsAdapter.Holder> {
    private final ArrayList<BulletPoint> bulletPoints = new ArrayList<>();

    @Override
    public int getItemCount() {
        return bulletPoints.size();
    }

    /**
     * Trimmed just as the bound header text is, so callers get the same string that is shown on
     * screen.
     */
    public String getItemHeaderAt(int position) {
        return bulletPoints.get(position).getTitle().trim();
    }

    /**
     * A null list is ignored instead of clearing the rows.
     */
    public void update(List<BulletPoint> bulletPoints) {
        if (bulletPoints == null) return;
        this.bulletPoints.clear();
        this.bulletPoints.addAll(bulletPoints);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BulletPoint point = bulletPoints.get(position);
        holder.vHeader.setText(point.getTitle().trim());
        // Binding only refreshes the nested adapter, which then pulls its bullets through the
        // callback for the holder's current position.
        holder.vBulletPoints.getAdapter().notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_details_heding, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder {
        public final TextView vHeader;
        private final RecyclerView vBulletPoints;

        public Holder(View itemView) {
            super(itemView);

            vHeader = itemView.findViewById(R.id.header);
            vBulletPoints = itemView.findViewById(R.id.vBulletPoints);

            // One nested adapter is created per holder and reused as the holder is rebound to
            // other rows.
            vBulletPoints.setAdapter(new BulletsAdapter(new BulletsAdapter.Callback() {

                @Override
                public List<String> getBullets() {
                    List<String> points = bulletPoints.get(getBindingAdapterPosition()).getPoints();
                    // Null points become an empty list, so a section with no bullets shows only
                    // its header.
                    if (points == null) return new ArrayList<>();
                    return points;
                }
            }));
        }
    }
}
