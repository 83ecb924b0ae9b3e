package `in`.drarovia.quickinsure.activity.comprehensive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import databinding.ActivityShowQuotationOnlineV2Binding
import app.dialogs.IconAlertDialog
import app.download.DownloadController
import app.events.ResponseListener
import app.util3.nullIfBlank
import fragments.AdditionalBenefitsFragment
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.QuotationDetailPrivateCarActivity
import `in`.drarovia.quickinsure.activity.WelcomeActivity
import `in`.drarovia.quickinsure.activity.stardeals.DealEngineCurrentCycleActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.UpdateVendorDetail
import `in`.drarovia.quickinsure.model.VendorDetails
import `in`.drarovia.quickinsure.model.VendorPojo
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.quotation.QuotationResponse
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.stardeals.DealData
import `in`.drarovia.quickinsure.model.vehicleinfo.VendorCode
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import resource.Resource
import app.util.AppUtils
import app.util.Logger
import util.logScreenView
import websocket.WebSocketListener2
import websocket.WebSocketManager

open class ShowQuotationOnlineActivityV2 : BaseToolbarActivity(), ResponseListener, WebSocketListener2 {


    private val downloadDelegate: DownloadController = DownloadController(this)

    protected lateinit var binding: ActivityShowQuotationOnlineV2Binding
    lateinit var createQuotationRequest: CreateQuotationRequest
    lateinit var quotationResponse: QuotationResponse
    lateinit var vendorCodes: ArrayList<VendorCode>
    private var quotationProposal: QuotationProposal? = null

    var planTenure = 1
    private var quotationId: String? = null


    private var countDownTimer: CountDownTimer? = null
    private var quotes = ArrayList<VendorQuotation>()
    private val CLICK_BEST = "Best IDV"
    var promotionDeal: DealData? = null
    private var promotionalOffer: PromotionalOffer? = null
    private var comparableQuotationsCount = 0


    private var websocketHandler: WebSocketManager = WebSocketManager()
    private var isSocketOpen = false

    private var idvMapValues = HashMap<String, Double>()


    protected fun onAdditionalBenefitsClicked(vendorQuotation: VendorQuotation, isRenewalFlow: Boolean) {
        val additionalBenefits = vendorQuotation.additionalBenefits
        // Selected benefits default to an empty map. A change goes through checkShouldReFetch, and
        // brochure links are downloaded with an empty id and type.
        AdditionalBenefitsFragment(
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

    fun openComprehensiveDetailsActivity(
        vendorQuotation: VendorQuotation,
        isRenewalFlow: Boolean
    ) {
        // An add-on plan that needs confirmation, on a car whose details have not confirmed
        // add-ons, turns this quote into a break-in quote. The OR only ever sets the inspection
        // flag and never clears a value already true.
        vendorQuotation.addonPlan?.let {
            if (
                it.isAddonConfirmation && !createQuotationRequest.quotation.car_detail.isAddonConfirmation
            ) {
                vendorQuotation.isBreakInQuote = true
                createQuotationRequest.quotation.is_inspection_required =
                    createQuotationRequest.quotation.is_inspection_required || vendorQuotation.isBreakInQuote
            }
        }
        createQuotationRequest.quotation.run {

            if (is_inspection_required) {
                // Keeps an existing inspection reason and falls back to "Add-On Inspection" only
                // when nullIfBlank yields null.
                inspection_reason = inspection_reason?.nullIfBlank() ?: "Add-On Inspection"
            }
        }
        // The chosen vendor is saved against the quotation first. The detail screen opens only
        // after that call succeeds, and on error the user stays here with a snackbar.
        getViewModel()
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
                        showSnackBar(binding.rootCoordinator, it.error?.message)
                    }

                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()


                        val bundle = bundleOf(
                            "isRenewalFlow" to isRenewalFlow,
                            "quotationId" to getQuotationId(),
                            "QuotationData" to vendorQuotation,
                            "shouldShowRegNo" to shouldShowRegNo,
                            "createQuotationRequest" to createQuotationRequest,
                            "quotationProposal" to getQuotationProposal(),
                            "multi_year_idvs" to vendorQuotation.multi_year_idvs
                        )

                        // bundleOf would store an ArrayList as Serializable, so the codes are put
                        // explicitly as a parcelable list under "vendorCodes".
                        bundle.putParcelableArrayList("vendorCodes", vendorCodes)

                        Intent(this, QuotationDetailPrivateCarActivity::class.java)
                            .putExtras(bundle)
                            .let {
                                nextActivityLauncher.launch(it)
                                startFwdAnimation()
                            }

                    }

                    else -> {
                    }
                }
            }


    }

    internal fun performOnBackPressed() {
        cancelCounter()
        triggerFeedbackFlow("comprehensive", createQuotationRequest.quotation.car_type)
        // Going back resets the request to the "Best IDV" choice and its stored value, or 0.0 when
        // the map has no entry for that key.
        createQuotationRequest.quotation.idv_type = CLICK_BEST
        createQuotationRequest.quotation.car_detail_attributes.idv = idvMapValues[CLICK_BEST]?:0.0


        Intent()
            .putExtra("quotationId", quotationId)
            .putExtra("createQuotationRequest", createQuotationRequest)
            .putExtra("quotationProposal", quotationProposal)
            .also {
                // Result code 2 returns the quotation id, the updated request and the proposal so
                // the caller can continue with them.
                setResult(2, it)
                finish()
                AppUtils.applyCloseTransition(this)
            }
    }

    override fun setSocketOpen(socketOpen: Boolean) {
        isSocketOpen = socketOpen
    }

    fun reCalculatePremium(vendorQuotation: VendorQuotation, planTenure: Int, isRenewalFlow: Boolean) {
        recalculatePremiumApi(vendorQuotation, planTenure, isRenewalFlow)
    }

    protected fun requestRenewalNotice(item: VendorQuotation) {
        getViewModel().getComprehensivePolicyRenewalRequest(item.renewalCallId).let {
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

    protected fun onRenewalNoticeRequested(item: VendorQuotation) {
        IconAlertDialog(this).run {
            setTitle("Renewal Notice")
            setIcon(R.drawable.ic_renew_panel)
            setPositiveButton("OK") { d, _ ->
                d.dismiss()
            }
            create().show()
        }
    }

    override fun onResponse(success: Boolean) {
        if (success) {
            val intent = Intent(this, WelcomeActivity::class.java)
            nextActivityLauncher.launch(intent)
            finish()
        } else {
            finish()
            startBackAnimation()
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * which the result API requires.
     */
    private val nextActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startBackAnimation()
        }

    protected fun onDownloadRequested(urlAndType : Pair<String?, String?>){
        val (url, type) = urlAndType

        // Downloads only when both the url and the type are present and not blank.
        url ?: return
        type ?: return

        if (!url.isBlank() && !type.isBlank()) {
            downloadDelegate.download(quotationId, type, url)
        }
    }

    /**
     * The socket callback may arrive off the main thread, so the snackbar is posted with
     * runOnUiThread. Its action closes the screen.
     */
    override fun onError(e: Throwable?, vararg data: Any) {
        val message = e?.message ?: "No message from throwable"
        Logger.error("WEBSOCKET_ERROR ->> $message")

        runOnUiThread {
            showSnackBar(
                this.binding.root,
                "Warning!!",
                resources.getColor(R.color.smoke_red)
            ) {
                finish()
            }
        }
    }

    override fun onMessage(message: String?) {
        websocketHandler.handleWebSocketLog(message, this)
    }

    override fun onOpen(vararg data: Any?) {
        Logger.debug("-----------> WEB-SOCKET STARTED")
        // Subscribes to quotation updates as soon as the connection opens.
        websocketHandler.sendMessage(
            websocketHandler.getSubscribeQuotationMessage()
        )

        runOnUiThread {
            updateSocketMediaIcon(true)
        }
    }

    private val updateQuotationList = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcast logs are handled only while the socket is closed. While it is open,
            // onMessage feeds the same handler instead.
            if (isSocketOpen.not()) {
                val websocketLog = intent.getStringExtra("WEBSOCKET_LOG")
                websocketHandler.handleWebSocketLog(websocketLog, this@ShowQuotationOnlineActivityV2)

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart but unregistered only in onDestroy, so updates still arrive while
        // the screen is stopped.
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(updateQuotationList, IntentFilter("UpdateComprehensiveQuotationList"));
    }


    override fun onStop() {
        super.onStop()

    }

    override fun onResume() {
        super.onResume()

        sendHeartBeatToFCM()
        firebaseAnalytics.logScreenView(screenName, screenName?.replace(" ", "_"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(updateQuotationList);
        // The timer and the socket are released before super.onDestroy so neither calls back into
        // a destroyed activity.
        cancelCounter()

        websocketHandler.closeSocket(this)

        super.onDestroy()
    }

    fun restartTimer() {
            cancelCounter()
            // A new timer is built only when none exists, so the existing one is started again
            // when it is not null.
            if (countDownTimer == null) {
                // Runs for getCountDown() milliseconds with one-second ticks. Only onFinish does
                // any work.
                countDownTimer = object : CountDownTimer(getCountDown(), 1000) {
                    override fun onTick(p0: Long) {

                    }

                    override fun onFinish() {
                        // The timer can outlive the screen, so views and the socket are touched
                        // only while the activity is alive.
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

    protected fun resolveQuery() {
        getViewModel().resolveHotlineQuery(quotationId).let {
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
                        // Clears the hotline query once the server marks it resolved.
                        getViewModel().getHotlineQuery().value = ""

                    }
                    else -> {
                    }
                }
            }
        }
    }

    protected fun onPromotionClicked(offer: PromotionalOffer?) {
        offer ?: return
        // Alternate promotions open the redirection link in an external viewer. runCatching
        // swallows a failed start, and in that case the forward animation is skipped too.
        if (promotionalOffer?.alternate_promotion == true) {
            runCatching {
                startActivity(
                    Intent(Intent.ACTION_VIEW)
                        .setData(promotionalOffer?.redirection_link?.let { Uri.parse(it) })
                )

                startFwdAnimation()
            }
        } else {
            Intent(this, DealEngineCurrentCycleActivity::class.java)
                .apply {
                    putExtra("product", getCarType())
                }
                .let {
                    startActivity(it)
                    startFwdAnimation()
                }
        }
    }

    protected fun setValueOnList(quotation: VendorQuotation?) {
        updateAdapter(quotation)
        getViewModel().addVendorQuotation(quotation)
        val failureReason = quotation?.failureReason
        // Counts only quotes that carry a non-blank failureReason.
        if (failureReason != null && !failureReason.isBlank()) {
            comparableQuotationsCount++
        }
        // Compare is offered only when at least two quotes are in the list.
        if (quotes.size >= 2) {
            binding.btnCompare.visibility = View.VISIBLE
        } else {
            binding.btnCompare.visibility = View.GONE
        }
        binding.rmHotline.isVisible = isHotlineAvailable()
        binding.btnCompare.setOnClickListener {
        }
    }
}
