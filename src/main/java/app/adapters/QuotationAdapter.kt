/*
 * Feeds a RecyclerView on a quotation comparison screen with quote cards, failed-quote rows,
 * renewal rows and one optional deal or offer banner. Quotations live in two lists. One is ordered
 * by orderBy and the other by the tag sort key, and displayedQuotations points at whichever list
 * the current tag filter calls for. Adapter positions are mapped to list indexes around the banner
 * row, which always sits at position 1. Rows that fail the term, tag or vendor-name filters are
 * collapsed at bind time instead of being removed. User actions go back to the host through the
 * constructor's function callbacks, and changing the term, deal or offer needs a rebind that the
 * caller must trigger.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.PaymentActivity
import `in`.drarovia.quickinsure.activity.comprehensive.ShowQuotationOnlineActivityV2
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.custom.MessageBannerBuilder as TooltipBuilder
import `in`.drarovia.quickinsure.model.quotation.AddonPlan
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.stardeals.DealData
import app.binding.RenewalQuoteRowBinding
import app.binding.DealItemBinding
import app.binding.OfferBannerBinding
import app.binding.QuoteErrorRowBinding
import app.binding.QuoteCardBinding
import app.dialogs.CarOwnershipDialog
import app.todo.ui.WaiverListener
import app.util.AppUtils
import app.util.Logger
import app.util3.formatIndianDigits
import app.util3.formatIndianNumber
import app.util3.formatInsuranceType
import app.util3.nullIfBlank
import java.util.Comparator
import java.util.Locale
import kotlin.math.abs

/**
 * Every callback this class invokes with a Boolean gets true exactly when the row's view type, or
 * the quotation's viewType, is 4 or 5.
 */
class QuotationAdapter(
    initialTerm: Int,
    inputList: ArrayList<VendorQuotation>,
    private var mContext: BaseToolbarActivity,
    private val recalculatePremiumApi: Function3<VendorQuotation, Int, Boolean, Unit>,
    private val proceed: Function2<VendorQuotation, Boolean, Unit>,
    private val onAddOnClicked: Function3<VendorQuotation, AddonPlan, Boolean, Unit>,
    private val getIndividualPdfRequest: Function1<VendorQuotation, Unit>,
    private val getDealsConfirmation: Function1<DealData, Unit>,
    private val onAdditionalBenefitsClicked: Function2<VendorQuotation, Boolean, Unit>,
    private val GetOfferFooter: Function0<String?>,
    private val onOfferClicked: Function1<PromotionalOffer?, Unit>,
    private val onDownloadRequested: Function1<Pair<String?, String>, Unit>,
    private val requestRenewalNotice: Function1<VendorQuotation, Unit>,
    private val onRenewalNoticeRequested: Function1<VendorQuotation, Unit>

) : RecyclerView.Adapter<QuotationAdapter.QuotationViewHolder>(), WaiverListener {

    /**
     * When this or currentOffer is non-null and at least one quotation exists, an extra row
     * appears at position 1. A deal takes precedence over an offer for that row's type.
     */
    internal var currentDeal: DealData? = null
    private var previousDeal: DealData? = null

    internal var currentOffer: PromotionalOffer? = null
    private var previousOffer: PromotionalOffer? = null

    /**
     * Zero means every plan term is shown. Any other value hides cards whose plan_term differs.
     */
    private var currentTerm = 0
    private var previousTerm = 0
    /**
     * Highest reward seen so far across inserted or refreshed quotations and their addons.
     * bindRewardText compares each card against it to decide the highlight.
     */
    private var maxRewardPoint: Double = 0.0

    /**
     * Tag filter. When non-empty, displayedQuotations switches to selectedQuotations, sortKey
     * ranks by matching addon totals, and cards enter the addon-price mode at the end of binding.
     */
    private val selectedVendors = HashSet<String>()
    /**
     * Vendor-name filter. It never changes which list is displayed; it only hides rows during
     * binding.
     */
    private val selectedVendorNames = HashSet<String?>()

    private val quotationList = ArrayList<VendorQuotation>()
    private val selectedQuotations = ArrayList<VendorQuotation>()
    /**
     * Holds the same list object as quotationList or selectedQuotations, not a copy, so clearing
     * or editing either list shows through here.
     */
    private var displayedQuotations: List<VendorQuotation>
    /**
     * Display index of the card holding maxRewardPoint, or -1 when there is none.
     */
    private var maxRewardVendorPos: Int = -1

    private var recyclerView: RecyclerView? = null

    /**
     * selectedVendors is still empty here, so the second list is ordered by orderBy except that
     * types 4 and 5 move to the front and type 6 to the end. The full list is what gets displayed.
     */
    init {
        currentTerm = initialTerm
        quotationList.addAll(inputList.sortedWith(OrderByComparator()))
        selectedQuotations.addAll(inputList.sortedWith { o1, o2 ->
            compareValues(
                sortKey(selectedVendors, o1),
                sortKey(selectedVendors, o2)
            )
        })
        displayedQuotations =
            if (selectedVendors.isEmpty()) quotationList else selectedQuotations
    }

    /**
     * Returns the largest addon reward_point, or 0.0 when there are no addons or none is above
     * zero. For example, addons rewarding 50, 120 and 80 give 120.
     */
    private fun getMaxRewardPoint(quotation: VendorQuotation): Double {
        var max: Double = 0.0
        quotation.addOnPlans?.forEach { if (max < it.reward_point) max = it.reward_point }
        return max
    }

    /**
     * The result is truncated, not rounded. For example, 8 dp at density 1.5 gives 12 px, and 4 dp
     * at density 2.75 gives 11 px.
     */
    private fun dpToPx(dp: Int): Int {
        val r = mContext.resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            r.displayMetrics
        ).toInt()
    }

    /**
     * The holder subclasses carry no state; bindItem branches on itemViewType alone. A freshly
     * inflated view that is not attached is its own rootView, so the holder wraps the inflated
     * layout.
     */
    open inner class QuotationViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView)

    inner class PromotionViewHolder(view: View) : QuotationViewHolder(view)

    inner class DealViewHolder(view: View) : QuotationViewHolder(view)

    inner class RenewalViewHolder(view: View) : QuotationViewHolder(view)

    /**
     * With a banner, position 0 maps to index 0 and position 3 to index 2. Position 1 also maps to
     * 0, but the banner branches never read a quotation for it.
     */
    private fun toDataIndex(position: Int): Int {
        // Subtract 1 if an extra item (deal/offer) is shown before the first quotation.
        return position - if (position > 0 && (currentDeal != null || currentOffer != null)) 1 else 0
    }

    /**
     * This is the inverse of toDataIndex. With a banner, index 0 stays at position 0 because the
     * banner follows it, and index 2 becomes position 3.
     */
    fun toItemPosition(dataIndex: Int): Int {
        // Add 1 if there's a deal or offer item at the top.
        return dataIndex + if (dataIndex > 0 && (currentDeal != null || currentOffer != null)) 1 else 0
    }

    /**
     * Sorts ascending by orderBy. sortedWith is stable, so quotations with equal orderBy keep
     * their input order.
     */
    class OrderByComparator : Comparator<VendorQuotation> {
        override fun compare(o1: VendorQuotation, o2: VendorQuotation): Int {
            return compareValues(o1.orderBy, o2.orderBy)
        }

    }


    /**
     * View types are 6 for a failed quote, 1 and 4 for a quote card (4 adds the renewal marker
     * when bound), 2 for a deal, 3 for an offer banner and 5 for a renewal row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuotationViewHolder {

        return when (viewType) {
            6 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.quote_error_row, parent, false)
                 QuotationViewHolder(v)
            }
            1, 4 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.quote_card, parent, false)
                 QuotationViewHolder(v)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.deal_item, parent, false)
                DealViewHolder(view)
            }

            3 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.offer_banner, parent, false)

                PromotionViewHolder(v)
            }

            5 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.renewal_quote_row, parent, false)

                RenewalViewHolder(v)
            }

            else -> {
                // Unknown types still get a quote card layout; bindItem then collapses it in its
                // else branch.
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.quote_card, parent, false)

                QuotationViewHolder(v)
            }

        }
    }

    /**
     * Lower keys sort first. Types 4 and 5 always lead and type 6 always trails. With tags, a
     * quotation whose tags include every tag takes the total of its first addon that also has them
     * all; any other quotation gets Int.MAX_VALUE. For example, with filter {a}, tags {a,b} and
     * addons [{b} total 900, {a} total 700], the key is 700. Without tags, the key is orderBy.
     */
    private fun sortKey(
        vendors: Collection<String?>?,
        v: VendorQuotation
    ): Double {

        when (v.viewType) {
            6 -> return Int.MAX_VALUE.toDouble()
            4 -> return Int.MIN_VALUE.toDouble()
            5 -> return Int.MIN_VALUE.toDouble()
        }

        return if (!vendors.isNullOrEmpty()) {

            if (v.tagsSet.containsAll(vendors)) {

                v.addOnPlans?.forEach { addon ->


                    if (addon.tagsSet.containsAll(vendors)) {

                        return addon.total

                    }

                }
            }

            // Reached when the quotation lacks a tag or none of its addons carries them all. Such
            // rows tie with error rows at the end.
            Int.MAX_VALUE.toDouble()


        } else {
            v.orderBy.toDouble()
        }
    }

    /**
     * Each branch sets visibility and layout params on every bind. Holders are recycled, so a row
     * collapsed for one item would otherwise stay collapsed for the next.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility", "NotifyDataSetChanged")
    fun bindItem(holder: QuotationViewHolder, position: Int) {

        when (holder.itemViewType) {

            6 ->{
                val v = displayedQuotations[toDataIndex(position)]

                // While any filter is active, an error row shows only if its vendor name was
                // selected. A tag-only filter therefore hides every error row.
                if (selectedVendors.isNotEmpty() || selectedVendorNames.isNotEmpty()) {


                    if (!selectedVendorNames.contains(v.vendorName)) {

                        holder.itemView.visibility = View.GONE
                        // Collapsing to 0x0 hides the row while keeping the item count unchanged,
                        // so positions and the banner offset stay valid.
                        holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                        return
                    }
                }

                holder.itemView.visibility = View.VISIBLE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                val b = QuoteErrorRowBinding.bind(holder.itemView)

                // Setting a listener makes the row clickable, so taps on a failed quote do
                // nothing.
                b.root.setOnClickListener { }
                b.txtVendorName.text = v.vendorName

                Glide.with(mContext)
                    .load(v.vendor_logo)
                    .placeholder(R.drawable.rounded_bg)
                    .error(R.drawable.placeholder)
                    .into(b.imgVendorLogo)

                // Falls back to a generic failure message when the reason is null or blank.
                b.txtFailureReason.text = v.failureReason.nullIfBlank() ?: mContext.getString(R.string.quote_failure_message)


            }


            1, 4 -> {

                val v = displayedQuotations[toDataIndex(position)]

                // Passes when there is no tag filter or when the quotation carries every selected
                // tag.
                val baseFilterPass =
                    !selectedVendors.isNotEmpty() || v.tagsSet.containsAll(selectedVendors)

                val multiTagFilterPass =
                    selectedVendorNames.isEmpty() || selectedVendorNames.contains(v.vendorName)

                // For example, with currentTerm 3, a card with plan_term 1 is collapsed. With
                // currentTerm 0, every term passes.
                if (!listOf(0, v.plan_term).contains(currentTerm) || !baseFilterPass || !multiTagFilterPass) {
                    holder.itemView.visibility = View.GONE
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                    return
                }

                holder.itemView.visibility = View.VISIBLE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )

                val b = QuoteCardBinding.bind(holder.itemView)

                // Filled from the AddonAdapter below and read by the tag-filter block at the end
                // of this branch.
                var selectedPlan: AddonPlan? = null

                try {
                    // Resetting the background on every bind matters because bindRewardText may
                    // replace it with the highlight. Without the reset, a recycled card would keep
                    // the old highlight. Styling errors are swallowed.
                    b.llParent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.addon_bg_color))
                    if (AppUtils.isAndroid9OrLater()) {
                        b.mainCard.outlineAmbientShadowColor =
                            ContextCompat.getColor(mContext, R.color.colorPrimaryDark)
                        b.mainCard.outlineSpotShadowColor =
                            ContextCompat.getColor(mContext, R.color.colorPrimaryDark)
                    }
                } catch (_: Throwable) {
                }

                // isQuotationLoading is toggled by setVendorLoading, so the card shimmers while
                // its quote is pending.
                if (v.isQuotationLoading) {
                    b.loadingView.showShimmer(false)
                    b.loadingView.startShimmer()

                } else {
                    b.loadingView.hideShimmer()
                }

                if (v.vendorInspectionTat == null) {
                    b.inspectionLayout.visibility = GONE
                } else {
                    b.inspectionLayout.visibility = View.VISIBLE

                    // For example, a TAT of 24 with reward 50.0 gives "TAT: 24 Hours" and "… Self
                    // Inspection Reward 50 ARP". A reward of 0 leaves "24 Hours" and the fixed
                    // vendor label. A missing label resource yields an empty prefix.
                    var inspectionTat = "${v.vendorInspectionTat} Hours"
                    if (v.selfInspectionReward > 0) {
                        inspectionTat = "TAT: $inspectionTat"
                        val selfInspectionLabel = runCatching {
                            b.txtSelfInspection.resources.getString(
                                R.string.self_inspection,
                            )
                        }.getOrNull() ?: ""
                        b.txtSelfInspection.text = "$selfInspectionLabel Self Inspection Reward ${v.selfInspectionReward.toInt()} ARP"
                    } else {
                        b.txtSelfInspection.setText(R.string.vendor_inspection)
                    }


                    b.txtInspectionTat.text = inspectionTat
                }


                // The flag is cleared before the shake is posted, so it plays once per request
                // even if the row is bound again. post waits until the view has been laid out.
                if (v.isShaking) {
                    v.isShaking = false
                    b.root.post {
                        startShake(b)
                    }
                }
                // Marking as INVISIBLE instead of GONE keeps the marker's space, so card contents
                // line up with renewal cards.
                if (holder.itemViewType == 4) {
                    b.renewalLabel.visibility = View.VISIBLE
                    b.renewalMarker.visibility = View.VISIBLE

                } else {
                    b.renewalMarker.visibility = View.INVISIBLE
                    b.renewalLabel.visibility = GONE
                }


                b.txtVendorName.text =
                    v.vendorName.trim().toString()

                // More than one multi-year IDV gives a header plus one line per year. Otherwise
                // the single premiumDetail idv is shown, or the line is hidden when that is blank.
                // Each year is appended inside its own try, so a failing entry is printed and
                // skipped.
                if (!v.multi_year_idvs.isNullOrEmpty() && v.multi_year_idvs!!.size != 1) {
                    b.txtIdv.visibility = View.VISIBLE

                    val idvBuilder = StringBuilder()
                    idvBuilder.append("Multi Year IDVs")
                    for (i in 1..v.multi_year_idvs!!.size) {
                        try {
                            idvBuilder.append("\n")
                                .append(
                                    b.txtIdv.resources.getString(R.string.app_rupee)
                                )
                                .append(
                                    formatIndianNumber(
                                        v.multi_year_idvs!!.get(
                                            i
                                        )
                                    )
                                )
                                .append(" ( Year $i)")

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    b.txtIdv.text = idvBuilder.toString()
                } else {
                    if (!v.premiumDetail?.idv.isNullOrBlank()) {
                        b.txtIdv.visibility = View.VISIBLE

                        b.txtIdv.text = "IDV: %s%s".format(
                            mContext.getString(R.string.app_rupee),
                            formatIndianDigits(v.premiumDetail.idv)
                        )
                    } else {
                        b.txtIdv.visibility = View.GONE
                    }
                }

                b.txtPremium.text =mContext.getString(R.string.app_rupee) +
                        formatIndianNumber(v.premiumDetail.totalPremium)


                // INVISIBLE keeps the tag's space so the card layout does not shift between
                // offline and online quotes.
                if (v.isIs_offline) {
                    b.offlineTag.visibility = View.VISIBLE

                } else {
                    b.offlineTag.visibility = View.INVISIBLE


                }
                // The sign of discount picks the badge, but its text is the commission. For
                // example, commercialDiscount -12.4 with a positive discount shows "12%" in the
                // discount badge, and a negative discount shows it in the loading badge. Zero, or
                // a discount that fails to convert, hides both badges.
                val commission = v.premiumDetail.commercialDiscount


                var discount = 0F
                try {
                    discount = v.premiumDetail.discount.toFloat()
                } catch (_: Exception) {
                }

                var commissionStr = ""

                if (commission == 0.0) {
                    commissionStr = ""
                } else {
                    commissionStr = "%s%%".format(String.format(Locale.US, "%.0f", abs(commission)))
                }

                if (discount > 0) {
                    b.txtDiscount.text =
                        commissionStr
                    b.discountLayout.visibility = View.VISIBLE
                    b.loadingLayout.visibility = View.INVISIBLE
                } else if (discount < 0) {
                    b.discountLayout.visibility = View.INVISIBLE
                    b.loadingLayout.visibility = View.VISIBLE

                    b.txtLoading.text =
                        commissionStr
                } else {
                    b.discountLayout.visibility = View.INVISIBLE
                    b.loadingLayout.visibility = View.INVISIBLE

                }

                if (v.additionalBenefits.isNotEmpty()) {

                    // When benefits are selected, a looping animation starting at 0.9 progress is
                    // shown. The text falls back from the selected text to the general text to a
                    // resource. Unselected benefits show the add icon and cancel any running
                    // animation.
                    if (v.areBenefitsSelected()) {

                        b.txtAdditionalBenefits.text =
                            v.additionalBenefitsSelectedText.nullIfBlank() ?: v.additionalBenefitsText.nullIfBlank() ?: b.root.context.getString(
                                    R.string.additional_benefits
                                )

                        b.imgAddBenefits.visibility = View.GONE
                        b.imgBenefitsSelected.visibility = View.GONE
                        b.benefitsAnimation.visibility = View.VISIBLE
                        b.benefitsAnimation.repeatMode = LottieDrawable.RESTART
                        b.benefitsAnimation.repeatCount = LottieDrawable.INFINITE
                        b.benefitsAnimation.progress = 0.9f
                        b.benefitsAnimation.playAnimation()

                        b.txtAdditionalBenefits.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.arrow_right_blue,
                            0
                        )


                    } else {
                        b.txtAdditionalBenefits.text = v.additionalBenefitsText.nullIfBlank()
                            ?: b.root.context.getString(R.string.additional_benefits_available)
                        b.imgAddBenefits.visibility = View.VISIBLE
                        b.imgBenefitsSelected.visibility = View.GONE
                        b.benefitsAnimation.visibility = View.GONE
                        b.benefitsAnimation.cancelAnimation()

                        b.txtAdditionalBenefits.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.round_add_circle_outline_24,
                            0,
                            0,
                            0
                        )

                    }

                    b.additionalBenefitsLayout.visibility = View.VISIBLE

                    // Reports the quotation plus the renewal flag, which is true for types 4 and
                    // 5.
                    b.additionalBenefitsLayout.setOnClickListener {
                        onAdditionalBenefitsClicked.invoke(
                            v,
                            holder.itemViewType == 4 || holder.itemViewType == 5
                        )
                    }


                } else {
                    b.additionalBenefitsLayout.visibility = View.GONE
                }

                // An empty logo URL sets the placeholder directly instead of starting a Glide
                // request.
                if (v.vendor_logo.isNullOrEmpty()) {
                    b.imgVendorLogo.setImageResource(R.drawable.placeholder)

                } else {

                    Glide.with(mContext)
                        .load(v.vendor_logo)
                        .placeholder(R.drawable.rounded_bg)
                        .error(R.drawable.placeholder)
                        .into(b.imgVendorLogo)
                }

                if (v.tnc.isNullOrEmpty()) {
                    b.txtTnc.visibility = GONE
                    b.txtTnc.text = ""
                } else {
                    b.txtTnc.visibility = View.VISIBLE
                    b.txtTnc.text = v.tnc
                    b.txtTnc.isSelected = true
                }

                // One shared flag on the activity decides whether rewards appear on every card.
                if (ShowQuotationOnlineActivityV2.isRewardShown) {
                    bindRewardText(v, b.txtRewards, b.mainCard, b.llParent)
                } else {
                    b.txtRewards.visibility = View.INVISIBLE
                }


                // The "DECLINE" check ignores case. The compare and card click listeners below
                // check the same value, so a declined quote can be neither compared nor opened.
                if (v.discount != null && v.discount.equals("DECLINE", true)) {
                    b.txtAddonCount.text = "Declined"
                    b.txtAddonCount.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                    b.txtAddonCount.setBackgroundResource(0)
                    b.txtAddonCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pale_rose))
                    b.txtAddonCount.visibility = View.VISIBLE

                } else {
                    b.txtAddonCount.setBackgroundResource(0)
                    if (!v.addOnPlans.isNullOrEmpty()) {

                        b.txtAddonCount.text = v.addOnPlans!!.size.toString() + " Add-on Plans"
                        b.txtAddonCount.visibility = View.VISIBLE
                        b.imgAddonArrow.visibility = View.VISIBLE

                    } else {
                        b.txtAddonCount.text = "No add-on Plans"
                        b.imgAddonArrow.visibility = GONE
                        b.txtAddonCount.visibility = View.VISIBLE
                    }

                }


                // Clears the previous adapter and header listener first. A recycled card then
                // never shows or toggles another quotation's addons when this one has none.
                b.addonsRecyclerView.adapter = null

                b.addonsHeader.setOnClickListener(null)


              if (v.addOnPlans!=null) {

                  if (v.addOnPlans!!.isNotEmpty()) {
                      val addonAdapter =
                          AddonAdapter(
                              v.addOnPlans!!,
                              mContext,
                              v,
                              onAddOnClicked,
                              selectedVendors
                          )

                      // The AddonAdapter receives the same selectedVendors set, so its selected
                      // plan reflects the active tag filter.
                      selectedPlan = addonAdapter.getSelectedPlan()

                      b.addonsRecyclerView.layoutManager = LinearLayoutManager(b.root.context)

                      b.addonsRecyclerView.adapter = addonAdapter

                      // The addon list opens when the user expanded it or a tag filter is active,
                      // and the share button follows that state.
                      val showAddonRecycler: Boolean =
                          v.isAddonOpen || selectedVendors.isNotEmpty()

                      b.llAddonsRecyclerView.visibility = if (showAddonRecycler) View.VISIBLE else GONE
                      b.shareAllButton.visibility = if (showAddonRecycler) View.VISIBLE else GONE

                      b.imgAddonArrow.setImageResource(
                          if (showAddonRecycler)
                              R.drawable.arrow_up_closable
                          else R.drawable.arrow_down_closable
                      )

                      // The open state is kept on the quotation, so it survives recycling. The row
                      // is rebound, and for the last row the list scrolls so the expanded addons
                      // come into view.
                      b.addonsHeader.setOnClickListener {
                          v.isAddonOpen = !v.isAddonOpen

                          val pos = holder.bindingAdapterPosition
                          notifyItemChanged(pos)
                          if (pos == itemCount - 1) {
                              this.recyclerView?.smoothScrollToPosition(pos)
                          }
                      }
                  } else {
                      b.llAddonsRecyclerView.visibility = GONE
                      b.shareAllButton.visibility = GONE
                  }

              } else{
                  b.llAddonsRecyclerView.visibility = GONE
                  b.shareAllButton.visibility = GONE
              }


                b.imgCompare.setImageResource(if (v.isSelected) R.drawable.checked_button else R.drawable.unchecked_button)

                b.compareLayout.setOnClickListener {
                    b.imgCompare.performClick()
                }

                // Counts selected rows among the displayed quotations. For example, with 5 already
                // selected, tapping an unselected card shows the Snackbar and tapping a selected
                // one clears it. Declined cards skip the toggle but can still show the tooltip.
                b.imgCompare.setOnClickListener {
                    if (!"DECLINE".equals(v.discount, true)) {
                        val t = displayedQuotations.count {
                            it.isSelected
                        }

                        if (t < 5 || v.isSelected) {

                            v.isSelected = !v.isSelected
                            b.imgCompare.setImageResource(if (v.isSelected) R.drawable.checked_button else R.drawable.unchecked_button)

                        } else {

                            recyclerView?.let { view ->
                                Snackbar.make(
                                    view.rootView,
                                    "You can compare only 5 quotations at once. ",
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }

                        }
                    }

                    // The flag lives on the activity class, so the hint shows at most once for
                    // every card in the adapter.
                    if (!ShowQuotationOnlineActivityV2.isTooltipShowed) {
                        TooltipBuilder.on(b.imgCompare)
                            .autoHide(true, 1000L)
                            .position(TooltipBuilder.TooltipPosition.LEFT)
                            .text("Add other plans to compare")
                            .show()
                        ShowQuotationOnlineActivityV2.isTooltipShowed = true
                    }
                }

                // The waiver case is cleared first so each tap starts fresh. A quote that is not
                // break-in and has a non-zero waiver period opens CarOwnershipDialog with addon
                // index -1 and this adapter as listener, and the answer returns through
                // onVendorQuotationSelected. Otherwise the premium is recalculated when
                // isRecalculate is set, or the flow proceeds.
                b.llParent.setOnClickListener {

                    v.setWaiverCase(null)

                    if (!"DECLINE".equals(v.discount, true)) {
                        if (!v.isBreakInQuote && v.ownerTransferWaiverPeriod != 0) {
                            val waiverPeriodDialog: CarOwnershipDialog =
                                CarOwnershipDialog.newInstance(
                                    v.ownerTransferWaiverPeriod,
                                    v,
                                    -1,
                                    this
                                )

                            waiverPeriodDialog.show(
                                (mContext).supportFragmentManager,
                                "s d"
                            )

                        } else {
                            if (v.isRecalculate) {
                                recalculatePremiumApi.invoke(
                                    v,
                                    -1,
                                    holder.itemViewType == 4 || holder.itemViewType == 5
                                )
                            } else {
                                proceed.invoke(
                                    v,
                                    holder.itemViewType == 4 || holder.itemViewType == 5
                                )
                            }
                        }

                    }
                }

                b.shareAllButton.setOnClickListener {
                    getIndividualPdfRequest.invoke(v)
                }

                // In tag-filter mode the card shows the matched addon's total. Because this
                // listener is set after the one above, it replaces it, so a tap selects that
                // addon. Without a matched addon, the price is hidden and the card ignores taps.
                if (selectedVendors.isNotEmpty() && baseFilterPass) {
                    b.addonsHeader.visibility = GONE
                    b.shareAllButton.visibility = GONE
                    if (selectedPlan != null) {
                        b.premiumLayout.visibility = View.VISIBLE
                        b.txtPremium.visibility = View.VISIBLE
                        b.txtPremium.text = mContext.getString(R.string.app_rupee) + formatIndianNumber(selectedPlan?.total)

                        b.llParent.setOnClickListener {
                            selectedPlan?.let { addOnPlan -> onTaggedAddonSelected(v, addOnPlan, holder) }
                        }
                    } else {
                        b.premiumLayout.visibility = GONE
                        b.txtPremium.visibility = GONE

                        b.llParent.setOnClickListener(null)
                    }


                } else {
                    // Restores the normal layout, because a recycled card may still be in the
                    // tag-mode state.
                    b.shareAllButton.visibility = View.VISIBLE
                    b.txtPremium.visibility = View.VISIBLE

                    b.addonsHeader.visibility = View.VISIBLE
                    b.premiumLayout.visibility = View.VISIBLE
                }


            }

            2 -> {
                // The deal row shows only while a deal exists, it hasn't been dismissed and no
                // filter is active. Otherwise it collapses, but it still counts as an item.
                if (currentDeal != null && currentDeal!!.isDealShown && holder.itemViewType == 2 && selectedVendors.isEmpty() && selectedVendorNames.isEmpty()) {

                    holder.itemView.visibility = View.VISIBLE
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(dpToPx(8), dpToPx(4), dpToPx(8), 0)
                    }

                    val binding = DealItemBinding.bind(holder.itemView)
                    currentDeal?.let { deal ->
                        binding.txtProduct.text = deal.product.formatInsuranceType()
                        // Falls back to "<reward> ARP" when no reward text is supplied.
                        if (deal.rewardText.isNullOrBlank()) {
                            binding.txtReward.text = "${deal.reward} ARP"
                        } else {
                            binding.txtReward.text = deal.rewardText
                        }
                        binding.txtDealNumber.text = deal.number
                        binding.txtTarget.text = "${deal.target} ${deal.target_type}"
                        binding.txtDescription.text = deal.description
                        binding.txtValidity.text = "Validity ${deal.duration} Days"
                        binding.txtProductType.text = deal.product_type
                        binding.imageViewComboDeal.visibility = if (deal.isCombo) VISIBLE else GONE
                    }

                    // Dismissing marks the deal object itself and rebinds the row, which then
                    // collapses. The item count does not change.
                    binding.btnClose.setOnClickListener {
                        currentDeal?.isDealShown = false
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }

                    binding.btnAccept.setOnClickListener {
                        currentDeal?.let { deal ->

                            getDealsConfirmation.invoke(deal)

                        }
                    }
                } else {
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                    holder.itemView.visibility = View.GONE
                }
            }

            3 -> {
                // Follows the same visibility rule as the deal row, using the offer's isDealShown
                // flag.
                if (currentOffer != null && currentOffer!!.isDealShown && holder.itemViewType == 3 && selectedVendors.isEmpty() && selectedVendorNames.isEmpty()) {
                    holder.itemView.visibility = View.VISIBLE
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    ).apply {
                        val marginPx = dpToPx(8)

                        setMargins(marginPx, marginPx, marginPx, marginPx)
                    }


                    val b = OfferBannerBinding.bind(holder.itemView)

                    Glide.with(mContext)
                        .load(currentOffer?.offer_url)
                        .placeholder(R.drawable.promotional_banner_placeholder)
                        .into(b.imgOffer)


                    b.btnClose.setOnClickListener {
                        currentOffer?.isDealShown = false
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }

                    // The footer comes from the host each time the row is bound; null becomes
                    // empty text.
                    b.txtFooter.text = GetOfferFooter.invoke() ?: ""

                    b.offerBadge.visibility = GONE

                    b.imgOffer.setOnClickListener {
                        onOfferClicked.invoke(currentOffer)
                    }
                } else {

                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                    holder.itemView.visibility = View.GONE

                }
            }



            5 -> {
                val ba = RenewalQuoteRowBinding.bind(holder.itemView)

                // Renewal rows ignore the term and filters; they are always visible.
                val v = displayedQuotations[toDataIndex(position)]

                ba.txtVendorName.text = v.vendorName
                // The total is shown only when it is above zero. For example, a total of 0 leaves
                // the line blank.
                ba.txtTotal.text =
                    if (v.total.toDouble() > 0.0) mContext.getString(R.string.app_rupee) + " " + v.total else ""

                Glide.with(ba.root)
                    .load(v.vendor_logo)
                    .placeholder(R.drawable.rounded_bg)
                    .error(R.drawable.placeholder)
                    .into(ba.imgVendorLogo)

                // The reward is hidden by default. It shows only with a positive reward_point and
                // the shared reward flag, and is INVISIBLE when that flag is off.
                ba.renewalRewards.visibility = View.GONE
                ba.renewalRewards.text = v.reward_point.toString() + " ARP"

                if (v.reward_point > 0) {
                    if (ShowQuotationOnlineActivityV2.isRewardShown) {
                        bindRewardText(v, ba.renewalRewards, ba.card, ba.mainContainer)
                    } else {
                        ba.renewalRewards.visibility = View.INVISIBLE
                    }
                }

                // The action button, status text and row click are reset first because holders are
                // recycled.
                ba.btnAction.visibility = View.GONE
                ba.txtRenewalStatus.visibility = View.GONE
                ba.root.setOnClickListener(null)
                // Only the first matching case acts: a payment URL gives Pay now, then a notice
                // URL gives Download, then status "pending" offers a notice request, then
                // "requested" shows a status text with a tappable row. No match leaves the row
                // without an action.
                if (!v.payment_url.isNullOrBlank()) {
                    ba.btnAction.visibility = View.VISIBLE
                    ba.btnAction.setText(R.string.pay_now)
                    ba.btnAction.setOnClickListener {
                        openPayment(v)
                    }
                } else if (!v.renewalNoticeUrl.isNullOrBlank()) {
                    ba.btnAction.visibility = View.VISIBLE
                    ba.btnAction.setText(R.string.download)
                    ba.btnAction.setOnClickListener {
                        onDownloadRequested.invoke(v.renewalNoticeUrl to "RENEWAL NOTICE")
                    }
                } else if (v.renewalStatus == "pending") {
                    ba.btnAction.visibility = View.VISIBLE
                    ba.txtRenewalStatus.visibility = View.VISIBLE
                    ba.txtRenewalStatus.text = "Online renewal not available"
                    ba.btnAction.setText(R.string.renewal_notice)
                    ba.btnAction.setOnClickListener {
                        requestRenewalNotice.invoke(v)
                    }
                } else if (v.renewalStatus == "requested") {
                    ba.btnAction.visibility = View.GONE
                    ba.txtTotal.text = "Renewal notice requested"
                    ba.root.setOnClickListener {
                        onRenewalNoticeRequested.invoke(v)
                    }
                }

            }

            else ->{
                // Any unknown view type is collapsed to nothing.
                holder.itemView.visibility =GONE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                    0,
                    0
                )
            }
        }

    }

    override fun onBindViewHolder(holder: QuotationViewHolder, position: Int) {
        bindItem(holder, position)
    }





    /**
     * Receives the answer from CarOwnershipDialog. "Yes" marks the quote as break-in. An addon
     * index of -1 means the card itself was tapped, so the premium is recalculated. Otherwise the
     * addon at that index is reported, and an index outside addOnPlans does nothing.
     */
    override fun onVendorQuotationSelected(
        waiverCase: String,
        vendorQuotation: VendorQuotation,
        fromAddon: Int
    ) {
        vendorQuotation.isBreakInQuote = (waiverCase == "Yes")
        vendorQuotation.setWaiverCase(waiverCase)

        val selectedAddon: AddonPlan? =
            if (fromAddon == -1) null else vendorQuotation.addOnPlans?.getOrNull(fromAddon)


        if (fromAddon == -1) {
            recalculatePremiumApi.invoke(
                vendorQuotation,
                fromAddon,
                vendorQuotation.viewType == 4 || vendorQuotation.viewType == 5
            )
        } else {
            if (selectedAddon != null) {
                onAddOnClicked.invoke(
                    vendorQuotation,
                    selectedAddon,
                    vendorQuotation.viewType == 4 || vendorQuotation.viewType == 5
                )
            }
        }
    }

    private fun onTaggedAddonSelected(quotation: VendorQuotation, addOnPlan: AddonPlan, holder: QuotationViewHolder){
        // Reports the addon with the renewal flag taken from the holder's view type.
        invokeAddonClick(quotation,addOnPlan,holder.itemViewType == 4 || holder.itemViewType == 5)
    }



    private fun invokeAddonClick(quotation: VendorQuotation, addonPlan: AddonPlan, isQuote:Boolean){
        onAddOnClicked.invoke(quotation,addonPlan,isQuote)
    }

    /**
     * Opens PaymentActivity with the quotation's URL under the "payment_url" extra.
     */
    private fun openPayment(quotation: VendorQuotation) {

        val intent = Intent(mContext, PaymentActivity::class.java)
        intent.putExtra(
            "payment_url",
            quotation.payment_url
        )
        this.mContext.startActivity(intent)

    }

    fun getCurrentTerm(): Int = currentTerm

    /**
     * Only stores the term; nothing is rebound here. Cards check the term when next bound, so a
     * refresh such as setQuotations must follow.
     */
    fun setSelectedTerm(selectedPlanTerm: Int) {
        previousTerm = currentTerm
        this.currentTerm = selectedPlanTerm
    }

// Deal Management

   fun setCurrentDeal(deal: DealData?) {
        // This can add or remove the banner row without notifying. Callers such as
        // animateRewardChange issue the notification.
        previousDeal = currentDeal
        this.currentDeal = deal
    }

    fun getCurrentDeal(): DealData? = currentDeal

// Promotion Management

    fun setCurrentOffer(promotionOffer: PromotionalOffer?) {
        previousOffer = currentOffer
        this.currentOffer = promotionOffer
    }

    fun getCurrentOffer(): PromotionalOffer? = currentOffer

// Vendor Quotation Loading State

    fun setVendorLoading(vendorId: String?, isLoading: Boolean) {
        // Without a vendor id there is nothing to look up.
        if (vendorId == null) return
        try {
            // Searches the displayed list and maps the match through toItemPosition, so the rebind
            // lands on the right row even with a banner.
            val index = displayedQuotations.indexOfFirst { it.vendorId == vendorId }
            if (index != -1) {
                displayedQuotations[index].isQuotationLoading = isLoading
                notifyItemChanged(toItemPosition(index))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For example, 4 quotations plus a deal give 5 items. With no quotations the count is 0 even
     * if a deal exists, so a banner never appears alone.
     */
    override fun getItemCount(): Int {
        var count = displayedQuotations.size

        if ((currentDeal != null || currentOffer != null) && displayedQuotations.size >= 1) count++

        return count
    }


    override fun getItemViewType(position: Int): Int {

        // Position 1 is reserved for the banner when a deal or offer exists, with the deal taking
        // precedence. An index outside the list falls back to type 1.
        if (position == 1) {
            if (currentDeal != null)
                return 2
            else if (currentOffer != null)
                return 3
        }

        try {
            return displayedQuotations.getOrNull(toDataIndex(position))?.viewType ?: 1
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.debugWithTag("POSITION", position.toString() + " " + toDataIndex(position))
        }

        return 1
    }

    // Refresh Quotation

    fun refreshQuotation(quotation: VendorQuotation?) {
        // Quotations are matched by vendorId, so updates without one are ignored.
        if (quotation == null || quotation.vendorId.isNullOrEmpty()) return

        var selectedIndex = selectedQuotations.indexOfFirst { it.vendorId == quotation.vendorId }
        var quotationIndex = quotationList.indexOfFirst { it.vendorId == quotation.vendorId }
        var displayedIndex = displayedQuotations.indexOfFirst { it.vendorId == quotation.vendorId }

        // If the vendor is missing from either list, indexing with -1 throws. The exception is
        // caught and printed, and nothing is notified.
        try {
            // Carries the open state over to the new object so the card doesn't collapse on
            // refresh. The full list's value wins because it is assigned last.
            quotation.isAddonOpen = selectedQuotations[selectedIndex].isAddonOpen
            quotation.isAddonOpen = quotationList[quotationIndex].isAddonOpen

            selectedQuotations[selectedIndex] = quotation
            quotationList[quotationIndex] = quotation

            updateMaxReward(quotation, displayedIndex)

            notifyItemChanged(toItemPosition(displayedIndex))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

// Filter by tags and vendor names

    fun filterQuotations(vendors: Collection<String>?, vendorNames: Collection<String?>?) {
        // The sort uses the vendors argument directly because the fields are refilled only
        // afterwards. For example, with tags {a}, cards with a fully matching addon come first by
        // that addon's total, and the rest follow.
        this.selectedVendors.clear()
        this.selectedVendorNames.clear()
        selectedQuotations.clear()
        selectedQuotations.addAll(quotationList)

        if (selectedQuotations.size > 1) {
            selectedQuotations.sortBy { quotation ->
                sortKey(vendors, quotation)
            }
        }

        vendorNames?.let { this.selectedVendorNames.addAll(it) }
        vendors?.let { this.selectedVendors.addAll(it) }

        // A filter on vendor names alone keeps the full list displayed and works only through
        // binding.
        displayedQuotations =
            if (selectedVendors.isEmpty()) quotationList else selectedQuotations

        // The order and visibility of many rows may change, so everything is rebound.
        notifyDataSetChanged()
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This reference is needed for smooth scrolling, the compare Snackbar, showTooltip and
        // resetAndRefresh.
        this.recyclerView = recyclerView

    }

    fun insertQuotation(vendorQuotation: VendorQuotation?) {
        if (vendorQuotation == null) return
        // Inserts before the first quotation whose orderBy is equal or greater. For example, with
        // orders [1,3,5], a new 3 goes to index 1. When there is no such quotation, it goes at the
        // end.
        val insertAtFullList = quotationList
            .indexOfFirst { vendorQuotation.orderBy.toDouble() <= it.orderBy.toDouble() }
            .takeIf { it != -1 } ?: quotationList.size

        quotationList.add(insertAtFullList, vendorQuotation)

        // Uses the same rule on the sort key, so ties again land before existing equal keys.
        var insertAtSelected = selectedQuotations.indexOfFirst { key ->
            sortKey(selectedVendors, key) >= sortKey(selectedVendors, vendorQuotation)
        }.takeIf { it != -1 } ?: selectedQuotations.size

        selectedQuotations.add(insertAtSelected, vendorQuotation)

        // The index that matters for notification is the one in whichever list is displayed.
        val insertAtDisplayList: Int
        if (selectedVendors.isEmpty()) {

            insertAtDisplayList = insertAtFullList

        } else {
            insertAtDisplayList = insertAtSelected
        }

        updateMaxReward(vendorQuotation, insertAtDisplayList)

        // An insert at index 0 or 1 shifts quotations around the banner fixed at position 1, which
        // isn't a plain shift, so everything is rebound. The exception is when the new quotation
        // is the only item. Later indexes map cleanly through toItemPosition.
        if (insertAtDisplayList <= 1) {

            if (itemCount == 1) {
                notifyItemInserted(insertAtDisplayList)
            } else {
                notifyDataSetChanged()
            }

        } else {
            notifyItemInserted(toItemPosition(insertAtDisplayList))
        }


    }

    /**
     * Replaces every quotation with the given, already sorted, list: the full list keeps its
     * orderBy order and the filtered list its tag order, as in init. Used after a plan-term change.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setQuotations(list: List<VendorQuotation>) {
        quotationList.clear()
        quotationList.addAll(list.sortedWith(OrderByComparator()))
        selectedQuotations.clear()
        // Sorts with the current tag filter, so an active filter keeps its ranking after the
        // replacement.
        selectedQuotations.addAll(list.sortedBy { sortKey(selectedVendors, it) })
        displayedQuotations = if (selectedVendors.isEmpty()) quotationList else selectedQuotations
        notifyDataSetChanged()
    }

    /**
     * The same replacement when the term is unchanged (a re-sorted list with new or updated
     * quotations); rows that kept their place are rebound too.
     */
    fun updateQuotations(list: List<VendorQuotation>) = setQuotations(list)

    /**
     * Points at the cheapest quotation (the first row) once, telling the user to open it.
     * [isTwoWheeler] names the vehicle in the text; [isCar] is kept for the callers.
     */
    fun showTooltip(isTwoWheeler: Boolean, isCar: Boolean) {
        // Does nothing when the adapter isn't attached or row 0 hasn't been laid out yet.
        val row = recyclerView?.findViewHolderForAdapterPosition(0)?.itemView ?: return
        TooltipBuilder.on(row)
            .autoHide(true, 2000L)
            .position(TooltipBuilder.TooltipPosition.TOP)
            .text(if (isTwoWheeler) "Best price for your two-wheeler" else "Best price for your car")
            .show()
    }

    /**
     * Shows the deal or offer row beside the cheapest quotation and shakes that quotation's card
     * once ([index] is its place in the sorted list).
     */
    @SuppressLint("NotifyDataSetChanged")
    fun animateRewardChange(quotation: VendorQuotation?, deal: DealData?, offer: PromotionalOffer?, index: Int) {
        // Comparing the counts shows whether the banner row appeared or disappeared. Then the
        // positions shift and a full refresh is needed instead of a range change.
        val previousCount = itemCount
        setCurrentDeal(deal)
        setCurrentOffer(offer)
        // The shake is consumed on the card's next bind, which plays it once.
        quotation?.isShaking = true
        if (index < 0 || itemCount != previousCount) notifyDataSetChanged() else notifyItemRangeChanged(0, itemCount)
    }

    fun resetAndRefresh() {
        // Runs after the current frame and only once attached. Clearing both lists also empties
        // displayedQuotations, since it is one of them.
        recyclerView?.post {
            setCurrentDeal(null)
            setCurrentOffer(null)
            quotationList.clear()
            selectedQuotations.clear()
            maxRewardPoint = 0.0
            maxRewardVendorPos = -1
            notifyDataSetChanged()
        }
    }

    /**
     * Updates the leader when the base reward or any addon reward exceeds the current max. For
     * example, with max 100, a quote rewarding 80 with an addon of 150 sets the max to 150. The
     * old leader is rebound so its highlight is reset, and me, a display index, is mapped through
     * toItemPosition when used later.
     */
    private fun updateMaxReward(
        vendorQuotation: VendorQuotation?,
        me: Int
    ) {
        if (vendorQuotation == null) return



        if (vendorQuotation.reward_point > maxRewardPoint || vendorQuotation.addOnPlans?.any { it.reward_point > maxRewardPoint } == true) {

            val maxAddonReward =
                vendorQuotation.addOnPlans?.maxOfOrNull { it.reward_point } ?: 0.0
            val baseReward = vendorQuotation.reward_point

            maxRewardPoint = baseReward.coerceAtLeast(maxAddonReward)

            if (maxRewardVendorPos != -1) {
                runCatching { notifyItemChanged(toItemPosition(maxRewardVendorPos)) }
            }
            maxRewardVendorPos = me
        }
    }

    private fun bindRewardText(
        v: VendorQuotation,
        rewardText: TextView,
        rewardCard: CardView,
        rewardBg: View
    ) {
        rewardText.visibility = View.VISIBLE
        // For example, base 200 with best addon 150 gives "200 ARP", base 100 with 300 gives "100
        // - 300 ARP", base 0 with 150 gives "<nil text> - 150 ARP", and both zero give the
        // nil-payout text alone.
        val r = v.reward_point.toInt()
        val maxAddOnReward = getMaxRewardPoint(v).toInt()
        val rewardFound = r > 0 || maxAddOnReward > 0

        var text = "Nil Payout"

        runCatching {
            // Set default text first
            text = rewardText.resources.getString(R.string.nil_payout)
        }

        text = if (r >= maxAddOnReward) {
            if (r != 0) {
                "$r ARP"
            } else text
        } else {
            if (r == 0) {
                "$text - $maxAddOnReward ARP"
            } else {
                "$r - $maxAddOnReward ARP"
            }
        }

        val prettyText = SpannableStringBuilder()

        val img = ResourcesCompat.getDrawable(mContext.resources, R.drawable.reward_bolt, null)
        // The badge uses a new drawable built from the resource's constant state, and that
        // drawable is tinted below.
        val d = img?.constantState?.newDrawable()


        // Highlights the card holding the top reward. maxRewardPoint must be above zero, so cards
        // without rewards never light up.
        if (maxOf(r, maxAddOnReward) >= maxRewardPoint && maxRewardPoint > 0) {
            runCatching {
                rewardBg.setBackgroundResource(R.drawable.rect_turquoise_aqua_end)


                if (AppUtils.isAndroid9OrLater()) {
                    rewardCard.outlineSpotShadowColor =
                        ContextCompat.getColor(mContext, R.color.mintGreen)
                    rewardCard.outlineAmbientShadowColor =
                        ContextCompat.getColor(mContext, R.color.mintGreen)
                }
            }
        }

        // With a reward and instant payout, a half-size "Instant Payout" line precedes the amount
        // and the bolt takes the instant colour.
        if (maxOf(r, maxAddOnReward) > 0 && v.isInstantPayoutAvailable) {
            val sizeSpan = RelativeSizeSpan(0.5f)
            val start = prettyText.length
            prettyText.append("Instant Payout\n")
            val end = prettyText.length
            prettyText.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            d?.setColorFilter(
                ResourcesCompat.getColor(mContext.resources, R.color.instantReward, null),
                if (AppUtils.isAndroid10OrLater()) PorterDuff.Mode.MULTIPLY else PorterDuff.Mode.SRC_IN
            )
        } else {
            d?.setColorFilter(
                ResourcesCompat.getColor(mContext.resources, R.color.reward_badge_bg, null),
                if (AppUtils.isAndroid10OrLater()) PorterDuff.Mode.MULTIPLY else PorterDuff.Mode.SRC_IN
            )
        }

        d?.let { rewardText.background = it }

        prettyText.append(text)

        // Every text chosen when a reward exists ends with " ARP", so coloring the last four
        // characters colors that suffix.
        if (rewardFound) {
            prettyText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.dark_primary_text)),
                prettyText.length - 4,
                prettyText.length,
                0
            )
        }

        rewardText.setText(prettyText, TextView.BufferType.SPANNABLE)
    }

    private fun startShake(b: QuoteCardBinding) {
        // Failures to load or start the animation are ignored.
        runCatching {
            b.root.startAnimation(
                AnimationUtils.loadAnimation(
                    b.root.context,
                    R.anim.shakelist
                )
            )
        }
    }

}
