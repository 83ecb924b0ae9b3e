// Stand-in for RangeSeekBar (com.jaygoo.widget.RangeSeekBar of com.github.Jay-Goo:RangeSeekBar), which the
// registry does not serve: a seek bar over a range (setRange) with a thumb at the progress value, the part of the
// track up to it filled, and an indicator above the thumb showing the value in the given decimal format. While
// enabled, dragging moves the thumb.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Draws one thumb on a track. setRange and setProgress keep progress within [min, max]. onDraw
 * maps progress linearly between the padded thumb centres and prints it above the thumb.
 * onTouchEvent sets progress from the finger's x by the same mapping and stops the parent from
 * intercepting once ACTION_DOWN arrives. While disabled, the view takes no touches.
 */
public class RangeSeekBar extends View {

    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private DecimalFormat indicatorFormat = new DecimalFormat("0.##");

    private final float density = getResources().getDisplayMetrics().density;
    private final float thumbRadius = 9 * density;
    private final float trackHeight = 4 * density;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.rgb(0xD7, 0xD7, 0xD7));
        progressPaint.setColor(Color.rgb(0x4B, 0xD9, 0xA5));
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.GRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = Math.max(min, max);
        setProgress(progress);
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        indicatorFormat = new DecimalFormat(formatPattern);
        invalidate();
    }

    /** The value, kept within the range. */
    public void setProgress(float value) {
        progress = Math.max(min, Math.min(max, value));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = (int) Math.ceil(fm.descent - fm.ascent + 2 * thumbRadius + 6 * density)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        float cy = getHeight() - getPaddingBottom() - thumbRadius - 2 * density;
        float x = left + (max > min ? (progress - min) / (max - min) : 0f) * (right - left);
        canvas.drawRoundRect(left, cy - trackHeight / 2, right, cy + trackHeight / 2, trackHeight, trackHeight, trackPaint);
        canvas.drawRoundRect(left, cy - trackHeight / 2, x, cy + trackHeight / 2, trackHeight, trackHeight, progressPaint);
        canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
        canvas.drawText(indicatorFormat.format(progress), x, cy - thumbRadius - 4 * density, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        if (right > left) {
            setProgress(min + (event.getX() - left) / (right - left) * (max - min));
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
