/*
 * Renders quote JSON objects into ShimmerListBinding rows, parsing each into QuoteBasicInfo on
 * every bind. Compare selection is tracked by ref_id in selectedRefIds, capped at three, and each
 * toggle redraws only its own row. Two flags show or hide the reward-point text and the compare
 * toggle, and their setters rebind all rows. A row tap passes the raw JSON object to onPress.
 */
package app.dynamic.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.QuoteBasicInfo
import app.binding.ShimmerListBinding
import app.util3.formatIndianNumber
import java.util.Locale
import java.util.HashSet

class QuoteAdapter(private val mContext: Context, private val onPress: (JsonObject) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var showRewardPoints = false
    private var showCompareToggle = true
    /**
     * Holds the ref_ids chosen for comparison. setItems does not clear it, so selections stay
     * across list replacements.
     */
    val selectedRefIds = HashSet<String>()


    fun setShowRewardPoints(value: Boolean) {
        showRewardPoints = value
        // Rebinds every current row so the new flag takes effect on visible rows.
        notifyItemRangeChanged(0, items.size)
    }

    fun setShowCompareToggle(value: Boolean) {
        showCompareToggle = value
        notifyItemRangeChanged(0, items.size)
    }

    private var items = ArrayList<JsonObject>()
    override fun getItemCount(): Int = items.size

    class QuoteViewHolder(val binding: ShimmerListBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * A null list is ignored and the old one kept. The caller's list is stored as is, so changes
     * made to it later show only after a notify.
     */
    fun setItems(src: ArrayList<JsonObject>?) {
        src ?: return
        this.items = src
        notifyDataSetChanged()
    }


    /**
     * A selected ref_id is removed. Otherwise it is added only while fewer than three are held, so
     * with three selected a fourth tap just shows the toast. A null ref_id is stored as an empty
     * string.
     */
    private fun onCompareToggle(m: QuoteBasicInfo, viewHolder: QuoteViewHolder) {
        if (selectedRefIds.contains(m.ref_id)) {
            selectedRefIds.remove(m.ref_id)
            notifyItemChanged(viewHolder.absoluteAdapterPosition)
        } else {
            // At most three quotations can be compared at once
            if (selectedRefIds.size >= 3) {
                Toast.makeText(mContext, "You can compare at max 3 quotations at once", Toast.LENGTH_SHORT).show()
                return
            }
            selectedRefIds.add(m.ref_id.orEmpty())
            notifyViewComparison(viewHolder)
        }
    }

    private fun notifyViewComparison(viewHolder: QuoteViewHolder) {
        notifyItemChanged(viewHolder.absoluteAdapterPosition)
    }

    private fun onItemClick(adapter: QuoteAdapter, src: JsonObject, v: View) {
        adapter.onPress(src)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val src = items[i]
        if (viewHolder !is QuoteViewHolder) return
        val m = Gson().fromJson(
            src.toString(),
            QuoteBasicInfo::class.java
        )
        val reward_point = m.reward_point


        if(showRewardPoints){
            viewHolder.binding.countText.visibility = View.VISIBLE
            if (reward_point != null && reward_point != 0.0) {
                // The points are rounded with no decimals, so 12.6 gives "13", and " ARP" is
                // appended. The span covers the last 4 characters, which is that suffix with its
                // space. Null or zero points show a string resource instead.
                val text = String.format(Locale.getDefault(), "%.0f", reward_point)
                val spannable = SpannableStringBuilder(text)
                spannable.append(" ARP")
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)),
                    spannable.length - 4, spannable.length, 0
                )
                viewHolder.binding.countText.text = spannable
            } else {
                viewHolder.binding.countText.setText(R.string.pay_premium_to_setup_kyc)
            }
        } else {
            viewHolder.binding.countText.visibility = View.GONE
        }
        viewHolder.binding.run {

            if(m.is_renewal == true){
                nameText.visibility = View.VISIBLE
            } else {
                nameText.visibility = View.GONE
            }
            // Add Years information
            val years = m.plan_term ?: 0
            // Only a plan_term above 1 shows text, for example "3 Years". A term of 1 or a null
            // term hides the caption.
            if (years > 1) {
                captionText.visibility = View.VISIBLE
                captionText.text = "$years Years"
            } else {
                captionText.visibility = View.GONE
            }


            // INVISIBLE keeps the logo's space in the layout, so online and offline rows stay
            // aligned.
            logoImage.visibility = if (m.is_offline == true) {
                //offline item
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

            timeText.text = m.vendor
            // A blank tnc hides the price text; any other tnc shows in it.
            if (m.tnc.isNullOrBlank()) {
                priceText.visibility = View.GONE
            } else {
                priceText.visibility = View.VISIBLE
                priceText.text = m.tnc
            }

            val rps = mContext.getString(R.string.rps)
            val gross_price = m.gross_premium
            // The rupee prefix comes from a resource, and gross_premium is formatted by
            // formatIndianNumber.
            ratingText.text = rps + gross_price.formatIndianNumber()


            Glide.with(badgeImage)
                .load(m.vendor_logo)
                .placeholder(R.drawable.motor4)
                .into(badgeImage)
            val sum_insured = m.sum_insured ?: 0.0
            // The sum insured is truncated by toInt before formatting, so 150000.9 shows as 150000
            // in Indian grouping.
            if (sum_insured > 0) {
                dateText.text = "Sum Insured: " + rps + sum_insured.toInt().toString().formatIndianNumber()
                dateText.visibility = View.VISIBLE
            } else {
                dateText.visibility = View.GONE
            }



            // The check image is set on every bind so a recycled row never shows another quote's
            // selection.
            if(selectedRefIds.contains(m.ref_id)){
                thumbnailImage.setImageResource(R.drawable.checked_rounded)
            } else {
                thumbnailImage.setImageResource(R.drawable.unchecked_rounded)
            }

            if(showCompareToggle){
                topFrame.visibility = View.VISIBLE
                thumbnailImage.setOnClickListener { onCompareToggle(m, viewHolder) }
                headerText.setOnClickListener { onCompareToggle(m, viewHolder) }
            } else {
                topFrame.visibility = View.GONE
            }

            // Passes the unparsed JSON object, not the parsed QuoteBasicInfo, to onPress.
            root.setOnClickListener { onItemClick(this@QuoteAdapter, src,it) }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding =
            ShimmerListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuoteViewHolder(binding)
    }
}
