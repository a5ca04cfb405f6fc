package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting, not served by any
 * registry). A chart renderer is not rebuilt: this is a plain View that holds the data the app
 * sets and draws the first data set as plain bars, scaled to the left axis maximum, with the
 * x-axis formatter's labels underneath. No animation, zoom, grouping, legend or highlighting:
 * those settings are accepted and dropped.
 */
public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        BarDataSet set = (BarDataSet) data.getDataSetByIndex(0);
        float dataMax = 0;
        for (BarEntry e : set.getValues()) {
            dataMax = Math.max(dataMax, e.getY());
        }
        float max = axisLeft.getAxisMaximum(dataMax);
        float textSize = getResources().getDisplayMetrics().density * 10;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The library maps x through the axis range; this stub gives every entry an equal slot and
        // uses its x as the slot index. For example, 4 entries on a 400 px view give 100 px slots,
        // and an 85 px bar at width 0.85 starts 7.5 px into slot x.
        float slot = getWidth() / (float) Math.max(set.getValues().size(), 1);
        float bottom = getHeight() - 2 * textSize;
        for (BarEntry e : set.getValues()) {
            float left = slot * e.getX() + slot * (1 - data.getBarWidth()) / 2;
            float top = max > 0 ? bottom - bottom * Math.min(e.getY() / max, 1f) : bottom;
            paint.setColor(set.getColor());
            canvas.drawRect(left, top, left + slot * data.getBarWidth(), bottom, paint);
            if (xAxis.getValueFormatter() != null && xAxis.isDrawLabelsEnabled()) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis),
                        slot * e.getX() + slot / 2, getHeight() - textSize / 2, paint);
            }
        }
    }

    /**
     * This does nothing in this stub. The library's groupBars shifts the entries' x values into
     * groups and refreshes the chart.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }
}
