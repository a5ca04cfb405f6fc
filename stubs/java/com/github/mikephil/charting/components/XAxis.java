package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's x-axis (see charts/BarChart). The stand-in chart draws its labels
 * under the bars.
 */
public class XAxis extends AxisBase {

    /**
     * Only BOTTOM exists here; the library also has TOP and other positions.
     */
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}
