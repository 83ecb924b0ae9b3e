package app.diff

import androidx.recyclerview.widget.DiffUtil
import `in`.drarovia.quickinsure.model.constants.RTOEntity

/**
 * The changes between two RTO lists: an RTO is the same item when its id is, and unchanged when
 * all its fields are equal.
 */
class RtoDiffCallback(private val oldList: List<RTOEntity>, private val newList: List<RTOEntity>) :
    DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
