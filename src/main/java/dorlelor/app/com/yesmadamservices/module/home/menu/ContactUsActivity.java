package dorlelor.app.com.yesmadamservices.module.home.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.ShareUtility;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Contact Us from the drawer: call the support line, message it on WhatsApp, or write an email.
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

    private View vCall, vWhatsApp, vEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setUpActionBar(R.drawable.toolbar_back, "Contact Us");

        ((TextView) findViewById(R.id.vPhone)).setText(getString(R.string.contact_phone));
        ((TextView) findViewById(R.id.vEmailAddress)).setText(getString(R.string.contact_email));

        vCall = findViewById(R.id.vCall);
        vCall.setOnClickListener(this);
        vWhatsApp = findViewById(R.id.vWhatsApp);
        vWhatsApp.setOnClickListener(this);
        vEmail = findViewById(R.id.vEmail);
        vEmail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        String phone = getString(R.string.contact_phone);
        try {
            if (v == vCall) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
            } else if (v == vWhatsApp) {
                ShareUtility.shareTextToMobile(this, "Hi", phone);
            } else if (v == vEmail) {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.contact_email), null)));
            }
        } catch (ActivityNotFoundException e) {
            Dialogs.showToast(this, "No app found to do this");
        }
    }
}
