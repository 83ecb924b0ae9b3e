/*
 * Shows a pie chart of yearly per-category policy counts or premiums for the user id held in
 * GlobalData, with the monthly premium and monthly policy count as text above it. Data comes
 * either from the Parcelable saved by onSaveInstanceState or, when none was saved, from
 * userViewModel.fetchDashBoardChartData, and is stored in dummyPieChartResponse. Once data
 * arrives, checkRadioBasedOnIntent checks a policy-type radio, and that group's change listener
 * calls updateGraph. updateGraph uses the checked buttons of both radio groups to pick one of six
 * show methods. Each show method fills pieDataSet through a populate method, and initPieChart then
 * styles that set and hands it to the chart.
 */
package `in`.drarovia.quickinsure.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ChartScreenBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.user.ChartResponse
import `in`.drarovia.quickinsure.model.user.DashboardChartDataResponse
import resource.Resource.ResourceStatus

@AndroidEntryPoint
class PieChartActivity : Hilt_PieChartActivity() {

    /**
     * Assigned in initializeBinding; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChartScreenBinding
    /**
     * Shared hand-off between the populate methods, which build it, and initPieChart, which styles
     * and draws it; null until the first populate call that finds a non-zero total.
     */
    private var pieDataSet: PieDataSet? = null
    /**
     * Chart data holding the yearly and monthly policy counts and premiums per category.
     */
    private var dummyPieChartResponse: ChartResponse = ChartResponse()
    /**
     * Set only after real data is stored, whether fetched or restored; onSaveInstanceState checks
     * it so an empty default ChartResponse is never saved.
     */
    private var isChartDataLoaded = false

    /**
     * Inflates the layout and makes its root the content view, so every binding view used below
     * exists from here on.
     */
    override fun initializeBinding() {
        binding = ChartScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getToolbarTitle() = "TRENDS"

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }


    /**
     * Loads the chart data once per instance. The network fetch runs only when the saved state
     * lacks the "pieChartResponse" key, which is true on a first launch and also after a
     * recreation that happened before a fetch succeeded.
     */
    override fun init() {
        if(mSavedInstanceState == null || mSavedInstanceState?.containsKey("pieChartResponse") == false) {

            // The observer is tied to this activity's lifecycle, so status updates arrive only
            // while the activity is active. LOADING shows the spinner, and both SUCCESS and ERROR
            // hide it.
            userViewModel.fetchDashBoardChartData(
                GlobalData.getInstance().userId).observe(this) {
                when(it.status) {
                    ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        // A SUCCESS status must carry data, or the non-null assertion throws here.
                        dummyPieChartResponse = it.data!!
                        isChartDataLoaded = true
                        // Selecting the policy type fires the firstRadioGroup listener, which
                        // redraws the chart with the new data.
                        checkRadioBasedOnIntent()
                    }

                    ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                    }

                    ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }

                    else -> {

                    }
                }
            }
        }

        // Both listed ids lead to the same call, because updateGraph reads the checked ids of both
        // groups itself rather than using checkId.
        binding.secondRadioGroup.setOnCheckedChangeListener { _, checkId ->
            when(checkId) {
                R.id.monthly_policy_count_radio_btn -> {
                    updateGraph()
                }

                R.id.monthly_premium_radio_btn -> {
                    updateGraph()
                }
            }
        }

        // This listener is what draws the chart after data loads. It is registered before the
        // saved-state branch below, so the check call there triggers a draw; moving that branch
        // above this line would leave the first selection undrawn.
        binding.firstRadioGroup.setOnCheckedChangeListener { _, checkId ->
            when(checkId) {
                R.id.comprehensive_policy_radio_btn -> {
                    updateGraph()
                }

                R.id.third_party_policy_radio_btn -> {
                    updateGraph()
                }

                R.id.non_motors_policy_radio_btn -> {
                    updateGraph()
                }
            }
        }

        // A recreated activity restores the saved response here instead of fetching it again, then
        // selects the policy type exactly as the SUCCESS path does.
        mSavedInstanceState?.let { savedState ->
            BundleCompat.getParcelable(savedState, "pieChartResponse", ChartResponse::class.java)?.let {
                dummyPieChartResponse = it
                isChartDataLoaded = true
                checkRadioBasedOnIntent()
            }
        }
    }

    /**
     * Maps the "type" intent extra to a policy-type radio button. "third party" and "non motor"
     * pick their own buttons, and a missing extra or any other text falls back to comprehensive.
     */
    private fun checkRadioBasedOnIntent() {
        val typeName = intent.getStringExtra("type")
        binding.firstRadioGroup.check(when(typeName) {
            "third party" -> {
                R.id.third_party_policy_radio_btn
            }

            "non motor" -> {
                R.id.non_motors_policy_radio_btn
            }

            else -> {
                R.id.comprehensive_policy_radio_btn
            }
        })
    }

    /**
     * Draws nothing while either radio group has no checked button, since checkedRadioButtonId is
     * then -1 and no branch matches. Premium with third party leads to
     * showPieChartForNonComprehensivePremium, and premium with non motor leads to
     * showPieChartForNonMotors.
     */
    private fun updateGraph() {
        when(binding.secondRadioGroup.checkedRadioButtonId) {
            R.id.monthly_premium_radio_btn -> {

                when(binding.firstRadioGroup.checkedRadioButtonId) {
                    R.id.comprehensive_policy_radio_btn -> {
                        showPieChartForComprehensivePremium()
                    }

                    R.id.third_party_policy_radio_btn -> {
                        showPieChartForNonComprehensivePremium()
                    }

                    R.id.non_motors_policy_radio_btn -> {
                        showPieChartForNonMotors()
                    }
                }
            }

            R.id.monthly_policy_count_radio_btn -> {
                when(binding.firstRadioGroup.checkedRadioButtonId) {
                    R.id.comprehensive_policy_radio_btn -> {
                        showPieChartForComprehensivePolicyCounts()
                    }

                    R.id.third_party_policy_radio_btn -> {
                        showPieChartForThirdPartyPolicyCounts()
                    }

                    R.id.non_motors_policy_radio_btn -> {
                        showPieChartForNonMotorsPolicyCounts()
                    }
                }
            }

        }

    }

    /**
     * The local val shadows the field and only reads its current reference. The text shows monthly
     * figures rounded half-up, so 1234.5 prints as 1235, while the slices come from the yearly
     * third_party premiums.
     */
    private fun showPieChartForNonComprehensivePremium() {
        val dummyPieChartResponse: ChartResponse = dummyPieChartResponse
        populatePieChartWithMotorsPremium(dummyPieChartResponse.data)
        binding.valueText.text = "Monthly Premium: ${getString(R.string.rupee_symbol)} ${Math.round(dummyPieChartResponse.data.third_party.monthly_premium)}"
        binding.titleText.text = "Monthly Policy Count: ${Math.round(dummyPieChartResponse.data.third_party.monthly_policy_count)}"
        initPieChart(true)
    }

    /**
     * Same flow for comprehensive: the slices come from yearly premiums per vehicle type, and the
     * text shows the monthly totals.
     */
    private fun showPieChartForComprehensivePremium() {
        val dummyPieChartResponse: ChartResponse = dummyPieChartResponse
        populatePieChartWithComprehensivePremium(dummyPieChartResponse.data)
        binding.valueText.text = "Monthly Premium: ${getString(R.string.rupee_symbol)} ${Math.round(dummyPieChartResponse.data.comprehensive.monthly_premium)}"
        binding.titleText.text = "Monthly Policy Count: ${Math.round(dummyPieChartResponse.data.comprehensive.monthly_policy_count)}"
        initPieChart(true)
    }

    /**
     * Clears any drawn data before initPieChart sets the new PieData.
     */
    private fun showPieChartForThirdPartyPolicyCounts() {
        val dummyPieChartResponse: ChartResponse = dummyPieChartResponse
        populatePieChartWithThirdPartyPolicyCounts(dummyPieChartResponse.data)
        binding.valueText.text = "Monthly Premium: ${getString(R.string.rupee_symbol)} ${Math.round(dummyPieChartResponse.data.third_party.monthly_premium)}"
        binding.titleText.text = "Monthly Policy Count: ${Math.round(dummyPieChartResponse.data.third_party.monthly_policy_count)}"
        // clear() removes the chart's current data, and initPieChart replaces it right after
        // whenever pieDataSet is non-null.
        binding.pieChart.clear()
        initPieChart(false)
    }

    /**
     * Here the text is set before populating, which makes no difference to the result because
     * populate only touches the chart and message views.
     */
    private fun showPieChartForComprehensivePolicyCounts() {
        val dummyPieChartResponse: ChartResponse = dummyPieChartResponse
        binding.valueText.text = "Monthly Premium: ${getString(R.string.rupee_symbol)} ${Math.round(dummyPieChartResponse.data.comprehensive.monthly_premium)}"
        binding.titleText.text = "Monthly Policy Count: ${Math.round(dummyPieChartResponse.data.comprehensive.monthly_policy_count)}"
        populatePieChartWithComprehensivePolicyCounts(dummyPieChartResponse.data)
        initPieChart(false)
    }

    /**
     * Non-motor counts use only three categories: health, personal accident and travel.
     */
    private fun showPieChartForNonMotorsPolicyCounts() {
        val dummyPieChartResponse: ChartResponse = dummyPieChartResponse
        populatePieChartWithNonMotorPolicyCounts(dummyPieChartResponse.data)
        binding.valueText.text = "Monthly Premium: ${getString(R.string.rupee_symbol)}  ${Math.round(dummyPieChartResponse.data.non_motor.monthly_premium)}"
        binding.titleText.text = "Monthly Policy Count: ${Math.round(dummyPieChartResponse.data.non_motor.monthly_policy_count)}"
        binding.pieChart.clear()
        initPieChart(false)
    }

    /**
     * Draws yearly non-motor premiums, with two spaces before the amount in the text, as in the
     * count variant.
     */
    private fun showPieChartForNonMotors() {
        val dummyPieChartResponse: ChartResponse = dummyPieChartResponse
        populatePieChartWithNonMotorsPremium(dummyPieChartResponse.data)
        binding.valueText.text = "Monthly Premium: ${getString(R.string.rupee_symbol)}  ${Math.round(dummyPieChartResponse.data.non_motor.monthly_premium)}"
        binding.titleText.text = "Monthly Policy Count: ${Math.round(dummyPieChartResponse.data.non_motor.monthly_policy_count)}"
        initPieChart(true)
    }

    /**
     * Builds pieDataSet from the five yearly comprehensive policy counts. When they sum to 0f, the
     * chart is hidden and the message panel is shown instead. In that case pieDataSet keeps
     * whatever the previous selection built, and the following initPieChart call applies it to the
     * hidden chart.
     */
    private fun populatePieChartWithComprehensivePolicyCounts(response: DashboardChartDataResponse) {
        if(response.comprehensive.yearly_policy_count.gcv +
            response.comprehensive.yearly_policy_count.mcv +
            response.comprehensive.yearly_policy_count.pcv +
            response.comprehensive.yearly_policy_count.private_car +
            response.comprehensive.yearly_policy_count.two_wheeler == 0f
        ) {
            // Only this empty branch and the two count show methods clear the chart before hiding
            // it.
            binding.pieChart.clear()
            binding.pieChart.visibility = View.GONE
            binding.panelBinding.messageText.visibility = View.VISIBLE
            return
        }


        // HashMap iteration order does not follow insertion order, so slice order and the colour
        // each label gets come from the map's iteration, not the order written here.
        val yvalues = HashMap<String, Any>()
        yvalues["GCV"] = response.comprehensive.yearly_policy_count.gcv
        yvalues["MCV"] = response.comprehensive.yearly_policy_count.mcv
        yvalues["PCV"] = response.comprehensive.yearly_policy_count.pcv
        yvalues["Private Cars"] = response.comprehensive.yearly_policy_count.private_car
        yvalues["Two Wheelers"] = response.comprehensive.yearly_policy_count.two_wheeler
        val entrySet: Set<*> = yvalues.keys
        val iterator: Iterator<*> = entrySet.iterator()
        val pieEntries: ArrayList<PieEntry> = ArrayList()
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            // Each value is read back through Number, so any numeric field type converts to Float.
            // Zero-valued categories stay in the set as empty slices, and initPieChart's formatter
            // blanks their labels.
            val entry: Float = (yvalues[key]!! as Number).toFloat()
            pieEntries.add(PieEntry(entry, key)) // Pass a string label
        }
        // The empty label leaves the data set untitled, so the legend lists only the category
        // names.
        pieDataSet = PieDataSet(pieEntries, "")
        // Restores the views a previous empty result may have swapped out.
        binding.pieChart.visibility = View.VISIBLE
        binding.panelBinding.messageText.visibility = View.GONE
    }

    /**
     * Same as the comprehensive count builder but over yearly premiums; the chart is not cleared
     * on an empty total. For example, premiums of 0, 0, 0, 0 and 0 sum to 0f and show the message,
     * while 0, 0, 0, 0 and 500 draw one visible 500 slice and four blank ones.
     */
    private fun populatePieChartWithComprehensivePremium(response: DashboardChartDataResponse) {
        if(response.comprehensive.yearly_premium.gcv +
            response.comprehensive.yearly_premium.mcv +
            response.comprehensive.yearly_premium.pcv +
            response.comprehensive.yearly_premium.private_car +
            response.comprehensive.yearly_premium.two_wheeler == 0f
        ) {
            binding.pieChart.visibility = View.GONE
            binding.panelBinding.messageText.visibility = View.VISIBLE
            return
        }


        val yvalues = HashMap<String, Any>()
        yvalues["GCV"] = response.comprehensive.yearly_premium.gcv
        yvalues["MCV"] = response.comprehensive.yearly_premium.mcv
        yvalues["PCV"] = response.comprehensive.yearly_premium.pcv
        yvalues["Private Cars"] = response.comprehensive.yearly_premium.private_car
        yvalues["Two Wheelers"] = response.comprehensive.yearly_premium.two_wheeler
        val entrySet: Set<*> = yvalues.keys
        val iterator: Iterator<*> = entrySet.iterator()
        val pieEntries: ArrayList<PieEntry> = ArrayList()
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            val entry: Float = (yvalues[key]!! as Number).toFloat()
            pieEntries.add(PieEntry(entry, key)) // Pass a string label
        }
        pieDataSet = PieDataSet(pieEntries, "")
        binding.pieChart.visibility = View.VISIBLE
        binding.panelBinding.messageText.visibility = View.GONE
    }

    /**
     * Three non-motor categories, so every slice gets a distinct colour from the seven-entry
     * palette.
     */
    private fun populatePieChartWithNonMotorPolicyCounts(response: DashboardChartDataResponse) {
        if(response.non_motor.yearly_policy_count.health +
            response.non_motor.yearly_policy_count.personal_accident +
            response.non_motor.yearly_policy_count.travel == 0f
        ) {
            binding.pieChart.visibility = View.GONE
            binding.panelBinding.messageText.visibility = View.VISIBLE
            return
        }

        val yvalues = HashMap<String, Any>()
        yvalues["Health"] = response.non_motor.yearly_policy_count.health
        yvalues["Personal Accident"] = response.non_motor.yearly_policy_count.personal_accident
        yvalues["Travel"] = response.non_motor.yearly_policy_count.travel
        val entrySet: Set<*> = yvalues.keys
        val iterator: Iterator<*> = entrySet.iterator()
        val pieEntries: ArrayList<PieEntry> = ArrayList()
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            val entry: Float = (yvalues[key]!! as Number).toFloat()
            pieEntries.add(PieEntry(entry, key)) // Pass a string label
        }
        pieDataSet = PieDataSet(pieEntries, "")
        binding.pieChart.visibility = View.VISIBLE
        binding.panelBinding.messageText.visibility = View.GONE
    }

    /**
     * Yearly non-motor premiums by health, personal accident and travel; a 0f total shows the
     * message instead of the chart.
     */
    private fun populatePieChartWithNonMotorsPremium(response: DashboardChartDataResponse) {
        if(response.non_motor.yearly_premium.health +
            response.non_motor.yearly_premium.personal_accident +
            response.non_motor.yearly_premium.travel == 0f
        ) {
            binding.pieChart.visibility = View.GONE
            binding.panelBinding.messageText.visibility = View.VISIBLE
            return
        }

        val yvalues = HashMap<String, Any>()
        yvalues["Health"] = response.non_motor.yearly_premium.health
        yvalues["Personal Accident"] = response.non_motor.yearly_premium.personal_accident
        yvalues["Travel"] = response.non_motor.yearly_premium.travel
        val entrySet: Set<*> = yvalues.keys
        val iterator: Iterator<*> = entrySet.iterator()
        val pieEntries: ArrayList<PieEntry> = ArrayList()
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            val entry: Float = (yvalues[key]!! as Number).toFloat()
            pieEntries.add(PieEntry(entry, key)) // Pass a string label
        }
        pieDataSet = PieDataSet(pieEntries, "")
        binding.pieChart.visibility = View.VISIBLE
        binding.panelBinding.messageText.visibility = View.GONE
    }


    /**
     * Third-party yearly counts over the same five vehicle categories as the comprehensive count
     * builder.
     */
    private fun populatePieChartWithThirdPartyPolicyCounts(response: DashboardChartDataResponse) {
        if(response.third_party.yearly_policy_count.gcv +
            response.third_party.yearly_policy_count.mcv +
            response.third_party.yearly_policy_count.pcv +
            response.third_party.yearly_policy_count.private_car +
            response.third_party.yearly_policy_count.two_wheeler == 0f
        ) {
            binding.pieChart.visibility = View.GONE
            binding.panelBinding.messageText.visibility = View.VISIBLE
            return
        }

        val yvalues = HashMap<String, Any>()
        yvalues["GCV"] = response.third_party.yearly_policy_count.gcv
        yvalues["MCV"] = response.third_party.yearly_policy_count.mcv
        yvalues["PCV"] = response.third_party.yearly_policy_count.pcv
        yvalues["Private Cars"] = response.third_party.yearly_policy_count.private_car
        yvalues["Two Wheelers"] = response.third_party.yearly_policy_count.two_wheeler
        val entrySet: Set<*> = yvalues.keys
        val iterator: Iterator<*> = entrySet.iterator()
        val pieEntries: ArrayList<PieEntry> = ArrayList()
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            val entry: Float = (yvalues[key]!! as Number).toFloat()
            pieEntries.add(PieEntry(entry, key)) // Pass a string label
        }
        pieDataSet = PieDataSet(pieEntries, "")
        binding.pieChart.visibility = View.VISIBLE
        binding.panelBinding.messageText.visibility = View.GONE
    }

    /**
     * Builds the third-party premium slices that showPieChartForNonComprehensivePremium draws.
     */
    private fun populatePieChartWithMotorsPremium(response: DashboardChartDataResponse) {
        if(response.third_party.yearly_premium.gcv +
            response.third_party.yearly_premium.mcv +
            response.third_party.yearly_premium.pcv +
            response.third_party.yearly_premium.private_car +
            response.third_party.yearly_premium.two_wheeler == 0f
        ) {
            binding.pieChart.visibility = View.GONE
            binding.panelBinding.messageText.visibility = View.VISIBLE
            return
        }

        val yvalues = HashMap<String, Any>()
        yvalues["GCV"] = response.third_party.yearly_premium.gcv
        yvalues["MCV"] = response.third_party.yearly_premium.mcv
        yvalues["PCV"] = response.third_party.yearly_premium.pcv
        yvalues["Private Cars"] = response.third_party.yearly_premium.private_car
        yvalues["Two Wheelers"] = response.third_party.yearly_premium.two_wheeler
        val entrySet: Set<*> = yvalues.keys
        val iterator: Iterator<*> = entrySet.iterator()
        val pieEntries: ArrayList<PieEntry> = ArrayList()
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            val entry: Float = (yvalues[key]!! as Number).toFloat()
            pieEntries.add(PieEntry(entry, key)) // Pass a string label
        }
        pieDataSet = PieDataSet(pieEntries, "")
        binding.pieChart.visibility = View.VISIBLE
        binding.panelBinding.messageText.visibility = View.GONE
    }


    /**
     * Styles pieDataSet and sets it as the chart's data. isPremiumChart picks how slice values are
     * labelled. Does nothing while pieDataSet is null, and any exception is printed rather than
     * thrown, leaving the chart as it was.
     */
    private fun initPieChart(isPremiumChart: Boolean) {
        try {
            if (pieDataSet != null) {
                pieDataSet!!.apply {
                    //set chart value text size
                    valueTextSize = 16f
                    // set chart value text color
                    valueTextColor = Color.WHITE
                    // The palette has seven colours and sets have at most five entries, so no two
                    // slices of one chart share a colour.
                    colors = colorsForPieChart

                }
                binding.pieChart.apply {
                    //disable chart rotation
                    isRotationEnabled = false
                    //disable the hole in the chart in the middle
                    isDrawHoleEnabled = false
                    //set the center text size
                    setCenterTextSize(0f)
                    //set the text color of the center text
                    setCenterTextColor(Color.BLUE)
                    //show the legend, centered
                    legend.isEnabled = true
                    legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER


                    if (isPremiumChart) {
                        // PieData.setValueFormatter below assigns its formatter to every set in
                        // the data, so the formatter set here is replaced before drawing.
                        pieDataSet!!.valueFormatter = object : ValueFormatter() {}
                    }
                    val data = PieData(pieDataSet)
                    data.setDrawValues(true)
                    //format the chart values depending upon whether the chart is populated with premiums amount or policy count
                    if(isPremiumChart) {
                        // Premium labels: values at or below 0.01 get an empty value and an empty
                        // entry label. Other values print in Float form, so 1234.5 becomes
                        // "1234.5" and 800 becomes "800.0".
                        data.setValueFormatter(object : ValueFormatter() {
                            override fun getPieLabel(value: Float, pieEntry: PieEntry?): String {
                                if (value <= 0.01) {
                                    // Blanking the entry label also hides the category name on
                                    // zero slices, because the label is changed on the PieEntry
                                    // itself.
                                    pieEntry?.setLabel("")
                                    return ""
                                }
                                return value.toString()
                            }
                        })
                    } else {
                        // Count labels truncate toward zero, so 12.7 shows as "12" and 0.9 counts
                        // as 0, which blanks both value and label.
                        data.setValueFormatter(object : ValueFormatter() {
                            override fun getPieLabel(value: Float, pieEntry: PieEntry?): String {
                                if (value.toInt() == 0) {
                                    pieEntry?.setLabel("")
                                    return ""
                                }
                                return value.toInt().toString()
                            }
                        })
                    }

                    // An empty description keeps the library's default description text off the
                    // chart.
                    description.setText("")
                    //set the description text color
                    description.setTextColor(ContextCompat.getColor(this@PieChartActivity, android.R.color.holo_red_dark))

                    // Assigns through this to reach the chart's data property, because the apply
                    // receiver is the chart while the local val is also named data.
                    this.data = data

                    // undo all highlights
                    highlightValues(null)
                    //inalidate chart to refresh the chart
                    invalidate()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new list on every read, so each initPieChart call gets its own palette.
     */
    private val colorsForPieChart: ArrayList<Int>
        private get() {
            val colors: ArrayList<Int> = ArrayList<Int>()
            colors.add(Color.parseColor("#304567"))
            colors.add(Color.parseColor("#309967"))
            colors.add(Color.parseColor("#476567"))
            colors.add(Color.parseColor("#890567"))
            colors.add(Color.parseColor("#a35567"))
            colors.add(Color.parseColor("#ff5f67"))
            colors.add(Color.parseColor("#3ca567"))
            return colors
        }


    /**
     * Saves the response only once data is loaded. init treats the key's presence as "no fetch
     * needed", so saving before a successful load would skip the fetch after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (isChartDataLoaded) {
            outState.putParcelable("pieChartResponse", dummyPieChartResponse)
        }
        super.onSaveInstanceState(outState)
    }

}
