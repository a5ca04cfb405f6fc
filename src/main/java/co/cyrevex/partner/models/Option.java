/*
 * Gson fills the single title field by reflection. There is no constructor argument or setter, so
 * deserialization is the only source of its value.
 */
package co.cyrevex.partner.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One ingredient that can be left out ("Without <title>"), an element of NoOptions.options.
 * Serializable because NoOptions parcels the list with writeList.
 */
public class Option implements Serializable {

    /**
     * If the JSON has no title key, the field stays null and getTitle returns null.
     */
    @Expose
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
