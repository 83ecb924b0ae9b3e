/*
 * Shows paged redeem requests, each as a row with its scheme, creation time, optional redemption
 * time with UTR, and a divider coloured by status. PagingDataAdapter supplies the items, and
 * diffCallback decides which rows changed between pages.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintDetailBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.rewards.RedeemRequestEntity

class RedeemHistoryAdapter: PagingDataAdapter<RedeemRequestEntity, RedeemHistoryAdapter.RedeemViewHolder>(diffCallback) {
  companion object {
    /**
     * Items count as the same only when whole objects are equal, and their contents count as the
     * same when their ids match.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<RedeemRequestEntity>() {
      override fun areItemsTheSame(oldItem: RedeemRequestEntity, newItem: RedeemRequestEntity): Boolean {
        return oldItem == newItem
      }

      override fun areContentsTheSame(oldItem: RedeemRequestEntity, newItem: RedeemRequestEntity): Boolean {
        return oldItem.id == newItem.id
      }
    }
  }
  
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedeemViewHolder {
    val view = ConstraintDetailBinding.inflate(LayoutInflater.from(parent.context), parent , false)
    return RedeemViewHolder(view)
  }

  override fun onBindViewHolder(holder: RedeemViewHolder, position: Int) {
    val item = getItem(position)
    // getItem can return null for a paging placeholder; the holder is then left as it was.
    item?.let {
      holder.binding.labelThree.text = it.scheme
      holder.binding.labelOne.text = "Created at: ${it.createdAt}"
      if (!it.redeemedAt.isNullOrBlank()) {
        holder.binding.labelTwo.visibility = View.VISIBLE
        // A blank utrNumber drops the suffix and shows only "Redeemed at: " with the time.
        holder.binding.labelTwo.text = "Redeemed at: ${it.redeemedAt}${if (it.utrNumber.isNullOrBlank()) "" else " (UTR: ${it.utrNumber})"}"
      } else {
        holder.binding.labelTwo.visibility = View.GONE
      }
      // "redeemed" and "rejected" get their own backgrounds; every other status, including null,
      // uses the pending one.
      holder.binding.divider.setBackgroundResource(
        when(it.status) {
        "redeemed" -> R.drawable.round_redeemed_redeem
        "rejected" -> R.drawable.round_rejected_redeem
        else -> R.drawable.round_pending_redeem
      })
      // The layout's title, footer and value views are not used by this list and stay hidden.
      holder.binding.title.visibility = View.GONE
      holder.binding.footer.visibility = View.GONE
      holder.binding.value.visibility = View.GONE
    }
  }

  class RedeemViewHolder(val binding: ConstraintDetailBinding): RecyclerView.ViewHolder(binding.root)

}
