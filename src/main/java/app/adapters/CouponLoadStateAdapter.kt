/*
 * Paging header or footer adapter for the coupon list. It inflates one row per load state and, on
 * each bind, switches the row's shimmer root and title between a loading look, an idle look and an
 * error look. The Paging library calls onCreateViewHolder and then onBindViewHolder whenever the
 * load state it reports changes.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShimmerTextBinding
import `in`.drarovia.quickinsure.R

class CouponLoadStateAdapter : LoadStateAdapter<CouponLoadStateAdapter.CouponViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): CouponViewHolder {
        val binding = ShimmerTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Use full width when hosted by a grid
        if (binding.root.layoutParams is GridLayoutManager.LayoutParams) {
            binding.header.root.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
        return CouponViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_coupon,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CouponViewHolder, loadState: LoadState) {
        // The row's views are reached by binding the holder's item view again on each call,
        // because the holder keeps no binding of its own.
        with(ShimmerTextBinding.bind(holder.itemView)) {
            when (loadState) {
                is LoadState.Loading -> {
                    root.visibility = View.VISIBLE
                    title.visibility = View.GONE
                }
                is LoadState.NotLoading -> root.visibility = View.GONE
                is LoadState.Error -> {
                    root.visibility = View.VISIBLE
                    title.visibility = View.VISIBLE
                    // An error that has no message falls back to the fixed no-coupons text, so the
                    // title is never blank in the error state.
                    title.text = loadState.error.message
                        ?: "You currently do not have any pending coupons"
                }
            }
        }
    }

    class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
