/*
 * Checks that the driver's positions reach the server, first from the home screen and then from
 * the foreground location service while another screen is open. Each test sets up a session and a
 * batch with HomeFixture, feeds fixes in through h.location, and then reads the server's driver
 * record, the app's Prefs, or Robolectric shadows of LocationManager and NotificationManager. The
 * movement check depends on a position stored before launch and on advancing the clock 90 seconds.
 */
package co.cyrevex.partner.home;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import co.cyrevex.partner.Services.LocationService;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.host.AppTest;
import co.cyrevex.partner.host.Host;

import static co.cyrevex.partner.home.HomeFixture.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 and 13: the driver's position reaches the server, from the home screen and from the location service. */
public class LocationTest extends AppTest {

    /** Job 12: each fix is reported and geocoded; the 90-second report says how far the driver moved. */
    @Test
    public void fixesAreReportedGeocodedAndMovementIsChecked() {
        String token = Host.signIn(server, PHONE);
        HomeFixture.acceptBatch(server, token);
        // the last position a previous session kept
        Host h = HomeFixture.launch(server, token, p -> {
            // Stored as strings, as the app keeps them; this point is about 1.5 km from the fix at
            // the next step, so the 90-second report has a real distance to show.
            p.setValue("latitude", "31.5300");
            p.setValue("longitude", "74.3700");
        });
        // The place is set before the fix, so the geocoder answers that fix with it.
        h.place("Main Boulevard", "Lahore", "Punjab", "54660", "Pakistan");
        h.location(31.5204, 74.3587);
        JsonObject driver = server.driver(PHONE);
        assertEquals(31.5204, driver.get("latitude").getAsDouble(), 1e-6);
        assertEquals(74.3587, driver.get("longitude").getAsDouble(), 1e-6);
        Prefs prefs = h.prefs();
        // City, state and zip from the geocoded place are kept in Prefs.
        assertEquals("Lahore", prefs.getValue("user_current_city", ""));
        assertEquals("Punjab", prefs.getValue("user_current_state", ""));
        assertEquals("54660", prefs.getValue("user_current_zip", ""));

        // Advancing the clock 90 seconds triggers the periodic movement report.
        h.waitSeconds(90);
        driver = server.driver(PHONE);
        assertTrue(driver.get("is_moving").getAsBoolean());
        assertTrue(driver.get("distance").getAsDouble() > 120);
        assertTrue(driver.get("bg_location").getAsBoolean());
    }

    /** Job 12: coming back to the home screen from another screen keeps one location request, not one more each time. */
    @Test
    public void comingBackHomeKeepsOneLocationRequest() {
        String token = Host.signIn(server, PHONE);
        HomeFixture.acceptBatch(server, token);
        Host h = HomeFixture.launch(server, token, null);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The number of GPS requests while the home screen is showing, before leaving it.
        int requests = shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).size();
        h.click("btnAction");
        h.back();
        // After going away and coming back, the count must be unchanged.
        assertEquals(requests, shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    /** Job 13: the location service runs in the foreground and broadcasts each fix, which the app reports. */
    @Test
    public void locationServiceBroadcastsFixesWhileAnotherScreenIsOpen() {
        String token = Host.signIn(server, PHONE);
        HomeFixture.acceptBatch(server, token);
        Host h = HomeFixture.launch(server, token, null);
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service's foreground notification must carry this text.
        assertTrue(shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> "Sharing your location".equals(String.valueOf(n.extras.getCharSequence("android.text")))));
        final List<Intent> broadcasts = new ArrayList<>();
        // Collects every local broadcast of the service's location action.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(LocationService.ACTION_LOCATION_BROADCAST));

        // Leaving the home screen means the next fix has to come through the service.
        h.click("btnAction");
        h.location(31.5204, 74.3587);
        // One fix gives exactly one broadcast, with the latitude as a string extra.
        assertEquals(1, broadcasts.size());
        assertEquals("31.5204", broadcasts.get(0).getStringExtra("extra_latitude"));
        // The same fix is saved in Prefs as a string and reported to the server.
        assertEquals("31.5204", h.prefs().getValue("latitude", ""));
        assertEquals(31.5204, server.driver(PHONE).get("latitude").getAsDouble(), 1e-6);
    }
}
