package app.diff

import androidx.recyclerview.widget.DiffUtil
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.stardeals.DealData

/**
 * The changes between two states of the PA quotation list: one row per quotation group, the deal
 * row at position 1 while there is a deal, and the footer after the groups. A group is the same
 * item when its first quotation has the same vendor, and unchanged when it holds equal quotations.
 */
class QuotationDiffCallback(
    private val oldGroups: List<List<VendorQuotation>>,
    private val newGroups: List<List<VendorQuotation>>,
    private val oldDeal: DealData?,
    private val newDeal: DealData?
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldGroups.size + (if (oldDeal == null) 0 else 1) + 1

    override fun getNewListSize() = newGroups.size + (if (newDeal == null) 0 else 1) + 1

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldRow = row(oldGroups, oldDeal, oldItemPosition)
        val newRow = row(newGroups, newDeal, newItemPosition)
        return if (oldRow is List<*> && newRow is List<*>) {
            (oldRow.firstOrNull() as VendorQuotation?)?.vendorId == (newRow.firstOrNull() as VendorQuotation?)?.vendorId
        } else {
            // The deal row and the footer are one item each.
            oldRow === newRow || (oldRow is DealData && newRow is DealData)
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        row(oldGroups, oldDeal, oldItemPosition) == row(newGroups, newDeal, newItemPosition)

    // The group, the deal or FOOTER that the row at position shows.
    private fun row(groups: List<List<VendorQuotation>>, deal: DealData?, position: Int): Any {
        if (deal != null && position == 1) return deal
        val index = if (deal != null && position > 0) position - 1 else position
        return if (index < groups.size) groups[index] else FOOTER
    }

    private companion object {
        val FOOTER = Any()
    }
}
