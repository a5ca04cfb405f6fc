package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's y-axis (see charts/BarChart). The left axis's maximum scales the
 * bars; its labels are not drawn.
 */
public class YAxis extends AxisBase {

    /**
     * Only OUTSIDE_CHART exists here; the library also has INSIDE_CHART.
     */
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public void setLabelCount(int count, boolean force) {
    }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setSpaceTop(float percent) {
    }
}
