package `in`.drarovia.quickinsure.activity.health

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.binding.RecyclerScreenBinding
import `in`.drarovia.quickinsure.activity.endorsement.HealthEndorsementDocumentUploadActivity
import `in`.drarovia.quickinsure.activity.endorsement.HealthEndorsementInputActivity
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthEndorsementViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** M3: an endorsement raised on an issued health policy. */
class HealthEndorsementTest : HealthJobs() {

    @Test
    fun aContactChangeIsRaisedOnTheHealthPolicy() {
        signIn()
        val policyId = rows("proposals").first { it["product"].asString == "health" }["id"].asString
        val input = launch(HealthEndorsementInputActivity::class.java, Intent().putExtra("callId", policyId))
        val model = ViewModelProvider(input)[HealthEndorsementViewModel::class.java]
        await { model.customer.value != null }
        // The contact details dialog's new mobile number (a change that needs no document)
        model.updateContactDetails(CustomerAttributes(model.customer.value).apply { mobile = "9822000099" })
        (input.field("binding") as RecyclerScreenBinding).actionButton.performClick()
        launch(HealthEndorsementDocumentUploadActivity::class.java, awaitStarted(HealthEndorsementDocumentUploadActivity::class.java))
        await { rows("endorsements").isNotEmpty() }
        val endorsement = rows("endorsements").single()
        assertEquals(policyId, endorsement["call_id"].asString)
        val change = endorsement.getAsJsonObject("request").getAsJsonArray("customer_changes").single().asJsonObject
        assertEquals("9822000099", change["new_value"].asString)
        assertEquals("submitted", endorsement["status"].asString)
    }
}
