/*
 * Adapts a three-argument function type so an add-on checkbox toggle reaches the owning activity's
 * onAddOnClicked with the vendor, plan and checked state unchanged.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import `in`.drarovia.quickinsure.model.quotation.AddonPlan
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

class AddOnClickedAction(private val activity: ShowQuotationOnlineActivityV2) : (VendorQuotation, AddonPlan, Boolean) -> Unit {
    override fun invoke(vendorData: VendorQuotation, addonPlan: AddonPlan, isChecked: Boolean) {
        activity.onAddOnClicked(vendorData, addonPlan, isChecked)
    }
}
