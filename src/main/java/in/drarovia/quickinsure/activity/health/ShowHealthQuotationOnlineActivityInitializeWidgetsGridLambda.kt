package `in`.drarovia.quickinsure.activity.health

import L0.E1_2
import T0.c_2
import r0.B_2
import r0.C_2

/**
 * Builds the grid from the view model's plans, then adds up to two extra blocks, each only under
 * its own condition.
 */
internal class ShowHealthQuotationOnlineActivityInitializeWidgetsGridLambda(
    private val activity: ShowHealthQuotationOnlineActivity,
    private val isBasicProduct: Boolean,
    private val isRewardShown: E1_2<Boolean>) : Function1<C_2, Unit> {

    override fun invoke(lazyVerticalStaggeredGrid: C_2) {
        val plans = activity.healthViewModel.plans
        val itemKey = ShowHealthQuotationOnlineActivityInitializeWidgetsItemKey.INSTANCE
        // Count, key, type and content all read the same plans list captured here, so an index
        // always points at the same plan in every lambda.
        lazyVerticalStaggeredGrid.d(plans.size,
            // the grid asks for keys by index, so the key lambda is handed the plan at that index
            itemKey?.let { key -> { index: Int -> key.invoke(index, plans[index]) } },
            ShowHealthQuotationOnlineActivityInitializeWidgetsItemType(plans),
            null,
            c_2.c(284833944, true, ShowHealthQuotationOnlineActivityInitializeWidgetsItemContent(
                plans,
                isRewardShown,
                activity
            )))

        // A null or empty tag set adds nothing here.
        val selectedTags = activity.healthViewModel.selectedTags.f() as Set<*>?
        if (!selectedTags.isNullOrEmpty()) {
            B_2.a(lazyVerticalStaggeredGrid, null, null, null, c_2.c(463838548, true, ShowHealthQuotationOnlineActivityInitializeWidgetsTagsHeader(activity)), 7, null)
        }
        // Only a basic product that is not already an offline quotation gets this block.
        if (isBasicProduct && !activity.isOfflineQuotation) {
            B_2.a(lazyVerticalStaggeredGrid, null, null, null, c_2.c(-1753726901, true, ShowHealthQuotationOnlineActivityInitializeWidgetsOfflineFooter(activity)), 7, null)
        }
    }
}
