/*
 * Adds pixel spacing around RecyclerView items, as a vertical list, a horizontal list or a grid.
 * The dp value is converted once in the constructor, and chained setters pick the mode before the
 * decoration is attached. getItemOffsets then reads those flags for each child. Grid mode takes
 * priority and ignores the other two flags.
 */
package dorlelor.app.com.yesmadamservices.misc.ItemDecorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean horizontal;
    private boolean applySpaceOnTop;
    private boolean applyAsGrid;

    /**
     * The space is fixed here and cannot change later; Utility.dpToPx's result is truncated by the
     * int cast, so 10.7 px becomes 10.
     */
    public SpacesItemDecoration(int dp) {
        this.space = (int) Utility.dpToPx(dp);
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * SpacesItemDecoration(8).horizontal().applySpaceOnStart(). No flag can be set back to false.
     */
    public SpacesItemDecoration horizontal(){
        horizontal = true;
        return this;
    }
    public SpacesItemDecoration applySpaceOnStart(){
        applySpaceOnTop = true;
        return this;
    }
    public SpacesItemDecoration applyAsGrid(){
        applyAsGrid = true;
        return this;
    }
    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {


        if (applyAsGrid) {
            try {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int columns = layoutManager.getSpanCount();
                // With two columns each side gets half the space, so adjacent cells share one full
                // gap: space 16 gives 8 + 8 = 16 between columns, but only 8 at the outer edges.
                // Top is never set in grid mode.
                if (columns == 2) {
                    outRect.left = space / 2;
                    outRect.right = space / 2;
                    outRect.bottom = space;
                    outRect.bottom = space;
                } else {
                    outRect.left = space;
                    outRect.right = space;
                    outRect.bottom = space;
                    outRect.bottom = space;
                }
            } catch (Exception e) {
                Log.exception(e);
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
                outRect.bottom = space;
            }
            return;
        }


        // Only the item at adapter position 0 gets a leading gap (left when horizontal, otherwise
        // top). Later items are separated by the previous item's trailing gap.
        if (parent.getChildAdapterPosition(view) == 0 && applySpaceOnTop) {
            if (horizontal) {
                outRect.left = space;
            } else {
                outRect.top = space;
            }
        }
        // Every item gets a trailing gap on the right or bottom, which separates it from the next
        // item.
        if (horizontal) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
