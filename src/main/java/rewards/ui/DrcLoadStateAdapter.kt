/*
 * Shows the DRC list's paging load state as a single footer row built from the shimmer placeholder
 * layout. The row is visible without a message while loading, visible with the error's message on
 * failure, and hidden once loading stops.
 */
package rewards.ui

import `in`.drarovia.quickinsure.R
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShimmerPlaceholderBinding

class DrcLoadStateAdapter : LoadStateAdapter<DrcLoadStateAdapter.DrcLoadStateViewHolder>() {

    override fun onBindViewHolder(holder: DrcLoadStateViewHolder, loadState: LoadState) {
        // The binding is rebuilt from the holder's view on each bind, because the holder keeps no
        // reference to it.
        val binding = ShimmerPlaceholderBinding.bind(holder.itemView)
        when (loadState) {
            is LoadState.Loading -> {
                holder.itemView.visibility = View.VISIBLE
                binding.messageView.visibility = View.GONE
            }
            is LoadState.NotLoading -> {
                holder.itemView.visibility = View.GONE
            }
            is LoadState.Error -> {
                holder.itemView.visibility = View.VISIBLE
                binding.messageView.visibility = View.VISIBLE
                // The message can be null, which leaves the view empty.
                binding.messageView.text = loadState.error.message
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): DrcLoadStateViewHolder {
        return DrcLoadStateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shimmer_placeholder, parent, false))
    }

    class DrcLoadStateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
