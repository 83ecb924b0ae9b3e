package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.net.Uri
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.model.DocumentList
import `in`.drarovia.quickinsure.v2.activities.DocumentsUploadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job T2: an app link opens the screen it names (motor document upload, or a class= route behind sign-in). */
class AppLinkTest : AppTest() {

    private fun open(link: String) = launch(AppLinkHandler::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    @Test
    fun aMotorUploadLinkOpensTheDocumentUpload() {
        val handler = open("https://app.example/link?action=motor_upload&call_id=77&quotation_id=12&documents=RC%20copy&documents=Old%20policy")
        val next = nextStarted()!!
        assertEquals(DocumentsUploadActivity::class.java.name, next.component!!.className)
        assertEquals("77", next.getStringExtra("callId"))
        assertEquals("12", next.getStringExtra("quotationId"))
        val documents = next.getParcelableExtra<DocumentList>("documents")!!.documents
        assertEquals(2, documents.size)
        assertTrue(handler.isFinishing)
    }

    @Test
    fun aClassLinkOpensItsScreenOnlyForASignedInPartner() {
        val link = "https://app.example/link?class=activity.NotificationListActivity&source=sms"
        open(link)
        assertNull(nextStarted())
        signIn()
        open(link)
        val next = nextStarted()!!
        assertEquals(NotificationListActivity::class.java.name, next.component!!.className)
        assertEquals("sms", next.getStringExtra("source"))
    }
}
