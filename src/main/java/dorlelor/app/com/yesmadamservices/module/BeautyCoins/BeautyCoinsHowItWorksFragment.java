/*
 * Lists the four steps of how beauty coins work in a RecyclerView. The fragment is the adapter's
 * callback and supplies the steps through getSteps, which builds them once and caches them.
 */
package dorlelor.app.com.yesmadamservices.module.BeautyCoins;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;

public class BeautyCoinsHowItWorksFragment extends BaseFragment implements BeautyCoinsStepsAdapter.Callback {

    private List<BeautyCoinsStep> mSteps;
    private BeautyCoinsStepsAdapter mAdapter;

    public BeautyCoinsHowItWorksFragment() {
    }

    public static Fragment newInstance() {
        return new BeautyCoinsHowItWorksFragment();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_beauty_points_how_it_works;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The adapter gets this fragment as its callback and pulls the step list from getSteps.
        mAdapter = new BeautyCoinsStepsAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds the four steps once and caches them in mSteps. getString needs the fragment to be
     * attached, so the first call must come while it has a context.
     */
    @Override
    public List<BeautyCoinsStep> getSteps() {
        if (mSteps == null) {
            mSteps = new ArrayList<>();
            mSteps.add(new BeautyCoinsStep("BOOK A SERVICE",
                    "Book a service with Velvet Bloom - Smart Salon At Home & Wellness App", R.drawable.ic_book));
            mSteps.add(new BeautyCoinsStep("EARN BEAUTY POINTS",
                    "Earn 10 beauty coins for every " + getString(R.string.rs_symbol) + "100 spent on Velvet Bloom", R.drawable.ic_beauty_coin));
            mSteps.add(new BeautyCoinsStep("REDEEM YOUR BEAUTY COINS",
                    "Redeem your beauty coins on any of our beauty products", R.drawable.ic_bag_yellow));
            mSteps.add(new BeautyCoinsStep("BEAUTY PRODUCT WILL BE DELIVERED ON YOUR NEXT SERVICE",
                    "Beauty product will be delivered on your next service by the service provider", R.drawable.ic_truck_yellow));
        }
        return mSteps;
    }
}
