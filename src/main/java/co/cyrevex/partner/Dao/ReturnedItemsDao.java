/*
 * Declares Room access to the ReturnItems table. It covers replacing inserts, update and delete by
 * key, a lookup by orderId, and lists of status 14 rows split by the sync flag.
 */
package co.cyrevex.partner.Dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import co.cyrevex.partner.models.ReturnItems;

import java.util.List;

@Dao
public interface ReturnedItemsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertReturnItems(ReturnItems returnItems);

    /**
     * Returns one row id per element, in the same order as the list passed in.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long[] insertAllReturnItems(List<ReturnItems> returnItems);

    @Query("SELECT * FROM ReturnItems")
    List<ReturnItems> getAllOrders();

    @Query("SELECT * FROM `returnitems` WHERE status = 14 AND sync = 0")
    List<ReturnItems> getUnSyncedReturnedOrders();

    @Query("SELECT * FROM `returnitems` WHERE status = 14 AND sync = 1")
    List<ReturnItems> getAllSyncedOrders();


    @Update
    void updateReturnItems(ReturnItems returnItems);

    @Delete
    void delete(ReturnItems returnItems);

    @Query("SELECT * FROM ReturnItems where orderId=:orderId")
    ReturnItems getSelectedReturnItems(String orderId);

}
