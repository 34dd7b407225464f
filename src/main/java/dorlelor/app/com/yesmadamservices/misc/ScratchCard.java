package dorlelor.app.com.yesmadamservices.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import graphics.paint.XfermodePaint;

/**
 * A silver cover over what lies beneath it, which the finger scratches away. After each stroke the
 * listener hears how much of the card (0 to 1) is scratched off.
 */
public class ScratchCard extends View {

    private static final int COVER_COLOR = Color.rgb(192, 192, 192);
    private static final int SAMPLE_STEP = 8;

    private final Paint mErasePaint = new XfermodePaint(Paint.ANTI_ALIAS_FLAG, PorterDuff.Mode.CLEAR);
    private final Paint mBitmapPaint = new Paint(Paint.DITHER_FLAG);
    private final Path mPath = new Path();
    private Bitmap mCover;
    private Canvas mCoverCanvas;
    private float mLastX, mLastY;
    private OnScratchListener mListener;

    public ScratchCard(Context context) {
        this(context, null);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeJoin(Paint.Join.ROUND);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 30);
    }

    public void setOnScratchListener(OnScratchListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        mCover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCoverCanvas = new Canvas(mCover);
        mCoverCanvas.drawColor(COVER_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCover != null) canvas.drawBitmap(mCover, 0, 0, mBitmapPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCoverCanvas == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.reset();
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                mCoverCanvas.drawPath(mPath, mErasePaint);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPath.lineTo(x, y);
                mCoverCanvas.drawPath(mPath, mErasePaint);
                mPath.reset();
                if (mListener != null) mListener.onScratch(this, getScratchedRatio());
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * The share of the cover already cleared, sampled on a grid.
     */
    private float getScratchedRatio() {
        int total = 0, cleared = 0;
        for (int x = 0; x < mCover.getWidth(); x += SAMPLE_STEP) {
            for (int y = 0; y < mCover.getHeight(); y += SAMPLE_STEP) {
                total++;
                if (Color.alpha(mCover.getPixel(x, y)) == 0) cleared++;
            }
        }
        return total == 0 ? 0 : (float) cleared / total;
    }

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float percentage);
    }
}
