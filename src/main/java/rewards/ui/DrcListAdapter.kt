/*
 * Shows DRC entries in a RecyclerView, either from a plain list passed to setItems or from Paging
 * data. Both adapters inflate their own row layout but share DrcItemViewHolder. Its bind fills in
 * the code, creation date and balance, then uses the status to choose between a received-points
 * line and a progress bar toward maturity. A tap on a bound row passes its entity to the
 * OnDrcItemClickListener given to the adapter.
 */
package rewards.ui

import `in`.drarovia.quickinsure.R
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util3.formatDate
import app.util3.formatIndianDigits
import app.util3.parseDate
import com.google.android.material.progressindicator.LinearProgressIndicator
import `in`.drarovia.quickinsure.model.rewards.DrcListItemEntity
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class DrcListAdapter(private val clickListener: OnDrcItemClickListener) :
    RecyclerView.Adapter<DrcListAdapter.DrcItemViewHolder>() {

    /**
     * The adapter owns this list. setItems copies the caller's elements into it, so later changes
     * to the caller's list do not show until setItems runs again.
     */
    private val items = arrayListOf<DrcListItemEntity>()

    fun setItems(data: List<DrcListItemEntity>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrcItemViewHolder {
        return DrcItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_drc, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DrcItemViewHolder, position: Int) {
        // A position past the end leaves the holder unbound instead of throwing.
        val drcItem = items.getOrNull(position) ?: return
        holder.bind(drcItem, clickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class DrcPagingAdapter(private val clickListener: OnDrcItemClickListener) :
        PagingDataAdapter<DrcListItemEntity, DrcItemViewHolder>(
            DrcItemDiffCallback()
        ) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrcItemViewHolder {
            return DrcItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_drc_paging, parent, false)
            )
        }

        override fun onBindViewHolder(holder: DrcItemViewHolder, position: Int) {
            // getItem returns null for a placeholder that has not loaded yet, and such a row is
            // left unbound.
            val drcItem = getItem(position) ?: return
            holder.bind(drcItem, clickListener)
        }

        class DrcItemDiffCallback : DiffUtil.ItemCallback<DrcListItemEntity>() {
            override fun areItemsTheSame(oldItem: DrcListItemEntity, newItem: DrcListItemEntity): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: DrcListItemEntity, newItem: DrcListItemEntity): Boolean {
                return oldItem.refId == newItem.refId
            }


        }
    }

    class DrcItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            drcItem: DrcListItemEntity,
            clickListener: OnDrcItemClickListener
        ) {
            val mCreatedAt = itemView.findViewById<TextView>(R.id.label)
            val mDrcCode = itemView.findViewById<TextView>(R.id.drc_code)
            val mHunniBalance = itemView.findViewById<TextView>(R.id.hunni_balance)
            val mProgressBar = itemView.findViewById<LinearProgressIndicator>(R.id.progress)
            val mMessageView = itemView.findViewById<AppCompatTextView>(R.id.message)
            val mProgressGroup = itemView.findViewById<Group>(R.id.progress_group)
            val mDrcReceived = itemView.findViewById<TextView>(R.id.received_label)
            // The maturity lookup is wrapped so that a missing view gives null, and the maturity
            // text below is then skipped.
            val mDrcMaturity = runCatching { itemView.findViewById<TextView>(R.id.maturity)}.getOrNull()

            mCreatedAt.text = drcItem.createdAt
            mDrcCode.text = drcItem.code

            // Only a status of pending, in any letter case, counts as not redeemed. A null or any
            // other status takes the received branch.
            val isRedeemed = "pending".equals(drcItem.status, true).not()
            // The balance is the initial value, a plus sign, then the extra in the secondary
            // color. A null part becomes an empty string, so a row with neither shows just " + ".
            mHunniBalance.setText(SpannableStringBuilder()
                .append(drcItem.initialValue ?: "")
                .append(" + ")
                .append(drcItem.rewardExtra ?: "", ForegroundColorSpan(
                    ContextCompat.getColor(itemView.context, R.color.secondaryColor)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), TextView.BufferType.SPANNABLE)

            mDrcMaturity?.text = drcItem.maturity
            if(isRedeemed) {
                mProgressGroup.visibility = View.GONE
                mDrcReceived.visibility = View.VISIBLE
                // The earned reward is parsed as a number, with null or non-numeric text counted
                // as 0. It is then truncated before digit grouping, so "1500.9" shows as 1500.
                mDrcReceived.setText(SpannableStringBuilder("Received ")
                    .append("${(drcItem.rewardEarned?.let { it.toDoubleOrNull() } ?: 0.0).toInt().toString().formatIndianDigits()}", ForegroundColorSpan(
                        ContextCompat.getColor(itemView.context, R.color.secondaryColor)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" points on ")
                    .append(drcItem.redeemedAt, ForegroundColorSpan(
                        ContextCompat.getColor(itemView.context, R.color.secondaryColor)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), TextView.BufferType.SPANNABLE)
            } else {
                // Any failure here is printed, and the progress views are not updated for this
                // row. Failures include an unparseable date and a zero-day validity, which makes
                // the division throw.
                try {
                    // Progress is the share of the days between creation and maturity that has already passed
                    val validity = TimeUnit.MILLISECONDS.toDays(abs(parseDate(drcItem.maturity, "dd-MMM-yyyy")!!.timeInMillis - parseDate(drcItem.createdAt, "dd-MMM-yyyy")!!.timeInMillis))
                    // Today is formatted and parsed back with the same day-only pattern, which
                    // drops the time of day. The distance is unsigned, so a maturity that has
                    // passed still gives a positive count.
                    val remainingDays = TimeUnit.MILLISECONDS.toDays(abs(parseDate(drcItem.maturity, "dd-MMM-yyyy")!!.timeInMillis - parseDate(formatDate(GregorianCalendar(), "dd-MMM-yyyy"), "dd-MMM-yyyy")!!.timeInMillis + 1))
                    // Example: a validity of 30 days with 10 days remaining gives (30 - 10) * 100
                    // / 30 = 66 by integer division.
                    mProgressBar.progress = (((validity - remainingDays) * 100 / validity)).toInt()
                    mMessageView.text = "$remainingDays Days Left"
                    mProgressGroup.visibility = View.VISIBLE
                    mDrcReceived.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The listener is set again on every bind, so a recycled row reports the entity it now
            // shows.
            itemView.setOnClickListener {
                clickListener.onDrcItemClicked(drcItem)
            }
        }
    }
    interface OnDrcItemClickListener {
        fun onDrcItemClicked(drcItem: DrcListItemEntity)
    }
}
