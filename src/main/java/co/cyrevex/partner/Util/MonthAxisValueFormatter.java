/*
 * Turns a bar chart's x values into labels from a caller-supplied list, for the chart library's
 * axis.
 */
package co.cyrevex.partner.Util;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

/**
 * Labels the monthly chart's x-axis: bar i gets the i-th month label of the shown window (such as
 * "Mar 21"); bars past the list get no label.
 */
public class MonthAxisValueFormatter implements IAxisValueFormatter {

    private final ArrayList<String> months;

    /** The label depends on the bar's index only, not on the chart. */
    public MonthAxisValueFormatter(BarChart chart, ArrayList<String> months) {
        // The list is kept by reference, not copied, so the caller's later changes to it appear in
        // the labels.
        this.months = months;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Rounds to the nearest bar: with three labels, 1.6 becomes 2 and gets the third label,
        // while 3 gets "".
        int index = Math.round(value);
        if (index < 0 || index >= months.size()) {
            return "";
        }
        return months.get(index);
    }
}
