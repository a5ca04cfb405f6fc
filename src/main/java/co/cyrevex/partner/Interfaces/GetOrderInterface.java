package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.OrderPackage;

/**
 * Delivers an OrderPackage together with the request message and an int request code.
 */
public interface GetOrderInterface {
    void getOrder(OrderPackage orderPackage,String requestMessage,int requestCode);
}
