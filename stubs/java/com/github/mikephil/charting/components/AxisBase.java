package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart's axis base (see charts/BarChart). The stand-in chart uses the label
 * formatter, whether labels are drawn and the maximum; the other settings are accepted and dropped.
 */
public class AxisBase extends ComponentBase {

    private IAxisValueFormatter formatter;
    private boolean drawLabels = true;
    private Float axisMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return formatter;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    /** The maximum the app set, or the data's own maximum when it set none. */
    public float getAxisMaximum(float dataMaximum) {
        return axisMaximum != null ? axisMaximum : dataMaximum;
    }

    /**
     * This is ignored, so the stub's bars always rise from zero, whereas the library sets the axis
     * minimum with it.
     */
    public void setAxisMinimum(float min) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setLabelCount(int count) {
    }

    public void setGranularity(float granularity) {
    }
}
