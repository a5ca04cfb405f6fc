/*
 * Declares Room access to the variant table, keyed by variant and order ids, plus one lookup that
 * reads the returnitems table instead.
 */
package co.cyrevex.partner.Dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import co.cyrevex.partner.Entities.VariantTable;
import co.cyrevex.partner.models.ReturnItems;

import java.util.List;

@Dao
public interface VariantDao {
    @Query("SELECT * FROM variant WHERE order_id = :id")
    List<VariantTable> getVariantsOfOrder(int id);

    /**
     * orderId is compared with both arguments, so a row is returned only when the two strings are
     * equal and match a stored orderId.
     */
    @Query("SELECT * FROM `returnitems` WHERE orderId = :orderId AND orderId = :qrCode")
    ReturnItems verifyOrderByQr(String orderId, String qrCode);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertVariant(VariantTable variant);

    @Update
    void updateVariant(VariantTable variant);

    @Query("SELECT * FROM variant where variant_id=:variant_id AND order_id=:order_id LIMIT 1")
    VariantTable getVariant(int variant_id,int order_id);


    @Delete
    void deleteVariant(VariantTable variant);
}
