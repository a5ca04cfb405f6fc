/*
 * Tests the profile area by signing in through the app's own screens, entering the code the stub
 * server recorded, then opening Settings and the profile. Each editor is driven through its
 * refusals before a valid change: an unchanged value, an invalid value, then a wrong code. Each
 * accepted change is then checked on screen and in the server's driver record, which is keyed by
 * phone number. One-second waits let the drawer move, and a twenty-second wait lets the resend
 * step be reached.
 */
package co.cyrevex.partner.profile;

import android.app.DatePickerDialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.PhoneNumberActivity;
import co.cyrevex.partner.ProfileActivity;
import co.cyrevex.partner.UpdateProfileActivity;
import co.cyrevex.partner.host.AppTest;
import co.cyrevex.partner.host.Host;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 31-35, 37 and 38: the profile screen, its field editors, the photo and deactivation. */
public class ProfileTest extends AppTest {
    static final String ALI = "+923001234567";

    /** Signs the seeded driver in through the app's screens and opens the drawer's Settings. */
    static Host signInToSettings(StubServer server) {
        // The number is typed without its +92 prefix, but the code is looked up under the full
        // number the server received.
        Host h = Host.launch(server);
        h.click("tv_signin");
        h.type("et_username", "3001234567");
        h.click("iv_next");
        h.type("et", server.lastSmsCode(ALI));
        assertEquals(HomeActivity.class, h.activity().getClass());
        openDrawer(h);
        h.click("settings_ll");
        return h;
    }

    /** Lets a closing drawer settle, then slides the drawer open. */
    static void openDrawer(Host h) {
        h.waitSeconds(1);
        h.click("iv_drawer");
        h.waitSeconds(1);
    }

    /** Jobs 31, 32 and 35: the profile shows the server's record; name and date of birth are edited with their checks. */
    @Test
    public void profileShowsAndEditsNameAndBirthDate() {
        Host h = signInToSettings(server);
        h.click("rl_profile");
        assertEquals(ProfileActivity.class, h.activity().getClass());
        String shown = h.screen();
        // The date of birth shows as month/day/year, and the number shows without its country
        // code.
        assertTrue(shown, shown.contains("\"Ali Raza\"") && shown.contains("\"ali.raza@example.com\"")
                && shown.contains("\"5/14/1990\"") && shown.contains("\"3001234567\""));
        // The e-mail shown is also copied into preferences.
        assertEquals("ali.raza@example.com", h.prefs().getValue("email", ""));

        h.click("et_full_name");
        assertEquals(UpdateProfileActivity.class, h.activity().getClass());
        // Done with nothing changed is refused with a toast; a value of only spaces is refused
        // with an error on the field instead.
        h.click("tv_done");
        assertEquals("Name is same as previous", ShadowToast.getTextOfLatestToast());
        h.type("et_update_first_name", "  ");
        h.click("tv_done");
        assertEquals("Enter First Name", String.valueOf(((EditText) h.find("et_update_first_name")).getError()));
        h.type("et_update_first_name", "Alina");
        h.type("et_update_last_name", "Rauf");
        h.click("tv_done");
        assertEquals(ProfileActivity.class, h.activity().getClass());
        assertTrue(h.screen(), h.screen().contains("\"Alina Rauf\""));
        // The server stores first and last name separately, still under the unchanged phone
        // number.
        assertEquals("Alina", server.driver(ALI).get("first_name").getAsString());
        assertEquals("Rauf", server.driver(ALI).get("last_name").getAsString());

        h.click("et_dob");
        h.click("tv_done");
        assertEquals("DOB is same as previous", ShadowToast.getTextOfLatestToast());
        h.click("et_update_dob");
        DatePickerDialog picker = (DatePickerDialog) h.dialog();
        Calendar latest = Calendar.getInstance();
        latest.setTimeInMillis(picker.getDatePicker().getMaxDate());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 11 is December: the latest date offered is 28 December,
        // 21 years before the current year.
        assertEquals((year - 21) + "-11-28", latest.get(Calendar.YEAR) + "-" + latest.get(Calendar.MONTH) + "-" + latest.get(Calendar.DAY_OF_MONTH));
        // Month 2 is March, so the chosen date is 7 March 1992, and both server and screen then
        // show 3/7/1992.
        picker.updateDate(1992, 2, 7);
        h.click("OK");
        h.click("tv_done");
        assertEquals("3/7/1992", server.driver(ALI).get("date_of_birth").getAsString());
        assertTrue(h.screen(), h.screen().contains("\"3/7/1992\""));
    }

    /** Job 31: after the device is turned the profile is shown once, not twice over. */
    @Test
    public void profileIsShownOnceAfterARotation() {
        Host h = signInToSettings(server);
        h.click("rl_profile");
        h.rotate();
        String shown = h.screen();
        assertTrue(shown, shown.contains("\"Ali Raza\""));
        assertEquals(shown, shown.indexOf("\"Ali Raza\""), shown.lastIndexOf("\"Ali Raza\""));
    }

    /** Jobs 33 and 34: e-mail and phone number change with the code sent to them, each with its checks. */
    @Test
    public void emailAndNumberChangeWithTheirCodes() {
        Host h = signInToSettings(server);
        h.click("rl_profile");
        h.click("et_email");
        h.type("et_update_email", "ali.raza@");
        h.click("tv_done");
        // A partial address gets an error text on screen, not a toast.
        assertTrue(h.screen(), h.screen().contains("\"*Enter Valid Email Address\""));
        h.type("et_update_email", "ali.raza@example.com");
        h.click("tv_done");
        assertEquals("Email is same as previous", ShadowToast.getTextOfLatestToast());
        h.type("et_update_email", "ali@example.org");
        h.click("tv_done");
        assertTrue(h.screen(), h.screen().contains("\"Verify Email Address\""));
        h.click("done_change_number");
        // With no code typed, the dialog asks for four digits.
        assertEquals("Please enter 4 digit code", ShadowToast.getTextOfLatestToast());
        String code = server.lastSmsCode("ali@example.org");
        // 1111 is used only when the real code is 0000, so the typed code never matches by chance.
        h.type("dialogue_pinCode", code.equals("0000") ? "1111" : "0000");
        h.click("done_change_number");
        assertEquals("Invalid Code !", ShadowToast.getTextOfLatestToast());
        h.type("dialogue_pinCode", code);
        h.click("tv_verify");
        assertEquals("Email Address Updated", ShadowToast.getTextOfLatestToast());
        assertEquals(ProfileActivity.class, h.activity().getClass());
        assertTrue(h.screen(), h.screen().contains("\"ali@example.org\""));
        assertEquals("ali@example.org", server.driver(ALI).get("email").getAsString());

        h.click("et_phone_number");
        h.click("tv_done");
        assertEquals("Number is same as previous", ShadowToast.getTextOfLatestToast());
        h.type("et_update_phone", "30012");
        h.click("tv_done");
        assertTrue(h.screen(), h.screen().contains("\"*Enter Valid Number\""));
        // This number is already registered on the server, so the change is refused before any
        // code is sent.
        h.type("et_update_phone", "3001234568");
        h.click("tv_done");
        assertTrue(h.screen(), h.screen().contains("\"*Another user is registered with this number\""));
        h.type("et_update_phone", "3009876543");
        h.click("tv_done");
        // The dialog names the new number with only its last four digits visible.
        assertTrue(h.screen(), h.screen().contains("sent at +92******6543"));
        String first = server.lastSmsCode("+923009876543");
        // Resend is used only after twenty seconds have passed.
        h.waitSeconds(20);
        h.click("tv_resend_code");
        assertEquals("Code has been sent!", ShadowToast.getTextOfLatestToast());
        code = server.lastSmsCode("+923009876543");
        // The first code is tried after the resend and must fail; if the server sent the same code
        // twice, a different wrong code is typed instead.
        h.type("dialogue_pinCode", first.equals(code) ? (code.equals("0000") ? "1111" : "0000") : first);
        h.click("tv_verify");
        assertEquals("Invalid Code", ShadowToast.getTextOfLatestToast());
        h.type("dialogue_pinCode", code);
        h.click("tv_verify");
        assertEquals("Phone Number Updated", ShadowToast.getTextOfLatestToast());
        assertEquals(ProfileActivity.class, h.activity().getClass());
        assertTrue(h.screen(), h.screen().contains("\"3009876543\""));
        // The driver record is now found under the new number, with its first name kept.
        assertEquals("Ali", server.driver("+923009876543").get("first_name").getAsString());
    }

    /** Jobs 37 and 38: a new profile photo is uploaded; deactivating signs the driver out. */
    @Test
    public void photoIsUploadedAndAccountDeactivated() {
        Host h = signInToSettings(server);
        h.click("rl_profile");
        h.click("iv_profile_pic");
        h.photo();
        // The toast is matched exactly as the app spells it.
        assertEquals("Profile Image Upated", ShadowToast.getTextOfLatestToast());
        String url = server.driver(ALI).get("img_url").getAsString();
        // The server stores a relative files/ path, while preferences hold it joined to the
        // server's base URL.
        assertTrue(url, url.startsWith("files/"));
        assertEquals(server.baseUrl() + url, h.prefs().getValue("img_url", ""));

        h.click("account_status");
        assertEquals(PhoneNumberActivity.class, h.activity().getClass());
        // Deactivating empties the stored token and returns to the phone number screen, and the
        // server marks the driver inactive.
        assertEquals("", h.prefs().getValue("auth_token", ""));
        assertFalse(server.driver(ALI).get("is_active").getAsBoolean());
    }
}
