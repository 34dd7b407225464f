package dorlelor.app.com.yesmadamservices.module.Refer;

import android.os.Bundle;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;

/**
 * Refer-a-friend screen: hosts ReferAndRewardsFragment (invite and rewards tabs), which shows its
 * own toolbar with a back button.
 */
public class ReferActivity extends BaseActivity implements ReferAndRewardsFragment.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.refer_container, ReferAndRewardsFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean showBack() {
        return true;
    }
}
