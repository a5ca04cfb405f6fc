/*
 * Holds one order's details as plain strings: identifier, date, bill total, pharmacy name, a
 * source and a destination address split into street, city, state and zip, payment method,
 * duration and driver charges. Values go in through the constructor or setters and come out
 * through the matching getters. Nothing is parsed, validated or shared, so any number or date
 * handling is up to the caller.
 */
package co.cyrevex.partner.models;

public class Order
{
    /**
     * Fields are package-private, so other classes in this package can read or change them
     * directly without going through the setters.
     */
    String id;
    String date;
    /**
     * Money amounts, like the date and duration, are kept as text and never converted here. A
     * caller doing arithmetic must parse them and handle blank or malformed strings.
     */
    String total_bill;
    String pharmacy_name;
    String source_street;
    String source_city;
    String source_state;
    String source_zip;
    String destionation_street;
    String destionation_city;
    String destionation_state;
    String destionation_zip;
    String payment_method;
    String duration;
    String driver_charges;

    /**
     * All fifteen arguments are positional and all are String, so swapping two of them, say
     * source_city and source_state, still compiles and stores the wrong field. The order is id,
     * date, bill, pharmacy, the four source parts, the four destionation parts, payment method,
     * duration, then driver charges.
     */
    public Order(String id, String date, String total_bill, String pharmacy_name,
                 String source_street, String source_city, String source_state, String source_zip,
                 String destionation_street, String destionation_city, String destionation_state, String destionation_zip,
                 String payment_method, String duration, String driver_charges) {
        // Every argument is stored as given, including null; nothing is trimmed or checked.
        this.id = id;
        this.date = date;
        this.total_bill = total_bill;
        this.pharmacy_name = pharmacy_name;
        this.source_street = source_street;
        this.source_city = source_city;
        this.source_state = source_state;
        this.source_zip = source_zip;
        this.destionation_street = destionation_street;
        this.destionation_city = destionation_city;
        this.destionation_state = destionation_state;
        this.destionation_zip = destionation_zip;
        this.payment_method = payment_method;
        this.duration = duration;
        this.driver_charges = driver_charges;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotal_bill() {
        return total_bill;
    }

    public void setTotal_bill(String total_bill) {
        this.total_bill = total_bill;
    }

    public String getPharmacy_name() {
        return pharmacy_name;
    }

    public void setPharmacy_name(String pharmacy_name) {
        this.pharmacy_name = pharmacy_name;
    }

    public String getSource_street() {
        return source_street;
    }

    public void setSource_street(String source_street) {
        this.source_street = source_street;
    }

    public String getSource_city() {
        return source_city;
    }

    public void setSource_city(String source_city) {
        this.source_city = source_city;
    }

    public String getSource_state() {
        return source_state;
    }

    public void setSource_state(String source_state) {
        this.source_state = source_state;
    }

    public String getSource_zip() {
        return source_zip;
    }

    public void setSource_zip(String source_zip) {
        this.source_zip = source_zip;
    }

    public String getDestionation_street() {
        return destionation_street;
    }

    public void setDestionation_street(String destionation_street) {
        this.destionation_street = destionation_street;
    }

    public String getDestionation_city() {
        return destionation_city;
    }

    public void setDestionation_city(String destionation_city) {
        this.destionation_city = destionation_city;
    }

    public String getDestionation_state() {
        return destionation_state;
    }

    public void setDestionation_state(String destionation_state) {
        this.destionation_state = destionation_state;
    }

    public String getDestionation_zip() {
        return destionation_zip;
    }

    public void setDestionation_zip(String destionation_zip) {
        this.destionation_zip = destionation_zip;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDriver_charges() {
        return driver_charges;
    }

    public void setDriver_charges(String driver_charges) {
        this.driver_charges = driver_charges;
    }
}
