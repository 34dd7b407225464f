/*
 * Shows a list of strings in a RecyclerView, inflating one item_location row per string and
 * placing the text into that row's locationText view.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    /**
     * This is the caller's own list, not a copy, so changes to it appear only after the caller
     * notifies the adapter.
     */
    private final ArrayList<String> mValues;


    /**
     * The context is neither kept nor used. items must be non-null, because getItemCount calls
     * size() on it.
     */
    public LocationAdapter(Context context, ArrayList<String> items) {

        mValues = items;
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.locationText.setText(mValues.get(position));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView locationText;


        public ViewHolder(View view) {
            super(view);
            locationText = (TextView) view.findViewById(R.id.locationText);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
