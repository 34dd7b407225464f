/*
 * Renders a row of tappable headings whose data lives in the Callback, not in the adapter: the
 * item count and each row are read from getHeadings on every call. Selection is kept both as a
 * flag on each HeaderObject and as selectedPosition, and selectAtPosition moves it and redraws. A
 * tap only reports the header and its position to the Callback and changes nothing itself.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.home.HeaderObject;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class HeadingsAdapter extends RecyclerView.Adapter<HeadingsAdapter.Holder>
{
    private final Callback mCallback;
    /**
     * Index treated as selected; it starts at 0, so the first move clears item 0's flag even if
     * that flag was never set.
     */
    private int selectedPosition = 0;

    public HeadingsAdapter(Callback callback)
    {
        this.mCallback = callback;
    }

    @Override
    public int getItemCount()
    {
        // Asks the callback on every call, so its list must be ready before the RecyclerView first
        // lays out.
        return mCallback.getHeadings().size();
    }

    /**
     * Clears the flag at the old index, then sets it at the new one. Both indexes must be in range
     * of getHeadings; for example, moving from 0 to 3 clears item 0 and sets item 3.
     */
    public void selectAtPosition(int position)
    {
        mCallback.getHeadings().get(selectedPosition).setSelected(false);
        mCallback.getHeadings().get(position).setSelected(true);
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position)
    {
        Resources resources = holder.itemView.getContext().getResources();
        HeaderObject mapping = mCallback.getHeadings().get(position);
        holder.vHeading.setText(mapping.getName());

        try
        {
            // Both branches set the background and the text color, because a recycled holder
            // otherwise keeps the styling of the row it last showed: the selected row gets a
            // rounded white background with maroon text, every other row no background and black
            // text.
            if (mapping.isSelected())
            {
                holder.vHeadingContainer.setBackgroundResource(R.drawable.bg_white_rectangle_with_4dp_round_corners);
                holder.vHeading.setTextColor(resources.getColor(R.color.maroon));
            }
            else
            {
                holder.vHeadingContainer.setBackground(null);
                holder.vHeading.setTextColor(resources.getColor(R.color.black));
            }
        }
        catch (IllegalStateException e)
        {
            // A styling failure is logged, and the row keeps its text with whatever style it
            // already had.
            Log.exception(e);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_heading, parent, false));
    }


    public interface Callback
    {
        void onClickHeading(HeaderObject header, int position);

        List<HeaderObject> getHeadings();

    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        public TextView vHeading;
        private final View vHeadingContainer;

        public Holder(View itemView)
        {
            super(itemView);

            vHeading = itemView.findViewById(R.id.vHeading);
            vHeadingContainer = itemView.findViewById(R.id.vHeadingContainer);

            // Only the container reacts to taps, not the whole item view.
            vHeadingContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            Utility.disableDoubleClick(view);
            try
            {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The header is looked up at the current bound position, so the callback receives
                // the item that row is showing.
                mCallback.onClickHeading(mCallback.getHeadings().get(getBindingAdapterPosition()), getBindingAdapterPosition());
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                // click on a position that is no longer valid is ignored
            }
        }
    }
}
