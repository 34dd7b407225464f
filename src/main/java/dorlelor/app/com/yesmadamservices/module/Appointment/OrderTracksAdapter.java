/*
 * Shows order tracking steps as a vertical timeline in a RecyclerView, one row per OrderTrack.
 * update replaces the rows, and onBindViewHolder styles each row by its enabled flag and its
 * position. It shows the call button only on the second row. The beautician number seen while
 * binding that row is kept in an adapter field, and any Holder's click handler later dials it.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

public class OrderTracksAdapter
        extends RecyclerView.Adapter<OrderTracksAdapter.Holder> {

    /**
     * The list is public and changed in place by update. Code that edits it directly must also
     * call a notify method, or the view falls out of step with the data.
     */
    public List<OrderTrackApiModel.OrderTrack> tracks = new ArrayList<>();
    /**
     * Shared by all holders. Only binding position 1 while that step is enabled writes this value,
     * and onClick reads it when the call button is tapped.
     */
    private String mBeauticianMobile = "";

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    /**
     * An empty list is ignored, which keeps the rows already shown. A non-empty list replaces them
     * all, and notifyDataSetChanged then redraws the whole list.
     */
    public void update(List<OrderTrackApiModel.OrderTrack> list) {
        if (list.isEmpty())
            return;

        tracks.clear();
        tracks.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final OrderTrackApiModel.OrderTrack track = tracks.get(position);
        holder.itemView.getContext().getResources();

        holder.vTitle.setText(track.getTitle());
        // The details row is hidden both when the text is empty and when it is the literal word
        // null in any case.
        if (TextUtils.isEmpty(track.getDetails()) || "null".equalsIgnoreCase(track.getDetails())) {
            holder.vDetails.setVisibility(View.GONE);
        } else {
            holder.vDetails.setText(track.getDetails());
            holder.vDetails.setVisibility(View.VISIBLE);
        }
        // Only the second step, at index 1, can offer a call, and only when that step is enabled.
        // The button is shown when the stored number is neither empty nor the text null. Every
        // other row hides it explicitly, because a recycled holder could still have it visible.
        if (position == 1 && track.isEnabled()) {
            mBeauticianMobile = track.getBeauticianMobile();
            if (TextUtils.isEmpty(mBeauticianMobile) || "null".equalsIgnoreCase(mBeauticianMobile))
                holder.vCall.setVisibility(View.GONE);
            else
                holder.vCall.setVisibility(View.VISIBLE);
        } else
            holder.vCall.setVisibility(View.GONE);

        // Enabled steps draw the circle and line in maroon with black text, and disabled steps use
        // grey for all four. Both branches set every view so that colours from a recycled row
        // never carry over.
        if (track.isEnabled()) {
            holder.vStepCircle.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.maroon), PorterDuff.Mode.MULTIPLY);
            holder.vStepLine.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.maroon), PorterDuff.Mode.MULTIPLY);
            holder.vTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
            holder.vDetails.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
        } else {
            holder.vStepCircle.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey_text), PorterDuff.Mode.MULTIPLY);
            holder.vStepLine.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey_text), PorterDuff.Mode.MULTIPLY);
            holder.vTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey_text));
            holder.vDetails.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey_text));
        }

        // The connector line is hidden on the last row so the timeline ends at the final circle.
        // With three tracks, rows 0 and 1 show the line and row 2 hides it.
        if (position != tracks.size() - 1)
            holder.vStepLine.setVisibility(View.VISIBLE);
        else
            holder.vStepLine.setVisibility(View.GONE);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_order_track, parent, false));
    }

    /**
     * Looks up the row views once, when the holder is created, and listens for taps on the call
     * button.
     */
    public class Holder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private final AppCompatImageView vStepLine;
        private final AppCompatImageView vStepCircle;
        private final TextView vTitle;
        private final TextView vDetails;
        private final View vCall;

        public Holder(View itemView) {
            super(itemView);
            vStepLine = (AppCompatImageView) itemView.findViewById(R.id.step_line);
            vStepCircle = (AppCompatImageView) itemView.findViewById(R.id.step_circle);
            vTitle = (TextView) itemView.findViewById(R.id.title);
            vDetails = (TextView) itemView.findViewById(R.id.details);
            vCall = itemView.findViewById(R.id.call);

            vCall.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == vCall) {
                // Uri.fromParts builds the tel URI from the shared number, and ACTION_DIAL opens
                // the dialer with that number filled in without placing the call. The
                // resolveActivity check skips startActivity when no app can handle the intent,
                // which would otherwise throw ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mBeauticianMobile, null));
                if (intent.resolveActivity(v.getContext().getPackageManager()) != null) {
                    v.getContext().startActivity(intent);
                }
            }
        }
    }
}
