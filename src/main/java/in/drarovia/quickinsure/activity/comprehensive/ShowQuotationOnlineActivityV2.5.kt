package `in`.drarovia.quickinsure.activity.comprehensive

import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import app.util.Logger
import app.util.NetworkChecker
import com.google.gson.JsonParser
import app.binding.HomeBinding
import app.dialogs.IconAlertDialog
import app.events.ResponseListener
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.quotation.AddonPlan
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer
import `in`.drarovia.quickinsure.model.quotation.QuotationResponse
import `in`.drarovia.quickinsure.model.quotation.QuoteListPrivateCarResponse
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.stardeals.DealData
import kotlin.jvm.internal.Ref
import app.util3.formatIndianDigits
import app.util3.nullIfBlank
import websocket.WebSocketListener2
import websocket.WebSocketManager

open class ShowQuotationOnlineActivityV2 : BaseToolbarActivity(), ResponseListener, WebSocketListener2 {

    lateinit var createQuotationRequest: CreateQuotationRequest
    protected lateinit var binding: HomeBinding

    private var nextNcbValues: HashMap<Int, Int> = HashMap()
    private var addOnList: ArrayList<String> = ArrayList()
    internal val countDown: Long by lazy { 0L }

    private var countDownTimer: CountDownTimer? = null
    private var promotionDeal: DealData? = null

    private var paBenefit: Double = 0.0
    private var promotionalOffer: PromotionalOffer? = null
    private var ncbRate = 0
    private var age = 0
    private var addonApplied: Boolean = false
    private var websocketHandler: WebSocketManager = WebSocketManager()
    private var quotes: ArrayList<VendorQuotation> = ArrayList()

    private fun setPreviousScreenData(response: QuotationResponse?) {
        // Returns before any parsing when the request was never set.
        if (!::createQuotationRequest.isInitialized) return

        val quotationData = createQuotationRequest.quotation
        try {
            // A null response or null preferences parses as an empty object.
            val preferences = response?.preferences ?: "{}"
            val root = JsonParser.parseString(preferences)
            if (root.isJsonObject) {
                val vendors = root.asJsonObject.get("vendors")
                val covers = root.asJsonObject.get("covers")

                val coverTags =
                    if (covers.isJsonArray) covers.asJsonArray.toList().map { it.asString }
                    else null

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
            // The age is written into the request before the response is applied and the socket
            // reconnects with it.
            createQuotationRequest.quotation.car_detail_attributes.age = it.age
        }

        val attributes = quotationData.car_detail_attributes
        response?.let {
            setQuotationResponse(it)
            websocketHandler.reconnectWithData(this, it)
            // Age is in months for used vehicles and is floored to years, so 30 becomes 2. New
            // vehicles keep age 0, which blocks the NCB step below.
            this.age = if (quotationData.is_used_vehicle) it.age / 12 else 0
        }
        // NCB advances only with no previous claim, a non-zero age and diffIndDays under 90. If
        // the map has no entry for prev_ncb, ncbRate stays unchanged.
        if (!quotationData.car_detail.isIs_previous_claim && age != 0 && quotationData.diffIndDays < 90) {
            val from = quotationData.car_detail.prev_ncb
            val to = nextNcbValues[from]
            to?.let {
                ncbRate = it
            }
        }
        attributes?.let {
            val coverList = it.cover_type
            // A null cover list counts as no addon applied.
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

    private fun setQuotationLoading(vendorId: String, loading: Boolean) {
        quotationListAdapter.setVendorLoading(vendorId, loading)
    }

    private fun showAddonInspectionDeclinedMessage() {
        IconAlertDialog(this).setTitle("Addon Plan Declined")
            .g("You cannot Proceed with this addon plan since the addons cover/s are not present in the previous year policy.")
            .m("OK") { dialog, _ -> dialog.dismiss() }
            .create().show()
    }

    private fun showAlertDialogForPremiumChange(
        premium: Double,
        response: QuoteListPrivateCarResponse,
        position: Int,
        addOnPlan: AddonPlan,
        isAddonRequested: Boolean
    ) {
        // toInt truncates the premium, so 1234.9 is shown as 1234.
        val premiumStr = getString(R.string.rupee_symbol) + premium.toInt()
        IconAlertDialog(this).setTitle("Premium Revised!")
            .g("Your Premium has changed now, Your revised Premium is $premiumStr\nAre you sure you want to continue?\n        ".trimIndent())
            .m("Yes") { it, _ ->
                it.dismiss()
                resetDataForPremiumChanged(response, position, addOnPlan, isAddonRequested)
            }
            .i("No") { it, _ -> it.dismiss() }
            .r()
    }

    private fun showCoverNeedsInspectionDialog(
        vendorQuotation: VendorQuotation,
        position: Int,
        isAddonRequested: Boolean
    ) {
        val message = "Do you have ${vendorQuotation.addonPlan.covers} in your last year's policy?"
        IconAlertDialog(this).setTitle("Add-On").g(message)
            .b(false)
            .m("Yes") { dialog, _ ->
                createQuotationRequest.quotation.car_detail.addonConfirmation = true
                vendorQuotation.breakInQuote = false
                // A new AddonPlan built from the current one is assigned with breakInQuote false,
                // instead of changing the existing plan in place.
                val plan = AddonPlan(vendorQuotation.addonPlan)
                plan.breakInQuote = false
                vendorQuotation.addonPlan = plan
                dialog.dismiss()
                val additionalBenefits =
                    vendorQuotation.additionalBenefits
                /*re-calculate premium*/
                if (vendorQuotation.isRecalculate || additionalBenefits.isNotEmpty())
                    reCalculatePremium(vendorQuotation, position, isAddonRequested)
                else openComprehensiveDetailsActivity(vendorQuotation, isAddonRequested)
            }.i("No") { dialog, _ ->
                vendorQuotation.addOnPlans?.let { plans ->
                    val plan: AddonPlan? = plans.getOrNull(position)
                    plan?.let {
                        // A declined addon plan shows the message and returns before the
                        // confirmation flags are changed.
                        if (it.isAddonInspectionDeclined) {
                            showAddonInspectionDeclinedMessage(); return@i
                        }
                    }
                }
                createQuotationRequest.quotation.car_detail.addonConfirmation = false
                vendorQuotation.breakInQuote = true
                dialog.dismiss()
                showInspectionDialog(
                    vendorQuotation, position, isAddonRequested
                )
            }.r()
    }

    private fun showGenericError(message: String?) {
        // The spinner is cleared even when the activity is finishing and no dialog is shown.
        dismissActivitySpinner()
        if (isFinishing() || isDestroyed()) return
        IconAlertDialog(this).setTitle("Error")
            .g(message.nullIfBlank() ?: getString(R.string.something_went_wrong))
            .m("OK") { dialog, _ -> dialog.dismiss() }
            .create().show()
    }

    private fun showInspectionDialog(
        quotation: VendorQuotation,
        addonPosition: Int,
        isAddonRequested: Boolean
    ) {
        val car = createQuotationRequest.quotation
        // A blank or missing reason falls back to "Add-On Inspection", which selects the addon
        // message.
        val iReason = car?.inspection_reason.nullIfBlank() ?: "Add-On Inspection"
        val iMessage: String = if (iReason == "Add-On Inspection") {
            getString(R.string.ins_addon_message)
        } else {
            getString(R.string.ins_general_message)
        }
        IconAlertDialog(this).setTitle("Inspection!").g(iMessage)
            .b(false)
            .m("Yes") { dialog, _ ->
                dialog.dismiss()
                val additionalBenefits =
                    quotation.additionalBenefits
                /*re-calculate premium*/
                if (quotation.isRecalculate || additionalBenefits.isNotEmpty()) reCalculatePremium(
                    quotation, addonPosition, isAddonRequested
                )
                else openComprehensiveDetailsActivity(quotation, isAddonRequested)
            }.i("No") { dialog, _ ->
                dialog.dismiss()
            }.r()
    }

    /**
     * The default argument checks the binding first, so calling before setup does not touch the
     * view.
     */
    private fun showOrHideCoversCount(show: Boolean = ::binding.isInitialized && binding.addButton.j()) {
        // The badge stays hidden while its count text is "0".
        binding.filterCountBadge.visibility =
            if (!show || binding.filterCountBadge.text == "0") View.GONE else View.VISIBLE
    }

    private fun showTagsDialog() {
        // The tag check stops a second bottom sheet from being stacked on an open one.
        if (supportFragmentManager?.findFragmentByTag("bottom_sheet") == null)
            filterBottomSheet.show(supportFragmentManager, "bottom_sheet")
    }

    private fun showTpDialog() {
        // Keeps the earlier quote unless the next one has a lower third-party premium
        val lowest = if (quotes.isEmpty()) null else quotes.reduce { current, next ->
            if ((current.premiumDetail?.totalLiabilityPremium ?: 0.0) <
                (next.premiumDetail?.totalLiabilityPremium ?: Double.MAX_VALUE)
            ) current else next
        }

        val price = lowest?.premiumDetail?.totalLiabilityPremium ?: 0.0

        // Adds GlobalData.instance.latitude as a percentage of the lowest premium. For example, a
        // price of 1000 with latitude 18 gives 1000 + 180 = 1180. A price of zero skips the prompt
        // and navigates straight away.
        val amount = if (price > 0.0) price + (price * GlobalData.instance.latitude) * .01 else 0.0

        if (amount > 0.0) {
            IconAlertDialog(this).setTitle("Redirect to Third Party").g(
                "You can get TP Only quotation for approximately ${getString(R.string.rupees_symbol)}${
                    formatIndianDigits(
                        amount.toInt().toString()
                    )
                } Do you wish to continue?"
            ).m("Yes") { dialog, _ ->
                dialog.dismiss()
                navigateToTp()
            }.i("No") { dialog, _ ->
                dialog.dismiss()
            }.create().show()
        } else {
            navigateToTp() // Proceed without prompting if no valid TP price found
        }
    }

    private fun updateRevisedQuote(vq: VendorQuotation) {
        val index = quotes.indexOfFirst { it.vendorId == vq.vendorId }
        if (index == -1) setValueOnList(vq) else {
            // The expanded addon state is carried over, so replacing a quote keeps its row open or
            // closed. A vendor not yet listed is appended instead.
            vq.isAddonOpen = quotes[index].isAddonOpen
            quotes[index] = vq
        }
        quotationListAdapter.refreshQuotation(vq)
    }

    fun cancelCounter() {
        try {
            countDownTimer?.cancel()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        private fun setValueOnListClick(activity: ShowQuotationOnlineActivityV2, view: View) {
            val selectedSize = activity.quotes.count { it.isSelected }
            // Only exactly one selection is rejected here. With zero selected, the request still
            // goes out with an empty string.
            if (selectedSize == 1) {
                Toast.makeText(activity, "Please select at least 2 vendors", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (NetworkChecker.isNetworkAvailable(activity)) {
                // Each selected ref_id is prefixed with a comma. For example, ids a and b give
                // ",a,b", with a leading comma.
                val refIds: String = activity.quotes.fold(StringBuilder()) { sb, it ->
                    if (it.isSelected) sb.append(",").append(it.ref_id)
                    sb
                }.toString()
                activity.getOnlineQuoteComparisionPdfRequest(refIds)
            } else activity.showSnackBar(
                activity.binding.rootCoordinator,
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
            // The offer or deal is attached only once. That happens only when the adapter holds
            // neither, the activity has one, and at least one quote has reward points above zero.
            val needToInsertOfferAtBottomNow =
                adapter.currentOffer == null && adapter.currentDeal == null &&
                        ((activity.promotionDeal != null) || (activity.promotionalOffer != null)) &&
                        hasAnyOffer

            if (needToInsertOfferAtBottomNow) {
                activity.promotionDeal?.let { it.dealShown = true }
                adapter.currentDeal = activity.promotionDeal
                activity.promotionalOffer?.let { it.dealShown = true }
                adapter.currentOffer = activity.promotionalOffer

                // After a plan tenure change, every existing row is refreshed before the new
                // quotation is inserted.
                if (planTenureChanged.element)
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount())
                adapter.insertQuotation(quotation)
                // Row 1 is announced as inserted after insertQuotation, so that the offer row and
                // the new quote are both reflected.
                adapter.notifyItemInserted(1)
            } else {
                if (planTenureChanged.element)
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount())
                adapter.insertQuotation(quotation)
            }
        }
    }
}
