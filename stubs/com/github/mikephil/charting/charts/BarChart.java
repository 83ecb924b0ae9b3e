// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a bar chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {

    private boolean mDrawValueAboveBar = true;
    private boolean mHighlightFullBarEnabled = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DataRenderer createRenderer() {
        return new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected BarData barData() {
        return mData;
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    @Override
    public boolean isDrawValueAboveBar() {
        return mDrawValueAboveBar;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /**
     * This flag is only held because this chart draws no highlights. MPAndroidChart uses it to
     * highlight a whole stacked bar.
     */
    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }
}
