/*
 * Holds one address as twelve fields, all set once in the constructor and returned unchanged by
 * matching getters. Nothing is checked, so any string may be null or empty exactly as the caller
 * passed it.
 */
package co.cyrevex.partner.models;

/**
 * An address as get_jobs sends it for a customer or a business.
 */
public class BatchAddress {

    /**
     * Snake_case names carry through to the getters (getHouse_building_no, getApart_no,
     * getAddress_line1), so callers must use these exact spellings.
     */
    private String house_building_no;
    private String street;
    private String city;
    private String state;
    private String zip;
    private String area;
    private String address_line1;
    private String address_line2;
    private String notes;
    /**
     * Primitive doubles, unlike a boxed Double, cannot hold null, so every caller must supply a
     * number for both coordinates.
     */
    private double latitude;
    private double longitude;
    private String apart_no;

    // Latitude comes before longitude here, unlike models.Address.
    public BatchAddress(String house_building_no, String street, String city, String state, String zip, String area, String address_line1, String address_line2, String notes, double latitude, double longitude, String apart_no) {
        this.house_building_no = house_building_no;
        this.street = street;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.area = area;
        this.address_line1 = address_line1;
        this.address_line2 = address_line2;
        this.notes = notes;
        this.latitude = latitude;
        this.longitude = longitude;
        this.apart_no = apart_no;
    }

    public String getHouse_building_no() {
        return house_building_no;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getArea() {
        return area;
    }

    public String getAddress_line1() {
        return address_line1;
    }

    public String getAddress_line2() {
        return address_line2;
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

    public String getApart_no() {
        return apart_no;
    }
}
