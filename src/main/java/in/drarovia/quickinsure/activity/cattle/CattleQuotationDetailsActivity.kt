/*
 * Runs the customer-details step of a cattle quotation: it loads a saved proposal into the form,
 * lets the user edit identity, KYC, address, previous-insurance and hypothecation details, and on
 * submit validates and saves the customer before opening the add-cattle screen. The view model
 * holds the shared state: intent data fills it first, chip listeners write into its LiveData, and
 * observers push those values back onto chips and layouts. doAfterUpdatingCustomer validates,
 * saves, settles a KYC name mismatch by dialog and stores the returned proposal before running the
 * next step.
 */
package `in`.drarovia.quickinsure.activity.cattle

import `in`.drarovia.quickinsure.activity.BaseActivity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.adapters.FilterableArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FormBinding10
import app.dialogs.IconAlertDialog
import app.util3.convertDateFormat
import resource.Resource
import app.util.AppUtils
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.RegAddressData
import `in`.drarovia.quickinsure.model.cattle.CattleProposalDetails
import `in`.drarovia.quickinsure.model.cattle.CattleProposalDetailsResponse
import `in`.drarovia.quickinsure.model.signup.PincodeDetails
import `in`.drarovia.quickinsure.v2.activities.GenericVehicleInsuranceCompanyListActivity
import `in`.drarovia.quickinsure.v2.viewmodels.cattle.CattleViewModel

@AndroidEntryPoint
class CattleQuotationDetailsActivity : Hilt_CattleQuotationDetailsActivity() {

    private lateinit var binding: FormBinding10
    internal val viewModel: CattleViewModel by viewModels()

    override fun getStatusBarColor() = 0
    /**
     * Returns null until initializeBinding has assigned binding, because reading an unassigned
     * lateinit property throws.
     */
    override val rootView: View? get() {
        return if (::binding.isInitialized) {
            binding.root
        } else {
            null
        }
    }


    override fun getToolbarTitle(): String {
        return "CATTLE QUOTATION"
    }

    override fun getToolbarSubtitle(): String {
        return "Customer Details"
    }

    /**
     * The order matters: handleIntentData must run before setQuotationData, which checks the view
     * model's callId, and the observers are registered before the fetch so they receive its
     * loading and result states.
     */
    override fun init() {
        viewModel.handleIntentData(intent)
        initializeWidgets()
        initializeObservers()
        setQuotationData()
    }

    override fun initializeBinding() {
        binding = FormBinding10.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * A screen that returns result code 2 with data sends that data back into the view model. Any
     * other code, or a missing intent, is ignored after the base class has handled it.
     */
    override fun onBackPressResult(result: ActivityResult?) {
        super.onBackPressResult(result)
        if (result != null && result.resultCode == 2 && result.data != null) {
            viewModel.handleIntentData(result.data!!)
        }
    }

    private fun initializeObservers() {
        // Fills the form whenever a proposal arrives. This covers the first fetch and also the
        // response that doAfterUpdatingCustomer stores after a save, so the form is refilled with
        // the server's values.
        viewModel.cattleProposalDetails.observe(this) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    val data = it.data as CattleProposalDetailsResponse?
                    data?.data?.let { details ->
                        updateProposalData(details)
                    }
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(it.error.message)
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }

                else -> {}
            }
        }

        // Only the second element of the pair is read. "aadhar" shows the layout holding
        // titleInput, which is sent as the Aadhaar number, and "pan" shows the layout holding
        // priceInput, the PAN. Any other value hides both.
        viewModel.kycType.observe(this) {
            when (it.second as String?) {
                "aadhar" -> {
                    binding.thirdChip.isChecked = true
                    binding.priceLayout.visibility = View.GONE
                    binding.titleInputLayout.visibility = View.VISIBLE
                }

                "pan" -> {
                    binding.fourthChip.isChecked = true
                    binding.titleInputLayout.visibility = View.GONE
                    binding.priceLayout.visibility = View.VISIBLE
                }

                else -> {
                    binding.titleInputLayout.visibility = View.GONE
                    binding.priceLayout.visibility = View.GONE
                }
            }
        }

        // The pair is (code, name), so the dropdown shows the insurer's name.
        viewModel.previousInsurerPair.observe(this) {
            binding.stateDropdown.setText(it.second)
        }

        // Keeps the two chips in step with the single value. Setting isChecked calls a chip's
        // listener only when its state actually changes, so the round trip through the listeners
        // below ends with the same value.
        viewModel.hypothecationType.observe(this) {
            when (it) {
                "bank" -> {
                    binding.firstChip.isChecked = true
                    binding.secondChip.isChecked = false
                    binding.extraLayout.visibility = View.VISIBLE
                }

                "scheme" -> {
                    binding.secondChip.isChecked = true
                    binding.firstChip.isChecked = false
                    binding.extraLayout.visibility = View.VISIBLE
                }

                else -> {
                    binding.firstChip.isChecked = false
                    binding.secondChip.isChecked = false
                    binding.extraLayout.visibility = View.GONE
                }
            }
        }
    }

    private fun initializeWidgets() {
        binding.titleInputLayout.visibility = View.GONE
        binding.priceLayout.visibility = View.GONE

        // Only checking a chip sets the KYC type. Unchecking one leaves the last type in place.
        binding.thirdChip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.setKycType("aadhar")
            }
        }

        binding.fourthChip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.setKycType("pan")
            }
        }

        binding.timeDropdown.setAdapter(
            FilterableArrayAdapter(
                this,
                R.layout.item_autocomplete_text_view,
                resources.getStringArray(R.array.titles)
            )
        )

        binding.incomeTypeDropdown.setAdapter(
            FilterableArrayAdapter(
                this,
                R.layout.item_autocomplete_text_view,
                resources.getStringArray(R.array.occupations)
            )
        )

        binding.incomeTypeDropdown.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any case of "salaried" or "business" hides the extra income note. Every other text,
            // including empty, shows it, and that includes the "Other" that updateProposalData
            // writes.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString().lowercase()
                if (text == "salaried" || text == "business") {
                    binding.noteLayout.visibility = View.GONE
                } else {
                    binding.noteLayout.visibility = View.VISIBLE
                }
            }
        })

        binding.dobText.setOnClickListener {
            AppUtils.hideKeyboard(this)
            AppUtils.showBirthDatePicker(
                this,
                binding.dobText,
                binding.dobText.text.toString(),
                "dd-MMM-yyyy"
            )
        }

        // Opens the same date picker as tapping the field, so the birth date can be set from
        // either place.
        binding.categoryLayout.setEndIconOnClickListener {
            AppUtils.hideKeyboard(this)
            AppUtils.showBirthDatePicker(
                this,
                binding.dobText,
                binding.dobText.text.toString(),
                "dd-MMM-yyyy"
            )
        }

        // Only the switch's changes move these layouts. Their starting visibility comes from the
        // layout file, and updateProposalData setting isChecked fires this listener only if the
        // value changes.
        binding.visibleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.stateLayout.visibility = View.VISIBLE
                binding.stateContainer.visibility = View.VISIBLE
            } else {
                binding.stateLayout.visibility = View.GONE
                binding.stateContainer.visibility = View.GONE
            }
        }

        // Opens the insurer list with every vendor allowed. The choice returns through
        // previousInsurerLauncher.
        binding.stateDropdown.setOnClickListener {
            val intent = Intent(
                this,
                GenericVehicleInsuranceCompanyListActivity::class.java
            )

            intent.putExtra("use_all_vendors", true)

            previousInsurerLauncher.launch(
                intent
            )
        }

        binding.stateLayout.setEndIconOnClickListener {
            val intent = Intent(
                this,
                GenericVehicleInsuranceCompanyListActivity::class.java
            )

            intent.putExtra("use_all_vendors", true)

            previousInsurerLauncher.launch(
                intent
            )
        }

        // Hides the keyboard before launching customPincodeLauncher with 101. The pincode and tap
        // icon do the same thing.
        binding.unitLayout.setEndIconOnClickListener {
            AppUtils.hideKeyboard(this)
            customPincodeLauncher.launch(
                101
            )
        }

        binding.unitDropdown.setOnClickListener {
            AppUtils.hideKeyboard(this)
            customPincodeLauncher.launch(
                101
            )
        }

        // When this chip is unchecked, the value falls back to the other chip's state. For
        // example, unchecking "bank" while "scheme" is checked leaves "scheme", and unchecking it
        // with neither checked clears the value to null.
        binding.firstChip.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                viewModel.hypothecationType.value = "bank"
            } else {
                viewModel.hypothecationType.value =
                    if (binding.secondChip.isChecked) "scheme" else null
            }
        }

        binding.secondChip.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                viewModel.hypothecationType.value = "scheme"
            } else {
                viewModel.hypothecationType.value =
                    if (binding.firstChip.isChecked) "bank" else null
            }
        }

        binding.submitButton.setOnClickListener {
            addCattle()
        }
    }

    /**
     * The add-cattle screen opens only after the customer has been validated and saved, or after
     * the user accepts the KYC name.
     */
    private fun addCattle() {
        doAfterUpdatingCustomer {
            redirectToAddCattleScreen()
        }
    }

    private fun redirectToAddCattleScreen() {
        // The view model writes its current state into the intent so the next screen continues the
        // same quotation.
        finishActivityLauncher.launch(
            viewModel.saveDataToIntent(
                Intent(
                    this,
                    AddCattleToQuotationActivity::class.java
                )
            )
        )

        startFwdAnimation(this)
    }

    /**
     * The form is read twice, once for validation and once for the save. A null or blank message
     * from validateCustomer means the form is valid, and any other text is shown and stops the
     * flow. The birth date is turned from the display format to the API format, for example
     * "05-Mar-1990" becomes "1990-03-05". The address arguments follow the same order that
     * updateProposalData reads: city, state, pincode, first line, second line.
     */
    private fun doAfterUpdatingCustomer(doAfter: Runnable) {
        val validation = viewModel.validateCustomer(
            title = binding.timeDropdown.text.toString(),
            customerName = binding.dropdownInput.text.toString(),
            customerMobile = binding.quantityInput.text.toString(),
            dob = binding.dobText.text?.toString().convertDateFormat(
                "dd-MMM-yyyy",
                "yyyy-MM-dd"
            ),
            aadhar = binding.titleInput.text.toString(),
            pan = binding.priceInput.text.toString(),
            address = RegAddressData(
                binding.tagDropdown.text.toString(),
                binding.stateInput.text.toString(),
                binding.unitDropdown.text.toString(),
                binding.regionInput.text.toString(),
                binding.descriptionInput.text.toString(),
                null
            ),
            prevIns = binding.visibleSwitch.isChecked,
            prevInsFin = !viewModel.hypothecationType.value.isNullOrBlank(),
            financierName = binding.extraInput.text.toString(),
            incomeType = binding.incomeTypeDropdown.text.toString(),
            otherIncome = binding.noteInput.text.toString()
        )

        if (validation.isNullOrBlank().not()) {
            showSnackBar(validation)
        } else {
            viewModel.updateCustomer(
                title = binding.timeDropdown.text.toString(),
                customerName = binding.dropdownInput.text.toString(),
                customerMobile = binding.quantityInput.text.toString(),
                dob = binding.dobText.text?.toString().convertDateFormat(
                    "dd-MMM-yyyy",
                    "yyyy-MM-dd"
                ),
                aadhar = binding.titleInput.text.toString(),
                pan = binding.priceInput.text.toString(),
                address = RegAddressData(
                    binding.tagDropdown.text.toString(),
                    binding.stateInput.text.toString(),
                    binding.unitDropdown.text.toString(),
                    binding.regionInput.text.toString(),
                    binding.descriptionInput.text.toString(),
                    null
                ),
                prevIns = binding.visibleSwitch.isChecked,
                prevInsFin = binding.enabledSwitch.isChecked,
                firstTimeBuyer = !viewModel.hypothecationType.value.isNullOrBlank(),
                financierName = binding.extraInput.text.toString(),
                incomeType = binding.incomeTypeDropdown.text.toString(),
                otherIncome = binding.noteInput.text.toString()
            ).observe(this) {
                // On success, the typed title and name are joined and compared with the returned
                // customer_name, ignoring case. For example, "Mr" and "Ravi Kumar" give "Mr Ravi
                // Kumar", which matches "MR RAVI KUMAR". An empty title leaves "Ravi Kumar" after
                // the trim.
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        val name =
                            "${binding.timeDropdown.text} ${binding.dropdownInput.text}".trim()
                        // On a mismatch, nothing is stored until the user chooses. "Yes" stores
                        // the response and continues, and "No" only closes the dialog, so the form
                        // stays as typed and the flow stops.
                        if ((it.data as CattleProposalDetailsResponse?)?.data?.customer_name?.lowercase() != name.lowercase()) {
                            dismissActivitySpinner()

                            val kycName = (it.data as CattleProposalDetailsResponse?)?.data?.customer_name
                            IconAlertDialog(this)
                                .setTitle("Customer Name Mismatch")
                                .setMessage(
                                    "Customer name you have entered does not match with the name on your KYC document.\n\n" +
                                            "Your entry: $name\n" +
                                            "KYC: $kycName\n\n" +
                                            "Please confirm if you want to proceed with the name on your KYC document?"
                                )
                                .setPositiveButton("Yes") { dialog, _ ->
                                    dialog.dismiss()
                                    viewModel.cattleProposalDetails.value = it
                                    doAfter.run()
                                }
                                .setNegativeButton("No") { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .create()
                                .show()
                        } else {
                            // Storing the response makes the observer refill the form with the
                            // server's values before doAfter moves on.
                            viewModel.cattleProposalDetails.value = it
                            dismissActivitySpinner()
                            doAfter.run()
                        }
                    }

                    Resource.ResourceStatus.ERROR -> {
                        showSnackBar(it.error.message)
                        dismissActivitySpinner()
                    }

                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {}
                }
            }
        }
    }

    /**
     * With no callId there is nothing to load, and the form stays empty for a new customer.
     */
    private fun setQuotationData() {
        if (viewModel.callId == null) {
            return
        }

        viewModel.getCattleProposalDetails()
    }

    /**
     * Missing extras become empty strings. For example, vendor "X" with no code gives Pair("",
     * "X").
     */
    private fun updatePreviousInsurer(previousInsurerVendor: String?, previousInsurerVendorCode: String?) {
        viewModel.previousInsurerPair.value =
            Pair(previousInsurerVendorCode ?: "", previousInsurerVendor ?: "")
    }

    /**
     * The launcher is registered as a property initializer, so registration happens while the
     * activity is being created. Every returned intent is used, whatever its result code.
     */
    private val previousInsurerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.data != null) {
                updatePreviousInsurer(
                    it.data!!.getStringExtra("pre_insure_vendor"),
                    it.data!!.getStringExtra("pre_insure_vendor_code")
                )
            }
        }

    /**
     * Fills every field from the proposal. The birth date goes from "yyyy-MM-dd" to the display
     * format, the reverse of the conversion on save.
     */
    private fun updateProposalData(data: CattleProposalDetails) {
        binding.timeDropdown.setText(data.customer?.title ?: "")

        if (data.customer?.occupation.isNullOrBlank()
                .not()
        ) {
            // A known occupation fills the dropdown directly. Any other value, such as "Farmer",
            // sets the dropdown to "Other" and puts "Farmer" in the note field. A blank occupation
            // leaves both fields untouched.
            if (data.customer?.occupation?.lowercase() == "salaried" || data.customer?.occupation?.lowercase() == "business") {
                binding.noteLayout.visibility = View.GONE
                binding.incomeTypeDropdown.setText(data.customer?.occupation)
            } else {
                binding.noteLayout.visibility = View.VISIBLE
                binding.incomeTypeDropdown.setText("Other")
                binding.noteInput.setText(data.customer?.occupation)
            }
        }

        // First and last name are joined with a space, and a missing part becomes empty. For
        // example, "Ravi" with no last name gives "Ravi " with a trailing space.
        binding.dropdownInput.setText(
            (data.customer?.let {
                "${it.first_name ?: ""} ${it.last_name ?: ""}"
            } ?: "")
        )
        binding.quantityInput.setText(data.customer?.mobile)
        binding.dobText.setText(
            data.customer?.birth_date.convertDateFormat(
                "yyyy-MM-dd",
                "dd-MMM-yyyy"
            )
        )
        binding.tagDropdown.setText(data.customer?.corrsponding_address?.city)
        binding.stateInput.setText(data.customer?.corrsponding_address?.state)
        binding.unitDropdown.setText(data.customer?.corrsponding_address?.pincode)
        binding.regionInput.setText(data.customer?.corrsponding_address?.address_1)
        binding.descriptionInput.setText(data.customer?.corrsponding_address?.address_2)
        // Comparing with true turns a null result into false.
        binding.visibleSwitch.isChecked = (data.isPreviouslyInsured() == true)
        binding.enabledSwitch.isChecked = (data.isPreviousClaim == true)
        binding.extraInput.setText(data.financierName ?: "")
        // If the proposal is hypothecated but has no type, "bank" is used. If it is not
        // hypothecated, the chips are cleared through the observer.
        if (data.hypothecated == true) {
            viewModel.hypothecationType.value = data.hypothicationType ?: "bank"
        } else {
            viewModel.hypothecationType.value = null
        }
        // Once any cattle has been added, the hypothecation chips and financier field are locked.
        // The observer can still check the chips, but the user can't change them.
        if (data.cattleList().isNotEmpty()) {
            binding.chipGroupSecond.isEnabled = false
            binding.firstChip.isEnabled = false
            binding.secondChip.isEnabled = false
            binding.extraInput.isEnabled = false
            binding.extraLayout.helperText = "You cannot change this as you have already added cattle"
        }
        binding.titleInput.setText(data.customer?.aadhar_number)
        binding.priceInput.setText(data.customer?.pancard_number)

        // A "verified" KYC status, in any case, locks the name, mobile, birth date, ID numbers and
        // KYC chips. The address and insurance fields stay editable.
        if (data.kycStatus?.lowercase() == "verified") {
            binding.timeDropdown.isEnabled = false
            binding.dropdownInput.isEnabled = false
            binding.quantityInput.isEnabled = false
            binding.dobText.isEnabled = false
            binding.titleInput.isEnabled = false
            binding.priceInput.isEnabled = false
            binding.thirdChip.isEnabled = false
            binding.fourthChip.isEnabled = false
        }
    }

    /**
     * Submit is also greyed through the navigation bar color. It stays disabled until a later
     * pincode check succeeds.
     */
    private fun disableButtons() {
        binding.submitButton.isEnabled = false
        setNavigationBarColor(R.color.gray)
    }

    private fun enableButtons() {
        binding.submitButton.isEnabled = true
        setNavigationBarColor(R.color.colorPrimary)
    }

    /**
     * The city and state come from the first details entry when one exists, otherwise from the
     * pincode's own city and state. Availability is then checked, and the result turns submit on
     * or off.
     */
    override fun onPincodeChange(pincode: PincodeDetails) {
        binding.unitDropdown.setText(pincode.pincode.code)
        binding.tagDropdown.setText(pincode.details.firstOrNull()?.city?.name ?: pincode.city.name)
        binding.stateInput.setText(pincode.details.firstOrNull()?.state?.name ?: pincode.state.name)

        viewModel.checkPincodeAvailability(pincode.pincode.code).observe(this) {
            when (it.status) {
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    disableButtons()
                    showSnackBar(it.error.message)
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }

                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    enableButtons()
                }

                else -> {}
            }
        }
    }
}

// The customer form (FormBinding10) holds these fields under other names: the occupation
// dropdown in the region layout, the birth date in the category layout (whose end icon opens the
// date picker), and the address state and first line in the type and date layouts.
private val FormBinding10.incomeTypeDropdown get() = regionDropdown
/**
 * Being private and top-level, these aliases are visible only inside this file.
 */
private val FormBinding10.dobText get() = categoryDropdown
private val FormBinding10.stateInput get() = typeDropdown
private val FormBinding10.regionInput get() = dateInput
