package app.referral.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShimmerBinding

/**
 * Adapter for displaying a shimmer footer while paging.
 *
 * The footer stays visible until the end of pagination is reached,
 * then it is hidden and collapsed.
 */
class ShimmerLoadStateAdapter : LoadStateAdapter<ShimmerLoadStateAdapter.LoadStateViewHolder>() {

    /**
     * Binds the load state to the ViewHolder
     *
     * @param holder ViewHolder to display the state
     * @param loadState Current state of the loading operation
     */
    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        bindLoadState(holder, loadState)
    }

    /**
     * Helper method to handle state binding logic
     *
     * - Hides and collapses the item once the end of pagination is reached
     * - Shows the item at full width otherwise
     *
     * @param holder ViewHolder to update
     * @param loadState Current loading state
     */
    fun bindLoadState(holder: LoadStateViewHolder, loadState: LoadState) {
        // At the end of pagination the footer is hidden and given 0x0 layout params, so it takes
        // no space in the list.
        if (loadState.endOfPaginationReached) {
            holder.binding.root.visibility = View.GONE
            holder.binding.root.layoutParams = LinearLayout.LayoutParams(0, 0)
        } else {
            holder.binding.root.visibility = View.VISIBLE
            // The layout params are set again on every bind, because a holder collapsed earlier
            // can be rebound while more pages remain.
            holder.binding.root.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Creates the ViewHolder for the load state item
     *
     * @param parent Parent view group
     * @param loadState Initial loading state
     * @return New LoadStateViewHolder instance
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadStateViewHolder {
        // The load state passed to creation is not used. Visibility and size are decided only in
        // bindLoadState.
        return LoadStateViewHolder(
            ShimmerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * ViewHolder for the loading state item
     *
     * @property binding Reference to view bindings
     */
    class LoadStateViewHolder(val binding: ShimmerBinding) :
        RecyclerView.ViewHolder(binding.root)
}
