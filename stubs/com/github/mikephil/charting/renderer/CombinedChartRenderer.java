// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): draws a CombinedChart's bar and
// line data with one renderer each, in the chart's draw order. createRenderers makes them; a subclass may make
// others.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Only bar and line renderers are made here; the library also makes candle, scatter and bubble
 * ones, and only for data the chart holds.
 */
public class CombinedChartRenderer extends DataRenderer {

    protected final CombinedChart mChart;
    protected final List<DataRenderer> mRenderers = new ArrayList<>();

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    public void createRenderers() {
        mRenderers.clear();
        for (CombinedChart.DrawOrder order : mChart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    mRenderers.add(new BarChartRenderer(mChart, mAnimator, mViewPortHandler));
                    break;
                case LINE:
                    mRenderers.add(new LineChartRenderer(mChart, mAnimator, mViewPortHandler));
                    break;
            }
        }
    }

    private List<DataRenderer> renderers() {
        if (mRenderers.isEmpty()) createRenderers();
        return mRenderers;
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer r : renderers()) r.drawData(c);
    }

    @Override
    public void drawValues(Canvas c) {
        for (DataRenderer r : renderers()) r.drawValues(c);
    }
}
