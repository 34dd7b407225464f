/*
 * Stores cart products in the ProductsCart SQLite table through Room, mapping each CartProduct
 * field to one of 39 columns. The constructor prepares four reusable statements on the shared
 * RoomDatabase: an insert-or-replace, a delete by dbColumnId, a full-row update by dbColumnId, and
 * a delete of every row. Each write method runs its statement inside its own transaction. The two
 * read methods run a SELECT, find every column by name and rebuild CartProduct objects, reversing
 * the conversions the writers apply. Booleans are stored as 1 or 0, and the combo products map is
 * stored as a JSON string through ProductComboConverter.
 */
package dorlelor.app.com.yesmadamservices.module.product;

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
 * Concrete DAO behind the abstract ProductCartDao. Every query method blocks the calling thread
 * and first calls assertNotSuspendingTransaction, which throws if a suspending transaction is open
 * on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductCartDao_Impl extends ProductCartDao {
  // Database that owns all the statements below. Every method starts and ends its transaction on
  // it, so writes from this DAO join any transaction the caller already has open on the same
  // database.
  private final RoomDatabase __db;

  // Reused for both insert overloads. With its OR REPLACE conflict rule, an incoming row that
  // collides on a unique or primary key removes the old row instead of failing.
  private final EntityInsertionAdapter<CartProduct> __insertionAdapterOfCartProduct;

  // Used only by delete(). It matches rows by dbColumnId alone, so every other field of the object
  // passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<CartProduct> __deletionAdapterOfCartProduct;

  // Used only by update(). UPDATE OR ABORT makes a constraint violation throw and undo the
  // statement, and that exception also rolls back the surrounding transaction.
  private final EntityDeletionOrUpdateAdapter<CartProduct> __updateAdapterOfCartProduct;

  // Statement shared across deleteAll calls. It must be acquired before use and released
  // afterwards so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductCartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding order here must match the column list in createQuery position for position. Any new
    // column has to be added to both, in the same order, or values land in the wrong columns.
    this.__insertionAdapterOfCartProduct = new EntityInsertionAdapter<CartProduct>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a dbColumnId of 0 into NULL, so a CartProduct that has never been
        // saved gets a value chosen by SQLite instead of colliding on 0. A nonzero dbColumnId goes
        // in unchanged, and under OR REPLACE it overwrites the existing row with that key.
        return "INSERT OR REPLACE INTO `ProductsCart` (`dbColumnId`,`id`,`pCategoryId`,`pSubcategoryId`,`pBrandId`,`name`,`title`,`shortDescription`,`filePath`,`httpPath`,`minOrderProductLimit`,`maxOrderProductLimit`,`productPerServiceDedcutible`,`createdby`,`updatedby`,`createdat`,`updatedat`,`status`,`baseprice`,`mrp`,`cgst`,`sgst`,`igst`,`isProductCombo`,`discount_for_beautician`,`discount_for_customer`,`price_for_beautician`,`price_for_customer`,`minStockInHub`,`maxStockInHub`,`isProductActiveForPurchase`,`isProductSellToCustomer`,`createdByName`,`updatedByName`,`categoryName`,`brandName`,`comboProductsMap`,`videoId`,`productVideoLink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartProduct value) {
        // Position 1 feeds the nullif above. For example, an object with dbColumnId 0 inserts a
        // new row, while one with dbColumnId 5 replaces row 5 if it exists.
        stmt.bindLong(1, value.getDbColumnId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getPCategoryId());
        stmt.bindLong(4, value.getPSubcategoryId());
        stmt.bindLong(5, value.getPBrandId());
        // Nullable text fields bind NULL explicitly, because the Android statement binders reject
        // a null string argument with an exception. The same pattern repeats for every String
        // column below.
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getShortDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShortDescription());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFilePath());
        }
        if (value.getHttpPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHttpPath());
        }
        stmt.bindLong(11, value.getMinOrderProductLimit());
        stmt.bindLong(12, value.getMaxOrderProductLimit());
        if (value.getProductPerServiceDedcutible() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProductPerServiceDedcutible());
        }
        stmt.bindLong(14, value.getCreatedby());
        stmt.bindLong(15, value.getUpdatedby());
        stmt.bindLong(16, value.getCreatedat());
        stmt.bindLong(17, value.getUpdatedat());
        // Booleans are stored as the integers 1 and 0, and the readers turn any nonzero value back
        // into true.
        final int _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        stmt.bindLong(19, value.getBaseprice());
        stmt.bindLong(20, value.getMrp());
        // The three tax fields are bound as REAL values; the readers restore them with getFloat.
        stmt.bindDouble(21, value.getCgst());
        stmt.bindDouble(22, value.getSgst());
        stmt.bindDouble(23, value.getIgst());
        final int _tmp_1 = value.isProductCombo() ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        stmt.bindLong(25, value.getDiscount_for_beautician());
        stmt.bindLong(26, value.getDiscount_for_customer());
        stmt.bindLong(27, value.getPrice_for_beautician());
        stmt.bindLong(28, value.getPrice_for_customer());
        stmt.bindLong(29, value.getMinStockInHub());
        stmt.bindLong(30, value.getMaxStockInHub());
        final int _tmp_2 = value.isProductActiveForPurchase() ? 1 : 0;
        stmt.bindLong(31, _tmp_2);
        final int _tmp_3 = value.isProductSellToCustomer() ? 1 : 0;
        stmt.bindLong(32, _tmp_3);
        if (value.getCreatedByName() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCreatedByName());
        }
        if (value.getUpdatedByName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getUpdatedByName());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getCategoryName());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getBrandName());
        }
        // The map is serialized before binding. A null JSON result from the converter is stored as
        // NULL, and the readers hand that NULL straight back to jsonToMap.
        final String _tmp_4 = ProductComboConverter.mapToJson(value.getComboProductsMap());
        if (_tmp_4 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_4);
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getVideoId());
        }
        if (value.getProductVideoLink() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getProductVideoLink());
        }
      }
    };
    // Binds a single parameter, the key of the row to remove.
    this.__deletionAdapterOfCartProduct = new EntityDeletionOrUpdateAdapter<CartProduct>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProductsCart` WHERE `dbColumnId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartProduct value) {
        // Only the key is bound. If no row has this dbColumnId the delete changes nothing and
        // raises no error.
        stmt.bindLong(1, value.getDbColumnId());
      }
    };
    // Rewrites every column of the row whose dbColumnId matches, using the same field-to-position
    // order as the insertion adapter.
    this.__updateAdapterOfCartProduct = new EntityDeletionOrUpdateAdapter<CartProduct>(__db) {
      @Override
      public String createQuery() {
        // There are 39 placeholders in SET and a 40th in WHERE, so bind() has to fill 40
        // positions.
        return "UPDATE OR ABORT `ProductsCart` SET `dbColumnId` = ?,`id` = ?,`pCategoryId` = ?,`pSubcategoryId` = ?,`pBrandId` = ?,`name` = ?,`title` = ?,`shortDescription` = ?,`filePath` = ?,`httpPath` = ?,`minOrderProductLimit` = ?,`maxOrderProductLimit` = ?,`productPerServiceDedcutible` = ?,`createdby` = ?,`updatedby` = ?,`createdat` = ?,`updatedat` = ?,`status` = ?,`baseprice` = ?,`mrp` = ?,`cgst` = ?,`sgst` = ?,`igst` = ?,`isProductCombo` = ?,`discount_for_beautician` = ?,`discount_for_customer` = ?,`price_for_beautician` = ?,`price_for_customer` = ?,`minStockInHub` = ?,`maxStockInHub` = ?,`isProductActiveForPurchase` = ?,`isProductSellToCustomer` = ?,`createdByName` = ?,`updatedByName` = ?,`categoryName` = ?,`brandName` = ?,`comboProductsMap` = ?,`videoId` = ?,`productVideoLink` = ? WHERE `dbColumnId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartProduct value) {
        // Positions 1 to 39 repeat the insert binding exactly, including the null checks and the
        // boolean and JSON conversions. Keep the two in step when fields change.
        stmt.bindLong(1, value.getDbColumnId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getPCategoryId());
        stmt.bindLong(4, value.getPSubcategoryId());
        stmt.bindLong(5, value.getPBrandId());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getShortDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShortDescription());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFilePath());
        }
        if (value.getHttpPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHttpPath());
        }
        stmt.bindLong(11, value.getMinOrderProductLimit());
        stmt.bindLong(12, value.getMaxOrderProductLimit());
        if (value.getProductPerServiceDedcutible() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProductPerServiceDedcutible());
        }
        stmt.bindLong(14, value.getCreatedby());
        stmt.bindLong(15, value.getUpdatedby());
        stmt.bindLong(16, value.getCreatedat());
        stmt.bindLong(17, value.getUpdatedat());
        // Same 1/0 encoding as the insert path, so an updated row reads back identically to an
        // inserted one.
        final int _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        stmt.bindLong(19, value.getBaseprice());
        stmt.bindLong(20, value.getMrp());
        stmt.bindDouble(21, value.getCgst());
        stmt.bindDouble(22, value.getSgst());
        stmt.bindDouble(23, value.getIgst());
        final int _tmp_1 = value.isProductCombo() ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        stmt.bindLong(25, value.getDiscount_for_beautician());
        stmt.bindLong(26, value.getDiscount_for_customer());
        stmt.bindLong(27, value.getPrice_for_beautician());
        stmt.bindLong(28, value.getPrice_for_customer());
        stmt.bindLong(29, value.getMinStockInHub());
        stmt.bindLong(30, value.getMaxStockInHub());
        final int _tmp_2 = value.isProductActiveForPurchase() ? 1 : 0;
        stmt.bindLong(31, _tmp_2);
        final int _tmp_3 = value.isProductSellToCustomer() ? 1 : 0;
        stmt.bindLong(32, _tmp_3);
        if (value.getCreatedByName() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCreatedByName());
        }
        if (value.getUpdatedByName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getUpdatedByName());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getCategoryName());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getBrandName());
        }
        // The combo map is serialized again on each update, so the stored JSON always reflects the
        // object's current map.
        final String _tmp_4 = ProductComboConverter.mapToJson(value.getComboProductsMap());
        if (_tmp_4 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_4);
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getVideoId());
        }
        if (value.getProductVideoLink() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getProductVideoLink());
        }
        // Position 40 is the WHERE key and carries the same value as position 1. For example, with
        // dbColumnId 7 the statement sets dbColumnId = 7 WHERE dbColumnId = 7, so the row keeps
        // its key.
        stmt.bindLong(40, value.getDbColumnId());
      }
    };
    // Holds the statement deleteAll acquires and releases on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so executing this removes every row of ProductsCart.
        final String _query = "DELETE FROM ProductsCart";
        return _query;
      }
    };
  }

  // Removes the row whose dbColumnId matches the argument, inside its own transaction.
  @Override
  public void delete(final CartProduct cartProduct) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the prepared DELETE for this object and returns the count of rows removed,
      // which is discarded here.
      __deletionAdapterOfCartProduct.handle(cartProduct);
      // This line is reached only if handle returned normally. If handle throws, this line is
      // skipped and endTransaction in the finally block rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in one transaction. An empty table is not an error.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released in the finally block
    // after endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which this method does not pass on.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Inserts or replaces one row, following the nullif and OR REPLACE rules of the insertion
  // adapter.
  @Override
  public void insert(final CartProduct cartProduct) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id that the adapter can report is not returned to the caller.
      __insertionAdapterOfCartProduct.insert(cartProduct);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up one cart product by its id column and returns null when no row matches.
  @Override
  public CartProduct retrieve(final String id) {
    final String _sql = "SELECT * FROM ProductsCart WHERE id = ?";
    // A pooled query object with one argument slot. It must be released in the finally block below
    // so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL. In SQL, id = NULL never matches a row, so a null argument always
    // yields a null result.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, with no copy and no cancellation signal, and stays open until
    // the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up by name before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if the table lacks any mapped column, so a schema mismatch
      // fails here rather than halfway through a row.
      final int _cursorIndexOfDbColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbColumnId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pCategoryId");
      final int _cursorIndexOfPSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pSubcategoryId");
      final int _cursorIndexOfPBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "pBrandId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfHttpPath = CursorUtil.getColumnIndexOrThrow(_cursor, "httpPath");
      final int _cursorIndexOfMinOrderProductLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderProductLimit");
      final int _cursorIndexOfMaxOrderProductLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOrderProductLimit");
      final int _cursorIndexOfProductPerServiceDedcutible = CursorUtil.getColumnIndexOrThrow(_cursor, "productPerServiceDedcutible");
      final int _cursorIndexOfCreatedby = CursorUtil.getColumnIndexOrThrow(_cursor, "createdby");
      final int _cursorIndexOfUpdatedby = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedby");
      final int _cursorIndexOfCreatedat = CursorUtil.getColumnIndexOrThrow(_cursor, "createdat");
      final int _cursorIndexOfUpdatedat = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedat");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBaseprice = CursorUtil.getColumnIndexOrThrow(_cursor, "baseprice");
      final int _cursorIndexOfMrp = CursorUtil.getColumnIndexOrThrow(_cursor, "mrp");
      final int _cursorIndexOfCgst = CursorUtil.getColumnIndexOrThrow(_cursor, "cgst");
      final int _cursorIndexOfSgst = CursorUtil.getColumnIndexOrThrow(_cursor, "sgst");
      final int _cursorIndexOfIgst = CursorUtil.getColumnIndexOrThrow(_cursor, "igst");
      final int _cursorIndexOfIsProductCombo = CursorUtil.getColumnIndexOrThrow(_cursor, "isProductCombo");
      final int _cursorIndexOfDiscountForBeautician = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_for_beautician");
      final int _cursorIndexOfDiscountForCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_for_customer");
      final int _cursorIndexOfPriceForBeautician = CursorUtil.getColumnIndexOrThrow(_cursor, "price_for_beautician");
      final int _cursorIndexOfPriceForCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "price_for_customer");
      final int _cursorIndexOfMinStockInHub = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockInHub");
      final int _cursorIndexOfMaxStockInHub = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStockInHub");
      final int _cursorIndexOfIsProductActiveForPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "isProductActiveForPurchase");
      final int _cursorIndexOfIsProductSellToCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "isProductSellToCustomer");
      final int _cursorIndexOfCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByName");
      final int _cursorIndexOfUpdatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedByName");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfComboProductsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "comboProductsMap");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfProductVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "productVideoLink");
      final CartProduct _result;
      // Only the first row is used. Any further rows with the same id are ignored, and an empty
      // cursor makes the method return null.
      if (_cursor.moveToFirst()) {
        _result = new CartProduct();
        _result.setDbColumnId(_cursor.getInt(_cursorIndexOfDbColumnId));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setPCategoryId(_cursor.getInt(_cursorIndexOfPCategoryId));
        _result.setPSubcategoryId(_cursor.getInt(_cursorIndexOfPSubcategoryId));
        _result.setPBrandId(_cursor.getInt(_cursorIndexOfPBrandId));
        final String _tmpName;
        // Each text column is tested for NULL before reading, so a stored NULL comes back as Java
        // null on every cursor implementation.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpShortDescription;
        if (_cursor.isNull(_cursorIndexOfShortDescription)) {
          _tmpShortDescription = null;
        } else {
          _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        }
        _result.setShortDescription(_tmpShortDescription);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setFilePath(_tmpFilePath);
        final String _tmpHttpPath;
        if (_cursor.isNull(_cursorIndexOfHttpPath)) {
          _tmpHttpPath = null;
        } else {
          _tmpHttpPath = _cursor.getString(_cursorIndexOfHttpPath);
        }
        _result.setHttpPath(_tmpHttpPath);
        _result.setMinOrderProductLimit(_cursor.getInt(_cursorIndexOfMinOrderProductLimit));
        _result.setMaxOrderProductLimit(_cursor.getInt(_cursorIndexOfMaxOrderProductLimit));
        final String _tmpProductPerServiceDedcutible;
        if (_cursor.isNull(_cursorIndexOfProductPerServiceDedcutible)) {
          _tmpProductPerServiceDedcutible = null;
        } else {
          _tmpProductPerServiceDedcutible = _cursor.getString(_cursorIndexOfProductPerServiceDedcutible);
        }
        _result.setProductPerServiceDedcutible(_tmpProductPerServiceDedcutible);
        _result.setCreatedby(_cursor.getInt(_cursorIndexOfCreatedby));
        _result.setUpdatedby(_cursor.getInt(_cursorIndexOfUpdatedby));
        // The two timestamp columns are read with getLong, while the id-like and price columns use
        // getInt.
        _result.setCreatedat(_cursor.getLong(_cursorIndexOfCreatedat));
        _result.setUpdatedat(_cursor.getLong(_cursorIndexOfUpdatedat));
        final boolean _tmpStatus;
        final int _tmp;
        // Decodes the 1/0 flag: a stored 1 becomes true, a stored 0 becomes false, and any other
        // nonzero value also becomes true.
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp != 0;
        _result.setStatus(_tmpStatus);
        _result.setBaseprice(_cursor.getInt(_cursorIndexOfBaseprice));
        _result.setMrp(_cursor.getInt(_cursorIndexOfMrp));
        // The taxes are read as float, the reverse of the bindDouble calls in the binders.
        _result.setCgst(_cursor.getFloat(_cursorIndexOfCgst));
        _result.setSgst(_cursor.getFloat(_cursorIndexOfSgst));
        _result.setIgst(_cursor.getFloat(_cursorIndexOfIgst));
        final boolean _tmpIsProductCombo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsProductCombo);
        _tmpIsProductCombo = _tmp_1 != 0;
        _result.setProductCombo(_tmpIsProductCombo);
        _result.setDiscount_for_beautician(_cursor.getInt(_cursorIndexOfDiscountForBeautician));
        _result.setDiscount_for_customer(_cursor.getInt(_cursorIndexOfDiscountForCustomer));
        _result.setPrice_for_beautician(_cursor.getInt(_cursorIndexOfPriceForBeautician));
        _result.setPrice_for_customer(_cursor.getInt(_cursorIndexOfPriceForCustomer));
        _result.setMinStockInHub(_cursor.getInt(_cursorIndexOfMinStockInHub));
        _result.setMaxStockInHub(_cursor.getInt(_cursorIndexOfMaxStockInHub));
        final boolean _tmpIsProductActiveForPurchase;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsProductActiveForPurchase);
        _tmpIsProductActiveForPurchase = _tmp_2 != 0;
        _result.setProductActiveForPurchase(_tmpIsProductActiveForPurchase);
        final boolean _tmpIsProductSellToCustomer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsProductSellToCustomer);
        _tmpIsProductSellToCustomer = _tmp_3 != 0;
        _result.setProductSellToCustomer(_tmpIsProductSellToCustomer);
        final String _tmpCreatedByName;
        if (_cursor.isNull(_cursorIndexOfCreatedByName)) {
          _tmpCreatedByName = null;
        } else {
          _tmpCreatedByName = _cursor.getString(_cursorIndexOfCreatedByName);
        }
        _result.setCreatedByName(_tmpCreatedByName);
        final String _tmpUpdatedByName;
        if (_cursor.isNull(_cursorIndexOfUpdatedByName)) {
          _tmpUpdatedByName = null;
        } else {
          _tmpUpdatedByName = _cursor.getString(_cursorIndexOfUpdatedByName);
        }
        _result.setUpdatedByName(_tmpUpdatedByName);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategoryName(_tmpCategoryName);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        _result.setBrandName(_tmpBrandName);
        final String _tmpComboProductsMap;
        if (_cursor.isNull(_cursorIndexOfComboProductsMap)) {
          _tmpComboProductsMap = null;
        } else {
          _tmpComboProductsMap = _cursor.getString(_cursorIndexOfComboProductsMap);
        }
        // jsonToMap receives null when the column is NULL, so how null is handled is up to
        // ProductComboConverter.
        _result.setComboProductsMap(ProductComboConverter.jsonToMap(_tmpComboProductsMap));
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        _result.setVideoId(_tmpVideoId);
        final String _tmpProductVideoLink;
        if (_cursor.isNull(_cursorIndexOfProductVideoLink)) {
          _tmpProductVideoLink = null;
        } else {
          _tmpProductVideoLink = _cursor.getString(_cursorIndexOfProductVideoLink);
        }
        _result.setProductVideoLink(_tmpProductVideoLink);
      } else {
        // No matching row returns null rather than an empty CartProduct, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in the finally block, so both
      // occur whether the mapping returns or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every cart row as a new list in ascending dbColumnId order.
  @Override
  public List<CartProduct> retrieveAll() {
    // The ORDER BY fixes the order of the list. Without it, SQLite would be free to return the
    // rows in any order.
    final String _sql = "select * from ProductsCart ORDER BY dbColumnId ASC";
    // This query takes no arguments, so no slots are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same index lookup as retrieve, with the same failure if any column is missing.
      final int _cursorIndexOfDbColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbColumnId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pCategoryId");
      final int _cursorIndexOfPSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pSubcategoryId");
      final int _cursorIndexOfPBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "pBrandId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfHttpPath = CursorUtil.getColumnIndexOrThrow(_cursor, "httpPath");
      final int _cursorIndexOfMinOrderProductLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderProductLimit");
      final int _cursorIndexOfMaxOrderProductLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOrderProductLimit");
      final int _cursorIndexOfProductPerServiceDedcutible = CursorUtil.getColumnIndexOrThrow(_cursor, "productPerServiceDedcutible");
      final int _cursorIndexOfCreatedby = CursorUtil.getColumnIndexOrThrow(_cursor, "createdby");
      final int _cursorIndexOfUpdatedby = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedby");
      final int _cursorIndexOfCreatedat = CursorUtil.getColumnIndexOrThrow(_cursor, "createdat");
      final int _cursorIndexOfUpdatedat = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedat");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBaseprice = CursorUtil.getColumnIndexOrThrow(_cursor, "baseprice");
      final int _cursorIndexOfMrp = CursorUtil.getColumnIndexOrThrow(_cursor, "mrp");
      final int _cursorIndexOfCgst = CursorUtil.getColumnIndexOrThrow(_cursor, "cgst");
      final int _cursorIndexOfSgst = CursorUtil.getColumnIndexOrThrow(_cursor, "sgst");
      final int _cursorIndexOfIgst = CursorUtil.getColumnIndexOrThrow(_cursor, "igst");
      final int _cursorIndexOfIsProductCombo = CursorUtil.getColumnIndexOrThrow(_cursor, "isProductCombo");
      final int _cursorIndexOfDiscountForBeautician = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_for_beautician");
      final int _cursorIndexOfDiscountForCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_for_customer");
      final int _cursorIndexOfPriceForBeautician = CursorUtil.getColumnIndexOrThrow(_cursor, "price_for_beautician");
      final int _cursorIndexOfPriceForCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "price_for_customer");
      final int _cursorIndexOfMinStockInHub = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockInHub");
      final int _cursorIndexOfMaxStockInHub = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStockInHub");
      final int _cursorIndexOfIsProductActiveForPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "isProductActiveForPurchase");
      final int _cursorIndexOfIsProductSellToCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "isProductSellToCustomer");
      final int _cursorIndexOfCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByName");
      final int _cursorIndexOfUpdatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedByName");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfComboProductsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "comboProductsMap");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfProductVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "productVideoLink");
      // Capacity is taken from the row count. An empty table returns an empty list, never null.
      final List<CartProduct> _result = new ArrayList<CartProduct>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row one, and
      // the loop ends when moveToNext returns false.
      while (_cursor.moveToNext()) {
        final CartProduct _item;
        _item = new CartProduct();
        // The per-row mapping matches retrieve field for field. A column change must be made in
        // both readers as well as in both binders.
        _item.setDbColumnId(_cursor.getInt(_cursorIndexOfDbColumnId));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setPCategoryId(_cursor.getInt(_cursorIndexOfPCategoryId));
        _item.setPSubcategoryId(_cursor.getInt(_cursorIndexOfPSubcategoryId));
        _item.setPBrandId(_cursor.getInt(_cursorIndexOfPBrandId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpShortDescription;
        if (_cursor.isNull(_cursorIndexOfShortDescription)) {
          _tmpShortDescription = null;
        } else {
          _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        }
        _item.setShortDescription(_tmpShortDescription);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpHttpPath;
        if (_cursor.isNull(_cursorIndexOfHttpPath)) {
          _tmpHttpPath = null;
        } else {
          _tmpHttpPath = _cursor.getString(_cursorIndexOfHttpPath);
        }
        _item.setHttpPath(_tmpHttpPath);
        _item.setMinOrderProductLimit(_cursor.getInt(_cursorIndexOfMinOrderProductLimit));
        _item.setMaxOrderProductLimit(_cursor.getInt(_cursorIndexOfMaxOrderProductLimit));
        final String _tmpProductPerServiceDedcutible;
        if (_cursor.isNull(_cursorIndexOfProductPerServiceDedcutible)) {
          _tmpProductPerServiceDedcutible = null;
        } else {
          _tmpProductPerServiceDedcutible = _cursor.getString(_cursorIndexOfProductPerServiceDedcutible);
        }
        _item.setProductPerServiceDedcutible(_tmpProductPerServiceDedcutible);
        _item.setCreatedby(_cursor.getInt(_cursorIndexOfCreatedby));
        _item.setUpdatedby(_cursor.getInt(_cursorIndexOfUpdatedby));
        _item.setCreatedat(_cursor.getLong(_cursorIndexOfCreatedat));
        _item.setUpdatedat(_cursor.getLong(_cursorIndexOfUpdatedat));
        final boolean _tmpStatus;
        final int _tmp;
        // Same flag decoding as in retrieve: zero is false, anything else is true.
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp != 0;
        _item.setStatus(_tmpStatus);
        _item.setBaseprice(_cursor.getInt(_cursorIndexOfBaseprice));
        _item.setMrp(_cursor.getInt(_cursorIndexOfMrp));
        _item.setCgst(_cursor.getFloat(_cursorIndexOfCgst));
        _item.setSgst(_cursor.getFloat(_cursorIndexOfSgst));
        _item.setIgst(_cursor.getFloat(_cursorIndexOfIgst));
        final boolean _tmpIsProductCombo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsProductCombo);
        _tmpIsProductCombo = _tmp_1 != 0;
        _item.setProductCombo(_tmpIsProductCombo);
        _item.setDiscount_for_beautician(_cursor.getInt(_cursorIndexOfDiscountForBeautician));
        _item.setDiscount_for_customer(_cursor.getInt(_cursorIndexOfDiscountForCustomer));
        _item.setPrice_for_beautician(_cursor.getInt(_cursorIndexOfPriceForBeautician));
        _item.setPrice_for_customer(_cursor.getInt(_cursorIndexOfPriceForCustomer));
        _item.setMinStockInHub(_cursor.getInt(_cursorIndexOfMinStockInHub));
        _item.setMaxStockInHub(_cursor.getInt(_cursorIndexOfMaxStockInHub));
        final boolean _tmpIsProductActiveForPurchase;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsProductActiveForPurchase);
        _tmpIsProductActiveForPurchase = _tmp_2 != 0;
        _item.setProductActiveForPurchase(_tmpIsProductActiveForPurchase);
        final boolean _tmpIsProductSellToCustomer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsProductSellToCustomer);
        _tmpIsProductSellToCustomer = _tmp_3 != 0;
        _item.setProductSellToCustomer(_tmpIsProductSellToCustomer);
        final String _tmpCreatedByName;
        if (_cursor.isNull(_cursorIndexOfCreatedByName)) {
          _tmpCreatedByName = null;
        } else {
          _tmpCreatedByName = _cursor.getString(_cursorIndexOfCreatedByName);
        }
        _item.setCreatedByName(_tmpCreatedByName);
        final String _tmpUpdatedByName;
        if (_cursor.isNull(_cursorIndexOfUpdatedByName)) {
          _tmpUpdatedByName = null;
        } else {
          _tmpUpdatedByName = _cursor.getString(_cursorIndexOfUpdatedByName);
        }
        _item.setUpdatedByName(_tmpUpdatedByName);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        _item.setBrandName(_tmpBrandName);
        final String _tmpComboProductsMap;
        if (_cursor.isNull(_cursorIndexOfComboProductsMap)) {
          _tmpComboProductsMap = null;
        } else {
          _tmpComboProductsMap = _cursor.getString(_cursorIndexOfComboProductsMap);
        }
        // The combo map is rebuilt from the stored JSON for each row on its own, through the same
        // converter the binders use.
        _item.setComboProductsMap(ProductComboConverter.jsonToMap(_tmpComboProductsMap));
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        _item.setVideoId(_tmpVideoId);
        final String _tmpProductVideoLink;
        if (_cursor.isNull(_cursorIndexOfProductVideoLink)) {
          _tmpProductVideoLink = null;
        } else {
          _tmpProductVideoLink = _cursor.getString(_cursorIndexOfProductVideoLink);
        }
        _item.setProductVideoLink(_tmpProductVideoLink);
        // Rows are appended in cursor order, so the list keeps the dbColumnId ordering.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed here on every exit path, including an exception
      // thrown mid-loop.
      _cursor.close();
      _statement.release();
    }
  }

  // Overwrites the stored row that has the same dbColumnId, inside its own transaction.
  @Override
  public void update(final CartProduct cartProduct) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has that dbColumnId, the update changes nothing and does not throw. A row is
      // never created here, so insert has to come first.
      __updateAdapterOfCartProduct.handle(cartProduct);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction. If any element fails, the rows already inserted by
  // this call are rolled back too.
  @Override
  public void insert(final List<CartProduct> productsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element gets the same nullif and OR REPLACE handling as a single insert. An empty
      // list commits a transaction that changes nothing.
      __insertionAdapterOfCartProduct.insert(productsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns no converter classes, because ProductComboConverter is only ever called through static
  // methods here and needs no instance from the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
