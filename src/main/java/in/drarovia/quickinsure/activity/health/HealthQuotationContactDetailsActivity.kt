/*
 * Collects the proposer's contact, identity, KYC, occupation, income, bank and e-insurance details
 * for a health quotation, then forwards everything to the member-details screen. The quotation
 * request, vendor quotation, constants and income list arrive as intent extras, and init() must
 * read them first because every later setup step depends on them. Saved proposal data fills the
 * form, and the view model drives KYC-mode, EIA and editability changes through observers.
 * Uploaded documents are kept in the view model's document list and redrawn after each pick. On
 * proceed the form is validated, the request's customer attributes are rebuilt from the fields,
 * and the request is passed on in an intent.
 */
package `in`.drarovia.quickinsure.activity.health

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioButton
import androidx.activity.viewModels
import app.renralix.AssetPickedCallback
import app.renralix.RenraLixDelegate
import app.bankdetails.BankDetailsForm
import com.bumptech.glide.Glide
import app.binding.HealthContactDetailsBinding
import app.dialogs.DatePickerDialogFragment
import app.util3.booleanToVisibility
import app.util3.nullIfBlank
import app.util3.nullIfEmpty
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.isTrue
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.observeOnce
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.AnnualIncomeData
import `in`.drarovia.quickinsure.model.HealthConstants
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.model.health.HealthWorker
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.models.common.StringListResponse
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthProposalViewModel
import resource.Resource.ResourceStatus
import app.util.AppUtils
import app.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Also receives upload results through AssetPickedCallback, so picked PAN and Aadhaar images
 * return here through onAssetPicked.
 */
class HealthQuotationContactDetailsActivity : BaseToolbarActivity(), AssetPickedCallback {
    /**
     * Inflated lazily on first access; initializeBinding() uses it for the content view, so later
     * binding.run blocks all work on this same view tree.
     */
    private val binding by lazy { HealthContactDetailsBinding.inflate(layoutInflater) }
    private val healthViewModel by viewModels<HealthProposalViewModel>()
    /**
     * Created in initializeWidgets() and used by setDefaultData(), onSaveInstanceState() and the
     * proceed path, so initializeWidgets() has to run before those.
     */
    private lateinit var bankDetailsViewHolder: BankDetailsForm
    /**
     * Set only when the intent marks an edit call; readers check isInitialized before using it.
     */
    lateinit var editCallId: String
    /**
     * Assigned only when the "income" extra is present; the income spinner and getRange() read its
     * list.
     */
    lateinit var annualIncomeData: AnnualIncomeData
    private var is_ped_details_needed = false
    private var isBMIRestricted = true
    /**
     * Assigned only when the "health_constants" extra is present; it decides whether the
     * occupation and income rows appear.
     */
    private lateinit var healthConstants: HealthConstants
    /**
     * Shared by the date picker, which opens on its date when DOB is empty, and by the date
     * listener, which writes the chosen date back into it.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Display format of the DOB field, used to split an existing DOB back into year, month and day
     * for the picker.
     */
    private val DOB_FORMAT = "dd-MMM-yyyy"
    private var mHealthWorker: HealthWorker? = null
    /**
     * Derived from the title spinner ("mr" gives "MALE", "ms"/"mrs" give "FEMALE", anything else
     * gives an empty string) and copied into the customer attributes on proceed.
     */
    var gender = ""
    private var quoteVendorId = ""
    /**
     * Comes from the proposal request; on non-dependents quotes the first entry's title is
     * overwritten with the proposer's title on proceed.
     */
    lateinit var members_attributes: List<MembersAttribute>
    private lateinit var healthQuotationRequest: CreateHealthQuotationRequest
    lateinit var quotationId: String
    /**
     * Starts as an empty VendorQuotation and is replaced only when the "quotation_data" extra
     * exists; its offline flag decides whether documents are needed.
     */
    var quotation: VendorQuotation = VendorQuotation()
        private set
    /**
     * Filled from the occupation response and forwarded to the member screen even when the
     * occupation row is hidden.
     */
    var occupations: StringListResponse = StringListResponse(arrayListOf())
    private var isEditCall = false
    /**
     * A constant true, so proceed always copies the bank form into the customer attributes.
     */
    private val bankDetailsRequired = true
    override fun getToolbarTitle() = "ADD PROPOSER"

    override fun initializeBinding() = setContentView(binding.root)

    /**
     * Order matters: intent data must be loaded before widgets read the request, widgets (bank
     * form, title adapter) must exist before defaults fill them, and visibility rules read the
     * restored title before observers start reacting to view-model changes.
     */
    override fun init() {
        handleIntentData()
        initializeWidgets()
        setDefaultData()
        checkComponentsVisibility()
        handleClickListeners()
        initializeObservers()
    }

    /**
     * Stores the bank form's state in the bundle before the superclass saves, so that
     * setDefaultData() can hand the saved bundle back to populateFields() when the screen is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        bankDetailsViewHolder.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Built as a field initializer, so it exists before init() runs and the upload click listeners
     * can call it.
     */
    private val documentPicker = RenraLixDelegate(this)

    /**
     * Updates the existing document with the same name in place, or appends a new one if none
     * matches, so each name keeps one entry; picking a PAN twice replaces its URLs instead of
     * adding a duplicate. The previews are then redrawn.
     */
    override fun onAssetPicked(name: String, rawUrl: String, signedUrl: String) {
        val documents = healthViewModel.documents
        documents.firstOrNull { it.name == name }?.let {
            it.apply {
                raw_url = rawUrl
                image = signedUrl
            }
        } ?: run {
            val document = AssetAttributes().apply {
                this.name = name
                this.image = signedUrl
                this.raw_url = rawUrl
            }
            documents.add(document)
        }
        initializeDocuments()
    }

    /**
     * Redraws the three upload tiles from the view model's documents; names other than the three
     * handled ones are ignored, and an empty list leaves the tiles untouched.
     */
    private fun initializeDocuments() = binding.run {
        if (healthViewModel.documents.isNotEmpty()) {
            healthViewModel.documents.forEach { doc ->
                when (doc.name) {
                    "panCard" -> {
                        // A raw URL ending in ".pdf" shows the PDF icon, because a PDF can't be
                        // loaded as an image; otherwise Glide loads the signed image, or the
                        // document's url when the signed image is blank.
                        if (doc.raw_url.endsWith(".pdf")) {
                            panCardUpload.preview.setImageResource(R.drawable.icon_pdf)
                        } else {
                            Glide.with(this@HealthQuotationContactDetailsActivity).load(doc.image.nullIfBlank() ?: doc.url).into(panCardUpload.preview)
                        }

                        // The upload hint stays visible until the document has a non-blank raw
                        // URL, the same condition validateCustomerForm() checks.
                        if (doc.raw_url.isNullOrBlank())
                            panCardUpload.uploadHint.visibility = View.VISIBLE
                        else
                            panCardUpload.uploadHint.visibility = View.GONE
                    }
                    "aadharCard" -> {
                        if (doc.raw_url.endsWith(".pdf")) {
                            aadharFrontUpload.preview.setImageResource(R.drawable.icon_pdf)
                        } else {
                            Glide.with(this@HealthQuotationContactDetailsActivity).load(doc.image.nullIfBlank() ?: doc.url).into(aadharFrontUpload.preview)
                        }

                        if (doc.raw_url.isNullOrBlank())
                            aadharFrontUpload.uploadHint.visibility = View.VISIBLE
                        else
                            aadharFrontUpload.uploadHint.visibility = View.GONE
                    }
                    "aadharCardBack" -> {
                        if (doc.raw_url.endsWith(".pdf")) {
                            aadharBackUpload.preview.setImageResource(R.drawable.icon_pdf)
                        } else {
                            Glide.with(this@HealthQuotationContactDetailsActivity).load(doc.image.nullIfBlank() ?: doc.url).into(aadharBackUpload.preview)
                        }

                        if (doc.raw_url.isNullOrBlank())
                            aadharBackUpload.uploadHint.visibility = View.VISIBLE
                        else
                            aadharBackUpload.uploadHint.visibility = View.GONE
                    }

                }
            }
        }
    }

    /**
     * Draws any restored documents first, then wires the view-model observers; the EIA layout only
     * follows the first value of isEIADetailsRequired.
     */
    private fun initializeObservers() = binding.run {
        initializeDocuments()
        healthViewModel.isEIADetailsRequired.observeOnce(this@HealthQuotationContactDetailsActivity) {
            eiaLayout.visibility = it.booleanToVisibility()
        }

        // Every change of isEIANoPresent, including those pushed by the EIA checkbox, goes to
        // RowVisibilityCallback with the binding.
        observeAll(healthViewModel.isEIANoPresent, onChange = RowVisibilityCallback(binding))
        // Each KYC-type emission first switches the PAN/CKYC mode, then restores saved PAN and
        // CKYC numbers over it, so saved values win over the mode's defaults.
        with(healthViewModel.kycType) {
            observe(this@HealthQuotationContactDetailsActivity) {
                // KYC type codes: 0 = CKYC only, 1 = premium and CKYC, 5 = PAN and CKYC
                when (it.value) {
                    0 -> changesForCKYCOnly()
                    1 -> changesForPremiumAndCKYC()
                    5 -> changesForPanAndCKYC()
                }

                // The request is lateinit, so this guard lets the observer run before the request
                // exists without throwing.
                if (this@HealthQuotationContactDetailsActivity::healthQuotationRequest.isInitialized) {
                    healthQuotationRequest.healthProposalRequest?.health_insurance?.customer?.run {
                        panInput.setText(pancardNo)
                        ckycInput.setText(ckycNumber)
                        // When the customer can't be edited the PAN switch is hidden, and its
                        // checked state follows whether a PAN was saved: no PAN unchecks it and
                        // hides the PAN row.
                        if (!healthQuotationRequest.isCustomerEditable) {
                            panSwitch.visibility = View.GONE
                            if (pancardNo.isNullOrBlank()) {
                                panSwitch.isChecked = false
                                panLayout.visibility = View.GONE
                            } else {
                                panSwitch.isChecked = true
                            }
                        }

                        // With neither number saved the observer shows the CKYC row and returns
                        // early, so the enabled state of both inputs is left as it was.
                        if (pancardNo.isNullOrBlank() && ckycNumber.isNullOrBlank()) {
                            ckycLayout.visibility = View.VISIBLE
                            return@observe
                        }
                        // Otherwise both inputs are enabled only when the customer is editable, so
                        // saved numbers can't be changed on a locked proposal.
                        panInput.isEnabled = healthQuotationRequest.isCustomerEditable
                        ckycInput.isEnabled = healthQuotationRequest.isCustomerEditable
                    }
                }
                // Reached whenever the request is missing or at least one number is saved; every
                // path through this observer ends with the CKYC row visible.
                ckycLayout.visibility = View.VISIBLE
            }
        }
        // Editability changes from the view model go to EditableFieldsCallback with the binding.
        observeAll(
            healthViewModel.isCustomerEnabled,
            onChange = EditableFieldsCallback(binding)
        )
    }

    private fun handleClickListeners() = binding.run {
        // The checkbox writes its state into isEIANoPresent, and that value then drives both the
        // row-visibility callback and the 13-character check in validation.
        eiaCheckBox.setOnCheckedChangeListener { _, checked ->
            setIfChanged(healthViewModel.isEIANoPresent, checked)
        }

        // Nothing is built or sent unless validation passes; then the customer attributes are
        // rebuilt from scratch out of the visible fields.
        proceedButton.setOnClickListener {
            if (validateCustomerForm()) {
                val insuranceType =
                    healthQuotationRequest.healthViewQuotesRequest.health_quotation.insurance_type.lowercase()
                val customerAttributes = CustomerAttributes().apply {
                    isPep = pepCheckBox.isChecked
                    isEia = eiaCheckBox.isChecked
                    eiaNumber = eiaNumberInput.text.nullIfBlank()
                    // checkedRadioButtonId is -1 when no repository is chosen, which leaves the
                    // name null; otherwise the chosen button's label text is stored.
                    insuranceRepositoryName = repositoryGroup.checkedRadioButtonId.takeIf { it != -1 }
                        ?.let {
                            try {
                                findViewById<RadioButton>(it).text.toString()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                }
                if (bankDetailsRequired) {
                    bankDetailsViewHolder.copyToCustomer(customerAttributes)
                } else {
                    customerAttributes.apply {
                        micrNumber = ""
                        accountType = ""
                        accountNumber = ""
                        bankName = ""
                        city = ""
                        branch = ""
                        ifscCode = ""
                        accountHolderName = ""
                    }
                }
                customerAttributes.title = titleSpinner.selectedItem.toString()
                customerAttributes.gender = gender
                // On non-dependents quotes the proposer is also the first member, so the first
                // member's title is kept the same as the proposer's.
                if (insuranceType != "dependents") {
                    members_attributes[0].title = customerAttributes.title
                }
                val fullname = firstName.text.toString()
                var firstname = ""
                var lastname = ""
                // Splits on the first run of whitespace only: "Ravi Kumar Shah" gives first name
                // "Ravi" and last name "Kumar Shah". If fewer than two parts come out, both names
                // stay empty.
                val values = fullname.split("\\s+".toRegex(), 2).toTypedArray()
                if (values.size >= 2) {
                    firstname = values[0]
                    lastname = values[1]
                }
                customerAttributes.first_name = firstname
                customerAttributes.last_name = lastname
                customerAttributes.mobile = mobileInput.text.toString().trim()
                customerAttributes.primary_email = emailInput.text.toString().trim()
                customerAttributes.birth_date = dobInput.text.toString().trim()
                customerAttributes.gst_number = gstInput.text.toString().trim()
                // Every request-level change below needs the request to be initialized; the phone
                // check after this block still runs either way.
                if (this@HealthQuotationContactDetailsActivity::healthQuotationRequest.isInitialized) {
                    // The registration address isn't on this form, so it is carried over from the
                    // previous customer attributes when they exist.
                    if (healthQuotationRequest.healthProposalRequest?.health_insurance?.customer_attributes != null)
                        customerAttributes.registration_address =
                            healthQuotationRequest.healthProposalRequest?.health_insurance?.customer_attributes?.registration_address
                    // isShown is true only when the row and all its parents are visible, so a PAN
                    // or CKYC hidden by the KYC mode isn't sent; the PAN is uppercased to match
                    // the pattern used in validation.
                    if (panLayout.isShown)
                        customerAttributes.pancardNo = panInput.text.toString().uppercase(Locale.ENGLISH)
                    if (ckycLayout.isShown) {
                        customerAttributes.ckycNumber = ckycInput.text.toString()
                    }
                    healthQuotationRequest.healthProposalRequest.health_insurance.customer_attributes =
                        customerAttributes

                    // The free-text occupation wins over the spinner whenever the "other" input is
                    // visible.
                    if (occupationSpinner.isShown || otherOccupationInput.isShown) healthQuotationRequest.healthProposalRequest.health_insurance.customer_attributes.occupation =
                        if (otherOccupationInput.isShown) otherOccupationInput.text.toString() else occupationSpinner.selectedItem.toString()

                    // The spinner shows income labels, and getRange() turns the chosen label back
                    // into the id that is stored.
                    if (incomeSpinner.isShown) healthQuotationRequest.healthProposalRequest.health_insurance.customer_attributes.annual_income =
                        getRange(incomeSpinner.selectedItem.toString())

                    // customer and customer_attributes end up referring to the same object, so
                    // both read the new values.
                    healthQuotationRequest.healthProposalRequest.health_insurance.customer =
                        healthQuotationRequest.healthProposalRequest.health_insurance.customer_attributes

                    // Documents are attached only for offline quotations, the same case in which
                    // the upload section is shown.
                    if (quotation.isIs_offline)
                        healthQuotationRequest.healthProposalRequest.health_insurance.documents =
                            healthViewModel.documents
                }

                // Navigation happens only through this callback, after the base class has checked
                // the trimmed mobile number.
                checkPhoneAndShowAlert(mobileInput.text.toString().trim(), mobileInput) {
                    switchToMemberDetailScreen()
                }

            }
        }
    }

    /**
     * Runs once at start-up and sets which optional rows appear, plus the listeners on the title
     * spinner, from the quote type, constants and vendor flags.
     */
    private fun checkComponentsVisibility() {
        binding.run {
            val insuranceType =
                healthQuotationRequest.healthViewQuotesRequest.health_quotation.insurance_type.lowercase()

            // Occupation is asked here only when the constants need it and either the vendor
            // doesn't ask it per member or the quote is for dependents;
            // fetchOccupationConstantData() repeats this test before filling the list.
            if (healthConstants.is_occupation_needed) {
                if (!quotation.isOccupationNeededForMember || healthQuotationRequest.healthViewQuotesRequest.health_quotation.insurance_type.equals(
                        "dependents",
                        true
                    )
                ) {
                    occupationLayout.visibility = View.VISIBLE
                    occupationSpinner.onItemSelectedListener = OtherOptionVisibilityListener(binding)
                }
            }

            if (healthConstants.is_income_needed) {
                incomeLayout.visibility = View.VISIBLE
                // Shows income labels in the order of annualIncomeData.incomeList, so a list
                // position equals an income index, which is how saved income is selected later.
                incomeSpinner.adapter =
                    ArrayAdapter(
                        this@HealthQuotationContactDetailsActivity,
                        R.layout.spinner_title_layout,
                        annualIncomeData.incomeList.map { it.text }
                    )
                incomeSpinner.onItemSelectedListener
            }


            // Takes gender from whatever title is selected at this moment; the title listeners set
            // below receive the activity and handle later changes.
            gender =
                when (titleSpinner.selectedItem?.toString()?.lowercase()) {
                    "mr" -> "MALE"
                    "ms", "mrs" -> "FEMALE"
                    else -> ""
                }

            // On dependents quotes the proposer's DOB is asked here; on other quotes the DOB field
            // stays hidden, so the isShown DOB check in validation doesn't apply to them.
            if (insuranceType == "dependents") {
                extraInfoLayout.visibility = View.GONE
                dobLayout.visibility = View.VISIBLE
                titleSpinner.onItemSelectedListener = GenderSelectionListener(binding, this@HealthQuotationContactDetailsActivity)
                dobInput.setOnClickListener {
                    // An existing DOB in dd-MMM-yyyy is split into year, month and day; the month
                    // is lowered by one because the picker counts months from 0, so "05-Mar-1990"
                    // opens on year 1990, month 2, day 5.
                    if (!TextUtils.isEmpty(dobInput.text.toString())) {
                        val dob = dobInput.text.toString()
                        val mDate = DatePickerDialogFragment(
                            mDateListenerRegistration,
                            DateUtils.convertToInt(dob, DOB_FORMAT, "yyyy"),
                            DateUtils.convertToInt(dob, DOB_FORMAT, "MM") - 1,
                            DateUtils.convertToInt(dob, DOB_FORMAT, "dd"), true, "DOB",
                        )
                        mDate.show(supportFragmentManager, "datePicker")
                    }
                    else
                    {
                        // With no DOB yet, the picker opens on the shared calendar's date.
                        val mDate = DatePickerDialogFragment(
                            mDateListenerRegistration,
                            calendar[Calendar.YEAR],
                            calendar[Calendar.MONTH],
                            calendar[Calendar.DAY_OF_MONTH], true, "DOB"
                        )
                        mDate.show(supportFragmentManager, "datePicker")
                    }
                }
            } else {
                titleSpinner.onItemSelectedListener = MaritalStatusListener(binding, this@HealthQuotationContactDetailsActivity)
                extraInfoLayout.visibility = View.GONE
                dobLayout.visibility = View.GONE
            }

            // The PEP checkbox appears only for vendors where PEP applies; proceed still reads its
            // checked state either way.
            if (healthQuotationRequest.vendorQuotation.isPepApplicable) {
                pepCheckBox.visibility = View.VISIBLE
            } else {
                pepCheckBox.visibility = View.GONE
            }
        }
    }

    /**
     * Reverse lookup from the shown income label to its id; returns an empty string when no
     * entry's text matches.
     */
    private fun getRange(selectedItem: String): String {
        annualIncomeData.incomeList.forEach {
            if (it.text == selectedItem) {
                return it.id
            }
        }
        return ""
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one snackbar and
     * returns false; optional rows are checked only while isShown is true.
     */
    private fun validateCustomerForm(): Boolean = binding.run {
        // The upload section is shown only for offline quotes; in that case all three documents
        // must have a non-blank raw URL, and each missing one is reported by name.
        if (documentsLayout.isShown) {
            val docs = healthViewModel.documents
            if (docs.isEmpty()) {
                showSnackBar(parentLayout, "Please upload documents")
                return false
            }
            docs.firstOrNull { it.name == "panCard" && !it.raw_url.isNullOrBlank() }
                ?: run {
                    showSnackBar(parentLayout, "Please upload PAN card")
                    return false
                }
            docs.firstOrNull { it.name == "aadharCard" && !it.raw_url.isNullOrBlank() }
                ?: run {
                    showSnackBar(parentLayout, "Please upload Aadhar card")
                    return false
                }
            docs.firstOrNull { it.name == "aadharCardBack" && !it.raw_url.isNullOrBlank() }
                ?: run {
                    showSnackBar(parentLayout, "Please upload Aadhar card back")
                    return false
                }
        }
        // A full name needs at least one inner space after trimming, which lets proceed split it
        // into first and last names.
        if (!firstName.text.toString().trim().contains(" ")) {
            showSnackBar(parentLayout, "Please enter valid full name.")
            return false
        }
        if (panLayout.isShown && panInput.text.toString().trim { it <= ' ' }.isEmpty()) {
            showSnackBar(parentLayout, "Please enter pancard number.")
            return false
        }
        // The PAN is checked in three steps (not blank, at least 10 characters, then the pattern);
        // the pattern only accepts exactly 10, so the length message appears only for shorter
        // input.
        if (panLayout.isShown && panInput.length() < 10) {
            showSnackBar(parentLayout, "Pancard length should be 10 character")
            return false
        }
        if (panLayout.isShown && !isValidPanCardNo(panInput.text.toString().uppercase(Locale.ENGLISH)))
        {
            showSnackBar(parentLayout, "Please enter valid PAN number.")
            return false
        }
        if (mobileInput.text.toString().trim { it <= ' ' }.isEmpty()) {
            showSnackBar(parentLayout, getString(R.string.mobile_required))
            return false
        }
        // Accepts exactly 10 digits whose first digit is 6 to 9: "9876543210" passes, "5876543210"
        // and "98765" fail.
        if (!Regex("^[6-9]\\d{9}$").matches(mobileInput.text.toString().trim { it <= ' ' })) {
            showSnackBar(parentLayout, getString(R.string.mobile_invalid))
            return false
        }
        if (emailInput.text.toString().trim { it <= ' ' }.isEmpty()) {
            showSnackBar(parentLayout, getString(R.string.primary_email_required))
            return false
        }
        // The trimmed email must match this whole pattern, with no extra text before or after.
        if (!Regex("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,4})$")
                .matches(emailInput.text.toString().trim { it <= ' ' })
        ) {
            showSnackBar(parentLayout, getString(R.string.primary_email_invalid))
            return false
        }
        // GST is optional; when something is typed it must be exactly 15 characters after
        // trimming.
        if (gstLayout.isShown && gstInput.text.toString().trim { it <= ' ' }.isNotEmpty() && gstInput.text.toString().trim { it <= ' ' }.length != 15) {
            showSnackBar(parentLayout, "Please enter valid gst number.")
            return false
        }
        if (dobInput.isShown && TextUtils.isEmpty(dobInput.text.toString().trim())) {
            showSnackBar(parentLayout, "Please select proposer date of birth")
            return false
        }
        if (titleSpinner.isShown && titleSpinner.selectedItem.toString().equals("", ignoreCase = true)) {
            showSnackBar(parentLayout, "Please select proposer title")
            return false
        }
        // The occupation list starts with an empty entry, so a blank selection means the user
        // hasn't picked one yet.
        if (occupationSpinner.isShown && occupationSpinner.selectedItem.toString().isBlank()) {
            showSnackBar(parentLayout, "Please select occupation")
            return false
        }
        if (incomeSpinner.isShown && incomeSpinner.selectedItem.toString().equals("", ignoreCase = true)) {
            showSnackBar(parentLayout, "Please select income")
            return false
        }
        if (otherOccupationInput.isShown && otherOccupationInput.text.toString().equals("", ignoreCase = true)) {
            showSnackBar(parentLayout, "Please select other occupation")
            return false
        }
        // When the user says an e-insurance account exists, the number must be exactly 13
        // characters long and a repository must be chosen.
        if (healthViewModel.isEIANoPresent
                .isTrue() && (eiaNumberInput.text.length != 13 || repositoryGroup.checkedRadioButtonId == -1)
        ) {
            showSnackBar(
                parentLayout,
                "Please enter e-Insurance 13 digit Account Number and select Insurance Repository name"
            );
            return false
        }
        // The bank form returns an error message or null; a message blocks proceed and is shown as
        // is.
        val error=bankDetailsViewHolder.validateInput()
    if(error!=null){
        showSnackBar(parentLayout,error
        )
    return false
    }

        return true
    }

    /**
     * Passes the updated request and context to the member screen under fixed keys; editCallId and
     * health_constants are added only when they were set, and isEditCall follows editCallId being
     * present.
     */
    private fun switchToMemberDetailScreen() {
        val intent = Intent(
            this@HealthQuotationContactDetailsActivity,
            HealthMemberDetailsActivity::class.java
        ).apply {
            if (this@HealthQuotationContactDetailsActivity::healthConstants.isInitialized) {
                putExtra("health_constants", healthConstants)
            }
            putExtra("occupations", occupations)
            putExtra("quotationId", quotationId)
            putExtra("is_ped_details_needed", is_ped_details_needed)
            putExtra("isBMIRestricted", isBMIRestricted)
            putExtra("quotation", healthQuotationRequest)
            putExtra("quotation_data", quotation)
            if (this@HealthQuotationContactDetailsActivity::editCallId.isInitialized) {
                putExtra("editCallId", editCallId)
                putExtra("isEditCall", true)
            } else {
                putExtra("isEditCall", false)
            }
        }
        // Launched through the base class's launcher for a result instead of a plain start.
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this@HealthQuotationContactDetailsActivity)
    }

    /**
     * Observes the occupation request for this vendor and product variant: LOADING shows the
     * spinner, ERROR hides it and sends a 401 to authorization handling, and SUCCESS fills the
     * occupation list and restores saved occupation and income.
     */
    private fun fetchOccupationConstantData() = binding.run {
        observeAll(
                healthViewModel.getHealthOccupationConstantData(quoteVendorId, "health", quotation.product_variant)
        ) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    val topChild = it.data as StringListResponse?
                    topChild?.data?.also { occupationData ->
                        occupations = StringListResponse(occupationData)
                        if (healthConstants.is_occupation_needed) {
                            if (!quotation.isOccupationNeededForMember || healthQuotationRequest.healthViewQuotesRequest.health_quotation.insurance_type.equals(
                                    "dependents",
                                    true
                                )
                            ) {
                                // A leading empty entry is added so no occupation is preselected
                                // and validation can spot a missing choice.
                                val data = mutableListOf("")
                                data.addAll(occupationData)
                                occupationSpinner.adapter = ArrayAdapter(
                                    this@HealthQuotationContactDetailsActivity,
                                    R.layout.spinner_title_layout,
                                    data
                                )
                                val customer =
                                    healthQuotationRequest.healthProposalRequest?.health_insurance?.customer
                                val occupation = if (customer != null) customer.occupation else ""
                                val index = data.indexOfFirst { item -> item == occupation }
                                val otherIndex = data.indexOfFirst { item -> item == "OTHER" }
                                // A saved occupation not in the list is treated as free text:
                                // "OTHER" is selected and the text goes into the other-occupation
                                // input. For example, saved "Tailor" missing from the list selects
                                // "OTHER" and shows "Tailor".
                                if (index < 0 && !occupation.isNullOrBlank()) {
                                    occupationSpinner.setSelection(otherIndex)
                                    otherOccupationLayout.visibility = View.VISIBLE
                                    otherOccupationInput.setText(occupation)
                                } else {
                                    // A saved occupation found in the list is selected and the
                                    // other input is cleared; an empty saved value matches the
                                    // leading blank at index 0.
                                    occupationSpinner.setSelection(index)
                                    otherOccupationLayout.visibility = View.GONE
                                    otherOccupationInput.setText("")
                                }
                            }
                        }
                    }
                    // Restores the saved income by finding the position of its id in incomeList,
                    // the same order the income adapter uses.
                    if (healthConstants.is_income_needed) {
                        if (healthQuotationRequest.healthProposalRequest.health_insurance.customer_attributes != null) {
                            if (healthQuotationRequest.healthProposalRequest.health_insurance.customer_attributes.annual_income != null) {
                                val incomeValue =
                                    healthQuotationRequest.healthProposalRequest.health_insurance.customer_attributes.annual_income
                                val position =
                                    annualIncomeData.incomeList.indexOfFirst { income -> income.id == incomeValue }
                                incomeSpinner.setSelection(position)
                            }
                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    if (it.error.statusCode == 401) {
                        handleAuthorizationFailed()
                    }
                }
                ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
                else -> Unit
            }
        }

    }

    /**
     * Starts the occupation fetch, then fills the form from any saved proposal and the saved bank
     * state; the request must already be loaded from the intent.
     */
    private fun setDefaultData() {
        fetchOccupationConstantData()
        binding.run {
            // The upload section is shown only for offline quotations.
            if (quotation.isIs_offline) {
                documentsLayout.visibility = View.VISIBLE
            } else {
                documentsLayout.visibility = View.GONE
            }


            val customer = healthQuotationRequest.healthProposalRequest?.health_insurance?.customer
            bankDetailsViewHolder.populateFields(
                customer,
                mSavedInstanceState
            )

            if (healthQuotationRequest.healthProposalRequest != null) {
                healthViewModel.setProposalData(healthQuotationRequest, quotation)

                // Documents come from the proposal first, then from the quote's assets, then an
                // empty list, so the view model always holds a list that onAssetPicked can add to.
                healthViewModel.documents = (
                    healthQuotationRequest.healthProposalRequest?.health_insurance?.documents.nullIfEmpty()
                        ?: healthQuotationRequest.healthViewQuotesRequest?.health_quotation?.assetsAttributes.nullIfEmpty() ?: arrayListOf()
                )

                panInput.setText(
                    healthQuotationRequest.healthProposalRequest?.health_insurance?.customer?.pancardNo ?: ""
                )

                healthQuotationRequest.healthProposalRequest.health_insurance.customer_attributes?.let {
                    pepCheckBox.isChecked = it.isPep
                    if (it.isEia) {
                        eiaCheckBox.isChecked = true
                    }
                    if (!it.eiaNumber.isNullOrBlank()) {
                        eiaNumberInput.setText(it.eiaNumber)
                    }

                    // Maps a saved repository name back to its radio button by comparing it with
                    // the same label strings; an unknown name passes -1, which clears the group.
                    it.insuranceRepositoryName.nullIfBlank()?.let { insuranceRepositoryName ->
                        val insuranceDetails = when (insuranceRepositoryName) {
                            getString(R.string.cams) -> R.id.cams
                            getString(R.string.karvy) -> R.id.karvy
                            getString(R.string.cdas) -> R.id.cdas
                            getString(R.string.nsdl) -> R.id.nsdl
                            else -> -1
                        }
                        repositoryGroup.check(insuranceDetails)
                    }

                    // The name is restored only when both parts are saved, joined with one space,
                    // so it passes the full-name check again.
                    if (!TextUtils.isEmpty(it.first_name) && !TextUtils.isEmpty(it.last_name))
                        firstName.setText(it.first_name + " " + it.last_name)

                    if (!TextUtils.isEmpty(it.mobile))
                        mobileInput.setText(it.mobile)

                    if (!TextUtils.isEmpty(it.primary_email))
                        emailInput.setText(it.primary_email)

                    if (!TextUtils.isEmpty(it.gst_number))
                        gstInput.setText(it.gst_number)

                    // Non-dependents quotes take the title from the first member's gender and
                    // marital status; dependents quotes restore the proposer's own title and DOB.
                    if (!healthQuotationRequest.healthViewQuotesRequest.health_quotation.insurance_type.equals(
                            "dependents",
                            true
                        )
                    ) {
                        members_attributes =
                            healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes
                        if (members_attributes?.isNotEmpty() == true) {
                            setTitleOfEldestMember(
                                members_attributes[0].gender,
                                members_attributes[0].maritalStatus ?: ""
                            )
                        }
                    } else {
                        if (!TextUtils.isEmpty(it.title)) {
                            titleSpinner.setSelection(setTitleOfMember(it.gender, it.title))
                        }
                        if (!TextUtils.isEmpty(it.birth_date))
                            // The saved DOB is in year-month-day form and is converted to the
                            // month-name form the DOB field and picker use.
                            dobInput.setText(DateUtils.convertYmdToMonthNameOrNull(it.birth_date))
                    }
                }
            }

            val healthInsurance = healthQuotationRequest.healthProposalRequest.health_insurance

            // For the "corona_kavach" product type the health-worker extra is attached as
            // additional info on the insurance.
            if (healthQuotationRequest.healthProposalRequest.health_insurance.product_type.equals("corona_kavach", true)) {
                healthInsurance.additional_info = mHealthWorker
                healthQuotationRequest.healthProposalRequest.health_insurance =
                    healthInsurance
            }
        }
    }

    /**
     * Chooses spinner position 1 for a female member whose marital status is "not married"
     * (case-insensitive) and 0 for everyone else; selection errors are caught and printed.
     */
    private fun setTitleOfEldestMember(gStr: String, mStr: String) {
        try {
            val h = when {
                gStr.lowercase() == "female" && mStr.lowercase() == "not married" -> 1
                else -> 0
            }
            binding.titleSpinner.setSelection(h)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the bank form and the title spinner; the title list depends on the first member's
     * gender, except on dependents quotes, where the full list is used.
     */
    private fun initializeWidgets() = binding.run {
        bankDetailsViewHolder = BankDetailsForm(bankDetails, this@HealthQuotationContactDetailsActivity)

        val insuranceType =
            healthQuotationRequest.healthViewQuotesRequest.health_quotation.insurance_type.lowercase()
        members_attributes =
            healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes
        val genderValue =
            if (members_attributes != null && members_attributes?.isNotEmpty() == true && insuranceType != "dependents") {
                members_attributes[0].gender?.lowercase()
            } else null
        val titleList = when (genderValue) {
            "male" -> resources.getStringArray(R.array.male_titles)
            "female" -> resources.getStringArray(R.array.female_titles)
            else -> resources.getStringArray(R.array.titles)
        }
        titleSpinner.adapter = ArrayAdapter(
            this@HealthQuotationContactDetailsActivity,
            R.layout.spinner_title_layout,
            titleList
        )

        AppUtils.runTask { firstName.addTextChangedListener(AutoFillTextWatcher(binding, this@HealthQuotationContactDetailsActivity)) }


        // The vendor quotation decides whether the EIA section is needed; the observer in
        // initializeObservers() reads this value.
        healthViewModel.isEIADetailsRequired.setValue(healthQuotationRequest.vendorQuotation.isEIADetailsNeeded)
        panCardUpload.label.setText(R.string.upload_pan_card)
        aadharFrontUpload.label.setText(R.string.upload_aadhar_card_front)
        aadharBackUpload.label.setText(R.string.upload_aadhar_card_back)
        // Each tile uploads under a fixed asset name that onAssetPicked and validation match on;
        // the object key sits under the quotation id and ends with the current time in
        // milliseconds, so repeated uploads get different keys.
        panCardUpload.root.setOnClickListener {
            documentPicker.uploadAsset(
                assetName = "panCard",
                objectKey = "uploads/health/$quotationId/ckyc/${System.currentTimeMillis()}"
            )
        }
        aadharFrontUpload.root.setOnClickListener {
            documentPicker.uploadAsset(
                assetName = "aadharCard",
                objectKey = "uploads/health/$quotationId/ckyc/${System.currentTimeMillis()}"
            )
        }
        aadharBackUpload.root.setOnClickListener {
            documentPicker.uploadAsset(
                assetName = "aadharCardBack",
                objectKey = "uploads/health/$quotationId/ckyc/${System.currentTimeMillis()}"
            )
        }
    }

    /**
     * Maps a saved gender and title to a title-spinner position: any male gives 1, female "Mrs"
     * gives 2, female "Ms" gives 3, and everything else gives 0.
     */
    private fun setTitleOfMember(gStr: String?, tStr: String): Int {
        return when {
            gStr.equals("Male", ignoreCase = true) -> 1
            gStr.equals("Female", ignoreCase = true) && tStr.equals("Mrs", ignoreCase = true) -> 2
            gStr.equals("Female", ignoreCase = true) && tStr.equals("Ms", ignoreCase = true) -> 3
            else -> 0
        }
    }

    /**
     * Writes the chosen year, month and day into the shared calendar, formats it as dd-MM-yyyy and
     * converts that to the month-name display form; the month comes in zero-based, so day 5 of
     * month 2 in 1990 becomes "05-03-1990" before the conversion.
     */
    private val mDateListenerRegistration = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        calendar[year, monthOfYear] = dayOfMonth
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        binding.dobInput.setText(DateUtils.convertDmyDashToMonthName(sdf.format(calendar.time)))
    }

    /**
     * Reads every required input from the intent; the "quotation" parcelable and "quote_vendor_id"
     * string are cast to non-null types, so this screen can't start without them.
     */
    private fun handleIntentData() {
        intent?.let { intent ->
            intent.extras?.let {
                quotationId =
                    it.getString("quotationId", "")
                is_ped_details_needed = it.getBoolean("is_ped_details_needed", false)
                // Missing flags fall back to false, which gets forwarded to the member screen as
                // is.
                isBMIRestricted = it.getBoolean("isBMIRestricted", false)
                healthQuotationRequest = it.getParcelable<CreateHealthQuotationRequest>("quotation") as CreateHealthQuotationRequest
                isEditCall = it.getBoolean("isEditCall")
                if (isEditCall) {
                    editCallId = it.getString("editCallId", "")
                }
                it.getParcelable<VendorQuotation>("quotation_data")?.let {
                    quotation = it
                }
            }
            mHealthWorker = intent.getParcelableExtra("healthWorkerParams")
            quoteVendorId = intent.getStringExtra("quote_vendor_id") as String

            intent.getParcelableExtra<HealthConstants>("health_constants")?.let {
                healthConstants = it
            }
            intent.getParcelableExtra<AnnualIncomeData>("income")?.let {
                annualIncomeData = it
            }
        }
    }

    /**
     * The switch's listener is cleared before it is forced on, so a listener left over from
     * CKYC-only mode can't react; PAN is then required and the switch is hidden.
     */
    private fun changesForPremiumAndCKYC() = binding.run {
        panSwitch.setOnCheckedChangeListener(null)
        panSwitch.isChecked = true
        panSwitch.visibility = View.GONE
        panLayout.visibility = View.VISIBLE
        kycInfoText.setText(R.string.kyc_premium)
    }

    /**
     * Same PAN handling as the premium mode; only the info text is different.
     */
    private fun changesForPanAndCKYC() = binding.run {
        panSwitch.setOnCheckedChangeListener(null)
        panSwitch.isChecked = true
        panSwitch.visibility = View.GONE
        panLayout.visibility = View.VISIBLE
        kycInfoText.setText(R.string.kyc_pan)
    }

    /**
     * Only in this mode can the user turn PAN off: the switch toggles the PAN row, and it starts
     * checked and visible.
     */
    private fun changesForCKYCOnly() = binding.run {
        panSwitch.setOnCheckedChangeListener { _, isChecked ->
            panLayout.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }

        panSwitch.isChecked = true
        panSwitch.visibility = View.VISIBLE
        panLayout.visibility = View.VISIBLE
        kycInfoText.setText(R.string.kyc_ckyc)
    }
    /**
     * Returns false for null; otherwise the whole string must be five capital letters, four digits
     * and one capital letter, such as "ABCDE1234F". Callers uppercase the input first.
     */
    fun isValidPanCardNo(mobileStr: String?): Boolean {
        val mobilePtrn = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}")
        return if (mobileStr == null) {
            false
        } else {
            val m = mobilePtrn.matcher(mobileStr)
            m.matches()
        }
    }

    override fun getStatusBarColor() = Color.TRANSPARENT

    /**
     * The home arrow closes the screen with the back animation; every item is reported as handled,
     * since the method always returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
        }
        return true
    }

}
