/*
 * Keeps OrderTable objects in the SQLite table `order` through Room, mapping each object to 35
 * columns and back. Writes use three entity adapters (insert or replace, delete by id, whole-row
 * update by id) and three reusable one-column UPDATE statements keyed on order_id. Each write is
 * wrapped in a transaction that is marked successful only if the statement does not throw. Most
 * reads run a fixed SELECT, find every column index by name, build one OrderTable per row, and
 * then close the cursor and return the pooled query in a finally block. Booleans are stored as 0
 * or 1, and any nonzero value reads back as true.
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

import co.cyrevex.partner.Entities.OrderTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The suppression covers the whole class and only silences unchecked and deprecation warnings at
 * build time. It has no effect at runtime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  // Every transaction, query and compiled statement in this class goes through this database. The
  // same object hands out the connection and tracks the transaction state that the write methods
  // rely on.
  private final RoomDatabase __db;

  // Writes a whole OrderTable with INSERT OR REPLACE. insertOrder uses it and gets back the row id
  // of the written row.
  private final EntityInsertionAdapter<OrderTable> __insertionAdapterOfOrderTable;

  // Deletes rows by matching only the id column. The other 34 fields of the object handed to
  // deleteOrder are never read.
  private final EntityDeletionOrUpdateAdapter<OrderTable> __deletionAdapterOfOrderTable;

  // Overwrites all 35 columns of the row whose id matches the object's id. It needs 36 bound
  // values, because the id is bound once in the SET list and again in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<OrderTable> __updateAdapterOfOrderTable;

  // Reusable UPDATE that changes only force_dropoff_file for rows matching an order_id. Each use
  // must pair acquire with release so the compiled statement can serve the next call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDropoffPicture;

  // Reusable UPDATE that changes only is_force_drop_off, keyed on order_id. It has the same
  // acquire and release pairing as the other shared statements.
  private final SharedSQLiteStatement __preparedStmtOfUpdateForceDropOffFlag;

  // Reusable UPDATE that changes only is_reach, keyed on order_id. It is released in the same
  // finally block that ends the transaction.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReach;

  // The constructor only wires the adapters and statements to the database. Their SQL strings are
  // compiled when each one is first acquired, so building this object touches no table.
  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter pairs the INSERT text with a bind method. The order of the column list
    // and the order of the bind calls must match position for position.
    this.__insertionAdapterOfOrderTable = new EntityInsertionAdapter<OrderTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object that was never stored lets the
        // database assign the key; for example, id 0 is written as NULL and the new key comes back
        // from insertOrder. A nonzero id that clashes with an existing row makes OR REPLACE remove
        // that row and write this one in its place.
        return "INSERT OR REPLACE INTO `order` (`id`,`batch_id`,`is_order_editable`,`deliveryCharges`,`is_rider_allowed_edit`,`is_force_pick_up`,`force_pickup_distance`,`is_force_drop_off`,`force_dropoff_file`,`force_dropoff_url`,`is_signature_required`,`customer_id`,`business_id`,`priority`,`creation_date`,`description_image`,`id_image`,`is_notify`,`is_reach`,`is_sync`,`is_verify_description`,`is_verify_id`,`is_returned`,`last_update_at`,`order_id`,`signature_image`,`status`,`total_price`,`id_file`,`prescription_file`,`signature_file`,`date`,`is_cod`,`is_mobile_outlet`,`business_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderTable value) {
        // The raw id is bound here; the nullif in the SQL, not this code, decides whether it
        // becomes NULL. Placeholder 1 lines up with the first column, `id`.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBatchId());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The read paths map
        // any nonzero value back to true.
        _tmp = value.getIsOrderEditable() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Decimal fields go in with bindDouble, so this value is stored as a floating-point number
        // rather than text.
        stmt.bindDouble(4, value.getDeliveryCharges());
        final int _tmp_1;
        _tmp_1 = value.isRiderAllowedEdit() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isForcePickup() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // force_pickup_distance is bound as a double, the same way as delivery charges at
        // placeholder 4.
        stmt.bindDouble(7, value.getForcePickupDistance());
        final int _tmp_3;
        _tmp_3 = value.isForceDropoff() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // Nullable strings need this branch. SupportSQLiteStatement.bindString rejects a null
        // value, so a null field is written as SQL NULL through bindNull instead.
        if (value.getForceDropFile() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getForceDropFile());
        }
        // The same null-or-string pattern applies to every String field. Removing one of these
        // checks would make any order with that field unset fail to insert.
        if (value.getForceDropoffurl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getForceDropoffurl());
        }
        final int _tmp_4;
        _tmp_4 = value.isSignatureRequired() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        // The int getters are widened to long by bindLong without any loss. customer_id,
        // business_id and priority all follow this route.
        stmt.bindLong(12, value.getCustomerId());
        stmt.bindLong(13, value.getBusinessId());
        // Priority is stored as an integer because the single-row queries order by it ascending
        // and getLowestPriority orders by it descending.
        stmt.bindLong(14, value.getPriority());
        if (value.getCreationDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCreationDate());
        }
        if (value.getDescriptionImage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDescriptionImage());
        }
        if (value.getIdImage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIdImage());
        }
        final int _tmp_5;
        _tmp_5 = value.isNotify() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isReach() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isSync() ? 1 : 0;
        stmt.bindLong(20, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isVerifyDescription() ? 1 : 0;
        stmt.bindLong(21, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isVerifyId() ? 1 : 0;
        stmt.bindLong(22, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isReturned() ? 1 : 0;
        stmt.bindLong(23, _tmp_10);
        // last_update_at, like the other date-like fields here, is stored as a nullable string and
        // not as a numeric timestamp.
        if (value.getLastUpdateAt() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLastUpdateAt());
        }
        // order_id is nullable text. The four order_id-keyed operations match on it with `=`, so a
        // row stored with NULL here can never be found or changed by them.
        if (value.getOrderId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOrderId());
        }
        if (value.getSignatureImage() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSignatureImage());
        }
        // status is a plain integer. The read queries select rows by fixed status values, so
        // changing what is stored here changes which queries return the order.
        stmt.bindLong(27, value.getStatus());
        // total_price is stored as text, not as a number, and may be NULL, unlike deliveryCharges,
        // which is bound as a double.
        if (value.getTotalPrice() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTotalPrice());
        }
        if (value.getIdFile() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getIdFile());
        }
        if (value.getPrescriptionFile() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPrescriptionFile());
        }
        if (value.getSignatureFile() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSignatureFile());
        }
        if (value.getDate() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDate());
        }
        // is_cod and is_mobile_outlet follow the same 1-or-0 mapping as the other flags.
        final int _tmp_11;
        _tmp_11 = value.isCod() ? 1 : 0;
        stmt.bindLong(33, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isMobileOutlet() ? 1 : 0;
        stmt.bindLong(34, _tmp_12);
        // business_name fills placeholder 35, the last one. Adding a column means extending the
        // INSERT column list, its placeholder count and this bind sequence together.
        if (value.getBusinessName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getBusinessName());
        }
      }
    };
    // The delete adapter holds a one-placeholder statement. The base class binds the object, runs
    // the statement, and can report how many rows went away.
    this.__deletionAdapterOfOrderTable = new EntityDeletionOrUpdateAdapter<OrderTable>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key decides which row is removed. An object with a matching id deletes
        // that row even if its other fields are stale.
        return "DELETE FROM `order` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderTable value) {
        // An id with no matching row, including 0 for an object that was never inserted, deletes
        // nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter rewrites every column, so any field left unset in the passed object
    // overwrites the stored value.
    this.__updateAdapterOfOrderTable = new EntityDeletionOrUpdateAdapter<OrderTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. The surrounding updateOrder then skips
        // setTransactionSuccessful, and the change is rolled back. `id` is set to the same value
        // that the WHERE clause matches, so the key itself does not change.
        return "UPDATE OR ABORT `order` SET `id` = ?,`batch_id` = ?,`is_order_editable` = ?,`deliveryCharges` = ?,`is_rider_allowed_edit` = ?,`is_force_pick_up` = ?,`force_pickup_distance` = ?,`is_force_drop_off` = ?,`force_dropoff_file` = ?,`force_dropoff_url` = ?,`is_signature_required` = ?,`customer_id` = ?,`business_id` = ?,`priority` = ?,`creation_date` = ?,`description_image` = ?,`id_image` = ?,`is_notify` = ?,`is_reach` = ?,`is_sync` = ?,`is_verify_description` = ?,`is_verify_id` = ?,`is_returned` = ?,`last_update_at` = ?,`order_id` = ?,`signature_image` = ?,`status` = ?,`total_price` = ?,`id_file` = ?,`prescription_file` = ?,`signature_file` = ?,`date` = ?,`is_cod` = ?,`is_mobile_outlet` = ?,`business_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderTable value) {
        // The bind order below must follow the SET list exactly. A shifted index would write, for
        // example, batch_id into is_order_editable without any error, because both take integers.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBatchId());
        final int _tmp;
        // The flags are converted to 1 or 0 the same way as on insert, so an updated row reads
        // back identically to a freshly inserted one.
        _tmp = value.getIsOrderEditable() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindDouble(4, value.getDeliveryCharges());
        final int _tmp_1;
        _tmp_1 = value.isRiderAllowedEdit() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isForcePickup() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        stmt.bindDouble(7, value.getForcePickupDistance());
        final int _tmp_3;
        _tmp_3 = value.isForceDropoff() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // Null strings become SQL NULL, so updating with a null field clears the stored value
        // instead of keeping it.
        if (value.getForceDropFile() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getForceDropFile());
        }
        if (value.getForceDropoffurl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getForceDropoffurl());
        }
        final int _tmp_4;
        _tmp_4 = value.isSignatureRequired() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        // customer_id and business_id are both ints at adjacent positions. Swapping these two
        // lines would compile and silently exchange the values.
        stmt.bindLong(12, value.getCustomerId());
        stmt.bindLong(13, value.getBusinessId());
        stmt.bindLong(14, value.getPriority());
        if (value.getCreationDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCreationDate());
        }
        if (value.getDescriptionImage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDescriptionImage());
        }
        if (value.getIdImage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIdImage());
        }
        final int _tmp_5;
        _tmp_5 = value.isNotify() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isReach() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isSync() ? 1 : 0;
        stmt.bindLong(20, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isVerifyDescription() ? 1 : 0;
        stmt.bindLong(21, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isVerifyId() ? 1 : 0;
        stmt.bindLong(22, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isReturned() ? 1 : 0;
        stmt.bindLong(23, _tmp_10);
        if (value.getLastUpdateAt() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLastUpdateAt());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOrderId());
        }
        if (value.getSignatureImage() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSignatureImage());
        }
        // Status is rewritten along with every other column. An updateOrder call with a stale
        // object can move the order back to an older status.
        stmt.bindLong(27, value.getStatus());
        if (value.getTotalPrice() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTotalPrice());
        }
        if (value.getIdFile() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getIdFile());
        }
        if (value.getPrescriptionFile() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPrescriptionFile());
        }
        if (value.getSignatureFile() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSignatureFile());
        }
        if (value.getDate() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDate());
        }
        final int _tmp_11;
        _tmp_11 = value.isCod() ? 1 : 0;
        stmt.bindLong(33, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isMobileOutlet() ? 1 : 0;
        stmt.bindLong(34, _tmp_12);
        // business_name closes the SET list at placeholder 35. The only value left is the key in
        // the WHERE clause.
        if (value.getBusinessName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getBusinessName());
        }
        // Placeholder 36 feeds `WHERE id = ?`. An object whose id matches no row updates nothing
        // and raises no error.
        stmt.bindLong(36, value.getId());
      }
    };
    // The three shared statements are built the same way, and each holds only its SQL text until
    // it is first acquired.
    this.__preparedStmtOfUpdateDropoffPicture = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row is found by order_id, not by the primary key, so every row whose order_id
        // matches gets the new file value. Placeholder 1 is the value and placeholder 2 is the
        // key.
        final String _query = "UPDATE `order` SET force_dropoff_file = ?  WHERE order_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateForceDropOffFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only is_force_drop_off changes, and the other columns of the matched rows stay as
        // stored.
        final String _query = "UPDATE `order` SET is_force_drop_off = ?  WHERE order_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReach = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only is_reach changes. The bound value comes from a boolean, so it is always 0 or 1.
        final String _query = "UPDATE `order` SET is_reach = ?  WHERE order_id = ?";
        return _query;
      }
    };
  }

  // Returns the row id that SQLite reports for the written row. For an object with id 0 this is
  // the newly assigned key, which the caller must copy back if it wants later update or delete
  // calls to match.
  @Override
  public long insertOrder(final OrderTable order) {
    // Room rejects this blocking call when a suspending transaction is active, rather than letting
    // it run on a connection that belongs to that transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside a transaction, so a failure leaves the table unchanged. If the caller
    // already holds a transaction, this one nests inside it, and the outer one decides the final
    // commit.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOrderTable.insertAndReturnId(order);
      // The transaction is marked successful only after the insert returns. An exception skips
      // this line, and endTransaction then rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs in finally on both paths, so the transaction is never left open even
      // when the insert throws.
      __db.endTransaction();
    }
  }

  // Removes the stored row whose id equals order.getId(). The affected-row count from the adapter
  // is discarded, so callers cannot tell whether anything was deleted.
  @Override
  public void deleteOrder(final OrderTable order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the id, runs the DELETE and resets the statement for the next call.
      __deletionAdapterOfOrderTable.handle(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces every column of the row with the same id. It uses the same transaction pattern as
  // insertOrder, and the affected-row count is dropped.
  @Override
  public void updateOrder(final OrderTable order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure here throws out of handle(), which bypasses setTransactionSuccessful
      // below.
      __updateAdapterOfOrderTable.handle(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets force_dropoff_file on all rows with the given order_id. A null picture clears the column,
  // and a null order_id matches nothing, because `= NULL` is never true in SQL.
  @Override
  public void updateDropoffPicture(final String picture, final String order_id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement. If another caller is still holding it, a
    // separate statement is compiled, so concurrent calls do not overwrite each other's bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDropoffPicture.acquire();
    int _argIndex = 1;
    // The arguments are bound before the transaction starts. bindNull is used for null because
    // bindString would reject it.
    if (picture == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, picture);
    }
    // Index 2 is the WHERE value, which matches the order of the placeholders in the SQL text.
    _argIndex = 2;
    if (order_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, order_id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, and this method ignores that
      // count. Zero matching rows is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release comes after endTransaction and inside finally, so the statement is handed back
      // even when the update throws. Skipping it would leave the cached statement marked as in
      // use.
      __preparedStmtOfUpdateDropoffPicture.release(_stmt);
    }
  }

  // Writes the force drop-off flag as 1 or 0 on every row whose order_id matches. A null order_id
  // changes no rows.
  @Override
  public void updateForceDropOffFlag(final boolean mark, final String order_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateForceDropOffFlag.acquire();
    int _argIndex = 1;
    // The boolean is mapped to 1 or 0 before binding, the same encoding the entity adapters use
    // for is_force_drop_off.
    final int _tmp = mark ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (order_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, order_id);
    }
    __db.beginTransaction();
    try {
      // The update runs inside a transaction opened here, or nested in the caller's if one is
      // already open.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned to its shared slot in finally so the next caller can reuse it.
      __preparedStmtOfUpdateForceDropOffFlag.release(_stmt);
    }
  }

  // Sets is_reach to 1 or 0 for the rows matching order_id. It uses the same bind, transaction and
  // release sequence as updateForceDropOffFlag.
  @Override
  public void updateReach(final boolean reach, final String order_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReach.acquire();
    int _argIndex = 1;
    // true becomes 1 and false becomes 0. Readers map any nonzero value back to true.
    final int _tmp = reach ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (order_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, order_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so it stays locked for exactly one call.
      __preparedStmtOfUpdateReach.release(_stmt);
    }
  }

  // Returns every stored order as a new list. There is no ORDER BY, so SQL leaves the row order
  // unspecified and callers must not depend on it.
  @Override
  public List<OrderTable> getAllOrders() {
    final String _sql = "SELECT * FROM `order`";
    // RoomSQLiteQuery.acquire takes a query object from a shared pool sized for zero arguments. It
    // must be released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the SELECT on the calling thread. The false flag asks for the cursor
    // without copying it into memory first, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name, so the column order produced by SELECT * does not
      // matter. A column missing from the table makes this throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfIsOrderEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_editable");
      final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
      final int _cursorIndexOfIsRiderAllowedEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rider_allowed_edit");
      final int _cursorIndexOfIsForcePickup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_pick_up");
      final int _cursorIndexOfForcePickupDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "force_pickup_distance");
      final int _cursorIndexOfIsForceDropoff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_drop_off");
      final int _cursorIndexOfForceDropFile = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_file");
      final int _cursorIndexOfForceDropoffurl = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_url");
      final int _cursorIndexOfIsSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature_required");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfDescriptionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "description_image");
      final int _cursorIndexOfIdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "id_image");
      final int _cursorIndexOfIsNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfIsReach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reach");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsVerifyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_description");
      final int _cursorIndexOfIsVerifyId = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_id");
      final int _cursorIndexOfIsReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_returned");
      final int _cursorIndexOfLastUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_at");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_image");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "id_file");
      final int _cursorIndexOfPrescriptionFile = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription_file");
      final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_file");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsCod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cod");
      final int _cursorIndexOfIsMobileOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile_outlet");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "business_name");
      // getCount sizes the list up front. An empty table yields an empty list, never null.
      final List<OrderTable> _result = new ArrayList<OrderTable>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and stops after
      // the last one.
      while (_cursor.moveToNext()) {
        final OrderTable _item;
        final int _tmpBatchId;
        // Each field is read into a local first because the OrderTable constructor takes them all
        // at once.
        _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
        final boolean _tmpIsOrderEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOrderEditable);
        // Any nonzero stored value counts as true. This is the reverse of the 1-or-0 encoding in
        // the bind methods.
        _tmpIsOrderEditable = _tmp != 0;
        final double _tmpDeliveryCharges;
        _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
        final boolean _tmpIsRiderAllowedEdit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRiderAllowedEdit);
        _tmpIsRiderAllowedEdit = _tmp_1 != 0;
        final boolean _tmpIsForcePickup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsForcePickup);
        _tmpIsForcePickup = _tmp_2 != 0;
        final double _tmpForcePickupDistance;
        _tmpForcePickupDistance = _cursor.getDouble(_cursorIndexOfForcePickupDistance);
        final boolean _tmpIsForceDropoff;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsForceDropoff);
        _tmpIsForceDropoff = _tmp_3 != 0;
        final String _tmpForceDropFile;
        // Cursor.getString returns null for a SQL NULL, so nullable text columns come back as null
        // fields rather than empty strings.
        _tmpForceDropFile = _cursor.getString(_cursorIndexOfForceDropFile);
        final String _tmpForceDropoffurl;
        _tmpForceDropoffurl = _cursor.getString(_cursorIndexOfForceDropoffurl);
        final boolean _tmpIsSignatureRequired;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSignatureRequired);
        _tmpIsSignatureRequired = _tmp_4 != 0;
        final int _tmpCustomerId;
        _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        final int _tmpBusinessId;
        _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        final String _tmpDescriptionImage;
        _tmpDescriptionImage = _cursor.getString(_cursorIndexOfDescriptionImage);
        final String _tmpIdImage;
        _tmpIdImage = _cursor.getString(_cursorIndexOfIdImage);
        final boolean _tmpIsNotify;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotify);
        _tmpIsNotify = _tmp_5 != 0;
        final boolean _tmpIsReach;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsReach);
        _tmpIsReach = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_7 != 0;
        final boolean _tmpIsVerifyDescription;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsVerifyDescription);
        _tmpIsVerifyDescription = _tmp_8 != 0;
        final boolean _tmpIsVerifyId;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsVerifyId);
        _tmpIsVerifyId = _tmp_9 != 0;
        final boolean _tmpIsReturned;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsReturned);
        _tmpIsReturned = _tmp_10 != 0;
        final String _tmpLastUpdateAt;
        _tmpLastUpdateAt = _cursor.getString(_cursorIndexOfLastUpdateAt);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpSignatureImage;
        _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        final String _tmpIdFile;
        _tmpIdFile = _cursor.getString(_cursorIndexOfIdFile);
        final String _tmpPrescriptionFile;
        _tmpPrescriptionFile = _cursor.getString(_cursorIndexOfPrescriptionFile);
        final String _tmpSignatureFile;
        _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpIsCod;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCod);
        _tmpIsCod = _tmp_11 != 0;
        final boolean _tmpIsMobileOutlet;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsMobileOutlet);
        _tmpIsMobileOutlet = _tmp_12 != 0;
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        // The constructor's parameter order differs from the column order. Many neighbouring
        // parameters share a type, so a misplaced argument compiles and silently swaps values,
        // such as two ints or two booleans.
        _item = new OrderTable(_tmpBatchId,_tmpCustomerId,_tmpBusinessId,_tmpPriority,_tmpCreationDate,_tmpDescriptionImage,_tmpIdImage,_tmpIsNotify,_tmpIsReach,_tmpIsSync,_tmpIsVerifyDescription,_tmpIsVerifyId,_tmpIsReturned,_tmpLastUpdateAt,_tmpOrderId,_tmpSignatureImage,_tmpStatus,_tmpTotalPrice,_tmpIdFile,_tmpPrescriptionFile,_tmpSignatureFile,_tmpDate,_tmpIsCod,_tmpIsMobileOutlet,_tmpBusinessName,_tmpIsOrderEditable,_tmpDeliveryCharges,_tmpIsRiderAllowedEdit,_tmpIsForcePickup,_tmpIsForceDropoff,_tmpForcePickupDistance,_tmpForceDropFile,_tmpForceDropoffurl,_tmpIsSignatureRequired);
        // The id is not a constructor parameter, so it is set afterwards. It is read with getInt
        // even though it was written with bindLong.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so an exception while
      // reading a row does not leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the status-3 order with the smallest priority number, or null when there is none.
  // Orders with equal priority have no defined tie-break, so the one picked can vary.
  @Override
  public OrderTable getPickupOrder() {
    // LIMIT 1 after ORDER BY priority ASC keeps only the first row. For example, with status-3
    // rows at priorities 4, 2 and 7, the row with priority 2 is returned.
    final String _sql = "SELECT * FROM `order` WHERE status = 3  ORDER BY priority ASC LIMIT 1";
    // No arguments are bound, because the status value is written directly into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Even for a single row, all 35 indexes are resolved by name. A renamed column therefore
      // fails here, and not later with a wrong value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfIsOrderEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_editable");
      final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
      final int _cursorIndexOfIsRiderAllowedEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rider_allowed_edit");
      final int _cursorIndexOfIsForcePickup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_pick_up");
      final int _cursorIndexOfForcePickupDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "force_pickup_distance");
      final int _cursorIndexOfIsForceDropoff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_drop_off");
      final int _cursorIndexOfForceDropFile = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_file");
      final int _cursorIndexOfForceDropoffurl = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_url");
      final int _cursorIndexOfIsSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature_required");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfDescriptionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "description_image");
      final int _cursorIndexOfIdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "id_image");
      final int _cursorIndexOfIsNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfIsReach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reach");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsVerifyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_description");
      final int _cursorIndexOfIsVerifyId = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_id");
      final int _cursorIndexOfIsReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_returned");
      final int _cursorIndexOfLastUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_at");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_image");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "id_file");
      final int _cursorIndexOfPrescriptionFile = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription_file");
      final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_file");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsCod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cod");
      final int _cursorIndexOfIsMobileOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile_outlet");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "business_name");
      final OrderTable _result;
      // moveToFirst is false when no row matched, and the method then returns null instead of
      // throwing. Callers must check for null.
      if(_cursor.moveToFirst()) {
        final int _tmpBatchId;
        _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
        final boolean _tmpIsOrderEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOrderEditable);
        // This uses the same nonzero-means-true rule as the list readers.
        _tmpIsOrderEditable = _tmp != 0;
        final double _tmpDeliveryCharges;
        _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
        final boolean _tmpIsRiderAllowedEdit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRiderAllowedEdit);
        _tmpIsRiderAllowedEdit = _tmp_1 != 0;
        final boolean _tmpIsForcePickup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsForcePickup);
        _tmpIsForcePickup = _tmp_2 != 0;
        final double _tmpForcePickupDistance;
        _tmpForcePickupDistance = _cursor.getDouble(_cursorIndexOfForcePickupDistance);
        final boolean _tmpIsForceDropoff;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsForceDropoff);
        _tmpIsForceDropoff = _tmp_3 != 0;
        final String _tmpForceDropFile;
        _tmpForceDropFile = _cursor.getString(_cursorIndexOfForceDropFile);
        final String _tmpForceDropoffurl;
        _tmpForceDropoffurl = _cursor.getString(_cursorIndexOfForceDropoffurl);
        final boolean _tmpIsSignatureRequired;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSignatureRequired);
        _tmpIsSignatureRequired = _tmp_4 != 0;
        final int _tmpCustomerId;
        _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        final int _tmpBusinessId;
        _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        final String _tmpDescriptionImage;
        _tmpDescriptionImage = _cursor.getString(_cursorIndexOfDescriptionImage);
        final String _tmpIdImage;
        _tmpIdImage = _cursor.getString(_cursorIndexOfIdImage);
        final boolean _tmpIsNotify;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotify);
        _tmpIsNotify = _tmp_5 != 0;
        final boolean _tmpIsReach;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsReach);
        _tmpIsReach = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_7 != 0;
        final boolean _tmpIsVerifyDescription;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsVerifyDescription);
        _tmpIsVerifyDescription = _tmp_8 != 0;
        final boolean _tmpIsVerifyId;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsVerifyId);
        _tmpIsVerifyId = _tmp_9 != 0;
        final boolean _tmpIsReturned;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsReturned);
        _tmpIsReturned = _tmp_10 != 0;
        final String _tmpLastUpdateAt;
        _tmpLastUpdateAt = _cursor.getString(_cursorIndexOfLastUpdateAt);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpSignatureImage;
        _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        final String _tmpIdFile;
        _tmpIdFile = _cursor.getString(_cursorIndexOfIdFile);
        final String _tmpPrescriptionFile;
        _tmpPrescriptionFile = _cursor.getString(_cursorIndexOfPrescriptionFile);
        final String _tmpSignatureFile;
        _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpIsCod;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCod);
        _tmpIsCod = _tmp_11 != 0;
        final boolean _tmpIsMobileOutlet;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsMobileOutlet);
        _tmpIsMobileOutlet = _tmp_12 != 0;
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        // The argument order passed to OrderTable here matches the list readers exactly. Any
        // change to the constructor must be made in every reader in this class.
        _result = new OrderTable(_tmpBatchId,_tmpCustomerId,_tmpBusinessId,_tmpPriority,_tmpCreationDate,_tmpDescriptionImage,_tmpIdImage,_tmpIsNotify,_tmpIsReach,_tmpIsSync,_tmpIsVerifyDescription,_tmpIsVerifyId,_tmpIsReturned,_tmpLastUpdateAt,_tmpOrderId,_tmpSignatureImage,_tmpStatus,_tmpTotalPrice,_tmpIdFile,_tmpPrescriptionFile,_tmpSignatureFile,_tmpDate,_tmpIsCod,_tmpIsMobileOutlet,_tmpBusinessName,_tmpIsOrderEditable,_tmpDeliveryCharges,_tmpIsRiderAllowedEdit,_tmpIsForcePickup,_tmpIsForceDropoff,_tmpForcePickupDistance,_tmpForceDropFile,_tmpForceDropoffurl,_tmpIsSignatureRequired);
        // The id is copied onto the object so that a later updateOrder or deleteOrder call on it
        // targets this row.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        // A null result means no status-3 row exists.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs after the return value is computed, but before control reaches the caller.
      _cursor.close();
      _statement.release();
    }
  }

  // Picks the single row with the smallest priority among statuses 1, 4, 10 and 11, or null if
  // none exists. It uses the same filter as getListDropOffOrder.
  @Override
  public OrderTable getDropOffOrder() {
    // The four equality tests are joined only with OR, so no parentheses are needed. A row matches
    // if its status is any one of the four.
    final String _sql = "SELECT * FROM `order` WHERE status = 1 OR status = 4 OR status = 10 OR status = 11 ORDER BY priority ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly. Writes made elsewhere after this point do not affect the row
    // already chosen here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups happen once per call, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfIsOrderEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_editable");
      final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
      final int _cursorIndexOfIsRiderAllowedEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rider_allowed_edit");
      final int _cursorIndexOfIsForcePickup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_pick_up");
      final int _cursorIndexOfForcePickupDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "force_pickup_distance");
      final int _cursorIndexOfIsForceDropoff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_drop_off");
      final int _cursorIndexOfForceDropFile = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_file");
      final int _cursorIndexOfForceDropoffurl = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_url");
      final int _cursorIndexOfIsSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature_required");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfDescriptionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "description_image");
      final int _cursorIndexOfIdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "id_image");
      final int _cursorIndexOfIsNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfIsReach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reach");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsVerifyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_description");
      final int _cursorIndexOfIsVerifyId = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_id");
      final int _cursorIndexOfIsReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_returned");
      final int _cursorIndexOfLastUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_at");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_image");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "id_file");
      final int _cursorIndexOfPrescriptionFile = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription_file");
      final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_file");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsCod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cod");
      final int _cursorIndexOfIsMobileOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile_outlet");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "business_name");
      final OrderTable _result;
      // Only the first row is read. LIMIT 1 ensures there are no others.
      if(_cursor.moveToFirst()) {
        final int _tmpBatchId;
        _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
        final boolean _tmpIsOrderEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOrderEditable);
        _tmpIsOrderEditable = _tmp != 0;
        final double _tmpDeliveryCharges;
        // deliveryCharges comes back as a double, mirroring bindDouble on the write side.
        _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
        final boolean _tmpIsRiderAllowedEdit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRiderAllowedEdit);
        _tmpIsRiderAllowedEdit = _tmp_1 != 0;
        final boolean _tmpIsForcePickup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsForcePickup);
        _tmpIsForcePickup = _tmp_2 != 0;
        final double _tmpForcePickupDistance;
        _tmpForcePickupDistance = _cursor.getDouble(_cursorIndexOfForcePickupDistance);
        final boolean _tmpIsForceDropoff;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsForceDropoff);
        _tmpIsForceDropoff = _tmp_3 != 0;
        final String _tmpForceDropFile;
        _tmpForceDropFile = _cursor.getString(_cursorIndexOfForceDropFile);
        final String _tmpForceDropoffurl;
        _tmpForceDropoffurl = _cursor.getString(_cursorIndexOfForceDropoffurl);
        final boolean _tmpIsSignatureRequired;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSignatureRequired);
        _tmpIsSignatureRequired = _tmp_4 != 0;
        final int _tmpCustomerId;
        _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        final int _tmpBusinessId;
        _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        final String _tmpDescriptionImage;
        _tmpDescriptionImage = _cursor.getString(_cursorIndexOfDescriptionImage);
        final String _tmpIdImage;
        _tmpIdImage = _cursor.getString(_cursorIndexOfIdImage);
        final boolean _tmpIsNotify;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotify);
        _tmpIsNotify = _tmp_5 != 0;
        final boolean _tmpIsReach;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsReach);
        _tmpIsReach = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_7 != 0;
        final boolean _tmpIsVerifyDescription;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsVerifyDescription);
        _tmpIsVerifyDescription = _tmp_8 != 0;
        final boolean _tmpIsVerifyId;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsVerifyId);
        _tmpIsVerifyId = _tmp_9 != 0;
        final boolean _tmpIsReturned;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsReturned);
        _tmpIsReturned = _tmp_10 != 0;
        final String _tmpLastUpdateAt;
        _tmpLastUpdateAt = _cursor.getString(_cursorIndexOfLastUpdateAt);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpSignatureImage;
        _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        final String _tmpIdFile;
        _tmpIdFile = _cursor.getString(_cursorIndexOfIdFile);
        final String _tmpPrescriptionFile;
        _tmpPrescriptionFile = _cursor.getString(_cursorIndexOfPrescriptionFile);
        final String _tmpSignatureFile;
        _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpIsCod;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCod);
        _tmpIsCod = _tmp_11 != 0;
        final boolean _tmpIsMobileOutlet;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsMobileOutlet);
        _tmpIsMobileOutlet = _tmp_12 != 0;
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        // The object built here is detached. Changing it does not touch the table until
        // updateOrder is called with it.
        _result = new OrderTable(_tmpBatchId,_tmpCustomerId,_tmpBusinessId,_tmpPriority,_tmpCreationDate,_tmpDescriptionImage,_tmpIdImage,_tmpIsNotify,_tmpIsReach,_tmpIsSync,_tmpIsVerifyDescription,_tmpIsVerifyId,_tmpIsReturned,_tmpLastUpdateAt,_tmpOrderId,_tmpSignatureImage,_tmpStatus,_tmpTotalPrice,_tmpIdFile,_tmpPrescriptionFile,_tmpSignatureFile,_tmpDate,_tmpIsCod,_tmpIsMobileOutlet,_tmpBusinessName,_tmpIsOrderEditable,_tmpDeliveryCharges,_tmpIsRiderAllowedEdit,_tmpIsForcePickup,_tmpIsForceDropoff,_tmpForcePickupDistance,_tmpForceDropFile,_tmpForceDropoffurl,_tmpIsSignatureRequired);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        // null is returned when no row has any of the four statuses.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the status-6 row with the smallest priority whose is_returned is stored as 0, or null.
  // A row with is_returned set to 1 is skipped even if its status is 6.
  @Override
  public OrderTable getReturnOrder() {
    // AND binds tighter than nothing else here, so both conditions apply to every candidate row
    // before ORDER BY and LIMIT pick one.
    final String _sql = "SELECT * FROM `order` WHERE status = 6 AND is_returned = 0 ORDER BY priority ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfIsOrderEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_editable");
      final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
      final int _cursorIndexOfIsRiderAllowedEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rider_allowed_edit");
      final int _cursorIndexOfIsForcePickup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_pick_up");
      final int _cursorIndexOfForcePickupDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "force_pickup_distance");
      final int _cursorIndexOfIsForceDropoff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_drop_off");
      final int _cursorIndexOfForceDropFile = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_file");
      final int _cursorIndexOfForceDropoffurl = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_url");
      final int _cursorIndexOfIsSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature_required");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfDescriptionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "description_image");
      final int _cursorIndexOfIdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "id_image");
      final int _cursorIndexOfIsNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfIsReach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reach");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsVerifyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_description");
      final int _cursorIndexOfIsVerifyId = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_id");
      final int _cursorIndexOfIsReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_returned");
      final int _cursorIndexOfLastUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_at");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_image");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "id_file");
      final int _cursorIndexOfPrescriptionFile = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription_file");
      final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_file");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsCod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cod");
      final int _cursorIndexOfIsMobileOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile_outlet");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "business_name");
      final OrderTable _result;
      // An empty match yields null, the same as the other single-row readers.
      if(_cursor.moveToFirst()) {
        final int _tmpBatchId;
        _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
        final boolean _tmpIsOrderEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOrderEditable);
        _tmpIsOrderEditable = _tmp != 0;
        final double _tmpDeliveryCharges;
        _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
        final boolean _tmpIsRiderAllowedEdit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRiderAllowedEdit);
        _tmpIsRiderAllowedEdit = _tmp_1 != 0;
        final boolean _tmpIsForcePickup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsForcePickup);
        _tmpIsForcePickup = _tmp_2 != 0;
        final double _tmpForcePickupDistance;
        _tmpForcePickupDistance = _cursor.getDouble(_cursorIndexOfForcePickupDistance);
        final boolean _tmpIsForceDropoff;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsForceDropoff);
        _tmpIsForceDropoff = _tmp_3 != 0;
        final String _tmpForceDropFile;
        _tmpForceDropFile = _cursor.getString(_cursorIndexOfForceDropFile);
        final String _tmpForceDropoffurl;
        _tmpForceDropoffurl = _cursor.getString(_cursorIndexOfForceDropoffurl);
        final boolean _tmpIsSignatureRequired;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSignatureRequired);
        _tmpIsSignatureRequired = _tmp_4 != 0;
        final int _tmpCustomerId;
        _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        final int _tmpBusinessId;
        _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        final String _tmpDescriptionImage;
        _tmpDescriptionImage = _cursor.getString(_cursorIndexOfDescriptionImage);
        final String _tmpIdImage;
        _tmpIdImage = _cursor.getString(_cursorIndexOfIdImage);
        final boolean _tmpIsNotify;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotify);
        _tmpIsNotify = _tmp_5 != 0;
        final boolean _tmpIsReach;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsReach);
        _tmpIsReach = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_7 != 0;
        final boolean _tmpIsVerifyDescription;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsVerifyDescription);
        _tmpIsVerifyDescription = _tmp_8 != 0;
        final boolean _tmpIsVerifyId;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsVerifyId);
        _tmpIsVerifyId = _tmp_9 != 0;
        final boolean _tmpIsReturned;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsReturned);
        // is_returned is read back as a boolean. For any row this query returns it is false,
        // because the WHERE clause requires 0.
        _tmpIsReturned = _tmp_10 != 0;
        final String _tmpLastUpdateAt;
        _tmpLastUpdateAt = _cursor.getString(_cursorIndexOfLastUpdateAt);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpSignatureImage;
        _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        final String _tmpIdFile;
        _tmpIdFile = _cursor.getString(_cursorIndexOfIdFile);
        final String _tmpPrescriptionFile;
        _tmpPrescriptionFile = _cursor.getString(_cursorIndexOfPrescriptionFile);
        final String _tmpSignatureFile;
        _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpIsCod;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCod);
        _tmpIsCod = _tmp_11 != 0;
        final boolean _tmpIsMobileOutlet;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsMobileOutlet);
        _tmpIsMobileOutlet = _tmp_12 != 0;
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        // Construction is identical to the other readers. Only the WHERE clause differs between
        // these methods.
        _result = new OrderTable(_tmpBatchId,_tmpCustomerId,_tmpBusinessId,_tmpPriority,_tmpCreationDate,_tmpDescriptionImage,_tmpIdImage,_tmpIsNotify,_tmpIsReach,_tmpIsSync,_tmpIsVerifyDescription,_tmpIsVerifyId,_tmpIsReturned,_tmpLastUpdateAt,_tmpOrderId,_tmpSignatureImage,_tmpStatus,_tmpTotalPrice,_tmpIdFile,_tmpPrescriptionFile,_tmpSignatureFile,_tmpDate,_tmpIsCod,_tmpIsMobileOutlet,_tmpBusinessName,_tmpIsOrderEditable,_tmpDeliveryCharges,_tmpIsRiderAllowedEdit,_tmpIsForcePickup,_tmpIsForceDropoff,_tmpForcePickupDistance,_tmpForceDropFile,_tmpForceDropoffurl,_tmpIsSignatureRequired);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all orders with status 1, 4, 10 or 11, sorted by ascending priority. When priorities
  // are distinct, its first element is the row that getDropOffOrder returns.
  @Override
  public List<OrderTable> getListDropOffOrder() {
    // This is the same filter as getDropOffOrder without LIMIT. For example, rows at priorities 3,
    // 1 and 2 come back in the order 1, 2, 3.
    final String _sql = "SELECT * FROM `order` WHERE status = 1 OR status = 4 OR status = 10 OR status = 11 ORDER BY priority ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfIsOrderEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_editable");
      final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
      final int _cursorIndexOfIsRiderAllowedEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rider_allowed_edit");
      final int _cursorIndexOfIsForcePickup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_pick_up");
      final int _cursorIndexOfForcePickupDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "force_pickup_distance");
      final int _cursorIndexOfIsForceDropoff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_drop_off");
      final int _cursorIndexOfForceDropFile = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_file");
      final int _cursorIndexOfForceDropoffurl = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_url");
      final int _cursorIndexOfIsSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature_required");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfDescriptionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "description_image");
      final int _cursorIndexOfIdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "id_image");
      final int _cursorIndexOfIsNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfIsReach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reach");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsVerifyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_description");
      final int _cursorIndexOfIsVerifyId = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_id");
      final int _cursorIndexOfIsReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_returned");
      final int _cursorIndexOfLastUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_at");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_image");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "id_file");
      final int _cursorIndexOfPrescriptionFile = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription_file");
      final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_file");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsCod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cod");
      final int _cursorIndexOfIsMobileOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile_outlet");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "business_name");
      // The list capacity comes from the cursor's row count, so it grows no further while the loop
      // fills it.
      final List<OrderTable> _result = new ArrayList<OrderTable>(_cursor.getCount());
      // If no row matches, the loop never runs and an empty list is returned.
      while (_cursor.moveToNext()) {
        final OrderTable _item;
        final int _tmpBatchId;
        _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
        final boolean _tmpIsOrderEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOrderEditable);
        _tmpIsOrderEditable = _tmp != 0;
        final double _tmpDeliveryCharges;
        _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
        final boolean _tmpIsRiderAllowedEdit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRiderAllowedEdit);
        _tmpIsRiderAllowedEdit = _tmp_1 != 0;
        final boolean _tmpIsForcePickup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsForcePickup);
        _tmpIsForcePickup = _tmp_2 != 0;
        final double _tmpForcePickupDistance;
        _tmpForcePickupDistance = _cursor.getDouble(_cursorIndexOfForcePickupDistance);
        final boolean _tmpIsForceDropoff;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsForceDropoff);
        _tmpIsForceDropoff = _tmp_3 != 0;
        final String _tmpForceDropFile;
        _tmpForceDropFile = _cursor.getString(_cursorIndexOfForceDropFile);
        final String _tmpForceDropoffurl;
        _tmpForceDropoffurl = _cursor.getString(_cursorIndexOfForceDropoffurl);
        final boolean _tmpIsSignatureRequired;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSignatureRequired);
        _tmpIsSignatureRequired = _tmp_4 != 0;
        final int _tmpCustomerId;
        _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        final int _tmpBusinessId;
        _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        final String _tmpDescriptionImage;
        _tmpDescriptionImage = _cursor.getString(_cursorIndexOfDescriptionImage);
        final String _tmpIdImage;
        _tmpIdImage = _cursor.getString(_cursorIndexOfIdImage);
        final boolean _tmpIsNotify;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotify);
        _tmpIsNotify = _tmp_5 != 0;
        final boolean _tmpIsReach;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsReach);
        _tmpIsReach = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_7 != 0;
        final boolean _tmpIsVerifyDescription;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsVerifyDescription);
        _tmpIsVerifyDescription = _tmp_8 != 0;
        final boolean _tmpIsVerifyId;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsVerifyId);
        _tmpIsVerifyId = _tmp_9 != 0;
        final boolean _tmpIsReturned;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsReturned);
        _tmpIsReturned = _tmp_10 != 0;
        final String _tmpLastUpdateAt;
        _tmpLastUpdateAt = _cursor.getString(_cursorIndexOfLastUpdateAt);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpSignatureImage;
        _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        final String _tmpIdFile;
        _tmpIdFile = _cursor.getString(_cursorIndexOfIdFile);
        final String _tmpPrescriptionFile;
        _tmpPrescriptionFile = _cursor.getString(_cursorIndexOfPrescriptionFile);
        final String _tmpSignatureFile;
        _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpIsCod;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCod);
        _tmpIsCod = _tmp_11 != 0;
        final boolean _tmpIsMobileOutlet;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsMobileOutlet);
        _tmpIsMobileOutlet = _tmp_12 != 0;
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        // Each row becomes a separate OrderTable, so objects in the list share no state.
        _item = new OrderTable(_tmpBatchId,_tmpCustomerId,_tmpBusinessId,_tmpPriority,_tmpCreationDate,_tmpDescriptionImage,_tmpIdImage,_tmpIsNotify,_tmpIsReach,_tmpIsSync,_tmpIsVerifyDescription,_tmpIsVerifyId,_tmpIsReturned,_tmpLastUpdateAt,_tmpOrderId,_tmpSignatureImage,_tmpStatus,_tmpTotalPrice,_tmpIdFile,_tmpPrescriptionFile,_tmpSignatureFile,_tmpDate,_tmpIsCod,_tmpIsMobileOutlet,_tmpBusinessName,_tmpIsOrderEditable,_tmpDeliveryCharges,_tmpIsRiderAllowedEdit,_tmpIsForcePickup,_tmpIsForceDropoff,_tmpForcePickupDistance,_tmpForceDropFile,_tmpForceDropoffurl,_tmpIsSignatureRequired);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block releases the cursor and the pooled query even if building an item
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up an order by its order_id string. If several rows share that value, only the first one
  // the cursor yields is returned, and which one that is remains unspecified. A null or unknown
  // order_id gives null.
  @Override
  public OrderTable getOrderByOrderId(String order_id) {
    final String _sql = "SELECT * FROM `order` WHERE order_id = ?";
    // The pooled query is sized for one argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. Since `order_id = NULL` is never true, the query then
    // returns no row.
    if (order_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, order_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfIsOrderEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_editable");
      final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
      final int _cursorIndexOfIsRiderAllowedEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rider_allowed_edit");
      final int _cursorIndexOfIsForcePickup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_pick_up");
      final int _cursorIndexOfForcePickupDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "force_pickup_distance");
      final int _cursorIndexOfIsForceDropoff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_drop_off");
      final int _cursorIndexOfForceDropFile = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_file");
      final int _cursorIndexOfForceDropoffurl = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_url");
      final int _cursorIndexOfIsSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature_required");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfDescriptionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "description_image");
      final int _cursorIndexOfIdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "id_image");
      final int _cursorIndexOfIsNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfIsReach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reach");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsVerifyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_description");
      final int _cursorIndexOfIsVerifyId = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_id");
      final int _cursorIndexOfIsReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_returned");
      final int _cursorIndexOfLastUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_at");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_image");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "id_file");
      final int _cursorIndexOfPrescriptionFile = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription_file");
      final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_file");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsCod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cod");
      final int _cursorIndexOfIsMobileOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile_outlet");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "business_name");
      final OrderTable _result;
      // moveToFirst reads at most one row, and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpBatchId;
        _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
        final boolean _tmpIsOrderEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOrderEditable);
        _tmpIsOrderEditable = _tmp != 0;
        final double _tmpDeliveryCharges;
        _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
        final boolean _tmpIsRiderAllowedEdit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRiderAllowedEdit);
        _tmpIsRiderAllowedEdit = _tmp_1 != 0;
        final boolean _tmpIsForcePickup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsForcePickup);
        _tmpIsForcePickup = _tmp_2 != 0;
        final double _tmpForcePickupDistance;
        _tmpForcePickupDistance = _cursor.getDouble(_cursorIndexOfForcePickupDistance);
        final boolean _tmpIsForceDropoff;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsForceDropoff);
        _tmpIsForceDropoff = _tmp_3 != 0;
        final String _tmpForceDropFile;
        _tmpForceDropFile = _cursor.getString(_cursorIndexOfForceDropFile);
        final String _tmpForceDropoffurl;
        _tmpForceDropoffurl = _cursor.getString(_cursorIndexOfForceDropoffurl);
        final boolean _tmpIsSignatureRequired;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSignatureRequired);
        _tmpIsSignatureRequired = _tmp_4 != 0;
        final int _tmpCustomerId;
        _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        final int _tmpBusinessId;
        _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        final String _tmpDescriptionImage;
        _tmpDescriptionImage = _cursor.getString(_cursorIndexOfDescriptionImage);
        final String _tmpIdImage;
        _tmpIdImage = _cursor.getString(_cursorIndexOfIdImage);
        final boolean _tmpIsNotify;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotify);
        _tmpIsNotify = _tmp_5 != 0;
        final boolean _tmpIsReach;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsReach);
        _tmpIsReach = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_7 != 0;
        final boolean _tmpIsVerifyDescription;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsVerifyDescription);
        _tmpIsVerifyDescription = _tmp_8 != 0;
        final boolean _tmpIsVerifyId;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsVerifyId);
        _tmpIsVerifyId = _tmp_9 != 0;
        final boolean _tmpIsReturned;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsReturned);
        _tmpIsReturned = _tmp_10 != 0;
        final String _tmpLastUpdateAt;
        _tmpLastUpdateAt = _cursor.getString(_cursorIndexOfLastUpdateAt);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpSignatureImage;
        _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        final String _tmpIdFile;
        _tmpIdFile = _cursor.getString(_cursorIndexOfIdFile);
        final String _tmpPrescriptionFile;
        _tmpPrescriptionFile = _cursor.getString(_cursorIndexOfPrescriptionFile);
        final String _tmpSignatureFile;
        _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpIsCod;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCod);
        _tmpIsCod = _tmp_11 != 0;
        final boolean _tmpIsMobileOutlet;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsMobileOutlet);
        _tmpIsMobileOutlet = _tmp_12 != 0;
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        // The object comes back with every stored field. It is suitable for updateOrder once its
        // id is set on the next line.
        _result = new OrderTable(_tmpBatchId,_tmpCustomerId,_tmpBusinessId,_tmpPriority,_tmpCreationDate,_tmpDescriptionImage,_tmpIdImage,_tmpIsNotify,_tmpIsReach,_tmpIsSync,_tmpIsVerifyDescription,_tmpIsVerifyId,_tmpIsReturned,_tmpLastUpdateAt,_tmpOrderId,_tmpSignatureImage,_tmpStatus,_tmpTotalPrice,_tmpIdFile,_tmpPrescriptionFile,_tmpSignatureFile,_tmpDate,_tmpIsCod,_tmpIsMobileOutlet,_tmpBusinessName,_tmpIsOrderEditable,_tmpDeliveryCharges,_tmpIsRiderAllowedEdit,_tmpIsForcePickup,_tmpIsForceDropoff,_tmpForcePickupDistance,_tmpForceDropFile,_tmpForceDropoffurl,_tmpIsSignatureRequired);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing happens here regardless of whether a row was found.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns orders with status 4, 10 or 11 whose is_sync is 0, in no defined order. Status 1,
  // which getDropOffOrder accepts, is not included here.
  @Override
  public List<OrderTable> getUnSyncedPickupOrders() {
    // The parentheses matter. Without them, AND would bind first, and is_sync = 0 would restrict
    // only status 11, so rows with status 4 or 10 would be returned even when is_sync is 1.
    final String _sql = "SELECT * FROM `order` WHERE (status = 4 OR status = 10 OR status = 11) AND is_sync = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfIsOrderEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_editable");
      final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
      final int _cursorIndexOfIsRiderAllowedEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rider_allowed_edit");
      final int _cursorIndexOfIsForcePickup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_pick_up");
      final int _cursorIndexOfForcePickupDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "force_pickup_distance");
      final int _cursorIndexOfIsForceDropoff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_drop_off");
      final int _cursorIndexOfForceDropFile = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_file");
      final int _cursorIndexOfForceDropoffurl = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_url");
      final int _cursorIndexOfIsSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature_required");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfDescriptionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "description_image");
      final int _cursorIndexOfIdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "id_image");
      final int _cursorIndexOfIsNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfIsReach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reach");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsVerifyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_description");
      final int _cursorIndexOfIsVerifyId = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_id");
      final int _cursorIndexOfIsReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_returned");
      final int _cursorIndexOfLastUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_at");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_image");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "id_file");
      final int _cursorIndexOfPrescriptionFile = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription_file");
      final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_file");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsCod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cod");
      final int _cursorIndexOfIsMobileOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile_outlet");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "business_name");
      // This returns an empty list, not null, when every matching row has is_sync set.
      final List<OrderTable> _result = new ArrayList<OrderTable>(_cursor.getCount());
      // Each row passing both conditions becomes one list element.
      while (_cursor.moveToNext()) {
        final OrderTable _item;
        final int _tmpBatchId;
        _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
        final boolean _tmpIsOrderEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOrderEditable);
        _tmpIsOrderEditable = _tmp != 0;
        final double _tmpDeliveryCharges;
        _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
        final boolean _tmpIsRiderAllowedEdit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRiderAllowedEdit);
        _tmpIsRiderAllowedEdit = _tmp_1 != 0;
        final boolean _tmpIsForcePickup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsForcePickup);
        _tmpIsForcePickup = _tmp_2 != 0;
        final double _tmpForcePickupDistance;
        _tmpForcePickupDistance = _cursor.getDouble(_cursorIndexOfForcePickupDistance);
        final boolean _tmpIsForceDropoff;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsForceDropoff);
        _tmpIsForceDropoff = _tmp_3 != 0;
        final String _tmpForceDropFile;
        _tmpForceDropFile = _cursor.getString(_cursorIndexOfForceDropFile);
        final String _tmpForceDropoffurl;
        _tmpForceDropoffurl = _cursor.getString(_cursorIndexOfForceDropoffurl);
        final boolean _tmpIsSignatureRequired;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSignatureRequired);
        _tmpIsSignatureRequired = _tmp_4 != 0;
        final int _tmpCustomerId;
        _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        final int _tmpBusinessId;
        _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        final String _tmpDescriptionImage;
        _tmpDescriptionImage = _cursor.getString(_cursorIndexOfDescriptionImage);
        final String _tmpIdImage;
        _tmpIdImage = _cursor.getString(_cursorIndexOfIdImage);
        final boolean _tmpIsNotify;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotify);
        _tmpIsNotify = _tmp_5 != 0;
        final boolean _tmpIsReach;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsReach);
        _tmpIsReach = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        // The is_sync value is read back even though the WHERE clause guarantees it is false for
        // these rows.
        _tmpIsSync = _tmp_7 != 0;
        final boolean _tmpIsVerifyDescription;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsVerifyDescription);
        _tmpIsVerifyDescription = _tmp_8 != 0;
        final boolean _tmpIsVerifyId;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsVerifyId);
        _tmpIsVerifyId = _tmp_9 != 0;
        final boolean _tmpIsReturned;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsReturned);
        _tmpIsReturned = _tmp_10 != 0;
        final String _tmpLastUpdateAt;
        _tmpLastUpdateAt = _cursor.getString(_cursorIndexOfLastUpdateAt);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpSignatureImage;
        _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        final String _tmpIdFile;
        _tmpIdFile = _cursor.getString(_cursorIndexOfIdFile);
        final String _tmpPrescriptionFile;
        _tmpPrescriptionFile = _cursor.getString(_cursorIndexOfPrescriptionFile);
        final String _tmpSignatureFile;
        _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpIsCod;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCod);
        _tmpIsCod = _tmp_11 != 0;
        final boolean _tmpIsMobileOutlet;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsMobileOutlet);
        _tmpIsMobileOutlet = _tmp_12 != 0;
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        // The objects can be passed to updateOrder after is_sync is changed, because each one
        // carries its id.
        _item = new OrderTable(_tmpBatchId,_tmpCustomerId,_tmpBusinessId,_tmpPriority,_tmpCreationDate,_tmpDescriptionImage,_tmpIdImage,_tmpIsNotify,_tmpIsReach,_tmpIsSync,_tmpIsVerifyDescription,_tmpIsVerifyId,_tmpIsReturned,_tmpLastUpdateAt,_tmpOrderId,_tmpSignatureImage,_tmpStatus,_tmpTotalPrice,_tmpIdFile,_tmpPrescriptionFile,_tmpSignatureFile,_tmpDate,_tmpIsCod,_tmpIsMobileOutlet,_tmpBusinessName,_tmpIsOrderEditable,_tmpDeliveryCharges,_tmpIsRiderAllowedEdit,_tmpIsForcePickup,_tmpIsForceDropoff,_tmpForcePickupDistance,_tmpForceDropFile,_tmpForceDropoffurl,_tmpIsSignatureRequired);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in finally on both the normal and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every status-5 row with is_sync stored as 0, in no defined order. An empty result
  // means there is nothing pending for status 5.
  @Override
  public List<OrderTable> getUnSyncedDropOffOrders() {
    // Both conditions are joined with AND and need no parentheses. A row must have status 5 and
    // is_sync 0.
    final String _sql = "SELECT * FROM `order` WHERE status = 5 AND is_sync = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfIsOrderEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_editable");
      final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
      final int _cursorIndexOfIsRiderAllowedEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rider_allowed_edit");
      final int _cursorIndexOfIsForcePickup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_pick_up");
      final int _cursorIndexOfForcePickupDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "force_pickup_distance");
      final int _cursorIndexOfIsForceDropoff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_drop_off");
      final int _cursorIndexOfForceDropFile = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_file");
      final int _cursorIndexOfForceDropoffurl = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_url");
      final int _cursorIndexOfIsSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature_required");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfDescriptionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "description_image");
      final int _cursorIndexOfIdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "id_image");
      final int _cursorIndexOfIsNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfIsReach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reach");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsVerifyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_description");
      final int _cursorIndexOfIsVerifyId = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_id");
      final int _cursorIndexOfIsReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_returned");
      final int _cursorIndexOfLastUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_at");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_image");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "id_file");
      final int _cursorIndexOfPrescriptionFile = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription_file");
      final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_file");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsCod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cod");
      final int _cursorIndexOfIsMobileOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile_outlet");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "business_name");
      // The list is sized from the cursor's row count before the loop fills it.
      final List<OrderTable> _result = new ArrayList<OrderTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderTable _item;
        final int _tmpBatchId;
        _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
        final boolean _tmpIsOrderEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOrderEditable);
        _tmpIsOrderEditable = _tmp != 0;
        final double _tmpDeliveryCharges;
        _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
        final boolean _tmpIsRiderAllowedEdit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRiderAllowedEdit);
        _tmpIsRiderAllowedEdit = _tmp_1 != 0;
        final boolean _tmpIsForcePickup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsForcePickup);
        _tmpIsForcePickup = _tmp_2 != 0;
        final double _tmpForcePickupDistance;
        _tmpForcePickupDistance = _cursor.getDouble(_cursorIndexOfForcePickupDistance);
        final boolean _tmpIsForceDropoff;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsForceDropoff);
        _tmpIsForceDropoff = _tmp_3 != 0;
        final String _tmpForceDropFile;
        _tmpForceDropFile = _cursor.getString(_cursorIndexOfForceDropFile);
        final String _tmpForceDropoffurl;
        _tmpForceDropoffurl = _cursor.getString(_cursorIndexOfForceDropoffurl);
        final boolean _tmpIsSignatureRequired;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSignatureRequired);
        _tmpIsSignatureRequired = _tmp_4 != 0;
        final int _tmpCustomerId;
        _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        final int _tmpBusinessId;
        _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        final String _tmpDescriptionImage;
        _tmpDescriptionImage = _cursor.getString(_cursorIndexOfDescriptionImage);
        final String _tmpIdImage;
        _tmpIdImage = _cursor.getString(_cursorIndexOfIdImage);
        final boolean _tmpIsNotify;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotify);
        _tmpIsNotify = _tmp_5 != 0;
        final boolean _tmpIsReach;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsReach);
        _tmpIsReach = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_7 != 0;
        final boolean _tmpIsVerifyDescription;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsVerifyDescription);
        _tmpIsVerifyDescription = _tmp_8 != 0;
        final boolean _tmpIsVerifyId;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsVerifyId);
        _tmpIsVerifyId = _tmp_9 != 0;
        final boolean _tmpIsReturned;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsReturned);
        _tmpIsReturned = _tmp_10 != 0;
        final String _tmpLastUpdateAt;
        _tmpLastUpdateAt = _cursor.getString(_cursorIndexOfLastUpdateAt);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpSignatureImage;
        _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        final String _tmpIdFile;
        _tmpIdFile = _cursor.getString(_cursorIndexOfIdFile);
        final String _tmpPrescriptionFile;
        _tmpPrescriptionFile = _cursor.getString(_cursorIndexOfPrescriptionFile);
        final String _tmpSignatureFile;
        _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpIsCod;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCod);
        _tmpIsCod = _tmp_11 != 0;
        final boolean _tmpIsMobileOutlet;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsMobileOutlet);
        _tmpIsMobileOutlet = _tmp_12 != 0;
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        // Each list element is a new object built from one row.
        _item = new OrderTable(_tmpBatchId,_tmpCustomerId,_tmpBusinessId,_tmpPriority,_tmpCreationDate,_tmpDescriptionImage,_tmpIdImage,_tmpIsNotify,_tmpIsReach,_tmpIsSync,_tmpIsVerifyDescription,_tmpIsVerifyId,_tmpIsReturned,_tmpLastUpdateAt,_tmpOrderId,_tmpSignatureImage,_tmpStatus,_tmpTotalPrice,_tmpIdFile,_tmpPrescriptionFile,_tmpSignatureFile,_tmpDate,_tmpIsCod,_tmpIsMobileOutlet,_tmpBusinessName,_tmpIsOrderEditable,_tmpDeliveryCharges,_tmpIsRiderAllowedEdit,_tmpIsForcePickup,_tmpIsForceDropoff,_tmpForcePickupDistance,_tmpForceDropFile,_tmpForceDropoffurl,_tmpIsSignatureRequired);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The pooled query is returned even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every status-6 row with is_sync 0. Unlike getReturnOrder, it does not look at
  // is_returned and applies no LIMIT, so rows with either is_returned value are included.
  @Override
  public List<OrderTable> getUnSyncedReturnedOrders() {
    // The equality tests are joined only with AND, so there is no precedence issue. The row order
    // is unspecified without ORDER BY.
    final String _sql = "SELECT * FROM `order` WHERE status = 6 AND is_sync = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfIsOrderEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_editable");
      final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
      final int _cursorIndexOfIsRiderAllowedEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rider_allowed_edit");
      final int _cursorIndexOfIsForcePickup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_pick_up");
      final int _cursorIndexOfForcePickupDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "force_pickup_distance");
      final int _cursorIndexOfIsForceDropoff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_drop_off");
      final int _cursorIndexOfForceDropFile = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_file");
      final int _cursorIndexOfForceDropoffurl = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_url");
      final int _cursorIndexOfIsSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature_required");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfDescriptionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "description_image");
      final int _cursorIndexOfIdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "id_image");
      final int _cursorIndexOfIsNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfIsReach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reach");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsVerifyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_description");
      final int _cursorIndexOfIsVerifyId = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_id");
      final int _cursorIndexOfIsReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_returned");
      final int _cursorIndexOfLastUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_at");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_image");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "id_file");
      final int _cursorIndexOfPrescriptionFile = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription_file");
      final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_file");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsCod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cod");
      final int _cursorIndexOfIsMobileOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile_outlet");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "business_name");
      // An empty list signals that no status-6 row is waiting with is_sync 0.
      final List<OrderTable> _result = new ArrayList<OrderTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderTable _item;
        final int _tmpBatchId;
        _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
        final boolean _tmpIsOrderEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOrderEditable);
        _tmpIsOrderEditable = _tmp != 0;
        final double _tmpDeliveryCharges;
        _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
        final boolean _tmpIsRiderAllowedEdit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRiderAllowedEdit);
        _tmpIsRiderAllowedEdit = _tmp_1 != 0;
        final boolean _tmpIsForcePickup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsForcePickup);
        _tmpIsForcePickup = _tmp_2 != 0;
        final double _tmpForcePickupDistance;
        _tmpForcePickupDistance = _cursor.getDouble(_cursorIndexOfForcePickupDistance);
        final boolean _tmpIsForceDropoff;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsForceDropoff);
        _tmpIsForceDropoff = _tmp_3 != 0;
        final String _tmpForceDropFile;
        _tmpForceDropFile = _cursor.getString(_cursorIndexOfForceDropFile);
        final String _tmpForceDropoffurl;
        _tmpForceDropoffurl = _cursor.getString(_cursorIndexOfForceDropoffurl);
        final boolean _tmpIsSignatureRequired;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSignatureRequired);
        _tmpIsSignatureRequired = _tmp_4 != 0;
        final int _tmpCustomerId;
        _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        final int _tmpBusinessId;
        _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        final String _tmpDescriptionImage;
        _tmpDescriptionImage = _cursor.getString(_cursorIndexOfDescriptionImage);
        final String _tmpIdImage;
        _tmpIdImage = _cursor.getString(_cursorIndexOfIdImage);
        final boolean _tmpIsNotify;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotify);
        _tmpIsNotify = _tmp_5 != 0;
        final boolean _tmpIsReach;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsReach);
        _tmpIsReach = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_7 != 0;
        final boolean _tmpIsVerifyDescription;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsVerifyDescription);
        _tmpIsVerifyDescription = _tmp_8 != 0;
        final boolean _tmpIsVerifyId;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsVerifyId);
        _tmpIsVerifyId = _tmp_9 != 0;
        final boolean _tmpIsReturned;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsReturned);
        // is_returned is copied through unchanged, and it may be true or false here because this
        // query does not filter on it.
        _tmpIsReturned = _tmp_10 != 0;
        final String _tmpLastUpdateAt;
        _tmpLastUpdateAt = _cursor.getString(_cursorIndexOfLastUpdateAt);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpSignatureImage;
        _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        final String _tmpIdFile;
        _tmpIdFile = _cursor.getString(_cursorIndexOfIdFile);
        final String _tmpPrescriptionFile;
        _tmpPrescriptionFile = _cursor.getString(_cursorIndexOfPrescriptionFile);
        final String _tmpSignatureFile;
        _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpIsCod;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCod);
        _tmpIsCod = _tmp_11 != 0;
        final boolean _tmpIsMobileOutlet;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsMobileOutlet);
        _tmpIsMobileOutlet = _tmp_12 != 0;
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        // Each object carries its id, set on the next line, so it can be passed back to
        // updateOrder.
        _item = new OrderTable(_tmpBatchId,_tmpCustomerId,_tmpBusinessId,_tmpPriority,_tmpCreationDate,_tmpDescriptionImage,_tmpIdImage,_tmpIsNotify,_tmpIsReach,_tmpIsSync,_tmpIsVerifyDescription,_tmpIsVerifyId,_tmpIsReturned,_tmpLastUpdateAt,_tmpOrderId,_tmpSignatureImage,_tmpStatus,_tmpTotalPrice,_tmpIdFile,_tmpPrescriptionFile,_tmpSignatureFile,_tmpDate,_tmpIsCod,_tmpIsMobileOutlet,_tmpBusinessName,_tmpIsOrderEditable,_tmpDeliveryCharges,_tmpIsRiderAllowedEdit,_tmpIsForcePickup,_tmpIsForceDropoff,_tmpForcePickupDistance,_tmpForceDropFile,_tmpForceDropoffurl,_tmpIsSignatureRequired);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released last, after the cursor that came from it has been closed.
      _statement.release();
    }
  }

  // Returns the order whose order_id equals both qr and order_id, or null. A row can match only
  // when the two strings are identical, and a null in either one yields null.
  @Override
  public OrderTable verifyOrderByQr(String order_id, String qr) {
    // Both placeholders are compared against the same order_id column. For example, order_id "A"
    // with qr "A" finds the row with order_id "A", while qr "B" finds nothing.
    final String _sql = "SELECT * FROM `order` WHERE order_id = ? AND order_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // qr fills placeholder 1 and order_id fills placeholder 2. Because both are compared with the
    // same column, swapping them gives the same result.
    if (qr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qr);
    }
    _argIndex = 2;
    if (order_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, order_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfIsOrderEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_editable");
      final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
      final int _cursorIndexOfIsRiderAllowedEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rider_allowed_edit");
      final int _cursorIndexOfIsForcePickup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_pick_up");
      final int _cursorIndexOfForcePickupDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "force_pickup_distance");
      final int _cursorIndexOfIsForceDropoff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_drop_off");
      final int _cursorIndexOfForceDropFile = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_file");
      final int _cursorIndexOfForceDropoffurl = CursorUtil.getColumnIndexOrThrow(_cursor, "force_dropoff_url");
      final int _cursorIndexOfIsSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature_required");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfDescriptionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "description_image");
      final int _cursorIndexOfIdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "id_image");
      final int _cursorIndexOfIsNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notify");
      final int _cursorIndexOfIsReach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reach");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsVerifyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_description");
      final int _cursorIndexOfIsVerifyId = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verify_id");
      final int _cursorIndexOfIsReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_returned");
      final int _cursorIndexOfLastUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_at");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_image");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfIdFile = CursorUtil.getColumnIndexOrThrow(_cursor, "id_file");
      final int _cursorIndexOfPrescriptionFile = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription_file");
      final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_file");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsCod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cod");
      final int _cursorIndexOfIsMobileOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile_outlet");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "business_name");
      final OrderTable _result;
      // At most the first matching row is read, so a repeated order_id still yields a single
      // object.
      if(_cursor.moveToFirst()) {
        final int _tmpBatchId;
        _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
        final boolean _tmpIsOrderEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOrderEditable);
        _tmpIsOrderEditable = _tmp != 0;
        final double _tmpDeliveryCharges;
        _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
        final boolean _tmpIsRiderAllowedEdit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRiderAllowedEdit);
        _tmpIsRiderAllowedEdit = _tmp_1 != 0;
        final boolean _tmpIsForcePickup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsForcePickup);
        _tmpIsForcePickup = _tmp_2 != 0;
        final double _tmpForcePickupDistance;
        _tmpForcePickupDistance = _cursor.getDouble(_cursorIndexOfForcePickupDistance);
        final boolean _tmpIsForceDropoff;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsForceDropoff);
        _tmpIsForceDropoff = _tmp_3 != 0;
        final String _tmpForceDropFile;
        _tmpForceDropFile = _cursor.getString(_cursorIndexOfForceDropFile);
        final String _tmpForceDropoffurl;
        _tmpForceDropoffurl = _cursor.getString(_cursorIndexOfForceDropoffurl);
        final boolean _tmpIsSignatureRequired;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSignatureRequired);
        _tmpIsSignatureRequired = _tmp_4 != 0;
        final int _tmpCustomerId;
        _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        final int _tmpBusinessId;
        _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        final String _tmpDescriptionImage;
        _tmpDescriptionImage = _cursor.getString(_cursorIndexOfDescriptionImage);
        final String _tmpIdImage;
        _tmpIdImage = _cursor.getString(_cursorIndexOfIdImage);
        final boolean _tmpIsNotify;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotify);
        _tmpIsNotify = _tmp_5 != 0;
        final boolean _tmpIsReach;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsReach);
        _tmpIsReach = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_7 != 0;
        final boolean _tmpIsVerifyDescription;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsVerifyDescription);
        _tmpIsVerifyDescription = _tmp_8 != 0;
        final boolean _tmpIsVerifyId;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsVerifyId);
        _tmpIsVerifyId = _tmp_9 != 0;
        final boolean _tmpIsReturned;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsReturned);
        _tmpIsReturned = _tmp_10 != 0;
        final String _tmpLastUpdateAt;
        _tmpLastUpdateAt = _cursor.getString(_cursorIndexOfLastUpdateAt);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpSignatureImage;
        _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        final String _tmpIdFile;
        _tmpIdFile = _cursor.getString(_cursorIndexOfIdFile);
        final String _tmpPrescriptionFile;
        _tmpPrescriptionFile = _cursor.getString(_cursorIndexOfPrescriptionFile);
        final String _tmpSignatureFile;
        _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpIsCod;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCod);
        _tmpIsCod = _tmp_11 != 0;
        final boolean _tmpIsMobileOutlet;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsMobileOutlet);
        _tmpIsMobileOutlet = _tmp_12 != 0;
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        // The matched order is returned with all its fields, the same as from getOrderByOrderId.
        _result = new OrderTable(_tmpBatchId,_tmpCustomerId,_tmpBusinessId,_tmpPriority,_tmpCreationDate,_tmpDescriptionImage,_tmpIdImage,_tmpIsNotify,_tmpIsReach,_tmpIsSync,_tmpIsVerifyDescription,_tmpIsVerifyId,_tmpIsReturned,_tmpLastUpdateAt,_tmpOrderId,_tmpSignatureImage,_tmpStatus,_tmpTotalPrice,_tmpIdFile,_tmpPrescriptionFile,_tmpSignatureFile,_tmpDate,_tmpIsCod,_tmpIsMobileOutlet,_tmpBusinessName,_tmpIsOrderEditable,_tmpDeliveryCharges,_tmpIsRiderAllowedEdit,_tmpIsForcePickup,_tmpIsForceDropoff,_tmpForcePickupDistance,_tmpForceDropFile,_tmpForceDropoffurl,_tmpIsSignatureRequired);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        // null covers three cases: different qr and order_id, no row with that order_id, or a null
        // argument.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the numerically largest priority stored in the table, which is the row the
  // ascending-priority queries reach last. It returns 0 when the table is empty.
  @Override
  public int getLowestPriority() {
    // Only the priority column is selected, sorted in descending order, with LIMIT 1. For example,
    // stored priorities 1, 2 and 5 give 5.
    final String _sql = "SELECT priority FROM `order` ORDER BY priority DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An empty table leaves moveToFirst false, so 0 is returned. A caller cannot tell 0 from an
      // empty table apart from a stored priority of 0.
      if (_cursor.moveToFirst()) {
        // Index 0 is used because the SELECT returns a single column, so no name lookup is needed.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned in finally, as in the other readers.
      _cursor.close();
      _statement.release();
    }
  }
}
