/*
 * Declares the reads and writes on the address table: insert, look up by id, list all, delete a
 * list, and change just the coordinates or just the street fields of one row.
 */
package co.cyrevex.partner.Dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import co.cyrevex.partner.Entities.AddressTable;

import java.util.List;

@Dao
public interface AddressDao {
    /**
     * The id is generated, so each call adds a row, and the new id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertAddress(AddressTable address);

    /**
     * Gives null when no address has this id.
     */
    @Query("SELECT * FROM address WHERE address_id = :addressId")
    AddressTable getAddress(int addressId);

    @Query("SELECT * FROM address")
    List<AddressTable> getAllAddress();

    /**
     * Rows are matched by address_id alone, so the other fields of each entity are ignored and an
     * id with no row is skipped.
     */
    @Delete
    void deleteALLaddresses(List<AddressTable> addresses);

    /**
     * An id with no row updates nothing and raises no error; the same holds for
     * updateStreetAddress.
     */
    @Query("UPDATE address SET latitude = :latitude, longitude = :longitude WHERE address_id = :addressId")
    void updateLatLng(double latitude, double longitude, int addressId);

    @Query("UPDATE address SET street = :street, apart_no = :apartNo, house_building_no = :houseNo WHERE address_id = :addressId")
    void updateStreetAddress(String street, String apartNo, String houseNo, int addressId);
}
