/*
 * Drives the drop-off screen end to end through the host. Each test starts from JobFixture's
 * signed-in driver with orders already reported picked up. It checks both what the app shows and
 * what the stub server recorded. The order of JobFixture's arguments sets delivery priority, so
 * the first order listed is the one the action button opens.
 */
package co.cyrevex.partner.pickup;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import co.cyrevex.partner.AddressActivity;
import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.PackageDropoffActivity;
import co.cyrevex.partner.host.AppTest;
import co.cyrevex.partner.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 19-22: dropping off a picked-up order at the customer. */
public class DropoffTest extends AppTest {

    /** Job 19: scan, the prescription photo the order asks for, the signature; the server then has it delivered. */
    @Test
    public void deliversWithScanPrescriptionPhotoAndSignature() {
        // ORD1002 gets priority 1, so its drop-off opens here; ORD1001, at priority 2, is what
        // home should show once this delivery is done.
        Host h = JobFixture.signedInWithBatch(server, 31.5204, 74.3587, "ORD1002", "ORD1001");
        h.click("btnAction");
        assertEquals(PackageDropoffActivity.class, h.activity().getClass());
        h.click("check_item");
        // The products are ticked and confirmed before the scan, in the order the screen walks
        // through.
        h.click("tv_verified_products");
        h.scan("ORD1002");
        h.click("Take Prescription Photo");
        h.photo();
        assertTrue(h.screen().contains("Prescription Verified"));
        h.click("Signature");
        h.sign();
        h.click("done_sign");
        assertEquals("Signature Submitted!", ShadowToast.getTextOfLatestToast());

        JsonObject order = server.order("ORD1002");
        // Status goes from the 4 that JobFixture reported to 5 on the server, and both uploaded
        // file paths must be non-empty.
        assertEquals(5, server.orderStatus("ORD1002"));
        assertFalse(order.get("prescription_file").getAsString().isEmpty());
        assertFalse(order.get("signature_file").getAsString().isEmpty());
        // Done returns home, which now lists the next order by priority.
        h.click("Done");
        assertEquals(HomeActivity.class, h.activity().getClass());
        assertTrue(h.screen().contains("Order # ORD1001"));
    }

    /** Job 20: a cash-on-delivery order asks for the cash first; confirming it moves on to the scan. */
    @Test
    public void collectsTheCashOfACashOnDeliveryOrder() {
        // ORD1001 comes first here, so its cash-on-delivery drop-off opens; the expected amount
        // and customer come from the server's seed data.
        Host h = JobFixture.signedInWithBatch(server, 31.5204, 74.3587, "ORD1001", "ORD1002");
        h.click("btnAction");
        h.click("check_item[1]");
        h.click("check_item[2]");
        h.click("tv_verified_products");
        h.click("Collect Cash");
        assertTrue(h.screen().contains("Have you collected Rs 1,347.00 from Sara Khan?"));
        h.click("tv_yes");
        String screen = h.screen();
        assertTrue(screen.contains("Cash Collected (Rs 1,347.00)"));
        assertTrue(screen.contains("Scan QR Code"));
        // Collecting cash alone leaves the order at 4, because delivery still needs the scan and
        // the signature.
        assertEquals(4, server.orderStatus("ORD1001"));
    }

    /** Job 21: away from the address the drop-off point is changed and photographed, and reaches the server. */
    @Test
    public void forcedDropOffSendsThePhotoOfTheDropOffPoint() {
        Host h = JobFixture.signedInWithBatch(server, 31.5204, 74.3587, "ORD1001", "ORD1002");
        h.click("btnAction");
        h.click("Change Drop-off Point");
        assertEquals(AddressActivity.class, h.activity().getClass());
        // The address screen opens pre-filled with the order's current drop-off street, read from
        // the server so that the expectation follows the seed data.
        assertTrue(h.screen(), h.screen().contains("field #et_search_place = \"" + server.order("ORD1001")
                .getAsJsonObject("dropoff").get("street").getAsString() + "\""));
        // An empty search field is refused with an error on that field before any photo is asked
        // for.
        h.type("et_search_place", "");
        h.click("tv_done");
        assertEquals("Set Area", ((android.widget.EditText) h.find("et_search_place")).getError().toString());
        h.type("et_search_place", "Street 9, Gulberg III");
        h.type("et_houseNo", "77");
        h.click("tv_done");
        // A valid address is not enough: the toast asks for a photo of the new point, which
        // h.photo() then supplies.
        assertEquals("Take Picture of DropOff Point", ShadowToast.getTextOfLatestToast());
        h.photo();
        assertTrue(h.screen().contains("Drop-off Point Updated"));

        // The forced drop-off then goes through the same cash, scan and signature steps as job 20.
        h.click("check_item[1]");
        h.click("check_item[2]");
        h.click("tv_verified_products");
        h.click("Collect Cash");
        h.click("tv_yes");
        h.scan("ORD1001");
        h.click("Signature");
        h.sign();
        h.click("done_sign");
        JsonObject order = server.order("ORD1001");
        assertEquals(5, server.orderStatus("ORD1001"));
        // The server keeps the new address apart from the original, under dropoff_updated, next to
        // the photo path.
        assertFalse(order.get("force_dropoff_image_path").getAsString().isEmpty());
        assertEquals("Street 9, Gulberg III", order.getAsJsonObject("dropoff_updated").get("street").getAsString());
        assertEquals("77", order.getAsJsonObject("dropoff_updated").get("house_building_no").getAsString());
    }

    /** Job 22: where the rider may edit, a line's quantity is changed and kept for the order. */
    @Test
    public void editsTheOrderedItemsWhereTheRiderMay() {
        // This location selects a different outlet, whose batch holds ORD1003 and ORD1004, where
        // item editing is offered.
        Host h = JobFixture.signedInWithBatch(server, 31.4833, 74.3260, "ORD1003", "ORD1004");
        h.click("btnAction");
        h.click("Edit Items");
        // One removal on the second line takes it from Qty 3 to Qty 2, and its total to Rs 440.
        h.click("tvRemove[2]");
        h.click("Save Items");
        assertEquals("Items Updated", ShadowToast.getTextOfLatestToast());
        assertTrue(h.screen().contains("\"Qty 2\""));
        assertTrue(h.screen().contains("\"Rs 440\""));

        // Closing and reopening the drop-off checks that the edit was kept and not just shown.
        h.click("iv_cancel");
        h.click("btnAction");
        String screen = h.screen();
        assertTrue(screen.contains("\"Qty 2\""));
        assertFalse(screen.contains("\"Qty 3\""));
    }
}
