/*
 * Collects the changes a customer wants endorsed on an existing motor policy and packs them into a
 * CreateEndorsementRequest for the document-upload step. The endorsement entries passed in by
 * intent decide which form sections are visible. The proposal fetched by call id through
 * ComprehensiveViewModel fills the read-only current values. Pincode, RTO, insurer and OTP pickers
 * return through activity-result launchers that write into the form, and a change of registration
 * state can switch on the State Transfer entry and redraw the sections. Pressing Next runs
 * validateForm and then sendUpdatedData, and forwards the request and the entry list to
 * EndorsementDocumentUploadActivity.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import app.benefits.form.PreviousPolicyDetailsForm as PreviousPolicyDetailsAdapter
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.core.util.Consumer
import androidx.core.view.isVisible
import contracts.PincodeContract as SelectPincodeContract
import app.binding.ActivityEndorsementVehicleDetailsBinding
import app.dialogs.IconAlertDialog as AppAlertDialogBuilder
import app.dialogs.ReasonDialog as CpaDeniedDialog
import app.dialogs.DatePickerDialogFragment as DatePickerFragment
import app.util3.addYears
import app.util3.convertDateFormat
import app.util3.nullIfEmpty
import app.util3.parseDate as parseCalendar
import app.util3.toTrimmedString
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.BaseActivity
import `in`.drarovia.quickinsure.activity.PincodeListActivity
import `in`.drarovia.quickinsure.activity.VerifyOTPActivity
import `in`.drarovia.quickinsure.custom.RegistrationNoView as RegistrationNoHolder
import `in`.drarovia.quickinsure.model.add.RegAddressData
import `in`.drarovia.quickinsure.model.constants.RTOEntity
import `in`.drarovia.quickinsure.model.edit.EditDataResponse
import `in`.drarovia.quickinsure.model.endorsement.CreateEndorsementRequest
import `in`.drarovia.quickinsure.model.endorsement.EndorsementUIRender
import `in`.drarovia.quickinsure.model.signup.Details
import `in`.drarovia.quickinsure.model.signup.PincodeFetchDetailsResponse
import `in`.drarovia.quickinsure.v2.GenericRTOCityStateListActivity
import `in`.drarovia.quickinsure.v2.activities.GenericVehicleInsuranceCompanyListActivity
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveProposalEditResponse
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import resource.Resource
import app.util.Logger as AppLogger
import app.util.DateUtils
import app.util.NetworkChecker as NetworkUtils
import app.util.AppUtils as UiUtils

/**
 * Implements RegistrationNoListener so the registration-number widget can ask for an RTO pick; the
 * picked entity comes back through rtoLauncher to the consumer the widget registered. Most state
 * lives in fields that later callbacks read: vehicleData from the fetch, the entry list from the
 * intent, and the verified owner-change email and phone.
 */
class EndorsementVehicleDetailsActivity : BaseActivity(), RegistrationNoHolder.RegistrationNoListener {
    /**
     * Created in setUIVisibility only when the previous-policy section is visible. Every use goes
     * through ?., so while it is null the section's save, restore, fill and validate steps do
     * nothing.
     */
    private var previousPolicyDetailsAdapter: PreviousPolicyDetailsAdapter? = null
    /**
     * Built in initializeWidgets around registrationNoInput. Reading its registrationNo can throw,
     * and both validateForm and sendUpdatedData catch that.
     */
    private var registrationNoHolder: RegistrationNoHolder? = null
    /**
     * Set by the registration-number widget via setRtoConsumer and fed the RTO chosen in the
     * picker. If it was never set, picks are dropped, because accept is called through ?.
     */
    private var rtoConsumer: Consumer<RTOEntity>? = null
    /**
     * Proposal loaded by the fetch methods. It stays null until a successful response carries
     * data, so code that reads it earlier sees null existing values such as the CNG kit value, the
     * financer and rto_state.
     */
    private var vehicleData: EditDataResponse? = null
    /**
     * These three start as empty strings and are overwritten in onCreate only when the intent has
     * extras; a missing extra then becomes null. The difference matters in sendUpdatedData, where
     * a null thirdParty selects comprehensive as the product but an empty one does not.
     */
    private var comprehensive: String? = ""
    private var callId: String? = ""
    private var thirdParty: String? = ""
    /**
     * One calendar shared by all four OnDateSetListener fields. Each pick writes into it, and the
     * registration, birth and end date pickers open on it when their text is empty. They therefore
     * start at the date last picked by any listener, or at creation time if nothing was picked.
     */
    private val calendar = Calendar.getInstance()
    /**
     * A single request object is reused for every Next press. sendUpdatedData assigns some fields
     * only inside visibility checks, so a value set on an earlier press stays in place unless a
     * later press overwrites it.
     */
    private var createEndorsementRequest: CreateEndorsementRequest = CreateEndorsementRequest()
    /**
     * Endorsement entries from the intent. Each entry's fieldTitle is matched against the literal
     * titles in setUIVisibility, and its isVisible flag decides whether the matching section
     * shows. The list is sent to the next screen together with the request.
     */
    private var mEndorsementUIRenderList: ArrayList<EndorsementUIRender>? = ArrayList()
    /**
     * The lookup runs on first access and is then cached, so it keeps pointing at the entry from
     * the list held at that moment even if mEndorsementUIRenderList is replaced later. It is null
     * when no entry is titled Registration Number.
     */
    private val registrationNumberElement by lazy {
        mEndorsementUIRenderList?.find { ep ->
            ep.fieldTitle.equals("Registration Number")
        }
    }
    /**
     * Cached the same way for the State Transfer entry. Its isVisible flag gates the state-change
     * dialogs. When the entry is null, the ?.isVisible == false checks are false, so those dialogs
     * are skipped and the change is applied directly.
     */
    private val stateTransferElement by lazy {
        mEndorsementUIRenderList?.find { ep ->
            ep.fieldTitle.equals("State Transfer")
        }
    }
    /**
     * Inflated on first use; onCreate reaches it through setContentView before any listener can
     * touch it.
     */
    private val binding by lazy { ActivityEndorsementVehicleDetailsBinding.inflate(layoutInflater) }
    /**
     * Holds the exact, untrimmed text that passed OTP verification. validateForm and the text
     * watchers compare the current field text against it, so any later edit needs a fresh OTP
     * unless the text is typed back exactly.
     */
    private var verifiedOwnerChangedEmail = ""
    private var verifiedOwnerChangedPhone = ""
    /**
     * Receives the insurer picked in GenericVehicleInsuranceCompanyListActivity. A cancelled pick
     * returns no data intent and changes nothing.
     */
    private val preInsuranceVendorSelectListener =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result?.data?.let {
                // Either extra may be null; both are passed to the adapter as they are.
                val vendorName = it.getStringExtra("pre_insure_vendor")
                val vendorCode = it.getStringExtra("pre_insure_vendor_code")
                previousPolicyDetailsAdapter?.onVendorSelected(vendorName, vendorCode)
            }
        }
    /**
     * Handles the RTO picked for the registration number. If the picked state differs from the
     * car's rto_state, the user is asked first, but only when a State Transfer entry exists and is
     * hidden and the screen is not in the owner-change flow. Otherwise the pick goes straight to
     * the consumer.
     */
    private val rtoLauncher =
        registerForActivityResult(GenericRTOCityStateListActivity.RtoPickerContract()) {
            it?.let {
                with(binding) {
                    // Example: the car's rto_state is one state and the user picks an RTO in
                    // another, the State Transfer entry is present with isVisible false, and no
                    // Owner Change entry is visible, so the dialog shows. If State Transfer is
                    // already visible, the condition is false and the pick is applied directly.
                    if (!it.state.equals(vehicleData?.car?.rto_state) && stateTransferElement?.isVisible == false && !isOwnerChangeFlow()) {
                        AppAlertDialogBuilder(this@EndorsementVehicleDetailsActivity)
                            .setTitle("State Changed")
                            .setMessage(
                                "You have changed state of your vehicle. Do you wish to continue with " +
                                    "state transfer endorsement of your vehicle?",
                            )
                            .setPositiveButton("Yes") { dialog, _ ->
                                updateForStateTransfer()
                                // The pick is passed on only after the State Transfer entry has
                                // been switched on and the sections redrawn. Choosing No just
                                // dismisses the dialog, so the widget keeps its previous RTO.
                                rtoConsumer?.accept(it)
                                dialog.dismiss()
                            }
                            .setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
                            .create()
                            .show()
                    } else {
                        rtoConsumer?.accept(it)
                    }
                }
            }
        }

    /**
     * Each of the four date listeners writes the pick into the shared calendar and shows it in its
     * own text view. monthOfYear is zero-based, which matches Calendar's month field used by the
     * indexed set.
     */
    private val mDateListenerStart =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar[year, monthOfYear] = dayOfMonth
            // The date is formatted as day-month-year with dashes and then converted by
            // DateUtils.convertDmyDashToMonthName. The click handlers read this text back with the
            // pattern dd-MMM-yyyy, and sendUpdatedData turns it into year-month-day with
            // convertMonthNameToYmd.
            val myFormat = "dd-MM-yyyy"
            val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
            binding.textPolicyStartDate.text = DateUtils.convertDmyDashToMonthName(sdf.format(calendar.time))
        }
    /**
     * Same steps as the start-date listener, writing to the registration date text.
     */
    private val mDateListenerRegistration =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar[year, monthOfYear] = dayOfMonth
            val myFormat = "dd-MM-yyyy"
            val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
            binding.textRegistrationDate.text = DateUtils.convertDmyDashToMonthName(sdf.format(calendar.time))
        }
    /**
     * Same steps, writing to the customer's birth date text.
     */
    private val mDateOfBirthListener =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar[year, monthOfYear] = dayOfMonth
            val myFormat = "dd-MM-yyyy"
            val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
            binding.textBirthDate.text = DateUtils.convertDmyDashToMonthName(sdf.format(calendar.time))
        }
    /**
     * Same steps for the policy end date. Its section is hidden by setUIVisibility whenever the
     * entry list is non-null.
     */
    private val mDateListenerEnd =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar[year, monthOfYear] = dayOfMonth
            val myFormat = "dd-MM-yyyy"
            val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
            binding.textPolicyEndDate.text = DateUtils.convertDmyDashToMonthName(sdf.format(calendar.time))
        }

    /**
     * Shared by both fetch paths; the last argument of getComprehensiveEditDataList selects
     * comprehensive or third_party data.
     */
    val comprehensiveViewModel by viewModels<ComprehensiveViewModel>()

    /**
     * Loads the comprehensive proposal for callId and fills the form. Nothing is requested when
     * callId is null or empty, so the screen stays as laid out. Each call adds a new observer tied
     * to this activity's lifecycle.
     */
    private fun getEditDataRequestComprehensive() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(callId)) {
                comprehensiveViewModel.getComprehensiveEditDataList(callId!!, "", "comprehensive")
                    .observe(this) { resource ->
                        if (!isDestroyed && !isFinishing) {
                            when (resource.status) {
                                Resource.ResourceStatus.LOADING -> {
                                    binding.loadingView.progressBar.visibility = View.VISIBLE
                                }

                                Resource.ResourceStatus.SUCCESS -> {
                                    // CPA setup and the previous-policy population run before the
                                    // null check and receive the nullable data as it is. The CPA
                                    // handler returns at once on null.
                                    handleCPAChangesForOwnerTransfer((resource.data as ComprehensiveProposalEditResponse?)?.data)
                                    binding.loadingView.progressBar.visibility = View.GONE
                                    previousPolicyDetailsAdapter?.populateFromResponse((resource.data as ComprehensiveProposalEditResponse?)?.data)
                                    // The Next button and the form are shown only when data is
                                    // present. vehicleData is assigned before
                                    // setComprehensiveFormData runs, because that method returns
                                    // early while vehicleData is null.
                                    if ((resource.data as ComprehensiveProposalEditResponse?)?.data !== null) {
                                        binding.buttonNext.visibility = View.VISIBLE
                                        binding.scrollContent.visibility = View.VISIBLE
                                        vehicleData = (resource.data as ComprehensiveProposalEditResponse).data
                                        setComprehensiveFormData()
                                    } else {
                                        // Without data the no-data message shows, and the Next
                                        // button keeps whatever visibility it already had.
                                        binding.noDataView.textMessage.visibility = View.VISIBLE
                                    }
                                }

                                // On error the form is hidden, the message view is shown, and the
                                // error message is logged and also shown in a snackbar.
                                Resource.ResourceStatus.ERROR -> {
                                    binding.noDataView.textMessage.visibility = View.VISIBLE
                                    binding.scrollContent.visibility = View.GONE
                                    binding.loadingView.progressBar.visibility = View.GONE
                                    AppLogger.error("Error : " + resource.error.message)
                                    showSnackBar(binding.scrollContent, resource.error.message)
                                }
                            }
                        }
                    }
            }
        } else {
            // Offline, the form and the Next button are hidden and the no-data view shows a string
            // resource. No retry is scheduled here.
            binding.scrollContent.visibility = View.GONE
            binding.noDataView.textMessage.visibility = View.VISIBLE
            binding.noDataView.textMessage.text = getString(2132017696)
            binding.buttonNext.visibility = View.GONE
        }
    }

    /**
     * Third-party counterpart of getEditDataRequestComprehensive. It also drives the activity
     * spinner, hides the form and message while loading, and wraps the form-fill step in a
     * try/catch that only prints the stack trace.
     */
    private fun getEditDataRequestThirdParty() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(callId)) {
                comprehensiveViewModel.getComprehensiveEditDataList(callId!!, "", "third_party")
                    .observe(this) { resource ->
                        if (!isDestroyed && !isFinishing) {
                            when (resource.status) {
                                Resource.ResourceStatus.LOADING -> {
                                    // The spinner shown here is dismissed in both the SUCCESS and
                                    // the ERROR branch.
                                    showActivitySpinner()
                                    binding.loadingView.progressBar.visibility = View.VISIBLE
                                    binding.noDataView.textMessage.visibility = View.GONE
                                    binding.scrollContent.visibility = View.GONE
                                }

                                Resource.ResourceStatus.SUCCESS -> {
                                    binding.loadingView.progressBar.visibility = View.GONE
                                    binding.noDataView.textMessage.visibility = View.GONE
                                    binding.scrollContent.visibility = View.VISIBLE
                                    dismissActivitySpinner()
                                    handleCPAChangesForOwnerTransfer((resource.data as ComprehensiveProposalEditResponse?)?.data)
                                    previousPolicyDetailsAdapter?.populateFromResponse((resource.data as ComprehensiveProposalEditResponse?)?.data)
                                    // An exception while filling the form is swallowed, so the
                                    // form stays visible with whatever fields were filled before
                                    // the failure.
                                    try {
                                        if ((resource.data as ComprehensiveProposalEditResponse?)?.data !== null) {
                                            binding.buttonNext.visibility = View.VISIBLE
                                            binding.scrollContent.visibility = View.VISIBLE
                                            vehicleData = (resource.data as ComprehensiveProposalEditResponse).data
                                            setThirdPartyFormData()
                                        } else {
                                            binding.noDataView.textMessage.visibility = View.VISIBLE
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                Resource.ResourceStatus.ERROR -> {
                                    dismissActivitySpinner()
                                    binding.loadingView.progressBar.visibility = View.GONE
                                    binding.noDataView.textMessage.visibility = View.VISIBLE
                                    binding.scrollContent.visibility = View.GONE
                                    showSnackBar(binding.scrollContent, resource.error.message)
                                }
                            }
                        }
                    }
            }
        } else {
            binding.scrollContent.visibility = View.GONE
            binding.noDataView.textMessage.visibility = View.VISIBLE
            binding.noDataView.textMessage.text = getString(2132017696)
            binding.buttonNext.visibility = View.GONE
        }
    }

    /**
     * Sets up the CPA checkbox in the owner-change section. The box is shown and checked only when
     * car_details says owner-driver is not applicable and the quotation's insurance_type is not 2;
     * otherwise it is hidden but still checked. sendUpdatedData sends isCpaDenied as the negation
     * of this box.
     */
    private fun handleCPAChangesForOwnerTransfer(response: EditDataResponse?) {
        response?.let {
            with(binding.ownerChange) {
                // Nothing changes when either quotation or car_details is missing, so the box
                // keeps its layout defaults.
                if (response.quotation != null && response.car_details != null) {
                    if (!response.car_details!!.isIs_owner_driver_applicable && response.quotation!!.insurance_type != 2) {
                        checkboxCpa.visibility = View.VISIBLE
                        checkboxCpa.isChecked = true
                        textCpaNote.visibility = View.GONE
                        // The listener is attached after isChecked is set to true, so that initial
                        // check does not fire it. Unchecking opens the reason dialog; checking
                        // again hides the note.
                        checkboxCpa.setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) {
                                textCpaNote.visibility = View.GONE
                            } else {
                                showCPADialog()
                            }
                        }
                    } else {
                        checkboxCpa.visibility = View.GONE
                        textCpaNote.visibility = View.GONE
                        // The box is checked even though it is hidden, so isCpaDenied is sent as
                        // false.
                        checkboxCpa.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Wires the three pincode fields to the shared selectPincode launcher. The integer passed to
     * launch comes back with the result and selects which pincode, city and state views are
     * filled: 201 for the registration address, 202 for the correspondence address and 203 for the
     * owner-change address.
     */
    private fun initClickListeners() {
        with(binding) {
            val pincodeIntent =
                Intent(
                    this@EndorsementVehicleDetailsActivity,
                    PincodeListActivity::class.java,
                )
            pincodeIntent.putExtra("Pincode", "vehicle")
            editTextRegistrationPincode.setOnClickListener {
                selectPincode.launch(201)
            }
            ownerChange.ownerChangePostalCode.setOnClickListener {
                selectPincode.launch(203)
            }
            editTextPincode.setOnClickListener {
                selectPincode.launch(202)
            }
        }
    }

    /**
     * Creates the registration-number widget and sets click listeners on the collapsible headers,
     * the date fields, the owner-change toggles and Next. Each header listener follows one
     * pattern: if the details view is shown, hide it and show the plus icon; otherwise show it
     * with the minus icon.
     */
    private fun initializeWidgets() {
        with(binding) {
            registrationNoHolder = RegistrationNoHolder(registrationNoInput)
            registrationNoHolder?.listener = this@EndorsementVehicleDetailsActivity
            headerRegistrationNumber.setOnClickListener {
                // isShown is false when the view or any ancestor is not visible. A details view
                // inside a hidden section therefore counts as collapsed, and the first tap expands
                // it.
                if (detailsRegistrationNumber.isShown) {
                    iconRegistrationNumber.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsRegistrationNumber.visibility = View.GONE
                } else {
                    iconRegistrationNumber.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsRegistrationNumber.visibility = View.VISIBLE
                }
            }
            // The nominee date picker opens on today and writes dd/MM/yyyy, unlike the other date
            // fields. sendUpdatedData sends that text as nominee_age without conversion.
            editTextNomineeAge.setOnClickListener {
                val calendar: Calendar = Calendar.getInstance()
                val datePickerFragment = DatePickerFragment(
                    { _, year, month, day ->
                        val c = Calendar.getInstance()
                        // A fresh calendar is used here, so this pick leaves the shared calendar
                        // field untouched.
                        c[year, month] = day
                        val sdf: DateFormat =
                            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                        try {
                            editTextNomineeAge.text = sdf.format(c.time)
                        } catch (e: Exception) {
                            AppLogger.error("Error while setting nominee age", e)
                        }
                    },
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH], true, "DOB_18_1",
                )
                datePickerFragment.show(supportFragmentManager, "datePicker")
            }
            // Same picker for the owner-change nominee field; its text becomes nominee_age when
            // the owner-change section is shown.
            ownerChange.ownerChangeNomineeAge.setOnClickListener {
                val calendar: Calendar = Calendar.getInstance()
                val datePickerFragment = DatePickerFragment(
                    { _, year, month, day ->
                        val c = Calendar.getInstance()
                        c[year, month] = day
                        val sdf: DateFormat =
                            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                        try {
                            ownerChange.ownerChangeNomineeAge.text = sdf.format(c.time)
                        } catch (e: Exception) {
                            AppLogger.error("Error while setting nominee age in owner change", e)
                        }
                    },
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH], true, "DOB_18_1",
                )
                datePickerFragment.show(supportFragmentManager, "datePicker")
            }
            headerEngineNumber.setOnClickListener {
                if (detailsEngineNumber.isShown) {
                    iconEngineNumber.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsEngineNumber.visibility = View.GONE
                } else {
                    iconEngineNumber.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsEngineNumber.visibility = View.VISIBLE
                }
            }
            headerChassisNumber.setOnClickListener {
                if (detailsChassisNumber.isShown) {
                    iconChassisNumber.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsChassisNumber.visibility = View.GONE
                } else {
                    iconChassisNumber.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsChassisNumber.visibility = View.VISIBLE
                }
            }
            headerCarModel.setOnClickListener {
                if (detailsCarModel.isShown) {
                    iconCarModel.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsCarModel.visibility = View.GONE
                } else {
                    iconCarModel.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsCarModel.visibility = View.VISIBLE
                }
            }
            headerSubModel.setOnClickListener {
                if (detailsSubModel.isShown) {
                    iconSubModel.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsSubModel.visibility = View.GONE
                } else {
                    iconSubModel.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsSubModel.visibility = View.VISIBLE
                }
            }
            headerIdv.setOnClickListener {
                if (detailsIdv.isShown) {
                    iconIdv.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsIdv.visibility = View.GONE
                } else {
                    iconIdv.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsIdv.visibility = View.VISIBLE
                }
            }
            headerSeatingCapacity.setOnClickListener {
                if (detailsSeatingCapacity.isShown) {
                    iconSeatingCapacity.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsSeatingCapacity.visibility = View.GONE
                } else {
                    iconSeatingCapacity.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsSeatingCapacity.visibility = View.VISIBLE
                }
            }
            headerCubicCapacity.setOnClickListener {
                if (detailsCubicCapacity.isShown) {
                    iconCubicCapacity.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsCubicCapacity.visibility = View.GONE
                } else {
                    iconCubicCapacity.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsCubicCapacity.visibility = View.VISIBLE
                }
            }
            headerManufacturingYear.setOnClickListener {
                if (detailsManufacturingYear.isShown) {
                    iconManufacturingYear.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsManufacturingYear.visibility = View.GONE
                } else {
                    iconManufacturingYear.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsManufacturingYear.visibility = View.VISIBLE
                }
            }
            binding.headerNcb.setOnClickListener {
                if (detailsNcb.isShown) {
                    iconNcb.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsNcb.visibility = View.GONE
                } else {
                    iconNcb.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsNcb.visibility = View.VISIBLE
                }
            }
            headerCng.setOnClickListener {
                if (detailsCng.isShown) {
                    iconCng.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsCng.visibility = View.GONE
                } else {
                    iconCng.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsCng.visibility = View.VISIBLE
                }
            }
            ownerChange.headerOwnerChange.setOnClickListener {
                if (ownerChange.detailsOwnerChange.isShown) {
                    ownerChange.iconOwnerChange.setImageResource(R.drawable.npci_plus_icon_one)
                    ownerChange.detailsOwnerChange.visibility = View.GONE
                } else {
                    ownerChange.iconOwnerChange.setImageResource(R.drawable.npci_minus_icon_one)
                    ownerChange.detailsOwnerChange.visibility = View.VISIBLE
                }
            }
            headerFinance.setOnClickListener {
                if (detailsFinance.isShown) {
                    iconFinance.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsFinance.visibility = View.GONE
                } else {
                    iconFinance.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsFinance.visibility = View.VISIBLE
                }
            }
            headerPolicyStartDate.setOnClickListener {
                if (detailsPolicyStartDate.isShown) {
                    iconPolicyStartDate.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsPolicyStartDate.visibility = View.GONE
                } else {
                    iconPolicyStartDate.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsPolicyStartDate.visibility = View.VISIBLE
                }
            }
            headerPolicyEndDate.setOnClickListener {
                if (detailsPolicyEndDate.isShown) {
                    iconPolicyEndDate.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsPolicyEndDate.visibility = View.GONE
                } else {
                    iconPolicyEndDate.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsPolicyEndDate.visibility = View.VISIBLE
                }
            }
            binding.headerBirthDate.setOnClickListener {
                if (detailsBirthDate.isShown) {
                    iconBirthDate.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsBirthDate.visibility = View.GONE
                } else {
                    iconBirthDate.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsBirthDate.visibility = View.VISIBLE
                }
            }
            headerRegistrationDate.setOnClickListener {
                if (detailsRegistrationDate.isShown) {
                    iconRegistrationDate.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsRegistrationDate.visibility = View.GONE
                } else {
                    iconRegistrationDate.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsRegistrationDate.visibility = View.VISIBLE
                }
            }
            // Shows or hides the new-owner fields. validateForm rejects the owner-change flow
            // unless this box is checked.
            ownerChange.checkboxOwnerChange.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ownerChange.layoutNewOwnerDetails.visibility = View.VISIBLE
                } else {
                    ownerChange.layoutNewOwnerDetails.visibility = View.GONE
                }
            }
            // Shows the new owner's financer fields. sendUpdatedData adds a financer only when
            // this box is checked.
            ownerChange.checkboxFinancer.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ownerChange.layoutNewOwnerFinancer.visibility = View.VISIBLE
                } else {
                    ownerChange.layoutNewOwnerFinancer.visibility = View.GONE
                }
            }
            // The headers from here on set visibility before swapping the icon; the toggle rule is
            // the same as the earlier headers.
            headerNameCorrection.setOnClickListener {
                if (detailsNameCorrection.isShown) {
                    detailsNameCorrection.visibility = View.GONE
                    iconNameCorrection.setImageResource(R.drawable.npci_plus_icon_one)
                } else {
                    detailsNameCorrection.visibility = View.VISIBLE
                    iconNameCorrection.setImageResource(R.drawable.npci_minus_icon_one)
                }
            }
            headerCorrespondenceAddress.setOnClickListener {
                if (detailsCorrespondenceAddress.isShown) {
                    detailsCorrespondenceAddress.visibility = View.GONE
                    iconCorrespondenceAddress.setImageResource(R.drawable.npci_plus_icon_one)
                } else {
                    detailsCorrespondenceAddress.visibility = View.VISIBLE
                    iconCorrespondenceAddress.setImageResource(R.drawable.npci_minus_icon_one)
                }
            }
            headerContact.setOnClickListener {
                if (detailsContact.isShown) {
                    detailsContact.visibility = View.GONE
                    iconContact.setImageResource(R.drawable.npci_plus_icon_one)
                } else {
                    detailsContact.visibility = View.VISIBLE
                    iconContact.setImageResource(R.drawable.npci_minus_icon_one)
                }
            }
            headerEmail.setOnClickListener {
                if (detailsEmail.isShown) {
                    detailsEmail.visibility = View.GONE
                    iconEmail.setImageResource(R.drawable.npci_plus_icon_one)
                } else {
                    detailsEmail.visibility = View.VISIBLE
                    iconEmail.setImageResource(R.drawable.npci_minus_icon_one)
                }
            }
            headerNomineeName.setOnClickListener {
                if (detailsNomineeName.isShown) {
                    detailsNomineeName.visibility = View.GONE
                    iconNomineeName.setImageResource(R.drawable.npci_plus_icon_one)
                } else {
                    detailsNomineeName.visibility = View.VISIBLE
                    iconNomineeName.setImageResource(R.drawable.npci_minus_icon_one)
                }
            }
            headerNomineeDob.setOnClickListener {
                if (detailsNomineeDob.isShown) {
                    detailsNomineeDob.visibility = View.GONE
                    iconNomineeDob.setImageResource(R.drawable.npci_plus_icon_one)
                } else {
                    detailsNomineeDob.visibility = View.VISIBLE
                    iconNomineeDob.setImageResource(R.drawable.npci_minus_icon_one)
                }
            }
            headerNomineeRelationship.setOnClickListener {
                if (detailsNomineeRelationship.isShown) {
                    detailsNomineeRelationship.visibility = View.GONE
                    iconNomineeRelationship.setImageResource(R.drawable.npci_plus_icon_one)
                } else {
                    detailsNomineeRelationship.visibility = View.VISIBLE
                    iconNomineeRelationship.setImageResource(R.drawable.npci_minus_icon_one)
                }
            }
            headerGstNumber.setOnClickListener {
                if (detailsGstNumber.isShown) {
                    detailsGstNumber.visibility = View.GONE
                    iconGstNumber.setImageResource(R.drawable.npci_plus_icon_one)
                } else {
                    detailsGstNumber.visibility = View.VISIBLE
                    iconGstNumber.setImageResource(R.drawable.npci_minus_icon_one)
                }
            }
            // Opens a picker seeded with the stored policy start date, parsed as year-month-day,
            // or with today when none is stored or parsing yields null. The second calendar comes
            // from addYears(1, ...) applied to a copy.
            textPolicyStartDate.setOnClickListener {
                val policyStartDate = vehicleData?.insurance?.policy_start_date?.let {
                    parseCalendar(
                        it,
                        "yyyy-MM-dd",
                    )
                }
                val startCalendar = policyStartDate ?: GregorianCalendar()
                // A separate calendar with the same instant is handed to addYears, so
                // startCalendar itself is not the object passed to it.
                val now = GregorianCalendar().apply {
                    timeInMillis = startCalendar.timeInMillis
                }
                val span = addYears(1, now)
                UiUtils.showDatePicker(
                    this@EndorsementVehicleDetailsActivity,
                    textPolicyStartDate.text.toString(),
                    startCalendar,
                    span,
                    "dd-MMM-yyyy",
                    true,
                    listener = mDateListenerStart,
                )
            }

            // Reopens the picker on the date already shown by reading it back as dd-MMM-yyyy. The
            // month is reduced by one because picker months count from zero. Example: 15-Mar-2021
            // gives 2021, 2 and 15.
            textRegistrationDate.setOnClickListener {
                if (!TextUtils.isEmpty(textRegistrationDate.text.toString())) {
                    val date = textRegistrationDate.text.toString()
                    val datePicker = DatePickerFragment(
                        mDateListenerRegistration,
                        DateUtils.convertToInt(date, "dd-MMM-yyyy", "yyyy"),
                        DateUtils.convertToInt(date, "dd-MMM-yyyy", "MM") - 1,
                        DateUtils.convertToInt(date, "dd-MMM-yyyy", "dd"), true, "Registration",
                    )
                    datePicker.show(supportFragmentManager, "datePicker")
                } else {
                    // With empty text the picker opens on the shared calendar, which holds the
                    // last date picked by any of the four listeners.
                    val datePicker = DatePickerFragment(
                        mDateListenerRegistration,
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH], true, "Registration",
                    )
                    datePicker.show(supportFragmentManager, "datePicker")
                }
            }
            // Same reopen logic for the birth date, using the DOB tag.
            textBirthDate.setOnClickListener {
                if (!TextUtils.isEmpty(textBirthDate.text.toString())) {
                    val date = textBirthDate.text.toString()
                    val datePicker = DatePickerFragment(
                        mDateOfBirthListener,
                        DateUtils.convertToInt(date, "dd-MMM-yyyy", "yyyy"),
                        DateUtils.convertToInt(date, "dd-MMM-yyyy", "MM") - 1,
                        DateUtils.convertToInt(date, "dd-MMM-yyyy", "dd"), true, "DOB",
                    )
                    datePicker.show(supportFragmentManager, "datePicker")
                } else {
                    val datePicker = DatePickerFragment(
                        mDateOfBirthListener,
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH], true, "DOB",
                    )
                    datePicker.show(supportFragmentManager, "datePicker")
                }
            }
            // Same reopen logic for the policy end date, using the nextStart tag.
            textPolicyEndDate.setOnClickListener {
                if (!TextUtils.isEmpty(textPolicyEndDate.text.toString())) {
                    val date = textPolicyEndDate.text.toString()
                    val datePicker = DatePickerFragment(
                        mDateListenerEnd,
                        DateUtils.convertToInt(date, "dd-MMM-yyyy", "yyyy"),
                        DateUtils.convertToInt(date, "dd-MMM-yyyy", "MM") - 1,
                        DateUtils.convertToInt(date, "dd-MMM-yyyy", "dd"), true, "nextStart",
                    )
                    datePicker.show(supportFragmentManager, "datePicker")
                } else {
                    val datePicker = DatePickerFragment(
                        mDateListenerEnd,
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH], true, "nextStart",
                    )
                    datePicker.show(supportFragmentManager, "datePicker")
                }
            }
            // Acts only while the owner-change section is shown. The box then toggles the
            // Registration Number entry and redraws the sections through
            // updateRegistrationNumberForOwnerChange.
            ownerChange.checkboxRegistrationNumberChange.setOnCheckedChangeListener { _, isChecked ->
                if (ownerChange.layoutOwnerChange.isShown) {
                    updateRegistrationNumberForOwnerChange(isChecked)
                }
            }
            headerRegistrationAddress.setOnClickListener {
                if (detailsRegistrationAddress.isShown) {
                    iconRegistrationAddress.setImageResource(R.drawable.npci_plus_icon_one)
                    detailsRegistrationAddress.visibility = View.GONE
                } else {
                    iconRegistrationAddress.setImageResource(R.drawable.npci_minus_icon_one)
                    detailsRegistrationAddress.visibility = View.VISIBLE
                }
            }
            // Next moves on only when validateForm passes. sendUpdatedData runs when the extra is
            // put, so the request reflects the form at that press. The entry list goes along so
            // the next screen knows which sections were chosen.
            buttonNext.setOnClickListener {
                if (validateForm()) {
                    val intent =
                        Intent(
                            this@EndorsementVehicleDetailsActivity,
                            EndorsementDocumentUploadActivity::class.java,
                        )
                    intent.putExtra("VEHICLE_DETAILS", sendUpdatedData())
                    intent.putParcelableArrayListExtra("ENDORSEMENT_UI_RENDER", mEndorsementUIRenderList)
                    finishActivityLauncher.launch(intent)
                    startFwdAnimation(this@EndorsementVehicleDetailsActivity)
                }
            }
        }
    }

    /**
     * True only when an Owner Change entry exists and is visible. rtoLauncher uses it to skip the
     * state-change dialog during owner change.
     */
    private fun isOwnerChangeFlow() =
        mEndorsementUIRenderList?.find { ep -> ep.fieldTitle.equals("Owner Change") }?.isVisible == true

    /**
     * In the OTP result, first is the success flag and second names what was verified. On success,
     * the current untrimmed field text is recorded as verified and the verify button gives way to
     * the tick icon. Failures, results after finish, and unknown types change nothing.
     */
    private val otpVerification =
        registerForActivityResult(VerifyOTPActivity.VerifyOTP()) {
            if (!isFinishing && !isDestroyed && it.first as Boolean) {
                val type =
                    if (it.second !== null)
                        it.second as String
                    else
                        null
                if (type.equals("email")) {
                    verifiedOwnerChangedEmail = binding.ownerChange.ownerChangeEmail.text.toString()
                    binding.ownerChange.iconEmailVerified.visibility = View.VISIBLE
                    binding.ownerChange.buttonVerifyEmail.visibility = View.GONE
                } else if (type.equals("phone")) {
                    verifiedOwnerChangedPhone = binding.ownerChange.ownerChangeMobileNumber.text.toString()
                    binding.ownerChange.iconPhoneVerified.visibility = View.VISIBLE
                    binding.ownerChange.buttonVerifyPhone.visibility = View.GONE
                }
            }
        }

    /**
     * In the pincode result, first is the request code passed to launch and second is the lookup
     * response. A null result or response is ignored, and codes other than the three listed fall
     * through the when.
     */
    private val selectPincode =
        registerForActivityResult(SelectPincodeContract()) {
            if (!isFinishing && !isDestroyed && it?.second != null) {
                val requestCode = it.first
                val pincodeFetchDetailsResponse = it.second as PincodeFetchDetailsResponse
                when (requestCode) {
                    201 ->
                        setVehicleRegistrationAddressData(
                            pincodeFetchDetailsResponse,
                            binding.editTextRegistrationPincode,
                            binding.editTextRegistrationCity,
                            binding.editTextRegistrationState,
                        )

                    203 ->
                        setVehicleRegistrationAddressData(
                            pincodeFetchDetailsResponse,
                            binding.ownerChange.ownerChangePostalCode,
                            binding.ownerChange.ownerChangeCity,
                            binding.ownerChange.ownerChangeState,
                        )

                    202 ->
                        setVehicleRegistrationAddressData(
                            pincodeFetchDetailsResponse,
                            binding.editTextPincode,
                            binding.editTextCity,
                            binding.editTextState,
                        )
                }
            }
        }

    /**
     * Builds the request from the form. Most sections are read only when their layout is shown.
     * The owner-change block runs late and overwrites the name, title, contact, correspondence
     * address and nominee fields set above it. Both address sets are uppercased at the end.
     */
    private fun sendUpdatedData(): CreateEndorsementRequest {
        with(binding) {
            // Splits on whitespace into at most two parts. Alpha Beta Gamma gives first Alpha and
            // last Beta Gamma. A single word leaves both names null, and then no name correction
            // type is set.
            val fullName =
                editTextCustomerName.text
                    .toString()
                    .trim()
                    .split("\\s+".toRegex(), limit = 2)
            var firstName: String? = null
            var lastName: String? = null
            if (fullName.size >= 2) {
                firstName = fullName[0].nullIfEmpty()
                lastName = fullName[1].nullIfEmpty()
            }

            // A non-null thirdParty becomes the product; only a null thirdParty selects
            // comprehensive. If the intent had no extras, thirdParty is still the empty string and
            // is sent as the product.
            thirdParty?.let {
                createEndorsementRequest.product = it
            } ?: kotlin.run {
                createEndorsementRequest.product = comprehensive
            }
            // Uses isVisible rather than isShown, so the previous-policy data is added whenever
            // the section's own visibility is VISIBLE, whatever its ancestors show.
            if (previousPolicyDetails.root.isVisible) {
                previousPolicyDetailsAdapter?.fillEndorsementRequest(createEndorsementRequest)
            }

            // Built only when the section is on screen; otherwise the value from an earlier press,
            // if any, stays in the request.
            if (layoutCorrespondenceAddress.isShown) {
                createEndorsementRequest.corrsponding_address_attributes =
                    RegAddressData().also {
                        it.address_1 = editTextAddress1.text.nullIfEmpty()
                        it.address_2 = editTextAddress2.text.nullIfEmpty()
                        it.address_3 = editTextAddress3.text.nullIfEmpty()
                        it.city = editTextCity.text.nullIfEmpty()
                        it.state = editTextState.text.nullIfEmpty()
                        it.pincode = editTextPincode.text.nullIfEmpty()
                    }
            }
            if (layoutRegistrationAddress.isShown) {
                createEndorsementRequest.registration_address_attributes =
                    RegAddressData().also {
                        it.address_1 = editTextRegistrationAddress1.text.nullIfEmpty()
                        it.address_2 = editTextRegistrationAddress2.text.nullIfEmpty()
                        it.address_3 = editTextRegistrationAddress3.text.nullIfEmpty()
                        it.city = editTextRegistrationCity.text.nullIfEmpty()
                        it.state = editTextRegistrationState.text.nullIfEmpty()
                        it.pincode = editTextRegistrationPincode.text.nullIfEmpty()
                    }
            }
            // Reading registrationNo may throw, and any throwable leaves registration_no null.
            // validateForm has already reported that failure before Next reaches this point.
            createEndorsementRequest.registration_no = try {
                if (layoutRegistrationNumber.isShown)
                    registrationNoHolder?.registrationNo
                else
                    null
            } catch (e: Throwable) {
                null
            }
            // cng_action compares the typed value with the stored kit value after integer
            // conversion. Example: a stored value that converts to 25000 with 25000 typed gives
            // null, and 30000 typed gives updated. A stored value that is null or 0 gives added,
            // whatever is typed.
            if (layoutExternalCng.isShown) {
                val cngKitPrice = editTextCngKitValue.text.nullIfEmpty()
                val existingCng = vehicleData?.car?.external_kit_value?.toInt()
                createEndorsementRequest.cng_action =
                    if (existingCng != null && existingCng != 0)
                        if (existingCng.toString() == cngKitPrice) {
                            null
                        } else {
                            "updated"
                        }
                    else {
                        "added"
                    }

                // updated and added set the same two fields. A null action leaves the CNG flag as
                // it was and clears external_kit_value.
                when (createEndorsementRequest.cng_action) {
                    "updated" -> {
                        createEndorsementRequest.isIs_external_cng = true
                        createEndorsementRequest.external_kit_value = cngKitPrice
                    }

                    "added" -> {
                        createEndorsementRequest.isIs_external_cng = true
                        createEndorsementRequest.external_kit_value = cngKitPrice
                    }

                    "removed" -> {
                        createEndorsementRequest.isIs_external_cng = false
                        createEndorsementRequest.external_kit_value = "0"
                    }

                    else -> {
                        createEndorsementRequest.external_kit_value = null
                    }
                }
            }

            if (layoutFinance.isShown) {
                val financerName = editTextFinancerName.text.toString().trim()
                val financerAddress =
                    editTextFinancerAddress.text.toString().trim()

                val existingFinancerName = vehicleData?.car?.financer_name
                val existingFinancerAddress = vehicleData?.car?.financer_address

                // If the stored name or address is non-blank, unchanged trimmed values give null
                // and any change gives updated; with neither stored, the action is added. Example:
                // a stored name with the same name and address typed gives null, which clears both
                // request fields below.
                createEndorsementRequest.financer_action =
                    if ((existingFinancerName?.isNotBlank() == true || existingFinancerAddress?.isNotBlank() == true)) {
                        if (financerName.equals(existingFinancerName) && financerAddress.equals(existingFinancerAddress)) {
                            null
                        } else {
                            "updated"
                        }
                    } else {
                        "added"
                    }

                when (createEndorsementRequest.financer_action) {
                    "updated" -> {
                        createEndorsementRequest.financer_address = financerAddress
                        createEndorsementRequest.financer_name = financerName
                    }

                    "added" -> {
                        createEndorsementRequest.financer_address = financerAddress
                        createEndorsementRequest.financer_name = financerName
                    }

                    "removed" -> {
                        createEndorsementRequest.financer_address = ""
                        createEndorsementRequest.financer_name = ""
                    }

                    else -> {
                        createEndorsementRequest.financer_address = null
                        createEndorsementRequest.financer_name = null
                    }
                }
            }

            // These fields are set on every call, whatever the section visibility; empty text ends
            // up as null.
            createEndorsementRequest.engine_no = editTextEngineNo.text.nullIfEmpty()
            createEndorsementRequest.chasis_no = editTextChassisNo.text.nullIfEmpty()
            createEndorsementRequest.car_submodel = editTextSubModel.text.nullIfEmpty()
            createEndorsementRequest.seating_capacity =
                editTextSeatingCapacity.text.nullIfEmpty()
            createEndorsementRequest.cubic_capacity = editTextCubicCapacity.text.nullIfEmpty()
            createEndorsementRequest.manufacture_year =
                editTextManufactureYear.text.nullIfEmpty()

            // Each date text is converted from the displayed month-name form to year-month-day
            // only when it is non-empty. Empty text leaves the request's earlier value untouched.
            val policyStartDate =
                textPolicyStartDate.text.toString().trim()
            if (!TextUtils.isEmpty(policyStartDate)) {
                createEndorsementRequest.policy_start_date = DateUtils.convertMonthNameToYmd(policyStartDate)
            }
            val policyEndDate =
                textPolicyEndDate.text.toString().trim()
            if (!TextUtils.isEmpty(policyEndDate)) {
                createEndorsementRequest.policy_end_date = DateUtils.convertMonthNameToYmd(policyEndDate)
            }

            val registrationDate =
                textRegistrationDate.text.toString().trim()
            if (!TextUtils.isEmpty(registrationDate)) {
                createEndorsementRequest.registration_date = DateUtils.convertMonthNameToYmd(registrationDate)
            }

            createEndorsementRequest.idv_car = editTextIdv.text.nullIfEmpty()
            // callId is the same id the fetch used, which ties this request to the proposal shown
            // on screen.
            createEndorsementRequest.callId = callId
            createEndorsementRequest.no_claim_bonus_rate =
                editTextNcb.text.nullIfEmpty()
            createEndorsementRequest.mobile = editTextMobile.text.nullIfEmpty()
            createEndorsementRequest.primary_email = editTextEmail.text.nullIfEmpty()
            createEndorsementRequest.nominee_name = editTextNomineeName.text.nullIfEmpty()
            createEndorsementRequest.nominee_age = editTextNomineeAge.text.nullIfEmpty()
            createEndorsementRequest.nominee_relation =
                spinnerNomineeRelation.selectedItem.toString().nullIfEmpty()

            val dateOfBirth =
                textBirthDate.text.toString().trim()
            if (!TextUtils.isEmpty(dateOfBirth)) {
                createEndorsementRequest.birth_date = DateUtils.convertMonthNameToYmd(dateOfBirth)
            }
            createEndorsementRequest.first_name = firstName
            createEndorsementRequest.last_name = lastName
            // A name correction type is set only when the split produced a first name, that is,
            // when the name has at least two words.
            if (!TextUtils.isEmpty(firstName)) {
                createEndorsementRequest.name_correction_type = "nameCorrection"
            }

            // Reads customer_attributes in both flows. The comparison ignores case, so Company or
            // COMPANY also selects the free-text title. The title widgets are swapped here, at
            // send time, not when the form is filled.
            var customerType = vehicleData?.customer_attributes?.customer_type?.trim()

            if (customerType
                    .equals(
                        "company",
                        true,
                    )
            ) {
                spinnerTitle.visibility = View.GONE
                editTextTitle.visibility = View.VISIBLE
                createEndorsementRequest.title = editTextTitle.text.nullIfEmpty()
            } else {
                spinnerTitle.visibility = View.VISIBLE
                editTextTitle.visibility = View.GONE
                createEndorsementRequest.title = spinnerTitle.selectedItem.toString().nullIfEmpty()
            }

            // GST is added only while its section is shown; otherwise the value from an earlier
            // press stays.
            if (layoutGstNumber.isShown) {
                createEndorsementRequest.gst_number =
                    editTextGstNumber.text.nullIfEmpty()
            }

            // OWNER change
            if (ownerChange.layoutOwnerChange.isShown) {
                // Owner-change values overwrite those set above. Unlike the earlier split, a
                // single-word name here gives empty strings rather than nulls, and the text fields
                // are sent trimmed with no conversion of empty text to null.
                val correspondenceAddress = RegAddressData()

                val name = ownerChange.ownerChangeName.text.toString().trim()
                val fullName = name.split("\\s+".toRegex(), limit = 2)
                var firstName = ""
                var lastName = ""
                if (fullName.size >= 2) {
                    firstName = fullName[0]
                    lastName = fullName[1]
                }

                createEndorsementRequest.first_name = firstName
                createEndorsementRequest.last_name = lastName
                createEndorsementRequest.title = ownerChange.ownerChangeTitle.selectedItem.toString().trim()
                createEndorsementRequest.primary_email =
                    ownerChange.ownerChangeEmail.text.toString().trim()
                createEndorsementRequest.mobile = ownerChange.ownerChangeMobileNumber.text.toString().trim()

                correspondenceAddress.address_1 =
                    ownerChange.ownerChangeAddress1.text.toString().trim()
                correspondenceAddress.address_2 =
                    ownerChange.ownerChangeAddress2.text.toString().trim()
                correspondenceAddress.address_3 =
                    ownerChange.ownerChangeAddress3.text.toString().trim()
                correspondenceAddress.city = ownerChange.ownerChangeCity.text.toString().trim()
                correspondenceAddress.state =
                    ownerChange.ownerChangeState.text.toString().trim()
                correspondenceAddress.pincode =
                    ownerChange.ownerChangePostalCode.text.toString().trim()

                createEndorsementRequest.corrsponding_address_attributes = correspondenceAddress
                createEndorsementRequest.nominee_relation = ownerChange.ownerChangeNomineeRelation.selectedItem.toString()
                createEndorsementRequest.nominee_name =
                    ownerChange.ownerChangeNomineeName.text.toString().trim()
                createEndorsementRequest.nominee_age =
                    ownerChange.ownerChangeNomineeAge.text.toString().trim()
                createEndorsementRequest.name_correction_type = "ownerChange"
                // A financer is added only when the new-owner financer box is checked; otherwise
                // the values from the Finance section stay.
                if (ownerChange.checkboxFinancer.isChecked) {
                    createEndorsementRequest.financer_action = "added"
                    createEndorsementRequest.financer_name =
                        ownerChange.ownerChangeFinancerName.text.toString().trim()
                    createEndorsementRequest.financer_address =
                        ownerChange.ownerChangeFinancerAddress.text.toString().trim()
                }
                // A checked CPA box, including one that is hidden but checked, sends isCpaDenied
                // as false.
                createEndorsementRequest.isCpaDenied = !ownerChange.checkboxCpa.isChecked
            }

            // Uppercasing runs only when address_1 is non-null, and the pincode is left unchanged.
            // Case mapping follows Locale.getDefault(), so results can differ by device locale,
            // for example the dotted i in Turkish.
            createEndorsementRequest.registration_address_attributes?.let {
                it.address_1?.let {
                    createEndorsementRequest.registration_address_attributes?.address_1 =
                        createEndorsementRequest.registration_address_attributes?.address_1?.uppercase(
                            Locale.getDefault(),
                        )
                    createEndorsementRequest.registration_address_attributes?.address_2 =
                        createEndorsementRequest.registration_address_attributes?.address_2?.uppercase(
                            Locale.getDefault(),
                        )
                    createEndorsementRequest.registration_address_attributes?.address_3 =
                        createEndorsementRequest.registration_address_attributes?.address_3?.uppercase(
                            Locale.getDefault(),
                        )
                    createEndorsementRequest.registration_address_attributes?.city =
                        createEndorsementRequest.registration_address_attributes?.city?.uppercase(
                            Locale.getDefault(),
                        )
                    createEndorsementRequest.registration_address_attributes?.state =
                        createEndorsementRequest.registration_address_attributes?.state?.uppercase(
                            Locale.getDefault(),
                        )
                }
            }

            // Same uppercasing for the correspondence address, whether it came from the
            // correspondence section or from the owner-change block.
            createEndorsementRequest.corrsponding_address_attributes?.let {
                it.address_1?.let {
                    createEndorsementRequest.corrsponding_address_attributes?.address_1 =
                        createEndorsementRequest.corrsponding_address_attributes?.address_1?.uppercase(
                            Locale.getDefault(),
                        )
                    createEndorsementRequest.corrsponding_address_attributes?.address_2 =
                        createEndorsementRequest.corrsponding_address_attributes?.address_2?.uppercase(
                            Locale.getDefault(),
                        )
                    createEndorsementRequest.corrsponding_address_attributes?.address_3 =
                        createEndorsementRequest.corrsponding_address_attributes?.address_3?.uppercase(
                            Locale.getDefault(),
                        )
                    createEndorsementRequest.corrsponding_address_attributes?.city =
                        createEndorsementRequest.corrsponding_address_attributes?.city?.uppercase(
                            Locale.getDefault(),
                        )
                    createEndorsementRequest.corrsponding_address_attributes?.state =
                        createEndorsementRequest.corrsponding_address_attributes?.state?.uppercase(
                            Locale.getDefault(),
                        )
                }
            }
            return createEndorsementRequest
        }
    }

    /**
     * Fills the read-only current-value views from the comprehensive response shape: car,
     * car_details, vehicleMaster, insurance and customer. It also prefills the editable CNG and
     * financer fields. It does nothing while vehicleData is null.
     */
    private fun setComprehensiveFormData() {
        if (vehicleData == null) return
        val car = vehicleData?.car
        val carDetails = vehicleData?.car_details
        val vehicleMaster = vehicleData?.vehicleMaster
        val insurance = vehicleData?.insurance
        val customer = vehicleData?.customer

        with(binding) {
            with(carDetails) {
                this?.let {
                    // An empty NCB rate shows as blank text. The IDV is shown through toString, so
                    // a null IDV appears as the text null.
                    textExistingNcb.text =
                        if (!TextUtils.isEmpty(it.no_claim_bonus_rate)) it.no_claim_bonus_rate.toString() else ""
                    textExistingIdv.text = it.idv.toString()
                }
            }

            with(car) {
                if (this != null) {
                    // With external CNG, the stored value prefills the field, and validateForm
                    // then rejects Next until the value is changed. Without CNG, the section is
                    // retitled for adding a kit and the existing-value row is hidden.
                    val cngKitValue = this.external_kit_value.toString()
                    if (this.is_external_cng) {
                        editTextCngKitValue.setText(cngKitValue)
                        textExistingCngValue.text = cngKitValue
                    } else {
                        textCngTitle.text = "External CNG Kit Addition"
                        layoutExistingCng.visibility = View.GONE
                    }
                    // Name and address prefill the edit fields only when a name is stored.
                    // validateForm then requires at least one of them to change.
                    if (!this.financer_name.isNullOrBlank()) {
                        layoutExistingFinancer.visibility = View.VISIBLE
                        editTextFinancerName.setText(this.financer_name)
                        editTextFinancerAddress.setText(this.financer_address)

                        layoutCurrentFinancer.visibility = View.VISIBLE
                        textCurrentFinancerName.text = this.financer_name
                        textCurrentFinancerAddress.text = this.financer_address
                    }
                    textExistingRegistrationNo.text = this.registration_no
                    textExistingEngineNo.text = this.engine_no
                    textExistingChassisNo.text = this.chasis_no

                    textExistingModel.text = vehicleMaster?.car_model
                    textExistingSubModel.text = vehicleMaster?.car_submodel

                    textExistingSeatingCapacity.text = vehicleMaster?.seating_capacity
                    textExistingCubicCapacity.text = vehicleMaster?.cubic_capacity
                    textExistingManufactureYear.text = this.manufacture_year

                    textExistingRegistrationDate.text = DateUtils.convertYmdToMonthName(this.registration_date)
                    // Seeds the registration-number widget with the car type, the registration
                    // date converted from yyyy-MM-dd to dd-MM-yyyy, and the RTO name; the first
                    // argument is null.
                    registrationNoHolder?.populate(
                        null,
                        this.car_type,
                        convertDateFormat(
                            this.registration_date,
                            "yyyy-MM-dd",
                            "dd-MM-yyyy",
                        ),
                        this.rto_name,
                        true,
                        true,
                    )
                }
            }

            // String templates print a null part as the text null, so a partial address shows null
            // between its commas.
            customer?.registration_address?.let { RegAddr ->
                textExistingRegistrationAddress.text = "${RegAddr.address_1}, ${RegAddr.address_2}, ${RegAddr.address_3}, ${RegAddr.city}, ${RegAddr.state}, ${RegAddr.pincode}"
            }

            customer?.let {
                textExistingName.text = "${it.title} ${it.first_name} ${it.last_name}"
                textExistingMobile.text = it.mobile
                ownerChange.ownerChangeCurrentMobile.text = it.mobile
                ownerChange.ownerChangeCurrentEmail.text = it.primary_email
                textExistingEmail.text = it.primary_email
                textExistingGstNumber.text = it.gst_number
                if (!TextUtils.isEmpty(it.birth_date)) {
                    textExistingBirthDate.text = DateUtils.convertYmdToMonthName(it.birth_date)
                }
                it.corrsponding_address?.let { CorrAddr ->
                    textExistingCorrespondenceAddress.text = "${CorrAddr.address_1}, ${CorrAddr.address_2}, ${CorrAddr.address_3}, ${CorrAddr.city}, ${CorrAddr.state}, ${CorrAddr.pincode}"
                }
            }

            // The policy start date is shown in its stored format here, while the third-party path
            // converts it to the month-name form.
            insurance?.let { ins ->
                textExistingPolicyStartDate.text = ins.policy_start_date
                textExistingNomineeName.text = ins.nominee_name
                textExistingNomineeAge.text = ins.nominee_age
                textExistingNomineeRelation.text = ins.nominee_relation
            }
        }
    }

    /**
     * Third-party counterpart that reads car_attributes, customer_attributes and
     * insurance_attributes. It fills only the read-only views: CNG and financer fields are not
     * prefilled, and the manufacture year comes from vehicleMaster instead of the car.
     */
    private fun setThirdPartyFormData() {
        if (vehicleData == null) return
        val carAttributes = vehicleData?.car_attributes
        val vehicleMaster = vehicleData?.vehicleMaster
        val customerAttributes = vehicleData?.customer_attributes
        val insurance = vehicleData?.insurance_attributes
        val registrationAddress = customerAttributes?.registration_address
        val correspondingAddress = customerAttributes?.corrsponding_address

        with(binding) {
            with(customerAttributes) {
                customerAttributes?.let {
                    registrationAddress?.let {
                        textExistingRegistrationAddress.text = "${registrationAddress.address_1}, ${registrationAddress.address_2}, ${registrationAddress.address_3}, ${registrationAddress.city}, ${registrationAddress.state}, ${registrationAddress.pincode}"
                    }
                    textExistingName.text = "${customerAttributes.title} ${customerAttributes.first_name} ${customerAttributes.last_name}"
                    // The correspondence line is built even when the address is null, and then
                    // each part prints as null.
                    textExistingCorrespondenceAddress.text =
                        "${correspondingAddress?.address_1}, ${correspondingAddress?.address_2}, ${correspondingAddress?.address_3}, ${correspondingAddress?.city}, ${correspondingAddress?.state}, ${correspondingAddress?.pincode}"
                    textExistingMobile.text = customerAttributes.mobile
                    ownerChange.ownerChangeCurrentMobile.text = customerAttributes.mobile
                    textExistingEmail.text = customerAttributes.primary_email
                    ownerChange.ownerChangeCurrentEmail.text = customerAttributes.primary_email
                    if (!TextUtils.isEmpty(customerAttributes.birth_date)) {
                        textExistingBirthDate.text = DateUtils.convertYmdToMonthName(customerAttributes.birth_date)
                    }
                    // GST is shown only when customer_type is exactly company. Case matters here,
                    // unlike in sendUpdatedData.
                    if (customerAttributes.customer_type.equals("company")) {
                        textExistingGstNumber.text = customerAttributes.gst_number
                    }
                }
            }

            with(carAttributes) {
                this?.let {
                    this?.let {
                        // The inner let repeats the outer one; the fields are read from
                        // carAttributes through ?. either way.
                        textExistingRegistrationNo.text = carAttributes?.registration_no
                        textExistingEngineNo.text = carAttributes?.engine_no
                        textExistingChassisNo.text = carAttributes?.chasis_no

                        textExistingModel.text = vehicleMaster?.car_model
                        textExistingSubModel.text = vehicleMaster?.car_submodel

                        textExistingSeatingCapacity.text = vehicleMaster?.seating_capacity
                        textExistingCubicCapacity.text = vehicleMaster?.cubic_capacity
                        textExistingManufactureYear.text = vehicleMaster?.manufacture_year

                        if (!TextUtils.isEmpty(carAttributes?.registration_date)) {
                            textExistingRegistrationDate.text = DateUtils.convertYmdToMonthName(carAttributes?.registration_date)
                        }
                        registrationNoHolder?.populate(
                            null,
                            carAttributes?.car_type,
                            convertDateFormat(
                                carAttributes?.registration_date,
                                "yyyy-MM-dd",
                                "dd-MM-yyyy",
                            ),
                            carAttributes?.rto_name,
                            true,
                            true,
                        )
                    }
                }
            }

            with(insurance) {
                this?.let {
                    if (!TextUtils.isEmpty(it.policy_start_date)) {
                        textExistingPolicyStartDate.text = DateUtils.convertYmdToMonthName(it.policy_start_date)
                    }
                    if (!TextUtils.isEmpty(it.policy_end_date)) {
                        textExistingPolicyEndDate.text = DateUtils.convertYmdToMonthName(it.policy_end_date)
                    }
                    textExistingNomineeName.text = it.nominee_name
                    textExistingNomineeAge.text = it.nominee_age
                    textExistingNomineeRelation.text = it.nominee_relation
                }
            }
        }
    }

    /**
     * Maps each entry's fieldTitle to its section layout and sets VISIBLE or GONE from isVisible.
     * Titles without a mapped layout are ignored, and layouts without an entry keep their current
     * visibility. A null list changes nothing. The policy end date section is hidden first and has
     * no title in the map.
     */
    private fun setUIVisibility(mEndorsementUIRenderList: ArrayList<EndorsementUIRender>?) {
        with(binding) {
            if (mEndorsementUIRenderList != null) {
                layoutPolicyEndDate.visibility = View.GONE
                val uiElementMap = mapOf(
                    "Registration Number" to layoutRegistrationNumber,
                    "Registration Address" to layoutRegistrationAddress,
                    "Engine Number" to layoutEngineNumber,
                    "Chassis Number" to layoutChassisNumber,
                    "Vehicle Sub-Model" to layoutSubModel,
                    "Seating Capacity" to layoutSeatingCapacity,
                    "Cubic Capacity" to layoutCubicCapacity,
                    "Policy Start Date" to layoutPolicyStartDate,
                    "Vehicle Registration Date" to layoutRegistrationDate,
                    "Birth Date" to layoutBirthDate,
                    "Manufacturing Year" to layoutManufacturingYear,
                    "Finance" to layoutFinance,
                    "External Cng Kit" to layoutExternalCng,
                    "Ncb Value" to layoutNcb,
                    "Idv" to layoutIdv,
                    "Name Correction" to layoutNameCorrection,
                    "Correspondence Address" to layoutCorrespondenceAddress,
                    "Contact" to layoutContact,
                    "E-mail" to layoutEmail,
                    "Nominee Name" to layoutNomineeName,
                    "Nominee DOB" to layoutNomineeDob,
                    "Nominee Relationship" to layoutNomineeRelationship,
                    "Gst Number" to layoutGstNumber,
                    "Owner Change" to ownerChange.layoutOwnerChange,
                    "Previous Policy Details" to previousPolicyDetails.root,
                )
                mEndorsementUIRenderList.forEach { ep ->
                    uiElementMap[ep.fieldTitle]?.visibility = if (ep.isVisible) View.VISIBLE else View.GONE
                }
                // Each call with the previous-policy section visible replaces the adapter with a
                // new instance bound to the same view. The lambda launches the insurer list, whose
                // result reaches the adapter through preInsuranceVendorSelectListener.
                if (previousPolicyDetails.root.isVisible) {
                    val ppd = previousPolicyDetails
                    previousPolicyDetailsAdapter = PreviousPolicyDetailsAdapter(ppd, this@EndorsementVehicleDetailsActivity, {
                        val intent =
                            Intent(
                                this@EndorsementVehicleDetailsActivity,
                                GenericVehicleInsuranceCompanyListActivity::class.java,
                            )
                        preInsuranceVendorSelectListener.launch(intent)
                    })
                }
            }
        }
    }

    /**
     * Fills a pincode, city and state group from a pincode lookup. More than one detail entry
     * turns the city and state views into pickers over those entries. For the registration
     * pincode, a state that matches neither the car's rto_state nor any detail's state prompts for
     * state transfer first, when that entry exists and is hidden.
     */
    private fun setVehicleRegistrationAddressData(
        pincodeFetchDetailsResponse: PincodeFetchDetailsResponse?,
        pinCode: TextView,
        city: TextView,
        state: TextView,
    ) {
        if (pincodeFetchDetailsResponse?.data == null) return

        val pincodeData = pincodeFetchDetailsResponse.data
        val pin = pincodeData?.pincode?.code
        var stateVehicleList = ArrayList<Details>()
        // Each read is wrapped so that a throwing getter yields null instead of failing the fill.
        val cityName = kotlin.runCatching {
            pincodeData?.city?.name
        }.getOrNull()
        val stateName = kotlin.runCatching {
            pincodeData?.state?.name
        }.getOrNull()
        kotlin.runCatching {
            pincodeData?.details?.let { it ->
                val detailsCount = it.size
                if (detailsCount > 0) {
                    stateVehicleList.addAll(it)
                }
            }
        }.getOrNull()

        // A local function, so the dialog's Yes button can apply the same captured pin, names and
        // detail list later.
        fun setVehicleRegistrationAddressDataRun() {
            pinCode.text = pin
            city.text = cityName
            state.text = stateName
            // Old listeners are cleared first, so a lookup with one detail entry or none does not
            // keep the popups from an earlier lookup.
            state.setOnClickListener(null)
            city.setOnClickListener(null)
            if (stateVehicleList.size > 1) {
                // The city defaults to the first detail's city, replacing the top-level name.
                // Example: three details give a three-item menu on each view; repeated names
                // appear more than once, and city and state are picked independently.
                city.text = stateVehicleList[0].city.name
                city.setOnClickListener {
                    val popupMenu = PopupMenu(this, city)
                    for (details in stateVehicleList) {
                        popupMenu.menu.add(details.city.name)
                    }
                    popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                        city.text = item.title
                        true
                    }
                    popupMenu.show()
                }

                state.setOnClickListener {
                    val popupMenu = PopupMenu(this, state)
                    for (details in stateVehicleList) {
                        popupMenu.menu.add(details.state.name)
                    }
                    popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                        state.text = item.title
                        true
                    }
                    popupMenu.show()
                }
            }
        }

        if (pinCode == binding.editTextRegistrationPincode) {
            // Example: the lookup state differs from rto_state, no detail lists rto_state, and
            // State Transfer is present but hidden, so the dialog shows. Choosing No leaves the
            // pincode, city and state fields untouched.
            if (!stateName.equals(vehicleData?.car?.rto_state) && !stateVehicleList.map { it.state.name }
                    .contains(vehicleData?.car?.rto_state.orEmpty()) && stateTransferElement?.isVisible == false
            ) {
                AppAlertDialogBuilder(this)
                    .setTitle("State Transfer")
                    .setMessage(
                        "You cannot change the state in registration address without vehicle transfer endorsement, do you wish to endorse registration number as well?",
                    )
                    .setPositiveButton("Yes") { dialog, _ ->
                        updateForStateTransfer()
                        setVehicleRegistrationAddressDataRun()
                        dialog.dismiss()
                    }
                    .setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
            } else {
                setVehicleRegistrationAddressDataRun()
            }
        } else {
            setVehicleRegistrationAddressDataRun()
        }
    }

    /**
     * Asks why the CPA box was unchecked. The three known codes each show a matching note and
     * leave the box unchecked. Any other code checks the box again, and its listener then hides
     * the note.
     */
    private fun showCPADialog() {
        val cpaDeniedDialog = CpaDeniedDialog()
        cpaDeniedDialog.setListener { code ->
            when (code) {
                "not_valid_license" -> {
                    binding.ownerChange.textCpaNote.setText(R.string.no_valid_license_rider_addition_note)
                    binding.ownerChange.textCpaNote.visibility = View.VISIBLE
                }

                "has_existing_cover" -> {
                    binding.ownerChange.textCpaNote.setText(R.string.existing_cover_rider_addition_note)
                    binding.ownerChange.textCpaNote.visibility = View.VISIBLE
                }

                "own_multiple_vehicle" -> {
                    binding.ownerChange.textCpaNote.setText(R.string.multiple_vehicle_rider_addition_note)
                    binding.ownerChange.textCpaNote.visibility = View.VISIBLE
                }

                else -> {
                    binding.ownerChange.checkboxCpa.isChecked = true
                    binding.ownerChange.textCpaNote.visibility = View.GONE
                }
            }
        }
        cpaDeniedDialog.show(supportFragmentManager, "CPA_DIALOG")
    }

    /**
     * Reached only from dialogs whose condition needs a non-null State Transfer entry, which the
     * !! relies on. Checked states are synced from visibility, then the list returned by
     * EndorsementUIRenderActivity.handleGroupVisibility replaces the field, and setUIVisibility
     * redraws. The cached lazy entries still refer to the elements found on first access.
     */
    private fun updateForStateTransfer() {
        stateTransferElement!!.isVisible = true
        mEndorsementUIRenderList?.forEach { it.updateCheckedFromVisibility() }
        mEndorsementUIRenderList =
            EndorsementUIRenderActivity.handleGroupVisibility(mEndorsementUIRenderList)
        setUIVisibility(mEndorsementUIRenderList)
    }

    /**
     * Shows or hides the Registration Number section with the owner-change checkbox, then syncs
     * checked states and redraws. Unlike updateForStateTransfer, it skips the group handling.
     */
    private fun updateRegistrationNumberForOwnerChange(isChecked: Boolean) {
        registrationNumberElement?.isVisible = isChecked
        mEndorsementUIRenderList?.forEach { it.updateCheckedFromVisibility() }
        setUIVisibility(mEndorsementUIRenderList)
    }

    /**
     * Checks the form from top to bottom and stops at the first failure, showing its message and
     * returning false. Required-field checks apply only to shown sections. Format checks on names,
     * mobile, email, chassis, engine and pincodes apply whenever the field has text, even inside
     * hidden sections. When the owner-change section is shown, the result is decided inside that
     * block.
     */
    private fun validateForm(): Boolean {
        with(binding) {
            if (previousPolicyDetails.root.isVisible) {
                previousPolicyDetailsAdapter?.validateChanges()?.let {
                    showSnackBar(binding.scrollContent, it)
                    return false
                }
            }
            // Reading registrationNo is the validation itself. An UnsupportedOperationException
            // shows its own message, and any other throwable shows a generic prompt.
            if (layoutRegistrationNumber.isShown) {
                try {
                    registrationNoHolder?.registrationNo
                } catch (e: Throwable) {
                    showSnackBar(binding.scrollContent, if (e is UnsupportedOperationException) e.message else "Please enter the registration number")
                    return false
                }
            }
            if (layoutEngineNumber.isShown && TextUtils.isEmpty(
                    editTextEngineNo.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the engine number")
                return false
            }
            if (layoutChassisNumber.isShown &&
                TextUtils.isEmpty(
                    editTextChassisNo.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the chassis number")
                return false
            }
            if (layoutSubModel.isShown &&
                TextUtils.isEmpty(
                    editTextSubModel.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the vehicle sub-model")
                return false
            }
            if (layoutIdv.isShown &&
                TextUtils.isEmpty(
                    editTextIdv.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the idv")
                return false
            }
            if (layoutSeatingCapacity.isShown &&
                TextUtils.isEmpty(
                    editTextSeatingCapacity.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the seating capacity")
                return false
            }
            if (layoutCubicCapacity.isShown &&
                TextUtils.isEmpty(
                    editTextCubicCapacity.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the cubic capacity")
                return false
            }
            if (layoutManufacturingYear.isShown &&
                TextUtils.isEmpty(
                    editTextManufactureYear.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the manufacturing year")
                return false
            }
            if (layoutNcb.isShown &&
                TextUtils.isEmpty(
                    editTextNcb.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the ncb")
                return false
            }
            if (layoutPolicyStartDate.isShown &&
                TextUtils.isEmpty(
                    textPolicyStartDate.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the Policy Start Date")
                return false
            }
            if (layoutPolicyEndDate.isShown &&
                TextUtils.isEmpty(
                    textPolicyEndDate.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the Policy End Date")
                return false
            }
            if (layoutRegistrationDate.isShown &&
                TextUtils.isEmpty(
                    textRegistrationDate.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the vehicle registration date")
                return false
            }
            if (layoutBirthDate.isShown &&
                TextUtils.isEmpty(
                    textBirthDate.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please select the date of birth")
                return false
            }
            if (layoutNameCorrection.isShown &&
                TextUtils.isEmpty(
                    editTextCustomerName.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the customer name")
                return false
            }
            if (layoutContact.isShown &&
                TextUtils.isEmpty(
                    editTextMobile.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the mobile number")
                return false
            }
            if (layoutEmail.isShown &&
                TextUtils.isEmpty(
                    editTextEmail.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the email-id")
                return false
            }
            if (layoutNomineeName.isShown &&
                TextUtils.isEmpty(
                    editTextNomineeName.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the nominee name")
                return false
            }
            if (layoutNomineeDob.isShown &&
                TextUtils.isEmpty(
                    editTextNomineeAge.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the nominee birth-date")
                return false
            }
            if (layoutNomineeRelationship.isShown &&
                TextUtils.isEmpty(
                    spinnerNomineeRelation.selectedItem.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please select the nominee relation")
                return false
            }
            if (layoutGstNumber.isShown &&
                TextUtils.isEmpty(
                    editTextGstNumber.text.toString().trim(),
                )
            ) {
                showSnackBar(binding.scrollContent, "Please enter the GST number")
                return false
            }
            // Correspondence address section
            if (layoutCorrespondenceAddress.isShown) {
                if (TextUtils.isEmpty(
                        editTextAddress1.text.toString().trim(),
                    )
                ) {
                    showSnackBar(binding.scrollContent, "Please enter Address Line 1")
                    return false
                }
                if (
                    TextUtils.isEmpty(
                        editTextAddress2.text.toString().trim(),
                    )
                ) {
                    showSnackBar(binding.scrollContent, "Please enter Address Line 2")
                    return false
                }
                if (
                    TextUtils.isEmpty(
                        editTextAddress3.text.toString().trim(),
                    )
                ) {
                    showSnackBar(binding.scrollContent, "Please enter Address Line 3")
                    return false
                }
                if (
                    TextUtils.isEmpty(
                        editTextCity.text.toString().trim(),
                    )
                ) {
                    showSnackBar(binding.scrollContent, "Please enter city")
                    return false
                }
                if (
                    TextUtils.isEmpty(
                        editTextState.text.toString().trim(),
                    )
                ) {
                    showSnackBar(binding.scrollContent, "Please enter state")
                    return false
                }
                if (
                    TextUtils.isEmpty(
                        editTextPincode.text.toString().trim(),
                    )
                ) {
                    showSnackBar(binding.scrollContent, "Please enter postal code")
                    return false
                }
            }
            // Registration address
            if (layoutRegistrationAddress.isShown) {
                if (TextUtils.isEmpty(
                        editTextRegistrationAddress1.text.toString().trim(),
                    )
                ) {
                    showSnackBar(binding.scrollContent, "Please enter Address Line 1")
                    return false
                }
                if (TextUtils.isEmpty(
                        editTextRegistrationAddress2.text.toString().trim(),
                    )
                ) {
                    showSnackBar(binding.scrollContent, "Please enter Address Line 2")
                    return false
                }
                if (
                    TextUtils.isEmpty(
                        editTextRegistrationAddress3.text.toString().trim(),
                    )
                ) {
                    showSnackBar(binding.scrollContent, "Please enter Address Line 3")
                    return false
                }
                if (
                    TextUtils.isEmpty(
                        editTextRegistrationCity.text.toString().trim(),
                    )
                ) {
                    showSnackBar(binding.scrollContent, "Please enter city")
                    return false
                }
                if (
                    TextUtils.isEmpty(
                        editTextRegistrationState.text.toString().trim(),
                    )
                ) {
                    showSnackBar(binding.scrollContent, "Please enter state")
                    return false
                }
                if (
                    TextUtils.isEmpty(
                        editTextRegistrationPincode.text.toString().trim(),
                    )
                ) {
                    showSnackBar(binding.scrollContent, "Please enter postal code")
                    return false
                }
            }
            // CNG
            if (layoutExternalCng.isShown) {
                // The stored value is compared after integer conversion. Blank and unchanged
                // values are both rejected, so this section cannot go forward with the existing
                // kit value.
                val existingCng = vehicleData?.car?.external_kit_value?.toInt()?.toString()
                val cngKitPrice = editTextCngKitValue.text.toString().trim()
                if (cngKitPrice.isBlank()) {
                    showSnackBar(binding.scrollContent, "Please enter the cng kit value")
                    return false
                } else if (cngKitPrice.equals(existingCng)) {
                    showSnackBar(binding.scrollContent, "Please enter different external cng price")
                    return false
                }
            }
            // Financier
            if (layoutFinance.isShown) {
                val financerName = editTextFinancerName.text.toString().trim()
                val financerAddress =
                    editTextFinancerAddress.text.toString().trim()

                val existingFinancerName = vehicleData?.car?.financer_name
                val existingFinancerAddress = vehicleData?.car?.financer_address

                // Both fields are required, and an unchanged pair is rejected, so a prefilled
                // financer must be edited before Next.
                if (financerName.isBlank() || financerAddress.isBlank()) {
                    showSnackBar(binding.scrollContent, "Please enter the financier name and address")
                    return false
                } else if (financerName.equals(existingFinancerName) && financerAddress.equals(
                        existingFinancerAddress,
                    )
                ) {
                    showSnackBar(binding.scrollContent, "Please change financier name or address to continue")
                    return false
                }
            }

            // Nominee and customer names that have text need at least two words, which matches how
            // sendUpdatedData splits names.
            if (!TextUtils.isEmpty(editTextNomineeName.text.toString().trim())) {
                if (!hasFullName(editTextNomineeName.text.toString().trim())) {
                    showSnackBar(binding.scrollContent, "Please enter valid nominee name (first & last name).")
                    return false
                }
            }

            if (!TextUtils.isEmpty(editTextCustomerName.text.toString().trim())) {
                if (!hasFullName(editTextCustomerName.text.toString().trim())) {
                    showSnackBar(binding.scrollContent, "Please enter valid ")
                    return false
                }
            }

            if (!TextUtils.isEmpty(
                    editTextMobile.text.toString().trim(),
                )
            ) {
                // Ten digits starting with 6 to 9: 9876543210 passes, while 5876543210 and 98765
                // fail.
                val regExPhone = "^[6-9]\\d{9}$"
                if (!regExPhone.toRegex().matches(
                        editTextMobile.text.toString().trim(),
                    )
                ) {
                    showSnackBar(binding.scrollContent, getString(R.string.invalid_mobile))
                    return false
                }
            }
            if (!TextUtils.isEmpty(
                    editTextEmail.text.toString().trim(),
                )
            ) {
                val regExEmail =
                    "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,4})$"
                if (!regExEmail.toRegex().matches(
                        editTextEmail.text.toString().trim(),
                    )
                ) {
                    showSnackBar(binding.scrollContent, getString(R.string.invalid_email))
                    return false
                }
            }
            // Chassis number
            if (!TextUtils.isEmpty(
                    editTextChassisNo.text.toString().trim(),
                )
            ) {
                // Chassis and engine numbers that have text must not start with 0 and need at
                // least 6 characters after trimming.
                if (editTextChassisNo.text.toString().trim().startsWith("0")) {
                    showSnackBar(binding.scrollContent, "Chassis number cannot start with 0")
                    return false
                }
            }
            if (!TextUtils.isEmpty(
                    editTextChassisNo.text.toString().trim(),
                )
            ) {
                if (editTextChassisNo.text.toString().trim().length < 6) {
                    showSnackBar(binding.scrollContent, "Please enter valid chassis number")
                    return false
                }
            }
            // Engine number
            if (!TextUtils.isEmpty(
                    editTextEngineNo.text.toString().trim(),
                )
            ) {
                if (editTextEngineNo.text.toString().trim().startsWith("0")) {
                    showSnackBar(binding.scrollContent, "Engine number cannot start with 0")
                    return false
                }
            }
            if (!TextUtils.isEmpty(
                    editTextEngineNo.text.toString().trim(),
                )
            ) {
                if (editTextEngineNo.text.toString().trim().length < 6) {
                    showSnackBar(binding.scrollContent, "Please enter valid engine number")
                    return false
                }
            }
            // Correspondence address
            if (!TextUtils.isEmpty(
                    editTextPincode.text.toString().trim(),
                )
            ) {
                // Pincodes that have text need at least 6 characters. Only the length is checked
                // here.
                if (editTextPincode.text.toString().trim().length < 6) {
                    showSnackBar(binding.scrollContent, "Please enter valid postal code")
                    return false
                }
            }
            // Registration address
            if (!TextUtils.isEmpty(
                    editTextRegistrationPincode.text.toString().trim(),
                )
            ) {
                if (editTextRegistrationPincode.text.toString().trim().length < 6) {
                    showSnackBar(binding.scrollContent, "Please enter valid postal code")
                    return false
                }
            }
            // In the owner-change flow the box must be checked. The new email and mobile must
            // equal the exact text that passed OTP, and then title and name are required. Failures
            // in the nested when blocks only show a snackbar and fall through to the return false
            // below; true comes only from the innermost branches.
            if (ownerChange.layoutOwnerChange.isShown) {
                if (ownerChange.checkboxOwnerChange.isChecked) {
                    // verifiedOwnerChangedEmail starts empty, so an empty email field passes this
                    // equality check and is caught later by the empty-email branch.
                    if (!verifiedOwnerChangedEmail.equals(ownerChange.ownerChangeEmail.text.toString())) {
                        showSnackBar(
                            binding.scrollContent,
                            "Please verify new owners email address (Alternate email address)",
                        )
                        return false
                    } else if (!verifiedOwnerChangedPhone.equals(ownerChange.ownerChangeMobileNumber.text.toString())) {
                        showSnackBar(
                            binding.scrollContent,
                            "Please verify new owners Phone (Alternate phone number)",
                        )
                        return false
                    } else if (TextUtils.isEmpty(
                            ownerChange.ownerChangeTitle.selectedItem.toString().trim(),
                        )
                    ) {
                        showSnackBar(binding.scrollContent, "Please select the title")
                        return false
                    } else if (TextUtils.isEmpty(
                            ownerChange.ownerChangeName.text.toString().trim(),
                        )
                    ) {
                        showSnackBar(binding.scrollContent, "Please enter name(First name + Last Name) ")
                        return false
                    }
                    if (!TextUtils.isEmpty(
                            ownerChange.ownerChangeName.text.toString().trim(),
                        )
                    ) {
                        if (!hasFullName(ownerChange.ownerChangeName.text.toString().trim())) {
                            showSnackBar(binding.scrollContent, "Please enter valid name (first & last name).")
                            return false
                        }
                    }
                    if (TextUtils.isEmpty(
                            ownerChange.ownerChangeMobileNumber.text.toString().trim(),
                        )
                    ) {
                        // An empty mobile only shows the message here; the return false after the
                        // block still rejects the form.
                        showSnackBar(binding.scrollContent, "Please enter Mobile number")
                    } else {
                        if (!TextUtils.isEmpty(
                                ownerChange.ownerChangeMobileNumber.text.toString().trim(),
                            )
                        ) {
                            val regExPhone = "^[6-9]\\d{9}$"
                            if (!regExPhone.toRegex().matches(
                                    ownerChange.ownerChangeMobileNumber.text.toString().trim(),
                                )
                            ) {
                                showSnackBar(binding.scrollContent, getString(R.string.invalid_mobile))
                                return false
                            }
                        }
                        if (TextUtils.isEmpty(
                                ownerChange.ownerChangeEmail.text.toString().trim(),
                            )
                        ) {
                            showSnackBar(binding.scrollContent, "Please enter the email id")
                        } else {
                            if (!TextUtils.isEmpty(
                                    ownerChange.ownerChangeEmail.text.toString().trim(),
                                )
                            ) {
                                val regExEmail =
                                    "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,4})$"
                                if (!regExEmail.toRegex().matches(
                                        ownerChange.ownerChangeEmail.text.toString().trim(),
                                    )
                                ) {
                                    showSnackBar(binding.scrollContent, getString(R.string.invalid_email))
                                    return false
                                }
                            }
                            when {
                                // A new email or mobile equal to the current one, ignoring case,
                                // is rejected with the invalid-email or invalid-mobile message.
                                ownerChange.ownerChangeEmail.text.toString().trim().equals(
                                    ownerChange.ownerChangeCurrentEmail.text.toString().trim(),
                                    ignoreCase = true,
                                ) -> {
                                    showSnackBar(binding.scrollContent, getString(R.string.invalid_email))
                                }
                                ownerChange.ownerChangeMobileNumber.text.toString().trim().equals(
                                    ownerChange.ownerChangeCurrentMobile.text.toString().trim(),
                                    ignoreCase = true,
                                ) -> showSnackBar(binding.scrollContent, getString(R.string.invalid_mobile))
                                TextUtils.isEmpty(
                                    ownerChange.ownerChangeAddress1.text.toString().trim(),
                                ) -> showSnackBar(binding.scrollContent, "Please enter address line 1")
                                TextUtils.isEmpty(
                                    ownerChange.ownerChangeAddress2.text.toString().trim(),
                                ) -> showSnackBar(binding.scrollContent, "Please enter address line 2")
                                TextUtils.isEmpty(
                                    ownerChange.ownerChangeAddress3.text.toString().trim(),
                                ) -> showSnackBar(binding.scrollContent, "Please enter address line 3")
                                TextUtils.isEmpty(
                                    ownerChange.ownerChangeCity.text.toString().trim(),
                                ) -> showSnackBar(binding.scrollContent, "Please enter city")
                                TextUtils.isEmpty(
                                    ownerChange.ownerChangeState.text.toString().trim(),
                                ) -> showSnackBar(binding.scrollContent, "Please enter state")
                                TextUtils.isEmpty(
                                    ownerChange.ownerChangePostalCode.text.toString().trim(),
                                ) -> showSnackBar(binding.scrollContent, "Please enter Postal code")
                                !TextUtils.isEmpty(
                                    ownerChange.ownerChangePostalCode.text.toString().trim(),
                                ) && ownerChange.ownerChangePostalCode.text.toString().trim().length < 6 ->
                                    showSnackBar(binding.scrollContent, "Please enter valid postal code")
                                TextUtils.isEmpty(
                                    ownerChange.ownerChangeNomineeName.text.toString().trim(),
                                ) -> showSnackBar(binding.scrollContent, "Please enter Nominee name")
                                else -> {
                                    if (!TextUtils.isEmpty(
                                            ownerChange.ownerChangeNomineeName.text.toString().trim(),
                                        )
                                    ) {
                                        if (!hasFullName(
                                                ownerChange.ownerChangeNomineeName.text.toString().trim(),
                                            )
                                        ) {
                                            showSnackBar(
                                                binding.scrollContent,
                                                "Please enter valid nominee name (first & last name).",
                                            )
                                            return false
                                        }
                                    }
                                    when {
                                        TextUtils.isEmpty(
                                            ownerChange.ownerChangeNomineeAge.text.toString().trim(),
                                        ) -> showSnackBar(binding.scrollContent, "Please enter Nominee age")
                                        TextUtils.isEmpty(
                                            ownerChange.ownerChangeNomineeRelation.selectedItem.toString().trim(),
                                        ) -> showSnackBar(binding.scrollContent, "Please select the Nominee relation")
                                        else -> {
                                            // With a new-owner financer, both name and address are
                                            // needed before the method returns true.
                                            if (ownerChange.checkboxFinancer.isChecked) {
                                                when {
                                                    TextUtils.isEmpty(
                                                        ownerChange.ownerChangeFinancerName.text.toString().trim(),
                                                    ) -> showSnackBar(binding.scrollContent, "Please enter Financier name")
                                                    TextUtils.isEmpty(
                                                        ownerChange.ownerChangeFinancerAddress.text.toString().trim(),
                                                    ) -> showSnackBar(binding.scrollContent, "Please enter Financier address")
                                                    else -> return true
                                                }
                                                return false
                                            }
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached after any snackbar shown in the nested checks above.
                    return false
                } else {
                    // An owner-change section that is shown but unchecked blocks Next.
                    showSnackBar(binding.scrollContent, "Please select the owner change")
                    return false
                }
            }
        }
        // Reached only when the owner-change section is not shown.
        return true
    }

    // A name counts as full when it still contains a space after trimming.
    private fun hasFullName(name: String?): Boolean = name?.trim { it <= ' ' }?.contains(" ") == true

    /**
     * Order matters here. setUIVisibility creates the previous-policy adapter before initView
     * restores its state. The widgets exist before a fetch can fill them. The third-party branch
     * hides IDV and NCB after setUIVisibility, though a later setUIVisibility call reapplies the
     * entries to those sections.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle("ENDORSEMENT REQUEST")
        supportActionBar?.setSubtitle("Vehicle Details")
        setToolBar()
        // Without extras, the empty-string defaults and the empty entry list remain. No fetch
        // starts, and only the policy end date section is hidden.
        if (intent != null && intent.extras != null) {
            comprehensive = intent.getStringExtra("comprehensive")
            thirdParty = intent.getStringExtra("third_party")
            callId = intent.getStringExtra("Call_Id")
            // A missing entry list becomes an empty list rather than null.
            mEndorsementUIRenderList =
                IntentCompat.getParcelableArrayListExtra(intent, "endorsementUIRender", EndorsementUIRender::class.java)
                    ?: ArrayList()
        }
        setUIVisibility(mEndorsementUIRenderList)
        previousPolicyDetailsAdapter?.initView(savedInstanceState)
        initializeWidgets()
        // Both branches can run if both extras are non-empty. Each starts its own fetch, since
        // vehicleData is still null when the second check runs.
        if (!TextUtils.isEmpty(thirdParty)) {
            binding.layoutIdv.visibility = View.GONE
            binding.layoutNcb.visibility = View.GONE
            if (vehicleData == null) {
                getEditDataRequestThirdParty()
            }
        }
        if (!TextUtils.isEmpty(comprehensive)) {
            if (vehicleData == null) {
                getEditDataRequestComprehensive()
            }
        }
        initClickListeners()
        with(binding) {
            editTextEngineNo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })

            editTextChassisNo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })

            ownerChange.ownerChangeEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                }

                // Keeps the verified tick in step with the text. The tick shows only when the
                // field is non-blank and exactly equals the verified email, so typing the verified
                // text back restores it without a new OTP.
                override fun afterTextChanged(p0: Editable?) {
                    if (p0.isNullOrBlank().not() && p0.toString().equals(
                            verifiedOwnerChangedEmail,
                            false,
                        )
                    ) {
                        binding.ownerChange.iconEmailVerified.visibility = View.VISIBLE
                        binding.ownerChange.buttonVerifyEmail.visibility = View.GONE
                    } else {
                        binding.ownerChange.iconEmailVerified.visibility = View.GONE
                        binding.ownerChange.buttonVerifyEmail.visibility = View.VISIBLE
                    }
                }
            })

            ownerChange.ownerChangeMobileNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // Same rule for the mobile number, compared with the verified phone text.
                    if (p0.isNullOrBlank().not() &&
                        p0.toString().equals(
                            verifiedOwnerChangedPhone,
                            false,
                        )
                    ) {
                        binding.ownerChange.iconPhoneVerified.visibility = View.VISIBLE
                        binding.ownerChange.buttonVerifyPhone.visibility = View.GONE
                    } else {
                        binding.ownerChange.iconPhoneVerified.visibility = View.GONE
                        binding.ownerChange.buttonVerifyPhone.visibility = View.VISIBLE
                    }
                }
            })

            ownerChange.buttonVerifyPhone.setOnClickListener {
                onOtpPhoneClick(binding, this@EndorsementVehicleDetailsActivity)
            }
            ownerChange.buttonVerifyEmail.setOnClickListener {
                onOtpEmailClick(binding, this@EndorsementVehicleDetailsActivity)
            }
        }
    }

    /**
     * Validates the trimmed mobile but sends the untrimmed text. The result handler stores that
     * same untrimmed text, and validateForm compares against it.
     */
    private fun onOtpPhoneClick(
        binding: ActivityEndorsementVehicleDetailsBinding,
        activity: EndorsementVehicleDetailsActivity,
    ) {
        val regExPhone = "^[6-9]\\d{9}$"
        if (regExPhone.toRegex().matches(
                binding.ownerChange.ownerChangeMobileNumber.text.toTrimmedString(),
            )
        ) {
            activity.otpVerification.launch(
                VerifyOTPActivity.VerifyOTP.OtpVerificationRequest(
                    verificationMode = "phone",
                    verificationId = binding.ownerChange.ownerChangeMobileNumber.text.toString(),
                ),
            )
        } else {
            activity.showSnackBar(activity.binding.root, "Please enter a valid phone number")
        }
    }

    /**
     * Same flow for email: the trimmed text is validated and the untrimmed field text is sent and
     * later stored as verified.
     */
    private fun onOtpEmailClick(
        binding: ActivityEndorsementVehicleDetailsBinding,
        activity: EndorsementVehicleDetailsActivity,
    ) {
        val regExEmail =
            "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,4})$"
        val text = binding.ownerChange.ownerChangeEmail.text.toTrimmedString()
        if (regExEmail.toRegex().matches(text)) {
            activity.otpVerification.launch(
                VerifyOTPActivity.VerifyOTP.OtpVerificationRequest(
                    verificationMode = "email",
                    verificationId = binding.ownerChange.ownerChangeEmail.text.toString(),
                ),
            )
        } else {
            activity.showSnackBar(activity.binding.root, "Please enter a valid email address")
        }
    }

    /**
     * Every menu item is reported as handled, but only the home button closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        if (id == android.R.id.home) finish()
        return true
    }

    /**
     * Both overloads save the adapter's state into the bundle that onCreate later passes to
     * initView. With no adapter, nothing extra is saved.
     */
    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle,
    ) {
        previousPolicyDetailsAdapter?.saveState(outState)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        previousPolicyDetailsAdapter?.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Called by the registration-number widget. It launches the RTO picker with this activity's
     * localClassName and then applies the open transition; the result goes through rtoLauncher.
     */
    override fun requestRtoChange() {
        rtoLauncher.launch(this.localClassName)
        UiUtils.applyOpenTransition(this)
    }

    /**
     * Must be set before a pick returns; otherwise rtoLauncher skips the accept.
     */
    override fun setRtoConsumer(consumer: Consumer<RTOEntity>) {
        rtoConsumer = consumer
    }

    override fun getStatusBarColor(): Int {
        return 0
    }
}
