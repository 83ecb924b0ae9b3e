/*
 * Fills the staggered grid in a set order: one item per plan, then an item when tags are selected,
 * then an offline quote item. The offline quote item appears only for basic products whose
 * quotation is not already offline.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.State

internal class ShowHealthQuotationOnlineActivityInitializeWidgetsGridLambda(
    private val activity: ShowHealthQuotationOnlineActivity,
    private val isBasicProduct: Boolean,
    private val isRewardShown: State<Boolean>) : Function1<LazyStaggeredGridScope, Unit> {

    override fun invoke(lazyVerticalStaggeredGrid: LazyStaggeredGridScope) {
        val plans = activity.healthViewModel.plans
        val itemKey = VendorGroupKey
        // The count comes from plans.size, and keys, content type and content all index into that
        // same list, so item i always refers to plans[i].
        lazyVerticalStaggeredGrid.items(plans.size,
            // the grid asks for keys by index, so the key lambda is handed the plan at that index
            itemKey?.let { key -> { index: Int -> key.invoke(index, plans[index]) } },
            ItemsIndexedContentType(plans),
            null,
            { index -> ItemsIndexedContent(
                plans,
                isRewardShown,
                activity
            )(this, index) })

        // The tag set is read once as a plain value; a null or empty set adds no item.
        val selectedTags = activity.healthViewModel.selectedTags.value as Set<*>?
        if (!selectedTags.isNullOrEmpty()) {
            lazyVerticalStaggeredGrid.item(content = { PlansItemContent(activity)(this) })
        }
        // Because this is added last, the offline quote item always ends the grid when present.
        if (isBasicProduct && !activity.isOfflineQuotation) {
            lazyVerticalStaggeredGrid.item(content = { OfflineQuoteItemContent(activity)(this) })
        }
    }
}
