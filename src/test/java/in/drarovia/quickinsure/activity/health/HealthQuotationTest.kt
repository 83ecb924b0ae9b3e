package `in`.drarovia.quickinsure.activity.health

import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.HealthViewQuotes
import `in`.drarovia.quickinsure.model.health.HealthViewQuotesRequest
import `in`.drarovia.quickinsure.service.FetchConstantService
import org.junit.Assert.assertEquals
import org.junit.Test

/** G2 and G3: a health quotation created and opened for editing; its plans compared. */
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

    @Test
    fun comparesThePlansOfEveryOnlineInsurer() {
        signIn()
        // The insurers' list that the home screen caches and the plans screen names the quotes' insurers from
        FetchConstantService.cacheConstants(ApiClient.api.getInsuranceConstants("").execute().body(), ApplicationProvider.getApplicationContext())
        val id = createQuotation()
        val request = CreateHealthQuotationRequest().apply {
            healthViewQuotesRequest = HealthViewQuotesRequest().apply { health_quotation = HealthViewQuotes().apply { product_type = "basic" } }
        }
        val screen = launch(ShowHealthQuotationOnlineActivity::class.java, Intent().putExtra("quotationId", id)
            .putExtra("CALL_TYPE", "basic").putExtra("city", "Pune").putExtra("quotation", request))
        val online = rows("insurers").count { it.getAsJsonObject("factors").has("health") && it.get("online").asBoolean }
        // The plans shown side by side: one group for each insurer that quotes online
        await(20_000) { screen.healthViewModel.plans.size == online }
    }
}
