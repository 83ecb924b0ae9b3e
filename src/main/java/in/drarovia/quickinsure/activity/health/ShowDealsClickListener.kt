/*
 * On click, asks the activity to confirm the view model's current promotion deal; when no deal is
 * set, nothing happens.
 */
package `in`.drarovia.quickinsure.activity.health

import android.view.View
import `in`.drarovia.quickinsure.model.stardeals.DealData

internal class ShowDealsClickListener(private val activity: ShowHealthQuotationOnlineActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val deal: DealData? = activity.healthViewModel.promotionDeal.value
        if (deal != null) {
            activity.getDealsConfirmation(deal)
        }
    }
}
