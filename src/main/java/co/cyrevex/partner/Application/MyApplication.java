/*
 * For each activity that is created or resumed, makes sure three receivers are registered: one
 * that shows a force-update dialog, one that handles pushed order cancellations, and a system
 * connectivity receiver. A cancellation broadcast looks the order up in the local repository. If
 * its status is 1 or 3, the order is kept as orderToCancel and a confirmation dialog is shown,
 * with this class handling its clicks. Confirming sends a cancel request to the server. On success
 * the order is stored locally as status 7 and synced, and then either the screen showing that
 * order is closed or the job list is fetched again.
 */
package co.cyrevex.partner.Application;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import co.cyrevex.partner.BroadcastReceiver.ConnectivityChangeReceiver;
import co.cyrevex.partner.Entities.OrderTable;
import co.cyrevex.partner.Fragments.JobsFragment;
import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.Interfaces.CancelOrderInterface;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.OnGetOrderByIdListener;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.OnUpdateOrderListener;
import co.cyrevex.partner.Interfaces.DialogAlertOptionsClickInterface;
import co.cyrevex.partner.PackageDropoffActivity;
import co.cyrevex.partner.PackagePickupActivity;
import co.cyrevex.partner.Repository.DsPartnerRepository;
import co.cyrevex.partner.Tasks.CancelOrderTask;
import co.cyrevex.partner.Tasks.GetOrderTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.CustomDialogue;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;

import com.facebook.stetho.Stetho;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks,
        DialogAlertOptionsClickInterface {
    private Prefs prefs;
    private DsPartnerRepository dsPartnerRepository;
    private ForceUpdateBroadcast forceUpdateBroadcast;
    private ConfirmCancelOrderBroadcast confirmCancelOrderBroadcast;
    private ConnectivityChangeReceiver connectivityChangeReceiver;
    private CustomDialogue customDialog;
    private OrderTable orderToCancel;
    private String orderCancelMsg;
    /**
     * Static handle to the application Context, set in onCreate and reachable without an instance.
     */
    public static Context App_Context;
    /**
     * The activity most recently resumed. It is never cleared on pause, so it may refer to one
     * that is no longer in front.
     */
    private Activity resumedActivity;
    private OnGetOrderByIdListener onGetOrderByIdListener;
    private OnUpdateOrderListener onUpdateOrderListener;
    private CancelOrderInterface cancelOrderInterface;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering this object for lifecycle callbacks is what drives receiver registration and
        // dialog setup for every activity.
        registerActivityLifecycleCallbacks(this);
        App_Context = getApplicationContext();
        dsPartnerRepository = new DsPartnerRepository(this);
        prefs = new Prefs(getApplicationContext());
        // The three listeners are built before any activity exists, so they are ready when a
        // broadcast or dialog click first uses them.
        initListeners();

        //Initializing stetho dump
        Stetho.initializeWithDefaults(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Refreshes the shared server base URL from preferences on each creation or resume,
        // keeping the current value when none is stored.
        Constants.SERVER_URL = prefs.getValue("server_url", Constants.SERVER_URL);
        // The null checks keep each receiver registered only once. onTrimMemory nulls them, so the
        // next activity creation or resume registers them again.
        if(forceUpdateBroadcast == null){
            forceUpdateBroadcast = new ForceUpdateBroadcast();
            // The two app receivers use LocalBroadcastManager, so only in-process broadcasts reach
            // them. The connectivity receiver is registered with the system.
            LocalBroadcastManager.getInstance(activity).registerReceiver(forceUpdateBroadcast,
                    new IntentFilter(Constants.ACTION_FORCE_UPDATE_BROADCAST));
        }

        if(confirmCancelOrderBroadcast == null){
            confirmCancelOrderBroadcast = new ConfirmCancelOrderBroadcast();
            LocalBroadcastManager.getInstance(activity).registerReceiver(confirmCancelOrderBroadcast,
                    new IntentFilter("co.cyrevex.partner.ordercancel.broadcast"));
        }

        if(connectivityChangeReceiver == null){
            connectivityChangeReceiver = new ConnectivityChangeReceiver();
            registerReceiver(connectivityChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = activity;
        // An activity the user returns to is resumed without being created again, so the
        // receivers dropped by onTrimMemory are registered here too.
        onActivityCreated(activity, null);
        // A new dialog helper on each resume ties later dialogs to the activity now in front. The
        // receivers and listeners reach it through this field.
        customDialog = new CustomDialogue(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when the app's UI is no longer visible, so the receivers
        // stay registered only while a screen has been shown since.
        if(level == TRIM_MEMORY_UI_HIDDEN){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(forceUpdateBroadcast);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(confirmCancelOrderBroadcast);
            // Unregistering a system receiver that is not registered throws
            // IllegalArgumentException. It is caught and printed, so the fields below are still
            // cleared.
            try {
                unregisterReceiver(connectivityChangeReceiver);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
            forceUpdateBroadcast = null;
            confirmCancelOrderBroadcast = null;
            connectivityChangeReceiver = null;
        }
    }

    @Override
    public void onClickPositiveBtn() {
        // orderToCancel stays null until a lookup finds a matching order, so confirming before
        // that sends nothing.
        if(orderToCancel != null){
            // Sends the server URL, auth token and order id. The result comes back through
            // cancelOrderInterface.
            new CancelOrderTask(cancelOrderInterface).execute(
                    Constants.SERVER_URL+"cancel_order", Utils.getAuthToken(prefs), orderToCancel.getOrderId());
        }
    }

    @Override
    public void onClickNegativeBtn() {

    }

    class ForceUpdateBroadcast extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String updateUrl = intent.getStringExtra(Constants.EXTRA_PLAY_STORE_LINK);
            String msg = intent.getStringExtra(Constants.EXTRA_FORCE_UPDATE_MESSAGE);
            // Shown through the dialog helper of the last resumed activity. The two extras are
            // passed exactly as read from the intent.
            customDialog.showForceUpdateDialog(msg, updateUrl);
        }
    }

    class ConfirmCancelOrderBroadcast extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an order id are ignored. The push message is kept in a field
            // because the dialog is shown later, from the lookup listener, not here.
            if(intent != null && intent.hasExtra(Constants.EXTRA_ORDER_ID)){
                String type = intent.getStringExtra("type");
                orderCancelMsg = intent.getStringExtra(Constants.EXTRA_PUSH_MSG);
                dsPartnerRepository.getOrderById(intent.getStringExtra(Constants.EXTRA_ORDER_ID), onGetOrderByIdListener);
                // For drop-off and return pushes it also sends a location update built from
                // JobsFragment.getDummyPoints(). Longitude comes before latitude, the last two
                // fields are fixed as "1" and "true", and the task gets null as its listener.
                if("dropoff_order".equals(type) || "return_order".equals(type)){
                    new GetOrderTask(null).execute(Constants.SERVER_URL+"update_current_location",
                            prefs.getValue("auth_token",""),
                            ""+JobsFragment.getDummyPoints().longitude,
                            ""+JobsFragment.getDummyPoints().latitude, "1", "true");
                }
            }
        }
    }

    private void initListeners(){
        onGetOrderByIdListener = new OnGetOrderByIdListener() {
            @Override
            public void onGetOrderById(OrderTable order) {
                // Only status 3 or 1 opens the dialog. Any other status, or a null order, is
                // ignored and orderToCancel keeps its earlier value.
                if(order != null && (order.getStatus() == 3
                        || order.getStatus() == 1)){
                    orderToCancel = order;
                    customDialog.showForceCancelDialog(MyApplication.this, orderCancelMsg);
                }
            }
        };

        onUpdateOrderListener = new OnUpdateOrderListener() {
            @Override
            public void onUpdateOrder() {
                if(resumedActivity instanceof PackagePickupActivity){
                    PackagePickupActivity activity = (PackagePickupActivity)resumedActivity;
                    // The pickup or drop-off screen is closed only when it shows the cancelled
                    // order, after the home job flow is started. On any other screen the job list
                    // is fetched again.
                    if(activity.getOrderId().equals(orderToCancel.getOrderId())){
                        HomeActivity.startJob();
                        resumedActivity.finish();
                    }
                }
                else if(resumedActivity instanceof PackageDropoffActivity){
                    PackageDropoffActivity activity = (PackageDropoffActivity)resumedActivity;
                    if(activity.getOrderId().equals(orderToCancel.getOrderId())){
                        HomeActivity.startJob();
                        resumedActivity.finish();
                    }
                }
                else{
                    HomeActivity.callGetJobTask(true, false);
                }
            }
        };

        cancelOrderInterface = new CancelOrderInterface() {
            @Override
            public void onCancelOrderResponse(String order, boolean success) {
                // Success needs both a true flag and a null order string. Anything else shows the
                // shared error toast and leaves the order and the dialog as they are.
                if(order == null && success){
                    // Status 7 and the sync flag are written to the local table before the dialog
                    // is dismissed. The update listener then decides which screen to close.
                    orderToCancel.setStatus(7);
                    orderToCancel.setSync(true);
                    dsPartnerRepository.updateOrderTable(orderToCancel, onUpdateOrderListener);
                    customDialog.dismissForceCacncelDialog();
                }
                else {
                    Toast.makeText(MyApplication.this, Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
