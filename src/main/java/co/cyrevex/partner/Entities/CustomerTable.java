/*
 * Maps one row of the Room table "customer", holding two address ids, a name, a phone number split
 * into country code and number, and a total amount kept as text. The constructor sets everything
 * except the generated customerId and totalAmount. Both of those have setters, which Room uses to
 * fill them when it reads rows, and which callers use to complete a new object.
 */
package co.cyrevex.partner.Entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A drop-off customer. addressId is the address as received; updatedAddressId is the editable copy
 * that AddressActivity changes and the drop-off sync sends.
 */
@Entity(tableName = "customer")
public class CustomerTable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "customer_id")
    private int customerId;

    @ColumnInfo(name = "address_id")
    private int addressId;

    @ColumnInfo(name = "updated_address_id")
    private int updatedAddressId;

    @ColumnInfo(name = "country_code")
    private String countryCode;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "phone_number")
    private String phoneNumber;

    /**
     * Stays null on a new object until setTotalAmount is called, because the constructor leaves it
     * out. It is text, so any arithmetic on it needs parsing first.
     */
    @ColumnInfo(name = "total_amount")
    private String totalAmount;

    // The updated address id comes last here, unlike the column order.
    public CustomerTable(int addressId, String countryCode, String name, String phoneNumber, int updatedAddressId) {
        this.addressId = addressId;
        this.countryCode = countryCode;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.updatedAddressId = updatedAddressId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getAddressId() {
        return addressId;
    }

    public int getUpdatedAddressId() {
        return updatedAddressId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
