/*
 * Builds a test's starting point by calling the stub server directly. It signs in, reports the
 * location, fetches and accepts the batch, reports the chosen orders picked up, then launches the
 * app with the session already in its preferences. Every call reuses the sign-in token, and the
 * steps must run in this order.
 */
package co.cyrevex.partner.pickup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import co.cyrevex.partner.host.Host;
import stubserver.StubServer;

/**
 * Where the pick-up and drop-off jobs begin: the seeded driver signed in, with the batch of the outlet nearest to
 * (lat, lng) accepted. Signing in and accepting are other jobs, so they are done here with the server's own calls;
 * orders listed in pickedUp are reported picked up (in that order of priority) before the app starts.
 */
final class JobFixture {
    static final String PHONE = "+923001234567";

    private JobFixture() {
    }

    static Host signedInWithBatch(StubServer server, double lat, double lng, String... pickedUp) {
        try {
            String token = Host.signIn(server, PHONE);
            Host.post(server, "update_current_location", new JSONObject().put("auth_token", token)
                    .put("latitude", lat).put("longitude", lng));
            // get_jobs picks the batch from the location just reported, so the location update has
            // to come first.
            int batch = Host.post(server, "get_jobs", new JSONObject().put("auth_token", token)).getInt("batch_id");
            Host.post(server, "batch_approval_by_rider", new JSONObject().put("auth_token", token).put("batch_id", batch));
            JSONArray list = new JSONArray();
            for (int i = 0; i < pickedUp.length; i++) {
                // Status 4 marks picked up. Priority counts from 1 in argument order, so (ORD1002,
                // ORD1001) gives ORD1002 priority 1 and ORD1001 priority 2.
                list.put(new JSONObject().put("order_id", pickedUp[i]).put("status", 4).put("priority", i + 1));
            }
            Host.post(server, "sync_data", new JSONObject().put("auth_token", token).put("order_list", list));
            // The token and login flag go into preferences before launch, so the app starts
            // already signed in.
            Host h = Host.launch(server, p -> {
                p.setValue("auth_token", token);
                p.setBool("islogin", true);
            });
            // The app is given the same point the server was told, so distance checks on both
            // sides agree.
            h.location(lat, lng);
            return h;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
