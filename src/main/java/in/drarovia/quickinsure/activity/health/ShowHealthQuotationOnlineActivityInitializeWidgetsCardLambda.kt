package `in`.drarovia.quickinsure.activity.health

import L0.E1_2
import L0.n_2
import Q1.i_2
import Y0.j_2
import n0.h_2
import r0.L_2
import r0.g_2
import theme.AppDimens

/**
 * Card body: a loading indicator while loading, then the grid, which is built whether or not
 * loading is true.
 */
internal class ShowHealthQuotationOnlineActivityInitializeWidgetsCardLambda(
    private val activity: ShowHealthQuotationOnlineActivity,
    private val isBasicProduct: Boolean,
    private val isRewardShown: E1_2<Boolean>) : Function3<h_2, n_2, Int, Unit> {

    override fun invoke(card: h_2, composer: n_2, safeGuarded: Int) {
        // The mask test on safeGuarded together with the composer check picks between running the
        // body and the else branch.
        if (safeGuarded and 81 != 16 || !composer.s()) {
            if (L0.q_2.H()) {
                L0.q_2.Q(-1900334187, safeGuarded, -1, "in.drarovia.quickinsure.activity.health.ShowHealthQuotationOnlineActivity.initializeWidgets.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShowHealthQuotationOnlineActivity.kt:332)")
            }
            composer.T(-2048281608)
            if (activity.isLoading()) {
                F0.E1_2.b(androidx.compose.foundation.layout.q_2.h(j_2.a_5, 0f, 1, null), 0L, 0L, 0, composer, 6, 14)
            }
            composer.I()
            val focusable = androidx.compose.foundation.layout.q_2.f(j_2.a_5, 0f, 1, null)
            val spacing = AppDimens.spacing()
            val factor = 2f
            // The first three padding values are spacing / 2 and the last is spacing * 2 + 48.
            // With spacing 16 that gives 8, 8, 8 and 80.
            g_2.b(L_2.a_2(i_2.g(360f), null), focusable, null, androidx.compose.foundation.layout.n_2.d(i_2.g(spacing / factor),
                i_2.g(AppDimens.spacing() / factor), i_2.g(AppDimens.spacing() / factor), i_2.g(i_2.g((AppDimens.spacing() * factor)) + i_2.g(48f))),  false, 0.0f, null, null, false,
                ShowHealthQuotationOnlineActivityInitializeWidgetsGridLambda(activity, isBasicProduct, isRewardShown),composer,3120, 500)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        } else {
            composer.A()
        }
    }
}
