/*
 * Grid item showing the offline quote request card. A tap runs OfflineQuoteAction, which calls the
 * activity's offline quote listener on the main thread.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import app.quote.ui.RequestOfflineQuoteCard

class OfflineQuoteItemContent(private val activity: ShowHealthQuotationOnlineActivity) :
    @Composable (LazyStaggeredGridItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyStaggeredGridItemScope) =
        RequestOfflineQuoteCard(
            onClick = OfflineQuoteAction(activity)
        )
}
