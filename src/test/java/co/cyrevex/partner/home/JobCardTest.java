/*
 * Home-screen job-card tests on top of AppTest, which provides the server field. Each test builds
 * server state with Host.signIn and HomeFixture calls, launches the app already signed in, then
 * checks the screen text or the server's record of an order or driver. Tests involving the offer
 * countdown pause ShadowChoreographer, so frames move only through h.waitSeconds, and a timeout
 * can be reached by waiting a set number of seconds.
 */
package co.cyrevex.partner.home;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import co.cyrevex.partner.host.AppTest;
import co.cyrevex.partner.host.Host;

import static co.cyrevex.partner.home.HomeFixture.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 11, 14, 15 and 16: the home screen's current job, teleport, accepting a job offer and the job options. */
public class JobCardTest extends AppTest {

    /** Job 11: get_jobs fills the database; a pick-up waiting comes before an order already picked up. */
    @Test
    public void homeShowsThePickUpBeforeTheDropOff() {
        String token = Host.signIn(server, PHONE);
        // Only ORD1001 is picked up, so ORD1002, still waiting at the store, is the pick-up the
        // card shows.
        HomeFixture.acceptBatch(server, token, "ORD1001");
        Host h = HomeFixture.launch(server, token, null);
        assertShows(h, "Pick-up");
        assertShows(h, "Order # ORD1002");
        assertShows(h, "Green Leaf Pharmacy - Gulberg");
        assertFalse(h.screen().contains("No job assigned yet"));
    }

    /** Job 11, get_jobs code 20: the driver holds items of a cancelled order and is told to return them. */
    @Test
    public void itemsToReturnComeBeforeNewJobs() {
        // A second seeded driver, whose get_jobs answer is the items-to-return case.
        Host h = HomeFixture.launch(server, Host.signIn(server, "+923001234569"), null);
        assertShows(h, "You Have Items to Return");
        // Showing the prompt does not by itself mark the items returned on the server.
        assertFalse(server.order("ORD0990").has("items_returned"));
    }

    /** Job 11, get_jobs code 20: once the items are handed back, the next refresh asks for jobs again. */
    @Test
    public void refreshAsksForJobsAgainOnceTheItemsAreReturned() throws Exception {
        // Paused here too, so the offer that follows the refresh keeps its countdown from running
        // while the host idles.
        ShadowChoreographer.setPaused(true);
        String token = Host.signIn(server, "+923001234569");
        Host h = HomeFixture.launch(server, token, null);
        assertShows(h, "You Have Items to Return");
        // handing the items back is another job: done here with the server's own call
        HomeFixture.post(server, "sync_data", "auth_token", token, "order_list", new JSONArray().put(
                new JSONObject().put("order_id", "ORD0990").put("status", 14).put("signature_file", "sign.png")));
        // The refresh comes after the sync, so the server now offers a job in place of the return
        // prompt.
        h.click("refresh");
        assertShows(h, "Slide to accept the job");
    }

    /** Job 11, legal status 102: where jobs are not offered (the geocoded state), an overlay blocks the home screen. */
    @Test
    public void overlayBlocksHomeWhereJobsAreNotOffered() {
        String token = Host.signIn(server, PHONE);
        HomeFixture.post(server, "change_status", "auth_token", token);
        Host h = HomeFixture.launch(server, token, null);
        // Before any place is geocoded, no overlay is shown.
        assertFalse(h.screen().contains("Service Not Available"));
        // The geocoded place is set before the fix, so the fix that follows resolves to it.
        h.place("Shahrah-e-Faisal", "Karachi", "Sindh", "75350", "Pakistan");
        h.location(24.8607, 67.0011);
        // The refresh runs the check; the message names the city and state taken from that place.
        h.click("refresh");
        assertShows(h, "Service Not Available");
        assertShows(h, "Jobs are not offered in Karachi, Sindh yet.");
    }

    /** Job 14: teleport puts the driver at the current stop, which the card then shows as reached. */
    @Test
    public void teleportMovesTheDriverToThePickUp() {
        String token = Host.signIn(server, PHONE);
        // No orders are picked up, so the current stop is the pick-up at the outlet.
        HomeFixture.acceptBatch(server, token);
        // The show_teleport preference makes the Teleport control appear.
        Host h = HomeFixture.launch(server, token, p -> p.setBool("show_teleport", true));
        assertFalse(h.screen().contains("You have arrived"));
        h.click("Teleport");
        // The server's driver record must sit at the outlet, to within 1e-6 degrees.
        assertEquals(HomeFixture.OUTLET_LAT, server.driver(PHONE).get("latitude").getAsDouble(), 1e-6);
        assertEquals(HomeFixture.OUTLET_LNG, server.driver(PHONE).get("longitude").getAsDouble(), 1e-6);
        assertShows(h, "You have arrived");
    }

    /** Job 15: the offer shows what the batch earns; sliding accepts it and it becomes the current job. */
    @Test
    public void slidingAcceptsTheOffer() {
        // The offer's countdown is an animation: it runs only as time passes, not while the host idles.
        ShadowChoreographer.setPaused(true);
        Host h = HomeFixture.launch(server, Host.signIn(server, PHONE), null);
        assertShows(h, "2 deliveries from Green Leaf Pharmacy");
        // The earnings the offered batch shows.
        assertShows(h, "Rs 330.00");
        h.click("accep_job");
        h.waitSeconds(1);
        assertNull(h.dialog());
        // After the slide, the server records status 3 for both orders of the batch.
        assertEquals(3, server.orderStatus("ORD1001"));
        assertEquals(3, server.orderStatus("ORD1002"));
        assertShows(h, "Order # ORD1001");
    }

    /** Job 15, the offer's timeout: unanswered, it goes away and the next refresh asks for jobs again. */
    @Test
    public void offerLeftUnansweredTimesOut() {
        ShadowChoreographer.setPaused(true);
        Host h = HomeFixture.launch(server, Host.signIn(server, PHONE), null);
        assertShows(h, "Slide to accept the job");
        // Sixty-one seconds is past the offer's timeout.
        h.waitSeconds(61);
        assertNull(h.dialog());
        // An unanswered offer leaves ORD1001 at status 0 on the server.
        assertEquals(0, server.orderStatus("ORD1001"));
        h.click("refresh");
        // The short wait lets the refresh's call finish before the screen is read.
        h.waitSeconds(0.3);
        assertShows(h, "Slide to accept the job");
    }

    /** Job 16: notify arrival reaches the server; deliver later moves the order behind the other drop-off. */
    @Test
    public void notifyArrivalThenDeliverLater() {
        String token = Host.signIn(server, PHONE);
        // Both orders are picked up, and ORD1001 has priority 1, so it is the current drop-off.
        HomeFixture.acceptBatch(server, token, "ORD1001", "ORD1002");
        Host h = HomeFixture.launch(server, token, null);
        assertShows(h, "Drop-off");
        assertShows(h, "Sara Khan");
        assertShows(h, "Collect cash");

        h.click("Notify arrival");
        h.click("Yes");
        // The server stamps notified_at on the order once the arrival is confirmed.
        assertTrue(server.order("ORD1001").has("notified_at"));

        h.click("More options");
        h.click("Deliver Later");
        h.click("Yes");
        // Deliver Later leaves ORD1001 at status 11, and the card moves on to ORD1002.
        assertEquals(11, server.orderStatus("ORD1001"));
        assertShows(h, "Order # ORD1002");
        assertShows(h, "Bilal Ahmed");
    }

    private static void assertShows(Host h, String text) {
        // Reads the screen once and prints it in full when the text is missing.
        String screen = h.screen();
        assertTrue(text + " not in\n" + screen, screen.contains(text));
    }
}
