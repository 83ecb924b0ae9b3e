/*
 * Handles picking a vendor from the list: after clearing the shared add-on confirmation and plan,
 * a break-in quote may be diverted to the inspection dialog; otherwise the premium is recalculated
 * for that vendor and its list position.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

class VendorSelectedAction(private val activity: ShowQuotationOnlineActivityV2) : (VendorQuotation, Int, Boolean) -> Unit {
    override fun invoke(vendorData: VendorQuotation, position: Int, isCustomerKnows: Boolean) {
        activity.createQuotationRequest.quotation.car_detail.isAddonConfirmation = false
        activity.createQuotationRequest.vendorQuotation?.addonPlan = null
        // Only break-in quotes are checked; any other quote always goes to reCalculatePremium.
        if (vendorData.isBreakInQuote()) {
            if (vendorData.vendorInspectionTat == null) {
                activity.showInspectionDialog(vendorData, position, isCustomerKnows)
                return
            }
            // E.g. TAT 3 with inspection required reaches reCalculatePremium; TAT 0, or any TAT
            // when inspection is not required, shows the dialog.
            if (vendorData.vendorInspectionTat == 0 ||
                !activity.createQuotationRequest.quotation.is_inspection_required) {
                activity.showInspectionDialog(vendorData, position, isCustomerKnows)
                return
            }
        }
        activity.reCalculatePremium(vendorData, position, isCustomerKnows)
    }
}
