package dorlelor.app.com.yesmadamservices.module.service.appointment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;

/**
 * The appointments on their own screen. Extra: TAB_SELECTION ("HISTORY" opens the history tab).
 */
public class AppointmentsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointments);
        setUpActionBar(R.drawable.toolbar_back, "My Appointments");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.vFragmentContainer, AppointmentsFragment.newInstance(getIntent().getStringExtra("TAB_SELECTION")))
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
