package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/**
 * Stand-in for MPAndroidChart's chart component base (see charts/BarChart). The stand-in chart
 * draws plainly, so these style settings are accepted and dropped.
 */
public class ComponentBase {

    /**
     * This is ignored, so a disabled x-axis still gets its labels drawn here, unlike the library,
     * which hides a disabled component.
     */
    public void setEnabled(boolean enabled) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setTextSize(float size) {
    }
}
