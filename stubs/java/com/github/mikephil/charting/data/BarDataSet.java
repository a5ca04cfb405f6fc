package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's bar data set (see charts/BarChart): the entries and the colour the
 * stand-in chart draws them in.
 */
public class BarDataSet implements IBarDataSet {

    private List<BarEntry> values;
    private int color = Color.BLUE;

    /**
     * The label is dropped here; the library keeps it for the legend.
     */
    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** The stand-in chart draws every bar in the first colour. */
    public void setColors(int... colors) {
        if (colors.length > 0) {
            color = colors[0];
        }
    }

    @Override
    public void setDrawIcons(boolean enabled) {
    }
}
