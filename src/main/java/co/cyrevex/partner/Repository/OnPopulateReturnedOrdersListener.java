/*
 * Callback that reports, as a Boolean flag, whether returned orders were populated.
 */
package co.cyrevex.partner.Repository;

public interface OnPopulateReturnedOrdersListener {
    public void onOrderPopulated(Boolean isPopulated);
}
