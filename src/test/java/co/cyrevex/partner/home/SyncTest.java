/*
 * Drives the app through Host against the server and checks what the server records. One test
 * finishes a drop-off with its signature, then checks the order's status, its stored signature and
 * the next offer on the home screen. The other scans a pick-up with the network down and checks
 * that the server's status changes only after the network comes back.
 */
package co.cyrevex.partner.home;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import co.cyrevex.partner.host.AppTest;
import co.cyrevex.partner.host.Host;

import static co.cyrevex.partner.home.HomeFixture.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 50 and 52: the background sync of the delivery state, and the sync when the network comes back. */
public class SyncTest extends AppTest {

    /** Job 50: the last drop-off is synced with its signature, then home clears the batch and is offered the next. */
    @Test
    public void lastDropOffSyncedThenTheNextJobIsOffered() {
        String token = Host.signIn(server, PHONE);
        HomeFixture.acceptBatch(server, token, "ORD1001");
        // The order is cancelled at the server before the app starts, so the app's first load
        // already sees it.
        HomeFixture.post(server, "cancel_order", "auth_token", token, "order_id", "ORD1002");
        Host h = HomeFixture.launch(server, token, null);
        h.click("btnAction");
        h.click("check_item[1]");
        h.click("check_item[2]");
        h.click("tv_verified_products");
        h.click("Collect Cash");
        h.click("tv_yes");
        h.scan("ORD1001");
        h.click("Signature");
        h.sign();
        // the offer that follows counts down only as time passes
        ShadowChoreographer.setPaused(true);
        h.click("done_sign");
        // Two seconds are 20 steps of 100 ms; each step idles, so the sync started by done_sign
        // can reach the server.
        h.waitSeconds(2);
        assertEquals(5, server.orderStatus("ORD1001"));
        assertFalse(server.order("ORD1001").get("signature_file").getAsString().isEmpty());
        // The screen text is the failure message, so a failing run shows what was on screen
        // instead of a bare false.
        assertTrue(h.screen(), h.screen().contains("2 deliveries from City Grocers"));
    }

    /** Job 52: a pick-up scanned without network reaches the server once the network comes back. */
    @Test
    public void pickUpMadeOfflineIsSyncedWhenTheNetworkReturns() {
        String token = Host.signIn(server, PHONE);
        HomeFixture.acceptBatch(server, token);
        Host h = HomeFixture.launch(server, token, null);
        h.network(false);
        h.click("btnAction");
        h.click("check_item[1]");
        h.click("check_item[2]");
        h.click("tv_verified_products");
        h.scan("ORD1001");
        // With the network down every connection fails, so the scan has not reached the server and
        // its status is still 3.
        assertEquals(3, server.orderStatus("ORD1001"));

        // network(true) idles until nothing moves, so the queued pick-up must be sent within this
        // call; no wait is added before the check.
        h.network(true);
        assertEquals(4, server.orderStatus("ORD1001"));
    }
}
