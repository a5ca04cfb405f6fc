package co.cyrevex.partner.pickup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
            post(server, "login", new JSONObject().put("phone_number", PHONE));
            String token = post(server, "validate_phone", new JSONObject().put("phone_number", PHONE)
                    .put("verification_code", server.lastSmsCode(PHONE))).getString("auth_token");
            post(server, "update_current_location", new JSONObject().put("auth_token", token)
                    .put("latitude", lat).put("longitude", lng));
            int batch = post(server, "get_jobs", new JSONObject().put("auth_token", token)).getInt("batch_id");
            post(server, "batch_approval_by_rider", new JSONObject().put("auth_token", token).put("batch_id", batch));
            JSONArray list = new JSONArray();
            for (int i = 0; i < pickedUp.length; i++) {
                list.put(new JSONObject().put("order_id", pickedUp[i]).put("status", 4).put("priority", i + 1));
            }
            post(server, "sync_data", new JSONObject().put("auth_token", token).put("order_list", list));
            Host h = Host.launch(server, p -> {
                p.setValue("auth_token", token);
                p.setBool("islogin", true);
            });
            h.location(lat, lng);
            return h;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject post(StubServer server, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.driverUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
