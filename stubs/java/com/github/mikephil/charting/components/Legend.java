package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's legend (see charts/BarChart). The stand-in chart draws no legend,
 * so its settings are accepted and dropped.
 */
public class Legend extends ComponentBase {

    /**
     * Each enum here holds only one constant; the library's have more, such as TOP and CENTER for
     * the vertical alignment.
     */
    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendForm { SQUARE }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }

    public void setForm(LegendForm form) {
    }

    public void setFormSize(float size) {
    }

    public void setXEntrySpace(float space) {
    }
}
