/*
 * Immutable record of one customer: first and last name, phone country code and number, numeric id
 * and image. The constructor takes the id after the phone fields, so positional calls must follow
 * that order exactly.
 */
package co.cyrevex.partner.models;

/**
 * A customer of the selected business, as get_customers lists it.
 */
public class Customer {

    private String firstname;
    private String lastname;
    /**
     * Country code and phone number are kept as separate strings; joining them for display or
     * dialing is left to the caller.
     */
    private String countrycode;
    private String phonenumber;
    private int id;
    private String image;

    public Customer(String firstname, String lastname, String countrycode, String phonenumber, int id, String image) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.countrycode = countrycode;
        this.phonenumber = phonenumber;
        this.id = id;
        this.image = image;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
