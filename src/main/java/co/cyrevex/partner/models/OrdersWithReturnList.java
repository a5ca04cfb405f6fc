/*
 * Read-only Gson mapping of one order awaiting returns. It holds the order number, the business
 * name and address, the date, the coordinates, the products to return and the money totals. No
 * constructor or setter exists, so every value comes from deserialization, and a key missing from
 * the JSON leaves its field null.
 */
package co.cyrevex.partner.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An order with products to return, as get_returning_orders lists it. The last four keys are the
 * ones ReturnItems, which these values are copied into, uses.
 */
public class OrdersWithReturnList {

    @Expose
    @SerializedName("order_no")
    private String orderNo;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("address_line")
    private String addressLine;

    @Expose
    @SerializedName("date")
    private String date;

    /**
     * Boxed Doubles, so missing coordinates stay null; unboxing them without a check throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;

    @Expose
    @SerializedName("longitude")
    private Double longitude;

    @Expose
    @SerializedName("return_product_list")
    private List<ReturnedProduct> returnProductList;

    /**
     * The return total is kept as text, while delivery charges and the overall amount are numbers,
     * so the two kinds cannot be added without parsing.
     */
    @Expose
    @SerializedName("order_total_return")
    private String orderTotalReturn;

    @Expose
    @SerializedName("delivery_charges")
    private Double deliveryCharges;

    /**
     * The field name differs from the key total_amount_value; Gson maps it through the annotation,
     * not the field name.
     */
    @Expose
    @SerializedName("total_amount_value")
    private Double totalPriceValue;

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getDate() {
        return date;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public List<ReturnedProduct> getReturnProductList() {
        return returnProductList;
    }

    public String getOrderTotalReturn() {
        return orderTotalReturn;
    }

    public Double getDeliveryCharges() {
        return deliveryCharges;
    }

    public Double getTotalPriceValue() {
        return totalPriceValue;
    }
}
