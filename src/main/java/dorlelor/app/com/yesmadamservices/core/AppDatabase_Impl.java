package dorlelor.app.com.yesmadamservices.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.module.address.AddressesDao;
import dorlelor.app.com.yesmadamservices.module.address.AddressesDao_Impl;
import dorlelor.app.com.yesmadamservices.module.address.GoogleAddressesDao;
import dorlelor.app.com.yesmadamservices.module.address.GoogleAddressesDao_Impl;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationsDao;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationsDao_Impl;
import dorlelor.app.com.yesmadamservices.module.product.ProductCartDao;
import dorlelor.app.com.yesmadamservices.module.product.ProductCartDao_Impl;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesDao;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesDao_Impl;

/**
 * The implementation Room.databaseBuilder finds by name (AppDatabase + "_Impl"). The tables are
 * the ones the DAO implementations read and write; their columns follow those statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private static final String IDENTITY_HASH = "a279b36f0b4d32246ee192e914c64b49";

  private volatile ServicesDao _servicesDao;

  private volatile AddressesDao _addressesDao;

  private volatile GoogleAddressesDao _googleAddressesDao;

  private volatile ProductCartDao _productCartDao;

  private volatile NotificationsDao _notificationsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ServicesTable` (`categoryId` TEXT, `id` TEXT NOT NULL, `mainSubCategoryId` TEXT, `productSelectedQuantity` TEXT, `quantity` INTEGER NOT NULL, `selectedQuantity` TEXT, `serviceQuantity` TEXT, `servicesAsJson` TEXT, `subCategoryId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Addresses` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `name` TEXT, `address` TEXT, `address1` TEXT, `landmark` TEXT, `pincode` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `hub_id` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `hub` TEXT, `formattedAddress` TEXT, `lat` TEXT, `lng` TEXT, `placeId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `google_address` (`address` TEXT NOT NULL, `latitude` TEXT, `longitude` TEXT, PRIMARY KEY(`address`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductsCart` (`dbColumnId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `pCategoryId` INTEGER NOT NULL, `pSubcategoryId` INTEGER NOT NULL, `pBrandId` INTEGER NOT NULL, `name` TEXT, `title` TEXT, `shortDescription` TEXT, `filePath` TEXT, `httpPath` TEXT, `minOrderProductLimit` INTEGER NOT NULL, `maxOrderProductLimit` INTEGER NOT NULL, `productPerServiceDedcutible` TEXT, `createdby` INTEGER NOT NULL, `updatedby` INTEGER NOT NULL, `createdat` INTEGER NOT NULL, `updatedat` INTEGER NOT NULL, `status` INTEGER NOT NULL, `baseprice` INTEGER NOT NULL, `mrp` INTEGER NOT NULL, `cgst` REAL NOT NULL, `sgst` REAL NOT NULL, `igst` REAL NOT NULL, `isProductCombo` INTEGER NOT NULL, `discount_for_beautician` INTEGER NOT NULL, `discount_for_customer` INTEGER NOT NULL, `price_for_beautician` INTEGER NOT NULL, `price_for_customer` INTEGER NOT NULL, `minStockInHub` INTEGER NOT NULL, `maxStockInHub` INTEGER NOT NULL, `isProductActiveForPurchase` INTEGER NOT NULL, `isProductSellToCustomer` INTEGER NOT NULL, `createdByName` TEXT, `updatedByName` TEXT, `categoryName` TEXT, `brandName` TEXT, `comboProductsMap` TEXT, `videoId` TEXT, `productVideoLink` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notifications` (`id` TEXT NOT NULL, `title` TEXT, `message` TEXT, `imageUrl` TEXT, `description` TEXT, `orderId` TEXT, `catId` TEXT, `subCatId` TEXT, `serviceId` TEXT, `subHeading` TEXT, `timeStamp` INTEGER NOT NULL, `newNotification` INTEGER NOT NULL, `productCategoryId` INTEGER NOT NULL, `productSubCategoryId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `deeplinkCode` INTEGER NOT NULL, `subHeadingId` INTEGER NOT NULL, `mainCategoryName` TEXT, `mainCategoryId` INTEGER NOT NULL, `outboundUrl` TEXT, `remediesCategoryId` TEXT, `remediesSubCategoryId` TEXT, `remedyId` TEXT, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ServicesTable`");
        _db.execSQL("DROP TABLE IF EXISTS `Addresses`");
        _db.execSQL("DROP TABLE IF EXISTS `google_address`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductsCart`");
        _db.execSQL("DROP TABLE IF EXISTS `Notifications`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ServicesTable", "Addresses", "google_address", "ProductsCart", "Notifications");
  }

  /**
   * Empties every table in one transaction; runs off the main thread, as Room requires.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ServicesTable`");
      _db.execSQL("DELETE FROM `Addresses`");
      _db.execSQL("DELETE FROM `google_address`");
      _db.execSQL("DELETE FROM `ProductsCart`");
      _db.execSQL("DELETE FROM `Notifications`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ServicesDao.class, ServicesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddressesDao.class, AddressesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GoogleAddressesDao.class, GoogleAddressesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductCartDao.class, ProductCartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationsDao.class, NotificationsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ServicesDao serviceDao() {
    if (_servicesDao != null) {
      return _servicesDao;
    } else {
      synchronized(this) {
        if(_servicesDao == null) {
          _servicesDao = new ServicesDao_Impl(this);
        }
        return _servicesDao;
      }
    }
  }

  @Override
  public AddressesDao addressDao() {
    if (_addressesDao != null) {
      return _addressesDao;
    } else {
      synchronized(this) {
        if(_addressesDao == null) {
          _addressesDao = new AddressesDao_Impl(this);
        }
        return _addressesDao;
      }
    }
  }

  @Override
  public GoogleAddressesDao googleAddressDao() {
    if (_googleAddressesDao != null) {
      return _googleAddressesDao;
    } else {
      synchronized(this) {
        if(_googleAddressesDao == null) {
          _googleAddressesDao = new GoogleAddressesDao_Impl(this);
        }
        return _googleAddressesDao;
      }
    }
  }

  @Override
  public ProductCartDao productCartDao() {
    if (_productCartDao != null) {
      return _productCartDao;
    } else {
      synchronized(this) {
        if(_productCartDao == null) {
          _productCartDao = new ProductCartDao_Impl(this);
        }
        return _productCartDao;
      }
    }
  }

  @Override
  public NotificationsDao notificationDao() {
    if (_notificationsDao != null) {
      return _notificationsDao;
    } else {
      synchronized(this) {
        if(_notificationsDao == null) {
          _notificationsDao = new NotificationsDao_Impl(this);
        }
        return _notificationsDao;
      }
    }
  }
}
