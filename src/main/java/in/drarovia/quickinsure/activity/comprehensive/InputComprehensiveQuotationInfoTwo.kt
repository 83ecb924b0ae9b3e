/*
 * Collects the insurance details for a comprehensive motor quotation, then validates them, writes
 * them into a CreateQuotationRequest and asks ComprehensiveViewModel to create or update the
 * quotation. The form is filled from the request received through the intent. State is kept in two
 * places: activity fields such as the request, quotationId and diffInDays, and the view model's
 * LiveData for current and previous policy type, break-in, owner change, previous claim and the
 * visibility flags. Click handlers write to that LiveData, and the observers redraw the form
 * sections. A submission runs clickGetQuotation, an optional add-on dialog, setQuotationFormData,
 * validateVehicleForm, showDialogForExpiryDate, the create or update call, and finally
 * switchToNextScreen.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import android.annotation.SuppressLint
import `in`.drarovia.quickinsure.model.vehicleinfo.AgewiseIdv
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.DatePicker
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.chip.ChipGroup
import app.binding.PolicyDetailsFormBinding
import app.dialogs.DatePickerDialogFragment
import app.dialogs.IconAlertDialog
import app.dialogs.ReasonDialog
import app.util3.formatDate
import app.util3.parseDate
import app.util3.visibility
import app.events.CpaDeselectListener
import resource.Resource
import app.util.AppUtils
import app.util.DateUtils
import app.util.AppUtils as KeyboardUtils
import app.util.Logger
import app.util.RemoteConfig
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.videos.LocaleVideoPlayActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.LiveDataExtensions
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.add.VehicleDetails
import `in`.drarovia.quickinsure.model.nortadex.LeadDetails
import `in`.drarovia.quickinsure.model.constants.HeadOption
import `in`.drarovia.quickinsure.model.constants.RTOEntity
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationData
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.quotation.QuotationResponse
import `in`.drarovia.quickinsure.model.vehicleinfo.VendorCode
import `in`.drarovia.quickinsure.v2.activities.GenericVehicleInsuranceCompanyListActivity
import `in`.drarovia.quickinsure.v2.models.comprehensive.CreateComprehensiveQuotationResponse
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.ComprehensiveViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.properties.Delegates

/**
 * Abstract base activity for the comprehensive insurance-details form. It implements
 * CpaDeselectListener so that ReasonDialog can hand back the reason picked when the owner-driver
 * (CPA) cover is unticked. Subclasses may override the open validation, date and navigation hooks.
 * All of those hooks read createQuotationRequest, which handleIntentData must have filled.
 */
abstract class InputComprehensiveQuotationInfoTwo : BaseToolbarActivity(), CpaDeselectListener {
    lateinit var binding: PolicyDetailsFormBinding

    /**
     * Fixed list of previous NCB percentages from 0 to 50, filled once by fillNCBValues.
     * initFormData copies a prefix of it into finalValueList according to the vehicle age.
     */
    private val ncbValueList = mutableListOf<String>()
    /**
     * Source list for the previous-NCB spinner. Index 0 is always a blank entry meaning "not
     * selected", and entries 1..n are NCB percentages as strings. Spinner position i therefore
     * maps to finalValueList[i]. getFormData and setQuotationFormData depend on that mapping when
     * they pick or read a value.
     */
    private val finalValueList = arrayListOf<String>()

    /**
     * Request that the whole screen edits in place. It is loaded from the intent or adopted from a
     * back result. setQuotationFormData writes the form into its quotation, and the create/update
     * calls send it. Most methods assume it is non-null once init() has run.
     */
    var createQuotationRequest: CreateQuotationRequest? = null
        private set
    /**
     * Taken from the "isUsedVehicle" intent extra. It decides whether the previous-policy-type row
     * and the add-on question appear, and which branch of validateVehicleForm runs.
     * setQuotationFormData branches on quotation.is_used_vehicle instead, so the two can differ if
     * the caller passes mismatched values.
     */
    var isUsedVehicle: Boolean = false
    private var isRenewalCall: Boolean = false
    private var isODRenewalCall: Boolean = false
    /**
     * Empty until a quotation exists, either from the intent, from a back result, or from the id
     * returned by a successful create. A non-empty id makes submission call update instead of
     * create. It also lets saved passenger cover and CPA choices be restored.
     */
    private lateinit var quotationId: String
    private lateinit var renewalCallId: String
    /**
     * Set from the "hasPolicyExpiryDate" intent extra. When true, clearNCBDetails resets the
     * previous-claim spinner to its blank entry after the form has been filled.
     */
    private var regNoDetailFetchFlow: Boolean = false
    private var vendorCodes: ArrayList<VendorCode>? = null

    private var shouldShowRegNo = true
    protected var rtoEntity: RTOEntity? = null
        private set
    private var isRedirectFlow: Boolean = false
    private var lead: LeadDetails? = null
    /**
     * Whole days between the previous policy expiry and today, written only by
     * checkPolicyExpiryValidation. A positive value means the old policy has lapsed. Thresholds of
     * 90 days elsewhere decide whether claim/NCB questions appear and whether the previous insurer
     * is sent. It stays 0 until an expiry date has been checked.
     */
    var diffInDays: Int = 0
        private set
    /**
     * Vendor code of the previous insurer. It comes from the insurer picker result or from the
     * saved quotation, and is sent as previous_vendor_id. prevTpInsurerId plays the same role for
     * the third-party insurer shown in OD-only mode.
     */
    protected var prevInsurerId = ""
        private set
    protected var prevTpInsurerId = ""
        private set
    /**
     * Either "Individual" or "Company", as set by the customer-type chips. getFormData sets it to
     * an empty string when the saved quotation holds any other value, and validateVehicleForm then
     * asks the user to pick a type.
     */
    protected var customerType: String = "Individual"

    // Shows the reason given for not opting for the CPA cover
    protected var selectedCpaReason: String by Delegates.observable("") { _, _, newValue ->
        binding.tvCpaNote.visibility = if (newValue.isEmpty()) View.GONE else View.VISIBLE
        binding.tvCpaNote.text = newValue
    }
    /**
     * Passed through unchanged to the next screen and back through the back-press result. Nothing
     * in this class reads its content.
     */
    private var quotationProposal: QuotationProposal? = null

    val viewModel by viewModels<ComprehensiveViewModel>()

    /**
     * Gives the lateinit id strings a value at construction, so reading them before
     * handleIntentData runs, or when the intent has no extras, does not throw.
     */
    init {
        this.quotationId = ""
        this.renewalCallId = ""
    }


    /**
     * The call order matters. handleIntentData must come first because every later step reads
     * createQuotationRequest. fillNCBValues must run before initFormData slices ncbValueList.
     * Listeners are attached before getFormData, so programmatic checkbox changes there reach
     * their handlers. Observers are registered last, after the fields they redraw have been
     * filled. Back presses go to handleBackPressed, which hands the edited state to the previous
     * screen.
     */
    override fun init() {
        onBackPressedDispatcher.addCallback {
            handleBackPressed()
        }
        handleIntentData()
        fillNCBValues()
        handleClickListeners()
        initFormData()
        getFormData()
        clearNCBDetails()
        initializeObservers()
    }

    override fun initializeBinding() {
        binding = PolicyDetailsFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getToolbarTitle(): String = "INSURANCE DETAILS"


    /**
     * Runs after getFormData, so in the registration-number fetch flow it overrides whatever
     * previous-claim answer was restored from the quotation.
     */
    private fun clearNCBDetails() {
        if (regNoDetailFetchFlow) binding.spinnerPrevClaim.setSelection(0)
    }

    /**
     * Appends to ncbValueList without clearing it, so it is meant to run once per activity, from
     * init(). It also installs the previous-claim spinner adapter.
     */
    private fun fillNCBValues() {
        with(binding) {
            ncbValueList.add("0")
            ncbValueList.add("20")
            ncbValueList.add("25")
            ncbValueList.add("35")
            ncbValueList.add("45")
            ncbValueList.add("50")

            // Previous-claim spinner positions: 0 is blank (unanswered), 1 is YES (a claim was
            // made), 2 is NO. The spinner's item listener maps these to isPreviousClaim
            // null/true/false. getFormData, the observers and validation all select or test these
            // exact indices.
            val boolList: ArrayList<String?> = arrayListOf("", "YES", "NO")
            val arrayAdapter = ArrayAdapter(
                this@InputComprehensiveQuotationInfoTwo,
                R.layout.basic_spinner_item2,
                boolList as List<String?>
            )
            spinnerPrevClaim.adapter = arrayAdapter
        }
    }

    /**
     * True only when the view model reports a break-in and the vehicle is not a two-wheeler.
     * Because of short-circuit evaluation, createQuotationRequest is dereferenced only when
     * isBreakIn is true.
     */
    val isBreakInValue: Boolean
        get() {
            var result = false
            if (LiveDataExtensions.isTrue(viewModel.isBreakIn)
                && !createQuotationRequest!!.quotation.car_type.equals(
                    TWO_WHEELER,
                    ignoreCase = true
                )
            ) {
                result = true
            }
            return result
        }

    /**
     * Converts a yyyy-MM-dd registration date to dd/MM/yyyy and asks DateUtils.getYearsBetween for
     * the years from then to today's date in the same format. getIdvWithVehicleAge and the NCB
     * validation use the result as the vehicle age.
     */
    fun calculateAge(registrationDate: String): Int {
        return DateUtils.getYearsBetween(
            DateUtils.convertYmdToDmySlashOrNull(registrationDate),
            DATE_FORMAT_POLICY,
            DateUtils.formatNow(DATE_FORMAT_POLICY),
            DATE_FORMAT_POLICY
        )
    }

    /**
     * Callback from ReasonDialog. A non-empty reason is stored, which shows it in tvCpaNote
     * through the observable delegate, and the CPA box is unticked if needed. An empty or null
     * reason clears the note and re-ticks the box. Re-ticking runs onCpaChanged(true), which
     * clears the reason again.
     */
    override fun getCPADeselectReasonSelection(reason: String?) {
        if (!TextUtils.isEmpty(reason)) {
            this.selectedCpaReason = reason!!
            if (binding.cbCpa.isChecked) binding.cbCpa.isChecked = false
        } else {
            this.selectedCpaReason = ""
            binding.cbCpa.isChecked = true
        }
    }

    /**
     * Before sending, sub_category is normalised by vehicle type: private_car and two_wheeler send
     * an empty value, mcv sends "private", and other types keep theirs. The electrical and
     * non-electrical IDVs on car_detail_attributes are zeroed, and policyType is forced to
     * "comprehensive". The returned LiveData is observed with the activity as owner, and each
     * emission goes to onCreateQuotationResult.
     */
    fun callCreateQuotationRequest() {
        createQuotationRequest!!.quotation.call_id = this.renewalCallId
        if (createQuotationRequest != null) {
            if (createQuotationRequest!!.quotation.car_type.equals(
                    PRIVATE_CAR,
                    ignoreCase = true
                )
            ) {
                createQuotationRequest!!.quotation.sub_category = ""
            }
            if (createQuotationRequest!!.quotation.car_type.equals(
                    TWO_WHEELER,
                    ignoreCase = true
                )
            ) {
                createQuotationRequest!!.quotation.sub_category = ""
            }
            if (createQuotationRequest!!.quotation.car_type.equals("mcv", ignoreCase = true)) {
                createQuotationRequest!!.quotation.sub_category = "private"
            }
            if (createQuotationRequest!!.quotation != null) {
                createQuotationRequest!!.quotation!!.car_detail_attributes!!.setIdv_electrical(0)
                createQuotationRequest!!.quotation!!.car_detail_attributes!!.setIdv_non_electrical(0)
            }
        }

        // Inside apply, "this" is the request, so the same request object that was sent is what
        // the result handler reads its car_type from.
        createQuotationRequest?.apply {
            quotation.policyType = "comprehensive"
            viewModel.createQuotation(this).observe(this@InputComprehensiveQuotationInfoTwo) {
                onCreateQuotationResult(this, it)
            }
        }
    }

    /**
     * LOADING shows the spinner. SUCCESS and ERROR do nothing once the activity is finishing or
     * destroyed, so no UI is touched after teardown. A SUCCESS with null data only hides the
     * spinner.
     */
    private fun onCreateQuotationResult(
        request: CreateQuotationRequest,
        resource: Resource<CreateComprehensiveQuotationResponse>
    ) {
        when (resource.status) {
            Resource.ResourceStatus.SUCCESS -> if (!this.isFinishing && !this.isDestroyed) {
                dismissActivitySpinner()

                if (resource.data != null) {
                    // Remembering the new id means any later resubmission from this screen, such
                    // as after returning from the quotation list, goes through
                    // callUpdateQuotationRequest instead of creating a duplicate.
                    this.quotationId = resource.data!!.data.quotation_id
                    this.switchToNextScreen(
                        resource.data!!.data,
                        request.quotation.car_type
                    )
                }
            }

            Resource.ResourceStatus.ERROR -> if (!this.isFinishing && !this.isDestroyed) {
                dismissActivitySpinner()
                showSnackBar(resource.error!!.message)
            }

            Resource.ResourceStatus.LOADING -> {
                showActivitySpinner()
            }

            else -> {}
        }
    }

    /**
     * Applies the same sub_category normalisation as callCreateQuotationRequest. Here only the
     * electrical IDV on car_detail is zeroed, and only when car_detail is non-null. The request is
     * then sent as an update of the stored quotationId.
     */
    fun callUpdateQuotationRequest() {
        createQuotationRequest!!.quotation.call_id = this.renewalCallId
        if (createQuotationRequest != null) {
            if (createQuotationRequest!!.quotation.car_type.equals(
                    PRIVATE_CAR,
                    ignoreCase = true
                )
            ) {
                createQuotationRequest!!.quotation.sub_category = ""
            }
            if (createQuotationRequest!!.quotation.car_type.equals(
                    TWO_WHEELER,
                    ignoreCase = true
                )
            ) {
                createQuotationRequest!!.quotation.sub_category = ""
            }
            if (createQuotationRequest!!.quotation.car_type.equals("mcv", ignoreCase = true)) {
                createQuotationRequest!!.quotation.sub_category = "private"
            }
            if (createQuotationRequest!!.quotation?.car_detail != null) {
                createQuotationRequest!!.quotation.car_detail.setIdv_electrical(0)
            }
        }

        createQuotationRequest?.apply {
            quotation.policyType = "comprehensive"
            viewModel.updateQuotation(quotationId, this).observe(this@InputComprehensiveQuotationInfoTwo) {
                onUpdateQuotationResult(this, it)
            }
        }
    }

    /**
     * Same state handling as onCreateQuotationResult, except that quotationId is left as it is,
     * because the update targets the id already held.
     */
    private fun onUpdateQuotationResult(
        request: CreateQuotationRequest,
        resource: Resource<CreateComprehensiveQuotationResponse>
    ) {
        when (resource.status) {
            Resource.ResourceStatus.SUCCESS -> if (!this.isFinishing && !this.isDestroyed) {
                dismissActivitySpinner()

                if (resource.data != null) {
                    this.switchToNextScreen(resource.data!!.data, request.quotation.car_type)
                }
            }

            Resource.ResourceStatus.ERROR -> if (!this.isFinishing && !this.isDestroyed) {
                dismissActivitySpinner()
                showSnackBar(resource.error!!.message)
            }

            Resource.ResourceStatus.LOADING -> {
                showActivitySpinner()
            }

            else -> {}
        }

    }

    /**
     * Kept as a field so it can be detached with setOnCheckedChangeListener(null) while code
     * changes the CPA box, and then re-attached. Otherwise programmatic unticking would open the
     * reason dialog.
     */
    private val cpaChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onCpaChanged(isChecked)
    }

    /**
     * Ticking always clears the stored reason. Unticking opens the reason dialog only for an
     * Individual customer with no reason stored yet. For a Company, or when a reason already
     * exists, or for any other customer type, nothing happens.
     */
    private fun onCpaChanged(isChecked: Boolean) {
        if (isChecked) {
            selectedCpaReason = ""
        } else {
            try {
                if (!TextUtils.isEmpty(selectedCpaReason) || (customerType
                        .equals("company", ignoreCase = true))
                ) {
                } else if (TextUtils.isEmpty(selectedCpaReason) && customerType
                        .equals("individual", ignoreCase = true)
                ) {
                    showUncheckReasonDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the current request, id and proposal with result code 2. onBackPressResult reads the
     * same three keys and code when this screen comes back from the next one. This lets edits
     * survive navigating back and forth.
     */
    private fun handleBackPressed() {
        val intent = Intent().apply {
            putExtra("createQuotationRequest", createQuotationRequest)
            putExtra("quotationId", quotationId)
            putExtra("quotationProposal", quotationProposal)
        }

        setResult(2, intent)

        finishWithBackAnimation()
    }

    /**
     * The dialog cannot be cancelled, so the user must give a reason or otherwise answer it
     * through the listener. The fixed tag lets onResume find it again after the activity is
     * recreated.
     */
    protected fun showUncheckReasonDialog() {
        if (!isFinishing && !isDestroyed) {
            try {
                val reasonDialog = ReasonDialog().setListener(this)
                reasonDialog.isCancelable = false
                reasonDialog.show(supportFragmentManager, "AlertDialogCPAUnchecked")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * A ReasonDialog restored by the fragment manager after recreation has lost its listener.
     * Re-attaching it here means a reason chosen afterwards still reaches
     * getCPADeselectReasonSelection.
     */
    override fun onResume() {
        super.onResume()
        val fragment = supportFragmentManager.findFragmentByTag("AlertDialogCPAUnchecked")
        val reasonDialog = if (fragment is ReasonDialog) fragment else null
        reasonDialog?.setListener(this)
    }

    override fun getStatusBarColor(): Int = Color.TRANSPARENT

    /**
     * Registers six observers that redraw the form from view-model state. The current policy type
     * decides between the OD-only and OD+TP layouts, the previous type drives its chips, and
     * break-in and owner change decide the claim/NCB section. The two integer flags show or hide
     * the claim spinner and the NCB row. Each observer that needs the quotation returns early when
     * there is none.
     */
    protected fun initializeObservers() {
        val binding = this.binding
        LiveDataExtensions.observeAll(this, viewModel.currentPolicyType) { policyType: String? ->
            val quotation = createQuotationRequest?.quotation
            if (quotation == null) {
                return@observeAll
            }

            // OD-only layout. It shows the TP expiry date and the previous TP insurer, relabels
            // the expiry fields as OD dates, and hides passenger cover and paid driver. CPA is
            // shown but disabled, unticked and marked not applicable. The previous policy type is
            // forced to comprehensive and its row is hidden.
            if (policyType == "od_only") {
                binding.chipOdOnly.isChecked = true
                binding.chipOdTp.isChecked = false
                binding.llTpExpiryDate.visibility = View.VISIBLE
                binding.tvPrevExpiryLabel.setText(R.string.prev_od_expiry_date)
                binding.tvCurrentExpiryLabel.setText(R.string.current_od_expiry)
                binding.llPrevTpInsurer.visibility = View.VISIBLE
                handleTpPrevVendor()
                binding.cpaParent.visibility = View.GONE

                // Any vehicle type other than private_car gets the two-wheeler tag. onSaodClick
                // opens a picker only for private_car or two_wheeler, so other types get no
                // picker.
                val datePickerType =
                    if (quotation.car_type.equals(PRIVATE_CAR, ignoreCase = true))
                        "saod_private_car"
                    else
                        "saod_two_wheeler"
                binding.tvTpExpiryDate.setOnClickListener { view: View? ->
                    onSaodClick(
                        quotation,
                        datePickerType,
                        view
                    )
                }

                binding.llPassengerCover.visibility = View.GONE
                binding.cbPaidDriver.visibility = View.GONE
                binding.cbPaidDriver.visibility = View.GONE

                binding.cpaParent.visibility = View.VISIBLE
                // The listener is detached before unticking, so forcing CPA off here does not open
                // the reason dialog.
                binding.cbCpa.setOnCheckedChangeListener(null)
                binding.cbCpa.isChecked = false
                binding.cbCpa.isEnabled = false

                binding.tvCpaNote.visibility = View.VISIBLE
                binding.tvCpaNote.setText(R.string.not_applicable)

                LiveDataExtensions.setIfChanged(
                    viewModel.previousPolicyType,
                    "comprehensive"
                )
                binding.llPrevPolicyType.visibility = View.GONE
            } else {
                if (this.isUsedVehicle) {
                    binding.llPrevPolicyType.visibility = View.VISIBLE
                }

                // The previous policy type is cleared only when the quotation has none saved, so a
                // saved type is kept when the user toggles between policy types.
                if (quotation.car_detail?.prev_policy_type.isNullOrBlank()) {
                    LiveDataExtensions.setIfChanged(
                        viewModel.previousPolicyType,
                        ""
                    )
                }
                binding.chipOdOnly.isChecked = false
                binding.chipOdTp.isChecked = policyType == "od_tp"

                binding.llPrevTpInsurer.visibility = View.GONE
                binding.tvPrevExpiryLabel.setText(R.string.prev_tp_expiry_date)
                binding.tvCurrentExpiryLabel.setText(R.string.current_tp_expiry)
                binding.llTpExpiryDate.visibility = View.GONE

                if (quotation.car_type.equals(PRIVATE_CAR, ignoreCase = true)) {
                    binding.llPassengerCover.visibility = View.VISIBLE
                } else {
                    binding.llPassengerCover.visibility = View.GONE
                }


                if (quotation.car_type.equals(TWO_WHEELER, ignoreCase = true)) {
                    binding.cbPaidDriver.visibility = View.GONE
                    binding.cbPaidDriver.visibility = View.GONE
                } else {
                    binding.cbPaidDriver.visibility = View.VISIBLE
                    binding.cbPaidDriver.visibility = View.VISIBLE
                }

                if (customerType.equals("Individual", ignoreCase = true)) {
                    binding.cpaParent.visibility = View.VISIBLE
                    binding.cbCpa.isEnabled = true
                    // The box is ticked only when no opt-out reason is stored. Assigning the
                    // reason to "" and back makes the observable delegate run again, which
                    // rewrites tvCpaNote from the stored reason. That replaces the "not
                    // applicable" text left by the OD-only branch. The listener is attached only
                    // after these changes, so they do not open the dialog.
                    binding.cbCpa.isChecked = selectedCpaReason.isEmpty()
                    val text = selectedCpaReason
                    selectedCpaReason = ""
                    selectedCpaReason = text
                    binding.cbCpa.setOnCheckedChangeListener(cpaChangeListener)
                }
            }
        }
        // Any value other than "third_party" or "comprehensive", including null or "", leaves both
        // previous-type chips unchecked.
        LiveDataExtensions.observeAll(this, viewModel.previousPolicyType) { previousPolicyType: String? ->
            binding.chipPrevThirdParty.isChecked = previousPolicyType == "third_party"
            binding.chipPrevComprehensive.isChecked = previousPolicyType == "comprehensive"
        }
        // Acts only on a confirmed break-in of more than 90 days. It then hides the claim/NCB
        // section and presets claim to NO (position 2) with a blank NCB. A false value never
        // re-shows the section; other observers and updateDate handle that.
        LiveDataExtensions.observeAll(this, viewModel.isBreakIn) { isBreakIn: Boolean? ->
            if (isBreakIn != true) {
                return@observeAll
            }

            if (diffInDays > 90) {
                binding.llPrevClaimNcb.visibility = View.GONE
                binding.spinnerPrevClaim.setSelection(2)
                binding.spinnerPrevNcb.setSelection(0)
            }
        }
        // Two-wheelers are ignored entirely. The owner-change info row follows the flag. With no
        // owner change, and a used vehicle (or missing request/quotation), the claim/NCB section
        // is shown unless a break-in of 90 or more days applies. Every other case hides the
        // section.
        LiveDataExtensions.observeAll(this, viewModel.isOwnerChange) { isOwnerChange: Boolean? ->
            if (TWO_WHEELER.equals(
                    createQuotationRequest?.quotation?.car_type ?: "",
                    ignoreCase = true
                )
            ) {
                return@observeAll
            }
            binding.llOwnerChangeInfo.visibility = isOwnerChange.visibility
            if (!isOwnerChange!!) {
                val quotation = createQuotationRequest?.quotation
                if (createQuotationRequest == null || quotation == null || quotation.is_used_vehicle) {
                    if (LiveDataExtensions.isTrue(viewModel.isBreakIn) && diffInDays >= 90) {
                        return@observeAll
                    }
                    binding.llPrevClaimNcb.visibility = View.VISIBLE
                    return@observeAll
                }
            }
            binding.llPrevClaimNcb.visibility = View.GONE
        }
        // Treated as a bit field (getFormData sets or clears bit 2). The claim spinner is shown
        // only when the whole value is 0, so any set bit hides it. A null value changes nothing.
        LiveDataExtensions.observeAll(this, viewModel.PrevClaimVisibilityFlag) { flag: Int? ->
            if (flag == null) {
                return@observeAll
            }
            binding.spinnerPrevClaim.visibility = if (flag == 0) View.VISIBLE else View.GONE
        }
        // A null or 0 flag shows the NCB row, and any other value hides it.
        LiveDataExtensions.observeAll(this, viewModel.NCBVisiblityFlag) { flag: Int? ->
            binding.llPrevNcb.visibility = if (flag == null || flag == 0) View.VISIBLE else View.GONE
        }
    }


    /**
     * Date-set callbacks for the pickers. TpDateListener fills the current TP expiry field, and
     * mDateListener fills the previous policy expiry and re-evaluates break-in.
     */
    protected val TpDateListener: DatePickerDialog.OnDateSetListener =
        DatePickerDialog.OnDateSetListener { view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int -> updateTpDate(year, monthOfYear, dayOfMonth) }

    private val mDateListener: DatePickerDialog.OnDateSetListener =
        DatePickerDialog.OnDateSetListener { view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int -> updateDate(year, monthOfYear, dayOfMonth) }

    /**
     * Writes the picked date into the shared calendar (month is 0-based, as in Calendar). It
     * formats the date as dd-MM-yyyy and shows it in the month-name form produced by
     * DateUtils.convertDmyDashToMonthName.
     */
    fun updateTpDate(year: Int, month: Int, dayOfMonth: Int) {
        calendar[year, month] = dayOfMonth
        @SuppressLint("SimpleDateFormat") val sdf =
            SimpleDateFormat(this.DATE_FORMAT, Locale.getDefault())
        val date = sdf.format(calendar.time)
        val monthDisplayFormat = DateUtils.convertDmyDashToMonthName(date)

        binding.tvTpExpiryDate.text = monthDisplayFormat
    }

    /**
     * After showing the picked expiry date, the displayed text is converted back to dd/MM/yyyy and
     * passed to checkPolicyExpiryValidation. That call also updates diffInDays before the
     * visibility decision below reads it.
     */
    fun updateDate(year: Int, month: Int, dayOfMonth: Int) {
        val binding = this.binding
        calendar[year, month] = dayOfMonth
        @SuppressLint("SimpleDateFormat") val sdf =
            SimpleDateFormat(this.DATE_FORMAT, Locale.getDefault())
        val date = sdf.format(calendar.time)
        val monthDisplayFormat = DateUtils.convertDmyDashToMonthName(date)

        binding.tvPrevPolicyExpiry.text = monthDisplayFormat
        viewModel.isBreakIn.setValue(checkPolicyExpiryValidation(
            DateUtils.convertYmdToDmySlashOrNull(
                DateUtils.dateFormatQuotationRegDateTo(
                    binding.tvPrevPolicyExpiry.text.toString()
                )
            )
        ))

        val isOwnerChanged = LiveDataExtensions.isTrue(viewModel.isOwnerChange)
        val quotation = createQuotationRequest?.quotation
        // Because && binds tighter than ||, the section is hidden when any of these holds: owner
        // changed, quotation is for a new vehicle, or (break-in and more than 90 days).
        val shouldHideExpiryDate = isOwnerChanged
                || (createQuotationRequest != null
                && quotation != null
                && !quotation.is_used_vehicle)
                || LiveDataExtensions.isTrue(viewModel.isBreakIn)
                && (diffInDays > 90)
        binding.llPrevClaimNcb.visibility = if (shouldHideExpiryDate) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * When an expiry date is already shown, the picker opens on it, parsed with DOB_FORMAT, with
     * the month reduced by one to be 0-based. Otherwise it opens on the shared calendar, which is
     * today at first and the last picked date after that. In both cases
     * setStartTimeForRegisteredVehicle stops dates before registration being picked.
     */
    private fun onExpiryDatePickerClick(v: View?) {
        val currentExpiryDate = binding.tvPrevPolicyExpiry

        if (!"".equals(currentExpiryDate.text.toString(), ignoreCase = true)) {
            val time = currentExpiryDate.text.toString()

            setStartTimeForRegisteredVehicle(
                DatePickerDialogFragment(
                    mDateListener,
                    DateUtils.formatTimestamp(
                        time, this.DOB_FORMAT, "yyyy"
                    ),
                    DateUtils.formatTimestamp(
                        time, this.DOB_FORMAT, "MM"
                    ) - 1,
                    DateUtils.formatTimestamp(
                        time, this.DOB_FORMAT, "dd"
                    ),
                    true,
                    "prev_policy_expiry"
                )
            ).show(supportFragmentManager, "datePicker")

            return
        }
        setStartTimeForRegisteredVehicle(
            DatePickerDialogFragment(
                mDateListener,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DATE],
                true,
                "prev_policy_expiry"
            )
        ).show(supportFragmentManager, "datePicker")
    }


    /**
     * Shared by both date listeners and the default picker position, so each pick overwrites the
     * date the next empty picker starts from.
     */
    private var calendar: GregorianCalendar = GregorianCalendar()

    /**
     * DATE_FORMAT is the intermediate format of picked dates, DOB_FORMAT parses dates already
     * shown in the expiry field, and DATE_FORMAT_POLICY is what checkPolicyExpiryValidation and
     * calculateAge compare in.
     */
    private val DATE_FORMAT: String = "dd-MM-yyyy"
    private val DOB_FORMAT: String = "dd-MMM-yyyy"
    private val DATE_FORMAT_POLICY = "dd/MM/yyyy"

    /**
     * Add-on cover names sent as cover_type. Only RSA_VALUE is added or removed, by the
     * roadside-assistance checkbox through onAddOnChecked.
     */
    protected var SelectedAddOns: ArrayList<String>? = ArrayList()


    /**
     * A blank field, "0" or "1" (after trimming) all become "1". Any other text is returned
     * untrimmed. setQuotationFormData treats "1" as "no IDV entered" and falls back to the
     * age-wise IDV. For example, " 0 " gives "1".
     */
    private fun getPreviousIdv(): String {
        var tempPreviousIdv: String = binding.etPrevIdv.text.toString()
        when (tempPreviousIdv.trim()) {
            "0", "", "1" -> tempPreviousIdv = "1"
        }

        return tempPreviousIdv
    }

    /**
     * Reads the previous IDV, invoice value, previous expiry and TP expiry straight from the form
     * and passes them to the full overload, so callers only choose the add-on flags.
     */
    fun setQuotationFormData(
        isAddonsOpted: Boolean,
        isOpted: Boolean,
    ): Unit? {
        val binding = this.binding
        return setQuotationFormData(
            getPreviousIdv(),
            binding.etInvoiceValue.text.toString(),
            binding.tvPrevPolicyExpiry.text.toString(),
            isAddonsOpted,
            isOpted,
            binding.tvTpExpiryDate.text.toString()
        )
    }

    /**
     * Used vehicles must have a previous policy type chosen before anything else happens. The
     * chosen type is then copied into car_detail. mcv vehicles and a previous third-party policy
     * skip the add-on question. A used vehicle, a break-in, or (for non-two-wheelers) a required
     * inspection goes through optedAddOnDialog. New vehicles without those conditions are
     * submitted directly without add-ons.
     */
    protected fun clickGetQuotation() {
        if (createQuotationRequest != null) {
            val quotation = createQuotationRequest!!.quotation

            if (quotation != null && quotation.is_used_vehicle) {
                val previousPolicyType = viewModel.previousPolicyType.value as String?

                if (previousPolicyType.isNullOrBlank()) {
                    showSnackBar(
                        binding.root,
                        "Please select previous policy type"
                    )
                    return
                }
            }
        }

        // The previous policy type is copied even when it is null, so car_detail always matches
        // the view model at submission time.
        createQuotationRequest?.quotation?.car_detail?.prev_policy_type =
            (viewModel.previousPolicyType.value as String?)

        if (createQuotationRequest!!.quotation.car_type.equals("mcv", ignoreCase = true)) {
            setQuotationFormData(false, false)
        } else if (createQuotationRequest != null && createQuotationRequest!!.quotation != null) {
            if (TextUtils.equals(
                    "third_party",
                    createQuotationRequest?.quotation?.car_detail?.prev_policy_type
                )
            ) {
                setQuotationFormData(false, false)
            } else {
                if (createQuotationRequest!!.quotation.car_type.equals(
                        TWO_WHEELER,
                        ignoreCase = true
                    )
                ) {
                    if (createQuotationRequest!!.quotation.car_type.equals(
                            TWO_WHEELER,
                            ignoreCase = true
                        )
                    ) {
                        if (isBreakInValue) {
                            optedAddOnDialog(true)
                        } else {
                            if (!createQuotationRequest!!.quotation.is_used_vehicle) {
                                setQuotationFormData(false, false)
                            } else {
                                optedAddOnDialog(false)
                            }
                        }
                    } else {
                        setQuotationFormData(false, true)
                    }
                } else {
                    // For vehicles other than two-wheelers, a required inspection asks the add-on
                    // question with serviceCallNeeded true, just like a break-in does.
                    if (viewModel.isInspectionRequired) {
                        optedAddOnDialog(true)
                    } else if (this.isBreakInValue) {
                        optedAddOnDialog(true)
                    } else {
                        if (!createQuotationRequest!!.quotation.is_used_vehicle) {
                            setQuotationFormData(false, false)
                        } else {
                            optedAddOnDialog(false)
                        }
                    }
                }
            }
        }
    }


    /**
     * The four policy chips only write to view-model LiveData. The observers in
     * initializeObservers then redraw the form, so the layout has a single place that decides it.
     */
    private fun onPolicyOdOnlyClick(view: View?) {
        LiveDataExtensions.setIfChanged(
            viewModel.currentPolicyType,
            "od_only"
        )
    }

    private fun onPolicyOdTpClick(view: View?) {
        LiveDataExtensions.setIfChanged(
            viewModel.currentPolicyType,
            "od_tp"
        )
    }

    private fun onPreviousTpClick(view: View?) {
        LiveDataExtensions.setIfChanged(
            viewModel.previousPolicyType,
            "third_party"
        )
    }

    private fun onPreviousComprehensiveClick(view: View?) {
        LiveDataExtensions.setIfChanged(
            viewModel.previousPolicyType,
            "comprehensive"
        )
    }


    /**
     * Registered as a field initialiser because activity-result launchers must be registered
     * before the activity starts. A result without data leaves the TP insurer untouched, and a
     * missing code is stored as an empty string, which validateVehicleForm rejects while the TP
     * insurer row is shown.
     */
    private val preInsuranceVendorTpSelectListener =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val data = it.data
            if (data != null) {
                val selectedVendor: String? = data.getStringExtra("pre_insure_vendor")
                binding.tvPrevTpInsurer.text = selectedVendor
                this.prevTpInsurerId = data.getStringExtra("pre_insure_vendor_code") ?: ""
            }
        }

    /**
     * Same contract as the TP picker, but fills the main previous insurer and prevInsurerId.
     */
    private val preInsuranceVendorSelectListener =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val data = it.data
            if (data != null) {
                val selectedVendor: String? = data.getStringExtra("pre_insure_vendor")
                binding.tvPrevInsurer.text = selectedVendor
                this.prevInsurerId = data.getStringExtra("pre_insure_vendor_code") ?: ""
            }
        }

    /**
     * Vehicle-type keys compared against quotation.car_type, mostly ignoring case. RSA_VALUE is
     * the add-on name kept in SelectedAddOns.
     */
    private val RSA_VALUE = "Roadside Assistance"
    val TWO_WHEELER = "two_wheeler"
    protected val PRIVATE_CAR = "private_car"
    private val GCV = "gcv"
    private val PCV = "pcv"
    /**
     * Counts remembered from the saved quotation. They are put back into the count fields when the
     * cleaner or coolie box is ticked again, and are "0" when nothing was saved.
     */
    protected var value_ll_cleaner = ""
    protected var value_ll_coolie = ""


    /**
     * Opens the insurer list with the TP launcher, so the result lands in the TP fields and not in
     * the main previous insurer.
     */
    private val preInsurerTpListClick = View.OnClickListener {
        val tpInsurerListIntent = Intent(this, GenericVehicleInsuranceCompanyListActivity::class.java)

        preInsuranceVendorTpSelectListener.launch(tpInsurerListIntent)
        AppUtils.applyReturnTransition(this)
    }

    /**
     * Attached whenever the OD-only layout is shown, because the TP insurer row only appears
     * there.
     */
    protected fun handleTpPrevVendor() {
        binding.tvPrevTpInsurer.setOnClickListener(preInsurerTpListClick)
    }


    private val preInsurerListClick = View.OnClickListener {
        val insurerListIntent = Intent(this, GenericVehicleInsuranceCompanyListActivity::class.java)

        preInsuranceVendorSelectListener.launch(insurerListIntent)
        AppUtils.applyReturnTransition(this)
    }

    /**
     * Returns the first entry of GlobalData's headOptions2 that matches. With a non-empty
     * category, both car_type and category must be equal (case-sensitive). With an empty or null
     * category, the first car_type match is taken regardless of its category. Returns null when
     * nothing matches.
     */
    fun fetchHeadOption(carType: String, category: String?): HeadOption? {
        val headOptions: ArrayList<HeadOption> = GlobalData.getInstance().headOptions2
        if (!TextUtils.isEmpty(category)) {
            for (option in headOptions) {
                if (option.car_type.equals(carType) && option.category != null
                    && option.category.equals(category)
                ) {
                    return option
                }
            }
        } else {
            for (option in headOptions) {
                if (option.car_type.equals(carType)) {
                    return option
                }
            }
        }
        return null
    }

    /**
     * Does nothing when there is no quotation or no matching head option, so the layout from
     * getFormData stays as it is.
     */
    fun updateUsingHeadOption() {
        val quotation = createQuotationRequest?.quotation
        if (quotation != null) {
            val carType: String = quotation.car_type
            val option = fetchHeadOption(carType, quotation.category)
            if (option != null) {
                handleHeadOption(option)
            }
        }
    }

    /**
     * For each cover, "O" or "Y" shows the control, "A" disables it without changing its
     * visibility, and any other value hides it. The owner-driver rule differs: "O"/"Y" shows CPA
     * only for an Individual (a Company falls to hidden), and "A" forces CPA ticked and disabled
     * and clears the reason. On a new quotation, passenger cover defaults to the None chip.
     */
    fun handleHeadOption(headOption: HeadOption) {
        val opt = headOption.options

        if (opt.passengerCovered.equals("O", ignoreCase = true)
            || opt.passengerCovered.equals("Y", ignoreCase = true)
        ) {
            binding.llPassengerCover.visibility = View.VISIBLE
            if (TextUtils.isEmpty(this.quotationId)) {
                binding.chipGroupPassengerCover.check(binding.chipPassengerCoverNone.id)
            }
        } else if (opt.passengerCovered.equals("A", ignoreCase = true)) {
            binding.llPassengerCover.isEnabled = false
        } else {
            binding.llPassengerCover.visibility = View.GONE
        }

        if ((opt.ownerDriver.equals("O", ignoreCase = true) ||
                    opt.ownerDriver.equals("Y", ignoreCase = true)) &&
            customerType.equals("individual", ignoreCase = true)
        ) {
            binding.cpaParent.visibility = View.VISIBLE
        } else if (opt.ownerDriver.equals("A", ignoreCase = true)) {
            binding.cbCpa.isEnabled = false
            binding.cbCpa.isChecked = true
            this.selectedCpaReason = ""
        } else {
            binding.cpaParent.visibility = View.GONE
        }

        if (opt.paidDriver.equals("O", ignoreCase = true)
            || opt.paidDriver.equals("Y", ignoreCase = true)
        ) {
            binding.cbPaidDriver.visibility = View.VISIBLE
        } else if (opt.paidDriver.equals("A", ignoreCase = true)) {
            binding.cbPaidDriver.isEnabled = false
        } else {
            binding.cbPaidDriver.visibility = View.GONE
        }

        if (opt.coolie.equals("O", ignoreCase = true) || opt.coolie.equals("Y", ignoreCase = true)) {
            binding.cbCoolie.visibility = View.VISIBLE
        } else if (opt.coolie.equals("A", ignoreCase = true)) {
            binding.cbCoolie.isEnabled = false
        } else {
            binding.cbCoolie.visibility = View.GONE
        }

        if (opt.cleaner.equals("O", ignoreCase = true)
            || opt.cleaner.equals("Y", ignoreCase = true)
        ) {
            binding.cbCleaner.visibility = View.VISIBLE
        } else if (opt.cleaner.equals("A", ignoreCase = true)) {
            binding.cbCleaner.isEnabled = false
        } else {
            binding.cbCleaner.visibility = View.GONE
        }

        if (opt.imt23.equals("O", ignoreCase = true) || opt.imt23.equals("Y", ignoreCase = true)) {
            binding.cbImt23.visibility = View.VISIBLE
        } else if (opt.imt23.equals("A", ignoreCase = true)) {
            binding.cbImt23.isEnabled = false
        } else {
            binding.cbImt23.visibility = View.GONE
        }

        if (opt.imt34.equals("O", ignoreCase = true) || opt.imt34.equals("Y", ignoreCase = true)) {
            binding.cbImt34.visibility = View.VISIBLE
        } else if (opt.imt34.equals("A", ignoreCase = true)) {
            binding.cbImt34.isEnabled = false
        } else {
            binding.cbImt34.visibility = View.GONE
        }
    }


    /**
     * Maps the checked chip to a sum insured: None is 0, then 50,000, 100,000 and 200,000. No
     * checked chip, or a binding not yet inflated, gives 0.0.
     */
    fun getPassengerCoverValue(): Double {
        if (this::binding.isInitialized) {
            val checkedId = binding.chipGroupPassengerCover.checkedChipId
            if (checkedId == binding.chipPassengerCoverNone.id) {
                return 0.0
            } else if (checkedId == binding.chipPassengerCover50k.id) {
                return 50000.0
            } else if (checkedId == binding.chipPassengerCover1Lakh.id) {
                return 100000.0
            } else if (checkedId == binding.chipPassengerCover2Lakh.id) {
                return 200000.0
            }
        }
        return 0.0
    }

    /**
     * Handles a return from the next screen with result code 2 (the code handleBackPressed also
     * uses). Only a non-blank id and non-null request and proposal replace the current ones, so
     * the next submission updates the same quotation with the latest data. The form fields
     * themselves are not redrawn here.
     */
    override fun onBackPressResult(result: ActivityResult?) {
        super.onBackPressResult(result)
        if (result?.resultCode == 2) {
            val data = result.data
            if (data != null) {
                val quotationId = data.getStringExtra("quotationId")
                val createQuotationRequest = IntentCompat.getParcelableExtra(
                    data,
                    "createQuotationRequest",
                    CreateQuotationRequest::class.java
                )
                val proposal = IntentCompat.getParcelableExtra(
                    data,
                    "quotationProposal",
                    QuotationProposal::class.java
                )


                if (!quotationId.isNullOrBlank()) {
                    this.quotationId = quotationId
                }
                if (createQuotationRequest != null) {
                    this.createQuotationRequest = createQuotationRequest
                }
                if (proposal != null) {
                    this.quotationProposal = proposal
                }
            }
        }
    }

    /**
     * Fills the form from the saved quotation, and returns early when car_detail_attributes is
     * missing. Used vehicles get the previous-policy section with IDV, insurer, expiry, claim and
     * NCB. New vehicles get the invoice value instead. Vehicle-type rules come after that and so
     * take precedence. Customer type, add-ons and passenger cover are restored last.
     */
    protected fun getFormData() {
        val binding = this.binding

        if (createQuotationRequest != null && createQuotationRequest!!.quotation != null) {
            val quotation = createQuotationRequest!!.quotation
            val vehicleDetails = quotation.car_detail_attributes
            if (vehicleDetails == null) {
                return
            }

            val prevClaimVisibilityFlag = viewModel.PrevClaimVisibilityFlag
            // Bit 2 is cleared for used vehicles and set for new ones, and other bits are kept.
            // With a flag of 0, a new vehicle gives 2 (claim spinner hidden) and a used vehicle
            // gives 0 (spinner shown).
            val currentFlag = (prevClaimVisibilityFlag.value as Int?) ?: 0
            prevClaimVisibilityFlag.setValue(
                if (quotation.is_used_vehicle)
                    currentFlag and 2.inv()
                else
                    currentFlag or 2
            )


            if (!isUsedVehicle) {
                binding.llPrevPolicyType.visibility = View.GONE
            }

            LiveDataExtensions.setIfChanged(
                viewModel.previousPolicyType,
                this.createQuotationRequest?.quotation?.car_detail?.prev_policy_type ?: ""
            )
            // The policy type is restored from insurance_type only when the current-policy-type
            // row is visible and an existing quotation is being edited. 2 maps to od_only, 3 to
            // od_tp, and any other value to "".
            if (quotation?.is_used_vehicle == true) {
                if (binding.llCurrentPolicyType.visibility == View.VISIBLE
                    && !TextUtils.isEmpty(quotationId)
                ) {
                    var insuranceType = ""

                    when (quotation.insurance_type) {
                        2 -> {
                            insuranceType = "od_only"
                        }

                        3 -> {
                            insuranceType = "od_tp"
                        }
                    }
                    LiveDataExtensions.setIfChanged(
                        viewModel.currentPolicyType,
                        insuranceType
                    )
                }

                binding.llPrevIdv.visibility = View.VISIBLE
                binding.llInvoiceValue.visibility = View.GONE
                binding.llPrevPolicyDetails.visibility = View.VISIBLE
                binding.llPrevClaimNcb.visibility = View.VISIBLE

                if (!quotation.previousTpVendorId.isNullOrBlank()
                    && !quotation.previousTpVendorName.isNullOrBlank()
                ) {
                    this.prevTpInsurerId = quotation.previousTpVendorId ?: ""
                    binding.tvPrevTpInsurer.text = quotation.previousTpVendorName
                }

                if (!TextUtils.isEmpty(quotation.prev_vendor_name) &&
                    !TextUtils.isEmpty(quotation.previous_vendor_id)
                ) {
                    this.prevInsurerId = quotation.previous_vendor_id
                    binding.tvPrevInsurer.text = quotation.prev_vendor_name
                } else {
                    binding.tvPrevInsurer.setClickable(true)
                    binding.tvPrevInsurer.setEnabled(true)
                }

                if (!TextUtils.isEmpty(quotation.tp_end_date)) {
                    binding.tvTpExpiryDate.text =
                        DateUtils.convertYmdToMonthName(quotation.tp_end_date)
                }
                if (!TextUtils.isEmpty(quotation.policy_expiry)) {
                    binding.llPrevClaimNcb.visibility = View.VISIBLE

                    binding.tvPrevPolicyExpiry.text =
                        DateUtils.convertYmdToMonthName(quotation.policy_expiry)

                    // Recomputing break-in from the saved expiry also sets diffInDays, which the
                    // visibility rule just below reads.
                    viewModel.isBreakIn
                        .setValue(checkPolicyExpiryValidation(
                            DateUtils.convertYmdToDmySlashOrNull(
                                DateUtils.dateFormatQuotationRegDateTo(
                                    binding.tvPrevPolicyExpiry.text.toString()
                                )
                            )
                        ))

                    // During a break-in, claim/NCB is shown only within 90 days and without an
                    // owner change. Without a break-in, it is shown unless the owner changed.
                    // Otherwise it stays as it was before.
                    if (LiveDataExtensions.isTrue(viewModel.isBreakIn)) {
                        if (diffInDays <= 90 && !LiveDataExtensions.isTrue(
                                viewModel.isOwnerChange
                            )
                        ) {
                            binding.llPrevClaimNcb.visibility = View.VISIBLE
                        } else {
                            binding.llPrevClaimNcb.visibility = View.GONE
                        }
                    } else if (!LiveDataExtensions.isTrue(viewModel.isOwnerChange)) {
                        binding.llPrevClaimNcb.visibility = View.VISIBLE
                    }

                    // Redirect and renewal flows leave the claim answer blank for the user to
                    // confirm. Otherwise the saved claim flag selects YES (1) or NO (2).
                    if (isRedirectFlow) {
                        binding.spinnerPrevClaim.setSelection(0)
                    } else {
                        if (isRenewalCall) {
                            binding.spinnerPrevClaim.setSelection(0)
                        } else if (quotation.car_detail.isIs_previous_claim) {
                            binding.spinnerPrevClaim.setSelection(1)
                        } else {
                            binding.spinnerPrevClaim.setSelection(2)
                        }

                        if (binding.chipOdOnly.isChecked) {
                            if (!TextUtils.isEmpty(quotation.tp_end_date)) {
                                binding.tvTpExpiryDate.text =
                                    DateUtils.convertYmdToMonthName(quotation.tp_end_date)
                            }
                        }

                        // Selects the first position from 1 onward whose value equals the saved
                        // prev_ncb. For example, with ["", "0", "20", "25"] and prev_ncb 20,
                        // position 2 is chosen. A saved NCB not offered for this vehicle age
                        // leaves the spinner as it was.
                        if (finalValueList.size > 1) {
                            for (i in 1..<finalValueList.size) {
                                if (quotation.car_detail.prev_ncb ==
                                    finalValueList[i].toInt()
                                ) {
                                    binding.spinnerPrevNcb.setSelection(i)
                                    break
                                }
                            }
                        }
                    }
                } else {
                    binding.llPrevClaimNcb.visibility = View.GONE
                }

                // Matches the saved usage against arrUsedFor ignoring case, starting at index 1.
                // Index 0 is the entry validateVehicleForm treats as "not selected" for buses.
                if (quotation.used_for != null &&
                    !quotation.used_for.equals("", ignoreCase = true)
                ) {
                    try {
                        val usedForValues: Int =
                            this.resources.getStringArray(R.array.arrUsedFor).size
                        for (i in 1..<usedForValues) {
                            if (quotation.used_for
                                    .equals(
                                        this.resources.getStringArray(R.array.arrUsedFor)[i],
                                        ignoreCase = true
                                    )
                            ) {
                                binding.spinnerUsedFor.setSelection(i)
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


                //Picking IDV value
                val idv = quotation.car_detail?.prev_idv
                // A stored IDV of 0 or 1 shows an empty field. getPreviousIdv turns an empty field
                // back into "1", so the sentinel is preserved on resubmission.
                if ((idv == 0)
                    || (idv == 1)
                    || idv == null
                ) {
                    binding.etPrevIdv.text = ""
                } else {
                    binding.etPrevIdv.text = quotation.car_detail.prev_idv.toString()
                }
            } else {
                // For a new vehicle, setQuotationFormData stores the invoice value in prev_idv, so
                // a positive prev_idv is shown back as the invoice value. Claim is preset to NO
                // and NCB to blank, since there is no previous policy.
                binding.llPrevPolicyDetails.visibility = View.GONE
                binding.llPrevClaimNcb.visibility = View.GONE
                binding.llPrevIdv.visibility = View.GONE
                binding.llInvoiceValue.visibility = View.VISIBLE

                if (quotation.car_detail.prev_idv.toInt() > 0) {
                    binding.etInvoiceValue.text =
                        quotation.car_detail.prev_idv.toString()
                }

                this.prevInsurerId = ""
                binding.spinnerPrevClaim.setSelection(2)
                binding.spinnerPrevNcb.setSelection(0)
                binding.tvPrevPolicyExpiry.text = ""
            }

            // Vehicle-type overrides. They run after the used/new branch, so they win over it, and
            // the mcv and pcv checks that follow win over these.
            if (quotation.car_type != null
                && quotation.car_type.equals(TWO_WHEELER, ignoreCase = true)
            ) {
                binding.llPassengerCover.visibility = View.GONE
                binding.cbPaidDriver.visibility = View.GONE
                binding.cbCleaner.visibility = View.GONE
                binding.cbImt23.visibility = View.GONE
                binding.llCleanerCount.visibility = View.GONE
                binding.llPrevIdv.visibility = View.GONE

            } else if (quotation.car_type != null &&
                quotation.car_type.equals("gcv", ignoreCase = true)
            ) {
                // gcv shows cleaner, coolie and IMT-23. A saved count that is empty or "0" leaves
                // its box unticked and remembers "0". Otherwise the box is ticked and the count
                // filled. The checkbox listeners, already attached, then show the count rows.
                binding.llPassengerCover.visibility = View.GONE
                binding.cbPaidDriver.visibility = View.VISIBLE
                binding.cbCleaner.visibility = View.VISIBLE
                binding.cbCoolie.visibility = View.VISIBLE
                binding.cbImt23.visibility = View.VISIBLE

                binding.cbImt23.isChecked = vehicleDetails.isImt_23

                if (TextUtils.isEmpty(vehicleDetails.number_of_cleaners)
                    || vehicleDetails.number_of_cleaners.equals("0", ignoreCase = true)
                ) {
                    binding.cbCleaner.isChecked = false
                    value_ll_cleaner = "0"
                } else {
                    value_ll_cleaner = vehicleDetails.number_of_cleaners
                    binding.cbCleaner.isChecked = true
                    binding.etCleanerCount.setText(vehicleDetails.number_of_cleaners)
                }

                if (TextUtils.isEmpty(vehicleDetails.number_of_coolies)
                    || vehicleDetails.number_of_coolies.equals("0", ignoreCase = true)
                ) {
                    binding.cbCoolie.isChecked = false
                    value_ll_coolie = "0"
                } else {
                    value_ll_coolie = vehicleDetails.number_of_coolies ?: "0"
                    binding.cbCoolie.isChecked = true
                    binding.etCoolieCount.setText(vehicleDetails.number_of_coolies)
                }
            } else {

                binding.cbCleaner.visibility = View.GONE
                binding.cbImt23.visibility = View.GONE
                binding.llCoolieCount.visibility = View.GONE

                // For other types, passenger cover and paid driver are shown for new vehicles, or
                // for used ones saved with insurance_type 3, and hidden otherwise.
                if (!quotation.is_used_vehicle) {
                    binding.llPassengerCover.visibility = View.VISIBLE
                    binding.cbPaidDriver.visibility = View.VISIBLE
                } else if (this.createQuotationRequest!!.quotation.insurance_type == 3) {
                    binding.llPassengerCover.visibility = View.VISIBLE
                    binding.cbPaidDriver.visibility = View.VISIBLE
                } else {
                    binding.llPassengerCover.visibility = View.GONE
                    binding.cbPaidDriver.visibility = View.GONE
                }
            }
            binding.cbPaidDriver.isChecked = vehicleDetails.isIs_paid_driver_applicable

            if (quotation.car_type != null &&
                quotation.car_type.equals("mcv", ignoreCase = true)
            ) {
                binding.cbImt23.visibility = View.VISIBLE
                binding.llPassengerCover.visibility = View.GONE
                binding.cbImt23.isChecked = vehicleDetails.isImt_23
            }

            if (quotation.car_type != null &&
                quotation.car_type.equals(PCV, ignoreCase = true)
            ) {
                binding.llPassengerCover.visibility = View.GONE
                binding.cbPaidDriver.visibility = View.VISIBLE
                binding.cbCleaner.visibility = View.GONE
            }

            updateCpaCoverNotOptInReason(vehicleDetails)

            binding.llCustomerType.visibility = View.VISIBLE
            binding.chipGroupCustomerType.visibility = View.VISIBLE

            // An empty saved value keeps the default "Individual" and the chips' current state. An
            // unrecognised value clears both chips and customerType, so validation later asks for
            // a type.
            if (!TextUtils.isEmpty(quotation.customer_type)) {
                if (quotation.customer_type.equals("individual", ignoreCase = true)) {
                    binding.chipIndividual.isChecked = true
                    binding.chipCompany.isChecked = false
                } else if (quotation.customer_type.equals("company", ignoreCase = true)) {
                    binding.chipIndividual.isChecked = false
                    binding.chipCompany.isChecked = true
                } else {
                    binding.chipIndividual.isChecked = false
                    binding.chipCompany.isChecked = false
                    customerType = ""
                }
            }

            // The saved cover_type list is copied and then cleared in both branches, so only the
            // roadside-assistance state is kept. Ticking that box runs onAddOnChecked, attached
            // earlier in init(), which adds RSA_VALUE back into SelectedAddOns.
            if (quotation.car_detail_attributes != null) {
                if (vehicleDetails.cover_type != null && vehicleDetails.cover_type.size > 0) {
                    SelectedAddOns = ArrayList()
                    SelectedAddOns!!.addAll(vehicleDetails.cover_type)

                    if (SelectedAddOns != null && SelectedAddOns!!.size > 0
                        && SelectedAddOns!!.contains(RSA_VALUE)
                    ) {
                        SelectedAddOns!!.clear()
                        binding.cbRoadsideAssistance.isChecked = true
                    } else {
                        SelectedAddOns?.clear()
                        binding.cbRoadsideAssistance.isChecked = false
                    }
                }

                // Saved passenger cover is restored only when editing an existing quotation. A new
                // one starts on None.
                if (!TextUtils.isEmpty(this.quotationId)) {
                    setPassengerCoverValue(vehicleDetails.passenger_cover)
                } else {
                    binding.chipGroupPassengerCover.check(binding.chipPassengerCoverNone.id)
                }
            }

        }


        // When the proposal marks the customer as not editable, the customer-type chips are
        // locked, so the type restored above cannot change.
        if (this.createQuotationRequest != null && this.createQuotationRequest?.proposal != null) {
            if (this.createQuotationRequest?.proposal?.insurance?.isCustomerEditable == false) {
                binding.chipGroupCustomerType.isEnabled = false
                binding.chipIndividual.isEnabled = false
                binding.chipCompany.isEnabled = false
            }
        }
    }

    /**
     * Only the four exact amounts select a chip. Any other value leaves the current selection
     * unchanged.
     */
    fun setPassengerCoverValue(value: Double) {
        if (this::binding.isInitialized) {
            if (value == 0.0) {
                binding.chipGroupPassengerCover.check(binding.chipPassengerCoverNone.id)
            } else if (value == 50000.0) {
                binding.chipGroupPassengerCover.check(binding.chipPassengerCover50k.id)
            } else if (value == 100000.0) {
                binding.chipGroupPassengerCover.check(binding.chipPassengerCover1Lakh.id)
            } else if (value == 200000.0) {
                binding.chipGroupPassengerCover.check(binding.chipPassengerCover2Lakh.id)
            }
        }
    }


    /**
     * Attaches every form listener. It runs before getFormData so that programmatic checks there,
     * such as cleaner, coolie, roadside and CPA, go through the same handlers as user taps.
     */
    private fun handleClickListeners() {
        binding.tvPrevPolicyExpiry.setOnClickListener(this.expiryDatePickerClick)
        binding.tvPrevInsurer.setOnClickListener(this.preInsurerListClick)


        binding.chipOdOnly.setOnClickListener { this.onPolicyOdOnlyClick(it) }
        binding.chipOdTp.setOnClickListener { this.onPolicyOdTpClick(it) }
        binding.chipPrevThirdParty.setOnClickListener { this.onPreviousTpClick(it) }
        binding.chipPrevComprehensive.setOnClickListener { this.onPreviousComprehensiveClick(it) }

        binding.ivNcbVideo.setOnClickListener { this.onVideoClick(it) }

        // Only the first checked chip counts. Individual shows CPA unless OD-only is selected, and
        // Company hides it. An empty selection leaves customerType unchanged.
        binding.chipGroupCustomerType.setOnCheckedStateChangeListener { group: ChipGroup, checkedIds: MutableList<Int> ->
            val checkedChipId = checkedIds.getOrNull(0)
            if (checkedChipId == R.id.individual_cust_extpos) { // Individual
                this.customerType = "Individual"
                binding.cpaParent.visibility = if (binding.chipOdOnly.isChecked) View.GONE else View.VISIBLE
            } else if (checkedChipId == R.id.corporate_extpos) { // Company
                this.customerType = "Company"
                binding.cpaParent.visibility = View.GONE
            }
        }

        // Position 0 (blank) also resets NCB to blank, so a cleared claim answer cannot leave a
        // stale NCB behind.
        binding.spinnerPrevClaim.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?,
                arg1: View?,
                position: Int,
                id: Long
            ) {
                when (position) {
                    0 -> {
                        viewModel.isPreviousClaim.setValue(null)
                        binding.spinnerPrevNcb.setSelection(0)
                    }

                    1 -> {
                        viewModel.isPreviousClaim.setValue(true)
                    }

                    2 -> {
                        viewModel.isPreviousClaim.setValue(false)
                    }
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        }


        binding.cbRoadsideAssistance.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            this.onAddOnChecked(isChecked)
        }

        binding.cbPaidDriver.setOnCheckedChangeListener { _, _ ->
        }

        // Ticking restores the remembered count. Unticking hides the row and writes "0", which
        // setQuotationFormData then sends as number_of_cleaners.
        binding.cbCleaner.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                binding.llCleanerCount.visibility = View.VISIBLE
                binding.etCleanerCount.setText(this.value_ll_cleaner)
            } else {
                binding.llCleanerCount.visibility = View.GONE
                binding.etCleanerCount.setText("0")
            }
        }

        binding.cbCpa.setOnCheckedChangeListener(this.cpaChangeListener)

        binding.cbCoolie.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                binding.llCoolieCount.visibility = View.VISIBLE
                binding.etCoolieCount.setText(this.value_ll_coolie)
            } else {
                binding.llCoolieCount.visibility = View.GONE
                binding.etCoolieCount.setText("0")
            }
        }

        // Ticking hides claim/NCB and clears the NCB at once. Unticking only updates the LiveData
        // and leaves the decision to the isOwnerChange observer.
        binding.cbOwnerChange.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                viewModel.isOwnerChange.setValue(true)
                binding.llPrevClaimNcb.visibility = View.GONE
                binding.spinnerPrevNcb.setSelection(0)
            } else {
                viewModel.isOwnerChange.setValue(false)
            }
        }

        binding.btnGetQuotation.setOnClickListener { clickGetQuotation() }
    }

    private fun onVideoClick(v: View) {
        val intent = Intent(this, LocaleVideoPlayActivity::class.java)
        intent.putExtra("video_type", "ncb_videos")
        this.startActivity(intent)
    }

    private val onPolicyTypeChangeListener by lazy {
        ChipGroup.OnCheckedStateChangeListener { group: ChipGroup, checkedIds: MutableList<Int> ->
            this.onPolicyTypeChanged(checkedIds)
        }
    }

    /**
     * Redraws the form for the selected policy-type chip, using the first checked id or null. It
     * returns without changes when there is no quotation.
     */
    private fun onPolicyTypeChanged(checkedIds: MutableList<Int>) {
        val checkedId = checkedIds.getOrNull(0)
        val binding = this.binding
        val quotation = createQuotationRequest?.quotation
        if (quotation == null) {
            return
        }

        if (checkedId == binding.chipOdOnly.id
            && quotation.is_used_vehicle
        ) {
            binding.llTpExpiryDate.visibility = View.VISIBLE
            binding.tvPrevExpiryLabel.setText(R.string.prev_od_expiry_date)
            binding.tvCurrentExpiryLabel.setText(R.string.current_od_expiry)
            binding.llPrevTpInsurer.visibility = View.VISIBLE

            handleTpPrevVendor()

            binding.cpaParent.visibility = View.GONE
            val datePickerType =
                if (quotation.car_type.equals(PRIVATE_CAR, ignoreCase = true))
                    "saod_private_car"
                else
                    "saod_two_wheeler"

            binding.tvTpExpiryDate.setOnClickListener { view: View? ->
                onSaodClick(
                    quotation,
                    datePickerType,
                    view
                )
            }
        } else {
            binding.llPrevTpInsurer.visibility = View.GONE
            binding.tvPrevExpiryLabel.setText(R.string.prev_tp_expiry_date)
            binding.tvCurrentExpiryLabel.setText(R.string.current_tp_expiry)
            binding.llTpExpiryDate.visibility = View.GONE
        }

        if (checkedId == binding.chipOdTp.id
            && quotation.car_type.equals(PRIVATE_CAR, ignoreCase = true)
        ) {
            binding.llPassengerCover.visibility = View.VISIBLE
        } else {
            binding.llPassengerCover.visibility = View.GONE
        }


        // Because && binds tighter than ||, OD-only always hides paid driver, while OD+TP hides it
        // only for two-wheelers.
        if (checkedId == binding.chipOdOnly.id
            || checkedId == binding.chipOdTp.id
            && quotation.car_type.equals(TWO_WHEELER, ignoreCase = true)
        ) {
            binding.cbPaidDriver.visibility = View.GONE
            binding.cbPaidDriver.visibility = View.GONE
        } else {
            binding.cbPaidDriver.visibility = View.VISIBLE
            binding.cbPaidDriver.visibility = View.VISIBLE
        }

        // Grouped as OD-only AND ((car_type non-empty AND private_car) OR two_wheeler). In that
        // case CPA is shown disabled and marked not applicable, with its listener detached first
        // so unticking does not prompt.
        if ((checkedId == binding.chipOdOnly.id
                    && (!TextUtils.isEmpty(quotation.car_type)
                    && quotation.car_type.equals(
                PRIVATE_CAR, ignoreCase = true
            ) || quotation.car_type.equals(
                TWO_WHEELER,
                ignoreCase = true
            ))
                    )
        ) {
            binding.cpaParent.visibility = View.VISIBLE
            binding.cbCpa.setOnCheckedChangeListener(null)
            binding.cbCpa.isChecked = false
            binding.cbCpa.isEnabled = false

            binding.tvCpaNote.visibility = View.VISIBLE
            binding.tvCpaNote.setText(R.string.not_applicable)
        } else if (customerType.equals("Individual", ignoreCase = true)) {
            binding.cpaParent.visibility = View.VISIBLE

            binding.cbCpa.isEnabled = true
            binding.cbCpa.isChecked = selectedCpaReason.isEmpty()
            val text = selectedCpaReason
            selectedCpaReason = ""
            selectedCpaReason = text
            binding.cbCpa.setOnCheckedChangeListener(this.cpaChangeListener)
        }
    }

    /**
     * The TP picker opens on the registration date shifted forward by 3 years for a private car or
     * 5 years for a two-wheeler. The month is reduced by one to be 0-based. For example, a car
     * registered in year Y opens on the same day and month in year Y+3. Other vehicle types open
     * no picker.
     */
    private fun onSaodClick(
        quotation: QuotationData,
        datePickerType: String,
        view: View?
    ) {
        val regDate = quotation.registration_date

        if (quotation.car_type.equals(PRIVATE_CAR, ignoreCase = true)) {
            val fragment = DatePickerDialogFragment(
                this.TpDateListener,
                DateUtils.formatTimestamp(
                    regDate, "yyyy-MM-dd", "yyyy"
                ) + 3,
                DateUtils.formatTimestamp(
                    regDate, "yyyy-MM-dd", "MM"
                ) - 1,
                DateUtils.formatTimestamp(
                    regDate, "yyyy-MM-dd", "dd"
                ),
                true,
                datePickerType
            )
            fragment.show(supportFragmentManager, "datePicker")
        } else if (quotation.car_type.equals(TWO_WHEELER, ignoreCase = true)) {
            val fragment = DatePickerDialogFragment(
                this.TpDateListener,
                DateUtils.formatTimestamp(
                    regDate, "yyyy-MM-dd", "yyyy"
                ) + 5,
                DateUtils.formatTimestamp(
                    regDate, "yyyy-MM-dd", "MM"
                ) - 1,
                DateUtils.formatTimestamp(
                    regDate, "yyyy-MM-dd", "dd"
                ),
                true,
                datePickerType
            )

            fragment.show(supportFragmentManager, "datePicker")
        }
    }

    /**
     * Kept as a field so handleClickListeners can attach the same listener instance to the expiry
     * field.
     */
    private val expiryDatePickerClick = View.OnClickListener { view: View? ->
        this.onExpiryDatePickerClick(
            view
        )
    }

    /**
     * Keeps RSA_VALUE in the list at most once. Removing it when absent has no effect, and a null
     * list is left alone.
     */
    private fun onAddOnChecked(checked: Boolean) {
        if (SelectedAddOns == null) {
            return
        }
        if (checked) {
            if (!SelectedAddOns!!.contains(RSA_VALUE)) {
                SelectedAddOns!!.add(RSA_VALUE)
            }
        } else {
            SelectedAddOns!!.remove(RSA_VALUE)
        }
    }

    /**
     * Without an intent or extras, the defaults stay: empty ids, a null request and the default
     * flags. The request, proposal, vendor codes, RTO and lead are read as parcelables. Missing
     * boolean extras default to false, except shouldShowRegNo, which defaults to true.
     */
    private fun handleIntentData() {
        val intent = this.intent
        if (intent == null) {
            return
        }

        val bundle = intent.extras
        if (bundle == null) {
            return
        }

        this.quotationId = bundle.getString("quotationId", "")
        this.createQuotationRequest = BundleCompat.getParcelable(
            bundle,
            "createQuotationRequest",
            CreateQuotationRequest::class.java
        )
        this.quotationProposal = BundleCompat.getParcelable(
            bundle,
            "quotationProposal",
            QuotationProposal::class.java
        )
        this.vendorCodes = BundleCompat.getParcelableArrayList(
            bundle,
            "vendorCodes",
            VendorCode::class.java
        )
        this.isRenewalCall = intent.getBooleanExtra("isRenewalCall", false)
        this.regNoDetailFetchFlow = intent.getBooleanExtra("hasPolicyExpiryDate", false)
        this.shouldShowRegNo = intent.getBooleanExtra("shouldShowRegNo", true)
        this.isUsedVehicle = intent.getBooleanExtra("isUsedVehicle", false)
        this.renewalCallId = intent.getStringExtra("renewalCallId") ?: ""
        this.isODRenewalCall = intent.getBooleanExtra("isOdRenewal", false)
        this.rtoEntity = BundleCompat.getParcelable(
            bundle,
            "rto",
            RTOEntity::class.java
        )
        this.isRedirectFlow =
            intent.getBooleanExtra("isRedirectFlow", false)
        this.lead = IntentCompat.getParcelableExtra(
            intent,
            "lead",
            LeadDetails::class.java
        )
    }

    /**
     * Sets up the layout before values are filled. Roadside assistance is offered only for private
     * cars. Owner change is offered only for used vehicles that are not two-wheelers, and is
     * auto-ticked when the inspection reason is "Owner transfer case". The NCB spinner is built
     * here, and the current-policy-type row is shown or hidden. Renewal calls lock the IDV,
     * previous insurer and customer type.
     */
    private fun initFormData() {
        val binding = this.binding

        if (this.createQuotationRequest?.quotation != null) {
            val quotation = this.createQuotationRequest!!.quotation
            if (quotation!!.car_type.equals(PRIVATE_CAR, ignoreCase = true)
            ) {
                binding.cbRoadsideAssistance.visibility = View.VISIBLE
            } else {
                binding.cbRoadsideAssistance.visibility = View.GONE
            }
            if (quotation.car_type.equals(TWO_WHEELER, ignoreCase = true)) {
                binding.cbOwnerChange.visibility = View.GONE
            } else {
                if (quotation.is_used_vehicle) {
                    binding.cbOwnerChange.visibility = View.VISIBLE

                    if ("Owner transfer case".equals(quotation.inspection_reason, true)) {
                        // Posting defers the tick until after init() has finished, so the
                        // owner-change listener and the isOwnerChange observer both exist when the
                        // change arrives.
                        binding.cbOwnerChange.post {
                            binding.cbOwnerChange.isChecked = true
                        }
                    }
                } else {
                    binding.cbOwnerChange.visibility = View.GONE
                }
            }
            val age = quotation.age

            // The offered NCB values depend on vehicle age: the first age entries when age is
            // below 6, and all six otherwise. For example, age 3 gives ["", "0", "20", "25"]. Age
            // 0 or a negative age leaves only the blank entry.
            finalValueList.clear()
            finalValueList.add(0, "")
            if (age < ncbValueList.size) {
                for (cnt in 0..<age) {
                    finalValueList.add(ncbValueList[cnt])
                }
            } else {
                finalValueList.addAll(ncbValueList)
            }

            val arrayAdapter: ArrayAdapter<*> = ArrayAdapter(
                this,
                R.layout.basic_spinner_item2,
                finalValueList
            )

            binding.spinnerPrevNcb.adapter = arrayAdapter

            // CPA is hidden for OD-only (insurance_type 2) private cars and two-wheelers. The
            // customer-type check at the end of this method sets cpaParent again, so that check
            // decides the final visibility.
            if (quotation.insurance_type == 2
                && ((!TextUtils.isEmpty(quotation.car_type)
                        && quotation
                    .car_type
                    .equals(PRIVATE_CAR, ignoreCase = true)
                        ) || quotation.car_type.equals(
                    TWO_WHEELER,
                    ignoreCase = true
                ))
            ) {
                binding.cpaParent.visibility = View.GONE
            } else {
                binding.cpaParent.visibility = View.VISIBLE
            }

            val carType = quotation.car_type
            if (quotation.car_detail_attributes != null) {
                viewModel.setPreviousCNG(
                    quotation.car_detail_attributes.isIs_prev_policy_cng,
                    quotation.car_detail_attributes.is_external_cng
                )
            }

            viewModel.setVehicleType(carType)

            // By precedence, the row is shown only when all of these hold: (OD renewal or
            // insurance_type 2), a used vehicle, and a private car or two-wheeler. Both branches
            // reset the current policy type to "", so the user, or getFormData when editing,
            // chooses it.
            if ((!isODRenewalCall
                        && quotation.insurance_type != 2)
                || !quotation.is_used_vehicle
                || !(carType.equals(PRIVATE_CAR, ignoreCase = true))
                && !(carType.equals(TWO_WHEELER, ignoreCase = true))
            ) {
                binding.llCurrentPolicyType.visibility = View.GONE
                LiveDataExtensions.setIfChanged(
                    viewModel.currentPolicyType,
                    ""
                )
            } else {
                binding.llCurrentPolicyType.visibility = View.VISIBLE
                LiveDataExtensions.setIfChanged(
                    viewModel.currentPolicyType,
                    ""
                )
            }
        }

        if (isRenewalCall) {
            binding.etPrevIdv.setClickable(false)
            binding.etPrevIdv.setEnabled(false)

            binding.tvPrevInsurer.setClickable(false)
            binding.tvPrevInsurer.setEnabled(false)

            binding.llNonRenewalFields.visibility = View.GONE
            binding.cbOwnerChange.visibility = View.GONE
        }

        if (customerType.equals("Individual", ignoreCase = true)) {
            binding.cpaParent.visibility = View.VISIBLE
        } else {
            binding.cpaParent.visibility = View.GONE
        }

        if (isRenewalCall) {
            binding.chipIndividual.setClickable(false)
            binding.chipCompany.setClickable(false)
        }
    }

    /**
     * Only used vehicles are asked whether they want add-ons. Each answer submits with that
     * choice. New vehicles submit without add-ons. serviceCallNeeded is passed through unchanged
     * as the second flag.
     */
    protected fun optedAddOnDialog(serviceCallNeeded: Boolean) {
        if (this.isUsedVehicle) {
            IconAlertDialog(this)
                .setTitle("Add-On")
                .setMessage(R.string.add_on_alert_cc_message)
                .setPositiveButton("Yes") { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                    setQuotationFormData(true, serviceCallNeeded)
                }
                .setNegativeButton("No") { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                    setQuotationFormData(false, serviceCallNeeded)
                }
                .create()
                .show()
        } else {
            setQuotationFormData(false, serviceCallNeeded)
        }
    }

    /**
     * Advances the RTO refresh number and sends a local broadcast carrying the lead id and current
     * time. It then opens the two-wheeler result screen for two_wheeler, or the general one for
     * every other type. The request, id, proposal, RTO, lead and vendor codes are passed along, so
     * the next screen can return them through the result handled in onBackPressResult.
     */
    protected open fun switchToNextScreen(
        data: QuotationResponse,
        carType: String
    ) {
        RemoteConfig.updateRtoRefreshNumber()

        LocalBroadcastManager
            .getInstance(this)
            .sendBroadcast(
                Intent("in.drarovia.quickinsure.MOTOR_QUOTATION_CREATED")
                    .putExtra(
                        "lead_id",
                        createQuotationRequest?.quotation?.leadId
                    )
                    .putExtra(
                        "timestamp",
                        System.currentTimeMillis()
                    )
            )

        var intent: Intent? = null
        if (carType.equals("two_wheeler", ignoreCase = true)) {
            intent = Intent(this, ShowQuotationCTWOnlineActivity::class.java)
        } else {
            intent = Intent(this, ShowQuotationOnlineActivityV2::class.java)
        }

        intent
            .putExtra("QUOTATION_DATA", data)
            .putExtra("shouldShowRegNo", shouldShowRegNo)
            .putExtra("quotationId", quotationId)
            .putExtra(
                "createQuotationRequest",
                createQuotationRequest
            )
            .putExtra("quotationProposal", quotationProposal)
            .putExtra(
                "showInspectionReward",
                data.isSelfInspectionPromotion
            )
            .putExtra("rto", rtoEntity)
            .putExtra("lead", this.lead)
            .putParcelableArrayListExtra("vendorCodes", this.vendorCodes)

        finishActivityLauncher.launch(intent)

        startFwdAnimation(this@InputComprehensiveQuotationInfoTwo)
    }

    /**
     * A saved opt-out reason unticks CPA and shows the reason. Otherwise, when editing an existing
     * quotation, CPA is ticked with no reason. A new quotation without a reason keeps the current
     * box state.
     */
    protected fun updateCpaCoverNotOptInReason(vehicleDetails: VehicleDetails) {
        if (!TextUtils.isEmpty(
                vehicleDetails.owner_driver_not_opt_reason
            )
        ) {
            this.selectedCpaReason = vehicleDetails.owner_driver_not_opt_reason
            binding.cbCpa.isChecked = false
        } else if (quotationId.isNotBlank()) {
            this.selectedCpaReason = ""
            binding.cbCpa.isChecked = true
        }
    }


    /**
     * Builds a window around the TP anniversary: registration plus 5 years for two-wheelers, or
     * plus 3 for others. The window runs from little_ncb (4) months before to 4 months after. For
     * example, registration on day 10 of month M in year Y for a car gives a window from month M-4
     * to month M+4 of year Y+3, day 10. A date strictly inside the window returns false, and
     * anything else returns true.
     */
    protected open fun checkIfDateIsValid(currentTpPolicyExpfiryDate: String): Boolean {
        var isValidDate = true
        val regDate = createQuotationRequest!!.quotation!!.registration_date!!
        val regCal = this.generateCalendarObject(regDate)

        val little_ncb = 4
        if (createQuotationRequest!!.quotation!!
                .car_type.equals(TWO_WHEELER, ignoreCase = true)
        ) {
            regCal.add(Calendar.YEAR, 5)
        } else {
            regCal.add(Calendar.YEAR, 3)
        }

        Logger.debug("Reg date--------" + regCal.time)

        val calcStartCal = generateCalendarObject(regDate)
        calcStartCal.time = regCal.time
        calcStartCal.add(Calendar.MONTH, -little_ncb)


        // Moving regCal on by one day and then taking one day off calcEndCal leaves the end date
        // exactly 4 months after the anniversary.
        regCal.add(Calendar.DATE, 1)

        Logger.debug("Start date--------" + calcStartCal.time)

        val calcEndCal = this.generateCalendarObject(regDate)
        calcEndCal.time = regCal.time
        calcEndCal.add(Calendar.MONTH, little_ncb)
        calcEndCal.add(Calendar.DATE, -1)
        Logger.debug("End date--------" + calcEndCal.time)

        //Getting selected date in proper Calendar object
        val selectedDate = DateUtils.dateFormatQuotationRegDateTo(currentTpPolicyExpfiryDate)!!
        val selectedDateCal = this.generateCalendarObject(selectedDate)
        Logger.debug("Selected date--------" + selectedDateCal.time)

        if (selectedDateCal.time.after(calcStartCal.time) && selectedDateCal.time.before(calcEndCal.time)) {
            Logger.debug("IS valid Date")
            isValidDate = false
        } else {
            Logger.debug("IS not valid Date")
        }


        return isValidDate
    }

    /**
     * Parses the expiry as dd/MM/yyyy. Today is formatted and re-parsed so the time of day is
     * dropped and the difference counts whole days. diffInDays and isMoreThan90Days are updated,
     * and the method returns true when the policy expired at least one day ago. For example, an
     * expiry 3 days ago gives 3, which is a break-in but not over 90. A blank or unparseable date
     * returns false and leaves diffInDays unchanged.
     */
    protected open fun checkPolicyExpiryValidation(policyExpiryDate: String?): Boolean {
        if (policyExpiryDate.isNullOrBlank()) {
            return false
        }

        val previousExpiryDateCal = parseDate(policyExpiryDate, DATE_FORMAT_POLICY)
        val currentTodayDate = formatDate(GregorianCalendar(), DATE_FORMAT_POLICY)
        val currentTodayDateCal = parseDate(currentTodayDate, DATE_FORMAT_POLICY)

        if (previousExpiryDateCal == null || currentTodayDateCal == null) {
            return false
        }
        val diffInMillis = currentTodayDateCal.timeInMillis.minus(previousExpiryDateCal.timeInMillis)
        diffInDays = (diffInMillis / MILLISECS_PER_DAY).toInt()

        viewModel.isMoreThan90Days.setValue(diffInDays > 90)

        if (diffInDays > 0) {
            return true
        }
        return false
    }

    /**
     * Parses a yyyy-MM-dd date. A ParseException is logged and the current time returned, so date
     * arithmetic on bad input starts from now.
     */
    open fun generateCalendarObject(regDate: String): Calendar {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            val date = sdf.parse(regDate)
            val calendar = Calendar.getInstance()
            calendar.time = date!!
            return calendar
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return Calendar.getInstance()
    }

    /**
     * Looks up the vehicle age in GlobalData's report list, with the last row of matching age
     * winning. When no row matches, or the match is 0, the last row's IDV is used. An empty or
     * null list gives 0.0. For example, with rows for ages 1 to 5 and age 9, the age-5 row's IDV
     * is returned.
     */
    protected open fun getIdvWithVehicleAge(registrationDate: String): Double {
        val age = calculateAge(registrationDate)


        var idv = 0.0

        val reportList = GlobalData.getInstance().reportList as ArrayList<AgewiseIdv>?
        if (reportList != null && reportList.size != 0) {
            for (i in reportList.indices) {
                if (reportList[i].age == age) {
                    val idvStr = reportList[i].idv
                    idv = idvStr.toDouble()
                }
            }
            if (idv == 0.0) {
                idv = reportList[reportList.size - 1].idv.toDouble()
            }
        }

        return idv
    }

    /**
     * Runs the checks in a fixed order. The first failure shows a snackbar and returns false, so
     * only one message appears at a time. Checks guarded by isShown pass whenever the view or any
     * ancestor is hidden, which keeps rules for hidden sections from blocking submission.
     */
    protected open fun validateVehicleForm(
        isUsedVehicle: Boolean,
        idv: String,
        invoiceValue: String,
        registrationDate: String,
        prev_policy_expiry_date: String,
        tpPolicyExpiryDate: String,
    ): Boolean {
        val binding = this.binding

        if (binding.llCurrentPolicyType.visibility == View.VISIBLE) {
            val policyType = viewModel.currentPolicyType.value as String?
            if (policyType.isNullOrBlank()) {
                showSnackBar(binding.coordinatorLayout, "Please select type of policy you want to buy.")
                return false
            }
        }

        if (binding.tvPrevInsurer.isShown && TextUtils.isEmpty(binding.tvPrevInsurer.text.toString())) {
            showSnackBar(binding.coordinatorLayout, "Please select previous insurer.")
            return false
        }


        if (binding.llPrevTpInsurer.visibility == View.VISIBLE
            && (binding.tvPrevTpInsurer.text.isNullOrBlank()
                    || this.prevTpInsurerId.isBlank())
        ) {
            showSnackBar(binding.coordinatorLayout, "Please select previous TP Insurer")
            return false
        }

        if (binding.llCleanerCount.visibility == View.VISIBLE
            && (TextUtils.isEmpty(binding.etCleanerCount.text.toString())
                    || binding.etCleanerCount.text.toString() == "0")
        ) {
            showSnackBar(binding.coordinatorLayout, "Please add No. of Cleaner.")
            return false
        }

        if (binding.llCoolieCount.visibility == View.VISIBLE
            && (TextUtils.isEmpty(binding.etCoolieCount.text.toString())
                    || binding.etCoolieCount.text.toString() == "0")
        ) {
            showSnackBar(binding.coordinatorLayout, "Please add No. of Coolie.")
            return false
        }

        if (binding.chipOdOnly.isChecked
            && binding.llTpExpiryDate.isShown
            && TextUtils.isEmpty(binding.tvTpExpiryDate.text.toString())
            && this.checkIfDateIsValid(binding.tvTpExpiryDate.text.toString())
        ) {
            showSnackBar(binding.coordinatorLayout, "Please select proper TP expiry date")
            return false
        }

        // Buses must have a usage selected; position 0 of the used-for spinner counts as none.
        if (createQuotationRequest!!
                .quotation!!.category.equals("bus", ignoreCase = true) &&
            binding.spinnerUsedFor.selectedItemPosition == 0
        ) {
            showSnackBar(binding.coordinatorLayout, "Please select vehicle used for.")
            return false
        }


        // For gcv and pcv, cleaners plus coolies must be fewer than the seating capacity.
        // Unparseable counts count as 0. For example, a seating capacity of 3 with 2 cleaners and
        // 1 coolie is rejected.
        val carTypeLower = createQuotationRequest!!.quotation.car_type?.lowercase(Locale.ROOT) ?: ""
        if (carTypeLower == GCV || carTypeLower == PCV) {
            val noOfCleaners = binding.etCleanerCount.text.toString().toIntOrNull() ?: 0
            val noOfCoolies = binding.etCoolieCount.text.toString().toIntOrNull() ?: 0
            val noOfCleanAndCool = noOfCleaners + noOfCoolies
            if (createQuotationRequest!!.quotation.car_detail_attributes!!
                    .seating_capacity.toInt() <= noOfCleanAndCool
            ) {
                showSnackBar(
                    binding.coordinatorLayout,
                    "Number of coolies/cleaners cannot exceed the seating capacity"
                )
                return false
            }
        }

        if (createQuotationRequest!!
                .quotation.car_type.equals(TWO_WHEELER, ignoreCase = true)
            || createQuotationRequest!!
                .quotation.car_type.equals(PRIVATE_CAR, ignoreCase = true)
        ) {
            // For used private cars and two-wheelers in OD-only mode, both dates are required. The
            // pair is rejected when DateUtils.isAfter(tp, previous OD) holds. The TP expiry must
            // also be at least 4 years after registration for two-wheelers, or 2 years for cars,
            // as measured by DateUtils.getYearDifference.
            if (binding.chipOdOnly.isChecked && isUsedVehicle) {
                // Prev Policy type OD validations
                if (TextUtils.isEmpty(prev_policy_expiry_date)) {
                    showSnackBar(binding.coordinatorLayout, "Please select previous OD expiry date.")
                    return false
                }

                //Current policy type OD expiry validations
                if (TextUtils.isEmpty(tpPolicyExpiryDate)) {
                    showSnackBar(binding.coordinatorLayout, "Please select Current TP expiry date.")
                    return false
                }

                val tpExpiryDateCal: String =
                    DateUtils.dateFormatQuotationRegDateTo(tpPolicyExpiryDate)
                val prevExpDateCal: String =
                    DateUtils.dateFormatQuotationRegDateTo(prev_policy_expiry_date)

                val regDate = createQuotationRequest!!.quotation.registration_date
                if (DateUtils.isAfter(
                        tpExpiryDateCal,
                        prevExpDateCal
                    )
                ) {
                    showSnackBar(
                        binding.coordinatorLayout,
                        "TP expiry date should be greater than OD expiry date."
                    )
                    return false
                } else if (createQuotationRequest!!
                        .quotation.car_type
                        .equals(TWO_WHEELER, ignoreCase = true)
                    && DateUtils.getYearDifference(
                        regDate,
                        "yyyy-MM-dd",
                        tpExpiryDateCal,
                        "yyyy-MM-dd"
                    ) < 4
                ) {
                    showSnackBar(binding.coordinatorLayout, "Please enter valid TP expiry date.")
                    return false
                } else if (createQuotationRequest!!
                        .quotation.car_type.equals(PRIVATE_CAR, ignoreCase = true)
                    && DateUtils.getYearDifference(
                        regDate,
                        "yyyy-MM-dd",
                        tpExpiryDateCal,
                        "yyyy-MM-dd"
                    ) < 2
                ) {
                    showSnackBar(binding.coordinatorLayout, "Please enter valid TP expiry date.")
                    return false
                }
            }
        }

        // Customer Type validation
        if (TextUtils.isEmpty(customerType.trim { it <= ' ' })) {
            showSnackBar(binding.coordinatorLayout, "Please select customer type.")
            return false
        }

        // For used vehicles other than two-wheelers with the IDV row shown, a blank or zero IDV is
        // rejected, and so is one outside 1 to 10,000,000 inclusive. For example, 10,000,001
        // fails. Two-wheelers skip the IDV checks, because setQuotationFormData ignores their
        // entered IDV.
        if (isUsedVehicle) {
            if (binding.llPrevIdv.visibility == View.VISIBLE) {
                if (idv.isEmpty() || idv == "0" || idv == "0.0") {
                    if (!createQuotationRequest!!
                            .quotation.car_type.equals(TWO_WHEELER, ignoreCase = true)
                    ) {
                        showSnackBar(binding.coordinatorLayout, getString(R.string.idv_blank))
                        return false
                    }
                }

                var lIdv: Long = 0
                try {
                    lIdv = idv.toLong()
                } catch (e: Exception) {
                }

                if (binding.llPrevIdv.visibility == View.VISIBLE
                    && (0 > lIdv || lIdv >= 10000001)
                ) {
                    if (!createQuotationRequest!!
                            .quotation.car_type.equals(TWO_WHEELER, ignoreCase = true)
                    ) {
                        showSnackBar(
                            binding.coordinatorLayout,
                            getString(R.string.idv_not_in_range)
                        )
                        return false
                    }
                }
            }

            if (binding.llPrevIdv.visibility == View.VISIBLE
                && (idv.isEmpty() || idv == "0" || idv == "0.0")
            ) {
                if (!createQuotationRequest!!
                        .quotation.car_type.equals(TWO_WHEELER, ignoreCase = true)
                ) {
                    showSnackBar(binding.coordinatorLayout, getString(R.string.idv_blank))
                    return false
                }
            }

            // Checking IDV
            if (binding.llPrevIdv.visibility == View.VISIBLE
                && (idv.isEmpty()
                        || !(1 <= idv.toInt() && idv.toInt() < 10000001))
            ) {
                if (!createQuotationRequest!!
                        .quotation.car_type.equals(TWO_WHEELER, ignoreCase = true)
                ) {
                    showSnackBar(
                        binding.coordinatorLayout,
                        getString(R.string.idv_not_in_range)
                    )
                    return false
                }
            }

            //Checking Prev Policy Expiry
            if (diffInDays < 90 && TextUtils.isEmpty(prev_policy_expiry_date)) {
                showSnackBar(binding.coordinatorLayout, "Please select previous policy expiry date.")
                return false
            }

            if (!binding.cbOwnerChange.isChecked && binding.spinnerPrevClaim.selectedItemPosition == 0 &&
                diffInDays < 90
            ) {
                showSnackBar(binding.coordinatorLayout, "Please select previous claim value.")
                return false
            }


            if (diffInDays < 90 && binding.spinnerPrevClaim.selectedItemPosition == 2 &&
                calculateAge(registrationDate) >= 0 &&
                binding.llPrevNcb.isShown &&
                binding.spinnerPrevNcb.selectedItemPosition == 0
            ) {
                showSnackBar(binding.coordinatorLayout, "Please select previous ncb.")
                return false
            }

            // Applies only when the previous policy type is comprehensive. The pair is rejected
            // when DateUtils.isAfter(previous expiry, registration date) holds, both dates being
            // converted to the same format first.
            val regDateString = createQuotationRequest!!.quotation.registration_date
            if (!TextUtils.isEmpty(regDateString)) {
                val regDateFmt: String =
                    DateUtils.dateFormatQuotationHealthMember(regDateString)
                val prevExpDateCal: String =
                    DateUtils.dateFormatQuotationRegDateTo(prev_policy_expiry_date)
                val regDateCal: String =
                    DateUtils.dateFormatQuotationRegDateTo(regDateFmt)
                if (DateUtils.isAfter(
                        prevExpDateCal,
                        regDateCal
                    )
                ) {
                    if (viewModel.previousPolicyType.value == "comprehensive") {
                        showSnackBar(
                            binding.coordinatorLayout,
                            "Previous Policy expiry date should be greater than Vehicle Registration date"
                        )
                        return false
                    }
                }
            }
        } else {
            // A new vehicle needs an invoice value, because setQuotationFormData derives its IDV
            // from it.
            if (invoiceValue.isEmpty()) {
                showSnackBar(binding.coordinatorLayout, "Please enter invoice value (Ex-showroom price)")
                return false
            }
        }

        // When the customer-type chips are visible, exactly one of the two known chips must be
        // checked, independently of the customerType string checked earlier.
        val customerTypeChip = binding.chipGroupCustomerType.takeIf { it.isShown }
        if (customerTypeChip != null) {
            val selected = customerTypeChip.checkedChipId
            if (selected != R.id.individual_cust_extpos && selected != R.id.corporate_extpos) {
                showSnackBar(binding.coordinatorLayout, "Please select Customer type")
                return false
            }
        }

        return true
    }

    /**
     * Validates the form and, if it passes, writes every value into the request's own
     * QuotationData object, then moves on to submission. It returns null only when there is no
     * request, and Unit otherwise, including when validation fails. Used and new vehicles take
     * separate branches for IDV, previous-policy data and insurance_type.
     */
    protected open fun setQuotationFormData(
        idvValue: String,
        invoiceValue: String,
        prev_policy_expiry_date: String,
        isAddonsOpted: Boolean,
        isOpted: Boolean,
        currentTpPolicyExpiryDate: String,
    ): Unit? {
        val binding = this.binding
        val formQuotationData: QuotationData =
            if (createQuotationRequest != null && createQuotationRequest!!.quotation != null) {
                createQuotationRequest!!.quotation
            } else {
                QuotationData()
            }
        if (createQuotationRequest == null) {
            return null
        }

        val isUsedVehicle = formQuotationData.is_used_vehicle
        val regDate: String = formQuotationData.registration_date

        if (validateVehicleForm(
                isUsedVehicle,
                idvValue,
                invoiceValue,
                regDate,
                prev_policy_expiry_date,
                currentTpPolicyExpiryDate
            )
        ) {
            val carDetailAttributes: VehicleDetails =
                createQuotationRequest!!.quotation.car_detail_attributes

            // insurance_type 2 marks OD-only (chip checked and visible), and 3 marks everything
            // else for used vehicles.
            if (formQuotationData.is_used_vehicle) {
                if ((binding.chipOdOnly.isChecked)
                    && binding.chipOdOnly.isShown
                ) {
                    formQuotationData.insurance_type = 2
                } else {
                    formQuotationData.insurance_type = 3
                }

                // Two-wheelers always use the age-wise IDV. For others, a blank or "1" entry also
                // uses it. Otherwise the entry minus 10% (integer arithmetic) is clamped. The
                // lower bound is the age-wise IDV reduced by GlobalData.premium percent. For
                // non-gcv vehicles, the upper bound is the age-wise IDV raised by walletAmount
                // percent. For example, with an age-wise IDV of 100,000 and values of 20 and 5, an
                // entry of 100,000 gives 90,000, an entry of 50,000 gives 80,000, and an entry of
                // 200,000 gives 105,000 (gcv: 180,000).
                val oldIdvStr: Double = this.getIdvWithVehicleAge(regDate)

                if (this.createQuotationRequest!!.quotation.car_type.equals(
                        TWO_WHEELER,
                        ignoreCase = true
                    )
                ) {
                    formQuotationData.car_detail.prev_idv = 0
                    carDetailAttributes.idv = oldIdvStr
                } else {
                    val oldIdv_decayed_onetwenty = oldIdvStr -
                            ((GlobalData.getInstance().premium * oldIdvStr).toDouble() / 100)
                    val oldIdv_raise_fivepercent = oldIdvStr +
                            ((GlobalData.getInstance().walletAmount * oldIdvStr).toDouble() / 100)

                    if (TextUtils.isEmpty(idvValue) || idvValue == "1") {
                        formQuotationData.car_detail.prev_idv = 0
                        carDetailAttributes.idv = oldIdvStr
                    } else {
                        var auctionIdvStr = idvValue.toInt()
                        auctionIdvStr = auctionIdvStr - (auctionIdvStr * 10 / 100)

                        formQuotationData.car_detail.prev_idv = idvValue.toInt()

                        if (formQuotationData.car_type.equals("gcv", ignoreCase = true)) {
                            if (auctionIdvStr <= oldIdvStr) {
                                if (auctionIdvStr >= oldIdv_decayed_onetwenty) {
                                    carDetailAttributes.idv = auctionIdvStr.toDouble()
                                } else {
                                    carDetailAttributes.idv = oldIdv_decayed_onetwenty
                                }
                            } else {
                                if (auctionIdvStr > oldIdvStr) {
                                    carDetailAttributes.idv = auctionIdvStr.toDouble()
                                }
                            }
                        } else {
                            if (auctionIdvStr <= oldIdvStr) {
                                if (auctionIdvStr >= oldIdv_decayed_onetwenty) {
                                    carDetailAttributes.idv = auctionIdvStr.toDouble()
                                } else {
                                    carDetailAttributes.idv = oldIdv_decayed_onetwenty
                                }
                            } else {
                                if (auctionIdvStr > oldIdvStr) {
                                    if (auctionIdvStr <= oldIdv_raise_fivepercent) {
                                        carDetailAttributes.idv = auctionIdvStr.toDouble()
                                    } else {
                                        carDetailAttributes.idv = oldIdv_raise_fivepercent
                                    }
                                }
                            }
                        }
                    }
                }

                // After a break-in of more than 90 days, the previous insurer is not sent, unless
                // the owner-change box is shown and ticked. The expiry date is sent in every case.
                val serviceCallNeeded = LiveDataExtensions.isTrue(viewModel.isBreakIn)

                if (binding.cbOwnerChange.isShown
                    && binding.cbOwnerChange.isChecked
                ) {
                    formQuotationData.previous_vendor_id = this.prevInsurerId
                    formQuotationData.setPrev_vendor_name(binding.tvPrevInsurer.text.toString())
                    formQuotationData.policy_expiry =
                        DateUtils.dateFormatQuotationRegDateTo(prev_policy_expiry_date)
                } else {
                    if (serviceCallNeeded && diffInDays > 90) {
                        formQuotationData.previous_vendor_id = ""
                        formQuotationData.setPrev_vendor_name("")
                        formQuotationData.policy_expiry =
                            DateUtils.dateFormatQuotationRegDateTo(prev_policy_expiry_date)
                    } else {
                        formQuotationData.previous_vendor_id = this.prevInsurerId
                        formQuotationData.setPrev_vendor_name(binding.tvPrevInsurer.text.toString())
                        formQuotationData.policy_expiry =
                            DateUtils.dateFormatQuotationRegDateTo(prev_policy_expiry_date)
                    }
                }

                // TP insurer details are sent only while the TP insurer row is visible, which
                // happens only in OD-only mode. Otherwise they are cleared.
                if (binding.llPrevTpInsurer.visibility == View.VISIBLE) {
                    formQuotationData.previousTpVendorName = binding.tvPrevTpInsurer.text.toString()
                    formQuotationData.previousTpVendorId = this.prevTpInsurerId
                } else {
                    formQuotationData.previousTpVendorName = ""
                    formQuotationData.previousTpVendorId = ""
                }


                val isBreakIn: Boolean

                // Break-in is recomputed from the shown expiry date. An empty expiry counts as a
                // break-in. In that case the previous vendor is also cleared when the last
                // computed diffInDays exceeds 90.
                if (!binding.tvPrevPolicyExpiry.text.toString()
                        .equals("", ignoreCase = true)
                ) {
                    isBreakIn = (checkPolicyExpiryValidation(
                        DateUtils.convertYmdToDmySlashOrNull(
                            DateUtils.dateFormatQuotationRegDateTo(
                                binding.tvPrevPolicyExpiry.text.toString()
                            )
                        )
                    ))
                } else {
                    if (diffInDays > 90) {
                        formQuotationData.prev_vendor_name = ""
                        formQuotationData.previous_vendor_id = ""
                    }
                    isBreakIn = true
                }

                viewModel.isBreakIn.setValue(isBreakIn)

                formQuotationData.setDiffIndDays(diffInDays)
                formQuotationData.car_detail.isIs_previous_claim =
                    viewModel.isPreviousClaim.value as Boolean? ?: false
                formQuotationData.isPolicyExpired = isBreakIn

                // An NCB is sent only when claim is NO and a non-blank spinner entry is selected.
                // Otherwise, including after a claim, it is 0.
                if (!binding.spinnerPrevNcb.selectedItem.toString()
                        .equals("", ignoreCase = true)
                    && viewModel.isPreviousClaim.value == false
                ) {
                    formQuotationData.car_detail.prev_ncb =
                        binding.spinnerPrevNcb.selectedItem
                            ?.toString()
                            ?.toIntOrNull() ?: 0
                } else {
                    formQuotationData.car_detail.prev_ncb = 0
                }

                if (formQuotationData.is_used_vehicle) {
                    formQuotationData.ex_showroom_price = 0.0
                } else {
                    formQuotationData.ex_showroom_price =
                        formQuotationData.car_detail.prev_idv.toDouble()
                }
            } else {
                // New vehicles use insurance_type 0 for private_car, 1 for two_wheeler and 3 for
                // anything else, compared with exact case. All previous-policy and inspection data
                // is cleared. The invoice value is stored as prev_idv, and the IDV is the invoice
                // minus 5%. For example, 800,000 gives 760,000.
                if (formQuotationData.car_type == PRIVATE_CAR) {
                    formQuotationData.insurance_type = 0
                } else if (formQuotationData.car_type == TWO_WHEELER) {
                    formQuotationData.insurance_type = 1
                } else {
                    formQuotationData.insurance_type = 3
                }

                formQuotationData.previous_vendor_id = ""
                formQuotationData.setPrev_vendor_name("")

                formQuotationData.car_detail.isIs_previous_claim = false
                binding.spinnerPrevNcb.setSelection(0)

                formQuotationData.policy_expiry = ""
                formQuotationData.isPolicyExpired = false
                formQuotationData.setDiffIndDays(0)
                formQuotationData.setIs_inspection_required(false)
                formQuotationData.inspection_reason = ""

                val regPrice = invoiceValue.toDouble()
                val idv_dedecayed = regPrice - 5 * regPrice / 100

                formQuotationData.car_detail.prev_idv = regPrice.toInt()

                if (formQuotationData.is_used_vehicle) {
                    formQuotationData.ex_showroom_price = 0.0
                } else {
                    formQuotationData.ex_showroom_price =
                        formQuotationData.car_detail.prev_idv.toDouble()
                }

                carDetailAttributes.idv = idv_dedecayed
            }

            // Inspection flags come from the view model for every type except two-wheelers, which
            // never require an inspection here.
            if (!this.createQuotationRequest!!.quotation.car_type.equals(
                    TWO_WHEELER,
                    ignoreCase = true
                )
            ) {
                formQuotationData.setIs_inspection_required(
                    viewModel.isInspectionRequired)

                if (viewModel.isInspectionRequired) {
                    formQuotationData.inspection_reason =
                        viewModel.getInspectionReason()
                } else {
                    formQuotationData.inspection_reason = ""
                }
            } else {
                formQuotationData.setIs_inspection_required(false)
                formQuotationData.inspection_reason = ""
            }

            // Passenger cover is sent only while its section is actually on screen. Otherwise it
            // is 0.
            if (binding.llPassengerCover.isShown) {
                carDetailAttributes.passenger_cover =
                    getPassengerCoverValue()
            } else {
                carDetailAttributes.passenger_cover = 0.0
            }

            // An empty or null add-on list is replaced with a fresh empty list, so cover_type is
            // never null.
            if (SelectedAddOns != null && SelectedAddOns!!.isNotEmpty()) {
                carDetailAttributes.cover_type = SelectedAddOns
            } else {
                SelectedAddOns = ArrayList()
                carDetailAttributes.cover_type = SelectedAddOns
            }

            formQuotationData.customer_type = this.customerType
            formQuotationData.idv_type = "best"

            carDetailAttributes.isImt_23 = binding.cbImt23.isChecked
            carDetailAttributes.isImt_34 = binding.cbImt34.isChecked
            carDetailAttributes.isOptedForAddOn = isAddonsOpted

            if (!TextUtils.isEmpty(binding.etCleanerCount.text.toString())) {
                carDetailAttributes.number_of_cleaners = binding.etCleanerCount.text.toString()
            } else {
                carDetailAttributes.number_of_cleaners = "0"
            }
            if (!TextUtils.isEmpty(binding.etCoolieCount.text.toString())) {
                carDetailAttributes.number_of_coolies = binding.etCoolieCount.text.toString()
            } else {
                carDetailAttributes.number_of_coolies = "0"
            }

            // CPA applicability is read from the box only while the CPA section is visible. The
            // opt-out reason is sent only when the section is visible, a reason exists and the box
            // is unticked.
            if (binding.cpaParent.visibility == View.VISIBLE) {
                carDetailAttributes.isIs_owner_driver_applicable = binding.cbCpa.isChecked
            } else {
                carDetailAttributes.isIs_owner_driver_applicable = false
            }

            if (binding.cpaParent.visibility == View.VISIBLE
                && !TextUtils.isEmpty(this.selectedCpaReason)
                && !binding.cbCpa.isChecked
            ) {
                carDetailAttributes.owner_driver_not_opt_reason = this.selectedCpaReason
            } else {
                carDetailAttributes.owner_driver_not_opt_reason = ""
            }

            if (binding.cbPaidDriver.isShown) {
                carDetailAttributes.isIs_paid_driver_applicable =
                    binding.cbPaidDriver.isChecked
            } else {
                carDetailAttributes.isIs_paid_driver_applicable = false
            }

            // Both properties end up pointing at the same VehicleDetails object, so later reads of
            // car_detail see the values just written.
            formQuotationData.car_detail_attributes = carDetailAttributes
            formQuotationData.car_detail = carDetailAttributes

            // Renew Case
            formQuotationData.isIs_renewal_quotation = this.isRenewalCall

            // formQuotationData is the same object as the request's quotation, so this check sees
            // the insurance_type set above. The TP end date is kept only for used OD-only private
            // cars and two-wheelers with a date entered, and is cleared for other policies of
            // those types.
            if (formQuotationData.car_type
                    .equals(TWO_WHEELER, ignoreCase = true)
                || formQuotationData.car_type
                    .equals(PRIVATE_CAR, ignoreCase = true)
            ) {
                if (this.createQuotationRequest!!.quotation.insurance_type == 2 &&
                    this.createQuotationRequest!!.quotation.is_used_vehicle
                ) {
                    if (!TextUtils.isEmpty(currentTpPolicyExpiryDate)) {
                        formQuotationData.tp_end_date =
                            DateUtils.dateFormatQuotationRegDateTo(currentTpPolicyExpiryDate)
                    }
                } else {
                    formQuotationData.tp_end_date = ""
                }
            }

            createQuotationRequest!!.quotation = formQuotationData
            KeyboardUtils.hideKeyboard(this)

            // Submission continues through showDialogForExpiryDate, which chooses between create
            // and update.
            showDialogForExpiryDate(binding.tvPrevPolicyExpiry.text.toString())
        }
        return Unit
    }

    /**
     * Renewal calls first ask the user to confirm the previous expiry date, and "No" stops without
     * sending. In every case, an existing quotationId leads to an update and an empty one to a
     * create.
     */
    protected fun showDialogForExpiryDate(previousExpiry: String) {
        if (isRenewalCall) {
            val dialog = IconAlertDialog(this)
            dialog
                .setMessage(
                    """You have selected the previous year policy expiry date as $previousExpiry
Are you sure you want to proceed?"""
                )
                .setPositiveButton(
                    "Yes"
                ) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                    if (!TextUtils.isEmpty(quotationId)) {
                        this@InputComprehensiveQuotationInfoTwo.callUpdateQuotationRequest()
                    } else {
                        this@InputComprehensiveQuotationInfoTwo.callCreateQuotationRequest()
                    }
                }
                .setNegativeButton(
                    "No"
                ) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }
                .create()
                .show()
        } else {
            if (!TextUtils.isEmpty(quotationId)) {
                this.callUpdateQuotationRequest()
            } else {
                this.callCreateQuotationRequest()
            }
        }
    }

    /**
     * Sets the picker's minimum date to the registration date, so no earlier expiry can be picked.
     * Any failure is logged and the fragment is returned without a minimum date.
     */
    fun setStartTimeForRegisteredVehicle(
        fragment: DatePickerDialogFragment
    ): DatePickerDialogFragment {
        try {
            val strRegDate = createQuotationRequest!!.quotation!!.registration_date
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
            val regDate = simpleDateFormat.parse(strRegDate)
            fragment.setMinDateMillis(regDate?.getTime() ?: 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fragment
    }

    companion object {
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds. checkPolicyExpiryValidation divides by it
         * to turn a millisecond difference into whole days.
         */
        private const val MILLISECS_PER_DAY = (24 * 60 * 60 * 1000).toLong()
    }
}
