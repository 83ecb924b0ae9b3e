// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a pie chart view; the pie fills the
// largest square that the view leaves above the legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.PieChartRenderer;

import java.util.Map;

public class PieChart extends Chart<PieData> {

    private boolean mRotationEnabled = true;
    private boolean mDrawHole = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DataRenderer createRenderer() {
        return new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Turning the pie by touch; this compact chart has no gestures. */
    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** The style of a centre text: none is ever set, so no centre text is drawn and there is nothing to style. */
    public void setCenterTextSize(float sizeDp) {
    }

    public void setCenterTextColor(int color) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) return;
        float pad = 10f * mDensity;
        float width = getWidth() - 2 * pad;
        float height = getHeight() - 2 * pad - legendHeight();
        float size = Math.max(0f, Math.min(width, height));
        float left = pad + (width - size) / 2f;
        float top = pad + (height - size) / 2f;
        mViewPortHandler.setContentRect(left, top, left + size, top + size);
        renderer().drawData(canvas);
        renderer().drawValues(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    @Override
    protected Map<String, Integer> legendEntries() {
        Map<String, Integer> entries = newLegendEntries();
        PieDataSet set = mData.getDataSet();
        if (set == null) return entries;
        for (int i = 0; i < set.getEntries().size(); i++) {
            addLegendEntry(entries, set.getEntries().get(i).getLabel(), set.getColor(i));
        }
        return entries;
    }
}
