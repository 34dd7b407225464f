package dorlelor.app.com.yesmadamservices.module.notification;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.deeplinking.DeepLink;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;

/**
 * The stored notifications, newest first, grouped by day. Tapping one marks it seen and follows
 * its deep link.
 */
public class NotificationsActivity extends BaseActivity implements NotificationRepository.Callback, NotificationsAdapter.Callback {

    private NotificationsAdapter mNotificationsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        setUpActionBar(R.drawable.toolbar_back, "Notifications");

        RecyclerView vNotifications = findViewById(R.id.vNotifications);
        mNotificationsAdapter = new NotificationsAdapter();
        mNotificationsAdapter.setCallback(this);
        vNotifications.setAdapter(mNotificationsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening again on every resume, since the home screen takes the listener back on its own
        // resume.
        NotificationRepository.getInstance(this).getAllNotifications();
    }

    @Override
    public void onFetchNotifications(List<NotificationTable> notifications) {
        if (isFinishing()) {
            return;
        }
        mNotificationsAdapter.update(notifications);
        noDataFound(notifications == null || notifications.isEmpty());
    }

    @Override
    public void onNewNotification() {
        NotificationRepository.getInstance(this).getAllNotifications();
    }

    @Override
    public void onClearNotifications() {
        NotificationRepository.getInstance(this).getAllNotifications();
    }

    @Override
    public void onClickNotification(NotificationTable table) {
        NotificationRepository.getInstance(this).setSeen(table.getId());
        new DeepLink(this).process(table);
    }
}
