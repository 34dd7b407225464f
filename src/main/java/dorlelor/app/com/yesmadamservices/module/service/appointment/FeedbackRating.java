/*
 * A rating bar fixed at five whole-step stars that draws its own star images instead of the
 * default ones. Each constructor forces the star count and step size. onDraw sizes the icons from
 * the view width and draws a position-specific coloured image for each filled star and a grey
 * image for the rest.
 */
package dorlelor.app.com.yesmadamservices.module.service.appointment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class FeedbackRating extends AppCompatRatingBar {

    /**
     * One coloured drawable per star position, so star i uses starArrayColor[i] when it is filled.
     */
    private final int[] starArrayColor = {R.drawable.star1,
            R.drawable.star2,
            R.drawable.star3,
            R.drawable.star4,
            R.drawable.star5};

    /**
     * Every unfilled position uses the same grey drawable.
     */
    private final int[] starArrayGrey = {R.drawable.star0,
            R.drawable.star0,
            R.drawable.star0,
            R.drawable.star0,
            R.drawable.star0};

    public FeedbackRating(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWithFixedAttributes();
    }

    public FeedbackRating(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithFixedAttributes();
    }

    public FeedbackRating(Context context) {
        super(context);
        initWithFixedAttributes();
    }

    /**
     * Runs after the super constructor reads any XML attributes, so numStars and stepSize set in a
     * layout are overridden by 5 and 1.
     */
    private void initWithFixedAttributes() {
        this.setNumStars(5);
        this.setStepSize(1);
    }

    @Override
    protected synchronized void onDraw(Canvas can) {
        int numberOfStars = getNumStars();
        float rating = getRating();
        // Starts at 32dp, then becomes width divided by star count minus a 6dp gap. For example, a
        // 600px view with 6dp = 18px gives 600/5 − 18 = 102px icons.
        int scaledIconSize = (int) Utility.dpToPx(32);
        try {
            scaledIconSize = getWidth() / numberOfStars;
            scaledIconSize = scaledIconSize - (int) Utility.dpToPx(6);
        } catch (Exception e) {
        }
        // Draw star images depending on rating status
        float dk = (float)0.00;
        for (int i = 0; i < numberOfStars; i++) {
            Resources res = getResources();
            Paint mBitmapPaint = new Paint();
            // The cast truncates, so a rating of 3.5 fills stars 0 to 2 and leaves 3 and 4 grey.
            if((int)rating > i) {
                Bitmap starImage1 = BitmapFactory.decodeResource(res, starArrayColor[i]);
                starImage1 = Bitmap.createScaledBitmap(starImage1, scaledIconSize, scaledIconSize, true);
                can.drawBitmap(starImage1, dk, (float)0, mBitmapPaint);
                can.save();
            } else {
                Bitmap starImage0 = BitmapFactory.decodeResource(res, starArrayGrey[i]);
                starImage0 = Bitmap.createScaledBitmap(starImage0, scaledIconSize,  scaledIconSize, true);
                can.drawBitmap(starImage0, dk, (float)0, mBitmapPaint);
                can.save();
            }
            // Each star moves right by its size plus the 6dp gap, so in the example five steps of
            // 102 + 18 span the full 600px.
            dk += scaledIconSize + Utility.dpToPx(6);
        }
    }
}
