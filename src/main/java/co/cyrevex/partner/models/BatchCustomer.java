/*
 * Groups one client's name, country code, phone number and address, all supplied at construction
 * and each replaceable afterwards.
 */
package co.cyrevex.partner.models;

public class BatchCustomer {
    /**
     * Country code and phone number are kept apart as strings, so leading zeros or a plus sign are
     * kept and joining them is left to the caller.
     */
    private String clientCountryCode, clientName, clientPhoneNumber;

    /**
     * Held by reference, so changes made to the BatchAddress object show through this customer.
     */
    private BatchAddress mBatchAddress;

    public BatchCustomer(String clientCountryCode, String clientName, String clientPhoneNumber, BatchAddress batchAddress) {
        this.clientCountryCode = clientCountryCode;
        this.clientName = clientName;
        this.clientPhoneNumber = clientPhoneNumber;
        this.mBatchAddress = batchAddress;
    }


    public String getClientCountryCode() {
        return clientCountryCode;
    }

    public void setClientCountryCode(String clientCountryCode) {
        this.clientCountryCode = clientCountryCode;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientPhoneNumber() {
        return clientPhoneNumber;
    }

    public void setClientPhoneNumber(String clientPhoneNumber) {
        this.clientPhoneNumber = clientPhoneNumber;
    }

    public BatchAddress getBatchAddress() {
        return mBatchAddress;
    }

    public void setBatchAddress(BatchAddress batchAddress) {
        this.mBatchAddress = batchAddress;
    }
}
