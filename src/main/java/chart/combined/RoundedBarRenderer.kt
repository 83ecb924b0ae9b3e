/*
 * Replaces the base renderer's bar drawing with a rounded rectangle, while BarChartRenderer still
 * decides where each bar goes.
 */
package chart.combined

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar renderer that draws each bar with rounded corners of the given radius (pixels).
 */
open class RoundedBarRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val radius: Float
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * The same radius is used on both axes, so all four corners round equally.
     */
    override fun drawBar(c: Canvas, bar: RectF, paint: Paint) {
        c.drawRoundRect(bar, radius, radius, paint)
    }
}
