/*
 * Shows a thank-you screen whose back navigation returns to BeautyCoinsActivity. The system back
 * key and any action bar item both go to onBack. onBack starts BeautyCoinsActivity with CLEAR_TOP
 * and puts tab index 1 in the extras.
 */
package dorlelor.app.com.yesmadamservices.module.BeautyCoins;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;

public class BeautyCoinsThankYouActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBack();
    }

    private void onBack() {
        Intent intent = new Intent(BeautyCoinsThankYouActivity.this, BeautyCoinsActivity.class);
        // CLEAR_TOP closes any activities stacked above an existing BeautyCoinsActivity in the
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEY_TAB_INDEX", 1);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_coins_thank_you);
        setUpActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item triggers onBack, not only the Home button.
        onBack();
        return false;
    }
}
