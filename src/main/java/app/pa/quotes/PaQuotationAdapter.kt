/*
 * Adapts grouped PA vendor quotations into RecyclerView rows: one card per group and a footer
 * after the last card. When a deal or promotional offer exists, one extra row sits at position 1,
 * right after the first card, and the deal takes precedence over the offer. updateResults diffs
 * and replaces the groups and the deal, then applies any offer that updatePromotion deferred while
 * no groups were loaded. getItemCount, getItemViewType and toDataPosition share the same position
 * arithmetic, so they must change together. bindRow fills each row by type, and toggle rows write
 * selection back into the quotation objects that getSelectedQuotations later collects.
 */
package app.pa.quotes

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding14
import app.binding.DealItemBinding
import app.binding.PromotionItemBinding
import app.binding.ToggleRowBinding
import app.diff.QuotationDiffCallback
import app.download.DownloadController
import app.events.PAVendorDataListener
import app.util3.isNotNull
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.pa.ShowPAQuotationOnlineActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.stardeals.DealData

class PaQuotationAdapter(mContext: BaseToolbarActivity, mPaOnClickListener: PAVendorDataListener, getDealsConfirmation: (dealData: DealData) -> Unit) : RecyclerView.Adapter<PaQuotationAdapter.BaseViewHolder>() {
    /**
     * Deal row starts expanded; its close button sets this false, and nothing in this adapter sets
     * it back, so the deal stays collapsed for the adapter's lifetime.
     */
    private var dealExpanded: Boolean = true
    /**
     * Each inner list is one card; bindRow reads its first element for the card's shared fields,
     * so inner lists must be non-empty.
     */
    private val groups = ArrayList<ArrayList<VendorQuotation>>()
    private val paClickListener: PAVendorDataListener
    private val context: BaseToolbarActivity
    private val dealConfirmation: (DealData) -> Unit
    private val documentOpener: DownloadController
    private var deal: DealData? = null
    /**
     * Offer received by updatePromotion while groups was empty; it is applied and cleared at the
     * end of the next updateResults.
     */
    private var pendingPromotion: PromotionalOffer? = null
    /**
     * Offer currently held for position 1; it is shown there only when no deal occupies that row.
     */
    private var promotion: PromotionalOffer? = null

    inner class PromotionViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = PromotionItemBinding.bind(view)

        /**
         * onClose runs from the close button; the adapter passes a callback that clears the offer.
         */
        fun bindPromotion(promotion: PromotionalOffer, onClose: Runnable) {

            binding.closeButton.setOnClickListener { onClose.run() }

            Glide.with(binding.offerImage)
                .load(promotion.offer_url)
                .placeholder(R.drawable.noimage)
                .into(binding.offerImage)

            // Share control is hidden only when alternate_promotion is exactly true; false or null
            // keep it visible.
            binding.promotionalShare.visibility =
                if (promotion.alternate_promotion == true) View.GONE else View.VISIBLE

            binding.root.setOnClickListener {
                try {
                    val context = it.context
                    val intent =
                        Intent(Intent.ACTION_VIEW).setData(promotion.redirection_link?.let { link -> Uri.parse(link) })
                    // The intent is first limited to this app's own package so its own screens
                    // handle the link; if nothing there resolves it, or the lookup throws, the
                    // package is cleared so any app can open it.
                    try {
                        intent.setPackage(context.packageName)
                        val packageManager = context.packageManager
                        if (packageManager?.let { manager -> intent.resolveActivity(manager) } == null) {
                            intent.setPackage(null)
                        }
                    } catch (e: Exception) {
                        intent.setPackage(null)
                    }
                    // A null redirection_link leaves the intent without data; any failure to start
                    // is caught and printed rather than crashing.
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Swaps the stored offer and tells RecyclerView how row 1 changed. If a deal occupies row 1,
     * the row count is unaffected, so only a change is reported; otherwise adding an offer inserts
     * row 1 and removing it removes row 1. Example: no deal, offer set to null gives
     * notifyItemRemoved(1), matching getItemCount dropping by one.
     */
    private fun applyPromotion(promotion: PromotionalOffer?) {

        val previous = this.promotion
        this.promotion = promotion

        when {
            previous != null && promotion == null -> {

                if (deal != null) notifyItemChanged(1)
                else notifyItemRemoved(1)
            }

            previous == null && promotion != null -> {

                if (deal != null) notifyItemChanged(1)
                else notifyItemInserted(1)
            }

            else -> {
                notifyItemChanged(1)
            }
        }
    }

    // Skips the deal/promotion row shown at position 1
    private fun toDataPosition(position: Int): Int {

        // Example with an extra row and three groups: position 0 maps to 0, position 2 to 1,
        // position 3 to 2; position 0 is never shifted because the extra row sits after the first
        // card.
        return if ((isNotNull(deal) || isNotNull(promotion)) && position > 0) {
            position - 1
        } else {
            position
        }
    }

    init {
        context = mContext
        paClickListener = mPaOnClickListener
        dealConfirmation = getDealsConfirmation
        // The download helper is built with the hosting activity as its context and later opens
        // policy and brochure documents.
        documentOpener = DownloadController(context)
    }

    companion object {
        const val SPAN_COUNT: Int = 8
    }

    /**
     * Types 1 and 4 get a plain BaseViewHolder, while 2, 3 and 5 get subclasses that bindRow
     * checks with is; unknown types fall back to the card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_item1, parent, false))
            }

            2 -> {
                DealViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.deal_item, parent, false))
            }

            3 -> {
                SpacerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.spacer, parent, false))
            }

            4 -> {
                BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.footer_item, parent, false))
            }

            5 -> {
                PromotionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.promotion_item, parent, false))
            }

            else -> {
                BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_item1, parent, false))
            }
        }
    }

    inner class DealViewHolder(view: View) : BaseViewHolder(view)

    class SpacerViewHolder(view: View) : BaseViewHolder(view)

    /**
     * Replaces all groups and the deal in one animated update; the deferred offer is applied last
     * so its own notification runs against the new row layout.
     */
    fun updateResults(newResult: ArrayList<ArrayList<VendorQuotation>>, newDeal: DealData?) {

        val diffCallback = QuotationDiffCallback(
            groups,
            newResult,
            this.deal,
            newDeal
        )

        /**
         * calculateDiff runs synchronously here, while groups still holds the old rows that were
         * handed to the callback, so it must come before groups is cleared.
         */
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        deal = newDeal

        groups.clear()

        if (newResult.isNotEmpty()) {
            for (group in newResult) {

                // Each inner list is copied so later changes to the caller's lists do not reach
                // the adapter; the VendorQuotation objects themselves are shared.
                val copy = ArrayList<VendorQuotation>()
                copy.addAll(group)

                groups.add(copy)
            }
        }

        diffResult.dispatchUpdatesTo(this)

        pendingPromotion?.let {
            applyPromotion(it)
            pendingPromotion = null
        }
    }

    /**
     * While no groups are loaded the offer is only held and shown once updateResults delivers
     * data; a second call before then replaces the held offer.
     */
    fun updatePromotion(promotion: PromotionalOffer) {

        if (groups.isEmpty()) {
            pendingPromotion = promotion
        } else {
            applyPromotion(promotion)
        }
    }

    override fun getItemCount(): Int {

        // One shared row at position 1 exists when either a deal or an offer is set; the trailing
        // 1 is the footer. Example: 3 groups and a deal give 3 + 1 + 1 = 5 rows.
        val dealCount = if (deal == null && promotion == null) 0 else 1

        return groups.size + dealCount + 1
    }

    override fun getItemViewType(position: Int): Int {

        // Position 1 is checked before any mapping; with a deal present it returns 2 even when an
        // offer is also set.
        if (position == 1) {
            if (deal != null) return 2
            if (promotion != null) return 5
        }

        // After mapping past the extra row, indexes inside groups are cards and the index equal to
        // groups.size is the footer. Example: 3 groups with a deal, position 4 maps to 3, which
        // equals groups.size, so it is the footer.
        return if (toDataPosition(position) < groups.size) 1
        else if (toDataPosition(position) == groups.size) 4
        else 3
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        bindRow(holder, position)
    }

    /**
     * Collects every quotation whose isSelected is true, in group order; these flags are set by
     * the toggle rows in bindRow.
     */
    fun getSelectedQuotations(): ArrayList<VendorQuotation> {

        val selectedList = ArrayList<VendorQuotation>()

        groups.forEach { quotationGroup ->
            quotationGroup
                .filter { it.isSelected }
                .also { selectedList.addAll(ArrayList(it)) }
        }

        return selectedList
    }

    @SuppressLint("SetTextI18n")
    fun bindRow(listRowHolder: BaseViewHolder, position: Int) {

        // Marking the holder non-recyclable keeps RecyclerView from returning it to its pool for
        // reuse at another position.
        listRowHolder.setIsRecyclable(false)

        // Index into groups; meaningful only for card rows.
        val adapterPosition = toDataPosition(position)

        val type = getItemViewType(position)

        // Footer rows of type 4 match no branch and need no binding.
        when (type) {

            1 -> {

                val cardBinding = CardItemBinding14.bind(listRowHolder.itemView)

                val items = groups[adapterPosition]

                // The first quotation supplies the card's shared fields such as variant, logo,
                // term, sum insured and documents; an empty group would throw here.
                val item = items[0]

                // Toggle rows are rebuilt on every bind, so old rows are removed first to avoid
                // duplicates.
                cardBinding.headerContainer.removeAllViews()

                for (i in items) {
                    val toggleBinding = ToggleRowBinding.inflate(
                        LayoutInflater.from(context),
                        cardBinding.headerContainer,
                        false
                    )

                    // Checked state is applied before the listener is attached, inside the same
                    // posted runnable, so setting the initial state does not write back into
                    // isSelected.
                    toggleBinding.toggleButton.post {
                        toggleBinding.toggleButton.isChecked = i.isSelected
                        toggleBinding.toggleButton.setOnCheckedChangeListener { _, isChecked ->
                            i.isSelected = isChecked
                        }
                    }

                    toggleBinding.titleText.text = i.plan_name
                    // Premium is printed without decimals after the currency symbol and a space,
                    // e.g. a total_premium of 1234.6 prints as 1235.
                    toggleBinding.promptText.text = context.getString(R.string.currency_symbol) + " " + String.format("%.0f", i.premiumDetail.total_premium)
                    toggleBinding.root.setOnClickListener {
                        paClickListener.getPAVendorData(i)
                    }
                    cardBinding.headerContainer.addView(toggleBinding.root)
                }

                cardBinding.valueText.text = item.product_variant
                // The logo loads only for a non-null, non-empty URL; otherwise any pending Glide
                // load on the icon is cleared before the fallback image is set, so a late load
                // cannot overwrite it.
                if (item.vendor_logo?.isEmpty() == false) {
                    Glide
                        .with(context)
                        .load(item.vendor_logo)
                        .placeholder(R.drawable.logo)
                        .error(R.drawable.noimage)
                        .into(cardBinding.icon)
                } else {
                    Glide.with(context).clear(cardBinding.icon)
                    cardBinding.icon.setImageResource(R.drawable.noimage)
                }
                // Term is shown only for multi-year plans, e.g. plan_term 3 shows "3 Year"; one
                // year or less hides the subtitle.
                if (item.plan_term > 1) {
                    cardBinding.subtitle.visibility = View.VISIBLE
                    cardBinding.subtitle.text = item.plan_term.toString() + " Year"
                } else {
                    cardBinding.subtitle.visibility = View.GONE
                    cardBinding.subtitle.text = ""
                }
                cardBinding.title.text = "Sum Insured : " + context.getString(R.string.currency_symbol) + "  " + String.format("%.0f", item.premiumDetail.sum_insured)
                // Whole-card click opens vendor data only for a single-plan group; multi-plan
                // cards get an empty listener, leaving each toggle row's own click.
                if (items.size == 1) {
                    cardBinding.card.setOnClickListener {
                        paClickListener.getPAVendorData(items[0])
                    }
                } else {
                    cardBinding.card.setOnClickListener { }
                }
                if (ShowPAQuotationOnlineActivity.isRewardShown()) {
                    cardBinding.labelText.visibility = View.VISIBLE
                    // Minimum and maximum reward across all plans in the group decide the payout
                    // text.
                    var minReward = items[0].reward_point
                    var maxReward = items[0].reward_point
                    for (group in items) {
                        if (minReward > group.reward_point) {
                            minReward = group.reward_point
                        }
                        if (maxReward < group.reward_point) {
                            maxReward = group.reward_point
                        }
                    }

                    val noPayout = runCatching { cardBinding.labelText.resources.getString(R.string.no_payout) }.getOrNull() ?: "No Payout"
                    var payout = noPayout
                    // Examples: min = max = 500 gives "500 ARP"; min = max = 0 keeps the no-payout
                    // text; min 0, max 200 gives "No Payout - 200 ARP" with the fallback text; min
                    // 100, max 500 gives "100 - 500 ARP".
                    if (maxReward == minReward) {
                        if (maxReward != 0.0) {
                            payout = String.format("%.0f", maxReward) + " ARP"
                        }
                    } else if (minReward == 0.0) {
                        payout = String.format(payout + " - %.0f", maxReward) + " ARP"
                    } else {
                        payout = String.format("%.0f - %.0f", minReward, maxReward) + " ARP"
                    }
                    val spannable = SpannableStringBuilder(payout)
                    // Colour covers the last four characters, " ARP"; it is applied only when min
                    // is above zero, and each such case leaves the text ending with " ARP".
                    if (minReward > 0.0) {
                        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.green)), spannable.length - 4, spannable.length, 0)
                    }

                    cardBinding.labelText.setText(spannable, TextView.BufferType.SPANNABLE)

                } else {
                    cardBinding.labelText.visibility = View.GONE
                }

                // Set policy wording
                if (!TextUtils.isEmpty(item.policy_wording_url)) {
                    // TextUtils.isEmpty treats null and empty alike, so the policy link shows only
                    // for a non-empty URL; clicks pass only the URL to the download helper.
                    cardBinding.footerContainer.visibility = View.VISIBLE
                    cardBinding.footerContainer.setOnClickListener {
                        documentOpener.download(null,null, item.policy_wording_url)
                    }
                } else {
                    cardBinding.footerContainer.visibility = View.GONE
                }

                // Set brochure visibility
                if (item.prospectus_url?.isNotBlank() == true) {
                    cardBinding.primaryContainer.visibility = View.VISIBLE
                    cardBinding.primaryContainer.setOnClickListener {
                        // The URL is checked again at click time, reading item.prospectus_url then
                        // rather than its bind-time value.
                        if (!TextUtils.isEmpty(item.prospectus_url)) {
                            documentOpener.download(null, null, item.prospectus_url)
                        }
                    }
                } else {
                    cardBinding.primaryContainer.visibility = View.GONE
                }
            }

            2 -> {
                // Guards the cast; a holder of another class for type 2 leaves the row unbound.
                if (listRowHolder !is DealViewHolder) return

                val binding: DealItemBinding = DealItemBinding.bind(listRowHolder.itemView)

                if (dealExpanded) {

                    deal?.let {
                        binding.txtProduct.text = it.product
                        if (!it.rewardText.isNullOrBlank()) binding.txtReward.text = it.rewardText
                        else binding.txtReward.text = it.reward.toString() + " ARP"
                        binding.txtDealNumber.text = it.number
                        binding.txtTarget.text = "${it.target} ${it.target_type}"
                        binding.txtDescription.text = it.description
                        binding.txtValidity.text = "Validity ${it.duration} Days"
                        binding.txtProductType.text = it.product_type
                    }

                    binding.root.visibility = View.VISIBLE
                    // Explicit size params restore full width and wrapped height, undoing the zero
                    // size set when the deal is collapsed.
                    binding.root.layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    binding.root.visibility = View.GONE
                    // Hiding alone could still leave the row's slot; zero-size params make it take
                    // no space while it still counts in getItemCount.
                    binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
                }

                binding.btnClose.setOnClickListener {
                    dealExpanded = false
                    // Rebinds row 1, which then takes the collapsed branch above.
                    notifyItemChanged(1)
                }

                binding.btnAccept.setOnClickListener {
                    // Reads deal at click time, so an update since binding passes the newer deal;
                    // nothing is sent if it became null.
                    deal?.let { current ->
                        dealConfirmation(current)
                    }
                }
            }

            3 -> {
                listRowHolder.itemView.visibility = View.GONE
            }

            5 -> {
                if (listRowHolder !is PromotionViewHolder) return
                // Close clears the offer through applyPromotion, which removes row 1 or, when a
                // deal holds that row, rebinds it.
                promotion?.let { current ->
                    listRowHolder.bindPromotion(
                        promotion = current,
                        onClose = {
                            applyPromotion(null)
                        }
                    )
                }
            }
        }
    }

    /**
     * For a view inflated without attaching to its parent, rootView is the view itself, so each
     * holder wraps its own inflated layout.
     */
    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView)

}
