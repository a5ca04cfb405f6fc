package co.cyrevex.partner.Fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import co.cyrevex.partner.Interfaces.DatePickerInterface;

import java.util.Calendar;

/**
 * A date picker limited so no date after today can be chosen. "from" and "to" can also be bounded
 * by the other chosen date.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private DatePickerInterface mDatePickerInterface;
    private Calendar limitCalendar;
    private String type;
    private DatePicker mDatePicker;
    public DatePickerFragment() {

    }

    @SuppressLint("ValidFragment")
    public DatePickerFragment(DatePickerInterface datePickerInterface, String type, Calendar limitCalendar) {
        mDatePickerInterface = datePickerInterface;
        this.type=type;
        this.limitCalendar=limitCalendar;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system through the empty constructor, the picker has no listener or
        // type to pick for, so it shows no dialog; the screen's field opens a new one.
        if (mDatePickerInterface == null)
            setShowsDialog(false);
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // End of today, so the whole current day stays selectable as a maximum.
        c.set(year,month,day,23,59,59);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datePickerDialog =  new DatePickerDialog(getActivity(), this, year, month, day);
        mDatePicker=  datePickerDialog.getDatePicker();

        // "from" may not be later than the chosen "to" date, passed in limitCalendar, and otherwise ends
        // at today.
        if (type.equals("from")){
            if (limitCalendar!=null)
            mDatePicker.setMaxDate(limitCalendar.getTimeInMillis());
            else
                mDatePicker.setMaxDate(c.getTimeInMillis());
        }
        else if (type.equals("to")){
            // "to" may not be earlier than the chosen "from" date, and still cannot pass today.
            if (limitCalendar!=null) {
                mDatePicker.setMinDate(limitCalendar.getTimeInMillis());
                mDatePicker.setMaxDate((c.getTimeInMillis()));
            }
            else
                mDatePicker.setMaxDate(c.getTimeInMillis());
        }
        else
            mDatePicker.setMaxDate((c.getTimeInMillis()));
        return datePickerDialog;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The result is only forwarded when a listener was supplied through the three-argument
        // constructor.
        if (mDatePickerInterface != null)
            mDatePickerInterface.onDateSet(view, year, month, day);
    }
}
