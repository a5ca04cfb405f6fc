/*
 * Covers returning a refused order to its store and handing back items a driver still holds. Every
 * test starts from a fresh launch and a sign-in by phone and SMS code. One seeded driver is used
 * for the whole-order return, which gets its job from the server. The other already holds one
 * order's items: openReturnList reaches them through the drawer, and tickHeldItem opens them with
 * their only item ticked. Steps other tests cover are done by posting straight to the server's
 * driver API with WebClient, and the results are read from the screen dump, toasts and the
 * server's order records.
 */
package co.cyrevex.partner.returns;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.ReturnPackageActivity;
import co.cyrevex.partner.ReturnPendingItemsActivity;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.host.AppTest;
import co.cyrevex.partner.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 23-25: returning a whole order to its store, the list of held items, and handing them back. */
public class ReturnsTest extends AppTest {
    /**
     * The second number is the driver seeded with items to return; the first is used for the
     * whole-order return.
     */
    private static final String ALI = "+923001234567", HAMZA = "+923001234569";

    private Host signIn(String phone) {
        Host h = Host.launch(server);
        h.click("tv_signin");
        // The phone field takes the national number, so the first three characters, the "+92"
        // prefix, are dropped.
        h.type("et_username", phone.substring(3));
        h.click("iv_next");
        // Typing the last code the server sent to this number completes sign-in, so the Host is
        // returned on whatever screen follows verification.
        h.type("et", server.lastSmsCode(phone));
        return h;
    }

    private static void openReturnList(Host h) {
        h.click("iv_drawer");
        // Each one-second wait gives the drawer, then the return list, time to show before the
        // next click.
        h.waitSeconds(1);
        h.click("return_ll");
        h.waitSeconds(1);
    }

    /** The driver holding ORD0990's items opens them and ticks the one item. */
    private Host tickHeldItem() {
        Host h = signIn(HAMZA);
        openReturnList(h);
        // "Return" opens the listed order's held items, and check_item ticks the only one.
        h.click("Return");
        h.click("check_item");
        return h;
    }

    /** Job 23: the customer refuses; the order is returned with the typed code and a signature, and synced. */
    @Test
    public void returnsAWholeOrderToTheStore() throws Exception {
        Host h = signIn(ALI);
        h.location(31.5204, 74.3587);
        // the offer and the pick-up are other jobs: accepted and picked up with the server's own calls
        JSONObject auth = new JSONObject().put("auth_token", h.prefs().getValue("auth_token", ""));
        // Each later request copies auth through new JSONObject(auth.toString()), so adding
        // batch_id or order_list never changes auth itself.
        int batch = new JSONObject(WebClient.postRequest(server.driverUrl() + "get_jobs", auth)).getInt("batch_id");
        WebClient.postRequest(server.driverUrl() + "batch_approval_by_rider", new JSONObject(auth.toString()).put("batch_id", batch));
        // Both orders are reported picked up in one sync_data call with status 4; after refresh,
        // drop-off begins with the first order.
        WebClient.postRequest(server.driverUrl() + "sync_data", new JSONObject(auth.toString()).put("order_list", new JSONArray()
                .put(new JSONObject().put("order_id", "ORD1001").put("status", 4))
                .put(new JSONObject().put("order_id", "ORD1002").put("status", 4))));
        h.click("refresh");
        h.click("Drop off");
        h.click("Return Order");
        assertEquals(ReturnPackageActivity.class, h.activity().getClass());
        assertTrue(h.screen().contains("REF# ORD1001"));

        // "1002" belongs to the other order, so the signature button stays hidden; only "1001",
        // this order's reference, verifies it.
        h.type("et_order_id", "1002");
        h.click("iv_done");
        assertFalse(h.screen().contains("\"Signature\""));
        h.type("et_order_id", "1001");
        h.click("iv_done");
        h.click("Signature");
        h.sign();
        h.click("done_sign");
        assertEquals("Signature Submitted!", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.order("ORD1001");
        // The server already holds status 6, is_returned and a signature file once the signature
        // is submitted, before Mark as Returned is pressed.
        assertEquals(6, server.orderStatus("ORD1001"));
        assertTrue(order.get("is_returned").getAsBoolean());
        assertFalse(order.get("return_signature_file").getAsString().isEmpty());

        h.click("Mark as Returned");
        assertEquals(HomeActivity.class, h.activity().getClass());
        // After the return, home moves on to the batch's second order.
        assertTrue(h.screen().contains("Order # ORD1002"));
    }

    /** Job 24: the held items are listed from the server, then from the cache while it is away; Return opens them. */
    @Test
    public void listsTheOrdersWhoseItemsWaitToBeReturned() {
        Host h = signIn(HAMZA);
        assertTrue(h.screen().contains("You Have Items to Return"));
        openReturnList(h);
        String screen = h.screen();
        assertTrue(screen.contains("\"ORD0990\""));
        assertTrue(screen.contains("\"City Grocers - Model Town\""));
        assertTrue(screen.contains("\"Fresh Milk\""));
        assertTrue(screen.contains("\"Rs 440.00\""));

        // With the server stopped, the second listing can only come from what the app kept from
        // the first.
        server.stop();
        h.click("iv_drawer");
        h.waitSeconds(1);
        // Going home and back makes the return list load again instead of staying on screen.
        h.click("home_ll");
        h.waitSeconds(1);
        openReturnList(h);
        assertTrue(h.screen().contains("\"ORD0990\""));
        h.click("Return");
        assertEquals(ReturnPendingItemsActivity.class, h.activity().getClass());
        assertTrue(h.screen().contains("REF# ORD0990"));
    }

    /** Job 25: an item ticked and then unticked leaves Items Verified disabled again. */
    @Test
    public void untickingAnItemDisablesItemsVerifiedAgain() {
        Host h = tickHeldItem();
        // With its only item ticked, Items Verified is enabled; unticking must disable it again.
        assertFalse(h.screen().contains("\"Items Verified\" (disabled)"));
        h.click("check_item");
        assertTrue(h.screen().contains("\"Items Verified\" (disabled)"));
    }

    /** Job 25: every item ticked, the cash paid, the code scanned and a signature; the server holds them returned. */
    @Test
    public void handsThePendingItemsBackToTheStore() {
        Host h = tickHeldItem();
        h.click("Items Verified");
        h.click("tv_dynamic");
        // The confirmation shows the amount without decimals (Rs 440, listed as Rs 440.00) and
        // names the store it is paid to.
        assertTrue(h.screen().contains("Confirm that you paid Rs 440 to City Grocers - Model Town."));
        h.click("tv_yes");
        // Scanning the order reference verifies the hand-back, which brings up the Signature
        // button.
        h.scan("ORD0990");
        h.click("Signature");
        h.sign();
        h.click("done_sign");
        assertEquals("Signature Submitted!", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.order("ORD0990");
        assertTrue(order.get("items_returned").getAsBoolean());
        assertFalse(order.get("items_return_signature_file").getAsString().isEmpty());

        h.click("Mark as complete");
        assertEquals(HomeActivity.class, h.activity().getClass());
        // With the held order complete, nothing is left to return.
        assertTrue(h.screen().contains("No orders to return"));
    }

    /** Job 25: the icon beside the scanner verifies without scanning only by the typed code. */
    @Test
    public void verifiesWithoutScanningOnlyByTheTypedCode() {
        Host h = tickHeldItem();
        h.click("Items Verified");
        h.click("tv_dynamic");
        h.click("tv_yes");
        // With the code field empty the icon does not verify; after "0990", the digits of ORD0990,
        // it does.
        h.click("ivCrossQr");
        assertFalse(h.screen().contains("\"Signature\""));
        h.type("et_order_id", "0990");
        h.click("ivCrossQr");
        assertTrue(h.screen().contains("\"Signature\""));
    }
}
