/*
 * Shows a summary of a travel insurance proposal (customer, insured members, plan and premium) and
 * lets the user accept the declarations and either go to payment or share a payment link. Data
 * arrives by one of two paths: in the quotation flow the view model is restored from the intent
 * extras, otherwise the proposal is fetched by insurance id and copied back into the same
 * view-model fields, and both paths then run extractMembers and setUpDataWithView. The action
 * button opens a bottom sheet whose two buttons call saveData, which builds TravelInsuranceParams
 * and connects the WebSocket. The request is sent from callSubmitResponse, and its result comes
 * back through onSubmitResponse or onSubmitResponseError. The member slots, paymentIndex,
 * clickButton and travelInsuranceParams carry state between these steps.
 */
package `in`.drarovia.quickinsure.activity.travel

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.PaymentActivity
import `in`.drarovia.quickinsure.base.WebSocketActivityV2
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.travel.CustomerAttributes
import `in`.drarovia.quickinsure.model.travel.MembersAttributes
import `in`.drarovia.quickinsure.model.travel.TravelInsurance
import `in`.drarovia.quickinsure.model.travel.TravelInsuranceParams
import `in`.drarovia.quickinsure.model.travel.TravelQuotation
import `in`.drarovia.quickinsure.model.travel.TravelQuotationPlanResponse
import `in`.drarovia.quickinsure.model.travel.TravelVendorDataResponse
import `in`.drarovia.quickinsure.model.travel.ViewTravelQuotation
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.models.travel.TravelProposalResponse
import `in`.drarovia.quickinsure.v2.models.travel.TravelQuotationDetails
import app.binding.DetailScrollBinding2
import app.binding.DetailsViewBinding
import app.binding.InfoCardBinding
import app.binding.QuadTextBinding
import app.binding.SettingsLayoutBinding
import app.binding.SpinnerRowBinding
import app.binding.SummaryBinding
import app.util.AppUtils
import app.util.DebouncedClickListener
import app.util.HtmlLinkHelper
import app.util3.nullIfBlank
import app.util3.showShortToast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import resource.Resource
import travel.viewmodel.TravelInsuranceViewModel

/**
 * Summary screen built on WebSocketActivityV2, whose hooks (initializeBinding, init,
 * callSubmitResponse, onSubmitResponse, onSubmitResponseError) are overridden here. The view model
 * holds the quotation, plan and proposal data, and this activity reads from it and writes back
 * into it.
 */
class TravelQuotationFormSummary : WebSocketActivityV2() {
    /**
     * Set in initializeBinding. The lazy sub-bindings below read it, so none of them may be
     * touched before that call or the lateinit access throws.
     */
    private lateinit var binding: DetailScrollBinding2

    /**
     * The lazy views resolve once, on first use, from the root binding. They are shortcuts to the
     * included layouts for the vendor, customer, insurance, member and payment sections.
     */
    private val vendorDetailsBinding: InfoCardBinding by lazy {binding.vendorDetailsLayout}
    private val customerDetailsBinding: QuadTextBinding by lazy {binding.customerDetailsLayout}
    private val insuranceDetailsBinding: SummaryBinding by lazy {binding.insuranceDetailsLayout}
    private val memberDetailsBinding: DetailsViewBinding by lazy {binding.memberDetailsLayout}
    private val paymentBinding: SpinnerRowBinding by lazy {binding.paymentLayout}

    /**
     * Starts empty and is replaced by the view model's or the fetched proposal's customer.
     * saveData passes it into the new proposal unchanged.
     */
    private var customerAttributes = CustomerAttributes()

    /**
     * Read from the intent in getBundleData. It picks the data source and whether the bottom sheet
     * shows its pay and share buttons.
     */
    private var isQuotationFlow = false
    /**
     * When true, the pay and share buttons stay hidden whatever the flow.
     */
    private var isSuccessPayment = false

    // -1 means that no payment method has been selected yet
    private var paymentIndex = -1

    /**
     * The two values clickButton can hold. onSubmitResponse compares against them to decide
     * between sharing the link and opening the payment screen.
     */
    private val CLICK_PAY = "pay"
    private val CLICK_SHARE = "share"
    /**
     * Set by saveData before any validation, so it records the last button pressed even if that
     * press failed a check.
     */
    private var clickButton = CLICK_PAY

    /**
     * Copied from the bottom sheet in saveData. previousClaim and underTreatment go into the
     * proposal, and donate is applied in requestForProposal.
     */
    private var previousClaim = false
    private var underTreatment = false
    private var donate = false

    /**
     * Replaced by saveData only after every check passes, just before the WebSocket connects.
     * requestForProposal then adds the response type and donate flag to this object.
     */
    private var travelInsuranceParams = TravelInsuranceParams()

    private val travelViewModel: TravelInsuranceViewModel by viewModels()

    /**
     * One slot per relation, filled by extractMembers. saveMembers rebuilds the view model's
     * member list from these slots alone, in the order self, spouse, child1, child2, father,
     * mother.
     */
    private var membersAttributesFather: MembersAttributes? = null
    private var membersAttributesMother: MembersAttributes? = null
    private var membersAttributesSelf: MembersAttributes? = null
    private var membersAttributesChild1: MembersAttributes? = null
    private var membersAttributesChild2: MembersAttributes? = null
    private var membersAttributesSpouse: MembersAttributes? = null

    /**
     * Inflates the scrolling summary layout and makes it the content view. It must run before any
     * binding field is read.
     */
    override fun initializeBinding() {
        binding = DetailScrollBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    override fun getToolbarTitle(): String {
        return "PROPOSAL SUMMARY"
    }

    /**
     * Restores the view model from the extras first, because getBundleData and both data paths
     * read the view model's fields.
     */
    override fun init() {
        travelViewModel.restoreState(intent.extras)

        getBundleData()

        setUpViewListener()
    }

    /**
     * Sorts the view model's members into the relation slots by lowercased relation. The first son
     * or daughter goes to child1 and each later one overwrites child2, so for son, daughter, son,
     * child2 ends up holding the third member. A repeated relation keeps the last one seen.
     * Members whose relation matches no case get no slot, so the next saveMembers call drops them.
     */
    private fun extractMembers() {
        travelViewModel.travelInsurance?.customerAttributes?.let {
            customerAttributes = it
        }
        travelViewModel.travelInsurance?.membersAttributes?.let {
            var childIndex = 0
            for (member in it) {
                when (member.relation.lowercase()) {
                    "self" -> {
                        membersAttributesSelf = member
                    }
                    "son", "daughter" -> {
                        childIndex++
                        if (childIndex == 1)
                            membersAttributesChild1 = member
                        else
                            membersAttributesChild2 = member
                    }
                    "spouse" -> {
                        membersAttributesSpouse = member
                    }
                    "mother" -> {
                        membersAttributesMother = member
                    }
                    "father" -> {
                        membersAttributesFather = member
                    }
                }
            }
        }

    }

    /**
     * Only the quotation flow renders straight away. The other path renders after the fetch
     * succeeds, through setUpDataToModel.
     */
    private fun getBundleData() {
        // In the quotation flow the data is already in the view model from restoreState.
        // Otherwise the proposal is fetched by insuranceId and mapped back into the same
        // view-model fields.
        isQuotationFlow = intent.getBooleanExtra("isQuotationFlow", false)
        isSuccessPayment = intent.getBooleanExtra("isSuccessPayment", false)
        if (isQuotationFlow) {
            extractMembers()
            setUpDataWithView()
        } else getProposalData()
    }

    /**
     * Builds the spinner entries with a blank first row. Spinner position 0 therefore means no
     * choice, and position n maps to payment option n-1.
     */
    private fun getPaymentTypeNamesWithEmpty(): ArrayList<String> {
        val paymentNames = ArrayList<String>()
        paymentNames.add("")
        travelViewModel.planResponse?.paymentOptions?.let {
            for (paymentOption in it) {
                paymentNames.add(paymentOption.name)
            }
        }
        return paymentNames
    }

    /**
     * Observes the fetch of the proposal for insuranceId. On success the response data is mapped
     * into the view model. A 401 error goes to handleAuthorizationFailed, and any other error
     * shows its message in a dialog.
     */
    private fun getProposalData() {
        showActivitySpinner()
        travelViewModel.getTravelProposal(travelViewModel.insuranceId)
            .observe(this) { result ->
                when (result.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        (result.data as TravelProposalResponse?)?.let {
                            setUpDataToModel(it.data)
                        }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        if (result.error.statusCode == 401) handleAuthorizationFailed()
                        else showAlertDialog(result.error.message)
                    }
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                }
            }
    }


    /**
     * Passes the submit response data to PaymentActivity under the "paymentData" extra and plays
     * the forward transition.
     */
    private fun navigateToPaymentGateway(response: SubmitResponseV2) {
        val intent = Intent(this@TravelQuotationFormSummary, PaymentActivity::class.java)
        intent.putExtra("paymentData", response.data)
        startActivity(intent)
        startFwdAnimation(this@TravelQuotationFormSummary)
    }

    /**
     * Base-class hook that receives a response type and sends the proposal built by saveData.
     */
    override fun callSubmitResponse(responseType: Int) {
        requestForProposal(responseType)
    }

    /**
     * Stamps the response type and the donate choice onto the prepared params. If the view model's
     * proposal has no plan_name, a new proposal is submitted; otherwise the proposal with
     * insuranceId is updated.
     */
    private fun requestForProposal(responseType: Int) {
        travelInsuranceParams.responseType = responseType
        travelInsuranceParams.travelInsurance.donate = donate

        if (travelViewModel.travelInsurance?.plan_name.isNullOrEmpty())
            saveProposalForm(travelInsuranceParams)
        else
            updateProposalForm(travelInsuranceParams)
    }

    /**
     * Runs when the user presses save (pay) or cancel (share) in the bottom sheet. It re-saves the
     * members, checks that both required boxes are ticked, reads the switches, closes the sheet
     * and builds a new TravelInsurance from the quotation, plan and stored proposal. It stops if
     * any member has a disease the chosen vendor does not support, and otherwise stores the params
     * and connects the WebSocket.
     */
    private fun saveData(
        buttonType: String,
        mBinding: SettingsLayoutBinding,
        mDialog: BottomSheetDialog
    ) {
        // Runs before validation, so the view model's member list is rebuilt from the slots even
        // when the user is then asked to tick a box.
        saveMembers()

        clickButton = buttonType
        // The third box is checked before the first, so when both are unticked the user is sent to
        // the third box first.
        if (!mBinding.thirdCheckBox.isChecked) {
            mBinding.thirdCheckBox.requestFocus()
            showShortToast("Please agree above terms and conditions", this)
            return
        }
        if (!mBinding.firstCheckBox.isChecked) {
            mBinding.firstCheckBox.requestFocus()
            showShortToast(getString(R.string.continue_terms_and_conditions), this)
            return
        }
        previousClaim = mBinding.firstSwitch.isChecked
        underTreatment = mBinding.secondSwitch.isChecked
        donate = mBinding.secondCheckBox.isChecked

        // The sheet closes only after both checks pass. A failed check leaves it open, with focus
        // on the unticked box.
        mDialog.dismiss()

        // Each block below fills the new proposal from a different source. A block is skipped when
        // its view-model object is null, which leaves those fields at their TravelInsurance
        // defaults.
        val travelInsurance = TravelInsurance().apply {
            travelViewModel.viewQuotation?.let { quotation ->
                quotation.travelQuotation.let {
                    travel_days = it.travel_days
                    travel_type = it.travel_type
                    start_at = it.start_at
                    ends_at = it.ends_at

                    destination = it.destination

                    destination_codes = it.destination_codes
                    ages = it.traveller_ages


                    // Reuses the proposal's nested quotation if one exists, creates one otherwise,
                    // and copies in destination and traveller ages from the quotation.
                    val travelQuotation = travel_quotation ?: TravelQuotationDetails()
                    travelQuotation.destination = it.destination
                    travelQuotation.travelAgeHash = it.travelAgeHash
                    travelQuotation.traveller_ages = it.traveller_ages
                    travel_quotation = travelQuotation
                }
            }

            travelViewModel.planResponse?.let { plan ->
                basic_premium = plan.basic_premium
                service_tax = plan.service_tax
                total_premium = plan.total_premium

                plan_name = plan.plan_name
                sum_insured = plan.cover.toInt()

                source = ""
                campaign = ""
                medium = ""
                currency = plan.currency

                insurance_vendor_id = plan.vendor_ref_id
                travel_region_master_id = plan.travel_region_master_id

                is_previous_claim = previousClaim
                is_under_treatment = underTreatment

                product_code = plan.product_code
                // These two blank values are overwritten a few lines below from the plan, with
                // transaction_number falling back to an empty string when the plan has none.
                transaction_number = ""
                quote_number = ""

                travel_quotation_id = travelViewModel.quotationId

                // Takes the list that saveMembers just rebuilt from the slots.
                membersAttributes = travelViewModel.travelInsurance?.membersAttributes ?: ArrayList()

                customerAttributes = this@TravelQuotationFormSummary.customerAttributes

                transaction_number = plan.transaction_number ?: ""
                quote_number = plan.quote_number

                vendor_ref_id = plan.vendor_ref_id
                vendor_name = plan.vendor_name

                this.plan = plan.plan
                plan_code = plan.plan_code
            }

            travelViewModel.travelInsurance?.let {
                uniName = it.uniName
                uniLocation = it.uniLocation

                courseName = it.courseName
                courseDuration = it.courseDuration

                sponsorName = it.sponsorName
                sponsorDOB = it.sponsorDOB
                sponsorRelation = it.sponsorRelation
            }
        }

        // The payment type is looked up only when the plan lists payment options. paymentIndex is
        // the spinner position minus one, or 0 when the spinner was hidden because there is at
        // most one option.
        travelViewModel.planResponse?.let { planResponse ->
            if (!planResponse.paymentOptions.isNullOrEmpty()) {
                travelViewModel.planResponse?.paymentOptions?.get(paymentIndex)?.value?.let {
                    travelInsurance.payment_type = it
                }
            }
        }

        // New params object that holds only this proposal. It replaces travelInsuranceParams only
        // if the disease check below passes.
        val params = TravelInsuranceParams().apply {
            this.travelInsurance = travelInsurance
        }

        /**
         * Check whether any member has a disease that the selected vendor does not support
         * */
        val isDiseasePresent = listOf(membersAttributesSelf, membersAttributesSpouse, membersAttributesChild1,
                membersAttributesChild2, membersAttributesFather, membersAttributesMother).any {
            // A member counts only if isDisease is set and its disease id differs from the
            // app-wide "none" id.
            it?.isDisease == true && it.h_disease_id != GlobalData.getInstance().noneDiseaseId2
        }

        // A member counts as having a disease only when its disease id is not the "none" id, as
        // every member who went through the medical details is flagged with isDisease.
        if (isDiseasePresent) {
            // Blocks submission when the plan's vendor name is in the vendor data's unsupported
            // list, showing the vendor's message or a default one. Nothing is sent and the bottom
            // sheet is already closed.
            if (travelViewModel.vendorDataResponse?.diseases_not_supported_vendors?.contains(travelViewModel.planResponse?.vendor_name) == true) {
                AppUtils.showMessageDialog(this@TravelQuotationFormSummary,
                    "PolicyDesk",
                    travelViewModel.vendorDataResponse?.diseases_not_supported_msg ?: "Disease not supported"
                )
                return
            }
        }

        // The params are stored here because requestForProposal reads this field later, after the
        // WebSocket connection.
        travelInsuranceParams = params
        connectToWebSocket()
    }

    /**
     * Writes the filled slots back as the view model's member list, in a fixed order. Empty slots
     * are skipped, and nothing is written if the view model has no proposal object.
     */
    private fun saveMembers() {
        val members = ArrayList<MembersAttributes>()
        membersAttributesSelf?.let { members.add(it) }
        membersAttributesSpouse?.let { members.add(it) }
        membersAttributesChild1?.let { members.add(it) }
        membersAttributesChild2?.let { members.add(it) }
        membersAttributesFather?.let { members.add(it) }
        membersAttributesMother?.let { members.add(it) }

        travelViewModel.travelInsurance?.membersAttributes = members
    }

    /**
     * Submits a new proposal. Only the loading and error states are handled in this observer. On
     * error it cancels the base-class timer, hides the spinner and shows the message.
     */
    private fun saveProposalForm(params: TravelInsuranceParams) {
        travelViewModel.submitTravelProposal(params)
            .observe(this) { resource ->
                when (resource.status) {
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    Resource.ResourceStatus.ERROR -> {
                        cancelTimer()
                        dismissActivitySpinner()
                        showAlertDialog(resource.error.message)
                    }
                    else -> {
                    }
                }
            }
    }

    /**
     * Builds a plain-text send intent with the payment link and a note about email delivery, and
     * opens it through a chooser, so any app that accepts text can take it. If starting the
     * chooser throws, a short toast is shown.
     */
    private fun sendWhatsAppMsg(shareLink: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        var sendText = "Payment Link - $shareLink"
        sendText += "\n\nYou will receive your policy on your email id."
        try {
            intent.putExtra(Intent.EXTRA_TEXT, sendText)
            startActivity(Intent.createChooser(intent, Html.fromHtml(sendText)))
        } catch (e: Exception) {
            Toast.makeText(this, "WhatsApp not found.", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * This and the five setters below each fill one fixed row of the members table: name, birth
     * date, passport number, and the currency with the quotation-level sum insured, which is the
     * same for every row. The birth date is written only when it is not blank, so a blank date
     * leaves the row's existing text. The row is made visible last. Callers pass a non-null
     * member, and the !! would throw on null.
     */
    private fun setDataOfChild1(membersAttributes: MembersAttributes?) {
        memberDetailsBinding.text7.text =
            membersAttributes!!.first_name + ' ' + membersAttributes.last_name
        nullIfBlank(membersAttributes.birth_date)?.let {
            memberDetailsBinding.text1.text = it
        }
        memberDetailsBinding.text13.text = membersAttributes.passport_number
        memberDetailsBinding.text19.text =
            travelViewModel.planResponse?.currency + ' ' + travelViewModel.viewQuotation?.travelQuotation?.sum_insured
        memberDetailsBinding.row1.visibility = View.VISIBLE
    }

    private fun setDataOfChild2(membersAttributes: MembersAttributes?) {
        memberDetailsBinding.text8.text =
            membersAttributes!!.first_name + ' ' + membersAttributes.last_name
        nullIfBlank(membersAttributes.birth_date)?.let {
            memberDetailsBinding.text2.text = it
        }
        memberDetailsBinding.text14.text = membersAttributes.passport_number
        memberDetailsBinding.text20.text =
            travelViewModel.planResponse?.currency + ' ' + travelViewModel.viewQuotation?.travelQuotation?.sum_insured
        memberDetailsBinding.row2.visibility = View.VISIBLE
    }

    private fun setDataOfFather(membersAttributes: MembersAttributes?) {
        memberDetailsBinding.text9.text =
            membersAttributes!!.first_name + ' ' + membersAttributes.last_name
        nullIfBlank(membersAttributes.birth_date)?.let {
            memberDetailsBinding.text3.text = it
        }
        memberDetailsBinding.text15.text = membersAttributes.passport_number
        memberDetailsBinding.text21.text =
            travelViewModel.planResponse?.currency + ' ' + travelViewModel.viewQuotation?.travelQuotation?.sum_insured
        memberDetailsBinding.row3.visibility = View.VISIBLE
    }

    private fun setDataOfMother(membersAttributes: MembersAttributes?) {
        memberDetailsBinding.text10.text =
            membersAttributes!!.first_name + ' ' + membersAttributes.last_name
        nullIfBlank(membersAttributes.birth_date)?.let {
            memberDetailsBinding.text4.text = it
        }
        memberDetailsBinding.text16.text = membersAttributes.passport_number
        memberDetailsBinding.text22.text =
            travelViewModel.planResponse?.currency + ' ' + travelViewModel.viewQuotation?.travelQuotation?.sum_insured
        memberDetailsBinding.row4.visibility = View.VISIBLE
    }

    private fun setDataOfSelf(membersAttributes: MembersAttributes?) {
        memberDetailsBinding.text11.text =
            membersAttributes!!.first_name + ' ' + membersAttributes.last_name
        nullIfBlank(membersAttributes.birth_date)?.let {
            memberDetailsBinding.text5.text = it
        }
        memberDetailsBinding.text17.text = membersAttributes.passport_number
        memberDetailsBinding.text23.text =
            travelViewModel.planResponse?.currency + ' ' + travelViewModel.viewQuotation?.travelQuotation?.sum_insured
        memberDetailsBinding.row5.visibility = View.VISIBLE
    }

    private fun setDataOfSpouse(membersAttributes: MembersAttributes?) {
        memberDetailsBinding.text12.text =
            membersAttributes!!.first_name + ' ' + membersAttributes.last_name
        nullIfBlank(membersAttributes.birth_date)?.let {
            memberDetailsBinding.text6.text = it
        }
        memberDetailsBinding.text18.text = membersAttributes.passport_number
        memberDetailsBinding.text24.text =
            travelViewModel.planResponse?.currency + ' ' + travelViewModel.viewQuotation?.travelQuotation?.sum_insured
        memberDetailsBinding.row6.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the view model's state from a fetched proposal so the rest of the screen can treat
     * it like the quotation flow. Fresh quotation, plan and vendor-data objects are created first,
     * because the assignments below go through safe calls and would silently do nothing on null.
     * The vendor data is left empty, so the disease check in saveData finds no unsupported vendors
     * on this path.
     */
    private fun setUpDataToModel(travelInsurance: TravelInsurance) {
        travelViewModel.travelInsurance = travelInsurance
        travelViewModel.viewQuotation = ViewTravelQuotation()
        travelViewModel.planResponse = TravelQuotationPlanResponse()
        travelViewModel.vendorDataResponse = TravelVendorDataResponse()

        customerAttributes = travelInsurance.customerAttributes

        val travelQuotation = TravelQuotation().apply {
            travel_days = travelInsurance.travel_days
            travel_type = travelInsurance.travel_type
            start_at = travelInsurance.start_at
            ends_at = travelInsurance.ends_at
            birth_date = travelInsurance.birth_date
            traveller_ages = travelInsurance.travel_quotation?.traveller_ages
            travelAgeHash = travelInsurance.travel_quotation?.travelAgeHash
            destination = travelInsurance.destination

            destination_codes = travelInsurance.destination_codes
            individual = travelInsurance.individual

            senior = travelInsurance.senior
            sum_insured = travelInsurance.sum_insured
            source = travelInsurance.source
            campaign = travelInsurance.campaign
            medium = travelInsurance.medium
        }
        // Stores the rebuilt quotation inside the view quotation created above. The summary reads
        // days, destination and sum insured from here.
        travelViewModel.viewQuotation?.travelQuotation = travelQuotation

        // Copies the plan-level fields from the proposal into the new plan object, which supplies
        // vendor, plan name, premium and currency to the view.
        travelViewModel.planResponse?.apply {
            ages = travelInsurance.ages
            amount = travelInsurance.amount
            basic_premium = travelInsurance.basic_premium
            service_tax = travelInsurance.service_tax
            total_premium = travelInsurance.total_premium
            cover = travelInsurance.cover
            deleted_at = travelInsurance.deleted_at
            exception_details = travelInsurance.exception_details
            from = travelInsurance.from
            plan = travelInsurance.plan
            plan_code = travelInsurance.plan_code
            plan_name = travelInsurance.plan_name
            product_code = travelInsurance.product_code
            quote_number = travelInsurance.quote_number
            region = travelInsurance.region
            transaction_number = travelInsurance.transaction_number
            insurance = travelInsurance.insurance
            travel_region_master_id = travelInsurance.travel_region_master_id
            currency = travelInsurance.currency
            quote_count = travelInsurance.quote_count
            days = travelInsurance.days
            ref_id = travelInsurance.ref_id
            vendor_ref_id = travelInsurance.vendor_ref_id
            type = travelInsurance.type
            vendor_logo = travelInsurance.vendor_logo
            vendor_name = travelInsurance.vendor_name
        }

        // Same two steps as the quotation flow, now that the view model is filled.
        extractMembers()
        setUpDataWithView()
    }

    /**
     * Fills every visible section from the customer, the member slots, the quotation and the plan,
     * then sets up the payment spinner.
     */
    @SuppressLint("SetTextI18n")
    private fun setUpDataWithView() {
        customerDetailsBinding.fourthText.text =
            "${customerAttributes.first_name} ${customerAttributes.last_name}"
        customerDetailsBinding.thirdText.text = customerAttributes.mobile

        customerDetailsBinding.secondText.text = customerAttributes.primary_email
        // Joins the address parts with spaces. A null part prints as the text "null".
        customerDetailsBinding.firstText.text =
            "${customerAttributes.registrationAddress.address_1} ${customerAttributes.registrationAddress.address_2} ${customerAttributes.registrationAddress.city} ${customerAttributes.registrationAddress.state} ${customerAttributes.registrationAddress.pincode}"

        // Only members with a positive age are shown, so a member whose age is 0 keeps a slot but
        // gets no visible row.
        membersAttributesSelf?.let {
            if (it.age > 0) setDataOfSelf(membersAttributesSelf)
        }
        membersAttributesSpouse?.let {
            if (it.age > 0) setDataOfSpouse(membersAttributesSpouse)
        }
        membersAttributesChild1?.let {
            if (it.age > 0) setDataOfChild1(membersAttributesChild1)
        }
        membersAttributesChild2?.let {
            if (it.age > 0) setDataOfChild2(membersAttributesChild2)
        }
        membersAttributesFather?.let {
            if (it.age > 0) setDataOfFather(membersAttributesFather)
        }
        membersAttributesMother?.let {
            if (it.age > 0) setDataOfMother(membersAttributesMother)
        }

        // Each destination is followed by a space, so ["France", "Spain"] becomes "France Spain "
        // with a trailing space.
        val destination = StringBuilder()
        travelViewModel.viewQuotation?.travelQuotation?.destination?.forEach {
            destination.append("$it ")
        }


        //Summary Set
        Glide.with(this).load(travelViewModel.planResponse?.vendor_logo)
            .placeholder(R.drawable.loading_animation).error(R.drawable.ic_launcher_background)
            .into(vendorDetailsBinding.iconImage)
        vendorDetailsBinding.subtitleText.text = travelViewModel.planResponse?.vendor_name
        vendorDetailsBinding.titleText.text = travelViewModel.planResponse?.plan_name

        insuranceDetailsBinding.footerText.text =
            "${travelViewModel.viewQuotation?.travelQuotation?.travel_days} days"
        insuranceDetailsBinding.titleText.text = destination.toString()
        insuranceDetailsBinding.valueText.text =
            "${travelViewModel.planResponse?.currency} ${travelViewModel.viewQuotation?.travelQuotation?.sum_insured}"
        // The premium is converted to Float before printing, so a premium of 1250 shows as
        // "1250.0".
        insuranceDetailsBinding.subtitleText.text =
            "${getString(R.string.rupee_symbol)} ${travelViewModel.planResponse?.total_premium?.toFloat()}"


        binding.bodyLayout.visibility = View.VISIBLE

        // With no payment options or only one, the summary text and spinner are hidden and
        // paymentIndex is set to 0, which selects the single option if there is one and passes the
        // -1 check in validatePaymentAndProceed. With two or more, the spinner lists them after a
        // blank entry and paymentIndex stays -1 until the user picks one.
        if (travelViewModel.planResponse?.paymentOptions.isNullOrEmpty() || (travelViewModel.planResponse?.paymentOptions?.size ?: 0) <= 1) {
            binding.summaryText.visibility = View.GONE
            paymentBinding.spinner.visibility = View.GONE
            paymentIndex = 0
        } else {
            val adapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                getPaymentTypeNamesWithEmpty()
            )
            paymentBinding.spinner.adapter = adapter
        }
    }

    /**
     * Wires the action button to hide the keyboard and start the payment flow. The spinner
     * listener keeps paymentIndex as the selected position minus one, so choosing the blank first
     * row sets it back to -1.
     */
    private fun setUpViewListener() {
        binding.actionButton.setOnClickListener {
            AppUtils.hideKeyboard(this)
            validatePaymentAndProceed()
        }
        paymentBinding.spinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                paymentIndex = pos - 1
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    /**
     * Updates the proposal stored under insuranceId. As with saving, only the loading and error
     * states are handled here, and on error the base-class timer is cancelled and the message
     * shown.
     */
    private fun  updateProposalForm(params: TravelInsuranceParams) {
        travelViewModel.updateTravelProposal(params, travelViewModel.insuranceId)
            .observe(this) { resource ->
                when (resource.status) {
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        cancelTimer()
                        showAlertDialog(resource.error.message)
                    }
                    else -> {
                    }
                }
            }
    }

    /**
     * Inflates the quotation form menu, which holds the edit action, before the default handling.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_quotation_form, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home closes with the back animation. Edit ends the screen with RESULT_FIRST_USER so the
     * caller can tell the user wants to change the form. Every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishWithBackAnimation()
            R.id.actionEdit -> {
                setResult(RESULT_FIRST_USER)
                finish()
            }
        }
        return true
    }

    /**
     * Requires a payment choice when options exist. It then builds and shows the declaration
     * bottom sheet with the premium, the declaration links and the pay and share buttons.
     */
    private fun validatePaymentAndProceed() {
        // -1 while payment options exist means that no payment method has been selected yet
        if (paymentIndex == -1 && !travelViewModel.planResponse?.paymentOptions.isNullOrEmpty()) {
            showSnackBar(binding.bodyLayout, "Please select payment method")
        } else {
            val sheetBinding: SettingsLayoutBinding =
                SettingsLayoutBinding.inflate(this.layoutInflater)
            val mBottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
            mBottomSheetDialog.setContentView(sheetBinding.root)
            mBottomSheetDialog.show()
            sheetBinding.iconButton.setOnClickListener {
                mBottomSheetDialog.dismiss()
            }
            // The pay and share buttons appear only in the quotation flow, and the next check
            // hides them again after a successful payment.
            if (isQuotationFlow) {
                sheetBinding.saveButton.visibility = View.VISIBLE
                sheetBinding.cancelButton.visibility = View.VISIBLE
            } else {
                sheetBinding.saveButton.visibility = View.GONE
                sheetBinding.cancelButton.visibility = View.GONE
            }
            if (isSuccessPayment) {
                sheetBinding.saveButton.visibility = View.GONE
                sheetBinding.cancelButton.visibility = View.GONE
            }
            // The style and link spans use fixed character offsets into this literal (0–77 plain,
            // 78–92 and 95–113 linked), so changing the text means recomputing them.
            val spannable = SpannableString("I declare that the information provided above is correct and I agree with the Privacy Policy & Terms & Conditions.")
            spannable.setSpan(StyleSpan(Typeface.NORMAL), 0, 77, 0)
            spannable.setSpan(URLSpan("http://staging.policydesk.example/privacy-policy"), 78, 92, 0)
            spannable.setSpan(URLSpan("http://staging.policydesk.example/terms-and-conditions"), 95, 113, 0)

            // LinkMovementMethod lets the URL spans respond to taps.
            sheetBinding.footerText.movementMethod = LinkMovementMethod.getInstance()
            sheetBinding.footerText.text = spannable

            sheetBinding.headerText.text =
                "${getString(R.string.rupee_symbol)} ${travelViewModel.planResponse?.total_premium?.toFloat()}"
            // Both buttons go through DebouncedClickListener, so rapid repeat taps on one button
            // are filtered before saveData runs. They differ only in the button type recorded.
            DebouncedClickListener.setOnClickAction(sheetBinding.saveButton) {
                saveData(
                    CLICK_PAY,
                    sheetBinding,
                    mBottomSheetDialog
                )
            }
            DebouncedClickListener.setOnClickAction(sheetBinding.cancelButton) {
                saveData(
                    CLICK_SHARE,
                    sheetBinding,
                    mBottomSheetDialog
                )
            }
            // Looks up the dialog text by id inside the sheet's root view, not through the
            // binding, and fills it with HTML-formatted terms text through HtmlLinkHelper.
            val dialogText = sheetBinding.root.findViewById<View>(R.id.dialog_text) as TextView
            val html = "<Html><Body>I accept the <a href=\"https://policydesk.example/terms-and-conditions\">Terms and Conditions</a> and confirm: all the information &amp; related documents are valid.</Body><Html>"
            HtmlLinkHelper.setHtmlLinks(dialogText, html, this)
        }
    }

    /**
     * Handles the submit result. With data present, the share button sends the share link and the
     * pay button opens the payment screen, after which this screen finishes with
     * RESULT_FIRST_USER.
     */
    override fun onSubmitResponse(mSubmitResponse: SubmitResponseV2?) {
        if (mSubmitResponse?.data != null) {
            if (clickButton == CLICK_SHARE)                // if the clicked Button was Share, send a WhatsApp message with the share link
                sendWhatsAppMsg(mSubmitResponse.data!!.share_link)
            else
                navigateToPaymentGateway(mSubmitResponse)
        }
        // A response that arrives without data is recorded to Crashlytics with the quotation id,
        // and the generic error dialog is shown, since there is no API error to pass on.
        if (mSubmitResponse != null && mSubmitResponse.data == null) {
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException("Improper submit response from Websocket for quotationId: ${travelViewModel.quotationId}")
            )
            onSubmitResponseError(null)
        } else {
            setResult(RESULT_FIRST_USER)
            finish()
        }
    }

    /**
     * Shows the API error text, or the generic server error string when the error or its message
     * is null.
     */
    override fun onSubmitResponseError(apiError: APIError?) {
        showAlertDialog(apiError?.error ?: getString(R.string.server_error_msg))
    }
}
