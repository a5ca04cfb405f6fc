/*
 * Carries out AddressDao's SQL against the shared RoomDatabase. The insert and delete adapters
 * turn entities into bound statements, and the two shared statements serve the partial updates.
 * __entityCursorConverter turns each cursor row back into an AddressTable. Every method first
 * asserts it is not inside a suspending transaction, and every pooled statement or query is handed
 * back in a finally block.
 */
package co.cyrevex.partner.Dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.cyrevex.partner.Entities.AddressTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access for the `address` table, in the shape Room 2.2's processor generates. Each write
 * runs in its own transaction; reads give null or an empty list when nothing matches.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressDao_Impl implements AddressDao {
  // The database whose transactions and connection every method here uses.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AddressTable> __insertionAdapterOfAddressTable;

  private final EntityDeletionOrUpdateAdapter<AddressTable> __deletionAdapterOfAddressTable;

  // A single compiled statement that is reused; each use must acquire it and release it again, or
  // later calls cannot get it back.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLatLng;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStreetAddress;

  public AddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressTable = new EntityInsertionAdapter<AddressTable>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL, so SQLite assigns a new key on every insert.
        return "INSERT OR REPLACE INTO `address` (`address_id`,`house_building_no`,`address_line1`,`address_line2`,`area`,`city`,`state`,`street`,`zip`,`notes`,`latitude`,`longitude`,`apart_no`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressTable value) {
        // Positions follow the column order of the INSERT. An id of 7 that already exists has its
        // row replaced by this one, while an id of 0 always gets a new key.
        stmt.bindLong(1, value.getAddressId());
        bindText(stmt, 2, value.getHouse_building_no());
        bindText(stmt, 3, value.getAddressLine1());
        bindText(stmt, 4, value.getAddressLine2());
        bindText(stmt, 5, value.getArea());
        bindText(stmt, 6, value.getCity());
        bindText(stmt, 7, value.getState());
        bindText(stmt, 8, value.getStreet());
        bindText(stmt, 9, value.getZipCode());
        bindText(stmt, 10, value.getNotes());
        // Latitude and longitude are primitives bound as they are, because the columns are NOT
        // NULL.
        stmt.bindDouble(11, value.getLatitude());
        stmt.bindDouble(12, value.getLongitude());
        bindText(stmt, 13, value.getApartNo());
      }
    };
    this.__deletionAdapterOfAddressTable = new EntityDeletionOrUpdateAdapter<AddressTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `address` WHERE `address_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressTable value) {
        // Only the primary key is bound, so a stale entity still deletes its row.
        stmt.bindLong(1, value.getAddressId());
      }
    };
    this.__preparedStmtOfUpdateLatLng = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE address SET latitude = ?, longitude = ? WHERE address_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStreetAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE address SET street = ?, apart_no = ?, house_building_no = ? WHERE address_id = ?";
        return _query;
      }
    };
  }

  // bindString does not accept null, so a null value is bound as SQL NULL.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public long insertAddress(final AddressTable address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAddressTable.insertAndReturnId(address);
      // If the insert throws, this line is skipped, and endTransaction then rolls the transaction
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteALLaddresses(final List<AddressTable> addresses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each address is deleted in turn inside one transaction, so a failure on any of them undoes
      // them all; an empty list deletes nothing.
      __deletionAdapterOfAddressTable.handleMultiple(addresses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLatLng(final double latitude, final double longitude, final int addressId) {
    __db.assertNotSuspendingTransaction();
    // Values are bound before the transaction begins; the statement stays acquired until the
    // finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLatLng.acquire();
    _stmt.bindDouble(1, latitude);
    _stmt.bindDouble(2, longitude);
    _stmt.bindLong(3, addressId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement goes back to its holder even when
      // the update throws.
      __preparedStmtOfUpdateLatLng.release(_stmt);
    }
  }

  @Override
  public void updateStreetAddress(final String street, final String apartNo, final String houseNo, final int addressId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStreetAddress.acquire();
    // A null street, apartment or house number is stored as SQL NULL.
    bindText(_stmt, 1, street);
    bindText(_stmt, 2, apartNo);
    bindText(_stmt, 3, houseNo);
    _stmt.bindLong(4, addressId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStreetAddress.release(_stmt);
    }
  }

  @Override
  public AddressTable getAddress(final int addressId) {
    final String _sql = "SELECT * FROM address WHERE address_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, addressId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied into memory, and null means the
    // query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AddressTable _result;
      // address_id is the primary key, so at most one row matches.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Gives the pooled query object back for reuse.
      _statement.release();
    }
  }

  @Override
  public List<AddressTable> getAllAddress() {
    final String _sql = "SELECT * FROM address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The capacity comes from the row count, and an empty table gives an empty list, never null.
      final List<AddressTable> _result = new ArrayList<AddressTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the current row; columns are looked up by name, so a missing column throws.
  private AddressTable __entityCursorConverter(Cursor cursor) {
    // The constructor takes no id, so address_id is read into the setter afterwards.
    final AddressTable _entity = new AddressTable(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "house_building_no")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "address_line1")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "address_line2")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "area")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "city")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "state")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "street")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "zip")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "notes")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "latitude")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "longitude")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "apart_no")));
    _entity.setAddressId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "address_id")));
    return _entity;
  }
}
