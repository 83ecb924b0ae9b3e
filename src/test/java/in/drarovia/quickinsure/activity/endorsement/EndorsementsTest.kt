package `in`.drarovia.quickinsure.activity.endorsement

import api.ApiClient
import app.binding.KeypadFormBinding
import app.health.endorsement.EndorsementListFragment
import app.health.members.EndorsementIndexDiffAdapter
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.model.endorsement.CreateEndorsementRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** M1: the partner's endorsements listed and rated. */
class EndorsementsTest : AppTest() {

    @Test
    fun listsThePartnersMotorEndorsements() {
        signIn()
        val request = CreateEndorsementRequest().apply { product = "motor"; callId = "1"; first_name = "Ravindra" }
        runBlocking { ApiClient.api.createEndorsement(request, "application/json") }
        val screen = launch(EndorsementListingActivity::class.java)
        val list = screen.supportFragmentManager.fragments.filterIsInstance<EndorsementListFragment>().single()
        val adapter = list.field("adapter") as EndorsementIndexDiffAdapter
        await { adapter.itemCount > 0 }
        assertEquals(rows("endorsements").map { it.get("ref_number").asString }, adapter.snapshot().items.map { it.ref_number })
    }

    @Test
    fun aLowRatingNeedsACommentBeforeItIsSent() {
        signIn()
        val request = CreateEndorsementRequest().apply { product = "motor"; callId = "1"; first_name = "Ravindra" }
        runBlocking { ApiClient.api.createEndorsement(request, "application/json") }
        val endorsement = rows("endorsements").single()
        val screen = launch(EndorsementListingActivity::class.java)
        screen.onDownloadEndorsement(endorsement.get("ref_number").asString, null, server.url() + "/documents/e.pdf", 1, null)
        await { screen.supportFragmentManager.findFragmentByTag("endorsement_rating_dialog")?.field("binding") != null }
        val binding = screen.supportFragmentManager.findFragmentByTag("endorsement_rating_dialog")!!.field("binding") as KeypadFormBinding
        binding.keyTwo.performClick(); binding.secondaryButton.performClick()
        await { binding.inputLayout.error != null }
        assertEquals(0, endorsement.get("rating").asInt)
        binding.keyFive.performClick(); binding.secondaryButton.performClick()
        await { endorsement.get("rating").asInt != 0 }
        assertEquals(5, endorsement.get("rating").asInt)
    }
}
