/*
 * Shows two tabs, an invite page and a rewards page, in a ViewPager linked to a TabLayout. The
 * host activity decides whether a back toolbar appears by implementing Callback. onViewCreated
 * must store the root view before anything else, because findViewById and initToolbar both read
 * it. The back button then either sends the user home or closes the activity, depending on the
 * action of the activity's launch intent.
 */
package dorlelor.app.com.yesmadamservices.module.Refer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.misc.CustomPagerAdapter;
import dorlelor.app.com.yesmadamservices.misc.PagerFragment;

public class ReferAndRewardsFragment extends BaseFragment {

    private View mView;

    /**
     * Implemented by the host activity; a true result from showBack makes the toolbar and its back
     * button appear.
     */
    public interface Callback {
        boolean showBack();
    }

    /**
     * Page order follows insertion order, so the invite page is the first tab and the rewards page
     * the second; each page is paired with the title given here.
     */
    private ArrayList<PagerFragment> getFragments() {

        ArrayList<PagerFragment> pagerFragmentArrayList = new ArrayList<PagerFragment>();
        PagerFragment referFragment = new PagerFragment(ReferFragment.newInstance(), "Invite & Earn");
        PagerFragment rewardsFragment = new PagerFragment(RewardsFragment.newInstance(), "Rewards");
        pagerFragmentArrayList.add(referFragment);
        pagerFragmentArrayList.add(rewardsFragment);
        return pagerFragmentArrayList;
    }

    private void initToolbar() {

        final View toolbar = findViewById(R.id.toolbar);
        // The toolbar stays hidden unless the host activity exists and asks for a back button.
        toolbar.setVisibility(View.GONE);
        Callback callback = ((Callback) getActivity());
        if (callback != null && callback.showBack()) {
            toolbar.setVisibility(View.VISIBLE);
            findViewById(R.id.vBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        // The "GO_TO_HOME" action routes back through BaseActivity.goHome; any
                        // other action, or an empty or absent one, just finishes the activity.
                        if (getActivity().getIntent() != null && !TextUtils.isEmpty(getActivity().getIntent().getAction())) {
                            if (getActivity().getIntent().getAction().equals("GO_TO_HOME")) {
                                BaseActivity baseActivity = (BaseActivity) getActivity();
                                baseActivity.goHome();
                            } else {
                                getActivity().finish();
                            }
                        } else {
                            getActivity().finish();
                        }
                    }
                }
            });
        }
    }

    public static ReferAndRewardsFragment newInstance() {
        return new ReferAndRewardsFragment();
    }

    /**
     * Looks ids up under the root view saved in onViewCreated, so it only works after mView is
     * set.
     */
    public <T extends View> T findViewById(int id) {
        return mView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mView has to be set first, since initToolbar and the lookups below resolve ids through
        // it.
        mView = view;
        initToolbar();
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);

        // The child fragment manager is used because the pages are nested inside this fragment.
        CustomPagerAdapter pagerAdapter = new CustomPagerAdapter(getChildFragmentManager(), getFragments());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_refer_and_rewards;
    }
}
