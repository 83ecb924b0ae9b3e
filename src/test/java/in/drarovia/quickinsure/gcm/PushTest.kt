package `in`.drarovia.quickinsure.gcm

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.activity.contacts.NortaDexDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job T1: a push is shown as a notification whose tap opens the screen the push names. */
class PushTest : AppTest() {

    @Test
    fun aLeadAlertPushOpensTheLead() {
        signIn()
        val service = Robolectric.buildService(MyGcmListenerService::class.java).create().get()
        val push = """{"n_type":"alert","alert_type":"lead","resource_id":"42","title":"New lead","message":"A new lead is waiting"}"""
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("message", push).build())
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NortaDexDetailsActivity::class.java.name, opens.component!!.className)
        assertEquals("42", opens.getStringExtra("lead_id"))
        assertTrue(app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getBoolean("isNewAlert", false))
    }
}
