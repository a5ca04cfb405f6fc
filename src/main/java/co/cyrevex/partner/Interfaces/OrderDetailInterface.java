/*
 * Passes one OrderHistory first and then a message string in one callback.
 */
package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.OrderHistory;

public interface OrderDetailInterface {
    public void getOrderDetail(OrderHistory orderHistory,String message);
}
