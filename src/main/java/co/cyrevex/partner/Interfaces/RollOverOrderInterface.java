/*
 * One callback that takes a message string first and a boolean orderPlaced second.
 */
package co.cyrevex.partner.Interfaces;

public interface RollOverOrderInterface {
    void rollOverOrderResponse(String message, boolean orderPlaced);
}
