/*
 * Gives a list key for a grouped quotation item: its first quotation's vendor name, or the item's
 * hashCode when that is absent. The index is ignored.
 */
package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

internal object VendorGroupKey : Function2<Int, List<List<VendorQuotation>>, Any?> {
    override fun invoke(index: Int, item: List<List<VendorQuotation>>): Any {
        val firstQuotation = item.getOrNull(0)?.getOrNull(0)
        return firstQuotation?.vendorName ?: item.hashCode()
    }
}
