/*
 * Shows a static doctor screen: onCreate inflates the layout and sets up the default action bar.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.os.Bundle;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;

public class DoctorActivity extends BaseActivity {

	/**
	 * A public key constant; nothing in this class reads it.
	 */
	public static final String DETAILS = "DETAILS";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor);
		setUpActionBar();

	}
}
