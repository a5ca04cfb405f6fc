/*
 * Room-style data access for the business table. Three statement adapters are built once in the
 * constructor and bind a BusinessTable into SQL: insert-or-replace, delete by id and update by id.
 * Each write method runs its adapter inside its own transaction. The two reads bind their
 * arguments into a pooled query and map each cursor row back to a BusinessTable, using its
 * constructor plus a setter for the id. Both reads close the cursor and release the query in a
 * finally block. Every method blocks on the calling thread against the one shared database handle.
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

import co.cyrevex.partner.Entities.BusinessTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BusinessDao_Impl implements BusinessDao {
  // Shared handle used by every method; the three adapters are bound to it at construction, so
  // this DAO serves only this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BusinessTable> __insertionAdapterOfBusinessTable;

  private final EntityDeletionOrUpdateAdapter<BusinessTable> __deletionAdapterOfBusinessTable;

  private final EntityDeletionOrUpdateAdapter<BusinessTable> __updateAdapterOfBusinessTable;

  public BusinessDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusinessTable = new EntityInsertionAdapter<BusinessTable>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity that was never saved gets a
        // generated key, while a nonzero id makes OR REPLACE swap out any existing row with that
        // id.
        return "INSERT OR REPLACE INTO `business` (`business_id`,`address_id`,`country_code`,`image`,`name`,`phone_number`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusinessTable value) {
        stmt.bindLong(1, value.getBusinessId());
        stmt.bindLong(2, value.getAddressId());
        // Each text column is bound as NULL when its getter returns null, because bindString
        // cannot take a null value.
        if (value.getCountryCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryCode());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNumber());
        }
      }
    };
    this.__deletionAdapterOfBusinessTable = new EntityDeletionOrUpdateAdapter<BusinessTable>(__db) {
      @Override
      public String createQuery() {
        // Only the key is matched, so the other fields of the entity passed in play no part in
        // which row is removed.
        return "DELETE FROM `business` WHERE `business_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusinessTable value) {
        stmt.bindLong(1, value.getBusinessId());
      }
    };
    this.__updateAdapterOfBusinessTable = new EntityDeletionOrUpdateAdapter<BusinessTable>(__db) {
      @Override
      public String createQuery() {
        // The id is written back to itself in SET and bound again as parameter 7 for WHERE, so the
        // key never changes. When no row has that id, nothing is updated. On a constraint error,
        // OR ABORT throws, the transaction is never marked successful, and it is rolled back.
        return "UPDATE OR ABORT `business` SET `business_id` = ?,`address_id` = ?,`country_code` = ?,`image` = ?,`name` = ?,`phone_number` = ? WHERE `business_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusinessTable value) {
        stmt.bindLong(1, value.getBusinessId());
        stmt.bindLong(2, value.getAddressId());
        if (value.getCountryCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryCode());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNumber());
        }
        stmt.bindLong(7, value.getBusinessId());
      }
    };
  }

  @Override
  public long insertBusiness(BusinessTable business) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the rowid of the row just written, for example the newly generated
      // key when the entity's id was 0.
      long _result = __insertionAdapterOfBusinessTable.insertAndReturnId(business);
      // This line is reached only if the insert did not throw, so endTransaction in the finally
      // block commits. Any exception skips this line, and the work is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBuisiness(List<BusinessTable> buisiness) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per list element inside this single transaction, so a
      // failure midway undoes the earlier deletions. An empty list runs nothing.
      __deletionAdapterOfBusinessTable.handleMultiple(buisiness);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBusiness(BusinessTable business) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, which is dropped here, so a caller cannot tell
      // whether any row matched the id.
      __updateAdapterOfBusinessTable.handle(business);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BusinessTable getBusiness(int businessId) {
    final String _sql = "SELECT * FROM business WHERE business_id = ?";
    // Takes a query from Room's pool sized for one argument; the finally block must release it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, businessId);
    __db.assertNotSuspendingTransaction();
    // false keeps the live cursor instead of an in-memory copy, which is why it has to be closed
    // before returning.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once; a missing column throws here rather than
      // reading the wrong data later.
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final BusinessTable _result;
      // Only the first row is read. With no matching row the method returns null, so callers must
      // check for it.
      if(_cursor.moveToFirst()) {
        final int _tmpAddressId;
        _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result = new BusinessTable(_tmpAddressId,_tmpCountryCode,_tmpImage,_tmpName,_tmpPhoneNumber);
        // The constructor takes no id, so the key is read as an int and set afterwards.
        _result.setBusinessId(_cursor.getInt(_cursorIndexOfBusinessId));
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
  public List<BusinessTable> getAllBuisiness() {
    final String _sql = "SELECT * FROM business";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<BusinessTable> _result = new ArrayList<BusinessTable>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final BusinessTable _item;
        final int _tmpAddressId;
        _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item = new BusinessTable(_tmpAddressId,_tmpCountryCode,_tmpImage,_tmpName,_tmpPhoneNumber);
        _item.setBusinessId(_cursor.getInt(_cursorIndexOfBusinessId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
