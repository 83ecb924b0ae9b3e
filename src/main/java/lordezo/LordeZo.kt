package lordezo

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import `in`.drarovia.quickinsure.activity.AgreementProcessActivity
import `in`.drarovia.quickinsure.activity.ProfileActivity
import `in`.drarovia.quickinsure.activity.ProfileMainActivity
import `in`.drarovia.quickinsure.activity.QuotePlaceholder
import `in`.drarovia.quickinsure.activity.health.HealthAdditionalDetailsActivityV2
import `in`.drarovia.quickinsure.activity.health.HealthDocumentUploadActivity
import `in`.drarovia.quickinsure.activity.health.HealthQuotationContactDetailsActivity
import `in`.drarovia.quickinsure.activity.health.ShowHealthQuotationOnlineActivity

import app.util.Logger

import u4.A_2
import u4.D_2
import u4.E_2
import u4.F_2
import u4.G_2
import u4.b_2
import u4.c_2
import u4.v_2
import u4.y_2

object LordeZo {

    /**
     * Registers every rule in one call; any exception is logged and swallowed, so callers always
     * return normally.
     */
    fun registerLordeZo(context: Context) {
        // Skip if already finished
        if (context is Activity) {
            // A non-Activity context skips this check and goes on to register the rules.
            if (context.isFinishing || context.isDestroyed) return
        }

        try {
            // Profile home gets the profile screen as its placeholder pane
            val profileFilters = setOf(b_2(ComponentName(context, ProfileMainActivity::class.java), null))
            val splitTypes = A_2.d_2.c
            val profileAttributes = A_2.a_2().c(splitTypes.b(0.4f)).b(A_2.c_2.e).a()
            // Both placeholder rules share this value, so changing it affects the profile and
            // quote placeholders together.
            val placeholderFinish = G_2.d_2.f
            val profileSplitPair = F_2.a_2(profileFilters, Intent(context, ProfileActivity::class.java))
                .b(profileAttributes)
                .e(840)
                .d(320)
                .c(placeholderFinish)
                .f(true)
                .a()

            val agreementFilter = b_2(ComponentName(context, AgreementProcessActivity::class.java), null)
            // ShowHealthQuotationOnlineActivity appears here and in quoteListPrimaryFilter, so
            // both the placeholder rule and this pair rule match it.
            val quoteListPairFilter = D_2(
                ComponentName(context, ShowHealthQuotationOnlineActivity::class.java),
                ComponentName(context, HealthAdditionalDetailsActivityV2::class.java),
                null
            )
            val quoteListPrimaryFilter =
                b_2(ComponentName(context, ShowHealthQuotationOnlineActivity::class.java), null)
            // The quote rules pass 0.44f where the profile rule passes 0.4f; otherwise they use
            // the same splitTypes and c_2.e.
            val quoteAttributes = A_2.a_2().c(splitTypes.b(0.44f)).b(A_2.c_2.e).a()

            // Quote list gets an empty placeholder pane until details are opened
            val quoteListPlaceholderPair =
                F_2.a_2(setOf(quoteListPrimaryFilter), Intent(context, QuotePlaceholder::class.java))
                    .b(quoteAttributes)
                    .e(840)
                    .d(320)
                    .c(placeholderFinish)
                    .f(false)
                    .a()

            // Quote list and additional details share the window side by side
            val quoteListExpandedSplitPair = E_2.a_2(setOf(quoteListPairFilter))
                .c(quoteAttributes)
                .g(840)
                .f(320)
                .d(G_2.d_2.d)
                .e(G_2.d_2.e)
                .b(true)
                .a()

            // These screens always take the whole window
            val documentUploadFilter =
                b_2(ComponentName(context, HealthDocumentUploadActivity::class.java), null)
            val contactDetailsFilter =
                b_2(ComponentName(context, HealthQuotationContactDetailsActivity::class.java), null)
            // All three screens share this one rule, so its settings apply to each of them.
            val expandedRule = c_2.a_2(setOf(agreementFilter, documentUploadFilter, contactDetailsFilter))
                .b(true)
                .a()

            // All four rules go in one set; if building any of them throws first, none of them is
            // registered.
            y_2.b.a(context).a(
                setOf<v_2>(
                    expandedRule,
                    profileSplitPair,
                    quoteListExpandedSplitPair,
                    quoteListPlaceholderPair
                )
            )
        } catch (e: Exception) {
            Logger.error("<-- SplitRuleError -->", e)
        }
    }
}
