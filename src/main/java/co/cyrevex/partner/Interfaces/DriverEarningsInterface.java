/*
 * Passes a message string first and then a DriverEarnings object in one callback.
 */
package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.DriverEarnings;

public interface DriverEarningsInterface {
    public void getDriverEarnings(String message,DriverEarnings driverEarnings);
}
