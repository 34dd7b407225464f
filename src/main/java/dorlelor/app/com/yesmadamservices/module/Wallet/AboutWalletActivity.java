/*
 * Shows a static wallet information screen: it inflates its layout and sets up the action bar with
 * a back icon, and does nothing else.
 */
package dorlelor.app.com.yesmadamservices.module.Wallet;

import android.os.Bundle;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;

public class AboutWalletActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_wallet);
        setUpActionBar(R.drawable.toolbar_back);
    }
}
