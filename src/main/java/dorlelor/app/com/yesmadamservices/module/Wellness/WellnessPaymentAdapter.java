/*
 * Supplies three payment pages to a ViewPager: the first inflates the address layout and the other
 * two the payment info layout. Each page view serves as its own key object; it is added to the
 * container when created and removed when destroyed.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import dorlelor.app.com.yesmadamservices.R;

public class WellnessPaymentAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are zero-based, so the first page is titled "0".
        return String.valueOf(position);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view;
        // Only position 0 gets the address layout; positions 1 and 2, and any other value, fall to
        // the info layout.
        if (position == 0) {
            view = inflater.inflate(R.layout.wellness_payment_address, container, false);
        }
       else if (position == 1) {
            view = inflater.inflate(R.layout.wellness_payment_info, container, false);
        } else {
            view = inflater.inflate(R.layout.wellness_payment_info, container, false);
        }
        container.addView(view);
        return view;
    }
}
