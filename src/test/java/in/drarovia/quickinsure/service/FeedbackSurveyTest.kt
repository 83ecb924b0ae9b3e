/*
 * Runs the feedback survey end to end against the local backend. Leaving the motor quotes screen
 * queues a FeedbackService check, and the test runs it by hand. The survey the service offers is
 * accepted in its dialog and finished in the web form, and the test then reads the completion row
 * the backend keeps. A second case checks that a travel product gets no offer.
 */
package `in`.drarovia.quickinsure.service

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.FeedbackActivity
import `in`.drarovia.quickinsure.activity.FeedbackDialogActivity
import `in`.drarovia.quickinsure.activity.comprehensive.ShowQuotationOnlineActivityV2
import `in`.drarovia.quickinsure.activity.comprehensive.usedCarQuoted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A feedback survey offered after a product's quotes, answered in its web form and marked completed. */
class FeedbackSurveyTest : AppTest() {

    /**
     * The backend listens on this fixed port rather than a free one, because the app opens its
     * websocket at that port.
     */
    override val backendPort get() = 8080 // the quotes screen's websocket

    /** The survey check as the service runs it for the intent (the one a quote screen starts on leaving, triggerFeedbackFlow). */
    private fun surveyCheck(check: Intent): FeedbackService =
        Robolectric.buildService(FeedbackService::class.java, check).create().startCommand(0, 1).get()

    @Test
    fun surveyOfferedOnLeavingTheMotorQuotesIsAnsweredAndMarkedCompleted() {
        signIn()
        val quotes = launch(ShowQuotationOnlineActivityV2::class.java, usedCarQuoted())
        // Going back from the quotes screen is what queues the survey check.
        quotes.onBackPressedDispatcher.onBackPressed()
        // Started services are taken in order until one targets FeedbackService. The sequence ends
        // at the first null, so first() throws if none was started.
        val check = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == FeedbackService::class.java.name }
        // Robolectric does not run started services itself, so the check runs here with that very
        // intent.
        surveyCheck(check)
        val offer = awaitStarted(FeedbackDialogActivity::class.java)
        // single() needs exactly one survey in the seeded store, and its ref_id must come back as
        // the offer's form_id.
        val survey = rows("surveys").single()
        assertEquals(survey["ref_id"].asString, offer.getStringExtra("form_id"))

        launch(FeedbackDialogActivity::class.java, offer)
        // Taps the positive button of the dialog the offer screen shows, which starts the survey
        // form screen.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.action_positive)!!.tap()
        val screen = launch(FeedbackActivity::class.java, awaitStarted(FeedbackActivity::class.java))
        val web = screen.findViewById<WebView>(R.id.webView)
        // Only the start of the URL is compared, so anything the screen appends to the survey URL
        // still passes.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(survey["url"].asString))
        // Reaching the form's thank-you page is what the screen reports as a finished survey.
        shadowOf(web).webViewClient.onPageStarted(web, survey["url"].asString + "/thankyou", null)

        // The answer is saved asynchronously, so the test waits before reading it with single().
        await { rows("user_surveys").isNotEmpty() }
        val answer = rows("user_surveys").single()
        assertEquals(survey["ref_id"].asString, answer["survey_id"].asString)
        assertTrue(answer["is_completed"].asBoolean)
    }

    @Test
    fun noSurveyIsOfferedForAnotherProduct() {
        signIn()
        // With a screen in front, a missing offer can only come from the product.
        Robolectric.buildActivity(Activity::class.java).setup() // a screen of the app in front
        val service = surveyCheck(Intent().putExtra("product", "travel"))
        // With no survey for travel, the service stops itself and starts no activity, so no offer
        // dialog appears.
        await { shadowOf(service).isStoppedBySelf }
        assertNull(nextStarted())
    }
}
