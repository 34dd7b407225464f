/*
 * Shows cancel reasons as rows with a selected or unselected tick, reading the list through the
 * Callback each time instead of keeping its own copy. A tap on a row's container posts the row's
 * position to Callback.checkReasonAt after 100 ms. The adapter never notifies itself of changes,
 * so redrawing the ticks is left to whoever changes the list.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

public class AppointmentCancelReasonsAdapter extends RecyclerView.Adapter<AppointmentCancelReasonsAdapter.Holder> {
    private final Callback callback;

    public AppointmentCancelReasonsAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // The count comes from the callback on every call, so getReasons must return a non-null
        // list whenever the adapter is asked for its size.
        return callback.getReasons().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppointmentCancelReason reason =
                callback.getReasons().get(position);
        // Both branches set the image, so a recycled row never keeps the previous reason's tick.
        if (reason.isChecked()) {
            holder.vTick.setImageResource(R.drawable.ic_selected);
        } else {
            holder.vTick.setImageResource(R.drawable.ic_unselected);
        }
        holder.vReasonText.setText(String.valueOf(reason.getReason()));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_appointment_cancel_reason, parent, false));
    }

    public interface Callback {
        List<AppointmentCancelReason> getReasons();

        void checkReasonAt(int index);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View vReasonContainer;
        private final TextView vReasonText;
        private final AppCompatImageView vTick;
        private final android.os.Handler handler;

        public Holder(View itemView) {
            super(itemView);
            vReasonContainer = itemView.findViewById(R.id.vReasonContainer);
            vReasonText = itemView.findViewById(R.id.reason_text);
            vTick = itemView.findViewById(R.id.vTick);
            // The no-argument Handler binds to the Looper of the thread that creates the holder,
            // and RecyclerView creates holders on the main thread.
            handler = new Handler();
            vReasonContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == vReasonContainer) {
                // The position is read when the runnable runs, 100 ms after the tap, so it
                // reflects the row's binding at that moment.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.checkReasonAt(getBindingAdapterPosition());
                    }
                }, 100);
            }
        }
    }
}
