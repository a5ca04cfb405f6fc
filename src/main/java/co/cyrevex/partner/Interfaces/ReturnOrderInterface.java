/*
 * Passes a message string first and then a boolean named orderPlaced in one callback.
 */
package co.cyrevex.partner.Interfaces;

public interface ReturnOrderInterface {
    void returnOrderResponse(String message, boolean orderPlaced);
}
