/*
 * Delivers a message string and a boolean named orderRemoved through one callback.
 */
package co.cyrevex.partner.Interfaces;

public interface CancelOrderInterface {
    void onCancelOrderResponse(String message, boolean orderRemoved);
}
