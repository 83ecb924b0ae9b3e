/*
 * Forwards a promotion tap to the activity's onPromotionClicked; a null offer is passed through,
 * not filtered here.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer

class PromotionClickedAction(private val activity: ShowQuotationOnlineActivityV2) : (PromotionalOffer?) -> Unit {
    override fun invoke(offer: PromotionalOffer?) {
        activity.onPromotionClicked(offer)
    }
}
