/*
 * Shows endorsement index entries, with list updates diffed by BaseListAdapter through
 * DIFF_CALLBACK. Each row inflates list_row_endorse. All rendering is left to
 * EndorsementViewHolder.bindItem, which gets the item together with the activity passed at
 * construction.
 */
package app.health.members

import base.BaseListAdapter
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.custom.EndorsementViewHolder
import `in`.drarovia.quickinsure.model.endorsement.EndorsementGetIndexList

class EndorsementIndexDiffAdapter(private val activity: Activity) :
    BaseListAdapter<EndorsementGetIndexList>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): EndorsementViewHolder {
        return EndorsementViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.list_row_endorse, viewGroup, false)
        )
    }

    /**
     * Nothing is bound when getItem gives null, so the holder keeps what it showed before.
     */
    fun bindRow(holder: EndorsementViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.bindItem(it, activity)
        }
    }

    /**
     * The cast relies on onCreateViewHolder creating only EndorsementViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindRow(
            holder as EndorsementViewHolder,
            position
        )

    companion object {
        // areItemsTheSame treats two entries as the same row when ref_number matches, and
        // areContentsTheSame compares them with equals. Separate entries sharing a ref_number would be taken as one row.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EndorsementGetIndexList>() {
            override fun areContentsTheSame(oldItem: EndorsementGetIndexList, newItem: EndorsementGetIndexList): Boolean {
                // Once areItemsTheSame has matched two entries, this equality check decides
                // whether the row is rebound.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: EndorsementGetIndexList, newItem: EndorsementGetIndexList): Boolean {
                return oldItem.ref_number == newItem.ref_number
            }
        }
    }
}
