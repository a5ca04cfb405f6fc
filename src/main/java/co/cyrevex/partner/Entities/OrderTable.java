/*
 * Room entity for one row of the order table, linking each order to a batch, a customer and a
 * business through cascading foreign keys so that removing any of those parents also removes its
 * orders. Besides these links it keeps boolean flags for notification, arrival, sync,
 * verification, return, cash on delivery, editing rights, forced pickup or drop-off and signature,
 * plus image and file references, price fields and dates held as text. Rows are built through the
 * single all-fields constructor, which Room also uses when loading, and the generated id is filled
 * in afterwards through setId.
 */
package co.cyrevex.partner.Entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import static androidx.room.ForeignKey.CASCADE;

/**
 * Each link deletes by CASCADE: deleting batch 7 removes every order whose batch_id is 7, and the
 * same holds for a customer or a business. The three indices let those cascades and lookups by
 * parent avoid full table scans. order is a reserved SQL word, so hand-written queries must quote
 * it, as in `order`.
 */
@Entity(tableName = "order",
        foreignKeys = {@ForeignKey(entity = BatchTable.class,
                                    parentColumns = "batch_id",
                                    childColumns = "batch_id",
                                    onDelete = CASCADE),
                        @ForeignKey(entity = CustomerTable.class,
                                    parentColumns = "customer_id",
                                    childColumns = "customer_id",
                                    onDelete = CASCADE),
                        @ForeignKey(entity = BusinessTable.class,
                                    parentColumns = "business_id",
                                    childColumns = "business_id",
                                    onDelete = CASCADE)},
        indices = {@Index(value = "batch_id"),
                    @Index(value = "customer_id"),
                    @Index(value = "business_id")})
public class OrderTable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    // batch_id, customer_id and business_id must each match an existing parent row when the order
    // is written, or the foreign key check rejects the insert or update.
    @ColumnInfo(name = "batch_id")
    private int batchId;

    @ColumnInfo(name = "customer_id")
    private int customerId;

    @ColumnInfo(name = "business_id")
    private int businessId;

    @ColumnInfo(name = "priority")
    private int priority;

    // Dates are kept as TEXT with no converter, so any ORDER BY on them compares strings character
    // by character, not as times.
    @ColumnInfo(name = "creation_date")
    private String creationDate;

    @ColumnInfo(name = "description_image")
    private String descriptionImage;

    @ColumnInfo(name = "id_image")
    private String idImage;

    // Room stores each boolean column as INTEGER 0 or 1, so queries filter these flags with = 1 or
    // = 0.
    @ColumnInfo(name = "is_notify")
    private boolean isNotify;

    @ColumnInfo(name = "is_reach")
    private boolean isReach;

    @ColumnInfo(name = "is_sync")
    private boolean isSync;

    @ColumnInfo(name = "is_verify_description")
    private boolean isVerifyDescription;

    @ColumnInfo(name = "is_verify_id")
    private boolean isVerifyId;

    @ColumnInfo(name = "is_returned")
    private boolean isReturned;

    @ColumnInfo(name = "last_update_at")
    private String lastUpdateAt;

    // No index or unique constraint covers order_id, so two rows may hold the same value and a
    // lookup by it scans the whole table.
    @ColumnInfo(name = "order_id")
    private String orderId;

    @ColumnInfo(name = "signature_image")
    private String signatureImage;

    // Plain integer code; nothing in this class restricts its range.
    @ColumnInfo(name = "status")
    private int status;

    // Held as TEXT, so combining it with the double deliveryCharges means parsing it first.
    @ColumnInfo(name = "total_price")
    private String totalPrice;

    @ColumnInfo(name = "id_file")
    private String idFile;

    @ColumnInfo(name = "prescription_file")
    private String prescriptionFile;

    @ColumnInfo(name = "signature_file")
    private String signatureFile;

    @ColumnInfo(name = "date")
    private String date;

    @ColumnInfo(name = "is_cod")
    private boolean isCod;

    @ColumnInfo(name = "is_mobile_outlet")
    private boolean isMobileOutlet;

    @ColumnInfo(name = "business_name")
    private String businessName;

    @ColumnInfo(name = "is_order_editable")
    private boolean isOrderEditable;

    // Without @ColumnInfo Room names this column after the field, deliveryCharges, so queries must
    // use that camelCase name rather than a snake_case one.
    private double deliveryCharges;

    @ColumnInfo(name = "is_rider_allowed_edit")
    private boolean isRiderAllowedEdit;

    // Several column names differ from their fields (is_force_pick_up, is_force_drop_off,
    // force_dropoff_file, force_dropoff_url); SQL must use the column names.
    @ColumnInfo(name = "is_force_pick_up")
    private boolean isForcePickup;

    @ColumnInfo(name = "is_force_drop_off")
    private boolean isForceDropoff;

    @ColumnInfo(name = "force_pickup_distance")
    private double forcePickupDistance;

    @ColumnInfo(name = "force_dropoff_file")
    private String forceDropFile;

    @ColumnInfo(name = "force_dropoff_url")
    private String forceDropoffurl;

    @ColumnInfo(name = "is_signature_required")
    private boolean isSignatureRequired;

    // Room builds loaded rows through this constructor, matching each parameter to the field with
    // the same name, so renaming a parameter without its field stops Room from mapping it. It
    // takes all 34 columns except id; many neighbouring parameters share a type, so swapping two
    // booleans or two strings at a call site compiles silently and stores values in the wrong
    // columns.
    public OrderTable(int batchId, int customerId, int businessId, int priority, String creationDate, String descriptionImage, String idImage, boolean isNotify, boolean isReach, boolean isSync, boolean isVerifyDescription, boolean isVerifyId, boolean isReturned, String lastUpdateAt, String orderId, String signatureImage, int status, String totalPrice, String idFile, String prescriptionFile, String signatureFile, String date, boolean isCod, boolean isMobileOutlet, String businessName, boolean isOrderEditable, double deliveryCharges, boolean isRiderAllowedEdit, boolean isForcePickup, boolean isForceDropoff, double forcePickupDistance, String forceDropFile, String forceDropoffurl, boolean isSignatureRequired) {
        this.batchId = batchId;
        this.customerId = customerId;
        this.businessId = businessId;
        this.priority = priority;
        this.creationDate = creationDate;
        this.descriptionImage = descriptionImage;
        this.idImage = idImage;
        this.isNotify = isNotify;
        this.isReach = isReach;
        this.isSync = isSync;
        this.isVerifyDescription = isVerifyDescription;
        this.isVerifyId = isVerifyId;
        this.isReturned = isReturned;
        this.lastUpdateAt = lastUpdateAt;
        this.orderId = orderId;
        this.signatureImage = signatureImage;
        this.status = status;
        this.totalPrice = totalPrice;
        this.idFile = idFile;
        this.prescriptionFile = prescriptionFile;
        this.signatureFile = signatureFile;
        this.date = date;
        this.isCod = isCod;
        this.isMobileOutlet = isMobileOutlet;
        this.businessName = businessName;
        this.isOrderEditable = isOrderEditable;
        this.deliveryCharges = deliveryCharges;
        this.isRiderAllowedEdit = isRiderAllowedEdit;
        this.isForcePickup = isForcePickup;
        this.isForceDropoff = isForceDropoff;
        this.forcePickupDistance = forcePickupDistance;
        this.forceDropFile = forceDropFile;
        this.forceDropoffurl = forceDropoffurl;
        this.isSignatureRequired = isSignatureRequired;


    }

    public boolean getIsOrderEditable() {
        return isOrderEditable;
    }

    public void setIsOrderEditable(boolean orderEditable) {
        isOrderEditable = orderEditable;
    }

    public boolean isRiderAllowedEdit() {
        return isRiderAllowedEdit;
    }
    public void setRiderAllowedEdit(boolean riderAllowedEdit) {
        isRiderAllowedEdit = riderAllowedEdit;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    // Room calls this after the constructor when loading a row, since id is not a constructor
    // parameter; an object passed to an insert keeps id 0 unless code sets the new row id here.
    public void setId(int id) {
        this.id = id;
    }

    public int getId(){
        return id;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getDescriptionImage() {
        return descriptionImage;
    }

    public void setDescriptionImage(String descriptionImage) {
        this.descriptionImage = descriptionImage;
    }

    public String getIdImage() {
        return idImage;
    }

    public void setIdImage(String idImage) {
        this.idImage = idImage;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    public boolean isReach() {
        return isReach;
    }

    public void setReach(boolean reach) {
        isReach = reach;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public boolean isVerifyDescription() {
        return isVerifyDescription;
    }

    public void setVerifyDescription(boolean verifyDescription) {
        isVerifyDescription = verifyDescription;
    }

    public boolean isVerifyId() {
        return isVerifyId;
    }

    public void setVerifyId(boolean verifyId) {
        isVerifyId = verifyId;
    }

    public boolean isReturned() {
        return isReturned;
    }

    public void setReturned(boolean returned) {
        isReturned = returned;
    }

    public String getLastUpdateAt() {
        return lastUpdateAt;
    }

    public void setLastUpdateAt(String lastUpdateAt) {
        this.lastUpdateAt = lastUpdateAt;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getIdFile() {
        return idFile;
    }

    public void setIdFile(String idFile) {
        this.idFile = idFile;
    }

    public String getPrescriptionFile() {
        return prescriptionFile;
    }

    public void setPrescriptionFile(String prescriptionFile) {
        this.prescriptionFile = prescriptionFile;
    }

    public String getSignatureFile() {
        return signatureFile;
    }

    public void setSignatureFile(String signatureFile) {
        this.signatureFile = signatureFile;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public void setDeliveryCharges(double deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public double getDeliveryCharges() {
        return deliveryCharges;
    }

    public boolean isForcePickup() {
        return isForcePickup;
    }

    public void setForcePickup(boolean forcePickup) {
        isForcePickup = forcePickup;
    }

    public double getForcePickupDistance() {
        return forcePickupDistance;
    }

    public void setForcePickupDistance(double forcePickupDistance) {
        this.forcePickupDistance = forcePickupDistance;
    }

    public boolean isForceDropoff() {
        return isForceDropoff;
    }

    public void setForceDropoff(boolean forceDropoff) {
        isForceDropoff = forceDropoff;
    }

    public String getForceDropFile() {
        return forceDropFile;
    }

    public String getForceDropoffurl() {
        return forceDropoffurl;
    }

    public void setForceDropoffurl(String forceDropoffurl) {
        this.forceDropoffurl = forceDropoffurl;
    }

    public boolean isSignatureRequired() {
        return isSignatureRequired;
    }

    public void setSignatureRequired(boolean signatureRequired) {
        isSignatureRequired = signatureRequired;
    }

    // Pairs with getForceDropFile above; both map to the force_dropoff_file column.
    public void setForceDropFile(String forceDropFile) {
        this.forceDropFile = forceDropFile;
    }
}
