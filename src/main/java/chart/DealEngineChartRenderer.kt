package chart

import chart.combined.CustomCombinedChartRenderer
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Renderer of the deal engine's current-cycle chart: the month bars (target, pending renewals and booked
 * policies, overlapping at the same x) with rounded corners and the target lines over them, as in the
 * month-wise deal chart.
 */
class DealEngineChartRenderer(
    chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : CustomCombinedChartRenderer(chart, animator, viewPortHandler)
