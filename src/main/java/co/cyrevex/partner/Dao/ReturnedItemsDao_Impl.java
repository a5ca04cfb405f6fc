/*
 * Maps ReturnItems objects to rows of the ReturnItems table and back, and implements the
 * ReturnedItemsDao interface with hand-written SQL. Writes go through three statement adapters
 * built once in the constructor: an insert-or-replace, a delete keyed by orderId and a full-row
 * update keyed by orderId. Each write runs inside its own database transaction. Reads build a
 * pooled query, open a cursor and resolve column indexes by name. They then copy every column into
 * a new ReturnItems, keeping SQL NULL as Java null for the nullable numeric and boolean columns.
 * The returnedProduct column is stored as a single string and turned to and from the object form
 * by a shared ReturnedItemConverter instance.
 */
package co.cyrevex.partner.Dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.cyrevex.partner.Database.typeConverter.ReturnedItemConverter;
import co.cyrevex.partner.models.ReturnItems;

import java.util.ArrayList;
import java.util.List;

/**
 * Unchecked warnings are suppressed for the whole class, and the class is final, so its behaviour
 * can only change by editing these methods directly.
 */
@SuppressWarnings("unchecked")
public final class ReturnedItemsDao_Impl implements ReturnedItemsDao{ 
  /**
   * Database handle shared by every method, used for transactions and for running cursor queries;
   * it is set once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Compiled INSERT OR REPLACE statement wrapper, reused by both the single and the list insert
   * methods.
   */
  private final EntityInsertionAdapter<ReturnItems> __insertionAdapterOfReturnItems;

  /**
   * Adapter whose statement only needs the orderId of the passed object; no other field affects
   * which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<ReturnItems> __deletionAdapterOfReturnItems;

  /**
   * Adapter that rewrites all fifteen columns of the row whose orderId matches the object's
   * current orderId.
   */
  private final EntityDeletionOrUpdateAdapter<ReturnItems> __updateAdapterOfReturnItems;

  /**
   * Builds the three adapters up front so each SQL string is prepared against this database. Their
   * bind methods use __returnedItemConverter, which is declared below. Field initializers run
   * before the constructor body, so the converter already exists before any bind can be called.
   */
  public ReturnedItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind order here must match the column list in createQuery exactly, because placeholders
    // are filled by position, from 1 to 15.
    this.__insertionAdapterOfReturnItems = new EntityInsertionAdapter<ReturnItems>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row clashing on a unique or primary key constraint is removed
        // and the new row is written in its place, rather than the insert failing.
        return "INSERT OR REPLACE INTO `ReturnItems` (`orderId`,`businessName`,`businessAddress`,`date`,`creationDate`,`signatureImage`,`signatureFile`,`status`,`longitude`,`latitude`,`sync`,`orderTotalReturn`,`deliveryCharges`,`totalDeliverableAmount`,`returnedProduct`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnItems value) {
        // Each nullable text field is bound as SQL NULL when absent. Binding a null String
        // directly would throw, so the null check must come before bindString.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        if (value.getBusinessName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBusinessName());
        }
        if (value.getBusinessAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessAddress());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getCreationDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreationDate());
        }
        if (value.getSignatureImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSignatureImage());
        }
        if (value.getSignatureFile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSignatureFile());
        }
        // Status is bound as a whole number without a null branch, unlike the fields around it, so
        // it is always written as a value and never as NULL.
        stmt.bindLong(8, value.getStatus());
        // Longitude and latitude keep a null check, so a missing coordinate is stored as NULL
        // rather than 0.0 and is read back as null.
        if(value.getLongitude() == null){
          stmt.bindNull(9);
        }else {
          stmt.bindDouble(9, value.getLongitude());
        }
        if(value.getLatitude() == null){
          stmt.bindNull(10);
        }else {
          stmt.bindDouble(10, value.getLatitude());
        }
        // The Boolean sync flag is kept as a three-state integer. True becomes 1, false becomes 0,
        // and null becomes SQL NULL. The reads below rely on this encoding: the unsynced query
        // matches only sync = 0, so a row with a NULL flag is never returned there.
        final Integer _tmp;
        if (value.getSync() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSync() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        // orderTotalReturn is written as text, while the two amounts that follow are written as
        // real numbers, so these columns do not share a storage type.
        if (value.getOrderTotalReturn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrderTotalReturn());
        }
        if (value.getDeliveryCharges() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getDeliveryCharges());
        }
        if (value.getTotalDeliverableAmount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getTotalDeliverableAmount());
        }
        // The converter flattens the returned product into one string. If it yields null, the
        // column is stored as NULL, and reading it back passes that null to toReturnedProducts.
        final String _tmp_1;
        _tmp_1 = __returnedItemConverter.fromItem(value.getReturnedProduct());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
      }
    };
    // Deletes are matched only on orderId. All other fields of the passed object are ignored, so a
    // stale copy still removes the current row.
    this.__deletionAdapterOfReturnItems = new EntityDeletionOrUpdateAdapter<ReturnItems>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ReturnItems` WHERE `orderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnItems value) {
        // With a null orderId the WHERE clause compares against NULL, which is never true in SQL,
        // so no row is deleted.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
      }
    };
    // UPDATE OR ABORT throws on a constraint violation. Since the caller has not yet marked the
    // transaction successful, the surrounding endTransaction then rolls the change back.
    this.__updateAdapterOfReturnItems = new EntityDeletionOrUpdateAdapter<ReturnItems>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ReturnItems` SET `orderId` = ?,`businessName` = ?,`businessAddress` = ?,`date` = ?,`creationDate` = ?,`signatureImage` = ?,`signatureFile` = ?,`status` = ?,`longitude` = ?,`latitude` = ?,`sync` = ?,`orderTotalReturn` = ?,`deliveryCharges` = ?,`totalDeliverableAmount` = ?,`returnedProduct` = ? WHERE `orderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnItems value) {
        // Placeholders 1 to 15 fill the SET list in the same order as the insert. Placeholder 16
        // below fills the WHERE clause.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        if (value.getBusinessName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBusinessName());
        }
        if (value.getBusinessAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessAddress());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getCreationDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreationDate());
        }
        if (value.getSignatureImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSignatureImage());
        }
        if (value.getSignatureFile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSignatureFile());
        }
        stmt.bindLong(8, value.getStatus());
        if(value.getLongitude() == null){
          stmt.bindNull(9);
        }else {
          stmt.bindDouble(9, value.getLongitude());
        }
        if(value.getLatitude() == null){
          stmt.bindNull(10);
        }else {
          stmt.bindDouble(10, value.getLatitude());
        }
        final Integer _tmp;
        if (value.getSync() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSync() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getOrderTotalReturn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrderTotalReturn());
        }
        if (value.getDeliveryCharges() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getDeliveryCharges());
        }
        if (value.getTotalDeliverableAmount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getTotalDeliverableAmount());
        }
        final String _tmp_1;
        _tmp_1 = __returnedItemConverter.fromItem(value.getReturnedProduct());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        // orderId is bound a second time at position 16 for the WHERE match. Because position 1
        // also sets orderId from the same value, this update can change every column except the
        // key it matches on. A null orderId matches no row.
        if (value.getOrderId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOrderId());
        }
      }
    };
  }

  /**
   * One converter instance is shared by the insert and update binds and by all four read methods.
   */
  private final ReturnedItemConverter __returnedItemConverter = new ReturnedItemConverter();

  /**
   * Returns the row id that SQLite reports for the inserted row. With OR REPLACE, this is the id
   * of the newly written row, not the one it replaced.
   */
  @Override
  public long insertReturnItems(final ReturnItems returnItems) {
    // Rejects a blocking call made from inside a coroutine-based transaction, where running it on
    // this thread would not join that transaction.
    __db.assertNotSuspendingTransaction();
    // Every write follows the same steps: begin, run, mark successful, end in finally. If any step
    // before setTransactionSuccessful throws, endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfReturnItems.insertAndReturnId(returnItems);
      // Must be called after the insert and before endTransaction. Without it, endTransaction
      // discards the insert even when no error occurred.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAllReturnItems(final List<ReturnItems> returnItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through the same OR REPLACE statement, so two elements that clash on a
      // unique key leave only the later one in the table.
      long[] _result = __insertionAdapterOfReturnItems.insertAndReturnIdsArray(returnItems);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReturnItems returnOrders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReturnItems.handle(returnOrders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateReturnItems(final ReturnItems returnOrders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReturnItems.handle(returnOrders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReturnItems> getAllOrders() {
    final String _sql = "SELECT * FROM ReturnItems";
    // The query object comes from a shared pool. The 0 states that there are no bind arguments,
    // and release in the finally block returns the object to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as-is, without copying its rows first. That is why
    // the cursor must stay open until the loop below has read it, and why it is closed only in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once, before the loop. Physical column order
      // therefore does not matter, and a column missing from the table throws at this point rather
      // than per row.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
      final int _cursorIndexOfBusinessAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddress");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureImage");
      final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureFile");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfOrderTotalReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTotalReturn");
      final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
      final int _cursorIndexOfTotalDeliverableAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDeliverableAmount");
      final int _cursorIndexOfReturnedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "returnedProduct");
      // The list is pre-sized to the cursor's row count, so adding items never needs to grow it.
      final List<ReturnItems> _result = new ArrayList<ReturnItems>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReturnItems _item;
        _item = new ReturnItems();
        final String _tmpOrderId;
        // getString returns null for a NULL column, so text fields need no separate null check
        // when reading.
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        _item.setBusinessName(_tmpBusinessName);
        final String _tmpBusinessAddress;
        _tmpBusinessAddress = _cursor.getString(_cursorIndexOfBusinessAddress);
        _item.setBusinessAddress(_tmpBusinessAddress);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        _item.setCreationDate(_tmpCreationDate);
        final String _tmpSignatureImage;
        _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
        _item.setSignatureImage(_tmpSignatureImage);
        final String _tmpSignatureFile;
          _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
          _item.setSignatureFile(_tmpSignatureFile);
          final int _tmpStatus;
          // Status is read with getInt and no isNull check, matching the write side, which never
          // stores NULL for it.
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _item.setStatus(_tmpStatus);
          final Double _tmpLongitude;
          // Checking isNull before getDouble keeps a stored NULL as a null Double instead of
          // turning it into 0.0.
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
          } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          _item.setLongitude(_tmpLongitude);
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
          } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          _item.setLatitude(_tmpLatitude);
        // Decodes the integer back to the three-state flag. NULL gives null, 0 gives false, and
        // any other value, for example 1 or 5, gives true.
        final Boolean _tmpSync;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSync);
        }
        if (_tmp == null) {
          _tmpSync = null;
        } else {
          _tmpSync = _tmp != 0;
        }
        _item.setSync(_tmpSync);
        final String _tmpOrderTotalReturn;
        _tmpOrderTotalReturn = _cursor.getString(_cursorIndexOfOrderTotalReturn);
        _item.setOrderTotalReturn(_tmpOrderTotalReturn);
        final Double _tmpDeliveryCharges;
        if (_cursor.isNull(_cursorIndexOfDeliveryCharges)) {
          _tmpDeliveryCharges = null;
        } else {
          _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
        }
        _item.setDeliveryCharges(_tmpDeliveryCharges);
        final Double _tmpTotalDeliverableAmount;
        if (_cursor.isNull(_cursorIndexOfTotalDeliverableAmount)) {
          _tmpTotalDeliverableAmount = null;
        } else {
          _tmpTotalDeliverableAmount = _cursor.getDouble(_cursorIndexOfTotalDeliverableAmount);
        }
        _item.setTotalDeliverableAmount(_tmpTotalDeliverableAmount);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfReturnedProduct);
        // The stored string is passed back through the same converter used when writing, so its
        // format must stay in step with fromItem.
        _item.setReturnedProduct(__returnedItemConverter.toReturnedProducts(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup or a converter call
      // throws midway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReturnItems getSelectedReturnItems(String orderId) {
    // The id is passed as a bound parameter rather than concatenated into the SQL text.
    final String _sql = "SELECT * FROM ReturnItems where orderId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Because orderId = NULL is never true in SQL, a null argument
    // always yields a null result.
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
      final int _cursorIndexOfBusinessAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddress");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureImage");
      final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureFile");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfOrderTotalReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTotalReturn");
      final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
      final int _cursorIndexOfTotalDeliverableAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDeliverableAmount");
      final int _cursorIndexOfReturnedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "returnedProduct");
      final ReturnItems _result;
      // Only the first matching row is read. Any further rows with the same orderId are left
      // unread.
      if(_cursor.moveToFirst()) {
        _result = new ReturnItems();
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _result.setOrderId(_tmpOrderId);
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        _result.setBusinessName(_tmpBusinessName);
        final String _tmpBusinessAddress;
        _tmpBusinessAddress = _cursor.getString(_cursorIndexOfBusinessAddress);
        _result.setBusinessAddress(_tmpBusinessAddress);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        _result.setCreationDate(_tmpCreationDate);
        final String _tmpSignatureImage;
        _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
        _result.setSignatureImage(_tmpSignatureImage);
        final String _tmpSignatureFile;
          _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
          _result.setSignatureFile(_tmpSignatureFile);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _result.setStatus(_tmpStatus);
          final Double _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
          } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          _result.setLongitude(_tmpLongitude);
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
          } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          _result.setLatitude(_tmpLatitude);
        final Boolean _tmpSync;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSync);
        }
        if (_tmp == null) {
          _tmpSync = null;
        } else {
          _tmpSync = _tmp != 0;
        }
        _result.setSync(_tmpSync);
        final String _tmpOrderTotalReturn;
        _tmpOrderTotalReturn = _cursor.getString(_cursorIndexOfOrderTotalReturn);
        _result.setOrderTotalReturn(_tmpOrderTotalReturn);
        final Double _tmpDeliveryCharges;
        if (_cursor.isNull(_cursorIndexOfDeliveryCharges)) {
          _tmpDeliveryCharges = null;
        } else {
          _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
        }
        _result.setDeliveryCharges(_tmpDeliveryCharges);
        final Double _tmpTotalDeliverableAmount;
        if (_cursor.isNull(_cursorIndexOfTotalDeliverableAmount)) {
          _tmpTotalDeliverableAmount = null;
        } else {
          _tmpTotalDeliverableAmount = _cursor.getDouble(_cursorIndexOfTotalDeliverableAmount);
        }
        _result.setTotalDeliverableAmount(_tmpTotalDeliverableAmount);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfReturnedProduct);
        _result.setReturnedProduct(__returnedItemConverter.toReturnedProducts(_tmp_1));
      } else {
          // No matching row gives null rather than an exception or an empty object, so callers
          // must check the result.
          _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReturnItems> getUnSyncedReturnedOrders() {
    // sync = 0 excludes rows whose flag is NULL as well as those stored as 1. A record saved with
    // a null sync value therefore does not appear here.
    final String _sql = "SELECT * FROM `returnitems` WHERE status = 14 AND sync = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
      final int _cursorIndexOfBusinessAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddress");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureImage");
      final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureFile");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfOrderTotalReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTotalReturn");
      final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
      final int _cursorIndexOfTotalDeliverableAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDeliverableAmount");
      final int _cursorIndexOfReturnedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "returnedProduct");
      final List<ReturnItems> _result = new ArrayList<ReturnItems>(_cursor.getCount());
      // Rows are mapped exactly as in getAllOrders. A change to the column mapping has to be made
      // in all four read methods.
      while(_cursor.moveToNext()) {
        final ReturnItems _item;
        _item = new ReturnItems();
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        _item.setBusinessName(_tmpBusinessName);
        final String _tmpBusinessAddress;
        _tmpBusinessAddress = _cursor.getString(_cursorIndexOfBusinessAddress);
        _item.setBusinessAddress(_tmpBusinessAddress);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        _item.setCreationDate(_tmpCreationDate);
        final String _tmpSignatureImage;
        _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
        _item.setSignatureImage(_tmpSignatureImage);
        final String _tmpSignatureFile;
          _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
          _item.setSignatureFile(_tmpSignatureFile);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _item.setStatus(_tmpStatus);
          final Double _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
          } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          _item.setLongitude(_tmpLongitude);
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
          } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          _item.setLatitude(_tmpLatitude);
        final Boolean _tmpSync;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSync);
        }
        if (_tmp == null) {
          _tmpSync = null;
        } else {
          _tmpSync = _tmp != 0;
        }
        _item.setSync(_tmpSync);
        final String _tmpOrderTotalReturn;
        _tmpOrderTotalReturn = _cursor.getString(_cursorIndexOfOrderTotalReturn);
        _item.setOrderTotalReturn(_tmpOrderTotalReturn);
        final Double _tmpDeliveryCharges;
        if (_cursor.isNull(_cursorIndexOfDeliveryCharges)) {
          _tmpDeliveryCharges = null;
        } else {
          _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
        }
        _item.setDeliveryCharges(_tmpDeliveryCharges);
        final Double _tmpTotalDeliverableAmount;
        if (_cursor.isNull(_cursorIndexOfTotalDeliverableAmount)) {
          _tmpTotalDeliverableAmount = null;
        } else {
          _tmpTotalDeliverableAmount = _cursor.getDouble(_cursorIndexOfTotalDeliverableAmount);
        }
        _item.setTotalDeliverableAmount(_tmpTotalDeliverableAmount);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfReturnedProduct);
        _item.setReturnedProduct(__returnedItemConverter.toReturnedProducts(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReturnItems> getAllSyncedOrders() {
    // Any nonzero value other than 1 is read back as true by the decoding below. Such a row would
    // still be missed by this filter, which matches 1 only.
    final String _sql = "SELECT * FROM `returnitems` WHERE status = 14 AND sync = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
      final int _cursorIndexOfBusinessAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddress");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureImage");
      final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureFile");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfOrderTotalReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTotalReturn");
      final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
      final int _cursorIndexOfTotalDeliverableAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDeliverableAmount");
      final int _cursorIndexOfReturnedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "returnedProduct");
      final List<ReturnItems> _result = new ArrayList<ReturnItems>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReturnItems _item;
        _item = new ReturnItems();
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        _item.setBusinessName(_tmpBusinessName);
        final String _tmpBusinessAddress;
        _tmpBusinessAddress = _cursor.getString(_cursorIndexOfBusinessAddress);
        _item.setBusinessAddress(_tmpBusinessAddress);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        _item.setCreationDate(_tmpCreationDate);
        final String _tmpSignatureImage;
        _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
        _item.setSignatureImage(_tmpSignatureImage);
        final String _tmpSignatureFile;
          _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
          _item.setSignatureFile(_tmpSignatureFile);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _item.setStatus(_tmpStatus);
          final Double _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
          } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          _item.setLongitude(_tmpLongitude);
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
          } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          _item.setLatitude(_tmpLatitude);
        final Boolean _tmpSync;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSync);
        }
        if (_tmp == null) {
          _tmpSync = null;
        } else {
          _tmpSync = _tmp != 0;
        }
        _item.setSync(_tmpSync);
        final String _tmpOrderTotalReturn;
        _tmpOrderTotalReturn = _cursor.getString(_cursorIndexOfOrderTotalReturn);
        _item.setOrderTotalReturn(_tmpOrderTotalReturn);
        final Double _tmpDeliveryCharges;
        if (_cursor.isNull(_cursorIndexOfDeliveryCharges)) {
          _tmpDeliveryCharges = null;
        } else {
          _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
        }
        _item.setDeliveryCharges(_tmpDeliveryCharges);
        final Double _tmpTotalDeliverableAmount;
        if (_cursor.isNull(_cursorIndexOfTotalDeliverableAmount)) {
          _tmpTotalDeliverableAmount = null;
        } else {
          _tmpTotalDeliverableAmount = _cursor.getDouble(_cursorIndexOfTotalDeliverableAmount);
        }
        _item.setTotalDeliverableAmount(_tmpTotalDeliverableAmount);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfReturnedProduct);
        _item.setReturnedProduct(__returnedItemConverter.toReturnedProducts(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released after the cursor is closed, so it is not handed back to the
      // pool while its cursor is still open.
      _statement.release();
    }
  }
}
