/*
 * Collects and checks a customer's contact and passport details for a travel insurance quotation,
 * then moves on to the member details screen. init restores travelVM from the intent extras and
 * wires the title spinner, the submit button and the enableSwitch. It then fills the form from an
 * existing TravelInsurance, or from the viewed quotation, and sets which inputs can be edited from
 * travelVM.kycPending. On submit, saveDate reads every input and stops at the first failed check
 * with a snackbar. Otherwise it writes the values onto a CustomerAttributes, stores it in travelVM
 * and launches the next screen with the view model's state extras. The title field is written by
 * onItemSelected and read by saveDate.
 */
package `in`.drarovia.quickinsure.activity.travel

import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.activity.viewModels
import com.google.android.material.textfield.TextInputEditText
import app.binding.FormBinding12 as TravelContactDetailsBinding
import app.util.AppUtils
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.TrainingDocActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.travel.CustomerAttributes
import `in`.drarovia.quickinsure.model.travel.MembersAttributes
import `in`.drarovia.quickinsure.model.travel.RegistrationAddress
import `in`.drarovia.quickinsure.model.travel.TravelInsurance
import `in`.drarovia.quickinsure.model.travel.ViewTravelQuotation
import java.util.ArrayList
import java.util.Locale
import travel.viewmodel.TravelInsuranceViewModel

/**
 * Acts as the title spinner's OnItemSelectedListener, so each selection reaches onItemSelected.
 */
class TravelQuotationContactDetailsActivity : BaseToolbarActivity(), AdapterView.OnItemSelectedListener {

    /**
     * Activity-scoped view model; its data travels between screens through restoreState and
     * putStateExtras rather than being shared directly.
     */
    private val travelVM by viewModels<TravelInsuranceViewModel>()
    /**
     * Text of the selected spinner item, empty until a selection is reported; saveDate rejects it
     * while blank.
     */
    private var title = ""

    /**
     * Inflated in initializeBinding; every other method reads it, so it must exist before init
     * runs.
     */
    private lateinit var binding : TravelContactDetailsBinding

    /**
     * Chooses the prefill source. A TravelInsurance with a non-blank plan_name is copied field by
     * field into a new CustomerAttributes and shown together with its members. Otherwise only the
     * quotation's name and mobile are shown. With neither, the form stays empty.
     */
    private fun getCustomerAttributes(travelInsurance: TravelInsurance?, viewTravelQuotation: ViewTravelQuotation?) {
        if (travelInsurance != null && !travelInsurance.plan_name.isNullOrBlank()) {

            val customerAttributes = CustomerAttributes()
            customerAttributes.address = travelInsurance.customerAttributes.address
            customerAttributes.customer_name = travelInsurance.customerAttributes.customer_name
            customerAttributes.mobile = travelInsurance.customerAttributes.mobile
            customerAttributes.first_name = travelInsurance.customerAttributes.first_name
            customerAttributes.last_name = travelInsurance.customerAttributes.last_name
            customerAttributes.primary_email = travelInsurance.customerAttributes.primary_email
            customerAttributes.passport_number = travelInsurance.customerAttributes.passport_number
            customerAttributes.title = travelInsurance.customerAttributes.title
            customerAttributes.gst_number = travelInsurance.customerAttributes.gst_number
            customerAttributes.ckycNumber = travelInsurance.customerAttributes.ckycNumber
            customerAttributes.pancardNumber = travelInsurance.customerAttributes.pancardNumber

            // The copy always gets a RegistrationAddress object, left empty when the source has
            // none.
            val registrationAddress = RegistrationAddress()
            if (travelInsurance.customerAttributes.registrationAddress != null) {
                registrationAddress.address_1 = travelInsurance.customerAttributes.registrationAddress.address_1
                registrationAddress.address_2 = travelInsurance.customerAttributes.registrationAddress.address_2
                registrationAddress.state = travelInsurance.customerAttributes.registrationAddress.state
                registrationAddress.city = travelInsurance.customerAttributes.registrationAddress.city
                registrationAddress.pincode = travelInsurance.customerAttributes.registrationAddress.pincode
            }

            customerAttributes.registrationAddress = registrationAddress

            setUpDataWithUI(customerAttributes, travelInsurance.membersAttributes)
            return
        } else {
            if (viewTravelQuotation != null)
                setQuotationCustomerDetails(viewTravelQuotation)
        }
    }

    /**
     * With kycPending true, cardView is hidden and the listed inputs are enabled. With it false,
     * the inputs are disabled and the switch is hidden, its checked state following whether the
     * PAN field holds text. Setting isChecked true fires the switch listener, which shows
     * layoutMiddle. Setting it false fires nothing when the switch is already off, so layoutMiddle
     * is hidden explicitly.
     */
    private fun handleCanEditCustomer() {
        val enabledPendingKyc = travelVM.kycPending
        binding.cardView.visibility = if (enabledPendingKyc) View.GONE else View.VISIBLE
        binding.categorySpinner.isEnabled = enabledPendingKyc
        binding.thirdInput.isEnabled = enabledPendingKyc
        binding.secondInput.isEnabled = enabledPendingKyc
        binding.fifthInput.isEnabled = enabledPendingKyc
        binding.notesInput.isEnabled = enabledPendingKyc
        binding.firstInput.isEnabled = enabledPendingKyc
        if (!enabledPendingKyc) {
            binding.enableSwitch.visibility = View.GONE
            if (!binding.notesInput.text.isNullOrBlank()) {
                binding.enableSwitch.isChecked = true
            } else {
                binding.enableSwitch.isChecked = false
                binding.layoutMiddle.visibility = View.GONE
            }
        }
    }

    /**
     * updateCustomerDetails must run before putStateExtras, so that the extras passed to the next
     * screen carry the new details.
     */
    private fun openNextActivity(customerAttributes: CustomerAttributes) {

        travelVM.updateCustomerDetails(customerAttributes)

        val intent = travelVM.putStateExtras(Intent(this, TravelQuotationMemberDetailsActivity::class.java))
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }

    /**
     * Checks run in a fixed order: full name, title, email, mobile (empty, length, first digit),
     * passport number, passport file number, passport length and format, and PAN only when the
     * switch is on. Only the first failure is shown. GST and CKYC values are saved without checks.
     */
    private fun saveDate() {

        var mobile = ""
        var email = ""
        var fullName = ""
        var passport = ""
        var fname = ""
        var gstNumber = ""
        var lname = ""
        var pancardNumber = ""
        var ckycNumber = ""
        var passportFileNumber = ""
        val pangNoEnable: Boolean
        val emailnid: EditText
        val mobilenid: EditText
        val gstNid: EditText

        val passportNid: EditText

        val pancardnoEditText: EditText
        val ckycEditText: EditText
        val passportFileNumberEditText: EditText

        emailnid = binding.secondInput
        email = emailnid.text.toString()

        gstNid = binding.fourthInput
        gstNumber = gstNid.text.toString()

        mobilenid = binding.fifthInput
        mobile = mobilenid.text.toString()

        passportNid = binding.seventhInput
        passport = passportNid.text.toString()

        passportFileNumberEditText = binding.sixthInput
        passportFileNumber = passportFileNumberEditText.text.toString()

        pancardnoEditText = binding.notesInput
        // Trimmed and upper-cased with a fixed locale, so " abcde1234f" becomes "ABCDE1234F" on
        // any device before the length check.
        pancardNumber = (pancardnoEditText.text.toString().trim().uppercase(Locale.ENGLISH))
        pangNoEnable = binding.enableSwitch.isChecked

        ckycEditText = binding.firstInput
        ckycNumber = ckycEditText.text.toString()

        //Set Full Name with Validation
        try {
            // The `!!` on a blank name and `nameParts[1]` on a single word both throw, and the catch
            // turns either into "Full name required". Limit 2 keeps every word after the first in
            // the last name: "Ravi Kumar Sharma" gives "Ravi" and "Kumar Sharma".
            fullName = binding.thirdInput.text.toString().trim().nullIfBlank()!!
            val nameParts = Regex("\\s+").split(
                fullName, 2
            )
            fname = nameParts[0]
            lname = nameParts[1]
        } catch (e: Exception) {
            showSnackBar(binding.layoutBottom, "Full name required")
            binding.thirdInput.requestFocus()
            return
        }

        // Title is checked only after the name has parsed, so a bad name is always reported first.
        if (title.isBlank()) {
            showSnackBar(binding.categorySpinner, "Title required ")
            return
        } else if (email == "") {
            showSnackBar(binding.secondInput, "Email required ")
            binding.secondInput.requestFocus()
            return
        } else if (TextUtils.isEmpty(mobile)) {
            showSnackBar(binding.fifthInput, "Valid 10 digit mobile number required")
            binding.fifthInput.requestFocus()
            return
        } else if (mobile.length != 10) {
            showSnackBar(binding.fifthInput, "Valid 10 digit mobile number required")
            binding.fifthInput.requestFocus()
            return
        } else if (mobile.get(0) < '6') {
            // Mobile numbers must start with a digit of 6 or higher
            showSnackBar(binding.fifthInput, "Valid 10 digit mobile number required")
            binding.fifthInput.requestFocus()
            return
        } else if (TextUtils.isEmpty(passport)) {
            showSnackBar(binding.layoutBottom, "Passport number required")
            binding.seventhInput.requestFocus()
            return
        } else if (passportFileNumber.isBlank()) {
            showSnackBar(binding.layoutBottom, "Passport file number required")
            binding.sixthInput.requestFocus()
            return
        } else if (passport.length != 8) {
            showSnackBar(binding.layoutBottom, "Please enter valid passport number")
            binding.seventhInput.requestFocus()
            return
        } else if (!AppUtils.isValidPassport(passport)) {
            showSnackBar(binding.layoutBottom, "Please enter valid passport number")
            binding.seventhInput.requestFocus()
            return
        }
        else if (pangNoEnable) {
            val error = when {
                pancardNumber.length != 10 -> "Please Enter 10 digit PAN Number"
                !TrainingDocActivity.isValidPanCardNo(pancardNumber) -> "Please enter a valid PAN NUmber"
                else -> null
            }
            if (error != null) {
                showSnackBar(binding.layoutBottom, error)
                binding.notesInput.requestFocus()
                return
            }
        }

        // When travelVM already holds customer attributes, that same object is changed in place,
        // keeping fields not set here, such as address and customer_name. Otherwise a new one is
        // built.
        val customer = (travelVM.travelInsurance?.customerAttributes ?: CustomerAttributes()).apply {
            this.title = this@TravelQuotationContactDetailsActivity.title
            this.first_name = fname
            this.last_name = lname
            this.primary_email = email
            this.gst_number = gstNumber
            this.mobile = mobile
            this.passport_number = passport
            // With the switch off, any text left in the PAN field is saved as empty.
            this.pancardNumber = if (pangNoEnable) pancardNumber else ""
            this.ckycNumber = ckycNumber
            this.passportFileNumber = passportFileNumber
        }
        // Navigation happens only inside the callback handed to checkPhoneAndShowAlert.
        checkPhoneAndShowAlert(mobile, binding.fifthInput) {
            openNextActivity(customer)
        }
    }

    /**
     * Each field prefers the nested customerAttributes value, then the quotation's own
     * customerName or customerMobile, then empty text.
     */
    private fun setQuotationCustomerDetails(viewQuotation: ViewTravelQuotation) {
        binding.thirdInput.setText(viewQuotation.travelQuotation?.customerAttributes?.customer_name ?: viewQuotation.travelQuotation?.customerName ?: "")
        binding.fifthInput.setText(viewQuotation.travelQuotation?.customerAttributes?.mobile ?: viewQuotation.travelQuotation?.customerMobile ?: "")
    }

    /**
     * Title matching ignores case, so "MRS" selects index 3. Any other title leaves the spinner
     * where it is. The listener attached earlier then updates title from the new selection.
     */
    private fun setUpDataWithUI(customerAttributes: CustomerAttributes, membersAttributes: ArrayList<MembersAttributes>?) {
        if (customerAttributes.title.lowercase(Locale.getDefault()) == "mr") {
            binding.categorySpinner.setSelection(1)
        } else if (customerAttributes.title.lowercase(Locale.getDefault()) == "ms") {
            binding.categorySpinner.setSelection(2)
        } else if (customerAttributes.title.lowercase(Locale.getDefault()) == "mrs") {
            binding.categorySpinner.setSelection(3)
        }

        // First and last name are joined with one space, so saveDate's split gives the same two
        // parts back.
        val fullName = customerAttributes.first_name + " " + customerAttributes.last_name
        binding.thirdInput.setText(fullName)
        binding.secondInput.setText(customerAttributes.primary_email)
        binding.fourthInput.setText(customerAttributes.gst_number)
        binding.fifthInput.setText(customerAttributes.mobile)
        binding.notesInput.setText(customerAttributes.pancardNumber)
        binding.firstInput.setText(customerAttributes.ckycNumber)

        // Passport fields come from the first member whose relation is "self" in any letter case.
        // The return inside forEach leaves the whole method, so later members are skipped.
        membersAttributes?.forEach {
            if (it.relation.lowercase() == "self") {
                binding.seventhInput.setText(it.passport_number)
                binding.sixthInput.setText(it.passportFileNumber)
                return
            }
        }
    }

    /**
     * The listener is attached before the form is filled, so the spinner selection made by
     * setUpDataWithUI reaches onItemSelected.
     */
    private fun setUpViewListener() {
        val titles = resources.getStringArray(R.array.title_name)
        val titleAdapter = ArrayAdapter(this, R.layout.simple_spinner_item, titles)

        binding.categorySpinner.adapter = titleAdapter
        binding.categorySpinner.onItemSelectedListener = this

        binding.actionButton.setOnClickListener {
            AppUtils.hideKeyboard(this)
            saveDate()
        }

        binding.enableSwitch.setOnCheckedChangeListener { _, b: Boolean ->
            binding.layoutMiddle.visibility = if (b) View.VISIBLE else View.GONE
        }

        // Filling the form here, before init calls handleCanEditCustomer, lets that method see the
        // prefilled PAN text.
        getCustomerAttributes(travelVM.travelInsurance, travelVM.viewQuotation)
        binding.layoutTop.visibility = View.GONE
    }

    override fun getToolbarTitle(): String = getString(R.string.quotation_customer_details).uppercase()

    /**
     * restoreState must come first, since setUpViewListener and handleCanEditCustomer both read
     * travelVM.
     */
    override fun init() {
        travelVM.restoreState(intent.extras)
        setUpViewListener()
        handleCanEditCustomer()
    }

    override fun getStatusBarColor(): Int = 0

    override fun initializeBinding() {
        binding = TravelContactDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The parent is cast to Spinner, and only categorySpinner changes state. The keyboard is
     * hidden on every selection.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        AppUtils.hideKeyboard(this)
        when ((parent as Spinner).id) {
            R.id.categorySpinner -> {
                title = binding.categorySpinner.selectedItem.toString()
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Returns true for every item, so menu items other than home are also reported as handled
     * without action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home)
            finishWithBackAnimation()
        return true
    }
}
