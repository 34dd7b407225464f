/*
 * Keeps one lazily built Room database for the whole app, with tables for services, addresses,
 * place addresses, cart products and notifications. Callers get it through getDatabase, then reach
 * each table through its DAO accessor, whose implementation Room generates.
 */
package dorlelor.app.com.yesmadamservices.core;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.address.AddressesDao;
import dorlelor.app.com.yesmadamservices.module.address.Address;
import dorlelor.app.com.yesmadamservices.module.address.GoogleAddressesDao;
import dorlelor.app.com.yesmadamservices.module.address.GoogleAddressTable;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationsDao;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationTable;
import dorlelor.app.com.yesmadamservices.module.product.ProductCartDao;
import dorlelor.app.com.yesmadamservices.module.product.CartProduct;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesDao;
import dorlelor.app.com.yesmadamservices.module.service.services.ServiceTable;

/**
 * Room compares this version with the stored schema; because of the destructive fallback below, a
 * version change without a migration drops and recreates these tables.
 */
@Database(entities = {ServiceTable.class, Address.class, GoogleAddressTable.class, CartProduct.class, NotificationTable.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DB_NAME = "AppDatabase";
    private static AppDatabase sInstance;
    public abstract ServicesDao serviceDao();
    public abstract AddressesDao addressDao();
    public abstract GoogleAddressesDao googleAddressDao();
    public abstract ProductCartDao productCartDao();
    public abstract NotificationsDao notificationDao();

    // Synchronized so concurrent first calls cannot build two instances; later calls return the
    // cached one.
    public static synchronized AppDatabase getDatabase(final Context context) {

        if (sInstance == null) {
            // The passphrase is read but the database is opened without encryption.
            String passKey = context.getResources().getString(R.string.passphrase);

            final char[] passphrase = passKey.toCharArray();

            // The application context keeps the singleton from holding an Activity. Without
            // allowMainThreadQueries, Room rejects queries run on the main thread.
            sInstance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return sInstance;
    }

}
