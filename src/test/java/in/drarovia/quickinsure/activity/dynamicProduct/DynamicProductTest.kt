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
import `in`.drarovia.quickinsure.field
import app.binding.RecyclerScreenBinding2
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

    /** L2: "Get Quotes" makes the quotation; a quote tapped opens its premium details, whose submit makes the proposal on it. */
    @Test
    fun aQuoteTakenToItsPremiumDetailsIsSubmitted() {
        signIn()
        val quotes = quotesOpened()
        assertEquals(DynamicQuotesActivity::class.java.name, quotes.component!!.className)
        val row = shopQuotations().single()
        assertEquals("grocery", row.getAsJsonObject("inputs")["shop_category"].asString)
        val list = (launch(DynamicQuotesActivity::class.java, quotes).field("binding") as RecyclerScreenBinding2).recyclerView
        await { list.adapter!!.itemCount > 0 }
        list.row(0).itemView.performClick()
        val premium = launch(DynamicPremiumDetails::class.java, waitForNextStarted())
        val chosen = premium.viewModel.data["vendor_detail"].asJsonObject
        assertEquals(listOf(row["id"].asString, row["id"].asString), listOf(premium.quotationId, chosen["quotation_id"].asString))
        premium.binding.actionButton.performClick()
        await { rows("proposals").any { it["product"].asString == "shop" } }
        val proposal = rows("proposals").single { it["product"].asString == "shop" }
        assertEquals(chosen["ref_id"].asString, proposal.getAsJsonObject("quote")["ref_id"].asString)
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
