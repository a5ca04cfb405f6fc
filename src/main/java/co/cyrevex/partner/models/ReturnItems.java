/*
 * Records the items returned for one order, both as a JSON payload and as a Room table row keyed
 * by orderId. Gson maps the four annotated fields to JSON keys. The remaining fields (business
 * details, coordinates, dates, signature data, sync flag and status) are filled through setters.
 * The implicit no-argument constructor plus the setters let Room and Gson build instances.
 */
package co.cyrevex.partner.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity
public class ReturnItems {
    @Expose
    @SerializedName("total_amount_value")
    private Double totalDeliverableAmount;

    @Expose
    @SerializedName("return_product_list")
    private List<ReturnedProduct> returnedProduct = null;

    /**
     * Unlike the other amounts this total is a String, so it is not parsed as a number when read.
     */
    @Expose
    @SerializedName("order_total_return")
    private String orderTotalReturn;

    @Expose
    @SerializedName("delivery_charges")
    private Double deliveryCharges;

    /**
     * Room makes this column NOT NULL, so orderId must be set before insertion. A second row with
     * the same orderId conflicts with the existing one.
     */
    @NonNull
    @PrimaryKey
    String orderId;

    String businessName;
    String businessAddress;
    Double latitude;
    Double longitude;
    String  date;
    /**
     * Signature fields start as empty strings rather than null, so a never-signed record still
     * returns a non-null value.
     */
    String signatureImage ="";
    String signatureFile ="";
    String creationDate;

    /**
     * Boxed Boolean with no initializer, so it is null until set; status, by contrast, starts at
     * 0.
     */
    Boolean sync;
    int status=0;

    public String getSignatureFile() {
        return signatureFile;
    }

    public void setSignatureFile(String signatureFile) {
        this.signatureFile = signatureFile;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getSignatureImage() {
        return signatureImage;
    }

    public void setSignatureImage(String signatureImage) {
        this.signatureImage = signatureImage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getOrderTotalReturn() {
        return orderTotalReturn;
    }

    public void setOrderTotalReturn(String orderTotalReturn) {
        this.orderTotalReturn = orderTotalReturn;
    }

    public List<ReturnedProduct> getReturnedProduct() {
        return returnedProduct;
    }

    public void setReturnedProduct(List<ReturnedProduct> returnedProduct) {
        this.returnedProduct = returnedProduct;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Double getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(Double deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public Double getTotalDeliverableAmount() {
        return totalDeliverableAmount;
    }

    public void setTotalDeliverableAmount(Double totalDeliverableAmount) {
        this.totalDeliverableAmount = totalDeliverableAmount;
    }
}
