package `in`.drarovia.quickinsure.activity.comprehensive

import app.adapters.QuotationAdapter
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.HomeBinding
import app.dialogs.TransparentCloseDialog
import app.download.DownloadController
import app.events.ResponseListener
import `in`.drarovia.quickinsure.BuildConfig
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.nortadex.LeadDetails
import `in`.drarovia.quickinsure.model.constants.InsuranceConstantData
import `in`.drarovia.quickinsure.model.constants.InsuranceVendor
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.quotation.QuotationResponse
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.stardeals.DealData
import `in`.drarovia.quickinsure.model.vehicleinfo.VendorCode
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.comprehensive.CreateComprehensiveQuotationResponse
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.ComprehensiveQuotationViewModel
import kotlinx.coroutines.launch
import resource.Resource
import app.util3.getUserInfo
import app.util3.nullIfBlank
import viewmodels.DealsViewModel
import websocket.WebSocketListener2
import websocket.WebSocketManager

open class ShowQuotationOnlineActivityV2 : BaseToolbarActivity(), ResponseListener,
    WebSocketListener2 {

    lateinit var vendorCodes: ArrayList<VendorCode>

    lateinit var createQuotationRequest: CreateQuotationRequest

    val viewModel: ComprehensiveQuotationViewModel by viewModels()

    lateinit var quotationResponse: QuotationResponse

    protected var quotes: ArrayList<VendorQuotation> = ArrayList()
    private val downloadDelegate = DownloadController(this)


    open val quotationListAdapter: QuotationAdapter by lazy {
        QuotationAdapter(
            planTenure,
            quotes,
            this,
            clickListener = { vendorQuotation, position ->
                viewModel.setRecalculateDetail(vendorQuotation, position)
                goToProposalV2(vendorQuotation)
            },
            idvClickListener = { vendorQuotation, view, position ->
                showMenu(vendorQuotation, position, view)
            },
            buyNowListener = { vendorQuotation, position ->
                goToProposalV2(vendorQuotation)
            },
            couponClickListener = { handleCoupons() },
            tpClickListener = { vendorQuotation: VendorQuotation?, position: Int ->
                calculateTpQuotation(vendorQuotation, position)
            },
            dealClickListener = { vendorQuotation: VendorQuotation?, position: Int ->
                openDeal(vendorQuotation, position)
            },
            clearDealClickListener = { vendorQuotation: VendorQuotation?, position: Int ->
                clearDeal(vendorQuotation, position)
            },
            addOnClickListener = { vendorQuotation, position,addOnHelper ->
                openAddonSheet(vendorQuotation, position,this,addOnHelper)
            }, riderPlanHelperListener = { vendorQuotation,position ->
                openRiderDropDown(vendorQuotation,position)
            },
            rejectionInfoListener = { position ->
                (supportFragmentManager.findFragmentByTag(RejectionInfoBottomDialogFragment.TAG) as? RejectionInfoBottomDialogFragment)
                    ?.showClickedItem(position)
            })
    }

    private val filterBottomSheet by lazy {
        filterBottomSheet2()
    }

    private val CLICK_BEST = "best"
    private val CLICK_MIN = "min"
    private val CLICK_MAX = "max"
    private val CLICK_CUSTOM = "custom"
    private var CLICK_FOR: String = CLICK_BEST
    private var age = 0
    private var comparableQuotationsCount = 0
    private var nextNcbValues: HashMap<Int, Int> = HashMap()
    private var idvMapValues: HashMap<String, Double> = HashMap()
    private var addOnList: ArrayList<String> = ArrayList()
    private var quotationId: String = ""
    private var quoteVersion: String = ""
    private var recalculateQuoteVersion: String = ""
    private var websocketHandler = WebSocketManager()
    /**
     * The timeout is read from the socket manager the first time the countdown is used.
     */
    private val countDown by lazy { websocketHandler.timeoutMillis }
    private var countDownTimer: CountDownTimer? = null
    private val localUUIDs: HashSet<String> = HashSet()
    var lead: LeadDetails? = null
    private var ncbRate = 0
    var planTenure = 0
    private var paBenefit = 0.0
    private var addonApplied = false
    private var shouldShowRegNo = true
    private var quotationProposal: QuotationProposal? = null
    private var insuranceConstants: InsuranceConstantData? = null
    private var selfInspectionPromotionDialog: TransparentCloseDialog? = null
    private var isSelfInspectionRewardDialogShown = false
    private var isRevisedQuoteRenewal: Boolean? = null

    private var recalculateVendorQuotation: VendorQuotation? = null
    private var recalculateChildPosition: Int? = null
    private val updateQuotationList: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateDetails(intent)
        }
    }

    protected lateinit var binding: HomeBinding
    private var isRecalculateRenewal = false
    private val dealsViewModel: DealsViewModel by viewModels()
    private var promotionDeal: DealData? = null

    private var promotionalOffer: PromotionalOffer? = null
    private var reviseQuoteVersion = ""
    private var showInspectionReward: Boolean = false

    private val nextActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // An OK result from the next screen closes this one as well and passes "keep" = true
            // back to its caller. Any other result leaves this screen open.
            if (it.resultCode == Activity.RESULT_OK) {
                val data = Intent()
                data.putExtra("keep", true)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }

    private var isSocketOpen = false


    private fun disableIdvButtons() {
        binding.chipLate.isEnabled = false
        binding.chipSecond.isEnabled = false
        binding.chipFirst.isEnabled = false
        binding.chipDone.isEnabled = false
    }

    private fun enableIdvButtons() {
        binding.chipLate.isEnabled = true
        binding.chipSecond.isEnabled = true
        binding.chipFirst.isEnabled = true
        binding.chipDone.isEnabled = true
        // The chip for the current IDV choice stays disabled so it cannot be chosen twice: min
        // disables chipSecond, max disables chipFirst and custom disables chipDone. "best" leaves
        // all four enabled.
        if (CLICK_FOR == CLICK_MIN) {
            binding.chipSecond.isEnabled = false
        } else if (CLICK_FOR == CLICK_MAX) {
            binding.chipFirst.isEnabled = false
        } else if (CLICK_FOR == CLICK_CUSTOM) {
            binding.chipDone.isEnabled = false
        }
    }


    private fun clearAdapter() {
        // Reading the lazy adapter here creates it if needed before resetAndRefresh is called on
        // it.
        quotationListAdapter.let {
            localUUIDs.clear()
            quotes.clear()
            comparableQuotationsCount = 0
            quotationListAdapter.resetAndRefresh()
            viewModel.clearVendorQuotations()
        }

    }

    private fun filterVendorName(vendorId: String?): InsuranceVendor? {
        // The constants are read from stored user info on first use. If that read yields null, it
        // is tried again on the next call.
        insuranceConstants ?: run {
            insuranceConstants =
                getUserInfo<InsuranceConstantData?>(
                    this,
                    "droDownListData",
                    InsuranceConstantData::class.java
                )
        }

        insuranceConstants?.allVendors?.let{
            for (vendor in it) {
                // Matching ignores case and returns the first vendor found. A null vendorId
                // matches a vendor whose refId is also null.
                if (vendor.refId.equals(vendorId, ignoreCase = true)) {
                    return vendor
                }
            }
        }
        return null
    }

    private fun clearDeal(vendorQuotation: VendorQuotation?, position: Int) {
        // position must be a valid index in quotes. The row is changed in place, and its OD
        // premium is then reset locally without an API call.
        quotes[position].promotionalInfo.cashback = null
        quotes[position].finalAddonPremium = 0.0
        quotes[position].originalAddonPrice =
            0.0
        quotes[position].addonCoverDetails = null
        if (quotes[position].additionalBenefits.isNullOrEmpty()) {
                Utils.resetIndianStateListData()
        }
        resetVendorOdPremiumWithoutApi(vendorQuotation, position)
    }

    private fun calculateTpQuotation(vendorQuotation: VendorQuotation?, position: Int) {
        if (!PermissionsUtils.isInternetAvailable(this)) {
            showToast("Please connect to internet")
        } else {
            // The position and quotation are kept so the recalculated result can be matched to
            // this row. The row is marked as recalculating before any response arrives.
            recalculateChildPosition = position
            recalculateVendorQuotation = vendorQuotation
            viewModel.recalculateRequest(vendorQuotation?.quotation_request_id, "OD")
            quotes[position]?.txnCurrentStatus =
                getString(R.string.recalculate)
            quotationListAdapter.notifyItemChanged(position, quotes[position])
        }
    }

    /**
     * Method called on click of any discount coupon button. Doesn't apply coupon.
     */
    private fun handleCoupons() {
        // The coupon lookup runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed before it returns.
        lifecycleScope.launch {
            val savedCoupons = FirebaseKtx.getSavedCouponList()
            val intent = Intent(this@ShowQuotationOnlineActivityV2, CouponListActivity::class.java)
            intent.putExtra(Constants.COUPON_LIST, savedCoupons)
            startActivity(intent)
        }
    }

    private fun goToProposalV2(vendorQuotation: VendorQuotation) {
        // The self-inspection permission check runs only when both the build flag and the
        // quotation's own flag are true.
        if (BuildConfig.isSelfInspection && vendorQuotation?.enable_self_inspection == true) {
            callApiForSelfInspectionPerm(
                vendorQuotation = vendorQuotation,
                quotationProposal = vendorQuotation
            )
        } else {
            comprehensiveRouter.goToProposalV2(
                vendorQuotation?.referLeadId,
                createQuotationRequest,
                vendorQuotation,
                ncbRate,
                selfInspectionButtonVisible = false,
                pickDropButtonVisible = getVendorQuotationsMap()[vendorQuotation?.quote_id]?.axaOrReferralUrlPickDrop?.equals(
                    true
                ) == true,
                isFromComparisonScreen = true
            )
        }
    }

    private fun getVendorQuotationsMap(): HashMap<String?, VendorQuotation<Any?, Any>> {
        val quotes = viewModel.getVendorQuotations().value
        val map = HashMap<String?, VendorQuotation<Any?, Any>>()
        mapQuotes(quotes, map)
        return map
    }

    private fun mapQuotes(
        quotes: ArrayList<VendorQuotation<Any, Any>>,
        map: HashMap<String?, VendorQuotation<Any?, Any>>
    ) {
        for (quote in quotes) {
            // When two quotes share a quote_id, the later one wins. A null id is kept as a key
            // too.
            map[quote.quote_id] = quote
        }
    }

    private fun getQuoteRequest(response1: QuotationResponse, toBeCleared: Boolean) {
        val uuid = response1.hashCode()
        // The version is the absolute hash of the response followed by the current time in millis,
        // so a hash of -42 at time 1000 gives "421000". When toBeCleared is false, "/1" is
        // appended, giving "421000/1". Math.abs leaves Int.MIN_VALUE negative, so that one hash
        // keeps its minus sign.
        quoteVersion = Math.abs(uuid).toString() + "" + System.currentTimeMillis()
        quoteVersion = if (toBeCleared) quoteVersion else "$quoteVersion/1"
        // Local quotes, seen UUIDs and the view model list are emptied before the fetch, so rows
        // from an earlier version cannot mix with the new results.
        clearAdapter()
        viewModel.fetchVendorQuotes(response1.quotation_id, quoteVersion)
    }

    private fun callUpdateQuotationRequest() {
        viewModel.updateQuotation(quotationId, createQuotationRequest)
            .observe(this) {
                // Updates that arrive after the activity starts finishing are dropped, so no
                // spinner or snackbar touches a dying window.
                if (!this.isDestroyed && !this.isFinishing) {
                    when (it.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()
                            val quotationDataKt = it.data as CreateComprehensiveQuotationResponse?
                            setPreviousScreenData(quotationDataKt?.data)
                        }
                        Resource.ResourceStatus.ERROR -> {
                            dismissActivitySpinner()
                            showSnackBar(binding.rootCoordinator, it.error.message)
                        }
                        Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    }
                }
            }
    }

    private fun reFetchPremiumApi(vendorQuotation: VendorQuotation, selectedAddonBenefitsMap: HashMap<String,String>?, removeAddons: Boolean) {

        vendorQuotation?.let {
            // This fetches the whole quote list again with the "/1" version form and clears the
            // current rows first. The addon map and removeAddons are not passed on.
            getQuoteRequest(quotationResponse, false)
        }
    }

    private fun checkShouldReFetch(vendorQuotation: VendorQuotation, selectedAddonBenefitsMap: HashMap<String, String>?, removeAddons: Boolean) {   // detect if the change in addon requires api call
        // Starts true when any benefit is already selected. Once true it stays true, because every
        // later branch keeps true as it is.
        var doesApiNeedsToBeCalled = !vendorQuotation.selectedBenefits.isNullOrEmpty()
        vendorQuotation.additionalBenefits.forEach {
            if ("dropdown".equals(it.type, ignoreCase = true)) {
                // A dropdown needs a refetch only when the chosen value for its key matches an
                // option flagged isRecalculate. A key missing from the map, or a null map, never
                // triggers one.
                it.value?.forEach { dropdownInput ->
                    if (it.key != null && selectedAddonBenefitsMap != null && selectedAddonBenefitsMap[it.key]?.equals(dropdownInput.value) == true) {
                        doesApiNeedsToBeCalled = if(!doesApiNeedsToBeCalled) dropdownInput.isRecalculate == true else true
                    }
                }
            } else {
                // A benefit of any other type needs a refetch when its key is non-null and the map
                // holds a non-blank value for that key.
                doesApiNeedsToBeCalled = if(!doesApiNeedsToBeCalled) it.key != null && !selectedAddonBenefitsMap?.get(it.key).isNullOrBlank() else true
            }
        }
        // With no selected benefits, and nothing in the map that qualifies, nothing is fetched and
        // the current list stays on screen.
        if (doesApiNeedsToBeCalled)
            reFetchPremiumApi(vendorQuotation, selectedAddonBenefitsMap, removeAddons)
    }

    private fun downloadFile(filePath: String) {
        // The file name is the registration number with spaces turned into hyphens, so "AB 12"
        // becomes "AB-12". "NEW" or a blank number falls back to the lead's registration number,
        // and then to the quotation id.
        val fileName = createQuotationRequest.quotation?.registration_no?.let { registrationNo ->
            if ("NEW".equals(registrationNo, ignoreCase = true)) null
            else registrationNo.nullIfBlank()?.replace(' ', '-')
        } ?: lead?.registrationNo?.replace(' ', '-') ?: quotationResponse.quotation_id
        downloadDelegate.download(fileName, "QUOTE_COMPARISON", filePath)
    }

    private fun downloadFileOrRedirectToWhatsapp(filePath: String) {
        downloadFile(filePath)
    }

    private fun getIndividualPdfRequest(vendorId: String) {
        viewModel.getIndividualPdfRequest(vendorId)
            .observe(this) {
                if (!this.isDestroyed && !this.isFinishing) {
                    when (it.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()
                            val response: CommonResponseV2? = it.data
                            response?.data?.file_path?.let {
                                downloadDelegate.download(
                                    createQuotationRequest.quotation?.registration_no?.let { registrationNo ->
                                        if ("NEW".equals(registrationNo, ignoreCase = true)) null
                                        else registrationNo.nullIfBlank()?.replace(' ', '-')
                                    } ?: vendorId,
                                    "QUOTATIONS",
                                    it
                                )
                            }
                        }
                        Resource.ResourceStatus.ERROR -> {
                            dismissActivitySpinner()
                            showSnackBar(binding.rootCoordinator, it.error.message)
                        }
                        Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    }
                }
            }
    }

    private fun getOnlineQuoteComparisionPdfRequest() {
        viewModel.getOnlineQuoteComparisionPdfRequest(quotationId)
            .observe(this) {
                if (!this.isDestroyed && !this.isFinishing) {
                    when (it.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()
                            val response: CommonResponseV2? = it.data
                            response?.data?.file_path?.let {
                                downloadFileOrRedirectToWhatsapp(it)
                            }
                        }
                        Resource.ResourceStatus.ERROR -> {
                            dismissActivitySpinner()
                            showSnackBar(binding.rootCoordinator, it.error.message)
                        }
                        Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    }
                }
            }
    }

    private fun getDoesNotRequireInspectionExceptSpecialAddon(): Boolean {
        return when {
            // True only when an addon is opted for and the inspection reason is blank, null or
            // exactly "Add-On Inspection". A reason such as "Break-in" gives false.
            !createQuotationRequest.quotation.car_detail.isOptedForAddOn -> false
            else -> (createQuotationRequest.quotation.inspection_reason?.nullIfBlank() ?: "Add-On Inspection") == "Add-On Inspection"
        }
    }

    private fun getCarTypeHumanised(): String? {
        // A null car type and any unlisted value both give "". A request that is not yet
        // initialised gives "" from getCarType.
        return when (getCarType() ?: return "") {
            "two_wheeler" -> "Two Wheeler"
            "private_car" -> "Private Car"
            "pcv" -> "Passenger Carrying Vehicle"
            "gcv" -> "Goods Carrying Vehicle"
            "mcv" -> "MCV"
            else -> return ""
        }
    }

    private fun getCarType(): String? {
        // This check lets the function run before the request is assigned, where reading the
        // lateinit property would throw.
        return (if (this::createQuotationRequest.isInitialized) createQuotationRequest.quotation?.car_type else "")
    }

    private fun getScreenName(): String? {
        var title: String? = null
        if(this::createQuotationRequest.isInitialized )createQuotationRequest.quotation?.car_type?.let{
            // For example "private_car" becomes "PRIVATE CAR VENDOR QUOTATION LIST". The title
            // stays null when the request or its car type is missing.
            title  = it.replace("_", " ").uppercase() + " VENDOR QUOTATION LIST"
        }
        return title
    }

    private fun getTpOnlyVisibility(): Boolean {
        // For insurance type 2 the chip is relabelled "OD Only" as a side effect and stays hidden.
        // The new label persists after this call.
        if (2 == createQuotationRequest.quotation.insurance_type) {
            binding.chipTpOnly.text = "OD Only"
            return false
        }
        if (!createQuotationRequest.quotation.is_used_vehicle) {
            return false
        }
        // A used vehicle shows the chip only when it has no call_id.
        return createQuotationRequest.quotation?.call_id.isNullOrBlank()
    }

    companion object {
        private var isRewardShown = false
        private var isTooltipShowed = false
        private const val PCV = "pcv"
    }

}
