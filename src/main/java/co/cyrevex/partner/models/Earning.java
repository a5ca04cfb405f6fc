/*
 * Immutable row for one payout: order id, business name and image, amount, delivery date, numeric
 * status and a modification time, all fixed at construction.
 */
package co.cyrevex.partner.models;

/**
 * One payout line of earning_list. status: 0 and 1 pending, 2 deposited, 3 rejected.
 */
public class Earning {

    private String orderId;
    private String dispensaryName;
    private String dispensaryImage;
    /**
     * The amount stays a String, so any arithmetic or formatting is up to whoever reads it.
     */
    private String earning;
    private String deliveryDate;
    /**
     * The status is not checked here; a value outside 0 to 3 is stored exactly as given.
     */
    private int status;
    /**
     * Snake_case field and getter (getModified_on), unlike the camelCase fields beside it.
     */
    private String modified_on;

    public Earning(String orderId, String dispensaryName, String dispensaryImage, String earning, String deliveryDate, int status, String modified_on) {
        this.orderId = orderId;
        this.dispensaryName = dispensaryName;
        this.dispensaryImage = dispensaryImage;
        this.earning = earning;
        this.deliveryDate = deliveryDate;
        this.status = status;
        this.modified_on = modified_on;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDispensaryName() {
        return dispensaryName;
    }

    public String getDispensaryImage() {
        return dispensaryImage;
    }

    public String getEarning() {
        return earning;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public int getStatus() {
        return status;
    }

    public String getModified_on() {
        return modified_on;
    }
}
