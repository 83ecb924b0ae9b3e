// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the base of the chart views: the
// data, its renderer, the legend and description drawn with it, and the y animation. Compact: no touch
// gestures and no highlight marks; the touch settings are kept for the callers that set them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator(a -> postInvalidateOnAnimation());
    protected DataRenderer mRenderer;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected final float mDensity = getResources().getDisplayMetrics().density;
    private final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    /** Removes the data: the chart is empty until new data is set. */
    public void clear() {
        mData = null;
        invalidate();
    }

    /** The ranges follow the data at each drawing, so a redraw is all a change needs. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
        invalidate();
    }

    /** The renderer that the chart makes for itself, used until one is set. */
    protected abstract DataRenderer createRenderer();

    protected DataRenderer renderer() {
        if (mRenderer == null) mRenderer = createRenderer();
        return mRenderer;
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis, input -> input);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        mAnimator.animateY(durationMillis, easing);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** Marks the given values; with null, none. This compact chart draws no marks, so it redraws only. */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    /** Label and colour of each legend entry, in order. */
    protected abstract Map<String, Integer> legendEntries();

    protected float legendHeight() {
        if (!mLegend.isEnabled() || mData == null || legendEntries().isEmpty()) return 0f;
        mLegendPaint.setTextSize(mLegend.getTextSize() * mDensity);
        return mLegendPaint.descent() - mLegendPaint.ascent() + 8f * mDensity;
    }

    /** One row at the bottom: a colour square and the label for each entry. */
    protected void drawLegend(Canvas c) {
        if (legendHeight() == 0f) return;
        Map<String, Integer> entries = legendEntries();
        mLegendPaint.setTypeface(mLegend.getTypeface());
        float box = mLegendPaint.getTextSize() * 0.8f;
        float gap = 6f * mDensity;
        float width = 0f;
        for (String label : entries.keySet()) width += box + gap / 2 + mLegendPaint.measureText(label) + gap;
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER
                ? Math.max(gap, (getWidth() - width + gap) / 2f) : gap;
        float baseline = getHeight() - 4f * mDensity - mLegendPaint.descent();
        for (Map.Entry<String, Integer> e : entries.entrySet()) {
            mLegendPaint.setColor(e.getValue());
            c.drawRect(x, baseline - box, x + box, baseline, mLegendPaint);
            x += box + gap / 2;
            mLegendPaint.setColor(mLegend.getTextColor());
            c.drawText(e.getKey(), x, baseline, mLegendPaint);
            x += mLegendPaint.measureText(e.getKey()) + gap;
        }
    }

    protected void drawDescription(Canvas c) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) return;
        mDescPaint.setTextSize(mDescription.getTextSize() * mDensity);
        mDescPaint.setColor(mDescription.getTextColor());
        mDescPaint.setTypeface(mDescription.getTypeface());
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        c.drawText(text, getWidth() - 8f * mDensity, getHeight() - 8f * mDensity - legendHeight(), mDescPaint);
    }

    /** Adds a legend entry unless its label is empty or already there. */
    protected static void addLegendEntry(Map<String, Integer> entries, String label, int color) {
        if (label != null && !label.isEmpty() && !entries.containsKey(label)) entries.put(label, color);
    }

    protected static Map<String, Integer> newLegendEntries() {
        return new LinkedHashMap<>();
    }
}
