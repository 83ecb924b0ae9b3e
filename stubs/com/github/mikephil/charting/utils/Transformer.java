// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): turns values (x, y) into
// pixels of the content area, for the axis ranges that the chart last set.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange == 0f ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange == 0f ? 1f : yRange;
    }

    public float xToPixel(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - xMin) / xRange * c.width();
    }

    public float yToPixel(float y) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - yMin) / yRange * c.height();
    }

    /** Points given as x, y, x, y, ... are turned into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPixel(pts[i]);
            pts[i + 1] = yToPixel(pts[i + 1]);
        }
    }

    /** A rectangle of values (left, top = higher y, right, bottom) turned into pixels in place. */
    public void rectValueToPixel(RectF r) {
        r.set(xToPixel(r.left), yToPixel(r.top), xToPixel(r.right), yToPixel(r.bottom));
    }
}
