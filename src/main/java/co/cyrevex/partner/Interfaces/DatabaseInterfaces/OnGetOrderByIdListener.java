/*
 * One callback that receives a single OrderTable entity as its only argument.
 */
package co.cyrevex.partner.Interfaces.DatabaseInterfaces;

import co.cyrevex.partner.Entities.OrderTable;

public interface OnGetOrderByIdListener {
    void onGetOrderById(OrderTable orderTable);
}
