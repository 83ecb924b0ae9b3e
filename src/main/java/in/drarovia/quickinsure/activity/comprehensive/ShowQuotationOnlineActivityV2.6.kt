package `in`.drarovia.quickinsure.activity.comprehensive

import resource.Resource
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.QuotationAdapter
import app.benefits.FilterSheetFragment
import databinding.ShowQuotationOnlineV2Binding
import app.events.ResponseListener
import app.util.AppUtils
import app.util.NetworkChecker
import app.util3.formatLakhAmount
import deals.DealsViewModel
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.quotation.AddonPlan
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer
import `in`.drarovia.quickinsure.model.quotation.QuotationPremiumDetail
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.quotation.QuotationResponse
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.stardeals.DealData
import `in`.drarovia.quickinsure.model.vehicleinfo.VendorCode
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.ComprehensiveQuotationViewModel
import websocket.WebSocketListener2
import java.util.Locale
import java.util.StringTokenizer

open class ShowQuotationOnlineActivityV2 : BaseToolbarActivity(), ResponseListener, WebSocketListener2 {
    private var isSelfInspectionRewardDialogShown: Boolean = false
    private var isSocketOpen: Boolean = false
    var planTenure: Int = 0
    var promotionDeal: DealData? = null
    var promotionalOffer: PromotionalOffer? = null
    var quotationProposal: QuotationProposal? = null
    lateinit var quotationResponse: QuotationResponse
    lateinit var vendorCodes: ArrayList<VendorCode>
    var shouldShowRegNo: Boolean = true
    protected var quotes: ArrayList<VendorQuotation> = ArrayList()
    val viewModel: ComprehensiveQuotationViewModel by viewModels()
    open val quotationListAdapter: QuotationAdapter by lazy { QuotationAdapter(this) }
    internal val filterBottomSheet: FilterSheetFragment by lazy { FilterSheetFragment() }
    protected var quotationId: String? = null
    val dealsViewModel: DealsViewModel by viewModels()

    fun getDealsConfirmation(mDealData: DealData) {
        // With no network, nothing happens and no message is shown.
        if (NetworkChecker.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(mDealData.getId())) {
                // Each call adds another observer bound to this activity's lifecycle.
                dealsViewModel.getOptInResponse(mDealData.getId())
                    .observe(this, Observer {
                        when (it.status) {
                            Resource.ResourceStatus.SUCCESS -> {
                                dismissActivitySpinner()
                                showAlertDialog(
                                    "We will keep track of your achievements and keep you posted regularly via notification.",
                                    true,
                                    false,
                                    "OK"
                                ) {
                                    mDealData.setDealShown(false)
                                    promotionDeal = null
                                    quotationListAdapter.setCurrentDeal(null)
                                    // This assumes the deal row sits at adapter position 1.
                                    quotationListAdapter.notifyItemRemoved(1)
                                }
                            }
                            Resource.ResourceStatus.ERROR -> {
                                dismissActivitySpinner()
                                // A null error message throws here.
                                showAlertDialog(it.error.message!!, false, false)
                            }
                            Resource.ResourceStatus.LOADING -> showActivitySpinner()
                            else -> {}
                        }
                    })
            } else {
                Toast.makeText(this, R.string.error_deal_missing, Toast.LENGTH_SHORT).show()
            }
        }
    }

    protected fun getIndividualPdfRequest(vendorData: VendorQuotation) {
        getIndividualPdfRequest(
            quotationResponse.getQuotation_id(),
            vendorData.getVendorId(),
            vendorData.getPlan_term().toString(),
            "all"
        )
    }

    protected fun getOfferFooter(): String {
        // A maximum reward of 0 means no footer text. With a minimum of 50000 and a maximum of
        // 200000, both amounts are shown after the rupee sign, formatted by formatLakhAmount.
        if (quotationResponse.getDealMaxReward() == 0) {
            return ""
        }
        val str: String = getString(R.string.rupee)
        return ("Dear " + GlobalData.getInstance().getUserName() + ", your " + carTypeHumanised + " bookings can help you earn additionally between " + str + formatLakhAmount(
            quotationResponse.getDealMinReward()
        ) + " to " + str + formatLakhAmount(quotationResponse.getDealMaxReward()))
    }

    fun getOnlineQuoteComparisionPdfRequest(refIds: String) {
        var planTerm = "1"
        // A tenure of 0 or less falls back to a one-year term. A tenure of 3 sends "3".
        if (planTenure > 0) {
            planTerm = Integer.toString(planTenure)
        }
        viewModel.getOnlineQuoteComparisionPdfRequest(
            quotationResponse.getQuotation_id(), refIds, planTerm
        )
            .observe(this, Observer { resource: Resource<*> ->
                this.onComparisonPdfResult(
                    this, resource
                )
            })
    }

    override fun getToolbarTitle(): String {
        return "QUOTATIONS"
    }

    override fun handleOnAuthTokenRefresh() {
        // After a token refresh, the quotation request is sent again.
        callUpdateQuotationRequest()
    }

    override fun init() {
        AppUtils.initialize()
        // This manager catches layout exceptions. initializeRecyclerView later sets a plain
        // LinearLayoutManager in its place.
        binding.rvQuotations.layoutManager = object : LinearLayoutManager(this@ShowQuotationOnlineActivityV2) {
            // Keeps a layout-time inconsistency in the list from crashing the screen
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The order matters here: intent data and constants are read before the views, listeners
        // and observers that use them.
        handleIntentData()
        initConstantValues()
        initView()
        initIDVListeners()
        initializeObserver()
        // The callback is enabled from the start, so every back press goes through
        // performOnBackPressed.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                performOnBackPressed()
            }
        })
    }

    override fun initializeBinding() {
        val inflated = ShowQuotationOnlineV2Binding.inflate(layoutInflater)
        binding = inflated
        setContentView(binding.root)
    }

    protected open fun initializeRecyclerView() {
        // The inspection promotion dialog is shown at most once per activity instance, however
        // often this runs.
        if (!isSelfInspectionRewardDialogShown) {
            isSelfInspectionRewardDialogShown = true
            initInspectionPromotionDialog()
        }
        binding.rvQuotations.layoutManager = LinearLayoutManager(this)
        binding.rvQuotations.adapter = quotationListAdapter
    }

    /**
     * True only when the car type has a minimum (20000 for private_car, 40000 for gcv), no quote
     * falls below it, and at least one quote has a blank or null failure reason. Other car types
     * and an empty quote list give false.
     */
    protected val isHotlineAvailable: Boolean
        get() {
            var amount: Double? = null
            // Minimum quote total per car type
            when (createQuotationRequest.quotation?.car_type?.lowercase(Locale.ROOT)) {
                "private_car" -> {
                    amount = 20000.0
                }

                "gcv" -> {
                    amount = 40000.0
                }
            }
            var isAllAllowed = false
            if (amount != null) {
                if (!quotes.isEmpty()) {
                    for (quotation in quotes) {
                        // The minimum is checked before the failure-reason skip, so a failed quote
                        // below it still makes the result false. With private_car quotes of 25000
                        // and 18000, the answer is false.
                        if (quotation.total.toDouble() < amount) {
                            return false
                        }
                        val failureReason = quotation.failureReason
                        // Failed quotes are still held to the minimum, but they never make the
                        // result true on their own.
                        if (failureReason != null && !failureReason.isBlank()) {
                            continue
                        }
                        isAllAllowed = true
                    }
                }
            }
            return isAllAllowed
        }

    override fun isSocketOpen(): Boolean {
        return isSocketOpen
    }

    fun onAddOnClicked(
        vendorData: VendorQuotation, addonPlan: AddonPlan, isBreakInRequired: Boolean
    ) {
        // indexOf gives -1 when the plan is not in addOnPlans, and that -1 is passed on to the
        // dialogs and the recalculation. A null addOnPlans throws here.
        val position = vendorData.addOnPlans!!.indexOf(addonPlan)
        val selectedPremiumDetail = vendorData.premiumDetail
        // Copy of the quote that carries the chosen add-on plan
        val onItemChangeQuote = VendorQuotation()
        onItemChangeQuote.declarations=vendorData.declarations
        onItemChangeQuote.paymentOptions  = vendorData.paymentOptions
        onItemChangeQuote.isGstEnabled  = vendorData.isGstEnabled
        onItemChangeQuote.isCompanyNameNeeded  = vendorData.isCompanyNameNeeded
        onItemChangeQuote.isBhEnabled  = vendorData.isBhEnabled
        onItemChangeQuote.isInstantPayoutAvailable  = vendorData.isInstantPayoutAvailable
        onItemChangeQuote.selectedBenefits  = vendorData.selectedBenefits
        onItemChangeQuote.renewalFields  = vendorData.renewalFields
        onItemChangeQuote.quotationId  = vendorData.quotationId
        onItemChangeQuote.vendorId  = vendorData.vendorId
        onItemChangeQuote.vendorName  = vendorData.vendorName
        onItemChangeQuote.plan_term  = vendorData.plan_term
        onItemChangeQuote.vendor_logo  = vendorData.vendor_logo
        onItemChangeQuote.ref_id  = vendorData.ref_id
        onItemChangeQuote.shortName  = vendorData.shortName
        onItemChangeQuote.addon_details  = vendorData.addon_details
        onItemChangeQuote.quote_no  = vendorData.quote_no
        onItemChangeQuote.ref_no  = vendorData.ref_no
        onItemChangeQuote.isNomineeRequired  = vendorData.isNomineeRequired
        onItemChangeQuote.quote_version  = vendorData.quote_version
        onItemChangeQuote.idv_type  = vendorData.idv_type
        onItemChangeQuote.od_after_discount  = vendorData.od_after_discount
        onItemChangeQuote.emi_options  = vendorData.emi_options
        onItemChangeQuote.isBankDetailsRequired  = vendorData.isBankDetailsRequired
        onItemChangeQuote.additionalBenefits  = vendorData.additionalBenefits
        onItemChangeQuote.idvNonElectrical  = vendorData.idvNonElectrical
        onItemChangeQuote.tnc  = vendorData.tnc
        onItemChangeQuote.isBreakInQuote  = vendorData.isBreakInQuote
        // The waiver flag is copied only when it is non-null.
        vendorData.isWaiverCase()?.let { onItemChangeQuote.setWaiverCase(it) }
        onItemChangeQuote.isRecalculate  = vendorData.isRecalculate
        onItemChangeQuote.isPayment_mode_required  = vendorData.isPayment_mode_required
        // Inspection options are copied only when non-empty, so an empty vendor list leaves the
        // copy's default.
        if (vendorData.inspection_options != null && vendorData.inspection_options.size > 0) {
            onItemChangeQuote.inspection_options  = vendorData.inspection_options
        }
        onItemChangeQuote.isIs_offline  = vendorData.isIs_offline
        val premiumDetail = QuotationPremiumDetail()
        premiumDetail.fuelType  = selectedPremiumDetail.fuelType
        premiumDetail.biFuelCharge  = selectedPremiumDetail.biFuelCharge
        premiumDetail.isExternalFitted  = selectedPremiumDetail.isExternalFitted
        premiumDetail.externalCngKitCharge  = selectedPremiumDetail.externalCngKitCharge
        premiumDetail.basicLiabilityPremium  =
            selectedPremiumDetail.getBasicLiabilityPremium()
        premiumDetail.setLiabilityPremium(
            selectedPremiumDetail.totalLiabilityPremium)
        premiumDetail.totalLiabilityPremium  =
            selectedPremiumDetail.totalLiabilityPremium
        premiumDetail.odRate  = selectedPremiumDetail.odRate
        premiumDetail.commercialDiscount  =
            selectedPremiumDetail.commercialDiscount
        // The discount is copied only when it is non-null.
        if (selectedPremiumDetail.getDiscount() != null) {
            premiumDetail.discount  = selectedPremiumDetail.getDiscount()
        }
        onItemChangeQuote.exceptionDetails  = vendorData.exceptionDetails
        onItemChangeQuote.employeeCoverPremium  = vendorData.employeeCoverPremium
        onItemChangeQuote.trolleyTpPremium  = vendorData.trolleyTpPremium
        onItemChangeQuote.trolleyOdPremium  = vendorData.trolleyOdPremium
        premiumDetail.odPremium  = selectedPremiumDetail.getOdPremium()
        premiumDetail.commercialOdpremium  =
            selectedPremiumDetail.commercialOdpremium
        premiumDetail.ncbDiscount  = selectedPremiumDetail.ncbDiscount
        premiumDetail.totalOdPremium  = selectedPremiumDetail.totalOdPremium
        premiumDetail.basicPremium  = selectedPremiumDetail.basicPremium
        premiumDetail.serviceTaxAmount  =
            selectedPremiumDetail.serviceTaxAmount
        premiumDetail.setTotalPremium(selectedPremiumDetail.total_premium)

        premiumDetail.totalPremiumWithoutPremium  = selectedPremiumDetail.totalPremiumWithoutPremium
        premiumDetail.setIdv(selectedPremiumDetail.idv.toString())
        premiumDetail.setNcbValue(selectedPremiumDetail.ncbValue.toString())
        premiumDetail.paPremium  = selectedPremiumDetail.getPaPremium()
        premiumDetail.paBenefit  = selectedPremiumDetail.getPaBenefit()
        premiumDetail.sumInsured  = selectedPremiumDetail.getSumInsured()
        premiumDetail.paid_driver_premium  = selectedPremiumDetail.getPaid_driver_premium()
        premiumDetail.owner_driver_premium  = selectedPremiumDetail.getOwner_driver_premium()
        premiumDetail.passenger_cover_premium  = selectedPremiumDetail.getPassenger_cover_premium()

        premiumDetail.premium_non_electrical  = selectedPremiumDetail.premium_non_electrical
        premiumDetail.cleaner_premium  = selectedPremiumDetail.getCleaner_premium()
        premiumDetail.coolie_premium  = selectedPremiumDetail.getCoolie_premium()
        premiumDetail.loading_rate  = selectedPremiumDetail.getLoading_rate()
        premiumDetail.ex_showroom_price  = selectedPremiumDetail.getEx_showroom_price()
        premiumDetail.imtPremium  = selectedPremiumDetail.imtPremium
        premiumDetail.additionalPremium  = selectedPremiumDetail.additionalPremium
        onItemChangeQuote.setAddonsAndDependentCovers(
            vendorData.addOnPlans, vendorData.dependentCovers
        )
        // Tags are added before the DECLINE check, so a declined quote still adds its tags.
        viewModel.addAvailableTags(onItemChangeQuote.tagsSet)
        // A declined quote stops here, before any add-on prices are applied, and no dialog or
        // screen opens.
        if ("DECLINE".equals(onItemChangeQuote.discount, true)) {
            return
        }

        // These lines replace the base premium, tax and total copied above with the chosen add-on
        // plan's figures. The base premium and tax were set above and are overwritten here.
        premiumDetail.setAddOnPremium(addonPlan.addon_premium.toInt())
        premiumDetail.basicPremium  = addonPlan.amount_payable
        premiumDetail.serviceTaxAmount  = addonPlan.gst
        premiumDetail.setTotalPremium(addonPlan.total)
        onItemChangeQuote.setReward_point(addonPlan.reward_point)

        // The break-in and recalculate flags are ORed, so either the vendor quote or the add-on
        // plan can turn them on.
        onItemChangeQuote.isBreakInQuote  =
            vendorData.isBreakInQuote || addonPlan.isBreakInQuote
        onItemChangeQuote.isRecalculate  =
            vendorData.isRecalculate || addonPlan.isRecalculate

        premiumDetail.setPerLakhCover(addonPlan.per_lakh_cover)
        onItemChangeQuote.premiumDetail  = premiumDetail

        // The plan's covers string is split on "+" and each part is trimmed. "Zero Dep + RSA"
        // gives ["Zero Dep", "RSA"], and an empty string gives an empty list.
        val token = StringTokenizer(addonPlan.covers, "+")
        val tmpCovers = ArrayList<String>()

        while (token.hasMoreTokens()) {
            val attr = token.nextToken().trim { it <= ' ' }
            tmpCovers.add(attr)
        }

        onItemChangeQuote.setAvailableCovers(tmpCovers)
        onItemChangeQuote.addonPlan  = addonPlan
        // The add-on confirmation dialog comes before the break-in checks, so it wins when both
        // apply.
        if (onItemChangeQuote.addonPlan.isAddonConfirmation && doesNotRequireInspectionExceptSpecialAddon) {
            showCoverNeedsInspectionDialog(
                onItemChangeQuote, position, isBreakInRequired
            )
            return
        }


        // A break-in quote whose vendor inspection time is missing or 0 goes to the inspection
        // dialog. Any other value falls through to the normal flow.
        if (onItemChangeQuote.isBreakInQuote) {
            if (vendorData.vendorInspectionTat == null) {
                createQuotationRequest.quotation.car_detail.setAddonConfirmation(false)
                showInspectionDialog(
                    onItemChangeQuote, position, isBreakInRequired
                )
                return
            } else if (vendorData.vendorInspectionTat != null && vendorData.vendorInspectionTat == 0) {
                createQuotationRequest.quotation.car_detail.setAddonConfirmation(false)
                showInspectionDialog(
                    onItemChangeQuote, position, isBreakInRequired
                )
                return
            }
        }
        createQuotationRequest.quotation.car_detail.setAddonConfirmation(false)
        // The details screen opens directly only when no recalculation is needed and there are no
        // additional benefits. Otherwise the premium is recalculated first.
        if (!onItemChangeQuote.isRecalculate && onItemChangeQuote.additionalBenefits.isEmpty()) {
            openComprehensiveDetailsActivity(onItemChangeQuote, isBreakInRequired)
        } else {
            reCalculatePremium(onItemChangeQuote, position, isBreakInRequired)
        }
    }

}
