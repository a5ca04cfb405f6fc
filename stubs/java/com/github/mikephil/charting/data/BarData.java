package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's bar chart data (see charts/BarChart): the data sets and the bar
 * width (a fraction of one x step) the stand-in chart draws with.
 */
public class BarData {

    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData() {
        this.dataSets = new ArrayList<>();
    }

    public BarData(IBarDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Width of one group of bars: every set's bar plus its bar space, then the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    /** Nothing is cached, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }

    /**
     * This is ignored: this stub never draws value labels, whereas the library draws them above
     * the bars unless they are turned off.
     */
    public void setDrawValues(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }
}
