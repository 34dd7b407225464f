/*
 * Stores and reads NotificationTable objects in the SQLite table Notifications through a Room
 * database, implementing the abstract NotificationsDao. The constructor builds an insert adapter,
 * a delete adapter, an update adapter and a shared delete-all statement. Each one holds its SQL
 * and the mapping from entity getters to 1-based statement parameters. Every write method asserts
 * it is not inside a suspending transaction, opens a transaction, runs its statement and marks
 * success before ending it, so an exception rolls the write back. The two readers map cursor
 * columns back through setters: one returns the matching row or null, the other returns every row
 * sorted by timeStamp, newest first.
 */
package dorlelor.app.com.yesmadamservices.module.notification;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * All adapters and the shared statement are bound to the same __db, so every read and write in
 * this class runs against one database and shares its transaction state.
 */
@SuppressWarnings("unchecked")
public final class NotificationsDao_Impl extends NotificationsDao {
  /**
   * The database every method uses for transactions and queries; it is the same instance handed to
   * each adapter in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Shared by both insert overloads, so a single object and a list are written with the same
   * INSERT OR REPLACE statement and the same binding order.
   */
  private final EntityInsertionAdapter<NotificationTable> __insertionAdapterOfNotificationTable;

  /**
   * Deletes by the id column alone; no other field of the passed object affects which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<NotificationTable> __deletionAdapterOfNotificationTable;

  /**
   * Rewrites every column of the row whose id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<NotificationTable> __updateAdapterOfNotificationTable;

  /**
   * Holds one reusable DELETE statement that deleteAll acquires and releases around each call
   * instead of compiling new SQL every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and the statement holder; no SQL is run until one of the DAO methods
   * is called.
   */
  public NotificationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationTable = new EntityInsertionAdapter<NotificationTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that conflicts with an existing one on a unique or primary
        // key replaces it instead of failing. The 23 placeholders follow the column list in order,
        // and bind below must fill them in exactly that order.
        return "INSERT OR REPLACE INTO `Notifications` (`id`,`title`,`message`,`imageUrl`,`description`,`orderId`,`catId`,`subCatId`,`serviceId`,`subHeading`,`timeStamp`,`newNotification`,`productCategoryId`,`productSubCategoryId`,`productId`,`deeplinkCode`,`subHeadingId`,`mainCategoryName`,`mainCategoryId`,`outboundUrl`,`remediesCategoryId`,`remediesSubCategoryId`,`remedyId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes are 1-based and match the column list of createQuery. Adding or
      // reordering a column means changing the SQL, this method, the update binder and both
      // readers together.
      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationTable value) {
        // Nullable String fields are checked first so that a missing value is stored as SQL NULL
        // rather than passing null to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrderId());
        }
        if (value.getCatId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCatId());
        }
        if (value.getSubCatId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubCatId());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getServiceId());
        }
        if (value.getSubHeading() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubHeading());
        }
        // timeStamp and the int id fields are primitives, so they can never be null and are bound
        // directly as integers.
        stmt.bindLong(11, value.getTimeStamp());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers turn any nonzero value back into true.
        _tmp = value.isNewNotification() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.getProductCategoryId());
        stmt.bindLong(14, value.getProductSubCategoryId());
        stmt.bindLong(15, value.getProductId());
        stmt.bindLong(16, value.getDeeplinkCode());
        stmt.bindLong(17, value.getSubHeadingId());
        if (value.getMainCategoryName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMainCategoryName());
        }
        stmt.bindLong(19, value.getMainCategoryId());
        if (value.getOutboundUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOutboundUrl());
        }
        if (value.getRemediesCategoryId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRemediesCategoryId());
        }
        if (value.getRemediesSubCategoryId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRemediesSubCategoryId());
        }
        if (value.getRemedyId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRemedyId());
        }
      }
    };
    this.__deletionAdapterOfNotificationTable = new EntityDeletionOrUpdateAdapter<NotificationTable>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only. If the object's id is null, the bound NULL makes `id = NULL`, which
        // is never true in SQL, so nothing is deleted.
        return "DELETE FROM `Notifications` WHERE `id` = ?";
      }

      // Only parameter 1 exists in the DELETE statement, so only the id is bound.
      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationTable value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfNotificationTable = new EntityDeletionOrUpdateAdapter<NotificationTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement with an error if a constraint fails; since the caller runs
        // it inside a transaction, that error ends the transaction without committing. The SET
        // list writes all 23 columns, and the 24th placeholder, in the WHERE clause, selects the
        // row.
        return "UPDATE OR ABORT `Notifications` SET `id` = ?,`title` = ?,`message` = ?,`imageUrl` = ?,`description` = ?,`orderId` = ?,`catId` = ?,`subCatId` = ?,`serviceId` = ?,`subHeading` = ?,`timeStamp` = ?,`newNotification` = ?,`productCategoryId` = ?,`productSubCategoryId` = ?,`productId` = ?,`deeplinkCode` = ?,`subHeadingId` = ?,`mainCategoryName` = ?,`mainCategoryId` = ?,`outboundUrl` = ?,`remediesCategoryId` = ?,`remediesSubCategoryId` = ?,`remedyId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationTable value) {
        // Parameters 1 to 23 follow exactly the same order and null handling as the insert binder,
        // so both statements write identical column values for the same object.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrderId());
        }
        if (value.getCatId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCatId());
        }
        if (value.getSubCatId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubCatId());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getServiceId());
        }
        if (value.getSubHeading() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubHeading());
        }
        // Primitive fields need no null check and are written as integers, just as in the insert
        // binder.
        stmt.bindLong(11, value.getTimeStamp());
        final int _tmp;
        // The same 1-or-0 encoding as the insert binder, so a flag written by an update reads back
        // the same as one written by an insert.
        _tmp = value.isNewNotification() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.getProductCategoryId());
        stmt.bindLong(14, value.getProductSubCategoryId());
        stmt.bindLong(15, value.getProductId());
        stmt.bindLong(16, value.getDeeplinkCode());
        stmt.bindLong(17, value.getSubHeadingId());
        if (value.getMainCategoryName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMainCategoryName());
        }
        stmt.bindLong(19, value.getMainCategoryId());
        if (value.getOutboundUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOutboundUrl());
        }
        if (value.getRemediesCategoryId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRemediesCategoryId());
        }
        if (value.getRemediesSubCategoryId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRemediesSubCategoryId());
        }
        if (value.getRemedyId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRemedyId());
        }
        // Parameter 24 is the id again, this time for the WHERE clause. Because the SET part
        // writes the same id, the key of the matched row does not change. A null id matches no
        // row, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every row of Notifications in one statement.
        final String _query = "DELETE FROM Notifications";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps directly to a String, long, int or boolean
   * without any type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(NotificationTable notification) {
    // Fails fast when called from inside a suspending transaction, where this blocking call could
    // run outside that transaction's connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row that conflicts on a unique key replaces the existing one, because the adapter uses
      // INSERT OR REPLACE.
      __insertionAdapterOfNotificationTable.insert(notification);
      // Must run after the insert and before endTransaction; if the insert throws, this line is
      // skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, whether it is committed or rolled
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NotificationTable notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, but it is ignored; deleting an id that is not
      // stored completes without error.
      __deletionAdapterOfNotificationTable.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NotificationTable notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the object's id, zero rows change and no error is raised, so update never
      // inserts a missing notification.
      __updateAdapterOfNotificationTable.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it is held for the whole delete and no other caller can reuse it in the meantime.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is discarded; an already empty table simply
      // deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after endTransaction, so the shared statement is returned for reuse
      // even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  NotificationTable retrieve(String id) {
    // Only the first matching row is used below, so this returns a single notification even if
    // several rows share an id.
    final String _sql = "SELECT * FROM Notifications WHERE id = ?";
    // Takes a pooled query object with one argument slot; it must be released in finally, which
    // the method does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `id = NULL` matches nothing, so retrieve(null) always returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly without being copied into memory first, and null
    // means the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the column order
      // of SELECT * does not matter; a missing column throws instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfSubCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCatId");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfSubHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "subHeading");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfNewNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "newNotification");
      final int _cursorIndexOfProductCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryId");
      final int _cursorIndexOfProductSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSubCategoryId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfDeeplinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkCode");
      final int _cursorIndexOfSubHeadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "subHeadingId");
      final int _cursorIndexOfMainCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCategoryName");
      final int _cursorIndexOfMainCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCategoryId");
      final int _cursorIndexOfOutboundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "outboundUrl");
      final int _cursorIndexOfRemediesCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "remediesCategoryId");
      final int _cursorIndexOfRemediesSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "remediesSubCategoryId");
      final int _cursorIndexOfRemedyId = CursorUtil.getColumnIndexOrThrow(_cursor, "remedyId");
      final NotificationTable _result;
      // moveToFirst returns false on an empty result, which leads to the null result below; any
      // rows after the first are ignored.
      if(_cursor.moveToFirst()) {
        // Fields are copied one by one through setters, using the same null checks as the binders,
        // so a NULL column becomes a null String.
        _result = new NotificationTable();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.setMessage(_tmpMessage);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        _result.setOrderId(_tmpOrderId);
        final String _tmpCatId;
        if (_cursor.isNull(_cursorIndexOfCatId)) {
          _tmpCatId = null;
        } else {
          _tmpCatId = _cursor.getString(_cursorIndexOfCatId);
        }
        _result.setCatId(_tmpCatId);
        final String _tmpSubCatId;
        if (_cursor.isNull(_cursorIndexOfSubCatId)) {
          _tmpSubCatId = null;
        } else {
          _tmpSubCatId = _cursor.getString(_cursorIndexOfSubCatId);
        }
        _result.setSubCatId(_tmpSubCatId);
        final String _tmpServiceId;
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null;
        } else {
          _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        _result.setServiceId(_tmpServiceId);
        final String _tmpSubHeading;
        if (_cursor.isNull(_cursorIndexOfSubHeading)) {
          _tmpSubHeading = null;
        } else {
          _tmpSubHeading = _cursor.getString(_cursorIndexOfSubHeading);
        }
        _result.setSubHeading(_tmpSubHeading);
        final long _tmpTimeStamp;
        // Read as a long, matching the bindLong used when writing, so the full 64-bit value is
        // kept.
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
        final boolean _tmpNewNotification;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNewNotification);
        // Any nonzero value counts as true: a stored 1 reads as true and 0 reads as false.
        _tmpNewNotification = _tmp != 0;
        _result.setNewNotification(_tmpNewNotification);
        final int _tmpProductCategoryId;
        // The int fields were written with bindLong from int getters, so reading them back with
        // getInt returns the same values.
        _tmpProductCategoryId = _cursor.getInt(_cursorIndexOfProductCategoryId);
        _result.setProductCategoryId(_tmpProductCategoryId);
        final int _tmpProductSubCategoryId;
        _tmpProductSubCategoryId = _cursor.getInt(_cursorIndexOfProductSubCategoryId);
        _result.setProductSubCategoryId(_tmpProductSubCategoryId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final int _tmpDeeplinkCode;
        _tmpDeeplinkCode = _cursor.getInt(_cursorIndexOfDeeplinkCode);
        _result.setDeeplinkCode(_tmpDeeplinkCode);
        final int _tmpSubHeadingId;
        _tmpSubHeadingId = _cursor.getInt(_cursorIndexOfSubHeadingId);
        _result.setSubHeadingId(_tmpSubHeadingId);
        final String _tmpMainCategoryName;
        if (_cursor.isNull(_cursorIndexOfMainCategoryName)) {
          _tmpMainCategoryName = null;
        } else {
          _tmpMainCategoryName = _cursor.getString(_cursorIndexOfMainCategoryName);
        }
        _result.setMainCategoryName(_tmpMainCategoryName);
        final int _tmpMainCategoryId;
        _tmpMainCategoryId = _cursor.getInt(_cursorIndexOfMainCategoryId);
        _result.setMainCategoryId(_tmpMainCategoryId);
        final String _tmpOutboundUrl;
        if (_cursor.isNull(_cursorIndexOfOutboundUrl)) {
          _tmpOutboundUrl = null;
        } else {
          _tmpOutboundUrl = _cursor.getString(_cursorIndexOfOutboundUrl);
        }
        _result.setOutboundUrl(_tmpOutboundUrl);
        final String _tmpRemediesCategoryId;
        if (_cursor.isNull(_cursorIndexOfRemediesCategoryId)) {
          _tmpRemediesCategoryId = null;
        } else {
          _tmpRemediesCategoryId = _cursor.getString(_cursorIndexOfRemediesCategoryId);
        }
        _result.setRemediesCategoryId(_tmpRemediesCategoryId);
        final String _tmpRemediesSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfRemediesSubCategoryId)) {
          _tmpRemediesSubCategoryId = null;
        } else {
          _tmpRemediesSubCategoryId = _cursor.getString(_cursorIndexOfRemediesSubCategoryId);
        }
        _result.setRemediesSubCategoryId(_tmpRemediesSubCategoryId);
        final String _tmpRemedyId;
        if (_cursor.isNull(_cursorIndexOfRemedyId)) {
          _tmpRemedyId = null;
        } else {
          _tmpRemedyId = _cursor.getString(_cursorIndexOfRemedyId);
        }
        _result.setRemedyId(_tmpRemedyId);
      } else {
        // No matching row gives null instead of an empty object, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationTable> retrieveAll() {
    // Sorted newest first: stored timestamps 100, 300 and 200 come back in the order 300, 200,
    // 100. The order of rows with equal timestamps is not fixed by this query.
    final String _sql = "select * from Notifications order by timeStamp DESC";
    // Zero argument slots, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same direct, non-cancellable cursor as in retrieve.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once, outside the loop, so each row is read by position
      // without further name lookups.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfSubCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCatId");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfSubHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "subHeading");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfNewNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "newNotification");
      final int _cursorIndexOfProductCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryId");
      final int _cursorIndexOfProductSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSubCategoryId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfDeeplinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkCode");
      final int _cursorIndexOfSubHeadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "subHeadingId");
      final int _cursorIndexOfMainCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCategoryName");
      final int _cursorIndexOfMainCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCategoryId");
      final int _cursorIndexOfOutboundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "outboundUrl");
      final int _cursorIndexOfRemediesCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "remediesCategoryId");
      final int _cursorIndexOfRemediesSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "remediesSubCategoryId");
      final int _cursorIndexOfRemedyId = CursorUtil.getColumnIndexOrThrow(_cursor, "remedyId");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<NotificationTable> _result = new ArrayList<NotificationTable>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final NotificationTable _item;
        // A new object is created for each row, so the returned items never share state with one
        // another.
        _item = new NotificationTable();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrderId(_tmpOrderId);
        final String _tmpCatId;
        if (_cursor.isNull(_cursorIndexOfCatId)) {
          _tmpCatId = null;
        } else {
          _tmpCatId = _cursor.getString(_cursorIndexOfCatId);
        }
        _item.setCatId(_tmpCatId);
        final String _tmpSubCatId;
        if (_cursor.isNull(_cursorIndexOfSubCatId)) {
          _tmpSubCatId = null;
        } else {
          _tmpSubCatId = _cursor.getString(_cursorIndexOfSubCatId);
        }
        _item.setSubCatId(_tmpSubCatId);
        final String _tmpServiceId;
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null;
        } else {
          _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        _item.setServiceId(_tmpServiceId);
        final String _tmpSubHeading;
        if (_cursor.isNull(_cursorIndexOfSubHeading)) {
          _tmpSubHeading = null;
        } else {
          _tmpSubHeading = _cursor.getString(_cursorIndexOfSubHeading);
        }
        _item.setSubHeading(_tmpSubHeading);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final boolean _tmpNewNotification;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNewNotification);
        // Same nonzero-means-true decoding as in retrieve.
        _tmpNewNotification = _tmp != 0;
        _item.setNewNotification(_tmpNewNotification);
        final int _tmpProductCategoryId;
        _tmpProductCategoryId = _cursor.getInt(_cursorIndexOfProductCategoryId);
        _item.setProductCategoryId(_tmpProductCategoryId);
        final int _tmpProductSubCategoryId;
        _tmpProductSubCategoryId = _cursor.getInt(_cursorIndexOfProductSubCategoryId);
        _item.setProductSubCategoryId(_tmpProductSubCategoryId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final int _tmpDeeplinkCode;
        _tmpDeeplinkCode = _cursor.getInt(_cursorIndexOfDeeplinkCode);
        _item.setDeeplinkCode(_tmpDeeplinkCode);
        final int _tmpSubHeadingId;
        _tmpSubHeadingId = _cursor.getInt(_cursorIndexOfSubHeadingId);
        _item.setSubHeadingId(_tmpSubHeadingId);
        final String _tmpMainCategoryName;
        if (_cursor.isNull(_cursorIndexOfMainCategoryName)) {
          _tmpMainCategoryName = null;
        } else {
          _tmpMainCategoryName = _cursor.getString(_cursorIndexOfMainCategoryName);
        }
        _item.setMainCategoryName(_tmpMainCategoryName);
        final int _tmpMainCategoryId;
        _tmpMainCategoryId = _cursor.getInt(_cursorIndexOfMainCategoryId);
        _item.setMainCategoryId(_tmpMainCategoryId);
        final String _tmpOutboundUrl;
        if (_cursor.isNull(_cursorIndexOfOutboundUrl)) {
          _tmpOutboundUrl = null;
        } else {
          _tmpOutboundUrl = _cursor.getString(_cursorIndexOfOutboundUrl);
        }
        _item.setOutboundUrl(_tmpOutboundUrl);
        final String _tmpRemediesCategoryId;
        if (_cursor.isNull(_cursorIndexOfRemediesCategoryId)) {
          _tmpRemediesCategoryId = null;
        } else {
          _tmpRemediesCategoryId = _cursor.getString(_cursorIndexOfRemediesCategoryId);
        }
        _item.setRemediesCategoryId(_tmpRemediesCategoryId);
        final String _tmpRemediesSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfRemediesSubCategoryId)) {
          _tmpRemediesSubCategoryId = null;
        } else {
          _tmpRemediesSubCategoryId = _cursor.getString(_cursorIndexOfRemediesSubCategoryId);
        }
        _item.setRemediesSubCategoryId(_tmpRemediesSubCategoryId);
        final String _tmpRemedyId;
        if (_cursor.isNull(_cursorIndexOfRemedyId)) {
          _tmpRemedyId = null;
        } else {
          _tmpRemedyId = _cursor.getString(_cursorIndexOfRemedyId);
        }
        _item.setRemedyId(_tmpRemedyId);
        // Items are added in cursor order, so the list keeps the newest-first sort from the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally also covers an exception raised partway through mapping the rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  void insert(List<NotificationTable> notifications) {
    // Same assertion and transaction pattern as the single-object insert, but the whole list is
    // written inside one transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any row fails, the transaction is not marked successful and none of the rows are kept.
      // If two items in the list conflict on a unique key, the later one replaces the earlier one.
      __insertionAdapterOfNotificationTable.insert(notifications);
      // Reached only after every item has been inserted, so the list is committed all at once or
      // not at all.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
