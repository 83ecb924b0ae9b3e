// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): draws each bar set's bars, centred
// on their x and the bar width wide, from 0 to their value, and the value texts above the bars (or inside
// their tops). drawBar draws one bar; a subclass may shape it.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws bars as rectangles from zero to each scaled value, with value texts placed by sign. Unlike
 * the library, it draws every set and every value text without visibility or visible-count checks,
 * and draws no bar shadows or borders.
 */
public class BarChartRenderer extends DataRenderer {

    protected final BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                RectF bar = barRect(set, set.getEntries().get(i), data.getBarWidth());
                if (set.isGradient()) {
                    mRenderPaint.setShader(new LinearGradient(0f, bar.top, 0f, bar.bottom,
                            set.getGradientStartColor(), set.getGradientEndColor(), Shader.TileMode.CLAMP));
                } else {
                    mRenderPaint.setShader(null);
                    mRenderPaint.setColor(set.getColor(i));
                }
                drawBar(c, bar, mRenderPaint);
            }
        }
        c.restore();
    }

    protected void drawBar(Canvas c, RectF bar, Paint paint) {
        c.drawRect(bar, paint);
    }

    /** The bar of an entry in pixels, its height scaled by the animation phase. */
    protected RectF barRect(BarDataSet set, BarEntry e, float barWidth) {
        float y = e.getY() * mAnimator.getPhaseY();
        RectF r = new RectF(e.getX() - barWidth / 2f, Math.max(y, 0f), e.getX() + barWidth / 2f, Math.min(y, 0f));
        mChart.getTransformer(set.getAxisDependency()).rectValueToPixel(r);
        return r;
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        float gap = 4f * mDensity;
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            float height = textHeight(mValuePaint);
            for (BarEntry e : set.getEntries()) {
                String label = set.getValueFormatter().getBarLabel(e);
                if (label == null || label.isEmpty()) continue;
                RectF bar = barRect(set, e, data.getBarWidth());
                boolean negative = e.getY() < 0f;
                float y = mChart.isDrawValueAboveBar()
                        ? (negative ? bar.bottom + height : bar.top - gap)
                        : (negative ? bar.bottom - gap : bar.top + height);
                c.drawText(label, bar.centerX(), y, mValuePaint);
            }
        }
    }
}
