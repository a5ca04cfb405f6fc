/*
 * Covers launching, signing in and signing up by phone and SMS code, the two hidden server
 * pickers, and a session the server no longer knows. Each test launches through Host.launch
 * against the stub server, and the code sent is read back with lastSmsCode. Results are checked on
 * the current activity, toasts and Prefs. Launching again with the stored prefs shows where the
 * app starts next time.
 */
package co.cyrevex.partner.signin;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import co.cyrevex.partner.AccountNumberActivity;
import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.IntermediateActivity;
import co.cyrevex.partner.PhoneNumberActivity;
import co.cyrevex.partner.VerificationActivity;
import co.cyrevex.partner.host.AppTest;
import co.cyrevex.partner.host.Host;
import co.cyrevex.partner.Util.Prefs;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1-6 and 43: launch, sign in or sign up by phone and SMS code, the two server pickers, an ended session. */
public class SignInTest extends AppTest {
    /**
     * The seeded, already onboarded driver's number in full international form.
     */
    private static final String ALI = "+923001234567";

    /**
     * Returns a code that always differs from the real one: "1111" when the real code is "0000",
     * otherwise "0000".
     */
    private static String wrong(String code) {
        return code.equals("0000") ? "1111" : "0000";
    }

    /** Jobs 2, 5, 6 and 1: an onboarded driver signs in (a wrong code first), lands home, and starts there next time. */
    @Test
    public void driverSignsInWithTheSmsCode() {
        Host h = Host.launch(server);
        h.click("tv_signin");
        assertTrue(h.screen(), h.screen().contains("\"Sign In\""));

        h.type("et_username", "3001234567");
        h.click("iv_next");
        assertEquals(VerificationActivity.class, h.activity().getClass());
        String code = server.lastSmsCode(ALI);
        assertNotNull(code);

        // Typing the full code submits it; a wrong one raises a toast and stays on verification.
        h.type("et", wrong(code));
        assertEquals("Invalid Code", ShadowToast.getTextOfLatestToast());
        assertEquals(VerificationActivity.class, h.activity().getClass());

        h.type("et", code);
        assertEquals(HomeActivity.class, h.activity().getClass());
        Prefs prefs = h.prefs();
        assertTrue(prefs.getBool("islogin", false));
        assertFalse(prefs.getValue("auth_token", "").isEmpty());
        assertEquals("Ali", prefs.getValue("first_name", ""));
        assertTrue(prefs.getValue("business_list", "").contains("business_name"));

        // A second launch sees the stored login and opens home directly.
        Host again = Host.launch(server);
        assertEquals(HomeActivity.class, again.activity().getClass());
    }

    /** Jobs 5 and 6: a new number, picked with its country, signs up with name and date of birth. */
    @Test
    public void newDriverSignsUp() {
        Host h = Host.launch(server);
        h.click("tv_sing_up");
        assertTrue(h.screen().contains("\"Sign Up\""));
        h.click("et_countryCode");
        h.type("et_searchCountry", "United States");
        h.click("tv_country_name");
        assertEquals(PhoneNumberActivity.class, h.activity().getClass());
        // Picking the country sets the prefix to +1, so the code is later read for "+1" followed
        // by the national number.
        assertTrue(h.screen(), h.screen().contains("+1"));

        h.type("et_username", "2015550123");
        h.click("iv_next");
        assertEquals(VerificationActivity.class, h.activity().getClass());
        h.click("tv_resend_code");
        // After a resend, lastSmsCode returns the newest code.
        assertEquals("Code has been sent!", ShadowToast.getTextOfLatestToast());

        h.type("et_first_name", "Sara");
        h.type("et_last_name", "Khan");
        h.type("et_DOB", "3/9/1996");
        h.type("et", server.lastSmsCode("+12015550123"));
        assertEquals(AccountNumberActivity.class, h.activity().getClass());
        assertEquals("Sara", server.driver("+12015550123").get("first_name").getAsString());
        // The new driver has a token but is not marked logged in, since onboarding comes next.
        assertFalse(h.prefs().getBool("islogin", true));
        assertFalse(h.prefs().getValue("auth_token", "").isEmpty());
    }

    /** Job 5's checks: an empty number and an invalid one never reach the server. */
    @Test
    public void phoneNumberChecks() {
        Host h = Host.launch(server);
        h.click("tv_signin");
        // An empty number, then a two-digit one, are each refused with an inline error, and the
        // phone screen stays.
        h.click("iv_next");
        assertTrue(h.screen().contains("*Please enter phone number"));
        h.type("et_username", "12");
        h.click("iv_next");
        assertTrue(h.screen().contains("*Please enter valid phone number"));
        assertEquals(PhoneNumberActivity.class, h.activity().getClass());
    }

    /** Jobs 3 and 4: each hidden picker makes the chosen server the one the app talks to after its restart. */
    @Test
    public void hiddenServerPickersSwitchTheServer() {
        // A server started on port 0 (any free port) and stopped at once gives a URL where nothing
        // answers.
        StubServer gone = StubServer.start(0);
        gone.stop();

        Host h = Host.launch(server);
        for (int i = 0; i < 15; i++) {
            h.click("oomy");
        }
        h.type("etChangeServer", "change#server");
        // The pref points at the dead server first, so the assertion proves the pick wrote the
        // live server's URL.
        h.prefs().setValue("server_url", gone.driverUrl());
        h.click("Local replacement server");
        assertEquals(server.driverUrl(), h.prefs().getValue("server_url", ""));
        // After the 3.5-second wait the app has restarted onto the landing screen.
        h.waitSeconds(3.5);
        assertEquals(IntermediateActivity.class, h.activity().getClass());

        h.click("tv_signin");
        // "*0000#" typed as a phone number opens the second picker. The first done, with no choice
        // made, keeps the current server; the second time the pref is reset to the dead URL and
        // the server's base URL is chosen.
        h.type("et_username", "*0000#");
        h.click("tv_done");
        h.waitSeconds(3.5);
        assertEquals(server.driverUrl(), h.prefs().getValue("server_url", ""));
        h.click("tv_signin");
        h.type("et_username", "*0000#");
        h.prefs().setValue("server_url", gone.driverUrl());
        h.click(server.baseUrl());
        h.click("tv_done");
        h.waitSeconds(3.5);
        assertEquals(server.driverUrl(), h.prefs().getValue("server_url", ""));
        h.click("tv_signin");
        h.type("et_username", "3001234567");
        // Reaching verification shows sign-in requests now go to the live server.
        h.click("iv_next");
        assertEquals(VerificationActivity.class, h.activity().getClass());
    }

    /** Job 43: a session the server no longer knows sends the driver back to the landing screen, prefs cleared. */
    @Test
    public void endedSessionReturnsToLanding() {
        // The prefs are seeded before launch with a session the server doesn't know, plus an
        // unrelated value.
        Host h = Host.launch(server, p -> {
            p.setBool("islogin", true);
            p.setValue("auth_token", "no-such-session");
            p.setValue("latitude", "31.52");
        });
        assertEquals(IntermediateActivity.class, h.activity().getClass());
        assertFalse(h.prefs().getBool("islogin", false));
        assertEquals("", h.prefs().getValue("auth_token", ""));
        // The latitude survives, so only the session's keys are cleared.
        assertEquals("31.52", h.prefs().getValue("latitude", ""));
    }
}
