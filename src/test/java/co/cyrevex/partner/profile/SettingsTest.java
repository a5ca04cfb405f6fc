/*
 * Drives the signed-in app through Host against the stub server that AppTest supplies as server.
 * Host clicks views by id or text, and the tests check the current activity, the latest toast, the
 * screen dump, Prefs and the server's driver record. Both tests start from
 * ProfileTest.signInToSettings. The test calls ProfileTest.openDrawer again before every drawer
 * row it clicks. The first test ends in a logout with nothing left to sync; the second shows the
 * same logout refused once an accepted job's orders are held locally.
 */
package co.cyrevex.partner.profile;

import android.content.Intent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import co.cyrevex.partner.AppSettingsActivity;
import co.cyrevex.partner.BrowserActivity;
import co.cyrevex.partner.CheckListActivity;
import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.IntermediateActivity;
import co.cyrevex.partner.R;
import co.cyrevex.partner.UpdateDocumentsActivity;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.host.AppTest;
import co.cyrevex.partner.host.Host;

import static co.cyrevex.partner.profile.ProfileTest.ALI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 39-42, 44 and 45: settings, documents, help, going online and offline, the drawer's rows and logging out. */
public class SettingsTest extends AppTest {

    /** Jobs 40, 41 and 42: the SMS setting, the documents, help by e-mail, then logging out with nothing to sync. */
    @Test
    public void settingsHubDocumentsHelpAndLogout() {
        Host h = ProfileTest.signInToSettings(server);
        h.click("rl_settings");
        assertEquals(AppSettingsActivity.class, h.activity().getClass());
        // The switch must start ticked ("[x]" in the dump), so one click turns SMS off. The pref
        // is read with default true, so a missing key fails the check as surely as a wrong value.
        assertTrue(h.screen(), h.screen().contains("[x] #tutorial_switch"));
        h.click("tutorial_switch");
        assertEquals("Settings Updated !", ShadowToast.getTextOfLatestToast());
        assertFalse(server.driver(ALI).get("is_sms_active").getAsBoolean());
        assertFalse(h.prefs().getBool("is_sms_active", true));
        h.click("back");

        h.click("rl_doc_update");
        assertEquals(UpdateDocumentsActivity.class, h.activity().getClass());
        // Two seconds of simulated time give the documents screen time to hide the front image's
        // loader before its visibility is checked.
        h.waitSeconds(2);
        assertEquals(View.GONE, h.activity().findViewById(R.id.front_img_loader).getVisibility());
        h.click("back");

        h.click("rl_help");
        // The outer intent carries the mail intent inside EXTRA_INTENT, as a chooser does, and the
        // mail's data holds the support address as its scheme-specific part.
        Intent mail = h.externalIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constants.CONTACT_SUPPORT_URL, mail.getData().getSchemeSpecificPart());

        ProfileTest.openDrawer(h);
        h.click("logout_ll");
        assertEquals(IntermediateActivity.class, h.activity().getClass());
        // An empty token means the session was cleared; logout gets this far here only because no
        // orders wait to sync.
        assertEquals("", h.prefs().getValue("auth_token", ""));
    }

    /** Jobs 45, 44, 39 and 42: the drawer's rows, its pages, going offline and online, and no logout while a job is held. */
    @Test
    public void drawerPagesStatusAndLogoutRefusedWithAJob() throws JSONException {
        Host h = ProfileTest.signInToSettings(server);
        ProfileTest.openDrawer(h);
        String drawer = h.screen();
        // The whole drawer dump is the failure message, so a missing version or rating shows what
        // was on screen instead.
        assertTrue(drawer, drawer.contains("#tv_version: \"1.0\"") && drawer.contains("#tv_rating: \"4.6\""));
        h.click("wallet_ll");
        // The wallet row only raises a toast here, so the toast text is the check.
        assertEquals("Collected Cash", ShadowToast.getTextOfLatestToast());

        ProfileTest.openDrawer(h);
        h.click("rl_privacy_policy");
        assertEquals(BrowserActivity.class, h.activity().getClass());
        // The dump's "page #web_view" line names the URL the web view loaded.
        assertTrue(h.screen(), h.screen().contains("page #web_view " + Constants.PRIVACY_POLICY_URL));
        h.click("ivCross");
        ProfileTest.openDrawer(h);
        h.click("rl_terms_conditions");
        assertTrue(h.screen(), h.screen().contains("page #web_view " + Constants.TERMS_CONDITIONS_URL));
        h.click("ivCross");

        // The drawer's online/offline label is hidden (HomeActivity sets it GONE); its handler opens these screens.
        h.activity().findViewById(R.id.tv_account_state).performClick();
        // idle runs the queued work so the confirmation dialog is on screen before tv_yes_deactive
        // answers it.
        h.idle();
        h.click("tv_yes_deactive");
        assertEquals("Offline", ShadowToast.getTextOfLatestToast());
        // The offline state must reach the server record, not only the toast.
        assertFalse(server.driver(ALI).get("is_online").getAsBoolean());
        // While offline, the same label opens the checklist instead of a dialog.
        h.activity().findViewById(R.id.tv_account_state).performClick();
        h.idle();
        assertEquals(CheckListActivity.class, h.activity().getClass());
        h.click("phone_checkbox");
        h.click("bag_checkbox");
        h.click("online");
        // With two of the three boxes ticked, going online is refused and the checklist stays; the
        // third box completes it.
        assertEquals("Make sure your checklist is complete before you go online!", ShadowToast.getTextOfLatestToast());
        h.click("gas_checkbox");
        h.click("online");
        assertEquals(HomeActivity.class, h.activity().getClass());
        assertEquals("Online", ShadowToast.getTextOfLatestToast());
        assertTrue(server.driver(ALI).get("is_online").getAsBoolean());

        // A job accepted (job 12, done here with the server's own calls) puts its orders in the local database.
        JSONObject token = new JSONObject().put("auth_token", h.prefs().getValue("auth_token", ""));
        // get_jobs answers with the offered batch, and approving it makes it this driver's job
        // without the offer screens. token.put changes the same object, so the approval carries
        // both auth_token and batch_id.
        int batch = Host.post(server, "get_jobs", token).getInt("batch_id");
        Host.post(server, "batch_approval_by_rider", token.put("batch_id", batch));
        ProfileTest.openDrawer(h);
        h.click("home_ll");
        // Refresh loads the accepted batch into home and so into the local database; without it
        // logout would find nothing unsynced and succeed.
        h.click("refresh");
        ProfileTest.openDrawer(h);
        h.click("logout_ll");
        // The refusal appears as a "Syncing Error" dialog, the app stays home and the token is
        // kept.
        assertTrue(h.screen(), h.screen().contains("\"Syncing Error\""));
        assertEquals(HomeActivity.class, h.activity().getClass());
        assertFalse(h.prefs().getValue("auth_token", "").isEmpty());
    }
}
