/*
 * Shows a driver's earnings for a chosen period as three payout totals, a list of earning groups
 * and a tabbed pager built from PagerAdapter. onCreateView binds the views, loads the fonts and
 * builds the callback in setupListeners before it requests data, because getDriverEarnings hands
 * mDriverEarningsInterface to DriverEarningsTask and would pass null if it ran first. The filter
 * state is filterType plus a start and end date, kept in both display format and API format.
 * onResult sets that state and resetApiParams clears it, and each change starts a new request. The
 * callback hides the spinner and then either fills the views through setEarningView or shows an
 * error toast.
 */
package co.cyrevex.partner.Fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.cyrevex.partner.Adapters.PagerAdapter;
import co.cyrevex.partner.Adapters.TotalEarningsAdapter;
import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.Interfaces.DriverEarningsInterface;
import co.cyrevex.partner.R;
import co.cyrevex.partner.Tasks.DriverEarningsTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.DriverEarnings;
import co.cyrevex.partner.models.Earning;

import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

public class EarningsFragment extends Fragment {
    /**
     * Filter used when none has been chosen; resetApiParams returns to it, and setEarningView
     * labels it with filter_type_1.
     */
    private final int DEFAULT_FILTER_TYPE = 1;
    PagerAdapter adapter;
    TabLayout tabs;
    DriverEarningsInterface mDriverEarningsInterface;
    ViewPager view_pager;
    private TextView tvFilter, tvTotalEarning, tvEarningsHeading, tv_errand, tv_pending_earning, tvPlaceHolder;
    private RecyclerView rv_earning_items;
    private Prefs mPrefs;
    /**
     * Range dates as received by onResult, in the app's display format; setEarningView shows them
     * and parses them back. They stay empty until a range is chosen.
     */
    private String strStartDate = "";
    private String strEndDate = "";
    private SimpleDateFormat mDateFormatForBackend;
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * The same range in the backend format, sent with each request; empty strings when no range
     * applies, as after resetApiParams or a failed conversion.
     */
    private String startDateServer = "", endDateServer = "";
    private int filterType = DEFAULT_FILTER_TYPE;
    private TotalEarningsAdapter mTotalEarningsAdapter;
    private RelativeLayout rangeRl;
    /**
     * Backing list that mTotalEarningsAdapter was built with; it is refilled in place and never
     * replaced, so the adapter keeps seeing it.
     */
    private ArrayList<ArrayList<Earning>> mDriverEarnings;
    private TextView tvRange;
    private Date startDateTime;
    private Date endDateTime;
    /**
     * Device time zone ID, read once in init and sent with every request.
     */
    private String timezone;
    private ProgressBar mProgressBar;

    private Typeface spartanMBBoldTypeface, spartanMBTypeface, semiBoldSpartanMBTypeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earnings, container, false);
        init(view);
        setTypeFace();
        setRetainInstance(true);
        setupListeners();
        getDriverEarnings();
        return view;
    }

    public void init(View view) {
        timezone = TimeZone.getDefault().getID();
        mPrefs = new Prefs(getActivity());
        mDriverEarnings = new ArrayList<>();
        mDateFormatForBackend = Utils.getApiDateFormat();
        mSimpleDateFormat = Utils.getAppDateFormate();

        tvFilter = (TextView) view.findViewById(R.id.tv_thisDay);
        tvTotalEarning = (TextView) view.findViewById(R.id.tv_thisDay_earning);
        tv_errand = (TextView) view.findViewById(R.id.tv_errand);
        tv_pending_earning = (TextView) view.findViewById(R.id.tv_pending_earning);
        tvEarningsHeading = (TextView) view.findViewById(R.id.tv_earnings_heading);
        tvPlaceHolder = (TextView) view.findViewById(R.id.placeholder);
        tvRange = (TextView) view.findViewById(R.id.tv_range);
        rv_earning_items = (RecyclerView) view.findViewById(R.id.rv_earning_items);
        rv_earning_items.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTotalEarningsAdapter = new TotalEarningsAdapter(getActivity(), mDriverEarnings);
        rv_earning_items.setAdapter(mTotalEarningsAdapter);
        rangeRl = (RelativeLayout) view.findViewById(R.id.range_rl);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        tabs = (TabLayout) view.findViewById(R.id.tabs);
        view_pager = (ViewPager) view.findViewById(R.id.view_pager);
        // Pages come from the child fragment manager, so their fragments belong to this fragment
        // rather than to the activity.
        adapter = new PagerAdapter(getActivity(), getChildFragmentManager());
        view_pager.setAdapter(adapter);
        tabs.setupWithViewPager(view_pager);

    }

    private void setupListeners() {
        // Tapping the range bar drops the custom range and refetches with the default filter, so
        // the bar works as a clear button.
        rangeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetApiParams();
                getDriverEarnings();
            }
        });
        mDriverEarningsInterface = new DriverEarningsInterface() {
            @Override
            public void getDriverEarnings(String msg, DriverEarnings driverEarnings) {
                try {
                    hideProgressBar();
                    // Data is drawn only for a null message with a non-null result; any message or
                    // a null result gives the generic error toast.
                    if (msg == null && driverEarnings != null) {
                        setEarningView(driverEarnings);
                    } else {
                        Toast.makeText(getActivity(), Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    // Exceptions raised while filling the views are printed here, and the views
                    // may be left partly updated.
                    e.printStackTrace();
                }
            }
        };

    }

    /**
     * Picks the label from filterType. Values 1 to 3 use string resources and 4 is a custom range.
     * Any other value, such as the 0 that onResult falls back to, leaves the label empty. For 4
     * the range label replaces the filter label; otherwise the range bar is hidden.
     */
    private void setEarningView(DriverEarnings driverEarnings) throws Exception {
        String filterText = "";
        if (filterType == 1) {
            filterText = getString(R.string.filter_type_1);
        } else if (filterType == 2) {
            filterText = getString(R.string.filter_type_2);

        } else if (filterType == 3) {
            filterText = getString(R.string.filter_type_3);

        } else if (filterType == 4) {
            filterText = strStartDate + " - " + strEndDate;
            startDateTime = getDateTimeObj(strStartDate);
            endDateTime = getDateTimeObj(strEndDate);

        }
        if (filterType == 4) {
            String startDate = strStartDate;
            String endDate = strEndDate;

            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDateTime);

            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endDateTime);

            Calendar todayCal = Calendar.getInstance();
            SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM dd");
            SimpleDateFormat monthDayYearFormat = new SimpleDateFormat("MMM dd, yyyy");
            // the start date drops its year when it falls in the current year
            if (todayCal.get(Calendar.YEAR) == startCal.get(Calendar.YEAR)) {

                // Only the start is reformatted. The end keeps its text from onResult, so a range
                // starting this year shows the start without a year and the end as entered.
                startDate = monthDayFormat.format(startCal.getTime());
            }

            String dates = startDate + " - " + endDate;
            rangeRl.setVisibility(View.VISIBLE);
            tvRange.setText(dates);
            tvFilter.setVisibility(View.INVISIBLE);
        } else {
            rangeRl.setVisibility(View.GONE);
            tvFilter.setVisibility(View.VISIBLE);
            tvFilter.setText(filterText);
        }


        // The model's values are appended to fixed prefixes; no currency formatting is done here.
        tvTotalEarning.setText("Deposited Payout " + driverEarnings.getTotalEarnings());
        tv_pending_earning.setText("Future Payout " + driverEarnings.getPendingEarnings());
        tv_errand.setText("Total Earned " + driverEarnings.getTotalEarned());
        if (driverEarnings.getEarningsList().size() == 0) {
            showPlaceHolder();
        } else {
            hidePlaceholder();
        }
        // Clearing first makes a refetch replace the rows instead of appending to them.
        mDriverEarnings.clear();
        // Collections.reverse works in place on the list it receives. The next line calls
        // getEarningsList again, so the adapter gets the reversed order when both calls return the
        // same list.
        Collections.reverse(driverEarnings.getEarningsList());
        mDriverEarnings.addAll(driverEarnings.getEarningsList());
        mTotalEarningsAdapter.notifyDataSetChanged();
    }

    private void resetApiParams() {
        // When the host is HomeActivity, its own request parameters are reset before the local
        // ones.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).resetApiParams();
        }
        filterType = DEFAULT_FILTER_TYPE;
        startDateServer = "";
        endDateServer = "";
        strStartDate = "";
        strEndDate = "";
    }

    /**
     * Takes a filter chosen elsewhere. filter_type falls back to 0 when absent, and both dates are
     * converted to API format before the refetch.
     */
    public void onResult(Intent data) {
        filterType = data.getIntExtra("filter_type", 0);
        strStartDate = data.getStringExtra("start_date");
        strEndDate = data.getStringExtra("end_date");
        startDateServer = convertToApiFormat(strStartDate);
        endDateServer = convertToApiFormat(strEndDate);
        getDriverEarnings();
    }

    /**
     * Parses with the app format and reformats with the backend format; a ParseException yields an
     * empty string, which the request then sends as if no date were set.
     */
    private String convertToApiFormat(String date) {
        try {
            Date dateObj = mSimpleDateFormat.parse(date);
            return mDateFormatForBackend.format(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";

    }


    /**
     * Parses a display-format date and returns null on a ParseException.
     */
    private Date getDateTimeObj(String date) {
        try {
            return mSimpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;

    }

    private void getDriverEarnings() {
        showProgressBar();
        // Arguments in order: endpoint URL, the stored auth token or an empty string, filterType
        // as text, the two API-format dates (empty unless a range is set) and the time zone ID.
        new DriverEarningsTask(mDriverEarningsInterface).execute(Constants.SERVER_URL + "get_driver_earning", mPrefs.getValue("auth_token", ""), "" + filterType, startDateServer, endDateServer, timezone);
    }

    private void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    private void showPlaceHolder() {
        tvPlaceHolder.setVisibility(View.VISIBLE);
    }

    private void hidePlaceholder() {
        tvPlaceHolder.setVisibility(View.GONE);
    }

    /**
     * Each typeface is loaded from assets only while its field is still null. Regular goes to the
     * placeholder and range text, and bold goes to the filter, the totals and the heading.
     */
    public void setTypeFace() {
        if (spartanMBTypeface == null)
            spartanMBTypeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.FONT_PATH);
        if (spartanMBBoldTypeface == null)
            spartanMBBoldTypeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.BOLD_FONT_PATH);
        if (semiBoldSpartanMBTypeface == null)
            semiBoldSpartanMBTypeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.SEMI_BOLD_FONT_PATH);

        if (spartanMBTypeface != null) {
            tvPlaceHolder.setTypeface(spartanMBTypeface);
            tvRange.setTypeface(spartanMBTypeface);
        }
        if (spartanMBBoldTypeface != null) {
            tvFilter.setTypeface(spartanMBBoldTypeface);
            tvTotalEarning.setTypeface(spartanMBBoldTypeface);
            tv_pending_earning.setTypeface(spartanMBBoldTypeface);
            tv_errand.setTypeface(spartanMBBoldTypeface);
            tvEarningsHeading.setTypeface(spartanMBBoldTypeface);
        }
    }
}
