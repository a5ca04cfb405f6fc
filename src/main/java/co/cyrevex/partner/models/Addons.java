/*
 * Describes a titled group of options that Gson reads from JSON, that Room stores as an entity
 * row, and that is passed between Android components as a Parcelable. Room keeps the whole options
 * list in one column through the named type converter and generates the id itself. The parcel
 * carries only the options and the title, so the receiving copy has an id of 0.
 */
package co.cyrevex.partner.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import co.cyrevex.partner.Database.typeConverter.AddonsOptionsConverter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity
public class Addons implements Parcelable {

    @Expose
    @SerializedName("options")
    @TypeConverters(AddonsOptionsConverter.class)
    private List<Option__> options = null;
    @Expose
    @SerializedName("title")
    private String title;

    @PrimaryKey(autoGenerate = true)
    transient int id;

    public Addons() {
    }

    public List<Option__> getOptions() {
        return options;
    }

    public void setOptions(List<Option__> options) {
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
        dest.writeTypedList(this.options);
        dest.writeString(this.title);
    }

    /**
     * Reads in the order writeToParcel writes, typed option list first and title second; changing
     * one side alone shifts the fields.
     */
    protected Addons(Parcel in) {
        this.options = in.createTypedArrayList(Option__.CREATOR);
        this.title = in.readString();
    }

    public static final Creator<Addons> CREATOR = new Creator<Addons>() {
        @Override
        public Addons createFromParcel(Parcel source) {
            return new Addons(source);
        }

        @Override
        public Addons[] newArray(int size) {
            return new Addons[size];
        }
    };
}
