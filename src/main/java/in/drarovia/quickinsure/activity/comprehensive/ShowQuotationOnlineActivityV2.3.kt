package `in`.drarovia.quickinsure.activity.comprehensive

import kotlin.math.roundToInt
import kotlin.math.roundToLong
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.HomeBinding
import app.events.ResponseListener
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.thirdparty.CreateTpForm
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationPremiumDetail
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.quotation.QuoteListPrivateCarResponse
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import java.util.ArrayList
import java.util.HashMap
import websocket.WebSocketListener2
import websocket.WebSocketManager

open class ShowQuotationOnlineActivityV2 : BaseToolbarActivity(), ResponseListener, WebSocketListener2 {

    // Quotation ID & Quotation Proposal
    private var quotationProposal: QuotationProposal? = null
    /**
     * Blank means no quotation is available. A result with code 2 can replace it.
     */
    protected var quotationId: String


    // IDV types that can be selected
    private val CLICK_MIN: String
    private val CLICK_MAX: String
    private val CLICK_BEST: String
    private val CLICK_CUSTOM: String

    private var CLICK_FOR: String

    protected lateinit var binding: HomeBinding

    // Websocket handler
    private var websocketHandler: WebSocketManager = WebSocketManager()

    private var paBenefit: Double = 0.0
    /**
     * Keyed by the CLICK_MIN, CLICK_MAX and CLICK_BEST values and read when a preset IDV type is
     * chosen.
     */
    private var idvMapValues: HashMap<String, Double> = HashMap()
    private var addOnList: ArrayList<String>? = null

    private fun initializeObserver() {
        // The view model gets the quotation id before any observer can fire.
        viewModel.quotationId = quotationId
        observeAll(viewModel.hotlineQuery) {
            createQuotationRequest.quotation.hotlineQuery = it
            if (it != null && !it.isBlank()) {
                // Make the chip checkable before checking it, because a chip that is not checkable
                // ignores isChecked.
                binding.chipThird.apply {
                    isCheckable = true
                    isChecked = true
                }
            } else {
                // Uncheck before making the chip non-checkable, or it stays shown as checked.
                binding.chipThird.apply {
                    isChecked = false
                    isCheckable = false
                }
            }
        }
        observeAll(viewModel.filterTags) {
            quotationListAdapter.applyFilters(
                it["covers"],
                it["vendors"]
            )

            val coversSize = it["covers"]?.size ?: 0
            val vendorsSize = it["vendors"]?.size ?: 0
            val total = coversSize + vendorsSize

            // Shows covers plus vendors combined, so 2 and 3 shows 5.
            binding.emptyText.text = total.toString()
            showOrHideCoversCount()

            // Builds the summary from the non-empty groups only. For example, 2 covers and 3
            // vendors give "2 Covers, 3 Insurers", and 0 covers with 3 vendors give "3 Insurers"
            // with no leading comma.
            var filter = ""
            binding.chipFourth.apply {
                filter += if (coversSize > 0) {
                    text = "$coversSize ${getString(R.string.covers)}"
                    closeIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_close, null)
                    "$coversSize Covers"
                } else {
                    text = getString(R.string.covers)
                    closeIcon = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_baseline_add_circle_outline, null
                    )
                    ""
                }
            }
            binding.chipFifth.apply {
                filter += if (vendorsSize > 0) {
                    text = "$vendorsSize ${getString(R.string.insurers)}"
                    closeIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_close, null)
                    (if (filter.isNotBlank()) ", " else "") + "$vendorsSize Insurers"
                } else {
                    text = getString(R.string.insurers)
                    closeIcon = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_baseline_add_circle_outline, null
                    )
                    ""
                }
            }

            // With no filter selected, the summary container is hidden.
            if (filter.isEmpty()) {
                binding.progressContainer.visibility = View.GONE
            } else {
                binding.progressContainer.visibility = View.VISIBLE
                binding.progressText.text = "You have selected $filter"
            }
        }
        observeAll(viewModel.idvType) {
            // The IDV chips stay disabled for 4000 ms whether or not the update has answered by
            // then.
            disableIdvButtons()
            showActivitySpinner()

            // Re-enable the IDV buttons after a delay
            binding.chipLate.postDelayed({
                enableIdvButtons()
            }, 4000)

            // chipFourthChecked drives chipFirst and chipFifthChecked drives chipDone. chipSecond
            // stays checked only for Lowest.
            var chipFourthChecked = false
            var chipFifthChecked = false
            var chipSecondChecked = true

            // A negative idvType picks a preset (-1 Lowest, -2 Max), 0 picks Best, and any other
            // value is a custom IDV amount that becomes the IDV itself.
            when (it) {
                -1 -> {
                    // Lowest Amount Selected
                    binding.summaryText.text = "Select preferred IDV Type (Current: Lowest)"
                    binding.chipLate.text = "${getString(R.string.idv)} - Lowest"
                    CLICK_FOR = CLICK_MIN
                }
                -2 -> {
                    //Max Amount Selected
                    binding.summaryText.text = "Select preferred IDV Type (Current: Maximum)"
                    binding.chipLate.text = "${getString(R.string.idv)} - Max"
                    CLICK_FOR = CLICK_MAX
                    chipFourthChecked = true
                    chipSecondChecked = false
                }
                0 -> {
                    // Best Selection
                    binding.summaryText.text = "Select preferred IDV Type (Current: Best)"
                    binding.chipLate.text = "${getString(R.string.idv)} - Suggested"
                    CLICK_FOR = CLICK_BEST
                    chipSecondChecked = false
                }
                else -> {
                    // Custom Selected
                    binding.summaryText.text = "Select preferred IDV Type (Current: Custom)"
                    binding.chipLate.text = "${getString(R.string.idv)} - Custom"
                    CLICK_FOR = CLICK_CUSTOM
                    chipFifthChecked = true
                    chipSecondChecked = false
                }
            }

            binding.apply {
                // Each chip is assigned only when its state differs from the target.
                if (chipSecond.isChecked != chipSecondChecked) {
                    chipSecond.isChecked = chipSecondChecked
                }
                if (chipFirst.isChecked != chipFourthChecked) {
                    chipFirst.isChecked = chipFourthChecked
                }
                if (chipDone.isChecked != chipFifthChecked) {
                    chipDone.isChecked = chipFifthChecked
                }
                progressBar.visibility = View.VISIBLE
            }
            restartTimer()

            // Every IDV change starts with a new, empty add-on list.
            addOnList = ArrayList()

            createQuotationRequest.quotation.idv_type = CLICK_FOR

            // Presets read their amount from idvMapValues under the CLICK_FOR key, and a missing
            // key sends 0.0. Custom sends the observed number, so 525000 sends 525000.0.
            createQuotationRequest.quotation.car_detail_attributes.idv =
                when (CLICK_FOR) {
                    CLICK_CUSTOM -> it!!.toDouble()
                    else -> idvMapValues[CLICK_FOR] ?: 0.0
                }

            // With no quotation id, the update request is never sent and the user sees an alert.
            if (quotationId.isBlank()) {
                dismissActivitySpinner()
                showAlertDialog("Sorry, unable to get Quotation")
            } else {
                callUpdateQuotationRequest()
            }
        }
    }

    private fun mapResponseToQuote(vendorQuote: QuoteListPrivateCarResponse): VendorQuotation? {

        val quotation = VendorQuotation()

        //Vendor Info Response data
        quotation.declarations = vendorQuote.declarations
        quotation.paymentOptions = vendorQuote.paymentOptions
        quotation.setGstEnabled(vendorQuote.isGstEnabled)
        quotation.setCompanyNameNeeded(vendorQuote.isCompanyNameNeeded)
        quotation.setBhEnabled(vendorQuote.isBhEnabled)
        quotation.setInstantPayoutAvailable(vendorQuote.isInstantPayoutAvailable)
        quotation.setSelfInspectionReward(vendorQuote.selfInspectionReward)
        quotation.setAdditionalBenefitsText(vendorQuote.additionalBenefitsText)
        quotation.setAdditionalBenefitsSelectedText(vendorQuote.additionalBenefitsActiveText)
        quotation.setIdvNonElectrical(vendorQuote.idv_non_electrical)
        quotation.setQuotationId(vendorQuote.quotation_id)
        quotation.renewalFields = vendorQuote.renewalFields
        quotation.vendorId = vendorQuote.vendor_ref_id
        quotation.shortName = vendorQuote.short_name
        quotation.isBankDetailsRequired = vendorQuote.isBankDetailsRequired
        quotation.setRef_id(vendorQuote.ref_id)
        quotation.setReward_point(vendorQuote.reward_point)
        quotation.setVehicle_body_types(vendorQuote.vehicle_body_types)
        quotation.vendorInspectionTat = vendorQuote.vendorInspectionTat
        if (vendorQuote.emi_options != null) {
            quotation.setEmi_options(vendorQuote.emi_options)
        }
        quotation.setOwnerTransferWaiverPeriod(vendorQuote.ownerTransferWaiverPeriod)
        quotation.setQuote_no(vendorQuote.quote_no)
        quotation.setRef_no(vendorQuote.ref_no)
        quotation.setQuote_version(vendorQuote.quote_version)
        quotation.setIdv_type(vendorQuote.idv_type)
        quotation.setPanMandatory(vendorQuote.isPanMandatory)
        quotation.setOd_after_discount(vendorQuote.od_after_discount)
        quotation.setAddon_details(vendorQuote.addon_details)
        quotation.setIs_fast_tag_mandatory(vendorQuote.isIs_fast_tag_mandatory)
        quotation.isNomineeRequired = vendorQuote.isNomineeRequired
        quotation.selectedBenefits = vendorQuote.selectedBenefits
        quotation.additionalBenefits = vendorQuote.additionalBenefits

        if (!TextUtils.isEmpty(vendorQuote.vendor_ref_id)) {
            // Hide Vendor
            val quoteTy = filterVendorName(vendorQuote.vendor_ref_id) ?: return null
            if (!TextUtils.isEmpty(quoteTy.vendorName)) {
                quotation.vendorName = quoteTy.vendorName
            }
            quotation.setPayment_mode_required(quoteTy.isPayment_mode_required)
        }
        quotation.vendor_logo = vendorQuote.vendor_logo
        quotation.plan_term = vendorQuote.plan_term
        quotation.setBreakInQuote(vendorQuote.isBreakInQuote)
        quotation.isRecalculate = vendorQuote.isRecalculate
        quotation.setTnc(vendorQuote.tnc)
        quotation.setTotal(vendorQuote.total)
        quotation.setOrderBy(vendorQuote.orderBy)
        if (vendorQuote.inspection_options != null && vendorQuote.inspection_options.size > 0) {
            quotation.inspection_options = vendorQuote.inspection_options
        }
        quotation.exceptionDetails = vendorQuote.exceptionDetails

        quotation.employeeCoverPremium = vendorQuote.employeeCoverPremium
        quotation.setTrolleyTpPremium(vendorQuote.trolleyTpPremium)
        quotation.setTrolleyOdPremium(vendorQuote.trolleyOdPremium)


        val detail = QuotationPremiumDetail()
        // The IDV is cut to whole units, so 452310.75 becomes "452310".
        detail.setIdv("" + vendorQuote.idv.toInt())
        detail.ncbValue = vendorQuote.ncb.toString()
        detail.setOdPremium(vendorQuote.own_damage.roundToLong())
        detail.setTotalLiabilityPremium(vendorQuote.total_liability_premium)

        // "-", "NA" and "DECLINE", in any case, are placeholders and are never parsed as numbers.
        if (!TextUtils.isEmpty(vendorQuote.discount) && !vendorQuote.discount.equals(
                "-",
                true
            ) && !vendorQuote.discount.equals(
                "NA",
                true
            ) && !vendorQuote.discount.equals("DECLINE", true)
        ) {
            detail.discount = vendorQuote.discount.toDouble().roundToLong().toString()
        }
        if (!TextUtils.isEmpty(vendorQuote.commercial_discount) && !vendorQuote.commercial_discount.equals(
                "-",
                true
            ) && !vendorQuote.commercial_discount.equals(
                "NA",
                true
            ) && !vendorQuote.commercial_discount.equals("DECLINE", true)
        ) {
            detail.setCommercialDiscount(vendorQuote.commercial_discount.toDouble())
        } else if (vendorQuote.commercial_discount.equals("DECLINE", true)) {
            detail.discount = vendorQuote.commercial_discount
        }
        detail.ncbDiscount = vendorQuote.no_claim_bonus
        detail.setOwner_driver_premium(vendorQuote.owner_driver_premium)
        detail.setPassenger_cover_premium(vendorQuote.passenger_cover_premium)
        detail.setPremium_non_electrical(vendorQuote.premium_non_electrical)
        detail.setCleaner_premium(vendorQuote.cleaner_premium)
        detail.coolie_premium = vendorQuote.coolie_premium

        detail.loading_rate = vendorQuote.loading_rate
        detail.setEx_showroom_price(vendorQuote.ex_showroom_price)
        detail.setTotalOdPremium(vendorQuote.total_od_premium.roundToLong())
        // paBenefit belongs to the activity, so every quote gets the same value.
        detail.setPaBenefit(paBenefit.toString())
        detail.sumInsured = vendorQuote.pa_family
        detail.setPaid_driver_premium(vendorQuote.paid_driver_premium)
        detail.setPaPremium(vendorQuote.pa_premium)
        detail.setBasicLiabilityPremium(vendorQuote.basic_liability)
        detail.setLiabilityPremium(vendorQuote.total_liability_premium)
        detail.setOdRate(
            vendorQuote.od_rate
        )
        detail.setDamage(vendorQuote.bi_fuel_od)
        detail.setBiFuelCharge(vendorQuote.bi_fuel_liability)
        detail.fuelType = createQuotationRequest.quotation.fuel_type
        // The external CNG flag wins over fuel type. LPG or CNG fuel copies the kit charges but
        // leaves the externally-fitted flag unchanged, and any other fuel zeroes both charges.
        if (createQuotationRequest.quotation.car_detail_attributes.is_external_cng()) {
            detail.setExternalFitted(true)
            detail.setExternalCngKitCharge(vendorQuote.bi_fuel_od)
            detail.setBiFuelCharge(vendorQuote.bi_fuel_liability)
        } else if (detail.fuelType.equals("LPG", true) || detail.fuelType.equals(
                "CNG",
                true
            )
        ) {
            detail.setExternalCngKitCharge(vendorQuote.bi_fuel_od)
            detail.setBiFuelCharge(vendorQuote.bi_fuel_liability)
        } else {
            detail.setExternalFitted(false)
            detail.setExternalCngKitCharge(0.0)
            detail.setBiFuelCharge(0.0)
        }

        detail.setImtPremium(vendorQuote.imt_premium)
        detail.setImt_34_od_premium(vendorQuote.imt_34_od_premium)
        detail.setImt_34_tp_premium(vendorQuote.imt_34_tp_premium)
        detail.additionalPremium = vendorQuote.additional_premium
        detail.setBasicPremium(vendorQuote.amount_payable.roundToLong())
        detail.setServiceTaxAmount(vendorQuote.gst)
        detail.setTotalPremium(vendorQuote.total.roundToLong())
        detail.setTotalPremiumWithoutPremium(vendorQuote.total.roundToLong())
        quotation.premiumDetail = detail
        quotation.setIs_offline(vendorQuote.isIs_offline)
        quotation.setAddonsAndDependentCovers(vendorQuote.addon_plans, vendorQuote.dependent_covers)
        // Tags are registered for every kept quote, including view type 4.
        viewModel.addAvailableTags(quotation.tagsSet)
        quotation.setMulti_year_idvs(vendorQuote.multi_year_idvs)

        val isForceScreen = vendorQuote.viewType

        // View type 4 puts the quote last in the list
        if (isForceScreen != null && isForceScreen == 4) {
            quotation.viewType = 4
            // Double.MIN_VALUE is the smallest positive Double, not the lowest, so a quote with an
            // orderBy of 0 or less still compares below it.
            quotation.orderBy = Double.MIN_VALUE
        }
        return quotation
    }

    private fun navigateToTp() {

        // An edit call by registration is requested only when a non-blank registration exists and
        // the request has no proposal yet.
        val regNo = createQuotationRequest.quotation.registration_no
        CreateTpForm.builder(this)
            .setQuotationId(quotationId)
            .setRegistrationNo(regNo)
            .setEditCallWithRegNo(regNo != null && !regNo.isBlank() && createQuotationRequest.proposal == null)
            .setRenewalCall(false)
            .setRedirectFlow(true)
            .launch(this)
        // The socket is closed and result 1 is set before finishing, so the caller finishes as
        // well.
        websocketHandler.closeSocket(this)
        this.setResult(1)
        finish()
    }

    /**
     * handleNextActivityResult does nothing once this activity is finishing or destroyed. Result
     * codes other than 1 and 2 are ignored.
     */
    companion object {
        @JvmStatic
        private fun handleNextActivityResult(
            activity: ShowQuotationOnlineActivityV2,
            result: ActivityResult
        ) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                when (result.resultCode) {
                    // Result 1 passes the same result up and closes this screen too, which chains
                    // back through every screen in the flow.
                    1 -> {
                        activity.setResult(1)
                        activity.finish()
                    }
                    2 -> {
                        // Each extra replaces the current value only when present, so a partial
                        // result keeps the rest of the current state.
                        if (result.data != null) {
                            val data: Intent = result.data!!
                            val createQuotationRequest =
                                IntentCompat.getParcelableExtra(data, "createQuotationRequest", CreateQuotationRequest::class.java)
                            val quotationProposal =
                                IntentCompat.getParcelableExtra(data, "quotationProposal", QuotationProposal::class.java)
                            val quotationId = data.getStringExtra("quotationId")
                            if (createQuotationRequest != null) {
                                activity.createQuotationRequest = createQuotationRequest
                            }
                            if (quotationProposal != null) {
                                activity.quotationProposal = quotationProposal
                            }
                            if (quotationId != null) {
                                activity.quotationId = quotationId
                            }
                            // This runs on the current request even when no request extra came
                            // back.
                            activity.createQuotationRequest.quotation?.let {
                                // An add-on inspection reason is cleared together with the
                                // inspection-required flag, and the car's add-on confirmation is
                                // reset.
                                if (it.inspection_reason == "Add-On Inspection") {
                                    it.inspection_reason = null
                                    it.setIs_inspection_required(false)
                                }
                                it.car_detail?.let {
                                    it.setAddonConfirmation(false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
