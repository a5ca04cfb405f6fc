/*
 * Keeps the delivery app's local database (batches, orders, customers, businesses, addresses,
 * ordered variants and returned items) and its server sync behind one object. Almost every public
 * method creates a one-shot AsyncTask inner class that runs DAO calls in doInBackground and
 * reports to the listener it was given, usually from onPostExecute. PopulateDatabaseTask fills the
 * tables from downloaded batch info. GetCurrentOrderTask picks the next job, and the Verify tasks
 * record pickups, drop-offs and returns. The sync tasks post unsynced rows to the sync_data
 * endpoint and write back each row's sync flag. All tasks share the DAOs set up in the constructor
 * and the static database handle.
 */
package co.cyrevex.partner.Repository;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import co.cyrevex.partner.Dao.AddressDao;
import co.cyrevex.partner.Dao.BatchDao;
import co.cyrevex.partner.Dao.BusinessDao;
import co.cyrevex.partner.Dao.CustomerDao;
import co.cyrevex.partner.Dao.OrderDao;
import co.cyrevex.partner.Dao.ReturnedItemsDao;
import co.cyrevex.partner.Dao.VariantDao;
import co.cyrevex.partner.Database.DsPartnerDatabase;
import co.cyrevex.partner.Entities.AddressTable;
import co.cyrevex.partner.Entities.BatchTable;
import co.cyrevex.partner.Entities.BusinessTable;
import co.cyrevex.partner.Entities.CustomerTable;
import co.cyrevex.partner.Entities.OrderTable;
import co.cyrevex.partner.Entities.VariantTable;
import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.OnDbEmptyFinish;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.OnGetBatchListener;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.OnGetOrderByIdListener;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.OnIsDbEmpty;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.OnPopulateDatabaseListener;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.OnUpdateOrderListener;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.VariantsUpdatedListener;
import co.cyrevex.partner.Interfaces.GetOrderInterface;
import co.cyrevex.partner.Interfaces.GetOrderedVariantsInterface;
import co.cyrevex.partner.Interfaces.OnGetReturningITemsListener;
import co.cyrevex.partner.Interfaces.ReturnOrderInterface;
import co.cyrevex.partner.Interfaces.RollOverOrderInterface;
import co.cyrevex.partner.Interfaces.VerifyPickUpOrderInterface;
import co.cyrevex.partner.Tasks.ImageUploadTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.ImageUtil;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.Address;
import co.cyrevex.partner.models.BatchAddress;
import co.cyrevex.partner.models.BatchBusiness;
import co.cyrevex.partner.models.BatchCustomer;
import co.cyrevex.partner.models.BatchInfo;
import co.cyrevex.partner.models.BatchOrderDetail;
import co.cyrevex.partner.models.BatchVariant;
import co.cyrevex.partner.models.Dispensary;
import co.cyrevex.partner.models.DropOff;
import co.cyrevex.partner.models.OrderPackage;
import co.cyrevex.partner.models.OrderedVariant;
import co.cyrevex.partner.models.ReturnItems;
import co.cyrevex.partner.models.SuccessListModal;
import co.cyrevex.partner.models.SyncModel;
import co.cyrevex.partner.models.Variant;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DsPartnerRepository {

    private static final String TAG = "DsPartnerRepository";
    /**
     * Static, so every repository instance shares one handle; each constructor call reassigns it
     * from DsPartnerDatabase.getDatabase before any task can use it.
     */
    private static DsPartnerDatabase database;
    private CustomerDao customerDao;
    private AddressDao addressDao;
    private BusinessDao businessDao;
    private OrderDao orderDao;
    private VariantDao variantDao;
    private GetBatchTask mGetBatchTask;
    private BatchDao batchDao;
    /**
     * Application context handed to Prefs, ImageUploadTask and the Utils helpers that format the
     * current UTC time and start the sync service.
     */
    private Application mApplication;
    private ReturnedItemsDao returnedItemsDao;


    /**
     * Fetches every DAO once from the shared database so the inner task classes can use them
     * directly through the outer instance.
     */
    public DsPartnerRepository(Application application) {
        this.mApplication = application;
        database = DsPartnerDatabase.getDatabase(application);
        addressDao = database.mAddressDao();
        batchDao = database.mBatchDao();
        businessDao = database.mBusinessDao();
        customerDao = database.mCustomerDao();
        orderDao = database.mOrderDao();
        variantDao = database.mVariantDao();
        returnedItemsDao = database.mReturnedOrdersDao();


    }


    /**
     * Plain execute() puts the task on AsyncTask's serial executor, so a task queued after it with
     * execute() runs only once the tables have been wiped and refilled.
     */
    public void populateDatabase(List<BatchInfo> batchInfo, OnPopulateDatabaseListener listener) {
        new PopulateDatabaseTask(batchInfo, listener).execute();
    }

    /**
     * Unlike most methods here, this uses THREAD_POOL_EXECUTOR, so the batch read can run at the
     * same time as tasks queued with plain execute().
     */
    public void getBatch(OnGetBatchListener listener) {
        new GetBatchTask(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * The latitude and longitude are the device position; the task measures the distance from them
     * to the next stop and marks the stop reached when that distance is at most 100.
     */
    public void getCurrentOrder(GetOrderInterface getOrderInterface, OnDbEmptyFinish onDbEmptyFinish, double latitude, double longitude) {
        new GetCurrentOrderTask(latitude, longitude, getOrderInterface, onDbEmptyFinish).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * The orderId here is the order number string; the task resolves it to the order row and then
     * loads that row's variants.
     */
    public void getOrderedVariants(GetOrderedVariantsInterface getOrderedVariantsInterface, String orderId) {
        new GetOrderedVariants(getOrderedVariantsInterface, orderId).execute();
    }

    /**
     * The QR data goes in as the first task parameter and the order id as the second, the reverse
     * of the other verify methods, which pass the order id first.
     */
    public void verifyPickupOrder(VerifyPickUpOrderInterface verifyPickUpOrderInterface, String qrCode, String orderId, boolean force_collect) {
        new VerifyOrderPickupTask(verifyPickUpOrderInterface, force_collect).execute(qrCode, orderId);
    }

    /**
     * Only sets the order's notify flag in the database; no listener is called and the sync
     * service is not started.
     */
    public void notifyOrderDropOff(String orderId) {
        new NotifyAboutArrivalTask().execute(orderId);
    }

    /**
     * The type chooses what data holds: "qr" checks a scanned code, "id" and "prescription" store
     * an image, and "sign" stores the signature and closes the drop-off.
     */
    public void verifyDropOffOrder(VerifyPickUpOrderInterface verifyPickUpOrderInterface, String orderId, String data, String type) {
        new VerifyOrderDropOff(verifyPickUpOrderInterface).execute(orderId, data, type);
    }

    /**
     * Works on the returned-items table rather than the order table; the type is "qr" or "sign".
     */
    public void verifyPendingReturnOrder(VerifyPickUpOrderInterface verifyPickUpOrderInterface, String orderId, String data, String type) {
        new VerifyOrderItemReturn(verifyPickUpOrderInterface).execute(orderId, data, type);

    }

    public void returnOrder(ReturnOrderInterface returnOrderInterface, String orderId) {
        new ReturnOrderTask(returnOrderInterface).execute(orderId);
    }

    public void rollOverOrder(RollOverOrderInterface rollOverOrderInterface, String orderId) {
        new RollOverOrderTask(rollOverOrderInterface).execute(orderId);
    }

    /**
     * Same shape as verifyDropOffOrder, but "sign" marks the order itself as returned.
     */
    public void verifyReturnOrder(VerifyPickUpOrderInterface verifyPickUpOrderInterface, String orderId, String data, String type) {
        new VerifyOrderReturned(verifyPickUpOrderInterface).execute(orderId, data, type);
    }

    /**
     * Takes no list because the task reads the unsynced pickup rows from the DAO itself.
     */
    public void syncOrderPickup() {
        new syncOrderPickupTask().execute();

    }

    /**
     * The type must be "type_drop_off" or "type_return"; the list only decides which images get
     * uploaded, and the rows actually sent are re-read from the DAO.
     */
    public void syncOrderDropOffOrReturn(String type, List<OrderTable> orderTables) {
        new syncOrderDropOffOrReturnTask(type).execute(orderTables);
    }

    public void syncReturnItems(List<ReturnItems> returnItemsList) {
        new syncOrderItemsReturnTask().execute(returnItemsList);
    }

    public void getAllReturningOrders(OnGetReturningITemsListener listener) {
        new GetReturningOrdersTask(listener).execute();
    }

    public void getReturningOrder(OnGetReturningITemsListener listener, String orderId) {
        new GetReturningOrderTask(listener, orderId).execute();
    }


    /**
     * Writes the row on a background task with no completion callback; use the overload below when
     * the caller must wait.
     */
    public void updateOrderTable(OrderTable orderTable) {
        new UpdateOrderTableTask().execute(orderTable);
    }

    public void updateOrderTable(OrderTable orderTable, OnUpdateOrderListener onUpdateOrderListener) {
        new UpdateOrderTableTask(onUpdateOrderListener).execute(orderTable);
    }

    /**
     * Before it answers, the task deletes batches, addresses and businesses if no orders remain,
     * so this call can change the database.
     */
    public void checkDbEmptyTask(OnIsDbEmpty onIsDbEmpty) {
        new CheckDbEmptyTask(onIsDbEmpty).execute();
    }

    public void getOrderById(String orderId, OnGetOrderByIdListener listener) {
        new GetOrderByIdTask(listener).execute(orderId);
    }

    /**
     * orderId is the order row's integer id, the same key the variant rows were stored under in
     * PopulateDatabaseTask.
     */
    public void updateOrderedVariants(int orderId, List<OrderedVariant> variants, VariantsUpdatedListener listener) {
        new UpdateOrderVariantsTask(variants, orderId, listener).execute();
    }

    public void clearAllTables(OnDbEmptyFinish onDbEmptyFinish) {
        new ClearAllTablesTask(onDbEmptyFinish).execute();
    }

    /**
     * Runs the query on the caller's thread, so it belongs only on a background thread.
     */
    public List<ReturnItems> getReturningOrders() {
        return returnedItemsDao.getAllOrders();
    }

    public void fetchCustoemrDetails(BusinessDetailListener listener, int customerId) {
        new GetCustomerDetailsTask(listener, customerId).execute();
    }

    /**
     * Returns true when there are no orders at all; for example, three orders with one unsynced
     * gives false. It queries on the caller's thread and is called from inside
     * syncOrderDropOffOrReturnTask.
     */
    public boolean isAllOrdersSyncned() {
        boolean isAllSyncned = true;
        // Every order is scanned, not just one type, so a pending pickup row keeps the result
        // false even during a drop-off sync.
        List<OrderTable> ordersList = orderDao.getAllOrders();
        for (OrderTable orderTable : ordersList) {
            if (!orderTable.isSync()) {
                isAllSyncned = false;
            }
        }
        return isAllSyncned;
    }

    /**
     * Deletes each returned-items row the DAO reports as synced, one delete per row, on the
     * caller's thread; syncOrderItemsReturnTask calls it after each sync attempt.
     */
    public void removeSyncedOrders() {
        List<ReturnItems> syncedOrders = returnedItemsDao.getAllSyncedOrders();
        for (ReturnItems returnItems : syncedOrders) {
            returnedItemsDao.delete(returnItems);
        }
    }

    public void populateReturnedVerify(ReturnItems returnItems, OnPopulateReturnedOrdersListener listener) {
        new PopulateReturnedOrdersTask(returnItems, listener).execute();
    }

    public void populateAllReturnedVerify(List<ReturnItems> returnItems) {

        // Inserts the whole list in one DAO call and notifies nobody when it is done.
        new PopulateAllReturnedOrdersTask(returnItems).execute();
    }

    public void fetchBusinessDetails(BusinessDetailListener listener, int businessId) {
        new GetBusinessDetailsTask(listener, businessId).execute();
    }

    public void fetchAddressDetails(BusinessDetailListener listener, int addressId) {
        new GetAddressDetailsTask(listener, addressId).execute();
    }

    /**
     * These three getters query on the caller's thread and may return whatever the DAO yields for
     * an unknown id.
     */
    public BusinessTable getBusinessDetail(int businessId) {
        return businessDao.getBusiness(businessId);
    }

    public AddressTable getAddressDetails(int addressId) {
        return addressDao.getAddress(addressId);
    }

    public ReturnItems getOrderReturnDetails(String orderId) {
        return returnedItemsDao.getSelectedReturnItems(orderId);
    }

    /**
     * The listener is called from doInBackground, so onCustomerDetailsFetched runs on the worker
     * thread, not the main thread.
     */
    public class GetCustomerDetailsTask extends AsyncTask<Void, Void, Void> {

        BusinessDetailListener delegate;
        int customerId;

        public GetCustomerDetailsTask(BusinessDetailListener delegate, int customerId) {
            this.delegate = delegate;
            this.customerId = customerId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            CustomerTable customerTable = customerDao.getCustomer(customerId);
            delegate.onCustomerDetailsFetched(customerTable);
            return null;
        }

    }

    /**
     * Like GetCustomerDetailsTask, it reports from the worker thread, through
     * onAddressDetailsFetched.
     */
    public class GetAddressDetailsTask extends AsyncTask<Void, Void, Void> {

        BusinessDetailListener delegate;
        int addressId;

        public GetAddressDetailsTask(BusinessDetailListener delegate, int addressId) {
            this.delegate = delegate;
            this.addressId = addressId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AddressTable addressTable = addressDao.getAddress(addressId);
            delegate.onAddressDetailsFetched(addressTable);
            return null;
        }

    }

    /**
     * Reports onBusinessDetailsFetched from the worker thread, the same way as the customer and
     * address lookups.
     */
    public class GetBusinessDetailsTask extends AsyncTask<Void, Void, Void> {

        BusinessDetailListener delegate;
        int businessId;

        public GetBusinessDetailsTask(BusinessDetailListener delegate, int businessId) {
            this.delegate = delegate;
            this.businessId = businessId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            BusinessTable businessTable = businessDao.getBusiness(businessId);
            delegate.onBusinessDetailsFetched(businessTable);
            return null;
        }
    }

    /**
     * Bulk insert of returned items with no completion signal.
     */
    public class PopulateAllReturnedOrdersTask extends AsyncTask<Void, Void, Void> {

        OnPopulateReturnedOrdersListener delegate;
        List<ReturnItems> returnItems;

        public PopulateAllReturnedOrdersTask(List<ReturnItems> returnItems) {
            this.returnItems = returnItems;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            returnedItemsDao.insertAllReturnItems(returnItems);
            return null;
        }
    }

    /**
     * Inserts one returned-items row and then always reports true, from the worker thread.
     */
    public class PopulateReturnedOrdersTask extends AsyncTask<Void, Void, Void> {

        OnPopulateReturnedOrdersListener delegate;
        ReturnItems returnItems;

        public PopulateReturnedOrdersTask(ReturnItems returnItems, OnPopulateReturnedOrdersListener listener) {
            this.delegate = listener;
            this.returnItems = returnItems;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            returnedItemsDao.insertReturnItems(returnItems);
            delegate.onOrderPopulated(true);
            return null;
        }
    }

    /**
     * Uploads pending signature images for returned items, then posts every unsynced
     * returned-items row to sync_data and writes back each row's sync flag from the server's
     * success list.
     */
    class syncOrderItemsReturnTask extends AsyncTask<List<ReturnItems>, Void, Void> {

        String serverResponse = null;
        ArrayList<SuccessListModal> mSuccessListModals;
        ImageUploadTask mImageUploadTask;
        ArrayList<SyncModel> mSyncModelArrayList;
        Prefs mPrefs;
        /**
         * Starts out true just before the check and is cleared by any unsynced row that still has
         * a signature image but no uploaded file name.
         */
        boolean isNoImageToUpload;

        public syncOrderItemsReturnTask() {
            this.mImageUploadTask = new ImageUploadTask(mApplication);
            mSyncModelArrayList = new ArrayList<>();
            mPrefs = new Prefs(mApplication);
            isNoImageToUpload = false;
        }

        @Override
        protected Void doInBackground(List<ReturnItems>... lists) {
            List<ReturnItems> returnItemsList = lists[0];
            // An empty input list skips everything, including the re-read of unsynced rows, so
            // nothing is sent.
            if (!returnItemsList.isEmpty()) {
                for (ReturnItems returnItems : returnItemsList) {

                    // A signature is uploaded only when an image exists and no server file name
                    // has been stored for it yet, so rows that already have a file are not sent
                    // again.
                    if (!returnItems.getSignatureImage().isEmpty() && returnItems.getSignatureFile().isEmpty()) {
                        uploadImageFile(returnItems, ImageUtil.convert(returnItems.getSignatureImage()), "file_type_signature");
                    }
                }
                // Sync only once every pending signature has been uploaded
                isNoImageToUpload = true;
                // The unsynced rows are re-read from the DAO rather than taken from the input
                // list, so the check and the payload use the file names stored now.
                List<ReturnItems> unSyncedReturnedOrders = returnedItemsDao.getUnSyncedReturnedOrders();
                for (ReturnItems returnItems : unSyncedReturnedOrders) {

                    if (!returnItems.getSignatureImage().isEmpty() && returnItems.getSignatureFile().isEmpty()) {
                        isNoImageToUpload = false;
                    }
                }
                // When even one row still lacks its signature file, the whole sync is skipped and
                // the task only logs.
                if (isNoImageToUpload) {
                    for (ReturnItems returnItems : unSyncedReturnedOrders) {
                        // Returned items carry only the order id, signature file, creation date
                        // and status; the remaining SyncModel fields get fixed empty, false, zero
                        // or null values.
                        mSyncModelArrayList.add(new SyncModel(returnItems.getOrderId(), returnItems.getSignatureFile(), null, null, returnItems.getCreationDate(), returnItems.getStatus(), 0, false, false, false, 0.0, "", null));

                    }
                    JSONObject jsonObject = new JSONObject();
                    Gson gson = new Gson();
                    try {
                        // Gson turns the models into JSON text, which JSONArray parses again so it
                        // can sit inside the JSONObject next to the auth token.
                        JSONArray jsonArray = new JSONArray(gson.toJson(mSyncModelArrayList));
                        jsonObject.put("auth_token", Utils.getAuthToken(mPrefs));
                        jsonObject.put("order_list", jsonArray);
                        serverResponse = WebClient.postRequest(Constants.SERVER_URL + "sync_data", jsonObject);
                        // A null response or one without "success_list" leaves every row's sync
                        // flag unchanged.
                        if (serverResponse != null && serverResponse.contains("success_list")) {
                            mSuccessListModals = Parser.parseSuccessList(serverResponse);
                            // For each success entry the first row with an equal order id takes
                            // its success value and is written back; rows with no entry keep their
                            // current flag.
                            for (SuccessListModal successListModal : mSuccessListModals) {
                                for (ReturnItems returnItems : unSyncedReturnedOrders) {
                                    if (successListModal.getOrderId().equals(returnItems.getOrderId())) {
                                        returnItems.setSync(successListModal.isSuccess());
                                        returnedItemsDao.updateReturnItems(returnItems);
                                        break;
                                    }
                                }
                            }
                        }
                        // Runs whether or not the response was parsed, so rows already synced
                        // before this run are removed too.
                        removeSyncedOrders();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, "doInBackground: syncOrderDropOffOrReturnTask - isNoImageToUpload = " + isNoImageToUpload);

                }

            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        /**
         * Passes the returned-items DAO along so ImageUploadTask gets the DAO for the row it
         * uploads for.
         */
        void uploadImageFile(ReturnItems returnItems, Bitmap orderImage, String type) {
            mImageUploadTask.uploadImage(Constants.SERVER_URL + "upload_order_image", returnItems, orderImage, type, returnedItemsDao);
        }

    }

    /**
     * Same two-stage flow as syncOrderItemsReturnTask for order rows: upload missing images, sync
     * only when none remain, and after a drop-off or return sync clear the batch data once every
     * order is synced.
     */
    class syncOrderDropOffOrReturnTask extends AsyncTask<List<OrderTable>, Void, Void> {

        String type;
        String serverResponse = null;
        ArrayList<SuccessListModal> mSuccessListModals;
        ImageUploadTask mImageUploadTask;
        ArrayList<SyncModel> mSyncModelArrayList;
        Prefs mPrefs;
        boolean isNoImageToUpload;

        public syncOrderDropOffOrReturnTask(String type) {
            this.type = type;
            this.mImageUploadTask = new ImageUploadTask(mApplication);
            mSyncModelArrayList = new ArrayList<>();
            mPrefs = new Prefs(mApplication);
            isNoImageToUpload = false;
        }

        @Override
        protected Void doInBackground(List<OrderTable>... lists) {
            List<OrderTable> orderTables = lists[0];
            if (!orderTables.isEmpty()) {
                for (OrderTable orderTable : orderTables) {
                    // A drop-off can need up to four uploads: the ID image, the prescription
                    // image, the signature image and the forced drop-off image.
                    if (type.equals("type_drop_off")) {
                        // The ID and prescription images are uploaded only when the order asks for
                        // that check and no file name is stored yet.
                        if (orderTable.isVerifyId() && orderTable.getIdFile().isEmpty()) {
                            uploadImageFile(orderTable, ImageUtil.convert(orderTable.getIdImage()), "file_type_id");
                        }
                        if (orderTable.isVerifyDescription() && orderTable.getPrescriptionFile().isEmpty()) {
                            uploadImageFile(orderTable, ImageUtil.convert(orderTable.getDescriptionImage()), "file_type_prescription");
                        }
                        if (!orderTable.getSignatureImage().isEmpty() && orderTable.getSignatureFile().isEmpty()) {
                            uploadImageFile(orderTable, ImageUtil.convert(orderTable.getSignatureImage()), "file_type_signature");
                        }
                        // Here the condition is reversed: the upload happens when the stored
                        // forced drop-off URL is empty and the local forced drop-off file is not.
                        if (orderTable.getForceDropoffurl().isEmpty() && !orderTable.getForceDropFile().isEmpty()) {
                            uploadImageFile(orderTable, ImageUtil.convert(orderTable.getForceDropFile()), "dropoffloc");
                        }
                    } else if (type.equals("type_return")) {
                        // A return needs only the signature, and only for rows already flagged as
                        // returned.
                        if (orderTable.isReturned() && !orderTable.getSignatureImage().isEmpty() && orderTable.getSignatureFile().isEmpty()) {
                            uploadImageFile(orderTable, ImageUtil.convert(orderTable.getSignatureImage()), "file_type_signature");
                        }
                    }
                }
                // For a type other than the two known ones, the input list is kept as is and the
                // flag stays true, so those rows are sent without any image check.
                List<OrderTable> unSyncedDropOffOrders = orderTables;
                // Sync only once every pending image has been uploaded
                isNoImageToUpload = true;
                if (type.equals("type_drop_off")) {
                    unSyncedDropOffOrders = orderDao.getUnSyncedDropOffOrders();
                } else if (type.equals("type_return")) {
                    unSyncedDropOffOrders = orderDao.getUnSyncedReturnedOrders();
                }
                // This repeats the upload conditions above, so the sync waits while any row still
                // has an image whose file name has not been stored.
                for (OrderTable unSyncedDropOffOrder : unSyncedDropOffOrders) {
                    if (type.equals("type_drop_off")) {
                        if (unSyncedDropOffOrder.isVerifyId() && unSyncedDropOffOrder.getIdFile().isEmpty()) {
                            isNoImageToUpload = false;
                        }
                        if (unSyncedDropOffOrder.isVerifyDescription() && unSyncedDropOffOrder.getPrescriptionFile().isEmpty()) {
                            isNoImageToUpload = false;
                        }
                        if (!unSyncedDropOffOrder.getSignatureImage().isEmpty() && unSyncedDropOffOrder.getSignatureFile().isEmpty()) {
                            isNoImageToUpload = false;
                        }
                        if (unSyncedDropOffOrder.getForceDropoffurl().isEmpty() && !unSyncedDropOffOrder.getForceDropFile().isEmpty()) {
                            isNoImageToUpload = false;
                        }
                    } else if (type.equals("type_return")) {
                        if (unSyncedDropOffOrder.isReturned() && !unSyncedDropOffOrder.getSignatureImage().isEmpty() && unSyncedDropOffOrder.getSignatureFile().isEmpty()) {
                            isNoImageToUpload = false;
                        }
                    }

                }
                if (isNoImageToUpload) {
                    for (OrderTable orderTable : unSyncedDropOffOrders) {
                        // The address sent is the customer's updated copy (updatedAddressId), not
                        // the original address stored at populate time, so rider edits reach the
                        // server.
                        CustomerTable customerTable = customerDao.getCustomer(orderTable.getCustomerId());
                        AddressTable addressTable = addressDao.getAddress(customerTable.getUpdatedAddressId());
                        // The notes argument is always an empty string here, so address notes are
                        // not synced.
                        Address address = new Address(addressTable.getHouse_building_no(), addressTable.getStreet(), addressTable.getCity(), addressTable.getState(), addressTable.getZipCode(), addressTable.getArea(), addressTable.getAddressLine1(), addressTable.getAddressLine2(), "", addressTable.getLongitude(), addressTable.getLatitude(), addressTable.getApartNo());
                        // Unlike the pickup and returned-items syncs, this sends every order field
                        // the server takes: file names, priority, returned and forced flags, the
                        // forced pickup distance and the forced drop-off URL.
                        mSyncModelArrayList.add(new SyncModel(orderTable.getOrderId(), orderTable.getSignatureFile(), orderTable.getIdFile(), orderTable.getPrescriptionFile(), orderTable.getCreationDate(), orderTable.getStatus(), orderTable.getPriority(), orderTable.isReturned(), orderTable.isForcePickup(), orderTable.isForceDropoff(), orderTable.getForcePickupDistance(), orderTable.getForceDropoffurl(), address));

                    }
                    JSONObject jsonObject = new JSONObject();
                    Gson gson = new Gson();
                    try {
                        JSONArray jsonArray = new JSONArray(gson.toJson(mSyncModelArrayList));
                        jsonObject.put("auth_token", Utils.getAuthToken(mPrefs));
                        jsonObject.put("order_list", jsonArray);
                        serverResponse = WebClient.postRequest(Constants.SERVER_URL + "sync_data", jsonObject);
                        // Matching works as in the returned-items sync; each success entry updates
                        // at most one row.
                        if (serverResponse != null && serverResponse.contains("success_list")) {
                            mSuccessListModals = Parser.parseSuccessList(serverResponse);
                            for (SuccessListModal successListModal : mSuccessListModals) {
                                for (OrderTable orderTable : unSyncedDropOffOrders) {
                                    if (successListModal.getOrderId().equals(orderTable.getOrderId())) {
                                        orderTable.setSync(successListModal.isSuccess());
                                        orderDao.updateOrder(orderTable);
                                        break;
                                    }
                                }
                            }
                        }
                        // Checks all orders, not just this type, so for example one unsynced
                        // pickup row blocks the cleanup.
                        if (isAllOrdersSyncned()) {
                            // Orders are deleted one by one, then batches, addresses and
                            // businesses in bulk; customers and variants are left in place.
                            for (OrderTable orderTable : orderDao.getAllOrders()) {
                                orderDao.deleteOrder(orderTable);
                            }
                            List<BatchTable> batchTables = batchDao.getBatch();
                            batchDao.delete(batchTables);
                            List<AddressTable> addressTables = addressDao.getAllAddress();
                            addressDao.deleteALLaddresses(addressTables);
                            List<BusinessTable> businessTables = businessDao.getAllBuisiness();
                            businessDao.deleteAllBuisiness(businessTables);

                            // Starts a fresh job request once the local batch data has been
                            // cleared.
                            HomeActivity.callGetJobTask(true, false);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, "doInBackground: syncOrderDropOffOrReturnTask - isNoImageToUpload = " + isNoImageToUpload);

                }

            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        /**
         * Hands the order DAO along so ImageUploadTask gets the DAO for the order row it uploads
         * for.
         */
        void uploadImageFile(OrderTable orderTAble, Bitmap orderImage, String type) {
            mImageUploadTask.uploadImage(Constants.SERVER_URL + "upload_order_image", orderTAble, orderImage, type, orderDao);
        }

    }

    /**
     * Posts every unsynced pickup row to sync_data with no image step, since pickups carry no
     * files, and writes back each row's sync flag.
     */
    class syncOrderPickupTask extends AsyncTask<Void, Void, Void> {

        String serverResponse = null;
        ArrayList<SuccessListModal> mSuccessListModals;
        ArrayList<SyncModel> mSyncModelArrayList;
        Prefs mPrefs;

        public syncOrderPickupTask() {
            mSyncModelArrayList = new ArrayList<>();
            mPrefs = new Prefs(mApplication);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<OrderTable> orderTables = orderDao.getUnSyncedPickupOrders();
            if (!orderTables.isEmpty()) {
                for (OrderTable orderTable : orderTables) {
                    // File fields are sent as empty strings, forced drop-off as false, the URL as
                    // empty and the address as null; only the pickup fields carry values.
                    mSyncModelArrayList.add(new SyncModel(orderTable.getOrderId(), "", "", "", orderTable.getCreationDate(), orderTable.getStatus(), orderTable.getPriority(), orderTable.isReturned(), orderTable.isForcePickup(), false, orderTable.getForcePickupDistance(), "", null));

                }
                JSONObject jsonObject = new JSONObject();
                Gson gson = new Gson();
                try {
                    JSONArray jsonArray = new JSONArray(gson.toJson(mSyncModelArrayList));
                    jsonObject.put("auth_token", Utils.getAuthToken(mPrefs));
                    jsonObject.put("order_list", jsonArray);
                    serverResponse = WebClient.postRequest(Constants.SERVER_URL + "sync_data", jsonObject);
                    // Rows missing from the success list, or a null response, keep sync false and
                    // are sent again next time.
                    if (serverResponse != null && serverResponse.contains("success_list")) {
                        mSuccessListModals = Parser.parseSuccessList(serverResponse);
                        for (SuccessListModal successListModal : mSuccessListModals) {
                            for (OrderTable orderTable : orderTables) {
                                if (successListModal.getOrderId().equals(orderTable.getOrderId())) {
                                    orderTable.setSync(successListModal.isSuccess());
                                    orderDao.updateOrder(orderTable);
                                    break;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * orderTable carries the lookup result from the worker thread to onPostExecute, where the
     * listener is called on the main thread.
     */
    class GetOrderByIdTask extends AsyncTask<String, Void, String> {

        OrderTable orderTable;
        OnGetOrderByIdListener listener;


        public GetOrderByIdTask(OnGetOrderByIdListener listener) {
            this.listener = listener;
        }

        @Override
        protected String doInBackground(String... strings) {
            String orderId = strings[0];
            orderTable = orderDao.getOrderByOrderId(orderId);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            listener.onGetOrderById(orderTable);
        }
    }

    class CheckDbEmptyTask extends AsyncTask<Void, Void, Boolean> {
        OnIsDbEmpty mOnIsDbEmpty;

        public CheckDbEmptyTask(OnIsDbEmpty onIsDbEmpty) {
            this.mOnIsDbEmpty = onIsDbEmpty;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // With no orders left, the batch, address and business rows are stale, so they are
            // deleted before the check.
            if (orderDao.getAllOrders().isEmpty()) {
                List<BatchTable> batchTables = batchDao.getBatch();
                batchDao.delete(batchTables);
                List<AddressTable> addressTables = addressDao.getAllAddress();
                addressDao.deleteALLaddresses(addressTables);
                List<BusinessTable> businessTables = businessDao.getAllBuisiness();
                businessDao.deleteAllBuisiness(businessTables);
            }
            // The answer depends only on the batch table; for example, orders present with no
            // batch rows still reports empty.
            List<BatchTable> batchTables = batchDao.getBatch();
            return batchTables.isEmpty();
        }

        @Override
        protected void onPostExecute(Boolean dbEmpty) {
            super.onPostExecute(dbEmpty);
            mOnIsDbEmpty.dbEmpty(dbEmpty);
        }
    }

    /**
     * Moves an order behind the others: its priority becomes one more than the value
     * getLowestPriority returns (7 gives 8), its status is set to 11 and its timestamp is
     * refreshed before the sync service starts.
     */
    class RollOverOrderTask extends AsyncTask<String, Void, String> {

        RollOverOrderInterface rollOverOrderInterface;

        public RollOverOrderTask(RollOverOrderInterface rollOverOrderInterface) {
            this.rollOverOrderInterface = rollOverOrderInterface;
        }

        @Override
        protected String doInBackground(String... strings) {
            OrderTable orderTable = orderDao.getOrderByOrderId(strings[0]);
            orderTable.setPriority(orderDao.getLowestPriority() + 1);
            orderTable.setStatus(11);
            orderTable.setCreationDate(Utils.getCurrentFormattedTimeUtc(mApplication));
            orderDao.updateOrder(orderTable);
            Utils.startSyncService(mApplication);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Always reports success with a null first argument; a failed lookup or update would
            // throw in doInBackground instead of reaching this call.
            rollOverOrderInterface.rollOverOrderResponse(null, true);
        }
    }

    class VerifyOrderReturned extends AsyncTask<String, Void, Boolean> {

        VerifyPickUpOrderInterface verifyPickUpOrderInterface;

        public VerifyOrderReturned(VerifyPickUpOrderInterface verifyPickUpOrderInterface) {
            this.verifyPickUpOrderInterface = verifyPickUpOrderInterface;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // Stays true for every type except a "qr" scan that the DAO cannot match to this order
            // id.
            boolean isOrderExist = true;
            OrderTable orderTable = orderDao.getOrderByOrderId(strings[0]);
            String orderId = strings[0];
            String data = strings[1];
            String type = strings[2];
            // A type other than "qr" or "sign" changes nothing and still reports true.
            switch (type) {
                case "qr":
                    if (orderDao.verifyOrderByQr(data, orderId) == null) {
                        isOrderExist = false;
                    }
                    break;

                // Signing completes the return: it stores the signature image, sets status 6, sets
                // the returned flag, takes a fresh UTC timestamp and sets sync to false so the
                // sync picks the row up.
                case "sign":

                    orderTable.setSignatureImage(data);
                    orderTable.setStatus(6);
                    orderTable.setReturned(true);
                    orderTable.setCreationDate(Utils.getCurrentFormattedTimeUtc(mApplication));
                    orderTable.setSync(false);

                    break;
            }
            // Runs for every type, so a "qr" check writes the row back unchanged.
            orderDao.updateOrder(orderTable);
            // Only a signed return starts the sync service; a QR scan only verifies.
            if (isOrderExist && type.equals("sign")) {
                Utils.startSyncService(mApplication);
            }
            return isOrderExist;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            verifyPickUpOrderInterface.orderVerified(aBoolean);
        }
    }

    class ReturnOrderTask extends AsyncTask<String, Void, String> {

        ReturnOrderInterface returnOrderInterface;

        public ReturnOrderTask(ReturnOrderInterface returnOrderInterface) {
            this.returnOrderInterface = returnOrderInterface;
        }

        @Override
        protected String doInBackground(String... strings) {
            OrderTable orderTable = orderDao.getOrderByOrderId(strings[0]);
            // Only the status changes to 6; unlike VerifyOrderReturned, the returned flag,
            // timestamp and sync flag are left as they were.
            orderTable.setStatus(6);
            orderDao.updateOrder(orderTable);
            Utils.startSyncService(mApplication);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            returnOrderInterface.returnOrderResponse(null, true);
        }
    }

    class VerifyOrderDropOff extends AsyncTask<String, Void, Boolean> {

        VerifyPickUpOrderInterface verifyPickUpOrderInterface;

        public VerifyOrderDropOff(VerifyPickUpOrderInterface verifyPickUpOrderInterface) {
            this.verifyPickUpOrderInterface = verifyPickUpOrderInterface;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            boolean isOrderExist = true;
            OrderTable orderTable = orderDao.getOrderByOrderId(strings[0]);
            String orderId = strings[0];
            String data = strings[1];
            String type = strings[2];
            // "id" and "prescription" only store the captured image; the upload happens later in
            // syncOrderDropOffOrReturnTask when the order's verify flags ask for it.
            switch (type) {
                case "qr":
                    if (orderDao.verifyOrderByQr(data, orderId) == null) {
                        isOrderExist = false;
                    }
                    break;

                case "id":
                    orderTable.setIdImage(data);
                    break;
                case "prescription":
                    orderTable.setDescriptionImage(data);
                    break;
                // Signing completes the drop-off: status 5, a fresh UTC timestamp and sync false
                // so the row is sent on the next drop-off sync.
                case "sign":
                    orderTable.setSignatureImage(data);
                    orderTable.setStatus(5);
                    orderTable.setCreationDate(Utils.getCurrentFormattedTimeUtc(mApplication));
                    orderTable.setSync(false);
                    break;
            }
            orderDao.updateOrder(orderTable);
            // The sync service starts only for a signature on an order that counts as existing.
            if (isOrderExist && type.equalsIgnoreCase("sign")) {
                Utils.startSyncService(mApplication);
            }
            return isOrderExist;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            verifyPickUpOrderInterface.orderVerified(aBoolean);
        }
    }

    /**
     * The returned-items version of the drop-off check: it loads the returned-items row by order
     * id and writes any change through the returned-items DAO.
     */
    class VerifyOrderItemReturn extends AsyncTask<String, Void, Boolean> {
        VerifyPickUpOrderInterface verifyOrderItemReturnInterface;

        public VerifyOrderItemReturn(VerifyPickUpOrderInterface verifyOrderItemReturnInterface) {
            this.verifyOrderItemReturnInterface = verifyOrderItemReturnInterface;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            boolean isOrderExist = true;
            ReturnItems returnItems = returnedItemsDao.getSelectedReturnItems(strings[0]);
            String orderId = strings[0];
            String data = strings[1];
            String type = strings[2];
            switch (type) {
                case "qr":
                    // The QR code is checked through the variant DAO here, not the order DAO used
                    // by the other verify tasks.
                    if (variantDao.verifyOrderByQr(data, orderId) == null) {
                        isOrderExist = false;
                    }
                    break;


                // Signing sets status 14, refreshes the timestamp and clears the sync flag, so
                // syncOrderItemsReturnTask will pick the row up.
                case "sign":
                    returnItems.setSignatureImage(data);
                    returnItems.setStatus(14);
                    returnItems.setCreationDate(Utils.getCurrentFormattedTimeUtc(mApplication));
                    returnItems.setSync(false);
                    break;
            }

            // Written back for every type, as in the other verify tasks.
            returnedItemsDao.updateReturnItems(returnItems);
            if (isOrderExist && type.equalsIgnoreCase("sign")) {
                Utils.startSyncService(mApplication);
            }
            return isOrderExist;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            verifyOrderItemReturnInterface.orderVerified(aBoolean);
        }
    }

    /**
     * Sets the order's notify flag; GetCurrentOrderTask passes that flag to the screen in the
     * OrderPackage.
     */
    class NotifyAboutArrivalTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            OrderTable orderTable = orderDao.getOrderByOrderId(strings[0]);
            orderTable.setNotify(true);
            orderDao.updateOrder(orderTable);
            return null;

        }
    }

    /**
     * Confirms a pickup by QR: on a match it records status 4, a fresh UTC timestamp, the
     * forced-collection flag and the distance from the stored device position to the business
     * address.
     */
    class VerifyOrderPickupTask extends AsyncTask<String, Void, Boolean> {

        VerifyPickUpOrderInterface mVerifyPickUpOrderInterface;
        /**
         * Stays 0.0 when the saved position cannot be read, so a failed lookup records a forced
         * pickup distance of zero.
         */
        double remainingDistanceMeter = 0.0;
        OrderTable orderPickup;
        boolean success;
        boolean force_collect;

        public VerifyOrderPickupTask(VerifyPickUpOrderInterface verifyPickUpOrderInterface, boolean force_collect) {
            this.mVerifyPickUpOrderInterface = verifyPickUpOrderInterface;
            this.force_collect = force_collect;

        }

        @Override
        protected Boolean doInBackground(String... strings) {
            String data = strings[0];
            String orderId = strings[1];
            // A null result means the scanned data does not match this order, and the task then
            // makes no change.
            orderPickup = orderDao.verifyOrderByQr(data, orderId);
            success = orderPickup != null;
            if (success) {
                BusinessTable businessTable = businessDao.getBusiness(orderPickup.getBusinessId());
                AddressTable businessAddress = addressDao.getAddress(businessTable.getAddressId());
                try {
                    // The saved latitude and longitude are strings with "" as the default;
                    // Double.valueOf("") throws NumberFormatException, which the empty catch
                    // swallows.
                    remainingDistanceMeter = Utils.getDistanceBetweenLocations(Double.valueOf(HomeActivity.prefs.getValue("latitude", "")), Double.valueOf(HomeActivity.prefs.getValue("longitude", "")), businessAddress.getLatitude(), businessAddress.getLongitude());
                } catch (Exception e) {

                }
                orderPickup.setStatus(4);
                orderPickup.setCreationDate(Utils.getCurrentFormattedTimeUtc(mApplication));
                orderPickup.setForcePickup(force_collect);
                orderPickup.setForcePickupDistance(remainingDistanceMeter);
                orderDao.updateOrder(orderPickup);
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The sync service is started from the main thread and only after a verified pickup
            // has been written.
            if (success) {
                Utils.startSyncService(mApplication);
            }
            mVerifyPickUpOrderInterface.orderVerified(aBoolean);
        }
    }

    /**
     * Turns the order's stored variant rows into OrderedVariant objects for the screen, each built
     * with the row's quantity, subtotal, modifiers, add-ons and options.
     */
    class GetOrderedVariants extends AsyncTask<Void, Void, ArrayList<OrderedVariant>> {

        private String orderId;
        private GetOrderedVariantsInterface mGetOrderedVariantsInterface;

        public GetOrderedVariants(GetOrderedVariantsInterface getOrderedVariantsInterface, String orderId) {
            this.mGetOrderedVariantsInterface = getOrderedVariantsInterface;
            this.orderId = orderId;
        }

        @Override
        protected ArrayList<OrderedVariant> doInBackground(Void... voids) {
            // The order number string is resolved to the row first because variant rows are keyed
            // by the order row's numeric id.
            OrderTable orderTable = orderDao.getOrderByOrderId(orderId);
            List<VariantTable> variantTables = variantDao.getVariantsOfOrder(orderTable.getId());
            ArrayList<OrderedVariant> orderedVariants = new ArrayList<>();
            for (VariantTable variantTable : variantTables) {
                // The Variant gets a fixed 0.0 as its last argument and the OrderedVariant a fixed
                // -1; the other values come from the row.
                orderedVariants.add(new OrderedVariant(new Variant(variantTable.getVariantId(), variantTable.getName(), variantTable.getVariantDescription(), variantTable.getUnitPrice(), variantTable.getSalePrice(), variantTable.getImgUrl(), variantTable.getSku(), variantTable.isOnSale(), variantTable.getModifiers(), variantTable.getAddons(), variantTable.getNoOptions(), 0.0), variantTable.getQuantity(), variantTable.getSubTotal(), variantTable.getModifiers(), variantTable.getAddons(), variantTable.getNoOptions(), -1));
            }
            return orderedVariants;
        }

        @Override
        protected void onPostExecute(ArrayList<OrderedVariant> orderedVariants) {
            super.onPostExecute(orderedVariants);
            mGetOrderedVariantsInterface.getVariants(orderedVariants);
        }
    }

    /**
     * Decides which job the rider sees next and whether the rider is already at its location,
     * returning one OrderPackage built from the pickup, drop-off or return order.
     */
    class GetCurrentOrderTask extends AsyncTask<Void, Void, OrderPackage> {
        double latitude, longitude;
        GetOrderInterface orderInterface;
        /**
         * Set only in the drop-off branch; every other outcome reports 0.
         */
        int listDropOffOrderSize;
        boolean is_reached_at_pick_up_point = false;
        boolean is_reached_at_drop_off_point = false;
        boolean is_reached_return_point = false;
        OnDbEmptyFinish onDbEmptyFinish;
        /**
         * Stays null on every path except the one that finds no order at all, where it holds "Does
         * Not Exist"; on an exception the listener gets a null package and a null error.
         */
        String error = null;
        BusinessTable mBusinessTable;
        AddressTable mAddressTableBusiness;
        AddressTable mAddressTableCustomer;
        CustomerTable mCustomerTable;
        Dispensary pickupDispensary;
        Dispensary returnDispensary;
        Dispensary packageDispensary;
        DropOff mDropOff;
        OrderPackage orderPackage;


        GetCurrentOrderTask(double latitude, double longitude, GetOrderInterface orderInterface, OnDbEmptyFinish onDbEmptyFinish) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.orderInterface = orderInterface;
            this.onDbEmptyFinish = onDbEmptyFinish;
            this.mDropOff = null;
            this.pickupDispensary = null;
            this.returnDispensary = null;
            this.packageDispensary = null;


        }

        @Override
        protected OrderPackage doInBackground(Void... voids) {

            try {
                // Pickup orders come first, then drop-off, then return
                OrderTable orderTable = orderDao.getPickupOrder();
                OrderTable orderDropTable = null;
                OrderTable orderReturnTable = null;
                if (orderTable != null) {
                    // The Dispensary carries the business's name, phone, image and address; its
                    // distance field is always passed as 0.0 here and the real distance goes into
                    // the OrderPackage.
                    mBusinessTable = businessDao.getBusiness(orderTable.getBusinessId());
                    mAddressTableBusiness = addressDao.getAddress(mBusinessTable.getAddressId());
                    pickupDispensary = new Dispensary(mBusinessTable.getName(), mBusinessTable.getCountryCode(), mBusinessTable.getPhoneNumber(), mBusinessTable.getImage(), 0.0, new Address(mAddressTableBusiness.getHouse_building_no(), mAddressTableBusiness.getStreet(), mAddressTableBusiness.getCity(), mAddressTableBusiness.getState(), mAddressTableBusiness.getZipCode(), mAddressTableBusiness.getArea(), mAddressTableBusiness.getAddressLine1(), mAddressTableBusiness.getAddressLine2(), mAddressTableBusiness.getNotes(), mAddressTableBusiness.getLongitude(), mAddressTableBusiness.getLatitude(), mAddressTableBusiness.getApartNo()));
                    double remainingDistanceMeter = Utils.getDistanceBetweenLocations(latitude, longitude, mAddressTableBusiness.getLatitude(), mAddressTableBusiness.getLongitude());

                    // A stop counts as reached when the distance is at most 100: 80 sets it, 100.5
                    // does not.
                    if (remainingDistanceMeter <= 100) {
                        is_reached_at_pick_up_point = true;
                    }
                    orderTable.setReach(is_reached_at_pick_up_point);
                    // The reached flag is saved through updateReach as well as put in the package,
                    // so the stored row matches what the screen is shown.
                    orderDao.updateReach(is_reached_at_pick_up_point, orderTable.getOrderId());
                    // Only one of the three dispensary or drop-off slots is filled on each path;
                    // the other two stay null and their reached flags stay false.
                    orderPackage = new OrderPackage(orderTable.getOrderId(), orderTable.getDate(), pickupDispensary, returnDispensary, packageDispensary, mDropOff, is_reached_at_pick_up_point, is_reached_at_drop_off_point, is_reached_return_point, orderTable.isVerifyDescription(), orderTable.isVerifyId(), orderTable.isNotify(), orderTable.isCod(), orderTable.isMobileOutlet(), orderTable.getIsOrderEditable(), orderTable.isRiderAllowedEdit(), remainingDistanceMeter, orderTable.isSignatureRequired());

                } else {
                    orderDropTable = orderDao.getDropOffOrder();
                    if (orderDropTable != null) {
                        // Counts every drop-off order, so the screen can show how many drop-offs
                        // remain.
                        listDropOffOrderSize = orderDao.getListDropOffOrder().size();
                        mCustomerTable = customerDao.getCustomer(orderDropTable.getCustomerId());
                        // The distance is measured to the customer's original address
                        // (getAddressId), while the drop-off sync sends the updated copy.
                        mAddressTableCustomer = addressDao.getAddress(mCustomerTable.getAddressId());
                        mDropOff = new DropOff(mCustomerTable.getName(), mCustomerTable.getCountryCode(), mCustomerTable.getPhoneNumber(), orderDropTable.getTotalPrice(), new Address(mAddressTableCustomer.getHouse_building_no(), mAddressTableCustomer.getStreet(), mAddressTableCustomer.getCity(), mAddressTableCustomer.getState(), mAddressTableCustomer.getZipCode(), mAddressTableCustomer.getArea(), mAddressTableCustomer.getAddressLine1(), mAddressTableCustomer.getAddressLine2(), mAddressTableCustomer.getNotes(), mAddressTableCustomer.getLongitude(), mAddressTableCustomer.getLatitude(), mAddressTableCustomer.getApartNo()));
                        double remainingDistanceMeter = Utils.getDistanceBetweenLocations(latitude, longitude, mAddressTableCustomer.getLatitude(), mAddressTableCustomer.getLongitude());
                        if (remainingDistanceMeter <= 100) {
                            is_reached_at_drop_off_point = true;
                        }
                        orderDropTable.setReach(is_reached_at_drop_off_point);
                        orderDao.updateReach(is_reached_at_drop_off_point, orderDropTable.getOrderId());
                        orderPackage = new OrderPackage(orderDropTable.getOrderId(), orderDropTable.getDate(), pickupDispensary, returnDispensary, packageDispensary, mDropOff, is_reached_at_pick_up_point, is_reached_at_drop_off_point, is_reached_return_point, orderDropTable.isVerifyDescription(), orderDropTable.isVerifyId(), orderDropTable.isNotify(), orderDropTable.isCod(), orderDropTable.isMobileOutlet(), orderDropTable.getIsOrderEditable(), orderDropTable.isRiderAllowedEdit(), remainingDistanceMeter, orderDropTable.isSignatureRequired());
                    } else {
                        // The return trip goes back to the business, so its address is loaded the
                        // same way as for a pickup.
                        orderReturnTable = orderDao.getReturnOrder();
                        if (orderReturnTable != null) {
                            mBusinessTable = businessDao.getBusiness(orderReturnTable.getBusinessId());
                            mAddressTableBusiness = addressDao.getAddress(mBusinessTable.getAddressId());
                            returnDispensary = new Dispensary(mBusinessTable.getName(), mBusinessTable.getCountryCode(), mBusinessTable.getPhoneNumber(), mBusinessTable.getImage(), 0.0, new Address(mAddressTableBusiness.getHouse_building_no(), mAddressTableBusiness.getStreet(), mAddressTableBusiness.getCity(), mAddressTableBusiness.getState(), mAddressTableBusiness.getZipCode(), mAddressTableBusiness.getArea(), mAddressTableBusiness.getAddressLine1(), mAddressTableBusiness.getAddressLine2(), mAddressTableBusiness.getNotes(), mAddressTableBusiness.getLongitude(), mAddressTableBusiness.getLatitude(), mAddressTableBusiness.getApartNo()));
                            double remainingDistanceMeter = Utils.getDistanceBetweenLocations(latitude, longitude, mAddressTableBusiness.getLatitude(), mAddressTableBusiness.getLongitude());

                            if (remainingDistanceMeter <= 100) {
                                is_reached_return_point = true;
                            }
                            orderReturnTable.setReach(is_reached_return_point);
                            orderDao.updateReach(is_reached_return_point, orderReturnTable.getOrderId());
                            orderPackage = new OrderPackage(orderReturnTable.getOrderId(), orderReturnTable.getDate(), pickupDispensary, returnDispensary, packageDispensary, mDropOff, is_reached_at_pick_up_point, is_reached_at_drop_off_point, is_reached_return_point, orderReturnTable.isVerifyDescription(), orderReturnTable.isVerifyId(), orderReturnTable.isNotify(), orderReturnTable.isCod(), orderReturnTable.isMobileOutlet(), orderReturnTable.getIsOrderEditable(), orderReturnTable.isRiderAllowedEdit(), remainingDistanceMeter, orderReturnTable.isSignatureRequired());

                        } else {
                            // No pickup, drop-off or return is left, so the task either clears
                            // finished orders or pushes pending ones.
                            boolean isAllSyned = true;
                            List<OrderTable> ordersList = orderDao.getAllOrders();
                            for (OrderTable orderTable1 : ordersList) {
                                if (!orderTable1.isSync()) {
                                    isAllSyned = false;
                                }
                            }
                            // Only orders are deleted here; the batch and related rows are cleared
                            // later by CheckDbEmptyTask or the drop-off sync.
                            if (isAllSyned) {
                                List<OrderTable> orders = orderDao.getAllOrders();
                                for (OrderTable orderTable1 : orders) {
                                    orderDao.deleteOrder(orderTable1);
                                }
                            } else {
                                // With unsynced rows left, the sync service is started so they go
                                // out before the orders are cleared.
                                Utils.startSyncService(mApplication);
                            }
                            error = "Does Not Exist";

                        }

                    }
                }
            } catch (Exception e) {
                // Any failure on the way (for example a missing business or address row) ends the
                // lookup; whatever orderPackage was built before the failure is still returned.
                e.printStackTrace();
                Log.e(TAG, "doInBackground: " + "GetCurrentOrderTask" + e.getMessage());
            }


            return orderPackage;
        }

        @Override
        protected void onPostExecute(OrderPackage orderPackage) {
            super.onPostExecute(orderPackage);
            // Runs on the main thread with whatever was set: a package and null error, or null and
            // "Does Not Exist", or null and null after an exception.
            orderInterface.getOrder(orderPackage, error, listDropOffOrderSize);

        }
    }

    class GetReturningOrderTask extends AsyncTask<Void, Void, ReturnItems> {
        String orderId;
        OnGetReturningITemsListener listener;


        GetReturningOrderTask(OnGetReturningITemsListener listener, String orderId) {
            this.listener = listener;
            this.orderId = orderId;
        }

        @Override
        protected ReturnItems doInBackground(Void... voids) {
            // Returns the DAO result as is, so the listener may get null for an unknown order id.
            return returnedItemsDao.getSelectedReturnItems(orderId);
        }

        @Override
        protected void onPostExecute(ReturnItems returnItems) {
            super.onPostExecute(returnItems);
            listener.onGetReturningItem(returnItems);
        }
    }

    class GetReturningOrdersTask extends AsyncTask<Void, Void, List<ReturnItems>> {

        OnGetReturningITemsListener listener;

        GetReturningOrdersTask(OnGetReturningITemsListener listener) {
            this.listener = listener;
        }

        @Override
        protected List<ReturnItems> doInBackground(Void... voids) {
            return returnedItemsDao.getAllOrders();
        }

        @Override
        protected void onPostExecute(List<ReturnItems> returnItems) {
            super.onPostExecute(returnItems);
            listener.onGetReturningItems(returnItems);
        }
    }

    /**
     * Reads all batch rows and hands the list to the listener on the main thread.
     */
    class GetBatchTask extends AsyncTask<Void, Void, List<BatchTable>> {

        private OnGetBatchListener listener;

        GetBatchTask(OnGetBatchListener listener) {

            this.listener = listener;
        }

        @Override
        protected List<BatchTable> doInBackground(Void... voids) {
            return batchDao.getBatch();
        }

        @Override
        protected void onPostExecute(List<BatchTable> batches) {
            super.onPostExecute(batches);
            listener.onGetBatch(batches);
        }

    }

    /**
     * Makes the stored variants of one order match an edited list: new items are inserted, removed
     * items deleted and the rest overwritten in place.
     */
    public class UpdateOrderVariantsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Sent to the listener: 0 when every item was processed, 1 when any exception stopped the
         * loop.
         */
        int type;

        VariantsUpdatedListener listener;
        List<OrderedVariant> orderedVariantList;
        int orderId;

        public UpdateOrderVariantsTask(List<OrderedVariant> orderedVariantList, int orderId, VariantsUpdatedListener listener) {
            this.type = 0;
            this.listener = listener;
            this.orderedVariantList = orderedVariantList;
            this.orderId = orderId;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                for (OrderedVariant orderedVariant : orderedVariantList) {
                    // The lookup uses both the variant id and the order id, so the same variant in
                    // another order is never touched.
                    VariantTable variantTable = variantDao.getVariant(orderedVariant.getVariant().getVariant_id(), orderId);
                    if (variantTable == null) {
                        // An item that is new and already marked removed is skipped, since there
                        // is nothing to delete.
                        if (!orderedVariant.isRemoved()) {
                            VariantTable newVariant = new VariantTable(orderId, orderedVariant.getQuantity(), orderedVariant.getVariant().getName(), orderedVariant.getVariant().getVariant_id(), orderedVariant.getVariant().getDiscription(), orderedVariant.getVariant().getSale_price(), orderedVariant.getSub_total(), orderedVariant.getVariant().getUnit_price(), orderedVariant.getVariant().getImg_url(), orderedVariant.getVariant().getSku(), orderedVariant.getVariant().isIs_on_sale(), orderedVariant.getModifiers(), orderedVariant.getAddons(), orderedVariant.getNoOptions());
                            variantDao.insertVariant(newVariant);
                        }

                    } else {
                        if (orderedVariant.isRemoved() && orderedVariant.getVariant().getVariant_id() == variantTable.getVariantId()) {
                            variantDao.deleteVariant(variantTable);
                        } else {
                            VariantTable updatedVariantTable = new VariantTable(orderId, orderedVariant.getQuantity(), orderedVariant.getVariant().getName(), orderedVariant.getVariant().getVariant_id(), orderedVariant.getVariant().getDiscription(), orderedVariant.getVariant().getSale_price(), orderedVariant.getSub_total(), orderedVariant.getVariant().getUnit_price(), orderedVariant.getVariant().getImg_url(), orderedVariant.getVariant().getSku(), orderedVariant.getVariant().isIs_on_sale(), orderedVariant.getModifiers(), orderedVariant.getAddons(), orderedVariant.getNoOptions());
                            // The fresh row takes the stored row's primary key, so updateVariant
                            // replaces that row instead of adding a new one.
                            updatedVariantTable.setId(variantTable.getId());
                            variantDao.updateVariant(updatedVariantTable);
                        }
                    }
                }
            } catch (Exception e) {
                // Items processed before the failure keep their changes; the loop does not roll
                // them back.
                type = 1;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The listener may be null, in which case the result is dropped.
            if (listener != null) {
                listener.variantsUpdated(type);
            }
        }
    }

    public class ClearAllTablesTask extends AsyncTask<Void, Void, Void> {

        OnDbEmptyFinish onDbEmptyFinish;

        public ClearAllTablesTask(OnDbEmptyFinish onDbEmptyFinish) {
            this.onDbEmptyFinish = onDbEmptyFinish;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Wipes every table, including returned items and unsynced rows, without checking sync
            // state first.
            database.clearAllTables();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (onDbEmptyFinish != null) {


                onDbEmptyFinish.onDbEmptyFinish();
            }
        }
    }

    public class UpdateOrderTableTask extends AsyncTask<OrderTable, Void, Void> {

        OnUpdateOrderListener listener = null;

        public UpdateOrderTableTask() {
        }

        public UpdateOrderTableTask(OnUpdateOrderListener listener) {
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(OrderTable... orderTAbles) {
            // Only the first row passed is written.
            orderDao.updateOrder(orderTAbles[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (listener != null) {
                listener.onUpdateOrder();
            }
        }
    }

    /**
     * Replaces the whole database with a downloaded batch: for each BatchInfo it inserts the
     * addresses, customer, business, a batch row, the order and its variants, linking them by the
     * row ids each insert returns.
     */
    public class PopulateDatabaseTask extends AsyncTask<Void, Void, Void> {

        private List<BatchInfo> mBatchInfo;
        private OnPopulateDatabaseListener listener;
        /**
         * Set to true in the constructor and never changed, so the listener always gets true.
         */
        private boolean success;


        public PopulateDatabaseTask(List<BatchInfo> batchInfo, OnPopulateDatabaseListener listener) {
            this.mBatchInfo = batchInfo;
            this.listener = listener;
            success = true;

        }


        @SuppressWarnings("ConstantConditions")
        @Override
        protected Void doInBackground(Void... voids) {
            // Tables are wiped before inserting, so a second call replaces earlier data instead of
            // adding to it.
            database.clearAllTables();
            for (BatchInfo batchInfo : mBatchInfo) {
                BatchBusiness batchBusiness = batchInfo.getBatchBusiness();
                BatchCustomer batchCustomer = batchInfo.getBatchCustomer();
                BatchOrderDetail batchOrderDetail = batchInfo.getBatchOrderDetail();
                AddressTable addressTable = null;
                // Only the customer address is null-checked; the business address below is used as
                // is.
                BatchAddress batchAddress = batchCustomer.getBatchAddress();
                if (batchAddress != null) {
                    addressTable = new AddressTable(batchAddress.getHouse_building_no(), batchAddress.getAddress_line1(), batchAddress.getAddress_line2(), batchAddress.getArea(), batchAddress.getCity(), batchAddress.getState(), batchAddress.getStreet(), batchAddress.getZip(), batchAddress.getNotes(), batchAddress.getLatitude(), batchAddress.getLongitude(), batchAddress.getApart_no());
                } else {
                    // A customer without an address gets an empty placeholder at coordinates 0.0,
                    // 0.0, so every customer still has an address row.
                    addressTable = new AddressTable("", "", "", "", "", "", "", "", "", 0.0, 0.0, "");
                }

                // The customer address is stored twice: the original and an editable copy
                int addressId = (int) addressDao.insertAddress(addressTable);
                int updatedAddressId = (int) addressDao.insertAddress(addressTable);
                // The first id is the original address and the second the updated copy that the
                // drop-off sync sends.
                CustomerTable customerTable = new CustomerTable(addressId, batchCustomer.getClientCountryCode(), batchCustomer.getClientName(), batchCustomer.getClientPhoneNumber(), updatedAddressId);
                int customerId = (int) customerDao.insertCustomer(customerTable);

                AddressTable businessAddressTable = null;
                BatchAddress batchAddressBusiness = batchBusiness.getBatchAddress();
                businessAddressTable = new AddressTable(batchAddressBusiness.getHouse_building_no(), batchAddressBusiness.getAddress_line1(), batchAddressBusiness.getAddress_line2(), batchAddressBusiness.getArea(), batchAddressBusiness.getCity(), batchAddressBusiness.getState(), batchAddressBusiness.getStreet(), batchAddressBusiness.getZip(), batchAddressBusiness.getNotes(), batchAddressBusiness.getLatitude(), batchAddressBusiness.getLongitude(), batchAddressBusiness.getApart_no());


                int businessAddressId = (int) addressDao.insertAddress(businessAddressTable);
                BusinessTable businessTable = new BusinessTable(businessAddressId, batchBusiness.getCountryCode(), batchBusiness.getImgUrl(), batchBusiness.getName(), batchBusiness.getPhoneNumber());
                int businessId = (int) businessDao.insertBusiness(businessTable);
                // Each BatchInfo gets its own batch row pointing at its business, so N entries
                // give N batch rows.
                BatchTable batch = new BatchTable(businessId);
                int batchId = (int) batchDao.insertBatch(batch);


                // Only the batch, customer and business ids and the fields from BatchOrderDetail
                // come from the download; the file, image and flag fields start empty or false,
                // with sync true.
                OrderTable orderTable = new OrderTable(batchId, customerId, businessId, batchOrderDetail.getPriority(), "", "", "", true, false, false, batchOrderDetail.isNeedPrescription(), batchOrderDetail.isVerifyId(), false, "", batchOrderDetail.getOrderNo(), "", batchOrderDetail.getOrderStatus(), batchOrderDetail.getTotalAmount(), "", "", "", batchOrderDetail.getDate(), batchOrderDetail.isCod(), batchOrderDetail.isMobileOutlet(), businessTable.getName(), batchOrderDetail.isOrderEditable(), batchOrderDetail.getDeliveryCharges(), batchOrderDetail.isRiderAllowedEdit(), false, false, 0.0, "", "", batchOrderDetail.isSignatureRequired());
                // The returned row id is cast to int when it becomes the variant key, matching the
                // integer ids used by getVariantsOfOrder and UpdateOrderVariantsTask.
                long orderId = orderDao.insertOrder(orderTable);
                for (BatchVariant batchVariant : batchOrderDetail.getBatchVariants()) {

                    VariantTable variantTable = new VariantTable((int) orderId, batchVariant.getQuantity(), batchVariant.getName(), batchVariant.getVariantId(), batchVariant.getVariantDescription(), batchVariant.getSalePrice(), batchVariant.getSubTotal(), batchVariant.getUnitPrice(), batchVariant.getImgUrl(), batchVariant.getSku(), batchVariant.isOnSale(), batchVariant.getModifiers(), batchVariant.getAddons(), batchVariant.getNoOptions());
                    variantDao.insertVariant(variantTable);

                }
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Called on the main thread only after every BatchInfo has been written; an exception
            // in doInBackground would stop it from being reached.
            listener.onPopulateDatabase(success);
        }
    }
}
