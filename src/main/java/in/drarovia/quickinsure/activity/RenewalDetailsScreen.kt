/*
 * Collects the renewal-only details a motor insurance quotation still needs and forwards the
 * updated request to the comprehensive form summary screen. Quotation data arrives as intent
 * extras and is copied into fields and the activity-scoped QuotationViewModel. The quotation's
 * renewal field names then decide which inputs appear, or whether the screen skips straight to the
 * summary. For break-in quotes, an inspection-mode lookup runs through the view model, and the
 * chosen mode is observed as a pair that either auto-advances or waits for the submit button. Back
 * navigation returns the current state under result code 2, and a result with that code from a
 * launched screen reloads it.
 */
package `in`.drarovia.quickinsure.activity

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.DatePicker
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import app.benefits.InspectionModeDialog
import app.binding.FormBinding5
import app.dialogs.DatePickerDialogFragment
import app.util.DateUtils
import resource.Resource.ResourceStatus
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.comprehensive.ComprehensiveFormSummaryActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.add.CustomerDetails
import `in`.drarovia.quickinsure.model.add.RegAddressData
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModeResponseV2
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModel
import `in`.drarovia.quickinsure.model.inspection.InspectionModeRequest
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.vehicleinfo.VendorCode
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.QuotationViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

open class RenewalDetailsScreen : BaseToolbarActivity() {
    private var quotation: VendorQuotation? = null
    /**
     * Subclasses can read these fields, but they are only assigned here, from intent extras or
     * from a returned result.
     */
    protected var quotationId: String? = null
        private set
    protected var createQuotationRequest: CreateQuotationRequest? = null
        private set
    protected var quotationProposal: QuotationProposal? = null
        private set
    protected var vendorCodes: ArrayList<VendorCode>? = null
        private set
    /**
     * Empty string when the extra is absent. It is only sent back on back navigation, because
     * proceedToFormSummary takes the payment type from the request's insurance instead.
     */
    protected var paymentType = ""
        private set
    /**
     * Activity-scoped, so the quotation id, request, inspection response and selected mode it
     * holds survive configuration changes.
     */
    private val viewModel: QuotationViewModel by viewModels()
    lateinit var binding:FormBinding5

    override fun initializeBinding() {
        binding = FormBinding5.inflate(layoutInflater)
        setContentView(binding.root)
    }
    override fun getToolbarTitle(): String {
        return "REQUIRED DETAILS"
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    /**
     * The toolbar up button finishes without the result that the back callback in
     * handleBackPressed sets.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection.
        if (item.itemId == android.R.id.home) {
            finish()
            startBackAnimation(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Order matters: handleIntentData fills the fields the later steps read, and updateUi may
     * launch the summary before the inspection lookup and the observer are registered.
     */
    override fun init() {
        handleIntentData()
        handleBackPressed()
        updateUi()
        checkForInspection()
        initializeObservers()
    }

    /**
     * Runs only when the request carries a vendor quotation flagged as a break-in quote. Other
     * quotes never fetch inspection modes, so isInspectionRequired stays as the view model holds
     * it.
     */
    private fun checkForInspection() {
        createQuotationRequest?.let {
            it.vendorQuotation?.let { vendorQuotation ->
                if (!vendorQuotation.isBreakInQuote) return@let
                val customer: CustomerDetails = it.proposal.customer
                val inspectionModeRequest =
                    InspectionModeRequest().apply {
                        // Identifiers come from the quotation extra, not from the request's
                        // vendorQuotation. The id falls back to an empty string when the quotation
                        // is absent.
                        this.quotation_id = if (quotation == null) "" else quotation!!.quotationId
                        this.vendor_id = quotation!!.vendorId
                        // Correspondence address first, then registration address; either entry
                        // may be null.
                        val list:ArrayList<RegAddressData?> = ArrayList()
                        list.add(customer.corrsponding_address)
                        list.add(customer.registration_address)
                        this.list = list
                    }
                // Observed with this activity as owner. LOADING shows the spinner; SUCCESS hides
                // it and passes non-null data on; ERROR hides it and shows the error message in an
                // alert; any other status is ignored.
                viewModel.getInspectionModeRequest(inspectionModeRequest.quotation_id,inspectionModeRequest).observe(this) {
                        when(it.status) {
                            ResourceStatus.LOADING -> showActivitySpinner()
                            ResourceStatus.SUCCESS -> {
                                dismissActivitySpinner()
                                it.data?.let{data->
                                    //handle response
                                   handleInspectionModes(data)
                                } ?: return@observe
                            }
                            ResourceStatus.ERROR-> {
                                dismissActivitySpinner()
                                showAlertDialog(it.error!!.message)
                            }
                            else -> return@observe
                        }
                }
            }
        }
    }

    /**
     * Replaces the default back action. The current quotation state goes back under the same extra
     * keys this screen reads, with result code 2, so the previous screen can pick up edits made
     * here.
     */
    private fun handleBackPressed() {
        onBackPressedDispatcher.addCallback {
            val intent = Intent()
            intent.putExtra("QuotationData", quotation)
            intent.putExtra("quotationId", quotationId)
            intent.putExtra("createQuotationRequest", createQuotationRequest)
            intent.putExtra("quotationProposal", quotationProposal)
            intent.putParcelableArrayListExtra("vendorCodes", vendorCodes)
            intent.putExtra("paymentType", paymentType)
            setResult(2, intent)
            finish()
        }

    }

    /**
     * Ignores responses without an options list. Otherwise it records the response and marks
     * inspection as required, which makes validateInspectionMode demand a selected mode before
     * proceeding.
     */
    private fun handleInspectionModes(v: InspectionModeResponseV2?) {
        if (v?.data?.options != null) {
            viewModel.inspectionModeResponse = v
            viewModel.isInspectionRequired = true
            try {
                // For example, a single option hides secondField, and initializeObservers may then
                // auto-advance once a mode is emitted; three options show secondField and leave
                // the user to submit.
                if (v.data!!.options!!.size <= 1) {
                    binding.secondField.visibility = View.GONE
                }else binding.secondField.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Whatever mode getInspectionMode later emits is handled by the observer in
            // initializeObservers.
            binding.firstLabel.setOnClickListener {
                openInspectionOptionBottomSheet()
            }

        }
    }
    /**
     * Missing extras leave the matching fields null, except paymentType, which defaults to an
     * empty string.
     */
    private fun handleIntentData() {
        intent?.let {
            it.extras?.let { bundle ->
                quotation = BundleCompat.getParcelable(bundle, "QuotationData", VendorQuotation::class.java)
                quotationId = bundle.getString("quotationId")
                createQuotationRequest =
                    BundleCompat.getParcelable(bundle, "createQuotationRequest", CreateQuotationRequest::class.java)
                quotationProposal = BundleCompat.getParcelable(bundle, "quotationProposal", QuotationProposal::class.java)
                paymentType = bundle.getString("paymentType", "") ?: ""
                vendorCodes = BundleCompat.getParcelableArrayList(bundle, "vendorCodes", VendorCode::class.java)
                // Copies the quotation's offline flag into the request's motor quotation, treating
                // a missing quotation as not offline.
                createQuotationRequest?.quotation?.let { motorQuotation ->
                    motorQuotation.is_offline = quotation?.isIs_offline ?: false
                }
                // Lets the insurance details take values from the request's quotation and the
                // vendor quotation before anything is shown or validated.
                createQuotationRequest?.proposal?.insurance?.let { insuranceDetails ->
                    insuranceDetails.mapDataFromQuotationComprehensive(createQuotationRequest?.quotation, quotation)
                }
                // Set only here. A request reloaded in onBackPressResult is not passed on to the
                // view model.
                viewModel.quotationId = quotationId
                viewModel.createQuotationRequest = createQuotationRequest
            }
        }
    }
    private fun initializeObservers(){
        // The pair's second item is the selected mode, shown in firstLabel. Its first item becomes
        // the InspectionModel in proceedToFormSummary.
        viewModel.getInspectionMode().observe(this){
            val inspectionMode = it.second
            if (inspectionMode == null) {
                binding.firstLabel.text = ""
            } else {
                binding.firstLabel.text = inspectionMode.text
                // Auto-advances only when there are no renewal fields to fill and at most one
                // inspection option. Example: null renewal fields with a one-option response
                // launch the summary, and this screen finishes.
                if (quotation?.renewalFields?.isNotEmpty() == true) return@observe
                if ((viewModel.inspectionModeResponse?.data?.options?.size ?: 0) > 1) return@observe
                proceedToFormSummary()
                finish()
            }
        }
    }
    private fun openInspectionOptionBottomSheet() {
        val inspectionOptionsBottomSheet = InspectionModeDialog()
        inspectionOptionsBottomSheet.show(supportFragmentManager, "inspection_options")
    }
    /**
     * When inspection is required, the selected mode's value and the pair's first item are written
     * into the proposal. Otherwise both are cleared, so no earlier inspection choice is sent on.
     */
    private fun proceedToFormSummary(){
        if (viewModel.isInspectionRequired) {
            createQuotationRequest?.proposal?.insurance?.inspection_mode =
                viewModel.getInspectionMode().value?.second?.value
            createQuotationRequest?.proposal?.inspection =
                InspectionModel(viewModel.getInspectionMode().value?.first)
        } else {
            createQuotationRequest?.proposal?.insurance?.inspection_mode = null
            createQuotationRequest?.proposal?.inspection = null
        }
        // Attaches the current quotation to the request before it leaves this screen.
        createQuotationRequest?.vendorQuotation = quotation
        val intent = Intent(this, ComprehensiveFormSummaryActivity::class.java)
        intent.putExtra("QuotationData", quotation)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("createQuotationRequest", createQuotationRequest)
        intent.putExtra("quotationProposal", quotationProposal)
        intent.putParcelableArrayListExtra("vendorCodes", vendorCodes)
        // Payment type comes from the request's insurance, not from the paymentType field, and may
        // be null.
        intent.putExtra("paymentType", createQuotationRequest?.proposal?.insurance?.payment_type)
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }
    private fun updateUi(){
        // Only a null renewal field list (not an empty one) allows skipping. A non-break-in quote
        // that passes validateInspectionMode goes straight to the summary, and the submit button
        // is never wired.
        if ((quotation?.renewalFields==null)){
            if (createQuotationRequest?.vendorQuotation?.isBreakInQuote != true && validateInspectionMode()){
                proceedToFormSummary()
                return
            }
        }
        // Each recognised field name reveals its input and pre-fills it from the request. Unknown
        // names and null entries are skipped.
        quotation?.renewalFields?.forEach { rf->
            rf?.let {
                when(it){
                    "mobile"->{
                        binding.container.visibility = View.VISIBLE
                        binding.amountInput.setText(createQuotationRequest?.proposal?.customer?.mobile)
                    }
                    "primary_email"->{
                        binding.firstField.visibility = View.VISIBLE
                        binding.nameInput.setText(createQuotationRequest?.proposal?.customer?.primary_email)
                    }
                    "previous_policy_number"->{
                        binding.thirdField.visibility = View.VISIBLE
                        binding.noteInput.setText(createQuotationRequest?.proposal?.insurance?.prev_policy_number)
                    }
                    "tp_policy_number"->{
                        binding.buttonRow.visibility = View.VISIBLE
                        binding.extraInput.setText(createQuotationRequest?.proposal?.insurance?.tp_policy_no)
                    }
                    "nominee_details"->{
                        binding.fourthField.visibility = View.VISIBLE
                        // The date picker opens on today's date. A picked date replaces the label
                        // text, which submit later converts.
                        binding.secondLabel.setOnClickListener { v ->
                            val calendar = Calendar.getInstance()
                            val year = calendar[Calendar.YEAR]
                            val month = calendar[Calendar.MONTH]
                            val day = calendar[Calendar.DAY_OF_MONTH]
                            val listener =
                                DatePickerDialog.OnDateSetListener { view: DatePicker?, selectedYear: Int, selectedMonth: Int, selectedDay: Int ->
                                    val selectedDate = Calendar.getInstance()
                                    selectedDate[selectedYear, selectedMonth] = selectedDay
                                    // For example, 5 March 1990 is shown as "05/03/1990". On
                                    // submit it is stored as nominee_age in year-month-day form.
                                    @SuppressLint("SimpleDateFormat") val instance = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                                    try {
                                        binding.secondLabel.text = instance.format(selectedDate.time)
                                    } catch (e: Exception) {
                                    }
                                }
                            val dpd = DatePickerDialogFragment(
                                listener, year, month, day, true,
                                "DOB_18_1"
                            )
                            dpd.show(supportFragmentManager, "datePicker")
                        }
                        // The first entry is a placeholder that submit rejects, so the user must
                        // choose a real relation.
                        val usesOptions =
                            arrayListOf(
                                "Nominee Relation",
                                "Spouse",
                                "Father",
                                "Mother",
                                "Brother",
                                "Sister",
                                "Son",
                                "Daughter",
                            )

                        // Create an ArrayAdapter using the relation list and the app's spinner item layout
                        val adapter = ArrayAdapter(this, 2131624668, usesOptions)
                        binding.spinner.adapter = adapter
                        binding.spinner.visibility = View.VISIBLE
                        binding.detailInput.setText(createQuotationRequest?.proposal?.insurance?.nominee_name)
                        binding.secondLabel.text = DateUtils.convertYmdToDmyOrEmpty(createQuotationRequest?.proposal?.insurance?.nominee_age)
                        val relation: String? =
                            createQuotationRequest?.proposal?.insurance?.nominee_relation
                        // Matches the stored relation without regard to case. For example, a
                        // stored "father" selects index 2 ("Father"), while a missing or unknown
                        // value leaves the spinner on the placeholder at index 0.
                        val selection = usesOptions.indexOfFirst { option -> option.equals(relation ?: "", true) }
                        if (selection >= 0) {
                            binding.spinner.setSelection(selection)
                        }
                    }

                }
            }
        }
        // Checks each visible section in a fixed order and stops at the first empty input with a
        // snackbar. Values from sections already checked are written into the request even when a
        // later check fails.
        binding.button.setOnClickListener {
            // isShown is true only when the view and all its ancestors are visible and attached,
            // so hidden sections are neither validated nor written.
            if (binding.thirdField.isShown) {
                if (TextUtils.isEmpty(binding.noteInput.text)) {
                    showSnackBar(binding.firstField,getString(R.string.errors_general))
                    return@setOnClickListener
                }
                createQuotationRequest?.proposal?.insurance?.prev_policy_number = binding.noteInput.text.toString()
            }
            if (binding.buttonRow.isShown) {
                if (TextUtils.isEmpty(binding.extraInput.text)) {
                    showSnackBar(binding.firstField,getString(R.string.errors_general))
                    return@setOnClickListener
                }
                createQuotationRequest?.proposal?.insurance?.tp_policy_no = binding.extraInput.text.toString()
            }
            if (binding.container.isShown) {
                if (TextUtils.isEmpty(binding.amountInput.text)) {
                    showSnackBar(binding.firstField,getString(R.string.errors_general))
                    return@setOnClickListener
                }
                createQuotationRequest?.proposal?.customer?.mobile = binding.amountInput.text.toString()
            }
            if (binding.firstField.isShown) {
                if (TextUtils.isEmpty(binding.nameInput.text)) {
                    showSnackBar(binding.nameInput,getString(R.string.errors_general))
                    return@setOnClickListener
                }
                createQuotationRequest?.proposal?.customer?.primary_email = binding.nameInput.text.toString()
            }
            if (binding.fourthField.isShown) {
                if (TextUtils.isEmpty(binding.detailInput.text)) {
                    showSnackBar(binding.nameInput,getString(R.string.errors_general))
                    return@setOnClickListener
                }
                createQuotationRequest?.proposal?.insurance?.nominee_name = binding.detailInput.text.toString()
                if (TextUtils.isEmpty(binding.secondLabel.text)) {
                    showSnackBar(binding.nameInput,getString(R.string.errors_general))
                    return@setOnClickListener
                }
                // A date picked here reads dd/MM/yyyy; one shown as loaded keeps its stored value.
                createQuotationRequest?.proposal?.insurance?.let {
                    it.nominee_age = DateUtils.convertDmySlashToYmd(binding.secondLabel.text.toString()) ?: it.nominee_age
                }
                // Rejects the placeholder entry, compared without regard to case.
                if (binding.spinner.selectedItem.toString().equals("Nominee Relation", true)) {
                    showSnackBar(binding.nameInput,"Please select nominee relation.")
                    return@setOnClickListener
                }
                createQuotationRequest?.proposal?.insurance?.nominee_relation = binding.spinner.selectedItem.toString()
            }
            // Proceeds only if no inspection mode is needed or one is already selected.
            if (validateInspectionMode()) {
                proceedToFormSummary()
            }
        }
    }
    /**
     * Returns true when a mode is selected or inspection is not required. Returns false only for a
     * required but unselected mode, after showing the snackbar.
     */
    private fun validateInspectionMode(): Boolean {
        if (viewModel.getInspectionMode().value?.second != null) return true
        if (viewModel.isInspectionRequired){
            showSnackBar(binding.root,getString(R.string.error_inspection_mode_required))
            return false
        }
        return true
    }
    /**
     * Reloads state only for result code 2, using the keys handleBackPressed writes. vendorCodes,
     * the view model's copies and the visible inputs are not refreshed.
     */
    override fun onBackPressResult(result: ActivityResult?) {
        super.onBackPressResult(result)
        if (result?.resultCode == 2) {
            val intent = result.data
            intent?.let {
                it.extras?.let { bundle ->
                    quotation = BundleCompat.getParcelable(bundle, "QuotationData", VendorQuotation::class.java)
                    quotationId = bundle.getString("quotationId")
                    createQuotationRequest =
                        BundleCompat.getParcelable(bundle, "createQuotationRequest", CreateQuotationRequest::class.java)
                    quotationProposal = BundleCompat.getParcelable(bundle, "quotationProposal", QuotationProposal::class.java)
                    paymentType = bundle.getString("paymentType", "") ?: ""
                }
            }
        }

    }
}
