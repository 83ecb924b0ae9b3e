package `in`.drarovia.quickinsure.activity.stardeals

import network.Resource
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
import util.formatDate
import util.formatInsuranceType
import util.formatLakhAmount
import util.nullIfBlank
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
import k6.a_2
import k6.b_2
import k6.c_2
import k6.f_2
import k6.k_2
import k6.m_2
import k6.n_2
import k6.o_2
import l6.e_2
import j6.g_2

class DealEngineCurrentCycleActivity : BaseToolbarActivity() {

    private lateinit var binding: ChartScreenBinding2
    private var product: String? = null
    private val detailsLayouts = ArrayList<DetailCardBinding2>()
    /**
     * Zero-based month, as Calendar.MONTH gives it, read once when the activity is created. Every
     * past/current/future split compares monthIndex against this value.
     */
    private val currentMonth = GregorianCalendar()[GregorianCalendar.MONTH]
    private val viewModel by viewModels<DealEngineViewModel>()

    override val statusBarColor: Int
        get() = Color.TRANSPARENT
    override val toolbarTitle: String?
        get() = "DEAL FOR YOU!"
    override val toolbarSubtitle: String?
        get() = formatInsuranceType(product)?.toString()

    private fun fetchTypeJulyDeal() {
        val userId = GlobalData.getInstance().userId
        viewModel.fetchTypeJulyDeal(product, userId)
            .observe(this) { resource: Resource<DealEngineTypeJulyResponse> ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Success with no body still shows an error, using the no-data message.
                        if (resource.data == null) {
                            showError(getString(R.string.errMsgNoData))
                        } else {
                            binding.scrollRight.visibility = View.VISIBLE
                            binding.scrollLeft.visibility = View.GONE
                            showTypeJulyDeal(resource.data.data)
                        }
                        dismissActivitySpinner()
                    }

                    Resource.Status.ERROR -> {
                        dismissActivitySpinner()
                        showError(resource.error?.message)
                    }

                    Resource.Status.LOADING -> showActivitySpinner()
                }
            }
    }

    private fun getData(list: List<DealEngineMonthEntity>): Pair<n_2, a_2> {
        val barEntries: MutableList<f_2> = ArrayList<f_2>()
        val weightedEntries = ArrayList<m_2>()
        val targetEntries = ArrayList<m_2>()
        val baselineEntries = ArrayList<m_2>()
        val baseline = toFloat(list.getOrNull(0)?.baseline)
        // The three lines start with an anchor one slot left of the first month, at the first
        // item's baseline. A first monthIndex of 6 puts the anchor at x = 5. A first month of 0
        // puts it at -1, whose axis label is blank.
        var monthIndex = list.getOrNull(0)?.monthIndex ?: 0
        monthIndex -= 1
        weightedEntries.add(m_2(monthIndex.toFloat(), baseline))
        targetEntries.add(m_2(monthIndex.toFloat(), baseline))
        baselineEntries.add(m_2(monthIndex.toFloat(), baseline))
        // If a color lookup throws, both colors fall back to 0.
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
        // Falls back to a fixed color if the resource lookup throws.
        val policyBarTextColor = runCatching {
            ContextCompat.getColor(this, R.color.futurePolicyForeground)
        }.getOrNull() ?: "#E8AD3A".toColorInt()
        for (item: DealEngineMonthEntity in list) {
            val projectedTarget = item.projectedTarget.toFloat()
            val target = item.target.toFloat()
            val baselineValue = item.baseline.toFloat()
            val monthX = item.monthIndex.toFloat()
            weightedEntries.add(m_2(monthX, projectedTarget, item))
            targetEntries.add(m_2(monthX, target, item))
            baselineEntries.add(m_2(monthX, baselineValue, item))
            val successPolicies: Float = item.successPolicies.toFloat()
            val pendingRenewals: Float = item.pendingRenewals.toFloat()
            // Target and renewal bars are drawn only for the current and coming months
            if (monthX >= currentMonth) {
                barEntries.add(
                    b_2(listOf(c_2(monthX, target)), "Target").also { targetBarDataSet: f_2 ->

                        targetBarDataSet.m0(false)
                        targetBarDataSet.B0(targetColorState.first, targetColorState.second)
                    }
                )
                if (pendingRenewals > 0) {
                    // The value is booked plus pending renewals, so this bar reaches the total the
                    // month could reach. With 4 booked and 3 pending it is 7, labelled "3 Renewals
                    // Available".
                    barEntries.add(
                        b_2(
                            listOf(
                                c_2(
                                    monthX,
                                    successPolicies + pendingRenewals,
                                    item
                                )
                            ), "Pending Renewals"
                        ).also { renewalBarDataSet: f_2 ->
                            renewalBarDataSet.B0(
                                pendingRenewalsColorState.first,
                                pendingRenewalsColorState.second
                            )
                            renewalBarDataSet.R(7f)
                            renewalBarDataSet.C0(Color.BLACK)
                            renewalBarDataSet.X(object : e_2() {
                                override fun getBarLabel(barEntry: c_2?): String {
                                    return "${pendingRenewals.toInt()} Renewals Available"
                                }
                            })
                        }
                    )
                }
            }
            barEntries.add(
                b_2(listOf(c_2(monthX, successPolicies, item)), "Policies Booked").also { policyBarDataSet: f_2 ->
                    policyBarDataSet.B0(
                        policyColorState.first,
                        policyColorState.second
                    )
                    policyBarDataSet.R(10f)
                    policyBarDataSet.D0(Typeface.DEFAULT_BOLD)
                    policyBarDataSet.C0(policyBarTextColor)
                    policyBarDataSet.X(MyValueFormatter(false, currentMonth))
                }
            )
        }
        val projectedLineDataSet = o_2(weightedEntries, "Projected Target").also { projectedLineDataSet1 ->
            try {
                projectedLineDataSet1.z0(
                    ContextCompat.getColor(this, R.color.dealEnginePrimary)
                )
            } catch (ignored: Throwable) {
            }
            projectedLineDataSet1.P0(o_2.a_2.CUBIC_BEZIER)
            projectedLineDataSet1.K0(2f)
        }
        val targetLineDataSet = o_2(targetEntries, "Target").also { targetLineDataSet1 ->
            try {
                targetLineDataSet1.z0(
                    ContextCompat.getColor(this, R.color.targetBase)
                )
            } catch (ignored: Throwable) {
            }
            targetLineDataSet1.P0(o_2.a_2.CUBIC_BEZIER)
            targetLineDataSet1.K0(2f)
        }
        val baselineLineDataSet = o_2(baselineEntries, "Baseline").also { baselineLineDataSet1 ->
            baselineLineDataSet1.L0(10f, 10f, 0f)
            baselineLineDataSet1.P0(o_2.a_2.CUBIC_BEZIER)
            baselineLineDataSet1.O0(Color.TRANSPARENT)
            baselineLineDataSet1.N0(Color.TRANSPARENT)
            try {
                baselineLineDataSet1.z0(
                    ContextCompat.getColor(this, R.color.baseLine)
                )
            } catch (ignored: Throwable) {
            }
        }
        val lineData: n_2 = n_2(targetLineDataSet, projectedLineDataSet, baselineLineDataSet)

        lineData.v(MyValueFormatter(false, currentMonth))
        lineData.w(8f)
        var highestTarget = 0f
        // More than two months uses 0.4, and two or fewer uses 0.267.
        if (list.size > 2) highestTarget = .4f
        else highestTarget = .267f
        val barData: a_2 = a_2(barEntries.toList())
        barData.y(highestTarget)
        return Pair(lineData, barData)
    }

    private fun initializeAdditionalData(list: List<DealEngineMonthEntity>) {
        val sortedList = ArrayList(list)
        if (list.size > 1) {
            // Sort keys put the current month first, then later months, then earlier ones. With
            // currentMonth 6, months 5, 6, 7 get keys 5, 0, 1, so the order is 6, 7, 5. With
            // currentMonth 1, month 0 gets Int.MAX_VALUE to push it last; with currentMonth 0 the
            // order is plain ascending.
            sortedList.sortWith { lhs: DealEngineMonthEntity, rhs: DealEngineMonthEntity ->
                compareValues(
                    (if (currentMonth == 0) lhs.monthIndex
                    else if (currentMonth == 1) (if (lhs.monthIndex < 1) Int.MAX_VALUE else lhs.monthIndex)
                    else lhs.monthIndex % currentMonth),
                    (if (currentMonth == 0) rhs.monthIndex
                    else if (currentMonth == 1) (if (rhs.monthIndex < 1) Int.MAX_VALUE else rhs.monthIndex)
                    else rhs.monthIndex % currentMonth)
                )
            }
        }

        // Only as many cards as detailsLayouts holds (three) are filled. Later entries get a null
        // view, and each render function returns early on it.
        sortedList.forEachIndexed { index: Int, entity: DealEngineMonthEntity ->
            val view = this.detailsLayouts.getOrNull(index)
            view?.root?.isVisible = true
            if (entity.monthIndex < currentMonth) renderPastMonth(entity, view)
            else if (entity.monthIndex == currentMonth) renderCurrentMonth(entity, view)
            else renderFuturePeriod(entity, view)
        }
    }

    private fun initializeChart(list: List<DealEngineMonthEntity>) {
        val data = k_2()
        val d = getData(list)

        data.F(d.first as n_2)
        data.E(d.second as a_2)

        val highestValue = (d.first as n_2).o()

        // The span is one unit per month, and both ends are pushed half a unit right. If o() gives
        // 5 for three months, the ends passed are 5.5 and 8.5.
        val xMax = highestValue + list.size
        val xMin = highestValue
        // 1.4 times the value from p(), so 100 becomes 140.
        val yMax = data.p() * 1.4f

        binding.combinedChart.getXAxis().G(xMin + 0.5f)
        binding.combinedChart.getXAxis().F(xMax + 0.5f)
        binding.combinedChart.getAxisLeft().F(yMax)
        binding.combinedChart.invalidate()
        binding.combinedChart.setData(data)
        // Deferred 500 ms so it runs after the data above has been set.
        binding.combinedChart.postDelayed({ binding.combinedChart.f(600) }, 500)
    }

    private fun initializeObservers() {
        viewModel.getDealEngineForProduct(product, GlobalData.getInstance().userId)
            .observe(this) { resource: Resource<DealEngineResponse?> ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        dismissActivitySpinner()

                        val list = resource.data?.toDealEngineMonthEntityList()
                        // An empty list is treated like a failure and shows the default message.
                        // This also keeps getData from building its anchor on an empty list.
                        if (list.isNullOrEmpty()) {
                            showError(null)
                            return@observe
                        }
                        // The main deal shows the left scroll hint, and the fallback deal shows
                        // the right one.
                        binding.scrollRight.visibility = View.GONE
                        binding.scrollLeft.visibility = View.VISIBLE
                        initializeChart(list)
                        initializeAdditionalData(list)
                        initializeTotalRewards(list)
                    }

                    Resource.Status.ERROR -> {
                        // A 404 is not shown as an error. The spinner stays up and the fallback
                        // deal request takes over.
                        if (resource.error?.statusCode == 404) {
                            fetchTypeJulyDeal()
                        } else {
                            dismissActivitySpinner()
                            showError(resource.error?.message)
                        }
                    }

                    Resource.Status.LOADING -> showActivitySpinner()
                }
            }
    }

    private fun initializeTotalRewards(list: List<DealEngineMonthEntity>) {
        var totalRewardOnSurplus = 0
        var totalRewardOnProjectedTarget = 0
        var totalTargetReward = 0
        var totalRewardEarned = 0
        for (item in list) {
            // Surplus reward counts only when the cap lies above the target and a per-policy
            // surplus reward exists. Target 10, cap 15, rewardOnTarget 5000, 200 per policy gives
            // 5000 + 200 × 5 = 6000.
            if (item.surplusRewardCap > item.target && item.rewardPerPolicyOnSurplus > 0) {
                val surplusRewardCount = item.surplusRewardCap - item.target
                totalRewardOnSurplus +=
                    item.rewardOnTarget + item.rewardPerPolicyOnSurplus * surplusRewardCount
            }
            totalRewardOnProjectedTarget += item.rewardOnProjectedTarget
            totalTargetReward += item.rewardOnTarget
            totalRewardEarned += item.rewardEarned
        }
        // Shows the largest of the projected, target and surplus totals summed over all months.
        val totalRewardPossible =
            totalRewardOnProjectedTarget
                .coerceAtLeast(totalTargetReward)
                .coerceAtLeast(totalRewardOnSurplus)
        val rupeeString = getString(R.string.rs)
        binding.emptyText.text = "$rupeeString ${formatLakhAmount(totalRewardPossible)}"
        binding.footerText.text = "$rupeeString ${formatLakhAmount(totalRewardEarned)}"
    }

    private fun initializeWidgets() {
        // Cards stay hidden until a month is rendered into them. Their list order is the order
        // sortedList fills them.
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
        // MPAndroidChart draws in array order, so lines are painted over the bars.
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
        axisRight.g(false)

        val xAxis: g_2 = binding.combinedChart.getXAxis()
        xAxis.R(g_2.a_2.BOTTOM)
        xAxis.J(true)
        xAxis.I(1f)
        xAxis.g(true)
        xAxis.H(false)
        xAxis.N(MyValueFormatter(true, currentMonth))
        try {
            binding.combinedChart.getXAxis().j(Typeface.DEFAULT_BOLD)
            binding.combinedChart.getXAxis().i(10f)
        } catch (ignore: Throwable) {
        }

        // default axisLeft properties
        val axisLeft = binding.combinedChart.getAxisLeft()
        axisLeft.I(1f)
        axisLeft.J(true)
        axisLeft.H(false)
        axisLeft.G(0f)
        axisLeft.N(MyValueFormatter(false, currentMonth))

        val description = binding.combinedChart.getDescription()
        description.g(false)

        binding.combinedChart.setTouchEnabled(true)
        binding.combinedChart.setHighlightPerTapEnabled(false)
        binding.combinedChart.setHighlightFullBarEnabled(false)
        binding.combinedChart.setHighlightPerDragEnabled(false)
        binding.combinedChart.setPinchZoom(false)
        binding.combinedChart.setDoubleTapToZoomEnabled(false)
        val legend = binding.combinedChart.getLegend()
        legend.g(false)
    }

    private fun onHistoryClicked() {
        val intent = Intent(this, DealEngineHistoryActivity::class.java)
            .putExtra("product", product)
        startActivity(intent)
        startFwdAnimation(this)
    }

    private fun renderCurrentMonth(entity: DealEngineMonthEntity, view: DetailCardBinding2?) {
        if (view == null) return
        val rupeeString = getString(R.string.rs)
        var trophy = getString(R.string.trophy_emoji)

        // Only MONTH is set, so the year and day come from today.
        view.row4Label.text = "${formatDate(GregorianCalendar().also{it.set(GregorianCalendar.MONTH, entity.monthIndex)}, "MMM yyyy")} ${
            if (entity.rewardEarned > entity.rewardOnTarget) "$trophy $trophy" else if (entity.rewardEarned > 0) trophy else ""
        }"

        val rewardOnTarget = entity.rewardOnTarget
        val rewardEarned = entity.rewardEarned
        val rewardPerPolicyOnSurplus = entity.rewardPerPolicyOnSurplus
        val surplusRewardCap = entity.surplusRewardCap
        // Holds the target, not booked policies. The surplus range shown starts at target + 1 and
        // runs to surplusRewardCap.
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
                // Clears the background when the cap gives no surplus range.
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
        // Text grows with the tier reached: 22 above the full surplus total, 20 above the target
        // reward, 18 for any reward earned, and 14 for none.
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
            view.row2Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            view.row1Value.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        } catch (ignored: Throwable) {
        }
        view.row5Label.text = entity.pendingRenewals.toString()
        view.row4Value.text = entity.quotationsTaken.toString()
    }

    private fun renderFuturePeriod(entity: DealEngineMonthEntity, view: DetailCardBinding2?) {
        if (view == null) return
        view.row1Layout.isVisible = false
        view.row2Layout.isVisible = false
        view.row4Layout.isVisible = false
        val rupeeString = getString(R.string.rs)
        val rewardOnTarget = entity.rewardOnTarget
        val rewardPerPolicyOnSurplus = entity.rewardPerPolicyOnSurplus
        val surplusRewardCap = entity.surplusRewardCap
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
        view.row4Label.text = formatDate(GregorianCalendar().also{ it.set(GregorianCalendar.MONTH, entity.monthIndex)}, "MMM yyyy")
        view.row8Value.text = "${entity.target} Policies"
        view.row6Label.text = "$rupeeString ${formatLakhAmount(entity.rewardOnTarget)}"
        view.row5Label.text = entity.pendingRenewals.toString()
    }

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
        view.row4Label.text = "${formatDate(GregorianCalendar().also{it.set(GregorianCalendar.MONTH, entity.monthIndex)}, "MMM yyyy")} ${
            if (entity.rewardEarned > entity.rewardOnTarget) "$trophy $trophy" else if (entity.rewardEarned > 0) trophy else ""
        }"
        val rupeeString = getString(R.string.rs)
        val rewardPerPolicyOnSurplus = entity.rewardPerPolicyOnSurplus
        val surplusRewardCap = entity.surplusRewardCap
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

    private fun showError(message: String?) {
        // Blank or null messages fall back to the default error text.
        val safeMessage = message.nullIfBlank() ?: getString(R.string.errMsgDefault)
        showSnackBar(binding.root, safeMessage)
    }

    private fun showTypeJulyDeal(data: DealEngineTypeJulyData?) {
        if(data == null) return
        val subLayout = binding.statFour
        val rupeeString = runCatching { getString(R.string.rs) }.getOrNull() ?: ""
        val month = formatDate(GregorianCalendar(), "MMM yyyy")
        // A null minimum is taken as 0, so the surplus range then starts at 1.
        val surplusMin = ((data.minimum_required_nop ?: 0) + 1).toString()
        subLayout.row4Label.text = "Deal For $month"
        subLayout.row8Label.text = "Expected Policies"
        subLayout.row8Value.text = "${data.minimum_required_nop} Policies"
        subLayout.row7Label.text = "Bonus Beyond expected policies"
        subLayout.row6Label.text = "$rupeeString ${formatLakhAmount(data.reward_per_policy)}/Policy"
        subLayout.row3Label.text =
            "$rupeeString ${formatLakhAmount(data.target_bonus)}"
        subLayout.row3Value.text =
            "$rupeeString ${data.reward_per_policy}/Policy for policies $surplusMin - ${data.target_nop}"
        subLayout.titleText.text = "${data.success_policies} Policies"
        subLayout.row1Value.text = "$rupeeString ${formatLakhAmount(data.actual_bonus_earned)}"
        subLayout.row5Label.text = "${data.target_renewals} Policies"
        subLayout.row4Value.text = "${data.no_of_quotations_taken}"
    }

    private fun toFloat(integer: Int?): Float { 
        // A null value counts as 0.
        return integer?.toFloat() ?: 0f 
    }

    override fun init() {
        // Read before widgets and observers, since both requests and the toolbar subtitle use
        // product.
        product = intent.getStringExtra("product")
        initializeWidgets()
        initializeObservers()
    }

    override fun initializeBinding() {
        binding = ChartScreenBinding2.inflate(layoutInflater)
        setContentView(binding.getRoot())
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dealengine, menu)
        val menuLayout = ConstraintRootBinding.inflate(layoutInflater)
        // The custom action view replaces the plain menu click, so taps on it go through the
        // debounced listener.
        DebouncedClickListener.setOnDebouncedClickListener(menuLayout.root) { onHistoryClicked() }
        menu?.findItem(R.id.action_history)?.actionView = menuLayout.root
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the item when its action view is not expanded. Otherwise the click goes to the
        // base class.
        return if (item.itemId == R.id.action_history && !item.isActionViewExpanded) {
            onHistoryClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    class MyValueFormatter(private val isXAxis: Boolean, private val currentMonth: Int) : e_2() {
        override fun getFormattedValue(value: Float): String {
            return value.toInt().toString()
        }

        override fun getPointLabel(entry: m_2?): String {
            val y = entry?.e()?.toInt() ?: 0
            val x = entry?.h()?.toInt() ?: 0
            val item = entry?.a() as? DealEngineMonthEntity ?: return y.toString()
            // Past months compare against booked policies only. The current and later months add
            // pending renewals, matching the top of the renewal bar drawn for them.
            val target = item.let { if (x < currentMonth) it.successPolicies else it.successPolicies + it.pendingRenewals }
            // A point shows its number only when y is above that threshold, so points not above it
            // carry no label. Entries with no DealEngineMonthEntity always show y.
            return if (y <= target) "" else y.toString()
        }

        override fun getAxisLabel(value: Float, axis: j6.a_2?): String {
            if (isXAxis) {
                if(value < 0) return ""
                // Indices past 11 wrap to a month name via % 12. Negative values, such as the
                // anchor at -1, get no label.
                val cal = GregorianCalendar().also{it.set(GregorianCalendar.MONTH, value.toInt() % 12)}
                return formatDate(cal, "MMM")
            } else {
                return super.getAxisLabel(value, axis)
            }
        }

        override fun getBarLabel(barEntry: c_2?): String {
            val x = barEntry?.h()?.toInt() ?: 0
            // Bars after the current month get no label. The renewal bar uses its own label
            // override instead.
            if(x > currentMonth) return ""
            return barEntry?.e()?.toInt()?.toString() ?: ""
        }
    }
}
