/*
 * Renders a sequence of steps. Each step has an optional title, an optional description and an
 * image, and a vertical divider links each step to the next but stops at the last one. The adapter
 * never stores the list: every count and every bind asks the Callback for it again. The adapter
 * therefore shows whatever the owner currently returns, though the owner still has to notify it
 * after changes.
 */
package dorlelor.app.com.yesmadamservices.module.BeautyCoins;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class BeautyCoinsStepsAdapter extends RecyclerView.Adapter<BeautyCoinsStepsAdapter.Holder> {

    /**
     * Lets the owner keep the step list. getSteps is called on every count and every bind, so it
     * is called many times during one layout pass.
     */
    public interface Callback {
        List<BeautyCoinsStep> getSteps();
    }

    private final Callback mCallback;

    public BeautyCoinsStepsAdapter(Callback callback) {
        this.mCallback = callback;

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_beauty_coins_step, parent, false));
    }

    @Override
    public int getItemCount() {
        return mCallback.getSteps().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final BeautyCoinsStep step = mCallback.getSteps().get(position);
        final String title = step.getTitle();
        // Both branches set visibility because holders are recycled. A row that hid an empty title
        // must show the title again when it is reused for a step that has one. The description
        // below follows the same rule.
        if (!TextUtils.isEmpty(title)) {
            holder.vTitle.setText(title);
            holder.vTitle.setVisibility(View.VISIBLE);
        } else
            holder.vTitle.setVisibility(View.GONE);
        final String description = step.getDescription();
        if (!TextUtils.isEmpty(description)) {
            holder.vDescription.setText(description);
            holder.vDescription.setVisibility(View.VISIBLE);
        } else
            holder.vDescription.setVisibility(View.GONE);
        Utility.setImage(step.getImageResourceId(), holder.vImage);

        // The last row hides its divider so the line ends at the final step. With three steps,
        // position 2 hides it while positions 0 and 1 show it.
        if (position == getItemCount() - 1)
            holder.vVerticalDivider.setVisibility(View.GONE);
        else
            holder.vVerticalDivider.setVisibility(View.VISIBLE);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView vTitle, vDescription;
        private final AppCompatImageView vImage, vVerticalDivider;

        public Holder(View itemView) {
            super(itemView);
            this.vTitle = itemView.findViewById(R.id.title);
            this.vDescription = itemView.findViewById(R.id.description);
            this.vImage = itemView.findViewById(R.id.image);
            this.vVerticalDivider = itemView.findViewById(R.id.verticalDivider);
        }
    }
}
