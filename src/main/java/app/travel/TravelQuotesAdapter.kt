/*
 * Shows travel quotation plans in a RecyclerView sorted by ascending total premium, with one
 * optional extra row at adapter position 1 that holds a star deal or a promotional offer. Quotes
 * arrive one at a time through addQuote, which drops repeated ref_ids, inserts at the sorted index
 * and chooses between a single insert notification and a broad rebind. A deal or promo given while
 * no quotes exist is parked as pending and shown on the next addQuote. dataPosition maps adapter
 * positions back to quote indexes around the extra row. Each quote card can be tapped to proceed
 * or toggled into a share selection of up to three. When rewards are on, a card is also
 * highlighted if its reward points reach the highest seen so far.
 */
package app.travel

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding6
import app.binding.DealItemBinding
import app.binding.GuidelineCardBinding
import app.util.AppUtils
import app.util3.formatIndianDigits
import app.util3.formatIndianNumber
import app.util3.showShortToast
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer
import `in`.drarovia.quickinsure.model.stardeals.DealData
import `in`.drarovia.quickinsure.model.travel.TravelQuotationPlanResponse
import kotlin.math.max

/**
 * onProceedCallback receives the tapped quote, and getDealsConfirmation receives the current deal
 * when its accept button is pressed.
 */
class TravelQuotesAdapter(
    private val onProceedCallback: (TravelQuotationPlanResponse) -> Unit,
    private val getDealsConfirmation: (DealData) -> Unit
) : RecyclerView.Adapter<TravelQuotesAdapter.PlanViewHolder>() {

    companion object {
        const val GRID_SPAN = 8
    }

    /**
     * showReward switches the reward line and the best-quote highlight on or off for every card.
     */
    private var showReward = false
    /**
     * Running maximum of reward_point over every quote passed to addQuote, including repeated
     * ref_ids. It starts at 0.0 and is never lowered.
     */
    private var maxRewardPoint = 0.0
    private var dealData: DealData? = null
    /**
     * Offers received while quotes is empty wait here until the first quote arrives.
     */
    private var pendingDeal: DealData? = null
    private var promoData: PromotionalOffer? = null
    private var pendingPromo: PromotionalOffer? = null

    private val quotes = ArrayList<TravelQuotationPlanResponse>()

    /**
     * Every ref_id ever passed to addQuote. A second call with the same ref_id updates nothing in
     * quotes.
     */
    private val quoteRefIds = HashSet<String>()

    /**
     * Selected quotes are kept by ref_id rather than position, so the selection survives
     * reordering and rebinding.
     */
    private val selectedRefIds = HashSet<String>()

    private val VIEW_TYPE_QUOTE_ITEM = 1
    private val VIEW_TYPE_STAR_DEAL = 2
    private val VIEW_TYPE_PROMO_OFFER = 3

    /**
     * When both a deal and a promo are set, only one extra row is counted and getItemViewType
     * shows the deal in it.
     */
    private val hasDealInGrid: Boolean
        get() = dealData != null || promoData != null

    // Maps an adapter position to an index in quotes, skipping the deal/promo row
    private fun dataPosition(gridPosition: Int): Int =
        if (hasDealInGrid) (if (gridPosition == 0) 0 else gridPosition - 1) else gridPosition

    /**
     * Clearing the pending field stops addQuote from applying the same deal again.
     */
    private fun setDeal(deal: DealData?) { dealData = deal; pendingDeal = null }
    private fun setPromo(promo: PromotionalOffer?) { promoData = promo; pendingPromo = null }

    override fun getItemCount(): Int {
        // Five quotes plus a deal or promo gives 6 rows.
        return quotes.size + if (hasDealInGrid) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Only position 1 can be the extra row, so position 0 is always the cheapest quote.
            // With a deal, positions 0, 2 and 3 map through dataPosition to quote indexes 0, 1 and
            // 2.
            position == 1 && dealData != null -> VIEW_TYPE_STAR_DEAL
            position == 1 && promoData != null -> VIEW_TYPE_PROMO_OFFER
            else -> VIEW_TYPE_QUOTE_ITEM
        }
    }

    fun showDeal(deal: DealData) {
        // There are three cases: with no quotes the deal is parked; with no extra row, row 1 is
        // inserted; otherwise row 1 is rebound, which also replaces a promo because the deal takes
        // precedence.
        if (quotes.isEmpty()) {
            pendingDeal = deal
        } else if (!hasDealInGrid) {
            setDeal(deal)
            notifyItemInserted(1)
        } else {
            setDeal(deal)
            notifyItemChanged(1)
        }
    }

    fun showPromo(promotion: PromotionalOffer) {
        // If a deal already occupies row 1, the promo is stored and row 1 is rebound, but the deal
        // stays visible because getItemViewType checks dealData first.
        if (quotes.isEmpty()) {
            pendingPromo = promotion
        } else if (!hasDealInGrid) {
            setPromo(promotion)
            notifyItemInserted(1)
        } else {
            setPromo(promotion)
            notifyItemChanged(1)
        }
    }

    fun addQuote(quote: TravelQuotationPlanResponse) {
        // The maximum is updated before the duplicate check, so a repeated ref_id can still raise
        // it.
        maxRewardPoint = max(maxRewardPoint, quote.reward_point)
        if (!quoteRefIds.contains(quote.ref_id)) {
            //Let's search the right position in the data
            val position = if (quotes.isEmpty()) {
                0
            } else {
                // With premiums 100, 200 and 300, a new 250 stops at 300 and goes to index 2,
                // while a new 400 finds no greater premium and goes to the end at index 3. Equal
                // premiums land after existing ones because only a strictly greater premium stops
                // the search.
                quotes.indexOfFirst { it.total_premium > quote.total_premium }.takeIf { it != -1 } ?: quotes.size
            }

            //Add the new data in the proper position
            quotes.add(position, quote)

            //Notify some changes
            if (!showReward && position >= 2) {
                //Notify only the specific item
                val offset = if (hasDealInGrid) 1 else 0
                // Quote index 2 and above sits after the extra row, so the adapter position is one
                // higher. Inserts at index 0 or 1 move rows around position 1, and with rewards
                // shown the best highlight may change, so those cases grow the count at the end
                // and rebind every earlier row.
                notifyItemInserted(position + offset)
            } else {
                //Notify the new last row and everything before it
                notifyItemInserted(itemCount - 1)
                // itemCount already includes the new quote here, so this range covers every row
                // before the new last one.
                notifyItemRangeChanged(0, itemCount - 1)
            }
        }

        //Register the not new item
        quoteRefIds.add(quote.ref_id)

        //If we hold a deal that couldn't be displayed before let's display it now
        pendingDeal?.let { showDeal(it) }
        // This runs after the deal, so when both were pending the deal inserts row 1 and the promo
        // then only rebinds it.
        pendingPromo?.let { showPromo(it) }
    }

    /**
     * Returns the live set itself, so later taps change what callers already hold.
     */
    fun getSelectedRefIds(): Set<String> = selectedRefIds

    /**
     * Without a deal this does nothing. Otherwise the deal row stays counted and its next bind
     * collapses it to zero size.
     */
    fun resetDealShown() {
        val currentDeal = dealData ?: return
        currentDeal.isDealShown = false
        notifyItemChanged(1)
    }

    /**
     * Quote rows use this base class directly, and the subclasses exist so onBindViewHolder can
     * cast by view type.
     */
    open class PlanViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class DealViewHolder(view: View) : PlanViewHolder(view)

    inner class PromoViewHolder(view: View) : PlanViewHolder(view) {
        /**
         * The binding is created once per holder and reused on every bindPromo.
         */
        private val binding: GuidelineCardBinding = GuidelineCardBinding.bind(view)

        /**
         * Listeners are set again on each bind so they capture the current promotion and close
         * action.
         */
        fun bindPromo(promotion: PromotionalOffer, onClose: () -> Unit) {
            binding.iconMiddle.setOnClickListener {
                onClose()
            }

            Glide.with(binding.iconStart)
                .load(promotion.offer_url)
                .placeholder(R.drawable.ic_image_error)
                .into(binding.iconStart)

            // true hides iconEnd, while false or null shows it.
            binding.iconEnd.visibility = if (promotion.alternate_promotion == true) View.GONE else View.VISIBLE

            binding.root.setOnClickListener {
                try {
                    val context = it.context
                    // Any failure while building or starting the intent, such as no app handling
                    // the link, is caught by the outer try and only printed.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        promotion.redirection_link?.toUri()
                    )

                    try {
                        // Tries this app first by pinning its package. If nothing in the app
                        // resolves the intent, or the check throws, the package is cleared so any
                        // installed app can handle it.
                        intent.setPackage(context.packageName)
                        val pm = context.packageManager
                        if (pm == null || intent.resolveActivity(pm) == null) {
                            intent.setPackage(null)
                        }
                    } catch (_: Exception) {
                        intent.setPackage(null)
                    }

                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_STAR_DEAL -> {
                // The cast holds because onCreateViewHolder builds a DealViewHolder for this view
                // type.
                val starDealViewHolder = holder as DealViewHolder
                val binding = DealItemBinding.bind(holder.itemView)

                // True when there is no deal or isDealShown is not true. Zero-size layout params
                // keep the position counted but take no space.
                if (!(dealData?.isDealShown == true) || dealData == null) {
                    starDealViewHolder.itemView.visibility = View.GONE
                    starDealViewHolder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                } else {
                    dealData?.let {
                        binding.txtProduct.text = it.product

                        if (!it.rewardText.isNullOrBlank()) {
                            binding.txtReward.text = it.rewardText
                        } else {
                            // Without a reward text, the numeric reward is shown with the ARP
                            // suffix.
                            binding.txtReward.text = "${it.reward} ARP"
                        }

                        binding.txtDealNumber.text = it.number
                        binding.txtTarget.text = "${it.target} ${it.target_type}"
                        binding.txtDescription.text = it.description
                        binding.txtValidity.text = "Validity ${it.duration} Days"
                        binding.txtProductType.text = it.product_type
                    }

                    starDealViewHolder.itemView.visibility = View.VISIBLE
                    starDealViewHolder.itemView.layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                binding.btnClose.setOnClickListener {
                    dealData?.isDealShown = false
                    // bindingAdapterPosition is read at tap time, so the rebind targets the row's
                    // current position even if rows moved after it was bound.
                    notifyItemChanged(holder.bindingAdapterPosition)
                }

                binding.btnAccept.setOnClickListener {
                    dealData?.let(getDealsConfirmation)
                }
            }

            VIEW_TYPE_PROMO_OFFER -> {
                val promoHolder = holder as PromoViewHolder
                promoData?.let { promo ->
                    promoHolder.bindPromo(promo) {
                        // Closing the promo clears promoData, which drops the extra row from
                        // getItemCount, so row 1 is removed to match.
                        setPromo(null)
                        notifyItemRemoved(1)
                    }
                }
            }

            VIEW_TYPE_QUOTE_ITEM -> {
                // With the extra row present, adapter position 3 becomes quote index 2. getOrNull
                // leaves the row untouched for a position outside quotes.
                val dataPos = dataPosition(position)
                val item = quotes.getOrNull(dataPos) ?: return
                val bnd = CardItemBinding6.bind(holder.itemView)
                bnd.amount.text =
                    holder.itemView.resources.getString(R.string.rs_symbol) + item.total_premium.formatIndianNumber()

                // A null or empty logo cancels any pending Glide load and shows the error image,
                // so a recycled card never keeps a previous logo.
                item.vendor_logo?.let {
                    if (it.isNotEmpty()) {
                        Glide.with(bnd.thumbnail)
                            .load(it)
                            .placeholder(R.drawable.ic_image_default)
                            .error(R.drawable.ic_image_error)
                            .into(bnd.thumbnail)
                    } else {
                        Glide.with(bnd.thumbnail).clear(bnd.thumbnail)
                        bnd.thumbnail.setImageResource(R.drawable.ic_image_error)
                    }
                } ?: run {
                    Glide.with(bnd.thumbnail).clear(bnd.thumbnail)
                    bnd.thumbnail.setImageResource(R.drawable.ic_image_error)
                }

                bnd.subtitle.text = item.plan_name

                bnd.label.text = "Sum Insured : ${item.currency} ${item.cover.formatIndianDigits()}"

                bnd.card.setOnClickListener {
                    onProceedCallback(item)
                }

                val imageResId = if (selectedRefIds.contains(item.ref_id)) {
                    R.drawable.ic_check_round_filled
                } else {
                    R.drawable.ic_check_round
                }
                bnd.icon.setImageResource(imageResId)

                bnd.icon.setOnClickListener {
                    if (selectedRefIds.contains(item.ref_id)) {
                        selectedRefIds.remove(item.ref_id)
                    } else if (selectedRefIds.size >= 3) {
                        showShortToast("You can select only 3 quotes to share", bnd.root.context)
                    } else {
                        selectedRefIds.add(item.ref_id)
                    }
                    // Rebinds this card so the check icon reflects the new selection.
                    notifyItemChanged(holder.bindingAdapterPosition)
                }

                var selectedAsBest = false

                if (showReward) {
                    bnd.date.visibility = View.VISIBLE

                    // Ties count: every quote whose points equal the running maximum is
                    // highlighted. If all quotes have 0 points the maximum stays 0.0, and each of
                    // them counts as best.
                    selectedAsBest = item.reward_point >= maxRewardPoint

                    if (item.reward_point > 0) {
                        // "%.0f" rounds to a whole number, so 149.6 becomes "150". The span then
                        // colours the last four characters, which are the appended " ARP".
                        val rewardText = String.format("%.0f", item.reward_point)
                        val reward = SpannableStringBuilder(rewardText)
                        reward.append(" ARP")
                        reward.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(bnd.date.context, R.color.colorSalmonMain)),
                            reward.length - 4,
                            reward.length,
                            0
                        )
                        bnd.date.setText(reward, TextView.BufferType.SPANNABLE)
                    } else {
                        bnd.date.setText(R.string.no_arp_point)
                    }
                } else {
                    bnd.date.visibility = View.GONE
                }

                try {
                    if (selectedAsBest) {
                        // Outline shadow colours are only set on Android 9 and later, and the
                        // background and divider are set on every version.
                        if (AppUtils.isAndroid9OrLater()) {
                            bnd.card.setOutlineAmbientShadowColor(
                                ContextCompat.getColor(
                                    bnd.card.context,
                                    R.color.colorSalmonMain_03
                                )
                            )

                            bnd.card.setOutlineSpotShadowColor(
                                ContextCompat.getColor(
                                    bnd.card.context,
                                    R.color.colorSalmonMain_03
                                )
                            )
                        }

                        // Both branches set the container and divider, so a recycled card switches
                        // cleanly between the best and plain styles.
                        bnd.container.setBackgroundResource(R.drawable.shape_background_best)
                        bnd.divider.setBackgroundColor(
                            ContextCompat.getColor(
                                bnd.card.context,
                                R.color.colorSalmonMain_05
                            )
                        )
                    } else {
                        if (AppUtils.isAndroid9OrLater()) {
                            bnd.card.setOutlineAmbientShadowColor(
                                ContextCompat.getColor(
                                    bnd.card.context,
                                    R.color.colorGrey_dark
                                )
                            )

                            bnd.card.setOutlineSpotShadowColor(
                                ContextCompat.getColor(
                                    bnd.card.context,
                                    R.color.colorGrey_dark
                                )
                            )
                        }

                        bnd.container.setBackgroundColor(
                            ContextCompat.getColor(
                                bnd.card.context,
                                R.color.white
                            )
                        )
                        bnd.divider.setBackgroundColor(
                            ContextCompat.getColor(
                                bnd.card.context,
                                R.color.clrDarkGray
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                holder.itemView.findViewById<View>(2131428681)?.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        // Each view type gets its own layout, and any unknown type falls back to the quote card
        // layout.
        return when (viewType) {
            VIEW_TYPE_STAR_DEAL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.deal_item,
                        parent, false
                    )
                DealViewHolder(view)
            }
            VIEW_TYPE_PROMO_OFFER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.guideline_card,
                        parent, false
                    )
                PromoViewHolder(view)
            }

            VIEW_TYPE_QUOTE_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.card_item6,
                        parent, false
                    )
                PlanViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.card_item6,
                        parent, false
                    )
                PlanViewHolder(view)
            }
        }
    }

    fun setShowReward(showReward: Boolean) {
        this.showReward = showReward
        // Rebinds every row, including the extra one, so reward lines and highlights update at
        // once. The call is skipped when the list is empty.
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount)
        }
    }
}
