/*
 * Carries a drop-off's client name, country code, phone number, total amount and address so it can
 * be handed between Android components as a Parcelable. The four strings travel as parcel strings
 * and the address through Java serialization, which the writeSerializable signature requires
 * Address to support. CREATOR builds each incoming instance by calling the Parcel constructor, and
 * newArray only allocates an empty array of the given size.
 */
package co.cyrevex.partner.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * writeToParcel and the Parcel constructor must handle the same fields in the same order: name,
 * country code, phone number, total amount, address. Adding a parcelled field means changing both
 * in step.
 */
public class DropOff implements Parcelable {

    String client_name;
    String client_country_code;
    String client_phone_number;
    String total_amount;
    Address address;

    /**
     * Any of the five arguments may be null; null strings and a null address go through the parcel
     * and come back as null.
     */
    public DropOff(String client_name, String client_country_code, String client_phone_number, String total_amount, Address address) {
        this.client_name = client_name;
        this.client_country_code = client_country_code;
        this.client_phone_number = client_phone_number;
        this.total_amount = total_amount;
        this.address = address;
    }

    protected DropOff(Parcel in) {
        client_name = in.readString();
        client_country_code = in.readString();
        client_phone_number = in.readString();
        total_amount = in.readString();
        // The cast is needed because readSerializable returns Serializable; a parcel holding any
        // other serialized type fails here with ClassCastException.
        address = (Address) in.readSerializable();
    }

    public static final Creator<DropOff> CREATOR = new Creator<DropOff>() {
        @Override
        public DropOff createFromParcel(Parcel in) {
            return new DropOff(in);
        }

        @Override
        public DropOff[] newArray(int size) {
            return new DropOff[size];
        }
    };

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getClient_country_code() {
        return client_country_code;
    }

    public void setClient_country_code(String client_country_code) {
        this.client_country_code = client_country_code;
    }

    public String getClient_phone_number() {
        return client_phone_number;
    }

    public void setClient_phone_number(String client_phone_number) {
        this.client_phone_number = client_phone_number;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(client_name);
        dest.writeString(client_country_code);
        dest.writeString(client_phone_number);
        dest.writeString(total_amount);
        dest.writeSerializable(address);
    }
}
