/*
 * Shows travel insurance quotes that arrive while a web socket is open, for a time limit taken
 * from the socket manager. Startup starts the countdown, restores view-model state from the intent
 * extras and connects the socket. When the socket opens, it subscribes and requests quotes under a
 * freshly built request id. Quote and deal updates come in through local broadcasts and are
 * accepted only when their version matches that id. Tapping a quote loads vendor data and opens
 * the details screen, the compare button downloads a comparison file, and back or done sets a
 * result and finishes.
 */
package `in`.drarovia.quickinsure.fragment.travel.activities

import app.travel.TravelQuotesAdapter
import deals.DealsViewModel
import travel.viewmodel.TravelInsuranceViewModel
import resource.Resource
import websocket.WebSocketHandler
import websocket.WebSocketManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LoadingListBinding
import app.dialogs.IconAlertDialog
import app.download.DownloadController
import app.util3.showShortToast
import app.util.Logger
import app.util.NetworkChecker
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.LiveDataExtensions
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer
import `in`.drarovia.quickinsure.model.stardeals.DealData
import `in`.drarovia.quickinsure.model.travel.TravelQuotationPlanResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.travel.TravelVendorDataResponseV2
import kotlin.math.abs

/**
 * Acts as its own WebSocketHandler, so the manager delivers socket events here and reads or writes
 * the open flag through isSocketOpen and setSocketOpen.
 */
class TravelQuotesActivity : BaseToolbarActivity(), WebSocketHandler {
    private lateinit var binding:LoadingListBinding
    private val travelViewModel: TravelInsuranceViewModel by viewModels()
    private val dealsViewModel : DealsViewModel by viewModels()
    private val quotationPlan = TravelQuotationPlanResponse(2)
    private var countDownTimer: CountDownTimer? = null
    /**
     * The lazy delegate is needed because webSocketManager is declared further down; a plain
     * initializer would read it before it is assigned, while first access from startCountdown
     * comes after construction.
     */
    internal val countDown: Long by lazy { webSocketManager.timeoutMillis }
    private var quotesAdapter: TravelQuotesAdapter? = null
    private var socketOpen : Boolean = false
    /*
    * Delegate Class for Downloading Quote
    * */
    val downloadDelegate : DownloadController = DownloadController(this)
    private val webSocketManager : WebSocketManager = WebSocketManager()
    /**
     * Holds the id of the latest quote request; broadcast quotes and deals whose version differs
     * from it, ignoring case, are dropped.
     */
    private var requestId = ""


    override fun getToolbarTitle(): String {
        return "TRAVEL QUOTATION"
    }
    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun getNavigationBarColor(): Int {
        return R.color.mainBackgroundColor
    }

    /**
     * restoreState runs before connect, so the state restored from the intent is in place before
     * onOpen asks for quotes; the countdown starts first, so the time limit also covers
     * connecting.
     */
    override fun init() {
        startCountdown()
        initializeWidgets()
        travelViewModel.restoreState(intent.extras)
        webSocketManager.connect(this)
        setUpViewListener()
        // Back presses go through cancelCounterAndFinish, which finishes with result code 2 and
        // the share intent.
        onBackPressedDispatcher.addCallback {
            cancelCounterAndFinish()
        }
    }

    override fun initializeBinding() {
        binding = LoadingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun isSocketOpen(): Boolean {
        return socketOpen
    }

    override fun setSocketOpen(state:Boolean) {
        socketOpen = state
    }

    /*
    * Close the web socket
    * */
    fun closeSocket() {
        webSocketManager.closeSocket(this)
    }

    override fun onDestroy() {
        // Closes the socket and unregisters the receiver before the timer is cancelled, so no
        // further updates reach the screen during teardown.
        closeSocket()
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(updateReceiver)
        cancelCounter()
        super.onDestroy()
    }

    /*
    * Overrides From of WebSocket Listeners
    * */
    override fun onOpen(vararg args: Any?) {
        Logger.debug("-----------> WEB-SOCKET STARTED")
        // Subscribes first, then posts the quote request to the main thread, where the non-forced
        // request marks its id with the "/1" suffix.
        webSocketManager.sendMessage(webSocketManager.subscribeQuotationMessage)
        runOnUiThread { onOpenRequestQuote() }
    }

    override fun onMessage(message: String) {
        // Raw messages go straight back to the manager together with this handler.
        webSocketManager.handleWebSocketLog(message, this)
    }

    override fun onError(err: Throwable?, vararg args: Any?) {
        // Any socket error triggers a forced re-request on the main thread, which replaces
        // requestId, so updates for the previous id stop matching.
        runOnUiThread { onErrorRetry() }
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {

    }

    override fun onResume() {
        super.onResume()
        sendHeartBeatToFCM()
    }

    override fun onStart() {
        super.onStart()
        // Unregistering before registering keeps repeated onStart calls from adding the receiver
        // twice; one receiver listens for both update actions, and it is removed only in
        // onDestroy.
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(updateReceiver)
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(updateReceiver, IntentFilter("UpdateTravelQuotationList"))
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(updateReceiver, IntentFilter("UpdateComprehensiveQuotationList"))
    }

    /*
    * Update Promotion and quotations
    * */
    internal fun updateDetails(intent: Intent) {
        val promotionDeal = intent.getParcelableExtra<DealData>("promotionDeal")
        // A deal is shown only if its quote version matches the current request, ignoring case,
        // and the adapter exists; it is marked shown before being handed over.
        if (promotionDeal != null && promotionDeal.getQuoteVersion().equals(requestId, true)) {
            val adapter = quotesAdapter
            if (adapter != null) {
                promotionDeal.setDealShown(true)
                adapter.showDeal(promotionDeal)
            }
        }
        val insuranceCompanies : TravelQuotationPlanResponse? =
            intent.getSerializableExtra("UPDATED_QUOTATION") as? TravelQuotationPlanResponse
        if (insuranceCompanies != null && insuranceCompanies.quote_version.equals(requestId, true)) {
            // Posting to the list defers adding the quote to the view's message queue instead of
            // changing the adapter inside the broadcast callback.
            binding.recyclerView.post { refreshUpdatedQuote(insuranceCompanies) }
        }
        // The promotional offer is not checked against requestId, and a failure while reading it
        // is only printed.
        try {
            val promoData: PromotionalOffer? =
                IntentCompat.getParcelableExtra(intent, "promotionalOffer", PromotionalOffer::class.java)
            if (promoData != null) quotesAdapter?.showPromo(promoData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getDealsConfirmation(mDealData: DealData){
        // Opting in needs a network connection and a non-empty deal id; each call adds a new
        // observer to the returned LiveData.
        if (NetworkChecker.isNetworkAvailable(this)) {
            if(!TextUtils.isEmpty(mDealData.id)){
                dealsViewModel.getOptInResponse(mDealData.id).observe(this@TravelQuotesActivity, Observer { showOptInResult(it)})
            }
        }else{
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /*
    * Refresh a quote when an update is received
    * */
    private fun refreshUpdatedQuote(progressResponse: TravelQuotationPlanResponse) {
        quotesAdapter?.addQuote(progressResponse)
    }

    private fun cancelCounter() {
        try {
            countDownTimer?.cancel()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun cancelCounterAndFinish() {
        cancelCounter()
        triggerFeedbackFlow("travel", null)
        // Result code 2 carries the view model's share intent, whereas the done button returns
        // code 1 with no data.
        setResult(2, travelViewModel.buildShareIntent())
        finish()
        startBackAnimation(this)
    }




    private fun initializeWidgets() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter gets the quote-click and deal-opt-in callbacks as function references.
        quotesAdapter =  TravelQuotesAdapter(::onQuoteClicked, ::getDealsConfirmation)
        binding.recyclerView.adapter = quotesAdapter
    }

    /**
     * Shows the result of the deal opt-in request
     */
    private fun showOptInResult(resource: Resource<*>) {
        // Skips the dialogs when the activity is finishing; success clears the adapter's
        // deal-shown flag once OK is pressed.
        if(!this.isFinishing) {
            when (resource.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    IconAlertDialog(this).apply {
                        setTitle("Well Done!")
                        setMessage("We will keep track of your achievements and keep you posted regularly via notification.")
                        setPositiveButton("OK") { dialog, _ ->
                            quotesAdapter?.resetDealShown()
                            dialog.dismiss()
                        }
                        setCancelable(false)
                        show()
                    }
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    AlertDialog.Builder(this).apply {
                        setTitle("OOPS!")
                        setMessage(resource.error.message)
                        setPositiveButton("OK") { dialog, _ ->
                            dialog.dismiss()
                        }
                        setCancelable(false)
                        show()
                    }
                }
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                else -> {}
            }
        }
    }

    /*
    * Start the countdown and hide the progress when it finishes
    * */
    private fun startCountdown() {
        // Runs for countDown milliseconds and ignores its one-second ticks. When it finishes, the
        // progress bar hides and the socket closes, although the receiver keeps accepting
        // broadcasts.
        countDownTimer = object : CountDownTimer(countDown, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                binding.progressBar.visibility = View.GONE
                closeSocket()
            }
        }.start()
    }

    /*
    * When user receives any error from web-socket
    * */
    private fun onErrorRetry() {
        getQuotationRequest(travelViewModel.quotationId)
    }

    /*
    * When user connect web-socket from open listener
    * */
    private fun onOpenRequestQuote() {
        getQuotationRequest(travelViewModel.quotationId, false)
    }


    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
           updateDetails(intent)
        }
    }

    /*
    * Request quotes for the given quotation id
    * */
    private fun getQuotationRequest(quoteId: String, isForce: Boolean = true) {
        val time = System.currentTimeMillis() / 1000
        // An empty id returns before requestId changes, so the earlier id stays in force.
        if (TextUtils.isEmpty(quoteId)) return
        // The request id joins the absolute hash of the quote id, the current epoch seconds and an
        // optional suffix; for a hash of -12345 at second 1000, a non-forced request gives
        // "123451000/1" and a forced one gives "123451000".
        requestId = (abs(quoteId.hashCode()).toString() + time.toString() +
                if (isForce) "" else "/1")
        // Sends the sum insured of the restored quotation as text, along with the new request id,
        // so later updates can be matched to it.
        travelViewModel.getTravelQuotes(quoteId,travelViewModel.viewQuotation?.travelQuotation?.sum_insured.toString(), requestId,"")
    }


    private fun onCompareClicked(v : View) {
        compareQuotes()
    }

    /*
    * Compare Quotation plans selection
    * */
    private fun compareQuotes() {
        val adapter = quotesAdapter ?: return
        // Comparing needs more than one selected reference id; fewer gives a toast.
        if (adapter.getSelectedRefIds().size > 1) {
            travelViewModel.getCompareQuotes(adapter.getSelectedRefIds()).observe(this, Observer{
                when(it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        // The success payload is cast to CommonResponseV2, and its file path, when
                        // present, is downloaded under the quotation id with the label "quote".
                        it.data?.let { data ->
                            val body = data as CommonResponseV2
                            body.data?.let { data ->
                                data.file_path?.let { filePath -> downloadDelegate.download(travelViewModel.quotationId, "quote", filePath) }
                            }
                        }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.root, it.error.message)
                    }
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {}
                }
            })
        } else {
            showShortToast("Please select quotations to compare", this)
        }
    }

    /**
     * Opens the additional details for the clicked quote
     */
    private fun onQuoteClicked(b : TravelQuotationPlanResponse) {
        // The spinner is dismissed on every status, then shown again for LOADING; an error status
        // just leaves the spinner hidden.
        LiveDataExtensions.observeAll(this,travelViewModel.getTravelVendorData(travelViewModel.quotationId, b.ref_id,b.vendor_ref_id)) {
            dismissActivitySpinner()
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // The chosen plan and vendor data are stored in the view model before
                    // putStateExtras copies the state into the intent for the details screen.
                    travelViewModel.planResponse = b
                    (it.data as TravelVendorDataResponseV2?)?.let { response ->
                        travelViewModel.vendorDataResponse = response.data
                    }

                    val intent = Intent(this, TravelQuotesAdditionalDetailsActivity::class.java)
                    travelViewModel.putStateExtras(intent)
                    finishActivityLauncher.launch(intent)
                    startFwdAnimation(this)
                }
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                else -> {}
            }
        }
    }


    /*
     * Connect View clicks and compare plans
     * */
    private fun setUpViewListener() {
        // The compare button starts invisible.
        binding.actionButton.visibility = View.INVISIBLE
        binding.actionButton.setOnClickListener { compare -> onCompareClicked(compare) }

        binding.innerBinding.menuButton.setOnClickListener { done -> onDoneClicked(done)}
        binding.innerBinding.switchToggle.setOnCheckedChangeListener { button,isChecked -> onRewardToggled(button, isChecked)}

        LiveDataExtensions.observeAll(this, travelViewModel.isRewardShown) {
            // The toggle writes isRewardShown, and this observer pushes each value to the adapter;
            // the non-null assertion requires the LiveData never to hold null.
            quotesAdapter?.setShowReward(it!!)
        }
    }
    private fun onDoneClicked(done : View?) {
        triggerFeedbackFlow("travel", null)
        setResult(1)
        finish()
    }

    private fun onRewardToggled(reward : CompoundButton?, showReward : Boolean?) {
        // A null checked state is stored as false.
        LiveDataExtensions.updateValue(travelViewModel.isRewardShown, showReward ?: false)
    }

}
