/*
 * Inflates the promotion card and sets it up from the offer held at that moment. Close clears the
 * shared offer state. The share view is hidden for alternate promotions. The whole card opens the
 * redirection link only when one exists.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.compose.runtime.MutableState
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.PromotionItemBinding
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer

internal class PromotionCardFactory(
    private val offer: MutableState<Any?>,
    private val activity: ShowHealthQuotationOnlineActivity
) : Function1<Context, RelativeLayout> {
    override fun invoke(context: Context): RelativeLayout {
        val binding = PromotionItemBinding.inflate(LayoutInflater.from(context))
        binding.closeButton.setOnClickListener(ClearOfferClickListener(offer))
        // Only an explicit true hides it; false, a null flag or a null offer leave it visible.
        binding.promotionalShare.visibility = if(offer.value?.let { (it as PromotionalOffer).alternate_promotion } == true) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Without a non-blank link the root gets no click listener, so the card is not clickable.
        if(offer.value
                ?.let { (it as PromotionalOffer).redirection_link }
                .isNullOrBlank().not()) {
            binding.root.setOnClickListener(OpenOfferClickListener(offer, activity))
        }
        return binding.root
    }

}
