package chart.combined

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Combined renderer whose bars are drawn by [RoundedBarRenderer], so the bars of a combined chart match the
 * dashboard's rounded bars; lines are drawn as usual.
 */
open class CustomCombinedChartRenderer(
    chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : CombinedChartRenderer(chart, animator, viewPortHandler) {

    override fun createRenderers() {
        mRenderers.clear()
        for (order in mChart.drawOrder) {
            when (order) {
                CombinedChart.DrawOrder.BAR ->
                    mRenderers.add(RoundedBarRenderer(mChart, mAnimator, mViewPortHandler, 5f))
                CombinedChart.DrawOrder.LINE ->
                    mRenderers.add(LineChartRenderer(mChart, mAnimator, mViewPortHandler))
            }
        }
    }
}
