/*
 * Shows a cattle insurance proposal or policy, fetched through CattleQuotesViewModel, as one
 * vertical Epoxy list of customer, per-cattle, insurance and premium rows. It then sets up a
 * header action button according to the proposal status. init hands the launching intent to the
 * view model and then observes the details LiveData. Loading shows a spinner, errors and empty
 * payloads show a snackbar, and a non-null payload goes to renderData. renderData builds the list
 * and then picks setSuccess, setPending or setLead, which all reconfigure the same
 * headerPanel.btnOk. The view model's status separately drives the toolbar title and the
 * navigation bar colour.
 */
package `in`.drarovia.quickinsure.activity.cattle

import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EpoxyListBinding
import app.download.DownloadController
import app.epoxy.models.HorizontalFieldEpoxyBinding
import app.epoxy.models.HorizontalFieldLeftEpoxyBinding
import app.epoxy.models.HorizontalHeaderEpoxyModel
import app.epoxy.models.ImageListEpoxyModel
import app.epoxy.models.PrimaryButtonEpoxyModel
import app.epoxy.models.VendorDetailsEpoxyModel
import app.util3.convertDateFormat
import app.util3.logIntentExtras
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.QuoteBasicInfo
import `in`.drarovia.quickinsure.model.cattle.CattleInfoDTO
import `in`.drarovia.quickinsure.model.cattle.CattleProposalDetails
import `in`.drarovia.quickinsure.model.cattle.CattleProposalDetailsResponse
import `in`.drarovia.quickinsure.v2.viewmodels.cattle.CattleQuotesViewModel
import java.util.Locale
import javax.inject.Inject
import resource.Resource.ResourceStatus.ERROR
import resource.Resource.ResourceStatus.LOADING
import resource.Resource.ResourceStatus.SUCCESS
import user.UserProvider
import app.util.AppUtils

@AndroidEntryPoint
class CattleCallDetailsActivity :
    Hilt_CattleCallDetailsActivity() {

    lateinit var userProvider: UserProvider
        @Inject set

    /**
     * Scoped to this activity, so it survives configuration changes; its status is read by the
     * title and navigation bar colour overrides.
     */
    private val viewModel: CattleQuotesViewModel by viewModels()
    /**
     * Assigned in initializeBinding; every method touching binding assumes that ran first.
     */
    private lateinit var binding: EpoxyListBinding
    /**
     * Built at construction with this activity; only the download button set up in setSuccess uses
     * it.
     */
    private val downloadDelegate = DownloadController(this)

    private val surveyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        result.data?.logIntentExtras()
    }

    /**
     * The intent goes to the view model before the fetch starts, so whatever the view model takes
     * from it is in place when getCattleProposalDetails runs.
     */
    override fun init() {
        viewModel.handleIntentData(intent)
        fetchDetails()
    }

    /**
     * When AppUtils.isSupported() is true, a status equal to "pending" in any case gives
     * colorPending and any other status the base colour. Otherwise the result is
     * colorHeaderPrimary whatever the status.
     */
    override fun getNavigationBarColor(): Int {
        return when {
            AppUtils.isSupported() -> when {
                "pending".equals(viewModel.status, true) -> R.color.colorPending
                else -> super.getNavigationBarColor()
            }
            else -> R.color.colorHeaderPrimary
        }
    }

    override fun getStatusBarColor() = Color.TRANSPARENT

    override fun getToolbarSubtitle() = "Cattle Insurance"

    /**
     * Uses the view model's status, ignoring case, and not the fetched details.status, which
     * renderData compares case-sensitively.
     */
    override fun getToolbarTitle() = when {
        "success".equals(viewModel.status, true) -> "INSURANCE DETAILS"
        else -> "PROPOSAL DETAILS"
    }

    override fun initializeBinding() {
        binding = EpoxyListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Observed with this activity's lifecycle; every SUCCESS emission rebuilds the whole list and
     * reconfigures the header button.
     */
    private fun fetchDetails() {
        viewModel.getCattleProposalDetails()
            .observe(this) { resource ->
                when (resource.status) {
                    SUCCESS -> {
                        dismissActivitySpinner()

                        // A null response and a response with null data both end in the "No data
                        // found" snackbar.
                        val response = resource.data as CattleProposalDetailsResponse?
                        when (val data = response?.data) {
                            null -> showSnackBar(binding.root, "No data found")
                            else -> renderData(data)
                        }
                    }
                    ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.root, resource.error.message)
                    }
                    // Only LOADING shows the spinner; SUCCESS and ERROR both dismiss it before
                    // doing anything else.
                    LOADING -> showActivitySpinner()
                }
            }
    }

    private fun renderData(details: CattleProposalDetails) {
        binding.epoxyRecycler.layoutManager = LinearLayoutManager(this)

        val vendor = QuoteBasicInfo(
            vendor = details.vendor_name,
            vendor_logo = details.vendor_logo
        )

        // Requires status to be exactly "success" (case-sensitive) and a non-blank download URL.
        // For example, "success" with a blank URL adds no Report Claim buttons.
        val showReportClaimButton =
            details.status == "success"
                && !details.policy_download_url.isNullOrBlank()

        // Model ids must be unique within one build. Per-cattle ids embed the 1-based position, so
        // the second cattle yields ids such as "cattle_2_breed".
        binding.epoxyRecycler.withModels {
            VendorDetailsEpoxyModel().text("vendor_details")
                .setVendorDetails(vendor)
                .addTo(this)

            HorizontalHeaderEpoxyModel().setId("customer_details")
                .setHeader("Customer Details")
                .addTo(this)

            HorizontalFieldLeftEpoxyBinding().setId("customer_name")
                .setHint("Name")
                .setKey(details.customer_name)
                .addTo(this)

            // nullIfBlank turns a blank top-level mobile into null, so the customer's own mobile
            // is shown instead.
            HorizontalFieldLeftEpoxyBinding().setId("mobile")
                .setHint("Mobile")
                .setKey(details.mobile.nullIfBlank() ?: details.customer?.mobile)
                .addTo(this)

            HorizontalFieldLeftEpoxyBinding().setId("address")
                .setHint("Address")
                .setKey(details.customer?.corrsponding_address?.shortAddress)
                .addTo(this)

            if (details.isPreviouslyInsured()) {
                HorizontalFieldLeftEpoxyBinding().setId("previous_insurer")
                    .setHint("Previous Insurer")
                    .setKey(details.previousInsurer)
                    .addTo(this)

                // A null isPreviousClaim is shown as "No", the same as false.
                HorizontalFieldLeftEpoxyBinding().setId("is_previous_claim")
                    .setHint("Claimed Last year?")
                    .setKey(if (details.isPreviousClaim == true) "Yes" else "No")
                    .addTo(this)
            }

            HorizontalFieldLeftEpoxyBinding().setId("financed")
                .setHint("Is under Loan?")
                .setKey(if (details.hypothecated == true) "Yes" else "No")
                .addTo(this)

            // A null hypothecated flag counts as not financed, so both this row and the "Is under
            // Loan?" answer treat it as false.
            if (details.hypothecated == true) {
                HorizontalFieldLeftEpoxyBinding().setId("financier_name")
                    .setHint("Financier Name")
                    .setKey(details.financierName)
                    .addTo(this)
            }

            // index is 0-based; position adds one so headers read "Cattle 1", "Cattle 2".
            details.cattleList()
                .forEachIndexed { index, cattle ->
                    val position = (index + 1)

                    HorizontalHeaderEpoxyModel().setId("cattle_$position")
                        .setHeader("Cattle $position (${cattle.category})")
                        .addTo(this)

                    HorizontalFieldLeftEpoxyBinding().setId("cattle_${position}_name")
                        .setHint("Name/Tag")
                        .setKey(cattle.identifier)
                        .addTo(this)

                    HorizontalFieldLeftEpoxyBinding().setId("cattle_${position}_breed")
                        .setHint("Breed")
                        .setKey(cattle.breed)
                        .addTo(this)

                    HorizontalFieldLeftEpoxyBinding().setId("cattle_${position}_age")
                        .setHint("Age")
                        .setKey(cattle.age?.toString())
                        .addTo(this)

                    // toInt truncates, so 45999.9 shows as "45999"; a null value leaves the key
                    // null rather than "0".
                    HorizontalFieldLeftEpoxyBinding().setId("cattle_${position}_insured_value")
                        .setHint("Insured Value")
                        .setValue("rupees")
                        .setKey(cattle.insured_value?.toInt()?.toString())
                        .addTo(this)

                    HorizontalFieldLeftEpoxyBinding().setId("cattle_${position}_hypothecation")
                        .setHint("Under loan")
                        .setKey(if (cattle.hypothecated == true) "Yes" else "No")
                        .addTo(this)

                    // Needs both the loan flag and a non-blank name, unlike the proposal-level
                    // financier row, which appears even with a blank name.
                    if (cattle.hypothecated == true && !cattle.financierName.isNullOrBlank()) {
                        HorizontalFieldLeftEpoxyBinding().setId("cattle_${position}_financier_name")
                            .setHint("Financier Name")
                            .setKey(cattle.financierName)
                            .addTo(this)
                    }

                    // Lowercasing with Locale.ROOT lets "Green" or "RED" match. A null or unknown
                    // score falls back to the grey background.
                    val backgroundDrawable = when (cattle.score?.lowercase(Locale.ROOT)) {
                        "amber" -> R.drawable.drawable_filled_amber_100
                        "green" -> R.drawable.drawable_filled_green_100
                        "red" -> R.drawable.drawable_filled_red_100
                        else -> R.drawable.drawable_filled_grey_100
                    }

                    HorizontalFieldLeftEpoxyBinding().setId("cattle_${position}_score")
                        .setHint("Score")
                        .setKey(cattle.score)
                        .setBackgroundDrawableRes(backgroundDrawable)
                        .addTo(this)

                    HorizontalFieldLeftEpoxyBinding().setId("cattle_${position}_vaccination")
                        .setHint("Vaccinated")
                        .setKey(if (cattle.vaccinated == true) "Yes" else "No")
                        .addTo(this)

                    // A null image list is passed on as null rather than as an empty list.
                    ImageListEpoxyModel().setId("cattle_${position}_images")
                        .setImages(cattle.images?.map { it.url })
                        .addTo(this)

                    // Every cattle gets its own button when the flag holds; each click passes that
                    // cattle together with the whole proposal.
                    when {
                        showReportClaimButton -> {
                            PrimaryButtonEpoxyModel().setId("cattle_${position}_report_claim")
                                .setText("Report Claim")
                                .setClickListener { reportClaim(cattle, details) }
                                .addTo(this)
                        }
                    }
                }

            HorizontalHeaderEpoxyModel().setId("insurance_details")
                .setHeader("Insurance Details")
                .addTo(this)

            // This row type takes the label from setKey and the shown amount from setHint, the
            // reverse of the left-aligned rows above. Null amounts show as "0", and decimals are
            // truncated.
            HorizontalFieldEpoxyBinding().setId("sum_insured")
                .setKey("Total Sum Insured")
                .setValue("rupees")
                .setHint(details.sum_insured?.toInt()?.toString() ?: "0")
                .addTo(this)

            if (details.planTerm != null) {
                HorizontalFieldEpoxyBinding().setId("plan_term")
                    .setKey("Plan Term")
                    .setHint("${details.planTerm} years")
                    .addTo(this)
            }

            // Both dates appear only when the start date is non-blank; the end date is converted
            // without a check of its own.
            if (!details.policy_start_date.isNullOrBlank()) {
                HorizontalFieldEpoxyBinding().setId("policy_start")
                    .setKey("Policy Start")
                    .setHint(details.policy_start_date.convertDateFormat("yyyy-MM-dd", "dd-MMM-yyyy"))
                    .addTo(this)

                // Both dates are parsed as yyyy-MM-dd and shown as dd-MMM-yyyy, so 2024-03-05
                // becomes 05-Mar-2024.
                HorizontalFieldEpoxyBinding().setId("policy_end")
                    .setKey("Policy Expiry")
                    .setHint(details.policy_end_date.convertDateFormat("yyyy-MM-dd", "dd-MMM-yyyy"))
                    .addTo(this)
            }

            if (details.policy_number != null) {
                HorizontalFieldEpoxyBinding().setId("policy_number")
                    .setKey("Policy Number")
                    .setHint(details.policy_number)
                    .addTo(this)
            }

            HorizontalHeaderEpoxyModel().setId("premium_details")
                .setHeader("Premium Details")
                .addTo(this)

            HorizontalFieldEpoxyBinding().setId("basic_premium")
                .setKey("Basic Premium")
                .setValue("rupees")
                .setHint(details.net_premium?.toInt()?.toString() ?: "0")
                .addTo(this)

            HorizontalFieldEpoxyBinding().setId("gst")
                .setKey("GST")
                .setValue("rupees")
                .setHint(details.gst?.toInt()?.toString() ?: "0")
                .addTo(this)

            HorizontalFieldEpoxyBinding().setId("total_premium")
                .setKey("Total Premium")
                .setValue("rupees")
                .setHint(details.gross_premium?.toInt()?.toString() ?: "0")
                .addTo(this)
        }

        // Case-sensitive match on details.status. Any other value, null included, leaves btnOk as
        // the layout defines it.
        when (details.status) {
            "success" -> setSuccess(details)
            "pending", "underwriting", "veterinary" -> setPending()
            "lead", "failed" -> setLead(details)
        }
    }

    /**
     * With no usable download URL the button is not touched at all. Otherwise it becomes a
     * visible, enabled download action named "CATTLE " plus the customer name.
     */
    private fun setSuccess(details: CattleProposalDetails) {
        val downloadUrl = details.policy_download_url
        when {
            downloadUrl.isNullOrBlank() -> return
            else -> binding.headerPanel.btnOk.apply {
                visibility = View.VISIBLE
                isEnabled = true
                setText(2132017566)
                setOnClickListener {
                    downloadDelegate.downloadPolicy("CATTLE ${details.customer_name}", details.policy_download_url)
                }
            }
        }
    }

    /**
     * Shows the button disabled and switches the navigation bar to colorPending. setLead also
     * calls this when there is no payment link.
     */
    private fun setPending() {
        binding.headerPanel.btnOk.apply {
            visibility = View.VISIBLE
            isEnabled = false
            setText(2132018915)
            setNavigationBarColor(R.color.colorPending)
        }
    }

    /**
     * A null or blank payment link falls back to the pending look.
     */
    private fun setLead(details: CattleProposalDetails) {
        val paymentLink = details.payment_link
        when {
            paymentLink.isNullOrBlank() -> setPending()
            else -> binding.headerPanel.btnOk.apply {
                visibility = View.VISIBLE
                // The share icon is placed above the text, as the top compound drawable.
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_share, 0, 0)
                setText(R.string.action_share)
                // Shares a fixed message followed by the payment link, using "Share Link" as the
                // chooser title.
                setOnClickListener { view ->
                    shareText(
                        "Hi, I have shared a link for cattle insurance. Please click on the link to complete the payment/KYC. " +
                            "\n\n${details.payment_link}",
                        "Share Link"
                    )
                }
            }
        }
    }

    internal fun reportClaim(model: CattleInfoDTO, details: CattleProposalDetails) {
        showSnackBar(binding.root, "Coming soon!")
    }
}
