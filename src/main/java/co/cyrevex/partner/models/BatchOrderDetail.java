/*
 * Carries the order-level data of one batch: priority and status codes, total, order number and
 * date as strings, seven yes/no requirements, the list of ordered variants and the delivery
 * charge. Every value comes in through the fourteen-argument constructor and can be replaced with
 * its setter; nothing is computed or validated here. The total is text while the delivery charge
 * is a double, so any sum of the two needs a parse first.
 */
package co.cyrevex.partner.models;

import java.util.ArrayList;

public class BatchOrderDetail {

    /**
     * Both codes are raw integers; this class gives them no meaning or range.
     */
    private int priority;
    private int orderStatus;
    private String totalAmount;
    private String orderNo;
    private String date;
    /**
     * The constructor takes these flags in a different order from this declaration, with the
     * variant list and delivery charge placed between them.
     */
    private boolean needPrescription, verifyId, isCod, isMobileOutlet, isOrderEditable, isRiderAllowedEdit, isSignatureRequired;
    /**
     * Held by reference; getBatchVariants returns this same list, so a caller adding or removing
     * items changes this order detail.
     */
    private ArrayList<BatchVariant> mBatchVariants;
    private double deliveryCharges;

    /**
     * Neighbouring arguments share types: ints at positions 1-2, strings at 3-5, and booleans in
     * runs at 6-7, 9-11 and 13-14, so swapping two within a run still compiles and silently stores
     * the wrong value.
     */
    public BatchOrderDetail(int priority, int orderStatus, String totalAmount, String orderNo, String date, boolean needPrescription, boolean verifyId, ArrayList<BatchVariant> batchVariants, boolean isCod, boolean isMobileOutlet, boolean isOrderEditable, double deliveryCharges, boolean isRiderAllowedEdit, boolean isSignatureRequired) {
        this.priority = priority;
        this.orderStatus = orderStatus;
        this.totalAmount = totalAmount;
        this.orderNo = orderNo;
        this.date = date;
        this.needPrescription = needPrescription;
        this.verifyId = verifyId;
        this.mBatchVariants = batchVariants;
        this.isCod = isCod;
        this.isMobileOutlet = isMobileOutlet;
        this.isOrderEditable = isOrderEditable;
        this.deliveryCharges = deliveryCharges;
        this.isRiderAllowedEdit = isRiderAllowedEdit;
        this.isSignatureRequired = isSignatureRequired;
    }

    public boolean isSignatureRequired() {
        return isSignatureRequired;
    }

    /**
     * Boolean setters drop the field's is prefix; setSignatureRequired writes isSignatureRequired,
     * and setCod, setMobileOutlet, setOrderEditable and setRiderAllowedEdit follow the same
     * pattern.
     */
    public void setSignatureRequired(boolean signatureRequired) {
        isSignatureRequired = signatureRequired;
    }

    public boolean isRiderAllowedEdit() {
        return isRiderAllowedEdit;
    }

    public void setRiderAllowedEdit(boolean riderAllowedEdit) {
        isRiderAllowedEdit = riderAllowedEdit;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isNeedPrescription() {
        return needPrescription;
    }

    public void setNeedPrescription(boolean needPrescription) {
        this.needPrescription = needPrescription;
    }

    public boolean isVerifyId() {
        return verifyId;
    }

    public void setVerifyId(boolean verifyId) {
        this.verifyId = verifyId;
    }

    public ArrayList<BatchVariant> getBatchVariants() {
        return mBatchVariants;
    }

    public void setBatchVariants(ArrayList<BatchVariant> batchVariants) {
        mBatchVariants = batchVariants;
    }

    public boolean isCod() {
        return isCod;
    }

    public void setCod(boolean cod) {
        isCod = cod;
    }

    public boolean isMobileOutlet() {
        return isMobileOutlet;
    }

    public void setMobileOutlet(boolean mobileOutlet) {
        isMobileOutlet = mobileOutlet;
    }

    public boolean isOrderEditable() {
        return isOrderEditable;
    }

    public void setOrderEditable(boolean orderEditable) {
        isOrderEditable = orderEditable;
    }

    public double getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(double deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }
}
