/*
 * Collects the remaining vehicle, previous-policy, nominee, payment and PAN/CKYC details for a
 * CreateTpFormRequest and passes the completed request on. The request and the quotation arrive as
 * intent extras. init restores saved values into the widgets and configures them from these
 * extras. A KYC-type observer on QuotationViewModel decides whether the PAN section is optional or
 * required. On submit, setFourthFormData checks the visible fields in a fixed order and stops at
 * the first failure with a snackbar; it then writes the entered values back into
 * createTpFormRequest. The updated request goes to a summary screen for online policies and to
 * document upload otherwise, and the previous insurer picked on another screen comes back through
 * a local broadcast.
 */
package `in`.drarovia.quickinsure.activity.thirdparty

import kotlin.text.Regex
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import app.binding.TpAdditionalDetailsBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.custom.RegistrationNoView
import `in`.drarovia.quickinsure.model.add.CreateTpFormRequest
import `in`.drarovia.quickinsure.model.add.InsuranceDetails
import `in`.drarovia.quickinsure.model.add.VehicleDetails
import `in`.drarovia.quickinsure.model.constants.InsuranceConstantData
import `in`.drarovia.quickinsure.model.constants.InsuranceVendor
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuoteListTpResponse
import `in`.drarovia.quickinsure.v2.activities.GenericVehicleInsuranceCompanyListActivity
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.QuotationViewModel
import app.util.AppUtils
import app.util.DateUtils
import app.util.InsuranceStatusUtils
import app.util.Logger
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

/**
 * All form state lives in the fields below. The intent values must be loaded before the widgets
 * are set up, because widget setup and fillFormData read them.
 */
class TpAdditionalDetailActivity : BaseToolbarActivity() {

    private lateinit var binding: TpAdditionalDetailsBinding
    /**
     * Quotation for the chosen vendor. Its flags (fast tag mandatory, nominee required, previous
     * vendor mandatory, body types, BH enabled) decide which sections appear, and it is sent on as
     * the single vendor detail entry.
     */
    private var response: QuoteListTpResponse? = null
    /**
     * Original quotation request. It supplies the car type, policy expiry and used-for values,
     * plus the cover options copied into the car attributes on submit.
     */
    private var createQuotationRequest: CreateQuotationRequest? = null
    private var vendorName: String? = null
    /**
     * Created in initializeWidgets over bhLayout. The submit handler reads its
     * vehicleRegistrationNumber, so it passes null if the holder was never created.
     */
    private var registrationNumberHolder: RegistrationNoView? = null
    /**
     * Taken from the intent, defaulting to true. When false, a used vehicle's registration_no is
     * left as received instead of being overwritten.
     */
    private var shouldShowRegNo = true
    /**
     * Starts as the empty string and is filled from the stored previous_vendor_id or from the
     * selectedPreInsurer broadcast. Submit rejects a blank value only while tvPrevInsurer is
     * shown.
     */
    private var prevVendorId: String? = ""

    /**
     * Spinner backing list built by setGcvBodyType with a "Select" placeholder at index 0, so real
     * body types start at index 1.
     */
    private val vehicleBodyTypeList: ArrayList<String> = ArrayList()
    /**
     * Set in fillFormData from the response's previous-vendor-mandatory flag. Together with
     * isPrevExpiryDate it decides whether the previous insurer and policy number are shown and
     * sent.
     */
    private var isPolicyNotExpiredForFlag = false
    /**
     * Copied from the stored Is_Policy_Expired flag in initializeWidgets. Submit also forces it to
     * true when isPolicyNotExpiredForFlag is set, and it is sent as the breakin flag and as the
     * is_policy_expired extra.
     */
    private var isPrevExpiryDate = false
    /**
     * Defaults to an empty request. handleIntentData replaces it with null when extras exist
     * without a usable createTpFormRequest, after which every ?. chain on it skips its work.
     */
    private var createTpFormRequest: CreateTpFormRequest? = CreateTpFormRequest()
    private var quotationId: String = ""
    private var carTypeName: String = ""
    private var categoryName: String = ""
    /**
     * Holds "card", "internet_banking" or empty. It is restored from the stored payment type and
     * updated by the radio group.
     */
    private var paymentType = ""

    // ViewModel initialized with by viewModels() delegation.
    val viewModel: QuotationViewModel by viewModels()
    

    override fun initializeBinding() {
        // Initialize ViewBinding
         binding= TpAdditionalDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The order matters. initializeWidgets reads the fields that handleIntentData sets.
     * fillFormData, called at the end of initializeWidgets, relies on the body type list, text
     * watchers and isPrevExpiryDate being set up before it runs.
     */
    override fun init() {
        handleIntentData()
        initializeWidgets()
        initializeObservers()
    }

  

    private fun initializeObservers() {

        // Each emitted KYC type first picks a section layout through the matching helper. Values
        // with no branch here, such as 3, leave the checkbox setup as it was, while the code after
        // the when still runs for every value.
        viewModel.kycType.observe(this) { kycType ->

            when (kycType.value) {

                0 -> ckycOnlyChanges()
                1 -> premiumAndCKYCChanges()
                2 -> companyOnlyChanges()
                4 -> premiumAndCompanyChanges()
                5 -> panAndKycChanges()
                6 -> panAndCompanyChanges()
            }

            // A missing request, tp_call, insurance attributes or flag all count as editable.
            val customerKycEditable = createTpFormRequest
                ?.tp_call
                ?.insurance_attributes
                ?.isCustomerEditable
                ?: true

            // Stored PAN and CKYC values are shown. When either is present, both fields are locked
            // if customerKycEditable is false; with both empty, the fields keep their current
            // enabled state.
            createTpFormRequest?.tp_call?.customer_attributes?.let { customerAttributes ->
                binding.etPanNumber.setText(customerAttributes.pancard_number)
                binding.etCkycNumber.setText(customerAttributes.ckycNumber)
                if (!customerAttributes.ckycNumber.isNullOrEmpty()
                    || !customerAttributes.pancard_number.isNullOrEmpty()
                ) {
                    binding.etPanNumber.isEnabled = customerKycEditable
                    binding.etCkycNumber.isEnabled = customerKycEditable
                }
            }

            // When KYC is not editable the checkbox is hidden. If the PAN field is also empty, the
            // section is hidden too, and since validatePanCard skips a hidden section, no PAN is
            // then required.
            if (!customerKycEditable) {
                binding.cbKycDetails.visibility = View.GONE
                if (binding.etPanNumber.text.isNullOrEmpty()) {
                    binding.cbKycDetails.isChecked = false
                    binding.kycDetailsLayout.visibility = View.GONE
                } else {
                    binding.cbKycDetails.isChecked = true
                }
            }

            // The loader is hidden after every emission, whatever branch ran above.
            binding.kycLoader.visibility = View.GONE
        }
    }

    /**
     * The listener is removed before forcing the checkbox on, so a listener left by
     * ckycOnlyChanges or companyOnlyChanges can't react. With the checkbox hidden and the section
     * visible, validatePanCard makes a valid 10-character PAN mandatory.
     */
    private fun premiumAndCompanyChanges() {
        binding.cbKycDetails.setOnCheckedChangeListener(null)
        binding.cbKycDetails.visibility = View.GONE
        binding.cbKycDetails.isChecked = true
        binding.kycDetailsLayout.visibility = View.VISIBLE
        binding.tvKycMessage.setText(R.string.enter_details_to_view_premium_msg)
    }

    /**
     * Same mandatory layout and premium message as premiumAndCompanyChanges.
     */
    private fun premiumAndCKYCChanges() {
        binding.cbKycDetails.setOnCheckedChangeListener(null)
        binding.cbKycDetails.visibility = View.GONE
        binding.cbKycDetails.isChecked = true
        binding.kycDetailsLayout.visibility = View.VISIBLE
        binding.tvKycMessage.setText(R.string.enter_details_to_view_premium_msg)
    }

    /**
     * Same mandatory layout, showing the PAN-details message instead of the premium message.
     */
    private fun panAndKycChanges() {
        binding.cbKycDetails.setOnCheckedChangeListener(null)
        binding.cbKycDetails.visibility = View.GONE
        binding.cbKycDetails.isChecked = true
        binding.kycDetailsLayout.visibility = View.VISIBLE
        binding.tvKycMessage.setText(R.string.provide_pan_details)
    }

    /**
     * Identical in effect to panAndKycChanges.
     */
    private fun panAndCompanyChanges() {
        binding.cbKycDetails.setOnCheckedChangeListener(null)
        binding.cbKycDetails.visibility = View.GONE
        binding.cbKycDetails.isChecked = true
        binding.kycDetailsLayout.visibility = View.VISIBLE
        binding.tvKycMessage.setText(R.string.provide_pan_details)
    }

    /**
     * Optional variant: the checkbox stays visible and toggles the section. Unchecking it hides
     * kycDetailsLayout, so validatePanCard passes and submit does not copy the PAN.
     */
    private fun ckycOnlyChanges() {
        binding.cbKycDetails.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked)
                binding.kycDetailsLayout.visibility = View.VISIBLE
            else
                binding.kycDetailsLayout.visibility = View.GONE
        }
        binding.cbKycDetails.visibility = View.VISIBLE
        // The listener is attached first, so a change from unchecked fires it. The explicit
        // visibility below covers a box that was already checked, where no callback runs.
        binding.cbKycDetails.isChecked = true
        binding.kycDetailsLayout.visibility = View.VISIBLE
        binding.tvKycMessage.setText(R.string.provide_pan_details_optional)
    }

    /**
     * Same optional behaviour and message as ckycOnlyChanges.
     */
    private fun companyOnlyChanges() {
        binding.cbKycDetails.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked)
                binding.kycDetailsLayout.visibility = View.VISIBLE
            else
                binding.kycDetailsLayout.visibility = View.GONE
        }
        binding.cbKycDetails.visibility = View.VISIBLE
        binding.cbKycDetails.isChecked = true
        binding.kycDetailsLayout.visibility = View.VISIBLE
        binding.tvKycMessage.setText(R.string.provide_pan_details_optional)
    }

    /**
     * Restores previously saved values into fields that initializeWidgets has already prepared,
     * and decides which of the payment, previous-policy and nominee sections are visible.
     */
    private fun fillFormData() {

        viewModel.updateData(createQuotationRequest, response)
        createTpFormRequest?.tp_call?.let { tpCall ->
            tpCall.car_attributes?.let { carAttr ->

                if (response?.isIs_fast_tag_mandatory == true) {
                    // The fast tag number is restored only when the response marks it mandatory
                    // and a value is stored.
                    if (!carAttr.fast_tag_number.isNullOrEmpty()) {
                        binding.etFastTagNumber.setText(carAttr.fast_tag_number)
                    }
                }


                 
                if (carAttr.chasis_no != null)
                {

                    // Engine and chassis values are restored only for online policies; offline
                    // ones keep the "As per Document" text set in initializeWidgets. A stored "As
                    // per Document" is never copied into a visible field.
                    createTpFormRequest?.tp_call?.insurance_attributes?.let { insAtr->
                        if(insAtr.is_online_policy == true  && !carAttr.chasis_no.equals("As per Document", ignoreCase = true)){
                            binding.etChassisNo.setText(carAttr.chasis_no)
                        }
                    }

                }
                if (carAttr.engine_no != null)
                {  createTpFormRequest?.tp_call?.insurance_attributes?.let { insAtr->
                    if(insAtr.is_online_policy == true  && !carAttr.engine_no.equals("As per Document", ignoreCase = true)) {
                        binding.etEngineNo.setText(carAttr.engine_no)
                    }
                }

                }

                if (!carAttr.body_type.isNullOrEmpty() ){
                    // Selects the stored body type, ignoring case. An unknown type selects the
                    // "Select" placeholder at index 0.
                    binding.spVehicleBodyType.setSelection(getSelectedBodyType(carAttr.body_type,vehicleBodyTypeList))
                }
            }


        }
        createTpFormRequest?.tp_call?.insurance_attributes?.let { insAttrs ->

            if (insAttrs.is_online_policy) {
                // Online policies never ask for a payment mode; for others the vendor's
                // isPayment_mode_required decides. When the vendor isn't found in the cached list,
                // the layout keeps its current visibility.
                binding.paymentTypeLayout.visibility = View.GONE
            } else {
                val vendorVo = filterVendorName(insAttrs.insurance_vendor_id)
                vendorVo?.let {
                    binding.paymentTypeLayout.visibility =
                        if (it.isPayment_mode_required) View.VISIBLE else View.GONE
                }
            }

            createQuotationRequest?.quotation?.let { quote ->
                createTpFormRequest?.tp_call?.car_attributes?.let { carAttr ->
                    if (carAttr.is_used_vehicle && !quote.policy_expiry.isNullOrEmpty()) {
                        // Only used vehicles with a non-empty policy_expiry reach this point.
                        // isPolicyNotExpiredForFlag just takes the response's
                        // previous-vendor-mandatory flag, or false when the response is null.
                        val isPrevMandatory = response?.isPrevVendorMandatory ?: false
                        isPolicyNotExpiredForFlag = checkPolicyExpiryValidation(isPrevMandatory)
                        // If the previous policy has expired, the insurer, its label and the
                        // policy number appear only when the previous vendor is mandatory; for
                        // example, expired with mandatory false hides all three. If it has not
                        // expired, only the policy number layout is shown, and the insurer views
                        // stay hidden from initializeWidgets.
                        if (isPrevExpiryDate) {
                            if (isPolicyNotExpiredForFlag) {
                                binding.prevPolicyNumberLayout.visibility = View.VISIBLE
                                binding.tvPrevInsurer.visibility = View.VISIBLE
                                binding.prevInsurerLabel.visibility = View.VISIBLE
                                binding.prevPolicyNote.visibility = View.VISIBLE
                            } else {
                                binding.prevPolicyNumberLayout.visibility = View.GONE
                                binding.tvPrevInsurer.visibility = View.GONE
                                binding.prevInsurerLabel.visibility = View.GONE
                            }

                            if (!insAttrs.prev_policy_number.isNullOrEmpty()) {
                                binding.etPrevPolicyNumber.setText(insAttrs.prev_policy_number)
                            }

                            if (!insAttrs.previous_vendor_id.isNullOrEmpty()) {
                                prevVendorId = insAttrs.previous_vendor_id
                                // Looks up the stored vendor id in the cached vendor list so that
                                // the insurer's name is shown.
                                loadDropdownData(prevVendorId)
                            }
                        } else {
                            binding.prevPolicyNumberLayout.visibility = View.VISIBLE
                            if (!insAttrs.prev_policy_number.isNullOrEmpty()) {
                                binding.etPrevPolicyNumber.setText(insAttrs.prev_policy_number)
                            }
                        }

                    }
                }
            }

            val nomineeRequired = response?.is_nominee_required ?: false
            // Nominee fields are shown and filled only when the response requires a nominee;
            // otherwise the whole section is hidden.
            if (nomineeRequired) {
                binding.nomineeLayout.visibility = View.VISIBLE
                if (!insAttrs.nominee_name.isNullOrEmpty()) {
                    binding.nomineeName.setText(insAttrs.nominee_name)
                }
                if (!insAttrs.nominee_age.isNullOrEmpty()) {
                    // The stored date is shown through DateUtils in the day-month-year form that
                    // the picker also uses.
                    binding.nomineeAge.setText(DateUtils.convertYmdToDmyOrEmpty(insAttrs.nominee_age))
                }
                if (!insAttrs.nominee_relation.isNullOrEmpty()) {
                    val relationOptions = resources.getStringArray(R.array.nominee_relation_array)
                    // Selects the first relation in the resource array that equals the stored one,
                    // ignoring case. No match leaves the spinner on its default item.
                    for (j in relationOptions.indices) {
                        if (insAttrs.nominee_relation.equals(relationOptions[j], ignoreCase = true)) {
                            binding.nomineeRelation.setSelection(j)
                            break
                        }
                    }
                }
            } else {
                binding.nomineeLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Returns its argument unchanged, so the result always equals the flag passed in.
     */
    private fun checkPolicyExpiryValidation(prevVendorMandatory: Boolean): Boolean {
        return prevVendorMandatory
    }

    /**
     * Parses the vendor list cached as JSON under "droDownListData" in the "UserInfo" preferences
     * on every call. Returns the first vendor whose refId equals vendorId ignoring case, or null
     * when nothing is cached or nothing matches.
     */
    private fun filterVendorName(vendorId: String): InsuranceVendor? {
        val gson = Gson()
        val sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
        val data = sharedPreferences.getString("droDownListData", "")
        if (!data.isNullOrEmpty()) {
            val responseData = gson.fromJson(data, InsuranceConstantData::class.java)
            val vendors = responseData.allVendors?.let { ArrayList<InsuranceVendor>(it) }
            vendors?.let {
                for (vendor in it) {
                    if (vendorId.equals(vendor.refId, ignoreCase = true)) {
                        return vendor
                    }
                }
            } ?: run {
                Logger.debug("no data found.")
            }
        }
        return null
    }

    // Falls back to the first entry when the body type is not in the list
    private fun getSelectedBodyType(bodytype: String, vehicleBodyTypeList: ArrayList<String>): Int {
        // Example: with ["Select", "Open", "Closed"] and "closed", the loop returns 2.
        var i = 0
        while (i < vehicleBodyTypeList.size) {
            if (bodytype.equals(vehicleBodyTypeList[i],ignoreCase = true)) {
                return i
            }
            i++
        }
        return 0
    }

    private fun handleIntentData() {
        // Without extras every field keeps its initial value, including the empty
        // CreateTpFormRequest.
        if (intent?.extras == null) return

        response = intent.getParcelableExtra("QuotationData")
        vendorName = intent.getStringExtra("vendorName")
        // The as? cast yields null when the extra is missing or of another type.
        createTpFormRequest = intent.extras?.get("createTpFormRequest") as? CreateTpFormRequest
        quotationId = intent.getStringExtra("quotationId") ?: ""
        carTypeName = intent.getStringExtra("carTypeName") ?: ""
        shouldShowRegNo = intent.getBooleanExtra("shouldShowRegNo", true)
        categoryName = intent.getStringExtra("categoryName") ?: ""
        createQuotationRequest = intent.extras?.get("createQuotationRequest") as? CreateQuotationRequest
    }

    /**
     * Sets up adapters, listeners and visibility from the intent data, then calls fillFormData
     * last so that restored values land on fully prepared widgets.
     */
    private fun initializeWidgets() {
        // Adapter for the nominee relation spinner
        val nomineeRelationList =
            resources.getStringArray(R.array.nominee_relation_array)
        val nomineeRelationAdapter = ArrayAdapter(
            this,
            R.layout.raw_spinner_item, nomineeRelationList
        )
        binding.nomineeRelation.adapter = nomineeRelationAdapter

        if (response?.isIs_fast_tag_mandatory == true) {
            // The FASTag field appears only when the response requires it and the car type is not
            // two_wheeler or mcv and the sub-category is not three_wheeler.
            if (createQuotationRequest?.quotation?.car_type == "two_wheeler" || createQuotationRequest?.quotation?.car_type == "mcv" || createQuotationRequest?.quotation?.sub_category == "three_wheeler") {
                binding.fastTagLayout.visibility = View.GONE
            } else {
                binding.fastTagLayout.visibility = View.VISIBLE
            }
        } else {
            binding.fastTagLayout.visibility = View.GONE
        }



        // Must run before fillFormData, which selects from the list this builds.
        setGcvBodyType(response)
        if ("gcv".equals(createQuotationRequest?.quotation?.car_type)) {
        }
        // Click event for submit button
        binding.btnSubmit.setOnClickListener(submitTpForm)

        val paymentTypes =
            createTpFormRequest?.tp_call?.insurance_attributes?.payment_type
        // The stored payment type is restored ignoring case. Any other value, including null,
        // clears both radio buttons, and submit then demands a choice if the payment layout is
        // shown.
        if (!paymentTypes.isNullOrEmpty() && paymentTypes.equals("card", ignoreCase = true)) {
            paymentType = "card"
            binding.rbInternetBanking.isChecked = false
            binding.rbCard.isChecked = true
        } else if (!paymentTypes.isNullOrEmpty() && paymentTypes.equals(
                "internet_banking",
                ignoreCase = true
            )
        ) {
            paymentType = "internet_banking"
            binding.rbInternetBanking.isChecked = true
            binding.rbCard.isChecked = false
        } else {
            paymentType = ""
            binding.rbInternetBanking.isChecked = false
            binding.rbCard.isChecked = false
        }

        if (binding.vehicleBodyTypeLayout.isShown) {
            binding.spVehicleBodyType.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        // Click event for choose nominee age
        binding.nomineeAge.setOnClickListener { _: View? ->
            AppUtils.showBirthDatePicker(
                this,
                binding.nomineeAge, binding.nomineeAge.text.toString(), "dd/MM/yyyy"
            )
        }

        // click event for payment type selection
        binding.rgPaymentType.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            if (checkedId == binding.rbCard.id) {
                paymentType = "card"
            } else if (checkedId == binding.rbInternetBanking.id) {
                paymentType = "internet_banking"
            }
        }

        // These views start hidden and are only shown by the previous-policy branch in
        // fillFormData.
        binding.tvPrevInsurer.setOnClickListener(preInsurerListClick)
        binding.prevPolicyNumberLayout.visibility = View.GONE
        binding.tvPrevInsurer.visibility = View.GONE
        binding.prevInsurerLabel.visibility = View.GONE
        // Regex.matches requires the whole text to match, so only a field holding exactly "0" is
        // cleared, while "01" stays. Clearing calls the watcher again with "", which doesn't
        // match, so it doesn't loop.
        binding.etEngineNo.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val chassisNo = binding.etEngineNo.text.toString()
                val regex = "^0"
                if (Regex(regex).matches(
                        chassisNo
                    )
                ) {
                    binding.etEngineNo.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // Same rule as the engine watcher: a chassis field holding exactly "0" is emptied.
        binding.etChassisNo.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val chassisNo = binding.etChassisNo.text.toString()
                val regex = "^0"
                if (Regex(regex).matches(
                        chassisNo
                    )
                ) {
                    binding.etChassisNo.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // If online policy false than fill the doc fields
        createTpFormRequest?.tp_call?.insurance_attributes?.let { insAttrs ->
            isPrevExpiryDate = insAttrs.isIs_Policy_Expired
            // Offline policies hide both fields but fill them with "As per Document". That text is
            // sent on submit and passes the blank and six-character checks there. Online policies
            // start empty so fillFormData can restore stored values.
            if (!insAttrs.is_online_policy) {

                binding.engineNoLayout.visibility = View.GONE
                binding.chassisNoLayout.visibility = View.GONE
                binding.etEngineNo.setText("As per Document")
                binding.etChassisNo.setText("As per Document")
            } else {

                binding.engineNoLayout.visibility = View.VISIBLE
                binding.chassisNoLayout.visibility = View.VISIBLE
                binding.etEngineNo.setText("")
                binding.etChassisNo.setText("")
            }
        }

        // The view fills bhLayout from the stored registration number, car type and date. Missing
        // used-vehicle and BH flags default to true.
        registrationNumberHolder = RegistrationNoView(binding.bhLayout)

        // call the registration number inflater
        val registrationNumber =
            createTpFormRequest?.tp_call?.car_attributes?.registration_no
        val registrationDate =
            createQuotationRequest?.quotation?.registration_date
        val repoRule: String? = null // GlobalData keeps no registration-number rule; the view uses its default
        registrationNumberHolder?.setUpRegistrationNumber(
            registrationNumber,
            createTpFormRequest?.tp_call?.car_attributes?.car_type,
            registrationDate,
            repoRule,
            createTpFormRequest?.tp_call?.car_attributes?.is_used_vehicle ?: true,
            shouldShowRegNo,
            response?.isBhEnabled ?: true
        )

        fillFormData()
    }

    /**
     * Uses the same cached lookup as filterVendorName but writes the matching vendor's name into
     * tvPrevInsurer. With no match the text is left unchanged.
     */
    private fun loadDropdownData(prevVendorId: String?) {
        val gson = Gson()
        val sharedPreferences =
            getSharedPreferences("UserInfo", MODE_PRIVATE)
        val data = sharedPreferences.getString("droDownListData", "")
        if (!data.isNullOrEmpty()) {
            val responseData: InsuranceConstantData = gson.fromJson(
                data, InsuranceConstantData::class.java
            )
            val vendors =
                responseData.allVendors?.let { ArrayList<InsuranceVendor>(it) }
            vendors?.let {
                for (vendor in it) {
                    if (prevVendorId.equals(vendor.refId, ignoreCase = true)) {
                        binding.tvPrevInsurer.text = vendor.vendorName
                        break
                    }
                }
            } ?: run {
                Logger.debug("no data found.")
            }
        }
    }

    /**
     * Runs the checks in order; the first failure shows a snackbar and returns. Values are written
     * into the request only after the checks, except payment_type, which is set before the body
     * type check.
     */
    private fun setFourthFormData(registrationNumber: String?) {
        InsuranceStatusUtils.hideKeyboard(this@TpAdditionalDetailActivity)

        if (!validateNomineeForm()) return
        if (!validatePanCard()) return

        // Trailer vehicles skip every engine number check.
        if (!carTypeName.equals("trailer", ignoreCase = true)) {
            if (binding.etEngineNo.text.isBlank()) {
                showSnackBar(binding.parentLayout, getString(R.string.err_engine_no))
                return
            } else if (binding.etEngineNo.text.toString().trim { it <= ' ' }.length < 6) {
                showSnackBar(binding.parentLayout, getString(R.string.valid_engine_no))
                return
            }

            if (binding.etEngineNo.isShown) {
                val engineNumber = binding.etEngineNo.text
                    .toString().trim { it <= ' ' }
                // The pattern rejects any run of six or more identical characters: "AAAAA12"
                // passes, "AAAAAA12" fails. It runs only when the field is shown, so the hidden
                // "As per Document" text is never tested.
                if (!Regex("^((.)\\2?(?!\\2\\2\\2\\2))+$").matches(engineNumber)) {
                    showSnackBar(binding.parentLayout, getString(R.string.valid_engine_no))
                    return
                }
            }
        }

        if (binding.etChassisNo.text.isBlank()) {
            showSnackBar(binding.parentLayout, getString(R.string.err_chassis_no))
            return
        }

        // The six-character minimum applies to chassis numbers of used vehicles only.
        if (createTpFormRequest?.tp_call?.car_attributes?.is_used_vehicle == true) {
            if (binding.etChassisNo.text.toString().trim { it <= ' ' }.length < 6) {
                showSnackBar(binding.parentLayout, getString(R.string.valid_chasis_no))
                return
            }
        }

        if (binding.etChassisNo.isShown) {
            val chassisNumber = binding.etChassisNo.text
                .toString().trim { it <= ' ' }
            // Same repeated-character pattern as the engine number, skipped for an empty field.
            if (chassisNumber.isNotEmpty() && !Regex("^((.)\\2?(?!\\2\\2\\2\\2))+$").matches(
                    chassisNumber
                )
            ) {
                showSnackBar(binding.parentLayout, getString(R.string.valid_chasis_no))
                return
            }
        }

        // A visible FASTag field needs at least 16 characters after trimming; a 15-character entry
        // is rejected.
        if (binding.fastTagLayout.visibility == View.VISIBLE) {
            if (binding.etFastTagNumber
                    .text.trim().length < 16
            ) {
                showSnackBar(binding.parentLayout, getString(R.string.valid_fast_tag))
                return
            }
        }
        if (createTpFormRequest?.tp_call?.car_attributes?.is_used_vehicle == true) {


            // The previous insurer and policy number are required only while their views are
            // shown. A policy number with an inner space, such as "AB 123", is rejected.
            if (binding.tvPrevInsurer.isShown) {
                if (prevVendorId.isNullOrBlank()) {
                    showSnackBar(binding.parentLayout, getString(R.string.err_prev_insure_company))
                    return
                }
            }
            if (binding.etPrevPolicyNumber.isShown) {
                if (binding.etPrevPolicyNumber.text.isBlank()) {
                    showSnackBar(binding.parentLayout, getString(R.string.err_prev_insure_policy))
                    return
                }else if(binding.etPrevPolicyNumber.text.toString().trim { it <= ' ' }.contains(" ")){
                    showSnackBar(binding.parentLayout,"Please enter valid policy number")
                    return
                }
            }
        }

        // When the payment layout is hidden, "internet_banking" is sent regardless of the radio
        // buttons.
        if (binding.paymentTypeLayout.isShown) {
            if (paymentType.isBlank()) {
                showSnackBar(binding.parentLayout, getString(R.string.err_payment_type))
                return
            }
            createTpFormRequest?.tp_call?.insurance_attributes?.payment_type = paymentType
        } else {
            createTpFormRequest?.tp_call?.insurance_attributes?.payment_type = "internet_banking"
        }

        if (binding.vehicleBodyTypeLayout.isShown) {
            val bodyType = binding.spVehicleBodyType.selectedItem.toString()
            // The index-0 placeholder "Select" counts as no choice.
            if (bodyType.isBlank() || "Select".equals(bodyType,ignoreCase = true)) {
                showSnackBar(binding.parentLayout, "Please select the vehicle body type")
                return
            }
        }
        // Both sources fall back to empty objects, so the copying below never meets a null.
        var carDetailAttributes: VehicleDetails? =
            createQuotationRequest?.quotation?.car_detail_attributes
        if (carDetailAttributes == null) {
            carDetailAttributes = VehicleDetails()
        }
        var selectedCategoryPojo: VehicleDetails? =
            createTpFormRequest?.tp_call?.car_attributes
        if (selectedCategoryPojo == null) {
            selectedCategoryPojo = VehicleDetails()
        }

        // Carry the cover options chosen at quotation over to the car attributes
        selectedCategoryPojo.number_of_cleaners = carDetailAttributes.number_of_cleaners
        selectedCategoryPojo.number_of_coolies = carDetailAttributes.number_of_coolies
        selectedCategoryPojo.setIs_paid_driver_applicable(
            carDetailAttributes.isIs_paid_driver_applicable)
        selectedCategoryPojo.setIs_owner_driver_applicable(
            carDetailAttributes.isIs_owner_driver_applicable)
        selectedCategoryPojo.tppd = carDetailAttributes.tppd
        selectedCategoryPojo.passenger_cover = carDetailAttributes.passenger_cover
        selectedCategoryPojo.idv = carDetailAttributes.idv
        selectedCategoryPojo.setImt_23(carDetailAttributes.isImt_23)
        selectedCategoryPojo.owner_driver_not_opt_reason =
            carDetailAttributes.owner_driver_not_opt_reason

        // A hidden FASTag is sent as an empty string.
        if (binding.fastTagLayout.visibility == View.VISIBLE) {
            selectedCategoryPojo.fast_tag_number =
                binding.etFastTagNumber
                    .text.toString().trim { it <= ' ' }
        } else {
            selectedCategoryPojo.fast_tag_number = ""
        }

        // For offline policies these values are the "As per Document" text set in
        // initializeWidgets.
        selectedCategoryPojo.engine_no = binding.etEngineNo.text.toString()
        selectedCategoryPojo.chasis_no = binding.etChassisNo.text.toString()

        if (binding.vehicleBodyTypeLayout.isShown) {
            val vehicleBodyType = binding.spVehicleBodyType.selectedItem.toString()
            selectedCategoryPojo.body_type = vehicleBodyType
        }

        // Vehicles that are not used get "NEW". A used vehicle keeps its stored number when
        // shouldShowRegNo is false.
        if (selectedCategoryPojo.is_used_vehicle) {
            if (shouldShowRegNo) {
                selectedCategoryPojo.registration_no = registrationNumber
            }
        } else {
            selectedCategoryPojo.registration_no = "NEW"
        }

        if (!createQuotationRequest?.quotation?.used_for.isNullOrBlank()) {
            selectedCategoryPojo.used_for = createQuotationRequest?.quotation?.used_for
        }

        // The same object is stored as both car_attributes and car_detail_attributes, so a later
        // change to one shows in the other.
        createTpFormRequest?.tp_call?.car_attributes = selectedCategoryPojo

        createTpFormRequest?.tp_call?.car_detail_attributes = selectedCategoryPojo

        var insuranceAttr: InsuranceDetails? =
            createTpFormRequest?.tp_call?.insurance_attributes
        if (insuranceAttr == null) insuranceAttr = InsuranceDetails()

        insuranceAttr.setIs_external_cng(selectedCategoryPojo.is_external_cng)

        // Previous-policy values follow the same flags that set visibility in fillFormData. For an
        // expired policy they are sent only when the previous vendor is mandatory, and blanked
        // otherwise. For one not expired only the policy number is updated, and vehicles that are
        // not used clear expiry, vendor and number.
        if (createTpFormRequest?.tp_call?.car_attributes?.is_used_vehicle == true) {
            if (isPrevExpiryDate) {
                if (isPolicyNotExpiredForFlag) {
                    insuranceAttr.previous_vendor_id = prevVendorId
                    insuranceAttr.prev_policy_number =
                        binding.etPrevPolicyNumber.text.toString().trim { it <= ' ' }
                } else {
                    insuranceAttr.previous_vendor_id = ""
                    insuranceAttr.prev_policy_number = ""
                }
            } else {
                insuranceAttr.prev_policy_number = binding.etPrevPolicyNumber.text.toString().trim { it <= ' ' }
            }
        } else {
            insuranceAttr.policy_expiry = ""
            insuranceAttr.previous_vendor_id = ""
            insuranceAttr.prev_policy_number = ""
        }

        // Without a nominee requirement, all three nominee fields are sent empty.
        val nomineeRequired = response?.is_nominee_required ?: false
        if (nomineeRequired) {
            insuranceAttr.nominee_name =
                binding.nomineeName.text.toString().trim { it <= ' ' }
            // The field holds whatever the date picker wrote in dd/MM/yyyy form, sent as
            // yyyy-MM-dd; a date shown as loaded keeps its stored value.
            insuranceAttr.nominee_age = DateUtils.convertDmySlashToYmd(binding.nomineeAge.text.toString().trim { it <= ' ' })
                ?: insuranceAttr.nominee_age
            // The relation is sent as the displayed spinner text.
            insuranceAttr.nominee_relation = binding.nomineeRelation.selectedItem.toString()
        } else {
            insuranceAttr.nominee_name = ""
            insuranceAttr.nominee_age = ""
            insuranceAttr.nominee_relation = ""
        }

        // This changes the field itself, so a later submit from this screen also sees
        // isPrevExpiryDate as true.
        if (isPolicyNotExpiredForFlag) {
            isPrevExpiryDate = true
        }
        insuranceAttr.setIs_breakin_policy(isPrevExpiryDate)

        createTpFormRequest?.tp_call?.insurance_attributes = insuranceAttr

        // The response takes the chosen vendor id and becomes the only entry in
        // vendor_details_attributes.
        val vendorDetailAttributes: ArrayList<QuoteListTpResponse?> = ArrayList()
        response?.setInsurance_vendor_id(insuranceAttr.insurance_vendor_id)
        vendorDetailAttributes.add(response)
        createTpFormRequest?.tp_call?.vendor_details_attributes = vendorDetailAttributes

        // The PAN is uppercased with Locale.ROOT and copied only while the KYC section is visible.
        // The CKYC number is always copied, even when empty.
        createTpFormRequest?.tp_call?.customer_attributes?.let { customerAttr ->
            if (binding.kycDetailsLayout.visibility == View.VISIBLE) {
                customerAttr.pancard_number =
                    binding.etPanNumber.text.toString().uppercase(Locale.ROOT)
            }
            customerAttr.ckycNumber = binding.etCkycNumber.text.toString()
        }
        switchToNextScreen()
    }

    /**
     * Shows the body type spinner only for a response with a non-empty vehicle_body_types list,
     * rebuilding vehicleBodyTypeList each time. A null response returns without touching the
     * layout.
     */
    private fun setGcvBodyType(quotationDetails: QuoteListTpResponse?) {
        if (quotationDetails == null) {
            return
        }
        if (quotationDetails.vehicle_body_types != null &&
            quotationDetails.vehicle_body_types.size > 0
        ) {
            binding.vehicleBodyTypeLayout.visibility = View.VISIBLE
            vehicleBodyTypeList.clear()
            vehicleBodyTypeList.add(0, "Select")
            vehicleBodyTypeList.addAll(quotationDetails.vehicle_body_types)
            val commuteTypes = ArrayAdapter(
                this, R.layout.raw_spinner_item, vehicleBodyTypeList
            )
            binding.spVehicleBodyType.adapter = commuteTypes
        } else {
            binding.vehicleBodyTypeLayout.visibility = View.GONE
        }
    }

    private fun switchToNextScreen() {
        InsuranceStatusUtils.hideKeyboard(this@TpAdditionalDetailActivity)
        // Online policies go to TpFormSummaryActivity, others to TpDocumentUploadActivity with the
        // extra is_policy_expired. Both receive the request and quotation under the same keys that
        // handleIntentData reads.
        val intent: Intent = if (createTpFormRequest?.tp_call?.insurance_attributes?.is_online_policy == true) {
            Intent(this, TpFormSummaryActivity::class.java).apply {
                putExtra("QuotationData", response)
                putExtra("vendorName", vendorName)
                putExtra("createTpFormRequest", createTpFormRequest)
                putExtra("quotationId", quotationId)
                putExtra("carTypeName", carTypeName)
                putExtra("categoryName", categoryName)
                putExtra("createQuotationRequest", createQuotationRequest)
            }
        } else {
            Intent(this, TpDocumentUploadActivity::class.java).apply {
                putExtra("createTpFormRequest", createTpFormRequest)
                putExtra("QuotationData", response)
                putExtra("vendorName", vendorName)
                putExtra("quotationId", quotationId)
                putExtra("carTypeName", carTypeName)
                putExtra("categoryName", categoryName)
                putExtra("createQuotationRequest", createQuotationRequest)
                putExtra("quotationId", quotationId)
                putExtra("is_policy_expired", isPrevExpiryDate)
            }
        }
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this@TpAdditionalDetailActivity)
    }

    // submit button
    private val submitTpForm =
        View.OnClickListener {
            // Any exception thrown while validating or building the request is shown in a snackbar
            // with its message instead of ending the activity.
            try {
                setFourthFormData(registrationNumberHolder?.vehicleRegistrationNumber)
            } catch (e: Exception) {
                showSnackBar(binding.parentLayout, e.message)
            }
        }

    /**
     * Checks stop at the first failure. After trimming, the name must contain a space, so a single
     * word is rejected as lacking a last name.
     */
    private fun validateNomineeForm(): Boolean {
        val nomineeRequired = response?.is_nominee_required ?: false
        if (nomineeRequired) {
            if (binding.nomineeName.getText().toString().trim { it <= ' ' }.isEmpty()) {
                showSnackBar(binding.parentLayout, getString(R.string.err_enter_nominee_name))
                return false
            } else if (!binding.nomineeName.getText().toString().trim { it <= ' ' }.contains(" ")) {
                showSnackBar(binding.parentLayout, getString(R.string.err_enter_nominee_lastname))
                return false
            } else if (binding.nomineeAge.getText().toString().trim { it <= ' ' }.isEmpty()) {
                showSnackBar(binding.parentLayout, getString(R.string.err_enter_nominee_age))
                return false
            } else if (binding.nomineeRelation.selectedItem.toString()
                    .equals("Nominee Relation", ignoreCase = true)
            ) {
                showSnackBar(binding.parentLayout, getString(R.string.err_select_nominee_relation))
                return false
            }
            return true
        }
        return true
    }

    // Opens the previous insurer list
    private val preInsurerListClick =
        View.OnClickListener {
            // The chosen insurer does not come back as an activity result; it arrives through the
            // selectedPreInsurer broadcast.
            val intent = Intent(
                this@TpAdditionalDetailActivity,
                GenericVehicleInsuranceCompanyListActivity::class.java
            )
            startActivity(intent)
        }
    /**
     * Sets the shown insurer name and prevVendorId from the broadcast extras. Any exception is
     * only printed.
     */
    private val selectedPreInsurer: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                binding.tvPrevInsurer.text =
                    intent.getStringExtra("pre_insure_vendor")
                setPrevVendorId(
                    intent.getStringExtra("pre_insure_vendor_code")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart, replacing any earlier registration, and removed in onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedPreInsurer)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            selectedPreInsurer,
            IntentFilter("selectedPreInsurer")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedPreInsurer)
    }

    override fun getToolbarTitle(): String? {
        return "ADDITIONAL DETAILS"
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    private fun validatePanCard(): Boolean {
        // A hidden KYC section means no PAN is needed. Otherwise the uppercased PAN must have
        // exactly 10 characters and then match isValidPanCardNo.
        if (binding.kycDetailsLayout.visibility == View.GONE) return true
        val panNo = binding.etPanNumber.text.toString().uppercase(Locale.ROOT)
        return if (panNo.length != 10) {
            showSnackBar(binding.parentLayout, "Please enter 10 digit PAN")
            false
        } else if (!isValidPanCardNo(panNo)
        ) {
            showSnackBar(binding.kycDetailsLayout, "Please enter a valid PAN Number")
            false
        } else true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar up arrow closes the screen with the back animation.
        if (id == android.R.id.home) {
            finishWithBackAnimation()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by the selectedPreInsurer receiver with the vendor code from the broadcast.
     */
    fun setPrevVendorId(prevVendorId: String?) {
        this.prevVendorId = prevVendorId
    }

    companion object {
        /**
         * Null or empty input returns false. The whole text must be five capitals, four digits and
         * one capital, as in "ABCDE1234F"; lowercase fails, which is why callers uppercase first.
         */
        fun isValidPanCardNo(panCardNo: String?): Boolean {
            if (panCardNo == null || panCardNo.length == 0) {
                return false
            }
            val pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}")
            val matcher = pattern.matcher(panCardNo)
            return matcher.matches()
        }
    }
}
