/*
 * Fills an inflated deal item layout from the activity view model's current promotion deal, read
 * again on each call.
 */
package `in`.drarovia.quickinsure.activity.health

import android.widget.LinearLayout
import app.binding.DealItemBinding
import `in`.drarovia.quickinsure.model.stardeals.DealData

internal class DealItemBinder(private val activity: ShowHealthQuotationOnlineActivity) :
    Function1<LinearLayout, Unit> {
    override fun invoke(root: LinearLayout) {
        val binding = DealItemBinding.bind(root)
        val deal: DealData? = activity.healthViewModel.promotionDeal.value
        // With no deal set, every view keeps whatever text it already had.
        if (deal != null) {
            binding.txtProduct.text = deal.product

            val rewardText = deal.rewardText
            // A null or blank rewardText falls back to the numeric reward, so reward 50 shows "50
            // ARP".
            if (rewardText.isNullOrBlank()) {
                binding.txtReward.text = "${deal.reward} ARP"
            } else {
                binding.txtReward.text = deal.rewardText
            }
            binding.txtDealNumber.text = deal.number
            // Target and its type are joined by one space, for example 5 and X give "5 X".
            binding.txtTarget.text = "${deal.target} ${deal.target_type}"
            binding.txtDescription.text = deal.description
            binding.txtValidity.text = "Validity ${deal.duration} Days"
            binding.txtProductType.text = deal.product_type
        }

    }
}
