// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): draws each line set as a path
// through its entries (straight, or a smooth cubic curve), solid or dashed, with a circle at each entry, and the
// value texts above the points.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws each line set as a path with circles and value texts. Unlike the library, it has only
 * straight and cubic modes, no fill, and no visibility or visible-count checks.
 */
public class LineChartRenderer extends DataRenderer {

    protected final LineDataProvider mChart;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.STROKE);
    }

    /** The entries of a set as pixels x0, y0, x1, y1, ... */
    private float[] points(LineDataSet set) {
        List<Entry> entries = set.getEntries();
        float[] pts = new float[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            pts[i * 2] = entries.get(i).getX();
            pts[i * 2 + 1] = entries.get(i).getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        for (LineDataSet set : data.getDataSets()) {
            float[] p = points(set);
            int n = p.length / 2;
            if (n == 0) continue;
            Path path = new Path();
            path.moveTo(p[0], p[1]);
            for (int i = 1; i < n; i++) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Control points follow the direction from the point before to the point after, a fifth of it.
                    int before = Math.max(i - 2, 0);
                    int after = Math.min(i + 1, n - 1);
                    // The fifth is fixed here; the library takes it from the set's cubic
                    // intensity, which is 0.2 by default.
                    float c1x = p[(i - 1) * 2] + (p[i * 2] - p[before * 2]) * 0.2f;
                    float c1y = p[(i - 1) * 2 + 1] + (p[i * 2 + 1] - p[before * 2 + 1]) * 0.2f;
                    float c2x = p[i * 2] - (p[after * 2] - p[(i - 1) * 2]) * 0.2f;
                    float c2y = p[i * 2 + 1] - (p[after * 2 + 1] - p[(i - 1) * 2 + 1]) * 0.2f;
                    path.cubicTo(c1x, c1y, c2x, c2y, p[i * 2], p[i * 2 + 1]);
                } else {
                    path.lineTo(p[i * 2], p[i * 2 + 1]);
                }
            }
            mRenderPaint.setColor(set.getColor(0));
            mRenderPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            mRenderPaint.setPathEffect(set.getDashPathEffect());
            c.drawPath(path, mRenderPaint);
            for (int i = 0; i < n; i++) {
                mCirclePaint.setColor(set.getCircleColor());
                // The radii are fixed at 4 and 2 dp here; the library takes them from the set and
                // can turn circles off.
                c.drawCircle(p[i * 2], p[i * 2 + 1], 4f * mDensity, mCirclePaint);
                mCirclePaint.setColor(set.getCircleHoleColor());
                c.drawCircle(p[i * 2], p[i * 2 + 1], 2f * mDensity, mCirclePaint);
            }
        }
        c.restore();
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            float[] p = points(set);
            for (int i = 0; i < set.getEntries().size(); i++) {
                String label = set.getValueFormatter().getPointLabel(set.getEntries().get(i));
                if (label == null || label.isEmpty()) continue;
                c.drawText(label, p[i * 2], p[i * 2 + 1] - 6f * mDensity, mValuePaint);
            }
        }
    }
}
