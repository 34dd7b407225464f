/*
 * Stores and reads Address rows in the SQLite table Addresses through Room. The constructor
 * prepares one SQL text and binder per write: insert-or-replace, delete by id, full update by id
 * and delete all. Each write method runs its statement inside its own transaction on the shared
 * database. The four read methods run a select, resolve every column index by name and turn each
 * row into an Address, folding the formattedAddress, lat, lng and placeId columns into a nested
 * GeoCodeBean. Writes and reads use the same 21 columns, so a field added to Address must be added
 * to the insert and update SQL, both binders and every reader.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data access object for Address in which every method blocks the calling thread until SQLite has
 * finished the statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressesDao_Impl extends AddressesDao {
  // Database that owns every connection and transaction used below; the adapters and the shared
  // statement are built against this same instance, so they run inside its transactions.
  private final RoomDatabase __db;

  // Writes whole Address objects with INSERT OR REPLACE; both insert overloads use it.
  private final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

  // Deletes by id only; the other fields of the passed Address are never read.
  private final EntityDeletionOrUpdateAdapter<Address> __deletionAdapterOfAddress;

  // Rewrites all 21 columns of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<Address> __updateAdapterOfAddress;

  // Reusable compiled DELETE FROM Addresses, taken with acquire and handed back with release in
  // deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the SQL texts and binders; nothing touches the database until a method runs a
  // statement.
  public AddressesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once here and reused by every insert call; the library compiles the statement from
    // createQuery when it is first needed.
    this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a stored row that clashes with the new one on a uniqueness constraint,
        // such as a key, is deleted and the new row inserted, instead of the insert failing. The
        // order of this column list fixes the placeholder numbers used in bind.
        return "INSERT OR REPLACE INTO `Addresses` (`id`,`user_id`,`name`,`address`,`address1`,`landmark`,`pincode`,`city`,`state`,`country`,`created_at`,`updated_at`,`status`,`isDefault`,`hub_id`,`distance`,`hub`,`formattedAddress`,`lat`,`lng`,`placeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // Placeholder indexes are 1-based and follow the column list: 1 id, 2 user_id, 3 to 10 the
        // text fields, 11 and 12 the timestamps, 13 and 14 the flags, 15 to 17 hub data, 18 to 21
        // the geocode.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUser_id());
        // Android's bindString rejects null, so each nullable text field is checked first and
        // bound with bindNull, which stores SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress1());
        }
        if (value.getLandmark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLandmark());
        }
        if (value.getPincode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPincode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountry());
        }
        // Timestamps are bound as 64-bit integers with no conversion, so the column keeps whatever
        // unit the Address carries.
        stmt.bindLong(11, value.getCreated_at());
        stmt.bindLong(12, value.getUpdated_at());
        final int _tmp;
        // SQLite has no boolean type, so status is stored as 1 for true and 0 for false; the
        // readers turn any non-zero value back into true.
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIsDefault() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        stmt.bindLong(15, value.getHub_id());
        stmt.bindLong(16, value.getDistance());
        if (value.getHub() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHub());
        }
        // The nested GeoCodeBean has no table of its own; its four fields are flattened into
        // columns 18 to 21 of the same row.
        final Address.GeoCodeBean _tmpGeoCode = value.getGeoCode();
        if (_tmpGeoCode != null) {
          if (_tmpGeoCode.getFormattedAddress() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpGeoCode.getFormattedAddress());
          }
          if (_tmpGeoCode.getLat() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpGeoCode.getLat());
          }
          if (_tmpGeoCode.getLng() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpGeoCode.getLng());
          }
          if (_tmpGeoCode.getPlaceId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpGeoCode.getPlaceId());
          }
        } else {
          // A missing GeoCodeBean is stored as four NULLs, and the readers treat four NULLs as no
          // bean, so a null geoCode reads back as null. A bean whose four fields are all null is
          // stored the same way and also reads back as a null geoCode, not as an empty bean.
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    this.__deletionAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; when no row matches, the statement changes nothing and raises no
        // error.
        return "DELETE FROM `Addresses` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // Only placeholder 1 exists, so only the id is taken from the Address.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement, undo its changes and throw,
        // which then unwinds the transaction in update. Placeholders 1 to 21 set every column, and
        // placeholder 22 picks the row.
        return "UPDATE OR ABORT `Addresses` SET `id` = ?,`user_id` = ?,`name` = ?,`address` = ?,`address1` = ?,`landmark` = ?,`pincode` = ?,`city` = ?,`state` = ?,`country` = ?,`created_at` = ?,`updated_at` = ?,`status` = ?,`isDefault` = ?,`hub_id` = ?,`distance` = ?,`hub` = ?,`formattedAddress` = ?,`lat` = ?,`lng` = ?,`placeId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // Parameters 1 to 21 are bound exactly as in the insert binder; both must stay in step
        // with their column lists.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUser_id());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress1());
        }
        if (value.getLandmark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLandmark());
        }
        if (value.getPincode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPincode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountry());
        }
        stmt.bindLong(11, value.getCreated_at());
        stmt.bindLong(12, value.getUpdated_at());
        final int _tmp;
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIsDefault() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        stmt.bindLong(15, value.getHub_id());
        stmt.bindLong(16, value.getDistance());
        if (value.getHub() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHub());
        }
        final Address.GeoCodeBean _tmpGeoCode = value.getGeoCode();
        if (_tmpGeoCode != null) {
          if (_tmpGeoCode.getFormattedAddress() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpGeoCode.getFormattedAddress());
          }
          if (_tmpGeoCode.getLat() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpGeoCode.getLat());
          }
          if (_tmpGeoCode.getLng() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpGeoCode.getLng());
          }
          if (_tmpGeoCode.getPlaceId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpGeoCode.getPlaceId());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // The WHERE clause uses the object's current id. For an Address with id 7 the statement
        // becomes SET id = 7, ... WHERE id = 7, so an update never moves a row to another id. If
        // no row has id 7, nothing changes and no error is raised.
        stmt.bindLong(22, value.getId());
      }
    };
    // Kept as a shared statement so repeated deleteAll calls reuse one compiled statement instead
    // of compiling the SQL each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed.
        String _query = "DELETE FROM Addresses";
        return _query;
      }
    };
  }

  // Wraps the single insert in a transaction, so the row is either fully written or rolled back if
  // binding or execution throws.
  @Override
  void insert(final Address address) {
    // Throws IllegalStateException when called from a coroutine context that carries a suspending
    // Room transaction without being inside it, where this blocking call would run outside that
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddress.insert(address);
      // Reached only if the insert did not throw; without this call, endTransaction rolls the work
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is closed on every path; an exception from the insert
      // still propagates after the rollback.
      __db.endTransaction();
    }
  }

  // All rows go into one transaction, so if any row fails, none of them are kept. An empty list
  // begins and commits a transaction that writes nothing.
  @Override
  public void insert(final List<Address> addresses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddress.insert(addresses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with the object's id; an id that matches nothing leaves the table unchanged.
  @Override
  void delete(final Address address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAddress.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the full-column update in a transaction; an ABORT from a constraint violation throws
  // before setTransactionSuccessful, so the transaction is rolled back.
  @Override
  public void update(final Address address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAddress.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table inside one transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the first row flagged as default, or null when there is none. The query has no ORDER
  // BY, so if several rows have isDefault = 1, SQLite decides which one comes first.
  @Override
  public Address getDefaultAddress() {
    // Compares with 1, the value the binders write for true.
    final String _sql = "select * from Addresses where isDefault = 1 ";
    // Pooled query with zero arguments; it is released back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is used as returned rather than copied; null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read, so the mapping does not
      // depend on the column order of SELECT *. A missing column makes getColumnIndexOrThrow throw
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
      final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hub_id");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfHub = CursorUtil.getColumnIndexOrThrow(_cursor, "hub");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedAddress");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final Address _result;
      // moveToFirst is false on an empty result, which leads to the null return below; rows after
      // the first are ignored.
      if(_cursor.moveToFirst()) {
        Address.GeoCodeBean _tmpGeoCode = null;
        // A GeoCodeBean is built only if at least one of the four geocode columns is non-NULL. For
        // example, lat = "1.5" with the other three NULL gives a bean holding that lat and three
        // null fields, while four NULLs leave geoCode null.
        if (!(_cursor.isNull(_cursorIndexOfFormattedAddress) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfPlaceId))) {
          _tmpGeoCode = new Address.GeoCodeBean();
          final String _tmpFormattedAddress;
          if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
            _tmpFormattedAddress = null;
          } else {
            _tmpFormattedAddress = _cursor.getString(_cursorIndexOfFormattedAddress);
          }
          _tmpGeoCode.setFormattedAddress(_tmpFormattedAddress);
          final String _tmpLat;
          if (_cursor.isNull(_cursorIndexOfLat)) {
            _tmpLat = null;
          } else {
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
          }
          _tmpGeoCode.setLat(_tmpLat);
          final String _tmpLng;
          if (_cursor.isNull(_cursorIndexOfLng)) {
            _tmpLng = null;
          } else {
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
          }
          _tmpGeoCode.setLng(_tmpLng);
          final String _tmpPlaceId;
          if (_cursor.isNull(_cursorIndexOfPlaceId)) {
            _tmpPlaceId = null;
          } else {
            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
          }
          _tmpGeoCode.setPlaceId(_tmpPlaceId);
        }
        // The Address is filled through its setters. Integer columns are read directly with getInt
        // or getLong, and text columns are checked with isNull first so that SQL NULL becomes Java
        // null.
        _result = new Address();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUser_id(_tmpUser_id);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        _result.setAddress1(_tmpAddress1);
        final String _tmpLandmark;
        if (_cursor.isNull(_cursorIndexOfLandmark)) {
          _tmpLandmark = null;
        } else {
          _tmpLandmark = _cursor.getString(_cursorIndexOfLandmark);
        }
        _result.setLandmark(_tmpLandmark);
        final String _tmpPincode;
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _tmpPincode = null;
        } else {
          _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        }
        _result.setPincode(_tmpPincode);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _result.setCountry(_tmpCountry);
        // Read as a long, matching the 64-bit value bound on write.
        final long _tmpCreated_at;
        _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreated_at(_tmpCreated_at);
        final long _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdated_at(_tmpUpdated_at);
        final boolean _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        // Any non-zero integer reads as true, so 1 gives true and 0 gives false.
        _tmpStatus = _tmp != 0;
        _result.setStatus(_tmpStatus);
        final boolean _tmpIsDefault;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_1 != 0;
        _result.setIsDefault(_tmpIsDefault);
        final int _tmpHub_id;
        _tmpHub_id = _cursor.getInt(_cursorIndexOfHubId);
        _result.setHub_id(_tmpHub_id);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final String _tmpHub;
        if (_cursor.isNull(_cursorIndexOfHub)) {
          _tmpHub = null;
        } else {
          _tmpHub = _cursor.getString(_cursorIndexOfHub);
        }
        _result.setHub(_tmpHub);
        // Set last; it stays null when all four geocode columns were NULL.
        _result.setGeoCode(_tmpGeoCode);
      } else {
        _result = null;
      }
      // Returning inside try still runs the finally block, which frees the cursor and the pooled
      // query.
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as getDefaultAddress, but the row is selected by id. The id arrives as a
  // String and is bound as text. A null id binds NULL, and since id = NULL is never true in SQL,
  // the result is then null.
  @Override
  Address retrieve(final String id) {
    final String _sql = "SELECT * FROM Addresses WHERE id = ?";
    // One argument slot, filled at index 1 before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
      final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hub_id");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfHub = CursorUtil.getColumnIndexOrThrow(_cursor, "hub");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedAddress");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final Address _result;
      // At most one Address is built, because only the first matching row is read.
      if(_cursor.moveToFirst()) {
        Address.GeoCodeBean _tmpGeoCode = null;
        if (!(_cursor.isNull(_cursorIndexOfFormattedAddress) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfPlaceId))) {
          _tmpGeoCode = new Address.GeoCodeBean();
          final String _tmpFormattedAddress;
          if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
            _tmpFormattedAddress = null;
          } else {
            _tmpFormattedAddress = _cursor.getString(_cursorIndexOfFormattedAddress);
          }
          _tmpGeoCode.setFormattedAddress(_tmpFormattedAddress);
          final String _tmpLat;
          if (_cursor.isNull(_cursorIndexOfLat)) {
            _tmpLat = null;
          } else {
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
          }
          _tmpGeoCode.setLat(_tmpLat);
          final String _tmpLng;
          if (_cursor.isNull(_cursorIndexOfLng)) {
            _tmpLng = null;
          } else {
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
          }
          _tmpGeoCode.setLng(_tmpLng);
          final String _tmpPlaceId;
          if (_cursor.isNull(_cursorIndexOfPlaceId)) {
            _tmpPlaceId = null;
          } else {
            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
          }
          _tmpGeoCode.setPlaceId(_tmpPlaceId);
        }
        _result = new Address();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUser_id(_tmpUser_id);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        _result.setAddress1(_tmpAddress1);
        final String _tmpLandmark;
        if (_cursor.isNull(_cursorIndexOfLandmark)) {
          _tmpLandmark = null;
        } else {
          _tmpLandmark = _cursor.getString(_cursorIndexOfLandmark);
        }
        _result.setLandmark(_tmpLandmark);
        final String _tmpPincode;
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _tmpPincode = null;
        } else {
          _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        }
        _result.setPincode(_tmpPincode);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _result.setCountry(_tmpCountry);
        final long _tmpCreated_at;
        _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreated_at(_tmpCreated_at);
        final long _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdated_at(_tmpUpdated_at);
        final boolean _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp != 0;
        _result.setStatus(_tmpStatus);
        final boolean _tmpIsDefault;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_1 != 0;
        _result.setIsDefault(_tmpIsDefault);
        final int _tmpHub_id;
        _tmpHub_id = _cursor.getInt(_cursorIndexOfHubId);
        _result.setHub_id(_tmpHub_id);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final String _tmpHub;
        if (_cursor.isNull(_cursorIndexOfHub)) {
          _tmpHub = null;
        } else {
          _tmpHub = _cursor.getString(_cursorIndexOfHub);
        }
        _result.setHub(_tmpHub);
        _result.setGeoCode(_tmpGeoCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same lookup as retrieve: one row by id, mapped the same way, and null when no row
  // matches or id is null. Unlike retrieve, it is public.
  @Override
  public Address findAddressById(final String id) {
    final String _sql = "select * from Addresses where id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
      final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hub_id");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfHub = CursorUtil.getColumnIndexOrThrow(_cursor, "hub");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedAddress");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final Address _result;
      if(_cursor.moveToFirst()) {
        Address.GeoCodeBean _tmpGeoCode = null;
        if (!(_cursor.isNull(_cursorIndexOfFormattedAddress) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfPlaceId))) {
          _tmpGeoCode = new Address.GeoCodeBean();
          final String _tmpFormattedAddress;
          if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
            _tmpFormattedAddress = null;
          } else {
            _tmpFormattedAddress = _cursor.getString(_cursorIndexOfFormattedAddress);
          }
          _tmpGeoCode.setFormattedAddress(_tmpFormattedAddress);
          final String _tmpLat;
          if (_cursor.isNull(_cursorIndexOfLat)) {
            _tmpLat = null;
          } else {
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
          }
          _tmpGeoCode.setLat(_tmpLat);
          final String _tmpLng;
          if (_cursor.isNull(_cursorIndexOfLng)) {
            _tmpLng = null;
          } else {
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
          }
          _tmpGeoCode.setLng(_tmpLng);
          final String _tmpPlaceId;
          if (_cursor.isNull(_cursorIndexOfPlaceId)) {
            _tmpPlaceId = null;
          } else {
            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
          }
          _tmpGeoCode.setPlaceId(_tmpPlaceId);
        }
        _result = new Address();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUser_id(_tmpUser_id);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        _result.setAddress1(_tmpAddress1);
        final String _tmpLandmark;
        if (_cursor.isNull(_cursorIndexOfLandmark)) {
          _tmpLandmark = null;
        } else {
          _tmpLandmark = _cursor.getString(_cursorIndexOfLandmark);
        }
        _result.setLandmark(_tmpLandmark);
        final String _tmpPincode;
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _tmpPincode = null;
        } else {
          _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        }
        _result.setPincode(_tmpPincode);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _result.setCountry(_tmpCountry);
        final long _tmpCreated_at;
        _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreated_at(_tmpCreated_at);
        final long _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdated_at(_tmpUpdated_at);
        final boolean _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp != 0;
        _result.setStatus(_tmpStatus);
        final boolean _tmpIsDefault;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_1 != 0;
        _result.setIsDefault(_tmpIsDefault);
        final int _tmpHub_id;
        _tmpHub_id = _cursor.getInt(_cursorIndexOfHubId);
        _result.setHub_id(_tmpHub_id);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final String _tmpHub;
        if (_cursor.isNull(_cursorIndexOfHub)) {
          _tmpHub = null;
        } else {
          _tmpHub = _cursor.getString(_cursorIndexOfHub);
        }
        _result.setHub(_tmpHub);
        _result.setGeoCode(_tmpGeoCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row as an Address, in whatever order SQLite yields them since there is no ORDER
  // BY. An empty table gives an empty list, never null.
  @Override
  public List<Address> retrieveAll() {
    final String _sql = "select * from Addresses";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
      final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hub_id");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfHub = CursorUtil.getColumnIndexOrThrow(_cursor, "hub");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedAddress");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      // Sized to the row count so the list does not have to grow while it is filled.
      final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while(_cursor.moveToNext()) {
        final Address _item;
        Address.GeoCodeBean _tmpGeoCode = null;
        // Same geocode rule as the single-row readers, applied per row with a fresh bean, so rows
        // never share a GeoCodeBean.
        if (!(_cursor.isNull(_cursorIndexOfFormattedAddress) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfPlaceId))) {
          _tmpGeoCode = new Address.GeoCodeBean();
          final String _tmpFormattedAddress;
          if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
            _tmpFormattedAddress = null;
          } else {
            _tmpFormattedAddress = _cursor.getString(_cursorIndexOfFormattedAddress);
          }
          _tmpGeoCode.setFormattedAddress(_tmpFormattedAddress);
          final String _tmpLat;
          if (_cursor.isNull(_cursorIndexOfLat)) {
            _tmpLat = null;
          } else {
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
          }
          _tmpGeoCode.setLat(_tmpLat);
          final String _tmpLng;
          if (_cursor.isNull(_cursorIndexOfLng)) {
            _tmpLng = null;
          } else {
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
          }
          _tmpGeoCode.setLng(_tmpLng);
          final String _tmpPlaceId;
          if (_cursor.isNull(_cursorIndexOfPlaceId)) {
            _tmpPlaceId = null;
          } else {
            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
          }
          _tmpGeoCode.setPlaceId(_tmpPlaceId);
        }
        // Each row gets its own new Address, so the list holds independent objects.
        _item = new Address();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUser_id(_tmpUser_id);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        _item.setAddress1(_tmpAddress1);
        final String _tmpLandmark;
        if (_cursor.isNull(_cursorIndexOfLandmark)) {
          _tmpLandmark = null;
        } else {
          _tmpLandmark = _cursor.getString(_cursorIndexOfLandmark);
        }
        _item.setLandmark(_tmpLandmark);
        final String _tmpPincode;
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _tmpPincode = null;
        } else {
          _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        }
        _item.setPincode(_tmpPincode);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final long _tmpCreated_at;
        _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreated_at(_tmpCreated_at);
        final long _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdated_at(_tmpUpdated_at);
        final boolean _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp != 0;
        _item.setStatus(_tmpStatus);
        final boolean _tmpIsDefault;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_1 != 0;
        _item.setIsDefault(_tmpIsDefault);
        final int _tmpHub_id;
        _tmpHub_id = _cursor.getInt(_cursorIndexOfHubId);
        _item.setHub_id(_tmpHub_id);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpHub;
        if (_cursor.isNull(_cursorIndexOfHub)) {
          _tmpHub = null;
        } else {
          _tmpHub = _cursor.getString(_cursorIndexOfHub);
        }
        _item.setHub(_tmpHub);
        _item.setGeoCode(_tmpGeoCode);
        _result.add(_item);
      }
      // Returned from inside try; the finally block still closes the cursor and releases the
      // query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Declares that this DAO needs no type converters; every column maps straight to an int, long,
  // boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
