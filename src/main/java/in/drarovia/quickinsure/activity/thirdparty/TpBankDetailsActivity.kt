/*
 * Bank-details step of the third-party flow. It reads the request and quotation extras and fills
 * BankDetailsForm from the request's customer attributes. When the action button is pressed and
 * validation passes, it copies the entered values back into that request and forwards every extra
 * to TpAdditionalDetailActivity. The steps in init run in a fixed order because the form
 * population needs the intent data loaded first.
 */
package `in`.drarovia.quickinsure.activity.thirdparty

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.bankdetails.BankDetailsForm
import app.binding.MainContentBinding2
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.add.CreateTpFormRequest
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuoteListTpResponse

class TpBankDetailsActivity : BaseToolbarActivity() {
    /**
     * Set in initializeBinding; the lazy form below also reads it, so it must exist before the
     * form is first touched.
     */
    private lateinit var binding: MainContentBinding2

    /**
     * These values are read from the intent and passed on unchanged, except createTpFormRequest,
     * whose customer attributes are updated in place.
     */
    private var response: QuoteListTpResponse? = null
    private var vendorName: String? = null
    private var createTpFormRequest: CreateTpFormRequest? = null
    private var quotationId: String? = null
    private var carTypeName: String? = null
    private var shouldShowRegNo: Boolean = true
    private var categoryName: String? = null
    private var createQuotationRequest: CreateQuotationRequest? = null

    /**
     * Lazy, so the form is built on first use in initializeWidgets, after binding has been
     * inflated.
     */
    private val bankDetailsViewHolder by lazy { BankDetailsForm(binding.searchBar, this@TpBankDetailsActivity) }

    // Color resource ids
    override fun getNavigationBarColor() = 2131100535
    override fun getStatusBarColor() = 2131099855
    override fun getToolbarTitle() = "BANK DETAILS"
    override fun getToolbarSubtitle() = "Third party"

    override fun initializeBinding() {
        binding = MainContentBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        // handleIntentData must run before initializeWidgets, since populateFields reads
        // createTpFormRequest.
        decorateWindow()
        handleIntentData()
        initializeWidgets()
        onBackPressedDispatcher.addCallback { handleBackPress() }
    }

    private fun decorateWindow() {
        enableEdgeToEdge()
        // Header takes the top inset, the root takes the keyboard inset at the bottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Each side takes the larger of the system-bar and keyboard insets; a 24px status bar
            // with a closed keyboard gives 24px top padding.
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val header = binding.footer.root
            header.setPadding(
                systemBars.left.coerceAtLeast(ime.left),
                systemBars.top.coerceAtLeast(ime.top),
                systemBars.right.coerceAtLeast(ime.right),
                header.paddingBottom
            )
            // The root's bottom padding is ime.bottom alone, so it is 0 while the keyboard is
            // closed.
            val root = binding.root
            root.setPadding(
                systemBars.left.coerceAtLeast(ime.left),
                root.paddingTop,
                systemBars.right.coerceAtLeast(ime.right),
                ime.bottom
            )
            // Returned as received, so the insets are passed on without being consumed.
            insets
        }
    }

    private fun handleIntentData() {
        response = IntentCompat.getParcelableExtra(intent, "QuotationData", QuoteListTpResponse::class.java)
        vendorName = intent.getStringExtra("vendorName")
        createTpFormRequest = IntentCompat.getParcelableExtra(intent, "createTpFormRequest", CreateTpFormRequest::class.java)
        // Missing string extras become empty strings here, while vendorName can stay null.
        quotationId = intent.getStringExtra("quotationId") ?: ""
        carTypeName = intent.getStringExtra("carTypeName") ?: ""
        shouldShowRegNo = intent.getBooleanExtra("shouldShowRegNo", true)
        categoryName = intent.getStringExtra("categoryName") ?: ""
        createQuotationRequest = IntentCompat.getParcelableExtra(intent, "createQuotationRequest", CreateQuotationRequest::class.java)
    }

    private fun initializeWidgets() {
        // Fills the form from the customer attributes, which may be null, and from any saved state
        // the base activity kept.
        bankDetailsViewHolder.populateFields(createTpFormRequest?.tp_call?.customer_attributes, mSavedInstanceState)
        binding.actionButton.setOnClickListener {
            // validateInput returns an error message or null; a message is shown in a snackbar and
            // stops the click.
            val error = bankDetailsViewHolder.validateInput()
            if (error != null) {
                showSnackBar(binding.root, error)
                return@setOnClickListener
            }

            // Update values before proceeding
            createTpFormRequest?.tp_call?.customer_attributes?.let {
                // Writes the entered values into the same request object forwarded next. If
                // tp_call or customer_attributes is null, nothing is copied and the request goes
                // on without bank data.
                bankDetailsViewHolder.copyToCustomer(it)
            }
            proceedToNextScreen()
        }
    }

    private fun proceedToNextScreen() {
        // Sends on every extra under the same keys this screen read, so the next screen can read
        // them by those names.
        val additionalDetailActivity = Intent(this, TpAdditionalDetailActivity::class.java)
            .putExtra("QuotationData", response)
            .putExtra("vendorName", vendorName)
            .putExtra("createTpFormRequest", createTpFormRequest)
            .putExtra("shouldShowRegNo", shouldShowRegNo)
            .putExtra("quotationId", quotationId)
            .putExtra("carTypeName", carTypeName)
            .putExtra("categoryName", categoryName)
            .putExtra("createQuotationRequest", createQuotationRequest)
        finishActivityLauncher.launch(additionalDetailActivity)
        startFwdAnimation(this)
    }

    private fun handleBackPress() {
        finishWithBackAnimation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved into outState before super, so the form's values come back through the saved state
        // on recreation.
        bankDetailsViewHolder.saveState(outState)
        super.onSaveInstanceState(outState)
    }
}
