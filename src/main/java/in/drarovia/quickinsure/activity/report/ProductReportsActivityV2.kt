/*
 * A report request screen where the user picks a product chip, a report category chip and, for one
 * category, a from/until date range. The action button reads the tag of the first checked chip in
 * each group and parses the two date fields, then hands them to fetchReports. fetchReports
 * validates the input and sends a ProductReportRequest through ReportViewModel, showing a spinner,
 * dialog or snackbar for each resource status. The date section is visible only while chipEight is
 * checked, and that visibility also decides whether dates are required. onSaveInstanceState stores
 * the field text and chip tags, and initializeWidgets restores them from mSavedInstanceState.
 */
package `in`.drarovia.quickinsure.activity.report

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding.ChipFilterBinding2
import app.util3.booleanToVisibility
import app.util3.minusYears as dateOffset
import app.util3.formatDate
import app.util3.nullIfBlank
import app.util3.minusMonths as offsetCalendar
import app.util3.parseDate
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.ProductReportRequest
import resource.Resource.ResourceStatus
import app.util.AppUtils
import java.util.Calendar

class ProductReportsActivityV2 : BaseToolbarActivity() {

    /**
     * Assigned in initializeBinding; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChipFilterBinding2

    private val baseVM: ReportViewModel by viewModels()

    override fun getToolbarTitle(): String =
        "REPORTS"

    private fun fetchReports(
            product: String?,
            category: String?,
            startDate: Calendar?,
            endDate: Calendar?
    ) {
        // Each validation failure throws IllegalStateException, which the catch below turns into a
        // snackbar with its message, so no request is sent.
        try {
            if (product == null) throw IllegalStateException("Please select a valid product")
            if (category == null) throw IllegalStateException("Please select valid report type")
            // Dates are re-formatted from the display pattern dd-MMM-yyyy into dd-MM-yyyy for the
            // request.
            val startDF = startDate?.formatDate("dd-MM-yyyy")
            val endDF = endDate?.formatDate("dd-MM-yyyy")
            // Dates are required and range-checked only while the date section is visible; when it
            // is hidden, whatever was parsed, null included, goes into the request unchecked.
            if (binding.contentLayout.visibility == View.VISIBLE) {
                if (startDF == null) throw IllegalStateException("Please select start date for report")
                if (endDF == null) throw IllegalStateException("Please select end date for report")
                // A non-null startDF or endDF implies its Calendar was non-null, so the assertions
                // hold; equal start and end dates pass.
                if (startDate!!.timeInMillis > endDate!!.timeInMillis) {
                    throw IllegalStateException("Please Select valid range")
                }
            }
            val request = ProductReportRequest(product, startDF, endDF, category)
            // The callback runs for each resource state and dismisses the spinner first, so
            // LOADING reopens it and the other states leave it closed.
            observeAll(baseVM.sendReport(request)) { resource ->
                dismissActivitySpinner()
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // A SUCCESS with null data is treated like a failure and shows the generic
                        // failure text.
                        resource.data?.let {
                            showAlertDialog(it.data.message, true)
                        } ?: showSnackBar(binding.root, getString(R.string.failure))
                    }
                    ResourceStatus.ERROR -> {
                        showSnackBar(binding.root, resource.error?.message ?: getString(R.string.failure))
                    }
                    ResourceStatus.LOADING -> showActivitySpinner()
                    else -> Unit
                }
            }
        } catch (exception : Exception) {
            // An exception without a message shows nothing.
            exception.message?.let {
                showSnackBar(binding.root, it)
            }
        }
    }

    private fun initializeWidgets() {
        binding.actionButton.setOnClickListener {
            // A group with no checked chip yields null, which fetchReports rejects.
            val product = binding.chipGroupA.checkedChipIds.firstOrNull()?.let { findViewById<View>(it) }?.tag?.toString()
            val category = binding.chipGroupB.checkedChipIds.firstOrNull()?.let { findViewById<View>(it) }?.tag?.toString()
            // Blank text becomes null instead of failing to parse; the pattern matches the
            // outputFormat the pickers write.
            val startDate = binding.summaryText.text.nullIfBlank()?.parseDate("dd-MMM-yyyy")
            val endDate = binding.detailText.text.nullIfBlank()?.parseDate("dd-MMM-yyyy")
            fetchReports(product, category, startDate, endDate)
        }
        binding.summaryText.setOnClickListener {
            val endDateObj = binding.detailText.text.nullIfBlank()?.parseDate("dd-MMM-yyyy")
            // Passes the parsed end date to the start picker, so each picker's setup depends on
            // the other field's current value.
            AppUtils.showDatePickerIntoView(this, binding.summaryText,
                    binding.summaryText.text.nullIfBlank(), 2.dateOffset(),
                    endDateObj, "dd-MMM-yyyy", title = "Reports From")
        }
        binding.detailText.setOnClickListener {
            val startDateObj = binding.summaryText.text.nullIfBlank()?.parseDate("dd-MMM-yyyy")
            // Falls back to 23.offsetCalendar() when no start date has been chosen yet.
            AppUtils.showDatePickerIntoView(this, binding.detailText,
                    binding.detailText.text.nullIfBlank(), startDateObj
                    ?: 23.offsetCalendar(), outputFormat = "dd-MMM-yyyy", title = "Reports Until")
        }
        binding.chipGroupB.setOnCheckedStateChangeListener { _, checkedIds ->
            binding.contentLayout.visibility = booleanToVisibility(checkedIds.contains(binding.chipEight.id))
        }
        // Keys must match those written in onSaveInstanceState; a null or unknown product or
        // category leaves that chip group unchanged.
        mSavedInstanceState?.let {
            binding.summaryText.setText(it.getString("report.FROM_DATE"))
            binding.detailText.setText(it.getString("report.TO_DATE"))
            // These strings must equal the chips' tags, since the saved values are those tags.
            when (it.getString("report.PRODUCT")) {
                "cattle" -> binding.chipOne.isChecked = true
                "health" -> binding.chipTwo.isChecked = true
                "travel" -> binding.chipThree.isChecked = true
                "pa" -> binding.chipFour.isChecked = true
                "life" -> binding.chipFive.isChecked = true
                "comprehensive" -> binding.chipSix.isChecked = true
                "third_party" -> binding.chipSeven.isChecked = true
            }
            when (it.getString("report.CATEGORY")) {
                "business" -> binding.chipEight.isChecked = true
                "renewal" -> binding.chipNine.isChecked = true
            }
        }
    }

    override fun init() {
        useZeroElevationAppBar()
        initializeWidgets()
    }

    override fun initializeBinding() {
        binding = ChipFilterBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            binding.summaryText.text.toString().let {
                putString("report.FROM_DATE", it)
            }
            binding.detailText.text.toString().let {
                putString("report.TO_DATE", it)
            }
            // When no chip is checked, putString stores null, which the restore branch ignores.
            binding.chipGroupA.checkedChipIds.firstOrNull().let {
                putString("report.PRODUCT", it?.let { id -> findViewById<View>(id)?.tag?.toString() })
            }
            binding.chipGroupB.checkedChipIds.firstOrNull().let {
                putString("report.CATEGORY", it?.let { id -> findViewById<View>(id)?.tag?.toString() })
            }
        }
    }

    override fun getStatusBarColor(): Int =
        R.color.status_bar_color
    override fun getNavigationBarColor(): Int =
        R.color.status_bar_color
}
