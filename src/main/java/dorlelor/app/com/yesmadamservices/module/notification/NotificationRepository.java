package dorlelor.app.com.yesmadamservices.module.notification;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dorlelor.app.com.yesmadamservices.core.AppDatabase;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * The stored notifications, kept through Room's NotificationsDao. One shared instance; every DAO
 * call runs on one background thread, in the order it was asked for. The listening screen (the
 * last non-null callback handed to getInstance) hears of the list, of a new notification and of a
 * clear, so callers that pass null keep it listening.
 */
public class NotificationRepository {

    private static NotificationRepository sInstance;

    private final NotificationsDao dao;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Callback callback;

    private NotificationRepository() {
        dao = AppDatabase.getDatabase(Core.getAppContext()).notificationDao();
    }

    public static synchronized NotificationRepository getInstance(Callback callback) {
        if (sInstance == null) {
            sInstance = new NotificationRepository();
        }
        if (callback != null) {
            sInstance.callback = callback;
        }
        return sInstance;
    }

    /**
     * Stores a received notification; the listener's onNewNotification then runs on the
     * background thread.
     */
    public void insert(final NotificationTable notification) {
        executor.execute(() -> {
            try {
                dao.insert(notification);
                Callback listener = callback;
                if (listener != null) {
                    listener.onNewNotification();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        });
    }

    /**
     * Hands every stored notification, newest first, to the listener on the main thread.
     */
    public void getAllNotifications() {
        executor.execute(() -> {
            try {
                final List<NotificationTable> notifications = dao.retrieveAll();
                mainHandler.post(() -> {
                    Callback listener = callback;
                    if (listener != null) {
                        listener.onFetchNotifications(notifications);
                    }
                });
            } catch (Exception e) {
                Log.exception(e);
            }
        });
    }

    /**
     * Marks one notification as opened, then hands the listener the updated list. An unknown id
     * changes nothing.
     */
    public void setSeen(final String notificationId) {
        executor.execute(() -> {
            try {
                NotificationTable notification = dao.retrieve(notificationId);
                if (notification != null && notification.isNewNotification()) {
                    notification.setNewNotification(false);
                    dao.update(notification);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        });
        getAllNotifications();
    }

    public void deleteAll() {
        executor.execute(() -> {
            try {
                dao.deleteAll();
                mainHandler.post(() -> {
                    Callback listener = callback;
                    if (listener != null) {
                        listener.onClearNotifications();
                    }
                });
            } catch (Exception e) {
                Log.exception(e);
            }
        });
    }

    public interface Callback {
        void onFetchNotifications(List<NotificationTable> notifications);

        void onNewNotification();

        void onClearNotifications();
    }
}
