/*
 * Turns WellnessCategory entries into pager pages. Each position gets a WellnessFragment built
 * from that category's id, titled with the category's name. update copies the new categories in
 * and notifies the pager.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WellnessCategoriesPagerAdapter extends FragmentPagerAdapter {

	private final List<WellnessCategory> categories = new ArrayList<>();

	public WellnessCategoriesPagerAdapter(FragmentManager fm) {
		super(fm);

	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
		// the category id is read when the fragment is first created.
		return WellnessFragment.newInstance(categories.get(position).getId());
	}


	@Override
	public CharSequence getPageTitle(int position) {
		return categories.get(position).getName();
	}

	/**
	 * Clears the stored list before copying, so the count and titles always follow the latest
	 * list. A null list throws from addAll.
	 */
	public void update(List<WellnessCategory> categories) {
		this.categories.clear();
		this.categories.addAll(categories);
		notifyDataSetChanged();
	}
}
