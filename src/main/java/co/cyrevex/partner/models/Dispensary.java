/*
 * Lets one stop's business be written to and rebuilt from an Android Parcel. CREATOR rebuilds the
 * object through the Parcel constructor, and the Address travels as a Serializable object rather
 * than a Parcelable.
 */
package co.cyrevex.partner.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A business as a stop of the current job (pick-up or return point). writeToParcel and the Parcel
 * constructor handle the same fields in the same order.
 */
public class Dispensary implements Parcelable {

    private String name;
    private String countryCode;
    private String phoneNumber;
    private String imgUrl;
    /**
     * A boxed Double, so a stop with no known distance can hold null. writeValue and readValue
     * carry that null across the parcel, which writeDouble could not.
     */
    private Double distance;
    private Address address;

    public Dispensary(String name, String countryCode, String phoneNumber, String imgUrl, Double distance, Address address) {
        this.name = name;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.imgUrl = imgUrl;
        this.distance = distance;
        this.address = address;
    }

    /**
     * A Parcel has no field names and is read in sequence, so each read here must match the
     * position of the corresponding write in writeToParcel.
     */
    protected Dispensary(Parcel in) {
        name = in.readString();
        countryCode = in.readString();
        phoneNumber = in.readString();
        imgUrl = in.readString();
        // Double's class loader is passed to readValue; a null written by writeValue comes back as
        // null.
        distance = (Double) in.readValue(Double.class.getClassLoader());
        // The cast relies on writeToParcel having written an Address at this same position with
        // writeSerializable.
        address = (Address) in.readSerializable();
    }

    public static final Creator<Dispensary> CREATOR = new Creator<Dispensary>() {
        @Override
        public Dispensary createFromParcel(Parcel in) {
            return new Dispensary(in);
        }

        @Override
        public Dispensary[] newArray(int size) {
            return new Dispensary[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Double getDistance() {
        return distance;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(countryCode);
        dest.writeString(phoneNumber);
        dest.writeString(imgUrl);
        dest.writeValue(distance);
        dest.writeSerializable(address);
    }
}
