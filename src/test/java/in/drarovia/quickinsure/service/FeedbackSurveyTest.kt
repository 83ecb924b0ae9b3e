package `in`.drarovia.quickinsure.service

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.FeedbackActivity
import `in`.drarovia.quickinsure.activity.FeedbackDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** N6: a feedback survey offered after a product's quotes, answered in its web form and marked completed. */
class FeedbackSurveyTest : AppTest() {

    /** A screen of the app in front, and the survey check that a quote screen starts (triggerFeedbackFlow). */
    private fun surveyCheck(product: String): FeedbackService {
        signIn()
        Robolectric.buildActivity(Activity::class.java).setup()
        return Robolectric.buildService(FeedbackService::class.java, Intent().putExtra("product", product))
            .create().startCommand(0, 1).get()
    }

    @Test
    fun surveyForTheProductIsAnsweredAndMarkedCompleted() {
        surveyCheck("motor")
        var offer: Intent? = null
        await { nextStarted()?.also { offer = it } != null }
        val survey = rows("surveys").single()
        assertEquals(FeedbackDialogActivity::class.java.name, offer!!.component!!.className)
        assertEquals(survey["ref_id"].asString, offer!!.getStringExtra("form_id"))

        launch(FeedbackDialogActivity::class.java, offer!!)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.action_positive)!!.performClick()
        val form = nextStarted()!!
        assertEquals(FeedbackActivity::class.java.name, form.component!!.className)

        val screen = launch(FeedbackActivity::class.java, form)
        val web = screen.findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(survey["url"].asString))
        shadowOf(web).webViewClient.onPageStarted(web, survey["url"].asString + "/thankyou", null)

        await { rows("user_surveys").isNotEmpty() }
        val answer = rows("user_surveys").single()
        assertEquals(survey["ref_id"].asString, answer["survey_id"].asString)
        assertTrue(answer["is_completed"].asBoolean)
    }

    @Test
    fun noSurveyIsOfferedForAnotherProduct() {
        val service = surveyCheck("travel")
        await { shadowOf(service).isStoppedBySelf }
        assertNull(nextStarted())
    }
}
