/*
 * Groups slot times under optional headings, with a nested SlotTimingAdapter for each group. The
 * group list is read through the callback on every call and is not copied. A tapped time reaches
 * onClickTime, which moves the selection flags across all groups, redraws every row and passes the
 * time on to the callback.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.slots.SlotTimingApi;

public class SlotsAdapter extends RecyclerView.Adapter<SlotsAdapter.Holder> implements SlotTimingAdapter.Callback {

    private final SlotsAdapter.Callback callback;

    public SlotsAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // The count comes from the callback each time, so the callback must return the same list
        // that binding and clicks use.
        return callback.getSlotss().size();
    }

    @Override
    public void onClickTime(SlotTimingApi.Slot.SlotTime time) {
        // All flags are cleared and then set by matching the label. Example: if two groups both
        // hold "10:00 AM", tapping either one selects both.
        for (SlotTimingApi.Slot slot : callback.getSlotss()) {
            for (SlotTimingApi.Slot.SlotTime t : slot.getSlotTimings()) {
                t.setSelected(false);

                if (t.getSlot().equals(time.getSlot())) {
                    t.setSelected(true);
                }
            }
        }
        // A full rebind is needed because the selection can move between groups, and each group
        // row owns its own nested adapter.
        notifyDataSetChanged();
        if (callback != null) callback.onClickSlot(time);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SlotTimingApi.Slot slot = callback.getSlotss().get(position);
        // An empty or null heading hides the header view; a heading of any other value is shown.
        if (TextUtils.isEmpty(slot.getHeading())) {
            holder.vHeading.setVisibility(View.GONE);
        } else {
            holder.vHeading.setText(slot.getHeading());
            holder.vHeading.setVisibility(View.VISIBLE);
        }

        // A new nested adapter is built on every bind, so no selection state is carried over from
        // the row's earlier group.
        SlotTimingAdapter adapter = new SlotTimingAdapter(this);
        holder.vRecyclerTimings.setAdapter(adapter);
        adapter.update(slot.getSlotTimings());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_slot, parent, false));
    }

    public interface Callback {

        List<SlotTimingApi.Slot> getSlotss();

        void onClickSlot(SlotTimingApi.Slot.SlotTime time);

    }


    public class Holder extends RecyclerView.ViewHolder {
        private final RecyclerView vRecyclerTimings;
        private final TextView vHeading;

        public Holder(View itemView) {
            super(itemView);

            vHeading = itemView.findViewById(R.id.heading);

            vRecyclerTimings = itemView.findViewById(R.id.recyclerViewTimings);
            // Marks the nested list's size as not depending on its content, so adapter updates do
            // not force the inner list to re-measure itself.
            vRecyclerTimings.setHasFixedSize(true);
        }
    }
}
