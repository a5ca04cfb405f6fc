/*
 * Shows a driver's earnings for the current calendar week as two totals, a per-day list and a
 * seven-bar chart, and falls back to an empty-state panel or a toast. onCreateView runs init,
 * which finds the views, builds the result callback, sets up the chart axes and legend and loads
 * fonts; it then records the current week and year and calls getWeeklyEarnings. That starts a
 * GetEarningsTask whose answer comes back through the callback, which fills the totals, the
 * adapter and, through setData, the bars. A pull-to-refresh repeats the same request, and the
 * isRefreshed flag tells the shared callback which spinner to stop.
 */
package co.cyrevex.partner.Fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.cyrevex.partner.Adapters.EarningsAdapter;
import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.Interfaces.EarningsInterface;
import co.cyrevex.partner.R;
import co.cyrevex.partner.Tasks.GetEarningsTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.DayAxisValueFormatter;
import co.cyrevex.partner.Util.MyAxisValueFormatter;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.Earning;
import co.cyrevex.partner.models.JobsCollection;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Calendar;

public class WeeklyEarningFragment extends Fragment {
    Prefs prefs;
    private BarChart weeklyBarChart;
    NestedScrollView nestedScrollView;
    TextView week, total_earnings, pending_earning, tv_to_top, tv_no_earnings, tv_back_home;

    /**
     * Filled with the current week's earnings on each successful load, or with five entries by
     * setUpData.
     */
    ArrayList<Earning> list;
    RecyclerView weekly_list;
    EarningsAdapter adapter;
    LinearLayout ll_empty_holder;
    Typeface spartanMBBoldTypeface, spartanMBTypeface;
    /**
     * Receives every GetEarningsTask result, for the first load and for each pull-to-refresh
     * alike.
     */
    EarningsInterface weekly_earnings_delegate;
    ProgressBar progressBar;
    /**
     * True only while a pull-to-refresh request is in flight: set by the swipe listener, read by
     * getWeeklyEarnings to skip the progress bar, and cleared by the callback.
     */
    boolean isRefreshed = false;
    SwipeRefreshLayout weekly_swipeRefresh;
    Calendar newDate;
    /**
     * Sent as the week and year of the request, so a refresh still asks for the week current when
     * the view was created.
     */
    int current_week, current_year;

    RelativeLayout contentLayout, rl_thisweek;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly_earning, container, false);
        init(view);

        // Keeps this fragment instance across configuration changes, but onCreateView still
        // inflates new views and fetches again.
        setRetainInstance(true);
        newDate = Calendar.getInstance();
        // WEEK_OF_YEAR follows the default locale's first day of the week, so the week sent to the
        // server depends on the device locale.
        current_week = newDate.get(Calendar.WEEK_OF_YEAR);
        current_year = newDate.get(Calendar.YEAR);
        getWeeklyEarnings();

        return view;
    }

    /**
     * Has to run before getWeeklyEarnings, because it sets prefs, progressBar and the delegate
     * that the request uses.
     */
    public void init(View view) {
        prefs = new Prefs(getActivity());
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        tv_to_top = view.findViewById(R.id.tv_to_top);
        tv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nestedScrollView.scrollTo(0, 0);
            }
        });
        tv_no_earnings = view.findViewById(R.id.tv_no_earnings);
        tv_back_home = view.findViewById(R.id.tv_back_home);


        tv_back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.loadJobFragment();
            }
        });

        ll_empty_holder = (LinearLayout) view.findViewById(R.id.ll_empty_holder);
        weekly_swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.weekly_swipeRefresh);
        weekly_swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.heading_text_color_blue));
        weekly_swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshed = true;
                getWeeklyEarnings();
            }
        });

        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_mainContent);
        rl_thisweek = view.findViewById(R.id.rl_thisweek);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_weekly);
        // The callback may run long after init, so it must only touch views that init has already
        // assigned by then, such as weeklyBarChart and weekly_list, which are set further down.
        weekly_earnings_delegate = new EarningsInterface() {
            @Override
            public void getEarnings(JobsCollection data, String errorCode) {
                // The swipe spinner is stopped only for a pull, and the flag is reset so that the
                // next fetch shows the progress bar again.
                if (isRefreshed == true) {
                    weekly_swipeRefresh.setRefreshing(false);
                    isRefreshed = false;
                }
                // The progress bar is hidden on every outcome: data, empty result or error.
                progressBar.setVisibility(View.GONE);
                // Success needs data, a non-empty earnings list and no error code. An empty list
                // with no error goes to the empty state, and any error code goes to a toast that
                // leaves the current views unchanged.
                if (data != null && data.getEarnings() != null && data.getEarnings().size() > 0 && errorCode == null) {
                    list = new ArrayList<>();
                    for (Earning e : data.getEarnings()) {
                        list.add(e);
                    }

                    total_earnings.setText("Total Earnings $" + Utils.roundDouble(Double.valueOf(data.getTotal_earning()), Constants.DECIMAL_PRECISION_LEVEL));
                    pending_earning.setText("Pending Earnings $" + Utils.roundDouble(Double.valueOf(data.getPending_earning()), Constants.DECIMAL_PRECISION_LEVEL));

                    adapter = new EarningsAdapter(getActivity(), data.getEarnings(), "weekly");
                    weekly_list.setAdapter(adapter);

                    DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(weeklyBarChart);

                    XAxis xAxis = weeklyBarChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawGridLines(false);
                    // Granularity 1 with seven labels matches the seven bars at x = 0 to 6 that
                    // setData builds.
                    xAxis.setGranularity(1f); // only intervals of 1 day
                    xAxis.setLabelCount(7);
                    xAxis.setValueFormatter(xAxisFormatter);

                    // The left axis maximum becomes the week's total earning. For a total of 200,
                    // a day that earned 50 fills a quarter of the chart height.
                    setData(6, Float.valueOf(data.getTotal_earning()), data.getEarnings());

                    // Must follow setData, because on the first load getData() stays null until
                    // setData installs a BarData.
                    weeklyBarChart.getData().setDrawValues(false);
                    for (IDataSet<?> set : weeklyBarChart.getData().getDataSets())
                        set.setDrawIcons(false);


                    weeklyBarChart.getXAxis().setTypeface(spartanMBTypeface);
                    weeklyBarChart.setPinchZoom(false);
                    weeklyBarChart.setAutoScaleMinMaxEnabled(false);
                    weeklyBarChart.animateXY(1000, 1000);
                    weeklyBarChart.getData().setHighlightEnabled(false);
                    // Together with the click, drag and highlight settings, this leaves the chart
                    // for display only.
                    weeklyBarChart.setEnabled(false);
                    weeklyBarChart.setDrawBorders(false);
                    weeklyBarChart.setClickable(false);
                    weeklyBarChart.setDragEnabled(false);
                    weeklyBarChart.setDrawGridBackground(false);


                    ll_empty_holder.setVisibility(View.GONE);
                    rl_thisweek.setVisibility(View.VISIBLE);
                    weeklyBarChart.setVisibility(View.VISIBLE);
                    weekly_list.setVisibility(View.VISIBLE);

                    // The scroll-to-top link is shown only when getMaxScrollAmount is positive,
                    // and only on the success path.
                    if (nestedScrollView.getMaxScrollAmount() > 0) {
                        tv_to_top.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (errorCode == null) {
                        ll_empty_holder.setVisibility(View.VISIBLE);
                        rl_thisweek.setVisibility(View.GONE);
                        weeklyBarChart.setVisibility(View.GONE);
                        weekly_list.setVisibility(View.GONE);
                    } else {
                        // getActivity() returns null once the fragment is detached, which can
                        // happen before the task reports back.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), errorCode + "", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        };
        weeklyBarChart = view.findViewById(R.id.weekly_chart);

        weekly_list = (RecyclerView) view.findViewById(R.id.week_days_earnings);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        weekly_list.setLayoutManager(linearLayoutManager);

        week = view.findViewById(R.id.this_week);
        total_earnings = view.findViewById(R.id.total_earning);
        pending_earning = view.findViewById(R.id.pending_earning);


        // Sets up the chart once. setData later overrides the left axis maximum and minimum for
        // each result.
        weeklyBarChart.setDrawBarShadow(false);
        weeklyBarChart.setDrawValueAboveBar(true);
        weeklyBarChart.getDescription().setEnabled(false);
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        weeklyBarChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        weeklyBarChart.setPinchZoom(false);
        weeklyBarChart.setDrawGridBackground(false);

        MyAxisValueFormatter custom = new MyAxisValueFormatter();

        YAxis leftAxis = weeklyBarChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 15% of the axis height free above the tallest bar.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);


        YAxis rightAxis = weeklyBarChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        // The right axis keeps its scale but draws no labels or grid lines, so only the left axis
        // shows amounts.
        rightAxis.setDrawLabels(false);

        Legend l = weeklyBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        setTypeFace();
    }


    /**
     * Builds one red data set from seven fixed values and adds it to the BarData twice, so that
     * groupBars has two sets to place side by side.
     */
    @SuppressLint("ResourceAsColor")
    public void setData() {

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < 7; i++) {
            yVals1.add(new BarEntry(i, (float) (Math.random() * 20) + 6.66666666f));
        }

        BarData data = new BarData();

        ArrayList<String> labels = new ArrayList<String>();
        labels.add("M");
        labels.add("T");
        labels.add("W");
        labels.add("T");
        labels.add("F");
        labels.add("S");
        labels.add("S");

        float[] values = {12.12f, 122.12f, 55.00f, 110.12f, 200.20f, 150.55f, 97.22f};
        BarDataSet set0 = null;
        yVals1.clear();
        for (int i = 0; i < 7; i++) {
            float val = (float) (Math.random() * 100);
            double numvalue = val + (i * 10);
            yVals1.add(new BarEntry(i, values[i]));
        }
        set0 = new BarDataSet(yVals1, "A");
        set0.setColor(Color.RED);

        data = new BarData(set0, set0);

        weeklyBarChart.setData(data);

        weeklyBarChart.getBarData().setBarWidth(0.3f);
        // restrict the x-axis range
        weeklyBarChart.getXAxis().setAxisMinimum(0.00f);

        weeklyBarChart.getAxisLeft().setAxisMaximum(10000f);
        weeklyBarChart.getAxisLeft().setAxisMinimum(1);
        // With two sets, bar width 0.3, bar space 0 and group space 0.40, each group is 2 × (0.3 +
        // 0) + 0.40 = 1.0 wide. Seven groups give an x-axis maximum of 7.
        weeklyBarChart.getXAxis().setAxisMaximum(0.00f + weeklyBarChart.getBarData().getGroupWidth(0.40f, 0.00f) * 7);
        weeklyBarChart.groupBars(0.00f, 0.40f, 0.00f); // informing the chart, about the
        // grouping

        weeklyBarChart.getData().setHighlightEnabled(false);

        weeklyBarChart.invalidate();
        weeklyBarChart.invalidate();
    }


    /**
     * Always builds seven entries for x = 0 to 6. Entry x takes the x-th earning's amount, and a
     * day past the end of the list is 0.
     */
    public void setData(int count, float range, ArrayList<Earning> list) {

        // The range argument caps the left axis, so a single day above it is clipped at the top of
        // the chart.
        weeklyBarChart.getAxisLeft().setAxisMaximum(range);
        weeklyBarChart.getAxisLeft().setAxisMinimum(0);
        weeklyBarChart.getAxisLeft().setAxisLineColor(weeklyBarChart.getResources().getColor(R.color.app_bg));
        weeklyBarChart.getAxisLeft().setDrawAxisLine(false);
        weeklyBarChart.getAxisRight().setDrawAxisLine(false);
        weeklyBarChart.getXAxis().setAxisLineColor(weeklyBarChart.getResources().getColor(R.color.semi_grey));

        float start = 0;

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        float[] values = {12.12f, 122.12f, 55.00f, 110.12f, 200.20f, 150.55f, 97.22f};
        int lastItem = 0;
        for (int i = (int) start; i <= 6; i++) {
            float val = (float) (Math.random() * 100);
            double numvalue = val + (i * 10);

            // Earnings are matched to bars by their position in the list, not by any date. With
            // three earnings, bars 0 to 2 take them and bars 3 to 6 are zero.
            if (list.size() > lastItem) {
                // Float.valueOf turns each earning into the bar height, so a value it cannot read
                // makes the whole load fail.
                yVals1.add(new BarEntry(i, Float.valueOf(list.get(lastItem).getEarning())));
                lastItem = lastItem + 1;
            } else {
                yVals1.add(new BarEntry(i, 0));
            }
        }

        // On a refresh, the existing first data set gets the new values, and both the data and the
        // chart are notified so that ranges are recalculated. Its colour and the bar width stay as
        // they were first set.
        if (weeklyBarChart.getData() != null &&
                weeklyBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) weeklyBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            weeklyBarChart.getData().notifyDataChanged();
            weeklyBarChart.notifyDataSetChanged();
        } else {
            // First load: creates an unlabeled single-colour set with bar width 0.9, which leaves
            // a 0.1 gap between bars one x unit apart.
            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");
            set1.setDrawIcons(false);
            set1.setColors(new int[]{
                    ColorTemplate.rgb("#087dfa")});
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);
            weeklyBarChart.setData(data);
        }
    }

    /**
     * The list must hold at least one earning, because the scan starts from list.get(0). For
     * earnings 5, 12 and 7 it returns 12.
     */
    public Double getMaxEarning(ArrayList<Earning> list) {

        double min = 0;
        Double max = Double.valueOf("" + list.get(0).getEarning());

        for (int i = 0; i < list.size(); i++) {
            if (max < Double.valueOf(list.get(i).getEarning())) {
                max = Double.valueOf(list.get(i).getEarning());
            }
        }

        return max;
    }

    /**
     * Adds the same empty Earning object five times, then replaces the field list and the adapter
     * with it.
     */
    public void setUpData() {
        Earning earning = new Earning("", "", "", "", "", 0, "");
        list = new ArrayList<>();
        list.add(earning);
        list.add(earning);
        list.add(earning);
        list.add(earning);
        list.add(earning);

        adapter = new EarningsAdapter(getActivity(), list, "weekly");
        weekly_list.setAdapter(adapter);

    }

    /**
     * Each font is loaded from assets once and cached in its field, so repeated calls only reapply
     * it. The fragment must be attached, because getActivity() supplies the assets.
     */
    public void setTypeFace() {
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getActivity().getAssets(),
                    Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getActivity().getAssets(),
                    Constants.BOLD_FONT_PATH);
        }
        if (spartanMBTypeface != null) {
            week.setTypeface(spartanMBTypeface);
            tv_no_earnings.setTypeface(spartanMBTypeface);
        }
        if (spartanMBBoldTypeface != null) {
            total_earnings.setTypeface(spartanMBBoldTypeface);
            pending_earning.setTypeface(spartanMBBoldTypeface);
            tv_back_home.setTypeface(spartanMBBoldTypeface);
            tv_to_top.setTypeface(spartanMBBoldTypeface);
        }
    }


    /**
     * A swipe refresh already shows its own spinner, so the progress bar appears only for fetches
     * that did not come from a pull.
     */
    public void getWeeklyEarnings() {
        if (isRefreshed == false)
            progressBar.setVisibility(View.VISIBLE);
        GetEarningsTask task = new GetEarningsTask(weekly_earnings_delegate);
        // Sends the endpoint URL, the stored auth token (empty if none is saved), the fixed
        // argument "1", then the year and week as strings. The result arrives later through
        // weekly_earnings_delegate.
        task.execute(Constants.SERVER_URL + "get_driver_earning", prefs.getValue("auth_token", ""), "1", "" + current_year, "" + current_week);

    }


}
