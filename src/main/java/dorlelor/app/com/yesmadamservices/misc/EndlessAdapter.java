/*
 * Makes a RecyclerView list look endless by reporting Integer.MAX_VALUE items and folding each
 * position back onto the real list with a modulo. Subclasses supply the list and bind one item at
 * a time. A single-item list is not repeated.
 */
package dorlelor.app.com.yesmadamservices.misc;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

public abstract class EndlessAdapter extends RecyclerView.Adapter {

    public abstract List getItems();
    protected abstract void onBind(RecyclerView.ViewHolder holder, Object item);

    private int getActualItemCount() {  return getItems().size(); }
    private boolean isSingleItem() {  return getItems().size() == 1; }

    public int getActualPosition(int position) {
        if(isSingleItem()) return position;
        try{
            // Example: with 5 items, position 12 maps to 12 % 5 = 2. An empty list divides by
            // zero, which is logged here and yields 0.
            return position % getActualItemCount();
        }
        catch(ArithmeticException ex){
            Log.exception(ex);
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        if (isSingleItem()) return getItems().size();
        // An empty list also reports MAX_VALUE. The guard in onBindViewHolder then skips binding.
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getActualItemCount() <= 0) return;
        onBind(holder, getItems().get(getActualPosition(position)));
    }
}
