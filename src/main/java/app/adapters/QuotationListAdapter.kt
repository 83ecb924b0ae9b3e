/*
 * Pages quotation entries into RenewalViewHolder rows, passing each item, the adapter's
 * productType and the event handler to bindItem. QuotationDiffCallback judges identity by call_id
 * and content by the item's equals, so the paging library can tell moved rows from changed ones.
 */
package app.adapters

import androidx.paging.PagingDataAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.QuotationRowBinding
import app.todo.ui.ComprehensiveQuotationListener as EventHandler
import `in`.drarovia.quickinsure.custom.RenewalViewHolder
import `in`.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList

class QuotationListAdapter(private val eventHandler: EventHandler, private val productType: String) :
    PagingDataAdapter<ComprehensiveQuotationIndexList, RenewalViewHolder>(QuotationDiffCallback()) {

    /**
     * Inflates without attaching, so the RecyclerView can add the row itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int) =
        RenewalViewHolder(
            QuotationRowBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )



    override fun onBindViewHolder(listRowHolder: RenewalViewHolder, i: Int) {
        // getItem can return null for a placeholder position, and bindItem receives that null as
        // it is.
        listRowHolder.bindItem(getItem(i), productType, eventHandler)
    }



    class QuotationDiffCallback : DiffUtil.ItemCallback<ComprehensiveQuotationIndexList>() {
        override fun areItemsTheSame(
            oldItem: ComprehensiveQuotationIndexList,
            newItem: ComprehensiveQuotationIndexList
        ) = hasSameCallId(oldItem, newItem)


        override fun areContentsTheSame(
            oldItem: ComprehensiveQuotationIndexList,
            newItem: ComprehensiveQuotationIndexList
        ) = isSameItem(oldItem, newItem)



        fun isSameItem(
            oldItem: ComprehensiveQuotationIndexList,
            newItem: ComprehensiveQuotationIndexList
        ): Boolean {
            // Content equality is left entirely to the model's equals.
            return oldItem == newItem
        }



        fun hasSameCallId(
            oldItem: ComprehensiveQuotationIndexList,
            newItem: ComprehensiveQuotationIndexList
        ): Boolean {
            // A null old call_id never matches, so such items count as removed and inserted rather
            // than the same. A null new call_id likewise never equals a non-null old one.
            return if (oldItem.call_id == null) {
                false
            } else {
                oldItem.call_id==newItem.call_id
            }
        }
    }
}
