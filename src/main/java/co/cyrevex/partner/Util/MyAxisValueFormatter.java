/*
 * Formats y-axis values as whole dollar amounts.
 */
package co.cyrevex.partner.Util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Labels the earnings charts' y-axis as dollar amounts, such as "$1,250".
 */
public class MyAxisValueFormatter implements IAxisValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The pattern drops decimals and rounds, so 1250.6 gives "$1,251".
        return "$" + mFormat.format(value);
    }
}
