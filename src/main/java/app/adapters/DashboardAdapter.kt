package app.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChartBinding
import app.binding.DualImageBinding
import app.binding.StatsBinding
import callbacks.ActivityMessages as SnackBarHost
import resource.Resource
import user.UserProvider
import app.util.AppUtils
import app.util3.formatLakhAmount
import app.util3.nullIfBlank
import chart.combined.RoundedBarRenderer
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.BarChart
import com.google.android.flexbox.FlexboxLayout
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.PieChartActivity
import `in`.drarovia.quickinsure.activity.videos.LocaleVideoPlayActivity
import `in`.drarovia.quickinsure.model.BarChartBase
import `in`.drarovia.quickinsure.model.BarChartData
import `in`.drarovia.quickinsure.model.BarChartResponse
import `in`.drarovia.quickinsure.model.user.User
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * RecyclerView adapter that drives the Dashboard's promotion banner,
 * instant-redemption banner and the summary/chart cards.
 *
 * The adapter switches between three item types (ad banner, stats grid and
 * bar chart) by rotating the banner/stats/chart ordering depending on which
 * promotional banners are currently available.
 */
class DashboardAdapter(
    private val activity: Activity,
    private val userProvider: UserProvider
) : RecyclerView.Adapter<DashboardAdapter.BaseViewHolder>() {

    // ---------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------

    /** 0–1 ratio of completed POS certification steps shown as a progress bar. */
    private var completionRatio: Float = 0f
    /** Conversion percentage shown in the stats card. */
    private var conversionPercent: Int = 0
    /** User shown in the stats card and the promotion banner. */
    private var user: User? = null
    /** Count of businesses shown in the stats card. */
    private var businessCount: Int = 0
    /** Total premium shown in the stats card. */
    private var totalPremium: Int = 0
    /** Number of referrals shown in the stats card. */
    private var referralCount: Int = 0

    /** View types exposed through [getItemViewType]. */
    private val STATS_VIEW: Int = 0x01
    private val CHART_VIEW: Int = 0x02

    /** Whether a promotion banner should be rendered at the top of the list. */
    private var promotionAvailable: Boolean = false
    /** Whether an instant-redemption banner should be rendered. */
    private var instantRedemptionAvailable: Boolean = false
    /** Current chart loading state. */
    private var chartState: Resource<*> = Resource.ResourceFactory.success(null)
    /** Data set of the chart that was set up last. */
    private var chartDataSet: BarDataSet? = null

    /** View type of the banner rows. */
    private val bannerTypeFirst: Int = 0

    // ---------------------------------------------------------------------
    // State mutation helpers
    // ---------------------------------------------------------------------

    private fun setInstantRedemptionAvailable(available: Boolean) {
        // Same rule as setPromotionAvailable: an unchanged value skips the rebind.
        if (instantRedemptionAvailable == available) return
        instantRedemptionAvailable = available
        notifyDataSetChanged()
    }

    /**
     * Adding or removing a banner shifts the type of every later row, so the whole range is
     * rebound. The early return skips the rebind when nothing changed.
     */
    private fun setPromotionAvailable(available: Boolean) {
        if (promotionAvailable == available) return
        promotionAvailable = available
        notifyDataSetChanged()
    }

    // ---------------------------------------------------------------------
    // Data binding hooks
    // ---------------------------------------------------------------------

    fun bindUser(user: User?) {
        try {
            if (user != null) {
                this.businessCount = user.businessCount
                this.conversionPercent = user.conversionPercentage
                this.referralCount = user.referral_count
                this.totalPremium = user.total_premium
                // A step counts only if its first key maps to COMPLETED. An empty map throws on
                // first() and is counted as not completed.
                val completedSteps = user.pos_certified_steps_status.count { stepMap ->
                    try {
                        val first = stepMap.keys.first()
                        stepMap[first]?.status == "COMPLETED"
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
                // Float division: 3 of 4 steps gives 0.75. An empty step list gives 0/0, which is
                // NaN rather than an exception, so the card takes the progress branch and shows
                // 0%.
                this.completionRatio =
                    completedSteps.toFloat() / user.pos_certified_steps_status.size
                // The stats card follows the banners shown. The two setters below rebind every row
                // only when a flag actually changes.
                notifyItemChanged(listOf(promotionAvailable, instantRedemptionAvailable).count { it })
                setPromotionAvailable(!user.promotionImageUrl.isNullOrBlank())
                setInstantRedemptionAvailable(user.instantRedemptionAvailable)
            }
            // Assigned even when null, which puts the stats card back into the shimmer state on
            // its next bind.
            this.user = user
        } catch (e: Exception) {
            this.user = null
        }
    }

    override fun getItemCount(): Int {
        var count = 0
        if (promotionAvailable) count++
        if (instantRedemptionAvailable) count++
        var result = 4
        result += count
        return result
    }

    /**
     * Rows run banners first, then stats, then three charts. With no banners: 0 is stats and 1–3
     * are charts. With one banner: 0 is the banner, 1 is stats and 2–4 are charts. With two
     * banners: 0–1 are banners, 2 is stats and 3–5 are charts. Any position past 2 is always a
     * chart.
     */
    override fun getItemViewType(position: Int): Int {
        var bannerCount = 0
        if (promotionAvailable) bannerCount++
        if (instantRedemptionAvailable) bannerCount++
        return when (position) {
            0 -> if (bannerCount > 0) bannerTypeFirst else STATS_VIEW
            1 -> when {
                bannerCount > 1 -> bannerTypeFirst
                bannerCount == 1 -> STATS_VIEW
                else -> CHART_VIEW
            }
            2 -> if (bannerCount > 1) STATS_VIEW else CHART_VIEW
            else -> CHART_VIEW
        }
    }

    fun getChartState(): Resource<*> {
        return this.chartState
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, i: Int) {
        bindRow(viewHolder, i)
    }

    /**
     * Binds a row: the promotion / instant-redemption banner, the stats card
     * or one of the chart cards.
     *
     * The banner uses an image + optional CTA:
     * - Promotion with a video shows the play icon and opens the video;
     *   without a video the whole row routes to the action URL, if any.
     * - Instant redemption hides the play icon and always opens the
     *   redemption terms page.
     *
     * @param holder   holder being bound
     * @param position adapter position being rendered
     */
    fun bindRow(holder: BaseViewHolder, position: Int) {
        // 1) Promotion + Instant Redemption banner
        if (holder is BannerViewHolder) {
            val b = holder.binding
            // Both banner rows share one view type, so the position tells them apart. With both
            // banners, the instant-redemption row is position 1 and the promotion row is 0. With
            // only instant redemption it is 0. A value of -1, or a false flag, never matches.
            val index =
                if (promotionAvailable) {
                    1
                } else if (instantRedemptionAvailable && !promotionAvailable) {
                    0
                } else {
                    -1
                }

            // Instant redemption variant: static banner, always clickable.
            if (position == index && instantRedemptionAvailable) {
                Glide
                    .with(b.secondImage)
                    .load("https://cdn.example/redemption/instant_payout.png")
                    .placeholder(R.drawable.loader_gradient_placeholder)
                    .error(2131231459)
                    .into(b.secondImage)
                b.firstImage.setVisibility(View.GONE)
                b.root.setOnClickListener { view: View ->
                    onInstantRedemptionClick(this, view)
                }
                return
            }

            // Promotion banner variant: driven by the user object.
            val user = user
            val imageUrl = user?.promotionImageUrl
            val videoUrl = user?.promotionVideoUrl
            val actionUrl = user?.promotionActionUrl
            // Without an image URL the banner row is hidden rather than left empty.
            if (!imageUrl.isNullOrBlank()) {
                b.root.setVisibility(View.VISIBLE)
                Glide.with(activity.applicationContext)
                    .load(imageUrl)
                    .placeholder(R.drawable.loader_gradient_placeholder)
                    .into(b.secondImage)
                // The play icon is shown only for video promotions.
                if (videoUrl.isNullOrBlank()) {
                    b.firstImage.setVisibility(View.GONE)
                    // Image-only promotion.
                    if (!actionUrl.isNullOrBlank()) {
                        b.root.setOnClickListener { view: View ->
                            onPromotionActionClick(this, actionUrl, view)
                        }
                    } else {
                        b.root.setOnClickListener(null)
                    }
                } else {
                    b.firstImage.setVisibility(View.VISIBLE)
                    b.root.setOnClickListener { view: View ->
                        onPromotionVideoClick(this, videoUrl, view)
                    }
                }
            } else {
                b.root.setVisibility(View.GONE)
            }
        }

        // 2) Stats grid (business, conversion %, completion progress, referrals).
        if (holder is StatsViewHolder) {
            val b = holder.binding
            if (user == null) {
                // Show shimmer placeholder while the user object is not yet available.
                b.shimmerLayout.root.setVisibility(View.VISIBLE)
                // INVISIBLE keeps the content's space reserved while the shimmer shows.
                b.contentLayout.setVisibility(View.INVISIBLE)
            } else {
                b.shimmerLayout.root.setVisibility(View.INVISIBLE)
                b.contentLayout.setVisibility(View.VISIBLE)
                b.financialYearText.setText(financialYearLabel())
                b.businessCountText.setText(businessCount.toString())
                b.conversionText.setText("$conversionPercent%")
                // When certification is complete, show a referral + premium summary.
                if (completionRatio == 1.0f) {
                    b.progressLayout.setVisibility(View.GONE)
                    b.completedLayout.setVisibility(View.VISIBLE)
                    b.referralCountText.setText(referralCount.toString())
                    b.totalPremiumText.setText(formatTotalPremium(holder.itemView.context))
                } else {
                    // Otherwise show a progress bar for the remaining steps.
                    b.progressLayout.setVisibility(View.VISIBLE)
                    b.completedLayout.setVisibility(View.GONE)
                    // 0.75 shows as 75%. toInt truncates, so 0.999 shows 99%.
                    b.progressText.setText("${(completionRatio * 100).toInt()}%")
                    val params = FlexboxLayout.LayoutParams(b.progressBar.getLayoutParams())
                    params.flexBasisPercent = completionRatio
                    b.progressBar.setLayoutParams(params)
                }
            }
        }

        // 3) Chart card (bar chart with state handling).
        if (holder is ChartViewHolder) {
            val b = holder.binding
            try {
                // Loading/ready/error are mutually exclusive, so assign in a single expression.
                val isChartReady = when (chartState.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        b.barChart.setVisibility(View.VISIBLE)
                        b.errorLayout.messageText.setVisibility(View.GONE)
                        b.loadingView.setVisibility(View.GONE)
                        b.loadingView.cancelAnimation()
                        true
                    }
                    Resource.ResourceStatus.ERROR -> {
                        b.barChart.setVisibility(View.GONE)
                        b.errorLayout.messageText.setVisibility(View.VISIBLE)
                        // Falls back to a string resource when nullIfBlank returns null.
                        b.errorLayout.messageText.text = nullIfBlank(chartState.error.message)
                            ?: activity.getString(2132017695)
                        b.loadingView.setVisibility(View.GONE)
                        b.loadingView.cancelAnimation()
                        false
                    }
                    Resource.ResourceStatus.LOADING -> {
                        b.barChart.setVisibility(View.GONE)
                        b.errorLayout.messageText.setVisibility(View.GONE)
                        b.loadingView.setVisibility(View.VISIBLE)
                        b.loadingView.playAnimation()
                        false
                    }
                    else -> false
                }

                // Strip the banner rows so the chart cards are indexed 1, 2, 3 below.
                var bannerCount = 0
                if (promotionAvailable) bannerCount++
                if (instantRedemptionAvailable) bannerCount++
                val chartPosition = position - bannerCount
                // Subtracting the banner rows always leaves 1–3 for a chart holder, whichever
                // banners are shown. For example, with both banners position 3 becomes chart 1.
                when (chartPosition) {
                    1 -> {
                        b.icon.setVisibility(View.VISIBLE)
                        b.icon.setOnClickListener { view: View ->
                            onComprehensiveClick(this, view)
                        }
                        b.label.text = "Comprehensive"
                        if (isChartReady) {
                            setupChart(b.barChart, chartPosition)
                        }
                    }
                    2 -> {
                        b.icon.setVisibility(View.VISIBLE)
                        b.icon.setOnClickListener { view: View ->
                            onThirdPartyClick(this, view)
                        }
                        b.label.text = "Third Party"
                        if (isChartReady) {
                            setupChart(b.barChart, chartPosition)
                        }
                    }
                    3 -> {
                        b.label.text = "Non Motor"
                        b.icon.setVisibility(View.VISIBLE)
                        b.icon.setOnClickListener { view: View ->
                            onNonMotorClick(this, view)
                        }
                        if (isChartReady) {
                            setupChart(b.barChart, chartPosition)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while binding a chart, including a failed data cast, is printed,
                // and the row keeps whatever was already set.
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Both banner kinds, and any unknown view type, inflate the banner layout.
        return when (viewType) {
            STATS_VIEW -> {
                // Stats card layout.
                val binding: StatsBinding = StatsBinding
                    .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                StatsViewHolder(binding)
            }
            CHART_VIEW -> {
                // Chart card layout.
                val binding: ChartBinding = ChartBinding
                    .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                ChartViewHolder(binding)
            }
            else -> {
                // Promotion / instant redemption band layout.
                val binding: DualImageBinding = DualImageBinding
                    .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                BannerViewHolder(binding)
            }
        }
    }

    /**
     * Swaps in the new chart state and redraws the chart/loading affordances
     * of every chart-related row.
     */
    fun updateChartState(chartEntry: Resource<*>) {
        this.chartState = chartEntry
        // The first chart row sits right after the banners and the stats card, so one banner gives
        // a start of 2.
        var rowCount = 0
        if (promotionAvailable) rowCount++
        if (instantRedemptionAvailable) rowCount++
        val start =
            rowCount + 1
        val end = rowCount + 3
        notifyItemRangeChanged(start, end - start + 1)
    }

    /**
     * Builds the total premium text shown in the stats card.
     *
     * Values up to 99999 are shown as they are; larger ones are shown in
     * lakhs with two decimals.
     *
     * @param context any context; used to resolve the rupee symbol resource.
     */
    private fun formatTotalPremium(context: Context): String {
        val amount = totalPremium
        val label =
            if (amount > 99999) String.format("%.2f Lakh", amount / 100000.0f)
            else amount.toString()
        return context.getString(R.string.rupee_symbol) + " " + label
    }

    /**
     * Picks a month-labeled dataset out of the chart state and converts each
     * [BarChartData] into a [BarEntry].
     *
     * Entries whose month is not a recognised month name are skipped.
     *
     * @param selector    picks the specific sub-dataset (comprehensive/3P/non-motor).
     * @return list of entries indexed by their original ordering.
     */
    private fun monthlyEntries(selector: (BarChartResponse) -> List<BarChartData>?): ArrayList<BarEntry> {
        val entries: ArrayList<BarEntry> = ArrayList()
        // Missing data gives an empty list, so the initial success(null) state draws an empty
        // chart. A payload that is not a BarChartBase throws here, and bindRow's catch absorbs it.
        val chartData: List<BarChartData>? = (chartState.data as BarChartBase?)?.data?.let(selector)
        if (chartData != null) {
            // Each entry keeps its index in the unfiltered list as its x value. A skipped month
            // leaves a gap instead of shifting later bars, which keeps the bars aligned with the
            // month labels.
            val indexed: List<IndexedValue<BarChartData>> = chartData.withIndex().toList()
            // Drop any entries whose month is not recognised.
            for (item: IndexedValue<BarChartData> in indexed) {
                val month = item.value.month
                val totalPremium = item.value.totalPremium
                // Matching ignores case through Locale.ROOT, and both short and full month names
                // are accepted.
                when (month.lowercase(Locale.ROOT)) {
                    "september",
                    "january",
                    "october",
                    "august",
                    "february",
                    "apr",
                    "aug",
                    "dec",
                    "feb",
                    "jan",
                    "jul",
                    "jun",
                    "mar",
                    "may",
                    "nov",
                    "oct",
                    "sep",
                    "july",
                    "june",
                    "april",
                    "march",
                    "december",
                    "november"
                    -> entries.add(BarEntry(item.index.toFloat(), totalPremium.toFloat()))
                }
            }
        }
        return entries
    }

    /** Comprehensive-policy entries for the monthly chart. */
    private fun comprehensiveChartEntries(): ArrayList<BarEntry> {
        return this.monthlyEntries { pie: BarChartResponse -> pie.comprehensiveList }
    }

    /** Non-motor-policy entries for the monthly chart. */
    private fun nonMotorChartEntries(): ArrayList<BarEntry> {
        return this.monthlyEntries { pie: BarChartResponse -> pie.nonMotorList }
    }

    /** Third-party-policy entries for the monthly chart. */
    private fun thirdPartyChartEntries(): ArrayList<BarEntry> {
        return this.monthlyEntries { pie: BarChartResponse -> pie.thirdPartyList }
    }

    /**
     * Returns the `"FY - FY+1"` label for the current calendar month.
     *
     * The financial year runs from April to March, so the label rolls
     * over on month index 3 (April).
     */
    private fun financialYearLabel(): String {
        val calendar = GregorianCalendar()
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January to March (0–2) belong to the year that began
        // the previous April. Month 1 of year Y gives "Y-1 - Y".
        return if (month < 3) {
            "" + (year - 1) + " - " + year
        } else {
            "" + year + " - " + (year + 1)
        }
    }

    /**
     * Configures the chart's style and data for the given chart index.
     *
     * Chart index 1 is the comprehensive policy, 2 third party and
     * 3 non-motor.
     *
     * @param chart     target chart view.
     * @param chartType one of the supported chart indices.
     */
    private fun setupChart(chart: BarChart, chartType: Int) {
        val transformer = chart.viewPortHandler
        val y = chart.axisLeft
        val yAxisRenderer: Transformer = chart.getTransformer(chart.axisLeft.axisDependency)
        // Left-axis labels are drawn by a custom renderer.
        chart.setRendererLeftYAxis(
            YAxisLabelRenderer(
                transformer,
                y,
                yAxisRenderer
            )
        )
        // X axis: month labels.
        chart.xAxis.setValueFormatter(MonthAxisFormatter())
        chart.xAxis.setGranularityEnabled(true)
        chart.xAxis.setGranularity(1.0f)
        chart.xAxis.setEnabled(true)
        chart.legend.setEnabled(false)
        chart.axisLeft.setDrawGridLines(false)
        chart.description.setEnabled(false)
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        chart.axisRight.setEnabled(false)
        // Left axis: rupee-formatted values.
        val left = chart.axisLeft
        left.setLabelCount(3)
        left.setValueFormatter(RupeeValueFormatter())
        chart.axisLeft.setAxisMinimum(0.0f)
        chart.axisRight.setAxisMinimum(0.0f)
        chart.setTouchEnabled(false)
        val lineData = BarData()
        // chartDataSet is shared by all chart rows and rebuilt on every call. A type outside 1–3
        // reuses the last set that was built.
        when (chartType) {
            1 -> chartDataSet = BarDataSet(this.comprehensiveChartEntries(), "Total Premium")
            2 -> chartDataSet = BarDataSet(this.thirdPartyChartEntries(), "Total Premium")
            3 -> chartDataSet = BarDataSet(this.nonMotorChartEntries(), "Total Premium")
        }
        lineData.setBarWidth(0.4f)
        val topColor = ContextCompat.getColor(
            activity, R.color.bar_top_color
        )
        val bottomColor = ContextCompat.getColor(
            activity, R.color.bar_bottom_color
        )
        val dataSet = chartDataSet
        // Styling is applied only when a set exists. It stays null until a call with type 1–3.
        if (dataSet != null) {
            dataSet.setGradientColor(topColor, bottomColor)
            dataSet.setValueTextSize(9.0f)
            dataSet.setDrawValues(true)
            dataSet.setValueFormatter(RupeeValueFormatter())
        }
        lineData.addDataSet(chartDataSet)
        lineData.setValueFormatter(RupeeValueFormatter())
        chart.setData(lineData)
        chart.setRenderer(RoundedBarRenderer(chart, chart.animator, chart.viewPortHandler, 5f))
        chart.notifyDataSetChanged()
        chart.animateY(900, Easing.EaseInOutQuad)
    }

    /** Promotion / instant-redemption banner holder. */
    class BannerViewHolder(val binding: DualImageBinding) : BaseViewHolder(binding.root)

    /** Static stats card holder. */
    class StatsViewHolder(val binding: StatsBinding) : BaseViewHolder(binding.root)

    /** Chart card holder. */
    class ChartViewHolder(val binding: ChartBinding) : BaseViewHolder(binding.root)

    /**
     * Formats chart values in rupees.
     *
     * Axis and bar labels scale the value by 100000 before formatting.
     */
    class RupeeValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return String.format("%.2f", value)
        }

        override fun getBarLabel(barEntry: BarEntry?): String {
            // Chart values are scaled by 100000 before formatting, so 1.25 becomes 125000, and a
            // null entry shows 0. Float.toInt saturates, so scaled values above Int.MAX_VALUE
            // clamp to it.
            return barEntry?.let { formatLakhAmount((it.y * 100000f).toInt()) } ?: "0"
        }

        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // Uses the same scaling as the bar labels and shows 0 when nullIfBlank returns null.
            return currencySymbol + " " + (nullIfBlank(formatLakhAmount((value * 100000f).toInt())) ?: "0")
        }

        private val currencySymbol: String = "₹"
    }

    /** Base holder for all dashboard rows. */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Maps entry indices onto the month labels of the comprehensive data set.
     */
    inner class MonthAxisFormatter : ValueFormatter() {
        /** Month labels built for the last requested label. */
        private var cachedMonths: List<String>? = null

        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            val months = monthLabels()
            cachedMonths = months
            // toInt truncates toward zero. An index outside the list, including a negative one,
            // gives an empty label.
            return months.getOrNull(value.toInt()) ?: ""
        }

        /** Builds the ordered list of month labels from the current chart data. */
        private fun monthLabels(): List<String> {
            val labels: MutableList<String> = ArrayList()
            val chartData: List<BarChartData>? = (getChartState().data as BarChartBase?)?.data?.comprehensiveList
            // Months are not filtered here, so label indices match the x values built in
            // monthlyEntries.
            chartData?.forEach { data: BarChartData -> labels.add(data.month) }
            return labels
        }
    }

    /**
     * Y-axis renderer that draws the axis labels again on top of the
     * default label rendering.
     */
    class YAxisLabelRenderer(
        viewPortHandler: ViewPortHandler,
        yAxis: YAxis, trans: Transformer
    ) : YAxisRenderer(viewPortHandler, yAxis, trans) {

        override fun drawYLabels(
            c: Canvas?,
            fixedPosition: Float,
            positions: FloatArray?,
            offset: Float
        ) {
            super.drawYLabels(c, fixedPosition, positions, offset)
            // Runs after the default drawing, so labels in from..<to are drawn a second time at
            // the same spot.
            var from: Int = if (mYAxis.isDrawBottomYLabelEntryEnabled) 0 else 1
            var to: Int = if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1

            for (i: Int in from..<to) {
                val position = mYAxis.getFormattedLabel(i)
                // The !! assertions require a non-null canvas and positions. Each label's baseline
                // is the second value of its pair, positions[i*2+1], plus offset.
                c!!.drawText(
                    position,
                    fixedPosition,
                    positions!![i * 2 + 1] + offset,
                    mAxisLabelPaint
                )
            }
        }
    }

    // ---------------------------------------------------------------------
    // Click handlers
    // ---------------------------------------------------------------------

    /** Opens the pie chart screen for the comprehensive policy. */
    private fun onComprehensiveClick(adapter: DashboardAdapter, view: View) {
        val intent = Intent(adapter.activity, PieChartActivity::class.java)
        intent.putExtra("type", "comprehensive")
        adapter.activity.startActivity(intent)
    }

    /** Opens the pie chart screen for the third-party policy. */
    private fun onThirdPartyClick(adapter: DashboardAdapter, view: View) {
        val intent = Intent(adapter.activity, PieChartActivity::class.java)
        intent.putExtra("type", "third party")
        adapter.activity.startActivity(intent)
    }

    /** Opens the pie chart screen for the non-motor policy. */
    private fun onNonMotorClick(adapter: DashboardAdapter, view: View) {
        val intent = Intent(adapter.activity, PieChartActivity::class.java)
        intent.putExtra("type", "non motor")
        adapter.activity.startActivity(intent)
    }

    /**
     * Plays the promotion video in a dedicated player screen.
     *
     * @param promotionVideoUrl remote URL pulled from the user object.
     * @param view              the banner itself.
     */
    private fun onPromotionVideoClick(
        adapter: DashboardAdapter,
        promotionVideoUrl: String,
        view: View
    ) {
        // Launching from an activity that is finishing or destroyed is skipped. The same guard
        // appears in the other banner handlers.
        if (adapter.activity.isFinishing || adapter.activity.isDestroyed) {
            return
        }
        val intent = Intent(adapter.activity, LocaleVideoPlayActivity::class.java)
            .putExtra("video_url", promotionVideoUrl)
        adapter.activity.startActivity(intent)
    }

    /**
     * Launches the redemption terms deep link, dropping the package
     * restriction if no activity of this app handles it.
     *
     * @param view    the banner.
     */
    private fun onInstantRedemptionClick(adapter: DashboardAdapter, view: View) {
        if (adapter.activity.isFinishing || adapter.activity.isDestroyed) {
            return
        }
        val instantRedemptionUri: String
        instantRedemptionUri = "exampleapp://terms/instant_redemption"
        // The intent is first restricted to this app's package, so the link opens here whenever
        // this app can handle it.
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(instantRedemptionUri))
            .setPackage(adapter.activity.packageName)
        // Any failure to launch shows a snackbar, but only when the activity implements
        // SnackBarHost.
        try {
            // If no activity of this app resolves the link, drop the package
            // so any app handling the URL still can.
            if (i.resolveActivity(adapter.activity.packageManager) == null) i.setPackage(null)
            adapter.activity.startActivity(i)
            AppUtils.applyOpenTransition(adapter.activity)
        } catch (e: Exception) {
            (adapter.activity as? SnackBarHost)?.showSnackBar(adapter.activity.resources.getString(2132017693))
        }
    }

    /**
     * Opens the promotion's action URL inside this app, falling back to any
     * app that can handle it; failures are swallowed so the banner never crashes.
     *
     * @param url     the action URL from the user object.
     * @param view    the banner.
     */
    private fun onPromotionActionClick(
        adapter: DashboardAdapter,
        url: String,
        view: View
    ) {
        if (adapter.activity.isFinishing || adapter.activity.isDestroyed) {
            return
        }
        // If the in-app launch throws, the system resolver is tried. A failure there stays in the
        // returned Result and is dropped.
        runCatching {
            // Prefer handling the link inside this app.
            val i = Intent(Intent.ACTION_VIEW).setPackage(adapter.activity.packageName)
                .setData(Uri.parse(url))
            adapter.activity.startActivity(i)
        }.recoverCatching {
            // Fall back to the OS resolver so any installed handler can open it.
            val i = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            adapter.activity.startActivity(i)
        }
    }
}
