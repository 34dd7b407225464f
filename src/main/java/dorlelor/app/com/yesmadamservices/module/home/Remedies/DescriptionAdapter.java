/*
 * Lists a remedy's bullet-point sections, each row being a heading plus a nested list of that
 * section's points. The outer list comes from the callback on every call. Each holder builds one
 * nested adapter whose callback looks up the points of whichever section the holder is bound to at
 * that moment. Because of this, rebinding a row only needs to refresh the nested adapter.
 */
package dorlelor.app.com.yesmadamservices.module.home.Remedies;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.BulletsAdapter;

/**
 * Description List
 */
public class DescriptionAdapter extends RecyclerView.Adapter<DescriptionAdapter.Holder> {
    private final Callback mCallback;

    public DescriptionAdapter(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getItemCount() {
        return mCallback.getBulletPoints().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final RemediesApi.Remedy.BulletPoint model = mCallback.getBulletPoints().get(position);
        holder.vHeading.setText(model.getTitle());
        // The nested adapter reads its bullets through the holder's position, not through a stored
        // list. Notifying it here is what makes a recycled row show the new section's points.
        holder.mBulletsAdapter.notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_remedy_description, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final AppCompatTextView vHeading;
        private final RecyclerView vBullets;
        private final BulletsAdapter mBulletsAdapter;

        public Holder(View itemView) {
            super(itemView);
            vHeading = itemView.findViewById(R.id.vHeading);
            vBullets = itemView.findViewById(R.id.vBullets);

            // Created once per holder, not per bind, and reused for every section the holder later
            // shows.
            mBulletsAdapter = new BulletsAdapter(new BulletsAdapter.Callback() {
                @Override
                public List<String> getBullets() {
                    List<String> points = mCallback.getBulletPoints().get(getBindingAdapterPosition()).getPoints();
                    // A section whose points list is null yields an empty list, so the nested list
                    // shows nothing rather than failing on null.
                    if (points == null) {
                        points = new ArrayList<>();
                    }
                    return points;
                }
            }).hideBullets(true);
            vBullets.setAdapter(mBulletsAdapter);
        }
    }

    public interface Callback {
        List<RemediesApi.Remedy.BulletPoint> getBulletPoints();
    }
}
