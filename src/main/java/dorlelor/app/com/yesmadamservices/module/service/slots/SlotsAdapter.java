package dorlelor.app.com.yesmadamservices.module.service.slots;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

/**
 * The times of the chosen day as one list, each group's heading shown above its first time. One
 * time is selected at a time; the list belongs to the callback.
 */
public class SlotsAdapter extends RecyclerView.Adapter<SlotsAdapter.Holder> {

    private final Callback callback;

    public SlotsAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return callback.getSlots().size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_slot_time, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        List<SlotTimingApi.Slot.SlotTime> slots = callback.getSlots();
        SlotTimingApi.Slot.SlotTime time = slots.get(position);

        // A heading starts a group: shown on the first time and wherever it changes.
        String heading = time.getHeading();
        String previous = position > 0 ? slots.get(position - 1).getHeading() : null;
        if (!TextUtils.isEmpty(heading) && !TextUtils.equals(heading, previous)) {
            holder.vHeading.setText(heading);
            holder.vHeading.setVisibility(View.VISIBLE);
        } else {
            holder.vHeading.setVisibility(View.GONE);
        }

        holder.vTime.setText(time.getSlot() == null ? "" : time.getSlot().toLowerCase());

        Resources res = holder.itemView.getContext().getResources();
        GradientDrawable background = (GradientDrawable) holder.vTime.getBackground().mutate();
        if (time.isSelected()) {
            holder.vTime.setTextColor(res.getColor(R.color.maroon));
            background.setColor(res.getColor(R.color.maroon_transparent));
            background.setStroke(3, res.getColor(R.color.maroon));
        } else {
            holder.vTime.setTextColor(res.getColor(R.color.black));
            background.setColor(res.getColor(R.color.white));
            background.setStroke(2, res.getColor(R.color.grey_light));
        }
    }

    public interface Callback {
        List<SlotTimingApi.Slot.SlotTime> getSlots();

        void onClickSlot(SlotTimingApi.Slot.SlotTime time);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView vHeading;
        private final TextView vTime;

        public Holder(View itemView) {
            super(itemView);
            vHeading = itemView.findViewById(R.id.heading);
            vTime = itemView.findViewById(R.id.time);
            vTime.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            SlotTimingApi.Slot.SlotTime time = callback.getSlots().get(position);
            for (SlotTimingApi.Slot.SlotTime t : callback.getSlots()) {
                t.setSelected(t == time);
            }
            notifyDataSetChanged();
            callback.onClickSlot(time);
        }
    }
}
