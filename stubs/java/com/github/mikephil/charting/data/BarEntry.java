package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's bar entry (see charts/BarChart): one bar, x its slot, y its height.
 */
public class BarEntry {

    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
