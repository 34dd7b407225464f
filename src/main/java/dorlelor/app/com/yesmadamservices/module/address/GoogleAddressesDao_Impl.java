package dorlelor.app.com.yesmadamservices.module.address;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.o_2;
import androidx.room.p;
import androidx.room.r0_2;
import androidx.room.u0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o0.b_2;
import o0.c_2;

import p0.f_2;

@SuppressWarnings("unchecked")
public final class GoogleAddressesDao_Impl extends GoogleAddressesDao {
  /**
   * Every write below runs in its own transaction on this database, and reads assert that no
   * suspending transaction is active.
   */
  private final RoomDatabase __db;

  private final p<GoogleAddressTable> __insertionAdapterOfGoogleAddressTable;

  private final o_2<GoogleAddressTable> __deletionAdapterOfGoogleAddressTable;

  private final o_2<GoogleAddressTable> __updateAdapterOfGoogleAddressTable;

  private final u0_2 __preparedStmtOfDeleteAll;

  public GoogleAddressesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means inserting an existing address overwrites that row's coordinates
    // instead of failing.
    this.__insertionAdapterOfGoogleAddressTable = new p<GoogleAddressTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `google_address` (`address`,`latitude`,`longitude`) VALUES (?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, GoogleAddressTable value) {
        // A null field is bound as SQL NULL, so null values round-trip as null instead of
        // throwing.
        if (value.getAddress() == null) {
          stmt.y(1);
        } else {
          stmt.f(1, value.getAddress());
        }
        if (value.getLatitude() == null) {
          stmt.y(2);
        } else {
          stmt.f(2, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.y(3);
        } else {
          stmt.f(3, value.getLongitude());
        }
      }
    };
    this.__deletionAdapterOfGoogleAddressTable = new o_2<GoogleAddressTable>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on the address column only, so a delete ignores the coordinates of the
        // passed object.
        return "DELETE FROM `google_address` WHERE `address` = ?";
      }

      @Override
      public void bind(f_2 stmt, GoogleAddressTable value) {
        if (value.getAddress() == null) {
          stmt.y(1);
        } else {
          stmt.f(1, value.getAddress());
        }
      }
    };
    this.__updateAdapterOfGoogleAddressTable = new o_2<GoogleAddressTable>(__db) {
      @Override
      public String createQuery() {
        // The new address is also the WHERE key, so this update can change only coordinates; a
        // changed address matches no row.
        return "UPDATE OR ABORT `google_address` SET `address` = ?,`latitude` = ?,`longitude` = ? WHERE `address` = ?";
      }

      @Override
      public void bind(f_2 stmt, GoogleAddressTable value) {
        if (value.getAddress() == null) {
          stmt.y(1);
        } else {
          stmt.f(1, value.getAddress());
        }
        if (value.getLatitude() == null) {
          stmt.y(2);
        } else {
          stmt.f(2, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.y(3);
        } else {
          stmt.f(3, value.getLongitude());
        }
        if (value.getAddress() == null) {
          stmt.y(4);
        } else {
          stmt.f(4, value.getAddress());
        }
      }
    };
    // One compiled statement is reused; acquire and release in deleteAll must stay paired.
    this.__preparedStmtOfDeleteAll = new u0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GOOGLE_ADDRESS";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(GoogleAddressTable address) {
    // Called off the main thread by the repository; the assert rejects use inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoogleAddressTable.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insert(List<GoogleAddressTable> addresses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoogleAddressTable.insert(addresses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(GoogleAddressTable address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGoogleAddressTable.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GoogleAddressTable address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGoogleAddressTable.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released after it ends, even
    // when the delete throws.
    final f_2 _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.g();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<GoogleAddressTable> retrieveAll() {
    final String _sql = "SELECT * FROM GOOGLE_ADDRESS";
    // The second argument is the number of bind arguments, which is zero because the query has
    // none.
    final r0_2 _statement = r0_2.i(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = b_2.e(_cursor, "address");
      final int _cursorIndexOfLatitude = b_2.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = b_2.e(_cursor, "longitude");
      // The list is presized to the row count; no rows gives an empty list, not null.
      final List<GoogleAddressTable> _result = new ArrayList<GoogleAddressTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GoogleAddressTable _item;
        _item = new GoogleAddressTable();
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and statement are released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  GoogleAddressTable retrieve(String address) {
    final String _sql = "SELECT * FROM GOOGLE_ADDRESS WHERE address = ?";
    final r0_2 _statement = r0_2.i(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.y(_argIndex);
    } else {
      _statement.f(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = b_2.e(_cursor, "address");
      final int _cursorIndexOfLatitude = b_2.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = b_2.e(_cursor, "longitude");
      final GoogleAddressTable _result;
      // Only the first matching row is read, and null is returned when nothing matches.
      if(_cursor.moveToFirst()) {
        _result = new GoogleAddressTable();
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
