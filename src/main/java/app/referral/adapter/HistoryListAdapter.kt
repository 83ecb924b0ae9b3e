package app.referral.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.RewardHistoryAdapter
import app.binding.ConstraintCardBinding
import app.binding.SimpleTextBinding
import app.util3.convertDateFormat
import app.util.DebouncedClickListener.Companion.setDebouncedClickListener
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.referGame.HistoryEntity

/**
 * Adapter for displaying paginated history items in a RecyclerView with paging support.
 *
 * This adapter handles three types of items:
 * 1. History items - Loaded through paging library with detailed information
 * 2. Reward items - Description with a formatted time
 * 3. Separator items - Section headers/dividers in the list
 *
 * Key features:
 * - Implements [PagingDataAdapter] for paginated data loading
 * - Provides multi-type view support
 * - Includes click handling for history items
 *
 * @param listener Callback interface for handling history item clicks
 * @param defaultViewType View type used for all non-separator items
 */
class HistoryListAdapter(
    val listener: OnHistoryClickListener?,
    private val defaultViewType: Int = 1
) : PagingDataAdapter<HistoryEntity, RecyclerView.ViewHolder>(HistoryDiffCallback()) {

    /**
     * Determines view type based on item content:
     * - Separator items: VIEW_TYPE_SEPARATOR
     * - Other items: the adapter's default view type
     *
     * @param position Position in the adapter
     * @return Integer identifier for the view type
     */
    override fun getItemViewType(position: Int): Int {
        // getItem can return null for an unloaded item. null is never a Separator, so such items
        // get defaultViewType.
        return if (getItem(position) is HistoryEntity.Separator) {
            VIEW_TYPE_SEPARATOR
        } else {
            // With defaultViewType 3, non-separator rows become reward rows. Any other value
            // except VIEW_TYPE_SEPARATOR gives history rows, and the default 1 is one of these.
            defaultViewType
        }
    }

    /**
     * Binds data to the appropriate ViewHolder based on its type:
     * - HistoryViewHolder: Shows game history details with click handling
     * - RewardViewHolder: Shows description and formatted time
     * - SeparatorViewHolder: Shows section separator text
     *
     * @param holder The ViewHolder to bind data to
     * @param position Position of the item in the adapter
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // entity may be null here. Each branch below decides what a null item leaves on screen.
        val entity = getItem(position)
        if (holder is HistoryViewHolder) {
            holder.binding.run {
                // With a null entity the texts and colors keep whatever the recycled holder last
                // showed.
                if (entity != null) {
                    supportButton.text = entity.reward
                    cnpjCpfField.text = entity.text
                    // Show failed state styling if extra field indicates failure
                    if (entity.extra?.equals("failed", true) == true) {
                        // "failed" is matched ignoring case, and a null extra counts as not
                        // failed.
                        supportButton.isEnabled = false
                        try {
                            cnpjCpfField.setTextColor(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.red_500
                                )
                            )
                        } catch (e: Throwable) {
                        }
                    } else {
                        // Regular active state styling
                        supportButton.isEnabled = true
                        try {
                            cnpjCpfField.setTextColor(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.black
                                )
                            )
                        } catch (e: Throwable) {
                        }
                    }
                }
                // Setup click listener if both listener and entity exist
                if (entity != null && listener != null) {
                    // The click listener is cleared when entity or listener is null, so a recycled
                    // row cannot report an item it no longer shows.
                    root.setDebouncedClickListener {
                        listener.onHistoryClick(entity)
                    }
                } else
                    root.setOnClickListener(null)
            }
        } else if (holder is RewardHistoryAdapter.RewardViewHolder) {
            holder.apply {
                if (entity != null) {
                    descriptionView.text = entity.text
                    // extra is read with the pattern "dd-MMM-yyyy hh:mm a" and only the "hh:mm a"
                    // time is kept for display.
                    val date = convertDateFormat(
                        entity.extra,
                        "dd-MMM-yyyy hh:mm a",
                        "hh:mm a"
                    )
                    // A null or blank conversion result hides the date view instead of showing an
                    // empty line.
                    if (date != null && !date.isBlank()) {
                        dateView.visibility = View.VISIBLE
                        dateView.text = date
                    } else
                        dateView.visibility = View.GONE
                }
            }
        } else if (holder is SeparatorViewHolder) {
            // Separator text comes from extra. A null entity clears it.
            holder.binding.messageText.text = entity?.extra
        }
    }

    /**
     * Creates ViewHolder based on viewType:
     * - For separators: Returns SeparatorViewHolder
     * - For view type 3: Returns RewardViewHolder
     * - For history items: Returns HistoryViewHolder
     *
     * @param parent The parent ViewGroup
     * @param viewType Integer identifier for the view type
     * @return RecyclerView.ViewHolder instance
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // VIEW_TYPE_SEPARATOR (2), 3 and the default 1 must stay distinct. Otherwise separator and
        // item rows would share a holder type.
        return when (viewType) {
            VIEW_TYPE_SEPARATOR ->
                SeparatorViewHolder(
                    SimpleTextBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            3 ->
                RewardHistoryAdapter.RewardViewHolder(parent.context, parent)

            else ->
                HistoryViewHolder(
                    ConstraintCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
        }
    }

    /**
     * Callback interface for history item click events.
     */
    fun interface OnHistoryClickListener {
        /**
         * Called when a history item is clicked
         * @param details The clicked history entity
         */
        fun onHistoryClick(details: HistoryEntity)
    }

    /**
     * ViewHolder for history items showing:
     * - Points earned
     * - Completion status
     * - Title and details
     *
     * @property binding The ViewBinding containing all UI components
     */
    class HistoryViewHolder(
        val binding: ConstraintCardBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * ViewHolder for separator items showing section headers/text.
     *
     * @property binding The ViewBinding containing the separator text view
     */
    class SeparatorViewHolder(
        val binding: SimpleTextBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Diff callback for paging updates.
     * Determines if items are the same and if their content has changed.
     */
    class HistoryDiffCallback : DiffUtil.ItemCallback<HistoryEntity>() {

        /**
         * Checks if two items represent the same history entity
         * @return True if IDs match
         */
        override fun areItemsTheSame(
            oldItem: HistoryEntity,
            newItem: HistoryEntity
        ): Boolean {
            // Identity is the id alone. Content changes are found through HistoryEntity's own
            // equality.
            return oldItem.id == newItem.id
        }

        /**
         * Checks if content of items has changed
         * @return True if all fields are equal
         */
        override fun areContentsTheSame(
            oldItem: HistoryEntity,
            newItem: HistoryEntity
        ) = oldItem == newItem
    }

    /**
     * This value must differ from 3 and from any defaultViewType passed to the constructor.
     */
    companion object {
        // Custom view type for separator items
        const val VIEW_TYPE_SEPARATOR = 2
    }
}
