/*
 * Exercises the pick-up screen and its package slip. Each test starts from JobFixture with nothing
 * picked up, so the batch's orders are still waiting at the outlet. Tests check screen text
 * through the host, and the order's server record for status, the forced-pickup flag and the
 * reported distance.
 */
package co.cyrevex.partner.pickup;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.PackagePickupActivity;
import co.cyrevex.partner.host.AppTest;
import co.cyrevex.partner.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 17 and 18: picking up the orders of an accepted batch at the business, and printing the package slip. */
public class PickupTest extends AppTest {
    /**
     * The point JobFixture reports for the driver; standing here counts as being at the business,
     * so pick-ups are not forced.
     */
    private static final double OUTLET_LAT = 31.5204, OUTLET_LNG = 74.3587;

    /** Job 17: the products ticked, the package's code scanned (another code is refused), then home goes on. */
    @Test
    public void picksUpEachOrderByItsCodeThenHomeShowsTheDropOff() {
        Host h = JobFixture.signedInWithBatch(server, OUTLET_LAT, OUTLET_LNG);
        h.click("btnAction");
        assertEquals(PackagePickupActivity.class, h.activity().getClass());
        // Before any product is ticked, the verify button is shown disabled.
        assertTrue(h.screen().contains("\"Products Verified\" (disabled)"));
        h.click("check_item[1]");
        h.click("check_item[2]");
        h.click("tv_verified_products");
        // The other order's code is refused, and ORD1001's status on the server stays at 3,
        // unchanged.
        h.scan("ORD1002");
        assertTrue(h.screen().contains("Wrong QR code"));
        assertEquals(3, server.orderStatus("ORD1001"));

        // After a retake the right code is accepted. The order moves to 4, and force_pickup stays
        // false because the driver is at the outlet.
        h.click("re_take");
        h.scan("ORD1001");
        assertTrue(h.screen().contains("Scanned QR Code"));
        assertEquals(4, server.orderStatus("ORD1001"));
        assertFalse(server.order("ORD1001").get("force_pickup").getAsBoolean());
        h.click("Done");
        assertTrue(h.screen().contains("Order # ORD1002"));

        h.click("btnAction");
        // ORD1002 has one product, so a single tick is enough before its scan.
        h.click("check_item[1]");
        h.click("tv_verified_products");
        h.scan("ORD1002");
        h.click("Done");
        assertEquals(4, server.orderStatus("ORD1002"));
        // With every order picked up, home switches to drop-off, led by ORD1001.
        assertEquals(HomeActivity.class, h.activity().getClass());
        assertTrue(h.screen().contains("Drop-off"));
        assertTrue(h.screen().contains("Order # ORD1001"));
    }

    /** A pick-up scanned away from the business (the home screen did not see the driver arrive) is sent as forced. */
    @Test
    public void pickUpAwayFromTheBusinessIsForced() {
        // This point is about 0.0024 degrees of latitude south of the outlet, some 270 metres on
        // that axis alone, so the recorded pickup_distance exceeds 100.
        Host h = JobFixture.signedInWithBatch(server, 31.5180, 74.3560);
        h.click("btnAction");
        h.click("check_item[1]");
        h.click("check_item[2]");
        h.click("tv_verified_products");
        h.scan("ORD1001");
        assertEquals(4, server.orderStatus("ORD1001"));
        assertTrue(server.order("ORD1001").get("force_pickup").getAsBoolean());
        assertTrue(server.order("ORD1001").get("pickup_distance").getAsDouble() > 100);
    }

    /** Job 18: the package slip shows the order and its products, carries the order id as a QR code and prints. */
    @Test
    public void printsThePackageSlipWithTheOrderIdAsQr() throws Exception {
        Host h = JobFixture.signedInWithBatch(server, OUTLET_LAT, OUTLET_LNG);
        h.click("btnAction");
        h.click("Print Package Slip");
        String slip = h.screen();
        assertTrue(slip.contains("Order ID: ORD1001"));
        assertTrue(slip.contains("Customer: Sara Khan"));
        assertTrue(slip.contains("Ring twice"));
        assertTrue(slip.contains("SKU: PNX-24"));
        assertTrue(slip.contains("SKU: VTC-30"));

        // The slip's QR image is read back pixel by pixel and decoded with ZXing, so the check
        // covers the code itself, not only the text around it.
        Bitmap qr = ((BitmapDrawable) ((ImageView) h.find("ivOrderIdQr")).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("ORD1001", new QRCodeReader().decode(image).getText());

        // Printing and then closing leave no dialog open.
        h.click("ivPrint");
        h.click("ivCross");
        assertNull(h.dialog());
    }

    /** Job 18: the slip shown a second time lists each product once. */
    @Test
    public void slipShownAgainListsEachProductOnce() {
        Host h = JobFixture.signedInWithBatch(server, OUTLET_LAT, OUTLET_LNG);
        h.click("btnAction");
        h.click("Print Package Slip");
        h.click("ivCross");
        // The slip is opened again after closing, so any product list added on top of the first
        // one would show up as a repeated SKU.
        h.click("Print Package Slip");
        String slip = h.screen();
        // The first and last positions of the SKU must match.
        assertEquals(slip, slip.indexOf("SKU: PNX-24"), slip.lastIndexOf("SKU: PNX-24"));
    }
}
