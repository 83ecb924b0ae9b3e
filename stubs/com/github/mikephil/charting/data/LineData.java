// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the line sets of a chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {

    public LineData() {
    }

    public LineData(LineDataSet... sets) {
        super(Arrays.asList(sets));
    }
}
