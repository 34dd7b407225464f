/*
 * A GridView that, when expanded, measures itself tall enough to lay out every row instead of
 * scrolling internally. It then pins its layout height to that measured value. The expanded flag
 * starts false and is read only in onMeasure.
 */
package dorlelor.app.com.yesmadamservices.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {

    boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // MEASURED_SIZE_MASK is the largest size a MeasureSpec can hold, so AT_MOST with it
            // lets the grid take as much height as its rows need.
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams params = getLayoutParams();
            // Writing the measured height into the layout params keeps the full height in later
            // layouts. This needs layout params, which exist once the view has a parent.
            params.height = getMeasuredHeight();
        } else super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //Function to making Grid view Expand
    public void setExpanded(boolean expanded) {
        // Setting the flag does not request a new measure. The change takes effect on the next
        // measure pass.
        this.expanded = expanded;
    }

}
