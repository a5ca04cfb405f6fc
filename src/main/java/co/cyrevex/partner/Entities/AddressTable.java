/*
 * Maps one row of the Room table "address" to a plain object holding text fields for the postal
 * parts, two coordinates and free notes. Room builds an object through the constructor, whose
 * parameter names match the fields one for one. It writes the generated key back through
 * setAddressId, the only setter. Every other column is fixed once the object exists, so changing
 * any of them means building a new object through the constructor.
 */
package co.cyrevex.partner.Entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored address. Customers point at two rows of this table (the original and an editable copy)
 * and businesses at one; no foreign key leads here, so rows can be deleted in any order.
 */
@Entity(tableName = "address")
public class AddressTable {

    // Leave this at 0 on insert and SQLite assigns the next id, so the same object inserted twice
    // gives two rows.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "address_id")
    private int addressId;

    /**
     * The field keeps the same underscore name as its constructor parameter. Room pairs parameters
     * with fields by name, so renaming one without the other stops Room from using this
     * constructor.
     */
    @ColumnInfo(name = "house_building_no")
    private String house_building_no;

    @ColumnInfo(name = "address_line1")
    private String addressLine1;

    @ColumnInfo(name = "address_line2")
    private String addressLine2;

    @ColumnInfo(name = "area")
    private String area;

    @ColumnInfo(name = "city")
    private String city;

    @ColumnInfo(name = "state")
    private String state;

    @ColumnInfo(name = "street")
    private String street;

    @ColumnInfo(name = "zip")
    private String zipCode;

    @ColumnInfo(name = "notes")
    private String notes;

    /**
     * Both coordinates are primitive doubles, so these columns can never be null. A caller with no
     * position still has to pass some number, and 0.0 reads back just like a real coordinate.
     */
    @ColumnInfo(name = "latitude")
    private double latitude;

    @ColumnInfo(name = "longitude")
    private double longitude;

    @ColumnInfo(name = "apart_no")
    private String apartNo;

    // The order differs from models.Address: street comes seventh and latitude before longitude.
    public AddressTable(String house_building_no, String addressLine1, String addressLine2, String area, String city, String state, String street, String zipCode, String notes, double latitude, double longitude, String apartNo) {
        this.house_building_no = house_building_no;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.area = area;
        this.city = city;
        this.state = state;
        this.street = street;
        this.zipCode = zipCode;
        this.notes = notes;
        this.latitude = latitude;
        this.longitude = longitude;
        this.apartNo = apartNo;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getHouse_building_no() {
        return house_building_no;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getNotes() {
        return notes;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getApartNo() {
        return apartNo;
    }
}
