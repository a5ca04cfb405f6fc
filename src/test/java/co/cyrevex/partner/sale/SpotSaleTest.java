/*
 * Covers spot sales, in which the signed-in driver creates an order for a business's customer.
 * openSpotSale signs in, fills the address picker and opens Spot Sale from the drawer. The test
 * then chooses an outlet, a customer and products through searchProduct, and creates the order on
 * the stub server. Toasts are read with toast(), which resets them, so each read sees only a toast
 * raised since the last one. The new order's number is taken from the toast and its server record
 * is checked field by field.
 */
package co.cyrevex.partner.sale;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import co.cyrevex.partner.host.AppTest;
import co.cyrevex.partner.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 26: the signed-in driver takes an order for a business's customer (spot sale), and its checks. */
public class SpotSaleTest extends AppTest {

    /** Ali (works for two businesses) signs in and opens Spot Sale from the drawer. */
    private Host openSpotSale() {
        Host h = Host.launch(server);
        h.click("tv_signin");
        h.type("et_username", "3001234567");
        h.click("iv_next");
        h.type("pinCode", server.lastSmsCode("+923001234567"));
        // The address parts reappear in the created order's drop-off line, joined as street, city,
        // country, province.
        h.place("Main Boulevard", "Lahore", "Punjab", "54660", "Pakistan");
        h.click("iv_drawer");
        h.waitSeconds(0.5);
        h.click("spotsales_ll");
        h.waitSeconds(0.5);
        return h;
    }

    private static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        // After the reset, a later call returns null unless a new toast has been shown.
        ShadowToast.reset();
        return text;
    }

    private static void searchProduct(Host h, String text, String pick) {
        h.type("edit_text", text);
        // One and a half seconds of simulated time let the results arrive before the pick is
        // clicked.
        h.waitSeconds(1.5);
        h.click(pick);
    }

    @Test
    public void driverCreatesAnOrderThatWaitsForADriver() {
        Host h = openSpotSale();
        h.location(31.5204, 74.3587);
        // The first business and its first outlet are preselected; the selector then switches to
        // the other outlet.
        assertTrue(h.screen().contains("business_name: \"Green Leaf Pharmacy\"\n  #outlet: \"Main Boulevard\""));
        h.click("business_selector");
        h.click("Khayaban-e-Iqbal");
        h.click("customer_selector");
        h.type("et", "sara");
        h.waitSeconds(1.5);
        // The search text filters the list, so a customer who doesn't match must be gone before
        // the match is picked.
        assertFalse(h.screen().contains("Bilal Ahmed"));
        h.click("Sara Khan");
        h.click("product_placeholder");
        searchProduct(h, "panadol", "Panadol Extra");
        h.click("tvAdd");
        h.click("price_layout");
        h.type("et_fee", "110");
        h.click("done");
        h.click("tv_yes");
        h.click("ll");
        h.type("et_fee", "150");
        h.click("done");
        h.click("tv_yes");
        // Rs 370 is two units (tvAdd raises one to two) at the typed 110, plus the 150 fee typed
        // after clicking ll.
        assertTrue(h.screen(), h.screen().contains("tv_total: \"Rs 370\""));
        h.click("done_order");
        assertTrue(h.screen().contains("outlet: \"Khayaban-e-Iqbal\"") && h.screen().contains("name: \"Sara Khan\""));
        h.click("create");

        // The order number appears only in the toast, so it is taken from there; find must succeed
        // before group(1) can be read.
        Matcher created = Pattern.compile("Order (ORD\\d+) created").matcher(toast());
        assertTrue(created.find());
        assertTrue(h.screen().contains("title: \"Home\""));
        String orderNo = created.group(1);
        // A new spot-sale order is held at status 0, waiting for a driver.
        assertEquals(0, server.orderStatus(orderNo));
        JsonObject order = server.order(orderNo);
        // The record must carry the ids of the outlet and customer picked, and the fee as
        // delivery_charges.
        assertEquals(12, order.get("outlet_id").getAsInt());
        assertEquals(1, order.get("customer_id").getAsInt());
        assertEquals(150, order.get("delivery_charges").getAsDouble(), 0);
        JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject();
        // Variant, quantity and price are joined into one string, so a single assertion checks all
        // three and shows them together on failure.
        assertEquals("1011 x2 at 110.0", item.get("variant_id").getAsInt() + " x" + item.get("quantity").getAsInt()
                + " at " + item.get("price").getAsDouble());
        JsonObject dropoff = order.getAsJsonObject("dropoff");
        assertEquals("Main Boulevard Lahore Pakistan Punjab", dropoff.get("address_line1").getAsString());
        // The drop-off latitude must equal the device location set at the start, within 1e-9.
        assertEquals(31.5204, dropoff.get("latitude").getAsDouble(), 1e-9);
    }

    /** The cart: a repeated pick is taxed anew, a price of 1,000 or more confirms as shown, a search left behind shows nothing. */
    @Test
    public void cartTaxesRepeatedPicksAndKeepsPricesAboveAThousand() {
        Host h = openSpotSale();
        h.click("product_placeholder");
        searchProduct(h, "panadol", "Panadol Extra");
        // The same product is picked twice, and the tax line must count both picks.
        searchProduct(h, "panadol", "Panadol Extra");
        assertTrue(h.screen(), h.screen().contains("tv_tax: \"Rs 12\""));
        h.click("price_layout");
        h.type("et_fee", "1200");
        h.click("done");
        h.click("tv_yes");
        h.click("price_layout");
        // Pressing done again without typing must offer the price exactly as 1200, not
        // reformatted.
        h.click("done");
        assertTrue(h.screen(), h.screen().contains("update product price to 1200 ?"));

        h.click("tv_yes");
        h.type("edit_text", "amoxil");
        // Back leaves the search before its results arrive, and after the wait none of them may be
        // shown.
        h.back();
        h.waitSeconds(1.5);
        assertFalse(h.screen(), h.screen().contains("Amoxil 500mg"));
    }

    @Test
    public void anOrderIsCreatedWhileTheGeocoderCannotBeReached() {
        Host h = openSpotSale();
        h.location(31.5204, 74.3587);
        // The geocoder is made unreachable after the location is set, and an order must still be
        // created.
        h.geocoder(false);
        h.click("customer_selector");
        h.click("Sara Khan");
        h.click("product_placeholder");
        searchProduct(h, "amoxil", "Amoxil 500mg");
        h.click("done_order");
        h.click("create");

        Matcher created = Pattern.compile("Order (ORD\\d+) created").matcher(toast());
        assertTrue(created.find());
        assertEquals(1, server.order(created.group(1)).get("customer_id").getAsInt());
    }

    @Test
    public void ordersNeedLocationBusinessCustomerProductsAndPricesAboveZero() {
        Host h = openSpotSale();
        h.click("create");
        // The checks fire in order, location, then customer, then products, each with its own
        // toast, so each step fixes one and meets the next.
        assertEquals("=Your current location is required", toast());
        h.location(31.5204, 74.3587);
        h.click("create");
        assertEquals("Select customer to create order", toast());
        h.click("customer_selector");
        h.click("Sara Khan");
        h.click("create");
        assertEquals("Add products to create order", toast());

        h.click("product_placeholder");
        searchProduct(h, "amoxil", "Amoxil 500mg");
        // Zero and non-numeric text are both refused; back closes the price dialog each time, and
        // the unit price stays at the listed Rs 350.
        for (String price : new String[]{"0", "abc"}) {
            h.click("price_layout");
            h.type("et_fee", price);
            h.click("done");
            assertEquals("Product price is no correct", toast());
            h.back();
        }
        assertTrue(h.screen().contains("item_unit_price: \"Rs 350\""));
        h.click("done_order");

        // a business the server lists without outlets leaves nothing to sell from
        h.prefs().setValue("business_list",
                "[{\"id\":1,\"business_name\":\"Green Leaf Pharmacy\",\"business_image\":\"\",\"outlet_list\":[]}]");
        h.click("iv_drawer");
        h.waitSeconds(0.5);
        h.click("spotsales_ll");
        h.click("create");
        assertEquals("Select business to create order", toast());
        // No order reached the server under ORD1005, so none of these attempts created one.
        assertNull(server.order("ORD1005"));
    }
}
