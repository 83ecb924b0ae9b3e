// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): draws the x axis: its line, its
// grid lines and its labels, centred under (or over) their values.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis line, grid lines and centred labels at the axis entries, in a fixed style
 * rather than the axis's own.
 */
public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity = Resources.getSystem().getDisplayMetrics().density;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        // Grid and axis lines here are always gray and one dp wide, while MPAndroidChart takes
        // their colour and width from the axis.
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(mDensity);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void applyTextStyle() {
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
    }

    /** The room the labels need above or below the content area, in pixels. */
    public float getRequiredHeight() {
        if (!mXAxis.isEnabled()) return 0f;
        applyTextStyle();
        return mAxisLabelPaint.descent() - mAxisLabelPaint.ascent() + 5f * mDensity;
    }

    private float lineY() {
        RectF r = mViewPortHandler.getContentRect();
        // Any position but BOTTOM counts as top, so MPAndroidChart's both-sided and inside
        // positions are not honoured.
        return mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? r.bottom : r.top;
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        RectF r = mViewPortHandler.getContentRect();
        c.drawLine(r.left, lineY(), r.right, lineY(), mGridPaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        RectF r = mViewPortHandler.getContentRect();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = mTrans.xToPixel(mXAxis.mEntries[i]);
            c.drawLine(x, r.top, x, r.bottom, mGridPaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        applyTextStyle();
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? lineY() + 3f * mDensity - mAxisLabelPaint.ascent()
                : lineY() - 3f * mDensity - mAxisLabelPaint.descent();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            c.drawText(mXAxis.getFormattedLabel(i), mTrans.xToPixel(mXAxis.mEntries[i]), y, mAxisLabelPaint);
        }
    }
}
