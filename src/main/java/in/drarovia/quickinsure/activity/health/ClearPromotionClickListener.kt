/*
 * Clears the activity view model's promotion deal on any click; the clicked view itself is
 * ignored.
 */
package `in`.drarovia.quickinsure.activity.health

import android.view.View

internal class ClearPromotionClickListener(private val activity: ShowHealthQuotationOnlineActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        activity.healthViewModel.promotionDeal.value = null
    }
}
