/*
 * Shows coupons in a RecyclerView as cards through two adapters that share one view holder.
 * CouponAdapter keeps its own list, which submitCoupons replaces wholesale, while the nested
 * CouponListAdapter takes paged data and diffs it with the callback kept in the companion. Both
 * build holders through CouponViewHolder's public constructor and hand each coupon and the click
 * listener to bind. bind picks one of five layouts: a cash or points reward for non-pending
 * coupons, and a locked, treasure box or plain layout for pending ones. A tap on the icon or the
 * value text goes back to the OnItemClickListener with the coupon.
 */
package app.adapters

import androidx.paging.PagingDataAdapter
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding2
import app.util3.dpToPx
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.Coupon
import java.util.Locale

/**
 * Plain list adapter with no diffing of its own; the callback in its companion is only used by the
 * paged adapter below.
 */
class CouponAdapter(
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    companion object {
        /**
         * A null old id never matches, and neither does a null new id against a non-null old one,
         * so DiffUtil treats such coupons as removed and inserted rather than moved; contents are
         * compared with Coupon's equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Coupon>() {
            override fun areItemsTheSame(oldItem: Coupon, newItem: Coupon) =
                if (oldItem.id == null) false else oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Coupon, newItem: Coupon) =
                oldItem == newItem
        }

        /**
         * Exposed so CouponListAdapter can pass this same callback to PagingDataAdapter.
         */
        fun getDiffCallback() = DIFF_CALLBACK
    }

    /**
     * Owned by the adapter: submitCoupons copies the caller's elements in, so later changes to the
     * caller's list do not reach the rows.
     */
    private val coupons = ArrayList<Coupon>()

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CouponViewHolder {
        return CouponViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return coupons.size
    }

    /**
     * Clears and refills the list, then calls notifyDataSetChanged, so every visible row is
     * rebound with no per-item change events; an empty list leaves no rows.
     */
    fun submitCoupons(list: List<Coupon>) {
        coupons.clear()
        coupons.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: CouponViewHolder, i: Int) {
        // getOrNull skips binding for an out-of-range position, and the holder then keeps what it
        // last showed.
        coupons.getOrNull(i)?.let { item ->
            viewHolder.bind(item, onItemClickListener)
        }
    }

    /**
     * Takes an already inflated view; both adapters use the secondary constructor below, which
     * inflates it.
     */
    class CouponViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = CardItemBinding2.bind(view)

        init {
            // In a grid, the layout params are swapped for full width and wrap-content height.
            // Anywhere else, the content layout gets equal padding on all four sides from
            // dpToPx(5, resources) instead.
            if (view.layoutParams is GridLayoutManager.LayoutParams) {
                view.layoutParams =
                    GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                try {
                    val paddingPx = view.context.resources.run {
                        dpToPx(5,this)
                    }
                    binding.contentLayout.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                } catch (e: Exception) {
                    // A failure while computing or applying the padding is only printed, and the
                    // card keeps its layout's own padding.
                    e.printStackTrace()
                }
            }
        }

        /**
         * Inflating with the parent but attachToRoot false lets RecyclerView attach the view
         * itself, while the parent still supplies the layout params whose type the init block
         * checks.
         */
        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(
                R.layout.card_layout_list_item_layout,
                parent,
                false
            )
        )


        /**
         * Reports the coupon with iconView as the view, not the clicked view argument.
         */
        private fun onImageClicked(
            listener: OnItemClickListener,
            coupon: Coupon,
            holder: CardItemBinding2,
            view: View
        ) {
            listener.onClick(coupon, holder.iconView)
        }


        /**
         * Same as onImageClicked: a tap on the value text also reports iconView.
         */
        private fun onRewardClicked(
            listener: OnItemClickListener,
            coupon: Coupon,
            holder: CardItemBinding2,
            view: View
        ) {
            listener.onClick(coupon, holder.iconView)
        }

        /**
         * Recycled holders keep the previous coupon's state, so each branch sets the visibility
         * and text of the views it shows or hides.
         */
        fun bind(coupon: Coupon, onItemClickListener: OnItemClickListener) {
            val context = binding.root.context
            // The comparison ignores case, so any status other than pending, in any letter case,
            // takes the reward branch.
            if (!coupon.status.equals("pending", true)) {
                binding.labelText.visibility = View.VISIBLE
                binding.badgeImage.visibility = View.VISIBLE
                binding.valueText.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
                binding.titleText.text = ""
                binding.iconView.setImageDrawable(null)
                binding.valueText.text = coupon.message

                val numericAmount = coupon.reward.orEmpty().ifEmpty { "0" }.toDouble()

                // Only CASH, in any letter case, gets the cash styling; every other reward_type is
                // shown as points.
                if (coupon.reward_type.equals("CASH", true)) {
                    binding.labelText.text = "CASH"
                    binding.badgeImage.setImageResource(R.drawable.bg_cash_badge)
                    binding.labelText.setTextColor(Color.parseColor("#FFD579"))
                    binding.iconView.setBackgroundColor(ContextCompat.getColor(context,R.color.cash_coupon_bg))
                    // The prefix is a string resource looked up by its numeric id, followed by the
                    // amount with no decimals in the default locale.
                    binding.valueText.text = context.getString(2132017152) + String.format(Locale.getDefault(), "%.0f", numericAmount)
                } else {
                    binding.labelText.text = "Points"
                    binding.badgeImage.setImageResource(R.drawable.ic_ru_coin)
                    binding.iconView.setBackgroundColor(ContextCompat.getColor(context,R.color.treasure_coupon_bg))
                    binding.labelText.setTextColor(Color.parseColor("#86DCBD"))
                    binding.valueText.text = String.format(Locale.getDefault(), "%.0f", numericAmount)
                }
            } else {
                binding.labelText.visibility = View.GONE
                binding.badgeImage.visibility = View.GONE
                binding.valueText.visibility = View.GONE

                // A locked coupon takes this branch even when its product is treasure_box.
                if (coupon.isLocked) {
                    binding.titleText.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(coupon.f_unlock_at)) {
                        // trimIndent keeps the inner line break, so the title shows two lines:
                        // "Available on " and then f_unlock_at.
                        binding.titleText.text = """
                            Available on 
                            ${coupon.f_unlock_at}
                            """.trimIndent()
                    } else {
                        binding.titleText.text = ""
                    }
                    binding.iconView.setBackgroundResource(R.drawable.coupon_treasure2)
                    // Resource id 0 clears any background the value text had from an earlier bind.
                    binding.valueText.setBackgroundResource(0)
                    binding.valueText.text = ""
                } else if (coupon.product.equals("treasure_box", true)) {
                    binding.titleText.visibility = View.GONE
                    binding.titleText.text = ""
                    binding.iconView.setBackgroundResource(R.drawable.coupon_treasure2)
                    binding.valueText.setBackgroundResource(0)
                    binding.valueText.text = ""
                } else {

                    binding.titleText.visibility = View.GONE
                    binding.titleText.text = ""

                    binding.iconView.setBackgroundResource(R.drawable.bg_coupon_card)

                    binding.labelText.visibility = View.GONE

                    binding.valueText.setBackgroundResource(0)
                    binding.valueText.text = ""
                }
            }

            // Locked coupons never show the creation time, even when f_created_at is set.
            if (!TextUtils.isEmpty(coupon.f_created_at) && !coupon.isLocked) {
                binding.subtitleText.text = coupon.f_created_at
            } else {
                binding.subtitleText.text = ""
            }

            // The listeners are set again on each bind so that they capture the current coupon,
            // not the one this holder showed before.
            binding.iconView.setOnClickListener {
                onImageClicked(onItemClickListener, coupon, binding, it)
            }

            binding.valueText.setOnClickListener {
                onRewardClicked(onItemClickListener, coupon, binding, it)
            }
        }
    }

    /**
     * A fun interface, so callers can pass a lambda; for both taps the view passed is the card's
     * iconView.
     */
    fun interface OnItemClickListener {
        fun onClick(coupon: Coupon, view: View)
    }


    /**
     * The paged variant uses the same holder and bind, with paging diffs driven by the shared
     * callback.
     */
    class CouponListAdapter(
        private val onItemClickListener: OnItemClickListener
    ) : PagingDataAdapter<Coupon, CouponViewHolder>(CouponAdapter.getDiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
            return CouponViewHolder(parent)
        }

        override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
            // getItem returns null for a placeholder, and such a row keeps whatever the holder
            // last showed.
            getItem(position)?.let { coupon ->
                holder.bind(coupon, onItemClickListener)
            }
        }
    }
}
