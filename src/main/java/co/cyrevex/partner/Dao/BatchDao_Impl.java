/*
 * Carries out BatchDao's SQL on the shared database. Inserts and deletes each run in their own
 * transaction through entity adapters. getBatch reads the whole table with the column indexes
 * resolved once and rebuilds each BatchTable from them.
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

import co.cyrevex.partner.Entities.BatchTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access for the `batch` table, in the shape Room 2.2's processor generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BatchDao_Impl implements BatchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BatchTable> __insertionAdapterOfBatchTable;

  private final EntityDeletionOrUpdateAdapter<BatchTable> __deletionAdapterOfBatchTable;

  public BatchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBatchTable = new EntityInsertionAdapter<BatchTable>(__db) {
      @Override
      public String createQuery() {
        // business_id must name an existing business, or the insert fails on the foreign key.
        return "INSERT OR REPLACE INTO `batch` (`batch_id`,`business_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchTable value) {
        // An id of 0 becomes NULL through nullif, so SQLite assigns a new key; a non-zero existing
        // id replaces that row.
        stmt.bindLong(1, value.getBatchId());
        stmt.bindLong(2, value.getBusiness_id());
      }
    };
    this.__deletionAdapterOfBatchTable = new EntityDeletionOrUpdateAdapter<BatchTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `batch` WHERE `batch_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchTable value) {
        stmt.bindLong(1, value.getBatchId());
      }
    };
  }

  @Override
  public long insertBatch(final BatchTable batch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the id of the inserted or replaced row.
      long _result = __insertionAdapterOfBatchTable.insertAndReturnId(batch);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<BatchTable> batches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All batches are deleted in one transaction, including the cascade to their orders, so one
      // failure rolls back every deletion.
      __deletionAdapterOfBatchTable.handleMultiple(batches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BatchTable> getBatch() {
    final String _sql = "SELECT * FROM batch";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once before the loop, because every row has the same columns.
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
      final List<BatchTable> _result = new ArrayList<BatchTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The constructor takes only business_id; batch_id is set afterwards.
        final BatchTable _item = new BatchTable(_cursor.getInt(_cursorIndexOfBusinessId));
        _item.setBatchId(_cursor.getInt(_cursorIndexOfBatchId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
