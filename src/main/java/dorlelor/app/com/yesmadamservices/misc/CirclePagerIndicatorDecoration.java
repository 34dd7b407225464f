package dorlelor.app.com.yesmadamservices.misc;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws page dots under a horizontal banner list, the current banner's dot in the active colour.
 * For an endless list (positions repeating the items) the callback gives the real item count.
 * The offset (dp) moves the dots below the list (positive, the room is reserved under each item)
 * or up over it (negative).
 */
public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    private static final float DP = Resources.getSystem().getDisplayMetrics().density;
    private static final float RADIUS = 3 * DP;
    private static final float GAP = 8 * DP;
    private static final float HEIGHT = 16 * DP;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mActiveColor = Color.DKGRAY;
    private int mInactiveColor = Color.LTGRAY;
    private boolean mInfinite;
    private Callback mCallback;
    private int mOffset;
    private boolean mFullWidthItem = true;

    public CirclePagerIndicatorDecoration() {
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setInfinite(boolean infinite, Callback callback) {
        mInfinite = infinite;
        mCallback = callback;
    }

    public void setOffsetFromRecycyler(int offsetDp) {
        mOffset = (int) (offsetDp * DP);
    }

    public void setFullWidthItem(boolean fullWidthItem) {
        mFullWidthItem = fullWidthItem;
    }

    public void setInactiveColor(int color) {
        mInactiveColor = color;
    }

    private int getRealCount(RecyclerView parent) {
        if (mInfinite && mCallback != null) return mCallback.getItemCount();
        return parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mOffset >= 0) outRect.bottom = (int) (HEIGHT + mOffset);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int count = getRealCount(parent);
        if (count < 2 || !(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        int position = mFullWidthItem ? layoutManager.findFirstCompletelyVisibleItemPosition() : centerPosition(parent, layoutManager);
        if (position == RecyclerView.NO_POSITION) position = layoutManager.findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) return;
        int active = position % count;

        float width = count * 2 * RADIUS + (count - 1) * GAP;
        float x = (parent.getWidth() - width) / 2 + RADIUS;
        float y = mOffset >= 0 ? parent.getHeight() - (HEIGHT + mOffset) / 2 : parent.getHeight() + mOffset - HEIGHT / 2;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == active ? mActiveColor : mInactiveColor);
            c.drawCircle(x, y, RADIUS, mPaint);
            x += 2 * RADIUS + GAP;
        }
    }

    /**
     * The item whose middle is nearest the list's middle (items narrower than the list).
     */
    private int centerPosition(RecyclerView parent, LinearLayoutManager layoutManager) {
        float center = parent.getWidth() / 2f;
        int best = RecyclerView.NO_POSITION;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) continue;
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = layoutManager.getPosition(child);
            }
        }
        return best;
    }

    public interface Callback {
        int getItemCount();
    }
}
