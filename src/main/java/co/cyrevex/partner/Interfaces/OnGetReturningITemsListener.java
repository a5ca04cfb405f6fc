/*
 * Two callbacks: one receives a List of ReturnItems and the other a single ReturnItems, and
 * implementers must supply both.
 */
package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.ReturnItems;

import java.util.List;

public interface OnGetReturningITemsListener {
    void onGetReturningItems(List<ReturnItems> returnItemsList);
    void onGetReturningItem(ReturnItems returnItems);

}
