package dorlelor.app.com.yesmadamservices.module.service.services;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ServicesDao on the ServicesTable table, whose columns are the fields of ServiceTable with id as
 * the primary key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServicesDao_Impl extends ServicesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ServiceTable> __insertionAdapterOfServiceTable;

  private final EntityDeletionOrUpdateAdapter<ServiceTable> __deletionAdapterOfServiceTable;

  private final EntityDeletionOrUpdateAdapter<ServiceTable> __updateAdapterOfServiceTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ServicesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // An existing row with the same id is replaced.
    this.__insertionAdapterOfServiceTable = new EntityInsertionAdapter<ServiceTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ServicesTable` (`categoryId`,`id`,`mainSubCategoryId`,`productSelectedQuantity`,`quantity`,`selectedQuantity`,`serviceQuantity`,`servicesAsJson`,`subCategoryId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceTable value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getMainSubCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMainSubCategoryId());
        }
        if (value.getProductSelectedQuantity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductSelectedQuantity());
        }
        stmt.bindLong(5, value.getQuantity());
        if (value.getSelectedQuantity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSelectedQuantity());
        }
        if (value.getServiceQuantity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getServiceQuantity());
        }
        if (value.getServicesAsJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServicesAsJson());
        }
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubCategoryId());
        }
      }
    };
    this.__deletionAdapterOfServiceTable = new EntityDeletionOrUpdateAdapter<ServiceTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ServicesTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceTable value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfServiceTable = new EntityDeletionOrUpdateAdapter<ServiceTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ServicesTable` SET `categoryId` = ?,`id` = ?,`mainSubCategoryId` = ?,`productSelectedQuantity` = ?,`quantity` = ?,`selectedQuantity` = ?,`serviceQuantity` = ?,`servicesAsJson` = ?,`subCategoryId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceTable value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getMainSubCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMainSubCategoryId());
        }
        if (value.getProductSelectedQuantity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductSelectedQuantity());
        }
        stmt.bindLong(5, value.getQuantity());
        if (value.getSelectedQuantity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSelectedQuantity());
        }
        if (value.getServiceQuantity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getServiceQuantity());
        }
        if (value.getServicesAsJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServicesAsJson());
        }
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubCategoryId());
        }
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM ServicesTable";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ServiceTable table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceTable.insert(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insert(final List<ServiceTable> serviceTables) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceTable.insert(serviceTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final ServiceTable table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfServiceTable.handle(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ServiceTable table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfServiceTable.handle(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  @Override
  public List<ServiceTable> retrieveAll() {
    final String _sql = "SELECT * FROM ServicesTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMainSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainSubCategoryId");
      final int _cursorIndexOfProductSelectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "productSelectedQuantity");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfSelectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedQuantity");
      final int _cursorIndexOfServiceQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceQuantity");
      final int _cursorIndexOfServicesAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "servicesAsJson");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final List<ServiceTable> _result = new ArrayList<ServiceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServiceTable _item;
        _item = new ServiceTable();
        _item.setCategoryId(_cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId));
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _item.setMainSubCategoryId(_cursor.isNull(_cursorIndexOfMainSubCategoryId) ? null : _cursor.getString(_cursorIndexOfMainSubCategoryId));
        _item.setProductSelectedQuantity(_cursor.isNull(_cursorIndexOfProductSelectedQuantity) ? null : _cursor.getString(_cursorIndexOfProductSelectedQuantity));
        _item.setQuantity(_cursor.getInt(_cursorIndexOfQuantity));
        _item.setSelectedQuantity(_cursor.isNull(_cursorIndexOfSelectedQuantity) ? null : _cursor.getString(_cursorIndexOfSelectedQuantity));
        _item.setServiceQuantity(_cursor.isNull(_cursorIndexOfServiceQuantity) ? null : _cursor.getString(_cursorIndexOfServiceQuantity));
        _item.setServicesAsJson(_cursor.isNull(_cursorIndexOfServicesAsJson) ? null : _cursor.getString(_cursorIndexOfServicesAsJson));
        _item.setSubCategoryId(_cursor.isNull(_cursorIndexOfSubCategoryId) ? null : _cursor.getString(_cursorIndexOfSubCategoryId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  ServiceTable retrieve(final String id) {
    final String _sql = "SELECT * FROM ServicesTable WHERE id=?";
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
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMainSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainSubCategoryId");
      final int _cursorIndexOfProductSelectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "productSelectedQuantity");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfSelectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedQuantity");
      final int _cursorIndexOfServiceQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceQuantity");
      final int _cursorIndexOfServicesAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "servicesAsJson");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final ServiceTable _result;
      if(_cursor.moveToFirst()) {
        _result = new ServiceTable();
        _result.setCategoryId(_cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId));
        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _result.setMainSubCategoryId(_cursor.isNull(_cursorIndexOfMainSubCategoryId) ? null : _cursor.getString(_cursorIndexOfMainSubCategoryId));
        _result.setProductSelectedQuantity(_cursor.isNull(_cursorIndexOfProductSelectedQuantity) ? null : _cursor.getString(_cursorIndexOfProductSelectedQuantity));
        _result.setQuantity(_cursor.getInt(_cursorIndexOfQuantity));
        _result.setSelectedQuantity(_cursor.isNull(_cursorIndexOfSelectedQuantity) ? null : _cursor.getString(_cursorIndexOfSelectedQuantity));
        _result.setServiceQuantity(_cursor.isNull(_cursorIndexOfServiceQuantity) ? null : _cursor.getString(_cursorIndexOfServiceQuantity));
        _result.setServicesAsJson(_cursor.isNull(_cursorIndexOfServicesAsJson) ? null : _cursor.getString(_cursorIndexOfServicesAsJson));
        _result.setSubCategoryId(_cursor.isNull(_cursorIndexOfSubCategoryId) ? null : _cursor.getString(_cursorIndexOfSubCategoryId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
