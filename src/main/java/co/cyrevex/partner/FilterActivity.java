/*
 * Shows a date-filter screen and hands the chosen period back to the caller as an activity result.
 * If the caller passes filter_type, start_date and end_date extras, one of three preset rows is
 * pre-marked or a custom from/to range is pre-filled. Tapping a preset row finishes at once with
 * its code. Tapping a range field opens a date picker whose callback formats the date, marks that
 * side as chosen, and shows the done/cancel buttons only once both sides are set. Done returns
 * code 4 with both strings, cancel clears the range, and back finishes without setting a result.
 */
package co.cyrevex.partner;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import co.cyrevex.partner.Fragments.DatePickerFragment;
import co.cyrevex.partner.Interfaces.DatePickerInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Utils;

import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FilterActivity extends AppCompatActivity {


    private RelativeLayout doneRl, cancelRl;
    private TextView cancelTv, doneTv, tvChooseDate;
    private TextView todayTv, last7Tv, last30Tv;
    private TextView rangeFromTv, rangeToTv;
    private TextView hintFrom, hintTo;
    private Typeface semiBoldSpartanMBTypeface;
    private RelativeLayout rangeFromSeparator, rangeToSep;
    private LinearLayout rangeFromLl, rangeToLl, todayLl, last7DaysLl, last30DaysLl, buttonsLl;
    private ImageView back;
    private ImageView ivTickToday, ivTickPast7, ivTickPast30;
    private TextInputLayout rangeFromLayout, rangeToLayout;
    /**
     * Set by the touch listeners right after the picker is shown, and read in onDateSet to route
     * the picked date to one side. While it is still empty, a callback would update neither side.
     */
    private String datePickerType = "";
    /**
     * Held in the app display format from mSimpleDateFormat and returned unchanged by
     * doneSelection, so the caller receives display-format strings.
     */
    private String rangeFromDate = "", rangeToDate = "";
    private Typeface spartanMBTypeface, spartanMBBoldTypeface;
    private int filterType;
    /**
     * Only when both flags are true do the done/cancel buttons appear. Either flag being true also
     * makes showDatePicker seed the dialog from the opposite side's calendar.
     */
    private boolean isFromSelected, isToSelected;
    private SimpleDateFormat mDateFormatForBackend, mSimpleDateFormat;
    private int tempYear, tempMonth, tempDay;
    /**
     * tempCalendar holds the last picked date and becomes the picker's starting date. The from/to
     * calendars hold the pre-filled range parsed in setPreSelection, and showDatePicker uses each
     * one once.
     */
    private Calendar tempCalendar = null, tempFromCalendar = null, tempToCalendar = null;
    /**
     * Built in setupListeners and handed to every DatePickerFragment; it is already assigned
     * before any range field can be touched.
     */
    DatePickerInterface mDatePickerInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        Intent intent = getIntent();
        // init must run first because setTypeFace and setPreSelection use the views it looks up.
        init();
        setTypeFace();
        // Without the extra, filterType keeps its default of 0, so no row is marked and the range
        // stays empty.
        if (intent.hasExtra("filter_type")) {
            filterType = intent.getIntExtra("filter_type", 1);
            rangeFromDate = intent.getStringExtra("start_date");
            rangeToDate = intent.getStringExtra("end_date");
            setPreSelection();
        }
        // Listeners are attached last, so the callback field is set before the user can open a
        // picker.
        setupListeners();
    }

    private void init() {
        mSimpleDateFormat = Utils.getAppDateFormate();
        mDateFormatForBackend = Utils.getApiDateFormat();
        todayTv = (TextView) findViewById(R.id.tv_today);
        last7Tv = (TextView) findViewById(R.id.tv_last_7);
        last30Tv = (TextView) findViewById(R.id.tv_last_30);
        rangeFromTv = (TextView) findViewById(R.id.range_from);
        rangeToTv = (TextView) findViewById(R.id.range_to);
        hintFrom = (TextView) findViewById(R.id.hint_from);
        hintTo = (TextView) findViewById(R.id.hint_to);
        doneTv = (TextView) findViewById(R.id.tv_done);
        cancelTv = (TextView) findViewById(R.id.tv_cancel);
        tvChooseDate = (TextView) findViewById(R.id.tv_choose_date);
        doneRl = (RelativeLayout) findViewById(R.id.rl_done);
        cancelRl = (RelativeLayout) findViewById(R.id.rl_cancel);
        rangeFromSeparator = (RelativeLayout) findViewById(R.id.range_from_separator);
        rangeToSep = (RelativeLayout) findViewById(R.id.range_to_separator);
        rangeFromLl = (LinearLayout) findViewById(R.id.range_from_ll);
        rangeToLl = (LinearLayout) findViewById(R.id.range_to_ll);
        todayLl = (LinearLayout) findViewById(R.id.today);
        last7DaysLl = (LinearLayout) findViewById(R.id.last_7_days);
        last30DaysLl = (LinearLayout) findViewById(R.id.last_30_days);
        buttonsLl = (LinearLayout) findViewById(R.id.buttons_layout);
        back = (ImageView) findViewById(R.id.iv_back);
        ivTickToday = (ImageView) findViewById(R.id.iv_tick_today);
        ivTickPast7 = (ImageView) findViewById(R.id.iv_tick_past_7);
        ivTickPast30 = (ImageView) findViewById(R.id.iv_tick_past_30);
    }

    private void setupListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        todayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes passed here match the mapping noted above doneSelection.
                doneSelection(1);
            }
        });

        last7DaysLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneSelection(2);
            }
        });

        last30DaysLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneSelection(3);
            }
        });

        rangeFromTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showDatePicker("from");
                    // Assigned after show(), which still works because onDateSet only fires later,
                    // when the user confirms in the dialog.
                    datePickerType = "from";
                }
                // Returning false lets the touch continue to the view's own handling, while the
                // "to" listener below consumes the down event.
                return false;
            }
        });

        rangeToTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showDatePicker("to");
                    datePickerType = "to";
                    return true;
                }
                return false;
            }
        });

        doneRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneSelection(4);
            }
        });

        cancelRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRange();
            }
        });

        mDatePickerInterface = new DatePickerInterface() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                tempCalendar = Calendar.getInstance();
                // The year, month and day come straight from the DatePicker, so the month is
                // zero-based (picking 5 March gives month 2). The time of day stays at the current
                // time.
                tempCalendar.set(year,month,dayOfMonth);
                if (datePickerType.equals("from")) {
                    rangeFromDate = mSimpleDateFormat.format(tempCalendar.getTime());
                    isFromSelected = true;
                    rangeFromTv.setText(rangeFromDate);
                    setSelectedRange(rangeFromTv, hintFrom, rangeFromSeparator);
                } else if (datePickerType.equals("to")) {
                    rangeToDate = mSimpleDateFormat.format(tempCalendar.getTime());
                    isToSelected = true;
                    rangeToTv.setText(rangeToDate);
                    setSelectedRange(rangeToTv, hintTo, rangeToSep);
                }
                // Checked again after each pick, so the buttons appear only once the second side
                // is filled.
                showButtonsLayout();
            }
        };
    }

    private void setPreSelection() {
        // Codes 1 to 3 only highlight their row, while 4 restores the full range state as if both
        // dates had been picked.
        if (filterType == 1) {
            setSelected(todayTv, ivTickToday);
        } else if (filterType == 2) {
            setSelected(last7Tv, ivTickPast7);
        } else if (filterType == 3) {
            setSelected(last30Tv, ivTickPast30);
        } else if (filterType == 4) {
            rangeFromTv.setText(rangeFromDate);
            rangeToTv.setText(rangeToDate);
            setSelectedRange(rangeFromTv, hintFrom, rangeFromSeparator);
            setSelectedRange(rangeToTv, hintTo, rangeToSep);
            isToSelected = true;
            isFromSelected = true;
            showButtonsLayout();
            // Parsing the dates lets the first picker opened on one side start at the other side's
            // pre-filled date. On a ParseException these calendars stay null and the picker falls
            // back to tempCalendar.
            try {
                Date fromDate = mSimpleDateFormat.parse(rangeFromDate);
                Date toDate = mSimpleDateFormat.parse(rangeToDate);
                tempFromCalendar = Calendar.getInstance();
                tempFromCalendar.setTime(fromDate);
                tempToCalendar = Calendar.getInstance();
                tempToCalendar.setTime(toDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the floating hint and turns it and the underline green; callers set the date text
     * themselves.
     */
    private void setSelectedRange(TextView rangeTv, TextView hintTv, RelativeLayout separator) {
        hintTv.setVisibility(View.VISIBLE);
        hintTv.setTextColor(getResources().getColor(R.color.app_green));
        separator.setBackgroundColor(getResources().getColor(R.color.app_green));
    }

    /**
     * Returns the range to its untouched look and hides the buttons so done cannot send an empty
     * range. tempCalendar is kept, so the next picker still opens at the last picked date.
     */
    private void resetRange() {
        rangeFromDate = "";
        rangeToDate = "";
        isToSelected = false;
        isFromSelected = false;
        rangeFromTv.setText("");
        rangeToTv.setText("");
        hintFrom.setVisibility(View.INVISIBLE);
        hintTo.setVisibility(View.INVISIBLE);
        rangeFromSeparator.setBackgroundColor(getResources().getColor(R.color.semi_grey));
        rangeToSep.setBackgroundColor(getResources().getColor(R.color.semi_grey));
        buttonsLl.setVisibility(View.INVISIBLE);
    }

    private void showButtonsLayout() {
        if (isFromSelected && isToSelected) {
            buttonsLl.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the layout's space, so nothing shifts when the
            // buttons appear.
            buttonsLl.setVisibility(View.INVISIBLE);
        }
    }

    private void showDatePicker(String type) {
        DialogFragment newFragment;
        // Example: with a pre-filled range, tapping "to" makes tempCalendar the parsed from-date,
        // so the dialog opens there, and tempFromCalendar is nulled. Later openings then start at
        // the last picked date.
        if (type.equals("from") && isToSelected) {
            if (tempToCalendar != null) {
                tempCalendar = tempToCalendar;
                tempToCalendar = null;
            }
            newFragment = new DatePickerFragment(mDatePickerInterface, type, tempCalendar);
        } else if (type.equals("to") && isFromSelected) {
            if (tempFromCalendar != null) {
                tempCalendar = tempFromCalendar;
                tempFromCalendar = null;
            }
            newFragment = new DatePickerFragment(mDatePickerInterface, type, tempCalendar);
        } else {
            // When the opposite side is not set yet, an empty type is passed instead of the side
            // name, with the last picked date (null before any pick) as the start.
            newFragment = new DatePickerFragment(mDatePickerInterface, "", tempCalendar);
        }
        // Tagged "datePicker" in the support fragment manager.
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    // type: 1 = today, 2 = last 7 days, 3 = last 30 days, 4 = custom range
    private void doneSelection(int type) {
        // Both date strings are sent for every code; for codes 1 to 3 they hold whatever the range
        // fields last held, which may be empty.
        Intent i = new Intent();
        i.putExtra("filter_type", type);
        i.putExtra("start_date", rangeFromDate);
        i.putExtra("end_date", rangeToDate);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Resets all three preset rows to normal colour with hidden ticks, then highlights the given
     * row in black bold and shows its tick.
     */
    private void setSelected(TextView tv, ImageView iv) {
        todayTv.setTextColor(getResources().getColor(R.color.text_color));
        last7Tv.setTextColor(getResources().getColor(R.color.text_color));
        last30Tv.setTextColor(getResources().getColor(R.color.text_color));
        ivTickToday.setVisibility(View.INVISIBLE);
        ivTickPast7.setVisibility(View.INVISIBLE);
        ivTickPast30.setVisibility(View.INVISIBLE);
        tv.setTextColor(getResources().getColor(R.color.black));
        tv.setTypeface(spartanMBBoldTypeface);
        iv.setVisibility(View.VISIBLE);
    }

    /**
     * Fonts are loaded from assets only if not already loaded, and the bold one must exist before
     * setSelected runs, which is why onCreate calls this before setPreSelection.
     */
    public void setTypeFace() {
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(), Constants.BOLD_FONT_PATH);
        }
        // Regular weight goes on the preset labels, heading and range fields; bold goes on the two
        // buttons.
        if (spartanMBTypeface != null) {
            todayTv.setTypeface(spartanMBTypeface);
            last7Tv.setTypeface(spartanMBTypeface);
            last30Tv.setTypeface(spartanMBTypeface);
            tvChooseDate.setTypeface(spartanMBTypeface);
            rangeFromTv.setTypeface(spartanMBTypeface);
            rangeToTv.setTypeface(spartanMBTypeface);
        }
        if (spartanMBBoldTypeface != null) {
            cancelTv.setTypeface(spartanMBBoldTypeface);
            doneTv.setTypeface(spartanMBBoldTypeface);
        }
    }
}
