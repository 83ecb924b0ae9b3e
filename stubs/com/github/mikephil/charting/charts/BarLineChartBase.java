// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the base of charts with an x axis
// and a left and right y axis. Each drawing fits the axes to the data (or the minimum and maximum set on them),
// leaves room for the labels and legend, then draws grid, data, axes, value texts, legend and description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

import java.util.Map;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    protected YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
    protected final XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    /**
     * This starts true, while MPAndroidChart draws no grid background until it is turned on.
     */
    protected boolean mDrawGridBackground = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    private final Paint mGridBackgroundPaint = new Paint();

    public BarLineChartBase(Context context) {
        super(context);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setRendererLeftYAxis(YAxisRenderer rendererLeftYAxis) {
        mAxisRendererLeft = rendererLeftYAxis;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** The bars among the data, whose half width the x range leaves free at both ends. */
    protected abstract BarData barData();

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) return;
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        BarData bars = barData();
        // Here the x range always gains half a bar width at each end whenever bars are present.
        // MPAndroidChart's BarChart adds that margin only after setFitBars(true).
        if (bars != null && !bars.getDataSets().isEmpty()) {
            xMin -= bars.getBarWidth() / 2f;
            xMax += bars.getBarWidth() / 2f;
        }
        mXAxis.calculate(xMin, xMax);
        mAxisRendererLeft.computeAxis(mData.getYMin(), mData.getYMax());
        mAxisRendererRight.computeAxis(mData.getYMin(), mData.getYMax());

        float pad = 10f * mDensity;
        float xLabels = mXAxisRenderer.getRequiredHeight();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mViewPortHandler.setContentRect(
                pad + mAxisRendererLeft.getRequiredWidth(),
                pad + (bottom ? 0f : xLabels),
                getWidth() - pad - mAxisRendererRight.getRequiredWidth(),
                getHeight() - pad - (bottom ? xLabels : 0f) - legendHeight());
        mLeftAxisTransformer.prepare(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);
        mRightAxisTransformer.prepare(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisMinimum, mAxisRight.mAxisRange);

        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        renderer().drawData(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        renderer().drawValues(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    @Override
    protected Map<String, Integer> legendEntries() {
        Map<String, Integer> entries = newLegendEntries();
        for (DataSet<?> set : mData.getDataSets()) {
            boolean gradient = set instanceof BarDataSet && ((BarDataSet) set).isGradient();
            addLegendEntry(entries, set.getLabel(), gradient ? ((BarDataSet) set).getGradientStartColor() : set.getColor(0));
        }
        return entries;
    }
}
