// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a chart with bars, as its
// bar renderer sees it.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarDataProvider {

    BarData getBarData();

    boolean isDrawValueAboveBar();

    Transformer getTransformer(YAxis.AxisDependency axis);
}
