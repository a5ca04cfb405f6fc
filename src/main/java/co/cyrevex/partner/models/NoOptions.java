/*
 * Holds a titled list of Option values that Gson reads from JSON and that moves between components
 * as a Parcelable. The options are written with writeList, which tags each element with its type,
 * and read back with readList, which needs a class loader to rebuild them.
 */
package co.cyrevex.partner.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NoOptions implements Parcelable {

    @Expose
    @SerializedName("options")
    private List<Option> options = null;
    @Expose
    @SerializedName("title")
    private String title;

    public NoOptions() {
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.options);
        dest.writeString(this.title);
    }

    protected NoOptions(Parcel in) {
        // The list is created before readList runs, so readList has somewhere to add elements; a
        // parcel written while options was null therefore reads back as an empty list, not null.
        this.options = new ArrayList<Option>();
        // The class loader of Option lets each element be rebuilt as that class.
        in.readList(this.options, Option.class.getClassLoader());
        this.title = in.readString();
    }

    public static final Parcelable.Creator<NoOptions> CREATOR = new Parcelable.Creator<NoOptions>() {
        @Override
        public NoOptions createFromParcel(Parcel source) {
            return new NoOptions(source);
        }

        @Override
        public NoOptions[] newArray(int size) {
            return new NoOptions[size];
        }
    };
}
