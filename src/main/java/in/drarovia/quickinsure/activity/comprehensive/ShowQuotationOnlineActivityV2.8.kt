package `in`.drarovia.quickinsure.activity.comprehensive

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.content.IntentCompat
import app.benefits.HotlineQueryDialog
import app.events.ResponseListener
import resource.Resource
import resource.Resource.ResourceStatus as Status
import app.util.Logger
import websocket.WebSocketListener2
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.add.VehicleDetails
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer
import `in`.drarovia.quickinsure.model.quotation.QuotationVendorDetails
import `in`.drarovia.quickinsure.model.quotation.QuoteListPrivateCarResponse
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.stardeals.DealData
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import org.json.XML

open class ShowQuotationOnlineActivityV2 : BaseToolbarActivity(), ResponseListener, WebSocketListener2 {
    lateinit var createQuotationRequest: CreateQuotationRequest

    private var CLICK_FOR: String? = null

    private var quotes: ArrayList<VendorQuotation> = ArrayList<VendorQuotation>()

    private var quoteVersion: String? = null

    private var recalculateQuoteVersion: String? = null

    private var reviseQuoteVersion: String? = null


    private var planTenure = 0

    private var promotionDeal: DealData? = null

    private var promotionalOffer: PromotionalOffer? = null

    /**
     * Response localUUIDs already handled. A repeated delivery of the same update is dropped
     * before it can be routed or listed twice. The set only grows while the activity lives.
     */
    private val localUUIDs = HashSet<String>()

    protected fun showContactOptions() {
        HotlineQueryDialog(this).show(supportFragmentManager, "rm_hotline")
    }

    open fun updateAdapter(quotation: VendorQuotation?) {
        // The flag is read later inside the posted block. It decides between setQuotations and
        // updateQuotations.
        val planTenureChanged = Ref.BooleanRef()
        getQuotationListAdapter().run {
            if (selectedTerm != planTenure) {
                planTenureChanged.element = true
                setSelectedTerm(planTenure)
            }
        }

        if (quotation != null) {
            // Error quotes are pinned to MAX_VALUE so the filters below sort them after every
            // priced quote.
            if (quotation.viewType == 6) {
                quotation.total = Double.MAX_VALUE
                quotation.orderBy = Double.MAX_VALUE
            }
            quotes.add(quotation)
        }

        // The sort runs on the list's message queue. It reads quotes at that time, so it includes
        // every quote added before it runs.
        binding.q.post {
            run {

                if (quotes.isEmpty()) {
                    getQuotationListAdapter().setQuotations(quotes)
                    return@post
                }

                // sortedList and invalidQuotes use exactly opposite conditions, so each quote
                // lands in exactly one of them. Example: totals 900, 750 and one error quote give
                // [750, 900, error].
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

                    // The empty case already returned, so when no quote is valid, invalidQuotes
                    // holds every quote and index 0 exists.
                    sortedList.isEmpty() -> {
                        minQuote = invalidQuotes[0]
                    }

                    finalSorted.isNotEmpty() -> {
                        minQuote = finalSorted[0]

                        if (minQuote != null && minQuote!!.viewType != 6
                            && (this@ShowQuotationOnlineActivityV2 is RenewalTwoWheelerQuotationActivity || this@ShowQuotationOnlineActivityV2 is ShowQuotationOnlineActivity)
                        ) {
                            // isTooltipShowed lives in the companion, so the tooltip runs once per
                            // process, not once per screen.
                            if (!isTooltipShowed) {
                                val indexOf = finalSorted.indexOf(minQuote)
                                runOnUiThread {
                                    // This first scroll brings the item into layout.
                                    // findViewByPosition returns null for a view that is not laid
                                    // out, so the centring offset is computed 100 ms later.
                                    getViewModel().mLayoutManager.scrollToPositionWithOffset(indexOf, 0)
                                    getQuotationListAdapter().showTooltip((this@ShowQuotationOnlineActivityV2 is RenewalTwoWheelerQuotationActivity), (this@ShowQuotationOnlineActivityV2 is ShowQuotationOnlineActivity))
                                    // Scroll slightly to center the item in view
                                    binding.q.postDelayed(Runnable {
                                        run {
                                            val view = getViewModel().mLayoutManager.findViewByPosition(indexOf)
                                            if (view != null) {
                                                val parentMidpoint: Int = binding.q.getWidth() / 2
                                                val childMidpoint: Int = view.getWidth() / 2
                                                // Example: a list 1080 wide and a card 600 wide give
                                                // 540 - 300 = 240 px from the left edge.
                                                val offsetToCenter = parentMidpoint - childMidpoint
                                                getViewModel().mLayoutManager.scrollToPositionWithOffset(indexOf, offsetToCenter)
                                            }
                                        }
                                    }, 100)
                                }
                                // After 2 s this clicks the cheapest card. It is skipped when that
                                // card is no longer laid out.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    val viewAtPosition = getViewModel().mLayoutManager.findViewByPosition(indexOf)
                                    if (viewAtPosition == null) return@postDelayed
                                    viewAtPosition.findViewById<View>(R.id.cardView).performClick()
                                }, 2000)
                                isTooltipShowed = true
                            }

                            // isRewardShown is also process-wide, so the reward animation plays at
                            // most once per process.
                            if ((promotionDeal != null || promotionalOffer != null) && !isRewardShown) {
                                runOnUiThread { getQuotationListAdapter().animateRewardChange(minQuote, promotionDeal, promotionalOffer, finalSorted.indexOf(minQuote)) }
                                isRewardShown = true
                            }
                        }

                    }

                    else -> {
                        minQuote = null
                    }

                }

                // A tenure change replaces the whole list. Otherwise the adapter gets an update
                // with the same re-sorted list.
                if (planTenureChanged.element) {
                    getQuotationListAdapter().setQuotations(finalSorted)
                } else getQuotationListAdapter().updateQuotations(finalSorted)

            }
        }
    }

    internal fun updateDetails(intent: Intent?) {

        if (intent == null) return

        val offer = IntentCompat.getParcelableExtra(intent, "promotionalOffer", PromotionalOffer::class.java)
        if (offer != null) promotionalOffer = offer

        val data = IntentCompat.getParcelableExtra(intent, "promotionDeal", DealData::class.java)
        // A deal is kept only for the quote version on screen. A missing extra leaves the previous
        // deal and offer in place.
        if (data != null && data.getQuoteVersion().equals(quoteVersion, true)) {
            promotionDeal = data
        }

        val response = IntentCompat.getParcelableExtra(intent, "UPDATED_QUOTATION", QuoteListPrivateCarResponse::class.java)
        if (response == null) return

        if (localUUIDs.contains(response.localUUID)) return

        localUUIDs.add(response.localUUID)

        // Recalculate and revise responses are matched by version first. They never reach the
        // quote list or addVendor.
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

        // The vendor is registered for every remaining response, including ones filtered out
        // below.
        getViewModel().addVendor(response.vendor)

        when (response.viewType) {

            // A viewType 4 response with a payment URL, renewal status or renewal notice becomes a
            // viewType 5 card. It skips the quote_version check entirely.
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
                    // rint rounds half to even, e.g. 1234.5 gives 1234.0 and 1235.5 gives 1236.0.
                    quotation.total = Math.rint(response.total)
                    // Double.MIN_VALUE is the smallest positive double, not the most negative.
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
        if (TextUtils.isEmpty(response.quote_version)) return
        Logger.debug("quote_version : from server-" + response.quote_version + " from mobile-" + quoteVersion)
        // Responses for any other quote version are ignored. The comparison is case-insensitive.
        if (response.quote_version.equals(quoteVersion, true)) {
            if (response.viewType != 6) {
                if (response.idv_type == null) return
                // Only responses whose vname is null or empty go on.
                if (!(response.vname == null || response.vname.equals("", true))) return
                if (response.ref_id == null)
                    return
                // Only quotes for the currently selected CLICK_FOR idv type are listed. A null
                // mapping drops the response.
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
        getViewModel().getIndividualVendorPdfRequest(quotationId, vendorId, planTerm, cover)
            .j(this, { response: Resource? ->
                hideProgressDialog()
                when (response!!.status) {
                    Status.SUCCESS -> {
                        var pdf_file = ""
                        var fileName: String? = ""
                        var clickFor: String? = ""
                        try {
                            // The body is XML converted to JSON. A missing pdf_partner_files or
                            // file_name throws here, so nothing is downloaded. Missing optional
                            // fields become "".
                            val file_object: JSONObject = XML.toJSONObject(response.data as String?)
                            val pdf_object = file_object.getJSONObject("pdf_partner_files")
                            fileName = pdf_object.getString("file_name")
                            pdf_file = pdf_object.optString("vendor_pdf")
                            clickFor = pdf_object.optString("click_for")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Logger.error("quot_pdf_ex", e)
                            return@j
                        }

                        // When click_for is "1", the encrypted downloader is used. Otherwise a
                        // plain download is tagged with vendorId and "pdf".
                        if (clickFor != null && clickFor == "1") downloadEncryptFile(pdf_file, fileName, mUserId)
                        else downloadFile(pdf_file, fileName, mUserId, vendorId, "pdf")
                    }

                    Status.ERROR -> {}
                    Status.LOADING -> {}
                    Status.NO_INTERNET -> {}
                }
            })

    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {}

    override fun getStatusBarColor(): Int {
        return 0
    }

    companion object {
        var isRewardShown = false
            private set

        var isTooltipShowed = false

        /**
         * Copies the chosen quote's premium, vendor and vehicle data into the request in place.
         * Every block is reached through ?., so a null proposal or quotation skips that part
         * without error.
         */
        fun populateProposalRequest(
            createQuotationRequest: CreateQuotationRequest,
            quotation: VendorQuotation,
        ) {

            // vendor_detail is created first so the vendor block below has an object to fill.
            if (createQuotationRequest.proposal?.vendor_detail == null) createQuotationRequest.proposal?.vendor_detail =
                QuotationVendorDetails()

            createQuotationRequest.proposal?.insurance?.run {
                createQuotationRequest.quotation?.let {
                    tp_previous_vendor_id = it.previousTpVendorId ?: ""
                    tpPreviousVendorName = it.previousTpVendorName ?: ""
                }
                quotation.premiumDetail?.let { premiumDetail ->
                    setOd_premium(premiumDetail.totalOdPremium.toString())
                    setAddon_premium(premiumDetail.addOnPremium)
                    setBasicLiabilityPremium(premiumDetail.basicLiabilityPremium)
                    setLiability_premium(premiumDetail.totalLiabilityPremium)
                    if (!quotation.isIs_offline) {
                        // Online quotes store the basic premium minus add-ons, e.g. 10000 - 1500 =
                        // 8500. A two-wheeler is always marked online, even when it is a break-in
                        // quote.
                        setTotal_premium((premiumDetail.basicPremium - premiumDetail.addOnPremium).toString())
                        setIs_online_policy(
                            !quotation.isBreakInQuote() || "two_wheeler".equals(createQuotationRequest.quotation?.car_type, true)
                        )
                    } else {
                        // Offline quotes keep the basic premium unchanged and are never marked
                        // online.
                        setTotal_premium(quotation.premiumDetail.basicPremium.toString())
                        set_online_policy(false)
                    }
                    setService_tax(premiumDetail.serviceTaxAmount)
                    setTotal(premiumDetail.totalPremium)
                    createQuotationRequest.quotation?.let {
                        // The TP end date is copied only when insurance_type is 2.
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
                // The covers are joined with commas. Only a leading blank is dropped: ["",
                // "zero_dep", "rsa"] gives "zero_dep,rsa", while ["a", "", "b"] gives "a,,b". An
                // empty non-null list makes reduce throw.
                covers = quotation.availableCovers?.reduce { acc, next -> if (acc.isNullOrBlank()) next else "$acc,$next" }
                quote_no = quotation.quote_no
                ref_no = quotation.ref_no
                quote_version = quotation.quote_version
                is_quote_complete = true
                is_offline = quotation.isIs_offline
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
                        // A blank discount leaves the field as it was. An unparsable discount
                        // becomes 0.0.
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
                    own_damage = premiumDetail.odPremium
                    own_damage_premium = premiumDetail.totalOdPremium
                    addon_premium = premiumDetail.addOnPremium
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
                    // Any parse failure falls back to 0.0.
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

            // car_detail is created if missing so the vehicle values below are always written.
            if (createQuotationRequest.proposal?.car_detail == null) createQuotationRequest.proposal?.car_detail =
                VehicleDetails()

            createQuotationRequest.proposal?.car?.apply {
                updateDetailsFromQuotationCar(createQuotationRequest.quotation?.car_detail_attributes)
                createQuotationRequest.quotation?.let {
                    used_for = it.used_for
                }
            }

            createQuotationRequest.proposal?.car_detail?.run {
                updateDetailsFromQuotationCar(createQuotationRequest.quotation?.car_detail_attributes)
                no_claim_bonus_rate = quotation.premiumDetail?.ncbValue

                // A null premiumDetail or an unparsable idv both end in the catch and give 0.0.
                idv = try {
                    quotation.premiumDetail.idv.toDouble()
                } catch (e: java.lang.Exception) {
                    0.0
                }

                idv_non_electrical = quotation.idvNonElectrical.toInt()
                cover_type = quotation.availableCovers ?: ArrayList()
            }
            // The same IDV and covers are mirrored into the quotation's car attributes, so the
            // quotation and the proposal carry equal values.
            createQuotationRequest.quotation?.apply {
                car_detail_attributes?.apply {
                    idv = try {
                        quotation.premiumDetail.idv.toDouble()
                    } catch (e: java.lang.Exception) {
                        0.0
                    }

                    idv_non_electrical = quotation.idvNonElectrical.toInt()
                    cover_type = quotation.availableCovers ?: ArrayList()
                }
            }
        }

    }
}
