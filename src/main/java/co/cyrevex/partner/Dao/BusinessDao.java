/*
 * Declares the business table's operations: insert, update, delete a list, look up by id, and list
 * all.
 */
package co.cyrevex.partner.Dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import co.cyrevex.partner.Entities.BusinessTable;

import java.util.List;

@Dao
public interface BusinessDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertBusiness(BusinessTable business);

    /**
     * Orders of a deleted business are removed by cascade, but a business still named by a batch
     * cannot be deleted while foreign keys are on, because batch's key uses NO ACTION.
     */
    @Delete
    void deleteAllBuisiness(List<BusinessTable> buisiness);

    /**
     * The row is matched by business_id; an id with no row changes nothing.
     */
    @Update
    void updateBusiness(BusinessTable business);

    /**
     * Gives null when no business has this id.
     */
    @Query("SELECT * FROM business WHERE business_id = :businessId")
    BusinessTable getBusiness(int businessId);

    @Query("SELECT * FROM business")
    List<BusinessTable> getAllBuisiness();
}
