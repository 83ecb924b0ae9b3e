package `in`.drarovia.quickinsure.activity.health

import android.widget.RelativeLayout
import databinding.DealItemBinding
import `in`.drarovia.quickinsure.model.stardeals.DealData

internal class DealItemBinder(private val activity: ShowHealthQuotationOnlineActivity) :
    Function1<RelativeLayout, Unit> {
    override fun invoke(root: RelativeLayout) {
        // Binds to an existing root, so this can run repeatedly without inflating a new view.
        val binding = DealItemBinding.bind(root)
        val deal: DealData? = activity.healthViewModel.promotionDeal.value
        // With no deal, the previously shown texts stay as they were.
        if (deal != null) {
            binding.dealProduct.text = deal.product

            val rewardText = deal.rewardText
            // A null or blank rewardText falls back to the numeric reward, e.g. 500 shows as "500
            // ARP".
            if (rewardText.isNullOrBlank()) {
                binding.dealReward.text = "${deal.reward} ARP"
            } else {
                binding.dealReward.text = deal.rewardText
            }
            binding.dealNumber.text = deal.number
            binding.dealTarget.text = "${deal.target} ${deal.target_type}"
            binding.dealDescription.text = deal.description
            binding.dealValidity.text = "Validity ${deal.duration} Days"
            binding.dealProductType.text = deal.product_type
        }

    }
}
