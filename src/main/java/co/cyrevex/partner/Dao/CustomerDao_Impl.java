/*
 * Room-style implementation of the customer lookup and insert. The constructor builds one
 * insertion adapter that binds a CustomerTable into an insert-or-replace statement. insertCustomer
 * runs that adapter inside a transaction and returns the row id. getCustomer binds the id into a
 * pooled query, maps at most one row back into a CustomerTable, and releases the cursor and the
 * query whether or not an error occurs.
 */
package co.cyrevex.partner.Dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.cyrevex.partner.Entities.CustomerTable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDao_Impl implements CustomerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomerTable> __insertionAdapterOfCustomerTable;

  public CustomerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerTable = new EntityInsertionAdapter<CustomerTable>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so a new customer gets a generated key. Any other id
        // makes OR REPLACE overwrite the row that has that id.
        return "INSERT OR REPLACE INTO `customer` (`customer_id`,`address_id`,`updated_address_id`,`country_code`,`name`,`phone_number`,`total_amount`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerTable value) {
        stmt.bindLong(1, value.getCustomerId());
        stmt.bindLong(2, value.getAddressId());
        // The updated address id comes from a primitive getter and is bound as a long, so it can
        // never be NULL, unlike the text columns that follow.
        stmt.bindLong(3, value.getUpdatedAddressId());
        if (value.getCountryCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryCode());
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
        if (value.getTotalAmount() == null) {
          stmt.bindNull(7);
        } else {
          // The total amount is stored as text. A null from the getter writes NULL rather than an
          // empty string.
          stmt.bindString(7, value.getTotalAmount());
        }
      }
    };
  }

  @Override
  public long insertCustomer(CustomerTable customer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCustomerTable.insertAndReturnId(customer);
      // This line is reached only if the insert succeeded. An exception skips it, and
      // endTransaction then rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CustomerTable getCustomer(int customerId) {
    final String _sql = "SELECT * FROM customer WHERE customer_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id widens to a long for binding. For example, customer 42 binds as 42L.
    _statement.bindLong(_argIndex, customerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
      final int _cursorIndexOfUpdatedAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_address_id");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
      final CustomerTable _result;
      // With no matching row the method returns null, so callers must check before use.
      if(_cursor.moveToFirst()) {
        final int _tmpAddressId;
        _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
        final int _tmpUpdatedAddressId;
        _tmpUpdatedAddressId = _cursor.getInt(_cursorIndexOfUpdatedAddressId);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        // The constructor's argument order differs from the column order, with the updated address
        // id placed last. A column change must be mirrored in both the constructor and this call.
        _result = new CustomerTable(_tmpAddressId,_tmpCountryCode,_tmpName,_tmpPhoneNumber,_tmpUpdatedAddressId);
        _result.setCustomerId(_cursor.getInt(_cursorIndexOfCustomerId));
        // The id and total amount are not constructor arguments and are set afterwards. A NULL
        // total_amount column leaves the field null.
        _result.setTotalAmount(_cursor.getString(_cursorIndexOfTotalAmount));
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
