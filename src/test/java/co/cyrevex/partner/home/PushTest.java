/*
 * Push-message tests: each test sets up server state with Host.signIn and HomeFixture, delivers a
 * data payload through h.push or opens the app from the tray with Host.openFromTray, and then
 * checks notifications, the open screen and the server's records. The push helper builds the
 * payload from alternating keys and values. The later tests cover a forced update, whose dialog
 * opens the store through an external intent, and a refreshed FCM token that is stored in Prefs
 * and registered with the server.
 */
package co.cyrevex.partner.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.PackagePickupActivity;
import co.cyrevex.partner.host.AppTest;
import co.cyrevex.partner.host.Host;

import static co.cyrevex.partner.home.HomeFixture.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 46-49 and 51: push messages, a push opened from the tray, a cancelled order, force update, the FCM token. */
public class PushTest extends AppTest {

    private static Map<String, String> push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException at i + 1.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }

    /** Job 46: a new-job push is notified and the home screen fetches the job the server assigned. */
    @Test
    public void newJobPushNotifiesAndLoadsTheJob() {
        String token = Host.signIn(server, PHONE);
        // With this call made before launch, the home screen starts with no job to show.
        HomeFixture.post(server, "change_status", "auth_token", token);
        Host h = HomeFixture.launch(server, token, null);
        assertTrue(h.screen().contains("No job assigned yet"));
        HomeFixture.post(server, "change_status", "auth_token", token);
        // The batch is accepted on the server before the push arrives, so the home screen has a
        // job to fetch.
        HomeFixture.acceptBatch(server, token);

        h.push(push("type", "new_job", "title", "New job", "message", "2 deliveries wait at Green Leaf Pharmacy"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the first notification posted, the one this push produced.
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("New job", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("2 deliveries wait at Green Leaf Pharmacy", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The home screen loaded the accepted batch's first order.
        assertTrue(h.screen().contains("Order # ORD1001"));
    }

    /** Job 47: a drop-off push opened from the tray reports the admin drop-off to the server. */
    @Test
    public void dropOffPushOpenedFromTheTrayReportsTheAdminDropOff() {
        String token = Host.signIn(server, PHONE);
        HomeFixture.acceptBatch(server, token, "ORD1001");
        // Starts the app from the notification with the session already in Prefs, in place of a
        // normal launch.
        Host h = Host.openFromTray(server, HomeFixture.signedIn(token, null), push("type", "dropoff_order", "order_id", "ORD1001", "message", "The store dropped off ORD1001"));
        assertEquals(HomeActivity.class, h.activity().getClass());
        // The server's driver record has is_admin_dropoff set.
        assertTrue(server.driver(PHONE).get("is_admin_dropoff").getAsBoolean());
    }

    /** Job 48: the server cancels the order on the pick-up screen; confirming cancels it and home moves on. */
    @Test
    public void cancelledOrderClosesItsPickUpScreen() {
        String token = Host.signIn(server, PHONE);
        HomeFixture.acceptBatch(server, token);
        Host h = HomeFixture.launch(server, token, null);
        // btnAction opens the pick-up screen for the current stop.
        h.click("btnAction");
        assertEquals(PackagePickupActivity.class, h.activity().getClass());

        h.push(push("type", "order_cancel", "order_id", "ORD1001", "message", "The customer cancelled ORD1001"));
        assertTrue(h.screen().contains("The customer cancelled ORD1001"));
        h.click("OK");
        // Confirming leaves ORD1001 at status 7 on the server, returns to the home screen and
        // shows ORD1002 next.
        assertEquals(7, server.orderStatus("ORD1001"));
        assertEquals(HomeActivity.class, h.activity().getClass());
        assertTrue(h.screen().contains("Order # ORD1002"));
    }

    /** Job 48: after the app was hidden, the driver goes back to the home screen; a cancel there still asks. */
    @Test
    public void cancelledOrderAsksOnAScreenTheDriverReturnsTo() {
        String token = Host.signIn(server, PHONE);
        HomeFixture.acceptBatch(server, token);
        Host h = HomeFixture.launch(server, token, null);
        h.click("btnAction");
        // The app is told its UI is hidden before going back, so the cancel arrives after that
        // state.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        h.back();
        assertEquals(HomeActivity.class, h.activity().getClass());

        h.push(push("type", "order_cancel", "order_id", "ORD1001", "message", "The customer cancelled ORD1001"));
        assertTrue(h.screen().contains("The customer cancelled ORD1001"));
    }

    /** Job 49: once the server requires a new version, the next call brings a dialog that opens the store. */
    @Test
    public void forceUpdateOpensTheStore() {
        String token = Host.signIn(server, PHONE);
        HomeFixture.acceptBatch(server, token);
        Host h = HomeFixture.launch(server, token, null);
        h.location(31.5204, 74.3587);
        String url = "https://play.google.com/store/apps/details?id=co.cyrevex.partner";
        // From now on the server answers with an update requirement carrying this message and
        // store link.
        server.requireAppUpdate("Please update the app to keep receiving jobs", url);
        h.click("refresh");
        assertTrue(h.screen().contains("Please update the app to keep receiving jobs"));
        h.click("Update");
        // Update opens a VIEW intent on exactly the link the server gave.
        assertEquals(Intent.ACTION_VIEW, h.externalIntent().getAction());
        assertEquals(url, h.externalIntent().getDataString());
    }

    /** Job 51: a refreshed FCM token is stored and registered with the server for the signed-in driver. */
    @Test
    public void refreshedTokenIsRegistered() {
        Host h = HomeFixture.launch(server, Host.signIn(server, PHONE), null);
        // Simulates a token refresh.
        h.token();
        String fcmToken = server.driver(PHONE).get("fcm_token").getAsString();
        assertFalse(fcmToken.isEmpty());
        // The token in Prefs and the one registered on the server must be the same non-empty
        // value.
        assertEquals(h.prefs().getValue("fcm_token", ""), fcmToken);
    }
}
