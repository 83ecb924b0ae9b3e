/*
 * Feeds a RecyclerView whose first row is a combined bar-and-line chart of all months and whose
 * later rows are one summary card per month. Position 0 maps to view type 0 (the chart card), and
 * every later position p maps to type 1, which binds data[p - 1]. ChartViewHolder.bind sets up the
 * chart, then calls buildChartData to turn the month list into one bar data set per month and
 * three line sets (projected target, target, baseline). It then sizes the axes from that result
 * and installs a CustomCombinedChartRenderer. Both holders catch exceptions while binding and hide
 * their row instead of failing.
 */
package app.deals

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChartCardBinding
import app.binding.DetailCardBinding2 as DetailCardBinding
import app.util3.convertDateFormat
import app.util3.dpToPx
import app.util3.formatLakhAmount
import chart.combined.CustomCombinedChartRenderer
import com.github.mikephil.charting.charts.CombinedChart
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.dealEngine.DealEngineMonthEntity
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData

/**
 * totalPolicies and totalReward are read only by the chart row, where a null value is shown as 0.
 */
class DealMonthAdapter(
    private val data: ArrayList<DealEngineMonthEntity>,
    private val totalPolicies: Int?,
    private val totalReward: Double?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The extra row is the chart card ahead of the months; an empty list still gives a count of 1,
     * and that chart row then hides itself because it has no bars to show.
     */
    override fun getItemCount(): Int = data.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    /**
     * Summary rows are offset by one because position 0 is the chart; getOrNull turns an
     * out-of-range index into null, which SummaryViewHolder.bind treats as a row to collapse.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChartViewHolder -> holder.bind(data, totalPolicies, totalReward)
            is SummaryViewHolder -> {
                val dealItem = data.getOrNull(position - 1)
                holder.bind(dealItem)
            }
            else -> {}
        }
    }

    /**
     * viewType values come from getItemViewType: 0 inflates the chart card layout, and any other
     * value inflates the detail card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chart_card, parent, false)
            ChartViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.include_detail_card2, parent, false)
            SummaryViewHolder(view)
        }
    }

    class ChartViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Builds the entries in list order and attaches each DealEngineMonthEntity as the entry
         * data, so the value formatters can look the month up again later.
         */
        private fun buildChartData(
            list: List<DealEngineMonthEntity>,
            context: Context
        ): Pair<LineData, BarData> {
            val barEntries = ArrayList<BarDataSet>()
            val projected = ArrayList<Entry>()
            val target = ArrayList<Entry>()
            val baseline = ArrayList<Entry>()
            // --- Injected pseudo-entry at the START (x = base - 1) ---
            val firstItemBaseline = list.getOrNull(0)?.baseline?.toFloat() ?: 0f
            // Example: a first monthIndex of 1 puts the pseudo-point at x = 0, with the first
            // baseline as y on all three lines; an empty list puts it at x = -1, y = 0. bind sets
            // the axis minimum half a unit before the first bar, so this point lies left of the
            // visible range and the curves enter from the edge.
            val baseXForFirst = (list.getOrNull(0)?.monthIndex ?: 0) - 1
            val startPseudoX = baseXForFirst.toFloat()
            projected.add(Entry(startPseudoX, firstItemBaseline))
            target.add(Entry(startPseudoX, firstItemBaseline))
            baseline.add(Entry(startPseudoX, firstItemBaseline))

            // If a color lookup throws, both gradient ends fall back to 0, which as an ARGB int is
            // fully transparent.
            val color = try {
                Pair(
                    ContextCompat.getColor(context, R.color.green),
                    ContextCompat.getColor(context, R.color.white)
                )
            } catch (e: Throwable) {
                Pair(0, 0)
            }

            ShapeDrawable()
            val colorStyle = color.second
            // Each month becomes its own single-entry BarDataSet, so barEntries.size ends up equal
            // to list.size; each line list gains one point per month after the pseudo-point.
            list.iterator().forEach { item ->
                val projectedTargetF = item.projectedTarget.toFloat()
                val targetF = item.target.toFloat()
                val baselineF = item.baseline.toFloat()
                val monthIndexF = item.monthIndex.toFloat()

                // Add line entries
                projected.add(Entry(monthIndexF, projectedTargetF, item))
                target.add(Entry(monthIndexF, targetF, item))
                baseline.add(Entry(monthIndexF, baselineF, item))

                val successF = item.successPolicies.toFloat()
                val barDataSet: BarDataSet = BarDataSet(
                    listOf(
                        BarEntry(monthIndexF, successF, item)
                    ),
                    "Policies Booked"
                )
                // Each bar fades from the first color to the second, and the second color also
                // paints the value labels through colorStyle.
                barDataSet.setGradientColor(color.first, color.second)
                barDataSet.setValueTextSize(10f)
                barDataSet.setValueTypeface(Typeface.DEFAULT_BOLD)
                barDataSet.setValueTextColor(colorStyle)

                // Bar labels show the booked count as a whole number, dropping any fraction.
                barDataSet.setValueFormatter(object : ValueFormatter() {
                    override fun getBarLabel(barEntry: BarEntry?): String {
                        return "${barEntry?.y?.toInt() ?: ""}"
                    }
                })
                barEntries.add(barDataSet)
            }

            // The three line sets keep the entry order built above, with the pseudo-point first; a
            // color lookup that throws leaves the library's default line color.
            val lineDataSet = LineDataSet(projected, "Projected Target")
            try {
                lineDataSet.setColor(ContextCompat.getColor(context, R.color.orange_dark))
            } catch (e: Throwable) {

            }
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
            lineDataSet.setLineWidth(2f)


            val targetLine = LineDataSet(target, "Target")
            try {
                targetLine.setColor(ContextCompat.getColor(context, R.color.purple_500))
            } catch (e: Throwable) {

            }
            targetLine.setMode(LineDataSet.Mode.CUBIC_BEZIER)
            targetLine.setLineWidth(2f)


            val baseLine = LineDataSet(
                baseline,
                "Baseline"
            )
            // The baseline is dashed, 10 on and 10 off, and its circles are transparent so only
            // the dashed curve is visible.
            baseLine.enableDashedLine(10f, 10f, 0f)
            baseLine.setMode(LineDataSet.Mode.CUBIC_BEZIER)
            baseLine.setCircleHoleColor(Color.TRANSPARENT)
            baseLine.setCircleColor(Color.TRANSPARENT)
            try {
                baseLine.setColor(ContextCompat.getColor(context, R.color.gray_dark))
            } catch (e: Throwable) {

            }
            val lineData = LineData(lineDataSet, targetLine, baseLine)
            // Point labels are blank for the pseudo-points, which carry no entity, and for any
            // point whose value equals that month's successPolicies, so such a point does not
            // repeat the number already printed on the bar.
            lineData.setValueFormatter(object : ValueFormatter() {
                override fun getPointLabel(entry: Entry?): String {
                    val tag = (entry?.data as? DealEngineMonthEntity)
                    return if (entry == null || tag == null || tag.successPolicies.toFloat() == entry.y) {
                        ""
                    } else "${entry.y.toInt()}"
                }
            })
            lineData.setValueTextSize(8f)

            val barData = BarData(barEntries.toList())
            // The width is in x-axis units and grows with the month count: 12 months give 12 * 0.8
            // / 12 = 0.8 and 6 months give 0.4, so fewer months draw thinner bars.
            barData.setBarWidth((barEntries.size * 0.8f / 12f))
            return Pair(lineData, barData)
        }

        /**
         * Header labels show totalPolicies (0 when null) and the prefix string followed by
         * totalReward in formatLakhAmount form ("0" when null). Any exception from here to the end
         * hides the whole chart card.
         */
        fun bind(
            data: ArrayList<DealEngineMonthEntity>,
            totalPolicies: Int?,
            totalReward: Double?
        ) {
            try {
                itemView.setVisibility(View.VISIBLE)
                val binding = ChartCardBinding.bind(itemView)
                binding.secondLabel.setText("${totalPolicies ?: 0}")
                val rewardText = itemView.resources.getString(R.string.totalCommissionBooked)
                var commission = totalReward?.formatLakhAmount() ?: "0"
                binding.firstLabel.setText("${rewardText}${commission}")

                binding.chart.apply {
                    // Bars are drawn first so the lines paint over them.
                    setDrawOrder(
                        arrayOf(
                            CombinedChart.DrawOrder.BAR,
                            CombinedChart.DrawOrder.LINE
                        )
                    )
                    setDrawGridBackground(false)
                    setDrawValueAboveBar(true)
                    getAxisRight().setEnabled(false)
                    getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM)
                    getXAxis().setGranularityEnabled(true)
                    getXAxis().setGranularity(1f)
                    getXAxis().setEnabled(true)
                    getXAxis().setDrawGridLines(false)
                    // Each tick's label comes from the first entity whose monthIndex equals the
                    // tick value, with its month converted from "MM/yy" to " MMM-yy ". Ticks with
                    // no such month, such as the pseudo-point position, get an empty label, and so
                    // do failed conversions.
                    getXAxis().setValueFormatter(object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            try {
                                val formatted = data.firstOrNull {
                                    it.monthIndex.toFloat() == value
                                }?.month?.convertDateFormat(
                                    "MM/yy", " MMM-yy "
                                ) ?: return ""
                                return formatted
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return ""
                        }
                    })

                    getAxisLeft().setGranularity(1f)
                    getAxisLeft().setGranularityEnabled(true)
                    getAxisLeft().setDrawGridLines(false)
                    getAxisLeft().setAxisMinimum(0f)
                    getDescription().setEnabled(false)

                    setHighlightPerTapEnabled(false)
                    setHighlightFullBarEnabled(false)
                    setHighlightPerDragEnabled(false)
                    setPinchZoom(false)
                    setDoubleTapToZoomEnabled(false)
                    getLegend().setEnabled(false)

                }

                // --- Prepare data ---
                val combined = CombinedData()


                val context = itemView.context
                val resultData = buildChartData(data, context)
                val lineData = resultData.first
                val barData = resultData.second

                combined.setData(lineData)
                combined.setData(barData)

                // --- X axis range spans one slot per month, starting at the first bar ---
                if (barData.dataSets.isEmpty())
                    // An empty month list produces no bar sets; throwing here sends control to the
                    // catch below, which hides the card.
                    throw IllegalStateException("No month data")
                val oBar = barData.xMin
                val minX = oBar  // first real bar
                // Example: month indices 1 to 6 give minX = 1 and maxX = 7, so the axis spans 0.5
                // to 6.5 and each bar sits centred in its own one-unit slot. The span is derived
                // from data.size, not from the largest monthIndex.
                val maxX = minX + data.size

                // --- 40% headroom above the highest value ---
                val yMaxWithPad = combined.yMax * 1.4f

                // --- Apply X/Y ranges ---
                binding.chart.getXAxis().setAxisMinimum(minX - 0.5f)
                binding.chart.getXAxis().setAxisMaximum(maxX - 0.5f)
                // combined.yMax covers both the line and the bar values, so the padded top leaves
                // room above whichever is highest; a maximum of 50 gives an axis top of 70.
                binding.chart.getAxisLeft().setAxisMaximum(yMaxWithPad)


                // The renderer is replaced after the data is set and before notifyDataSetChanged,
                // so both the recalculation and the animated draw below use it.
                binding.chart.setData(combined)
                val animator = binding.chart.getAnimator()
                val viewPortHandler = binding.chart.getViewPortHandler()
                binding.chart.setRenderer(
                    CustomCombinedChartRenderer(
                        binding.chart,
                        animator,
                        viewPortHandler
                    )
                )
                binding.chart.notifyDataSetChanged()
                // The bars and lines grow in from the bottom over 500 ms each time the row is
                // bound.
                binding.chart.animateY(500)
            } catch (e: Exception) {
                itemView.setVisibility(View.GONE)
                e.printStackTrace()
            }
        }
    }

    class SummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Fills one month's card. A null entity or any exception collapses the row to 0 by 0
         * layout params and GONE, so it takes no space in the list.
         */
        fun bind(data: DealEngineMonthEntity?) {
            try {
                if (data == null)
                    throw IllegalStateException("Data is null")
                val binding = DetailCardBinding.bind(itemView)
                itemView.setVisibility(View.VISIBLE)
                // Fresh LinearLayout params with 16 dp margins on every side replace the inflated
                // ones on each bind; if dpToPx throws, the params are kept without margins.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                try {
                    val margin = 16.dpToPx(itemView.resources)
                    params.setMargins(margin, margin, margin, margin)
                } catch (e: Throwable) {

                }
                itemView.setLayoutParams(params)

                val context = binding.root.context
                val title = context.getString(R.string.hitDistributionTarget)
                // Rows 3 to 7 and row 2's value are hidden from the shared detail card layout,
                // while row 1 and row 2 get fixed label text.
                binding.row7Layout.setVisibility(View.GONE)
                binding.row6Layout.setVisibility(View.GONE)
                binding.row3Layout.setVisibility(View.GONE)
                binding.row3Value.setVisibility(View.GONE)
                binding.row2Value.setVisibility(View.GONE)
                binding.row1Label.setText("Policies Booked")
                binding.row2Label.setText("Bonus Earned")
                binding.row5Layout.setVisibility(View.GONE)
                binding.row4Layout.setVisibility(View.GONE)
                val rewardEarned = data.rewardEarned
                // The label is the month reformatted from MM/yy to MMM yyyy, then a space, then
                // the title only when rewardEarned is above zero; otherwise the text ends in that
                // space. A null conversion result sets null text.
                binding.row4Label.setText(
                    data.month.convertDateFormat("MM/yy", "MMM yyyy")?.let {
                        "$it ${if (rewardEarned <= 0) "" else title}"
                    }
                )
                val rewardText = itemView.resources.getString(R.string.totalCommissionBooked)
                binding.titleText.setText("${data.successPolicies} Policies")
                binding.row1Value.setText("${rewardText} ${rewardEarned.formatLakhAmount()}")
            } catch (e: Exception) {
                e.printStackTrace()
                itemView.setLayoutParams(LinearLayout.LayoutParams(0, 0))
                itemView.setVisibility(View.GONE)
            }
        }
    }
}
