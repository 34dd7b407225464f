/*
 * Shows feedback options as a list of checkable rows. The adapter holds no data of its own; each
 * count and bind asks the Callback for the host's current list. Tapping a row flips the selected
 * flag on that Option object itself, which the host later reads when it gathers the ticked codes.
 */
package dorlelor.app.com.yesmadamservices.module.service.appointment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class FeedbackOptionsAdapter extends RecyclerView.Adapter<FeedbackOptionsAdapter.Holder> {

    private final Callback mCallback;

    public FeedbackOptionsAdapter(Callback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public int getItemCount() {
        // The count is read from the callback each time, so it follows the host's list after a
        // refill and notify.
        return mCallback.getOptions().size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FeedbackOptionsApi.Option option = mCallback.getOptions().get(position);
        // The check state is set from the model on each bind, so a recycled row does not keep
        // another option's tick.
        holder.vCheck.setChecked(option.isSelected());
        holder.vText.setText(option.getFeedback());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_feedback_option, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vMainContainer;
        private final AppCompatCheckBox vCheck;
        private final AppCompatTextView vText;

        public Holder(@NonNull View itemView) {
            super(itemView);
            vMainContainer = itemView.findViewById(R.id.vMainContainer);
            // The whole row container is the tap target, not just the checkbox.
            vMainContainer.setOnClickListener(this);

            vCheck = itemView.findViewById(R.id.vCheck);
            vText = itemView.findViewById(R.id.vText);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            if(v == vMainContainer) {
                // NO_POSITION means the holder is not bound to a current item, so the tap is
                // ignored rather than indexing the list with it.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                FeedbackOptionsApi.Option option = mCallback.getOptions().get(getBindingAdapterPosition());
                // Flips the model first and then sets the checkbox directly, so the row updates
                // without notifying the adapter.
                option.setSelected(!option.isSelected());
                vCheck.setChecked(option.isSelected());
            }
        }
    }

    public interface Callback {
        List<FeedbackOptionsApi.Option> getOptions();
    }
}
