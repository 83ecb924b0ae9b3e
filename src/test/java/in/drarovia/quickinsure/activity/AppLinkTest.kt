package `in`.drarovia.quickinsure.activity

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import com.google.firebase.messaging.RemoteMessage
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.gcm.MyGcmListenerService
import `in`.drarovia.quickinsure.model.DocumentList
import `in`.drarovia.quickinsure.v2.activities.DocumentsUploadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** An app link opens the screen it names (motor document upload, or a class= route behind sign-in), handed to
 *  AppLinkHandler by a push's notification or, from outside the app, by the manifest's link filter. */
class AppLinkTest : AppTest() {

    /** The push shown as a notification and tapped: the link handler that its content intent starts. */
    private fun tapPushed(push: String): AppLinkHandler {
        val service = Robolectric.buildService(MyGcmListenerService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("message", push).build())
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().contentIntent.send()
        return launch(AppLinkHandler::class.java, awaitStarted(AppLinkHandler::class.java))
    }

    @Test
    fun anUploadAlertOpensTheDocumentUpload() {
        signIn()
        val link = "quickinsure://app/link?action=motor_upload&call_id=77&quotation_id=12&documents=RC%20copy&documents=Old%20policy"
        val handler = tapPushed("""{"n_type":"alert","alert_type":"app_link","link":"$link","title":"Documents needed","message":"Upload the RC copy"}""")
        val next = awaitStarted(DocumentsUploadActivity::class.java)
        assertEquals("77", next.getStringExtra("callId"))
        assertEquals("12", next.getStringExtra("quotationId"))
        val documents = next.getParcelableExtra<DocumentList>("documents")!!.documents
        assertEquals(listOf("RC copy", "Old policy"), documents.map { it.documentName })
        assertTrue(handler.isFinishing)
    }

    @Test
    fun aClassLinkOpensItsScreenOnlyForASignedInPartner() {
        val link = "quickinsure://app/link?class=activity.NotificationListActivity&source=sms"
        app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        launch(AppLinkHandler::class.java, awaitStarted(AppLinkHandler::class.java))
        assertNull(nextStarted())
        signIn()
        tapPushed("""{"n_type":"general","link":"${link.replace("sms", "push")}","title":"Your notifications","message":"See what is new"}""")
        val next = awaitStarted(NotificationListActivity::class.java)
        assertEquals("push", next.getStringExtra("source"))
    }

    /** A link that waives sign-in opens the sign-up screen for a visitor, but a partner's screen only after sign-in. */
    @Test
    fun aLinkWaivingSignInOpensOnlyTheSignUpScreenForAVisitor() {
        val follow = { screen: String ->
            val link = "quickinsure://app/link?class=activity.$screen&login_required=false"
            app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            launch(AppLinkHandler::class.java, awaitStarted(AppLinkHandler::class.java))
            nextStarted()?.component?.className
        }
        assertNull(follow("NotificationListActivity"))
        assertEquals(SignUpActivity::class.java.name, follow("SignUpActivity"))
    }

    /** A link naming the commission screen opens it (it had no Hilt base for its view model: it crashed on open), and its
     *  commission table is read from the server's reply and listed. */
    @Test
    fun aLinkToTheCommissionScreenOpensIt() {
        signIn()
        tapPushed("""{"n_type":"general","link":"quickinsure://app/link?class=activity.CommissionActivity","title":"Commissions","message":"See your commissions"}""")
        val screen = launch(CommissionActivity::class.java, awaitStarted(CommissionActivity::class.java))
        await { (screen.field("adapter") as adapters.CommissionAdapter).itemCount > 0 }
        assertEquals("COMMISSION STRUCTURE", screen.supportActionBar!!.title.toString())
        screen.findViewById<android.view.View>(`in`.drarovia.quickinsure.R.id.product_radio_group).assertOnScreen()
        // the table's rows in its list (it was given a to-do list's adapter)
        val first = (screen.field("adapter") as adapters.CommissionAdapter).items!!.first()
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(`in`.drarovia.quickinsure.R.id.commission_list)
        assertEquals(first.text, list.row(0).itemView.findViewById<android.widget.TextView>(android.R.id.text1).text.toString())
    }
}
