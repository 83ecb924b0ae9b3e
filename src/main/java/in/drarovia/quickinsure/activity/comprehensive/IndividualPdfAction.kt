/*
 * Turns a vendor quotation into a call to the activity's getIndividualPdfRequest, exposed as a
 * one-argument function value.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

class IndividualPdfAction(private val activity: ShowQuotationOnlineActivityV2) : (VendorQuotation) -> Unit {
    override fun invoke(vendorData: VendorQuotation) {
        activity.getIndividualPdfRequest(vendorData)
    }
}
