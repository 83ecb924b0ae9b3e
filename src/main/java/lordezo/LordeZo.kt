/*
 * Registers Jetpack WindowManager activity embedding rules that place profile and health quote
 * screens side by side on wide windows. Two placeholder rules open a second pane beside the
 * profile home and beside the quote list, a pair rule splits the quote list with its additional
 * details screen, and an ActivityRule keeps three screens full-window. All split rules apply only
 * when the window is at least 840dp wide and its smallest side at least 320dp. Each call replaces
 * the whole rule set, a finishing or destroyed activity context is skipped, and any exception is
 * logged.
 */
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

import androidx.window.embedding.SplitAttributes
import androidx.window.embedding.SplitPairFilter
import androidx.window.embedding.SplitPairRule
import androidx.window.embedding.SplitPlaceholderRule
import androidx.window.embedding.SplitRule
import androidx.window.embedding.ActivityFilter
import androidx.window.embedding.ActivityRule
import androidx.window.embedding.EmbeddingRule
import androidx.window.embedding.RuleController

object LordeZo {

    /**
     * Any Context works; only an Activity context is checked for being finished or destroyed.
     */
    fun registerLordeZo(context: Context) {
        // Skip if already finished
        if (context is Activity) {
            // A finishing activity returns here, so no rules are set by this call.
            if (context.isFinishing || context.isDestroyed) return
        }

        try {
            // Profile home gets the profile screen as its placeholder pane
            val profileFilters = setOf(ActivityFilter(ComponentName(context, ProfileMainActivity::class.java), null))
            // A ratio gives the primary pane's share of the width, and LEFT_TO_RIGHT puts the
            // primary on the left; in a 1000dp window 0.4f gives a 400dp left pane and a 600dp
            // right pane.
            val splitTypes = SplitAttributes.SplitType.Companion
            val profileAttributes = SplitAttributes.Builder().setSplitType(splitTypes.ratio(0.4f)).setLayoutDirection(SplitAttributes.LayoutDirection.LEFT_TO_RIGHT).build()
            // ADJACENT finishes the primary when its placeholder finishes, but only while the two
            // are shown side by side.
            val placeholderFinish = SplitRule.FinishBehavior.ADJACENT
            // A sticky placeholder stays on top, full-window, when the window shrinks below the
            // split size; the quote placeholder below is not sticky.
            val profileSplitPair = SplitPlaceholderRule.Builder(profileFilters, Intent(context, ProfileActivity::class.java))
                .setDefaultSplitAttributes(profileAttributes)
                .setMinWidthDp(840)
                .setMinSmallestWidthDp(320)
                .setFinishPrimaryWithPlaceholder(placeholderFinish)
                .setSticky(true)
                .build()

            // A null intent action in these filters matches the activity whatever action started
            // it.
            val agreementFilter = ActivityFilter(ComponentName(context, AgreementProcessActivity::class.java), null)
            val quoteListPairFilter = SplitPairFilter(
                ComponentName(context, ShowHealthQuotationOnlineActivity::class.java),
                ComponentName(context, HealthAdditionalDetailsActivityV2::class.java),
                null
            )
            // With 0.44f a 1000dp window gives the quote list a 440dp left pane.
            val quoteListPrimaryFilter =
                ActivityFilter(ComponentName(context, ShowHealthQuotationOnlineActivity::class.java), null)
            // The quote rules pass 0.44f where the profile rule passes 0.4f; otherwise they use
            // the same splitTypes and layout direction.
            val quoteAttributes = SplitAttributes.Builder().setSplitType(splitTypes.ratio(0.44f)).setLayoutDirection(SplitAttributes.LayoutDirection.LEFT_TO_RIGHT).build()

            // Quote list gets an empty placeholder pane until details are opened
            val quoteListPlaceholderPair =
                SplitPlaceholderRule.Builder(setOf(quoteListPrimaryFilter), Intent(context, QuotePlaceholder::class.java))
                    .setDefaultSplitAttributes(quoteAttributes)
                    .setMinWidthDp(840)
                    .setMinSmallestWidthDp(320)
                    .setFinishPrimaryWithPlaceholder(placeholderFinish)
                    .setSticky(false)
                    .build()

            // Quote list and additional details share the window side by side
            val quoteListExpandedSplitPair = SplitPairRule.Builder(setOf(quoteListPairFilter))
                .setDefaultSplitAttributes(quoteAttributes)
                .setMinWidthDp(840)
                .setMinSmallestWidthDp(320)
                .setFinishPrimaryWithSecondary(SplitRule.FinishBehavior.NEVER)
                .setFinishSecondaryWithPrimary(SplitRule.FinishBehavior.ALWAYS)
                .setClearTop(true)
                .build()

            // These screens always take the whole window
            val documentUploadFilter =
                ActivityFilter(ComponentName(context, HealthDocumentUploadActivity::class.java), null)
            // Finishing the quote list also finishes its details pane, closing details leaves the
            // list in place, and clearTop removes the existing details pane when a new split pair
            // forms.
            val contactDetailsFilter =
                ActivityFilter(ComponentName(context, HealthQuotationContactDetailsActivity::class.java), null)
            // setAlwaysExpand makes these activities fill the task window even when it is wide
            // enough to split.
            val expandedRule = ActivityRule.Builder(setOf(agreementFilter, documentUploadFilter, contactDetailsFilter))
                .setAlwaysExpand(true)
                .build()

            // setRules replaces any rules registered before, so these four rules are the complete
            // set after this call.
            RuleController.getInstance(context).setRules(
                setOf<EmbeddingRule>(
                    expandedRule,
                    profileSplitPair,
                    quoteListExpandedSplitPair,
                    quoteListPlaceholderPair
                )
            )
        } catch (e: Exception) {
            // Failures while building or registering the rules are logged, and the app keeps
            // running.
            Logger.error("<-- SplitRuleError -->", e)
        }
    }
}
