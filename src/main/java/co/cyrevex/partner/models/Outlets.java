/*
 * Immutable outlet record set by the constructor. getBusiness returns the same Business instance
 * passed in, which links the outlet to its owner's id, name and image.
 */
package co.cyrevex.partner.models;

/**
 * An outlet of a business, from outlet_list. The street is what the app shows and stores as the
 * selected outlet's name.
 */
public class Outlets {

    /**
     * Numeric outlet id, separate from the owning business's own id.
     */
    private int id;
    private String name;
    private String city;
    private String street;
    private Business business;

    public Outlets(int id, String name, String city, String street, Business business) {
        this.id = id;
        this.name = name;
        this.city = city;
        this.street = street;
        this.business = business;
    }

    public int getId() {
        return id;
    }

    public String getStreet() {
        return street;
    }

    public Business getBusiness() {
        return business;
    }
}
