/*
 * Shows three social links and an OK button after a product order screen. Both OK and the back
 * button restart HomeActivity as the root of a fresh task, so no earlier screen remains on the
 * back stack. The social buttons open their pages in a custom tab through ChromeCustomTabs.
 * onCreate finds each view and registers the activity as its click listener, and onClick tells the
 * views apart by identity.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.utitlity.ChromeCustomTabs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class ProductsThankYouActivity extends BaseActivity implements View.OnClickListener {

    private View vFacebook, vTwitter, vInstagram, vOk;

    private void goToHome() {
        Intent intent = new Intent(getContext(), HomeActivity.class);
        // Combining NEW_TASK with CLEAR_TASK empties the existing task before HomeActivity starts,
        // so pressing back from home cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Replaces the default back behaviour, which would return to the previous screen, with the
     * same reset to home that the OK button performs.
     */
    @Override
    public void onBackPressed() {
        goToHome();
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vOk) {
            goToHome();
        } else if (v == vFacebook) {
            ChromeCustomTabs.openTab(v.getContext(), "https://www.facebook.com/exampleshop/");
        } else if (v == vTwitter) {
            ChromeCustomTabs.openTab(v.getContext(), "https://twitter.com/exampleshop");
        } else if (v == vInstagram) {
            ChromeCustomTabs.openTab(v.getContext(), "https://www.instagram.com/exampleshop/");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_thank_you);
        vFacebook = findViewById(R.id.vFacebook);
        vFacebook.setOnClickListener(this);
        vTwitter = findViewById(R.id.vTwitter);
        vTwitter.setOnClickListener(this);
        vInstagram = findViewById(R.id.vInstagram);
        vInstagram.setOnClickListener(this);
        vOk = findViewById(R.id.vOK);
        vOk.setOnClickListener(this);
    }
}
