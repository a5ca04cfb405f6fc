/*
 * Background IntentService that pushes locally stored order changes that have not yet been synced
 * to the server, through the repository. onCreate builds the repository and gets the order and
 * returned-items DAOs from the shared database. onHandleIntent then runs pickup sync, drop-off
 * sync, return sync and returned-item sync in that order.
 */
package co.cyrevex.partner.Services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import co.cyrevex.partner.Dao.OrderDao;
import co.cyrevex.partner.Dao.ReturnedItemsDao;
import co.cyrevex.partner.Database.DsPartnerDatabase;
import co.cyrevex.partner.Repository.DsPartnerRepository;

public class SyncIntentService extends IntentService {

    private final String TAG = "SyncIntentService";
    private OrderDao mOrderDao;
    private ReturnedItemsDao returnedItemsDao;
    private DsPartnerRepository mDsPartnerRepository;
    private boolean isServiceStarted;
    private boolean isSynced;

    public SyncIntentService() {
        super("SyncIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        mDsPartnerRepository = new DsPartnerRepository(this.getApplication());
        mOrderDao = DsPartnerDatabase.getDatabase(this.getApplicationContext()).mOrderDao();
        returnedItemsDao = DsPartnerDatabase.getDatabase(this.getApplicationContext()).mReturnedOrdersDao();
        // Reset only when a new instance is created, so only the first intent this instance
        // handles runs the sync pass; later queued intents are handled but skip it.
        isServiceStarted = false;
        isSynced = true;

    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Log.d(TAG, "onHandleIntent: ");
        if (!isServiceStarted) {
            isServiceStarted = true;
            // Sync all order in their states
            mDsPartnerRepository.syncOrderPickup();
            // The DAO queries run here on the IntentService worker thread, not the main thread,
            // and their results feed straight into the repository sync calls.
            mDsPartnerRepository.syncOrderDropOffOrReturn("type_drop_off", mOrderDao.getUnSyncedDropOffOrders());
            mDsPartnerRepository.syncOrderDropOffOrReturn("type_return", mOrderDao.getUnSyncedReturnedOrders());
            mDsPartnerRepository.syncReturnItems(returnedItemsDao.getUnSyncedReturnedOrders());
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }
}
