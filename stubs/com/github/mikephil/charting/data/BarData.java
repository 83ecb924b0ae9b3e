// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the bar sets of a chart and the
// width of a bar in x units (0.85 until set).
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData() {
    }

    public BarData(List<BarDataSet> sets) {
        super(sets);
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }
}
