/*
 * Shows a read-only summary of a health insurance proposal built from a quotation request passed
 * in the launching intent, and then drives the proposal's submission. init reads the extras and
 * fills the premium, customer, bank and member views. It also builds a payment-type spinner when
 * there is more than one payment option. The action button checks the payment type and opens a
 * declaration dialog, whose chosen action is kept in buttonClick before an offline-policy dialog
 * follows. The callbacks buttonClicked and callSubmitResponse refresh health constants, map member
 * relationship ids, open the websocket and submit or update the proposal. onSubmitResponse then
 * uses buttonClick and the EMI flags to choose the next step: finish, share the link, open
 * payment, start OTP verification or show an alert.
 */
package `in`.drarovia.quickinsure.activity.health

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import app.binding.DetailScreenBinding3
import app.calllist.MemberDetailsAdapter
import app.dialogs.AlertDialogFragment
import app.dialogs.OfflinePolicyDialog
import app.dialogs.PaymentModeDialog
import app.events.ButtonClickCallback
import app.todo.ui.PaymentModeListener
import com.google.firebase.Firebase
import currency.MoneyUtils
import app.util.NetworkChecker
import com.google.firebase.crashlytics.crashlytics
import resource.Resource
import declaration.DeclarationDialog

import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.EMIOtpVerificationActivity
import `in`.drarovia.quickinsure.activity.PaymentActivity
import `in`.drarovia.quickinsure.base.WebSocketActivityV2
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.add.SubmitResponse
import `in`.drarovia.quickinsure.model.add.VendorDeclaration
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.model.health.HealthInsurance
import `in`.drarovia.quickinsure.model.health.HealthProposalRequest
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.models.common.PaymentOption
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.models.health.HealthConstantsV2Data
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel

/**
 * Implements ButtonClickCallback and PaymentModeListener because the offline-policy and
 * payment-mode dialogs are created with this activity as their callback target.
 */
class HealthFormSummaryActivity : WebSocketActivityV2(), ButtonClickCallback, PaymentModeListener {
    private lateinit var binding: DetailScreenBinding3
    private var quotation = VendorQuotation()
    /**
     * Action key returned by the declaration dialog. It stays empty until that dialog answers, and
     * it is later compared case-insensitively with "save", "share" and "pay".
     */
    private var buttonClick = ""
    private lateinit var healthQuotationRequest: CreateHealthQuotationRequest
    private lateinit var healthProposalRequest: HealthProposalRequest
    /**
     * Besides naming the proposal to submit, this id is stored with setCheckId and later checked
     * against each websocket response.
     */
    lateinit var quotationId: String
    private var isEditCall: Boolean = false
    /**
     * Assigned only when the intent marks an edit call, so submitForm checks isInitialized before
     * reading it.
     */
    lateinit var editCallId: String
    private var isEmiFlow = false
    /**
     * Index into paymentOptions. A value of -1 means no choice has been made yet. The spinner sets
     * it to its position minus one, and it is forced to 0 when the spinner is hidden.
     */
    private var paymentTypeIndex = -1
    private var isEarlySalaryFlow = false
    private var isMudrasureSalaryFlow = false
    private var paymentOptions = arrayListOf<PaymentOption>()

    /**
     * Builds a new list on every read, with an empty first entry so that spinner position 0 means
     * "not chosen". For example, options A and B give ["", A, B], and picking position 2 gives
     * index 1, which is B.
     */
    private val paymentTypeNamesWithEmpty: ArrayList<String>
        get() {
            val paymentTypeNameList: ArrayList<String> = ArrayList<String>()
            paymentTypeNameList.add("")

            for (p in paymentOptions) {
                paymentTypeNameList.add(p.name)
            }

            return paymentTypeNameList
        }

    val healthViewModel: HealthViewModel by viewModels<HealthViewModel>()

    override fun initializeBinding() {
        binding = DetailScreenBinding3.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        handleIntentData()
        initializeWidgets()
    }

    private fun handleIntentData() {
        intent?.extras?.let {
            quotationId = it.getString("quotationId", "")
            healthQuotationRequest = it.get("quotation") as CreateHealthQuotationRequest
            isEditCall = it.getBoolean("isEditCall")
            if (isEditCall) {
                editCallId = it.getString("editCallId", "")
            }
            // Replaces the default VendorQuotation and its paymentOptions only when the parcelable
            // is present. Otherwise paymentOptions stays empty, which hides the spinner and skips
            // payment-type validation.
            it.getParcelable<VendorQuotation>("quotation_data")?.let { quotation ->
                this.quotation = quotation
                this.paymentOptions = quotation.paymentOptions
            }
        }
    }

    /**
     * healthProposalRequest must be assigned before setInsuranceFormData and setDefaultListData,
     * because both read it.
     */
    private fun initializeWidgets() {
        binding.actionButton.setOnClickListener { view -> showDeclarationDialog() }
        healthProposalRequest = healthQuotationRequest.healthProposalRequest
        setInsuranceFormData(healthProposalRequest.health_insurance)
        setDefaultListData()
        val paymentTypeNameList: List<String> = paymentTypeNamesWithEmpty

        val card = binding.includeAction

        healthQuotationRequest.vendorQuotation?.let {
            Glide.with(this).load(it.vendor_logo).
            placeholder(R.drawable.vendor_insurance_logo).
            error(R.drawable.vendor_insurance_logo_error).into(card.iconImage)
            // Uses plan_name, and falls back to planName when plan_name is null.
            card.titleText.text = it.plan_name ?: it.planName
        }

        // With one option, index 0 picks it without any user input. With no options, the index is
        // still 0, but showDeclarationDialog skips the payment-type check.
        if (paymentOptions.size > 1) {
            binding.includeStatus.root.visibility = View.VISIBLE
            val plan_status_adapter = ArrayAdapter(
                this, R.layout.item_spinner, paymentTypeNameList
            )
            binding.includeStatus.spinner.adapter = plan_status_adapter

            binding.includeStatus.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Choosing the empty first entry gives -1, which showDeclarationDialog rejects.
                override fun onItemSelected (parent: AdapterView <*>, view: View?, position: Int, id: Long ) {
                    // position 0 is the empty entry
                    paymentTypeIndex = position - 1
                }

                override fun onNothingSelected (parent: AdapterView<*>) {}
            }
        } else {
            binding.textFifteenth.visibility = View.GONE
            binding.includeStatus.root.visibility = View.GONE
            paymentTypeIndex = 0
        }
    }

    /**
     * Finishes with RESULT_FIRST_USER right after launching the payment screen, so going back does
     * not return to this summary.
     */
    private fun navigateToPaymentGateway(response: SubmitResponse?) {
        val intent = Intent(this, PaymentActivity::class.java)
        intent.putExtra("paymentData", response)
        startActivity(intent)

        setResult(RESULT_FIRST_USER)
        finish()
    }

    private fun openAlertDialogButtonClicked(buttonKey: String) {
        // Skips showing the dialog once the activity is finishing or destroyed. Any exception from
        // show is printed rather than thrown. The tag is looked up again in onResume.
        if (!isFinishing && !isDestroyed) {
            try {
                val dialog = OfflinePolicyDialog.newInstance(quotation.isIs_offline, this)
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "AlertDialogHealthButtonClicked")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies each entry of member_quotes onto the member at the same index, so two quotes fill
     * members[0] and members[1]. It then mirrors members into members_attributes. Any exception is
     * printed, which can leave the copy partly done.
     */
    private fun saveMemberQuotes() {
        try {
            if (healthQuotationRequest.vendorData != null) {
                if (healthQuotationRequest.vendorData.member_quotes != null) {
                    val member_quotes = healthQuotationRequest.vendorData.member_quotes
                    val sizeOfQoutes = member_quotes.size
                    for (i in 0 until sizeOfQoutes) {
                        healthProposalRequest.health_insurance.members[i].memberQuote = member_quotes[i]
                    }
                    healthProposalRequest.health_insurance.members_attributes = healthProposalRequest.health_insurance.members
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Without network, only an alert is shown and nothing is sent. On SUCCESS the spinner is left
     * up and startTimer runs. A 401 error goes to handleAuthorizationFailed, and any other error
     * shows the server message.
     */
    private fun saveProposalForm() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            val liveData = healthViewModel.submitHealthProposal(quotationId, healthProposalRequest)
            liveData.observe(this) { response ->
                when (response.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        startTimer()
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        if (response.error.statusCode == 401) {
                            handleAuthorizationFailed()
                        } else {
                            showAlertDialog(response.error.message)
                        }
                    }
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {}
                }
            }
        } else {
            showAlertDialog(getString(R.string.no_internet_error))
        }
    }

    /**
     * Sends the payment link as plain text through a system chooser, which also uses the message
     * as its title. If starting the chooser throws, a short toast is shown instead.
     */
    private fun sendWhatsAppMsg(paymentLink: String) {
        val whatsappIntent = Intent(Intent.ACTION_SEND)
        whatsappIntent.type = "text/plain"
        var whatsAppMsg = "Payment Link - $paymentLink"
        whatsAppMsg += "\n\nYou will receive your policy on your email id."
        try {
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, whatsAppMsg)
            startActivity(Intent.createChooser(whatsappIntent, whatsAppMsg))
        } catch (e: Exception) {
            Toast.makeText(this, "WhatsApp not found.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A null customer leaves every view unchanged. The PAN, CKYC, bank and MICR sections are shown
     * only when their value is not blank.
     */
    private fun setCustomerFormData(customer_attributes: CustomerAttributes?) {
        customer_attributes?.let {
            binding.textTenth.text = it.first_name + " " + it.last_name
            binding.textSixteenth.text = it.mobile
            binding.textEleventh.text = it.primary_email
            val address = it.registration_address
            address?.let {
                binding.textFourth.text = it.address_1 + " " + it.city + " " +
                        it.state + " " + it.pincode
            }
            if (!it.pancardNo.isNullOrBlank()) {
                binding.sectionSixth.visibility = View.VISIBLE
                binding.textFourteenth.text = it.pancardNo
            } else {
                binding.sectionSixth.visibility = View.GONE
            }
            if (!it.ckycNumber.isNullOrBlank()) {
                binding.sectionSecond.visibility = View.VISIBLE
                binding.textNinth.text = it.ckycNumber
            } else {
                binding.sectionSecond.visibility = View.GONE
            }
            if (!it.accountNumber.isNullOrBlank()) {
                binding.sectionFirst.visibility = View.VISIBLE
                binding.textTop.text = it.accountHolderName
                binding.textSecond.text = it.accountNumber
                binding.textSixth.text = it.bankName
                binding.textEighth.text = (it.branch)
                binding.textTwelfth.text = (it.ifscCode)
                if (!it.micrNumber.isNullOrBlank()) {
                    binding.textThirteenth.text = it.micrNumber
                    binding.sectionFifth.visibility = View.VISIBLE
                } else {
                    binding.sectionFifth.visibility = View.GONE
                }
                // Upper-cases only the first character, so "savings" becomes "Savings". A null
                // account type leaves the text null.
                binding.textThird.text = it.accountType?.replaceFirstChar { it.uppercaseChar() }
                binding.textFifth.text = it.city
            } else {
                binding.sectionFirst.visibility = View.GONE
            }
        }
    }

    /**
     * The recycler gets a layout manager and adapter only when members_attributes is non-empty.
     */
    private fun setDefaultListData() {
        val insurance = healthProposalRequest.health_insurance
        insurance?.let {
            setCustomerFormData(insurance.customer_attributes)
            val members = insurance.members_attributes
            if (members.isNullOrEmpty().not()) {
                binding.listRecycler.layoutManager = LinearLayoutManager(this)
                binding.listRecycler.adapter = MemberDetailsAdapter(members)
            }
        }
    }

    private fun setInsuranceFormData(insurance: HealthInsurance?) {
        insurance?.let {
            // Vendor name and sum insured are both written only when vendor_name is present.
            // "%.0f" drops the decimals, so 500000.0 shows as "500000".
            if (insurance.vendor_name != null) {
                binding.includeAction.subtitleText.text = insurance.vendor_name
                binding.textEighteenth.text = getString(R.string.rs_text) +
                        " " + String.format(
                    "%.0f",
                    insurance.sum_insured
                )
            }
            binding.textNineteenth.text = getString(R.string.rs_text) + " " +
                    MoneyUtils.format(insurance.net_premium)

            binding.textSeventh.text = getString(R.string.rs_text) + " " +
                    MoneyUtils.format(insurance.basic_premium)

            binding.textSeventeenth.text = getString(R.string.rs_text) + " " +
                    MoneyUtils.format(insurance.gst)
        }
    }

    /**
     * When payment options exist, the index must lie between 0 and size-1. A value of -1 or one
     * out of range shows a snackbar and the dialog is not opened. With two options and index 1,
     * payment_type becomes the second option's value.
     */
    private fun showDeclarationDialog() {
        if (paymentOptions.size > 0) {
            if (paymentTypeIndex >= paymentOptions.size
                || paymentTypeIndex == -1) {
                showSnackBar(binding.sectionThird, "Please select payment type")
                return
            }

            healthProposalRequest.health_insurance.payment_type = paymentOptions[paymentTypeIndex].value
        }

        // Two fixed declarations come first: "main", which defaults to true, and "donate", which
        // defaults to false. The quotation's own declarations are appended after them.
        val dList = arrayListOf (
            VendorDeclaration (
                "main", "<Html><Body>" +
                        "I accept the <a href=\"https://app.example/terms-and-conditions\">Terms and Conditions</a>"
                        + " and confirm: all the information &amp; related documents are valid.</Body><Html>", true
            ),
            VendorDeclaration(
                "donate", getString(R.string.zero_donate_title), false
            ),
        )

        dList.addAll(quotation.declarations)

        // The callback stores the action and takes isDonate from the "donate" entry of data,
        // defaulting to false when that entry is missing or not a Boolean. It keeps the whole map
        // as declarations and then opens the offline-policy dialog.
        val dialog = DeclarationDialog.create (
                quotation.isIs_offline, dList,
                healthProposalRequest.health_insurance.net_premium)
        { action, _, data ->
            buttonClick = action
            healthProposalRequest.health_insurance.isDonate = data["donate"] as? Boolean ?: false
            healthProposalRequest.health_insurance.declarations = data
            openAlertDialogButtonClicked(action)
        }
        dialog.show(getSupportFragmentManager(), "DeclarationDialog")
    }

    /**
     * Passes this activity as the listener, so the chosen mode arrives in onPaymentModeSelected. A
     * null vendor logo is replaced by an empty string.
     */
    private fun showEmiOptions() {
        PaymentModeDialog.newInstance (
            this, quotation.emi_options,
            quotation.vendor_logo ?: "", supportFragmentManager
        ).show(supportFragmentManager, "s d")
    }

    /**
     * Member quotes are copied first so that the submitted request carries them. The int is sent
     * as responseType. The porting fields (assets, expiry and isPortPolicy) are set only when
     * ported_vendor_detail_id is not blank.
     */
    private fun submitForm(int: Int) {
        saveMemberQuotes()
        healthProposalRequest.responseType = int
        healthProposalRequest.health_insurance.offline  = quotation.isIs_offline
        val ported_vendor_detail_id =
            healthQuotationRequest.healthViewQuotesRequest.health_quotation.ported_vendor_detail_id
        if (!ported_vendor_detail_id.isNullOrBlank()) {
            healthProposalRequest.health_insurance.assets =
                healthQuotationRequest.healthViewQuotesRequest.health_quotation.assetsAttributes
            healthProposalRequest.health_insurance.policyExpiresAt =
                healthQuotationRequest.healthViewQuotesRequest.health_quotation.policy_expires_at
            healthProposalRequest.health_insurance.isPortPolicy  = true
        }
        // an existing proposal is updated, otherwise a new one is submitted
        if (this::editCallId.isInitialized && !editCallId.equals("", true))
            updateProposalForm()
        else
            saveProposalForm()
    }

    /**
     * Behaves like saveProposalForm, except that on ERROR it also closes the websocket through the
     * handler.
     */
    private fun updateProposalForm() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            val liveData = healthViewModel.updateHealthProposal(editCallId, healthProposalRequest)
            liveData.observe(this) { response ->
                when (response.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        startTimer()
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        if (response.error.statusCode == 401) {
                            handleAuthorizationFailed()
                        } else {
                            showAlertDialog(response.error.message)
                        }
                        getWebSocketHandler().closeSocket(this)
                    }
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {}
                }
            }
        } else {
            showAlertDialog(getString(R.string.no_internet_error))
        }
    }

    /**
     * The constants are loaded for the version held by the view model. On SUCCESS they are saved
     * first, so the relationship_ids read afterwards come from the saved constants. setCheckId
     * records quotationId for the validity check in onSubmitResponse.
     */
    override fun buttonClicked(emiFlow: Boolean) {
        val version = healthViewModel.fetchHealthProductConstantVersion(this).version
        val liveData = healthViewModel.getHealthConstants(version)

        liveData.observe(this) {
            when (it.status) {
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(binding.sectionThird, "Something went wrong please try again later")
                }
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    it.data?.let { result: HealthConstantsV2Data? ->
                        result?.let { res ->
                            healthViewModel.saveHealthProductConstant(res.data, this)
                        }
                    }

                    // Maps each member's relation to its id through relationship_ids. A relation
                    // with no entry sets relationship_id to null.
                    for (member in healthProposalRequest.health_insurance.members) {
                        member.relationship_id = healthViewModel.fetchHealthProductConstantVersion(
                            this).relationship_ids[member.relation]
                    }
                    setCheckId(quotationId)
                    // For "pay" with EMI options, the websocket connection waits until a payment
                    // mode is chosen in onPaymentModeSelected. In every other case it connects at
                    // once.
                    if (buttonClick.equals("pay", true)
                        && quotation.emi_options.isNotEmpty())
                    {
                        showEmiOptions()
                    } else {
                        showActivitySpinner()
                        connectToWebSocket()
                    }
                }
            }
        }
    }

    override fun callSubmitResponse(int: Int) {
        submitForm(int)
    }

    override fun getToolbarTitle(): String {
        return "PROPOSAL SUMMARY"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Always returns true, so the item is treated as handled even when the id matches neither
     * case. Cancel finishes with RESULT_FIRST_USER, and home uses the back animation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cancel_action -> {
                setResult(RESULT_FIRST_USER)
                finish()
            }
            android.R.id.home -> finishWithBackAnimation()
        }
        return true
    }

    /**
     * The "direct" mode clears emi_source and resets all three flags. Any other mode sets
     * payment_type to "emi" and emi_source to that mode. Only "early_salary" and "mudrasure" set a
     * flow flag. All matches are case-sensitive, and the websocket connects in both branches.
     */
    override fun onPaymentModeSelected(paymentMode: String) {
        val isDirectFlow = paymentMode.equals("direct")
        if (!isDirectFlow) {
            healthProposalRequest.health_insurance.payment_type = "emi"
            healthProposalRequest.health_insurance.emi_source = paymentMode
            if (paymentMode.equals("early_salary")) {
                isEmiFlow = true
            }
            if (paymentMode.equals("mudrasure")) {
                isMudrasureSalaryFlow = true
            }
        } else {
            healthProposalRequest.health_insurance.emi_source = null
            isEarlySalaryFlow = false
            isMudrasureSalaryFlow = false
            isEmiFlow = false
        }
        connectToWebSocket()
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    /**
     * Re-attaches this activity as listener of any offline-policy dialog still held under its tag,
     * for example one restored after the activity was recreated.
     */
    override fun onResume() {
        super.onResume()
        val dialog = supportFragmentManager.findFragmentByTag("AlertDialogHealthButtonClicked")
        if (dialog != null && dialog is OfflinePolicyDialog) {
            dialog.setListener(this)
        }
    }

    /**
     * A null response is ignored. A response without data is recorded in Crashlytics and then
     * reported through onSubmitResponseError with the default text. A response that fails the
     * check-id test is logged with its payCheckId and dropped.
     */
    override fun onSubmitResponse(response: SubmitResponseV2?) {
        if (response == null)
            return

        val sResponse = response.data
        if (sResponse == null) {
            val logger =
                Firebase.crashlytics
            logger.recordException(IllegalStateException("Improper submit response from Websocket for quotationId: $quotationId"))
            onSubmitResponseError(null)
            return
        }

        if (!sResponse.checkResponseValidity(getCheckId())) {
            logIllegalAccess(sResponse.payCheckId)
            return
        }

        // Without either EMI flag, the region and language code are cleared and buttonClick picks
        // the action. An unknown action does nothing. isEmiFlow is tested before
        // isMudrasureSalaryFlow, so it wins if both are set.
        if (isEmiFlow.not() && isMudrasureSalaryFlow.not()) {
            GlobalData.getInstance().region = ""
            GlobalData.getInstance().languageCode = ""

            if (buttonClick.equals("save", true)) {
                Toast.makeText(this, "Successfully saved.", Toast.LENGTH_SHORT).show()
                setResult(RESULT_FIRST_USER)
                finish()
            }
            if (buttonClick.equals("share", true)) {
                val paymentLink = sResponse.share_link
                sendWhatsAppMsg(paymentLink)
                setResult(RESULT_FIRST_USER)
                finish()
            }
            if (buttonClick.equals("pay", true)) {
                navigateToPaymentGateway(sResponse)
            }
        } else if (isEmiFlow) {
            // The OTP screen receives the proposal id and the full quotation request. This
            // activity stays open underneath it.
            val intent = Intent(this, EMIOtpVerificationActivity::class.java)
            intent.putExtra("proposalId", sResponse.id)
            intent.putExtra("request", healthQuotationRequest)
            startActivity(intent)
        } else if (isMudrasureSalaryFlow) {
            AlertDialogFragment.newInstance(
                getString(R.string.alert_title), sResponse.message ?: "",
                "", "Ok"

            ).show(supportFragmentManager, "Common alert.")
        }
    }

    /**
     * Falls back to the no-internet string when the error or its text is null.
     */
    override fun onSubmitResponseError(e: APIError?) {
        val errorText = e?.error ?: getString(R.string.no_internet_error)
        showAlertDialog(errorText)
    }
}
