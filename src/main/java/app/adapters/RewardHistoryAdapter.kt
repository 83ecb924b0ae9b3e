/*
 * Paged list of reward history entries, with each row showing a formatted creation timestamp above
 * the message. PagingDataAdapter diffs incoming pages with the companion callback, creates holders
 * that inflate their own row binding, and binds each loaded item by position.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRowBinding2
import app.util.DateUtils.formatTimestamp
import `in`.drarovia.quickinsure.model.user.RewardHistory

class RewardHistoryAdapter(
    private val context: Context?
) : PagingDataAdapter<RewardHistory, RewardHistoryAdapter.RewardViewHolder>(diffCallback) {
    companion object {
        /**
         * Both checks compare only created_at and message. Two entries that share those values are
         * treated as one item, and a change in any other field does not trigger a rebind.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<RewardHistory>() {
            override fun areItemsTheSame(
                oldItem: RewardHistory,
                newItem: RewardHistory
            ): Boolean {
                return oldItem.created_at == newItem.created_at &&
                        oldItem.message == newItem.message
            }

            override fun areContentsTheSame(
                oldItem: RewardHistory,
                newItem: RewardHistory
            ): Boolean {
                return oldItem.created_at == newItem.created_at &&
                        oldItem.message == newItem.message
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        // The context given at construction is preferred for inflation, and the parent's context
        // is used when that one is null.
        return RewardViewHolder(context ?: parent.context, parent)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class RewardViewHolder private constructor(private val binding: ItemRowBinding2) 
        : RecyclerView.ViewHolder(binding.root) {
        constructor(context: Context, parent: ViewGroup) : this(
            ItemRowBinding2.inflate(LayoutInflater.from(context), parent, false)
        )
        
        val dateView = binding.primaryText
        val descriptionView = binding.secondaryText
        
        fun bind(data: RewardHistory?) {
            // Null items, which paging may hand over as placeholders, leave the row's views
            // unchanged.
            if(data == null) return
            dateView.text = formatTimestamp(data.created_at)
            descriptionView.text = data.message
        }
    }
}
