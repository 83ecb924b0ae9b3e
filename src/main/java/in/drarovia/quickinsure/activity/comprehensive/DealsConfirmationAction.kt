/*
 * Wraps the activity's getDealsConfirmation as a one-argument function value that passes the
 * chosen deal through unchanged.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import `in`.drarovia.quickinsure.model.stardeals.DealData

class DealsConfirmationAction(private val activity: ShowQuotationOnlineActivityV2) : (DealData) -> Unit {
    override fun invoke(dealData: DealData) {
        activity.getDealsConfirmation(dealData)
    }
}
