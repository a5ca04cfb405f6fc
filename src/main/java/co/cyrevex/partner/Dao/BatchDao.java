/*
 * Declares the batch table's operations: list every batch, insert one, and delete a list of them.
 */
package co.cyrevex.partner.Dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import co.cyrevex.partner.Entities.BatchTable;

import java.util.List;

@Dao
public interface BatchDao {
    /**
     * An empty table gives an empty list.
     */
    @Query("SELECT * FROM batch")
    List<BatchTable> getBatch();

    /**
     * An id of 0 makes SQLite assign a new key, and the new row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertBatch(BatchTable batch);

    /**
     * Deleting a batch deletes its orders too (ON DELETE CASCADE on `order`.batch_id).
     */
    @Delete
    void delete(List<BatchTable> batches);
}
