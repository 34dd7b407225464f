package dorlelor.app.com.yesmadamservices.misc;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the given pages in a ViewPager, each tab titled with its page's title.
 */
public class CustomPagerAdapter extends FragmentStatePagerAdapter {

    private final List<PagerFragment> mPages;

    public CustomPagerAdapter(FragmentManager fragmentManager, List<PagerFragment> pages) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mPages = pages == null ? new ArrayList<>() : pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mPages.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPages.get(position).getTitle();
    }
}
