/*
 * Declares the two customer table operations: a lookup by id, and an insert that replaces any row
 * with the same key.
 */
package co.cyrevex.partner.Dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import co.cyrevex.partner.Entities.CustomerTable;

@Dao
public interface CustomerDao {
    @Query("SELECT * FROM customer WHERE customer_id = :customerId")
    CustomerTable getCustomer(int customerId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertCustomer(CustomerTable customer);
}
