/*
 * Gson-filled pair of a modifier title and the one option chosen for it. It is read-only, with no
 * constructor or setters.
 */
package co.cyrevex.partner.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A modifier chosen for an ordered variant: its title and the one option picked
 * ({"title": ..., "options": {"option_name": ..., "option_price": ...}}).
 */
public class SelectedModifier {

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * A single object rather than a list, because the JSON options value is one object per
     * modifier.
     */
    @Expose
    @SerializedName("options")
    private SelectedOption options;

    public String getTitle() {
        return title;
    }

    public SelectedOption getOptions() {
        return options;
    }
}
