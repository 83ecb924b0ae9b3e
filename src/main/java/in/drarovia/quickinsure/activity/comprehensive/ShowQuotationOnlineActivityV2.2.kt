package `in`.drarovia.quickinsure.activity.comprehensive

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.BundleCompat
import com.google.android.material.chip.Chip
import app.dialogs.IconAlertDialog
import app.dialogs.TransparentCloseDialog
import app.events.ResponseListener
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.update
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.nortadex.LeadDetails
import `in`.drarovia.quickinsure.model.comprehensive.QuoatationListing
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.quotation.QuotationResponse
import `in`.drarovia.quickinsure.model.quotation.QuoteListPrivateCarResponse
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.vehicleinfo.VendorCode
import kotlin.math.abs
import websocket.WebSocketListener2

open class ShowQuotationOnlineActivityV2 : BaseToolbarActivity(), ResponseListener,
    WebSocketListener2 {

    private var lead: LeadDetails? = null
    lateinit var quotationResponse: QuotationResponse
    private var quotationId: String? = null
    private var showInspectionReward = false
    lateinit var createQuotationRequest: CreateQuotationRequest
    private var quotationProposal: QuotationProposal? = null
    private var recalculateVendorQuotation: VendorQuotation? = null
    private var recalculateChildPosition: Int? = null
    private var isRecalculateRenewal = false
    private var isRevisedQuoteRenewal: Boolean? = null
    private var recalculateQuoteVersion: String? = null
    private var reviseQuoteVersion: String? = null
    private var selfInspectionPromotionDialog: TransparentCloseDialog? = null
    private var shouldShowRegNo = true

    companion object {
        private var isRewardShown = false
    }

    /**
     * Dispatches an asynchronous result: either a single [QuotationResponse], or a
     * recalculate/revise request given as (listing, quotation, position or values, renewal flag, type).
     */
    private fun handleAsyncResponse(isLatest: Boolean, vararg args: Any?) {
        if (args.isEmpty()) return
        // A single null argument drops the whole call, so a partly filled request is never
        // dispatched.
        if (args.any { it == null }) return

        // A single quotation response
        if (args.size == 1) {
            (args[0] as? QuotationResponse)?.let {
                getQuoteRequest(it, isLatest)
            }
        }


        // In the five-argument form, args[2] holds either a child position for "recalculate" or a
        // map of revised values for "revise". Both casts are tried, and requestType decides which
        // one must be present.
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
                    // Integer division drops the milliseconds. For example, 12345678 ms gives
                    // "12345", or "12345/1" when isLatest is false.
                    recalculateQuoteVersion = "${System.currentTimeMillis() / 1000}" + if (isLatest) "" else "/1"
                    requestRecalculateResponse(listing, quotation, childPosition, isRenewal)
                }
                else if (requestType == "revise" && revisedValues != null) {
                    reviseQuoteVersion = "${System.currentTimeMillis() / 1000}" + if (isLatest) "" else "/1"
                    requestRevisedQuote(listing, quotation, revisedValues, isRenewal)
                }
            }
        }
    }

    private fun handleIntentData() {
        // With no extras, this returns before anything is set. quotationResponse and
        // createQuotationRequest then stay uninitialized, which is why later reads check
        // isInitialized.
        val extras = intent.extras ?: return

        lead = BundleCompat.getParcelable(extras, "lead", LeadDetails::class.java)
        // A missing entry falls back to an empty QuotationResponse, so the lateinit property is
        // always set once extras exist.
        quotationResponse = BundleCompat.getParcelable(extras, "QUOTATION_DATA", QuotationResponse::class.java) ?: QuotationResponse()
        quotationId = extras.getString("quotationId", "")
        showInspectionReward = extras.getBoolean("showInspectionReward", false)
        createQuotationRequest = BundleCompat.getParcelable(extras, "createQuotationRequest", CreateQuotationRequest::class.java) ?: CreateQuotationRequest()
        quotationProposal = BundleCompat.getParcelable(extras, "quotationProposal", QuotationProposal::class.java)
        setVendorCodes(
            BundleCompat.getParcelableArrayList(extras, "vendorCodes", VendorCode::class.java) ?: arrayListOf()
        )
        shouldShowRegNo = extras.getBoolean("shouldShowRegNo", true)
        // This runs last so it receives the response read above, or the empty fallback.
        setPreviousScreenData(quotationResponse)
    }

    private fun handleRecalculateResponse(response: QuoteListPrivateCarResponse) {
        // Both pending fields must be set. If either is missing, the response is ignored before
        // the spinner is dismissed.
        val recalculateVendorQuotation = this.recalculateVendorQuotation ?: return
        val recalculateChildPosition = this.recalculateChildPosition ?: return
        val child_index = recalculateChildPosition
        val isRenewal = this.isRecalculateRenewal
        dismissActivitySpinner()
        // When covers are available, the new total is compared with totalPremium, otherwise with
        // totalPremiumWithoutPremium. A difference of up to 1 counts as unchanged: 10000 against
        // 10001 resets silently, while 10000 against 10002 shows the change dialog.
        if (recalculateVendorQuotation.getAvailableCovers() != null && recalculateVendorQuotation.getAvailableCovers().size > 0) {
            if (abs(recalculateVendorQuotation.getPremiumDetail().totalPremium - response.getTotal()) > 1) {
                showAlertDialogForPremiumChange(response.getTotal(), response, child_index, recalculateVendorQuotation.getAddonPlan(), isRenewal)
            } else resetDataForPremiumChanged(response, child_index, recalculateVendorQuotation.getAddonPlan(), isRenewal)
        } else {
            if (abs(recalculateVendorQuotation.getPremiumDetail().totalPremiumWithoutPremium - response.getTotal()) > 1) {
                showAlertDialogForPremiumChange(response.getTotal(), response, child_index, recalculateVendorQuotation.getAddonPlan(), isRenewal)
            } else resetDataForPremiumChanged(response, child_index, recalculateVendorQuotation.getAddonPlan(), isRenewal)
        }
        // These are cleared after handling, so a later response with no new request is dropped by
        // the guards above.
        this.recalculateVendorQuotation = null
        this.recalculateChildPosition = null
    }

    private fun handleRevisedQuote(response: QuoteListPrivateCarResponse) {
        // isRevisedQuoteRenewal doubles as the pending marker. Null means no revise is
        // outstanding, and it is set back to null once handled.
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

    private fun initConstantValues() {
        setNcbMapValues()
        // IDV map values need a quotation on the request, while NCB values are set regardless.
        if (::createQuotationRequest.isInitialized && createQuotationRequest.quotation != null) {
            setIdvMapValues()
        }
        // An empty string is used when there is no hotline query.
        viewModel.getHotlineQuery().update(createQuotationRequest.quotation?.hotlineQuery ?: "")
    }

    private fun initIDVListeners() {
        binding.header.backButton.setOnClickListener {

            triggerFeedbackFlow("comprehensive", createQuotationRequest.quotation.car_type)

            setResult(1)

            finish()
        }

        binding.header.rewardToggle.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
            isRewardShown = isChecked
            binding.quotationList.post { quotationListAdapter.let { it.notifyItemRangeChanged(0, it.itemCount) } }
        })
    }

    private fun initInspectionPromotionDialog() {
        if (createQuotationRequest.quotation.car_type.equals("private_car") && showInspectionReward) {
            this.selfInspectionPromotionDialog = TransparentCloseDialog()
            this.selfInspectionPromotionDialog!!.show(supportFragmentManager, "SELF_INSPECTION_PROMOTION")

            // The promotion dialog is dismissed after 5 seconds, and onTick is unused. The dismiss
            // is skipped once the activity is finishing or destroyed.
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

    private fun initView() {
        initializeRecyclerView()
        // This is reset whenever the view is built, since the shared flag would otherwise carry
        // over from an earlier instance.
        isRewardShown = false
        binding.contentLayout.visibility = View.VISIBLE
        restartTimer()
        binding.configuratorButton.setOnClickListener {
            showTagsDialog()
            runCatching { firebaseAnalytics.logEvent("comprehensive_configurator_click", null) }
        }

        binding.filtersButton.setOnClickListener {
            filterBottomSheet.setCheckedState(3)
            showTagsDialog()
        }

        binding.tpOnlyButton.setOnClickListener {
            showTpDialog()
            runCatching { firebaseAnalytics.logEvent("comp_to_tp_click", null) }
        }

        binding.tpOnlyButton.setEnabled(getTpOnlyVisibility())

        binding.rmHotline.visibility = if (isHotlineAvailable()) View.VISIBLE else View.GONE
        if (::quotationResponse.isInitialized && quotationResponse.isAgencyInspectionAvailable()) {
            binding.agencyInspectionMarquee.visibility = View.VISIBLE
            // A marquee only scrolls while its view is selected.
            binding.agencyInspectionMarquee.setSelected(true)
            val stringBuilder = StringBuilder()
            var row = 0
            // The text is repeated three times with 15-space gaps so the scrolling message has
            // visible breaks.
            while (row < 3) {
                stringBuilder.append("               ").append(getString(R.string.agency_inspection_available))
                ++row
            }
            binding.agencyInspectionMarquee.setText(stringBuilder.toString())
        } else {
            binding.agencyInspectionMarquee.visibility = View.GONE
        }

        binding.rmHotline.setOnClickListener {
            if ((it as? Chip)?.isCheckable == true) {
                runCatching { firebaseAnalytics.logEvent("comprehensive_contact_rm_callable_click", null) }
                binding.rmHotline.isChecked = true
                IconAlertDialog(this)
                    .setCancelable(true)
                    .setTitle("Contact RM")
                    .setMessage("Do you wish to contact your relationship manager? Or resolve this query?")
                    .setPositiveButton(
                        "Call",
                        DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                            try {
                                val callIntent = Intent(Intent.ACTION_DIAL)
                                callIntent.data = Uri.parse("tel:" + GlobalData.getInstance().getRelationshipManager()?.getMobile())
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
        binding.coversChip.setOnClickListener {
            (it as? Chip)?.let {
                // Only the first character is checked. A digit routes the tap to setFilterTags
                // with the current "covers" entry, and anything else opens the filter sheet.
                if (Character.isDigit(it.getText()[0])) {
                    val checkedState = viewModel.getFilterTags().value
                    viewModel.setFilterTags(checkedState?.get("covers"), null)
                }
                else {
                    filterBottomSheet.setCheckedState(2)
                    showTagsDialog()
                }
            }
        }
        binding.vendorsChip.setOnClickListener {
            (it as? Chip)?.let {
                if (Character.isDigit(it.getText()[0])) {
                    val checkedState = viewModel.getFilterTags().value
                    viewModel.setFilterTags(null, checkedState?.get("vendors"))
                }
                else {
                    filterBottomSheet.setCheckedState(1)
                    showTagsDialog()
                }
            }
        }
        binding.clearFiltersChip.setOnClickListener { viewModel.setFilterTags(null, null) }

        // Only the checked option writes the IDV type (-1 here, -2 for the alternate), so the
        // matching uncheck event is ignored.
        binding.presetIdvOption.setOnCheckedChangeListener { v, isChecked -> if (isChecked) viewModel.getIdvType().update(-1) }

        binding.alternateIdvOption.setOnCheckedChangeListener { v, isChecked -> if (isChecked) viewModel.getIdvType().update(-2) }

        binding.allFiltersChip.setOnClickListener {
            filterBottomSheet.setCheckedState(3)
            filterBottomSheet.markRestorePending()
            showTagsDialog()
            // The chip is unchecked right away so it acts as a button rather than staying toggled.
            binding.allFiltersChip.setChecked(false)
        }
    }
}
