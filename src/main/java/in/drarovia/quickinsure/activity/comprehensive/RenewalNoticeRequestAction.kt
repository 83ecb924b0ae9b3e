/*
 * Calls the activity's requestRenewalNotice for the given quotation, unlike
 * RenewalNoticeRequestedAction, which calls onRenewalNoticeRequested.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

class RenewalNoticeRequestAction(private val activity: ShowQuotationOnlineActivityV2) : (VendorQuotation) -> Unit {
    override fun invoke(vendorData: VendorQuotation) {
        activity.requestRenewalNotice(vendorData)
    }
}
