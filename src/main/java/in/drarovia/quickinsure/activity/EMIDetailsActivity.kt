/*
 * Gathers applicant details for an early-salary EMI request, checks them and submits them through
 * EarlySalaryViewModel. At start-up the intent's health quotation request prefills an
 * EarlySalaryRequest, whose loan_detail fields are copied into four collapsible panels; date, menu
 * and pincode pickers fill the rest. The action button runs validateDetails, which writes each
 * trimmed view value back into loan_detail and stops at the first bad one. submitESRequest then
 * adds the proposal fields and the switch state, posts the request and opens the URL in the
 * response. Pincode picks come back through onActivityResult, which updates both loan_detail and
 * the labels, since validation reads the labels.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import app.dialogs.AlertDialogFragment
import app.dialogs.DatePickerDialogFragment
import app.util.DateUtils
import app.util.HtmlLinkHelper
import resource.Resource
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.early_salary.EarlySalaryViewModel
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.EarlySalaryRequest
import `in`.drarovia.quickinsure.model.LoanDetail
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.v2.models.emi.ESSubmitResponseV2
import app.binding.EmiDetailsBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

class EMIDetailsActivity : BaseToolbarActivity() {
    /**
     * Assigned in initializeBinding; every method that touches a view depends on that having run.
     */
    private lateinit var binding: EmiDetailsBinding
    /**
     * Set only by handleIntentData from the "request" extra. Reading it before then throws
     * UninitializedPropertyAccessException, so handleIntentData must run before fillRequestObject.
     */
    lateinit var request: CreateHealthQuotationRequest
    /**
     * Falls back to an empty string when the extra is absent. It reaches the request only in
     * submitESRequest.
     */
    lateinit var proposalId: String
    private lateinit var proposalType: String
    /**
     * Each of these lists feeds one popup menu. The picked title is written to a label exactly as
     * listed, and validateDetails sends the label text unchanged, so these strings are the values
     * submitted.
     */
    private val employmentType = arrayListOf("Salaried", "SelfEmployed")
    private val martialStatus = arrayListOf("Married", "Single", "Divorced", "Widowed", "Others")
    private val currentAddressType = arrayListOf("SelfOwned", "Rented")
    private val gender = arrayListOf("Male", "Female")

    /**
     * Scoped to this activity through the viewModels delegate, so it lives as long as the
     * activity's ViewModelStore.
     */
    val earlySalaryViewModel by viewModels<EarlySalaryViewModel>()
    /**
     * Starts with empty proposal fields and a default LoanDetail. fillRequestObject fills it from
     * the quotation, a 2001 result can replace it whole, and validateDetails overwrites its fields
     * from the views.
     */
    private var earlySalaryRequest = EarlySalaryRequest("", "", LoanDetail())

    private fun fillRequestObject() {
        // Name, birth date, email, mobile and address come from the customer attributes. Gender
        // and marital status come from the first insured member instead.
        val customerAttribute = request.healthProposalRequest.health_insurance.customer_attributes
        with(earlySalaryRequest.loan_detail) {
            first_name = customerAttribute.first_name
            // The quotation carries no middle name, so it starts empty and can only come from the
            // user's input.
            middle_name = ""
            last_name = customerAttribute.last_name
            last_name = customerAttribute.last_name
            birth_date = customerAttribute.birth_date
            // "Male" in any letter case on the first member maps to "Male". Anything else,
            // including an empty value, becomes "Female". members_attributes must hold at least
            // one entry, or this line throws.
            gender = when (request.healthProposalRequest.health_insurance.members_attributes[0].gender.equals("MALE", true)) {
                true -> "Male"
                false -> "Female"
            }
            email = customerAttribute.primary_email
            mobile = customerAttribute.mobile
            // The registration address fills the home address panel. The user can replace pincode,
            // city and state with the picker.
            val permanentAddr = customerAttribute.registration_address
            address_1 = permanentAddr.address_1
            address_2 = permanentAddr.address_2

            pincode = permanentAddr.pincode
            city_name = permanentAddr.city
            state_name = permanentAddr.state
            // "Not Married" in any case becomes "Single". Any other value passes through unchanged
            // and is not checked against martialStatus. A null value gives false from the
            // null-safe equals and then falls back to "Married".
            marital_status = when (request.healthProposalRequest.health_insurance.members_attributes[0].maritalStatus.equals("Not Married", true)) {
                true -> "Single"
                false -> {
                    request.healthProposalRequest.health_insurance.members_attributes[0].maritalStatus ?: "Married"
                }
            }
        }
    }

    /**
     * With no extras at all, nothing here is assigned and request stays uninitialized. proposalId
     * and proposalType become "" when their keys are missing.
     */
    private fun handleIntentData() {
        intent?.extras?.let { bundle ->
            this.request = bundle.getParcelable("request")!!
            this.proposalId = bundle.getString("proposalId") ?: ""
            this.proposalType = bundle.getString("proposalType") ?: ""
        }
    }

    // Each section header expands its own panel and collapses the others.
    private fun initClickListeners() = with(binding) {
        // validateDetails runs before the checkbox check. So even when the user hasn't accepted,
        // every value that passes validation has already been copied into loan_detail.
        binding.actionButton.setOnClickListener {
            if (validateDetails()) {
                if (checkBox.isChecked) {
                    submitESRequest()
                } else {
                    showSnackBar(row5, getString(R.string.please_accept))
                }
            }
        }
        // Tapping a row forwards to its icon, so the row and its icon share one toggle handler.
        // Note the pairing: row4 drives icon2.
        row3.setOnClickListener {
            icon3.performClick()
        }
        icon3.setOnClickListener {
            // isShown reads the current on-screen state, so this line flips item3. The three
            // assignments after it collapse the other panels, keeping at most one open.
            item3.root.visibility = if (item3.root.isShown) View.GONE else View.VISIBLE
            header.root.visibility = View.GONE
            item1.root.visibility = View.GONE
            item2.root.visibility = View.GONE
            // isShown is checked after the visibility change, so the arrow matches the new state:
            // up when item3 has just opened, with the other icons reset to down.
            if (item3.root.isShown) {
                // The image is cleared to 0 before the new arrow is set. This same two-step
                // pattern recurs in every branch below.
                icon3.setImageResource(0)
                icon3.setImageResource(R.drawable.ic_arrow_upward)
                icon2.setImageResource(R.drawable.ic_arrow_downward)
                icon1.setImageResource(R.drawable.ic_arrow_downward)
                icon4.setImageResource(R.drawable.ic_arrow_downward)
            } else {
                icon3.setImageResource(0)
                icon3.setImageResource(R.drawable.ic_arrow_downward)
            }
        }
        row1.setOnClickListener {
            icon1.performClick()
        }
        icon1.setOnClickListener {
            // Same toggle as icon3, but for the header panel, which holds the home address.
            header.root.visibility = if (header.root.isShown) View.GONE else View.VISIBLE
            item3.root.visibility = View.GONE
            item1.root.visibility = View.GONE
            item2.root.visibility = View.GONE
            if (header.root.isShown) {
                icon1.setImageResource(0)
                icon1.setImageResource(R.drawable.ic_arrow_upward)
                icon3.setImageResource(R.drawable.ic_arrow_downward)
                icon2.setImageResource(R.drawable.ic_arrow_downward)
                icon4.setImageResource(R.drawable.ic_arrow_downward)
            } else {
                icon1.setImageResource(0)
                icon1.setImageResource(R.drawable.ic_arrow_downward)
            }
        }
        row4.setOnClickListener {
            icon2.performClick()
        }
        icon2.setOnClickListener {
            // Toggles the item1 panel, which holds employment, salary, office pincode and PAN.
            item1.root.visibility = if (item1.root.isShown) View.GONE else View.VISIBLE
            item3.root.visibility = View.GONE
            header.root.visibility = View.GONE
            item2.root.visibility = View.GONE
            if (item1.root.isShown) {
                icon2.setImageResource(0)
                icon2.setImageResource(R.drawable.ic_arrow_upward)
                icon3.setImageResource(R.drawable.ic_arrow_downward)
                icon1.setImageResource(R.drawable.ic_arrow_downward)
                icon4.setImageResource(R.drawable.ic_arrow_downward)
            } else {
                icon2.setImageResource(0)
                icon2.setImageResource(R.drawable.ic_arrow_downward)
            }
        }
        icon4.setOnClickListener {
            // post queues the scroll to run after this handler finishes, so fullScroll(FOCUS_DOWN)
            // sees item2 after its visibility change.
            scrollView.post(Runnable { scrollView.fullScroll(View.FOCUS_DOWN) })
            item2.root.visibility = if (item2.root.isShown) View.GONE else View.VISIBLE
            item3.root.visibility = View.GONE
            header.root.visibility = View.GONE
            item1.root.visibility = View.GONE
            if (item2.root.isShown) {
                icon4.setImageResource(0)
                icon4.setImageResource(R.drawable.ic_arrow_upward)
                icon3.setImageResource(R.drawable.ic_arrow_downward)
                icon2.setImageResource(R.drawable.ic_arrow_downward)
                icon1.setImageResource(R.drawable.ic_arrow_downward)
            } else {
                icon4.setImageResource(0)
                icon4.setImageResource(R.drawable.ic_arrow_downward)
            }
        }
        item2.apply {
            // A checked switch hides panel1. validateDetails then skips the policy applicant
            // fields and nulls them, and submitESRequest sends the same switch state as
            // is_borrower_primary_holder.
            toggleSwitch.setOnCheckedChangeListener { _, isChecked -> panel1.visibility = if (isChecked) View.GONE else View.VISIBLE }
        }
        // The listener is attached first, so a change from checked fires it and shows panel1. If
        // the switch is already unchecked, no change happens and no callback runs.
        binding.item2.toggleSwitch.isChecked = false
    }

    private fun initUi() {
        binding.apply {
            item3.apply {
                // Copies loan_detail into the views. It runs from init and again after a 2001
                // result, so it also overwrites anything typed but not yet validated.
                secondInput.text = earlySalaryRequest.loan_detail.first_name
                fourthInput.text = earlySalaryRequest.loan_detail.middle_name
                thirdInput.text = earlySalaryRequest.loan_detail.last_name
                // birth_date (yyyy-MM-dd) is shown as dd/MM/yyyy, the form the picker writes.
                // validateDetails converts the label back to yyyy-MM-dd for the request.
                label.text = DateUtils.convertYmdToDmySlashOrNull(earlySalaryRequest.loan_detail.birth_date)
                label.setOnClickListener {
                    val cal = Calendar.getInstance()
                    val dialogFragment: DatePickerDialogFragment = DatePickerDialogFragment(
                        { view, year, monthOfYear, dayOfMonth ->
                            val selectedCal = Calendar.getInstance()
                            // The indexed set is Calendar.set(year, month, day). The month is
                            // zero-based as the picker gives it, so picking 5 March 1990
                            // (monthOfYear 2) formats as "05/03/1990".
                            selectedCal[year, monthOfYear] = dayOfMonth
                            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                            try {
                                label!!.text = sdf.format(selectedCal.time)
                            } catch (e: Exception) {
                            }
                        },
                        cal[Calendar.YEAR],
                        cal[Calendar.MONTH],
                        cal[Calendar.DAY_OF_MONTH],
                        true,
                        "DOB_18_1"
                    )
                    dialogFragment.show(supportFragmentManager, "datePicker")
                }
                hint.text = earlySalaryRequest.loan_detail.gender
                hint.setOnClickListener {
                    // The menu is rebuilt from gender on every tap. The chosen title replaces the
                    // label text, and validateDetails later reads that text as the gender.
                    val popupMenu = PopupMenu(this@EMIDetailsActivity, hint)
                    gender.forEach { s ->
                        popupMenu.menu.add(s)
                    }
                    popupMenu.setOnMenuItemClickListener {
                        this@apply.hint.text = it.title
                        true
                    }
                    popupMenu.show()
                }
                firstInput.text = earlySalaryRequest.loan_detail.email
                fifthInput.text = earlySalaryRequest.loan_detail.mobile
            }
            header.apply {
                emailInput.text = earlySalaryRequest.loan_detail.address_1
                passwordInput.text = earlySalaryRequest.loan_detail.address_2
                passwordLabel.text = earlySalaryRequest.loan_detail.pincode
                passwordLabel.setOnClickListener {
                    // Code 3003 selects the branch in onActivityResult that fills home pincode,
                    // city and state together.
                    startActivityForResult(Intent(this@EMIDetailsActivity, PincodeListActivity::class.java), 3003)
                }
                emailLabel.text = earlySalaryRequest.loan_detail.city_name
                forgotText.text = earlySalaryRequest.loan_detail.state_name
            }
            item1.apply {
                // A salary of 0 counts as unset and is shown empty, so validation asks for it
                // instead of showing "0".
                secondEditText.text = if (earlySalaryRequest.loan_detail.salary == 0L) "" else earlySalaryRequest.loan_detail.salary.toString()
                secondLabel.text = earlySalaryRequest.loan_detail.employment_type
                secondLabel.setOnClickListener {
                    val popupMenu = PopupMenu(this@EMIDetailsActivity, secondLabel)
                    employmentType.forEach { s ->
                        popupMenu.menu.add(s)
                    }
                    popupMenu.setOnMenuItemClickListener {
                        this@apply.secondLabel.text = it.title
                        true
                    }
                    popupMenu.show()
                }
                firstEditText.text = earlySalaryRequest.loan_detail.pan_number
                firstLabel.text = earlySalaryRequest.loan_detail.office_pincode
                firstLabel.setOnClickListener {
                    // Code 3009 selects the branch that fills only office_pincode, leaving the
                    // home address untouched.
                    startActivityForResult(Intent(this@EMIDetailsActivity, PincodeListActivity::class.java), 3009)
                }
            }
            item2.apply {
                input2.text = earlySalaryRequest.loan_detail.father_name
                input4.text = earlySalaryRequest.loan_detail.mother_name
                // Shows whatever fillRequestObject derived, for example "Single". The menu offers
                // martialStatus to replace it.
                label2.text = earlySalaryRequest.loan_detail.marital_status
                label2.setOnClickListener {
                    val popupMenu = PopupMenu(this@EMIDetailsActivity, label2)
                    martialStatus.forEach { s ->
                        popupMenu.menu.add(s)
                    }
                    popupMenu.setOnMenuItemClickListener {
                        this@apply.label2.text = it.title
                        true
                    }
                    popupMenu.show()
                }
                input3.text = earlySalaryRequest.loan_detail.highest_education
                label1.text = earlySalaryRequest.loan_detail.current_address_type
                label1.setOnClickListener {
                    val popupMenu = PopupMenu(this@EMIDetailsActivity, label1)
                    currentAddressType.forEach { s ->
                        popupMenu.menu.add(s)
                    }
                    popupMenu.setOnMenuItemClickListener {
                        this@apply.label1.text = it.title
                        true
                    }
                    popupMenu.show()
                }
                // The remaining fields start from loan_detail. They are empty unless a 2001 result
                // supplied them.
                input1.text = earlySalaryRequest.loan_detail.altr_mobile_no
                input7.text = earlySalaryRequest.loan_detail.policy_applicant_name
                input8.text = earlySalaryRequest.loan_detail.policy_applicant_mobile
                input9.text = earlySalaryRequest.loan_detail.preferred_language
                input5.text = earlySalaryRequest.loan_detail.nominee_name
                input6.text = earlySalaryRequest.loan_detail.nominee_mobile
            }
            HtmlLinkHelper.setHtmlLinks(
                termsAndConditions,
                "<Html><Body>I accept the <a href=\"https://insurer.example/terms-and-conditions\">Terms and Conditions</a> and confirm: all the information &amp; related documents are valid.</Body><Html>",
                this@EMIDetailsActivity
            )
        }
    }

    override fun getToolbarTitle(): String {
        return "Requester Details"
    }

    override fun getStatusBarColor(): Int {
        return R.color.primary_color
    }

    /**
     * The order matters. handleIntentData sets request, fillRequestObject reads it, initUi reads
     * loan_detail, and initClickListeners runs last, so its reset of the switch comes after the
     * views are filled.
     */
    override fun init() {
        handleIntentData()
        fillRequestObject()
        initUi()
        initClickListeners()
        // The callback is registered without a lifecycle owner and stays enabled. Every back press
        // therefore shows the confirmation dialog instead of the default finish.
        onBackPressedDispatcher.addCallback { showBackDialog() }
    }

    /**
     * What "No" and "Yes" do is left to AlertDialogFragment; this method only shows it.
     */
    private fun showBackDialog() {
        AlertDialogFragment.newInstance(getString(R.string.alert),
            getString(R.string.exit_process_message), "No", "Yes")
            .show(supportFragmentManager, "Common alert.")
    }

    override fun initializeBinding() {
        binding = EmiDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Proposal type, proposal id and the switch state are copied only here. validateDetails
     * doesn't set them.
     */
    private fun submitESRequest() {
        earlySalaryRequest.proposal_type = proposalType
        earlySalaryRequest.proposal_id = proposalId
        earlySalaryRequest.loan_detail.is_borrower_primary_holder = binding.item2.toggleSwitch.isChecked
        // Every emission first dismisses the spinner, and LOADING shows it again. The spinner is
        // therefore up only while loading, and is gone once SUCCESS or ERROR arrives.
        earlySalaryViewModel.submitESRequest(earlySalaryRequest).observe(this) {
            dismissActivitySpinner()
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // On success, the es_url inside the response data is handed to
                    // HtmlLinkHelper.openUrl.
                    val submitResponse = it.data as ESSubmitResponseV2?
                    val esLink = submitResponse?.data?.es_url
                    HtmlLinkHelper.openUrl(esLink!!, this@EMIDetailsActivity)
                }

                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                Resource.ResourceStatus.ERROR -> showAlertDialog(it.error.message!!, "", "ok")
            }
        }
    }

    /**
     * Checks the panels in order: item3, header, item1, item2. Each value is stored in loan_detail
     * before it is checked, so a failed call leaves the earlier fields and the failing one
     * updated. The first failure shows a snackbar anchored on row5 and returns false; true comes
     * only when every check passes.
     */
    private fun validateDetails(): Boolean {
        binding.apply {
            earlySalaryRequest.loan_detail.apply {

                item3.apply {
                    // Only emptiness after trimming is checked, so a name of spaces alone is
                    // refused.
                    first_name = secondInput.text.toString().trim()
                    if (TextUtils.isEmpty(first_name)) {
                        showSnackBar(row5, "Please enter valid first Name.")
                        return false
                    }

                    middle_name = fourthInput.text.toString().trim()
                    // The middle name is optional: left empty it passes, only typed blanks are refused.
                    if (fourthInput.text.isNotEmpty() && TextUtils.isEmpty(middle_name)) {
                        showSnackBar(row5, "Please enter valid Middle Name.")
                        return false
                    }

                    last_name = thirdInput.text.toString().trim()
                    if (TextUtils.isEmpty(last_name)) {
                        showSnackBar(row5, "Please enter valid Last Name.")
                        return false
                    }
                    // The label holds dd/MM/yyyy. A value the converter can't turn into yyyy-MM-dd
                    // yields null, and ?: "" turns that into a failed check. For example,
                    // "05/03/1990" is stored as "1990-03-05".
                    birth_date = DateUtils.convertDmySlashToYmd(label.text.toString().trim()) ?: ""
                    if (TextUtils.isEmpty(birth_date)) {
                        showSnackBar(row5, "Please enter valid Birthdate.")
                        return false
                    }

                    gender = hint.text.toString().trim()
                    if (TextUtils.isEmpty(gender)) {
                        showSnackBar(row5, "Please select valid Gender.")
                        return false
                    }

                    email = firstInput.text.toString().trim()
                    if (TextUtils.isEmpty(email)) {
                        showSnackBar(row5, "Please enter valid Email.")
                        return false
                    } else if (email.isNotEmpty()) {
                        val emailPattern = Regex("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200C\u200B]{2,4})$")
                        if (emailPattern.matches(email)) {

                        } else {
                            showSnackBar(row5, getString(R.string.error_email_short))
                            return false
                        }
                    }

                    mobile = fifthInput.text.toString().trim()
                    if (TextUtils.isEmpty(mobile)) {
                        showSnackBar(row5, "Please enter valid Mobile.")
                        return false
                    }
                    // A ten-digit number whose first digit is 6 to 9. "9876543210" passes;
                    // "5876543210" and "+919876543210" fail.
                    val patternMobile = Regex("^[6-9]\\d{9}$")
                    if (patternMobile.matches(mobile)) {

                    } else {
                        showSnackBar(row5, getString(R.string.error_mobile_short))
                        return false
                    }
                }

                header.apply {
                    address_1 = emailInput.text.toString().trim()
                    if (TextUtils.isEmpty(address_1)) {
                        showSnackBar(row5, "Please enter valid Mobile.")
                        return false
                    }
                    address_2 = passwordInput.text.toString().trim()
                    if (TextUtils.isEmpty(address_2)) {
                        showSnackBar(row5, "Please enter valid Mobile.")
                        return false
                    }
                    pincode = passwordLabel.text.toString().trim()
                    if (TextUtils.isEmpty(pincode)) {
                        showSnackBar(row5, "Please enter valid Mobile.")
                        return false
                    }
                    city_name = emailLabel.text.toString().trim()
                    if (TextUtils.isEmpty(city_name)) {
                        showSnackBar(row5, "Please enter valid City.")
                        return false
                    }
                    state_name = forgotText.text.toString().trim()
                    if (TextUtils.isEmpty(state_name)) {
                        showSnackBar(row5, "Please enter valid State.")
                        return false
                    }

                }

                item1.apply {
                    // Free text is not checked against employmentType; any label text that isn't
                    // empty is accepted.
                    employment_type = secondLabel.text.toString().trim()
                    if (TextUtils.isEmpty(employment_type)) {
                        showSnackBar(row5, "Please select valid Employment type.")
                        return false
                    }

                    val num = secondEditText.text.toString().trim()
                    if (TextUtils.isEmpty(num)) {
                        showSnackBar(row5, "Please enter valid Salary.")
                        return false
                    }
                    // The minimum is inclusive: 15000 passes and 14999 fails. Unlike the string
                    // fields, salary is written only after this check succeeds.
                    if (num.toLong() < 15000) {
                        showSnackBar(row5, "Salary requested above 15000.")
                        return false
                    }

                    salary = num.toLong()

                    // Filled by the 3009 pincode pick, or prefilled from loan_detail.
                    office_pincode = firstLabel.text.toString().trim()
                    if (TextUtils.isEmpty(office_pincode)) {
                        showSnackBar(row5, "Please select valid Company pincode.")
                        return false
                    }

                    pan_number = firstEditText.text.toString().trim()
                    if (TextUtils.isEmpty(pan_number)) {
                        showSnackBar(row5, "Please enter valid Pancard number.")
                        return false
                    }

                    // Upper-case only, with no case folding: "ABCDE1234F" passes and "abcde1234f"
                    // fails.
                    if (!isValidPanCardNo(pan_number)) {
                        showSnackBar(row5, "Please enter valid Pancard number.")
                        return false
                    }

                }
                item2.apply {
                    father_name = input2.text.toString().trim()
                    if (TextUtils.isEmpty(father_name)) {
                        showSnackBar(row5, "Please enter valid Father Name.")
                        return false
                    }
                    // Splitting the trimmed name on runs of whitespace demands at least two words.
                    // "First Last" gives 2 parts and passes; "First" gives 1 and fails.
                    if (Regex("\\s+").split(father_name, 0).size < 2) {
                        showSnackBar(row5, "Please enter full Father Name.")
                        return false
                    }
                    mother_name = input4.text.toString().trim()
                    if (TextUtils.isEmpty(mother_name)) {
                        showSnackBar(row5, "Please enter valid Mother Name.")
                        return false
                    }
                    if (Regex("\\s+").split(mother_name, 0).size < 2) {
                        showSnackBar(row5, "Please enter full Mother Name.")
                        return false
                    }
                    marital_status = label2.text.toString().trim()
                    if (TextUtils.isEmpty(marital_status)) {
                        showSnackBar(row5, "Please select valid Marital Status.")
                        return false
                    }
                    highest_education = input3.text.toString().trim()
                    if (TextUtils.isEmpty(highest_education)) {
                        showSnackBar(row5, "Please enter valid education.")
                        return false
                    }
                    current_address_type = label1.text.toString().trim()
                    if (TextUtils.isEmpty(current_address_type)) {
                        showSnackBar(row5, "Please select valid Current address type.")
                        return false
                    }
                    // The alternate number must be present and follow the same ten-digit rule as
                    // the main mobile.
                    altr_mobile_no = input1.text.toString().trim()
                    if (TextUtils.isEmpty(altr_mobile_no)) {
                        showSnackBar(row5, "Please enter valid Alternate Mobile Number.")
                        return false
                    }
                    run {
                        val patternMobileNew = Regex("^[6-9]\\d{9}$")
                        if (patternMobileNew.matches(altr_mobile_no)) {

                        } else {
                            showSnackBar(row5, getString(R.string.error_mobile_short) + " for Alternate mobile number")
                            return false
                        }
                    }
                    // An unchecked switch means panel1 is visible, so applicant name and mobile
                    // are required. A checked switch clears both to null, so earlier values are
                    // not sent.
                    if (!toggleSwitch.isChecked) {
                        policy_applicant_name = input7.text.toString().trim()
                        if (TextUtils.isEmpty(policy_applicant_name)) {
                            showSnackBar(row5, "Please enter valid policy applicant name.")
                            return false
                        }
                        // The same two-word rule as the parents' names. It is applied to the
                        // trimmed input, which equals the value just stored.
                        if (Regex("\\s+").split(input7.text.toString().trim(), 0).size < 2) {
                            showSnackBar(row5, "Please enter full Policy Applicant Name.")
                            return false
                        }
                        policy_applicant_mobile = input8.text.toString().trim()
                        if (TextUtils.isEmpty(policy_applicant_mobile)) {
                            showSnackBar(row5, "Please enter valid policy applicant mobile number.")
                            return false
                        }
                        run {
                            val patternMobileNew = Regex("^[6-9]\\d{9}$")
                            if (patternMobileNew.matches(input8.text.toString().trim())) {

                            } else {
                                showSnackBar(row5, getString(R.string.error_mobile_short) + " for Policy Applicant Mobile number")
                                return false
                            }
                        }
                    } else {
                        policy_applicant_name = null
                        policy_applicant_mobile = null
                    }
                    preferred_language = input9.text.toString().trim()
                    if (TextUtils.isEmpty(preferred_language)) {
                        showSnackBar(row5, "Please enter valid preferred language.")
                        return false
                    }
                    // The nominee needs a two-word name and a mobile that follows the ten-digit
                    // rule.
                    nominee_name = input5.text.toString().trim()
                    if (TextUtils.isEmpty(nominee_name)) {
                        showSnackBar(row5, "Please enter valid nominee name.")
                        return false
                    }
                    if (Regex("\\s+").split(nominee_name, 0).size < 2) {
                        showSnackBar(row5, "Please enter full Nominee Name.")
                        return false
                    }
                    nominee_mobile = input6.text.toString().trim()
                    if (TextUtils.isEmpty(nominee_mobile)) {
                        showSnackBar(row5, "Please enter valid nominee mobile.")
                        return false
                    }
                    run {
                        val patternMobileNew = Regex("^[6-9]\\d{9}$")
                        if (patternMobileNew.matches(nominee_mobile)) {

                        } else {
                            showSnackBar(row5, getString(R.string.error_mobile_short) + " for Nominee")
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    // PAN format: five capital letters, four digits, one capital letter.
    fun isValidPanCardNo(panCardNo: String): Boolean {
        val regex =
            "[A-Z]{5}[0-9]{4}[A-Z]{1}"
        val p = Pattern.compile(regex)

        val m = p.matcher(panCardNo)

        // matches() needs the whole input to fit the pattern, so extra characters fail:
        // "ABCDE1234FX" is refused.
        return m.matches()
    }

    @Deprecated("Overrides a deprecated Activity method")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A 2001 result swaps in the whole EarlySalaryRequest from the "earlyRequest" extra.
        // initUi then redraws every panel from it and attaches the click handlers again.
        if (resultCode == RESULT_OK && requestCode == 2001) {
            earlySalaryRequest = data?.getParcelableExtra<EarlySalaryRequest>("earlyRequest")!!
            initUi()
        }
        // The pincode picker answers 3003 and 3009 with its code 101. A missing extra or null data
        // blanks the field to "", which validateDetails then rejects.
        if (resultCode == 101) {
            if (requestCode == 3003) {
                earlySalaryRequest.loan_detail.pincode = data?.getStringExtra("pincode") ?: ""
                earlySalaryRequest.loan_detail.city_name = data?.getStringExtra("city") ?: ""
                earlySalaryRequest.loan_detail.state_name = data?.getStringExtra("state") ?: ""
                // The labels are refreshed because validateDetails reads the views, not
                // loan_detail. Without this, the next validation would overwrite the new pincode
                // with the old label text.
                binding.header.apply {
                    passwordLabel.text = earlySalaryRequest.loan_detail.pincode
                    forgotText.text = earlySalaryRequest.loan_detail.state_name
                    emailLabel.text = earlySalaryRequest.loan_detail.city_name
                }
            } else if (requestCode == 3009) {
                // Only the office pincode changes, for both loan_detail and its label, in the same
                // way as the 3003 branch.
                earlySalaryRequest.loan_detail.office_pincode = data?.getStringExtra("pincode") ?: ""
                binding.item1.firstLabel.text = earlySalaryRequest.loan_detail.office_pincode
            }
        }
    }
}
