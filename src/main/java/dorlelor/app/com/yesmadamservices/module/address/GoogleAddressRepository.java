/*
 * Runs every Google-address DAO call on a newly started background thread, so callers never touch
 * the database themselves. The DAO is fetched once in the constructor, and getInstance lazily
 * creates one shared repository and returns it. getAllAddresses reads on the worker thread and
 * then posts the list through a Handler created on the calling thread, so the Callback runs on
 * that thread's looper. insert logs any DAO exception through the app logger instead of throwing
 * it.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import android.os.Handler;

import java.util.List;

import dorlelor.app.com.yesmadamservices.core.AppDatabase;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;

// repository for saved Google addresses, runs the DAO calls off the main thread
public class GoogleAddressRepository {

    /**
     * Fetched once and shared by every worker thread started from this repository.
     */
    private final GoogleAddressesDao dao;

    private static GoogleAddressRepository sInstance = null;

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static GoogleAddressRepository getInstance() {
        if (sInstance == null) {
            sInstance = new GoogleAddressRepository();
        }

        return sInstance;
    }

    public GoogleAddressRepository() {
        // Reads the application context from Core, so Core must be set up before the first
        // repository is built.
        dao = AppDatabase.getDatabase(Core.getInstance().getApplicationContext()).googleAddressDao();
    }

    public void delete(GoogleAddressTable address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(address);
            }
        }).start();
    }

    /**
     * Returns before the row is written; a DAO failure is logged and never reported back to the
     * caller.
     */
    public void insert(final GoogleAddressTable googleAddressTable) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    dao.insert(googleAddressTable);
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }).start();
    }

    public void deleteAll(final  Callback callback) {
        try {
            // Binds to the calling thread's Looper; on a thread without one this constructor
            // throws, the catch logs it, and no worker thread starts.
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    dao.deleteAll();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void getAllAddresses(final Callback callback) {
        try {
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // This blocking query runs on the worker thread, and its result is handed back
                    // through the handler.
                    final List<GoogleAddressTable> addresses = dao.retrieveAll();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the thread that called getAllAddresses, only after the read
                            // has finished.
                            callback.onFetchAddresses(addresses);
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public interface Callback {
        void onFetchAddresses(List<GoogleAddressTable> addresses);
    }
}
