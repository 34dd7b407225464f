package dorlelor.app.com.yesmadamservices.module.home.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationRepository;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Settings from the drawer: the system's notification settings for this app, clearing the stored
 * notifications, and the app version.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private View vNotificationSettings, vClearNotifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setUpActionBar(R.drawable.toolbar_back, "Settings");

        vNotificationSettings = findViewById(R.id.vNotificationSettings);
        vNotificationSettings.setOnClickListener(this);
        vClearNotifications = findViewById(R.id.vClearNotifications);
        vClearNotifications.setOnClickListener(this);

        TextView vAppVersion = findViewById(R.id.vAppVersion);
        try {
            vAppVersion.setText("Ver " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vNotificationSettings) {
            openNotificationSettings();
        } else if (v == vClearNotifications) {
            AppDialog dialog = Utility.getAppDialog(this, "Clear all notifications?");
            dialog.setNoOfBtn(2)
                    .setTextBtnPositive("YES")
                    .setTextBtnNegative("NO");
            dialog.setCallback(new AppDialog.Callback() {
                @Override
                public void onClickPositive() {
                    super.onClickPositive();
                    NotificationRepository.getInstance(null).deleteAll();
                    Dialogs.showToast(SettingsActivity.this, "Notifications cleared");
                }
            });
            dialog.show();
        }
    }

    private void openNotificationSettings() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            Log.exception(e);
        }
    }
}
