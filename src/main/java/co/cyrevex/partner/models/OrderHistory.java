/*
 * Describes one past order: identifiers, date, collected amount, driver charges, payment method,
 * duration, pick-up and drop-off addresses, dispensary and client names, an integer status, and
 * optionally a ReturnItems record. The constructor fills everything except the return record,
 * which stays null until setReturnItems is called, so readers must handle its absence. It
 * implements Serializable, so serializing it also writes the objects reachable from its non-null
 * fields.
 */
package co.cyrevex.partner.models;

import java.io.Serializable;

public class OrderHistory implements Serializable{

    String order_id;
    String date;
    String collected_amount;
    String driver_charges;
    String payment_method;
    String duration;
    Address pick_up;
    Address drop_off;
    String dispensary_name;
    String client_first_name;
    String client_last_name;
    /**
     * Kept as a raw int; this class attaches no meaning to the values and accepts any number.
     */
    int orderStatus;
    /**
     * Not a constructor parameter, so it is null for every freshly built instance until set.
     */
    ReturnItems returnItems;

    /**
     * Twelve positional arguments, several of them adjacent Strings, must follow the declared
     * order. First and last name in particular are easy to swap without a compile error.
     */
    public OrderHistory(String order_id, String date, String collected_amount,
                        String driver_charges, String payment_method, String duration,
                        Address pick_up, Address drop_off, String dispensary_name,
                        String client_first_name, String client_last_name, int orderStatus) {
        this.order_id = order_id;
        this.date = date;
        this.collected_amount = collected_amount;
        this.driver_charges = driver_charges;
        this.payment_method = payment_method;
        this.duration = duration;
        this.pick_up = pick_up;
        this.drop_off = drop_off;
        this.dispensary_name = dispensary_name;
        this.client_first_name = client_first_name;
        this.client_last_name = client_last_name;
        // The status goes through setOrderStatus rather than a direct assignment, so any check
        // added to that setter also applies during construction.
        setOrderStatus(orderStatus);
    }

    public ReturnItems getReturnItems() {
        return returnItems;
    }

    public void setReturnItems(ReturnItems returnItems) {
        this.returnItems = returnItems;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCollected_amount() {
        return collected_amount;
    }

    public void setCollected_amount(String collected_amount) {
        this.collected_amount = collected_amount;
    }

    public String getDriver_charges() {
        return driver_charges;
    }

    public void setDriver_charges(String driver_charges) {
        this.driver_charges = driver_charges;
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

    public Address getPick_up() {
        return pick_up;
    }

    public void setPick_up(Address pick_up) {
        this.pick_up = pick_up;
    }

    public Address getDrop_off() {
        return drop_off;
    }

    public void setDrop_off(Address drop_off) {
        this.drop_off = drop_off;
    }

    public String getDispensary_name() {
        return dispensary_name;
    }

    public void setDispensary_name(String dispensary_name) {
        this.dispensary_name = dispensary_name;
    }

    public String getClient_first_name() {
        return client_first_name;
    }

    public void setClient_first_name(String client_first_name) {
        this.client_first_name = client_first_name;
    }

    public String getClient_last_name() {
        return client_last_name;
    }

    public void setClient_last_name(String client_last_name) {
        this.client_last_name = client_last_name;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
