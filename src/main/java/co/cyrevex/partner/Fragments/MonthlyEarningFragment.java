/*
 * Shows a partner's earnings in consecutive six-month windows, as a six-bar chart, a list and a
 * total. onCreateView first calls init, which finds the views, builds the chart, switcher and
 * arrow handlers, and creates the earnings callback. It then reads the stored first job date and
 * builds the window labels, plus four parallel lists of start and end months and years. It picks
 * the window that contains today and starts getMonthlyEarnings. The index
 * months_switcher_list_iterator selects the same entry in all five lists. The arrows and
 * pull-to-refresh change or reuse that index and fetch again, and each response is drawn by the
 * callback through setData.
 */
package co.cyrevex.partner.Fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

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
import co.cyrevex.partner.Util.CustomTypefaceSpan;
import co.cyrevex.partner.Util.MonthAxisValueFormatter;
import co.cyrevex.partner.Util.MyAxisValueFormatter;
import co.cyrevex.partner.Util.Parser;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MonthlyEarningFragment extends Fragment {
    RecyclerView monthly;
    LinearLayout month_switcherLayout;
    SwipeRefreshLayout monthly_swipeRefresh;
    TextView total, total_earnings, tv_no_earnings, tv_back_home;
    RelativeLayout maincontent, rl_total;
    LinearLayout ll_empty_holder;
    ArrayList<Earning> list;
    EarningsAdapter adapter;
    Typeface spartanMBTypeface;
    private BarChart monthlyBarChart;
    Typeface spartanMBBoldTypeface;
    Prefs prefs;
    /**
     * date is a moving cursor: it starts at the first job date and is advanced as the windows are
     * built. systems_date holds the time at which the view was created.
     */
    Calendar date,systems_date;
    ArrayList<String> months_switcher_list;
    ImageView next,back;
    TextSwitcher switcher;
    /**
     * These four lists run parallel to months_switcher_list: entry i holds the 1-based start
     * month, start year, end month and end year of window i. Lookups, axis labels and requests all
     * read them at one shared index.
     */
    ArrayList<Integer> starting_months_list;
    ArrayList<Integer> starting_year_list;
    ArrayList<Integer> ending_months_list;
    ArrayList<Integer> ending_year_list;
    /**
     * Set only for the label of the first window; the later windows build their own strings.
     */
    String starting_year_string="";
    String starting_month_string="";
    int start_month_int;
    int start_year_int;

    /**
     * The selected window. It is read by getMonthlyEarnings and getCurrentMonthsList, so it must
     * be set before either runs.
     */
    int months_switcher_list_iterator = 0;
    EarningsInterface monthly_earnings_delegate;
    ProgressBar progressBar;
    /**
     * True only while a pull-to-refresh request is pending. The progress bar stays hidden then,
     * and the callback stops the swipe spinner and clears the flag.
     */
    boolean isRefreshed=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monthly_earning,container,false);

        // This must run first, because it creates the lists, the prefs and the typefaces that the
        // code below uses.
        init(view);//initializing views and various variables here
        date = Calendar.getInstance();
        systems_date = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        try{
            // With no stored first job date, no windows are built and no request is sent; only the
            // empty holder is shown.
            if(!prefs.getValue("first_job_date","").equals("")){
                // The text is parsed as an abbreviated month name, day and four-digit year, in the
                // default locale.
                Date register_date = simpleDateFormat.parse(prefs.getValue("first_job_date",""));
                date.setTime(register_date);
                start_year_int = date.get(Calendar.YEAR);
                // Calendar.MONTH is 0-based, so +1 gives 1..12. All four lists and the request use
                // this convention.
                start_month_int = date.get(Calendar.MONTH)+1;
                starting_months_list.add(start_month_int);
                starting_year_list.add(start_year_int);
                starting_month_string=date.getDisplayName(Calendar.MONTH,Calendar.SHORT,Locale.getDefault());
                starting_year_string=""+start_year_int;
                // Adding 5 makes the window six months inclusive. For example, a March start ends
                // in August, and a September start ends in February with the year rolled forward.
                date.add(Calendar.MONTH,5);
                ending_year_list.add(date.get(Calendar.YEAR));
                ending_months_list.add(date.get(Calendar.MONTH)+1);
                String dates_displayed = starting_month_string+", "+starting_year_string+" - "+date.getDisplayName(Calendar.MONTH,Calendar.SHORT,Locale.getDefault())+", "+date.get(Calendar.YEAR);
                SpannableStringBuilder SS = new SpannableStringBuilder(""+dates_displayed);
                SS.setSpan (new CustomTypefaceSpan("", spartanMBTypeface), 0, SS.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Index 0 of this list lines up with index 0 of the four month and year lists
                // filled just above.
                months_switcher_list.add(""+SS);

                // Both branches append five more windows, so the switcher holds six consecutive
                // six-month windows covering 36 months from the first job month.
                if(date.get(Calendar.MONTH)<=systems_date.get(Calendar.MONTH) && date.get(Calendar.YEAR)>systems_date.get(Calendar.YEAR)) {
                    addMonthsToMonthSwitcher();
                } else {
                    addMonthsToMonthSwitcher();
                }
                if(months_switcher_list.size() > 0) {
                    if ((months_switcher_list.size() == 1)) {

                    }
                }
                if(months_switcher_list.size() == 0) {


                }
                // The lookup also sets months_switcher_list_iterator, and getMonthlyEarnings reads
                // it, so these two calls must stay in this order.
                switcher.setText(months_switcher_list.get(getPositionOfCurrentMonthInMonthSwitcherList()));
                getMonthlyEarnings();
            }else{
                // An empty adapter is attached so the list has one to show.
                adapter = new EarningsAdapter(getActivity(), new ArrayList<>(), "monthly");
                monthly.setAdapter(adapter);
                ll_empty_holder.setVisibility(View.VISIBLE);
            }

        }catch (ParseException e){
            // If the date can't be parsed, no windows are built, the switcher stays blank and
            // nothing is fetched.
            e.printStackTrace();
        }

        // Keeps this fragment instance across configuration changes. onCreateView still runs
        // again, and init then rebuilds the lists.
        setRetainInstance(true);
        return view;
    }
    public void init(View view){

        tv_no_earnings = (TextView)view.findViewById(R.id.tv_no_earnings);
        tv_back_home = (TextView)view.findViewById(R.id.tv_back_home);
        ll_empty_holder = (LinearLayout)view.findViewById(R.id.ll_empty_holder);
        tv_back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the back-home link hands control to HomeActivity.loadJobFragment.
                HomeActivity.loadJobFragment();
            }
        });
        months_switcher_list = new ArrayList<>();
        starting_months_list = new ArrayList<>();
        starting_year_list = new ArrayList<>();
        ending_months_list = new ArrayList<>();
        ending_year_list = new ArrayList<>();
        monthly_swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.monthly_swipeRefresh);
        monthly_swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.heading_text_color_blue));
        // The flag is set before the fetch, so the progress bar is skipped and the callback knows
        // to stop the spinner.
        monthly_swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshed = true;
                getMonthlyEarnings();
            }
        });
        prefs = new Prefs(getActivity());
        progressBar = (ProgressBar)view.findViewById(R.id.pb_monthly);
        month_switcherLayout = (LinearLayout)view.findViewById(R.id.month_switcherLayout);
        maincontent = (RelativeLayout) view.findViewById(R.id.maincontent);
        rl_total = (RelativeLayout) view.findViewById(R.id.rl_total);
        // Runs when GetEarningsTask reports back. It clears the loading indicators first, then
        // takes one of three paths: data, empty window without error, or error.
        monthly_earnings_delegate = new EarningsInterface() {
            @Override
            public void getEarnings(JobsCollection jobsCollection, String error) {
                if(isRefreshed){
                    monthly_swipeRefresh.setRefreshing(false);
                    isRefreshed = false;
                }
                progressBar.setVisibility(View.GONE);
                // The full display needs a non-null collection, a non-empty earnings list and no
                // error. Anything else falls to the else branch.
                if ((jobsCollection != null && jobsCollection.getEarnings()!= null && jobsCollection.getEarnings().size() > 0) && error==null) {
                    // The total is parsed to a Double and rounded to
                    // Constants.DECIMAL_PRECISION_LEVEL places before "$" is prepended.
                    total_earnings.setText("$"+Utils.roundDouble(Double.valueOf(jobsCollection.getTotal_earning()),Constants.DECIMAL_PRECISION_LEVEL));
                    adapter = new EarningsAdapter(getActivity(), jobsCollection.getEarnings(), "monthly");

                    // The formatter gets the six month labels of the current window, so bar i is
                    // labelled with the window's start month plus i.
                    MonthAxisValueFormatter xAxisFormatter = new MonthAxisValueFormatter(monthlyBarChart, getCurrentMonthsList(months_switcher_list_iterator));

                    XAxis xAxis = monthlyBarChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawGridLines(false);
                    xAxis.setGranularity(1f);
                    xAxis.setLabelCount(10);
                    xAxis.setValueFormatter(xAxisFormatter);
                    // The largest earning becomes the left axis maximum, so the tallest bar
                    // reaches the top of the axis. For example, earnings 12.5, 40 and 7 give a
                    // maximum of 40.
                    setData(6,  Float.valueOf(String.valueOf(getMaxEarning(jobsCollection.getEarnings()))), jobsCollection.getEarnings());
                    // This comes after setData, which guarantees that the chart has data to
                    // iterate.
                    for (IDataSet set : monthlyBarChart.getData().getDataSets())
                        set.setDrawIcons(false);
                    monthlyBarChart.setPinchZoom(false);
                    monthlyBarChart.getData().setDrawValues(false);
                    monthlyBarChart.getXAxis().setTypeface(spartanMBTypeface);
                    monthlyBarChart.setAutoScaleMinMaxEnabled(false);
                    monthlyBarChart.animateXY(1000,1000);
                    monthlyBarChart.getData().setHighlightEnabled(false);
                    // Together with the click and drag settings below, this leaves the chart for
                    // display only.
                    monthlyBarChart.setEnabled(false);
                    monthlyBarChart.setDrawBorders(false);
                    monthlyBarChart.setClickable(false);
                    monthlyBarChart.setDragEnabled(false);
                    // A new adapter is attached on each response instead of updating the old one.
                    monthly.setAdapter(adapter);
                    ll_empty_holder.setVisibility(View.GONE);
                    month_switcherLayout.setVisibility(View.VISIBLE);
                    monthlyBarChart.setVisibility(View.VISIBLE);
                    monthly.setVisibility(View.VISIBLE);
                    rl_total.setVisibility(View.VISIBLE);

                }else {
                    if (error == null) {
                        if (monthlyBarChart.isShown()) {
                            total_earnings.setText("$" + Utils.roundDouble(Double.valueOf(jobsCollection.getTotal_earning()),Constants.DECIMAL_PRECISION_LEVEL));
                            adapter = new EarningsAdapter(getActivity(), new ArrayList<Earning>(), "monthly");
                            MonthAxisValueFormatter xAxisFormatter = new MonthAxisValueFormatter(monthlyBarChart, getCurrentMonthsList(months_switcher_list_iterator));

                            XAxis xAxis = monthlyBarChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setDrawGridLines(false);
                            xAxis.setGranularity(1f);
                            xAxis.setLabelCount(10);
                            xAxis.setValueFormatter(xAxisFormatter);
                            setData(6, 500, new ArrayList<>());
                            for (IDataSet set : monthlyBarChart.getData().getDataSets())
                                set.setDrawIcons(false);
                            monthlyBarChart.setPinchZoom(false);
                            monthlyBarChart.getData().setDrawValues(false);
                            monthlyBarChart.getXAxis().setTypeface(spartanMBTypeface);
                            monthlyBarChart.setAutoScaleMinMaxEnabled(false);
                            monthlyBarChart.animateXY(1000, 1000);
                            monthlyBarChart.getData().setHighlightEnabled(false);
                            monthlyBarChart.setEnabled(false);
                            monthlyBarChart.setDrawBorders(false);
                            monthlyBarChart.setClickable(false);
                            monthlyBarChart.setDragEnabled(false);
                            monthly.setAdapter(adapter);
                        } else {
                            ll_empty_holder.setVisibility(View.VISIBLE);
                        }
                        if (getActivity() == null) {

                        }
                    } else if (getActivity() != null) {
                        // The toast needs a Context, so it is shown only while the fragment is
                        // attached.
                        Toast.makeText(getActivity(), error + "", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        };
        // The typefaces are loaded here, before the switcher factory and setTypeFace use them.
        if(spartanMBTypeface == null)
           spartanMBTypeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.FONT_PATH);
        if(spartanMBBoldTypeface == null)
            spartanMBBoldTypeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.BOLD_FONT_PATH);

        back=  (ImageView) view.findViewById(R.id.switch_back);
        next = (ImageView) view.findViewById(R.id.switch_forward);
        switcher = (TextSwitcher) view.findViewById(R.id.tv_switcher);

        // Both arrows use the same pair of animations, so the label always slides in from the left
        // and out to the right.
        Animation in = AnimationUtils.loadAnimation(getActivity(),android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(getActivity(),android.R.anim.slide_out_right);

        switcher.setInAnimation(in);
        switcher.setOutAnimation(out);

        // TextSwitcher builds its two TextViews through this factory, which must be set before the
        // first setText call.
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView myText = new TextView(getActivity());
                myText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                myText.setTextSize(16);
                myText.setTextColor(Color.BLACK);
                myText.setTypeface(spartanMBTypeface);
                return myText;
            }
        });
        monthlyBarChart = (BarChart) view.findViewById(R.id.weekly_chart);
        monthly = (RecyclerView)view.findViewById(R.id.monthly_earnings);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        monthly.setLayoutManager(linearLayoutManager);
        total = (TextView)view.findViewById(R.id.total);
        total_earnings = (TextView)view.findViewById(R.id.total_earning_monthly);
        monthlyBarChart.setDrawBarShadow(false);
        monthlyBarChart.setDrawValueAboveBar(true);
        monthlyBarChart.getDescription().setEnabled(false);
        monthlyBarChart.setMaxVisibleValueCount(60);
        monthlyBarChart.setPinchZoom(false);
        monthlyBarChart.setDrawGridBackground(false);

        XAxis xAxis = monthlyBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(10);

        // One formatter serves both Y axes, so their labels stay consistent.
        MyAxisValueFormatter custom = new MyAxisValueFormatter();

        YAxis leftAxis = monthlyBarChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // The Y axes start at zero, so bars grow from the baseline. The upper bound is set per
        // response in setData.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = monthlyBarChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        // The right axis keeps its scale but draws no labels, so only the left axis shows values.
        rightAxis.setDrawLabels(false);

        Legend l = monthlyBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        // This needs total, total_earnings, tv_no_earnings and tv_back_home, which were all found
        // above.
        setTypeFace();

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves forward only if another window exists, then relabels the switcher and
                // fetches that window. At the last window a tap does nothing.
                if((months_switcher_list_iterator+1)<months_switcher_list.size()) {
                    months_switcher_list_iterator++;
                    switcher.setText(months_switcher_list.get(months_switcher_list_iterator));
                    getMonthlyEarnings();
                }
                if(months_switcher_list_iterator == ((months_switcher_list.size())-1)) {
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This mirrors next: it stops at index 0, otherwise it steps back and fetches.
                if((months_switcher_list_iterator-1) >= 0){
                    months_switcher_list_iterator--;
                    switcher.setText(months_switcher_list.get(months_switcher_list_iterator));
                    getMonthlyEarnings();
                }
                if(months_switcher_list_iterator==0) {
                }
            }
        });
    }
    /**
     * Builds the six bars and sets the left axis maximum to range. It reuses the chart's existing
     * dataset when there is one, so the colour and bar width set on first creation persist.
     */
    public void setData(int count, float range, ArrayList<Earning> earnings) {
        monthlyBarChart.getAxisLeft().setAxisMaximum(range);
        monthlyBarChart.getAxisLeft().setDrawAxisLine(false);
        monthlyBarChart.getAxisRight().setDrawAxisLine(false);
        monthlyBarChart.getXAxis().setAxisLineColor(monthlyBarChart.getResources().getColor(R.color.semi_grey));
        ArrayList<BarEntry> values = new ArrayList<>();

        // always six bars; missing months are drawn as zero
        for (int i = 0; i < 6; i++) {
            Math.random();
            // Bars are filled by list position, not by month: earnings[i] becomes bar i, and
            // entries past the sixth are not drawn.
            if(earnings.size()>i) {
                values.add(new BarEntry(i, Float.valueOf(earnings.get(i).getEarning())));
            }else{
                values.add(new BarEntry(i, 0));
            }
        }

        BarDataSet set1;

        // Once the chart has a dataset, only its values are swapped. Both notify calls are needed
        // for the chart to recompute and redraw.
        if (monthlyBarChart.getData() != null &&
                monthlyBarChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) monthlyBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            monthlyBarChart.getData().notifyDataChanged();
            monthlyBarChart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(values, "");

            set1.setDrawIcons(false);

            int[] colors = new int[1];

            // A single colour in the array is applied to every bar.
            colors[0] = ColorTemplate.rgb("#087dfa");

            set1.setColors(colors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A width of 0.9 on x steps of 1 leaves a 0.1 gap between bars.
            data.setBarWidth(0.9f);

            monthlyBarChart.setData(data);
        }
    }
    /**
     * Fills the list with five references to the same sample Earning object and attaches them
     * through a new adapter.
     */
    public void setUpData(){
        Earning earning = new Earning("", "January", "2017", "", "23.00", 1, "");
        list = new ArrayList<>();
        list.add(earning);
        list.add(earning);
        list.add(earning);
        list.add(earning);
        list.add(earning);
        adapter = new EarningsAdapter(getActivity(), list, "monthly");
        monthly.setAdapter(adapter);
    }
    /**
     * It loads the typefaces if they are not loaded yet. The regular face goes to the label texts
     * and the bold face to the amount and the back-home link.
     */
    public void setTypeFace() {
        if(spartanMBTypeface == null)
            spartanMBTypeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.FONT_PATH);
        if(spartanMBBoldTypeface == null)
            spartanMBBoldTypeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.BOLD_FONT_PATH);

        if (spartanMBTypeface != null) {
            total.setTypeface(spartanMBTypeface);
            tv_no_earnings.setTypeface(spartanMBTypeface);
        }
        if (spartanMBBoldTypeface != null) {
            total_earnings.setTypeface(spartanMBBoldTypeface);
            tv_back_home.setTypeface(spartanMBBoldTypeface);
        }
    }
    /**
     * Sends the token and the selected window's start year, start month, end year and end month,
     * all read at months_switcher_list_iterator. On any exception, which is only printed, the swipe
     * spinner is stopped.
     */
    public void getMonthlyEarnings(){
        // On pull-to-refresh the swipe spinner already shows progress, so the bar is shown only
        // for other fetches.
        if(!isRefreshed)
            progressBar.setVisibility(View.VISIBLE);

        try {
            // The window values are read at months_switcher_list_iterator. When no windows were
            // built, these get calls throw IndexOutOfBoundsException, which the catch below
            // handles.
            new GetEarningsTask(monthly_earnings_delegate).execute(Constants.SERVER_URL+"get_driver_earning",prefs.getValue("auth_token",""),"2",""+String.valueOf(starting_year_list.get(months_switcher_list_iterator)),""+String.valueOf(starting_months_list.get(months_switcher_list_iterator)),""+String.valueOf(ending_year_list.get(months_switcher_list_iterator)),""+String.valueOf(ending_months_list.get(months_switcher_list_iterator)));
        } catch (Exception e) {
            e.printStackTrace();
            monthly_swipeRefresh.setRefreshing(false);
            isRefreshed = false;
        }
    }

    /**
     * Returns the largest earning as a running maximum seeded from element 0. For values 12.5, 40
     * and 7 it tracks 12.5, 40, 40 and returns 40. The list must not be empty, because get(0)
     * would throw. The one caller in this class checks size() > 0 first.
     */
    public Double getMaxEarning(ArrayList<Earning> earnings){
        Double max_earning = 0.0;
        Double temp_earning = Double.valueOf(""+earnings.get(0).getEarning());
        for(int i = 0;i < earnings.size() ; i++){
            if(temp_earning < Double.valueOf(earnings.get(i).getEarning())){
                max_earning = Double.valueOf(earnings.get(i).getEarning());
                temp_earning = max_earning;
            }else
                max_earning = temp_earning;
        }
        return max_earning;
    }
    /**
     * Appends five windows that follow the current cursor. Each window starts one month after the
     * previous end and spans six months. For example, after a March–August first window it adds
     * September–February, March–August and so on.
     */
    private void addMonthsToMonthSwitcher(){

        for(int i = 0; i < 5 ; i++){
            // This moves the cursor from the previous window's end to the month after it, which is
            // the new start.
            date.add(Calendar.MONTH,1);
            starting_months_list.add(date.get(Calendar.MONTH)+1);
            starting_year_list.add(date.get(Calendar.YEAR));
            String startDate = (date.getDisplayName(Calendar.MONTH,Calendar.SHORT,Locale.getDefault())+", "+date.get(Calendar.YEAR));
            // This leaves the cursor on the new end month, ready for the next iteration's +1.
            date.add(Calendar.MONTH,5);
            ending_months_list.add(date.get(Calendar.MONTH)+1);
            ending_year_list.add(date.get(Calendar.YEAR));
            String endDate =(date.getDisplayName(Calendar.MONTH,Calendar.SHORT,Locale.getDefault())+", "+date.get(Calendar.YEAR));
            String dates_displayed = startDate+" - "+endDate;
            SpannableStringBuilder SS = new SpannableStringBuilder(""+dates_displayed);
            SS.setSpan (new CustomTypefaceSpan("", spartanMBTypeface), 0, SS.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            months_switcher_list.add(""+SS);
        }
    }

    /**
     * Builds seven "Mon yy" labels: the first job month and the six months after it. The year is
     * shown modulo 100. A parse failure returns the labels gathered so far, which is none.
     */
    private ArrayList<String> getXAxisList(){
        ArrayList<String> labels = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        try{
            calendar.setTime(simpleDateFormat.parse(prefs.getValue("first_job_date","")));
            calendar.getDisplayName(Calendar.YEAR,Calendar.SHORT,Locale.getDefault());
            // Appends the first job month with the year modulo 100, for example a year ending in
            // 23 gives "23".
            labels.add(calendar.getDisplayName(Calendar.MONTH,Calendar.SHORT,Locale.getDefault())+" "+(calendar.get(Calendar.YEAR)%100));
            for(int i=1; i<=6; i++){
                calendar.add(Calendar.MONTH,1);
                labels.add(calendar.getDisplayName(Calendar.MONTH,Calendar.SHORT,Locale.getDefault())+" "+(calendar.get(Calendar.YEAR)%100));
            }
        }catch (ParseException e){
            e.printStackTrace();
        }
        return labels;
    }

    /**
     * Finds the first window that contains today and sets months_switcher_list_iterator to it. If
     * none matches, for example when today is past the 36 covered months, it returns 0 and leaves
     * the index unchanged.
     */
    private int getPositionOfCurrentMonthInMonthSwitcherList(){
        Calendar calendar = Calendar.getInstance();
        int current_month = calendar.get(Calendar.MONTH)+1;
        int current_year = calendar.get(Calendar.YEAR);
        // compare as absolute month numbers so ranges spanning a new year match
        int current = current_year*12+current_month;
        int position = 0;
        for(int i = 0;i<starting_months_list.size();i++){
            // For example, a window from November of year Y to April of Y+1 spans 12Y+11 to
            // 12Y+16. February of Y+1 is 12Y+14, so it falls inside.
            int start = starting_year_list.get(i)*12+starting_months_list.get(i);
            int end = ending_year_list.get(i)*12+ending_months_list.get(i);
            if(current>=start && current<=end){
                months_switcher_list_iterator = i;
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the six axis labels for window position, starting at that window's first month. Each
     * label is Parser.getMonth's text plus the year modulo 100.
     */
    private ArrayList<String> getCurrentMonthsList(int position){
        ArrayList<String> labels = new ArrayList<>();
        int start_month = starting_months_list.get(position);
        int start_year = starting_year_list.get(position);
        int end_month = ending_months_list.get(position);
        int end_year = ending_year_list.get(position);
        Calendar calendar = Calendar.getInstance();
        calendar.set(start_year,start_month,1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM dd, yyyy");
        Date date = null;
        try {
            // The 1-based start month and year are parsed as the first day of that month, and this
            // date sets the calendar.
            date = simpleDateFormat.parse(""+start_month+" "+"01"+", "+start_year);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        for(int i = 0; i < 6 ;i++){
            // Calendar.MONTH is 0-based, so +1 gives the 1-based month passed to Parser.getMonth.
            // Each step then advances one month, so a year boundary rolls over correctly.
            labels.add(Parser.getMonth(calendar.get(Calendar.MONTH)+1,"1")+" "+(calendar.get(Calendar.YEAR)%100));
            calendar.add(Calendar.MONTH,1);
        }
        return labels;
    }
}
