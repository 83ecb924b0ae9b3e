/*
 * Grid item showing the reset filter card with the view model's total plan count and filtered plan
 * count. Its reset action delegates to the activity's resetSelectedTags.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import app.quote.ui.ResetFilterCard

class PlansItemContent(private val activity: ShowHealthQuotationOnlineActivity) :
    @Composable (LazyStaggeredGridItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyStaggeredGridItemScope) = ResetFilterCard(
        ResetSelectedTagsAction(activity),
        totalCount = activity.healthViewModel.totalPlans,
        selectedCount = activity.healthViewModel.plansWithFilter
    )
}
