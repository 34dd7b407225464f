package dorlelor.app.com.yesmadamservices.module.service.slots;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.Appointment.AppointmentDate;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * The days of the slots calendar, one selected at a time. The list belongs to the callback and is
 * read on every count and bind.
 */
public class DatesAdapter extends RecyclerView.Adapter<DatesAdapter.Holder> {

    private final Callback callback;

    public DatesAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return callback.getDates().size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_date, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppointmentDate date = callback.getDates().get(position);
        Resources res = holder.itemView.getContext().getResources();
        holder.vShortDay.setText(date.getShortDay());
        holder.vDay.setText(date.getDay());
        int color = res.getColor(date.isSelected() ? R.color.maroon : R.color.black);
        holder.vShortDay.setTextColor(color);
        holder.vDay.setTextColor(color);
        holder.vDay.setBackgroundResource(date.isSelected() ? R.drawable.bg_circle_solid_primary : R.drawable.bg_circle_solid_white);
    }

    /**
     * Selects only the tapped day and tells the callback.
     */
    private void select(AppointmentDate date) {
        for (AppointmentDate d : callback.getDates()) {
            d.setSelected(d == date);
        }
        notifyDataSetChanged();
        callback.onClickDate(date);
    }

    public interface Callback {
        List<AppointmentDate> getDates();

        void onClickDate(AppointmentDate date);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView vShortDay;
        private final TextView vDay;

        public Holder(View itemView) {
            super(itemView);
            vShortDay = itemView.findViewById(R.id.vShortDay);
            vDay = itemView.findViewById(R.id.vDay);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            AppointmentDate date = callback.getDates().get(position);
            if (!date.isSelected()) {
                select(date);
            }
        }
    }
}
