package `in`.drarovia.quickinsure.activity.health

import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import androidx.lifecycle.ViewModelProvider
import app.binding.RecyclerScreenBinding
import `in`.drarovia.quickinsure.activity.endorsement.HealthEndorsementDocumentUploadActivity
import `in`.drarovia.quickinsure.activity.endorsement.HealthEndorsementInputActivity
import `in`.drarovia.quickinsure.activity.endorsement.NonMotorEndorsementDetailsActivity
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthEndorsementViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** M3: an endorsement raised on an issued health policy, and tracked. */
class HealthEndorsementTest : HealthJobs() {

    @Test
    fun aContactChangeIsRaisedOnTheHealthPolicy() {
        signIn()
        val (policyId, endorsement) = raiseContactChange()
        assertEquals(policyId, endorsement["call_id"].asString)
        val change = endorsement.getAsJsonObject("request").getAsJsonArray("customer_changes").single().asJsonObject
        assertEquals("9822000099", change["new_value"].asString)
        assertEquals("submitted", endorsement["status"].asString)
    }

    @Test
    fun theRaisedEndorsementIsTracked() {
        signIn()
        val endorsement = raiseContactChange().second
        // As HealthEndorsementFragment opens the list's item
        val details = launch(NonMotorEndorsementDetailsActivity::class.java, Intent().putExtra("endorsement_id", endorsement["id"].asString))
        await { details.binding.scrollView.visibility == View.VISIBLE }
        assertEquals(endorsement["ref_number"].asString, details.binding.textViewRefNumber.text.toString())
        assertEquals("Submitted", details.binding.textViewState.text.toString())
        assertEquals(View.GONE, details.binding.buttonSubmit.visibility)
    }

    /** A mobile number change raised through the policy's endorsement screens: the policy's id and the stored endorsement. */
    private fun raiseContactChange(): Pair<String, JsonObject> {
        val policyId = rows("proposals").first { it["product"].asString == "health" }["id"].asString
        val input = launch(HealthEndorsementInputActivity::class.java, Intent().putExtra("callId", policyId))
        val model = ViewModelProvider(input)[HealthEndorsementViewModel::class.java]
        await { model.customer.value != null }
        // The contact details dialog's new mobile number (a change that needs no document)
        model.updateContactDetails(CustomerAttributes(model.customer.value).apply { mobile = "9822000099" })
        (input.field("binding") as RecyclerScreenBinding).actionButton.performClick()
        launch(HealthEndorsementDocumentUploadActivity::class.java, awaitStarted(HealthEndorsementDocumentUploadActivity::class.java))
        await { rows("endorsements").isNotEmpty() }
        return policyId to rows("endorsements").single()
    }
}
