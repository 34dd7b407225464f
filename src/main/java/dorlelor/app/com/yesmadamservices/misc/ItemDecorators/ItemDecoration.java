package dorlelor.app.com.yesmadamservices.misc.ItemDecorators;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * An 8dp gap between the items of a vertical list (none above the first).
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace = (int) Utility.dpToPx(8);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = mSpace;
    }
}
