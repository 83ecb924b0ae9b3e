/*
 * Forwards to the activity's onRenewalNoticeRequested, the counterpart of
 * RenewalNoticeRequestAction, which instead calls requestRenewalNotice.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

class RenewalNoticeRequestedAction(private val activity: ShowQuotationOnlineActivityV2) : (VendorQuotation) -> Unit {
    override fun invoke(vendorData: VendorQuotation) {
        activity.onRenewalNoticeRequested(vendorData)
    }
}
