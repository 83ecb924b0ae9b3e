/*
 * Shows a live comparison of comprehensive motor-insurance quotes that fills as vendor results
 * arrive, with IDV, cover and insurer filters, add-on plans and PDF downloads.
 * setPreviousScreenData hands the quotation response to WebSocketManager; onOpen and onError pass
 * their data to handleAsyncResponse, which starts a fetch under a new quoteVersion or sends a
 * recalculate or revise request. Results arrive as local broadcasts in updateDetails, which drops
 * repeats by localUUID and routes each by quote_version. Rows go through mapResponseToQuote and
 * setValueOnList into quotes, the list the adapter also holds. Choosing a plan can raise
 * inspection dialogs and a recalculation before openComprehensiveDetailsActivity launches the
 * detail screen.
 */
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
import websocket.WebSocketHandler
import websocket.WebSocketManager
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.BundleCompat
import com.google.android.material.chip.Chip
import app.dialogs.IconAlertDialog
import `in`.drarovia.quickinsure.base.update
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.comprehensive.QuoatationListing
import `in`.drarovia.quickinsure.model.quotation.QuoteListPrivateCarResponse
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import `in`.drarovia.quickinsure.activity.thirdparty.CreateTpForm
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.quotation.QuotationPremiumDetail
import `in`.drarovia.quickinsure.model.comprehensive.CarDetails
import `in`.drarovia.quickinsure.model.comprehensive.Quotation
import `in`.drarovia.quickinsure.model.quotation.AddonPlan
import java.util.StringTokenizer
import app.util.Logger
import app.util.NetworkChecker
import android.widget.Toast
import com.google.gson.JsonParser
import kotlin.jvm.internal.Ref
import app.util3.formatIndianDigits
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.benefits.FilterSheetFragment
import app.util.AppUtils
import app.util3.formatLakhAmount
import deals.DealsViewModel
import java.util.Locale
import android.content.IntentFilter
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.benefits.BenefitsBottomSheet
import `in`.drarovia.quickinsure.activity.QuotationDetailPrivateCarActivity
import `in`.drarovia.quickinsure.activity.WelcomeActivity
import `in`.drarovia.quickinsure.activity.stardeals.DealEngineCurrentCycleActivity
import `in`.drarovia.quickinsure.model.UpdateVendorDetail
import `in`.drarovia.quickinsure.model.VendorDetails
import `in`.drarovia.quickinsure.model.VendorPojo
import app.util.AnalyticsEvents
import android.os.Handler
import android.os.Looper
import app.benefits.HotlineQueryDialog
import resource.Resource.ResourceStatus as Status
import `in`.drarovia.quickinsure.model.add.VehicleDetails
import `in`.drarovia.quickinsure.model.quotation.QuotationVendorDetails
import org.json.JSONException
import org.json.JSONObject
import org.json.XML

open class ShowQuotationOnlineActivityV2 : BaseToolbarActivity(), ResponseListener,
    WebSocketHandler {

    /**
     * Read from the "vendorCodes" extra, or an empty list when it is missing. This screen does not
     * change it and only forwards it in the bundle for the detail screen.
     */
    lateinit var vendorCodes: ArrayList<VendorCode>

    /**
     * Stays unset only when the intent has no extras, which is why getCarType, getScreenName and
     * setPreviousScreenData check isInitialized. IDV choices, add-on confirmation and inspection
     * flags are written into it, result code 2 from the detail screen replaces it, and
     * performOnBackPressed returns it to the caller.
     */
    lateinit var createQuotationRequest: CreateQuotationRequest

    /**
     * Holds the vendor quotation list, filter tags, hotlineQuery and idvType values that the
     * observers in initializeObserver react to, and makes the requests whose LiveData this screen
     * observes.
     */
    val viewModel: ComprehensiveQuotationViewModel by viewModels()

    /**
     * Comes from the "QUOTATION_DATA" extra, or a new instance when absent, and is replaced by
     * each response setPreviousScreenData gets. Its quotation_id keys the recalculate, revise and
     * PDF requests, and its deal rewards drive getOfferFooter.
     */
    lateinit var quotationResponse: QuotationResponse

    /**
     * The same list object the adapter was built with, so appending here and notifying the adapter
     * keeps both in step. Entries stay in arrival order; updateAdapter sorts only the copy it
     * hands to the adapter, and clearAdapter empties it before each new fetch.
     */
    protected var quotes: ArrayList<VendorQuotation> = ArrayList()
    private val downloadDelegate = DownloadController(this)
    private val comprehensiveRouter by lazy { ComprehensiveRouter(this) }


    /**
     * Built on first use, in initializeRecyclerView, and takes planTenure as it is at that moment;
     * later tenure changes reach it through setSelectedTerm in updateAdapter. Each action object
     * is given this activity.
     */
    open val quotationListAdapter: QuotationAdapter by lazy {
        QuotationAdapter(
            planTenure,
            quotes,
            this,
            VendorSelectedAction(this),
            VendorDetailsAction(this),
            AddOnClickedAction(this),
            IndividualPdfAction(this),
            DealsConfirmationAction(this),
            AdditionalBenefitsAction(this),
            OfferFooterProvider(this),
            PromotionClickedAction(this),
            DownloadRequestedAction(this),
            RenewalNoticeRequestAction(this),
            RenewalNoticeRequestedAction(this)
        )
    }

    /**
     * One sheet instance is reused. Callers pick the section it opens on with setCheckedState
     * before showTagsDialog: 1 from the covers chip, 2 from the insurers chip and 3 from the add
     * and all buttons.
     */
    internal val filterBottomSheet: FilterSheetFragment by lazy { FilterSheetFragment() }

    // IDV types that can be selected
    private val CLICK_BEST = "best"
    private val CLICK_MIN = "min"
    private val CLICK_MAX = "max"
    private val CLICK_CUSTOM = "custom"
    /**
     * The IDV choice in force, set only by the idvType observer. updateDetails keeps a normal row
     * only when its idv_type matches this value, and enableIdvButtons keeps the matching chip
     * disabled.
     */
    private var CLICK_FOR: String = CLICK_BEST
    /**
     * Whole years of vehicle age: setPreviousScreenData sets response.age / 12 for a used vehicle
     * and 0 otherwise, e.g. 30 gives 2 by integer division. A zero age blocks the no-claim-bonus
     * step-up.
     */
    private var age = 0
    /**
     * Incremented in setValueOnList for each row with a non-blank failureReason and reset to 0 by
     * clearAdapter.
     */
    private var comparableQuotationsCount = 0
    /**
     * Filled once by setNcbMapValues; setPreviousScreenData looks up the previous bonus here to
     * get ncbRate.
     */
    private var nextNcbValues: HashMap<Int, Int> = HashMap()
    /**
     * Filled by setIdvMapValues with the keys "min", "best", "max", "CUSTOM_MIN" and "CUSTOM_MAX";
     * the idvType observer and performOnBackPressed read the first three. If it is never filled
     * those lookups give 0.0.
     */
    private var idvMapValues: HashMap<String, Double> = HashMap()
    /**
     * Emptied on each IDV change and filled from the request's cover_type in
     * setPreviousScreenData.
     */
    private var addOnList: ArrayList<String> = ArrayList()
    // Quotation ID & Quotation Proposal
    protected var quotationId: String = ""
    private var quotationProposal: QuotationProposal? = null
    /**
     * Set by getQuoteRequest. updateDetails keeps list rows and promotion deals only when their
     * quote_version equals it, ignoring case, so results of an earlier fetch are dropped.
     */
    private var quoteVersion: String = ""
    /**
     * Version of the pending recalculation; a broadcast carrying it goes to
     * handleRecalculateResponse, and resetDataForPremiumChanged also accepts it.
     */
    private var recalculateQuoteVersion: String = ""
    // Websocket handler
    private var websocketHandler = WebSocketManager()
    /**
     * Lazy, so the timeout is read from the socket manager on first use in restartTimer.
     */
    private val countDown by lazy { websocketHandler.getTimeoutMillis() }
    /**
     * Created once by restartTimer and afterwards only cancelled and started again.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * localUUID of each broadcast already handled; a second broadcast with the same value is
     * ignored. Cleared with the list for each new fetch.
     */
    private val localUUIDs: HashSet<String> = HashSet()
    /**
     * From the "lead" extra; its registration number is the second choice for a downloaded file's
     * name.
     */
    var lead: LeadDetails? = null
    /**
     * No-claim-bonus slab for the next policy, worked out in setPreviousScreenData and passed to
     * the router; it stays 0 unless the step-up applies.
     */
    private var ncbRate = 0
    /**
     * Term given to the adapter and to the listings sent for recalculation or revision; while it
     * is 0 or less the comparison PDF asks for term "1".
     */
    var planTenure = 0
    /**
     * The passenger cover amount from the request, copied as text into every premium detail built
     * here.
     */
    private var paBenefit = 0.0
    private var addonApplied = false
    /**
     * From the "shouldShowRegNo" extra, true when absent, and forwarded to the detail screen.
     */
    private var shouldShowRegNo = true
    /**
     * Loaded lazily by filterVendorName from stored user info and kept for later lookups.
     */
    private var insuranceConstants: InsuranceConstantData? = null
    private var selfInspectionPromotionDialog: TransparentCloseDialog? = null
    /**
     * Makes initializeRecyclerView offer the inspection reward dialog at most once per activity
     * instance.
     */
    private var isSelfInspectionRewardDialogShown = false
    /**
     * Renewal flag of the pending revise request. It is non-null only between requestRevisedQuote
     * and handleRevisedQuote, and null makes handleRevisedQuote ignore a response.
     */
    private var isRevisedQuoteRenewal: Boolean? = null

    /**
     * The quote and add-on plan position of the pending recalculation. requestRecalculateResponse
     * sets both, and handleRecalculateResponse needs both and clears them when done.
     */
    private var recalculateVendorQuotation: VendorQuotation? = null
    private var recalculateChildPosition: Int? = null
    /**
     * Registered in onStart and unregistered only in onDestroy, so broadcasts that arrive while
     * the screen is stopped still reach updateDetails.
     */
    private val updateQuotationList: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateDetails(intent)
        }
    }

    /**
     * Set in initializeBinding; showOrHideCoversCount checks isInitialized before using it.
     */
    protected lateinit var binding: HomeBinding

    /** The quotation list's layout manager (set in init and initializeRecyclerView). */
    private val mLayoutManager: LinearLayoutManager
        get() = binding.todoRecyclerView.layoutManager as LinearLayoutManager
    /**
     * Renewal flag of the pending recalculation, passed on when the new premium is shown or
     * applied.
     */
    private var isRecalculateRenewal = false
    private val dealsViewModel: DealsViewModel by viewModels()
    /**
     * The deal shown with the cheapest quote. updateDetails takes it from a broadcast only when
     * its quote version equals quoteVersion, and getDealsConfirmation clears it after a successful
     * opt-in.
     */
    var promotionDeal: DealData? = null

    /**
     * Taken from any broadcast that carries one, with no version check; its alternate_promotion
     * flag decides where onPromotionClicked goes.
     */
    var promotionalOffer: PromotionalOffer? = null
    /**
     * Version of the pending revise request; a broadcast carrying it goes to handleRevisedQuote.
     */
    private var reviseQuoteVersion = ""
    /**
     * From the "showInspectionReward" extra; together with a private car it opens the
     * self-inspection promotion dialog.
     */
    private var showInspectionReward: Boolean = false

    /**
     * Handles the result of the detail screen and of the welcome screen launched from onResponse.
     * After the back animation, codes 1 and 2 go to handleNextActivityResult, which does nothing
     * for RESULT_OK; RESULT_OK then closes this screen as well, returning "keep" set to true.
     */
    private val nextActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startBackAnimation(this)
            handleNextActivityResult(this, it)
            if (it.resultCode == Activity.RESULT_OK) {
                val data = Intent()
                data.putExtra("keep", true)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }

    /**
     * Set through setSocketOpen; the timer's onFinish closes the socket only while this is true.
     */
    private var isSocketOpen = false

    /**
     * Called when the IDV type changes; the idvType observer re-enables the chips 4 seconds later,
     * so no IDV chip can be tapped during those 4 seconds.
     */
    private fun disableIdvButtons() {
        binding.filterLate.isEnabled = false
        binding.filterLow.isEnabled = false
        binding.filterHigh.isEnabled = false
        binding.filterDone.isEnabled = false
    }

    /**
     * Runs 4 seconds after each IDV change.
     */
    private fun enableIdvButtons() {
        binding.filterLate.isEnabled = true
        binding.filterLow.isEnabled = true
        binding.filterHigh.isEnabled = true
        binding.filterDone.isEnabled = true
        // The chip for the current IDV choice stays disabled so it cannot be chosen twice: min
        // disables filterLow, max disables filterHigh and custom disables filterDone. "best" leaves
        // all four enabled.
        if (CLICK_FOR == CLICK_MIN) {
            binding.filterLow.isEnabled = false
        } else if (CLICK_FOR == CLICK_MAX) {
            binding.filterHigh.isEnabled = false
        } else if (CLICK_FOR == CLICK_CUSTOM) {
            binding.filterDone.isEnabled = false
        }
    }


    /**
     * Drops every row, the seen-UUID set and the view model's quotations before a new fetch, so
     * rows and broadcasts from the previous quoteVersion cannot mix with the new ones.
     */
    private fun clearAdapter() {
        quotationListAdapter.let {
            localUUIDs.clear()
            quotes.clear()
            comparableQuotationsCount = 0
            quotationListAdapter.resetAndRefresh()
            viewModel.clearVendorQuotations()
        }

    }

    /**
     * Looks up the vendor whose refId equals vendorId, ignoring case. The constants are read from
     * stored user info only while insuranceConstants is null. A null result makes
     * mapResponseToQuote and resetDataForPremiumChanged drop the response, so a vendor missing
     * from the constants never shows.
     */
    private fun filterVendorName(vendorId: String?): InsuranceVendor? {
        insuranceConstants ?: run {
            insuranceConstants =
                getUserInfo(
                    this,
                    "droDownListData",
                    InsuranceConstantData::class.java
                ) as InsuranceConstantData?
        }

        insuranceConstants?.allVendors?.let{
            for (vendor in it) {
                if (vendor.refId.equals(vendorId, ignoreCase = true)) {
                    return vendor
                }
            }
        }
        return null
    }

    private fun clearDeal(vendorQuotation: VendorQuotation?, position: Int) {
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
        if (!NetworkChecker.isNetworkAvailable(this)) {
            Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show()
        } else {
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
        lifecycleScope.launch {
            val savedCoupons = FirebaseKtx.getSavedCouponList()
            val intent = Intent(this@ShowQuotationOnlineActivityV2, CouponListActivity::class.java)
            intent.putExtra(Constants.COUPON_LIST, savedCoupons)
            startActivity(intent)
        }
    }

    private fun goToProposalV2(vendorQuotation: VendorQuotation) {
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

    private fun getVendorQuotationsMap(): HashMap<String?, VendorQuotation> {
        val quotes = viewModel.getVendorQuotations().value
        val map = HashMap<String?, VendorQuotation>()
        mapQuotes(quotes, map)
        return map
    }

    /**
     * Keys each quote by quote_id; a later quote with the same id replaces an earlier one, and
     * quotes with a null id share the null key.
     */
    private fun mapQuotes(
        quotes: ArrayList<VendorQuotation>,
        map: HashMap<String?, VendorQuotation>
    ) {
        for (quote in quotes) {
            map[quote.quote_id] = quote
        }
    }

    /**
     * After a deal is cleared, the row shows its premium again without the deal's add-on part. The
     * cleared values are already in the row, so it is only redrawn; no API call is made.
     */
    private fun resetVendorOdPremiumWithoutApi(vendorQuotation: VendorQuotation?, position: Int) {
        quotationListAdapter.notifyItemChanged(position, quotes[position])
    }

    /**
     * Self-inspection is allowed for this quote (the caller checked the build flag and the quote's
     * enable_self_inspection), so the proposal opens with the self-inspection choice shown.
     */
    private fun callApiForSelfInspectionPerm(vendorQuotation: VendorQuotation, quotationProposal: VendorQuotation) {
        comprehensiveRouter.goToProposalV2(
            quotationProposal.referLeadId,
            createQuotationRequest,
            vendorQuotation,
            ncbRate,
            selfInspectionButtonVisible = true,
            pickDropButtonVisible = vendorQuotation.axaOrReferralUrlPickDrop == true,
            isFromComparisonScreen = true
        )
    }

    /**
     * Makes a fresh quote version and restarts the list. The version is the absolute hash of the
     * response followed by the current milliseconds, e.g. hash -12345 at clock 987654 gives
     * "12345987654", with "/1" appended when toBeCleared is false. handleAsyncResponse passes
     * isLatest here, which is false from onOpen and true from onError.
     */
    private fun getQuoteRequest(response: QuotationResponse, toBeCleared: Boolean) {
        val uuid = response.hashCode()
        quoteVersion = Math.abs(uuid).toString() + "" + System.currentTimeMillis()
        quoteVersion = if (toBeCleared) quoteVersion else "$quoteVersion/1"
        clearAdapter()
        viewModel.fetchVendorQuotes(response.quotation_id, quoteVersion)
    }

    /**
     * Sends the edited request for quotationId, after an IDV change or an auth token refresh. On
     * success the returned data goes to setPreviousScreenData, which reconnects the socket and so
     * leads to a new fetch under a new version. Results are ignored once the activity is finishing
     * or destroyed.
     */
    private fun callUpdateQuotationRequest() {
        viewModel.updateQuotation(quotationId, createQuotationRequest)
            .observe(this) {
                if (!this.isDestroyed && !this.isFinishing) {
                    when (it.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()
                            val quotationDataKt = it.data as CreateComprehensiveQuotationResponse?
                            setPreviousScreenData(quotationDataKt?.data)
                        }
                        Resource.ResourceStatus.ERROR -> {
                            dismissActivitySpinner()
                            showSnackBar(binding.mainLayout, it.error.message)
                        }
                        Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    }
                }
            }
    }

    /**
     * Decides whether a changed benefit selection needs a revised quote. The flag starts true when
     * the quote already has selected benefits and, once true, stays true. For a dropdown benefit
     * it takes the isRecalculate of the option whose value was chosen; for any other benefit it
     * turns true when the chosen value is not blank. Example: no earlier selection and one
     * dropdown choice whose option has isRecalculate false leaves it false, so nothing is sent.
     * removeAddons is passed on as the renewal flag.
     */
    private fun checkShouldReFetch(vendorQuotation: VendorQuotation, selectedAddonBenefitsMap: HashMap<String, String>?, removeAddons: Boolean) {   // detect if the change in addon requires api call
        var doesApiNeedsToBeCalled = !vendorQuotation.selectedBenefits.isNullOrEmpty()
        vendorQuotation.additionalBenefits.forEach {
            if ("dropdown".equals(it.type, ignoreCase = true)) {
                it.value?.forEach { dropdownInput ->
                    if (it.key != null && selectedAddonBenefitsMap != null && selectedAddonBenefitsMap[it.key]?.equals(dropdownInput.value) == true) {
                        doesApiNeedsToBeCalled = if(!doesApiNeedsToBeCalled) dropdownInput.isRecalculate == true else true
                    }
                }
            } else {
                doesApiNeedsToBeCalled = if(!doesApiNeedsToBeCalled) it.key != null && !selectedAddonBenefitsMap?.get(it.key).isNullOrBlank() else true
            }
        }
        if (doesApiNeedsToBeCalled)
            reFetchPremiumApi(vendorQuotation, selectedAddonBenefitsMap, removeAddons)
    }

    /**
     * Names the file after the quotation's registration number with spaces turned into hyphens,
     * e.g. "MH 12 AB 1234" becomes "MH-12-AB-1234". A "NEW" or blank number falls back to the
     * lead's registration number, then to the quotation id.
     */
    private fun downloadFile(filePath: String) {
        val fileName = createQuotationRequest.quotation?.registration_no?.let { registrationNo ->
            if ("NEW".equals(registrationNo, ignoreCase = true)) null
            else registrationNo.nullIfBlank()?.replace(' ', '-')
        } ?: lead?.registrationNo?.replace(' ', '-') ?: quotationResponse.quotation_id
        downloadDelegate.download(fileName, "QUOTE_COMPARISON", filePath)
    }

    /**
     * Marks the live-quote connection as open or closed; the refreshes check this state before
     * sending.
     */
    private fun updateSocketMediaIcon(connected: Boolean) {
        setSocketOpen(connected)
    }

    private fun downloadFileOrRedirectToWhatsapp(filePath: String) {
        downloadFile(filePath)
    }

    /**
     * True only when add-on cover was opted for and the inspection reason is blank, null or
     * "Add-On Inspection"; onAddOnClicked asks the cover question only then.
     */
    private fun getDoesNotRequireInspectionExceptSpecialAddon(): Boolean {
        return when {
            !createQuotationRequest.quotation.car_detail.isOptedForAddOn -> false
            else -> (createQuotationRequest.quotation.inspection_reason?.nullIfBlank() ?: "Add-On Inspection") == "Add-On Inspection"
        }
    }

    /**
     * Gives "" when the car type is null or not one of the five listed; getOfferFooter uses the
     * result.
     */
    private fun getCarTypeHumanised(): String? {
        return when (getCarType() ?: return "") {
            "two_wheeler" -> "Two Wheeler"
            "private_car" -> "Private Car"
            "pcv" -> "Passenger Carrying Vehicle"
            "gcv" -> "Goods Carrying Vehicle"
            "mcv" -> "MCV"
            else -> return ""
        }
    }

    /**
     * Gives "" before createQuotationRequest is set, and null when the quotation or its car_type
     * is null.
     */
    private fun getCarType(): String? {
        return (if (this::createQuotationRequest.isInitialized) createQuotationRequest.quotation?.car_type else "")
    }

    /**
     * Builds the analytics screen name, e.g. "private_car" becomes "PRIVATE CAR VENDOR QUOTATION
     * LIST"; null when the request is unset or has no car type.
     */
    private fun getScreenName(): String? {
        var title: String? = null
        if(this::createQuotationRequest.isInitialized )createQuotationRequest.quotation?.car_type?.let{
            title  = it.replace("_", " ").uppercase() + " VENDOR QUOTATION LIST"
        }
        return title
    }

    /**
     * Decides whether the TP chip is enabled. insurance_type 2 relabels the chip "OD Only" and
     * disables it, a vehicle that is not used disables it, and otherwise it is enabled only when
     * the quotation has no call_id.
     */
    private fun getTpOnlyVisibility(): Boolean {
        if (2 == createQuotationRequest.quotation.insurance_type) {
            binding.filterTodo.text = "OD Only"
            return false
        }
        if (!createQuotationRequest.quotation.is_used_vehicle) {
            return false
        }
        return createQuotationRequest.quotation?.call_id.isNullOrBlank()
    }

    /**
     * Dispatches an asynchronous result: either a single [QuotationResponse], or a
     * recalculate/revise request given as (listing, quotation, position or values, renewal flag, type).
     */
    private fun handleAsyncResponse(isLatest: Boolean, vararg args: Any?) {
        // Nothing is done for no data or when any item is null, so an open or error without data
        // starts no request.
        if (args.isEmpty()) return
        if (args.any { it == null }) return

        // A single quotation response
        if (args.size == 1) {
            (args[0] as? QuotationResponse)?.let {
                getQuoteRequest(it, isLatest)
            }
        }


        // The five-item form matches the data given to reconnectWithData in reFetchPremiumApi and
        // recalculatePremiumApi: listing, quote, plan position or chosen benefits, renewal flag
        // and "recalculate" or "revise". The third item is tried both as an Int and as a map, and
        // the type picks which of the two must be present.
        if (args.size == 5) {
            val listing = args[0] as? QuoatationListing?
            val quotation = args[1] as? VendorQuotation?
            val childPosition = args[2] as? Int?
            val revisedValues = runCatching { args[2] as? HashMap<String, String> }.getOrNull()
            val isRenewal = args[3] as? Boolean
            val requestType = args[4] as? String
            if (listing != null && quotation != null && (childPosition != null || revisedValues != null) && isRenewal != null && requestType != null) {
                // The version is the current epoch second, suffixed with "/1" when not the latest
                if (requestType == "recalculate" && childPosition != null) {
                    // Stored before the request so updateDetails can route the matching broadcast
                    // to handleRecalculateResponse; e.g. at second 1234 the version is "1234"
                    // after an error and "1234/1" after an open.
                    recalculateQuoteVersion = "${System.currentTimeMillis() / 1000}" + if (isLatest) "" else "/1"
                    requestRecalculateResponse(listing, quotation, childPosition, isRenewal)
                }
                else if (requestType == "revise" && revisedValues != null) {
                    // Same scheme for the revise version, which updateDetails matches to call
                    // handleRevisedQuote.
                    reviseQuoteVersion = "${System.currentTimeMillis() / 1000}" + if (isLatest) "" else "/1"
                    requestRevisedQuote(listing, quotation, revisedValues, isRenewal)
                }
            }
        }
    }

    /**
     * With no extras it returns at once, leaving createQuotationRequest and vendorCodes unset.
     * Otherwise missing parcelables become new empty objects and missing strings "", and
     * setPreviousScreenData then applies the quotation response.
     */
    private fun handleIntentData() {
        val extras = intent.extras ?: return

        lead = BundleCompat.getParcelable(extras, "lead", LeadDetails::class.java)
        quotationResponse = BundleCompat.getParcelable(extras, "QUOTATION_DATA", QuotationResponse::class.java) ?: QuotationResponse()
        // The reply's GST rate (service_tax) is the one the quote details show as GlobalData's latitude.
        if (quotationResponse.service_tax > 0) GlobalData.getInstance().latitude = quotationResponse.service_tax
        quotationId = extras.getString("quotationId", "")
        showInspectionReward = extras.getBoolean("showInspectionReward", false)
        createQuotationRequest = BundleCompat.getParcelable(extras, "createQuotationRequest", CreateQuotationRequest::class.java) ?: CreateQuotationRequest()
        quotationProposal = BundleCompat.getParcelable(extras, "quotationProposal", QuotationProposal::class.java)
        vendorCodes =
            BundleCompat.getParcelableArrayList(extras, "vendorCodes", VendorCode::class.java) ?: arrayListOf()
        shouldShowRegNo = extras.getBoolean("shouldShowRegNo", true)
        setPreviousScreenData(quotationResponse)
    }

    /**
     * Compares the new total with the quote that asked for it: totalPremium when that quote has
     * available covers, else totalPremiumWithoutPremium. A gap over 1, e.g. 10500 against 10502,
     * asks the user first; 10500 against 10500.6 goes straight to resetDataForPremiumChanged. Both
     * pending fields are cleared afterwards, since the dialog keeps what it needs.
     */
    private fun handleRecalculateResponse(response: QuoteListPrivateCarResponse) {
        val recalculateVendorQuotation = this.recalculateVendorQuotation ?: return
        val recalculateChildPosition = this.recalculateChildPosition ?: return
        val child_index = recalculateChildPosition
        val isRenewal = this.isRecalculateRenewal
        dismissActivitySpinner()
        if (recalculateVendorQuotation.getAvailableCovers() != null && recalculateVendorQuotation.getAvailableCovers().size > 0) {
            if (abs(recalculateVendorQuotation.getPremiumDetail().totalPremium - response.getTotal()) > 1) {
                showAlertDialogForPremiumChange(response.getTotal(), response, child_index, recalculateVendorQuotation.getAddonPlan(), isRenewal)
            } else resetDataForPremiumChanged(response, child_index, recalculateVendorQuotation.getAddonPlan(), isRenewal)
        } else {
            if (abs(recalculateVendorQuotation.getPremiumDetail().totalPremiumWithoutPremium - response.getTotal()) > 1) {
                showAlertDialogForPremiumChange(response.getTotal(), response, child_index, recalculateVendorQuotation.getAddonPlan(), isRenewal)
            } else resetDataForPremiumChanged(response, child_index, recalculateVendorQuotation.getAddonPlan(), isRenewal)
        }
        this.recalculateVendorQuotation = null
        this.recalculateChildPosition = null
    }

    /**
     * Replaces the vendor's row with the revised quote, shaking it and giving it view type 4 for a
     * renewal or 1 otherwise. The vendor's loading state is cleared even when mapResponseToQuote
     * drops the response.
     */
    private fun handleRevisedQuote(response: QuoteListPrivateCarResponse) {
        if (isRevisedQuoteRenewal == null) return
        dismissActivitySpinner()
        setQuotationLoading(response.getVendor_ref_id(), false)
        mapResponseToQuote(response)?.let {
            it.setViewType(if (isRevisedQuoteRenewal!!) 4 else 1)
            it.setShaking(true)
            updateRevisedQuote(it)
        }
        isRevisedQuoteRenewal = null
    }

    /**
     * Needs handleIntentData to have run. The IDV map is filled only when the request and its
     * quotation exist, and the saved hotline query is pushed to the view model, whose observer
     * sets the contact chip.
     */
    private fun initConstantValues() {
        setNcbMapValues()
        if (::createQuotationRequest.isInitialized && createQuotationRequest.quotation != null) {
            setIdvMapValues()
        }
        viewModel.hotlineQuery.update(createQuotationRequest.quotation?.hotlineQuery ?: "")
    }

    /**
     * The menu button asks for feedback and closes with result code 1. The switch sets the shared
     * isRewardShown flag and redraws every row through a post on the list.
     */
    private fun initIDVListeners() {
        binding.filterInc.menuButton.setOnClickListener {

            triggerFeedbackFlow("comprehensive", createQuotationRequest.quotation.car_type)

            setResult(1)

            finish()
        }

        binding.filterInc.switchToggle.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
            isRewardShown = isChecked
            binding.todoRecyclerView.post { quotationListAdapter.let { it.notifyItemRangeChanged(0, it.itemCount) } }
        })
    }

    /**
     * Only for a private car when the intent asked for the reward. The dialog closes itself after
     * 5 seconds unless the activity is finishing or destroyed by then.
     */
    private fun initInspectionPromotionDialog() {
        if (createQuotationRequest.quotation.car_type.equals("private_car") && showInspectionReward) {
            this.selfInspectionPromotionDialog = TransparentCloseDialog()
            this.selfInspectionPromotionDialog!!.show(supportFragmentManager, "SELF_INSPECTION_PROMOTION")

            object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    if (!isFinishing && !isDestroyed) {
                        selfInspectionPromotionDialog?.dismiss()
                    }
                }
            }.start()
        }
    }

    /**
     * Runs once from init after the intent data is read, since the TP chip, hotline chip and
     * banner depend on createQuotationRequest and quotationResponse.
     */
    private fun initView() {
        initializeRecyclerView()
        isRewardShown = false
        binding.emptyState.visibility = View.VISIBLE
        restartTimer()
        binding.chipGroupStatus.setOnClickListener {
            showTagsDialog()
            runCatching { firebaseAnalytics.logEvent("comprehensive_configurator_click", null) }
        }

        binding.btnAdd.setOnClickListener {
            filterBottomSheet.setCheckedState(3)
            showTagsDialog()
        }

        binding.filterTodo.setOnClickListener {
            showTpDialog()
            runCatching { firebaseAnalytics.logEvent("comp_to_tp_click", null) }
        }

        binding.filterTodo.setEnabled(getTpOnlyVisibility())

        // Evaluated before any row exists, and isHotlineAvailable is false for an empty list, so
        // the chip starts hidden; setValueOnList checks again as each row arrives.
        binding.filterMedium.visibility = if (isHotlineAvailable) View.VISIBLE else View.GONE
        if (::quotationResponse.isInitialized && quotationResponse.isAgencyInspectionAvailable()) {
            binding.appTitle.visibility = View.VISIBLE
            binding.appTitle.setSelected(true)
            // The banner text is the agency inspection message three times, each after a run of
            // spaces.
            val stringBuilder = StringBuilder()
            var row = 0
            while (row < 3) {
                stringBuilder.append("               ").append(getString(R.string.agency_inspection_available))
                ++row
            }
            binding.appTitle.setText(stringBuilder.toString())
        } else {
            binding.appTitle.visibility = View.GONE
        }

        // A checkable chip means a hotline query is open, so the dialog offers to call the
        // relationship manager or mark the query resolved; otherwise the contact options sheet
        // opens.
        binding.filterMedium.setOnClickListener {
            if ((it as? Chip)?.isCheckable == true) {
                runCatching { firebaseAnalytics.logEvent("comprehensive_contact_rm_callable_click", null) }
                binding.filterMedium.isChecked = true
                IconAlertDialog(this)
                    .setCancelable(true)
                    .setTitle("Contact RM")
                    .setMessage("Do you wish to contact your relationship manager? Or resolve this query?")
                    .setPositiveButton(
                        "Call",
                        DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                            try {
                                val callIntent = Intent(Intent.ACTION_DIAL)
                                // With no manager number the dialer opens on "tel:" alone; if no
                                // app can dial, the exception is caught and a snackbar explains.
                                callIntent.data = Uri.parse("tel:" + (GlobalData.getInstance().getRelationshipManager()?.getMobile() ?: ""))
                                startActivity(callIntent)
                            } catch (activityException: Exception) {
                                showSnackBar(this.binding.root, "You do not have a Phones app installed on your device or your device is incapable of making calls")
                            }
                            dialog.dismiss()
                        })
                    .setNegativeButton(
                        "Resolve",
                        DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                            resolveQuery()
                            dialog.dismiss()
                        })
                    .create().show()
            } else {
                runCatching { firebaseAnalytics.logEvent("comprehensive_contact_rm_option_click", null) }
                this@ShowQuotationOnlineActivityV2.showContactOptions()
            }
        }
        binding.filterDate.setOnClickListener {
            (it as? Chip)?.let {
                // Only the first character is checked. A digit (the chip shows a count) clears the
                // covers and keeps the current "vendors" entry, and anything else opens the filter
                // sheet on the covers list (1).
                if (Character.isDigit(it.getText()[0])) {
                    val checkedState = viewModel.filterTags.value
                    viewModel.setFilterTags(null, checkedState?.get("vendors"))
                }
                else {
                    filterBottomSheet.setCheckedState(1)
                    showTagsDialog()
                }
            }
        }
        // Mirrors the covers chip: a leading digit clears the insurer filter and keeps the covers,
        // and anything else opens the sheet on the insurers section (2).
        binding.filterId.setOnClickListener {
            (it as? Chip)?.let {
                if (Character.isDigit(it.getText()[0])) {
                    val checkedState = viewModel.filterTags.value
                    viewModel.setFilterTags(checkedState?.get("covers"), null)
                }
                else {
                    filterBottomSheet.setCheckedState(2)
                    showTagsDialog()
                }
            }
        }
        // Clears the cover and insurer filters together.
        binding.filterNotDone.setOnClickListener { viewModel.setFilterTags(null, null) }

        // IDV codes read by the idvType observer: -1 lowest, -2 maximum, 0 suggested, and any
        // other value is taken as a custom IDV amount. Only a check sends a code; unchecking does
        // nothing here.
        binding.filterLow.setOnCheckedChangeListener { v, isChecked -> if (isChecked) viewModel.idvType.update(-1) }

        binding.filterHigh.setOnCheckedChangeListener { v, isChecked -> if (isChecked) viewModel.idvType.update(-2) }

        // Opens the sheet on section 3 with a pending restore, then unchecks this chip so it never
        // stays checked.
        binding.filterAll.setOnClickListener {
            filterBottomSheet.setCheckedState(3)
            filterBottomSheet.markRestorePending()
            showTagsDialog()
            binding.filterAll.setChecked(false)
        }
    }

    /**
     * Gives the view model quotationId before anything is observed. The hotline query observer
     * writes the value back into the request and makes the contact chip checkable and checked only
     * when the query is not blank.
     */
    private fun initializeObserver() {
        viewModel.quotationId = quotationId
        observeAll(viewModel.hotlineQuery) {
            createQuotationRequest.quotation.hotlineQuery = it
            if (it != null && !it.isBlank()) {
                binding.filterMedium.apply {
                    isCheckable = true
                    isChecked = true
                }
            } else {
                binding.filterMedium.apply {
                    isChecked = false
                    isCheckable = false
                }
            }
        }
        // Applies the cover and insurer filters to the adapter and relabels the chips. Example: 2
        // covers and 1 insurer give the badge count "3", both chips a count and a close icon, and
        // the summary "You have selected 2 Covers, 1 Insurers". With nothing selected the summary
        // is hidden and both chips show add icons.
        observeAll(viewModel.filterTags) {
            quotationListAdapter.filterQuotations(
                it["covers"],
                it["vendors"]
            )

            val coversSize = it["covers"]?.size ?: 0
            val vendorsSize = it["vendors"]?.size ?: 0
            val total = coversSize + vendorsSize

            binding.emptyStateText.text = total.toString()
            showOrHideCoversCount()

            var filter = ""
            binding.filterDate.apply {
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
            binding.filterId.apply {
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

            if (filter.isEmpty()) {
                binding.progressContainer.visibility = View.GONE
            } else {
                binding.progressContainer.visibility = View.VISIBLE
                binding.progressText.text = "You have selected $filter"
            }
        }
        // Handles each IDV choice: locks the chips for 4 seconds, shows the spinner, marks the
        // chosen chip, restarts the timer and writes the type and amount into the request before
        // callUpdateQuotationRequest. Example with a base IDV of 500000: -1 sets "min" and 450000,
        // -2 sets "max" and 550000, and 750000 sets "custom" and 750000.0.
        observeAll(viewModel.idvType) {
            disableIdvButtons()
            showActivitySpinner()

            // Re-enable the IDV buttons after a delay
            binding.filterLate.postDelayed({
                enableIdvButtons()
            }, 4000)

            // chipFourthChecked drives filterHigh and chipFifthChecked drives filterDone. filterLow
            // stays checked only for Lowest.
            var chipFourthChecked = false
            var chipFifthChecked = false
            var chipSecondChecked = true

            when (it) {
                -1 -> {
                    // Lowest Amount Selected
                    binding.summaryText.text = "Select preferred IDV Type (Current: Lowest)"
                    binding.filterLate.text = "${getString(R.string.idv)} - Lowest"
                    CLICK_FOR = CLICK_MIN
                }
                -2 -> {
                    //Max Amount Selected
                    binding.summaryText.text = "Select preferred IDV Type (Current: Maximum)"
                    binding.filterLate.text = "${getString(R.string.idv)} - Max"
                    CLICK_FOR = CLICK_MAX
                    chipFourthChecked = true
                    chipSecondChecked = false
                }
                0 -> {
                    // Best Selection
                    binding.summaryText.text = "Select preferred IDV Type (Current: Best)"
                    binding.filterLate.text = "${getString(R.string.idv)} - Suggested"
                    CLICK_FOR = CLICK_BEST
                    chipSecondChecked = false
                }
                else -> {
                    // Custom Selected
                    binding.summaryText.text = "Select preferred IDV Type (Current: Custom)"
                    binding.filterLate.text = "${getString(R.string.idv)} - Custom"
                    CLICK_FOR = CLICK_CUSTOM
                    chipFifthChecked = true
                    chipSecondChecked = false
                }
            }

            // Each chip is set only when its state differs, so the checked listeners on filterLow
            // and filterHigh do not fire again when the chip already matches.
            binding.apply {
                if (filterLow.isChecked != chipSecondChecked) {
                    filterLow.isChecked = chipSecondChecked
                }
                if (filterHigh.isChecked != chipFourthChecked) {
                    filterHigh.isChecked = chipFourthChecked
                }
                if (filterDone.isChecked != chipFifthChecked) {
                    filterDone.isChecked = chipFifthChecked
                }
                progressBar.visibility = View.VISIBLE
            }
            restartTimer()

            // Starts an empty cover list; setPreviousScreenData refills it from the updated
            // response's request covers.
            addOnList = ArrayList()

            createQuotationRequest.quotation.idv_type = CLICK_FOR

            createQuotationRequest.quotation.car_detail_attributes.idv =
                when (CLICK_FOR) {
                    CLICK_CUSTOM -> it!!.toDouble()
                    else -> idvMapValues[CLICK_FOR] ?: 0.0
                }

            // Without a quotation id there is nothing to update, so the spinner is dismissed and
            // an error shown.
            if (quotationId.isBlank()) {
                dismissActivitySpinner()
                showAlertDialog("Sorry, unable to get Quotation")
            } else {
                callUpdateQuotationRequest()
            }
        }
    }

    /**
     * Builds a list row from a vendor result, or returns null when vendor_ref_id is set but
     * filterVendorName finds no such vendor, which hides the row. Amounts are rounded as they are
     * copied, e.g. an own-damage premium of 1234.5 becomes 1235.0, and the IDV is truncated, so
     * 512345.9 becomes "512345".
     */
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
        detail.setIdv("" + vendorQuote.idv.toInt())
        detail.ncbValue = vendorQuote.ncb.toString()
        detail.setOdPremium(vendorQuote.own_damage.roundToLong().toDouble())
        detail.setTotalLiabilityPremium(vendorQuote.total_liability_premium)

        // An empty discount or one of "-", "NA" or "DECLINE" in any case is left unset; a number
        // is rounded, e.g. "12.6" becomes "13".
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
            // A declined commercial discount is kept as the text "DECLINE" in the premium detail's
            // discount.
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
        detail.setTotalOdPremium(vendorQuote.total_od_premium.roundToLong().toDouble())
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
        // An external CNG kit or an LPG or CNG fuel type keeps the bi-fuel charges, and only the
        // external kit case sets isExternalFitted to true. Any other fuel zeroes both charges and
        // marks the kit not fitted.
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
        // Here both totals come from total, rounded; resetDataForPremiumChanged fills
        // totalPremiumWithoutPremium from total_without_addon instead.
        detail.setTotalPremium(vendorQuote.total.roundToLong())
        detail.setTotalPremiumWithoutPremium(vendorQuote.total.roundToLong().toDouble())
        quotation.premiumDetail = detail
        quotation.setIs_offline(vendorQuote.isIs_offline)
        quotation.setAddonsAndDependentCovers(vendorQuote.addon_plans, vendorQuote.dependent_covers)
        // Adds this row's tags to the view model's available tags.
        viewModel.addAvailableTags(quotation.tagsSet)
        quotation.setMulti_year_idvs(vendorQuote.multi_year_idvs)

        val isForceScreen = vendorQuote.viewType

        // View type 4 puts the quote last in the list
        if (isForceScreen != null && isForceScreen == 4) {
            quotation.viewType = 4
            quotation.orderBy = Double.MIN_VALUE
        }
        return quotation
    }

    /**
     * Opens the third-party form for this quotation; the registration number is editable only when
     * it is not blank and no proposal exists yet. The socket is closed and this screen ends with
     * result code 1.
     */
    private fun navigateToTp() {

        val regNo = createQuotationRequest.quotation.registration_no
        CreateTpForm.builder(this)
            .setQuotationId(quotationId)
            .setRegistrationNo(regNo)
            .setEditCallWithRegNo(regNo != null && !regNo.isBlank() && createQuotationRequest.proposal == null)
            .setRenewalCall(false)
            .setRedirectFlow(true)
            .launch(this)
        websocketHandler.closeSocket(this)
        this.setResult(1)
        finish()
    }

    /**
     * Asks for a revised quote with new benefits. The listing carries the vendor, planTenure, the
     * quote's IDV type and amount, its covers and a waiver answer of "Yes", or "No" for any other
     * non-empty value. The timer restarts and reconnectWithData gets the "revise" data, which
     * handleAsyncResponse passes to requestRevisedQuote. Without a network only a snackbar shows.
     */
    private fun reFetchPremiumApi(
        quotation: VendorQuotation,
        selectedBenefits: HashMap<String, String>?,
        isRenewal: Boolean
    ) {
        if (!NetworkChecker.isNetworkAvailable(this)) {
            showSnackBar(binding.mainLayout, getString(R.string.internet_connectivity_lost))
            return
        }
        val carDetails = CarDetails()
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
            this,
            quotationListing,
            quotation,
            selectedBenefits,
            isRenewal,
            "revise"
        )
    }

    /**
     * Builds the same listing as reFetchPremiumApi, but the reconnect carries the add-on plan
     * position and "recalculate", so handleAsyncResponse goes to requestRecalculateResponse.
     */
    private fun recalculatePremiumApi(
        quotation: VendorQuotation,
        position: Int,
        isRenewal: Boolean
    ) {
        if (!NetworkChecker.isNetworkAvailable(this)) {
            showSnackBar(binding.mainLayout, getString(R.string.internet_connectivity_lost))
            return
        }
        val carDetails = CarDetails()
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

    /**
     * Stores the pending quote, position and renewal flag, then posts the recalculation under
     * recalculateQuoteVersion. Only loading and errors are handled here; the premium itself comes
     * back as a broadcast that updateDetails routes to handleRecalculateResponse.
     */
    private fun requestRecalculateResponse(
        quotationListing: QuoatationListing, vendorQuotation: VendorQuotation,
        position: Int, isRenewal: Boolean
    ) {
        val request = Quotation()
        request.setSelectedBenefits(vendorQuotation.selectedBenefits)
        request.quotation = quotationListing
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
                        showSnackBar(binding.mainLayout, response.error.message)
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

    /**
     * Marks the vendor's row as loading while the request runs and clears it on error. As with
     * recalculation, the revised quote arrives by broadcast, and handleRevisedQuote reads the
     * isRevisedQuoteRenewal set here.
     */
    private fun requestRevisedQuote(
        quotationListing: QuoatationListing,
        vendorQuotation: VendorQuotation, selectedBenefits: HashMap<String, String>,
        isRenewal: Boolean
    ) {
        val request = Quotation()
        request.setSelectedBenefits(selectedBenefits)
        request.quotation = quotationListing
        isRevisedQuoteRenewal = isRenewal
        val liveData = viewModel.getRevisedQuote(quotationResponse.quotation_id, reviseQuoteVersion, request)
        liveData.observe(this) { response ->
            when (response.status) {
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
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

    /**
     * Rebuilds the quote from a recalculated result and opens the detail screen with it. Nothing
     * opens when the version matches neither quoteVersion nor recalculateQuoteVersion, idv_type or
     * ref_id is null, vname is not empty, or the vendor is unknown.
     */
    private fun resetDataForPremiumChanged(
        quoteListPrivateCarResponse: QuoteListPrivateCarResponse,
        position: Int, addonPlan: AddonPlan?, isRenewal: Boolean
    ) {
        if (TextUtils.isEmpty(quoteListPrivateCarResponse.quote_version)) return
        Logger.debug("quote_version : from server-" + quoteListPrivateCarResponse.quote_version + " from mobile-" + quoteVersion)
        if (!quoteListPrivateCarResponse.quote_version.equals(
                quoteVersion, ignoreCase = true
            ) && !quoteListPrivateCarResponse.quote_version.equals(
                recalculateQuoteVersion, ignoreCase = true
            )
        ) {
            return
        }
        if (quoteListPrivateCarResponse.idv_type == null) return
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
        quotationPremiumDetail.idv = quoteListPrivateCarResponse.idv.toInt().toString()
        quotationPremiumDetail.ncbValue = quoteListPrivateCarResponse.ncb.toString()
        quotation.exceptionDetails = quoteListPrivateCarResponse.exceptionDetails
        quotation.employeeCoverPremium = quoteListPrivateCarResponse.employeeCoverPremium
        quotation.trolleyTpPremium = quoteListPrivateCarResponse.trolleyTpPremium
        quotation.trolleyOdPremium = quoteListPrivateCarResponse.trolleyOdPremium
        quotationPremiumDetail.odPremium = quoteListPrivateCarResponse.own_damage.roundToLong().toDouble()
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
            quoteListPrivateCarResponse.total_od_premium.roundToLong().toDouble()
        quotationPremiumDetail.paBenefit = paBenefit.toString()
        quotationPremiumDetail.sumInsured = quoteListPrivateCarResponse.pa_family
        quotationPremiumDetail.paid_driver_premium = quoteListPrivateCarResponse.paid_driver_premium
        quotationPremiumDetail.paPremium = quoteListPrivateCarResponse.pa_premium
        quotationPremiumDetail.basicLiabilityPremium = quoteListPrivateCarResponse.basic_liability
        quotationPremiumDetail.liabilityPremium =
            quoteListPrivateCarResponse.total_liability_premium
        quotationPremiumDetail.totalLiabilityPremium =
            quoteListPrivateCarResponse.total_liability_premium
        quotationPremiumDetail.odRate = quoteListPrivateCarResponse.od_rate
        quotationPremiumDetail.damage = quoteListPrivateCarResponse.bi_fuel_od
        quotationPremiumDetail.biFuelCharge = quoteListPrivateCarResponse.bi_fuel_liability
        quotationPremiumDetail.fuelType =
            createQuotationRequest.quotation.fuel_type
        if (createQuotationRequest.quotation.car_detail_attributes.is_external_cng()) {
            quotationPremiumDetail.isExternalFitted = true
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
            quotationPremiumDetail.isExternalFitted = false
            quotationPremiumDetail.externalCngKitCharge = 0.0
            quotationPremiumDetail.biFuelCharge = 0.0
        }
        quotationPremiumDetail.imtPremium = quoteListPrivateCarResponse.imt_premium
        quotationPremiumDetail.additionalPremium =
            quoteListPrivateCarResponse.additional_premium
        quotationPremiumDetail.basicPremium =
            quoteListPrivateCarResponse.amount_payable.roundToLong().toDouble()
        quotationPremiumDetail.serviceTaxAmount = quoteListPrivateCarResponse.gst
        quotationPremiumDetail.totalPremium =
            quoteListPrivateCarResponse.total.roundToLong().toDouble()
        quotationPremiumDetail.totalPremiumWithoutPremium =
            quoteListPrivateCarResponse.total_without_addon.roundToLong().toDouble()
        quotation.premiumDetail = quotationPremiumDetail
        quotation.isIs_offline = quoteListPrivateCarResponse.isIs_offline
        quotation.setAddonsAndDependentCovers(
            quoteListPrivateCarResponse.addon_plans,
            quoteListPrivateCarResponse.dependent_covers
        )
        viewModel.addAvailableTags(quotation.tagsSet)
        // A position other than -1 selects that add-on plan. Its premium is the response's
        // addonPremium when above 0, else the plan's, rounded, e.g. 1499.5 becomes 1500.0;
        // break-in and recalculate flags are combined with the plan's, and covers "Zero Dep + RSA"
        // become ["Zero Dep", "RSA"].
        if (position != -1) {
            val selectedPlan = quoteListPrivateCarResponse.addon_plans[position]
            quotationPremiumDetail.addOnPremium =
                (if (quoteListPrivateCarResponse.addonPremium > 0) quoteListPrivateCarResponse.addonPremium else selectedPlan
                    .addon_premium).roundToInt().toDouble()
            quotation.isBreakInQuote = quotation.isBreakInQuote || selectedPlan.isBreakInQuote
            quotation.isRecalculate = quotation.isRecalculate || selectedPlan.isRecalculate
            quotationPremiumDetail.perLakhCover = selectedPlan.per_lakh_cover
            quotation.premiumDetail = quotationPremiumDetail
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

    /**
     * Spreads the base IDV by 10% for min and max and by 20% for the custom bounds. Example:
     * 500000 gives min 450000, best 500000, max 550000, CUSTOM_MIN 400000 and CUSTOM_MAX 600000.
     */
    private fun setIdvMapValues() {
        val idvValue = createQuotationRequest.getQuotation().getCar_detail_attributes().getIdv()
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
        nextNcbValues[50] = 50
    }

    /**
     * Applies a quotation response: saved filters, vehicle age, socket reconnection, next NCB slab
     * and cover list. Does nothing before createQuotationRequest is set.
     */
    private fun setPreviousScreenData(response: QuotationResponse?) {
        if (!::createQuotationRequest.isInitialized) return

        val quotationData = createQuotationRequest.quotation
        try {
            // The preferences text is read as JSON such as {"covers":["Zero
            // Dep"],"vendors":["v1"]}. If either key is missing, the call on it throws and the
            // catch leaves the filters unchanged; a key that is not an array gives a null tag
            // list.
            val preferences = response?.preferences ?: "{}"
            val root = JsonParser.parseString(preferences)
            if (root.isJsonObject) {
                val vendors = root.asJsonObject.get("vendors")
                val covers = root.asJsonObject.get("covers")

                val coverTags =
                    if (covers.isJsonArray) covers.asJsonArray.toList().map { it.asString }
                    else null

                // Each entry is also registered with addVendor, as its string value, or null when
                // it is not a primitive.
                val vendorTags =
                    if (vendors.isJsonArray) vendors.asJsonArray.toList().map {
                        if (it.isJsonPrimitive) {
                            viewModel.addVendor(it.asString)
                        } else {
                            viewModel.addVendor(null)
                        }
                        it.toString()
                    }
                    else null

                // Preselect the filters read from the saved preferences
                viewModel.setFilterTags(coverTags, vendorTags)
                viewModel.addAvailableTags(coverTags)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        response?.let {
            createQuotationRequest.quotation.car_detail_attributes.age = it.age
        }

        val attributes = quotationData.car_detail_attributes
        // Reconnecting with the response leads, through onOpen and handleAsyncResponse, to a fresh
        // fetch under a new version.
        response?.let {
            quotationResponse = it
            websocketHandler.reconnectWithData(this, it)
            this.age = if (quotationData.is_used_vehicle) it.age / 12 else 0
        }
        // Steps the bonus one slab up only when there was no previous claim, the vehicle age is
        // not 0 and diffIndDays is under 90, e.g. a previous 20 gives 25. A previous value missing
        // from the map leaves ncbRate as it was.
        if (!quotationData.car_detail.isIs_previous_claim && age != 0 && quotationData.diffIndDays < 90) {
            val from = quotationData.car_detail.prev_ncb
            val to = nextNcbValues[from]
            to?.let {
                ncbRate = it
            }
        }
        // Covers from the request go into addOnList and set addonApplied; the passenger cover
        // becomes paBenefit for later premium details.
        attributes?.let {
            val coverList = it.cover_type
            addonApplied = coverList?.isNotEmpty() ?: false
            paBenefit = it.passenger_cover
            if (!coverList.isNullOrEmpty()) {
                addOnList.addAll(coverList)
            }
        }
        Logger.debug(" VALUE PA_BENEFIT : $paBenefit")
        Logger.debug(" VALUE NCB_RATE : $ncbRate")
        Logger.debug(" VALUE AGE : $age")
        Logger.debug(" VALUE ADDON : $addonApplied")
    }

    /**
     * Turns the loading state of one vendor's row on or off in the adapter.
     */
    private fun setQuotationLoading(vendorId: String, loading: Boolean) {
        quotationListAdapter.setVendorLoading(vendorId, loading)
    }

    /**
     * Shown when the plan's isAddonInspectionDeclined is set and the user answers No to the cover
     * question; the request and quote stay as they were.
     */
    private fun showAddonInspectionDeclinedMessage() {
        IconAlertDialog(this).setTitle("Addon Plan Declined")
            .setMessage("You cannot Proceed with this addon plan since the addons cover/s are not present in the previous year policy.")
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .create().show()
    }

    /**
     * Shows the new premium truncated to whole units after the rupee symbol, e.g. 10502.7 shows as
     * 10502. Yes applies the result through resetDataForPremiumChanged; No only closes, so nothing
     * opens.
     */
    private fun showAlertDialogForPremiumChange(
        premium: Double,
        response: QuoteListPrivateCarResponse,
        position: Int,
        addOnPlan: AddonPlan,
        isAddonRequested: Boolean
    ) {
        val premiumStr = getString(R.string.rupee_symbol) + premium.toInt()
        IconAlertDialog(this).setTitle("Premium Revised!")
            .setMessage("Your Premium has changed now, Your revised Premium is $premiumStr\nAre you sure you want to continue?\n        ".trimIndent())
            .setPositiveButton("Yes") { it, _ ->
                it.dismiss()
                resetDataForPremiumChanged(response, position, addOnPlan, isAddonRequested)
            }
            .setNegativeButton("No") { it, _ -> it.dismiss() }
            .show()
    }

    /**
     * Asks whether last year's policy had the plan's covers. Yes records the confirmation, clears
     * break-in on the quote and on a copy of its plan, then recalculates or opens details. No
     * stops with a message when the plan at that position is declined; otherwise it records no
     * confirmation, marks break-in and moves on to the inspection dialog.
     */
    private fun showCoverNeedsInspectionDialog(
        vendorQuotation: VendorQuotation,
        position: Int,
        isAddonRequested: Boolean
    ) {
        val message = "Do you have ${vendorQuotation.addonPlan.covers} in your last year's policy?"
        IconAlertDialog(this).setTitle("Add-On").setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, _ ->
                createQuotationRequest.quotation.car_detail.isAddonConfirmation = true
                vendorQuotation.isBreakInQuote = false
                val plan = AddonPlan(vendorQuotation.addonPlan)
                plan.isBreakInQuote = false
                vendorQuotation.addonPlan = plan
                dialog.dismiss()
                val additionalBenefits =
                    vendorQuotation.additionalBenefits
                /*re-calculate premium*/
                if (vendorQuotation.isRecalculate || additionalBenefits.isNotEmpty())
                    reCalculatePremium(vendorQuotation, position, isAddonRequested)
                else openComprehensiveDetailsActivity(vendorQuotation, isAddonRequested)
            }.setNegativeButton("No") { dialog, _ ->
                vendorQuotation.addOnPlans?.let { plans ->
                    val plan: AddonPlan? = plans.getOrNull(position)
                    plan?.let {
                        if (it.isAddonInspectionDeclined) {
                            showAddonInspectionDeclinedMessage(); return@setNegativeButton
                        }
                    }
                }
                createQuotationRequest.quotation.car_detail.isAddonConfirmation = false
                vendorQuotation.isBreakInQuote = true
                dialog.dismiss()
                showInspectionDialog(
                    vendorQuotation, position, isAddonRequested
                )
            }.show()
    }

    /**
     * Dismisses the spinner even when the activity is going away; a blank message falls back to
     * the generic error string.
     */
    private fun showGenericError(message: String?) {
        dismissActivitySpinner()
        if (isFinishing() || isDestroyed()) return
        IconAlertDialog(this).setTitle("Error")
            .setMessage(message.nullIfBlank() ?: getString(R.string.something_went_wrong))
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .create().show()
    }

    /**
     * The message depends on the inspection reason, which defaults to "Add-On Inspection". Yes
     * recalculates when the quote asks for it or has additional benefits, otherwise opens the
     * details; No only closes.
     */
    fun showInspectionDialog(
        quotation: VendorQuotation,
        addonPosition: Int,
        isAddonRequested: Boolean
    ) {
        val car = createQuotationRequest.quotation
        val iReason = car?.inspection_reason.nullIfBlank() ?: "Add-On Inspection"
        val iMessage: String = if (iReason == "Add-On Inspection") {
            getString(R.string.ins_addon_message)
        } else {
            getString(R.string.ins_general_message)
        }
        IconAlertDialog(this).setTitle("Inspection!").setMessage(iMessage)
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, _ ->
                dialog.dismiss()
                val additionalBenefits =
                    quotation.additionalBenefits
                /*re-calculate premium*/
                if (quotation.isRecalculate || additionalBenefits.isNotEmpty()) reCalculatePremium(
                    quotation, addonPosition, isAddonRequested
                )
                else openComprehensiveDetailsActivity(quotation, isAddonRequested)
            }.setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * The default is read on each call; the badge hides when the add button is not shown or the
     * count text is "0".
     */
    private fun showOrHideCoversCount(show: Boolean = ::binding.isInitialized && binding.btnAdd.isOrWillBeShown) {
        binding.emptyStateText.visibility =
            if (!show || binding.emptyStateText.text == "0") View.GONE else View.VISIBLE
    }

    /**
     * Skips showing when a sheet with that tag is already attached, so a quick second tap does not
     * add it twice.
     */
    private fun showTagsDialog() {
        if (supportFragmentManager?.findFragmentByTag("bottom_sheet") == null)
            filterBottomSheet.show(supportFragmentManager, "bottom_sheet")
    }

    /**
     * Estimates a TP-only price as the third-party premium of the quote the reduction keeps plus
     * latitude percent of it, e.g. 1000 with latitude 18 gives 1180, shown with Indian digit
     * grouping. With no quotes or a zero premium it goes straight to the TP form.
     */
    private fun showTpDialog() {
        // Keeps the earlier quote unless the next one has a lower third-party premium
        val lowest = if (quotes.isEmpty()) null else quotes.reduce { current, next ->
            if ((current.premiumDetail?.totalLiabilityPremium ?: 0.0) <
                (next.premiumDetail?.totalLiabilityPremium ?: Double.MAX_VALUE)
            ) current else next
        }

        val price = lowest?.premiumDetail?.totalLiabilityPremium ?: 0.0

        val amount = if (price > 0.0) price + (price * GlobalData.getInstance().latitude) * .01 else 0.0

        if (amount > 0.0) {
            IconAlertDialog(this).setTitle("Redirect to Third Party").setMessage(
                "You can get TP Only quotation for approximately ${getString(R.string.rupees_symbol)}${
                    formatIndianDigits(
                        amount.toInt().toString()
                    )
                } Do you wish to continue?"
            ).setPositiveButton("Yes") { dialog, _ ->
                dialog.dismiss()
                navigateToTp()
            }.setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
            }.create().show()
        } else {
            navigateToTp() // Proceed without prompting if no valid TP price found
        }
    }

    /**
     * Replaces the row with the same vendorId, keeping whether its add-on section is open; a
     * vendor not yet in the list is added as a new row.
     */
    private fun updateRevisedQuote(vq: VendorQuotation) {
        val index = quotes.indexOfFirst { it.vendorId == vq.vendorId }
        if (index == -1) setValueOnList(vq) else {
            vq.isAddonOpen = quotes[index].isAddonOpen
            quotes[index] = vq
        }
        quotationListAdapter.refreshQuotation(vq)
    }

    /**
     * Stops the countdown, printing instead of throwing any exception.
     */
    fun cancelCounter() {
        try {
            countDownTimer?.cancel()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Opts the user into the deal. On success the confirmation dialog's callback drops the deal
     * from the adapter and removes item 1; on error the message is shown. Without a network
     * nothing happens, and a blank deal id shows a toast.
     */
    fun getDealsConfirmation(mDealData: DealData) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(mDealData.getId())) {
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
                                    quotationListAdapter.notifyItemRemoved(1)
                                }
                            }
                            Resource.ResourceStatus.ERROR -> {
                                dismissActivitySpinner()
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

    /**
     * Asks for the PDF of one vendor with cover "all", using that vendor's plan term.
     */
    fun getIndividualPdfRequest(vendorData: VendorQuotation) {
        getIndividualPdfRequest(
            quotationResponse.getQuotation_id(),
            vendorData.getVendorId(),
            vendorData.getPlan_term().toString(),
            "all"
        )
    }

    /**
     * Empty when the maximum deal reward is 0; otherwise a message with the user's name, the
     * readable car type and the minimum and maximum rewards formatted by formatLakhAmount.
     */
    fun getOfferFooter(): String {
        if (quotationResponse.getDealMaxReward() == 0) {
            return ""
        }
        val str: String = getString(R.string.rupee)
        return ("Dear " + GlobalData.getInstance().getName() + ", your " + getCarTypeHumanised() + " bookings can help you earn additionally between " + str + formatLakhAmount(
            quotationResponse.getDealMinReward()
        ) + " to " + str + formatLakhAmount(quotationResponse.getDealMaxReward()))
    }

    /**
     * refIds is the comma list built by setValueOnListClick, e.g. ",r1,r2". The plan term is
     * planTenure as text, or "1" when it is 0 or less, and the returned file_path is downloaded.
     */
    fun getOnlineQuoteComparisionPdfRequest(refIds: String) {
        var planTerm = "1"
        if (planTenure > 0) {
            planTerm = Integer.toString(planTenure)
        }
        viewModel.getOnlineQuoteComparisionPdfRequest(
            quotationResponse.getQuotation_id(), refIds, planTerm
        )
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
                            showSnackBar(binding.mainLayout, it.error.message)
                        }
                        Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    }
                }
            }
    }

    override fun getToolbarTitle(): String {
        return "QUOTATIONS"
    }

    /**
     * Re-sends the quotation update once the token is refreshed.
     */
    override fun handleOnAuthTokenRefresh() {
        callUpdateQuotationRequest()
    }

    /**
     * The order matters: the intent data sets createQuotationRequest, which the constants, views
     * and observers read, and the views are set up before the observers change them. Back presses
     * go through performOnBackPressed.
     */
    override fun init() {
        binding.todoRecyclerView.layoutManager = object : LinearLayoutManager(this@ShowQuotationOnlineActivityV2) {
            // Keeps a layout-time inconsistency in the list from crashing the screen
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        handleIntentData()
        initConstantValues()
        initView()
        initIDVListeners()
        initializeObserver()
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                performOnBackPressed()
            }
        })
    }

    override fun initializeBinding() {
        val inflated = HomeBinding.inflate(layoutInflater)
        binding = inflated
        setContentView(binding.root)
    }

    /**
     * Open so subclasses can change the list setup. The reward dialog is offered only on the first
     * call for this instance.
     */
    protected open fun initializeRecyclerView() {
        if (!isSelfInspectionRewardDialogShown) {
            isSelfInspectionRewardDialogShown = true
            initInspectionPromotionDialog()
        }
        binding.todoRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.todoRecyclerView.adapter = quotationListAdapter
    }

    /**
     * Only "private_car" and "gcv" have a minimum total, 20000 and 40000; other types give false.
     * Any quote under the minimum gives false at once, and true needs at least one quote without a
     * failure reason. Example for a private car: totals 25000 then 18000 give false, while a
     * single 25000 quote with no failure gives true. Failed placeholders carry Double.MAX_VALUE,
     * so they pass the minimum and are skipped.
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
                        if (quotation.total.toDouble() < amount) {
                            return false
                        }
                        val failureReason = quotation.failureReason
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

    /**
     * Builds a separate quote for the chosen plan so the row's own quote stays untouched. position
     * is the plan's index in the vendor's plans, or -1 when it is not there.
     */
    fun onAddOnClicked(
        vendorData: VendorQuotation, addonPlan: AddonPlan, isBreakInRequired: Boolean
    ) {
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
        vendorData.isWaiverCase()?.let { onItemChangeQuote.setWaiverCase(it) }
        onItemChangeQuote.isRecalculate  = vendorData.isRecalculate
        onItemChangeQuote.isPayment_mode_required  = vendorData.isPayment_mode_required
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
        viewModel.addAvailableTags(onItemChangeQuote.tagsSet)
        // A quote whose discount is "DECLINE" stops here, before the plan's premium is applied.
        if ("DECLINE".equals(onItemChangeQuote.discount, true)) {
            return
        }

        // The plan's premium is truncated, e.g. 1499.9 becomes 1499.0, and its payable amount, GST
        // and total replace the vendor's.
        premiumDetail.setAddOnPremium(addonPlan.addon_premium.toInt().toDouble())
        premiumDetail.basicPremium  = addonPlan.amount_payable
        premiumDetail.serviceTaxAmount  = addonPlan.gst
        premiumDetail.setTotalPremium(addonPlan.total)
        onItemChangeQuote.setReward_point(addonPlan.reward_point)

        onItemChangeQuote.isBreakInQuote  =
            vendorData.isBreakInQuote || addonPlan.isBreakInQuote
        onItemChangeQuote.isRecalculate  =
            vendorData.isRecalculate || addonPlan.isRecalculate

        premiumDetail.setPerLakhCover(addonPlan.per_lakh_cover)
        onItemChangeQuote.premiumDetail  = premiumDetail

        // Splits the plan's covers on "+", e.g. "Zero Dep + RSA" becomes ["Zero Dep", "RSA"].
        val token = StringTokenizer(addonPlan.covers, "+")
        val tmpCovers = ArrayList<String>()

        while (token.hasMoreTokens()) {
            val attr = token.nextToken().trim { it <= ' ' }
            tmpCovers.add(attr)
        }

        onItemChangeQuote.setAvailableCovers(tmpCovers)
        onItemChangeQuote.addonPlan  = addonPlan
        // A plan needing confirmation asks about last year's covers, but only when
        // getDoesNotRequireInspectionExceptSpecialAddon allows it.
        if (onItemChangeQuote.addonPlan.isAddonConfirmation && getDoesNotRequireInspectionExceptSpecialAddon()) {
            showCoverNeedsInspectionDialog(
                onItemChangeQuote, position, isBreakInRequired
            )
            return
        }


        // A break-in quote whose vendor gives no inspection time, or 0, goes to the inspection
        // dialog; any other time continues without it.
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
        // Without recalculation or extra benefits the details open straight away; otherwise the
        // premium is recalculated first.
        createQuotationRequest.quotation.car_detail.setAddonConfirmation(false)
        if (!onItemChangeQuote.isRecalculate && onItemChangeQuote.additionalBenefits.isEmpty()) {
            openComprehensiveDetailsActivity(onItemChangeQuote, isBreakInRequired)
        } else {
            reCalculatePremium(onItemChangeQuote, position, isBreakInRequired)
        }
    }

    /**
     * The sheet starts from the quote's current selection, or an empty map. A confirmed selection
     * goes to checkShouldReFetch, and a document link is downloaded with an empty name and type.
     */
    fun onAdditionalBenefitsClicked(vendorQuotation: VendorQuotation, isRenewalFlow: Boolean) {
        val additionalBenefits = vendorQuotation.additionalBenefits
        BenefitsBottomSheet(
            additionalBenefits,
            vendorQuotation.selectedBenefits ?: HashMap(),
            { map -> checkShouldReFetch(vendorQuotation, map, isRenewalFlow) },
            { url ->
                if (url != null) {
                    downloadDelegate.download("", "", url)
                }
            }
        ).show(supportFragmentManager, "additional_benefits_fragment")
    }

    /**
     * Settles the inspection state, records the chosen quote on the server and, on success,
     * launches the detail screen through nextActivityLauncher.
     */
    fun openComprehensiveDetailsActivity(
        vendorQuotation: VendorQuotation,
        isRenewalFlow: Boolean
    ) {
        // A plan needing confirmation that the user did not confirm turns the quote into a
        // break-in quote and sets is_inspection_required.
        vendorQuotation.addonPlan?.let {
            if (
                it.isAddonConfirmation && !createQuotationRequest.quotation.car_detail.isAddonConfirmation
            ) {
                vendorQuotation.isBreakInQuote = true
                createQuotationRequest.quotation.setIs_inspection_required(
                    createQuotationRequest.quotation.is_inspection_required() || vendorQuotation.isBreakInQuote)
            }
        }
        // When inspection is required, a blank reason becomes "Add-On Inspection", which
        // handleNextActivityResult later clears.
        createQuotationRequest.quotation.run {

            if (is_inspection_required()) {
                inspection_reason = inspection_reason?.nullIfBlank() ?: "Add-On Inspection"
            }
        }
        viewModel
            .updateSelectedQuote(
                quotationId,
                UpdateVendorDetail(
                    VendorPojo(
                        VendorDetails(vendorQuotation.ref_id)
                    )
                )
            )
            .observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.mainLayout, it.error?.message)
                    }

                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()


                        val bundle = bundleOf(
                            "isRenewalFlow" to isRenewalFlow,
                            "quotationId" to quotationId,
                            "QuotationData" to vendorQuotation,
                            "shouldShowRegNo" to shouldShowRegNo,
                            "createQuotationRequest" to createQuotationRequest,
                            "quotationProposal" to quotationProposal,
                            "multi_year_idvs" to vendorQuotation.multi_year_idvs
                        )

                        // vendorCodes is added to the bundle as a parcelable list.
                        bundle.putParcelableArrayList("vendorCodes", vendorCodes)

                        Intent(this, QuotationDetailPrivateCarActivity::class.java)
                            .putExtras(bundle)
                            .let {
                                nextActivityLauncher.launch(it)
                                startFwdAnimation(this)
                            }

                    }

                    else -> {
                    }
                }
            }


    }

    /**
     * Resets the IDV to the suggested type and amount, then returns code 2 with the same three
     * extras that handleNextActivityResult reads from the detail screen.
     */
    internal fun performOnBackPressed() {
        cancelCounter()
        triggerFeedbackFlow("comprehensive", createQuotationRequest.quotation.car_type)
        createQuotationRequest.quotation.idv_type = CLICK_BEST
        createQuotationRequest.quotation.car_detail_attributes.idv = idvMapValues[CLICK_BEST]?:0.0


        Intent()
            .putExtra("quotationId", quotationId)
            .putExtra("createQuotationRequest", createQuotationRequest)
            .putExtra("quotationProposal", quotationProposal)
            .also {
                setResult(2, it)
                finish()
                AppUtils.applyCloseTransition(this)
            }
    }

    override fun setSocketOpen(socketOpen: Boolean) {
        isSocketOpen = socketOpen
    }

    /**
     * The second argument is the add-on plan's position and reaches recalculatePremiumApi as
     * position.
     */
    fun reCalculatePremium(vendorQuotation: VendorQuotation, planTenure: Int, isRenewalFlow: Boolean) {
        recalculatePremiumApi(vendorQuotation, planTenure, isRenewalFlow)
    }

    /**
     * Requests a renewal notice for the row's renewalCallId and confirms with a dialog on success.
     */
    fun requestRenewalNotice(item: VendorQuotation) {
        viewModel.getComprehensivePolicyRenewalRequest(item.renewalCallId).let {
            it.observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.root, it.error?.message)
                    }
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        showAlertDialog(
                            "Your renewal notice has been requested. We will notify you when it is available",
                            true, true
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Shows a titled dialog with an icon and only an OK button.
     */
    fun onRenewalNoticeRequested(item: VendorQuotation) {
        IconAlertDialog(this).run {
            setTitle("Renewal Notice")
            setIcon(R.drawable.ic_renew_panel)
            setPositiveButton("OK") { d, _ ->
                d.dismiss()
            }
            create().show()
        }
    }

    /**
     * On success opens the welcome screen through the launcher and ends this one; otherwise ends
     * with the back animation.
     */
    override fun onResponse(success: Boolean) {
        if (success) {
            val intent = Intent(this, WelcomeActivity::class.java)
            nextActivityLauncher.launch(intent)
            finish()
        } else {
            finish()
            startBackAnimation(this)
        }
    }

    /**
     * Needs both a URL and a type, neither blank; the file is named by quotationId.
     */
    fun onDownloadRequested(urlAndType : Pair<String?, String?>){
        val (url, type) = urlAndType

        url ?: return
        type ?: return

        if (!url.isBlank() && !type.isBlank()) {
            downloadDelegate.download(quotationId, type, url)
        }
    }

    /**
     * The UI work is posted to the main thread. The snackbar's Close action ends the screen, and
     * the error's data then goes to handleAsyncResponse as the latest request.
     */
    override fun onError(e: Throwable?, vararg data: Any) {
        val message = e?.message ?: "No message from throwable"
        Logger.error("WEBSOCKET_ERROR ->> $message")

        runOnUiThread {
            showSnackBar(
                this.binding.root,
                "Warning!!",
                "Close"
            ) {
                finish()
            }
            onErrorHandled(this, data)
        }
    }

    /**
     * Each socket message is handed back to the manager's handleWebSocketLog with this activity.
     */
    override fun onMessage(message: String?) {
        websocketHandler.handleWebSocketLog(message, this)
    }

    /**
     * Subscribes first, then on the main thread marks the socket open and passes the data on as
     * not the latest.
     */
    override fun onOpen(vararg data: Any?) {
        Logger.debug("-----------> WEB-SOCKET STARTED")
        websocketHandler.sendMessage(
            websocketHandler.getSubscribeQuotationMessage()
        )

        runOnUiThread {
            updateSocketMediaIcon(true)
            onOpenHandled(this, data)
        }
    }


    override fun onStart() {
        super.onStart()
        // Unregistering first keeps a single registration across repeated starts.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(updateQuotationList)
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(updateQuotationList, IntentFilter("UpdateComprehensiveQuotationList"));
    }


    override fun onStop() {
        super.onStop()

    }

    override fun onResume() {
        super.onResume()

        sendHeartBeatToFCM()
        // Logs the screen view with the screen name and a copy of it with spaces turned into
        // underscores.
        AnalyticsEvents.logScreenView(firebaseAnalytics, getScreenName(), getScreenName()?.replace(" ", "_"))
    }

    /**
     * Unregisters the receiver, stops the countdown and closes the socket before the base class
     * tears down.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(updateQuotationList);
        cancelCounter()

        websocketHandler.closeSocket(this)

        super.onDestroy()
    }

    /**
     * Cancels and restarts one timer, so the timeout counts from the latest request. When it ends
     * while the screen is live it closes an open socket and hides the progress bar and spinner.
     */
    fun restartTimer() {
            cancelCounter()
            if (countDownTimer == null) {
                // Runs for countDown milliseconds with one-second ticks. Only onFinish does
                // any work.
                countDownTimer = object : CountDownTimer(countDown, 1000) {
                    override fun onTick(p0: Long) {

                    }

                    override fun onFinish() {
                        if (!isFinishing && !isDestroyed) {
                            if (isSocketOpen()) {
                                websocketHandler.closeSocket(this@ShowQuotationOnlineActivityV2)
                            }
                            binding.progressBar.visibility = View.GONE
                            dismissActivitySpinner()
                        }
                    }
                }
            }
            countDownTimer?.start()

    }

    /**
     * On success shows the server's message or a default and clears hotlineQuery, which makes the
     * contact chip uncheckable.
     */
    protected fun resolveQuery() {
        viewModel.resolveHotlineQuery(quotationId).let {
            it.observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.root, it.error?.message)
                    }
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        val message = (it.data as CommonResponseV2?)?.data?.message
                        showAlertDialog(message ?: "Your query is now marked as resolved", true, false)
                        viewModel.hotlineQuery.value = ""

                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * A null offer is ignored. The stored promotionalOffer, not the argument, decides the target:
     * with alternate_promotion its link opens and any failure is swallowed; otherwise the deal
     * cycle screen opens for this car type.
     */
    fun onPromotionClicked(offer: PromotionalOffer?) {
        offer ?: return
        if (promotionalOffer?.alternate_promotion == true) {
            runCatching {
                startActivity(
                    Intent(Intent.ACTION_VIEW)
                        .setData(promotionalOffer?.redirection_link?.let { Uri.parse(it) })
                )

                startFwdAnimation(this)
            }
        } else {
            Intent(this, DealEngineCurrentCycleActivity::class.java)
                .apply {
                    putExtra("product", getCarType())
                }
                .let {
                    startActivity(it)
                    startFwdAnimation(this)
                }
        }
    }

    /**
     * Adds the row, counts a failure, shows the compare footer from 2 rows up and re-checks the
     * hotline chip. The footer's click handler is set again for each row.
     */
    protected fun setValueOnList(quotation: VendorQuotation?) {
        updateAdapter(quotation)
        viewModel.addVendorQuotation(quotation)
        val failureReason = quotation?.failureReason
        if (failureReason != null && !failureReason.isBlank()) {
            comparableQuotationsCount++
        }
        if (quotes.size >= 2) {
            binding.footerText.visibility = View.VISIBLE
        } else {
            binding.footerText.visibility = View.GONE
        }
        binding.filterMedium.isVisible = isHotlineAvailable
        binding.footerText.setOnClickListener {
            setValueOnListClick(this, it)
        }
    }

    protected fun showContactOptions() {
        HotlineQueryDialog(this).show(supportFragmentManager, "rm_hotline")
    }

    /**
     * Syncs the adapter's term, adds the row and re-sorts on the next post to the list.
     */
    open fun updateAdapter(quotation: VendorQuotation?) {
        val planTenureChanged = Ref.BooleanRef()
        quotationListAdapter.run {
            if (getCurrentTerm() != planTenure) {
                planTenureChanged.element = true
                setSelectedTerm(planTenure)
            }
        }

        if (quotation != null) {
            // View type 6 rows get the largest total and order, so they sort after every priced
            // row.
            if (quotation.viewType == 6) {
                quotation.total = Double.MAX_VALUE
                quotation.orderBy = Double.MAX_VALUE
            }
            quotes.add(quotation)
        }

        binding.todoRecyclerView.post {
            run {

                if (quotes.isEmpty()) {
                    quotationListAdapter.setQuotations(quotes)
                    return@post
                }

                // Priced rows with a ref_id sort by total ascending and the rest follow in arrival
                // order. Example: totals 12000, 9000 and a failed row give 9000, 12000, failed.
                val sortedList = quotes.filter {
                    it.viewType != 6 &&
                            it.total < Double.MAX_VALUE &&
                            !it.ref_id.isNullOrEmpty()
                }.sortedBy { it.total }

                val invalidQuotes = quotes.filter {
                    it.viewType == 6 ||
                            it.total == Double.MAX_VALUE ||
                            it.ref_id.isNullOrEmpty()
                }

                val finalSorted = sortedList + invalidQuotes

                var minQuote: VendorQuotation?

                //check if all quotes are error
                when {

                    // With only unpriced rows, the first of them is taken as the cheapest.
                    sortedList.isEmpty() -> {
                        minQuote = invalidQuotes[0]
                    }

                    finalSorted.isNotEmpty() -> {
                        minQuote = finalSorted[0]

                        if (minQuote != null && minQuote!!.viewType != 6
                            && (this@ShowQuotationOnlineActivityV2 is ShowQuotationCTWOnlineActivity || this@ShowQuotationOnlineActivityV2 is ShowQuotationOnlineActivityV2)
                        ) {
                            // The tooltip runs once while the shared flag is false: scroll to the
                            // cheapest row, centre it 100 ms later and tap its card after 2
                            // seconds.
                            if (!isTooltipShowed) {
                                val indexOf = finalSorted.indexOf(minQuote)
                                runOnUiThread {
                                    mLayoutManager.scrollToPositionWithOffset(indexOf, 0)
                                    quotationListAdapter.showTooltip((this@ShowQuotationOnlineActivityV2 is ShowQuotationCTWOnlineActivity), (this@ShowQuotationOnlineActivityV2 is ShowQuotationOnlineActivityV2))
                                    // Scroll slightly to center the item in view
                                    binding.todoRecyclerView.postDelayed(Runnable {
                                        run {
                                            val view = mLayoutManager.findViewByPosition(indexOf)
                                            if (view != null) {
                                                // e.g. a list 1080 wide and a row 900 wide give an
                                                // offset of 90.
                                                val parentMidpoint: Int = binding.todoRecyclerView.getWidth() / 2
                                                val childMidpoint: Int = view.getWidth() / 2
                                                val offsetToCenter = parentMidpoint - childMidpoint
                                                mLayoutManager.scrollToPositionWithOffset(indexOf, offsetToCenter)
                                            }
                                        }
                                    }, 100)
                                }
                                Handler(Looper.getMainLooper()).postDelayed({
                                    val viewAtPosition = mLayoutManager.findViewByPosition(indexOf)
                                    if (viewAtPosition == null) return@postDelayed
                                    viewAtPosition.findViewById<View>(R.id.cardView).performClick()
                                }, 2000)
                                isTooltipShowed = true
                            }

                            // The reward animation plays on the cheapest row only while
                            // isRewardShown is false, and then sets it.
                            if ((promotionDeal != null || promotionalOffer != null) && !isRewardShown) {
                                runOnUiThread { quotationListAdapter.animateRewardChange(minQuote, promotionDeal, promotionalOffer, finalSorted.indexOf(minQuote)) }
                                isRewardShown = true
                            }
                        }

                    }

                    else -> {
                        minQuote = null
                    }

                }

                // A term change rebinds the whole list; otherwise the adapter updates to the new
                // order.
                if (planTenureChanged.element) {
                    quotationListAdapter.setQuotations(finalSorted)
                } else quotationListAdapter.updateQuotations(finalSorted)

            }
        }
    }

    /**
     * Receives every broadcast. It takes any promotional offer, takes a deal only for the current
     * quoteVersion, ignores a repeated localUUID, and sends recalculate and revise versions to
     * their handlers before treating the rest as list rows.
     */
    internal fun updateDetails(intent: Intent?) {

        if (intent == null) return

        val offer = IntentCompat.getParcelableExtra(intent, "promotionalOffer", PromotionalOffer::class.java)
        if (offer != null) promotionalOffer = offer

        val data = IntentCompat.getParcelableExtra(intent, "promotionDeal", DealData::class.java)
        if (data != null && data.getQuoteVersion().equals(quoteVersion, true)) {
            promotionDeal = data
        }

        val response = IntentCompat.getParcelableExtra(intent, "UPDATED_QUOTATION", QuoteListPrivateCarResponse::class.java)
        if (response == null) return

        if (localUUIDs.contains(response.localUUID)) return

        localUUIDs.add(response.localUUID)

        if (response.quote_version == recalculateQuoteVersion) {

            if (response.isFailedQuote) showGenericError(response.failureReason)
            else handleRecalculateResponse(response)
            return

        }

        if (response.quote_version == reviseQuoteVersion) {
            if (response.isFailedQuote) {
                showGenericError(response.failureReason)
            } else handleRevisedQuote(response)
            return
        }

        viewModel.addVendor(response.vendor)

        when (response.viewType) {

            // A view type 4 result with a payment URL, renewal status or renewal notice URL
            // becomes a compact view type 5 row; Math.rint rounds half to even, so 10500.5 gives
            // 10500.0.
            4 -> {
                if (response.getPaymentUrl() != null && !response.getPaymentUrl().isBlank()
                    || (response.getRenewalStatus() != null && !response.getRenewalStatus().isBlank())
                    || response.getRenewalNoticeUrl() != null && !response.getRenewalNoticeUrl().isBlank()
                ) {
                    val quotation = VendorQuotation()
                    quotation.ref_id = response.ref_id
                    quotation.vendorName = response.vendor
                    quotation.setVendor_logo(response.vendor_logo)
                    quotation.vendorId = response.vendor_ref_id
                    quotation.total = Math.rint(response.total)
                    quotation.orderBy = Double.MIN_VALUE
                    quotation.setPayment_url(response.getPaymentUrl())
                    quotation.viewType = 5
                    quotation.reward_point = response.reward_point
                    quotation.declarations = response.declarations
                    quotation.renewalNoticeUrl = response.getRenewalNoticeUrl()
                    quotation.renewalStatus = response.getRenewalStatus()
                    quotation.renewalCallId = response.getRenewalCallId()
                    setValueOnList(quotation)
                    return
                }
            }
        }
        // The remaining results must carry the current quoteVersion. A normal one is kept only
        // with a non-null idv_type matching CLICK_FOR, no vname and a ref_id; view type 6 becomes
        // a failure row with the largest total.
        if (TextUtils.isEmpty(response.quote_version)) return
        Logger.debug("quote_version : from server-" + response.quote_version + " from mobile-" + quoteVersion)
        if (response.quote_version.equals(quoteVersion, true)) {
            if (response.viewType != 6) {
                if (response.idv_type == null) return
                if (!(response.vname == null || response.vname.equals("", true))) return
                if (response.ref_id == null)
                    return
                if (response.idv_type.equals(CLICK_FOR, true)) {
                    val quotation = mapResponseToQuote(response) ?: return
                    setValueOnList(quotation)
                }
            } else {
                val quotation = VendorQuotation()
                quotation.ref_id = response.ref_id
                quotation.vendorName = response.vendor
                quotation.setVendor_logo(response.vendor_logo)
                quotation.vendorId = response.vendor_ref_id
                quotation.viewType = response.viewType
                quotation.total = Double.MAX_VALUE
                quotation.orderBy = Double.MAX_VALUE
                quotation.setQuote_version(response.quote_version)
                quotation.failureReason = response.failureReason
                setValueOnList(quotation)
            }
        }
    }

    fun getIndividualPdfRequest(
        quotationId: String,
        vendorId: String,
        planTerm: String,
        cover: String,
    ) {
        // The individual quote PDF comes back like the comparison PDF: its file_path is downloaded.
        viewModel.getIndividualVendorPdfRequest(quotationId, vendorId, planTerm, cover)
            .observe(this) {
                // Results that arrive once the screen is closing are ignored.
                if (this.isDestroyed || this.isFinishing) return@observe
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        it.data?.data?.file_path?.let { path -> downloadFile(path) }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.mainLayout, it.error?.message)
                    }
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                }
            }

    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {}

    override fun getStatusBarColor(): Int {
        return 0
    }

    companion object {
        /**
         * These flags are shared by every instance of this screen in the process.
         */
        var isRewardShown = false
            private set

        var isTooltipShowed = false
        private const val PCV = "pcv"

        /**
         * Code 1 passes through and ends this screen. Code 2 takes back the request, proposal and
         * id when present, then clears an "Add-On Inspection" reason, the inspection flag and the
         * add-on confirmation so the next plan choice starts fresh.
         */
        @JvmStatic
        private fun handleNextActivityResult(
            activity: ShowQuotationOnlineActivityV2,
            result: ActivityResult
        ) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                when (result.resultCode) {
                    1 -> {
                        activity.setResult(1)
                        activity.finish()
                    }
                    2 -> {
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
                            activity.createQuotationRequest.quotation?.let {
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

        /**
         * Data from an opened socket counts as not the latest and data from an error as the
         * latest, which picks the quote version suffix.
         */
        private fun onOpenHandled(context: ShowQuotationOnlineActivityV2, values: Array<out Any?>) {
            context.handleAsyncResponse(false, *values)
        }

        private fun onErrorHandled(context: ShowQuotationOnlineActivityV2, values: Array<out Any?>) {
            context.handleAsyncResponse(true, *values)
        }

        private fun dismissRenewalNotice(dialog: DialogInterface, id: Int) {
            dialog.dismiss()
        }

        /**
         * Exactly one selected vendor shows a toast, while none proceeds with an empty list.
         * Selected ref_ids join with a leading comma, e.g. ",r1,r2".
         */
        private fun setValueOnListClick(activity: ShowQuotationOnlineActivityV2, view: View) {
            val selectedSize = activity.quotes.count { it.isSelected }
            if (selectedSize == 1) {
                Toast.makeText(activity, "Please select at least 2 vendors", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (NetworkChecker.isNetworkAvailable(activity)) {
                val refIds: String = activity.quotes.fold(StringBuilder()) { sb, it ->
                    if (it.isSelected) sb.append(",").append(it.ref_id)
                    sb
                }.toString()
                activity.getOnlineQuoteComparisionPdfRequest(refIds)
            } else activity.showSnackBar(
                activity.binding.mainLayout,
                activity.getString(R.string.no_internet_msg)
            )
        }

        private fun updateAdapterItem(
            activity: ShowQuotationOnlineActivityV2,
            planTenureChanged: Ref.BooleanRef,
            quotation: VendorQuotation
        ) {
            // Decide whether to show the offer/deal
            val hasAnyOffer = activity.quotes.any { it.reward_point > 0.0 }

            val adapter = activity.quotationListAdapter
            val needToInsertOfferAtBottomNow =
                adapter.currentOffer == null && adapter.currentDeal == null &&
                        ((activity.promotionDeal != null) || (activity.promotionalOffer != null)) &&
                        hasAnyOffer

            if (needToInsertOfferAtBottomNow) {
                activity.promotionDeal?.let { it.isDealShown = true }
                adapter.currentDeal = activity.promotionDeal
                activity.promotionalOffer?.let { it.isDealShown = true }
                adapter.currentOffer = activity.promotionalOffer

                if (planTenureChanged.element)
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount())
                adapter.insertQuotation(quotation)
                adapter.notifyItemInserted(1)
            } else {
                if (planTenureChanged.element)
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount())
                adapter.insertQuotation(quotation)
            }
        }

        /**
         * Copies the chosen quote's premiums and vendor data into the proposal and into the
         * quotation's car details; the proposal parts are filled only when the proposal exists.
         */
        fun populateProposalRequest(
            createQuotationRequest: CreateQuotationRequest,
            quotation: VendorQuotation,
        ) {

            if (createQuotationRequest.proposal?.vendor_detail == null) createQuotationRequest.proposal?.vendor_detail =
                QuotationVendorDetails()

            createQuotationRequest.proposal?.insurance?.run {
                createQuotationRequest.quotation?.let {
                    tp_previous_vendor_id = it.previousTpVendorId ?: ""
                    tpPreviousVendorName = it.previousTpVendorName ?: ""
                }
                quotation.premiumDetail?.let { premiumDetail ->
                    setOd_premium(premiumDetail.totalOdPremium.toString())
                    setAddon_premium(premiumDetail.addOnPremium.toDouble())
                    setBasicLiabilityPremium(premiumDetail.basicLiabilityPremium)
                    setLiability_premium(premiumDetail.totalLiabilityPremium)
                    // For an online quote the total premium leaves out the add-on, e.g. 12000 -
                    // 1500 gives 10500, and the policy counts as online when it is not break-in or
                    // is a two wheeler. An offline quote keeps the full basic premium.
                    if (!quotation.isIs_offline) {
                        setTotal_premium((premiumDetail.basicPremium - premiumDetail.addOnPremium).toString())
                        setIs_online_policy(
                            !quotation.isBreakInQuote() || "two_wheeler".equals(createQuotationRequest.quotation?.car_type, true)
                        )
                    } else {
                        setTotal_premium(quotation.premiumDetail.basicPremium.toString())
                        set_online_policy(false)
                    }
                    setService_tax(premiumDetail.serviceTaxAmount)
                    setTotal(premiumDetail.totalPremium)
                    createQuotationRequest.quotation?.let {
                        // tp_end_date is copied only for insurance_type 2.
                        if (it.insurance_type == 2) setTp_end_date(it.tp_end_date)
                        setPrevious_vendor_id(it.previous_vendor_id)
                    }

                    setInsurance_vendor_id(quotation.vendorId)
                    setVendor_name(quotation.vendorName)
                    setIs_breakin_policy(quotation.isBreakInQuote())
                }
            }

            // populate vendor details
            createQuotationRequest.proposal?.vendor_detail?.run {
                _id = quotation.ref_id
                addon_details = quotation.addon_details
                // Covers join with commas, a blank first entry dropped, e.g. ["Zero Dep", "RSA"]
                // gives "Zero Dep,RSA".
                covers = quotation.availableCovers?.reduce { acc, next -> if (acc.isNullOrBlank()) next else "$acc,$next" }
                quote_no = quotation.quote_no
                ref_no = quotation.ref_no
                quote_version = quotation.quote_version
                setIs_quote_complete(true)
                setIs_offline(quotation.isIs_offline)
                selectedBenefits = quotation.selectedBenefits
                idv_type = quotation.idv_type
                setBreakInQuote(quotation.isBreakInQuote())
                reward_point = quotation.reward_point
                schedule_premium = quotation.od_after_discount
                body_idv = quotation.body_idv
                chasis_idv = quotation.chasis_idv
                insurance_vendor_id = quotation.vendorId
                tp_plan_term = quotation.tp_plan_term
                plan_term = quotation.plan_term
                quotation.premiumDetail?.let { premiumDetail ->
                    if (!premiumDetail.discount.isNullOrBlank()) {
                        // A discount that is not a number, such as "DECLINE", becomes 0.0.
                        discount = try {
                            premiumDetail.discount.toDouble()
                        } catch (e: java.lang.Exception) {
                            0.0
                        }
                    }
                    commercial_od_discount_rate = premiumDetail.commercialDiscount
                    no_claim_bonus = premiumDetail.ncbDiscount
                    no_claim_bonus_rate = premiumDetail.ncbValue
                    paid_driver_premium = premiumDetail.paid_driver_premium
                    damage = premiumDetail.damage
                    bi_fuel_premium = premiumDetail.biFuelCharge
                    own_damage = premiumDetail.odPremium.toDouble()
                    own_damage_premium = premiumDetail.totalOdPremium.toDouble()
                    addon_premium = premiumDetail.addOnPremium.toDouble()
                    liability_premium = premiumDetail.liabilityPremium
                    basic_liability_premium = premiumDetail.basicLiabilityPremium
                    total_premium = premiumDetail.basicPremium
                    total = premiumDetail.totalPremium
                    od_rate = premiumDetail.odRate
                    imt_premium = premiumDetail.imtPremium
                    imt_34_od_premium = premiumDetail.imt_34_od_premium
                    imt_34_tp_premium = premiumDetail.imt_34_tp_premium
                    additional_premium = premiumDetail.additionalPremium
                    owner_driver_premium = premiumDetail.owner_driver_premium
                    passenger_cover_premium = premiumDetail.passenger_cover_premium
                    premium_non_electrical = premiumDetail.premium_non_electrical
                    service_tax = premiumDetail.serviceTaxAmount
                    amount_payable = premiumDetail.total_premium
                    // An IDV that does not parse becomes 0.0; the car detail and quotation IDVs
                    // below follow the same rule.
                    idv = try {
                        premiumDetail.idv.toDouble()
                    } catch (e: java.lang.Exception) {
                        0.0
                    }
                    cleaner_premium = premiumDetail.cleaner_premium
                    coolies_premium = premiumDetail.coolie_premium
                    ex_showroom_price = premiumDetail.ex_showroom_price
                    loading_rate = premiumDetail.loading_rate
                    per_lakh_cover = premiumDetail.perLakhCover
                }

            }

            if (createQuotationRequest.proposal?.car_detail == null) createQuotationRequest.proposal?.car_detail =
                VehicleDetails()

            // Both the proposal's car and its car_detail are refreshed from the quotation's car
            // attributes.
            createQuotationRequest.proposal?.car?.apply {
                updateDetailsFromQuotationCar(createQuotationRequest.quotation?.car_detail_attributes)
                createQuotationRequest.quotation?.let {
                    used_for = it.used_for
                }
            }

            createQuotationRequest.proposal?.car_detail?.run {
                updateDetailsFromQuotationCar(createQuotationRequest.quotation?.car_detail_attributes)
                no_claim_bonus_rate = quotation.premiumDetail?.ncbValue

                idv = try {
                    quotation.premiumDetail.idv.toDouble()
                } catch (e: java.lang.Exception) {
                    0.0
                }

                // The non-electrical IDV is truncated to a whole number.
                setIdv_non_electrical(quotation.idvNonElectrical.toInt())
                cover_type = quotation.availableCovers ?: ArrayList()
            }
            createQuotationRequest.quotation?.apply {
                car_detail_attributes?.apply {
                    idv = try {
                        quotation.premiumDetail.idv.toDouble()
                    } catch (e: java.lang.Exception) {
                        0.0
                    }

                    setIdv_non_electrical(quotation.idvNonElectrical.toInt())
                    cover_type = quotation.availableCovers ?: ArrayList()
                }
            }
        }
    }
}
