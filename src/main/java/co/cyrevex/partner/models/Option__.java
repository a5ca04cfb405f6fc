/*
 * Describes a single selectable option whose price, title and id come from JSON, plus a checked
 * flag that starts false and has no JSON mapping. All four values, checked included, travel
 * through the parcel, so selection state survives passing the option between components.
 */
package co.cyrevex.partner.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Option__ implements Parcelable {

    private boolean checked = false;

    @Expose
    @SerializedName("price")
    private double price;
    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Option__() {
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Reads price, title, id and checked in the exact order writeToParcel writes them; changing
     * one side alone shifts every later field.
     */
    protected Option__(Parcel in) {
        // readValue returns an Object, which is cast to Double and unboxed into the double field,
        // matching the boxing of price on the write side.
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.title = in.readString();
        this.id = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads as
        // true.
        this.checked = in.readByte() != 0;
    }

    public static final Creator<Option__> CREATOR = new Creator<Option__>() {
        @Override
        public Option__ createFromParcel(Parcel source) {
            return new Option__(source);
        }

        @Override
        public Option__[] newArray(int size) {
            return new Option__[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The price is boxed to Double here, so writeValue records a type tag before the number,
        // which readValue uses to rebuild it.
        dest.writeValue(this.price);
        dest.writeString(this.title);
        dest.writeInt(this.id);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }
}
