/*
 * Top-level object Gson builds from the returning-orders reply: a success flag, a flag saying
 * whether return items exist, and the list of orders. All three are object types, so a missing key
 * gives null rather than false or an empty list.
 */
package co.cyrevex.partner.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 * Body of get_returning_orders:
 * {"success": true, "is_return_items": true,
 *  "orders_with_return_list": [
 *    {"order_no": "...", "name": "<business>", "address_line": "...", "date": "...",
 *     "latitude": 0.0, "longitude": 0.0, "order_total_return": "...", "delivery_charges": 0.0,
 *     "total_amount_value": 0.0,
 *     "return_product_list": [{"name": "...", "variant_description": "...", "img_url": "",
 *                              "return_quantity": 1, "unit_price": "...", "return_sub_total": "..."}]}]}
 */
public class ReturningOrdersResponse {

    /**
     * Boolean, not boolean: using getSuccess() directly in an if unboxes it and throws when the
     * key was absent.
     */
    @Expose
    @SerializedName("success")
    private Boolean success;

    @Expose
    @SerializedName("is_return_items")
    private Boolean isReturnItems;

    /**
     * Each element maps to OrdersWithReturnList, which in turn holds a ReturnedProduct list,
     * matching the nested arrays in the body above.
     */
    @Expose
    @SerializedName("orders_with_return_list")
    private List<OrdersWithReturnList> ordersWithReturnList;

    public Boolean getSuccess() {
        return success;
    }

    public Boolean getIsReturnItems() {
        return isReturnItems;
    }

    public List<OrdersWithReturnList> getOrdersWithReturnList() {
        return ordersWithReturnList;
    }
}
