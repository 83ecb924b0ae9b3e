/*
 * Adapts a quotation to the activity's compare callback, passing only its ref_id and returning the
 * activity's Boolean result.
 */
package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

internal class CompareClickHandler(private val receiver: ShowHealthQuotationOnlineActivity) : Function1<VendorQuotation, Boolean> {
    override fun invoke(p1: VendorQuotation): Boolean {
        return receiver.onCompareClicked(p1.ref_id)
    }
}
