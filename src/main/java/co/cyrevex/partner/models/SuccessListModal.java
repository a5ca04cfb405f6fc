/*
 * Immutable pair of an order id and a primitive success flag, both set only in the constructor and
 * read through getOrderId and isSuccess.
 */
package co.cyrevex.partner.models;

/**
 * One entry of sync_data's success_list: whether the server took the order's update.
 */
public class SuccessListModal {

    private String orderId;
    private boolean success;

    public SuccessListModal(String orderId, boolean success) {
        this.orderId = orderId;
        this.success = success;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isSuccess() {
        return success;
    }
}
