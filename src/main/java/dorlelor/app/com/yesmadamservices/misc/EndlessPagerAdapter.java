package dorlelor.app.com.yesmadamservices.misc;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Makes a pager loop: the wrapped adapter's pages sit at positions 1..n, with a copy of the last
 * page at 0 and of the first at n+1. Settling on either copy jumps, without animation, to the page
 * it copies.
 */
public class EndlessPagerAdapter extends PagerAdapter {

    private final PagerAdapter mAdapter;

    public EndlessPagerAdapter(PagerAdapter adapter, ViewPager viewPager) {
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private int mPosition = 1;

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE || viewPager.getAdapter() != EndlessPagerAdapter.this) return;
                int realCount = getRealCount();
                if (realCount < 2) return;
                if (mPosition == 0) viewPager.setCurrentItem(realCount, false);
                else if (mPosition == realCount + 1) viewPager.setCurrentItem(1, false);
            }
        });
    }

    public int getRealCount() {
        return mAdapter.getCount();
    }

    /**
     * The wrapped adapter's position shown at a position of this one.
     */
    public int getRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0) return 0;
        return ((position - 1) % realCount + realCount) % realCount;
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount < 2 ? realCount : realCount + 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return mAdapter.instantiateItem(container, getCount() == getRealCount() ? position : getRealPosition(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mAdapter.destroyItem(container, getCount() == getRealCount() ? position : getRealPosition(position), object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return mAdapter.isViewFromObject(view, object);
    }
}
