/*
 * Drives the earnings and history screens through the Host harness against a StubServer that each
 * test starts fresh. The @Before method signs the seeded driver in through the real sign-in
 * screens, reading the SMS code back from the server, so every test begins inside the app with a
 * live session, and @After stops that server. Tests reach a screen through openEarnings or
 * openHistory, then check the rendered text with see or read single views by id. Where a test
 * needs server-side changes first, deliverAtGulberg makes them with direct calls under a second
 * token for the same driver.
 */
package co.cyrevex.partner.earnings;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import co.cyrevex.partner.R;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.host.Host;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 27-30: earnings with the date filter, the weekly and monthly tabs, the paged history and an order's detail,
 * as the seeded driver sees them (finished orders ORD0901-ORD0903 delivered, ORD0904 returned).
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsHistoryTest {
    /**
     * Replaced in signIn before every test and stopped in stopServer, so each test talks to its
     * own server instance.
     */
    private StubServer server;
    private Host h;

    @Before
    public void signIn() {
        server = StubServer.start(0);
        h = Host.launch(server);
        h.click("tv_signin");
        // The number is typed without its country prefix, but the SMS code is looked up under the
        // full number at the next step.
        h.type("et_username", "3001234567");
        h.click("iv_next");
        // Typing the PIN is the last sign-in step here; no button is clicked after it.
        h.type("pinCode", server.lastSmsCode("+923001234567"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The drawer keeps its Earnings entry hidden; the entry's own handler opens the screen. */
    private void openEarnings() {
        // Looks the view up by its resource id and clicks it directly; h.idle then runs pending
        // work so the screen is up before the test reads it.
        h.activity().findViewById(R.id.earnings_ll).performClick();
        h.idle();
    }

    private void openHistory() {
        h.click("iv_drawer");
        // The one-second wait lets the drawer finish opening before its History entry is clicked
        // by label.
        h.waitSeconds(1);
        h.click("History");
    }

    /** ORD1001, waiting at the Gulberg outlet, is delivered through the server's own calls (another job). */
    private void deliverAtGulberg() throws JSONException {
        // A token of its own, separate from the session the UI holds, so these calls do not depend
        // on the app's screens.
        String token = Host.signIn(server, "+923001234567");
        // The outlet's coordinates are reported before get_jobs, in the same order
        // HomeFixture.acceptBatch uses.
        Host.post(server, "update_current_location", new JSONObject().put("auth_token", token)
                .put("latitude", 31.5204).put("longitude", 74.3587));
        // getInt throws if get_jobs returns no batch_id, failing the test here rather than
        // approving a missing batch.
        int batch = Host.post(server, "get_jobs", new JSONObject().put("auth_token", token)).getInt("batch_id");
        Host.post(server, "batch_approval_by_rider", new JSONObject().put("auth_token", token).put("batch_id", batch));
        JSONArray list = new JSONArray();
        // ORD1001 is synced with status 5 and a signature file; the paging test counts it as the
        // fifth finished order.
        list.put(new JSONObject().put("order_id", "ORD1001").put("status", 5).put("signature_file", "sign.png"));
        Host.post(server, "sync_data", new JSONObject().put("auth_token", token).put("order_list", list));
    }

    private String text(String id) {
        // Casts whatever h.find returns; a view that is not a TextView fails the test with a
        // ClassCastException.
        return ((TextView) h.find(id)).getText().toString();
    }

    private void see(String... texts) {
        // The screen is read once, so all texts are checked against one snapshot, and a failure
        // message prints that whole snapshot.
        String screen = h.screen();
        for (String text : texts) {
            assertTrue(text + " in\n" + screen, screen.contains(text));
        }
    }

    @Test
    public void earningsFollowTheDateFilter() {
        openEarnings();
        h.click("iv_filter");
        h.click("Last 30 Days");
        // For the seeded orders over 30 days, 180.00 deposited plus 350.00 future gives the 530.00
        // total.
        see("Last 30 Days", "Deposited Payout Rs 180.00", "Future Payout Rs 350.00", "Total Earned Rs 530.00");

        h.click("iv_filter");
        h.click("range_from");
        Calendar from = Calendar.getInstance();
        // The start date is four days before today.
        from.add(Calendar.DATE, -4);
        ((DatePickerDialog) h.dialog()).updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH),
                from.get(Calendar.DAY_OF_MONTH));
        h.click("OK");
        // With only the start date chosen, no Done control is on screen yet.
        assertNull("Done needs both dates", h.find("Done"));
        h.click("range_to");
        // OK is pressed without changing the picker, so range_to takes the date the picker opened
        // with.
        h.click("OK");
        h.click("Done");
        // The range label begins with the start date as "MMM dd" in US English followed by " - ";
        // inside this range nothing is deposited, so the total equals the 350.00 future payout.
        see(new SimpleDateFormat("MMM dd", Locale.US).format(from.getTime()) + " - ",
                "Deposited Payout Rs 0.00", "Total Earned Rs 350.00");
    }

    /** The phone turns while a date picker is open: the screen is built anew, and a picker opened again works. */
    @Test
    public void datePickerOpenWhileThePhoneTurns() {
        openEarnings();
        h.click("iv_filter");
        h.click("range_from");
        // recreate rebuilds the activity as a configuration change does, and idle lets it finish.
        h.activity().recreate();
        h.idle();
        // The picker opened before the rebuild is not shown afterwards.
        assertNull(h.dialog());
        h.click("range_from");
        h.click("OK");
        // A fresh picker accepted unchanged writes today's date into range_from, in the format
        // Utils.getAppDateFormate returns.
        assertEquals(Utils.getAppDateFormate().format(Calendar.getInstance().getTime()), text("range_from"));
    }

    @Test
    public void weeklyAndMonthlyTabsChartTheEarnings() {
        openEarnings();
        see("Weekly", "Monthly", "Total Earnings $", "Pending Earnings $");
        // The monthly total matches the 530.00 of the 30-day filter, shown with a dollar sign.
        assertEquals("$530.00", text("total_earning_monthly"));
        // done_at is read as milliseconds since the epoch, the unit Date(long) takes.
        Date firstJob = new Date(server.order("ORD0903").get("done_at").getAsLong());
        // Index 2 of weekly_chart is the chart the test treats as monthly; its label for x = 0
        // must be ORD0903's month, formatted "MMM yy".
        BarChart monthly = (BarChart) h.find("weekly_chart[2]");
        assertEquals(new SimpleDateFormat("MMM yy", Locale.US).format(firstJob),
                monthly.getXAxis().getValueFormatter().getFormattedValue(0, monthly.getXAxis()));

        h.click("switch_forward");
        // Moving forward a period shows $0.00, and moving back restores $530.00, so switching does
        // not lose the earlier figures.
        assertEquals("$0.00", text("total_earning_monthly"));
        h.click("switch_back");
        assertEquals("$530.00", text("total_earning_monthly"));
    }

    @Test
    public void weeklyChartHasABarForEachDay() throws JSONException {
        deliverAtGulberg();
        openEarnings();
        Calendar now = Calendar.getInstance();
        // Asks the server for type 1 statistics for this year and week, using the app's own stored
        // token; WEEK_OF_YEAR follows the default locale's Calendar rules.
        JSONArray days = Host.post(server, "get_driver_earning", new JSONObject()
                .put("auth_token", h.prefs().getValue("auth_token", "")).put("type", 1)
                .put("year", now.get(Calendar.YEAR)).put("week", now.get(Calendar.WEEK_OF_YEAR))).getJSONArray("statistic");
        BarChart weekly = (BarChart) h.find("weekly_chart[1]");
        BarDataSet bars = (BarDataSet) weekly.getData().getDataSetByIndex(0);
        // Each of the seven bars must match the server's earning for that day, to within 0.01.
        for (int day = 0; day < 7; day++) {
            assertEquals("day " + day, days.getJSONObject(day).getDouble("earning"), bars.getValues().get(day).getY(), 0.01);
        }
    }

    @Test
    public void historyListsFinishedOrdersNewestFirst() {
        openHistory();
        String screen = h.screen();
        // The >= 0 check matters: if ORD0901 were missing, indexOf would give -1, which is below
        // any index and would pass the ordering test alone.
        assertTrue(screen, screen.indexOf("ORD0901") >= 0 && screen.indexOf("ORD0901") < screen.indexOf("ORD0902"));
        ((RecyclerView) h.find("rv_history")).scrollToPosition(3);
        h.idle();
        see("ORD0904", "Order Returned");
    }

    /** A drop-off's apartment number is shown in its place, and its delivery notes are not taken for it. */
    @Test
    public void historyShowsTheApartmentNumber() {
        openHistory();
        see("Bilal Ahmed, Block R1, 220, 3B, Lahore");
    }

    /** Five finished orders: the second page (of four a page) is lost to the network, then asked for again. */
    @Test
    public void historyPageLostToTheNetworkIsLoadedLater() throws JSONException {
        deliverAtGulberg();
        openHistory();
        // Scrolling far down asks for the second page; turning the network off right after, for
        // 1.5 seconds, makes that request fail.
        h.scroll("rv_history", 2000);
        h.network(false);
        h.waitSeconds(1.5);
        h.network(true);
        // With the network back, scrolling up and then down again brings the second page's request
        // back.
        h.scroll("rv_history", -200);
        h.scroll("rv_history", 2000);
        h.waitSeconds(1.5);
        RecyclerView history = (RecyclerView) h.find("rv_history");
        // Five rows are the first page of four plus the one row of the second page.
        assertEquals(5, history.getAdapter().getItemCount());
        history.scrollToPosition(4);
        h.idle();
        see("ORD0903");
    }

    @Test
    public void historyDetailShowsReturnedItemsAndSupport() {
        openHistory();
        ((RecyclerView) h.find("rv_history")).scrollToPosition(3);
        h.idle();
        h.click("ORD0904");
        see("Ref# ORD0904", "Order Returned", "Returned Items", "Fresh Milk", " x 4");
        h.click("Contact Support");
        // The launched intent carries the mail intent in its EXTRA_INTENT extra, and that inner
        // intent must use the mailto scheme.
        Intent mail = h.externalIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
    }
}
