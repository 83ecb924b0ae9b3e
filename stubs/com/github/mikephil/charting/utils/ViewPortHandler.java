// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the area of a chart's view in
// which its data is drawn (the view less the room for axis labels, legend and margins).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    protected final RectF mContentRect = new RectF();

    public void setContentRect(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    public RectF getContentRect() {
        return mContentRect;
    }
}
