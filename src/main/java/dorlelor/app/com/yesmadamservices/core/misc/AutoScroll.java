/*
 * Steps a RecyclerView forward on a timer. setRecycler attaches the listeners and starts a Timer
 * that first fires after three seconds and then every six seconds. Each firing posts to the
 * Handler a smoothScrollToPosition to the next counter value. A scroll listener copies the first
 * fully visible position into that shared counter, so timed steps continue from wherever the user
 * left the list, and a fling restarts the timer. cancel stops the timer and drops the handler, so
 * a firing that is already queued returns without scrolling.
 */
package dorlelor.app.com.yesmadamservices.core.misc;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Timer;
import java.util.TimerTask;

public class AutoScroll {
    
    /**
     * mCount is shared by the scroll listener and the timer step. mTotalItem is refreshed from the
     * number of attached child views before each step.
     */
    private int mCount, mTotalItem;
    private Handler mHandler;
    private TimerTask timerTask;
    private boolean mEndless;
    private RecyclerView mRecyclerView;
    private Timer timer;

    public AutoScroll() {
    }

    /**
     * Without endless mode the counter wraps to 0 once it passes the child count. With 3 children
     * and mCount at 0, successive calls return 1, 2, 3, 4, then 0. In endless mode it only grows.
     */
    private int getScrollPosition() {
        if (!mEndless) {
            if (mCount > mTotalItem) {
                mCount = 0;
            } else {
                mCount++;
            }
        } else {
            mCount++;
        }
        return mCount;
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        timerTask = null;
        // Once the handler is null, a task run that is still pending returns early. A later
        // startTimer builds a new handler, timer and task.
        mHandler = null;
    }

    public AutoScroll setEndless(boolean endless) {
        mEndless = endless;
        return this;
    }

    public void setRecycler(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a LinearLayoutManager gets counter tracking. With any other layout the timer still
        // scrolls, but from its own counter alone.
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    mCount = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                }
            });
        }
        GestureDetector gestureDetector = new GestureDetector(mRecyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancel();
                startTimer();
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false lets the RecyclerView still handle the touch and scroll
                // normally.
                return false;
            }
        });
        startTimer();
    }

    public void startTimer() {
        // Each piece is created only when missing, and the Handler binds to the looper of the
        // thread calling startTimer.
        if (mHandler == null) mHandler = new Handler();
        if (timer == null) timer = new Timer();
        if (timerTask == null) {
            timerTask = new TimerTask() {
                public void run() {
                    try {
                        if (mHandler == null) return;
                        mHandler.post(() -> {
                            if (mRecyclerView != null) {
                                // This counts the views currently attached, not the adapter's
                                // items. An empty list skips the step.
                                mTotalItem = mRecyclerView.getChildCount();
                                if (mTotalItem == 0) return;
                                mRecyclerView.smoothScrollToPosition(getScrollPosition());
                            } else {
                                cancel();
                            }
                        });
                    }catch (NullPointerException e){}
                }
            };
        }
        try {
            // Timer throws IllegalStateException when a task is already scheduled. Ignoring it
            // leaves the existing schedule running, so repeated startTimer calls without cancel
            // add no second schedule.
            timer.scheduleAtFixedRate(timerTask, 3000, 6000);
        } catch (Exception ignore) {
        }
    }
}
