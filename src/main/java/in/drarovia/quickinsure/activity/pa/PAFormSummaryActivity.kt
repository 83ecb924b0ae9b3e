/*
 * Shows a read-only summary of a personal accident proposal and lets the user save it, share a
 * payment link, or go on to payment. init reads the request and vendor quotation from the intent
 * extras, then fills the summary views and the optional payment-type spinner. The pay button opens
 * a declaration bottom sheet, which stores the chosen payment_type on the shared request. Each
 * sheet action goes through proceedToPay, which records the action in buttonClick and opens the
 * web socket. The callSubmitResponse and onSubmitResponse overrides then submit the proposal and
 * act on the stored action.
 */
package `in`.drarovia.quickinsure.activity.pa

import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import app.binding.DialogOptionsBinding
import app.binding.ReceiptBinding
import resource.Resource.ResourceStatus
import app.util.DebouncedClickListener
import app.util.HtmlLinkHelper
import app.util.NetworkChecker
import app.util3.convertDateFormat
import app.util3.showShortToast
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.PaymentActivity
import `in`.drarovia.quickinsure.base.WebSocketActivityV2
import `in`.drarovia.quickinsure.model.add.SubmitResponse
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.pa.PACustomerAttribute
import `in`.drarovia.quickinsure.model.pa.PersonalAccident
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import kotlin.math.roundToLong

/**
 * Holds the proposal request, the vendor quotation and the chosen action as mutable state that is
 * shared between the dialog, submission and response callbacks.
 */
class PAFormSummaryActivity : WebSocketActivityV2() {
    private lateinit var binding: ReceiptBinding

    private lateinit var quotationId: String
    private var editCallId: String? = null
    private lateinit var paQuotationRequest: CreatePAQuotationRequest

    /**
     * Compared case-insensitively with the CLICK_ constants in onSubmitResponse to pick what
     * happens after a successful submit; it stays empty until proceedToPay runs.
     */
    private var buttonClick: String = ""
    private val CLICK_SAVE = "save"
    private val CLICK_SHARE = "share"
    private val CLICK_PAY = "pay"

    /**
     * Filled by setInsuranceFormData and reused as the declaration sheet caption, so it stays
     * empty if the request extra never initialised the form.
     */
    private var totalPremiumString = ""

    val healthViewModel: HealthViewModel by viewModels()

    /**
     * Starts as an empty VendorQuotation and is replaced only when the QuotationData extra is
     * present.
     */
    private var quotation: VendorQuotation = VendorQuotation()
    private val paymentTypeParent: LinearLayout by lazy { findViewById(R.id.payment_type_rl) }
    private val spinnerPaymentType: Spinner by lazy { findViewById(R.id.spinner_payment_type) }
    /**
     * -1 means no payment option chosen. With two or more options the spinner sets it, and the
     * blank first row maps back to -1. With fewer options it is fixed at 0.
     */
    private var paymentTypeIndex: Int = -1

    /**
     * Puts a blank entry first so spinner position 0 means "nothing chosen"; e.g. options [A, B]
     * give ["", A, B], and position 2 maps to option index 1.
     */
    private fun getPaymentTypeNamesWithEmpty(): ArrayList<String> {
        val paymentTypeNames = ArrayList<String>()
        paymentTypeNames.add("")
        quotation.paymentOptions.forEach {
            paymentTypeNames.add(it.name)
        }
        return paymentTypeNames
    }

    override fun initializeBinding() {
        binding = ReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Intent data must be read before the widgets are set up, because initializeWidgets reads
     * quotation and paQuotationRequest.
     */
    override fun init() {
        handleIntentData()
        initializeWidgets()
    }

    private fun handleIntentData() {
        intent?.apply {
            extras?.apply {
                paQuotationRequest = get("quotation") as CreatePAQuotationRequest
                quotationId = getString("quotationId", "")
                // Defaults to an empty string when the extra is absent, which submitForm treats
                // the same as null and so creates a new proposal.
                editCallId = getString("editCallId", "")
                getParcelable<VendorQuotation>("QuotationData")?.let { vendorQuotation ->
                    quotation = vendorQuotation
                }
            }
        }
    }

    private fun initializeWidgets() {
        // Skips filling the customer, member and insurance views when the request was never
        // assigned.
        if (::paQuotationRequest.isInitialized) {
            paQuotationRequest.let {
                setCustomerFormData(it.personal_accident.customer)
                // Only the first member is shown; getOrNull turns an empty member list into null,
                // which hides the height and weight rows.
                setMemberFormData(it.personal_accident.members.getOrNull(0))
                setInsuranceFormData(it.personal_accident)
            }
        }

        binding.payButton.setOnClickListener {
            showDeclarationDialog()
        }

        binding.actionRow.run {
            Glide.with(this@PAFormSummaryActivity)
                .load(quotation.vendor_logo)
                .placeholder(R.drawable.insurance_company_logo_main_place_holder)
                .error(R.drawable.insurance_company_logo_main_error)
                .into(iconImage)
            // plan_name is preferred, and planName is used only when it is null.
            titleText.text = quotation.plan_name ?: quotation.planName
        }

        // The selector appears only for two or more options; with one option, index 0 is chosen
        // silently below.
        if ((quotation.paymentOptions?.size ?: 0) > 1) {
            paymentTypeParent.visibility = View.VISIBLE
            val adapter = ArrayAdapter(this, R.layout.spinner_item, getPaymentTypeNamesWithEmpty())
            spinnerPaymentType.adapter = adapter
            spinnerPaymentType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The first spinner entry is empty, so shift back to the payment option index
                    paymentTypeIndex = position - 1
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        } else {
            paymentTypeParent.visibility = View.GONE
            paymentTypeIndex = 0
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every item is consumed. Done reports RESULT_FIRST_USER to the caller before finishing, while
     * home only goes back with the animation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishWithBackAnimation()
            }
            R.id.done -> {
                setResult(RESULT_FIRST_USER)
                finish()
            }
        }
        return true
    }

    override fun getToolbarTitle(): String {
        return "PROPOSAL SUMMARY"
    }

    override fun getStatusBarColor(): Int = Color.TRANSPARENT

    /**
     * Hands the submit response to PaymentActivity, then finishes this screen with
     * RESULT_FIRST_USER so the caller sees the flow as completed.
     */
    private fun navigateToPaymentGateway(submitResponse: SubmitResponse) {
        val intent = Intent(this, PaymentActivity::class.java)
        intent.putExtra("paymentData", submitResponse)
        startActivity(intent)
        setResult(RESULT_FIRST_USER)
        finish()
    }

    /**
     * Creates a new proposal for the given invoice from the vendor ref_id and the current
     * personal_accident data. Errors stop the timer and either hand off to the authorization
     * handler (401) or show the message; loading shows the spinner; all other statuses are ignored
     * here.
     */
    private fun saveProposalForm(invoice: Int) {
        val isNetworkAvailable = NetworkChecker.isNetworkAvailable(this)
        if (isNetworkAvailable) {
            var personalAccident = paQuotationRequest
            personalAccident.let {
                val quotationId = quotationId
                val quotationRequest = CreatePAQuotationRequest(invoice)
                quotationRequest.setVendorDetailId(quotation.ref_id)
                quotationRequest.setPa_insurance(it.personal_accident)
                // The customer's occupation is overwritten with the occupation held on
                // personal_accident before sending.
                quotationRequest.pa_insurance.customer.occupation = (it.personal_accident.occupation)
                healthViewModel.submitPaProposal(quotationId, quotationRequest)
                    .observe(this) { response ->
                        when (response.status) {
                            ResourceStatus.ERROR -> {
                                cancelTimer()
                                if (response.error.statusCode == 401) {
                                    handleAuthorizationFailed()
                                } else {
                                    showAlertDialog(
                                        message = response.error.message
                                    )
                                }
                            }

                            ResourceStatus.LOADING -> {
                                showActivitySpinner()
                            }

                            else -> {}
                        }
                    }
            }
        } else {
            // Without a network nothing is sent; the timer is cancelled and a snackbar is anchored
            // on the tax layout.
            cancelTimer()
            showSnackBar(binding.taxLayout, getString(R.string.network_error))
        }
    }

    /**
     * Opens the system share chooser with plain text rather than a specific app. The text holds
     * the link and a policy-by-email note, and the same text, parsed as HTML, is the chooser
     * title. The screen then finishes with RESULT_FIRST_USER.
     */
    private fun sendWhatsAppMsg(shareUrl: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND;
        sendIntent.type = "text/plain"
        var text =
            "Payment Link - ${shareUrl}"
        text += "\n\nYou will receive your policy on your email id.";
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(sendIntent, Html.fromHtml(text))
        startActivity(chooser)
        setResult(RESULT_FIRST_USER)
        finish()
    }

    /**
     * Shows the full name as title, first and last name joined by spaces. The address line is set
     * only when registration_address is not null.
     */
    private fun setCustomerFormData(paCustomerAttribute: PACustomerAttribute) {
        binding.itemOne.text =
            "${paCustomerAttribute.title} ${paCustomerAttribute.first_name} ${paCustomerAttribute.last_name}"
        binding.barcodeView.text = paCustomerAttribute.mobile
        binding.itemThree.text = paCustomerAttribute.primary_email

        if (paCustomerAttribute.registration_address != null) {
            paCustomerAttribute.registration_address?.apply {
                binding.dateView.text =
                    "${address1} ${city} ${state} ${pincode}"
            }
        }
    }

    /**
     * Sum insured and vendor name are set only when vendor_name is non-empty. The second
     * assignment replaces the first with a rupee-prefixed value without decimals, e.g. 500000.0
     * becomes "500000" after the symbol.
     */
    private fun setInsuranceFormData(personalAccident: PersonalAccident) {
        if (!TextUtils.isEmpty(personalAccident.vendor_name)) {
            binding.actionRow.subtitleText.text = personalAccident.vendor_name
            binding.changeView.text = "${personalAccident.sum_insured}"
            binding.changeView.text =
                "${getString(R.string.rupeeSymbol)} ${String.format("%.0f", personalAccident.sum_insured)}"
        }
        binding.thanksView.text = personalAccident.occupation
        binding.numberView.text = personalAccident.annual_income
        binding.itemTwo.text =
            convertDateFormat(personalAccident.birth_date, "yyyy-MM-dd", "dd-MMM-yyyy")
        // Premiums are rounded to whole rupees with roundToLong, e.g. 1234.5 becomes 1235 and
        // 1234.4 becomes 1234.
        totalPremiumString =
            "${getString(R.string.rupeeSymbol)} ${personalAccident.net_premium.roundToLong()}"
        binding.tipView.text = totalPremiumString
        binding.storeView.text =
            "${getString(R.string.rupeeSymbol)} ${personalAccident.basic_premium.roundToLong()}"
        binding.cashView.text =
            "${getString(R.string.rupeeSymbol)} ${personalAccident.gst.roundToLong()}"
    }

    /**
     * Both height and weight must be non-blank to show either row; a null member or one blank
     * value hides both.
     */
    private fun setMemberFormData(membersAttribute: MembersAttribute?) {
        if ((membersAttribute?.height.isNullOrBlank() || membersAttribute?.weight.isNullOrBlank())) {
            binding.heightParent.visibility = View.GONE
            binding.weightParent.visibility = View.GONE
        } else {
            binding.heightParent.visibility = View.VISIBLE
            binding.weightParent.visibility = View.VISIBLE
            binding.subtotalView.text = membersAttribute?.height
            binding.noteView.text = membersAttribute?.weight
        }
    }

    /**
     * Stores the chosen payment type on the shared request before opening the sheet. An index of
     * -1, or one outside the option list, throws; the catch then shows a prompt and returns
     * without opening the sheet.
     */
    private fun showDeclarationDialog() {
        try {
            paQuotationRequest.let {
                it.personal_accident.payment_type =
                    quotation.paymentOptions[paymentTypeIndex].value
            }
        } catch (e: Exception) {
            showSnackBar(binding.taxLayout, "Please Select payment option")
            e.printStackTrace()
            return
        }
        val dialogBinding = DialogOptionsBinding.inflate(layoutInflater)
        val bottomSheetDialog =
            BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        bottomSheetDialog.setContentView(dialogBinding.root as View)
        bottomSheetDialog.show()
        dialogBinding.closeButton.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // All three actions pass the same two checkbox states and differ only in the action tag;
        // the sheet closes only when proceedToPay returns true.
        DebouncedClickListener.setOnClickAction(dialogBinding.actionOne) {
            val isDismiss = proceedToPay(dialogBinding.checkOne.isChecked,
                dialogBinding.checkTwo.isChecked,
                CLICK_PAY)
            if (isDismiss) bottomSheetDialog.dismiss()
        }
        DebouncedClickListener.setOnClickAction(dialogBinding.actionTwo) {
            val isDismiss = proceedToPay(dialogBinding.checkOne.isChecked,
                dialogBinding.checkTwo.isChecked,
                CLICK_SAVE)
            if (isDismiss) bottomSheetDialog.dismiss()
        }
        DebouncedClickListener.setOnClickAction(dialogBinding.actionThree) {
            val isDismiss = proceedToPay(dialogBinding.checkOne.isChecked,
                dialogBinding.checkTwo.isChecked,
                CLICK_SHARE)
            if (isDismiss) bottomSheetDialog.dismiss()
        }

        // The caption repeats the total premium computed in setInsuranceFormData.
        dialogBinding.captionText.text = totalPremiumString
        dialogBinding.root.findViewById<TextView>(R.id.checkText)
            .run {
            // Puts the terms text, with its link, into the checkbox label via HtmlLinkHelper.
            HtmlLinkHelper.setHtmlLinks(this,
                "<Html><Body>I accept the <a href=\"https://policyportal.example/terms-and-conditions\">Terms and Conditions</a> and confirm: all the information &amp; related documents are valid.</Body><Html>",
                this@PAFormSummaryActivity)
        }
    }

    /**
     * A non-empty editCallId means a proposal already exists and is updated; otherwise a new one
     * is saved.
     */
    private fun submitForm(invoice: Int) {
        if (editCallId != null && !TextUtils.isEmpty(editCallId)) {
            updateProposalForm(invoice)
        } else {
            saveProposalForm(invoice)
        }
    }

    /**
     * Same request building as saveProposalForm, but it sends to the existing proposal id in
     * editCallId. On error it dismisses the spinner instead of cancelling the timer.
     */
    private fun updateProposalForm(invoice: Int) {
        var isNetworkAvailable = NetworkChecker.isNetworkAvailable(this)
        if (isNetworkAvailable) {
            var personalAccident = paQuotationRequest
            personalAccident.let {
                val quotationId = editCallId!!
                val quotationRequest = CreatePAQuotationRequest(invoice)
                quotationRequest.setVendorDetailId(quotation.ref_id)
                quotationRequest.setPa_insurance(it.personal_accident)
                quotationRequest.pa_insurance.customer.occupation = (it.personal_accident.occupation)
                healthViewModel.updatePAProposal(quotationId, quotationRequest)
                    .observe(this) { response ->
                        when (response.status) {
                            ResourceStatus.ERROR -> {
                                dismissActivitySpinner()
                                if (response.error.statusCode == 401) {
                                    handleAuthorizationFailed()
                                } else {
                                    showAlertDialog(
                                        message = response.error.message
                                    )
                                }
                            }

                            ResourceStatus.LOADING -> {
                                showActivitySpinner()
                            }

                            else -> {}
                        }
                    }
            }
        } else {
            cancelTimer()
            showSnackBar(binding.taxLayout, getString(R.string.network_error))
        }
    }

    /**
     * On data, stores its id in editCallId so later submissions update rather than create. Save
     * shows a toast and finishes, share sends data.share_link, and pay opens the payment screen;
     * only the branch matching buttonClick runs. A null response does nothing.
     */
    override fun onSubmitResponse(quotationResponse: SubmitResponseV2?) {
        quotationResponse?.let {
            val data = it.data
            if (data != null) {
                editCallId = data.id
                if (buttonClick.equals(CLICK_SAVE, ignoreCase = true)) {
                    Toast.makeText(this, "Successfully saved.", Toast.LENGTH_SHORT).show()
                    setResult(RESULT_FIRST_USER)
                    finish()
                }
                if (buttonClick.equals(CLICK_SHARE, ignoreCase = true)) {
                    sendWhatsAppMsg(shareUrl = data.share_link)
                    return
                } else if (buttonClick.equals(CLICK_PAY, ignoreCase = true)) {
                    navigateToPaymentGateway(data)
                }
            }
        }

        // A response without data is recorded to Crashlytics with the quotation id and then shown
        // as a generic error through onSubmitResponseError.
        if (quotationResponse != null && quotationResponse.data == null) {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    IllegalStateException("Improper submit response from Websocket for quotationId: $quotationId")
                )
            onSubmitResponseError(null)
        }
    }

    override fun onSubmitResponseError(error: APIError?) {
        // Uses the API error text when present, and the network error string otherwise, including
        // when error is null.
        val message = error?.error ?: getString(R.string.network_error)
        showAlertDialog(message)
    }

    /**
     * Forwards the invoice to submitForm, which picks update or save.
     */
    override fun callSubmitResponse(invoice: Int) {
        submitForm(invoice)
    }

    /**
     * Refuses to continue unless the terms checkbox is ticked, returning false so the sheet stays
     * open. Otherwise it records the action, stores the second checkbox on isDonate and opens the
     * web socket.
     */
    fun proceedToPay(
        donateTerms: Boolean,
        donateSomething: Boolean,
        clickedButton: String
    ): Boolean {
        if (!donateTerms) {
            showShortToast(getString(R.string.err_please_accept_terms_conditions), this)
            return false
        }

        this.buttonClick = clickedButton
        // Changes the shared request in place, so the later save or update copies this flag along
        // with payment_type.
        this.paQuotationRequest.apply { personal_accident.isDonate = donateSomething }
        connectToWebSocket()
        return true
    }
}
