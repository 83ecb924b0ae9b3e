/*
 * Collects personal-accident quotation inputs (name, mobile, occupation, annual income, sum
 * insured range, birth date, pincode and plan term), then creates or updates a quotation through
 * HealthViewModel and opens ShowPAQuotationOnlineActivity. init must run in order: intent extras
 * first, then widgets, then both spinner adapters built from the cached PAConstantData, and only
 * then getFormData, because prefilling selects spinner positions that need adapters. On submit,
 * onNextClicked reads the fields and setQuotationFormData validates them and builds a fresh
 * request; an empty quotationId means create, otherwise update. onActivityResult feeds the pincode
 * picker result and the next screen's results back into the same shared fields.
 */
package `in`.drarovia.quickinsure.activity.pa

import resource.Resource
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import app.binding.PaQuotationInputBinding
import app.util.AppUtils
import app.util.DateUtils
import app.util.InsuranceStatusUtils
import app.util.NetworkChecker
import app.util.RemoteConfig
import app.util3.getUserInfo
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.PincodeListActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.pa.PAConstantData
import `in`.drarovia.quickinsure.model.pa.PACustomerAttribute
import `in`.drarovia.quickinsure.model.pa.PersonalAccident
import `in`.drarovia.quickinsure.model.pa.SumInsuredRange
import `in`.drarovia.quickinsure.model.signup.PincodeDetails
import `in`.drarovia.quickinsure.model.signup.PincodeFetchDetailsResponse
import `in`.drarovia.quickinsure.model.tplist.RegistrationAddress
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class InputPAQuotationInfoActivity : BaseToolbarActivity() {
    /**
     * Comes from the "quotation" extra, from result code 2, or is rebuilt on every valid submit;
     * switchScreen reads it unchecked, but it is only reached after setQuotationFormData has
     * assigned it.
     */
    private lateinit var paQuotationRequest: CreatePAQuotationRequest
    /**
     * Uninitialized or empty selects the create path; once it is set by a create response or a
     * result, later submits update that quotation instead.
     */
    private lateinit var quotationId: String
    /**
     * Read from the intent and forwarded unchanged to the next screen.
     */
    private lateinit var editCallId: String
    private var calendar: Calendar = Calendar.getInstance()
    /**
     * Set from the pincode picker result and used only to rewrite the customer's registration
     * address.
     */
    private var pincodeDetails: PincodeDetails? = null
    /**
     * Index 0 is a blank placeholder, so list positions match spinner positions; onNextClicked
     * maps a position to an id and getFormData maps an id back to a position.
     */
    private var sumInsuredRange: ArrayList<SumInsuredRange> = arrayListOf()

    private val healthViewModel: HealthViewModel by viewModels()

    /**
     * Read lazily from stored user info under the key "PAConstantData"; when it is null, neither
     * spinner gets an adapter.
     */
    private val paConstants: PAConstantData? by lazy {
        getUserInfo(this, "PAConstantData", PAConstantData::class.java) as PAConstantData?
    }

    private val binding by lazy {
        PaQuotationInputBinding.inflate(layoutInflater)
    }

    /**
     * Opens the pincode picker with request code 101; onActivityResult reads the chosen pincode
     * back from that result.
     */
    private val openRtoListClick = View.OnClickListener {
        val intent = Intent(this, PincodeListActivity::class.java)
        customPincodeLauncher
        startActivityForResult(intent, 101)
    }

    /**
     * Passes the date field, its current text and the display pattern dd-MMM-yyyy to the shared
     * birth-date picker.
     */
    private val openDatePicker = View.OnClickListener {
        AppUtils.showBirthDatePicker(this, binding.dobInput, binding.dobInput.text.toString(), "dd-MMM-yyyy")
    }


    private val mDateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth -> // Calendar month begins at 0.
        updateDate(year, monthOfYear, dayOfMonth)
    }

    /**
     * LOADING shows the spinner and both SUCCESS and ERROR dismiss it; a 401 goes to the
     * authorization handler, and any other error shows its message. Without a network, no request
     * is sent and only a snackbar appears.
     */
    private fun createQuotation(request: CreatePAQuotationRequest) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            healthViewModel.createPAQuotation(request) .observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        val response = it.data as CommonResponseV2?
                        response?.data?.let { data ->
                            quotationId = data.quotation_id
                            switchScreen(data.quotation_id)
                        }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        if (it.error.statusCode == 401) {
                            handleAuthorizationFailed()
                        } else {
                            showAlertDialog(it.error.message)
                        }
                    }
                    Resource.ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }
                }
            }
        } else {
            showSnackBar(binding.optionsLayout, getString(R.string.msg_check_internet))
        }
    }

    /**
     * Missing keys give "" for both ids, but when the intent carries no extras, quotationId and
     * editCallId stay uninitialized.
     */
    private fun handleIntentData() {
        intent?.extras?.apply {
            get("quotation")?.let {
                paQuotationRequest = it as CreatePAQuotationRequest
            }

            quotationId = getString("quotationId","")
            editCallId = getString("editCallId","")
        }
    }

    private fun initializeWidgets() {
        // Resets the calendar used by updateDate each time the widgets are initialized.
        calendar = Calendar.getInstance()
        binding.dobInput.setOnClickListener(openDatePicker)
        // errorText serves as the pincode field; tapping it opens the picker instead of allowing
        // typing.
        binding.errorText.setOnClickListener(openRtoListClick)
        binding.saveButton.setOnClickListener {
            onNextClicked()
        }
    }

    /**
     * The leading "" is a placeholder at position 0, which validation treats as no selection.
     */
    private fun setOccupationList() {
        val list = arrayListOf<String>()
        list.add("")
        list.addAll(paConstants?.occupations ?: arrayListOf())
        // A size of 1 means only the placeholder is present, so the spinner is left without an
        // adapter.
        if (list.size <= 1) return

        val adapter = ArrayAdapter(this, R.layout.layout_drop_down_item, list)
        binding.occupationSpinner.adapter = adapter
    }

    private fun setSumInsuredRangeList() {
        sumInsuredRange = arrayListOf()
        // A blank range makes position 0 the "not chosen" entry, matching the occupation spinner.
        sumInsuredRange.add(SumInsuredRange("",""))
        sumInsuredRange.addAll(paConstants?.sum_insured_list ?: arrayListOf())
        if (sumInsuredRange.size <= 1) return

        val adapter = ArrayAdapter(this, R.layout.layout_drop_down_item, sumInsuredRange)
        binding.statusSpinner.adapter = adapter
    }

    /**
     * Sends the request, the id and editCallId, and uses request code 1; result codes 1 and 2 from
     * that screen are handled in onActivityResult.
     */
    private fun switchScreen(quotationId: String) {

        RemoteConfig.loadDefaults()

        val intent = Intent(this, ShowPAQuotationOnlineActivity::class.java)
        intent.putExtra("quotation", paQuotationRequest)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("editCallId", editCallId)
        startActivityForResult(intent, 1)
        startFwdAnimation(this)
    }

    private fun updateDate(year: Int, month: Int, day: Int) {
        // The indexed set calls Calendar.set(year, month, day), with the month zero-based; for
        // example (2000, 0, 5) formats as "05-01-2000" before conversion to the month-name display
        // form.
        calendar[year, month] = day
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val dateString = sdf.format(calendar.time)
        binding.dobInput.text = DateUtils.convertDmyDashToMonthName(dateString)
    }

    /**
     * Handles results the same way as createQuotation, but it does not reassign quotationId; it
     * navigates with the id the response returns.
     */
    private fun updateQuotation(request: CreatePAQuotationRequest, quotationId: String) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            healthViewModel.updatePAQuotation(quotationId, request).observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        val response = it.data as CommonResponseV2?
                        response?.data?.let { data ->
                            switchScreen(data.quotation_id)
                        }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        if (it.error.statusCode == 401) {
                            handleAuthorizationFailed()
                        } else {
                            showAlertDialog(it.error.message)
                        }
                    }
                    Resource.ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }
                }
            }
        } else {
            showSnackBar(binding.optionsLayout, getString(R.string.msg_check_internet))
        }
    }

    /**
     * Checks run in the order shown and stop at the first failure, which shows one snackbar
     * message; a position of 0 or below means the placeholder or no selection.
     */
    private fun validatePAQuotationForm(mobile: String, annualIncome: String, dob: String, pincode: String): Boolean {

        if (binding.statusSpinner.selectedItemPosition <= 0) {
            showSnackBar(binding.optionsLayout, "Please select sum insured range.")
            return false
        }

        if (binding.occupationSpinner.selectedItemPosition <= 0) {
            showSnackBar(binding.optionsLayout, "Please select occupation.")
            return false
        }

        // Only a literal "0" is rejected; a value such as "00" passes this check.
        if (annualIncome.trim { it <= ' ' }.isEmpty() || annualIncome.equals("0", true)) {
            showSnackBar(binding.optionsLayout, "Please enter annual income.")
            return false
        }

        if (dob.trim { it <= ' ' }.isEmpty()) {
            showSnackBar(binding.optionsLayout, "Please enter your date of birth.")
            return false
        }

        // Only the length is checked, so any 6 characters pass.
        if (pincode.trim { it <= ' ' }.isEmpty() || pincode.length != 6) {
            showSnackBar(binding.optionsLayout, "Please enter valid postal code.")
            return false
        }

        // Mobile is optional; when given, it must be 10 digits starting with 6 to 9, so
        // "9876543210" passes and "5876543210" fails.
        if (mobile.trim { it <= ' ' }.isNotEmpty()) {
            val validator = Regex("^[6-9]\\d{9}$")
            if (!validator.matches(mobile.trim { it <= ' ' })) {
                showSnackBar(binding.optionsLayout, getString(R.string.msg_invalid_mobile))
                return false
            }
        }

        // The dob arrives here already converted and is parsed as yyyy-MM-dd. Users under 18 are
        // rejected.
        if (dob.trim { it <= ' ' }.isNotEmpty()) {
            val yt = DateUtils.getYearDifference(
                    dob,"yyyy-MM-dd", DateUtils.formatNow("yyyy-MM-dd"),"yyyy-MM-dd"
            )
            if (yt < 18) {
                showSnackBar(binding.optionsLayout, "Date of birth. should be greater then 18 years.")
                return false
            }
        }

        // Splitting on whitespace with a limit of 2 requires at least two words: "first last"
        // gives 2 parts and passes, while a single word gives 1 part and fails.
        val e = Regex("\\s+")
        val fullName = binding.emailInput.text.toString()
        val nameList = e.split(fullName, 2).toTypedArray()
        if (nameList.size < 2) {
            showSnackBar(binding.optionsLayout, "Required valid customer full name.")
            return false
        }

        return true
    }

    /**
     * Prefills the form only when a request was received; name and mobile are read only when a
     * customer object exists.
     */
    fun getFormData() {
        if (this::paQuotationRequest.isInitialized) {
            paQuotationRequest.personal_accident?.let { personalAccident ->
                if (personalAccident.customer != null) {
                    personalAccident.customer_name?.let { fullName ->
                        binding.emailInput.setText(fullName)
                    }

                    personalAccident.customer_mobile?.let { mobile ->
                        binding.noteInput.setText(mobile)
                    }
                }

                personalAccident.occupation?.let { occupation ->
                    binding.occupationSpinner.setSelection(
                        getSpinnerItemIndex(binding.occupationSpinner, occupation)
                    )
                }

                personalAccident.annual_income?.let { annualIncome ->
                    binding.nameInput.setText(annualIncome)
                }

                // Ids are compared ignoring case; if none matches, the spinner keeps its current
                // position.
                personalAccident.sum_insured_range?.let { sumInsuredRange ->
                    for ((i, u) in this.sumInsuredRange.withIndex()) {
                        if (u.id.equals(sumInsuredRange, true)) {
                            binding.statusSpinner.setSelection(i)
                            break
                        }
                    }
                }

                // Plan terms 1 to 3 map to the three radio buttons, and any other value falls back
                // to the first one.
                when (personalAccident.plan_term) {
                    1 -> {
                        binding.genderGroup.check(R.id.radio1)
                    }
                    2 -> {
                        binding.genderGroup.check(R.id.radio2)
                    }
                    3 -> {
                        binding.genderGroup.check(R.id.radio3)
                    }
                    else -> {
                        binding.genderGroup.check(R.id.radio1)
                    }
                }

                personalAccident.birth_date?.let { birthDate ->
                    binding.dobInput.text = DateUtils.convertYmdToMonthNameOrNull(birthDate)
                }

                personalAccident.pincode?.let { postalCode ->
                    binding.errorText.text = postalCode
                }

                // A prefilled birth date is locked unless the request marks the customer as
                // editable; an empty field always stays editable so it can be filled.
                if (binding.dobInput.text.isNotEmpty()) {
                    binding.dobInput.isEnabled = paQuotationRequest.isCustomerEditable
                } else {
                    binding.dobInput.isEnabled = true
                }
            }
        }
    }

    /**
     * Inverse of the radio mapping in getFormData; with no button checked it returns "1", so the
     * toInt in setQuotationFormData always receives "1", "2" or "3".
     */
    fun getPlanTenure(): String {
        return when(binding.genderGroup.checkedRadioButtonId) {
            R.id.radio1 -> "1"
            R.id.radio2 -> "2"
            R.id.radio3 -> "3"
            else -> "1"
        }
    }

    override fun getToolbarTitle(): String {
        return "PROPOSAL INFORMATION"
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun init() {
        handleIntentData()
        initializeWidgets()
        setOccupationList()
        setSumInsuredRangeList()
        getFormData()
    }

    override fun initializeBinding() {
        setContentView(binding.root)
    }

    /**
     * The three checks are independent, so result code 1 (propagated so the caller can finish too)
     * still passes through the later checks before the activity closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            1 -> {
                setResult(1)
                finish()
            }
        }
        if (requestCode == 101) {
            if (data != null) {
                data.getStringExtra("pincode")?.let {
                    binding.errorText.text = it
                }
            }
            // Runs even when the picker returns no data, which sets pincodeDetails to null, so the
            // address is left untouched on the next submit.
            pincodeDetails = data?.getParcelableExtra<PincodeFetchDetailsResponse>("pincode_response")?.data
        }

        when (resultCode) {
            2 -> {
                if (data != null) {
                    // Result code 2 replaces the request and the id, so the next submit updates
                    // the quotation the later screen returned.
                    paQuotationRequest = data.getParcelableExtra<Parcelable>("data") as CreatePAQuotationRequest
                    quotationId = data.getStringExtra("quotationId") ?: ""
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item is reported as handled, but only the home item closes the screen.
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
        }
        return true
    }

    override fun onStart() {
        super.onStart()
    }

    fun onNextClicked() {
        val fullNameText = binding.emailInput.text.toString().trim { it <= ' ' }
        val mobile = binding.noteInput.text.toString().trim { it <= ' ' }
        val occupation = binding.occupationSpinner.selectedItem?.toString() ?: ""
        val annualIncome = binding.nameInput.text.toString().trim { it <= ' ' }
        // getOrNull turns no selection (position -1) into "", and position 0 yields the
        // placeholder's blank id.
        val sumInsuredRangeId = sumInsuredRange.getOrNull(binding.statusSpinner.selectedItemPosition)?.id ?: ""
        // The date is converted from its display form before validation, because the age check
        // parses it as yyyy-MM-dd.
        val dob = DateUtils.dateFormatQuotationRegDateTo(binding.dobInput.text.toString().trim { it <= ' ' })
        val pincode = binding.errorText.text.toString().trim { it <= ' ' }
        setQuotationFormData(fullNameText, mobile, occupation, annualIncome, sumInsuredRangeId, dob, pincode, getPlanTenure())
    }

    //parameters to have full name, mobile, occupation, annual_income, sum_insured_range, birth_date, pincode, plan_term
    protected fun setQuotationFormData(
        fullNameText: String,
        mobile: String,
        occupation: String,
        income: String,
        sumInsuredRange: String,
        dob: String,
        pincode: String,
        planTermSpinner: String,
    ) {
        // Nothing is built or sent unless validation passes.
        if (validatePAQuotationForm(mobile, income, dob, pincode)) {
            // The existing customer is reused and edited in place only when it already has a
            // registration address; otherwise a new customer is created from the name and mobile.
            val customerAttribute = if (this::paQuotationRequest.isInitialized && paQuotationRequest.personal_accident?.customer != null && paQuotationRequest.personal_accident?.customer?.registration_address != null) {
                paQuotationRequest.personal_accident.customer.updateFullNameAndMobile(fullNameText, mobile)
                paQuotationRequest.personal_accident.customer
            } else {
                PACustomerAttribute(fullNameText, mobile)
            }
            customerAttribute.birth_date = dob

            // The address is rewritten only when the entered pincode differs from the stored one
            // and the picker supplied details. For example, stored "110001", entered "400001" and
            // picker details present causes the pincode, city and state to be replaced from those
            // details.
            if (pincode != customerAttribute.registration_address?.pincode && pincodeDetails != null) {
                val registrationAddress = customerAttribute.registration_address ?: RegistrationAddress()
                registrationAddress.pincode = pincodeDetails?.pincode?.code
                registrationAddress.city = pincodeDetails?.city?.name
                registrationAddress.state = pincodeDetails?.state?.name
                customerAttribute.registration_address = registrationAddress
            }

            // KYC status is carried over from the previous request so that rebuilding the request
            // does not drop it.
            val kycStatus = if (this::paQuotationRequest.isInitialized) {
                paQuotationRequest.personal_accident?.kycStatus
            } else {
                null
            }

            val personalAccident = PersonalAccident(
                occupation, income, sumInsuredRange, dob, pincode, customerAttribute,
                planTermSpinner.toInt(), kycStatus)

            if (this::paQuotationRequest.isInitialized) {
                // Existing members are kept, and the first member's birth date is overwritten with
                // the new date of birth.
                paQuotationRequest.personal_accident?.members?.let { p ->
                    personalAccident.members = p
                    personalAccident.members.getOrNull(0)?.birth_date = dob
                }
            }
            // The old request is replaced by one built only from the new personal-accident data.
            paQuotationRequest = CreatePAQuotationRequest(personalAccident)

            // An uninitialized or empty id means this screen has no quotation yet, so one is
            // created; otherwise the stored id is updated.
            if (!this::quotationId.isInitialized || quotationId.equals("", true)) {
                createQuotation(paQuotationRequest)
            } else {
                updateQuotation(paQuotationRequest, quotationId)
            }
            InsuranceStatusUtils.hideKeyboard(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object
}
