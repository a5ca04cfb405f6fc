package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's data-set interface (see charts/BarChart).
 */
public interface IDataSet<T> {

    /**
     * Only setDrawIcons is declared here; the library's interface declares many more members.
     */
    void setDrawIcons(boolean enabled);
}
