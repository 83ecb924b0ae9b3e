package `in`.drarovia.quickinsure.activity.health

import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import androidx.lifecycle.ViewModelProvider
import app.binding.RecyclerPanelBinding2
import app.binding.RecyclerScreenBinding
import app.binding.ItemBinding
import `in`.drarovia.quickinsure.activity.endorsement.HealthEndorsementDocumentUploadActivity
import `in`.drarovia.quickinsure.activity.endorsement.HealthEndorsementInputActivity
import `in`.drarovia.quickinsure.activity.endorsement.NonMotorEndorsementDetailsActivity
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthEndorsementViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** M3: an endorsement raised on an issued health policy, and tracked. */
class HealthEndorsementTest : HealthJobs() {

    @Test
    fun aContactChangeWithItsUploadedProofIsRaisedOnTheHealthPolicy() {
        signIn()
        val (policyId, endorsement) = raiseContactChange(firstName = "Ravee")
        assertEquals(policyId, endorsement["call_id"].asString)
        val changes = endorsement.getAsJsonObject("request").getAsJsonArray("customer_changes").map { it.asJsonObject }
        assertEquals("9822000099", changes.single { it["label"].asString == "mobile" }["new_value"].asString)
        val proof = endorsement.getAsJsonObject("request").getAsJsonArray("assets").single().asJsonObject
        assertTrue(proof["raw_url"].asString.startsWith("uploads/non_motor_endorsement/$policyId/"))
        assertEquals("submitted", endorsement["status"].asString) // its one document is attached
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

    /** A mobile number change (and a first name change, whose id proof is uploaded on the document screen) raised through the policy's endorsement screens: the policy's id and the stored endorsement. */
    private fun raiseContactChange(firstName: String? = null): Pair<String, JsonObject> {
        val policyId = rows("proposals").first { it["product"].asString == "health" }["id"].asString
        val input = launch(HealthEndorsementInputActivity::class.java, Intent().putExtra("callId", policyId))
        val model = ViewModelProvider(input)[HealthEndorsementViewModel::class.java]
        await { model.customer.value != null }
        // The contact details dialog's new mobile number (a change that needs no document) and first name
        model.updateContactDetails(CustomerAttributes(model.customer.value).apply { mobile = "9822000099"; firstName?.let { first_name = it } })
        (input.field("binding") as RecyclerScreenBinding).actionButton.performClick()
        val upload = launch(HealthEndorsementDocumentUploadActivity::class.java, awaitStarted(HealthEndorsementDocumentUploadActivity::class.java))
        if (firstName != null) (upload.field("binding") as RecyclerPanelBinding2).run {
            // The id proof's tile (after the header row), then the picked image as the picker's result hands it on
            recyclerView.row(1).itemView.performClick()
            val image = File.createTempFile("proof_", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
            upload.javaClass.getDeclaredMethod("beginUpload", String::class.java).apply { isAccessible = true }.invoke(upload, image.path)
            await { ItemBinding.bind(recyclerView.row(1).itemView).iconEnd.visibility == View.GONE }
            assertTrue(rows("endorsements").isEmpty())
            actionButton.performClick()
        }
        await { rows("endorsements").isNotEmpty() }
        return policyId to rows("endorsements").single()
    }
}
