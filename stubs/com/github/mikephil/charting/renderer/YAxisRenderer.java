// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): draws a y axis: its line, its grid
// lines and its labels beside the content area (drawYLabels draws the labels at the given pixel positions).
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a y axis line, horizontal grid lines and labels at the axis entries, on the side the axis
 * depends on.
 */
public class YAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final YAxis mYAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity = Resources.getSystem().getDisplayMetrics().density;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mTrans = trans;
        // The lines are gray and one dp wide whatever the axis sets, unlike MPAndroidChart, which
        // uses the axis's grid and line colours and widths.
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(mDensity);
    }

    public void computeAxis(float min, float max) {
        mYAxis.calculate(min, max);
    }

    private void applyTextStyle() {
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize() * mDensity);
        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextAlign(mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT
                ? Paint.Align.RIGHT : Paint.Align.LEFT);
    }

    /** The room the labels need beside the content area, in pixels. */
    public float getRequiredWidth() {
        if (!mYAxis.isEnabled()) return 0f;
        applyTextStyle();
        float width = 0f;
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            width = Math.max(width, mAxisLabelPaint.measureText(mYAxis.getFormattedLabel(i)));
        }
        return width + 10f * mDensity;
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        RectF r = mViewPortHandler.getContentRect();
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT ? r.left : r.right;
        c.drawLine(x, r.top, x, r.bottom, mGridPaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) return;
        RectF r = mViewPortHandler.getContentRect();
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            float y = mTrans.yToPixel(mYAxis.mEntries[i]);
            c.drawLine(r.left, y, r.right, y, mGridPaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        applyTextStyle();
        float[] positions = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) positions[i * 2 + 1] = mYAxis.mEntries[i];
        mTrans.pointValuesToPixel(positions);
        RectF r = mViewPortHandler.getContentRect();
        // Labels always sit outside the content area, while MPAndroidChart can also place them
        // inside when the axis asks for it.
        float fixedPosition = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT
                ? r.left - 5f * mDensity : r.right + 5f * mDensity;
        // Moves the baseline down so that the text is centred on the value's line.
        float offset = -(mAxisLabelPaint.ascent() + mAxisLabelPaint.descent()) / 2f;
        drawYLabels(c, fixedPosition, positions, offset);
    }

    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int to = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : mYAxis.mEntryCount - 1;
        for (int i = from; i < to; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
        }
    }
}
