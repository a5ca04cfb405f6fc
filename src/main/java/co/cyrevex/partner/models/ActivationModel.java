/*
 * Holds three values that the constructor sets together and that can each be read or replaced one
 * at a time: a flag for whether an SMS was sent, a flag for whether a retry is allowed, and an
 * integer error code.
 */
package co.cyrevex.partner.models;

public class ActivationModel {

    boolean sms_sent;
    boolean can_retry;
    /**
     * The class reserves no value for success and checks nothing; the constructor stores whatever
     * code it is given.
     */
    int error_code;

    public ActivationModel(boolean sms_sent, boolean can_retry, int error_code) {
        this.sms_sent = sms_sent;
        this.can_retry = can_retry;
        this.error_code = error_code;
    }

    public boolean isSms_sent() {
        return sms_sent;
    }

    public boolean isCan_retry() {
        return can_retry;
    }

    public int getError_code() {
        return error_code;
    }

    public void setSms_sent(boolean sms_sent) {
        this.sms_sent = sms_sent;
    }

    public void setCan_retry(boolean can_retry) {
        this.can_retry = can_retry;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }
}
