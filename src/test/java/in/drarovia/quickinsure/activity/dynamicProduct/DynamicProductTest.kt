package `in`.drarovia.quickinsure.activity.dynamicProduct

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import app.util.DynamicActionHandler
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.v2.repositories.QuotationRepository
import `in`.drarovia.quickinsure.v2.repositories.ShopRepository
import `in`.drarovia.quickinsure.v2.viewmodels.dynamicProduct.DynamicProductViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import shop.quotation.viewmodel.ShopQuotationsViewModel
import support.TicketStatus

/** Jobs L1-L3: a server-defined product (shop) from its screens to its quotes and submit, its index, the shop index. */
class DynamicProductTest : AppTest() {

    private val form = JsonParser.parseString(
        """{"customer_name":"Asha Rao","customer_mobile":"9876543210","pincode":"411001","sum_insured":"500000","shop_category":"grocery"}"""
    ).asJsonObject

    private fun waitForNextStarted(): Intent {
        await { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).peekNextStartedActivity() != null }
        return nextStarted()!!
    }

    /** The product's first screen opened as the product grid opens it (its screens fetched and cached), the form filled, "Get Quotes" pressed. */
    private fun quotesOpened(): Intent {
        DynamicActionHandler.openScreen("shop_create", "shop", launch(DynamicInputActivity::class.java))
        val create = waitForNextStarted()
        assertEquals(DynamicInputActivity::class.java.name, create.component!!.className)
        create.putExtra("data", Bundle().apply { putString("data", form.toString()) })
        launch(DynamicInputActivity::class.java, create).findViewById<View>(2131427778)!!.performClick()
        return waitForNextStarted()
    }

    private fun shopQuotations() = rows("quotations").filter { it["product"].asString == "shop" }

    /** A shop quotation made by the call that "get_quotes" makes. */
    private fun created() = runBlocking { ApiClient.api.createQuotation("shop", form) }.body()!!["data"].asJsonObject["quotation_id"].asString

    @Test
    fun getQuotesMakesTheQuotationAndOpensItsQuotes() {
        signIn()
        val quotes = quotesOpened()
        val row = shopQuotations().single()
        assertEquals(DynamicQuotesActivity::class.java.name, quotes.component!!.className)
        assertEquals("shop", quotes.getStringExtra("product_slug"))
        val data = JsonParser.parseString(quotes.getBundleExtra("data")!!.getString("data")).asJsonObject
        assertEquals(row["id"].asString, data["quotation_id"].asString)
        assertEquals("grocery", row.getAsJsonObject("inputs")["shop_category"].asString)
    }

    @Test
    fun thePremiumScreensSubmitMakesTheProposalOnTheQuote() {
        signIn()
        DynamicActionHandler.openScreen("shop_create", "shop", launch(DynamicInputActivity::class.java))
        waitForNextStarted()
        val id = created()
        val quote = DynamicProductViewModel(QuotationRepository(ApiClient.api)).fetchQuotes(id, "shop").result().data!!.data!!.first()
        val premium = form.deepCopy().apply { addProperty("quotation_id", id); add("vendor_detail", quote) }
        val submit = app.screens.first { it.type == "premium_details" }.buttons!!.first { it.action!!.any { a -> a.action_type == "submit" } }
        DynamicActionHandler.handleActionList(submit.action, premium, null, "shop")
        await { rows("proposals").any { it["product"].asString == "shop" } }
        val proposal = rows("proposals").single { it["product"].asString == "shop" }
        assertEquals(id, proposal["quotation_id"].asString)
        assertEquals(quote["vendor_ref_id"].asString, proposal["vendor_ref_id"].asString)
        assertEquals("pending", shopQuotations().single()["status"].asString)
    }

    @Test
    fun theProductIndexListsItsQuotations() {
        signIn()
        val id = created()
        val index = DynamicProductViewModel(QuotationRepository(ApiClient.api)).apply { productSlug = "shop" }
        val list = index.getQuotationsForProduct(TicketStatus.ALL).result().data!!
        assertEquals(listOf(id), list.data!!.map { it["id"].asString })
        assertEquals(1, list.lead)
    }

    @Test
    fun theShopIndexListsTheShopQuotations() {
        signIn()
        val id = created()
        val list = ShopQuotationsViewModel(ShopRepository(ApiClient.instance, app)).getShopQuotations("all").result().data!!
        assertEquals(listOf(id), list.data.map { it.quotationId })
    }
}
