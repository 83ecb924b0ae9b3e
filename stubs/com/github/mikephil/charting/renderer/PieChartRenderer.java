// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): draws the slices of a PieChart
// clockwise from the top, each its share of the whole, in the set's colours in turn, the hole in the middle
// when it is on, and on each slice its value text with the slice's label below it.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {

    protected final PieChart mChart;
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    private PieDataSet set() {
        return mChart.getData() == null ? null : mChart.getData().getDataSet();
    }

    private float total(PieDataSet set) {
        float total = 0f;
        for (PieEntry e : set.getEntries()) total += Math.abs(e.getValue());
        return total;
    }

    @Override
    public void drawData(Canvas c) {
        PieDataSet set = set();
        if (set == null || total(set) == 0f) return;
        RectF box = mViewPortHandler.getContentRect();
        float angle = 270f;
        float total = total(set);
        mRenderPaint.setShader(null);
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = Math.abs(set.getEntries().get(i).getValue()) / total * 360f * mAnimator.getPhaseY();
            mRenderPaint.setColor(set.getColor(i));
            c.drawArc(box, angle, sweep, true, mRenderPaint);
            angle += sweep;
        }
        if (mChart.isDrawHoleEnabled()) {
            mRenderPaint.setColor(Color.WHITE);
            c.drawCircle(box.centerX(), box.centerY(), box.width() / 4f, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieDataSet set = set();
        if (set == null || total(set) == 0f) return;
        RectF box = mViewPortHandler.getContentRect();
        float radius = box.width() / 2f;
        // On the middle of the ring when there is a hole, else a little past the middle of the radius.
        float labelRadius = mChart.isDrawHoleEnabled() ? radius * 0.75f : radius * 0.6f;
        applyValueTextStyle(set);
        mLabelPaint.setTextSize(13f * mDensity);
        float total = total(set);
        float angle = 270f;
        for (PieEntry e : set.getEntries()) {
            float sweep = Math.abs(e.getValue()) / total * 360f * mAnimator.getPhaseY();
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float x = box.centerX() + (float) Math.cos(mid) * labelRadius;
            float y = box.centerY() + (float) Math.sin(mid) * labelRadius;
            // The value text first: its formatter may change the entry's label.
            String value = set.isDrawValuesEnabled() ? set.getValueFormatter().getPieLabel(e.getValue(), e) : "";
            String label = e.getLabel();
            boolean hasValue = value != null && !value.isEmpty();
            if (hasValue) c.drawText(value, x, y, mValuePaint);
            if (label != null && !label.isEmpty()) {
                c.drawText(label, x, hasValue ? y + textHeight(mLabelPaint) : y, mLabelPaint);
            }
        }
    }
}
