package `in`.drarovia.quickinsure.activity.health

import F0.j0_2
import F0.k0_2
import F0.l0_2
import L0.n_2
import Q1.i_2
import T0.c_2
import U0.b_2
import Y0.j_2
import j0.g_2
import n0.E_2
import v0.a_2

/**
 * Content slot: applies the incoming padding, picks the outer padding by embedding, and wraps the
 * grid in a card with zero elevation.
 */
internal class ShowHealthQuotationOnlineActivityInitializeWidgetsContentLambda(
    private val activity: ShowHealthQuotationOnlineActivity,
    private val isBasicProduct: Boolean) : Function3<E_2, n_2, Int, Unit> {

    override fun invoke(paddingValues: E_2, composer: n_2, safeGuarded: Int) {
        var safeGuarded1 = safeGuarded
        // The low bits are filled from composer.S(paddingValues) with 4 or 2 only when they are
        // still zero, because the skip test below reads them.
        if (safeGuarded1 and 14 == 0) {
            safeGuarded1 = safeGuarded1 or if (composer.S(paddingValues)) 4 else 2
        }
        if (safeGuarded1 and 91 != 18 || !composer.s()) {
            if (L0.q_2.H()) {
                L0.q_2.Q(1027914531, safeGuarded1, -1, "in.drarovia.quickinsure.activity.health.ShowHealthQuotationOnlineActivity.initializeWidgets.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShowHealthQuotationOnlineActivity.kt:315)")
            }
            // Converted once here with an initial false and passed down through the card to each
            // grid item.
            val isRewardShown = b_2.b(activity.healthViewModel.isRewardShown(), false, composer, 56)
            val focusable: j_2 = androidx.compose.foundation.layout.n_2.h(androidx.compose.foundation.layout.q_2.f(j_2.a_5, 0f, 1, null), paddingValues)
            // An embedded activity gets 16 in the second position, and every other side is 0.
            val columnContentPadding: a_2 = if (activity.isActivityEmbedded.value)
                v0.b_2.c(i_2.g(0f), i_2.g(16f), i_2.g(0f), i_2.g(0f))
            else v0.b_2.b(i_2.g(0f))
            val cardDefaults = j0_2.a
            val stability = j0_2.b
            // All six elevation values are zero, so the card has no elevation in any state.
            val elevation: k0_2 = cardDefaults.c(i_2.g(0f), i_2.g(0f), i_2.g(0f), i_2.g(0f), i_2.g(0f), i_2.g(0f), composer, stability shl 18 or 0x36db6, 0)
            val border: g_2 = cardDefaults.l(false, composer, stability shl 3 or 6, 0)
            l0_2.b(focusable, columnContentPadding, cardDefaults.m(composer, stability), elevation, border,
                c_2.e(-1900334187, true, ShowHealthQuotationOnlineActivityInitializeWidgetsCardLambda(activity, isBasicProduct, isRewardShown), composer, 54),
                composer, 196608, 0)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        } else {
            composer.A()
        }
    }
}
