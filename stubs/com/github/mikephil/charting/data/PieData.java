// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the slice set of a pie chart.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet set) {
        addDataSet(set);
    }

    public PieDataSet getDataSet() {
        return mDataSets.isEmpty() ? null : mDataSets.get(0);
    }
}
