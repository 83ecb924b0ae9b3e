package `in`.drarovia.quickinsure.activity.health

import F0.L1_2
import L0.n_2
import T0.c_2
import Y0.j_2
import theme.ThemeColors

internal class ShowHealthQuotationOnlineActivityInitializeWidgetsScaffoldLambda(
    private val activity: ShowHealthQuotationOnlineActivity,
    private val isBasicProduct: Boolean) : Function2<n_2, Int, Unit> {

    /**
     * Top of the chain: scaffold, then content, card, grid. Each level builds the next with the
     * same activity and isBasicProduct.
     */
    override fun invoke(composer: n_2, safeGuarded: Int) {
        if (safeGuarded and 11 != 2 || !composer.s()) {
            if (L0.q_2.H()) {
                L0.q_2.Q(1232667218, safeGuarded, -1, "in.drarovia.quickinsure.activity.health.ShowHealthQuotationOnlineActivity.initializeWidgets.<anonymous>.<anonymous>.<anonymous> (ShowHealthQuotationOnlineActivity.kt:309)")
            }
            // Fills the available size, uses the theme background, and takes the padding-aware
            // content lambda.
            L1_2.b(androidx.compose.foundation.layout.q_2.f(j_2.a_5, 0.0f, 1, null), null, null,
                null, null, 0, ThemeColors.background(),
                0L, null,
                c_2.e(1027914531, true, ShowHealthQuotationOnlineActivityInitializeWidgetsContentLambda(activity, isBasicProduct), composer, 54), composer, 806879238, 446)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        } else {
            composer.A()
        }
    }
}
