/*
 * Supplies three treatment pages to a ViewPager, using the BMI layout for the middle page and the
 * treatment layout for the other two. Each inflated view is added to the container and returned as
 * its own key, which isViewFromObject matches by identity.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import dorlelor.app.com.yesmadamservices.R;

public class WellnessTreatmentAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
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
        // Worked example: positions 0 and 2 get the treatment layout, and position 1 gets the BMI
        // layout.
        if (position != 1) {
            view = inflater.inflate(R.layout.wellness_treatment, container, false);
        } else view = inflater.inflate(R.layout.wellness_treatment_bmi, container, false);
        container.addView(view);
        return view;
    }
}
