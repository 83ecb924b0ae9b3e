/*
 * Collects and checks the customer, address, marital, height/weight and optional PAN/CKYC details
 * for a personal accident quotation, then passes the updated request on to the nominee details
 * screen. init reads the request from the launching intent, wires the widgets, then pre-fills the
 * form from any customer, first member and vendor address already in the request. State and city
 * are picked in separate list screens whose results come back as local broadcasts, and stateFlag
 * and cityFlag make sure each result is applied only after this screen asked for it. On submit,
 * the form values go through validateCustomerForm, are written into paQuotationRequest as the
 * customer and first member, and switchScreen forwards the request after the phone check.
 */
package `in`.drarovia.quickinsure.activity.pa

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.FormScreenBinding
import app.util.InsuranceStatusUtils
import app.util.Logger
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.CityListActivity
import `in`.drarovia.quickinsure.activity.StateListActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.StateRequest
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.pa.PACustomerAttribute
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.tplist.RegistrationAddress
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

class PAQuotationCustomerAddressDetailActivity : BaseToolbarActivity() {
    private lateinit var binding: FormScreenBinding
    /**
     * Shared request object: assigned from the "quotation" extra, read by getFormData for
     * pre-fill, changed in place by setFirstFormData and sent on by switchScreen.
     */
    private lateinit var paQuotationRequest: CreatePAQuotationRequest

    private lateinit var quotation: VendorQuotation
    /**
     * Both ids default to an empty string when missing from the extras and are passed on unchanged
     * to the next screen.
     */
    private lateinit var quotationId: String
    private lateinit var editCallId: String

    /**
     * Set by the state label click and cleared by the selectedState receiver, so a "selectedState"
     * broadcast changes the form at most once per click on this screen.
     */
    private var stateFlag = false
    /**
     * Same handshake as stateFlag, between the city label click and the selectedCity receiver.
     */
    private var cityFlag = false

    override fun init() {
        // Order matters: the request must be read before getFormData uses it, and the spinner
        // adapters from initializeWidgets must exist before getFormData selects positions in them.
        handleIntentData()
        initializeWidgets()
        getFormData()
    }

    /**
     * Pre-fills only when a request came in. Without a customer or registration address it fills
     * just pin, state and city from the vendor address. Both branches end by locking or unlocking
     * fields through setCustomerEditable.
     */
    private fun getFormData() {
        val secondLayoutBinding = binding.headerBinding
        val thirdLayoutBinding = binding.optionsBinding

        if (::paQuotationRequest.isInitialized) {
            val members = paQuotationRequest.personal_accident.members
            // Only the first member is read; marital status maps to spinner position 1 when
            // isMarried is true and to 2 otherwise, which includes null.
            if (members != null && !members.isEmpty()) {
                val mem = paQuotationRequest.personal_accident.members.get(0)
                if (mem.isMarried == true) {
                    thirdLayoutBinding.firstSpinner.setSelection(1)
                } else {
                    thirdLayoutBinding.firstSpinner.setSelection(2)
                }
                // The member's height and weight go into the fields named emailInput and
                // noteInput, which submit reads back as height and weight.
                binding.emailInput.setText(mem.height)
                binding.noteInput.setText(mem.weight)
            }

            val cusData = paQuotationRequest.personal_accident.customer
            if (cusData != null && cusData.registration_address != null) {
                if (cusData.title != null) {
                    // title entries matched against the saved customer title
                    val titles = resources.getStringArray(2130903062)
                    // The loop does not stop at a match, so if several entries match, the last
                    // matching index is selected; the comparison ignores case.
                    for (index in titles.indices) {
                        if (titles[index].equals(cusData.title, true)) {
                            thirdLayoutBinding.secondSpinner.setSelection(index)
                        }
                    }
                }

                binding.searchInput.setText(cusData.pancardNumber)
                binding.nameInput.setText(cusData.ckycNumber)

                // firstSectionLayout is hidden whenever an existing customer with a registration
                // address is shown.
                binding.firstSectionLayout.visibility = View.GONE

                // The combined name is shown only when both parts are non-empty; submit later
                // splits it again on the first whitespace.
                if (cusData.first_name != null && cusData.first_name!!.length > 0 && cusData.last_name != null && cusData.last_name!!.length > 0) {
                    thirdLayoutBinding.secondEdit.setText(cusData.first_name + " " + cusData.last_name)
                }
                if (cusData.mobile != null) {
                    thirdLayoutBinding.thirdEdit.setText(cusData.mobile)
                }
                if (cusData.primary_email != null) {
                    thirdLayoutBinding.firstEdit.setText(cusData.primary_email)
                }

                secondLayoutBinding.fourthInput.setText(cusData.registration_address!!.address1)
                secondLayoutBinding.firstInput.setText(cusData.registration_address!!.address2)

                var pinCode = cusData.registration_address!!.pincode
                var state = cusData.registration_address!!.state
                var city = cusData.registration_address!!.city

                // vendor address values win, each one falling back to the registration address
                if (paQuotationRequest.vendorData != null && paQuotationRequest.vendorData!!.address_ref != null) {
                    city = paQuotationRequest.vendorData!!.address_ref!!.city ?: city
                    state = paQuotationRequest.vendorData!!.address_ref!!.state ?: state
                    pinCode = paQuotationRequest.vendorData!!.address_ref!!.pincode ?: pinCode
                }

                // The pin field is disabled in initializeWidgets, so the user cannot type into it
                // and this pre-filled value is what submit reads.
                secondLayoutBinding.thirdInput.setText(pinCode)
                secondLayoutBinding.secondLabel.text = state
                secondLayoutBinding.firstLabel.text = city
            } else {
                if (paQuotationRequest.vendorData != null && paQuotationRequest.vendorData!!.address_ref != null) {
                    secondLayoutBinding.thirdInput.setText(paQuotationRequest.vendorData!!.address_ref!!.pincode)
                    secondLayoutBinding.secondLabel.text = paQuotationRequest.vendorData!!.address_ref!!.state
                    secondLayoutBinding.firstLabel.text = paQuotationRequest.vendorData!!.address_ref!!.city
                }
            }
            // Runs after both branches, so a request that forbids editing locks the fields even
            // when nothing was pre-filled.
            setCustomerEditable(paQuotationRequest.isCustomerEditable)
        }
    }

    private fun handleIntentData() {
        val intent = intent
        // With no intent or no extras nothing is assigned, and getFormData then skips its work
        // through the isInitialized check on paQuotationRequest.
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                paQuotationRequest = bundle.get("quotation") as CreatePAQuotationRequest
                quotationId = bundle.getString("quotationId", "")
                editCallId = bundle.getString("editCallId", "")
                // If "QuotationData" is absent, quotation stays unset and switchScreen leaves it out.
                val quo = bundle.getParcelable<VendorQuotation>("QuotationData")
                if (quo != null) {
                    quotation = quo
                }
            }
        }
    }

    override fun initializeViewModel() {
    }

    override fun initializeBinding() {
        binding = FormScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getToolbarTitle(): String {
        return "CUSTOMER DETAILS"
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    /**
     * State and pin are display-only here: state changes only through StateListActivity, and pin
     * keeps whatever getFormData put in it.
     */
    private fun initializeWidgets() {

        binding.headerBinding.secondLabel.isFocusable = false
        binding.headerBinding.secondLabel.isEnabled = false

        binding.headerBinding.thirdInput.isFocusable = false
        binding.headerBinding.thirdInput.isEnabled = false

        // The switch only shows or hides the PAN/CKYC section; submit separately uses isChecked to
        // decide whether the PAN is validated and sent.
        binding.toggleSwitch.setOnCheckedChangeListener { compoundButton, b ->
            binding.secondSectionLayout.visibility = if (b) View.VISIBLE else View.GONE
        }

        val titleArray = resources.getStringArray(R.array.array_title)
        val adapter = ArrayAdapter(this, R.layout.spinner_text_item_layout, titleArray)
        binding.optionsBinding.secondSpinner.setAdapter(adapter)

        val maritalArray = resources.getStringArray(R.array.array_marital_status)
        val maritalAdapter = ArrayAdapter(this, R.layout.spinner_text_item_layout, maritalArray)
        binding.optionsBinding.firstSpinner.setAdapter(maritalAdapter)

        binding.headerBinding.secondLabel.setOnClickListener {
            // Setting stateFlag before launching lets the selectedState receiver accept the next
            // result.
            stateFlag = true
            val intent = Intent(this, StateListActivity::class.java)
            startActivity(intent)
        }

        binding.headerBinding.firstLabel.setOnClickListener {
            // City lookup needs the chosen state, which is passed to CityListActivity in a
            // StateRequest; an empty state label shows a message and starts nothing.
            if (!binding.headerBinding.secondLabel.text.toString().equals("", true)) {
                val request = StateRequest()
                request.state = binding.headerBinding.secondLabel.text.toString()
                cityFlag = true
                val intent = Intent(this, CityListActivity::class.java)
                intent.putExtra("request", request)
                startActivity(intent)
            } else {
                showSnackBar(
                    binding.thirdSectionLayout, "Please select state first."
                )
            }
        }

        // Gathers all field values, trimming spaces and control characters (anything up to ' '),
        // and hands them to setFirstFormData. The PAN is uppercased with the English locale, or
        // passed as empty when the switch is off.
        binding.submitButton.setOnClickListener {
            val name =
                binding.optionsBinding.secondEdit.text.toString().trim { it <= ' ' }
            val email = binding.optionsBinding.firstEdit.text.toString().trim { it <= ' ' }
            val address1 = binding.headerBinding.fourthInput.text.toString().trim { it <= ' ' }
            val address2 = binding.headerBinding.firstInput.text.toString().trim { it <= ' ' }
            val address3 = binding.headerBinding.secondInput.text.toString().trim { it <= ' ' }
            val city = binding.headerBinding.firstLabel.text.toString().trim { it <= ' ' }
            val state = binding.headerBinding.secondLabel.text.toString().trim { it <= ' ' }
            val pin = binding.headerBinding.thirdInput.text.toString().trim { it <= ' ' }
            // selectedItem is the displayed spinner text, so the marital check later compares
            // against the shown word, not a position.
            val maritalStatus = binding.optionsBinding.firstSpinner.selectedItem.toString()
            val height = binding.emailInput.text.toString().trim { it <= ' ' }
            val weight = binding.noteInput.text.toString().trim { it <= ' ' }
            val title = binding.optionsBinding.secondSpinner.selectedItem.toString()
            val mobile = binding.optionsBinding.thirdEdit.text.toString().trim { it <= ' ' }
            val panNumber =
                if (binding.toggleSwitch.isChecked) binding.searchInput.text.toString()
                    .trim().uppercase(Locale.ENGLISH) else ""
            val ckycNumber = binding.nameInput.text.toString().trim()
            setFirstFormData(
                title,
                name,
                mobile,
                email,
                address1,
                address2,
                address3,
                city,
                state,
                pin,
                maritalStatus,
                height,
                weight,
                ckycNumber,
                panNumber,
                binding.toggleSwitch.isChecked
            )
        }
    }

    /**
     * When editing is not allowed, a notice card is shown, the switch is hidden and its state
     * follows the pre-filled PAN. A non-blank PAN checks the switch, and through its listener that
     * shows the PAN section.
     */
    private fun setCustomerEditable(editable: Boolean) {

        val card = binding.infoCannotEditCustomer
        card.visibility = if (!editable) View.VISIBLE else View.GONE

        val search = binding.searchInput
        search.isEnabled = editable

        val ckyc = binding.nameInput
        ckyc.isEnabled = editable

        if (!editable) {
            binding.toggleSwitch.visibility = View.GONE
            if (search.text == null || search.text.isBlank()) {
                binding.toggleSwitch.isChecked = false
                // Setting the switch to false does not fire the change listener if it was already
                // false, so the section is hidden here directly.
                binding.secondSectionLayout.visibility = View.GONE
            } else {
                binding.toggleSwitch.isChecked = true
            }
        }

        binding.optionsBinding.secondSpinner.isEnabled = editable
        binding.optionsBinding.secondEdit.isEnabled = editable
        binding.optionsBinding.thirdEdit.isEnabled = editable
        binding.optionsBinding.firstEdit.isEnabled = editable
        binding.optionsBinding.firstSpinner.isEnabled = editable

        // City, state and pin are not touched here; state and pin stay disabled from
        // initializeWidgets, and the city label stays clickable.
        binding.headerBinding.fourthInput.isEnabled = editable
        binding.headerBinding.firstInput.isEnabled = editable
        binding.headerBinding.secondInput.isEnabled = editable
    }

    // validates the form, stores the customer and moves on to the nominee details
    private fun setFirstFormData(
        title: String,
        name: String,
        mobile: String,
        email: String,
        address_line_1: String,
        address_line_2: String,
        address_line_3: String,
        city: String,
        state: String,
        pin: String,
        maritalStatus: String,
        height: String,
        weight: String,
        ckycNumber: String,
        panNumber: String,
        isChecked: Boolean,
    ) {

        if (validateCustomerForm(
                name,
                mobile,
                email,
                address_line_1,
                address_line_2,
                city,
                state,
                pin,
                height,
                weight,
                ckycNumber,
                panNumber,
                isChecked
            )
        ) {

            // Reached only when every check passed, so the stored customer always has a spaced
            // name, a valid mobile and email, and numeric height and weight.
            InsuranceStatusUtils.hideKeyboard(this)

            var firstName = ""
            var lastName = ""
            //split full name in first name and last name
            val nameList = Regex("\\s+").split(name, 2).toTypedArray()
            if (nameList.size >= 2) {
                firstName = nameList[0]
                lastName = nameList[1]
            } else {
                firstName = ""
                lastName = ""
            }
            val customer =
                PACustomerAttribute(title, firstName, lastName, mobile, email, panNumber, ckycNumber)
            // These checks turn a null or empty name from the getters into an empty string and
            // otherwise keep the split value.
            if (!TextUtils.isEmpty(customer.getFirst_name())) {
                customer.setFirst_name(firstName)
            } else {
                customer.setFirst_name("")
            }
            if (!TextUtils.isEmpty(customer.getLast_name())) {
                customer.setLast_name(lastName)
            } else {
                customer.setLast_name("")
            }
            if (::paQuotationRequest.isInitialized) {
                // The birth date is copied onto the customer only when the request already holds a
                // non-empty one.
                if (paQuotationRequest.personal_accident?.birth_date != null && paQuotationRequest.personal_accident.birth_date!!.length != 0) customer.setBirth_date(
                    paQuotationRequest.personal_accident.birth_date
                )
            }
            val addressRef = RegistrationAddress()
            addressRef.address1 = address_line_1
            addressRef.address2 = address_line_2
            addressRef.city = city
            addressRef.state = state
            addressRef.pincode = pin
            // Only the text "married", in any case, sets isMarried; every other selected label
            // gives false.
            val marital = maritalStatus.trim { it <= ' ' }.lowercase()
            customer.isMarried =
                marital.equals("married", true)
            paQuotationRequest.personal_accident.customer = customer
            paQuotationRequest.personal_accident.customer.registration_address = addressRef
            // A missing member list is created so the customer can become member 0. An existing
            // first member is passed to toMember and replaced by its result, and later members are
            // left as they are.
            var members = paQuotationRequest.personal_accident.members
            if (members == null) {
                members = ArrayList()
            }
            paQuotationRequest.personal_accident.members = members
            val memList = paQuotationRequest.personal_accident.members
            if (memList!!.isEmpty()) {
                memList.add(customer.toMember(null))
            } else {
                memList[0] = customer.toMember(memList[0])
            }
            // Height and weight are set after toMember, so these form values are the ones kept on
            // the first member.
            memList[0].height = height
            memList[0].weight = weight

            // switchScreen runs only through this callback, after checkPhoneAndShowAlert has
            // handled the mobile number.
            checkPhoneAndShowAlert(
                mobile,
                binding.optionsBinding.thirdEdit
            ) {
                switchScreen()
            }
        }
    }

    // opens the nominee details screen
    private fun switchScreen() {
        val intent = Intent(this, PAQuotationNomineeDetailsActivity::class.java)
        // The request and ids go out under the same extra keys that handleIntentData reads;
        // QuotationData is added only when it arrived.
        intent.putExtra("quotation", paQuotationRequest)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("editCallId", editCallId)
        if (::quotation.isInitialized) {
            intent.putExtra("QuotationData", quotation)
        }

        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }

    private fun validateCustomerForm(
        name: String,
        mobile: String,
        email: String,
        address_line_1: String,
        address_line_2: String,
        city: String,
        state: String,
        pin: String,
        height: String,
        weight: String,
        ckycNumber: String,
        panNumber: String,
        isChecked: Boolean,
    ): Boolean {

        // Checks run in a fixed order and return at the first failure, so only one message shows
        // at a time; position 0 of either spinner counts as nothing selected.
        if (binding.optionsBinding.firstSpinner.selectedItemPosition == 0) {
            showSnackBar(
                binding.thirdSectionLayout, "Please select your marital status."
            )
            return false
        }

        if (binding.optionsBinding.secondSpinner.selectedItemPosition == 0) {
            showSnackBar(
                binding.thirdSectionLayout, getString(R.string.please_select_title)
            )
            return false
        }

        if (name.trim { it <= ' ' }.length == 0) {
            showSnackBar(
                binding.thirdSectionLayout,
                "Please enter customer name."
            )
            return false
        }

        // A name must contain a space after trimming, which the first and last name split in
        // setFirstFormData depends on.
        if (!name.trim { it <= ' ' }.contains(" ")) {
            showSnackBar(
                binding.thirdSectionLayout,
                "Please enter valid customer name."
            )
            return false
        }

        if (mobile.trim { it <= ' ' }.length == 0) {
            showSnackBar(
                binding.thirdSectionLayout,
                getString(R.string.enter_mobile_number)
            )
            return false
        }

        val mobileNumberStr = mobile.trim { it <= ' ' }
        // Ten digits starting with 6 to 9: "9876543210" passes, while "5876543210" and "987654321"
        // fail.
        val mobilePatternStr = "^[6-9]\\d{9}$"

        if (!Regex(mobilePatternStr).matches(mobileNumberStr)) {
            showSnackBar(
                binding.thirdSectionLayout,
                getString(R.string.err_please_enter_valid_10_digit_mobile_number)
            )
            return false
        }


        if (email.trim { it <= ' ' }.length == 0) {
            showSnackBar(
                binding.thirdSectionLayout,
                getString(R.string.validate_email_empty)
            )
            return false
        }

        if (email.trim { it <= ' ' }.length > 0) {
            val emailPatternStr =
                "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,4})$"

            if (!Regex(emailPatternStr).matches(email.trim { it <= ' ' })) {
                showSnackBar(
                    binding.thirdSectionLayout,
                    getString(R.string.err_enter_password_invalid_email)
                )
                return false
            }
        }

        if (address_line_1.trim { it <= ' ' }.length == 0) {
            showSnackBar(
                binding.thirdSectionLayout,
                "Please enter street, address line 1."
            )
            return false
        }

        if (address_line_2.trim { it <= ' ' }.length == 0) {
            showSnackBar(
                binding.thirdSectionLayout,
                "Please enter address line 2."
            )
            return false
        }

        if (city.trim { it <= ' ' }.length == 0) {
            showSnackBar(
                binding.thirdSectionLayout,
                "Please enter city."
            )
            return false
        }

        if (state.trim { it <= ' ' }.equals("", true)) {
            showSnackBar(
                binding.thirdSectionLayout,
                "Please enter state."
            )
            return false
        }

        // The pin arrives trimmed from the caller and must be exactly six characters long:
        // "560001" passes, "56001" fails.
        if (pin.trim { it <= ' ' }.length == 0 || pin.length != 6) {
            showSnackBar(
                binding.thirdSectionLayout,
                "Please enter valid postal code."
            )
            return false
        }

        // Both values must be whole numbers made only of digits: "170" passes, while "170.5" or
        // "5'7" fails.
        if (height.isBlank() || weight.isBlank() || !TextUtils.isDigitsOnly(
                height
            ) || !TextUtils.isDigitsOnly(weight)
        ) {
            showSnackBar(
                binding.thirdSectionLayout,
                "Please enter proper height and weight."
            )
            return false
        }
        // The PAN is checked only when the switch is on; a wrong length gets its own message
        // before the pattern check.
        if (isChecked) {
            var errorString: String? = null
            if (panNumber.length != 10) {
                errorString = "Please Enter 10 digit PAN Number"
            } else if (!isValidPanCardNo(panNumber)) {
                errorString = "Please enter a valid PAN NUmber"
            }
            if (errorString != null) {
                showSnackBar(binding.thirdSectionLayout, errorString)
                return false
            }
        }
        return true
    }

    fun isValidPanCardNo(panCardNo: String?): Boolean {
        // Five capital letters, four digits, one capital letter, as in "ABCDE1234F". The caller
        // uppercases the input first, so "abcde1234f" typed in also passes. null gives false.
        val regex = "[A-Z]{5}[0-9]{4}[A-Z]{1}"
        val panPattern = Pattern.compile(regex)
        if (panCardNo == null) return false
        val panMatcher = panPattern.matcher(panCardNo)
        return panMatcher.matches()
    }

    override fun onDestroy() {
        // Both receivers are removed so the LocalBroadcastManager no longer holds this destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedState)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedCity)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the screen with the back animation; other items go to the
        // base class.
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the receivers are removed before they are registered again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedState)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedCity)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            selectedState,
            IntentFilter("selectedState")
        )

        LocalBroadcastManager.getInstance(this).registerReceiver(
            selectedCity,
            IntentFilter("selectedCity")
        )
    }

    /**
     * Applies a state from the "state_name" extra and clears the city, so a city from the earlier
     * state cannot be kept with the new one.
     */
    private val selectedState = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (stateFlag) {
                    val secondLayoutBinding = binding.headerBinding
                    stateFlag = false
                    secondLayoutBinding.secondLabel.text =
                        intent.getStringExtra("state_name")
                    secondLayoutBinding.firstLabel.text = ""

                    //set if state changed value
                    if (!secondLayoutBinding.secondLabel.text.toString().equals(
                            GlobalData.getInstance().campaign, true
                        )
                    ) {
                        GlobalData.getInstance().setInitialized(true)
                        Logger.debug("IsStateChanged : If state_spinner.getSelectedItem().toString() : " + secondLayoutBinding.secondLabel.text)
                    } else {
                        GlobalData.getInstance().setInitialized(false)
                        Logger.debug("IsStateChanged : Else state_spinner.getSelectedItem().toString() :" + secondLayoutBinding.secondLabel.text)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Applies the "city_name" extra only after the city label was clicked; a missing extra sets
     * null, which the label shows as empty.
     */
    private val selectedCity = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (cityFlag) {
                    val secondLayoutBinding = binding.headerBinding
                    cityFlag = false
                    secondLayoutBinding.firstLabel.text =
                        intent.getStringExtra("city_name")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
