/*
 * Covers a new driver's onboarding in its required order: bank details, then both sides of the
 * licence, then the vehicle papers, then the pending-approval screen. signIn launches and signs
 * in, or signs up when given a first name, and asserts that the bank screen comes first.
 * bankDetails fills that screen's four fields and submits them. The tests call these two helpers
 * in sequence before their own steps. Uploads go through Host.photo and are checked as URLs in the
 * server's driver record. profile() asks the server directly whether a token still works.
 */
package co.cyrevex.partner.signin;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import co.cyrevex.partner.AccountNumberActivity;
import co.cyrevex.partner.DocumentRegisterActivity;
import co.cyrevex.partner.InstructionActivity;
import co.cyrevex.partner.IntermediateActivity;
import co.cyrevex.partner.VehicleRegisterActivity;
import co.cyrevex.partner.host.AppTest;
import co.cyrevex.partner.host.Host;
import co.cyrevex.partner.Util.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 7-10: a new driver's onboarding (bank details, licence, vehicle papers) and the pending-approval screen. */
public class OnboardingTest extends AppTest {
    /**
     * The sign-up number in full international form, which is how the server record is looked up;
     * signIn gets it without "+92".
     */
    private static final String NEW = "+923009876543";

    /** Signs in (or up, with a name) by phone and code; the app is then on its first onboarding screen. */
    private Host signIn(String national, String firstName) {
        Host h = Host.launch(server);
        // A non-null first name chooses sign-up, and with it the name and date-of-birth fields
        // typed before the code.
        h.click(firstName == null ? "tv_signin" : "tv_sing_up");
        h.type("et_username", national);
        h.click("iv_next");
        if (firstName != null) {
            h.type("et_first_name", firstName);
            h.type("et_last_name", "Khan");
            h.type("et_DOB", "3/9/1996");
        }
        // The code is the last one the server sent to the full number, the national part with
        // "+92" put back.
        h.type("et", server.lastSmsCode("+92" + national));
        assertEquals(AccountNumberActivity.class, h.activity().getClass());
        return h;
    }

    private void bankDetails(Host h) {
        // The bank form's fields carry these ids: the first holds the account title and the third
        // the account number, as the server record shows in bankDetailsAreSaved.
        h.type("et_first_name", "Sara Khan");
        h.type("et_last_name", "HBL0042");
        h.type("et_DOB", "12345678901");
        h.type("et_bank", "HBL");
        h.click("iv_next");
    }

    /** Job 7: the four bank fields are required, then saved on the server, and a new driver goes on to the licence. */
    @Test
    public void bankDetailsAreSaved() {
        Host h = signIn("3009876543", "Sara");
        h.type("et_first_name", "Sara Khan");
        // With only one field filled, the form is refused with a toast and the screen stays.
        h.click("iv_next");
        assertEquals("Please fill out all fields", ShadowToast.getTextOfLatestToast());
        bankDetails(h);
        assertEquals(DocumentRegisterActivity.class, h.activity().getClass());
        JsonObject d = server.driver(NEW);
        assertEquals("Sara Khan", d.get("account_title").getAsString());
        assertEquals("12345678901", d.get("account_number").getAsString());
    }

    /** Job 7: a save that fails (no network) stops the spinner, and the form can be sent again. */
    @Test
    public void failedBankSaveStopsTheSpinner() {
        Host h = signIn("3009876543", "Sara");
        // With the network off, the save fails with the app's general error toast. The spinner
        // must be gone, and after the network returns, Next is pressed again with the fields still
        // filled.
        h.network(false);
        bankDetails(h);
        assertEquals(Constants.ERROR_MESSAGE, ShadowToast.getTextOfLatestToast());
        assertNull(h.find("progressBar"));
        h.network(true);
        h.click("iv_next");
        assertEquals(DocumentRegisterActivity.class, h.activity().getClass());
    }

    /** Job 8: both sides of the licence are photographed and uploaded, then Next leads to the vehicle papers. */
    @Test
    public void licencePhotosAreUploaded() {
        Host h = signIn("3009876543", "Sara");
        bankDetails(h);
        // The hint stays until both sides are uploaded.
        assertTrue(h.screen().contains("Upload both sides to continue"));
        h.click("iv_front");
        h.photo();
        h.click("iv_back");
        h.photo();
        assertFalse(h.screen().contains("Upload both sides to continue"));
        assertFalse(server.driver(NEW).get("licence_front_url").getAsString().isEmpty());
        assertFalse(server.driver(NEW).get("licence_back_url").getAsString().isEmpty());
        h.click("next_to_step3");
        assertEquals(VehicleRegisterActivity.class, h.activity().getClass());
    }

    /** Job 8: the device is turned while the cropper is open; the picture still goes up as the licence's front. */
    @Test
    public void licenceFrontSurvivesARotation() {
        Host h = signIn("3009876543", "Sara");
        bankDetails(h);
        h.click("iv_front");
        // The device turns while the cropper is open, between the click and the photo. The picture
        // must still count as the front: its placeholder is gone, the server has the URL and
        // dl_front is stored.
        h.rotate();
        h.photo();
        assertNull(h.find("iv_add_front"));
        assertFalse(server.driver(NEW).get("licence_front_url").getAsString().isEmpty());
        assertFalse(h.prefs().getValue("dl_front", "").isEmpty());
    }

    /** Job 9: the registration book and insurance are uploaded; Next then leads to the pending-approval screen. */
    @Test
    public void vehiclePapersAreUploaded() {
        Host h = signIn("3009876543", "Sara");
        bankDetails(h);
        h.click("next_to_step3");
        h.click("iv_vehical");
        h.photo();
        h.click("iv_ins_vehical");
        h.photo();
        assertFalse(server.driver(NEW).get("reg_book_url").getAsString().isEmpty());
        assertFalse(server.driver(NEW).get("insurance_url").getAsString().isEmpty());
        h.click("next");
        assertEquals(InstructionActivity.class, h.activity().getClass());
    }

    /** Job 10: a driver waiting for approval reaches the instructions, can write to support, and logs out. */
    @Test
    public void pendingDriverContactsSupportAndLogsOut() throws Exception {
        // A number already known to the server, signed in without a name, goes from the bank step
        // straight to the instructions rather than the licence.
        Host h = signIn("3001234568", null);
        // The token is kept before logout so it can be tried against the server afterwards.
        String token = h.prefs().getValue("auth_token", "");
        bankDetails(h);
        assertEquals(InstructionActivity.class, h.activity().getClass());

        h.click("tvContactSupport");
        Intent mail = h.externalIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constants.CONTACT_SUPPORT_URL, mail.getData().getSchemeSpecificPart());

        // Before logout the token still works, so the answer has no rest_error_code.
        assertFalse(profile(token).has("rest_error_code"));
        h.click("logout");
        assertEquals(IntermediateActivity.class, h.activity().getClass());
        assertEquals("", h.prefs().getValue("auth_token", ""));
        // After logout the same token is refused with rest_error_code 2, so logging out also ended
        // the session on the server.
        assertEquals(2, profile(token).get("rest_error_code").getAsInt());
    }

    /** What the server answers get_driver_profile for this token. */
    private JsonObject profile(String token) throws Exception {
        // The body is written before the response is read; getInputStream sends the request and
        // throws on an HTTP error status, so both answers must come back as success carrying JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(server.driverUrl() + "get_driver_profile").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(("{\"auth_token\":\"" + token + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
