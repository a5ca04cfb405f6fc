/*
 * Plain in-memory record that groups the values kept for one order: three file name or path
 * strings, a timestamp string, integer status and priority, return and address-update flags, a
 * pickup distance, a forced dropoff image path and an updated Address. It carries no Gson
 * annotations and is not Parcelable; values enter only through the all-fields constructor or the
 * setters and leave through the getters.
 */
package co.cyrevex.partner.models;

public class SyncModel {
    private String order_id;
    private String signature_file;
    private String id_file;
    private String prescription_file;
    private String timestamp;
    private int status;
    private int priority;
    private boolean is_return;
    private boolean is_pickup_address_update;
    private boolean is_dropoff_address_update;
    /**
     * Stored as given; nothing here checks its sign or unit.
     */
    private double pickup_distance;
    private String force_dropoff_image_path;
    /**
     * Held by reference; the same Address object stays shared with the caller.
     */
    private Address updated_address_obj;

    /**
     * Arguments are positional and many share a type, such as four leading Strings, two ints and
     * three booleans, so swapping two of them compiles silently. Callers must pass them in exactly
     * the declared order.
     */
    public SyncModel(String order_id, String signature_file, String id_file, String prescription_file, String timestamp, int status, int priority, boolean is_return, boolean is_pickup_address_update, boolean is_dropoff_address_update, double pickup_distance, String force_dropoff_image_path, Address updated_address_obj) {
        this.order_id = order_id;
        this.signature_file = signature_file;
        this.id_file = id_file;
        this.prescription_file = prescription_file;
        // Fields are assigned in a different order from the parameter list; this has no effect,
        // because each assignment matches by name.
        this.status = status;
        this.timestamp = timestamp;
        this.priority = priority;
        this.is_return = is_return;
        this.is_pickup_address_update = is_pickup_address_update;
        this.is_dropoff_address_update = is_dropoff_address_update;
        this.pickup_distance = pickup_distance;
        this.force_dropoff_image_path = force_dropoff_image_path;
        this.updated_address_obj = updated_address_obj;
    }

    public String getForce_dropoff_image_path() {
        return force_dropoff_image_path;
    }

    public void setForce_dropoff_image_path(String force_dropoff_image_path) {
        this.force_dropoff_image_path = force_dropoff_image_path;
    }

    public boolean isIs_pickup_address_update() {
        return is_pickup_address_update;
    }

    public void setIs_pickup_address_update(boolean is_pickup_address_update) {
        this.is_pickup_address_update = is_pickup_address_update;
    }

    public boolean isIs_dropoff_address_update() {
        return is_dropoff_address_update;
    }

    public void setIs_dropoff_address_update(boolean is_dropoff_address_update) {
        this.is_dropoff_address_update = is_dropoff_address_update;
    }

    public double getPickup_distance() {
        return pickup_distance;
    }

    public void setPickup_distance(double pickup_distance) {
        this.pickup_distance = pickup_distance;
    }

    /**
     * The accessor name differs from the field's snake_case name; other code must call
     * getOrderId/setOrderId, not a getOrder_id form.
     */
    public String getOrderId() {
        return order_id;
    }

    public void setOrderId(String order_id) {
        this.order_id = order_id;
    }

    public String getSignature_file() {
        return signature_file;
    }

    public void setSignature_file(String signature_file) {
        this.signature_file = signature_file;
    }

    public String getId_file() {
        return id_file;
    }

    public void setId_file(String id_file) {
        this.id_file = id_file;
    }

    public String getPrescription_file() {
        return prescription_file;
    }

    public void setPrescription_file(String prescription_file) {
        this.prescription_file = prescription_file;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Getter names follow the field names, giving the doubled "isIs" prefix for boolean fields.
     */
    public boolean isIs_return() {
        return is_return;
    }

    public void setIs_return(boolean is_return) {
        this.is_return = is_return;
    }
}
