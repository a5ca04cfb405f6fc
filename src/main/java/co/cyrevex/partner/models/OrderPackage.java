/*
 * Carries the state of an active order between Android components: id, date, the drop-off and
 * three dispensary records, flags for reaching the pick-up, drop-off and return points, per-order
 * requirement flags, editability and a remaining distance in meters. As a Parcelable,
 * writeToParcel flattens the fields into a Parcel and CREATOR rebuilds a copy through the
 * protected Parcel constructor. Both rely on the same field sequence. A field added, removed or
 * moved in one must change identically in the other, or every value after it is read from the
 * wrong position.
 */
package co.cyrevex.partner.models;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPackage implements Parcelable {

    String order_id;
    String date;
    DropOff drop_off;
    Dispensary pick_up_dispensary;
    Dispensary return_dispensary;
    Dispensary package_dispensary;
    boolean is_reached_at_pick_up_point;
    boolean is_reached_at_drop_off_point;
    boolean is_reached_return_point;
    /**
     * Unlike the neighbouring flags these two are private, so same-package code must use the
     * accessors for them.
     */
    private boolean isOrderEditable;
    private boolean isRiderAllowed;
    boolean isNeedPrescription;
    boolean isVerifyId;
    boolean isNotify;
    boolean isCod;
    boolean isMobileOutlet;
    /**
     * Parceled with writeDouble and readDouble, between the last of the ten flags and
     * isSignatureRequired.
     */
    double remainingdistancemeter;
    boolean isSignatureRequired;

    /**
     * Eighteen positional arguments, ten of them booleans mostly in a row, so a misplaced flag
     * still compiles. The dispensaries come before drop_off here, while the parcel writes drop_off
     * first.
     */
    public OrderPackage(String order_id, String date, Dispensary pick_up_dispensary,
                        Dispensary return_dispensary, Dispensary package_dispensary,
                        DropOff drop_off, boolean is_reached_at_pick_up_point,
                        boolean is_reached_at_drop_off_point, boolean is_reached_return_point,
                        boolean needPrescription, boolean verifyId, boolean notify,
                        boolean cod, boolean isMobileOutlet, boolean isOrderEditable,
                        boolean isRiderAllowed, double remainingdistancemeter,boolean isSignatureRequired) {
        this.order_id = order_id;
        this.date = date;
        this.pick_up_dispensary = pick_up_dispensary;
        this.drop_off = drop_off;
        this.is_reached_at_pick_up_point = is_reached_at_pick_up_point;
        this.is_reached_at_drop_off_point = is_reached_at_drop_off_point;
        this.return_dispensary = return_dispensary;
        this.package_dispensary = package_dispensary;
        this.is_reached_return_point = is_reached_return_point;
        this.isOrderEditable = isOrderEditable;
        this.isRiderAllowed = isRiderAllowed;
        this.remainingdistancemeter = remainingdistancemeter;
        // Four flags are set through their setters and the rest are assigned directly. Today both
        // do the same thing, but logic added to those four setters will run at construction and
        // not for the other fields.
        setNeedPrescription(needPrescription);
        setVerifyId(verifyId);
        setNotify(notify);
        setCod(cod);
        this.isMobileOutlet = isMobileOutlet;
        this.isSignatureRequired=isSignatureRequired;
    }

    public boolean isSignatureRequired() {
        return isSignatureRequired;
    }

    public void setSignatureRequired(boolean signatureRequired) {
        isSignatureRequired = signatureRequired;
    }

    public boolean isRiderAllowed() {
        return isRiderAllowed;
    }

    public void setRiderAllowed(boolean riderAllowed) {
        isRiderAllowed = riderAllowed;
    }

    public boolean isOrderEditable() {
        return isOrderEditable;
    }

    public void setOrderEditable(boolean orderEditable) {
        isOrderEditable = orderEditable;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public DropOff getDrop_off() {
        return drop_off;
    }

    public void setDrop_off(DropOff drop_off) {
        this.drop_off = drop_off;
    }

    public boolean isIs_reached_at_pick_up_point() {
        return is_reached_at_pick_up_point;
    }

    public double getRemainingdistancemeter() {
        return remainingdistancemeter;
    }

    public void setRemainingdistancemeter(double remainingdistancemeter) {
        this.remainingdistancemeter = remainingdistancemeter;
    }

    public void setIs_reached_at_pick_up_point(boolean is_reached_at_pick_up_point) {
        this.is_reached_at_pick_up_point = is_reached_at_pick_up_point;
    }

    public boolean isIs_reached_at_drop_off_point() {
        return is_reached_at_drop_off_point;
    }

    public void setIs_reached_at_drop_off_point(boolean is_reached_at_drop_off_point) {
        this.is_reached_at_drop_off_point = is_reached_at_drop_off_point;
    }

    public Dispensary getPick_up_dispensary() {
        return pick_up_dispensary;
    }

    public void setPick_up_dispensary(Dispensary pick_up_dispensary) {
        this.pick_up_dispensary = pick_up_dispensary;
    }

    public Dispensary getReturn_dispensary() {
        return return_dispensary;
    }

    public void setReturn_dispensary(Dispensary return_dispensary) {
        this.return_dispensary = return_dispensary;
    }

    public boolean isIs_reached_return_point() {
        return is_reached_return_point;
    }

    public void setIs_reached_return_point(boolean is_reached_return_point) {
        this.is_reached_return_point = is_reached_return_point;
    }

    public boolean isNeedPrescription() {
        return isNeedPrescription;
    }

    public void setNeedPrescription(boolean needPrescription) {
        isNeedPrescription = needPrescription;
    }

    public boolean isVerifyId() {
        return isVerifyId;
    }

    public void setVerifyId(boolean verifyId) {
        isVerifyId = verifyId;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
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

    public Dispensary getPackage_dispensary() {
        return package_dispensary;
    }

    public void setPackage_dispensary(Dispensary package_dispensary) {
        this.package_dispensary = package_dispensary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written with writeString, which also accepts null and restores it as null.
        dest.writeString(this.order_id);
        dest.writeString(this.date);
        // Nested objects are written as Parcelables; a null one is recorded as null and read back
        // as null, so an absent dispensary survives the round trip.
        dest.writeParcelable(this.drop_off, flags);
        dest.writeParcelable(this.pick_up_dispensary, flags);
        dest.writeParcelable(this.return_dispensary, flags);
        dest.writeParcelable(this.package_dispensary, flags);
        // Each boolean becomes a byte 1 or 0. For example, isCod true writes 1, and the reader's 1
        // != 0 gives true again.
        dest.writeByte(this.is_reached_at_pick_up_point ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_reached_at_drop_off_point ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_reached_return_point ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOrderEditable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRiderAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNeedPrescription ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVerifyId ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNotify ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCod ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMobileOutlet ? (byte) 1 : (byte) 0);
        // Written after the ten flags and before isSignatureRequired; the reader takes it from
        // exactly this position.
        dest.writeDouble(this.remainingdistancemeter);
        dest.writeByte(this.isSignatureRequired ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the same sequence as writeToParcel; being protected, it is reached for
     * unparceling through CREATOR.
     */
    protected OrderPackage(Parcel in) {
        this.order_id = in.readString();
        this.date = in.readString();
        // Each nested object is read with its own class's loader, so the framework can find the
        // concrete class when the Parcel came from another component.
        this.drop_off = in.readParcelable(DropOff.class.getClassLoader());
        this.pick_up_dispensary = in.readParcelable(Dispensary.class.getClassLoader());
        this.return_dispensary = in.readParcelable(Dispensary.class.getClassLoader());
        this.package_dispensary = in.readParcelable(Dispensary.class.getClassLoader());
        // Any nonzero byte counts as true, matching the 1 or 0 written above.
        this.is_reached_at_pick_up_point = in.readByte() != 0;
        this.is_reached_at_drop_off_point = in.readByte() != 0;
        this.is_reached_return_point = in.readByte() != 0;
        this.isOrderEditable = in.readByte() != 0;
        this.isRiderAllowed = in.readByte() != 0;
        this.isNeedPrescription = in.readByte() != 0;
        this.isVerifyId = in.readByte() != 0;
        this.isNotify = in.readByte() != 0;
        this.isCod = in.readByte() != 0;
        this.isMobileOutlet = in.readByte() != 0;
        this.remainingdistancemeter = in.readDouble();
        this.isSignatureRequired = in.readByte() != 0;
    }

    /**
     * The Android framework looks up this static field by name to create instances from a Parcel.
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<OrderPackage> CREATOR = new Parcelable.Creator<OrderPackage>() {
        @Override
        public OrderPackage createFromParcel(Parcel source) {
            return new OrderPackage(source);
        }

        @Override
        public OrderPackage[] newArray(int size) {
            return new OrderPackage[size];
        }
    };
}
