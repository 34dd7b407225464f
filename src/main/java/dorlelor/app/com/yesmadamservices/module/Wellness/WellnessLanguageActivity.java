/*
 * Shows a language screen with an auto-scrolling banner carousel and an enter button that moves on
 * to the wellness home. Banners go through an EndlessPagerAdapter wrapper, and a Handler reposts
 * one Runnable every four seconds to advance the pager. The stopSliding flag and the Runnable are
 * shared by the timer, touch handling and onPause. Dragging pauses the timer, lifting the finger
 * restarts it, and pausing the activity cancels any pending slide.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.CirclePageIndicator;
import dorlelor.app.com.yesmadamservices.misc.EndlessPagerAdapter;

public class WellnessLanguageActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Delay in milliseconds between automatic banner moves.
     */
    private static final int BANNER_SLIDE_DELAY = 4000;

    private ViewPager vViewPager;
    private CirclePageIndicator vBannersIndicator;
    private EndlessPagerAdapter endlessPagerAdapter;

    private Runnable taskSlideViewPager;
    /**
     * While true, the slide task does nothing and does not repost itself, so the loop stays
     * stopped until setAutoBanner schedules it again.
     */
    private boolean stopSliding;
    private Handler handler;

    private RadioGroup vRadioGroup;

    private WellnessBannersAdapter mBannersAdapter;
    private View vEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellness_language);
        vViewPager = findViewById(R.id.viewPager);
        vBannersIndicator = findViewById(R.id.bannersIndicator);
        vRadioGroup = findViewById(R.id.language_container);
        vEnter = findViewById(R.id.enter);
        mBannersAdapter = new WellnessBannersAdapter(vViewPager);
        vViewPager.setOnTouchListener(this);
        vEnter.setOnClickListener(this);
        setBanners();
    }

    private void setBanners() {
        endlessPagerAdapter = new EndlessPagerAdapter(mBannersAdapter, vViewPager);
        vViewPager.setAdapter(endlessPagerAdapter);
        vBannersIndicator.setViewPager(vViewPager);
        // Starts at wrapper position 1 without animation; the slide task treats position 0 and the
        // last position as edges that jump inward.
        vViewPager.setCurrentItem(1, false);
        // Must run before the next two lines because it creates the handler and runnable they use;
        // without it handler would still be null.
        setAutoBanner();
        handler.removeCallbacks(taskSlideViewPager);
        handler.postDelayed(taskSlideViewPager, BANNER_SLIDE_DELAY);
    }

    @Override
    public void onClick(View view) {
        if (view == vEnter) {
            startActivity(new Intent(this, WellnessHomeActivity.class));
            // finish removes this screen, so going back from the home screen does not return here.
            finish();
        }
    }

    @Override
    public void onPause() {
        if (handler != null) {
            // The null check covers a pause before setAutoBanner has created the handler.
            handler.removeCallbacks(taskSlideViewPager);
        }
        super.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == vViewPager) {
            // Stops parent views from intercepting the drag, so horizontal swipes stay with the
            // pager.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (handler != null && !stopSliding) {
                        // The flag is set once per drag, so later move events skip this branch.
                        stopSliding = true;
                        handler.removeCallbacks(taskSlideViewPager);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mBannersAdapter != null && mBannersAdapter.getCount() != 0) {
                        stopSliding = false;
                        // Clears the flag and schedules a fresh slide one full delay after
                        // release.
                        setAutoBanner();
                    }
                    break;
            }
        }
        // Returning false leaves the event to the ViewPager, so it still performs the swipe.
        return false;
    }


    /**
     * Creates the handler and runnable lazily, at most once each, then schedules one slide when
     * there are banners; removing before posting keeps a single pending slide however often this
     * is called.
     */
    public void setAutoBanner() {

        if (handler == null) {
            handler = new Handler();
        }

        if (taskSlideViewPager == null) {
            taskSlideViewPager = new Runnable() {
                @Override
                public void run() {
                    if (!stopSliding) {
                        PagerAdapter adapter = vViewPager.getAdapter();
                        int count = adapter.getCount();
                        int currentItem = vViewPager.getCurrentItem();
                        if (adapter instanceof EndlessPagerAdapter) {
                            // With fewer than two wrapper pages there is nothing to advance to,
                            // and the task returns without reposting.
                            if (count < 2) {
                                return;
                            } else if (currentItem == 0) {
                                currentItem = count - 2;
                            } else if (currentItem == count - 1) {
                                currentItem = 0;
                            }
                        } else if (currentItem == count - 1) {
                            // For a plain adapter the last page becomes -1, so the increment wraps
                            // to page 0.
                            currentItem = -1;
                        }
                        int nextItem = currentItem + 1;
                        vViewPager.setCurrentItem(nextItem, true);
                        // Each run schedules the next one, which keeps the carousel moving.
                        handler.postDelayed(taskSlideViewPager, BANNER_SLIDE_DELAY);
                    }
                }
            };
        }
        if (mBannersAdapter != null && mBannersAdapter.getCount() > 0) {
            handler.removeCallbacks(taskSlideViewPager);
            handler.postDelayed(taskSlideViewPager, BANNER_SLIDE_DELAY);
        }
    }
}
