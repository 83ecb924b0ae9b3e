/*
 * Collects bank details in the comprehensive insurance flow. handleIntentData reads the quotation,
 * request, proposal, vendor codes, shouldShowRegNo and paymentType from the launching intent. The
 * action button validates BankDetailsForm, copies the input into the request's customer, and
 * forwards every value to ComprehensiveFormSummaryActivity. A back press returns the current
 * values with result code 2. A code-2 result coming back from the next screen replaces the held
 * request and proposal, so edits made there carry forward.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.bankdetails.BankDetailsForm
import app.binding.MainContentBinding2
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.vehicleinfo.VendorCode

class ComprehensiveBankDetailsActivity : BaseToolbarActivity() {

    private lateinit var binding: MainContentBinding2

    /**
     * The form is built lazily on first use, because binding is lateinit and only exists after
     * initializeBinding has inflated the layout.
     */
    private val bankDetailsViewHolder by lazy { BankDetailsForm(binding.searchBar, this) }

    private var quotationId: String? = null
    private var quotation: VendorQuotation? = null
    private var createQuotationRequest: CreateQuotationRequest? = null
    private var quotationProposal: QuotationProposal? = null
    private var paymentType: String? = null
    private var vendorCodes: ArrayList<VendorCode>? = null
    /**
     * Defaults to true when the intent lacks the extra, and is passed on unchanged to the summary
     * screen.
     */
    private var shouldShowRegNo: Boolean = true

    override fun initializeBinding() {
        binding = MainContentBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getStatusBarColor() = R.color.bg_general_gray

    override fun getNavigationBarColor() = R.color.bg_customer_detail_green

    private fun decorateWindow() {
        // 1️⃣ Opt-in to edge-to-edge
        enableEdgeToEdge()

        // 2️⃣ Apply insets to your main container
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val statusInsets =
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            // The footer takes the larger of the system-bar and keyboard insets on the left, top
            // and right, and keeps its own bottom padding. For example, a top bar inset of 24 with
            // a keyboard top inset of 0 gives 24.
            binding.footer.root.setPadding(
                maxOf(statusInsets.left, imeInsets.left),
                maxOf(statusInsets.top, imeInsets.top),
                maxOf(statusInsets.right, imeInsets.right),
                binding.footer.root.paddingBottom
            )
            // The root's bottom padding follows only the keyboard inset, so content lifts while
            // the keyboard is open. It drops back when the keyboard's bottom inset returns to 0.
            binding.root.setPadding(
                maxOf(statusInsets.left, imeInsets.left),
                binding.root.paddingTop,
                maxOf(statusInsets.right, imeInsets.right),
                imeInsets.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }

    override fun getToolbarTitle() = "BANK DETAILS"

    override fun getToolbarSubtitle() = "Comprehensive Insurance"

    override fun init() {
        decorateWindow()
        // The intent must be read before initializeWidgets, because that step reads
        // createQuotationRequest.
        handleIntentData()
        initializeWidgets()

        // This callback replaces the default back handling, so every back press goes through
        // handleBackPress and sends a result.
        onBackPressedDispatcher.addCallback {
            handleBackPress()
        }
    }

    private fun handleBackPress() {
        // These keys mirror the ones read in handleIntentData, so the previous screen can read
        // back any edits. vendorCodes and shouldShowRegNo are not returned.
        val intent = Intent()
            .putExtra("createQuotationRequest", createQuotationRequest)
            .putExtra("quotationProposal", quotationProposal)
            .putExtra("QuotationData", quotation)
            .putExtra("quotationId", quotationId)
            .putExtra("paymentType", paymentType)
        // 2 marks a result delivered by a back press
        setResult(2, intent)
        finishWithBackAnimation()
    }

    private fun handleIntentData() {
        val bundle: Intent = intent
        quotation = IntentCompat.getParcelableExtra(bundle, "QuotationData", VendorQuotation::class.java)
        quotationId = bundle.getStringExtra("quotationId")
        createQuotationRequest =
            IntentCompat.getParcelableExtra(bundle, "createQuotationRequest", CreateQuotationRequest::class.java)
        quotationProposal =
            IntentCompat.getParcelableExtra(bundle, "quotationProposal", QuotationProposal::class.java)
        vendorCodes = IntentCompat.getParcelableArrayListExtra(bundle, "vendorCodes", VendorCode::class.java)
        shouldShowRegNo = bundle.getBooleanExtra("shouldShowRegNo", true)
        paymentType = bundle.getStringExtra("paymentType")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The form writes its state into the bundle, and initializeWidgets hands the stored state
        // back to populateFields through mSavedInstanceState.
        bankDetailsViewHolder.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressResult(result: ActivityResult?) {
        super.onBackPressResult(result)
        // Only results carrying code 2, the code the next screen's back press uses, are applied.
        // Others stop here after the base handling.
        if (result == null || result.resultCode != 2) return

        val data = result.data ?: return
        val createQuotationRequest =
            IntentCompat.getParcelableExtra(data, "createQuotationRequest", CreateQuotationRequest::class.java)
        val quotationProposal =
            IntentCompat.getParcelableExtra(data, "quotationProposal", QuotationProposal::class.java)
        // The current paymentType is kept unless nullIfBlank turns it into null. In that case the
        // value returned by the next screen is used.
        paymentType = paymentType.nullIfBlank() ?: data.getStringExtra("paymentType")

        // A null returned value never overwrites the held one, so earlier data survives a result
        // that lacks it.
        if (createQuotationRequest != null) {
            this.createQuotationRequest = createQuotationRequest
        }
        if (quotationProposal != null) {
            this.quotationProposal = quotationProposal
        }
    }

    private fun initializeWidgets() {
        val customer = createQuotationRequest?.proposal?.customer
        // customer is null when the request or its proposal is missing.
        bankDetailsViewHolder.populateFields(customer, mSavedInstanceState)

        binding.actionButton.setOnClickListener {
            // validateInput returns a message when input fails and null when it passes. On failure
            // the message is shown and navigation stops.
            val appliedDiscountMsg = bankDetailsViewHolder.validateInput()
            if (appliedDiscountMsg != null) {
                showSnackBar(binding.root, appliedDiscountMsg)
                return@setOnClickListener
            }
            // Input is copied into the customer only when a request with a proposal exists.
            // Otherwise the flow proceeds without copying.
            createQuotationRequest?.proposal?.run {
                bankDetailsViewHolder.copyToCustomer(this.customer)
            }
            proceedToNextScreen()
        }
    }

    private fun proceedToNextScreen() {
        val intent = Intent(this, ComprehensiveFormSummaryActivity::class.java)
        intent.putExtra("QuotationData", quotation)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("shouldShowRegNo", shouldShowRegNo)
        intent.putExtra("createQuotationRequest", createQuotationRequest)
        intent.putExtra("quotationProposal", quotationProposal)
        // The vendor codes are forwarded exactly as they were received from the launching intent.
        intent.putParcelableArrayListExtra("vendorCodes", vendorCodes)
        intent.putExtra("paymentType", paymentType)
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }
}
