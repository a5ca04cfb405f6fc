/*
 * Passes an ArrayList of OrderHistory first and then a message string in one callback.
 */
package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.OrderHistory;

import java.util.ArrayList;

public interface OrdersHistoryInterface {
    public void getOrdersHistory(ArrayList<OrderHistory> ordersHistory,String message);
}
