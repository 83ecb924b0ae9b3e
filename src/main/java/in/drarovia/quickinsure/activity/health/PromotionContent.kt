/*
 * Fills the promotion banner with a classic Android view. A deal takes priority, so an offer is
 * shown only when no deal is set, and nothing renders when both are null.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

class PromotionContent(private val activity: ShowHealthQuotationOnlineActivity) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        if (activity.healthViewModel.promotionDeal.value != null) {
            AndroidView(
                factory = DealItemFactory(activity),
                modifier = Modifier.fillMaxWidth(),
                update = DealItemBinder(activity)
            )
        } else if (activity.healthViewModel.promotionalOffer.value != null) {
            // The binder is remembered per offer State object, so recompositions reuse one update
            // callback instead of creating a new one each time.
            var promotionalOffer = activity.healthViewModel.promotionalOffer
            AndroidView(
                factory = PromotionCardFactory(promotionalOffer, activity),
                modifier = Modifier.fillMaxWidth(),
                update = remember(promotionalOffer) { PromotionImageBinder(promotionalOffer) }
            )
        }
    }
}
