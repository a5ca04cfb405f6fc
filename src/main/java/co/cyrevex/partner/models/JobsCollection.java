/*
 * Pairs a flat list of Earning entries with total and pending earning strings, all set by the
 * constructor and replaceable through setters.
 */
package co.cyrevex.partner.models;

import java.util.ArrayList;

public class JobsCollection {

    String total_earning, pending_earning;
    /**
     * Held by reference; the getter returns this same list.
     */
    ArrayList<Earning> earnings;

    /**
     * Argument order is total, list, then pending, which is not the field declaration order.
     */
    public JobsCollection(String total_earning, ArrayList<Earning> earnings, String pending_earning) {
        this.total_earning = total_earning;
        this.earnings = earnings;
        this.pending_earning = pending_earning;
    }

    public String getPending_earning() {
        return pending_earning;
    }

    public void setPending_earning(String pending_earning) {
        this.pending_earning = pending_earning;
    }

    public String getTotal_earning() {
        return total_earning;
    }

    public void setTotal_earning(String total_earning) {
        this.total_earning = total_earning;
    }

    public ArrayList<Earning> getEarnings() {
        return earnings;
    }

    public void setEarnings(ArrayList<Earning> earnings) {
        this.earnings = earnings;
    }
}
