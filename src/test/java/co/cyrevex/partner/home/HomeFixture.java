/*
 * Prepares server state for the home-screen tests with direct calls to the stub server, then
 * launches the app with a session already stored in Prefs. acceptBatch reports the driver at the
 * outlet, approves the offered batch and syncs the listed orders as picked up. launch and signedIn
 * build the Prefs setup the Host applies at start, and post and object turn alternating key and
 * value arguments into a JSON body.
 */
package co.cyrevex.partner.home;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Consumer;

import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.host.Host;
import stubserver.StubServer;

/**
 * Where the home jobs begin. Accepting a batch and picking up are other jobs, so they are done here with the
 * server's own calls; the app then starts signed in with the driver's session.
 */
final class HomeFixture {
    static final String PHONE = "+923001234567";
    /**
     * Also what teleport tests compare the driver's server position against.
     */
    static final double OUTLET_LAT = 31.5204, OUTLET_LNG = 74.3587;

    private HomeFixture() {
    }

    /** Accepts the batch offered at the outlet and reports the listed orders picked up, in that order of priority. */
    static void acceptBatch(StubServer server, String token, String... pickedUp) {
        post(server, "update_current_location", "auth_token", token, "latitude", OUTLET_LAT, "longitude", OUTLET_LNG);
        // optInt gives 0 when no batch_id comes back, so approval is then sent for batch 0 instead
        // of failing at this point.
        int batch = post(server, "get_jobs", "auth_token", token).optInt("batch_id");
        post(server, "batch_approval_by_rider", "auth_token", token, "batch_id", batch);
        JSONArray list = new JSONArray();
        for (int i = 0; i < pickedUp.length; i++) {
            // Status 4 for each order, with priority from 1 in argument order: for ("ORD1001",
            // "ORD1002") the first gets 1 and the second 2.
            list.put(object("order_id", pickedUp[i], "status", 4, "priority", i + 1));
        }
        // With no orders listed, an empty list is still synced.
        post(server, "sync_data", "auth_token", token, "order_list", list);
    }

    static Host launch(StubServer server, String token, Consumer<Prefs> more) {
        return Host.launch(server, signedIn(token, more));
    }

    static Consumer<Prefs> signedIn(String token, Consumer<Prefs> more) {
        return p -> {
            // The token and the islogin flag are set before more runs, so more can override either
            // of them.
            p.setValue("auth_token", token);
            p.setBool("islogin", true);
            if (more != null) {
                more.accept(p);
            }
        };
    }

    static JSONObject post(StubServer server, String path, Object... keysAndValues) {
        return Host.post(server, path, object(keysAndValues));
    }

    private static JSONObject object(Object... keysAndValues) {
        try {
            JSONObject o = new JSONObject();
            // Arguments are read in pairs; an odd count throws ArrayIndexOutOfBoundsException, and
            // a key that is not a String throws ClassCastException.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                o.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return o;
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
