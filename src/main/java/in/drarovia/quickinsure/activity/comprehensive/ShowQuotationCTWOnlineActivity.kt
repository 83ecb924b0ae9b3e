/*
 * Specializes the online quotation screen with a QuotationAdapter wired to this activity's
 * handlers, a plan-tenure popup menu and incremental list updates. Selecting a quote, opening its
 * details or toggling an add-on first clears the add-on confirmation flag on the shared
 * createQuotationRequest, then delegates to inherited handlers. Picking a tenure stores it in
 * planTenure and re-lists the quotes. updateAdapter then sees that the adapter's term differs,
 * refreshes every row and inserts incoming quotes. A default promotion is attached once any quote
 * carries reward points.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import app.adapters.QuotationAdapter
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.quotation.AddonPlan
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.stardeals.DealData

class ShowQuotationCTWOnlineActivity : ShowQuotationOnlineActivityV2() {

    /**
     * Built lazily, on first read, which initializeRecyclerView triggers, so planTenure and quotes
     * are already set when the adapter takes them.
     */
    override val quotationListAdapter by lazy {
        QuotationAdapter(
            planTenure,
            quotes,
            this,
            { vendorData: VendorQuotation, position: Int, isChecked: Boolean ->
                createQuotationRequest.quotation.car_detail.isAddonConfirmation = false
                reCalculatePremium(vendorData, position, isChecked)
            },
            { vendorData: VendorQuotation, isChecked: Boolean ->
                createQuotationRequest.quotation.car_detail.isAddonConfirmation = false
                openComprehensiveDetailsActivity(vendorData, isChecked)
            },
            { vendorData: VendorQuotation, addonPlan: AddonPlan, isChecked: Boolean ->
                createQuotationRequest.quotation.car_detail.isAddonConfirmation = false
                onAddOnClicked(vendorData, addonPlan, isChecked)
            },
            { vendorData: VendorQuotation ->
                getIndividualPdfRequest(
                    quotationResponse.quotation_id,
                    vendorData.vendorId,
                    vendorData.plan_term.toString(),
                    "all"
                )
            },
            { dealData: DealData -> getDealsConfirmation(dealData) },
            this::onAdditionalBenefitsClicked,
            this::getOfferFooter,
            this::onPromotionClicked,
            this::onDownloadRequested,
            this::requestRenewalNotice,
            this::onRenewalNoticeRequested
        )
    }

    override fun initializeRecyclerView() {
        binding.todoRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ShowQuotationCTWOnlineActivity)
            adapter = quotationListAdapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_comprehensive_quotation, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_plan -> {
                val menuItemView: View = findViewById(R.id.menu_plan)
                val popupMenu = PopupMenu(this, menuItemView)
                popupMenu.menuInflater.inflate(R.menu.menu_plans, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener { selectedPlan ->
                    if (!TextUtils.isEmpty(quotationId)) {
                        // Maps the popup items to tenures 1 to 3, and any other item to 0.
                        val newTenure = when (selectedPlan.itemId) {
                            R.id.menu_1_plan -> 1
                            R.id.menu_2_plan -> 2
                            R.id.menu_3_plan -> 3
                            else -> 0
                        }
                        planTenure = newTenure
                        // Re-lists the quotes so the adapter picks up the new tenure.
                        setValueOnList(null)
                    } else {
                        showAlertDialog("Sorry, unable to get quotation.")
                    }
                    // Returning false tells the popup the click was not consumed by this listener.
                    false
                }
                popupMenu.show()
                // Returning true marks the menu click as handled, so super is not called.
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Group 0 is shown only when the request is for a used vehicle, and returning true lets
        // the menu display.
        menu?.setGroupVisible(
            0,
            createQuotationRequest.quotation.is_used_vehicle
        )
        return true
    }

    override fun updateAdapter(quotation: VendorQuotation?) {
        var planChanged = false
        quotationListAdapter.apply {
            // planChanged is captured here so the posted block below knows whether every row needs
            // a refresh.
            if (this.getCurrentTerm() != planTenure) {
                planChanged = true
                this.setSelectedTerm(planTenure)
            }
        }
        if (quotation != null) {
            // A viewType 6 entry gets the largest Double for total and orderBy, so an ascending
            // comparison on either field ranks it after every other quote.
            if (quotation.viewType == 6) {
                quotation.total = Double.MAX_VALUE
                quotation.orderBy = Double.MAX_VALUE
            }
            quotes.add(quotation)
        }
        // The adapter changes are deferred to the view's message queue instead of running inside
        // this call.
        binding.todoRecyclerView.post {
            val isAnyBackendReward = quotes.any { it.reward_point > 0.0 }
            val isDefaultOfferAdded = quotationListAdapter.run {
                // A default offer is set only when no offer or deal is chosen yet, a promotion
                // exists, and at least one quote has reward_point above 0.
                if (currentOffer == null && currentDeal == null && (promotionDeal != null || promotionalOffer != null) && isAnyBackendReward) {
                    currentDeal = promotionDeal?.apply { this.isDealShown = true }
                    currentOffer = promotionalOffer?.apply { this.isDealShown = true }
                    true
                } else {
                    false
                }
            }
            quotationListAdapter.apply {
                if (planChanged) {
                    // The term applies to every row, so the whole range is redrawn.
                    notifyItemRangeChanged(0, itemCount)
                }
                // quotation may be null here, for example after setValueOnList(null), and
                // insertQuotation is still called.
                insertQuotation(quotation)
                if (isDefaultOfferAdded) {
                    // A newly set default offer is announced as an insertion at position 1.
                    notifyItemInserted(1)
                }
            }
        }
    }
}
