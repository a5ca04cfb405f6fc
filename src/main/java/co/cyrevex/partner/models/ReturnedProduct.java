/*
 * Gson-filled, read-only description of one product line to be returned: name, variant text,
 * image, quantity, unit price and line sub-total. No constructor or setter exists, so every value
 * comes from the annotated JSON keys.
 */
package co.cyrevex.partner.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product to be returned to the store, as get_returning_orders and an order's return_items
 * send it. img_url must be a string ("" for none): the adapters compare it with "".
 */
public class ReturnedProduct {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("variant_description")
    private String variantDescription;

    @Expose
    @SerializedName("img_url")
    private String imgUrl;

    /**
     * A primitive int, so a missing return_quantity leaves 0 rather than null.
     */
    @Expose
    @SerializedName("return_quantity")
    private int returnQuantity;

    /**
     * Prices arrive as Strings and are kept unparsed. returnSubTotal is taken as sent, not
     * computed from quantity times unit price.
     */
    @Expose
    @SerializedName("unit_price")
    private String unitPrice;

    @Expose
    @SerializedName("return_sub_total")
    private String returnSubTotal;

    public String getName() {
        return name;
    }

    public String getVariantDescription() {
        return variantDescription;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getReturnQuantity() {
        return returnQuantity;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getReturnSubTotal() {
        return returnSubTotal;
    }
}
