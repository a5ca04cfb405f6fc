/*
 * Holds the data of one job notification: a batch id, a timeout, and an earning amount and text
 * kept as strings, all set by the constructor and replaceable through setters.
 */
package co.cyrevex.partner.models;

public class JobNotification {

    /**
     * The timeout is a plain int with no unit attached here; whoever schedules the expiry decides
     * how to read it.
     */
    int batch_id, notification_timeout;
    String earning_amount, earning_text;

    /**
     * The two ints come first and the two strings last, so swapping batch id with timeout, or
     * amount with text, still compiles.
     */
    public JobNotification(int batch_id, int notification_timeout, String earning_amount, String earning_text) {
        this.batch_id = batch_id;
        this.notification_timeout = notification_timeout;
        this.earning_amount = earning_amount;
        this.earning_text = earning_text;
    }

    public int getBatch_id() {
        return batch_id;
    }

    public void setBatch_id(int batch_id) {
        this.batch_id = batch_id;
    }

    public int getNotification_timeout() {
        return notification_timeout;
    }

    public void setNotification_timeout(int notification_timeout) {
        this.notification_timeout = notification_timeout;
    }

    public String getEarning_amount() {
        return earning_amount;
    }

    public void setEarning_amount(String earning_amount) {
        this.earning_amount = earning_amount;
    }

    public String getEarning_text() {
        return earning_text;
    }

    public void setEarning_text(String earning_text) {
        this.earning_text = earning_text;
    }
}
