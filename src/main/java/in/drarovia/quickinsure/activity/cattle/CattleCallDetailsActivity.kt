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
import `in`.drarovia.quickinsure.v2.viewmodels.cattle.CattleViewModel2
import java.util.Locale
import javax.inject.Inject
import resource.Resource.ResourceStatus.ERROR
import resource.Resource.ResourceStatus.LOADING
import resource.Resource.ResourceStatus.SUCCESS
import user.UserProvider
import app.util.AppUtils

@AndroidEntryPoint
class CattleCallDetailsActivity :
    BaseToolbarActivity() {

    lateinit var userProvider: UserProvider
        @Inject set

    private val viewModel: CattleViewModel2 by viewModels()
    private lateinit var binding: EpoxyListBinding
    private val downloadDelegate = DownloadController(this)

    /**
     * Results other than RESULT_OK are ignored. On success the extras are only logged.
     */
    private val surveyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        result.data?.logIntentExtras()
    }

    override fun init() {
        viewModel.handleIntentData(intent)
        fetchDetails()
    }

    override fun getNavigationBarColor(): Int {
        // On unsupported devices the bar is always colorHeaderPrimary, whatever the status. On
        // supported ones only "pending" (any case) overrides the default.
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
     * "success" in any case gives the insurance title. Every other status, including null, is
     * treated as a proposal.
     */
    override fun getToolbarTitle() = when {
        "success".equals(viewModel.status, true) -> "INSURANCE DETAILS"
        else -> "PROPOSAL DETAILS"
    }

    override fun initializeBinding() {
        binding = EpoxyListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun fetchDetails() {
        viewModel.getCattleProposalDetails()
            .observe(this) { resource ->
                when (resource.status) {
                    SUCCESS -> {
                        dismissActivitySpinner()

                        // A null response and a response with null data both fall through to the
                        // "No data found" snackbar.
                        val response = resource.data as CattleProposalDetailsResponse?
                        when (val data = response?.data) {
                            null -> showSnackBar(binding.root, "No data found")
                            else -> renderData(data)
                        }
                    }
                    ERROR -> {
                        dismissActivitySpinner()
                        // The spinner is dismissed before the error is shown, so a failure never
                        // leaves it running.
                        showSnackBar(binding.root, resource.error.message)
                    }
                    LOADING -> showActivitySpinner()
                }
            }
    }

    private fun renderData(details: CattleProposalDetails) {
        // Set on every render, so a repeated SUCCESS replaces the layout manager before the models
        // are rebuilt.
        binding.epoxyRecycler.layoutManager = LinearLayoutManager(this)

        val vendor = QuoteBasicInfo(
            name = details.vendor_name,
            image = details.vendor_logo
        )

        // Uses the same test as setSuccess: a report-claim button appears only when the policy
        // download button can also be shown.
        val showReportClaimButton =
            details.status == "success"
                && !details.policy_download_url.isNullOrBlank()

        // Epoxy diffs models by id, so ids must stay unique within one build. Per-cattle ids carry
        // the 1-based position, so the second cattle's breed row is "cattle_2_breed".
        binding.epoxyRecycler.withModels {
            VendorDetailsEpoxyModel().id("vendor_details")
                .setVendorDetails(vendor)
                .addTo(this)

            HorizontalHeaderEpoxyModel().id("customer_details")
                .header("Customer Details")
                .addTo(this)

            HorizontalFieldLeftEpoxyBinding().id("customer_name")
                .hint("Name")
                .key(details.customer_name)
                .addTo(this)

            // A blank top-level mobile falls back to the customer's mobile, which may also be
            // null.
            HorizontalFieldLeftEpoxyBinding().id("mobile")
                .hint("Mobile")
                .key(details.mobile.nullIfBlank() ?: details.customer?.mobile)
                .addTo(this)

            HorizontalFieldLeftEpoxyBinding().id("address")
                .hint("Address")
                .key(details.customer?.corrsponding_address?.shortAddress)
                .addTo(this)

            // The previous-claim row is shown only for previously insured proposals. A null
            // isPreviousClaim reads as "No".
            if (details.isPreviouslyInsured) {
                HorizontalFieldLeftEpoxyBinding().id("previous_insurer")
                    .hint("Previous Insurer")
                    .key(details.previousInsurer)
                    .addTo(this)

                HorizontalFieldLeftEpoxyBinding().id("is_previous_claim")
                    .hint("Claimed Last year?")
                    .key(if (details.isPreviousClaim == true) "Yes" else "No")
                    .addTo(this)
            }

            HorizontalFieldLeftEpoxyBinding().id("financed")
                .hint("Is under Loan?")
                .key(if (details.hypothecated == true) "Yes" else "No")
                .addTo(this)

            if (details.hypothecated == true) {
                HorizontalFieldLeftEpoxyBinding().id("financier_name")
                    .hint("Financier Name")
                    .key(details.financierName)
                    .addTo(this)
            }

            details.cattleList()
                .forEachIndexed { index, cattle ->
                    val position = (index + 1)

                    HorizontalHeaderEpoxyModel().id("cattle_$position")
                        .header("Cattle $position (${cattle.category})")
                        .addTo(this)

                    HorizontalFieldLeftEpoxyBinding().id("cattle_${position}_name")
                        .hint("Name/Tag")
                        .key(cattle.identifier)
                        .addTo(this)

                    HorizontalFieldLeftEpoxyBinding().id("cattle_${position}_breed")
                        .hint("Breed")
                        .key(cattle.breed)
                        .addTo(this)

                    HorizontalFieldLeftEpoxyBinding().id("cattle_${position}_age")
                        .hint("Age")
                        .key(cattle.age?.toString())
                        .addTo(this)

                    HorizontalFieldLeftEpoxyBinding().id("cattle_${position}_insured_value")
                        .hint("Insured Value")
                        .value("rupees")
                        .key(cattle.insured_value?.toInt()?.toString())
                        .addTo(this)

                    HorizontalFieldLeftEpoxyBinding().id("cattle_${position}_hypothecation")
                        .hint("Under loan")
                        .key(if (cattle.hypothecated == true) "Yes" else "No")
                        .addTo(this)

                    // Unlike the proposal-level financier row, this one also needs a non-blank
                    // name, so an empty row is never shown for a cattle.
                    if (cattle.hypothecated == true && !cattle.financierName.isNullOrBlank()) {
                        HorizontalFieldLeftEpoxyBinding().id("cattle_${position}_financier_name")
                            .hint("Financier Name")
                            .key(cattle.financierName)
                            .addTo(this)
                    }

                    // Lowercasing with Locale.ROOT keeps the match independent of the device
                    // locale, so "GREEN" still maps to green. A null or unrecognised score gets
                    // the grey background.
                    val backgroundDrawable = when (cattle.score?.lowercase(Locale.ROOT)) {
                        "amber" -> R.drawable.drawable_filled_amber_100
                        "green" -> R.drawable.drawable_filled_green_100
                        "red" -> R.drawable.drawable_filled_red_100
                        else -> R.drawable.drawable_filled_grey_100
                    }

                    HorizontalFieldLeftEpoxyBinding().id("cattle_${position}_score")
                        .hint("Score")
                        .key(cattle.score)
                        .backgroundDrawableRes(backgroundDrawable)
                        .addTo(this)

                    HorizontalFieldLeftEpoxyBinding().id("cattle_${position}_vaccination")
                        .hint("Vaccinated")
                        .key(if (cattle.vaccinated == true) "Yes" else "No")
                        .addTo(this)

                    ImageListEpoxyModel().id("cattle_${position}_images")
                        .setImages(cattle.images?.map { it.url })
                        .addTo(this)

                    // One report-claim button is added per cattle, each bound to that cattle's own
                    // data.
                    when {
                        showReportClaimButton -> {
                            PrimaryButtonEpoxyModel().id("cattle_${position}_report_claim")
                                .margin("Report Claim")
                                .setClickListener { reportClaim(cattle, details) }
                                .addTo(this)
                        }
                    }
                }

            HorizontalHeaderEpoxyModel().id("insurance_details")
                .header("Insurance Details")
                .addTo(this)

            HorizontalFieldEpoxyBinding().id("sum_insured")
                .key("Total Sum Insured")
                .value("rupees")
                .hint(details.sum_insured?.toInt()?.toString() ?: "0")
                .addTo(this)

            if (details.planTerm != null) {
                HorizontalFieldEpoxyBinding().id("plan_term")
                    .key("Plan Term")
                    .hint("${details.planTerm} years")
                    .addTo(this)
            }

            // The expiry row depends only on the start date being present. policy_end_date itself
            // is not checked here.
            if (!details.policy_start_date.isNullOrBlank()) {
                HorizontalFieldEpoxyBinding().id("policy_start")
                    .key("Policy Start")
                    .hint(details.policy_start_date.convertDateFormat("yyyy-MM-dd", "dd-MMM-yyyy"))
                    .addTo(this)

                HorizontalFieldEpoxyBinding().id("policy_end")
                    .key("Policy Expiry")
                    .hint(details.policy_end_date.convertDateFormat("yyyy-MM-dd", "dd-MMM-yyyy"))
                    .addTo(this)
            }

            if (details.policy_number != null) {
                HorizontalFieldEpoxyBinding().id("policy_number")
                    .key("Policy Number")
                    .hint(details.policy_number)
                    .addTo(this)
            }

            HorizontalHeaderEpoxyModel().id("premium_details")
                .header("Premium Details")
                .addTo(this)

            HorizontalFieldEpoxyBinding().id("basic_premium")
                .key("Basic Premium")
                .value("rupees")
                .hint(details.net_premium?.toInt()?.toString() ?: "0")
                .addTo(this)

            HorizontalFieldEpoxyBinding().id("gst")
                .key("GST")
                .value("rupees")
                .hint(details.gst?.toInt()?.toString() ?: "0")
                .addTo(this)

            HorizontalFieldEpoxyBinding().id("total_premium")
                .key("Total Premium")
                .value("rupees")
                .hint(details.gross_premium?.toInt()?.toString() ?: "0")
                .addTo(this)
        }

        // Exact, case-sensitive match. Any other status, including one that differs only in case,
        // leaves the header action button as the layout defines it.
        when (details.status) {
            "success" -> setSuccess(details)
            "pending", "underwriting", "veterinary" -> setPending()
            "lead", "failed" -> setLead(details)
        }
    }

    private fun setSuccess(details: CattleProposalDetails) {
        val downloadUrl = details.policy_download_url
        when {
            // Without a download URL the button keeps its layout state, and no report-claim
            // buttons were added either.
            downloadUrl.isNullOrBlank() -> return
            else -> binding.headerPanel.actionButton.apply {
                visibility = View.VISIBLE
                isEnabled = true
                setText(2132017566)
                setOnClickListener {
                    downloadDelegate.downloadPolicy("CATTLE ${details.customer_name}", details.policy_download_url)
                }
            }
        }
    }

    private fun setPending() {
        binding.headerPanel.actionButton.apply {
            visibility = View.VISIBLE
            isEnabled = false
            setText(2132018915)
            // Pending also recolours the navigation bar, matching getNavigationBarColor for a
            // "pending" status.
            setNavigationBarColor(R.color.colorPending)
        }
    }

    private fun setLead(details: CattleProposalDetails) {
        val paymentLink = details.payment_link
        when {
            // Lead or failed proposals without a payment link get the same disabled button as
            // pending ones.
            paymentLink.isNullOrBlank() -> setPending()
            else -> binding.headerPanel.actionButton.apply {
                visibility = View.VISIBLE
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_share, 0, 0)
                setText(R.string.action_share)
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
