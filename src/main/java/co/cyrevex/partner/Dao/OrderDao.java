/*
 * Declares Room queries over the order table. Selections filter on status codes and on the is_sync
 * and is_returned flags, several of them ordered by ascending priority. There are single-column
 * updates keyed by order_id, plus whole-row insert, update and delete of an OrderTable.
 */
package co.cyrevex.partner.Dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import co.cyrevex.partner.Entities.OrderTable;

import java.util.List;

@Dao
public interface OrderDao {
    /**
     * DESC with LIMIT 1 yields the largest priority value present; for example, rows with
     * priorities 2, 5 and 7 give 7.
     */
    @Query("SELECT priority FROM `order` ORDER BY priority DESC LIMIT 1")
    int getLowestPriority();

    @Query("SELECT * FROM `order` WHERE status = 5 AND is_sync = 0")
    List<OrderTable> getUnSyncedDropOffOrders();


    @Query("SELECT * FROM `order` WHERE status = 6 AND is_sync = 0")
    List<OrderTable> getUnSyncedReturnedOrders();

    @Query("SELECT * FROM `order` WHERE status = 1 OR status = 4 OR status = 10 OR status = 11 ORDER BY priority ASC")
    List<OrderTable> getListDropOffOrder();

    @Query("SELECT * FROM `order` WHERE status = 6 AND is_returned = 0 ORDER BY priority ASC LIMIT 1")
    OrderTable getReturnOrder();

    @Query("SELECT * FROM `order` WHERE (status = 4 OR status = 10 OR status = 11) AND is_sync = 0")
    List<OrderTable> getUnSyncedPickupOrders();


    @Query("SELECT * FROM `order`")
    List<OrderTable> getAllOrders();

    @Query("SELECT * FROM `order` WHERE order_id = :orderId")
    OrderTable getOrderByOrderId(String orderId);

    /**
     * Uses the same filter and order as getListDropOffOrder, so it returns that list's first
     * element, or null when the list would be empty.
     */
    @Query("SELECT * FROM `order` WHERE status = 1 OR status = 4 OR status = 10 OR status = 11 ORDER BY priority ASC LIMIT 1")
    OrderTable getDropOffOrder();

    @Query("SELECT * FROM `order` WHERE status = 3  ORDER BY priority ASC LIMIT 1")
    OrderTable getPickupOrder();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrder(OrderTable order);

    @Update
    void updateOrder(OrderTable order);

    @Query("UPDATE `order` SET force_dropoff_file = :forceDropFile  WHERE order_id = :id")
    void updateDropoffPicture(String forceDropFile, String id);

    @Query("UPDATE `order` SET is_force_drop_off = :flag  WHERE order_id = :id")
    void updateForceDropOffFlag(boolean flag, String id);

    /**
     * Writes only the reach flag, so a row read earlier does not overwrite what another task saved
     * since.
     */
    @Query("UPDATE `order` SET is_reach = :reach  WHERE order_id = :id")
    void updateReach(boolean reach, String id);

    /**
     * Both parameters are compared with the same column, so a row comes back only when orderId
     * equals qrCode and matches a stored order_id; otherwise the result is null.
     */
    @Query("SELECT * FROM `order` WHERE order_id = :orderId AND order_id = :qrCode")
    OrderTable verifyOrderByQr(String orderId, String qrCode);

    @Delete
    void deleteOrder(OrderTable order);
}
