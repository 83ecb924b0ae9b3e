/*
 * Shows the paging footer for a list: a shimmer while a page loads, an error message when a load
 * fails, and nothing once loading ends. The adapter only passes its alwaysVisible flag into each
 * holder it creates. bind sets the footer's visibility from the load state and then gives a hidden
 * root zero height. If an error message contains "<fallback>", the footer stays shown even when
 * alwaysVisible is false, and the tag is stripped before the message is displayed.
 */
package app.adapters

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.FooterLoadStateBinding
import app.util3.booleanToVisibility
import androidx.recyclerview.widget.RecyclerView

/**
 * With the default of false, errors are shown only when their message carries the fallback tag.
 */
class FooterLoadStateAdapter(
    private val alwaysVisible: Boolean = false
) : LoadStateAdapter<FooterLoadStateAdapter.FooterLoadStateViewHolder>() {
    override fun onBindViewHolder(holder: FooterLoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): FooterLoadStateViewHolder {
        val binding = FooterLoadStateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FooterLoadStateViewHolder(binding, alwaysVisible)
    }

    companion object

    class FooterLoadStateViewHolder(
        private val binding: FooterLoadStateBinding,
        private val alwaysVisible: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A null message counts as untagged.
         */
        private fun String?.containsFallback(): Boolean {
            return if (this == null) {
                false
            } else {
                this.contains("<fallback>")
            }
        }

        fun bind(loadState: LoadState) {
            // Loading always shows the root and hides any earlier error.
            if (loadState is LoadState.Loading) {
                binding.root.visibility = View.VISIBLE
                binding.errorLayout.visibility = View.GONE

                binding.shimmer.also { shimmerView ->
                    shimmerView.visibility = View.VISIBLE
                    shimmerView.startShimmer()
                }
            } else if (loadState is LoadState.Error) {
                val message = loadState.error.message

                binding.shimmer.also { shimmerView ->
                    shimmerView.visibility = View.GONE
                    shimmerView.stopShimmer()
                }

                // Messages tagged with the fallback marker keep the footer shown
                binding.root.visibility =
                    (alwaysVisible || message.containsFallback()).booleanToVisibility

                binding.errorLayout.visibility = View.VISIBLE
                // Strips every occurrence of the tag; with a null message, errorText is set to
                // null.
                binding.errorText.text = message?.replace("<fallback>", "")
            } else if (loadState is LoadState.NotLoading) {
                // NotLoading hides the footer whatever alwaysVisible says; the shimmer is stopped,
                // but its own visibility is left as it was.
                binding.shimmer.stopShimmer()
                binding.root.visibility = View.GONE
            }

            // The size follows the final visibility: a shown footer is full width and wraps its
            // content, while a hidden one also gets zero height.
            if (binding.root.visibility == View.VISIBLE) {
                binding.root.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            } else {
                binding.root.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0
                    )
            }
        }
    }
}
