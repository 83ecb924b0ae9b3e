package `in`.drarovia.quickinsure.activity.comprehensive

import kotlin.math.roundToInt
import kotlin.math.roundToLong
import android.content.DialogInterface
import android.text.TextUtils
import app.events.ResponseListener
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.comprehensive.CarDetails
import `in`.drarovia.quickinsure.model.comprehensive.QuoatationListing
import `in`.drarovia.quickinsure.model.comprehensive.Quotation
import `in`.drarovia.quickinsure.model.constants.InsuranceVendor
import `in`.drarovia.quickinsure.model.quotation.AddonPlan
import `in`.drarovia.quickinsure.model.quotation.QuotationPremiumDetail
import `in`.drarovia.quickinsure.model.quotation.QuoteListPrivateCarResponse
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import java.util.StringTokenizer
import resource.Resource
import app.util.Logger
import app.util.NetworkChecker
import websocket.WebSocketListener2
import websocket.WebSocketManager

open class ShowQuotationOnlineActivityV2 : BaseToolbarActivity(),
    ResponseListener,
    WebSocketListener2 {
    private var paBenefit = 0.0
    private var planTenure = 0
    /**
     * Null until a recalculate request records which addon plan position was used.
     */
    private var recalculateChildPosition: Int? = null
    private var isRecalculateRenewal = false
    private var quoteVersion: String? = null
    private var recalculateQuoteVersion: String? = null
    private var reviseQuoteVersion: String? = null

    /**
     * Null until a revise request has been made. After that it holds that request's renewal flag.
     */
    private var isRevisedQuoteRenewal: Boolean? = null
    private var idvMapValues: HashMap<String, Double> = HashMap()
    private var nextNcbValues: HashMap<Int, Int> = HashMap()

    private var recalculateVendorQuotation: VendorQuotation? = null
    private var websocketHandler = WebSocketManager()
    private val CLICK_BEST: String
    private val CLICK_MIN: String
    private val CLICK_MAX: String

    private fun reFetchPremiumApi(
        quotation: VendorQuotation,
        selectedBenefits: HashMap<String, String>,
        isRenewal: Boolean
    ) {
        // When offline, only the snackbar is shown. The timer is not restarted and no socket
        // request is sent.
        if (!NetworkChecker.isNetworkAvailable(this)) {
            showSnackBar(binding.parentLayout, getString(R.string.internet_connectivity_lost))
            return
        }
        val carDetails = CarDetails()
        carDetails.owner_transfer_waiver_selection = null
        val willWaiverCase = quotation.isWaiverCase
        // The waiver selection stays null unless isWaiverCase has text. Anything other than
        // exactly "Yes" (case-sensitive) is sent as "No".
        if (willWaiverCase != null && !TextUtils.isEmpty(willWaiverCase)) {
            carDetails.owner_transfer_waiver_selection =
                if (willWaiverCase == "Yes") "Yes" else "No"
        }
        // cover_type is always set, to an empty list when the quotation has no covers. The covers
        // are copied into a new list, not shared.
        val coverTypes = java.util.ArrayList<String>()
        if (quotation.availableCovers != null && quotation.availableCovers.size > 0) {
            coverTypes.addAll(quotation.availableCovers)
            carDetails.cover_type = coverTypes
        } else {
            carDetails.cover_type = coverTypes
        }
        val quotationListing = QuoatationListing()
        carDetails.idv_car = quotation.premiumDetail.idv.toString()
        quotationListing.insurance_vendor_id = quotation.vendorId
        quotationListing.plan_term = planTenure
        quotationListing.car_detail_attributes = carDetails
        quotationListing.idv_type = quotation.idv_type
        // The timer restarts before the socket reconnects, so the wait is timed from this request.
        restartTimer()
        websocketHandler.reconnectWithData(
            this,
            quotationListing,
            quotation,
            selectedBenefits,
            isRenewal,
            "revise"
        )
    }

    private fun recalculatePremiumApi(
        quotation: VendorQuotation,
        position: Int,
        isRenewal: Boolean
    ) {
        if (!NetworkChecker.isNetworkAvailable(this)) {
            showSnackBar(binding.parentLayout, getString(R.string.internet_connectivity_lost))
            return
        }
        val carDetails = CarDetails()
        // Same request building as reFetchPremiumApi. A change to one usually needs the same
        // change in the other.
        carDetails.owner_transfer_waiver_selection = null
        val willWaiverCase = quotation.isWaiverCase
        if (willWaiverCase != null && !TextUtils.isEmpty(willWaiverCase)) {
            carDetails.owner_transfer_waiver_selection =
                if (willWaiverCase == "Yes") "Yes" else "No"
        }
        val coverTypes = java.util.ArrayList<String>()
        if (quotation.availableCovers != null && quotation.availableCovers.size > 0) {
            coverTypes.addAll(quotation.availableCovers)
            carDetails.cover_type = coverTypes
        } else {
            carDetails.cover_type = coverTypes
        }
        val quotationListing = QuoatationListing()
        carDetails.idv_car = quotation.premiumDetail.idv.toString()
        quotationListing.insurance_vendor_id = quotation.vendorId
        quotationListing.plan_term = planTenure
        quotationListing.car_detail_attributes = carDetails
        quotationListing.idv_type = quotation.idv_type
        restartTimer()
        websocketHandler.reconnectWithData(
            this, quotationListing, quotation, position,
            isRenewal, "recalculate"
        )
    }

    private fun requestRecalculateResponse(
        quotationListing: QuoatationListing, vendorQuotation: VendorQuotation,
        position: Int, isRenewal: Boolean
    ) {
        val request = Quotation()
        request.selectedBenefits = vendorQuotation.selectedBenefits
        request.quotation = quotationListing
        // The quotation, position and renewal flag are kept in fields. This observer handles only
        // ERROR and LOADING, so they stay available for whatever consumes the result.
        recalculateVendorQuotation = vendorQuotation
        recalculateChildPosition = position
        isRecalculateRenewal = isRenewal
        val liveData =
            viewModel.getReCalculatedPremium(quotationResponse.quotation_id, recalculateQuoteVersion, request)
        liveData.observe(this) { response ->
            if (!isDestroyed && !isFinishing) {
                when (response.status) {
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.parentLayout, response.error.message)
                    }
                    Resource.ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun requestRevisedQuote(
        quotationListing: QuoatationListing,
        vendorQuotation: VendorQuotation, selectedBenefits: HashMap<String, String>,
        isRenewal: Boolean
    ) {
        val request = Quotation()
        request.selectedBenefits = selectedBenefits
        request.quotation = quotationListing
        isRevisedQuoteRenewal = isRenewal
        val liveData = viewModel.getRevisedQuote(quotationResponse.quotation_id, reviseQuoteVersion, request)
        liveData.observe(this) { response ->
            when (response.status) {
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    // The per-vendor loading flag is set on LOADING and cleared on ERROR. Unlike
                    // the recalculate observer, this one does not check whether the activity is
                    // finishing.
                    setQuotationLoading(vendorQuotation.vendorId, false)
                    showSnackBar(binding.root, response.error.message)
                }
                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                    setQuotationLoading(vendorQuotation.vendorId, true)
                }
                else -> {
                }
            }
        }
    }

    private fun resetDataForPremiumChanged(
        quoteListPrivateCarResponse: QuoteListPrivateCarResponse,
        position: Int, addonPlan: AddonPlan?, isRenewal: Boolean
    ) {
        if (TextUtils.isEmpty(quoteListPrivateCarResponse.quote_version)) return
        Logger.debug("quote_version : from server-" + quoteListPrivateCarResponse.quote_version + " from mobile-" + quoteVersion)
        // Drop responses whose quote_version matches neither the current nor the recalculate
        // version (case-insensitive), so replies to superseded requests never open the details
        // screen.
        if (!quoteListPrivateCarResponse.quote_version.equals(
                quoteVersion, ignoreCase = true
            ) && !quoteListPrivateCarResponse.quote_version.equals(
                recalculateQuoteVersion, ignoreCase = true
            )
        ) {
            return
        }
        if (quoteListPrivateCarResponse.idv_type == null) return
        // Only responses with a null or empty vname go on; a named response ends here.
        if (quoteListPrivateCarResponse.vname != null
            && !quoteListPrivateCarResponse.vname.equals("", ignoreCase = true)
        ) {
            return
        }
        if (quoteListPrivateCarResponse.ref_id == null) {
            return
        }
        val quotation = VendorQuotation()
        quotation.quotationId = quoteListPrivateCarResponse.quotation_id
        if (quoteListPrivateCarResponse.emi_options != null && !quoteListPrivateCarResponse.emi_options.isEmpty()) {
            quotation.emi_options = quoteListPrivateCarResponse.emi_options
        }
        quotation.isGstEnabled = quoteListPrivateCarResponse.isGstEnabled
        quotation.paymentOptions = quoteListPrivateCarResponse.paymentOptions
        quotation.isCompanyNameNeeded = quoteListPrivateCarResponse.isCompanyNameNeeded
        quotation.isBhEnabled = quoteListPrivateCarResponse.isBhEnabled
        quotation.isInstantPayoutAvailable = quoteListPrivateCarResponse.isInstantPayoutAvailable
        quotation.idvNonElectrical = quoteListPrivateCarResponse.idv_non_electrical
        quotation.isPanMandatory = quoteListPrivateCarResponse.isPanMandatory
        quotation.selectedBenefits = quoteListPrivateCarResponse.selectedBenefits
        quotation.renewalFields = quoteListPrivateCarResponse.renewalFields
        quotation.vendorId = quoteListPrivateCarResponse.vendor_ref_id
        quotation.setIs_fast_tag_mandatory(quoteListPrivateCarResponse.isIs_fast_tag_mandatory)
        quotation.shortName = quoteListPrivateCarResponse.short_name
        quotation.isBankDetailsRequired = quoteListPrivateCarResponse.isBankDetailsRequired
        quotation.ref_id = quoteListPrivateCarResponse.ref_id
        quotation.reward_point = quoteListPrivateCarResponse.reward_point
        quotation.declarations = quoteListPrivateCarResponse.declarations
        quotation.vehicle_body_types = quoteListPrivateCarResponse.vehicle_body_types
        quotation.quote_no = quoteListPrivateCarResponse.quote_no
        quotation.ref_no = quoteListPrivateCarResponse.ref_no
        quotation.isNomineeRequired = quoteListPrivateCarResponse.isNomineeRequired
        quotation.quote_version = quoteListPrivateCarResponse.quote_version
        quotation.idv_type = quoteListPrivateCarResponse.idv_type
        quotation.od_after_discount = quoteListPrivateCarResponse.od_after_discount
        quotation.addon_details = quoteListPrivateCarResponse.addon_details
        quotation.additionalBenefits = quoteListPrivateCarResponse.additionalBenefits
        if (!TextUtils.isEmpty(quoteListPrivateCarResponse.vendor_ref_id)) {
            // If the vendor id is set but no vendor matches it, nothing opens. An empty vendor id
            // skips this block and leaves vendorName unset.
            val vendor = filterVendorName(quoteListPrivateCarResponse.vendor_ref_id) ?: return
            if (!TextUtils.isEmpty(vendor.vendorName)) {
                quotation.vendorName = vendor.vendorName
            }
            quotation.setPayment_mode_required(vendor.isPayment_mode_required)
        }
        quotation.vendor_logo = quoteListPrivateCarResponse.vendor_logo
        quotation.plan_term = quoteListPrivateCarResponse.plan_term
        quotation.isBreakInQuote = quoteListPrivateCarResponse.isBreakInQuote
        quotation.tnc = quoteListPrivateCarResponse.tnc
        if (quoteListPrivateCarResponse.inspection_options != null && quoteListPrivateCarResponse.inspection_options.size > 0) quotation.inspection_options =
            quoteListPrivateCarResponse.inspection_options
        val quotationPremiumDetail = QuotationPremiumDetail()
        // toInt truncates the fraction, e.g. 512345.9 becomes "512345".
        quotationPremiumDetail.idv = quoteListPrivateCarResponse.idv.toInt().toString()
        quotationPremiumDetail.ncbValue = quoteListPrivateCarResponse.ncb.toString()
        quotation.exceptionDetails = quoteListPrivateCarResponse.exceptionDetails
        quotation.employeeCoverPremium = quoteListPrivateCarResponse.employeeCoverPremium
        quotation.trolleyTpPremium = quoteListPrivateCarResponse.trolleyTpPremium
        quotation.trolleyOdPremium = quoteListPrivateCarResponse.trolleyOdPremium
        quotationPremiumDetail.odPremium = quoteListPrivateCarResponse.own_damage.roundToLong()
        if (!TextUtils.isEmpty(quoteListPrivateCarResponse.discount) && !quoteListPrivateCarResponse.discount.equals(
                "-",
                ignoreCase = true
            ) && !quoteListPrivateCarResponse.discount.equals(
                "NA",
                ignoreCase = true) && !quoteListPrivateCarResponse.discount.equals("DECLINE", ignoreCase = true)) {
            quotationPremiumDetail.discount = (
                quoteListPrivateCarResponse.discount!!
                    .toDouble()
            ).roundToLong().toString()
        }
        if (!TextUtils.isEmpty(quoteListPrivateCarResponse.commercial_discount) && !quoteListPrivateCarResponse.commercial_discount.equals(
                "-",
                ignoreCase = true
            ) &&
            !quoteListPrivateCarResponse.commercial_discount.equals(
                "NA",
                ignoreCase = true
            ) && !quoteListPrivateCarResponse.commercial_discount.equals("DECLINE", ignoreCase = true)
        ) {
            quotationPremiumDetail.commercialDiscount =
                quoteListPrivateCarResponse.commercial_discount!!.toDouble()
        } else if (quoteListPrivateCarResponse.commercial_discount.equals(
                "DECLINE", ignoreCase = true
            )
        ) {
            quotationPremiumDetail.discount = quoteListPrivateCarResponse.commercial_discount
        }
        quotationPremiumDetail.ncbDiscount = quoteListPrivateCarResponse.no_claim_bonus
        quotationPremiumDetail.owner_driver_premium =
            quoteListPrivateCarResponse.owner_driver_premium
        quotationPremiumDetail.passenger_cover_premium =
            quoteListPrivateCarResponse.passenger_cover_premium
        quotationPremiumDetail.premium_non_electrical =
            quoteListPrivateCarResponse.premium_non_electrical
        quotationPremiumDetail.cleaner_premium = quoteListPrivateCarResponse.cleaner_premium
        quotationPremiumDetail.coolie_premium = quoteListPrivateCarResponse.coolie_premium
        quotationPremiumDetail.loading_rate = quoteListPrivateCarResponse.loading_rate
        quotationPremiumDetail.ex_showroom_price = quoteListPrivateCarResponse.ex_showroom_price
        quotationPremiumDetail.totalOdPremium =
            quoteListPrivateCarResponse.total_od_premium.roundToLong()
        // paBenefit comes from this screen's state, not from the response.
        quotationPremiumDetail.paBenefit = paBenefit.toString()
        quotationPremiumDetail.sumInsured = quoteListPrivateCarResponse.pa_family
        quotationPremiumDetail.paid_driver_premium = quoteListPrivateCarResponse.paid_driver_premium
        quotationPremiumDetail.paPremium = quoteListPrivateCarResponse.pa_premium
        quotationPremiumDetail.basicLiabilityPremium = quoteListPrivateCarResponse.basic_liability
        // Both liability fields take total_liability_premium. basic_liability goes only into
        // basicLiabilityPremium.
        quotationPremiumDetail.liabilityPremium =
            quoteListPrivateCarResponse.total_liability_premium
        quotationPremiumDetail.totalLiabilityPremium =
            quoteListPrivateCarResponse.total_liability_premium
        quotationPremiumDetail.odRate = quoteListPrivateCarResponse.od_rate
        quotationPremiumDetail.damage = quoteListPrivateCarResponse.bi_fuel_od
        quotationPremiumDetail.biFuelCharge = quoteListPrivateCarResponse.bi_fuel_liability
        quotationPremiumDetail.fuelType =
            createQuotationRequest.quotation.fuel_type
        // External CNG kits set externalFitted. Factory LPG/CNG keeps the bi-fuel charges but
        // leaves externalFitted as it was. Every other fuel zeroes both charges.
        if (createQuotationRequest.quotation.car_detail_attributes.is_external_cng()) {
            quotationPremiumDetail.externalFitted = true
            quotationPremiumDetail.externalCngKitCharge = quoteListPrivateCarResponse.bi_fuel_od
            quotationPremiumDetail.biFuelCharge = quoteListPrivateCarResponse.bi_fuel_liability
        } else if (quotationPremiumDetail.fuelType.equals(
                "LPG",
                ignoreCase = true
            ) || quotationPremiumDetail.fuelType.equals(
                "CNG",
                ignoreCase = true
            )
        ) {
            quotationPremiumDetail.externalCngKitCharge = quoteListPrivateCarResponse.bi_fuel_od
            quotationPremiumDetail.biFuelCharge = quoteListPrivateCarResponse.bi_fuel_liability
        } else {
            quotationPremiumDetail.externalFitted = false
            quotationPremiumDetail.externalCngKitCharge = 0.0
            quotationPremiumDetail.biFuelCharge = 0.0
        }
        quotationPremiumDetail.imtPremium = quoteListPrivateCarResponse.imt_premium
        quotationPremiumDetail.additionalPremium =
            quoteListPrivateCarResponse.additional_premium
        quotationPremiumDetail.basicPremium =
            quoteListPrivateCarResponse.amount_payable.roundToLong()
        quotationPremiumDetail.serviceTaxAmount = quoteListPrivateCarResponse.gst
        quotationPremiumDetail.totalPremium =
            quoteListPrivateCarResponse.total.roundToLong()
        quotationPremiumDetail.totalPremiumWithoutPremium =
            quoteListPrivateCarResponse.total_without_addon.roundToLong()
        quotation.premiumDetail = quotationPremiumDetail
        quotation.isIs_offline = quoteListPrivateCarResponse.isIs_offline
        quotation.setAddonsAndDependentCovers(
            quoteListPrivateCarResponse.addon_plans,
            quoteListPrivateCarResponse.dependent_covers
        )
        viewModel.addAvailableTags(quotation.tagsSet)
        // -1 means no addon plan was picked. Any other value must be a valid index into
        // addon_plans.
        if (position != -1) {
            val selectedPlan = quoteListPrivateCarResponse.addon_plans[position]
            quotationPremiumDetail.addOnPremium =
                (if (quoteListPrivateCarResponse.addonPremium > 0) quoteListPrivateCarResponse.addonPremium else selectedPlan
                    .addon_premium).roundToInt()
            // Break-in and recalculate flags are ORed, so the plan can set them but never clear
            // them.
            quotation.isBreakInQuote = quotation.isBreakInQuote || selectedPlan.isBreakInQuote
            quotation.isRecalculate = quotation.isRecalculate || selectedPlan.isRecalculate
            quotationPremiumDetail.perLakhCover = selectedPlan.per_lakh_cover
            quotation.premiumDetail = quotationPremiumDetail
            // Covers are split on "+" and trimmed, e.g. "Zero Dep + RSA" gives ["Zero Dep",
            // "RSA"]. A null covers string would throw here.
            val coverString = StringTokenizer(selectedPlan.covers, "+")
            val coverList = java.util.ArrayList<String>()
            while (coverString.hasMoreTokens()) {
                coverList.add(coverString.nextToken().trim { it <= ' ' })
            }
            quotation.availableCovers = coverList
        }
        quotation.multi_year_idvs = quoteListPrivateCarResponse.multi_year_idvs
        if (addonPlan != null) {
            quotation.addonPlan = addonPlan
        }
        openComprehensiveDetailsActivity(quotation, isRenewal)
    }

    private fun setIdvMapValues() {
        // Worked example for an IDV of 500000: MIN 450000 (-10%), BEST 500000, MAX 550000 (+10%),
        // CUSTOM_MIN 400000 (-20%), CUSTOM_MAX 600000 (+20%).
        val idvValue = getCreateQuotationRequest().getQuotation().getCar_detail_attributes().getIdv()
        val minPerc = 10.0
        val maxPerc = 10.0
        val minVal = idvValue - idvValue * minPerc / 100.0
        idvMapValues[CLICK_MIN] = minVal
        idvMapValues[CLICK_BEST] = idvValue
        val maxVal = idvValue + idvValue * maxPerc / 100.0
        idvMapValues[CLICK_MAX] = maxVal
        val customMinPerc = 20.0
        val customMaxPerc = 20.0
        val minCustomVal = idvValue - idvValue * customMinPerc / 100.0
        // The custom bounds use literal keys, while the ±10% values use the CLICK_* constants.
        idvMapValues["CUSTOM_MIN"] = minCustomVal
        val maxCustomVal = idvValue + idvValue * customMaxPerc / 100.0
        idvMapValues["CUSTOM_MAX"] = maxCustomVal
    }

    // Maps each no-claim-bonus percentage to the next slab; 50 is the highest.
    private fun setNcbMapValues() {
        nextNcbValues[0] = 20
        nextNcbValues[20] = 25
        nextNcbValues[25] = 35
        nextNcbValues[35] = 45
        nextNcbValues[45] = 50
        // 50 maps to itself, so a lookup at the top slab still returns a value instead of null.
        nextNcbValues[50] = 50
    }

    companion object {
        private fun onOpenHandled(context: ShowQuotationOnlineActivityV2, values: Array<Any?>) {
            // false marks a normal open. onErrorHandled passes true for the same values.
            context.handleAsyncResponse(false, *values)
        }

        private fun onErrorHandled(context: ShowQuotationOnlineActivityV2, values: Array<Any?>) {
            context.handleAsyncResponse(true, *values)
        }

        private fun dismissRenewalNotice(dialog: DialogInterface, id: Int) {
            dialog.dismiss()
        }
    }
}
