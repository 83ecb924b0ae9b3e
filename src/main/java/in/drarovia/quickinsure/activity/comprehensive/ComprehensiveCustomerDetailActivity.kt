/*
 * The form is filled from the intent's request, and the customer is written back into that request
 * on submit. init() reads the intent extras, wires the widgets and observers, then copies the
 * proposal's customer into the fields. Submit shows the first message from validate(), otherwise
 * saveCustomer() copies the form into the request. The next step opens only from the
 * checkPhoneAndShowAlert callback. Pincode picks return as activity result 101, and city picks
 * arrive as a local "selectedCity" broadcast accepted only while cityFlag is set. The customer
 * type, individual or company, decides which fields show and which checks run.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.InputFilter
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.IntentCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.FormBinding7
import app.util.InsuranceStatusUtils
import app.util3.convertDateFormat
import app.util3.minusYears
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.CityListActivity
import `in`.drarovia.quickinsure.activity.PincodeListActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.StateRequest
import `in`.drarovia.quickinsure.model.add.CustomerDetails
import `in`.drarovia.quickinsure.model.add.InsuranceDetails
import `in`.drarovia.quickinsure.model.add.RegAddressData
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.signup.Details
import `in`.drarovia.quickinsure.model.vehicleinfo.VendorCode
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.CompanyViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * The customer step of the comprehensive (motor) proposal, opened from QuotationDetailActivity:
 * the customer's title, name, birth date, gender, contact, GST number and correspondence address,
 * written into createQuotationRequest.proposal.customer. Next comes ComprehensiveBankDetailsActivity
 * when the chosen quotation needs bank details, otherwise ComprehensiveFormSummaryActivity. Built
 * like TpCustomerDetailActivity on the same form (form7, FormBinding7): editText1 name, editText11
 * mobile, editText8 email, editText2/3/4 address lines, textView5 birth date, textView10 pincode,
 * textView12 (or spinner3) state, textView1 city, spinner5 title, spinner1 gender, textView15 the
 * company title "M/S", editText7 company name, textView4 company type, editText9 the GSTIN.
 * A back press returns the edited request with result code 2, as the bank screen does.
 */
class ComprehensiveCustomerDetailActivity : BaseToolbarActivity() {

    private lateinit var binding: FormBinding7
    /**
     * Keeps the company type, whether the company name is shown, and the GST-against-state check.
     */
    private val viewModel: CompanyViewModel by viewModels()

    private var quotation: VendorQuotation? = null
    private var quotationId: String? = null
    private var shouldShowRegNo = true
    /**
     * May be absent on entry; saveCustomer then creates it along with its proposal and customer.
     */
    private var createQuotationRequest: CreateQuotationRequest? = null
    private var quotationProposal: QuotationProposal? = null
    private var vendorCodes: ArrayList<VendorCode>? = null
    /**
     * Replaced on each pincode pick and handed to the state spinner's listener.
     */
    private var stateList: ArrayList<Details> = ArrayList()
    /**
     * The date picker opens on the last date picked here, or today when none was picked.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /** Set when the city list is opened from this screen, so only its own pick is taken. */
    private var cityFlag = false

    private val selectedCity = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Drops broadcasts when this screen did not open the city list, or when they mark a
            // new state; clearing the flag means only the first pick is taken.
            if (!cityFlag || intent.getBooleanExtra("NEW_STATE", false)) return
            cityFlag = false
            binding.textView1.text = intent.getStringExtra("city_name")
        }
    }

    /** The pincode picker answers 101 with the pincode, its state(s) and city. */
    private val pincodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (isFinishing || isDestroyed) return@registerForActivityResult
            // Any other result code, such as a cancelled picker, leaves the address as it is.
            if (result.resultCode == 101) setCustomerAddressData(result.data)
        }

    override fun getStatusBarColor() = R.color.bg_general_gray

    override fun getToolbarTitle() = "CUSTOMER DETAILS"

    override fun getToolbarSubtitle() = "Comprehensive Insurance"

    override fun initializeBinding() {
        binding = FormBinding7.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        // The intent must be read first, because initializeWidgets and getFormData both read
        // createQuotationRequest for the customer type and editability.
        handleIntentData()
        initializeWidgets()
        initializeObservers()
        getFormData()
        onBackPressedDispatcher.addCallback { handleBackPress() }
    }

    override fun onResume() {
        super.onResume()
        // Unregistering first keeps repeated resumes from adding the receiver twice. It stays
        // registered while paused, until onDestroy, so a pick made in CityListActivity still
        // arrives.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedCity)
        LocalBroadcastManager.getInstance(this).registerReceiver(selectedCity, IntentFilter("selectedCity"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedCity)
        super.onDestroy()
    }

    private fun handleIntentData() {
        quotation = IntentCompat.getParcelableExtra(intent, "QuotationData", VendorQuotation::class.java)
        quotationId = intent.getStringExtra("quotationId")
        shouldShowRegNo = intent.getBooleanExtra("shouldShowRegNo", true)
        createQuotationRequest =
            IntentCompat.getParcelableExtra(intent, "createQuotationRequest", CreateQuotationRequest::class.java)
        quotationProposal =
            IntentCompat.getParcelableExtra(intent, "quotationProposal", QuotationProposal::class.java)
        vendorCodes = IntentCompat.getParcelableArrayListExtra(intent, "vendorCodes", VendorCode::class.java)
    }

    private fun handleBackPress() {
        // Returns the request as last saved; edits not yet submitted are not in it, because only
        // saveCustomer writes the form.
        val data = Intent()
            .putExtra("createQuotationRequest", createQuotationRequest)
            .putExtra("quotationProposal", quotationProposal)
            .putExtra("QuotationData", quotation)
            .putExtra("quotationId", quotationId)
        setResult(2, data)
        finishWithBackAnimation()
    }

    override fun onBackPressResult(result: ActivityResult?) {
        super.onBackPressResult(result)
        // Only result code 2 carries an edited request back; other codes keep the current one.
        if (result == null || result.resultCode != 2) return
        val data = result.data ?: return
        // A missing extra leaves the current value in place.
        IntentCompat.getParcelableExtra(data, "createQuotationRequest", CreateQuotationRequest::class.java)
            ?.let { createQuotationRequest = it }
        IntentCompat.getParcelableExtra(data, "quotationProposal", QuotationProposal::class.java)
            ?.let { quotationProposal = it }
    }

    private fun initializeWidgets() {
        // Position 0 of TITLES and GENDERS is an empty placeholder, which validate rejects as no
        // choice.
        binding.spinner5.adapter = ArrayAdapter(this, R.layout.layout_spinner_item, TITLES)
        binding.spinner1.adapter = ArrayAdapter(this, R.layout.layout_spinner_item, GENDERS)
        binding.spinner2.adapter =
            ArrayAdapter(this, R.layout.layout_spinner_item, resources.getStringArray(R.array.yes_no))
        // Gender follows the title (Mr, Mrs/Ms) while the title spinner is in use.
        binding.spinner5.onItemSelectedListener = ComprehensiveCustomerDetailTitleSpinnerListener(binding)
        binding.editText7.addTextChangedListener(ComprehensiveCustomerDetailNameWatcher(binding))
        binding.editText8.addTextChangedListener(ComprehensiveCustomerDetailPolicyWatcher(binding))

        // Address lines take at most 30 characters.
        listOf(binding.editText2, binding.editText3, binding.editText4).forEach {
            // Replaces any filters the layout set on these fields.
            it.filters = arrayOf(InputFilter.LengthFilter(30))
        }

        // Married is asked of individuals only.
        val isCompany = customerType().equals("company", true)
        binding.linearLayout7.visibility = if (isCompany) View.GONE else View.VISIBLE

        // The form is also the TP customer form's: this screen's birth date (under the form's label), address line 1 and
        // Submit show; the TP form's own line 1, registration address and Next do not.
        listOf(binding.textView5, findViewById(R.id.dob_label), binding.editText2, binding.button).forEach { it.visibility = View.VISIBLE }
        listOf(binding.editText12, binding.linearLayout4, findViewById<View>(R.id.next)).forEach { it.visibility = View.GONE }
        binding.textView5.setOnClickListener { pickBirthDate() }
        binding.textView10.setOnClickListener {
            val intent = Intent(this, PincodeListActivity::class.java)
            intent.putExtra("Pincode", "postal")
            pincodeLauncher.launch(intent)
        }
        binding.textView1.setOnClickListener { openCityList() }

        // A copy, so the popup's positions stay matched to this list; getOrNull ignores a position
        // outside it.
        val companyTypes = ArrayList(viewModel.getCompanyTypeNames())
        val popupWindow = ListPopupWindow(this)
        popupWindow.setAdapter(ArrayAdapter(this, R.layout.layout_spinner_item, companyTypes))
        popupWindow.setOnItemClickListener { _, _, position, _ ->
            companyTypes.getOrNull(position)?.let { viewModel.setCompanyType(it) }
            popupWindow.dismiss()
        }
        popupWindow.anchorView = binding.textView4
        binding.textView4.setOnClickListener { popupWindow.show() }

        binding.button.setOnClickListener { onSubmit() }
        // Runs after the listeners are attached, and disables the same fields that were just
        // wired.
        checkIsCustomerEditable()
        InsuranceStatusUtils.hideKeyboard(this)
    }

    private fun initializeObservers() {
        viewModel.companyType.observe(this) { binding.textView4.text = it }
        viewModel.isCompanyNameVisible.observe(this) { visible ->
            binding.linearLayout3.visibility = if (visible == true) View.VISIBLE else View.GONE
            binding.textView7.setText(if (visible == true) R.string.customer_detail else R.string.customer_details)
        }
    }

    /**
     * The proposal's customer type wins, then the quotation's, else "individual"; callers compare
     * it case-insensitively.
     */
    private fun customerType(): String =
        createQuotationRequest?.proposal?.customer?.customer_type
            ?: createQuotationRequest?.quotation?.customer_type ?: "individual"

    private fun isIndividual() = !customerType().equals("company", true)

    /** Individuals pick a birth date 18 to 100 years back; companies their incorporation date. */
    private fun pickBirthDate() {
        val individual = isIndividual()
        val min = (if (individual) 100 else 300).minusYears(GregorianCalendar())
        val max = if (individual) 18.minusYears(GregorianCalendar()) else GregorianCalendar()
        val dialog = android.app.DatePickerDialog(
            this,
            { _, year, month, day ->
                calendar.set(year, month, day)
                // Shown as dd/MM/yyyy, the format saveCustomer converts from when it stores
                // yyyy-MM-dd.
                binding.textView5.text =
                    SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.time)
            },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        dialog.setTitle(if (individual) "Birth Date" else "Date of Incorporation")
        dialog.datePicker.minDate = min.timeInMillis
        dialog.datePicker.maxDate = max.timeInMillis
        dialog.show()
    }

    private fun selectedState(): String =
        if (binding.spinner3.visibility == View.VISIBLE) binding.spinner3.selectedItem?.toString().orEmpty()
        else binding.textView12.text.toString()

    private fun openCityList() {
        val state = selectedState()
        if (state.isBlank() || state.equals("Select", true)) {
            showSnackBar(binding.linearLayout8, "Please select state first.")
            return
        }
        // Set just before opening the list, so the receiver accepts the pick that comes back.
        cityFlag = true
        startActivity(Intent(this, CityListActivity::class.java).putExtra("request", StateRequest(state)))
    }

    /** The pincode's state list: one state fills the text, several show the state spinner. */
    private fun setCustomerAddressData(data: Intent?) {
        data ?: return
        binding.textView10.text = data.getStringExtra("pincode")
        stateList = IntentCompat.getParcelableArrayListExtra(data, "state_list", Details::class.java) ?: ArrayList()
        // Example: two states give the spinner ["Select", first, second]; zero or one state shows
        // the "state" extra as text and fills the city from "city".
        if (stateList.size > 1) {
            binding.textView12.visibility = View.GONE
            binding.spinner3.visibility = View.VISIBLE
            // A state without a name shows as an empty entry.
            val states = listOf("Select") + stateList.map { it.state.name.orEmpty() }
            binding.spinner3.adapter = ArrayAdapter(this, R.layout.layout_spinner_item, states)
            binding.spinner3.onItemSelectedListener =
                ComprehensiveCustomerDetailRegistrationListener(binding, stateList, this)
        } else {
            binding.textView12.visibility = View.VISIBLE
            binding.spinner3.visibility = View.GONE
            binding.textView12.text = data.getStringExtra("state")
            binding.textView1.text = data.getStringExtra("city")
        }
    }

    private fun checkIsCustomerEditable() {
        // Without insurance details the form stays editable.
        val editable = createQuotationRequest?.proposal?.insurance?.isCustomerEditable ?: true
        listOf(
            binding.spinner5, binding.spinner1, binding.spinner2, binding.editText1, binding.editText2,
            binding.editText3, binding.editText4, binding.editText7, binding.editText8, binding.editText9,
            binding.editText11, binding.textView5, binding.textView15
        ).forEach { it.isEnabled = editable }
        // A missing company type can still be picked on a locked form.
        binding.textView4.isEnabled = editable || createQuotationRequest?.proposal?.customer?.companyType.isNullOrEmpty()
    }

    /** Fills the form from the proposal's customer, or the campaign state for a new one. */
    private fun getFormData() {
        // Set before the early return, so the company-name requirement also applies to a new
        // customer.
        viewModel.setCompanyNameRequired(quotation?.isCompanyNameNeeded == true)
        val customer = createQuotationRequest?.proposal?.customer
        val company = !isIndividual()
        binding.textView15.visibility = if (company) View.VISIBLE else View.GONE
        binding.spinner5.visibility = if (company) View.GONE else View.VISIBLE
        binding.linearLayout5.visibility = if (company) View.VISIBLE else View.GONE
        binding.textView15.text = "M/S"
        val gstShown = company || quotation?.isGstEnabled == true
        binding.editText9.visibility = if (gstShown) View.VISIBLE else View.GONE
        // The label follows the GST field's visibility.
        binding.textView8.visibility = binding.editText9.visibility
        binding.textView8.setText(if (company) R.string.pan else R.string.pan_gstin)
        // Companies get gender position 1 ("Male"), matching what saveCustomer stores for them.
        if (company) binding.spinner1.setSelection(1)
        // A new customer keeps only the defaults set above.
        if (customer == null) return
        // Position 1 means married, the same position saveCustomer reads back.
        binding.spinner2.setSelection(if (customer.isMarried) 1 else 0)
        if (!company) {
            // indexOfFirst gives -1 for no match, and takeIf drops that as well as the placeholder
            // at 0. Example: title "mrs" selects position 2.
            TITLES.indexOfFirst { it.equals(customer.title, true) }.takeIf { it > 0 }
                ?.let { binding.spinner5.setSelection(it) }
            GENDERS.indexOfFirst { it.equals(customer.gender, true) }.takeIf { it > 0 }
                ?.let { binding.spinner1.setSelection(it) }
        }
        customer.companyType?.takeIf { it.isNotEmpty() }?.let { viewModel.setCompanyTypeValue(it) }
        customer.companyName?.takeIf { it.isNotEmpty() }?.let { binding.editText7.setText(it) }
        // Both parts are needed; a customer with only one name gets an empty field.
        if (!customer.first_name.isNullOrEmpty() && !customer.last_name.isNullOrEmpty())
            binding.editText1.setText("${customer.first_name} ${customer.last_name}")
        customer.mobile?.let { binding.editText11.setText(it) }
        customer.primary_email?.let { binding.editText8.setText(it) }
        customer.gst_number?.let { binding.editText9.setText(it) }
        customer.birth_date?.takeIf { it.isNotEmpty() }
            ?.let { binding.textView5.text = it.convertDateFormat("yyyy-MM-dd", "dd/MM/yyyy") ?: it }
        // The correspondence address is preferred, then the registration one; with neither, the
        // address fields stay blank.
        val address = customer.corrsponding_address ?: customer.registration_address ?: return
        address.address_1?.let { binding.editText2.setText(it) }
        address.address_2?.let { binding.editText3.setText(it) }
        address.address_3?.let { binding.editText4.setText(it) }
        address.state?.let { binding.textView12.text = it }
        address.city?.let { binding.textView1.text = it }
        address.pincode?.let { binding.textView10.text = it }
    }

    private fun onSubmit() {
        val message = validate()
        if (message != null) {
            showSnackBar(binding.linearLayout8, message)
            return
        }
        saveCustomer()
        // The next screen opens only from this callback, so nothing moves on unless
        // checkPhoneAndShowAlert calls it.
        checkPhoneAndShowAlert(binding.editText11.text.toString().trim(), binding.editText11) {
            switchToNextScreen()
        }
    }

    /** The first problem found, as the message to show; null when the form can be sent. */
    private fun validate(): String? {
        val name = binding.editText1.text.toString().trim()
        val mobile = binding.editText11.text.toString().trim()
        val email = binding.editText8.text.toString().trim()
        val gst = binding.editText9.text.toString().trim()
        val state = selectedState().trim()
        val individual = isIndividual()
        return when {
            // The order of these branches decides which single message the user sees first.
            viewModel.isCompanyNameVisible.value == true && binding.editText7.text.isNullOrBlank() ->
                "Please enter company name along with customer name."
            individual && binding.spinner5.selectedItemPosition <= 0 -> getString(R.string.enter_title)
            name.isEmpty() -> "Please enter customer/company name."
            // saveCustomer splits at the first run of spaces into at most two parts. Example: "a b
            // c" gives first name "a" and last name "b c".
            !name.contains(" ") -> "Please enter valid customer/company(first & last name)."
            binding.textView5.text.isNullOrBlank() -> "Please enter date of birth"
            individual && binding.spinner1.selectedItemPosition <= 0 -> getString(R.string.enter_gender)
            mobile.isEmpty() -> getString(R.string.enter_mobile_number)
            // Ten digits starting 6 to 9: "9876543210" passes, "5876543210" fails.
            !mobile.matches(Regex("^[6-9]\\d{9}$")) -> getString(R.string.enter_valid_mobile_number)
            email.isEmpty() -> getString(R.string.enter_your_email)
            !email.matches(Regex("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,4})$")) ->
                getString(R.string.enter_valid_email)
            // GST is optional, but a typed value must have 15 characters: 2 digits, 5 capitals, 4
            // digits, a capital, then 3 capitals or digits.
            binding.editText9.visibility == View.VISIBLE && gst.isNotEmpty() &&
                !gst.matches(Regex("^\\d{2}[A-Z]{5}\\d{4}[A-Z][A-Z\\d]{3}$")) -> getString(R.string.enter_valid_gstin_details)
            binding.editText9.visibility == View.VISIBLE && gst.isNotEmpty() &&
                !viewModel.doesGSTNumberMatchState(gst, state) -> "GST number does not match with selected state."
            binding.editText2.text.isNullOrBlank() -> "Please enter street, address line 1."
            binding.editText3.text.isNullOrBlank() -> "Please enter address line 2."
            binding.editText4.text.isNullOrBlank() -> "Please enter address line 3."
            binding.textView1.text.isNullOrBlank() -> "Please enter city."
            state.isEmpty() || state.equals("Select", true) -> "Please select state."
            // The pincode must be exactly 6 characters after trimming.
            binding.textView10.text.toString().trim().length != 6 -> "Please enter valid postal code."
            // The company type is checked only while its row is shown, which is for companies.
            binding.linearLayout5.visibility == View.VISIBLE && viewModel.getCompanyTypeValue().isEmpty() ->
                "Please select valid company type"
            else -> null
        }
    }

    /** Writes the form into createQuotationRequest.proposal.customer (the proposal, its customer and its insurance details,
     *  which the chosen quote fills, created when missing: a vehicle entered by hand has none of them yet). */
    private fun saveCustomer() {
        // Each missing level is created and attached, so later steps always find proposal,
        // insurance and customer.
        val request = createQuotationRequest ?: CreateQuotationRequest().also { createQuotationRequest = it }
        val proposal = request.proposal ?: QuotationProposal().also { request.proposal = it }
        if (proposal.insurance == null) proposal.insurance = InsuranceDetails()
        val customer = proposal.customer ?: CustomerDetails().also { proposal.customer = it }
        val company = !isIndividual()
        customer.customer_type = customerType()
        customer.title = if (company) "M/S" else binding.spinner5.selectedItem?.toString()
        val names = binding.editText1.text.toString().trim().split(Regex("\\s+"), 2)
        customer.first_name = names.getOrElse(0) { "" }
        customer.last_name = names.getOrElse(1) { "" }
        customer.gender = if (company) "Male" else binding.spinner1.selectedItem?.toString()
        // False whenever the married row is hidden, as it is for companies, whatever the spinner
        // holds.
        customer.isMarried = binding.linearLayout7.visibility == View.VISIBLE && binding.spinner2.selectedItemPosition == 1
        customer.mobile = binding.editText11.text.toString().trim()
        customer.primary_email = binding.editText8.text.toString().trim()
        // A hidden GST field stores an empty string, so an older value is not sent on.
        customer.gst_number = if (binding.editText9.visibility == View.VISIBLE) binding.editText9.text.toString().trim() else ""
        customer.companyName = if (viewModel.isCompanyNameVisible.value == true) binding.editText7.text.toString().trim() else ""
        customer.companyType = viewModel.getCompanyTypeValue()
        // Stored as yyyy-MM-dd, the format getFormData converts back for display.
        customer.birth_date = binding.textView5.text.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd")
        // A fresh address on each save; when no registration address exists, the same object is
        // stored for both.
        val address = RegAddressData()
        address.address_1 = binding.editText2.text.toString().trim()
        address.address_2 = binding.editText3.text.toString().trim()
        address.address_3 = binding.editText4.text.toString().trim()
        address.city = binding.textView1.text.toString().trim()
        address.state = selectedState().trim()
        address.pincode = binding.textView10.text.toString().trim()
        customer.corrsponding_address = address
        // The vehicle is registered at the customer's address unless one was given already.
        if (customer.registration_address == null) customer.registration_address = address
        // Keeps the separate proposal's customer the same object as the request's.
        quotationProposal?.customer = customer
    }

    private fun switchToNextScreen() {
        InsuranceStatusUtils.hideKeyboard(this)
        // The chosen quote's premium and vendor go into the proposal, and the quote with the request, as the renewal
        // branch of QuotationDetailActivity hands them on: the summary and the submit read them there.
        createQuotationRequest?.let { request ->
            quotation?.let { ShowQuotationOnlineActivityV2.populateProposalRequest(request, it); request.vendorQuotation = it }
        }
        // The bank step is used only when the chosen quote says it needs bank details.
        val next = if (quotation?.isBankDetailsRequired == true) ComprehensiveBankDetailsActivity::class.java
        else ComprehensiveFormSummaryActivity::class.java
        val intent = Intent(this, next)
        intent.putExtra("QuotationData", quotation)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("shouldShowRegNo", shouldShowRegNo)
        intent.putExtra("createQuotationRequest", createQuotationRequest)
        intent.putExtra("quotationProposal", quotationProposal)
        intent.putParcelableArrayListExtra("vendorCodes", vendorCodes)
        intent.putExtra("paymentType", createQuotationRequest?.proposal?.insurance?.payment_type)
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }

    companion object {
        /**
         * Index 0 is the empty placeholder that the form treats as no choice.
         */
        private val TITLES = listOf("", "Mr", "Mrs", "Ms")
        private val GENDERS = listOf("", "Male", "Female")
    }
}
