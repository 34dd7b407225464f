/*
 * Draws a numbered step indicator for a ViewPager: one round item per page, with a track view
 * between neighbours, inside an inflated container. A constructor runs setup first, and
 * setViewPager then registers this view as a page listener and builds the items from the adapter
 * count. Page events are passed on to an optional second listener, so the owner can still observe
 * the pager through this view.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

public class WellnessPaymentCustomIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private LinearLayout itemContainer;

    /**
     * Held for the inflater lookups in setup and setItems.
     */
    private final Context context;

    /**
     * Holds only the round items, one per page in page order; track views live in itemContainer
     * but not here.
     */
    private List<View> items;

    private ViewPager pager;

    /**
     * Optional listener that receives every page event after this view sees it; while null, events
     * stop here.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public WellnessPaymentCustomIndicator(Context context, AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setup();
    }

    public WellnessPaymentCustomIndicator(Context context) {
        super(context);
        this.context = context;
        setup();
    }

    public WellnessPaymentCustomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup();
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    public ViewPager getViewPager() {
        return pager;
    }

    /**
     * Rebuilds from scratch after the adapter's count changes, and does nothing until a pager with
     * an adapter is bound.
     */
    public void notifyDataSetChanged() {
        if (pager != null && pager.getAdapter() != null) {
            itemContainer.removeAllViews();
            // Empties the list in place, so indexes start at 0 again in the rebuild.
            items.removeAll(items);
            setItems();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(arg0);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        // This view handles the selection before the outside listener is told.
        setCurrentItem(arg0);
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(arg0);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * Each call adds another page listener and appends items without clearing, so one call per
     * indicator is expected; rebuilding goes through notifyDataSetChanged.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        setItems();
    }

    private void setCurrentItem(int currentItem) {
        if (pager != null && pager.getAdapter() != null) {
            int count = pager.getAdapter().getCount();
            for (int i = 0; i < count; i++) {
                View view = items.get(i);
            }
        }
    }

    private final OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    private void setItems() {
        if (pager != null && pager.getAdapter() != null) {
            int count = pager.getAdapter().getCount();
            for (int i = 0; i < count; i++) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // inflate without attaching returns the round view itself, which is then added
                // to itemContainer.
                View item = inflater.inflate(R.layout.wellness_treatment_indicator_round, itemContainer, false);
                itemContainer.addView(item);
                // Worked example with three pages: round 1, track, round 2, track, round 3, which
                // gives five children in itemContainer and three entries in items.
                if (i < (count - 1)) {
                    itemContainer.addView(inflater.inflate(R.layout.wellness_treatment_indicator_track, itemContainer, false));
                }
                // The tag records the page index of each round item.
                item.setTag(i);
                item.setOnClickListener(itemClickListener);
                TextView vCount = item.findViewById(R.id.count);
                // Labels are one-based, so page 0 shows "1".
                vCount.setText(String.valueOf(i + 1));
                items.add(item);
            }
        }
    }

    private void setup() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Returning early leaves itemContainer and items null, and any later setItems call would
        // then fail.
        if (inflater == null) {
            return;
        }
        // Inflating with this view as root attaches the layout directly, so the following
        // findViewById can reach the container.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_pager_indicator, this);
        itemContainer = findViewById(R.id.pager_indicator_container);
        items = new ArrayList<>();
    }
}
