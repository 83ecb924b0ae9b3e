/*
 * Forwards an additional-benefits toggle, with its vendor quotation and checked state, straight to
 * the activity's onAdditionalBenefitsClicked.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

class AdditionalBenefitsAction(private val activity: ShowQuotationOnlineActivityV2) : (VendorQuotation, Boolean) -> Unit {
    override fun invoke(vendorData: VendorQuotation, isChecked: Boolean) {
        activity.onAdditionalBenefitsClicked(vendorData, isChecked)
    }
}
