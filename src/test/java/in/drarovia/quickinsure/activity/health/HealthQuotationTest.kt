package `in`.drarovia.quickinsure.activity.health

import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import app.fragment.health.HealthOfflineRequestBottomSheet
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.HealthViewQuotes
import `in`.drarovia.quickinsure.model.health.HealthViewQuotesRequest
import `in`.drarovia.quickinsure.service.FetchConstantService
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthProductViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** G2 and G3: a health quotation created and opened for editing; its plans compared; an offline quote requested. */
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
        val screen = openPlans(id)
        val online = rows("insurers").count { it.getAsJsonObject("factors").has("health") && it.get("online").asBoolean }
        // The plans shown side by side: one group for each insurer that quotes online
        await(20_000) { screen.healthViewModel.plans.size == online }
    }

    @Test
    fun requestsAnOfflineQuoteThroughTheSheet() {
        signIn()
        val id = createQuotation()
        val screen = openPlans(id)
        OfflineQuoteAction(screen)()
        var sheet: HealthOfflineRequestBottomSheet? = null
        await { sheet = screen.supportFragmentManager.findFragmentByTag("HealthOfflineRequestBottomSheet") as HealthOfflineRequestBottomSheet?; sheet != null }
        @Suppress("UNCHECKED_CAST") val model = (sheet!!.field("viewModel\$delegate") as Lazy<HealthProductViewModel>).value
        await { !model.vendorList.value.isNullOrEmpty() }
        // The sheet's choices: an insurer whose offline product offers no add-ons, then that product, then submit
        model.selectInsurer(model.vendorList.value!!.first { it!!.id == "101" }!!)
        await { model.productsList.value.isNotEmpty() }
        model.selectedProduct.value = model.productsList.value.single()
        assertEquals(null, runBlocking { model.selectProductOrFetchAddons() }.first)
        val request = rows("offline_quote_requests").single()
        assertEquals(id, request["quotation_id"].asString)
        assertEquals("101", request["vendor_id"].asString)
        assertEquals("requested", request["status"].asString)
    }

    /** The plans screen as the new-quote screen opens it. */
    private fun openPlans(id: String): ShowHealthQuotationOnlineActivity {
        val request = CreateHealthQuotationRequest().apply {
            healthViewQuotesRequest = HealthViewQuotesRequest().apply { health_quotation = HealthViewQuotes().apply { product_type = "basic" } }
        }
        return launch(ShowHealthQuotationOnlineActivity::class.java, Intent().putExtra("quotationId", id)
            .putExtra("CALL_TYPE", "basic").putExtra("city", "Pune").putExtra("quotation", request))
    }
}
