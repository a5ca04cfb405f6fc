/*
 * Holds driver earnings figures as strings (total earned, pending and total earnings) alongside
 * earnings grouped as a list of lists. The constructor sends every argument through its setter
 * instead of assigning fields directly, so construction and later updates run the same code.
 */
package co.cyrevex.partner.models;

import java.util.ArrayList;

public class DriverEarnings {

    private String totalEarned, pendingEarnings, totalEarnings;
    /**
     * Each inner list is one group of Earning entries; the outer order is kept as supplied.
     */
    private ArrayList<ArrayList<Earning>> earningsList;

    /**
     * Argument order differs from field order: total earnings first, then the grouped list,
     * pending, and total earned last; the three strings can be swapped without a compile error.
     */
    public DriverEarnings(String totalEarnings, ArrayList<ArrayList<Earning>> earningsList, String pendingEarnings, String totalEarned) {
        setTotalEarnings(totalEarnings);
        setEarningsList(earningsList);
        setPendingEarnings(pendingEarnings);
        setTotalEarned(totalEarned);
    }

    public String getTotalEarned() {
        return totalEarned;
    }

    public void setTotalEarned(String totalEarned) {
        this.totalEarned = totalEarned;
    }
    public String getPendingEarnings() {
        return pendingEarnings;
    }

    public void setPendingEarnings(String pendingEarnings) {
        this.pendingEarnings = pendingEarnings;
    }

    public String getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(String totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public ArrayList<ArrayList<Earning>> getEarningsList() {
        return earningsList;
    }

    public void setEarningsList(ArrayList<ArrayList<Earning>> earningsList) {
        this.earningsList = earningsList;
    }
}
