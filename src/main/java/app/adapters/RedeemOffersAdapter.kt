/*
 * Lays out a points redemption screen as one summary row at position 0, followed by one card per
 * offer, so the row count is always the offer count plus one. The summary shows the available
 * points. When either reward total is non-zero, it also shows a second card with both totals
 * highlighted. Each offer card compares its points with the available points: if it costs too much
 * it is dimmed and a click reports an error, otherwise it is raised and a click passes the offer
 * to the click listener. Setters store the new state and then notify only the rows that read it.
 */
package app.adapters

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding12
import app.binding.CardItemBinding13
import app.todo.ui.RedeemClickListener
import app.util3.formatIndianDigits
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.constants.RedeemOffer

class RedeemOffersAdapter(private val clickListener: RedeemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val offers = ArrayList<RedeemOffer?>()
    /**
     * The first and second values fill the two highlighted numbers in the summary; when both are
     * zero, that card is hidden.
     */
    private var rewardTotals: Pair<Int, Int> = Pair(0,0)
    private var availablePoints = 0

    fun getAvailablePoints(): Int = availablePoints

    /**
     * Every row is refreshed, because the summary text and each offer's enabled state both read
     * this value.
     */
    fun setAvailablePoints(points: Int) {
        availablePoints = points
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    /**
     * Only position 0 is refreshed, since only the summary row reads these totals.
     */
    fun setRewardTotals(value: Pair<Int, Int>) {
        rewardTotals = value
        if (itemCount > 0) {
            notifyItemChanged(0)
        }
    }

    fun setOffers(newOffers: List<RedeemOffer?>) {
        offers.clear()
        offers.addAll(newOffers)
        notifyDataSetChanged()
    }

    /**
     * Never zero: with no offers, the summary row is still shown.
     */
    override fun getItemCount() = offers.size + 1

    // Position 0 holds the points summary; the offers follow it.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is HeaderHolder) {

            val offer = getOfferAt(position)
            val binding = holder.binding

            val rupeeSymbol = runCatching { binding.root.context.getString(R.string.rupee) }
                .getOrDefault("₹")

            binding.subtitleView.text = formatIndianDigits(offer?.points?.toString()) + " Points"
            // cash_reward is truncated by toInt, so 250.75 shows as 250; a null offer or null
            // reward shows 0.
            binding.titleView.text = rupeeSymbol + " " + formatIndianDigits((offer?.cash_reward?.toInt() ?: 0).toString())

            runCatching {

                // An offer with null points counts as 0 and is always enabled. For example, an
                // offer of 500.0 points against 300 available dims the card to 0.4 alpha, drops
                // its elevation, and makes a click show an error instead of redeeming.
                if ((offer?.points ?: 0.0) > availablePoints) {
                    binding.root.alpha = 0.4f
                    binding.root.cardElevation = 0f
                    binding.root.setOnClickListener {
                        clickListener.showError("You do not have enough points to perform this action.")
                    }
                }
                else {
                    binding.root.alpha = 1.0f
                    binding.root.cardElevation = 8f
                    binding.root.setOnClickListener {
                        clickListener.onRedeemClicked(offer)
                    }
                }
            }
        }
        else if (holder is SummaryHolder) {

            val binding = holder.binding
            binding.titleView.text = "You have ${formatIndianDigits(availablePoints.toString())} points available for redemption."

            // When both totals are zero, the second card is hidden; the else branch sets it
            // visible again, since an earlier bind of the same row may have hidden it.
            if (rewardTotals.first == 0 && rewardTotals.second == 0) {
                binding.cardView.visibility = View.GONE
            }
            else {

                val boldColor = ContextCompat.getColor(binding.root.context, R.color.text_secondary)
                val content = SpannableStringBuilder()
                    .append("Additionally, you have ")
                    .append(formatIndianDigits(rewardTotals.first.toString()), ForegroundColorSpan(boldColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" and ")
                    .append(formatIndianDigits(rewardTotals.second.toString()), ForegroundColorSpan(boldColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" points as your DRCs and TRP respectively")
                binding.descriptionView.setText(content, TextView.BufferType.SPANNABLE)
                binding.cardView.visibility = View.VISIBLE
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 (every position except 0) gets an offer card; type 1, the summary at
        // position 0, gets the CardItemBinding13 layout.
        if (viewType == 0) {
            return HeaderHolder(parent)
        } else {

            val binding = CardItemBinding13.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return SummaryHolder(binding)
        }
    }

    /**
     * Shifts the index by one to step past the summary row, so position 1 reads offers[0];
     * position 0 or any out-of-range position gives null.
     */
    private fun getOfferAt(position: Int): RedeemOffer? {
        return offers.getOrNull(position - 1)
    }

    class HeaderHolder private constructor(val binding: CardItemBinding12) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            CardItemBinding12.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    class SummaryHolder(val binding: CardItemBinding13) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Replaces the inflated layout params with GridLayoutManager ones that match the
            // parent's width and wrap the content's height.
            binding.root.layoutParams = GridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
