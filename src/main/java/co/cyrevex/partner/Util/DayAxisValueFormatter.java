/*
 * Turns a bar chart's x values into localised short weekday names, for the chart library's axis.
 */
package co.cyrevex.partner.Util;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Labels the weekly chart's x-axis: bar 0 to 6 are Monday to Sunday, by their short names.
 */
public class DayAxisValueFormatter implements IAxisValueFormatter {

    private static final int[] DAYS = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
            Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};

    /** The label depends on the bar's index only, not on the chart. */
    public DayAxisValueFormatter(BarChart chart) {
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Rounds the value so that a value near a bar still gets that bar's label: 2.4 becomes 2,
        // which is Wednesday. Values below 0 or above 6 give an empty label.
        int index = Math.round(value);
        if (index < 0 || index >= DAYS.length) {
            return "";
        }
        // getShortWeekdays is indexed by Calendar day constants, not from zero, which is why DAYS
        // maps each bar to its constant.
        return DateFormatSymbols.getInstance().getShortWeekdays()[DAYS[index]];
    }
}
