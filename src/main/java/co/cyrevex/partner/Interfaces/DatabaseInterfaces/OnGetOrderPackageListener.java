/*
 * The only method, getOrderPackageListener, takes one OrderPackage argument and returns nothing.
 */
package co.cyrevex.partner.Interfaces.DatabaseInterfaces;

import co.cyrevex.partner.models.OrderPackage;

public interface OnGetOrderPackageListener {
    public void getOrderPackageListener(OrderPackage orderPackage);
}
