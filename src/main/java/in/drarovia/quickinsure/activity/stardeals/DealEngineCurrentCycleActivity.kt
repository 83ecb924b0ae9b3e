/*
 * Shows one product's monthly deal: a combined bar and line chart, up to three month cards and
 * reward totals, with a single-deal card as a fallback. `init` reads the product from the
 * launching intent, then `initializeWidgets` sets up the cards and chart, and
 * `initializeObservers` starts the main view-model request. On success, the month list goes to
 * `initializeChart` (through `getData` for the series), `initializeAdditionalData` (through the
 * three render methods) and `initializeTotalRewards`. A 404 error starts `fetchTypeJulyDeal`
 * instead, and its result fills the separate `statFour` card. Past, current and future handling
 * depends throughout on comparing each `monthIndex` with `currentMonth`.
 */
package `in`.drarovia.quickinsure.activity.stardeals

import resource.Resource
import viewmodel.DealEngineViewModel
import androidx.activity.viewModels
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import app.binding.ChartScreenBinding2
import app.binding.ConstraintRootBinding
import app.binding.DetailCardBinding2
import app.util.DebouncedClickListener
import app.util3.formatDate
import app.util3.formatInsuranceType
import app.util3.formatLakhAmount
import app.util3.nullIfBlank
import chart.DealEngineChartRenderer
import com.github.mikephil.charting.charts.CombinedChart
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.dealEngine.DealEngineMonthEntity
import `in`.drarovia.quickinsure.model.dealEngine.DealEngineResponse
import `in`.drarovia.quickinsure.model.stardeals.DealEngineTypeJulyData
import `in`.drarovia.quickinsure.model.stardeals.DealEngineTypeJulyResponse
import java.util.GregorianCalendar
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.AxisBase

/**
 * Relies on the base class for the spinner, the snackbar and the forward animation, and overrides
 * its toolbar and status bar hooks.
 */
class DealEngineCurrentCycleActivity : BaseToolbarActivity() {

    /**
     * Set in `initializeBinding`; it is lateinit, so any use before that throws.
     */
    private lateinit var binding: ChartScreenBinding2
    /**
     * Stays null until `init` reads the "product" extra; passed unchanged to both requests and to
     * the history screen.
     */
    private var product: String? = null
    /**
     * Holds `statOne`, `statTwo` and `statThree` in that order, added by `initializeWidgets`. A
     * card's position matches the month's position in the sorted list, so months past the third
     * get no card.
     */
    private val detailsLayouts = ArrayList<DetailCardBinding2>()
    /**
     * `GregorianCalendar` months are 0-based (January is 0), and the value is taken once when the
     * activity object is built. Every `monthIndex` and chart x value is compared with it on that
     * same scale, and `monthIndex` is also passed to `Calendar.MONTH`.
     */
    private val currentMonth = GregorianCalendar()[GregorianCalendar.MONTH]
    /**
     * Obtained through the `viewModels` delegate, so it is created on first use and scoped to this
     * activity.
     */
    private val viewModel by viewModels<DealEngineViewModel>()

    override fun getStatusBarColor(): Int =
        Color.TRANSPARENT
    override fun getToolbarTitle(): String =
        "DEAL FOR YOU!"
    /**
     * Reads `product`, so it gets null as input if called before `init` has run.
     */
    override fun getToolbarSubtitle(): String? =
        formatInsuranceType(product)?.toString()

    /**
     * Runs only from the 404 branch of `initializeObservers`; the spinner shown for the main
     * request stays up until this request reports SUCCESS or ERROR.
     */
    private fun fetchTypeJulyDeal() {
        val userId = GlobalData.getInstance().userId
        viewModel.fetchTypeJulyDeal(product, userId)
            .observe(this) { resource: Resource<DealEngineTypeJulyResponse> ->
                when (resource.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        // Only a null wrapper is reported as an error here; a null inner `data`
                        // reaches `showTypeJulyDeal`, which then returns without showing anything.
                        if (resource.data == null) {
                            showError(getString(R.string.errMsgNoData))
                        } else {
                            // The scroll indicators are set the opposite way from the main success
                            // path, which shows `scrollLeft` and hides `scrollRight`.
                            binding.scrollRight.visibility = View.VISIBLE
                            binding.scrollLeft.visibility = View.GONE
                            showTypeJulyDeal(resource.data.data)
                        }
                        dismissActivitySpinner()
                    }

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showError(resource.error?.message)
                    }

                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                }
            }
    }

    /**
     * Returns the three line series plus one `BarDataSet` per bar, each holding a single entry.
     * Every month adds one point to each line; "Policies Booked" bars are added for all months,
     * while target and renewal bars are added only from `currentMonth` on. The month entity is
     * attached as entry data so `MyValueFormatter` can read it when labelling.
     */
    private fun getData(list: List<DealEngineMonthEntity>): Pair<LineData, BarData> {
        val barEntries: MutableList<BarDataSet> = ArrayList<BarDataSet>()
        val weightedEntries = ArrayList<Entry>()
        val targetEntries = ArrayList<Entry>()
        val baselineEntries = ArrayList<Entry>()
        // Before any month, all three lines start at one shared point, placed one x unit left of
        // the first item at the first item's baseline. A first month of 5 with baseline 10 gives
        // (4, 10) on every line. An empty list gives (-1, 0).
        val baseline = toFloat(list.getOrNull(0)?.baseline)
        var monthIndex = list.getOrNull(0)?.monthIndex ?: 0
        monthIndex -= 1
        weightedEntries.add(Entry(monthIndex.toFloat(), baseline))
        targetEntries.add(Entry(monthIndex.toFloat(), baseline))
        baselineEntries.add(Entry(monthIndex.toFloat(), baseline))
        // If a colour lookup throws, the pair falls back to (0, 0), which is `Color.TRANSPARENT`,
        // so the gradient bars draw invisibly instead of crashing.
        val targetColorState = runCatching {
            Pair(
                ContextCompat.getColor(this, R.color.targetGradientStart),
                ContextCompat.getColor(this, R.color.targetGradientEnd)
            )
        }.getOrNull() ?: Pair(0, 0)
        val policyColorState = runCatching {
            Pair(
                ContextCompat.getColor(this, R.color.policyGradientStart),
                ContextCompat.getColor(this, R.color.policyGradientEnd)
            )
        }.getOrNull() ?: Pair(0, 0)
        val pendingRenewalsColorState = runCatching {
            Pair(
                ContextCompat.getColor(this, R.color.pendingRenewalsGradientStart),
                ContextCompat.getColor(this, R.color.white)
            )
        }.getOrNull() ?: Pair(0, 0)
        val policyBarTextColor = runCatching {
            ContextCompat.getColor(this, R.color.futurePolicyForeground)
        }.getOrNull() ?: "#E8AD3A".toColorInt()
        for (item: DealEngineMonthEntity in list) {
            val projectedTarget = item.projectedTarget.toFloat()
            val target = item.target.toFloat()
            val baselineValue = item.baseline.toFloat()
            val monthX = item.monthIndex.toFloat()
            weightedEntries.add(Entry(monthX, projectedTarget, item))
            targetEntries.add(Entry(monthX, target, item))
            baselineEntries.add(Entry(monthX, baselineValue, item))
            val successPolicies: Float = item.successPolicies.toFloat()
            val pendingRenewals: Float = item.pendingRenewals.toFloat()
            // Target and renewal bars are drawn only for the current and coming months
            if (monthX >= currentMonth) {
                // The target bar sets no formatter and draws no values, so only its height and
                // gradient show.
                barEntries.add(
                    BarDataSet(listOf(BarEntry(monthX, target)), "Target").also { targetBarDataSet: BarDataSet ->

                        targetBarDataSet.setDrawValues(false)
                        targetBarDataSet.setGradientColor(targetColorState.first, targetColorState.second)
                    }
                )
                if (pendingRenewals > 0) {
                    // The bar's height is booked plus pending, so it stands above the booked bar
                    // by the renewals count: 4 booked and 3 pending give a bar of 7.
                    barEntries.add(
                        BarDataSet(
                            listOf(
                                BarEntry(
                                    monthX,
                                    successPolicies + pendingRenewals,
                                    item
                                )
                            ), "Pending Renewals"
                        ).also { renewalBarDataSet: BarDataSet ->
                            renewalBarDataSet.setGradientColor(
                                pendingRenewalsColorState.first,
                                pendingRenewalsColorState.second
                            )
                            renewalBarDataSet.setValueTextSize(7f)
                            renewalBarDataSet.setValueTextColor(Color.BLACK)
                            renewalBarDataSet.setValueFormatter(object : ValueFormatter() {
                                override fun getBarLabel(barEntry: BarEntry?): String {
                                    // The label uses the `pendingRenewals` captured for this
                                    // month, not the entry passed in, so 3 pending always reads "3
                                    // Renewals Available".
                                    return "${pendingRenewals.toInt()} Renewals Available"
                                }
                            })
                        }
                    )
                }
            }
            // Added for every month, past ones included. Its labels come from
            // `MyValueFormatter.getBarLabel`, which blanks them after `currentMonth`.
            barEntries.add(
                BarDataSet(listOf(BarEntry(monthX, successPolicies, item)), "Policies Booked").also { policyBarDataSet: BarDataSet ->
                    policyBarDataSet.setGradientColor(
                        policyColorState.first,
                        policyColorState.second
                    )
                    policyBarDataSet.setValueTextSize(10f)
                    policyBarDataSet.setValueTypeface(Typeface.DEFAULT_BOLD)
                    policyBarDataSet.setValueTextColor(policyBarTextColor)
                    policyBarDataSet.setValueFormatter(MyValueFormatter(false, currentMonth))
                }
            )
        }
        // `weightedEntries` hold each month's `projectedTarget`; the leading point uses the
        // baseline like the other lines.
        val projectedLineDataSet = LineDataSet(weightedEntries, "Projected Target").also { dataSet ->
            try {
                dataSet.setColor(
                    ContextCompat.getColor(this, R.color.dealEnginePrimary)
                )
            } catch (ignored: Throwable) {
            }
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
            dataSet.setLineWidth(2f)
        }
        val targetLineDataSet = LineDataSet(targetEntries, "Target").also { dataSet ->
            try {
                dataSet.setColor(
                    ContextCompat.getColor(this, R.color.targetBase)
                )
            } catch (ignored: Throwable) {
            }
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
            dataSet.setLineWidth(2f)
        }
        // Dashed 10 on, 10 off. Transparent circle colours keep the point markers from showing on
        // this line only.
        val baselineLineDataSet = LineDataSet(baselineEntries, "Baseline").also { dataSet ->
            dataSet.enableDashedLine(10f, 10f, 0f)
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
            dataSet.setCircleHoleColor(Color.TRANSPARENT)
            dataSet.setCircleColor(Color.TRANSPARENT)
            try {
                dataSet.setColor(
                    ContextCompat.getColor(this, R.color.baseLine)
                )
            } catch (ignored: Throwable) {
            }
        }
        // `setValueFormatter` on the `LineData` applies to all three sets, so their point labels
        // go through `getPointLabel`.
        val lineData: LineData = LineData(targetLineDataSet, projectedLineDataSet, baselineLineDataSet)

        lineData.setValueFormatter(MyValueFormatter(false, currentMonth))
        lineData.setValueTextSize(8f)
        var highestTarget = 0f
        // Bar width is in x units, and months are one unit apart: more than two months gives 0.4
        // of the gap, and two or fewer give 0.267.
        if (list.size > 2) highestTarget = .4f
        else highestTarget = .267f
        val barData: BarData = BarData(barEntries.toList())
        barData.setBarWidth(highestTarget)
        return Pair(lineData, barData)
    }

    /**
     * Sorts a copy, so the caller's list keeps its order for `initializeTotalRewards`. Each sorted
     * month is then matched by position to a card in `detailsLayouts`.
     */
    private fun initializeAdditionalData(list: List<DealEngineMonthEntity>) {
        val sortedList = ArrayList(list)
        // A list of zero or one item needs no sort. For earlier months the key stays below
        // `Int.MAX_VALUE`, since `monthIndex` < `currentMonth`, so it cannot wrap around.
        if (list.size > 1) {
            // Sort keys put the current month first, then later months, then earlier ones. Later
            // months get monthIndex - currentMonth, and earlier months get keys near Int.MAX_VALUE
            // to push them last, so with currentMonth 6 months 5, 6, 7 come out as 6, 7, 5. With
            // currentMonth 0 the order is plain ascending.
            sortedList.sortWith { lhs: DealEngineMonthEntity, rhs: DealEngineMonthEntity ->
                compareValues(
                    (if (lhs.monthIndex >= currentMonth) lhs.monthIndex - currentMonth
                    else Int.MAX_VALUE - currentMonth + lhs.monthIndex),
                    (if (rhs.monthIndex >= currentMonth) rhs.monthIndex - currentMonth
                    else Int.MAX_VALUE - currentMonth + rhs.monthIndex)
                )
            }
        }

        sortedList.forEachIndexed { index: Int, entity: DealEngineMonthEntity ->
            val view = this.detailsLayouts.getOrNull(index)
            // A card is made visible before rendering; from the fourth month on, `view` is null,
            // so the card step is skipped and the render methods return at once.
            view?.root?.isVisible = true
            // Months before `currentMonth` count as past, the equal month as current, and all
            // later ones as future.
            if (entity.monthIndex < currentMonth) renderPastMonth(entity, view)
            else if (entity.monthIndex == currentMonth) renderCurrentMonth(entity, view)
            else renderFuturePeriod(entity, view)
        }
    }

    /**
     * Called only with a non-empty list, because `initializeObservers` returns early on null or
     * empty.
     */
    private fun initializeChart(list: List<DealEngineMonthEntity>) {
        val data = CombinedData()
        val d = getData(list)

        data.setData(d.first as LineData)
        data.setData(d.second as BarData)

        // `xMin` of the line data includes the leading point from `getData`, so it is one less
        // than the smallest `monthIndex`.
        val highestValue = (d.first as LineData).xMin

        // The span is one unit per month, and both ends are pushed half a unit right. If xMin gives
        // 5 for three months, the ends passed are 5.5 and 8.5.
        val xMax = highestValue + list.size
        val xMin = highestValue
        // 1.4 times yMax, so 100 becomes 140.
        val yMax = data.yMax * 1.4f

        // With months 5 to 7, the leading point sits at 4 and the axis runs from 4.5 to 7.5. The
        // leading point falls outside the view, so the lines enter from the left edge, and a
        // 0.4-wide bar at 7 ends at 7.2, inside the range.
        binding.combinedChart.getXAxis().setAxisMinimum(xMin + 0.5f)
        binding.combinedChart.getXAxis().setAxisMaximum(xMax + 0.5f)
        // `data.yMax` covers both the bar and line data, so the headroom is measured from the
        // tallest of either.
        binding.combinedChart.getAxisLeft().setAxisMaximum(yMax)
        binding.combinedChart.invalidate()
        binding.combinedChart.setData(data)
        // `postDelayed` queues the 600 ms rise animation on the chart view to start 500 ms later.
        binding.combinedChart.postDelayed({ binding.combinedChart.animateY(600) }, 500)
    }

    /**
     * Starts the main request. On success, the chart, cards and totals are built from the same
     * list, and the cards sort their own copy, so the order of those three calls does not change
     * the data each one sees.
     */
    private fun initializeObservers() {
        viewModel.getDealEngineForProduct(product, GlobalData.getInstance().userId)
            .observe(this) { resource: Resource<DealEngineResponse> ->
                when (resource.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()

                        val list = resource.data?.toDealEngineMonthEntityList()
                        // Calling `showError(null)` falls back to the default error string.
                        if (list.isNullOrEmpty()) {
                            showError(null)
                            return@observe
                        }
                        binding.scrollRight.visibility = View.GONE
                        binding.scrollLeft.visibility = View.VISIBLE
                        initializeChart(list)
                        initializeAdditionalData(list)
                        initializeTotalRewards(list)
                    }

                    Resource.ResourceStatus.ERROR -> {
                        // A 404 leaves the spinner showing and hands over to `fetchTypeJulyDeal`;
                        // every other error hides it and shows the message.
                        if (resource.error?.statusCode == 404) {
                            fetchTypeJulyDeal()
                        } else {
                            dismissActivitySpinner()
                            showError(resource.error?.message)
                        }
                    }

                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                }
            }
    }

    /**
     * Sums per-month rewards over the whole list, then shows the largest of the projected, target
     * and surplus totals as the possible reward. The surplus total only counts months with a cap
     * above the target and a positive per-policy reward, so it can be smaller than the target
     * total, which is why the maximum is taken.
     */
    private fun initializeTotalRewards(list: List<DealEngineMonthEntity>) {
        var totalRewardOnSurplus = 0
        var totalRewardOnProjectedTarget = 0
        var totalTargetReward = 0
        var totalRewardEarned = 0
        for (item in list) {
            if (item.surplusRewardCap > item.target && item.rewardPerPolicyOnSurplus > 0) {
                // Example: target 10, cap 15, 1000 on target and 100 per policy add 1000 + 100 × 5
                // = 1500.
                val surplusRewardCount = item.surplusRewardCap - item.target
                totalRewardOnSurplus +=
                    item.rewardOnTarget + item.rewardPerPolicyOnSurplus * surplusRewardCount
            }
            totalRewardOnProjectedTarget += item.rewardOnProjectedTarget
            totalTargetReward += item.rewardOnTarget
            totalRewardEarned += item.rewardEarned
        }
        val totalRewardPossible =
            totalRewardOnProjectedTarget
                .coerceAtLeast(totalTargetReward)
                .coerceAtLeast(totalRewardOnSurplus)
        val rupeeString = getString(R.string.rs)
        // `emptyText` shows the best possible total and `footerText` the total earned, both
        // formatted by `formatLakhAmount`.
        binding.emptyText.text = "$rupeeString ${formatLakhAmount(totalRewardPossible)}"
        binding.footerText.text = "$rupeeString ${formatLakhAmount(totalRewardEarned)}"
    }

    /**
     * Hides the three month cards and stores them in order for `initializeAdditionalData`, then
     * installs the renderer and the chart, axis, touch and legend settings. It is called once from
     * `init`; a second call would add the same three cards again.
     */
    private fun initializeWidgets() {
        for (subLayout in listOf(binding.statOne, binding.statTwo, binding.statThree)) {
            subLayout.root.isVisible = false
            detailsLayouts.add(subLayout)
        }
        binding.combinedChart.setRenderer(
            DealEngineChartRenderer(
                binding.combinedChart,
                binding.combinedChart.getAnimator(),
                binding.combinedChart.getViewPortHandler()
            )
        )
        // Bars are drawn first, so the lines appear on top of them.
        binding.combinedChart.setDrawOrder(
            arrayOf<CombinedChart.DrawOrder>(
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
            )
        )
        binding.combinedChart.setDrawGridBackground(false)
        binding.combinedChart.setPinchZoom(false)
        binding.combinedChart.setDrawValueAboveBar(true)

        // default xAxis properties
        val axisRight = binding.combinedChart.getAxisRight()
        // Only the left y axis keeps labels.
        axisRight.setEnabled(false)

        val xAxis: XAxis = binding.combinedChart.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setGranularityEnabled(true)
        // A granularity of 1 keeps one x label per month, so fractional x values such as the
        // half-unit axis ends never get a label of their own.
        xAxis.setGranularity(1f)
        xAxis.setEnabled(true)
        xAxis.setDrawGridLines(false)
        // With `isXAxis` true, the formatter turns x values into short month names through
        // `getAxisLabel`.
        xAxis.setValueFormatter(MyValueFormatter(true, currentMonth))
        try {
            binding.combinedChart.getXAxis().setTypeface(Typeface.DEFAULT_BOLD)
            binding.combinedChart.getXAxis().setTextSize(10f)
        } catch (ignore: Throwable) {
        }

        // default axisLeft properties
        val axisLeft = binding.combinedChart.getAxisLeft()
        // Granularity 1 plus a minimum of 0 keeps the left axis on whole, non-negative policy
        // counts.
        axisLeft.setGranularity(1f)
        axisLeft.setGranularityEnabled(true)
        axisLeft.setDrawGridLines(false)
        axisLeft.setAxisMinimum(0f)
        axisLeft.setValueFormatter(MyValueFormatter(false, currentMonth))

        val description = binding.combinedChart.getDescription()
        description.setEnabled(false)

        binding.combinedChart.setTouchEnabled(true)
        // Touch stays on, but taps and drags never highlight an entry and double-tap zoom is off.
        binding.combinedChart.setHighlightPerTapEnabled(false)
        binding.combinedChart.setHighlightFullBarEnabled(false)
        binding.combinedChart.setHighlightPerDragEnabled(false)
        binding.combinedChart.setPinchZoom(false)
        binding.combinedChart.setDoubleTapToZoomEnabled(false)
        val legend = binding.combinedChart.getLegend()
        legend.setEnabled(false)
    }

    /**
     * Sends the same product extra so the history screen matches this one.
     */
    private fun onHistoryClicked() {
        val intent = Intent(this, DealEngineHistoryActivity::class.java)
            .putExtra("product", product)
        startActivity(intent)
        startFwdAnimation(this)
    }

    /**
     * Fills the card for `currentMonth` with its target, reward terms, booked count and earnings.
     * Here the local `successPolicies` holds `entity.target`, while `titleText` shows
     * `entity.successPolicies`.
     */
    private fun renderCurrentMonth(entity: DealEngineMonthEntity, view: DetailCardBinding2?) {
        if (view == null) return
        val rupeeString = getString(R.string.rs)
        // The month label gets two trophies when `rewardEarned` exceeds `rewardOnTarget`, one when
        // it is only above 0, and none otherwise: with 1000 on target, 1200 earned gives two and
        // 500 gives one.
        var trophy = getString(R.string.trophy_emoji)

        // The day is set to 1 before MONTH, and the year comes from today.
        view.row4Label.text = "${formatDate(GregorianCalendar().also{it.set(GregorianCalendar.DAY_OF_MONTH, 1); it.set(GregorianCalendar.MONTH, entity.monthIndex)}, "MMM yyyy")} ${
            if (entity.rewardEarned > entity.rewardOnTarget) "$trophy $trophy" else if (entity.rewardEarned > 0) trophy else ""
        }"

        val rewardOnTarget = entity.rewardOnTarget
        val rewardEarned = entity.rewardEarned
        val rewardPerPolicyOnSurplus = entity.rewardPerPolicyOnSurplus
        val surplusRewardCap = entity.surplusRewardCap
        val successPolicies = entity.target
        var totalRewardOnSurplus = 0
        // A surplus line appears only for a positive per-policy reward; a cap above the target
        // adds the range text, from target + 1 up to the cap. With target 10 and cap 15, the range
        // is policies 11 to 15.
        if (rewardPerPolicyOnSurplus > 0) {
            view.row3Value.text =
                "$rupeeString ${formatLakhAmount(rewardOnTarget)} + $rupeeString ${
                    formatLakhAmount(rewardPerPolicyOnSurplus)
                }/Policy${
                    if (surplusRewardCap > successPolicies) " from policies ${
                        successPolicies + 1
                    } - ${surplusRewardCap}." else "."
                }"
            view.row3Value.isVisible = true
            if (surplusRewardCap > successPolicies) {
                val surplusRewardCount = surplusRewardCap - successPolicies
                totalRewardOnSurplus =
                    rewardOnTarget + rewardPerPolicyOnSurplus * surplusRewardCount
                view.row3Layout.isVisible = true
                view.row3Label.text = "$rupeeString ${formatLakhAmount(totalRewardOnSurplus)}"
            } else {
                // Setting the colour to 0 makes `row6Layout`'s background transparent when there
                // is no surplus range.
                view.row6Layout.setBackgroundColor(0)
                view.row3Layout.isVisible = false
            }
        } else {
            view.row3Value.isVisible = false
            view.row3Layout.isVisible = false
        }
        view.row8Value.text = "$successPolicies Policies"
        view.row6Label.text = "$rupeeString ${formatLakhAmount(rewardOnTarget)}"
        view.titleText.text = "${entity.successPolicies} Policies"
        view.row1Value.text = "$rupeeString ${formatLakhAmount(rewardEarned)}"

        val textSize: Float
        // The biggest size needs a surplus total and earnings beyond it. With 1000 on target and a
        // surplus total of 1500, earning 1600 gives 22, 1200 gives 20, 500 gives 18 and 0 gives
        // 14.
        if (totalRewardOnSurplus > 0 && rewardEarned > totalRewardOnSurplus) {
            textSize = 22f
        } else if (rewardEarned > rewardOnTarget) {
            textSize = 20f
        } else if (rewardEarned > 0) {
            textSize = 18f
        } else {
            textSize = 14f
        }
        try {
            // Both views take the same size in sp units.
            view.row2Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            view.row1Value.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        } catch (ignored: Throwable) {
        }
        view.row5Label.text = entity.pendingRenewals.toString()
        view.row4Value.text = entity.quotationsTaken.toString()
    }

    /**
     * Hides the booked and earned rows (1, 2 and 4), since a future month has no results yet. Its
     * month label has no trophies and shows only the month and year.
     */
    private fun renderFuturePeriod(entity: DealEngineMonthEntity, view: DetailCardBinding2?) {
        if (view == null) return
        view.row1Layout.isVisible = false
        view.row2Layout.isVisible = false
        view.row4Layout.isVisible = false
        val rupeeString = getString(R.string.rs)
        val rewardOnTarget = entity.rewardOnTarget
        val rewardPerPolicyOnSurplus = entity.rewardPerPolicyOnSurplus
        val surplusRewardCap = entity.surplusRewardCap
        // As in `renderCurrentMonth`, this local holds `entity.target`, which the surplus range
        // text uses.
        val successPolicies = entity.target
        var totalRewardOnSurplus = 0
        if (rewardPerPolicyOnSurplus > 0) {
            view.row3Value.text =
                "$rupeeString ${formatLakhAmount(rewardOnTarget)} + $rupeeString ${
                    formatLakhAmount(rewardPerPolicyOnSurplus)
                }/Policy${
                    if (surplusRewardCap > successPolicies) " from policies ${successPolicies + 1} - ${surplusRewardCap}." else "."
                }"
            view.row3Value.isVisible = true
            if (surplusRewardCap > successPolicies) {
                val surplusRewardCount = surplusRewardCap - successPolicies
                totalRewardOnSurplus =
                    rewardOnTarget + rewardPerPolicyOnSurplus * surplusRewardCount
                view.row3Layout.isVisible = true
                view.row3Label.text = "$rupeeString ${formatLakhAmount(totalRewardOnSurplus)}"
            } else {
                view.row6Layout.setBackgroundColor(0)
                view.row3Layout.isVisible = false
            }
        } else {
            view.row3Layout.isVisible = false
            view.row3Value.isVisible = false
        }
        view.row4Label.text = formatDate(GregorianCalendar().also{ it.set(GregorianCalendar.DAY_OF_MONTH, 1); it.set(GregorianCalendar.MONTH, entity.monthIndex)}, "MMM yyyy")
        view.row8Value.text = "${entity.target} Policies"
        view.row6Label.text = "$rupeeString ${formatLakhAmount(entity.rewardOnTarget)}"
        view.row5Label.text = entity.pendingRenewals.toString()
    }

    /**
     * Relabels rows 1 and 2 and hides rows 3, 4, 5 and 7 up front; the surplus branch below may
     * show row 3 again. Its text sizing has no surplus tier, so the largest size is 20.
     */
    private fun renderPastMonth(entity: DealEngineMonthEntity, view: DetailCardBinding2?) {
        if (view == null) return
        var trophy = getString(R.string.trophy_emoji)
        view.row7Layout.isVisible = false
        view.row1Label.text = "Policies Booked"
        view.row2Label.text = "Bonus Earned"
        view.row5Layout.isVisible = false
        view.row4Layout.isVisible = false
        view.row3Layout.isVisible = false
        view.row3Value.isVisible = false
        val rewardOnTarget = entity.rewardOnTarget
        val rewardEarned = entity.rewardEarned
        view.row4Label.text = "${formatDate(GregorianCalendar().also{it.set(GregorianCalendar.DAY_OF_MONTH, 1); it.set(GregorianCalendar.MONTH, entity.monthIndex)}, "MMM yyyy")} ${
            if (entity.rewardEarned > entity.rewardOnTarget) "$trophy $trophy" else if (entity.rewardEarned > 0) trophy else ""
        }"
        val rupeeString = getString(R.string.rs)
        val rewardPerPolicyOnSurplus = entity.rewardPerPolicyOnSurplus
        val surplusRewardCap = entity.surplusRewardCap
        // Holds `entity.target`, as in the other two render methods.
        val successPolicies = entity.target
        var totalRewardOnSurplus = 0
        if (rewardPerPolicyOnSurplus > 0) {
            view.row3Value.text =
                "$rupeeString ${formatLakhAmount(rewardOnTarget)} + $rupeeString ${
                    formatLakhAmount(rewardPerPolicyOnSurplus)
                }/Policy${
                    if (surplusRewardCap > successPolicies) " from policies ${
                        successPolicies + 1
                    } - ${surplusRewardCap}." else "."
                }"
            view.row3Value.isVisible = true
            if (surplusRewardCap > successPolicies) {
                val surplusRewardCount = surplusRewardCap - successPolicies
                totalRewardOnSurplus =
                    rewardOnTarget + rewardPerPolicyOnSurplus * surplusRewardCount
                view.row3Layout.isVisible = true
                view.row3Label.text = "$rupeeString ${formatLakhAmount(totalRewardOnSurplus)}"
            } else {
                view.row6Layout.setBackgroundColor(0)
                view.row3Layout.isVisible = false
            }
        } else {
            view.row3Value.isVisible = false
            view.row3Layout.isVisible = false
        }
        view.row8Value.text = "${entity.target} Policies"
        view.row6Label.text = "$rupeeString ${formatLakhAmount(rewardOnTarget)}"
        view.titleText.text = "${entity.successPolicies} Policies"
        view.row1Value.text = "$rupeeString ${formatLakhAmount(rewardEarned)}"
        val textSize: Float
        if (rewardEarned > rewardOnTarget) {
            textSize = 20f
        } else if (rewardEarned > 0) {
            textSize = 18f
        } else {
            textSize = 14f
        }
        try {
            view.row2Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            view.row1Value.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Any message that `nullIfBlank` maps to null is replaced by `errMsgDefault` before the
     * snackbar is shown.
     */
    private fun showError(message: String?) {
        val safeMessage = message.nullIfBlank() ?: getString(R.string.errMsgDefault)
        showSnackBar(binding.root, safeMessage)
    }

    /**
     * Fills `statFour`, which is not in `detailsLayouts`, so its visibility is left as the layout
     * sets it. The month shown is today's, not one from the data.
     */
    private fun showTypeJulyDeal(data: DealEngineTypeJulyData?) {
        if(data == null) return
        val subLayout = binding.statFour
        // If the string lookup throws, amounts are shown with no currency prefix.
        val rupeeString = runCatching { getString(R.string.rs) }.getOrNull() ?: ""
        val month = formatDate(GregorianCalendar(), "MMM yyyy")
        // A null minimum is treated as 0, so the bonus range starts at minimum + 1: a minimum of 8
        // gives "9 - " followed by `target_nop`.
        val surplusMin = ((data.minimum_required_nop ?: 0) + 1).toString()
        subLayout.row4Label.text = "Deal For $month"
        subLayout.row8Label.text = "Expected Policies"
        subLayout.row8Value.text = "${data.minimum_required_nop ?: 0} Policies"
        subLayout.row7Label.text = "Bonus Beyond expected policies"
        subLayout.row6Label.text = "$rupeeString ${formatLakhAmount(data.reward_per_policy)}/Policy"
        subLayout.row3Label.text =
            "$rupeeString ${formatLakhAmount(data.target_bonus)}"
        // Unlike row 6, the per-policy amount here goes into the text without `formatLakhAmount`.
        subLayout.row3Value.text =
            "$rupeeString ${data.reward_per_policy}/Policy for policies $surplusMin - ${data.target_nop}"
        subLayout.titleText.text = "${data.success_policies} Policies"
        subLayout.row1Value.text = "$rupeeString ${formatLakhAmount(data.actual_bonus_earned)}"
        subLayout.row5Label.text = "${data.target_renewals} Policies"
        subLayout.row4Value.text = "${data.no_of_quotations_taken}"
    }

    /**
     * Maps null to 0f; `getData` uses it for the first item's baseline, so an empty list still
     * yields a leading point at y 0.
     */
    private fun toFloat(integer: Int?): Float { 
        return integer?.toFloat() ?: 0f 
    }

    /**
     * `product` must be read before either request uses it. `initializeWidgets` runs before
     * `initializeObservers` so the cards and chart settings exist before any result is rendered.
     */
    override fun init() {
        product = intent.getStringExtra("product")
        initializeWidgets()
        initializeObservers()
    }

    override fun initializeBinding() {
        // Assigns the lateinit `binding` and sets the root view that every later `binding` access
        // depends on.
        binding = ChartScreenBinding2.inflate(layoutInflater)
        setContentView(binding.getRoot())
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The history item's action view is replaced by an inflated layout whose clicks go through
        // `DebouncedClickListener`.
        menuInflater.inflate(R.menu.dealengine, menu)
        val menuLayout = ConstraintRootBinding.inflate(layoutInflater)
        DebouncedClickListener.setOnDebouncedClickListener(menuLayout.root) { onHistoryClicked() }
        // Safe calls leave the menu unchanged when `menu` is null or has no `action_history` item.
        menu?.findItem(R.id.action_history)?.actionView = menuLayout.root
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles `action_history` only while its action view is not expanded; every other item
        // and state goes to `super`.
        return if (item.itemId == R.id.action_history && !item.isActionViewExpanded) {
            onHistoryClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Serves three uses: month names on the x axis when `isXAxis` is true, plain numbers
     * otherwise, and point and bar labels that hide some values by comparing x with the copied
     * `currentMonth`.
     */
    class MyValueFormatter(private val isXAxis: Boolean, private val currentMonth: Int) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // `toInt` truncates toward zero, so 3.9 is shown as "3".
            return value.toInt().toString()
        }

        /**
         * A point's label is blank when its y is at or below the booked count (past months) or
         * booked plus pending (current and later). With 4 booked and 3 pending, a target of 10
         * shows "10" and a projection of 6 shows nothing. Points without a month entity, such as
         * the leading point, always show y.
         */
        override fun getPointLabel(entry: Entry?): String {
            val y = entry?.y?.toInt() ?: 0
            val x = entry?.x?.toInt() ?: 0
            val item = entry?.data as? DealEngineMonthEntity ?: return y.toString()
            val target = item.let { if (x < currentMonth) it.successPolicies else it.successPolicies + it.pendingRenewals }
            return if (y <= target) "" else y.toString()
        }

        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            if (isXAxis) {
                // Negative x, such as the leading point at -1 when the first month is 0, gets no
                // label.
                if(value < 0) return ""
                // Values of 12 or more wrap around: 13 becomes 1, shown as February in the current
                // year.
                val cal = GregorianCalendar().also{it.set(GregorianCalendar.DAY_OF_MONTH, 1); it.set(GregorianCalendar.MONTH, value.toInt() % 12)}
                return formatDate(cal, "MMM")
            } else {
                return super.getAxisLabel(value, axis)
            }
        }

        override fun getBarLabel(barEntry: BarEntry?): String {
            // Months after `currentMonth` get a blank bar label. With `currentMonth` 6, a month-7
            // bar shows nothing and a month-6 bar with 4 booked shows "4".
            val x = barEntry?.x?.toInt() ?: 0
            if(x > currentMonth) return ""
            return barEntry?.y?.toInt()?.toString() ?: ""
        }
    }
}
