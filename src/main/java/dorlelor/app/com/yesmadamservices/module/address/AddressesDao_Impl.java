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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressesDao_Impl extends AddressesDao {
  // Shared by all adapters and queries below; each query's cursor and statement are closed and
  // released before the method returns.
  private final RoomDatabase __db;

  private final p<Address> __insertionAdapterOfAddress;

  private final o_2<Address> __deletionAdapterOfAddress;

  private final o_2<Address> __updateAdapterOfAddress;

  private final u0_2 __preparedStmtOfDeleteAll;

  public AddressesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: an existing row with the same primary key is replaced, not rejected, so the
    // same insert call also serves as an upsert.
    this.__insertionAdapterOfAddress = new p<Address>(__db) {
      @Override
      public String createQuery() {
        // The 21 placeholders must stay in the same order as the index numbers used in bind below.
        // Adding a column means changing both the column list and every index after it.
        return "INSERT OR REPLACE INTO `Addresses` (`id`,`user_id`,`name`,`address`,`address1`,`landmark`,`pincode`,`city`,`state`,`country`,`created_at`,`updated_at`,`status`,`isDefault`,`hub_id`,`distance`,`hub`,`formattedAddress`,`lat`,`lng`,`placeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, Address value) {
        // Slots 1 and 2 come from primitive getters, so they have no null branch. Every String
        // slot is first checked for null and routed to a different call.
        stmt.l(1, value.getId());
        stmt.l(2, value.getUser_id());
        if (value.getName() == null) {
          stmt.y(3);
        } else {
          stmt.f(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.y(4);
        } else {
          stmt.f(4, value.getAddress());
        }
        if (value.getAddress1() == null) {
          stmt.y(5);
        } else {
          stmt.f(5, value.getAddress1());
        }
        if (value.getLandmark() == null) {
          stmt.y(6);
        } else {
          stmt.f(6, value.getLandmark());
        }
        if (value.getPincode() == null) {
          stmt.y(7);
        } else {
          stmt.f(7, value.getPincode());
        }
        if (value.getCity() == null) {
          stmt.y(8);
        } else {
          stmt.f(8, value.getCity());
        }
        if (value.getState() == null) {
          stmt.y(9);
        } else {
          stmt.f(9, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.y(10);
        } else {
          stmt.f(10, value.getCountry());
        }
        stmt.l(11, value.getCreated_at());
        stmt.l(12, value.getUpdated_at());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The read side treats any
        // non-zero value as true.
        final int _tmp;
        _tmp = value.isStatus() ? 1 : 0;
        stmt.l(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIsDefault() ? 1 : 0;
        stmt.l(14, _tmp_1);
        stmt.l(15, value.getHub_id());
        stmt.l(16, value.getDistance());
        if (value.getHub() == null) {
          stmt.y(17);
        } else {
          stmt.f(17, value.getHub());
        }
        // The embedded geocode bean is flattened into columns 18 to 21 with no prefix. Its field
        // names must not collide with top-level Address columns.
        final Address.GeoCodeBean _tmpGeoCode = value.getGeoCode();
        if (_tmpGeoCode != null) {
          if (_tmpGeoCode.getFormattedAddress() == null) {
            stmt.y(18);
          } else {
            stmt.f(18, _tmpGeoCode.getFormattedAddress());
          }
          if (_tmpGeoCode.getLat() == null) {
            stmt.y(19);
          } else {
            stmt.f(19, _tmpGeoCode.getLat());
          }
          if (_tmpGeoCode.getLng() == null) {
            stmt.y(20);
          } else {
            stmt.f(20, _tmpGeoCode.getLng());
          }
          if (_tmpGeoCode.getPlaceId() == null) {
            stmt.y(21);
          } else {
            stmt.f(21, _tmpGeoCode.getPlaceId());
          }
        } else {
          stmt.y(18);
          stmt.y(19);
          stmt.y(20);
          stmt.y(21);
        }
      }
    };
    // Deletion matches on id only; the other fields of the passed Address are ignored.
    this.__deletionAdapterOfAddress = new o_2<Address>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Addresses` WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, Address value) {
        stmt.l(1, value.getId());
      }
    };
    this.__updateAdapterOfAddress = new o_2<Address>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint violation rolls back this statement and makes handle
        // throw. The surrounding transaction is then ended without being marked successful.
        return "UPDATE OR ABORT `Addresses` SET `id` = ?,`user_id` = ?,`name` = ?,`address` = ?,`address1` = ?,`landmark` = ?,`pincode` = ?,`city` = ?,`state` = ?,`country` = ?,`created_at` = ?,`updated_at` = ?,`status` = ?,`isDefault` = ?,`hub_id` = ?,`distance` = ?,`hub` = ?,`formattedAddress` = ?,`lat` = ?,`lng` = ?,`placeId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, Address value) {
        // Slots 1 to 21 are the SET values, in the same order as the insert binding. Slot 22 is
        // the WHERE id.
        stmt.l(1, value.getId());
        stmt.l(2, value.getUser_id());
        if (value.getName() == null) {
          stmt.y(3);
        } else {
          stmt.f(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.y(4);
        } else {
          stmt.f(4, value.getAddress());
        }
        if (value.getAddress1() == null) {
          stmt.y(5);
        } else {
          stmt.f(5, value.getAddress1());
        }
        if (value.getLandmark() == null) {
          stmt.y(6);
        } else {
          stmt.f(6, value.getLandmark());
        }
        if (value.getPincode() == null) {
          stmt.y(7);
        } else {
          stmt.f(7, value.getPincode());
        }
        if (value.getCity() == null) {
          stmt.y(8);
        } else {
          stmt.f(8, value.getCity());
        }
        if (value.getState() == null) {
          stmt.y(9);
        } else {
          stmt.f(9, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.y(10);
        } else {
          stmt.f(10, value.getCountry());
        }
        stmt.l(11, value.getCreated_at());
        stmt.l(12, value.getUpdated_at());
        final int _tmp;
        _tmp = value.isStatus() ? 1 : 0;
        stmt.l(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIsDefault() ? 1 : 0;
        stmt.l(14, _tmp_1);
        stmt.l(15, value.getHub_id());
        stmt.l(16, value.getDistance());
        if (value.getHub() == null) {
          stmt.y(17);
        } else {
          stmt.f(17, value.getHub());
        }
        final Address.GeoCodeBean _tmpGeoCode = value.getGeoCode();
        if (_tmpGeoCode != null) {
          if (_tmpGeoCode.getFormattedAddress() == null) {
            stmt.y(18);
          } else {
            stmt.f(18, _tmpGeoCode.getFormattedAddress());
          }
          if (_tmpGeoCode.getLat() == null) {
            stmt.y(19);
          } else {
            stmt.f(19, _tmpGeoCode.getLat());
          }
          if (_tmpGeoCode.getLng() == null) {
            stmt.y(20);
          } else {
            stmt.f(20, _tmpGeoCode.getLng());
          }
          if (_tmpGeoCode.getPlaceId() == null) {
            stmt.y(21);
          } else {
            stmt.f(21, _tmpGeoCode.getPlaceId());
          }
        } else {
          stmt.y(18);
          stmt.y(19);
          stmt.y(20);
          stmt.y(21);
        }
        // The WHERE clause uses the id from the same object, so an update can never move a row to
        // a different id.
        stmt.l(22, value.getId());
      }
    };
    // Reused statement with no arguments. It must be acquired and released around each use, as
    // deleteAll does.
    this.__preparedStmtOfDeleteAll = new u0_2(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM Addresses";
        return _query;
      }
    };
  }

  @Override
  void insert(final Address address) {
    // Blocking DAO calls must not run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction is always ended in finally. It commits only if setTransactionSuccessful was
    // reached, so any exception from the adapter rolls back the whole call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddress.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Address> addresses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: either all rows are inserted or replaced, or
      // none are. An empty list commits nothing.
      __insertionAdapterOfAddress.insert(addresses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction. Releasing it earlier would let another caller reuse it while it is still in
    // use.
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
  public Address getDefaultAddress() {
    // Nothing in this query stops several rows from having isDefault = 1. Only the first row the
    // cursor yields is mapped, and no ORDER BY fixes which one that is.
    final String _sql = "select * from Addresses where isDefault = 1 ";
    final r0_2 _statement = r0_2.i(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs outside an explicit transaction. The cursor and statement are freed in
    // finally, even when mapping throws.
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so the mapping does not depend on the column order
      // of select *. The lookups assume every column is present.
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfUserId = b_2.e(_cursor, "user_id");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfAddress = b_2.e(_cursor, "address");
      final int _cursorIndexOfAddress1 = b_2.e(_cursor, "address1");
      final int _cursorIndexOfLandmark = b_2.e(_cursor, "landmark");
      final int _cursorIndexOfPincode = b_2.e(_cursor, "pincode");
      final int _cursorIndexOfCity = b_2.e(_cursor, "city");
      final int _cursorIndexOfState = b_2.e(_cursor, "state");
      final int _cursorIndexOfCountry = b_2.e(_cursor, "country");
      final int _cursorIndexOfCreatedAt = b_2.e(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = b_2.e(_cursor, "updated_at");
      final int _cursorIndexOfStatus = b_2.e(_cursor, "status");
      final int _cursorIndexOfIsDefault = b_2.e(_cursor, "isDefault");
      final int _cursorIndexOfHubId = b_2.e(_cursor, "hub_id");
      final int _cursorIndexOfDistance = b_2.e(_cursor, "distance");
      final int _cursorIndexOfHub = b_2.e(_cursor, "hub");
      final int _cursorIndexOfFormattedAddress = b_2.e(_cursor, "formattedAddress");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
      final int _cursorIndexOfPlaceId = b_2.e(_cursor, "placeId");
      final Address _result;
      // When no row matches, the method returns null, not an empty Address.
      if(_cursor.moveToFirst()) {
        Address.GeoCodeBean _tmpGeoCode = null;
        // A geocode bean is built only when at least one of its four columns is non-null. When all
        // four are NULL, getGeoCode() on the result is null, which matches how insert stores a
        // missing bean.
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
        // id, user_id, hub_id and distance are read with getInt, so values outside the int range
        // would be truncated. SQL NULLs in these columns come back as 0.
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
        // The timestamps are read as long, the same width they were written with.
        _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreated_at(_tmpCreated_at);
        final long _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdated_at(_tmpUpdated_at);
        final boolean _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        // The value is read back as non-zero, so any stored value other than 0 becomes true.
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

  @Override
  Address retrieve(final String id) {
    final String _sql = "SELECT * FROM Addresses WHERE id = ?";
    final r0_2 _statement = r0_2.i(_sql, 1);
    int _argIndex = 1;
    // A null id goes through a separate binding call. No row satisfies id = NULL in SQL, so a null
    // id yields null.
    if (id == null) {
      _statement.y(_argIndex);
    } else {
      _statement.f(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfUserId = b_2.e(_cursor, "user_id");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfAddress = b_2.e(_cursor, "address");
      final int _cursorIndexOfAddress1 = b_2.e(_cursor, "address1");
      final int _cursorIndexOfLandmark = b_2.e(_cursor, "landmark");
      final int _cursorIndexOfPincode = b_2.e(_cursor, "pincode");
      final int _cursorIndexOfCity = b_2.e(_cursor, "city");
      final int _cursorIndexOfState = b_2.e(_cursor, "state");
      final int _cursorIndexOfCountry = b_2.e(_cursor, "country");
      final int _cursorIndexOfCreatedAt = b_2.e(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = b_2.e(_cursor, "updated_at");
      final int _cursorIndexOfStatus = b_2.e(_cursor, "status");
      final int _cursorIndexOfIsDefault = b_2.e(_cursor, "isDefault");
      final int _cursorIndexOfHubId = b_2.e(_cursor, "hub_id");
      final int _cursorIndexOfDistance = b_2.e(_cursor, "distance");
      final int _cursorIndexOfHub = b_2.e(_cursor, "hub");
      final int _cursorIndexOfFormattedAddress = b_2.e(_cursor, "formattedAddress");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
      final int _cursorIndexOfPlaceId = b_2.e(_cursor, "placeId");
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

  @Override
  public Address findAddressById(final String id) {
    final String _sql = "select * from Addresses where id = ? ";
    final r0_2 _statement = r0_2.i(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.y(_argIndex);
    } else {
      _statement.f(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfUserId = b_2.e(_cursor, "user_id");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfAddress = b_2.e(_cursor, "address");
      final int _cursorIndexOfAddress1 = b_2.e(_cursor, "address1");
      final int _cursorIndexOfLandmark = b_2.e(_cursor, "landmark");
      final int _cursorIndexOfPincode = b_2.e(_cursor, "pincode");
      final int _cursorIndexOfCity = b_2.e(_cursor, "city");
      final int _cursorIndexOfState = b_2.e(_cursor, "state");
      final int _cursorIndexOfCountry = b_2.e(_cursor, "country");
      final int _cursorIndexOfCreatedAt = b_2.e(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = b_2.e(_cursor, "updated_at");
      final int _cursorIndexOfStatus = b_2.e(_cursor, "status");
      final int _cursorIndexOfIsDefault = b_2.e(_cursor, "isDefault");
      final int _cursorIndexOfHubId = b_2.e(_cursor, "hub_id");
      final int _cursorIndexOfDistance = b_2.e(_cursor, "distance");
      final int _cursorIndexOfHub = b_2.e(_cursor, "hub");
      final int _cursorIndexOfFormattedAddress = b_2.e(_cursor, "formattedAddress");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
      final int _cursorIndexOfPlaceId = b_2.e(_cursor, "placeId");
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

  @Override
  public List<Address> retrieveAll() {
    final String _sql = "select * from Addresses";
    final r0_2 _statement = r0_2.i(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfUserId = b_2.e(_cursor, "user_id");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfAddress = b_2.e(_cursor, "address");
      final int _cursorIndexOfAddress1 = b_2.e(_cursor, "address1");
      final int _cursorIndexOfLandmark = b_2.e(_cursor, "landmark");
      final int _cursorIndexOfPincode = b_2.e(_cursor, "pincode");
      final int _cursorIndexOfCity = b_2.e(_cursor, "city");
      final int _cursorIndexOfState = b_2.e(_cursor, "state");
      final int _cursorIndexOfCountry = b_2.e(_cursor, "country");
      final int _cursorIndexOfCreatedAt = b_2.e(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = b_2.e(_cursor, "updated_at");
      final int _cursorIndexOfStatus = b_2.e(_cursor, "status");
      final int _cursorIndexOfIsDefault = b_2.e(_cursor, "isDefault");
      final int _cursorIndexOfHubId = b_2.e(_cursor, "hub_id");
      final int _cursorIndexOfDistance = b_2.e(_cursor, "distance");
      final int _cursorIndexOfHub = b_2.e(_cursor, "hub");
      final int _cursorIndexOfFormattedAddress = b_2.e(_cursor, "formattedAddress");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
      final int _cursorIndexOfPlaceId = b_2.e(_cursor, "placeId");
      // The list is sized from the row count up front, which avoids regrowing it while rows are
      // added.
      final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Address _item;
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every column maps to a primitive or String field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
