/*
 * Holds one address and builds a single display line from it. The constructor only copies its
 * arguments, and every field is reached through a getter. Only getFormattedAddressLine1 derives
 * anything.
 */
package co.cyrevex.partner.models;

import java.io.Serializable;

/**
 * A postal address with coordinates. Serializable because OrderHistory carries it. Gson writes it
 * into sync_data's updated_address_obj under the field names, which are the keys the parser reads.
 */
public class Address implements Serializable {

    private String house_building_no;
    private String street;
    private String city;
    private String state;
    private String zip;
    private String area;
    private String address_line1;
    private String address_line2;
    private String notes;
    private double longitude;
    private double latitude;
    private String apart_no;

    /**
     * Longitude comes before latitude here, unlike AddressTable and BatchAddress.
     */
    public Address(String house_building_no, String street, String city, String state, String zip, String area, String address_line1, String address_line2, String notes, double longitude, double latitude, String apart_no) {
        this.house_building_no = house_building_no;
        this.street = street;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.area = area;
        this.address_line1 = address_line1;
        this.address_line2 = address_line2;
        this.notes = notes;
        this.longitude = longitude;
        this.latitude = latitude;
        this.apart_no = apart_no;
    }

    /**
     * One line for display: "Street[, House][, Apt], City, State Zip", skipping empty parts.
     */
    public String getFormattedAddressLine1() {
        // Starts with the street, or with nothing when the street is null, so the separator checks
        // below depend on whether anything has been written yet.
        StringBuilder line = new StringBuilder(street == null ? "" : street);
        for (String part : new String[]{house_building_no, apart_no, city}) {
            if (part != null && !part.isEmpty()) {
                // A comma comes before a part only when text already precedes it, so the line
                // never starts with ", ". With street null, house "12" and city "Springfield", the
                // result is "12, Springfield".
                line.append(line.length() > 0 ? ", " : "").append(part);
            }
        }
        // State and zip are joined by a space and trimmed, so a missing zip gives just "TX" and
        // both missing add nothing. For example: street "Main St", house "12", no apartment, city
        // "Springfield", state "TX", zip "75001" gives "Main St, 12, Springfield, TX 75001".
        String stateZip = ((state == null ? "" : state) + " " + (zip == null ? "" : zip)).trim();
        if (!stateZip.isEmpty()) {
            line.append(line.length() > 0 ? ", " : "").append(stateZip);
        }
        return line.toString();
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

    public String getNotes() {
        return notes;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getApart_no() {
        return apart_no;
    }
}
