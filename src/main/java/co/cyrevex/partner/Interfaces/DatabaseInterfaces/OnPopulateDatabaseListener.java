/*
 * Reports one primitive boolean named success, which therefore can never be null.
 */
package co.cyrevex.partner.Interfaces.DatabaseInterfaces;

public interface OnPopulateDatabaseListener {
    public void onPopulateDatabase(boolean success);
}
