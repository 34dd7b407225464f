/*
 * Shows the remedies of one list, each row with a name, an image and an underlined details label.
 * Count and items are read from the callback on every call, so the adapter holds no copy. A tap
 * anywhere on a row's main container passes the remedy at the holder's current position back to
 * the callback. What happens after that is up to the caller.
 */
package dorlelor.app.com.yesmadamservices.module.home.Remedies;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Remedies List
 */
public class RemediesAdapter extends RecyclerView.Adapter<RemediesAdapter.Holder> {
    /**
     * Source of the remedies and receiver of taps; set once and shared by every holder.
     */
    private final Callback mCallback;

    public RemediesAdapter(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getItemCount() {
        return mCallback.getRemedies().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final RemediesApi.Remedy model = mCallback.getRemedies().get(position);
        holder.vTitle.setText(model.getName());
        // The image path from the model is passed straight to the loader for every bind, so a
        // recycled row's image is always replaced.
        Utility.setImage(model.getHttpPath(), holder.vImage);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_remedy, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View vMainContainer;
        private final AppCompatImageView vImage;
        private final AppCompatTextView vTitle;
        private final AppCompatTextView vViewDetails;

        public Holder(View itemView) {
            super(itemView);
            vMainContainer = itemView.findViewById(R.id.vMainContainer);
            vImage = itemView.findViewById(R.id.vImage);
            vTitle = itemView.findViewById(R.id.vTitle);
            vViewDetails = itemView.findViewById(R.id.vViewDetails);
            // ORs the underline into the existing paint flags, so any flags already set on the
            // label are kept.
            vViewDetails.setPaintFlags(vViewDetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Only the main container listens, so the details label reacts to a tap only if it
            // sits inside that container.
            vMainContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            if (v == vMainContainer) {
                // Drops the tap when the row has no adapter position, such as during removal or a
                // pending data reset, instead of indexing with -1.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                mCallback.onClickRemedy(mCallback.getRemedies().get(getBindingAdapterPosition()));
            }
        }
    }

    public interface Callback {
        List<RemediesApi.Remedy> getRemedies();

        void onClickRemedy(RemediesApi.Remedy model);
    }
}
