/*
 * Handles a request to view a vendor's details: it clears any earlier add-on confirmation and plan
 * on the activity's shared quotation request, then either shows the inspection dialog for a
 * break-in quote or opens the comprehensive details screen.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

class VendorDetailsAction(private val activity: ShowQuotationOnlineActivityV2) : (VendorQuotation, Boolean) -> Unit {
    override fun invoke(vendorData: VendorQuotation, isCustomerKnows: Boolean) {
        // Reset before branching so neither path sees a stale add-on choice.
        activity.createQuotationRequest.quotation.car_detail.isAddonConfirmation = false
        activity.createQuotationRequest.vendorQuotation?.addonPlan = null
        if (vendorData.isBreakInQuote()) {
            if (vendorData.vendorInspectionTat == null) {
                activity.showInspectionDialog(vendorData, -1, isCustomerKnows)
                return
            }
            // Example: TAT 2 with inspection required falls through to the details screen; TAT 0,
            // or inspection not required, stops at the dialog with position -1.
            if (vendorData.vendorInspectionTat == 0 ||
                !activity.createQuotationRequest.quotation.is_inspection_required) {
                activity.showInspectionDialog(vendorData, -1, isCustomerKnows)
                return
            }
        }
        activity.openComprehensiveDetailsActivity(vendorData, isCustomerKnows)
    }
}
