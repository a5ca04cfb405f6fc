package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.OrderPackage;

/**
 * Delivers an OrderPackage together with the request message and the drop-off order count.
 */
public interface GetOrderInterface {
    void getOrder(OrderPackage orderPackage,String requestMessage,int dropOffOrderCount);
}
