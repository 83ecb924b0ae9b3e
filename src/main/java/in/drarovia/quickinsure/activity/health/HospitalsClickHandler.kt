/*
 * Passes the cashless claim URL of a vendor group's first quotation to the activity; an empty list
 * makes first() throw.
 */
package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

internal class HospitalsClickHandler(private val receiver: ShowHealthQuotationOnlineActivity) :
    Function1<List<VendorQuotation>, Unit> {
    override fun invoke(p1: List<VendorQuotation>) {
        receiver.onHospitalsClicked(p1.first().cashlessClaimUrl)
    }
}
