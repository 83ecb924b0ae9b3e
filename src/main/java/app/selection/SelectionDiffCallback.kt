package app.selection

import androidx.recyclerview.widget.DiffUtil

/**
 * The changes between two lists of a single-choice adapter: an item is the same when it is equal,
 * and unchanged when its selected state (old selection vs new selection) is the same too.
 */
class SelectionDiffCallback(
    private val oldList: List<Any?>,
    private val newList: List<Any?>,
    private val oldSelected: Any?,
    private val newSelected: Any?
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        (oldList[oldItemPosition] == oldSelected) == (newList[newItemPosition] == newSelected)
}
