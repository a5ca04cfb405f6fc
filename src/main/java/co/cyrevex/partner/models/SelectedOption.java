/*
 * Holds one chosen option, with its price and display name mapped by Gson from the option_price
 * and option_name JSON keys, and can be passed through a Parcel. Parcelling writes price then
 * title, and the Parcel constructor reads them in that order.
 */
package co.cyrevex.partner.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedOption implements Parcelable
{

    @SerializedName("option_price")
    @Expose
    private double price;
    @SerializedName("option_name")
    @Expose
    private String title;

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

    public SelectedOption() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The double is boxed and written with writeValue, so the constructor must read it with
        // readValue and a Double cast. Switching only one side to writeDouble or readDouble would
        // corrupt the read.
        dest.writeValue(price);
        dest.writeString(title);
    }

    protected SelectedOption(Parcel in) {
        // Unboxes straight into a primitive; this works because writeToParcel always writes a
        // non-null boxed double.
        this.price = ((Double) in.readValue((Double.class.getClassLoader())));
        this.title = in.readString();
    }

    public final static Creator<SelectedOption> CREATOR = new Creator<SelectedOption>() {
        @SuppressWarnings({
                "unchecked"
        })
        public SelectedOption createFromParcel(Parcel in) {
            return new SelectedOption(in);
        }

        public SelectedOption[] newArray(int size) {
            return (new SelectedOption[size]);
        }

    };

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }
}
