package dorlelor.app.com.yesmadamservices.misc.smiley;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five faces from terrible (index 0) to great (index 4); the selected one is drawn in its colour,
 * the others grey. An index outside 0..4 selects none.
 */
public class SmRating extends View {

    private static final int COUNT = 5;
    private static final int[] COLORS = {
            Color.rgb(229, 57, 53), Color.rgb(251, 140, 0), Color.rgb(253, 216, 53),
            Color.rgb(124, 179, 66), Color.rgb(67, 160, 71)};
    private static final int UNSELECTED = Color.LTGRAY;

    private final Paint mFacePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMouth = new Path();
    private int mSelected = -1;

    public SmRating(Context context) {
        this(context, null);
    }

    public SmRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFacePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setColor(Color.DKGRAY);
        mLinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setSelectedSmile(int index) {
        mSelected = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (32 * density) + getPaddingTop() + getPaddingBottom();
        int width = (int) (COUNT * 40 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COUNT;
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        float radius = size * 0.42f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            mFacePaint.setColor(i == mSelected ? COLORS[i] : UNSELECTED);
            canvas.drawCircle(cx, cy, radius, mFacePaint);
            canvas.drawPoint(cx - radius * 0.35f, cy - radius * 0.25f, mLinePaint);
            canvas.drawPoint(cx + radius * 0.35f, cy - radius * 0.25f, mLinePaint);
            // The mouth bends from a frown (0) to a smile (4).
            float bend = (i - 2) * radius * 0.2f;
            float mouthY = cy + radius * 0.35f;
            mMouth.reset();
            mMouth.moveTo(cx - radius * 0.45f, mouthY);
            mMouth.quadTo(cx, mouthY + bend, cx + radius * 0.45f, mouthY);
            canvas.drawPath(mMouth, mLinePaint);
        }
    }
}
