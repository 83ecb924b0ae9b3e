/*
 * Feeds one lead alert to the app's messaging service under Robolectric, checks that exactly one
 * notification is posted and the new-alert flag is set, then fires that notification's tap intent.
 * The test passes once the details screen it opens shows the lead's name.
 */
package `in`.drarovia.quickinsure.gcm

import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.messaging.RemoteMessage
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.activity.contacts.NortaDexDetailsActivity
import `in`.drarovia.quickinsure.composeNodes
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A push is shown as a notification whose tap opens the screen the push names. */
class PushTest : AppTest() {

    @Test
    fun aLeadAlertPushOpensTheLead() {
        signIn()
        val lead = rows("leads").first().apply { addProperty("user_id", userId) } // a lead the partner holds
        val service = Robolectric.buildService(MyGcmListenerService::class.java).create().get()
        // The whole payload travels as JSON text under the single data key "message". Its
        // resource_id is the lead's id, which is what ties the notification's tap to this lead.
        val push = """{"n_type":"alert","alert_type":"lead","resource_id":"${lead["id"].asString}","title":"New lead","message":"A new lead is waiting"}"""
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("message", push).build())
        // single() fails unless the service posted exactly one notification.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // Besides the notification, the service records the alert in the UserInfo preferences,
        // which this flag reads back.
        assertTrue(app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getBoolean("isNewAlert", false))

        notification.contentIntent.send() // the partner taps it
        // The tap starts the activity through its pending intent, so the test waits for that
        // intent and launches the screen with it.
        val screen = launch(NortaDexDetailsActivity::class.java, awaitStarted(NortaDexDetailsActivity::class.java))
        // the details screen shows the lead the push named
        await { screen.window.decorView.composeNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == lead["name"].asString } } }
    }
}
