/*
 * Shows the health insurance quotes for one quotation and lets the user filter, compare, download
 * and open them. Quotes come from three sources: a fetch after the websocket opens (online), an
 * offline fetch, or a local broadcast. Each one passes through handleQuoteResponse, which drops
 * stale or repeated quotes and turns the rest into VendorQuotation objects. On an IO coroutine
 * under sortingMutex, these are grouped into the view model's insurerMap, and
 * updateQuotationListFromMap then rebuilds the displayed plans list on the main thread with the
 * tag filter applied. State is shared through HealthViewModel (quoteVersion, seen ref ids,
 * selected quotes and tags, plans), and init must run handleIntentData before anything reads
 * quotationId or healthQuotationRequest.
 */
package `in`.drarovia.quickinsure.activity.health

import app.calllist.TagAdapter as FilterTagsAdapter
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Parcelable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.window.embedding.ActivityEmbeddingController
import com.google.gson.Gson
import app.util.Logger.debug
import app.util.NetworkChecker.isNetworkAvailable
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ScreenContainerBinding as ActivityShowHealthQuotationOnlineBinding
import app.binding.DialogFilterTagsBinding
import app.binding.AppBarBinding2 as LayoutQuotationFooterBinding
import app.binding.ControlsBinding as LayoutQuotationHeaderBinding
import deals.DealsViewModel
import app.download.DownloadController
import app.util3.dpToPx
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.WebviewActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.AnnualIncomeData
import `in`.drarovia.quickinsure.model.constants.InsuranceConstantData
import `in`.drarovia.quickinsure.model.constants.InsuranceVendor
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.HealthQuotationPlanResponse
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer
import `in`.drarovia.quickinsure.model.quotation.QuotationPremiumDetail
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.stardeals.DealData
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.health.HealthVendorDataResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthQuotesResponse
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import resource.Resource.ResourceStatus
import theme.AppTheme
import websocket.WebSocketHandler

/**
 * The activity is also the WebSocketHandler callback target: open, message, error and close events
 * from the view model's socket arrive on the override methods below.
 */
@AndroidEntryPoint
class ShowHealthQuotationOnlineActivity : Hilt_ShowHealthQuotationOnlineActivity(), WebSocketHandler {
    /**
     * Read from the "quotationId" extra; it is assigned an empty string before handleIntentData's
     * early return, so it is initialized whenever handleIntentData has run with extras present.
     */
    lateinit var quotationId: String
    /**
     * Chooses the offline fetch path in init instead of the timer and websocket path, and is
     * passed on to the product screen.
     */
    var isOfflineQuotation: Boolean = false
    private lateinit var healthQuotationRequest: CreateHealthQuotationRequest
    /**
     * The "top_up" value (compared ignoring case) makes each plan name carry its sum insured; any
     * other value keeps the plain plan name.
     */
    private var callFor: String? = null
    /**
     * Only assigned when the isEditCall extra is true; populateIntentData checks isInitialized to
     * decide which edit flags to forward.
     */
    lateinit var editCallId: String
    private var isEditCall = false
    lateinit var binding: ActivityShowHealthQuotationOnlineBinding
    private var countDownTimer: CountDownTimer? = null
    /**
     * Copied onto every VendorQuotation built in handleQuoteResponse, and later sent with the
     * vendor data request in onProductClicked.
     */
    private var city = ""

    /**
     * Created at the end of init; until then, addQuotationToList and the tag observer launch
     * nothing because of the safe calls on this nullable scope.
     */
    private var ioScope: CoroutineScope? = null

    val healthViewModel: HealthViewModel by viewModels()
    var downloadActivityDelegate = DownloadController(this)

    /**
     * Lazy so the socket handler's timeout is read only when startTimer first builds the
     * CountDownTimer.
     */
    private val countDown by lazy {
        healthViewModel.webSocketHandler.getTimeoutMillis()
    }

    private lateinit var popupMenu: PopupMenu
    /**
     * Compose state flag set by setRoundedIfEmbedded when the activity runs inside an embedded
     * split.
     */
    val isActivityEmbedded = mutableStateOf(false)

    /**
     * True from startTimer until the countdown finishes and the socket is closed; it is never set
     * for offline quotations.
     */
    internal var isLoading by mutableStateOf(false)

    /**
     * Joins the selected quote ids with commas and skips a blank accumulator, so ["", "q1", "q2"]
     * becomes "q1" and then "q1,q2". At least two selections are required, and onCompareClicked
     * caps the count at three.
     */
    private fun shareQuotations() {
        val quotesId = healthViewModel.selectedQuoteIds.takeIf { it.isNotEmpty() }?.reduce { a, b ->
            if (a.isBlank()) b else "$a,$b"
        } ?: ""
        if (healthViewModel.selectedQuoteIds.size <= 1) {
            Toast.makeText(this, "Please select at least 2 vendors", Toast.LENGTH_SHORT).show()
        } else {
            if (isNetworkAvailable(this)) getOnlineQuoteComparisionPdfRequest(
                quotesId
            ) else showSnackBar(
                binding.bodyLayout,
                getString(R.string.please_try_again),
            )
        }
    }

    val dealsViewModel: DealsViewModel by viewModels()

    /**
     * Opts the user into a deal and reports the outcome in a non-cancelable dialog. A blank deal
     * id does nothing, and having no network only shows a toast.
     */
    fun getDealsConfirmation(mDealData: DealData) {
        if (isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(mDealData.id)) {
                dealsViewModel.getOptInResponse(
                    mDealData.id,
                ).observe(this) { it ->
                    if (this.isFinishing) return@observe
                    when (it.status) {
                        ResourceStatus.ERROR -> {
                            // Only the second button is shown, so dismissing through it is the
                            // only way out of this non-cancelable dialog.
                            dismissActivitySpinner()
                            val dialog = Dialog(
                                this,
                                R.style.fullScreenTransparentDialog,
                            )
                            dialog.setContentView(R.layout.dialog_simple_info)
                            val bold = dialog.findViewById<TextView>(R.id.txtTitle)
                            bold.text = "OOPS!"
                            bold.visibility = View.VISIBLE
                            val regularText =
                                dialog.findViewById<TextView>(R.id.txtBodyText)
                            regularText.text = it.error?.message
                            dialog.setCancelable(false)
                            val cta1: TextView = dialog.findViewById(R.id.txtCta1)
                            cta1.visibility = View.GONE
                            val cta2 = dialog.findViewById<TextView>(R.id.txtCta2)
                            cta2.setOnClickListener { dialog.dismiss() }
                            dialog.show()
                        }

                        ResourceStatus.LOADING -> {
                            showActivitySpinner()
                        }

                        // On success, closing the dialog also clears promotionDeal, so the same
                        // deal is not offered again.
                        ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()
                            val dialog = Dialog(
                                this,
                                R.style.fullScreenTransparentDialog,
                            )
                            dialog.setContentView(R.layout.dialog_simple_info)
                            val regularText =
                                dialog.findViewById<TextView>(R.id.txtBodyText)
                            val bold = dialog.findViewById<TextView>(R.id.txtTitle)
                            bold.visibility = View.VISIBLE
                            bold.text = "Well Done!"
                            regularText.text =
                                "We will keep track of your achievements and keep you posted regularly via notification."
                            val cta1: TextView = dialog.findViewById(R.id.txtCta1)
                            cta1.visibility = View.GONE
                            val cta2 = dialog.findViewById<TextView>(R.id.txtCta2)
                            dialog.setCancelable(false)
                            cta2.setOnClickListener {
                                dialog.dismiss()
                                healthViewModel.promotionDeal.value = null
                            }
                            dialog.show()
                        }

                        else -> {}
                    }
                }
            }
        } else {
            Toast.makeText(this, R.string.please_connect_to_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Result 1 from a child screen is passed up to this activity's caller, which then finishes.
     * Result 3 shows an alert with the child's ERROR_MESSAGE, or a default text when that is
     * missing or blank. Other codes are ignored.
     */
    val activityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (isFinishing || isDestroyed) return@registerForActivityResult
            when (result.resultCode) {
                1 -> {
                    setResult(1)
                    finish()
                }

                3 -> {
                    showAlertDialogWithBackPress(
                        (result.data?.getStringExtra("ERROR_MESSAGE")
                            ?.nullIfBlank() ?: "SOME Details have changed, please retake the quotation"),
                    )
                }
            }
        }

    override fun getToolbarTitle() = "INSURANCE PLANS"

    /**
     * The order matters: the intent data must supply healthQuotationRequest, or the activity
     * finishes at once. Widgets and observers are set up before any fetch so results have
     * somewhere to go. The back gesture is routed through cancelCounterAndFinish so the caller
     * always gets result 2.
     */
    override fun init() {
        handleIntentData()
        // handleIntentData returns before assigning the request when quotationId is empty, so this
        // check also covers a missing id.
        if (!::healthQuotationRequest.isInitialized) {
            finish()
            return
        }
        initializeWidgets()
        initializeObservers()
        if (isOfflineQuotation) {
            getOfflineQuotationRequest()
        } else {
            startTimer()
            initWebSocketIfNotAlready()
        }
        ioScope = CoroutineScope(Dispatchers.IO)
        onBackPressedDispatcher.addCallback {
            cancelCounterAndFinish()
        }
    }

    // Groups quotations by vendor name and product variant
    private fun addQuotationToList(quotation: VendorQuotation) {
        ioScope?.launch {
            sortingMutex.withLock {
                val vendorRatingMap = (healthViewModel.insurerMap[quotation.vendorName]
                    ?: hashMapOf())
                if (vendorRatingMap.isEmpty()) {
                    val entry = arrayListOf(quotation)
                    vendorRatingMap[quotation.product_variant] = entry
                    healthViewModel.insurerMap[quotation.vendorName] = vendorRatingMap
                } else {
                    val list = vendorRatingMap[quotation.product_variant] ?: arrayListOf()
                    // A copy is made and the result is stored as a new list, so the list
                    // previously held in the map is never mutated in place.
                    val ascendingList = ArrayList(list)

                    ascendingList.add(quotation)
                    val descendingList =
                        ascendingList.sortedBy { it.sum_insured }
                    vendorRatingMap[quotation.product_variant] = ArrayList(descendingList)
                    healthViewModel.insurerMap[quotation.vendorName] = vendorRatingMap
                }
                // Rebuilt while still holding the lock; updateQuotationListFromMap does not lock
                // on its own, so its callers must hold sortingMutex.
                updateQuotationListFromMap()
            }
        }
    }

    /**
     * Flattens insurerMap into vendor, then variant, then quote lists. Variants are ordered by
     * their first quote's priority, and vendors by their first variant's first quote's priority,
     * both descending. Failed quotes carry Int.MIN_VALUE priority, so they sink to the end. The
     * result replaces healthViewModel.plans on the main thread.
     */
    suspend fun updateQuotationListFromMap() {
        try {
            val sortedVendorMapList =
                healthViewModel.insurerMap.values.toList().map { filterMap ->
                    ArrayList(filterMap.values.toList())
                }
            // This relies on every variant list holding at least one quote, which
            // addQuotationToList ensures; an empty list would make first() throw, and that would
            // be swallowed by the catch below.
            sortedVendorMapList.forEach { filterListList: ArrayList<ArrayList<VendorQuotation>> ->
                if (filterListList.size > 1) {
                    filterListList.sortByDescending { it.first().priority }
                }
            }
            val sortedVendorList =
                sortedVendorMapList.sortedByDescending { it.first().first().priority }
            var totalCount = 0
            var selectedCount = 0
            // Counts are only collected while a tag filter is active
            val listToDisplay =
                if (healthViewModel.selectedTags.value.isNullOrEmpty()) sortedVendorList
                else {
                    val list = arrayListOf<ArrayList<ArrayList<VendorQuotation>>>()
                    sortedVendorList.forEach { filterListList: ArrayList<ArrayList<VendorQuotation>> ->
                        val vendorFilterList = arrayListOf<ArrayList<VendorQuotation>>()
                        filterListList.forEach { quoteList: ArrayList<VendorQuotation> ->
                            totalCount += quoteList.size
                            val filterList = arrayListOf<VendorQuotation>()
                            quoteList.forEach { quote: VendorQuotation ->
                                val tagSet = quote.tagsSet
                                // A quote passes only if it has every selected tag: with {A,B}
                                // selected, a quote tagged {A,B,C} is kept and one tagged {A} is
                                // dropped.
                                if (tagSet.containsAll(
                                        healthViewModel.selectedTags.value ?: emptySet(),
                                    )
                                ) {
                                    selectedCount++
                                    filterList.add(quote)
                                }
                            }
                            // Empty variant lists and empty vendors are left out so the first()
                            // calls downstream stay valid.
                            if (filterList.isNotEmpty()) {
                                vendorFilterList.add(filterList)
                            }
                        }
                        if (vendorFilterList.isNotEmpty()) {
                            list.add(vendorFilterList)
                        }
                    }
                    list
                }
            // The plan list and counters are state observed by the UI, so they are replaced on the
            // main thread.
            withContext(Dispatchers.Main) {
                healthViewModel.plans.clear()
                healthViewModel.plans.addAll(listToDisplay)
                healthViewModel.totalPlans.value = totalCount
                healthViewModel.plansWithFilter.value = selectedCount
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets up the footer and the Compose content. isBasicProduct is true only when the nested
     * product_type is exactly "basic".
     */
    private fun initializeWidgets() {
        val footerBinding: LayoutQuotationFooterBinding = binding.footerBinding
        val isBasicProduct =
            healthQuotationRequest.healthViewQuotesRequest?.health_quotation?.product_type == "basic"
        initializeView()
        // The reward toggle only writes to isRewardShown, and setIfChanged skips writes of an
        // unchanged value.
        footerBinding.switchToggle.setOnCheckedChangeListener { _, isChecked ->
            healthViewModel.isRewardShown.setIfChanged(isChecked)
        }
        footerBinding.switchToggle.visibility = View.VISIBLE
        // The outline is cleared here, and setRoundedIfEmbedded restores a background outline with
        // elevation when the activity is not embedded.
        footerBinding.root.outlineProvider = null
        // The footer menu button ends the flow with result 1, which the caller receives the same
        // way as the toolbar save action.
        footerBinding.menuButton.setOnClickListener {
            triggerFeedbackFlow("health", null)
            setResult(1)
            finish()
        }

        binding.composeView.setContent {
            AppTheme {
                ShowHealthQuotationOnlineActivityInitializeWidgetsScaffoldLambda(this@ShowHealthQuotationOnlineActivity, isBasicProduct)()
            }
        }
    }

    /**
     * Stops the countdown and returns result 2 to the caller with the current request and
     * quotationId, so the caller can reopen or edit the same quotation.
     */
    private fun cancelCounterAndFinish() {
        cancelCounter()
        triggerFeedbackFlow("health", null)
        val intent = Intent()
        intent.putExtra("data", healthQuotationRequest)
        intent.putExtra("quotationId", quotationId)
        setResult(2, intent)
        finish()
        // Called after finish() so the exit transition applies to this closing activity.
        startBackAnimation(this)
    }

    override fun onStop() {
        super.onStop()
        // popupMenu is lateinit, so the isInitialized check prevents an exception when it was
        // never created.
        if (::popupMenu.isInitialized) {
            popupMenu.dismiss()
        }
    }

    override fun initializeBinding() {
        binding = ActivityShowHealthQuotationOnlineBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Socket open state is stored in the view model, so it survives activity recreation.
     */
    override fun isSocketOpen() = healthViewModel.isSocketOpen

    override fun onMessage(text: String?) {
        // Incoming socket text is handed to the view model's handler together with this activity.
        healthViewModel.webSocketHandler.handleWebSocketLog(text, this)
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {}

    override fun setSocketOpen(open: Boolean) {
        healthViewModel.isSocketOpen = open
    }

    override fun getNavigationBarColor(): Int {
        return R.color.white
    }

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    /**
     * On a socket error, the quotes are fetched over HTTP instead, using a version without the
     * "/1" suffix.
     */
    override fun onError(ex: Throwable?, vararg values: Any?) {
        runOnUiThread {
            getQuotationRequest(quotationId)
        }
    }

    /**
     * The socket is subscribed first, then a fetch is issued; passing false adds "/1" to
     * quoteVersion for this round.
     */
    override fun onOpen(vararg values: Any?) {
        debug("-----------> WEB-SOCKET STARTED")
        healthViewModel.webSocketHandler.sendMessage(healthViewModel.webSocketHandler.getSubscribeQuotationMessage())
        runOnUiThread {
            getQuotationRequest(quotationId, false)
        }
    }

    /**
     * Home behaves like back (result 2), while save returns result 1.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            cancelCounterAndFinish()
            true
        }
        R.id.save -> {
            setResult(1)
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Undoes the receiver registrations from onStart and stops the timer, so nothing fires into a
     * destroyed activity.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            updateQuotationList,
        )
        if (::popupMenu.isInitialized) {
            popupMenu.dismiss()
        }
        cancelCounter()
        super.onDestroy()
    }

    /**
     * Builds a new quoteVersion from abs(quotationId.hashCode()) followed by the current epoch
     * seconds, with "/1" appended when startTimer is false. For example, a hash of -123 at second
     * 1000 gives "1231000/1". Only responses carrying this exact version pass handleQuoteResponse,
     * so replies to earlier rounds are dropped. The flag changes only the suffix; no timer is
     * started here.
     */
    private fun getQuotationRequest(quotationId: String, startTimer: Boolean = true) {
        val quoteVersion =
            System.currentTimeMillis() / 1000
        healthViewModel.quoteVersion =
            abs(
                quotationId.hashCode(),
            ).toString() + quoteVersion + if (startTimer) "" else "/1"

        if (!TextUtils.isEmpty(quotationId)) {
            healthViewModel.getHealthQuotes(
                quotationId,
                healthViewModel.quoteVersion,
                "",
            ).observe(this) {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        val quotesResponse: HealthQuotesResponse =
                            it.data as HealthQuotesResponse? ?: return@observe
                        val quotationPlanResponses: List<HealthQuotationPlanResponse> =
                            quotesResponse.data ?: return@observe
                        quotationPlanResponses.forEach {
                            handleQuoteResponse(it)
                        }
                    }

                    ResourceStatus.ERROR -> {
                        // Only a 401 is acted on, by starting the auth token failure flow; other
                        // errors leave the list as it is.
                        if (it.error?.statusCode == 401) handleAuthTokenFailedFlow()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Fetches offline quotes with an empty quoteVersion. handleQuoteResponse compares against
     * quote_version.orEmpty(), so only responses with a null or empty version are accepted.
     */
    private fun getOfflineQuotationRequest() {
        healthViewModel.quoteVersion = ""
        if (!TextUtils.isEmpty(quotationId)) {
            healthViewModel.getHealthOfflineQuotes(
                quotationId,
                healthViewModel.quoteVersion,
                "",
            ).observe(this) {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        val quotesResponse: HealthQuotesResponse =
                            it.data as? HealthQuotesResponse ?: return@observe
                        quotesResponse.data?.forEach {
                            handleQuoteResponse(it)
                        }
                    }

                    ResourceStatus.ERROR -> {
                        // Unlike the online fetch, every error here is shown to the user.
                        showSnackBar(binding.root, it.error?.message)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the embedded-or-not styling follows the current window layout.
        sendHeartBeatToFCM()
        setRoundedIfEmbedded()
    }

    /**
     * The header root is a motion layout: a progress above 0 means the actions are expanded, so
     * the first button collapses them, and otherwise expands them.
     */
    private fun initializeView() {
        val headerBinding: LayoutQuotationHeaderBinding = binding.headerBinding
        headerBinding.previousButton.setOnClickListener { v: View? ->
            if (headerBinding.root.progress > 0f) hideAllActions() else showAllActions()
        }
        val shareClickListener = View.OnClickListener { shareQuotations() }
        headerBinding.nextLayout.setOnClickListener(shareClickListener)
        headerBinding.nextButton.setOnClickListener(shareClickListener)
        // Filtering is refused until at least one quote has contributed tags to availableTags.
        val filterClickListener = View.OnClickListener {
            if (healthViewModel.availableTags.isEmpty()) {
                showSnackBar(
                    binding.root,
                    "No Filters available right now, please wait for more quotes to load.",
                )
            } else {
                showTagsDialog()
                hideAllActions()
            }
        }
        headerBinding.previousLayout.setOnClickListener(filterClickListener)
        headerBinding.playButton.setOnClickListener(filterClickListener)
    }

    /**
     * Reads all launch extras. If quotationId is empty it returns before setting the request,
     * which init treats as a reason to finish.
     */
    private fun handleIntentData() {
        intent?.let {
            it.extras?.let { bundle ->
                isOfflineQuotation = getIntent().getBooleanExtra("is_offline_quotation", false)
                callFor = bundle.getString("CALL_TYPE")
                quotationId = bundle.getString("quotationId", "")
                if (quotationId.isEmpty()) return
                city = bundle.getString("city", "")
                healthQuotationRequest =
                    bundle.getParcelable<Parcelable>("quotation") as CreateHealthQuotationRequest
                isEditCall = bundle.getBoolean("isEditCall")
                if (isEditCall) editCallId = bundle.getString("editCallId", "")
                // Preset filter tags become both the available and the selected tags, so the list
                // opens already filtered.
                bundle.getStringArrayList("filter_tags")?.let {
                    healthViewModel.availableTags.addAll(it)
                    healthViewModel.selectedTags.value = it.toSet()
                }
            }
        }
    }

    private fun initWebSocketIfNotAlready() {
        // The view model checks whether the socket is already started, which keeps a recreated
        // activity from opening a second one.
        healthViewModel.startWebsocketIfNotStarted(this)
    }

    /**
     * Receives local broadcasts registered in onStart and forwards each intent to updateDetails.
     */
    private val updateQuotationList: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateDetails(intent)
        }
    }

    /**
     * Handles three optional extras independently. A promotion deal is kept only if its
     * quoteVersion matches the current one, ignoring case. A promotional offer is always stored.
     * An updated quotation goes through handleQuoteResponse, which applies its own version and
     * duplicate checks.
     */
    internal fun updateDetails(intent: Intent) {
        val parcelableExtra = intent.getParcelableExtra<DealData>("promotionDeal")

        if (parcelableExtra != null) {
            if (parcelableExtra.quoteVersion.equals(
                    healthViewModel.quoteVersion,
                    ignoreCase = true,
                )
            ) healthViewModel.promotionDeal.value = parcelableExtra
        }

        val parcelableOfferExtra = intent.getParcelableExtra<PromotionalOffer>("promotionalOffer")

        if (parcelableOfferExtra != null) {
            healthViewModel.promotionalOffer.value =
                parcelableOfferExtra
        }
        // Failures while reading this extra are swallowed and treated as if it were absent.
        val response =
            try {
                intent.getParcelableExtra<HealthQuotationPlanResponse>("UPDATED_QUOTATION")
            } catch (ignored: Exception) {
                null
            }

        if (response != null) handleQuoteResponse(response)
    }

    /**
     * Guards insurerMap and the plans rebuild. addQuotationToList and the tag observer both take
     * it before calling updateQuotationListFromMap.
     */
    val sortingMutex = Mutex()

    val offlineQuoteListener = ShowHealthQuotationOnlineActivityOfflineQuoteListener(this)

    /**
     * Parses the cached vendor list JSON from the "UserInfo" preferences on every call and returns
     * the first vendor whose refId equals vendorId, ignoring case. It returns null when the
     * preference is empty, the vendor list is null, or nothing matches.
     */
    private fun filterVendorName(vendorId: String): InsuranceVendor? {
        val gson = Gson()
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("UserInfo", MODE_PRIVATE)
        val droDownListDataStr = sharedPreferences.getString("droDownListData", "") ?: ""
        if (!TextUtils.isEmpty(droDownListDataStr)) {
            val droDownListData: InsuranceConstantData =
                gson.fromJson(droDownListDataStr, InsuranceConstantData::class.java)
            if (droDownListData.getAllVendors() != null) {
                val insList = ArrayList(droDownListData.getAllVendors())
                for (i in insList.indices) {
                    if (vendorId.equals(insList[i]?.refId ?: "", ignoreCase = true)) return insList[i]
                }
            }
        }
        return null
    }

    /**
     * This is the single entry point for quotes from every source. A response is accepted only
     * when its version matches the current quoteVersion, its ref_id is non-null, and that ref_id
     * has not been seen, so a repeated delivery is a no-op. Accepted responses are copied field by
     * field into a VendorQuotation and queued with addQuotationToList.
     */
    private fun handleQuoteResponse(healthQuotationPlanResponse: HealthQuotationPlanResponse) {
        debug("REF ID: " + healthQuotationPlanResponse.ref_id)
        if ((healthViewModel.quoteVersion.equals(healthQuotationPlanResponse.quote_version.orEmpty(), ignoreCase = true) &&
                    healthQuotationPlanResponse.ref_id != null) &&
            !(healthViewModel.quotationRefId.contains(healthQuotationPlanResponse.ref_id))
        ) {
            // The ref_id is recorded before the vendor lookup, so a response whose vendor is
            // unknown is still marked as seen and is never retried.
            healthViewModel.quotationRefId.add(
                healthQuotationPlanResponse.ref_id,
            )
            val quotationData = VendorQuotation()
            quotationData.declarations = healthQuotationPlanResponse.declarations
            quotationData.priority = healthQuotationPlanResponse.priority
            quotationData.cashlessClaimUrl =
                healthQuotationPlanResponse.cashlessClaimUrl
            quotationData.isIs_offline = healthQuotationPlanResponse.isOffline
            quotationData.isEIADetailsNeeded =
                healthQuotationPlanResponse.isEIADetailsNeeded
            quotationData.isPepApplicable =
                healthQuotationPlanResponse.isPepApplicable
            quotationData.tags = healthQuotationPlanResponse.tags
            // Every tag of every accepted quote feeds availableTags, and the filter dialog lists
            // those tags.
            quotationData.tags.forEach { healthViewModel.availableTags.add(it) }
            quotationData.addonsAvailable =
                healthQuotationPlanResponse.addonsAvailable
            quotationData.healthAddons = healthQuotationPlanResponse.addons
            quotationData.isPanMandatory =
                healthQuotationPlanResponse.isPanMandatory
            quotationData.city = city
            quotationData.paymentOptions =
                healthQuotationPlanResponse.paymentOptions
            quotationData.healthConstants =
                healthQuotationPlanResponse.healthConstants
            quotationData.isOccupationNeededForMember =
                healthQuotationPlanResponse.isOccupationNeededForMember
            quotationData.isRoom_rent_capping =
                healthQuotationPlanResponse.isRoom_rent_capping
            quotationData.annualIncomeList =
                AnnualIncomeData(healthQuotationPlanResponse.annualIncomeList)

            // The list is cleared before filling it, so only the response's options remain; a null
            // or empty response list leaves it empty.
            quotationData.emi_options.clear()
            if (healthQuotationPlanResponse.emi_options != null && !healthQuotationPlanResponse.emi_options.isEmpty()) {
                quotationData.emi_options.addAll(
                    healthQuotationPlanResponse.emi_options,
                )
            }
            quotationData.isIs_ped_details_needed =
                healthQuotationPlanResponse.isIs_ped_details_needed
            val premiumDetail = QuotationPremiumDetail()
            premiumDetail.basicPremium =
                healthQuotationPlanResponse.basic_premium
            premiumDetail.service_tax = healthQuotationPlanResponse.gst
            premiumDetail.discount =
                healthQuotationPlanResponse.discount.toString()
            premiumDetail.sum_insured =
                healthQuotationPlanResponse.sum_insured
            premiumDetail.deductible = healthQuotationPlanResponse.deductible
            premiumDetail.total_premium =
                healthQuotationPlanResponse.net_premium
            val vendor = filterVendorName(healthQuotationPlanResponse.vendor_ref_id)
            // Quotes from vendors missing from the cached vendor list are dropped here, after
            // premium details were already built.
            if (vendor == null) return
            if (!TextUtils.isEmpty(vendor.vendorName)) quotationData.vendorName =
                vendor.vendorName
            quotationData.set_vendor_specific_bmi_restriction_present(
                healthQuotationPlanResponse.is_vendor_specific_bmi_restriction_present,
            )
            quotationData.isPayment_mode_required = vendor.isPayment_mode_required
            quotationData.isIs_maternity_benefit =
                healthQuotationPlanResponse.isIs_maternity_benefit
            quotationData.isIs_opd_benefit = healthQuotationPlanResponse.isIs_opd_benefit
            quotationData.isIs_restore_benefit =
                healthQuotationPlanResponse.isIs_restore_benefit
            quotationData.isPayment_mode_required = vendor.isPayment_mode_required
            quotationData.vendorId = healthQuotationPlanResponse.vendor_ref_id
            quotationData.sum_insured =
                healthQuotationPlanResponse.sum_insured
            quotationData.deductible = healthQuotationPlanResponse.deductible
            quotationData.plan_name = healthQuotationPlanResponse.plan_name
            if (!TextUtils.isEmpty(healthQuotationPlanResponse.product_code)) quotationData.product_code =
                healthQuotationPlanResponse.product_code
            quotationData.plan_code = healthQuotationPlanResponse.plan_code
            quotationData.product_variant =
                healthQuotationPlanResponse.product_variant ?: ""
            quotationData.prospectus_url =
                healthQuotationPlanResponse.prospectus_url
            quotationData.policy_wording_url =
                healthQuotationPlanResponse.policy_wording_url
            quotationData.vendor_logo =
                healthQuotationPlanResponse.vendor_logo
            quotationData.reward_point =
                healthQuotationPlanResponse.reward_point
            // A plan_term of 1 or less is not copied, so the quotation keeps its own default term.
            if (healthQuotationPlanResponse.plan_term > 1) {
                quotationData.plan_term =
                    healthQuotationPlanResponse.plan_term
            }
            if (healthQuotationPlanResponse.member_quotes != null) quotationData.member_quotes =
                healthQuotationPlanResponse.member_quotes
            if (healthQuotationPlanResponse.quote_number != null) quotationData.quote_number =
                healthQuotationPlanResponse.quote_number
            if (healthQuotationPlanResponse.transaction_number != null) quotationData.transaction_number =
                healthQuotationPlanResponse.transaction_number
            if (healthQuotationPlanResponse.product_id != null) quotationData.product_id =
                healthQuotationPlanResponse.product_id
            if (healthQuotationPlanResponse.ref_id != null) quotationData.ref_id =
                healthQuotationPlanResponse.ref_id else quotationData.ref_id = ""
            if (healthQuotationPlanResponse.members_sum_insured != null && !healthQuotationPlanResponse.members_sum_insured.isEmpty()) {
                quotationData.members_sum_insured =
                    healthQuotationPlanResponse.members_sum_insured
            }
            if (healthQuotationPlanResponse.available_zones != null && healthQuotationPlanResponse.available_zones.size > 0) quotationData.available_zones =
                healthQuotationPlanResponse.available_zones
            if (!TextUtils.isEmpty(healthQuotationPlanResponse.selected_zone)) quotationData.selected_zone =
                healthQuotationPlanResponse.selected_zone
            if (!TextUtils.isEmpty(healthQuotationPlanResponse.zone_chart_url)) quotationData.zone_chart_url =
                healthQuotationPlanResponse.zone_chart_url
            if (!TextUtils.isEmpty(healthQuotationPlanResponse.voluntary_copayment)) quotationData.voluntary_copayment =
                healthQuotationPlanResponse.voluntary_copayment
            if (healthQuotationPlanResponse.voluntary_copayment_values != null && healthQuotationPlanResponse.voluntary_copayment_values.size > 0) quotationData.voluntary_copayment_values =
                healthQuotationPlanResponse.voluntary_copayment_values
            quotationData.premiumDetail = premiumDetail
            quotationData.quotationId = quotationId
            // For top-up calls the sum insured is appended with no decimals, using the
            // rupees_symbol string: plan "X" with 499999.6 becomes "X SI: " plus the symbol plus
            // "500000".
            if (callFor.equals("top_up", ignoreCase = true)) {
                quotationData.planName =
                    healthQuotationPlanResponse.plan_name + " SI: " + resources.getString(R.string.rupees_symbol) + String.format(
                        "%.0f", healthQuotationPlanResponse.sum_insured,
                    )
            } else {
                quotationData.planName =
                    healthQuotationPlanResponse.plan_name
            }
            // Tracks the largest reward_point among accepted quotes.
            if (healthViewModel.highestPayout < quotationData.reward_point) healthViewModel.highestPayout =
                quotationData.reward_point
            quotationData.failureReason = healthQuotationPlanResponse.failureReason
            // Failed quotations are pushed to the end of the list
            if (healthQuotationPlanResponse.failureReason?.isBlank() == false) {
                // Int.MIN_VALUE is the lowest possible priority, so both sorts in
                // updateQuotationListFromMap place these last.
                quotationData.priority = Int.MIN_VALUE
            }
            addQuotationToList(quotationData)
        }
    }

    /**
     * Requests a comparison PDF for the selected quotes and downloads its file_path under the name
     * "quotation_" plus quotationId. A leading comma is dropped, so ",q1,q2" is sent as "q1,q2";
     * an empty string is refused with a message.
     */
    private fun getOnlineQuoteComparisionPdfRequest(quoteIds: String) {
        var quoteIds = quoteIds
        if (TextUtils.isEmpty(quoteIds)) {
            showSnackBar(binding.bodyLayout, "Please select quotes to compare")
            return
        }
        hideAllActions()
        if (quoteIds[0] == ',') {
            quoteIds = quoteIds.substring(1)
            debug(quoteIds)
        }
        if (isNetworkAvailable(this)) {
            healthViewModel.getOnlineQuoteComparisionPdfRequest(
                quotationId,
                quoteIds,
            ).observe(this) {
                when (it.status) {
                    ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }

                    ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        // A success without a body or data ends here after the spinner is already
                        // dismissed.
                        val response = it.data as? CommonResponseV2 ?: return@observe
                        val item = response.data ?: return@observe
                        downloadActivityDelegate.download(
                            "quotation_" + quotationId,
                            "QUOTE_COMPARISON",
                            item.file_path,
                        )
                    }

                    ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.bodyLayout, it.error?.message)
                    }
                }
            }
        } else {
            showSnackBar(binding.bodyLayout, getString(R.string.please_connect_to_internet))
        }
    }

    /**
     * Unregistering first removes any earlier registration, so repeated starts do not add
     * duplicate receivers. LocalBroadcastManager.getInstance resolves to the application context,
     * so both registrations below use the same manager, and the one receiver listens for both
     * actions.
     */
    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateQuotationList)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            updateQuotationList,
            IntentFilter("UpdateHealthQuotationList"),
        )
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            updateQuotationList,
            IntentFilter("UpdateComprehensiveQuotationList"),
        )
    }

    /**
     * Inside an embedded split only the Compose flag is set. Otherwise the footer gets a
     * background outline and 4 dp of elevation, converted to pixels with the current resources.
     */
    private fun setRoundedIfEmbedded() {
        try {
            if (ActivityEmbeddingController.getInstance(this).isActivityEmbedded(this)) {
                isActivityEmbedded.value = true
            } else {
                binding.footerBinding.root.outlineProvider = ViewOutlineProvider.BACKGROUND
                binding.footerBinding.root.elevation = 4.dpToPx(resources).toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collapses the header and shows the filter icon; showAllActions does the reverse, showing a
     * close icon.
     */
    private fun hideAllActions() {
        val headerBinding: LayoutQuotationHeaderBinding = binding.headerBinding
        headerBinding.previousButton.setImageResource(R.drawable.ic_filter_header_sm)
        headerBinding.root.transitionToStart()
    }

    /**
     * Keeps isLoading true for the socket handler's timeout. When it expires, the socket is closed
     * and loading ends, so quotes that arrive later over the socket are not awaited. The
     * one-second ticks do nothing.
     */
    private fun startTimer() {
        isLoading = true
        countDownTimer = object : CountDownTimer(countDown, 1000) {
            override fun onTick(milliSecond: Long) {}

            override fun onFinish() {
                healthViewModel.webSocketHandler.closeSocket(this@ShowHealthQuotationOnlineActivity)
                isLoading = false
            }
        }.start()
    }

    /**
     * Safe to call before startTimer or for offline quotations, because the timer may be null.
     */
    fun cancelCounter() {
        try {
            countDownTimer?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showAllActions() {
        val headerBinding: LayoutQuotationHeaderBinding = binding.headerBinding
        headerBinding.previousButton.setImageResource(R.drawable.ic_close)
        headerBinding.root.transitionToEnd()
    }

    /**
     * Adds the edit flags to the given intent and returns it. editCallId is forwarded only when it
     * was assigned, which happens only for edit calls.
     */
    fun populateIntentData(intent: Intent): Intent {
        if (::editCallId.isInitialized) {
            intent.putExtra("editCallId", editCallId)
            intent.putExtra("isEditCall", true)
        } else {
            intent.putExtra("isEditCall", false)
        }
        return intent
    }

    /**
     * Fetches vendor data for the tapped quote, then builds the intent with the quote, vendor
     * data, request, id and offline flag. Before doing so, it stores the quote on the shared
     * healthQuotationRequest, so the forwarded request and later results carry this vendor choice.
     */
    fun onProductClicked(quotation: VendorQuotation) {
        healthViewModel.getHealthVendorData(
            quotation.quotationId,
            quotation.city,
            quotation.ref_id,
        )
            .observe(
                this,
            ) {
                when (it.status) {
                    ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }

                    ResourceStatus.SUCCESS -> {
                        val data = it.data as? HealthVendorDataResponseV2 ?: return@observe
                        healthQuotationRequest.vendorQuotation = quotation
                        val intent =
                            populateIntentData(Intent(Intent.ACTION_VIEW).putExtra("quotation_data", quotation).putExtra("VendorData", data.data).putExtra("quotation", healthQuotationRequest).putExtra("quotationId", quotationId).putExtra("is_offline_quotation", isOfflineQuotation))
                        dismissActivitySpinner()
                        AdditionalHealthQuotationInfoMapper().init(this@ShowHealthQuotationOnlineActivity, intent)
                    }

                    ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        // A blank server message falls back to the connectivity text.
                        showAlertDialogWithBackPress(it.error?.message?.nullIfBlank() ?: getString(R.string.please_connect_to_internet))
                    }
                }
            }
    }

    /**
     * The string passed in is sent as the web link of a web view screen titled for cashless claim
     * support.
     */
    fun onHospitalsClicked(quotationId: String) {
        if (isFinishing || isDestroyed) return
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("title", "Health")
        intent.putExtra("subtitle", "Cashless Claim Support")
        intent.putExtra("webLink", quotationId)
        startActivity(intent)
    }

    /**
     * Toggles a quote in the compare selection and returns true only when the quote was added.
     * Removing returns false, and a fourth addition is refused with a message.
     */
    fun onCompareClicked(quotationId: String): Boolean {
        return if (healthViewModel.selectedQuoteIds.contains(quotationId)) {
            healthViewModel.selectedQuoteIds.remove(quotationId)
            false
        } else {
            if (healthViewModel.selectedQuoteIds.size >= 3) {
                showSnackBar(binding.root, "You can compare only 3 quotations at once.")
                false
            } else {
                healthViewModel.selectedQuoteIds.add(quotationId)
                true
            }
        }
    }

    /**
     * The adapter gets a copy of the selected tags, so ticking boxes changes nothing until a
     * button is pressed. The primary button clears all filters, the secondary button applies the
     * adapter's selection, and any other dismissal keeps the old filters.
     */
    private fun showTagsDialog() {
        val dialog = Dialog(this, R.style.fullScreenDialog)
        val dialogBinding = DialogFilterTagsBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.setTitle("Select Filters")

        val tags: List<String> = healthViewModel.availableTags.toList()
        val hashSet = healthViewModel.selectedTags.value?.let {
            HashSet(it)
        } ?: HashSet<String>()
        val adapter = FilterTagsAdapter(tags, hashSet)
        dialogBinding.itemList.layoutManager = LinearLayoutManager(this)
        dialogBinding.itemList.adapter = adapter
        dialogBinding.primaryButton.setOnClickListener {
            healthViewModel.selectedTags.value = emptySet()
            dialog.dismiss()
        }
        dialogBinding.secondaryButton.setOnClickListener {
            healthViewModel.selectedTags.value = adapter.getSelectedTags()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Clears the filter; the selectedTags observer then hides the banner and rebuilds the list.
     */
    fun resetSelectedTags() {
        hideAllActions()
        healthViewModel.selectedTags.value = emptySet()
    }

    /**
     * Each selectedTags change updates the filter banner. For example, {A, B} gives "2 filter/s
     * selected: A, B", and an empty set hides the banner. The plan list is then rebuilt under
     * sortingMutex on the IO scope so the new filter applies to quotes already received.
     */
    private fun initializeObservers() {
        observeAll(this, healthViewModel.selectedTags) {
            if (it.isEmpty()) {
                binding.contentLayout.visibility = View.GONE
            } else {
                val text = it.reduce { acc, tag ->
                    if (acc.isBlank()) tag else "$acc, $tag"
                }
                binding.captionText.text =
                    it.size.toString() + " filter/s selected: " + text
                binding.contentLayout.visibility = View.VISIBLE
                binding.statusText.setOnClickListener {
                    resetSelectedTags()
                }
            }
            ioScope?.launch {
                sortingMutex.withLock {
                    updateQuotationListFromMap()
                }
            }
        }
    }
}
