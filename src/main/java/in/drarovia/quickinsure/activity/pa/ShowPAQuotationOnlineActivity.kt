/*
 * Shows personal-accident quotations that arrive one at a time and lets the user compare or pick
 * one. The request and quotation id come from the launching intent, and a websocket is opened only
 * when that id is non-empty. Once the socket opens, the screen subscribes and asks the view model
 * for quotes under a fresh quote_version. Quotes then arrive as local broadcasts: updateDetails
 * drops stale or repeated ones, groups the rest, sorts them and pushes them to the adapter. A
 * countdown started in init hides the progress bar and closes the socket when it runs out.
 */
package `in`.drarovia.quickinsure.activity.pa

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.RecyclerScreenBinding2 as RecyclerScreenBinding
import deals.DealsViewModel
import app.download.DownloadController
import app.events.PAVendorDataListener
import resource.Resource.ResourceStatus
import app.pa.quotes.PaQuotationAdapter
import app.util.Logger
import app.util.NetworkChecker
import app.util3.booleanToVisibility
import app.util3.showLongToastOnMain
import app.util3.showShortToast

import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.pa.PAQuotationResponse
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.stardeals.DealData
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel

import kotlin.math.roundToInt

import websocket.WebSocketHandler
import websocket.WebSocketManager

/**
 * Acts as the adapter's vendor listener through getPAVendorData and as the socket's callback
 * target through the WebSocketHandler overrides.
 */
class ShowPAQuotationOnlineActivity : BaseToolbarActivity(), PAVendorDataListener,
    WebSocketHandler {

    private val dealsViewModel by viewModels<DealsViewModel>()
    private val healthViewModel by viewModels<HealthViewModel>()

    private var quotationListAdapter: PaQuotationAdapter? = null

    private lateinit var binding: RecyclerScreenBinding
    private lateinit var paQuotationRequest: CreatePAQuotationRequest
    private var promotionDeal: DealData? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays true once any accepted quote has reward points, so the reward switch never hides again
     * on this screen.
     */
    private var isArpPresent = false
    private lateinit var quotationId: String
    private lateinit var editCallId: String

    private var isSocketOpen = false
    /**
     * Lazy, so the timeout is read from the manager only when initTimer first builds the timer.
     */
    private val countDown by lazy { webSocketHandler.timeoutMillis }
    private var webSocketHandler: WebSocketManager = WebSocketManager()

    /**
     * Tag of the latest quote request; broadcasts whose version differs from it are ignored.
     */
    private var quote_version = ""

    /**
     * Ref ids already accepted, used to drop repeated broadcasts for the same quote.
     */
    private val quotationRefId = HashSet<String>()

    private val vendorQuotations = ArrayList<VendorQuotation>()

    /**
     * Group keys already present in groupedVendorQuotations, kept so a new quote can be checked
     * for a matching group without scanning every list.
     */
    private val vendorGroupNames: HashSet<String> = HashSet()

    /**
     * One inner list per variant and sum insured pair; each inner list is ordered by premium, and
     * the outer list by the premium of each group's first entry.
     */
    private val groupedVendorQuotations: ArrayList<ArrayList<VendorQuotation>> = ArrayList()

    companion object {
        // Kept in the companion so other code can read it through isRewardShown(); initializeView
        // resets it and the header switch sets it.
        private var isRewardShown = false
        private var vname = ""
        public fun isRewardShown() = isRewardShown
    }

    override fun getToolbarTitle() = "QUOTATIONS"

    override fun getStatusBarColor() = Color.TRANSPARENT

    override fun initializeBinding() {
        binding = RecyclerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Order matters: intent data must be read before the views and timer are set up, and back
     * presses are routed through cancelCounterAndPerformBack so the timer stops and a result is
     * returned.
     */
    override fun init() {
        useZeroElevationAppBar()
        handleIntentData()
        initializeView()
        initTimer()
        handleClickListeners()
        onBackPressedDispatcher.addCallback {
            cancelCounterAndPerformBack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1 from the details screen (started with request code 1) is passed up and
        // this screen closes as well.
        if (resultCode == 1) {
            setResult(1)
            finish()
        }
    }

    /**
     * Returns the original request and quotation id with result code 2, which the caller can use
     * to reopen the form with the same data.
     */
    private fun cancelCounterAndPerformBack() {
        cancelCounter()
        triggerFeedbackFlow("personal_accident", null)
        intent.putExtra("data", paQuotationRequest)
        intent.putExtra("quotationId", quotationId)
        setResult(2, intent)
        finish()
        startBackAnimation(this)
    }

    override fun onDestroy() {
        // Pairs with the registration in onStart, which stays active through onStop until the
        // activity is destroyed.
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(updateQuotationList)
        webSocketHandler.closeSocket(this)
        cancelCounter()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            cancelCounterAndPerformBack()
        }
        if (item.itemId == R.id.menu_feedback) {
            setResult(1)
            finish()
        }
        return true
    }

    private fun handleIntentData() {
        // Without extras nothing is read and no socket is opened.
        val bundle: Bundle = intent?.extras ?: return
        paQuotationRequest = bundle.get("quotation") as CreatePAQuotationRequest
        quotationId = bundle.getString("quotationId", "")
        editCallId = bundle.getString("editCallId", "")
        // An empty quotation id means there is nothing to subscribe to, so the socket is not
        // connected.
        if (quotationId.isEmpty()) {
            return
        }
        webSocketHandler.connect(this)
    }

    private fun initTimer() {
        // Ticks every second but does nothing per tick; only the end matters, when the loading bar
        // is hidden and the socket is closed.
        countDownTimer = object : CountDownTimer(countDown, 1000) {
            override fun onTick(millisUntilFinished: Long) = Unit
            override fun onFinish() {
                binding.progressBar.visibility = View.GONE
                webSocketHandler.closeSocket(this@ShowPAQuotationOnlineActivity)
            }
        }.start()
    }

    fun cancelCounter() {
        try {
            countDownTimer?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        sendHeartBeatToFCM()
    }

    private fun initializeView() {
        isRewardShown = false
        // The switch starts hidden, because isArpPresent is still false until a quote with reward
        // points is accepted.
        binding.headerSection.switchToggle.visibility = booleanToVisibility(isArpPresent)
        binding.retryButton.setOnClickListener {
            if (quotationListAdapter == null) return@setOnClickListener
            val list = quotationListAdapter!!.getSelectedQuotations()
            var errMsg: String? = null
            // Only 2 or 3 selected plans are accepted; an empty or null list falls into the first
            // message.
            if (list == null || list.isEmpty() || list.size < 2) {
                errMsg = "Please select at least 2 plans"
            } else if (list.size > 3) {
                errMsg = "Please select at max 3 plans"
            }

            if (errMsg != null) {
                showLongToastOnMain(errMsg, this@ShowPAQuotationOnlineActivity)
                return@setOnClickListener
            }

            if (NetworkChecker.isNetworkAvailable(this)) {
                // Joins the selected ref ids with commas, for example three plans with ids A, B
                // and C give "A,B,C".
                val builder = StringBuilder().apply {
                    append(list[0].ref_id)
                }
                for (i in 1..list.lastIndex) {
                    builder.append(",").append(list[i].ref_id)
                }

                if (builder.toString().trim().isNotEmpty()) {
                    getOnlineQuoteComparisonPdfRequest(builder.toString())
                } else {
                    showShortToast("Please select at least 2 vendors", this)
                }
            } else {
                showSnackBar(binding.screenLayout, getString(R.string.str_no_internet_connection))
            }
        }
        // The progress bar stays visible until the countdown finishes.
        binding.progressBar.visibility = View.VISIBLE

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ShowPAQuotationOnlineActivity)
            quotationListAdapter =
                PaQuotationAdapter(
                    this@ShowPAQuotationOnlineActivity,
                    this@ShowPAQuotationOnlineActivity
                ) { mDealData ->
                    getDealsConfirmation(
                        mDealData
                    )
                }
            adapter = quotationListAdapter
            // Item animations are turned off, since updateResults is called again on every
            // accepted quote.
            itemAnimator = null
        }

        quotationListAdapter?.updateResults(groupedVendorQuotations, promotionDeal)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down hides the compare button; scrolling up shows it again, but only
                // when at least two quotes exist to compare.
                if (dy > 0) {
                    if (binding.retryButton.isShown) {
                        binding.retryButton.visibility = View.INVISIBLE
                    }
                } else if (dy < 0) {
                    if (!binding.retryButton.isShown && vendorQuotations.size >= 2) {
                        binding.retryButton.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Receives both quotation broadcast actions registered in onStart and hands each intent to
     * updateDetails.
     */
    private val updateQuotationList: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateDetails(intent)
        }
    }

    private val downloadDelegate = DownloadController(this)

    private fun updateDetails(intent: Intent) {
        val deal =
            intent.getParcelableExtra<DealData?>("promotionDeal")
        // A deal is applied only when its quote version matches the current request, so deals from
        // an earlier request are ignored.
        if (deal != null && deal.quoteVersion.equals(quote_version, true)) {
            quotationListAdapter?.updateResults(groupedVendorQuotations, deal)
            promotionDeal = deal
        }
        try {
            val offer = IntentCompat.getParcelableExtra(
                intent,
                "promotionalOffer",
                PromotionalOffer::class.java
            )
            if (offer != null) {
                quotationListAdapter?.updatePromotion(offer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The return statements inside this inline block leave updateDetails entirely, skipping
        // everything below them.
        runCatching {
            intent.getParcelableExtra<PAQuotationResponse>("UPDATED_QUOTATION")?.run {
                Logger.debug("Plan: \"$plan_name\", REF ID: \"$ref_id\"")
                // A quote tagged with another request's version, for example after a refresh, is
                // discarded.
                if (!this@ShowPAQuotationOnlineActivity.quote_version.equals(this.quote_version, true)) return
                if (ref_id == null || quotationRefId.contains(ref_id)) return

                val vendorQuotation =
                    mapToVendorQuotation(this@ShowPAQuotationOnlineActivity.quotationId)

                try {
                    // The OR keeps the flag set once any quote has had reward points.
                    isArpPresent = vendorQuotation.reward_point > 0 || isArpPresent
                    binding.headerSection.switchToggle.visibility =
                        booleanToVisibility(isArpPresent)

                    quotationRefId.add(this.ref_id)
                    vendorQuotations.add(vendorQuotation)

                    // The group key is the variant joined to the sum insured as text, for example
                    // "Gold" and 500000 give "Gold500000".
                    val vName = vendorQuotation.product_variant +
                            vendorQuotation.premiumDetail.sumInsured

                    if (vendorGroupNames.contains(vName)) {
                        // Finds the group by rebuilding the same key from its first entry; a
                        // failure while building a key counts as no match.
                        val position = groupedVendorQuotations.indexOfFirst { list ->
                            return@indexOfFirst try {
                                vName == list[0].product_variant +
                                        list[0].premiumDetail.sumInsured
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                        }

                        if (position >= 0) {
                            groupedVendorQuotations[position].apply {
                                add(vendorQuotation)
                                // Orders the group by premium ascending; the difference is
                                // rounded, so premiums of 1200.4 and 1200.0 compare as equal (0.4
                                // rounds to 0), while 1200.6 and 1200.0 give 1.
                                sortWith { p0, p1 ->
                                    return@sortWith if (p0 != null && p1 != null) {
                                        (p0.premiumDetail.total_premium
                                                - p1.premiumDetail.total_premium).roundToInt()
                                    } else {
                                        0
                                    }
                                }
                            }
                        }
                    } else {
                        vendorGroupNames.add(vName)
                        groupedVendorQuotations.add(arrayListOf(vendorQuotation))
                    }

                    // Groups are ordered by their first, cheapest entry. Here each premium is
                    // rounded before subtracting, so 999.6 and 1000.4 both become 1000 and tie.
                    groupedVendorQuotations.sortWith { list1, list2 ->
                        return@sortWith if (list1 != null && list2 != null) {
                            list1[0].premiumDetail.total_premium.roundToInt() -
                                    list2[0].premiumDetail.total_premium.roundToInt()
                        } else {
                            0
                        }
                    }

                    quotationListAdapter?.updateResults(groupedVendorQuotations, promotionDeal)
                    // The compare button needs at least two quotes in total, whether or not they
                    // share a group.
                    if (vendorQuotations.size >= 2) {
                        binding.retryButton.visibility = View.VISIBLE
                    } else {
                        binding.retryButton.visibility = View.GONE
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Unregistering first keeps repeated onStart calls from registering the receiver twice.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(updateQuotationList)
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            updateQuotationList,
            IntentFilter("UpdatePAQuotationList")
        )
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            updateQuotationList,
            IntentFilter("UpdateComprehensiveQuotationList")
        )
    }

    /**
     * Once the socket opens, the screen subscribes and then asks for quotes with isNewRequest
     * false, which puts the "/1" suffix on the version; the request runs on the UI thread because
     * it observes LiveData.
     */
    override fun onOpen(vararg data: Any?) {
        Logger.debug("-----------> WEB-SOCKET STARTED")
        webSocketHandler.run {
            sendMessage(subscribeQuotationMessage)
        }
        runOnUiThread {
            getQuotationRequest(quotationId, false)
        }
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
    }

    override fun isSocketOpen() = isSocketOpen

    override fun setSocketOpen(isSocketOpen: Boolean) {
        this.isSocketOpen = isSocketOpen
    }

    /**
     * If the socket fails, quotes are still requested, with the default isNewRequest true, so the
     * version has no "/1" suffix.
     */
    override fun onError(e: Throwable?, vararg data: Any?) {
        runOnUiThread {
            getQuotationRequest(quotationId)
        }
    }

    override fun onMessage(message: String?) {
        // Incoming socket messages are passed to the manager, along with this handler.
        webSocketHandler.handleWebSocketLog(message, this)
    }

    /**
     * Makes a new quote_version on every call, which marks all quotes from earlier calls as stale
     * in updateDetails.
     */
    private fun getQuotationRequest(quotationId: String, isNewRequest: Boolean = true) {
        val timeStamp = System.currentTimeMillis() / 1000
        if (!TextUtils.isEmpty(quotationId)) {
            if (NetworkChecker.isNetworkAvailable(this)) {
                // Joins the absolute hash of the id with the time in seconds, for example 987 and
                // 4321 give "9874321", or "9874321/1" when isNewRequest is false. If the hash is
                // Int.MIN_VALUE, Math.abs leaves it negative, so the version starts with a minus
                // sign.
                quote_version = "${Math.abs(quotationId.hashCode())}$timeStamp"
                    .plus(if (isNewRequest) "" else "/1")
                healthViewModel.getPAQuotes(
                    quotationId,
                    quote_version,
                    ""
                ).observe(this
                ) { resource ->
                    when (resource.status) {
                        // Success needs no handling here, because the quotes themselves arrive
                        // through the broadcasts handled by updateDetails.
                        ResourceStatus.SUCCESS -> {

                        }

                        ResourceStatus.ERROR -> {
                            // A 401 starts the token flow, which ends in handleOnAuthTokenRefresh
                            // calling this method again.
                            if (resource.error.statusCode == 401) {
                                handleAuthTokenFailedFlow()
                            }
                        }

                        ResourceStatus.LOADING -> {}
                    }
                }
            } else
                showSnackBar(binding.screenLayout, getString(R.string.str_internet_error))
        }
    }

    private fun handleClickListeners() {
        binding.headerSection.apply {
            // The header menu button also starts feedback, then closes with result 1 like the
            // toolbar feedback item.
            menuButton.setOnClickListener {
                triggerFeedbackFlow("personal_accident", null)
                setResult(1)
                finish()
            }

            // Flipping the switch changes the shared reward flag and redraws every row, so the
            // adapter can read the new value.
            switchToggle.setOnCheckedChangeListener { _, isChecked ->
                isRewardShown = isChecked
                quotationListAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Opts the user into a deal by id; an empty id makes no request and shows nothing.
     */
    fun getDealsConfirmation(mDealData: DealData) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(mDealData.id)) {
                dealsViewModel.getOptInResponse(mDealData.id)
                    .observe(this) { c ->
                        if (isFinishing) return@observe
                        when (c.status) {
                            ResourceStatus.SUCCESS -> {
                                dismissActivitySpinner()
                                val builder = AlertDialog.Builder(this)
                                builder.setTitle("Well Done!")
                                builder.setMessage("We will keep track of your achievements and keep you posted regularly via notification.")
                                builder.setPositiveButton(
                                    "OK"
                                ) { dialog, _ ->
                                    vendorQuotations.forEach { it.isDealShowStatus = false }
                                    promotionDeal = null
                                    quotationListAdapter?.notifyDataSetChanged()
                                    dialog.dismiss()
                                }
                                builder.setCancelable(false)
                                builder.show()
                            }

                            ResourceStatus.ERROR -> {
                                dismissActivitySpinner()
                                val builder = AlertDialog.Builder(this)
                                builder.setTitle("OOPS!")
                                builder.setMessage(c.error.message)
                                builder.setPositiveButton(
                                    "OK"
                                ) { dialog, _ -> dialog.dismiss() }
                                builder.show()
                                builder.setCancelable(false)
                            }

                            ResourceStatus.LOADING -> showActivitySpinner()
                        }
                    }
            }
        } else {
            Toast.makeText(this, R.string.str_internet_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Requests a comparison PDF for the comma-joined ref ids and downloads the returned file path
     * under a name built from the quotation id, for example "PA_" followed by that id.
     */
    fun getOnlineQuoteComparisonPdfRequest(refIds: String) {
        val isNetworkAvailable = NetworkChecker.isNetworkAvailable(this)
        if (isNetworkAvailable) {
            healthViewModel.getPAQuoteComparisionPdfRequest(quotationId, refIds).observe(this, {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        it.data?.data?.run {
                            downloadDelegate.download(
                                "PA_${this@ShowPAQuotationOnlineActivity.quotationId}",
                                "QUOTE_COMPARISON",
                                file_path
                            )
                        }
                    }

                    ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        // A 401 is routed to the authorization handler; any other error is shown
                        // in a snackbar.
                        if (it.error.statusCode == 401) {
                            handleAuthorizationFailed()
                        } else
                            showSnackBar(binding.screenLayout, it.error.message)
                    }

                    ResourceStatus.LOADING -> showActivitySpinner()
                }
            })
        } else {
            showSnackBar(binding.screenLayout, getString(R.string.str_internet_error))
        }
    }

    /**
     * Called by the adapter when a vendor's quote is chosen. It loads that vendor's data and opens
     * the additional-details screen.
     */
    override fun getPAVendorData(quotation: VendorQuotation) {
        val isNetworkAvailable = NetworkChecker.isNetworkAvailable(this)
        if (isNetworkAvailable) {
            val quoteId = quotation.quotationId
            val vendorId = quotation.vendorId
            val refId = quotation.ref_id

            healthViewModel.getVendorData(quoteId, vendorId, refId).observe(this, {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        // The next screen opens only when the response carries data; an empty
                        // success just hides the spinner.
                        it.data?.data?.run {
                            val intent =
                                Intent(this@ShowPAQuotationOnlineActivity, PaAdditionalDetailsActivity::class.java)
                            intent.run {
                                putExtra("quotation", paQuotationRequest)
                                putExtra("quotationId", this@ShowPAQuotationOnlineActivity.quotationId)
                                putExtra("editCallId", editCallId)
                                putExtra("QuotationData", quotation)
                                putExtra("VendorData", it.data?.data)
                            }
                            // Request code 1 matches the result handling in onActivityResult.
                            startActivityForResult(intent, 1)
                            startFwdAnimation(this@ShowPAQuotationOnlineActivity)
                        }
                    }

                    ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        if (it.error.statusCode == 401) {
                            handleAuthorizationFailed()
                        }
                    }

                    ResourceStatus.LOADING -> showActivitySpinner()
                }
            })
        } else {
            showSnackBar(binding.screenLayout, getString(R.string.str_internet_error))
        }
    }

    override fun handleOnAuthTokenRefresh() {
        // Retries after a token refresh; when the socket is open, isNewRequest is false, so the
        // version gets the "/1" suffix, as in onOpen.
        getQuotationRequest(quotationId, !isSocketOpen)
    }

    override fun onStop() {
        super.onStop()
    }
}
