/*
 * Renders one cell of a lazy staggered grid by index: the item at that position is cast to a list
 * of lists of vendor quotations and drawn as a quotation card. The card gets click, compare,
 * hospital and download handlers that each wrap the activity. The first cell also hosts an
 * animated promotion banner beneath the card. Reward visibility is read from a Compose State, so
 * changing it recomposes the card.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.quote.ui.HealthQuotationsCard
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import app.theme.ThemeDimens as DimensionTokens

class ItemsIndexedContent(
    private val items: List<*>,
    private val isRewardShown: State<Boolean>,
    private val activity: ShowHealthQuotationOnlineActivity
) : @Composable (LazyStaggeredGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyStaggeredGridItemScope, p2: Int) = items[p2].let { quotationsList ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The selection predicate counts a quote as selected when its ref_id is in the view
            // model's selectedQuoteIds.
            HealthQuotationsCard(
                quotationsList as List<List<VendorQuotation>>,
                isRewardShown.value,
                ProductClickHandler(activity),
                CompareClickHandler(activity),
                { activity.healthViewModel.selectedQuoteIds.contains(it.ref_id) },
                HospitalsClickHandler(activity),
                DownloadHandler(activity)
            )
            // Only index 0 gets the banner. It shows while a deal or an offer is set, so a null
            // deal with an offer present still shows it.
            if (p2 == 0) AnimatedVisibility(
                visible = activity.healthViewModel.promotionDeal.value != null || activity.healthViewModel.promotionalOffer.value != null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(DimensionTokens.spacingLarge / 2),
                content = PromotionContent(activity)
            )
        }
    }
}
