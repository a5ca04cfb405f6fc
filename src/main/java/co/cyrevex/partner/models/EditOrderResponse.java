/*
 * Maps a JSON reply carrying a success flag and a return_items object through Gson. Success is a
 * boxed Boolean, so it is null when the key is absent, and callers must check it before unboxing.
 */
package co.cyrevex.partner.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditOrderResponse {

    @SerializedName("return_items")
    @Expose
    private ReturnItems returnItems;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public ReturnItems getReturnItems() {
        return returnItems;
    }

    public void setReturnItems(ReturnItems returnItems) {
        this.returnItems = returnItems;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
