/*
 * Forwards a clicked quotation unchanged to the activity's onProductClicked, adapting it to a
 * Function1 callback.
 */
package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

internal class ProductClickHandler(private val receiver: ShowHealthQuotationOnlineActivity) :
    Function1<VendorQuotation, Unit> {
    override fun invoke(p1: VendorQuotation) {
        receiver.onProductClicked(p1)
    }
}
