package dorlelor.app.com.yesmadamservices.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager the finger can't swipe: its pages change only when the screen moves it (a step-by-step
 * flow with a Continue button).
 */
public class ViewPagerCustomSwipe extends ViewPager {

    public ViewPagerCustomSwipe(Context context) {
        super(context);
    }

    public ViewPagerCustomSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
