/*
 * Robolectric tests that write jobs into the app's Room database and read them back through the
 * DAOs. They check which rows the status, priority and sync queries pick and how foreign keys
 * govern deletes. Each test runs its whole body in onWorker on one shared thread and waits for it,
 * rethrowing the real failure. setUp clears every table first, because getDatabase returns one
 * instance for the whole process. storeJob creates address, customer, business, batch and order
 * rows in dependency order, so each foreign key already exists when it is referenced.
 */
package co.cyrevex.partner.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteConstraintException;

import co.cyrevex.partner.Entities.AddressTable;
import co.cyrevex.partner.Entities.BatchTable;
import co.cyrevex.partner.Entities.BusinessTable;
import co.cyrevex.partner.Entities.CustomerTable;
import co.cyrevex.partner.Entities.OrderTable;
import co.cyrevex.partner.Entities.VariantTable;
import co.cyrevex.partner.models.ReturnItems;
import co.cyrevex.partner.models.SelectedModifier;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Room database as DsPartnerDatabase.getDatabase builds it, written the way
 * DsPartnerRepository.PopulateDatabaseTask stores a job and read the way its tasks read it. The
 * database refuses the main thread, so every call runs on a worker, as in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class DsPartnerDatabaseTest {

    /**
     * A single thread, so work from all tests runs one job at a time and stays off the Robolectric
     * main thread that the database refuses.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private DsPartnerDatabase db;

    /**
     * Like Runnable but allowed to throw checked exceptions, so DAO calls and assertions can sit
     * in one lambda.
     */
    interface Work {
        void run() throws Exception;
    }

    private static void onWorker(Work work) throws Throwable {
        try {
            // A lambda that returns a value picks the Callable overload of submit, which lets
            // work.run() throw checked exceptions; the null return only satisfies Callable.
            WORKER.submit(() -> {
                work.run();
                return null;
            }).get(30, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Unwrapping makes a failed assert surface as its AssertionError rather than an
            // ExecutionException. A body running longer than 30 seconds surfaces as a
            // TimeoutException instead.
            throw e.getCause();
        }
    }

    @Before
    public void setUp() throws Throwable {
        // RuntimeEnvironment supplies the Robolectric Application as the database context.
        db = DsPartnerDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // The instance is process-wide; start each test from empty tables, as populateDatabase does.
        onWorker(() -> db.clearAllTables());
    }

    /**
     * Stores one get_jobs entry in PopulateDatabaseTask's order and returns the local order id.
     */
    private int storeJob(String orderNo, int status, int priority, boolean synced, double customerLat) {
        // customerLat differs per call, so each order's customer address can be told apart by
        // latitude, for example 31.52 for ORD-2.
        AddressTable customerAddress = new AddressTable("12", "Line 1", "Line 2", "Area", "City", "State", "Main St", "54000", "Ring twice", customerLat, 74.3, "4B");
        int addressId = (int) db.mAddressDao().insertAddress(customerAddress);
        // Inserting the same object again gives a second row with its own id (the first test
        // asserts the two ids differ), so the customer gets an original address and a separate
        // copy to edit.
        int updatedAddressId = (int) db.mAddressDao().insertAddress(customerAddress);
        // Inserts return the long row id; the cast to int holds because these tests create only a
        // handful of rows.
        int customerId = (int) db.mCustomerDao().insertCustomer(new CustomerTable(addressId, "+92", "Ali", "3001234567", updatedAddressId));
        AddressTable shopAddress = new AddressTable("1", "", "", "Mall", "City", "State", "Shop St", "54000", "", 31.5, 74.35, "");
        // The shop address is inserted inline; its coordinates 31.5 and 74.35 are what the first
        // test reads back.
        int businessId = (int) db.mBusinessDao().insertBusiness(new BusinessTable((int) db.mAddressDao().insertAddress(shopAddress), "+92", "img.png", "Shop", "3000000000"));
        // The batch references the business, so the business must already exist; the last test
        // relies on this link.
        int batchId = (int) db.mBatchDao().insertBatch(new BatchTable(businessId));
        // Positional constructor in which priority, synced and status are the only per-call
        // values; any change to OrderTable's parameter list must be mirrored here.
        OrderTable order = new OrderTable(batchId, customerId, businessId, priority, "", "", "", true, false, synced, false, false, false, "", orderNo, "", status, "500", "", "", "", "2024-05-01", true, false, "Shop", false, 50.0, false, false, false, 0.0, "", "", false);
        // Returns the order's local row id, which the variant row then uses to point at its order.
        return (int) db.mOrderDao().insertOrder(order);
    }

    @Test
    public void storedJobReadsBackForPickupAndDropOff() throws Throwable {
        onWorker(() -> {
            // Inserted with priorities 1, 3 and 2, out of order, so the drop-off assertions prove
            // the query sorts by priority rather than by insertion.
            int pickupId = storeJob("ORD-1", 3, 1, true, 31.51);
            storeJob("ORD-3", 1, 3, true, 31.53);
            storeJob("ORD-2", 4, 2, true, 31.52);
            // Gson parses the modifiers JSON into real SelectedModifier objects, so the Room type
            // converter is exercised on both store and load.
            List<SelectedModifier> modifiers = new Gson().fromJson("[{\"title\":\"Size\",\"options\":{\"option_name\":\"Large\",\"option_price\":1.5}}]", new TypeToken<List<SelectedModifier>>() {}.getType());
            // The line belongs to the pick-up order through pickupId; 77 is the variant id read
            // back below.
            db.mVariantDao().insertVariant(new VariantTable(pickupId, "2", "Tea", 77, "500 g", "250", "500", "250", "", "SKU", false, modifiers, null, null));

            // GetCurrentOrderTask: the pick-up order, its business and the business address
            OrderTable pickup = db.mOrderDao().getPickupOrder();
            // Of the statuses 3, 1 and 4 stored above, getPickupOrder returns the status-3 order.
            assertEquals("ORD-1", pickup.getOrderId());
            BusinessTable business = db.mBusinessDao().getBusiness(pickup.getBusinessId());
            assertEquals("Shop", business.getName());
            AddressTable shop = db.mAddressDao().getAddress(business.getAddressId());
            assertEquals("Shop St", shop.getStreet());
            // A delta of 0 demands exact equality: the doubles must come back from storage
            // unchanged.
            assertEquals(31.5, shop.getLatitude(), 0);
            assertEquals(74.35, shop.getLongitude(), 0);

            // GetOrderedVariants: the lines of that order, modifiers through the converter
            VariantTable line = db.mVariantDao().getVariantsOfOrder(pickup.getId()).get(0);
            assertEquals(77, line.getVariantId());
            // The stored option_name Large comes back through getOptions().getTitle().
            assertEquals("Large", line.getModifiers().get(0).getOptions().getTitle());

            // the drop-off orders, by priority, and the customer's address
            List<OrderTable> dropOffs = db.mOrderDao().getListDropOffOrder();
            // ORD-2 (priority 2) comes before ORD-3 (priority 3), and getDropOffOrder returns the
            // first of them.
            assertEquals("ORD-2", dropOffs.get(0).getOrderId());
            assertEquals("ORD-3", dropOffs.get(1).getOrderId());
            assertEquals("ORD-2", db.mOrderDao().getDropOffOrder().getOrderId());
            CustomerTable customer = db.mCustomerDao().getCustomer(dropOffs.get(0).getCustomerId());
            // getAddressId points to the original address; its latitude of 31.52 identifies it as
            // ORD-2's customer.
            AddressTable original = db.mAddressDao().getAddress(customer.getAddressId());
            assertEquals("Main St", original.getStreet());
            assertEquals("4B", original.getApartNo());
            assertEquals("54000", original.getZipCode());
            assertEquals(31.52, original.getLatitude(), 0);

            // AddressActivity edits only the customer's copy, which the drop-off sync sends
            assertNotEquals(customer.getAddressId(), customer.getUpdatedAddressId());
            // The edits target getUpdatedAddressId only, so the original row must stay as it was.
            db.mAddressDao().updateLatLng(31.6, 74.4, customer.getUpdatedAddressId());
            // The argument order is street, apartment, house number, as the reads below show: New
            // St, 7, 99.
            db.mAddressDao().updateStreetAddress("New St", "7", "99", customer.getUpdatedAddressId());
            AddressTable copy = db.mAddressDao().getAddress(customer.getUpdatedAddressId());
            assertEquals("New St", copy.getStreet());
            assertEquals("7", copy.getApartNo());
            assertEquals("99", copy.getHouse_building_no());
            assertEquals(31.6, copy.getLatitude(), 0);
            // The original still reads Main St after both edits to the copy.
            assertEquals("Main St", db.mAddressDao().getAddress(customer.getAddressId()).getStreet());
            // An unknown id returns null rather than throwing.
            assertNull(db.mAddressDao().getAddress(-1));
        });
    }

    @Test
    public void statusAndSyncFlagsSelectTheRows() throws Throwable {
        onWorker(() -> {
            // Five rows with statuses 4, 10, 5, 6 and 7; none of them is returned as a pick-up
            // order.
            storeJob("PICKED", 4, 1, false, 31.5);
            storeJob("PICKED-SYNCED", 10, 2, true, 31.5);
            storeJob("DELIVERED", 5, 3, false, 31.5);
            storeJob("RETURNED", 6, 4, false, 31.5);
            storeJob("CANCELLED", 7, 0, false, 31.5);

            assertNull(db.mOrderDao().getPickupOrder());
            // Exactly two of these five rows qualify for the drop-off list.
            assertEquals(2, db.mOrderDao().getListDropOffOrder().size());
            // PICKED-SYNCED was stored with synced true, and only PICKED comes back as an unsynced
            // pick-up.
            List<OrderTable> unsyncedPickups = db.mOrderDao().getUnSyncedPickupOrders();
            assertEquals(1, unsyncedPickups.size());
            assertEquals("PICKED", unsyncedPickups.get(0).getOrderId());
            // DELIVERED, status 5 and unsynced, is the unsynced drop-off.
            assertEquals("DELIVERED", db.mOrderDao().getUnSyncedDropOffOrders().get(0).getOrderId());
            // The status-6 row is the one getReturnOrder finds.
            assertEquals("RETURNED", db.mOrderDao().getReturnOrder().getOrderId());

            // a sync answer flips is_sync and the row leaves the unsynced list
            OrderTable delivered = db.mOrderDao().getOrderByOrderId("DELIVERED");
            // The flag is set on the loaded row and written back with updateOrder; afterwards the
            // unsynced drop-off list is empty.
            delivered.setSync(true);
            db.mOrderDao().updateOrder(delivered);
            assertTrue(db.mOrderDao().getUnSyncedDropOffOrders().isEmpty());

            // returned items count as unsynced only once signed (status 14)
            ReturnItems signed = new ReturnItems();
            signed.setOrderId("RET-1");
            signed.setStatus(14);
            signed.setSync(false);
            ReturnItems unsigned = new ReturnItems();
            unsigned.setOrderId("RET-2");
            unsigned.setSync(false);
            List<ReturnItems> items = new ArrayList<>();
            items.add(signed);
            items.add(unsigned);
            // Both items are stored in one call.
            db.mReturnedOrdersDao().insertAllReturnItems(items);
            List<ReturnItems> unsyncedReturns = db.mReturnedOrdersDao().getUnSyncedReturnedOrders();
            assertEquals(1, unsyncedReturns.size());
            assertEquals("RET-1", unsyncedReturns.get(0).getOrderId());
        });
    }

    @Test
    public void deletesFollowTheForeignKeys() throws Throwable {
        onWorker(() -> {
            // Two jobs give two batches, each with one order and its own business.
            storeJob("ORD-1", 3, 1, true, 31.5);
            storeJob("ORD-2", 1, 2, true, 31.5);

            // a business that still has a batch can't go (no onDelete action on batch)
            try {
                // The AssertionError thrown by fail is not caught by this catch, so a delete that
                // unexpectedly succeeds fails the test.
                db.mBusinessDao().deleteAllBuisiness(db.mBusinessDao().getAllBuisiness());
                fail("business deleted while its batch remains");
            } catch (SQLiteConstraintException expected) {
            }

            // deleting a batch deletes its order (CASCADE)
            List<BatchTable> batches = db.mBatchDao().getBatch();
            List<BatchTable> first = new ArrayList<>();
            first.add(batches.get(0));
            // Deleting the first batch removes its order too, leaving one of the two.
            db.mBatchDao().delete(first);
            assertEquals(1, db.mOrderDao().getAllOrders().size());

            // the repository's clean-up order: orders, batches, addresses, businesses
            for (OrderTable order : db.mOrderDao().getAllOrders()) {
                db.mOrderDao().deleteOrder(order);
            }
            db.mBatchDao().delete(db.mBatchDao().getBatch());
            db.mAddressDao().deleteALLaddresses(db.mAddressDao().getAllAddress());
            // This succeeds now because no batch still references a business.
            db.mBusinessDao().deleteAllBuisiness(db.mBusinessDao().getAllBuisiness());
            assertTrue(db.mBatchDao().getBatch().isEmpty());
            assertTrue(db.mAddressDao().getAllAddress().isEmpty());
            assertTrue(db.mBusinessDao().getAllBuisiness().isEmpty());
        });
    }
}
