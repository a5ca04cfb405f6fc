/*
 * Maps one row of the Room table "business": a name, a phone number split into country code and
 * number, an image string, and the id of its address row. The constructor takes every column
 * except businessId, which Room fills through setBusinessId once the row is stored and read back.
 */
package co.cyrevex.partner.Entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Parent of batch and order rows. Batches have no onDelete action, so they must be deleted before
 * their business.
 */
@Entity(tableName = "business")
public class BusinessTable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "business_id")
    private int businessId;

    // Id of the business's row in the address table.
    @ColumnInfo(name = "address_id")
    private int addressId;

    @ColumnInfo(name = "country_code")
    private String countryCode;

    @ColumnInfo(name = "image")
    private String image;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "phone_number")
    private String phoneNumber;

    /**
     * A freshly built object has businessId 0 until it is inserted and read back. Because
     * addressId is generated in the address table, the address row has to be inserted first to
     * obtain the id passed here.
     */
    public BusinessTable(int addressId, String countryCode, String image, String name, String phoneNumber) {
        this.addressId = addressId;
        this.countryCode = countryCode;
        this.image = image;
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
