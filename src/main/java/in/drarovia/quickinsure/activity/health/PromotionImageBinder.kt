/*
 * Loads the current offer's image URL into the promotion card's image view with Glide, showing a
 * placeholder drawable while loading.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.compose.runtime.MutableState
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import app.binding.PromotionItemBinding
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer

internal class PromotionImageBinder(private val offer: MutableState<Any?>) :
    Function1<RelativeLayout, Unit> {
    override fun invoke(root: RelativeLayout) {
        val binding = PromotionItemBinding.bind(root)
        // A null offer or null offer_url skips loading, leaving the image view as it was; a value
        // that is not a PromotionalOffer throws on the cast.
        offer.value?.let { (it as PromotionalOffer).offer_url }?.let { offerUrl ->
            Glide.with(binding.offerImage)
                .load(offerUrl)
                // drawable resource id
                .placeholder(2131231323)
                .into(binding.offerImage)
        }
    }
}
