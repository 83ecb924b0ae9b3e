package `in`.drarovia.quickinsure.activity.health

import android.content.Intent
import androidx.core.content.IntentCompat
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import org.junit.Assert.assertEquals
import org.junit.Test

/** G2: a health quotation created and opened for editing. */
class HealthQuotationTest : HealthJobs() {

    @Test
    fun editOpensTheQuotationWithItsMembers() {
        signIn()
        val id = createQuotation()
        launch(CreateHealthQuotationActivity::class.java, Intent().putExtra("quotationId", id))
        val next = awaitStarted(HealthNewQuoteActivity::class.java)
        assertEquals("basic", next.getStringExtra("CALL_TYPE"))
        assertEquals(id, next.getStringExtra("quotationId"))
        val request = IntentCompat.getParcelableExtra(next, "quotation", CreateHealthQuotationRequest::class.java)!!
        assertEquals(listOf("self", "spouse"), request.healthViewQuotesRequest.health_quotation.members_attributes.map { it.relation })
    }
}
