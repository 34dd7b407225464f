/*
 * Runs the cart table's reads and writes on new background threads so the calling thread is not
 * blocked. A read or a delete-all delivers its result on the calling thread through a Handler made
 * at call time, so those calls need a thread with a Looper, such as the main thread. Insert and
 * delete are fire-and-forget, and each call starts its own thread, so separate writes have no
 * fixed order. The single instance is created on first use.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.core.AppDatabase;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.service.services.ServiceTable;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesDao;

public class CartRepository {
    private static CartRepository sInstance;
    private final ServicesDao dao;

    public CartRepository() {
        AppDatabase instance = AppDatabase.getDatabase(Core.getInstance().getApplicationContext());
        dao = instance.serviceDao();
    }

    public static CartRepository getInstance() {
        if (sInstance == null)
            return sInstance = new CartRepository();
        return sInstance;
    }

    public synchronized void getAllServices(final Callback callback) {
        try {
            // new Handler() binds to the current thread's Looper; on a thread without one it
            // throws, the exception is logged below and the callback never runs.
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final List<ServiceTable> list = dao.retrieveAll();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetchServices(list);
                            }
                        });
                    } catch (SQLiteCantOpenDatabaseException ignored) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetchServices(new ArrayList<ServiceTable>());
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void delete(final ServiceTable service) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // No result or completion reaches the caller.
                dao.delete(service);
            }
        }).start();
    }

    public void deleteAll(final Callback callback) {
        try {
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // onDeleteServices is posted only after the table has been cleared.
                    dao.deleteAll();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDeleteServices();
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void insert(final ServiceTable service) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failing insert is logged and otherwise ignored; the caller cannot learn of
                    // it.
                    dao.insert(service);
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }).start();
    }

    public interface Callback {
        void onDeleteServices();

        void onFetchServices(List<ServiceTable> list);
    }

}
