package dorlelor.app.com.yesmadamservices.module.service.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.misc.CustomPagerAdapter;
import dorlelor.app.com.yesmadamservices.misc.PagerFragment;

/**
 * The customer's appointments in two tabs, "Ongoing" then "History". Argument: the tab to open
 * ("HISTORY" for the history tab; anything else opens the ongoing tab).
 */
public class AppointmentsFragment extends BaseFragment {

    private static final String TAB_SELECTION = "TAB_SELECTION";
    private static final int TAB_HISTORY = 1;

    public static AppointmentsFragment newInstance(String tabSelection) {
        AppointmentsFragment fragment = new AppointmentsFragment();
        Bundle args = new Bundle();
        args.putString(TAB_SELECTION, tabSelection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointments;
    }

    private ArrayList<PagerFragment> getFragments() {
        ArrayList<PagerFragment> pages = new ArrayList<>();
        pages.add(new PagerFragment(OngoingOrdersFragment.newInstance(1), "Ongoing"));
        pages.add(new PagerFragment(OrdersHistoryFragment.newInstance(1), "History"));
        return pages;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(new CustomPagerAdapter(getChildFragmentManager(), getFragments()));
        tabLayout.setupWithViewPager(viewPager);

        String tab = getArguments() == null ? null : getArguments().getString(TAB_SELECTION);
        if ("HISTORY".equalsIgnoreCase(tab)) {
            viewPager.setCurrentItem(TAB_HISTORY);
        }
    }

    /**
     * Results that reach the host activity are handed on to the tabs, whose booking flows wait for
     * them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
