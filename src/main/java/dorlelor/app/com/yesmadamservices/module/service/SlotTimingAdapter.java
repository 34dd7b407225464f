/*
 * Shows the time choices of one slot group as chips. The selected chip is drawn in maroon with a
 * thicker stroke, and the others in black on white with a light grey outline. Selection is read
 * from each SlotTime's own flag, which SlotsAdapter sets before rebinding. A tap passes the tapped
 * SlotTime to the callback and changes nothing here.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.slots.SlotTimingApi;

public class SlotTimingAdapter extends RecyclerView.Adapter<SlotTimingAdapter.Holder> {

    private final List<SlotTimingApi.Slot.SlotTime> timings = new ArrayList<>();
    private final SlotTimingAdapter.Callback callback;

    public SlotTimingAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return timings.size();
    }

    /**
     * Copies the entries into its own list, so later changes to the caller's list are not picked
     * up until update is called again.
     */
    public void update(List<SlotTimingApi.Slot.SlotTime> slotTimings) {
        timings.clear();
        timings.addAll(slotTimings);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SlotTimingApi.Slot.SlotTime timing = timings.get(position);

        Resources res = holder.itemView.getContext().getResources();

        // Labels are drawn in lower case; the stored slot string stays unchanged.
        holder.vTime.setText(timing.getSlot().toLowerCase());

        // mutate() gives this chip its own drawable state, so recolouring it does not change other
        // chips that share the same background resource. The cast requires the row background to
        // be a shape drawable.
        GradientDrawable background = (GradientDrawable) holder.vTime.getBackground().mutate();

        if (timing.isSelected()) {
            holder.vTime.setTextColor(res.getColor(R.color.maroon));
            background.setColor(res.getColor(R.color.maroon_transparent));
            // Stroke widths are in pixels: 3 for the selected chip and 2 otherwise.
            background.setStroke(3, res.getColor(R.color.maroon));
        } else {
            holder.vTime.setTextColor(res.getColor(R.color.black));
            background.setColor(res.getColor(R.color.white));
            background.setStroke(2, res.getColor(R.color.grey_light));
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_slot_timing, parent, false));
    }

    public interface Callback {

        void onClickTime(SlotTimingApi.Slot.SlotTime time);
    }


    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView vTime;

        public Holder(View itemView) {
            super(itemView);

            vTime = itemView.findViewById(R.id.time);
            vTime.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION shows up while rows are changing; skipping it avoids an out-of-range
            // get.
            int position = getBindingAdapterPosition();
            if (v == vTime && callback != null && position != RecyclerView.NO_POSITION) {
                callback.onClickTime(timings.get(position));
            }
        }
    }
}
