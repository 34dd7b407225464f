/*
 * Supplies banner pages to a ViewPager. Each page inflates row_banner and is added to the
 * container, and destroyItem removes it again. The page count is fixed at four. update stores a
 * banner list and asks the pager to refresh.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.home.banners.Banner;

public class WellnessBannersAdapter extends PagerAdapter {

	private final   ViewPager   mViewPager;
	List<Banner> banners = new ArrayList<>();

	public WellnessBannersAdapter(ViewPager viewPager) {
		mViewPager = viewPager;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is keyed by its own view: instantiateItem returns the view, and destroyItem
		// casts the key back to a View to remove it.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public void update(List<Banner> Banners) {
		this.banners = Banners;
		notifyDataSetChanged();
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		// Asks the pager to lay itself out again every time a page is created, before the new view
		// is added.
		mViewPager.requestLayout();

		View view = LayoutInflater.from(container.getContext())
				.inflate(R.layout.row_banner, container, false);
		container.addView(view);
		return view;
	}

	@Override
	public int getCount() {
		return  4;
	}
}
