/*
 * Hosts the partner's home screen: a side drawer swaps fragments in fragment_container, location
 * fixes from the fused provider and from LocationService broadcasts are stored in prefs and sent
 * to the server, and jobs are fetched from there. A job pass runs callGetJobTask, which posts the
 * location with GetOrderTask and asks the repository for stored batches. If a batch exists, the
 * current order is read from the database. If none exists, GetJobsTask calls get_jobs behind the
 * isGetJobsTaskRunning guard, and its result either opens a timed offer dialog or fills the
 * database. Static fields (context, prefs, the repository, listeners and title views) let the
 * static entry points used elsewhere reach this instance, so onCreate must have run init and
 * setupListeners first. A Handler repeats a location report every 90 seconds until onDestroy.
 */
package co.cyrevex.partner;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.cyrevex.partner.Entities.BatchTable;
import co.cyrevex.partner.Fragments.CreateOrderFragment;
import co.cyrevex.partner.Fragments.EarningsFragment;
import co.cyrevex.partner.Fragments.HistoryFragment;
import co.cyrevex.partner.Fragments.JobsFragment;
import co.cyrevex.partner.Fragments.ProfileFragment;
import co.cyrevex.partner.Fragments.ReturnItemsFragment;
import co.cyrevex.partner.Fragments.SettingsFragment;
import co.cyrevex.partner.Interfaces.ChangePorfleStatusInterface;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.OnDbEmptyFinish;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.OnGetBatchListener;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.OnIsDbEmpty;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.OnPopulateDatabaseListener;
import co.cyrevex.partner.Interfaces.DialogAlertClickInterface;
import co.cyrevex.partner.Interfaces.GetJobsInterface;
import co.cyrevex.partner.Interfaces.JobApprovalInterface;
import co.cyrevex.partner.Interfaces.LogoutInterface;
import co.cyrevex.partner.Interfaces.MoreOptionsDialogInterface;
import co.cyrevex.partner.Repository.DsPartnerRepository;
import co.cyrevex.partner.Services.LocationService;
import co.cyrevex.partner.Tasks.ChangeProfileStatusTask;
import co.cyrevex.partner.Tasks.GetJobsTask;
import co.cyrevex.partner.Tasks.GetOrderTask;
import co.cyrevex.partner.Tasks.JobApprovalTask;
import co.cyrevex.partner.Tasks.LogoutTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.CustomDialogue;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.BatchInfo;
import co.cyrevex.partner.models.JobNotification;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ng.max.slideview.SlideView;

/**
 * The dialog and more-options callbacks are passed on to JobsFragment when it is the visible
 * fragment. The activity's own GoogleApiClient connection callbacks are empty; the work happens in
 * the anonymous callbacks built in init, and only the connection-failed listener is this instance.
 */
public class HomeActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, MoreOptionsDialogInterface, DialogAlertClickInterface, OnDbEmptyFinish, JobApprovalInterface {
    private final String TAG = "HomeActivity";
    /**
     * Handles location broadcasts from LocationService. It is registered in the client's
     * onConnected and unregistered in onDestroy.
     */
    public BroadcastReceiver broadcastReceiver;
    static HomeActivity homeActivity;
    /**
     * Static so the static changeProfileStatus can pass it to its task; it is assigned in init.
     */
    static ChangePorfleStatusInterface statusInterface;
    public static String val = "";
    public static ImageView drawer_profile_pic, refresh;
    public static int count = 1;
    /**
     * The last fused fix, or null before the first one; callGetJobTask and mStatusChecker read its
     * bearing and use 0 while it is null.
     */
    public static Location mLocation;
    /**
     * Label set by the drawer handlers ("Home", "History", "Spot Sale", "Settings", "Earnings",
     * "Profile"); the returns entry also sets "History".
     */
    public static String CURRENT_FRAGMENT = "";
    /**
     * Static because the static callGetJobTask uses it; it is created in init before any listener
     * can fire.
     */
    private static DsPartnerRepository sDsPartnerRepository;
    /**
     * Request code for FilterActivity, checked in onActivityResult together with RESULT_OK.
     */
    private final int RC_FILTER = 100;
    private final int RC_SETTINGS = 101;
    private final int DEFAULT_FILTER_TYPE = 1;
    public static final long INTERVAL = 10000L;
    public static final long FASTEST_INTERVAL = 5000L;
    private final int SMALLEST_DISPLACEMENT = 100;
    /**
     * Set in onCreate; loadJobFragment and startJob cast it back to HomeActivity to reach the
     * fragment manager.
     */
    public static Context context;
    /**
     * Updated on every fused fix and stay 0.0 until the first one.
     */
    public static Double current_latitude = 0.0, current_longitude = 0.0, factor = 2.0;
    public static boolean dummy_flag = false;
    public static TextView tv_account_state, tv_username;
    /**
     * Shared with the static methods; it is created in init, so those methods depend on onCreate
     * having run.
     */
    public static Prefs prefs;
    /**
     * True while the jobs fragment is shown through the Home entry; the other drawer entries and
     * the logout path set it to false.
     */
    public static boolean IS_CURRENT_FRAGMENT_JOBS = true;
    public static TextView title;
    public static ImageView ivFilter;
    /**
     * Written by each callGetJobTask call, so a normal pass clears a teleport;
     * getCurrentOrderFromDb reads it to choose between JobsFragment's dummy points and the stored
     * coordinates.
     */
    private static boolean sIsLocationSetByTelePort;
    /**
     * Static so callGetJobTask can hand it to the repository; it is assigned in setupListeners.
     */
    private static OnGetBatchListener getBatchListener;
    /**
     * The most recent offer dialog; each new offer overwrites it, and jobApprovalStatus dismisses
     * whichever one it holds.
     */
    Dialog job_dialogue;
    FusedLocationProviderClient fusedLocationProviderClient;
    LocationCallback locationCallback;
    private String startDate = "";
    private String endDate = "";
    /**
     * The current earnings filter, sent to FilterActivity and replaced by its result;
     * resetApiParams restores 1 with empty dates.
     */
    private int filterType = DEFAULT_FILTER_TYPE;
    private GoogleApiClient mGoogleApiClient;
    private LinearLayout logout_ll, ll_rating, home_ll, earnings_ll, wallet_ll, settings_ll, history_ll, spotsales_ll,ll_return;
    private DrawerLayout mDrawerLayout;
    private ImageView iv_drawer;
    private ImageView iv_job_notify;
    private CustomDialogue customDialogue;
    private ProgressBar progreeeBar_logout;
    private OnIsDbEmpty mOnDbEmpty;
    private RelativeLayout profile_rl, bg_rl, rl_online_offline, privacy_rl, terms_rl;
    private TextView tv_rating, logout_tv, earnings_tv, settings_tv, home_tv, wallet_tv;
    private TextView history_tv;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver gpsReceiver;
    private Runnable runnable;
    private LocationRequest mLocationRequest;
    /**
     * Lets only one get_jobs request run at a time. executeGetJobsTask sets it. It is cleared on
     * offer timeout, on the approval answer, after the database is filled, and on the setupJob
     * paths that don't fill the database.
     */
    private boolean isGetJobsTaskRunning;
    private GetJobsInterface mGetJobsInterface;
    private Typeface spartanMBTypeface, spartanMBBoldTypeface;
    private OnPopulateDatabaseListener populateDatabaseListener;
    /**
     * Written by GeocoderAddress in the background and saved to prefs in its onPostExecute.
     */
    private String userCurrentZip, userCurrentCity, userCurrentState;
    private RelativeLayout layoutBlockBusiness;
    private ImageView ivBlockBusiness;
    private TextView tvBlockBusinessHeading, tvBlockBusinessMsg, tvBlockBusinessAction;
    private TextView tvServerUrl, server_url;
    private String strUrl;
    private Button allow_bt;
    private TextView return_tv;
    private TextView tv_version;
    private TextInputLayout textInputLayout_first_name, textInputLayout_last_name, textInputLayout_dob;
    private TextView tv_privacy, tv_terms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Set before the other setup so that any static path through context sees this instance.
        context = this;
        // init creates prefs and the repository, which setUpSideMenu and setupListeners read, so
        // it must run first.
        init();
        setUpSideMenu();
        homeActivity = this;
        // Besides the listeners, this starts the 90-second location report loop.
        setupListeners();
        // Uses views found by init and setUpSideMenu, so it must follow both.
        setTypeFace();
        title.setText("Home");
        iv_job_notify.setVisibility(View.GONE);
        JobsFragment jobFrag = new JobsFragment();
        // The jobs fragment is the first screen and is tagged "jobs", the same tag the Home entry
        // and loadJobFragment use.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, jobFrag, "jobs").commit();

        customDialogue = new CustomDialogue(this);
        // Without location permission the location dialog opens; onRequestPermissionsResult with
        // code 2 dismisses it or shows it again.
        if (!Utils.hasLocationPermission(this)) {
            customDialogue.showLocationDialogue();
        }

        // Handles the push payload of the intent that started the activity; onNewIntent handles
        // later ones.
        handlePushNotification(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles intents delivered to the running instance the same way as the launching intent.
        handlePushNotification(intent);
        super.onNewIntent(intent);
    }

    /**
     * Acts only on a "type" extra and ignores any other type. "order_cancel" is re-sent as a local
     * broadcast carrying the order id and message. "dropoff_order" and "return_order" send an
     * update_current_location with JobsFragment's dummy points and no result callback.
     */
    private void handlePushNotification(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle.containsKey("type")) {
                String type = bundle.getString("type", "");
                if (type.equals("order_cancel")) {
                    String orderId = bundle.getString("order_id", "");
                    String pushMsg = bundle.getString("message", "");

                    // Listeners for this action read the id and message under the Constants extra
                    // keys.
                    Intent localIntent = new Intent("co.cyrevex.partner.ordercancel.broadcast");
                    localIntent.putExtra(Constants.EXTRA_ORDER_ID, orderId);
                    localIntent.putExtra(Constants.EXTRA_PUSH_MSG, pushMsg);

                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
                } else if (type.equals("dropoff_order") || type.equals("return_order")) {
                    // Same parameter order as the other update_current_location calls (auth,
                    // longitude, latitude, then bearing and moved), so "1" takes the bearing slot
                    // and "true" the moved flag.
                    new GetOrderTask(null).execute(Constants.SERVER_URL + "update_current_location",
                            prefs.getValue("auth_token", ""), JobsFragment.getDummyPoints().longitude + "", JobsFragment.getDummyPoints().latitude + "", "1", true + "");
                }
            }
        }
    }

    /**
     * Builds a dialog that can't be cancelled, showing the offer's earning text and amount.
     * Sliding to accept sends batch_approval_by_rider, and the answer arrives in
     * jobApprovalStatus. A progress bar fills over the offer's timeout, and the dialog closes when
     * the bar is full.
     */
    private void showAcceptJobDialog(final JobNotification jobNotification) {
        job_dialogue = new Dialog(this, R.style.CustomDialog);
        job_dialogue.setContentView(R.layout.accept_job_dialog);
        job_dialogue.setCancelable(false);
        final ProgressBar progressBar = job_dialogue.findViewById(R.id.job_progressbar);
        final ProgressBar loader_progress = job_dialogue.findViewById(R.id.loader_progress);
        TextView tv_earn = job_dialogue.findViewById(R.id.earn);
        tv_earn.setText(jobNotification.getEarning_text());
        TextView tv_earn_amount = job_dialogue.findViewById(R.id.earn_amount);
        tv_earn_amount.setText(jobNotification.getEarning_amount());
        SlideView acceptJobButton = job_dialogue.findViewById(R.id.accep_job);
        acceptJobButton.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideView slideView) {
                loader_progress.setVisibility(View.VISIBLE);
                // The task reports back to this activity through JobApprovalInterface;
                // loader_progress stays visible until the dialog is dismissed.
                new JobApprovalTask(HomeActivity.this).execute(Constants.SERVER_URL + "batch_approval_by_rider",
                        jobNotification.getBatch_id() + "", prefs.getValue("auth_token", ""));
            }
        });
        job_dialogue.show();
        // Captures this offer's dialog, because job_dialogue may point to a later offer by the
        // time this animation ends.
        final Dialog offerDialog = job_dialogue;
        ObjectAnimator anim = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        // The timeout is in seconds: a timeout of 15 gives 15000 ms. The decelerate interpolator
        // fills the bar quickly at first, but it still ends at the full duration.
        anim.setDuration(jobNotification.getNotification_timeout() * 1000);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the offer times out, the flag is cleared so the next get_jobs request can
                // be sent. jobApprovalStatus does the same when the rider answers first, and then
                // this offer's dialog is gone and a later offer's dialog is left to its own timer.
                if (offerDialog.isShowing()) {
                    isGetJobsTaskRunning = false;
                    offerDialog.dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();

    }

    private void setupListeners() {
        // An empty stored batch list means no running job, so the server is asked for new jobs;
        // otherwise the stored order is shown.
        getBatchListener = new OnGetBatchListener() {
            @Override
            public void onGetBatch(List<BatchTable> batchTablesLst) {
                boolean hasBatch = batchTablesLst.size() > 0 ? true : false;
                if (hasBatch) {
                    getCurrentOrderFromDb();
                } else {
                    executeGetJobsTask();
                }
            }
        };
        mGetJobsInterface = new GetJobsInterface() {
            @Override
            public void getJobsResponse(String result, ArrayList<BatchInfo> batchInfoList, int legalStatus, JobNotification jobNotification) {
                // "30" means an offer is waiting and opens the dialog when one is attached. Every
                // other result, including null, goes to setupJob.
                if (result != null && result.equals("30")) {
                    if (jobNotification != null) {
                        showAcceptJobDialog(jobNotification);
                    }
                } else {
                    setupJob(result, batchInfoList, legalStatus);
                }
            }
        };
        // Clears the guard whether or not populating succeeded, then reads the order back so that
        // JobsFragment gets it from the database.
        populateDatabaseListener = new OnPopulateDatabaseListener() {
            @Override
            public void onPopulateDatabase(boolean isSuccess) {
                isGetJobsTaskRunning = false;
                getCurrentOrderFromDb();
            }
        };
        // Answers the logout entry's database check. An empty database lets the server logout run;
        // otherwise a sync alert is shown and the user stays logged in.
        mOnDbEmpty = new OnIsDbEmpty() {
            @Override
            public void dbEmpty(Boolean isEmpty) {
                /*check database, if empty then logout
                 * else display a message,
                 * */
                progreeeBar_logout.setVisibility(View.GONE);
                if (isEmpty) {
                    IS_CURRENT_FRAGMENT_JOBS = false;
                    progreeeBar_logout.setVisibility(View.VISIBLE);

                    new LogoutTask(new LogoutInterface() {
                        @Override
                        public void isLogout(boolean status, String msg) {
                            progreeeBar_logout.setVisibility(View.GONE);
                            mDrawerLayout.closeDrawer(Gravity.LEFT);
                            if (status) {
                                String fcmToken = prefs.getValue("fcm_token", "");
                                String latitude = prefs.getValue("latitude", "");
                                String longitude = prefs.getValue("longitude", "");
                                // clear() wipes every preference, so the FCM token and last
                                // coordinates are read beforehand and written back afterwards.
                                prefs.clear();
                                prefs.setValue("fcm_token", fcmToken);
                                prefs.setValue("latitude", latitude);
                                prefs.setValue("longitude", longitude);
                                Intent intent = new Intent(HomeActivity.this, IntermediateActivity.class);
                                // These flags start IntermediateActivity in a fresh task, so Back
                                // can't return to this screen after logout.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else
                                Toast.makeText(HomeActivity.this, "Error In Logout", Toast.LENGTH_SHORT).show();
                        }
                    }).execute(Constants.SERVER_URL + "logout", prefs.getValue("auth_token", ""));
                } else {
                    customDialogue.showAlertDialogue("Syncing Error",
                            "Either you have a running job or a job to sync with database.Please retry after some time.");
                }
            }
        };

        // The Handler binds to the main looper because setupListeners runs in onCreate. It must be
        // assigned before run(), whose finally block reposts through it.
        handler = new Handler();
        // The first pass runs at once; each pass schedules the next one 90000 ms later.
        mStatusChecker.run();
    }

    private void setupJob(String result, ArrayList<BatchInfo> batchInfoList, int legalStatus) {
        // The block view is updated from legalStatus before the result is handled, so it changes
        // even on error results.
        setBlockBusinessView(legalStatus);
        // A null result and "Does Not Exist" both lead to populating the database. "Have Returning
        // Pending" frees the get_jobs guard and pulses the no-job text. Any other result is shown
        // as an error and frees the guard.
        if (result != null && !result.equalsIgnoreCase("Does Not Exist")) {
            if (result != null && !result.equalsIgnoreCase("Have Returning Pending")) {
                isGetJobsTaskRunning = false;
                Toast.makeText(context, Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
            } else {
                isGetJobsTaskRunning = false;
                // Exceptions from touching JobsFragment's static no_job view are caught and logged
                // so that the guard stays cleared.
                try {
                    scaleView(JobsFragment.no_job, JobsFragment.no_job.getX(), JobsFragment.no_job.getX());
                    JobsFragment.no_job.setText("You Have Items to Return");

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else {
            // The guard stays set until populateDatabaseListener runs, so no second get_jobs
            // starts while the database is being filled.
            sDsPartnerRepository.populateDatabase(batchInfoList, populateDatabaseListener);

        }
    }


    public void init() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        sDsPartnerRepository = new DsPartnerRepository(getApplication());
        // The broadcast carries coordinates as strings. A pass with both present stores them and
        // only posts the location (isUiBind false), without fetching jobs.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String latitude = intent.getStringExtra("extra_latitude");
                String longitude = intent.getStringExtra("extra_longitude");
                if (latitude != null && longitude != null) {
                    prefs.setValue("longitude", String.valueOf(longitude));
                    prefs.setValue("latitude", String.valueOf(latitude));
                    callGetJobTask(false, false);
                }
            }
        };
        prefs = new Prefs(this);
        tvServerUrl = findViewById(R.id.tvServerUrl);
        title = findViewById(R.id.title);
        allow_bt = findViewById(R.id.allow_bt);
        allow_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this package's system settings screen, where the user can change its
                // permissions; bgLocationReminder rechecks them in onResume.
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:co.cyrevex.partner"));
                startActivity(settingsIntent);
            }
        });

        mDrawerLayout = findViewById(R.id.drawerLayout);
        iv_drawer = findViewById(R.id.iv_drawer);
        iv_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });
        iv_job_notify = findViewById(R.id.iv_job_icon);
        refresh = findViewById(R.id.refresh);
        // Runs the full pass that posts the location and checks batches.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(HomeActivity.this, "Refreshing..", Toast.LENGTH_SHORT).show();
                refresh();
            }
        });
        ivFilter = findViewById(R.id.iv_filter);
        // Sends the current filter so that FilterActivity starts from it; the chosen values come
        // back under RC_FILTER.
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent filterIntent = new Intent(HomeActivity.this, FilterActivity.class);
                filterIntent.putExtra("filter_type", filterType);
                filterIntent.putExtra("start_date", startDate);
                filterIntent.putExtra("end_date", endDate);
                startActivityForResult(filterIntent, RC_FILTER);
                overridePendingTransition(R.anim.left_toright, R.anim.right_toleft);
            }
        });

        // startLocationUpdates passes mLocationRequest, so the request must exist before the
        // client can connect in onStart.
        createLocationRequest();
        // The client is connected in every onStart; these anonymous callbacks, not the activity's
        // empty ones, start updates and the service.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        startLocationUpdates();
                        // The receiver is registered on every connect and unregistered in
                        // onDestroy. onStart reconnects each time the activity becomes visible.
                        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter(LocationService.ACTION_LOCATION_BROADCAST));
                        // Started on every connect, so the service also keeps sending location
                        // broadcasts to the receiver registered just above.
                        startLocationService();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                })
                .addOnConnectionFailedListener(this)
                .build();

        // Receives the outcome of change_status; the returned status goes to setAvailability.
        statusInterface = new ChangePorfleStatusInterface() {
            @Override
            public void isStatusChanged(boolean isChanged, int status) {
                if (isChanged) {
                    setAvailability(status);
                } else {
                    Toast.makeText(HomeActivity.this, "Status Change Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        };
        layoutBlockBusiness = findViewById(R.id.layoutBlockView);
        ivBlockBusiness = findViewById(R.id.ivBlockBusiness);
        tvBlockBusinessHeading = findViewById(R.id.tvBlockBusinessHeading);
        tvBlockBusinessMsg = findViewById(R.id.tvBlockBusinessMsg);
        tvBlockBusinessAction = findViewById(R.id.tvBlockBusinessAction);

        Utils.shouldShowServerUrl(tvServerUrl, prefs);
    }

    /**
     * Only 0 (offline) and 1 (online) change anything, for example -1 from a missing result extra.
     * This writes the "status" key, while the first drawer state in setUpSideMenu comes from
     * "is_online".
     */
    private void setAvailability(int status) {
        if (status == 0) {
            Toast.makeText(this, "Offline", Toast.LENGTH_SHORT).show();
            prefs.setValue("status", "inactive");
            tv_account_state.setText("Go Online");
            // The button label also decides the click action in setUpSideMenu, so the label and
            // the pref are changed together here.
            tv_account_state.setBackground(getResources().getDrawable(R.drawable.round));
            tv_account_state.setTextColor(Color.parseColor("#68A644"));
            rl_online_offline.setBackground(getResources().getDrawable(R.drawable.offline_circle));
        } else if (status == 1) {
            Toast.makeText(this, "Online", Toast.LENGTH_SHORT).show();
            prefs.setValue("status", "active");
            tv_account_state.setText("Go Offline");
            tv_account_state.setBackground(getResources().getDrawable(R.drawable.bg_go_offline));
            tv_account_state.setTextColor(Color.parseColor("#F7D82C"));
            rl_online_offline.setBackground(getResources().getDrawable(R.drawable.online_circle));
        }
    }

    /**
     * Passes coordinates to the repository's current-order lookup, whose result goes to
     * JobsFragment.getOrderInterface.
     */
    private void getCurrentOrderFromDb() {
        double lat, lng;
        // After a teleport pass the dummy points are used so the order matches the location just
        // sent; otherwise the stored strings are parsed, with "0" giving 0.0 when unset.
        if (sIsLocationSetByTelePort) {
            lat = JobsFragment.getDummyPoints().latitude;
            lng = JobsFragment.getDummyPoints().longitude;
        } else {
            lat = Double.parseDouble(prefs.getValue("latitude", "0"));
            lng = Double.parseDouble(prefs.getValue("longitude", "0"));
        }

        sDsPartnerRepository.getCurrentOrder(JobsFragment.getOrderInterface, this, lat, lng);
    }

    /**
     * Each font is loaded from assets only once, while its field is still null, and each is
     * applied only if it loaded.
     */
    public void setTypeFace() {
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(), Constants.BOLD_FONT_PATH);
        }
        if (spartanMBTypeface != null) {
            tv_account_state.setTypeface(spartanMBTypeface);
            home_tv.setTypeface(spartanMBTypeface);
            tv_rating.setTypeface(spartanMBTypeface);
            tv_version.setTypeface(spartanMBTypeface);
            history_tv.setTypeface(spartanMBTypeface);
            wallet_tv.setTypeface(spartanMBTypeface);
            earnings_tv.setTypeface(spartanMBTypeface);
            settings_tv.setTypeface(spartanMBTypeface);
            logout_tv.setTypeface(spartanMBTypeface);
            tv_privacy.setTypeface(spartanMBTypeface);
            tv_terms.setTypeface(spartanMBTypeface);
        }
        if (spartanMBBoldTypeface != null) {
            title.setTypeface(spartanMBBoldTypeface);
            tv_username.setTypeface(spartanMBBoldTypeface);
        }
    }

    public void setUpSideMenu() {
        progreeeBar_logout = findViewById(R.id.progreeeBar_logout);
        server_url = findViewById(R.id.server_url);
        // The server row stays hidden on the live server; for any other stored server it shows
        // Constants.SERVER_URL.
        if (prefs.getValue("server", Constants.LIVE_SERVER_URL).equals(Constants.LIVE_SERVER_URL)) {
            server_url.setVisibility(View.GONE);
        } else {
            server_url.setText(Constants.SERVER_URL);
        }
        drawer_profile_pic = findViewById(R.id.id_img);
        bg_rl = findViewById(R.id.bg_rl);
        rl_online_offline = findViewById(R.id.rl_online_offline);
        // The profile picture loads only for a logged-in user with a stored URL, with a half-size
        // thumbnail first and all variants cached on disk.
        if (prefs.getBool("islogin", false)) {
            if (!prefs.getValue("img_url", "").equals("")) {
                Glide.with(this)
                        .load(prefs.getValue("img_url", ""))
                        .thumbnail(0.5f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(drawer_profile_pic);
            }
        }
        tv_username = findViewById(R.id.username);
        if (prefs.getBool("islogin", false)) {
            tv_username.setText(prefs.getValue("first_name", "") + " " + prefs.getValue("last_name", ""));
        }

        tv_account_state = findViewById(R.id.tv_account_state);
        // The button is hidden, but it is still styled and wired so that setAvailability can
        // update it.
        tv_account_state.setVisibility(View.GONE);
        if (prefs.getBool("is_online", false)) {
            tv_account_state.setText("Go Offline");
            tv_account_state.setTextColor(Color.parseColor("#F7D82C"));
            tv_account_state.setBackground(getResources().getDrawable(R.drawable.bg_go_offline));
            rl_online_offline.setBackground(getResources().getDrawable(R.drawable.online_circle));
        } else {
            tv_account_state.setText("Go Online");
            tv_account_state.setTextColor(Color.parseColor("#68A644"));
            tv_account_state.setBackground(getResources().getDrawable(R.drawable.round));
            rl_online_offline.setBackground(getResources().getDrawable(R.drawable.offline_circle));
        }
        tv_account_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                // The choice follows the visible label: "Go Online" opens CheckListActivity with
                // request code 55, whose status result is applied in onActivityResult. Any other
                // label opens the deactivate dialog.
                if (tv_account_state.getText().toString().equals("Go Online")) {
                    startActivityForResult(new Intent(HomeActivity.this, CheckListActivity.class), 55);
                } else {
                    customDialogue.showDeActivateDialogue();
                }
            }
        });
        tv_rating = findViewById(R.id.tv_rating);
        home_ll = findViewById(R.id.home_ll);
        ll_rating = findViewById(R.id.ll_rating);
        // The comparison is on the string, so a stored "0.0" hides the row while "4.5" shows it.
        if (!prefs.getValue("rating", "0.0").equals("0.0")) {
            ll_rating.setVisibility(View.VISIBLE);
            tv_rating.setText("" + prefs.getValue("rating", "0.0").toString().trim());
        }

        // Goes back to a fresh jobs fragment, with refresh shown and the filter hidden.
        home_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh.setVisibility(View.VISIBLE);
                ivFilter.setVisibility(View.GONE);
                IS_CURRENT_FRAGMENT_JOBS = true;
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                title.setText("Home");
                CURRENT_FRAGMENT = "Home";
                iv_job_notify.setVisibility(View.GONE);
                JobsFragment jobFrag = new JobsFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, jobFrag, "jobs").commit();
            }
        });
        tv_version = findViewById(R.id.tv_version);
        tv_version.setText(Utils.getAppVersionName(this));
        home_tv = findViewById(R.id.home_tv);
        return_tv = findViewById(R.id.return_tv);
        history_ll = findViewById(R.id.history_ll);
        ll_return = findViewById(R.id.return_ll);
        history_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh.setVisibility(View.GONE);
                ivFilter.setVisibility(View.GONE);
                CURRENT_FRAGMENT = "History";
                IS_CURRENT_FRAGMENT_JOBS = false;
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                title.setText("History");
                iv_job_notify.setVisibility(View.GONE);
                HistoryFragment jobFrag = new HistoryFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, jobFrag, "history").commit();
            }
        });
        ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns can only open while JobsFragment's no-job view is visible; otherwise the
                // user is told to finish the running job.
                if (JobsFragment.no_job.getVisibility() == View.VISIBLE) {
                    refresh.setVisibility(View.GONE);
                    ivFilter.setVisibility(View.GONE);
                    CURRENT_FRAGMENT = "History";
                    IS_CURRENT_FRAGMENT_JOBS = false;
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                    title.setText("Returning Orders");
                    iv_job_notify.setVisibility(View.GONE);
                    ReturnItemsFragment jobFrag = new ReturnItemsFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, jobFrag, "returnFragment").commit();
                } else {
                    Toast.makeText(HomeActivity.this, "Complete your running job first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        history_tv = findViewById(R.id.history_tv);
        logout_ll = findViewById(R.id.logout_ll);
        logout_tv = findViewById(R.id.logout_tv);
        wallet_ll = findViewById(R.id.wallet_ll);
        // Only closes the drawer and shows a toast; no fragment is loaded.
        wallet_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                Toast.makeText(HomeActivity.this, "Collected Cash", Toast.LENGTH_SHORT).show();
            }
        });
        wallet_tv = findViewById(R.id.wallet_tv);
        spotsales_ll = findViewById(R.id.spotsales_ll);
        // The spot sale entry appears and gets a handler only when "business_list" is not empty.
        if (!prefs.getValue("business_list", "").equalsIgnoreCase("")) {
            spotsales_ll.setVisibility(View.VISIBLE);
            spotsales_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh.setVisibility(View.GONE);
                    ivFilter.setVisibility(View.GONE);
                    IS_CURRENT_FRAGMENT_JOBS = false;
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                    title.setText("Create Order");
                    CURRENT_FRAGMENT = "Spot Sale";
                    iv_job_notify.setVisibility(View.GONE);
                    CreateOrderFragment jobFrag = new CreateOrderFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, jobFrag, "spotsale").commit();
                }
            });
        }
        settings_ll = findViewById(R.id.settings_ll);
        settings_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh.setVisibility(View.GONE);
                ivFilter.setVisibility(View.GONE);
                IS_CURRENT_FRAGMENT_JOBS = false;
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                title.setText("Settings");
                CURRENT_FRAGMENT = "Settings";
                iv_job_notify.setVisibility(View.GONE);
                SettingsFragment jobFrag = new SettingsFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, jobFrag, "settings").commit();
            }
        });
        settings_tv = findViewById(R.id.settings_tv);
        earnings_ll = findViewById(R.id.earnings_ll);
        earnings_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh.setVisibility(View.GONE);
                // The earnings screen is the only one that shows the filter icon, matching
                // onActivityResult, which applies filter results only to EarningsFragment.
                ivFilter.setVisibility(View.VISIBLE);
                IS_CURRENT_FRAGMENT_JOBS = false;
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                title.setText("Earnings");
                CURRENT_FRAGMENT = "Earnings";
                iv_job_notify.setVisibility(View.GONE);
                EarningsFragment jobFrag = new EarningsFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, jobFrag, "earnings").commit();
            }
        });
        earnings_tv = findViewById(R.id.earnings_tv);
        profile_rl = findViewById(R.id.profilerl);
        privacy_rl = findViewById(R.id.rl_privacy_policy);
        tv_privacy = findViewById(R.id.tv_privacy);
        tv_privacy.setPaintFlags(tv_privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        terms_rl = findViewById(R.id.rl_terms_conditions);
        tv_terms = findViewById(R.id.tv_terms);
        tv_terms.setPaintFlags(tv_terms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        logout_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progreeeBar_logout.setVisibility(View.VISIBLE);
                // Logout first asks the repository whether the database is empty; mOnDbEmpty
                // decides whether to log out.
                sDsPartnerRepository.checkDbEmptyTask(mOnDbEmpty);
            }

        });
        profile_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceProfileFragment();
            }
        });
        privacy_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                Utils.openUrlInBrowser(HomeActivity.this, Constants.PRIVACY_POLICY_URL);
            }
        });
        terms_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                Utils.openUrlInBrowser(HomeActivity.this, Constants.TERMS_CONDITIONS_URL);
            }
        });
        // These run after the setup above, so earnings stays hidden and returns stays shown
        // whatever the layout defines.
        earnings_ll.setVisibility(View.GONE);
        ll_return.setVisibility(View.VISIBLE);


    }

    /**
     * Only on API 29 and above, with foreground permission granted, the banner shows while
     * background location is missing. In every other case its visibility is left as it is.
     */
    @TargetApi(29)
    private void bgLocationReminder() {
        if (Utils.hasLocationPermission(this)) {
            if (Build.VERSION.SDK_INT >= 29) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    bg_rl.setVisibility(View.GONE);
                } else {
                    bg_rl.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void replaceProfileFragment() {
        refresh.setVisibility(View.GONE);
        ivFilter.setVisibility(View.GONE);
        mDrawerLayout.closeDrawer(Gravity.LEFT);
        title.setText("Profile");
        CURRENT_FRAGMENT = "Profile";
        iv_job_notify.setVisibility(View.GONE);
        ProfileFragment jobFrag = new ProfileFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, jobFrag, "profile").commit();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether focus is gained or lost.
        JobsFragment.setPeekHeight();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty result array, as in a cancelled request, counts as denied and shows the
                // dialog again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    customDialogue.DismissLocationDialogue();
                    // When the client isn't connected yet, onConnected starts the updates later.
                    if (mGoogleApiClient.isConnected()) {
                        startLocationUpdates();
                    }
                } else {
                    customDialogue.showLocationDialogue();
                }
                return;
        }
    }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        // The interval is 5000 ms and FASTEST_INTERVAL is also 5000 ms, so fixes arrive about
        // every 5 seconds.
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        // A displacement of 0 delivers every fix, even when the device hasn't moved.
        mLocationRequest.setSmallestDisplacement(0F);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    protected void stopLocationUpdates() {
        // updates are only requested once location permission is granted
        if (mGoogleApiClient.isConnected() && fusedLocationProviderClient != null)
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
    }

    private void startLocationUpdates() {
        // Both fine and coarse permission are required; otherwise no updates are requested and
        // stopLocationUpdates has nothing to remove.
        if (ContextCompat.checkSelfPermission(HomeActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(HomeActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // The callback of an earlier call (onConnected, a previous onResume) is removed first,
            // so each fix is handled once.
            stopLocationUpdates();
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
            locationCallback = new LocationCallback() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);

                    Location location = locationResult.getLastLocation();
                    if (location != null) {
                        current_longitude = location.getLongitude();
                        current_latitude = location.getLatitude();

                        // With HARD_CODE_LAT_LONG the prefs get the TEMP values, while
                        // current_latitude, current_longitude and mLocation still hold the real
                        // fix that geocoding uses.
                        if (Constants.HARD_CODE_LAT_LONG) {
                            prefs.setValue("longitude", String.valueOf(Constants.TEMP_LONGITUDE));
                            prefs.setValue("latitude", String.valueOf(Constants.TEMP_LATITUDE));
                        } else {
                            prefs.setValue("longitude", String.valueOf(current_longitude));
                            prefs.setValue("latitude", String.valueOf(current_latitude));
                        }
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        if (customDialogue != null)
                            customDialogue.DismissLocationDialogue();
                        mLocation = location;
                        // Each fix starts a full pass. Geocoding then starts a second one when it
                        // finds an address, so one fix can give two passes.
                        callGetJobTask(true, false);

                        getAddressFromLocation(current_latitude, current_longitude);

                    } else {
                        Toast.makeText(HomeActivity.this, "Make sure GPS is enabled", Toast.LENGTH_SHORT).show();

                    }
                }
            };
            // Callbacks arrive on the looper of the calling thread.
            fusedLocationProviderClient.requestLocationUpdates(
                    mLocationRequest,
                    locationCallback,
                    Looper.myLooper());

        }
    }

    /**
     * Empty: the client built in init registers anonymous connection callbacks, so this method and
     * onConnectionSuspended aren't registered with it.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onLocationChanged(android.location.Location location) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    /**
     * Always sends status "0", so this only takes the partner offline; the result reaches
     * setAvailability through statusInterface.
     */
    public static void changeProfileStatus() {
        new ChangeProfileStatusTask(statusInterface).execute(Constants.SERVER_URL + "change_status"
                , prefs.getValue("auth_token", ""), 0 + "");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates are restarted only when already connected; on the first start onConnected does
        // it.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                startLocationUpdates();
            }
        }
        // Rechecked on every resume, so returning from the settings screen updates the banner.
        bgLocationReminder();
    }

    Handler handler = null;
    // Reports the current location every 90 seconds.
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                // On the first pass, or after onDestroy cleared them, there are no previous
                // coordinates, so the current ones are only recorded and the first report comes 90
                // seconds later.
                if (!prefs.getValue("prevLatitude", "").equals("") && !prefs.getValue("prevLongitude", "").equals("")) {
                    // Nothing is sent without an auth token, and the previous coordinates are left
                    // as they are.
                    if (!prefs.getValue("auth_token", "").equals("")) {

                        double distanceMoved = Utils.getDistanceBetweenLocations(Double.valueOf(prefs.getValue("latitude", "")),
                                Double.valueOf(prefs.getValue("longitude", "")), Double.valueOf(prefs.getValue("prevLatitude", "")),
                                Double.valueOf(prefs.getValue("prevLongitude", "")));

                        // More than 120 counts as moved: a distance of 150 gives true, and 120
                        // gives false.
                        boolean isMoved = (distanceMoved > 120);
                        float bearing = 0;
                        if (mLocation != null) {
                            bearing = mLocation.getBearing();
                        }

                        boolean backgroundLocationpermission;
                        // Before API 29 there is no separate background permission, so foreground
                        // location permission stands in for it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            int permissionCheck = ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                            backgroundLocationpermission =  permissionCheck == PackageManager.PERMISSION_GRANTED;
                        } else{
                            backgroundLocationpermission = (Utils.hasLocationPermission(HomeActivity.this));
                        }
                        // Sends auth, longitude, latitude, bearing, moved flag, distance,
                        // background permission and SDK level, in that order, with the result
                        // going to JobsFragment.
                        new GetOrderTask(JobsFragment.getOrderInterface).execute(Constants.SERVER_URL + "update_current_location", prefs.getValue("auth_token", ""),
                                prefs.getValue("longitude", ""), prefs.getValue("latitude", ""), bearing + "", isMoved + "", distanceMoved + "", backgroundLocationpermission + "", Build.VERSION.SDK_INT + "");

                        // The current point becomes the baseline, so each distance covers one
                        // 90-second interval.
                        prefs.setValue("prevLatitude", prefs.getValue("latitude", ""));
                        prefs.setValue("prevLongitude", prefs.getValue("longitude", ""));
                    }
                } else {
                    prefs.setValue("prevLatitude", prefs.getValue("latitude", ""));
                    prefs.setValue("prevLongitude", prefs.getValue("longitude", ""));
                }
            } finally {
                // Rescheduling sits in finally so that it happens whichever branch ran.
                handler.postDelayed(mStatusChecker, 90000);
            }

        }
    };

    @Override
    public void onDestroy() {
        Log.d("Destroyed", "Track Order");
        // Updates, receiver, report loop and service are all stopped here, so nothing keeps
        // calling into this instance after it is destroyed.
        stopLocationUpdates();
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        if (handler != null)
            handler.removeCallbacks(mStatusChecker);
        // Clearing the baseline makes the next instance's first pass record coordinates instead of
        // measuring from an old point.
        prefs.setValue("prevLatitude", "");
        prefs.setValue("prevLongitude", "");
        stopService(new Intent(HomeActivity.this, LocationService.class));
        super.onDestroy();
        // to remove all pending callbacks from handler
        if (h != null) {
            h.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Static and called from outside the activity. commitAllowingStateLoss lets it run after the
     * activity's state has been saved, where commit would throw.
     */
    public static void loadJobFragment() {
        refresh.setVisibility(View.VISIBLE);
        IS_CURRENT_FRAGMENT_JOBS = true;
        title.setText("Home");
        CURRENT_FRAGMENT = "Home";
        JobsFragment jobFrag = new JobsFragment();
        ((HomeActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id
                .fragment_container, jobFrag, "jobs").commitAllowingStateLoss();
    }

    /**
     * Shows a fresh jobs fragment, then runs a full pass to load the job into it.
     */
    public static void startJob() {
        CURRENT_FRAGMENT = "Home";
        JobsFragment jobFrag = new JobsFragment();
        ((HomeActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id
                .fragment_container, jobFrag, "jobs").commitAllowingStateLoss();
        callGetJobTask(true, false);
    }

    public static void refresh() {
        callGetJobTask(true, false);
    }

    /**
     * Like refresh, but sends JobsFragment's dummy points instead of the stored location, and
     * marks the pass so that getCurrentOrderFromDb uses them too.
     */
    public static void telePort() {
        callGetJobTask(true, true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ProfileFragment gets every result, whatever the request code, before the codes below are
        // checked.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof ProfileFragment) {
            ((ProfileFragment) fragment).setImageData(requestCode, resultCode, data);
        }
        if (requestCode == RC_FILTER && resultCode == RESULT_OK) {
            if (fragment instanceof EarningsFragment) {
                // A missing filter_type becomes 0, and the filter is applied only if
                // EarningsFragment is the current fragment.
                filterType = data.getIntExtra("filter_type", 0);
                startDate = data.getStringExtra("start_date");
                endDate = data.getStringExtra("end_date");
                ((EarningsFragment) fragment).onResult(data);
            }
        } else if (requestCode == 101) {
            // Request code 101 reopens Profile whatever the result code.
            replaceProfileFragment();
        } else if (requestCode == 55 && resultCode == RESULT_OK) {
            // Result of CheckListActivity, started with code 55; a missing status becomes -1,
            // which setAvailability ignores.
            int status = data.getIntExtra("status", -1);
            setAvailability(status);
        }
    }

    Handler h = new Handler();

    int delay = 6000;

    /**
     * isUiBind chooses between a full pass (post location, then check batches) and a quiet post
     * with no result callback; isTelePort chooses dummy points over the stored location.
     */
    public static void callGetJobTask(boolean isUiBind, boolean isTelePort) {
        Log.e("Call Jobs", "Call Jobs");
        sIsLocationSetByTelePort = isTelePort;
        float bearing = 0;
        if (mLocation != null) {
            bearing = mLocation.getBearing();
            // The camera moves only once a fix exists.
            JobsFragment.animateCamera();
        }
        if (isUiBind) {
            if (isTelePort)
                new GetOrderTask(JobsFragment.getOrderInterface).execute(Constants.SERVER_URL + "update_current_location",
                        prefs.getValue("auth_token", ""), JobsFragment.getDummyPoints().longitude + "", JobsFragment.getDummyPoints().latitude + "", bearing + "");
            else
                new GetOrderTask(JobsFragment.getOrderInterface).execute(Constants.SERVER_URL + "update_current_location", prefs.getValue("auth_token", ""),
                        prefs.getValue("longitude", ""), prefs.getValue("latitude", ""), bearing + "");
            // The batch check drives the rest of the pass through getBatchListener: show the
            // stored order or call get_jobs.
            sDsPartnerRepository.getBatch(getBatchListener);
        } else {
            try {
                // THREAD_POOL_EXECUTOR runs this post alongside other AsyncTasks instead of
                // waiting in the default serial queue. Unset coordinates are sent as "0.0".
                new GetOrderTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.SERVER_URL + "update_current_location",
                        prefs.getValue("auth_token", ""), prefs.getValue("longitude", "0.0"), prefs.getValue("latitude", "0.0"), bearing + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * On API 26 and above the service is started as a foreground service. If the platform refuses
     * the start, the IllegalStateException is logged and location broadcasts don't arrive.
     */
    private void startLocationService() {
        try {
            Intent serviceIntent = new Intent(this, LocationService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, serviceIntent);
            } else {
                startService(serviceIntent);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a new receiver that handles LocationService broadcasts the same way as
     * broadcastReceiver.
     */
    private void setBoradcastLocationReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String latitude = intent.getStringExtra("extra_latitude");
                String longitude = intent.getStringExtra("extra_longitude");
                if (latitude != null && longitude != null) {
                    prefs.setValue("longitude", String.valueOf(longitude));
                    prefs.setValue("latitude", String.valueOf(latitude));
                    callGetJobTask(false, false);
                }
            }
        }, new IntentFilter(LocationService.ACTION_LOCATION_BROADCAST));
    }

    public void resetApiParams() {
        filterType = DEFAULT_FILTER_TYPE;
        startDate = "";
        endDate = "";
    }

    /**
     * If a request is already in flight the call does nothing. The zip and state come from the
     * last geocoding, and they stay "" until one succeeds; the zip is "-1" when no postal code was
     * found.
     */
    private void executeGetJobsTask() {
        if (!isGetJobsTaskRunning) {
            isGetJobsTaskRunning = true;
            new GetJobsTask(mGetJobsInterface).execute(Constants.SERVER_URL + "get_jobs",
                    Utils.getAuthToken(prefs), prefs.getValue("user_current_zip", ""), prefs.getValue("user_current_state", ""));
        }

    }

    /**
     * Alert clicks are passed on only when JobsFragment is the current fragment; otherwise they
     * are dropped.
     */
    @Override
    public void onAlertDialogPositiveBtnClick() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof JobsFragment) {
            ((JobsFragment) fragment).onAlertDialogPositiveClick();
        }
    }

    @Override
    public void onAlertDialogNegativeBtnClick() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof JobsFragment) {
            ((JobsFragment) fragment).onAlertDialogNegativeClick();
        }
    }

    @Override
    public void onClickBtnOne() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof JobsFragment) {
            ((JobsFragment) fragment).onClickBtnOne();
        }
    }

    @Override
    public void onClickBtnTwo() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof JobsFragment) {
            ((JobsFragment) fragment).onClickBtnTwo();
        }
    }

    @Override
    public void onClickBtnThree() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof JobsFragment) {
            ((JobsFragment) fragment).onClickBtnThree();
        }
    }

    @Override
    public void onDbEmptyFinish() {

    }


    /**
     * 101 fills the block view with the location texts but leaves its visibility unchanged, and
     * its action does nothing. 102 shows it with the stored city and state and an action that
     * opens a support email. Any other value, such as 0, hides it.
     */
    private void setBlockBusinessView(int legalStatus) {
        if (legalStatus == 101) {
            ivBlockBusiness.setImageResource(R.drawable.ic_geolocation);
            tvBlockBusinessHeading.setText(R.string.string_legal_status_101_heading);
            tvBlockBusinessMsg.setText(getString(R.string.string_legal_status_101_msg));
            tvBlockBusinessAction.setText(R.string.string_enable);
            tvBlockBusinessAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (legalStatus == 102) {
            ivBlockBusiness.setImageResource(R.drawable.ic_lock);
            tvBlockBusinessHeading.setText(R.string.string_legal_status_102_heading);
            tvBlockBusinessMsg.setText(getString(R.string.string_legal_status_102_msg,
                    prefs.getValue("user_current_city", ""),
                    prefs.getValue("user_current_state", "")));

            tvBlockBusinessAction.setText(R.string.string_contact_support);
            layoutBlockBusiness.setVisibility(View.VISIBLE);
            tvBlockBusinessAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.composeEmail(context, Constants.CONTACT_SUPPORT_URL, Constants.CONTACT_SUPPORT_MAIL_SUBJECT);
                }
            });
        } else {
            layoutBlockBusiness.setVisibility(View.GONE);
        }
    }

    private void getAddressFromLocation(double lat, double lng) {
        new GeocoderAddress("current location").execute(new LatLng(lat, lng));
    }


    /**
     * Reverse-geocodes a point in the background into a text address. For "current location"
     * requests it also records the city, state and zip, which onPostExecute saves before starting
     * a full pass.
     */
    private class GeocoderAddress extends AsyncTask<LatLng, Void, String> {
        LatLng location_point;
        String request_type;

        public GeocoderAddress(String request_type) {
            this.request_type = request_type;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(LatLng... params) {
            location_point = params[0];
            String Address1 = "";
            Geocoder geocoder = new Geocoder(context);
            List<Address> list = null;
            try {
                // Up to 5 results are asked for. An IOException leaves the list null, and the
                // address stays "".
                list = geocoder.getFromLocation(params[0].latitude, params[0]
                        .longitude, 5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if ((list != null) && (list.size() > 0)) {
                Address address = list.get(0);
                // With 3 or more results the first two feature names are joined; with 1 or 2 only
                // the first one is used.
                if (list.size() > 2) {
                    Address1 = address.getFeatureName()
                            + " "
                            + list.get(1).getFeatureName();
                } else {
                    Address1 = address.getFeatureName();
                }

                String locality = address.getLocality();
                String acountryName = address.getCountryName();
                // Locality and country are added only after a non-empty feature name; otherwise
                // the text resets to "", although the admin area below can still be added.
                if (Address1 != null && !Address1.equals("")) {
                    if (locality != null && !locality.equals("")) {
                        Address1 = Address1 + " " + locality;
                    }
                    if (acountryName != null && !acountryName.equals("")) {
                        Address1 = Address1 + " " + acountryName;
                    }
                } else
                    Address1 = "";

                if (address.getAdminArea() != null && !address.getAdminArea().equals("")) {
                    Address1 = Address1 + " " + address.getAdminArea();
                }
                if (request_type.equals("current location")) {
                    userCurrentCity = locality;
                    if (address.getAdminArea() != null && !address.getAdminArea().equals("")) {
                        // An empty admin area keeps the previous state. A missing postal code sets
                        // the zip to "-1", for example.
                        userCurrentState = address.getAdminArea();
                    }
                    if (address.getPostalCode() != null && !address.getPostalCode().toString().equals("")) {
                        userCurrentZip = address.getPostalCode();
                    } else {
                        userCurrentZip = "-1";
                    }
                }
            }
            return Address1;
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty address (no results or a geocoder error) leaves the prefs unchanged and
            // starts no pass.
            if (!result.equals("")) {
                prefs.setValue("user_current_zip", userCurrentZip);
                prefs.setValue("user_current_state", userCurrentState);
                prefs.setValue("user_current_city", userCurrentCity);

                callGetJobTask(true, false);
            } else {
                Toast.makeText(context, "Can't Get Address Try again", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void jobApprovalStatus(boolean isSuccess, String status) {
        // Whether the answer is success or failure, the guard is cleared so that get_jobs can run
        // again.
        isGetJobsTaskRunning = false;
        if (job_dialogue != null) {
            job_dialogue.dismiss();
        }
        if (isSuccess) {
            // On success jobs are fetched again right away, so the accepted batch reaches the
            // database and the screen.
            executeGetJobsTask();
        } else {
            Toast.makeText(this, status, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pulses v from its own size to 1.2 times around its centre, 1000 ms each way, repeating until
     * the view's animation is cleared.
     */
    public void scaleView(View v, float startScale, float endScale) {
        Animation anim = new ScaleAnimation(
                1f, 1.2f, // Start and end values for the X axis scaling
                1f, 1.2f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling

        anim.setDuration(1000);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        v.startAnimation(anim);
    }

}
