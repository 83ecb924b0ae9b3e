package `in`.drarovia.quickinsure.activity.dynamicProduct

import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.fill
import app.binding.ShimmerListBinding
import `in`.drarovia.quickinsure.shownDialog
import `in`.drarovia.quickinsure.assertTitleBarAbove
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import `in`.drarovia.quickinsure.R
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.base.hilt.DynamicProductFragment
import app.binding.EpoxyListBinding
import app.binding.RecyclerScreenBinding2
import app.binding.SwipeListBinding
import app.alertdialog.ProductListSheetFragment
import app.binding.ProductSheetBinding
import app.shop.ShopFragment
import backend.Hooks
import `in`.drarovia.quickinsure.activity.HomeScreenActivityV2
import `in`.drarovia.quickinsure.activity.MainActivityV2
import `in`.drarovia.quickinsure.activity.searchInTitleBar
import com.google.gson.JsonParser
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.gridTile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A server-defined product from its home grid tile (index, form, quotes, premium, submit), the shop index. */
class DynamicProductTest : HealthJobs() {

    private fun quotations(product: String) = rows("quotations").filter { it["product"].asString == product }

    /** A quotation of the product made by the call that "get_quotes" makes (the shop's own form is a web page). */
    private fun created(product: String, customer: String = "Asha Rao") = runBlocking {
        ApiClient.api.createQuotation(product, JsonParser.parseString("""{"customer_name":"$customer","customer_mobile":"9876543210","pincode":"411001","sum_insured":"500000"}""").asJsonObject)
    }.body()!!["data"].asJsonObject["quotation_id"].asString

    /** The index of a server-defined product as the home grid opens it: its "More Products" tile, then the product's row in the sheet. */
    private fun openMoreProduct(title: String): MainActivityV2 {
        val home = launch(HomeScreenActivityV2::class.java)
        gridTile(home, "More Products")!!.itemView.tap()
        val sheet = shownDialog<ProductListSheetFragment>(home, "more_products")
        await { (sheet.field("binding") as ProductSheetBinding).recyclerView.let { l -> (0 until (l.adapter?.itemCount ?: 0)).any { l.row(it).itemView.showsText(title) } } }
        (sheet!!.field("binding") as ProductSheetBinding).recyclerView.rowShowing(title).itemView.tap()
        return next(MainActivityV2::class.java)
    }

    /** Each product's create button opens its form, Home Insurance's again after Cyber Insurance's (the app keeps one product's
     *  screens at a time); the form refuses an empty name with the screen's message; typed, it is quoted on the typed sum insured; a
     *  quote's premium details submit the proposal. */
    @Test
    fun aFormFromTheGridIsQuotedOnItsTypedSumInsuredAndSubmitted() {
        signIn()
        lateinit var form: DynamicInputActivity
        for (product in listOf("Home Insurance", "Cyber Insurance", "Home Insurance")) {
            val index = openMoreProduct(product)
            index.page(DynamicProductFragment::class.java)
            await { !(index.field("spinningDialog") as android.app.Dialog).isShowing } // its screens loaded
            index.createTpButton!!.tap()
            form = next(DynamicInputActivity::class.java)
        }
        val fields = (form.field("binding") as EpoxyListBinding).epoxyRecycler
        val getQuotes = form.window.decorView.all(Button::class.java).single { it.text.toString() == "Get Quotes" }
        getQuotes.tap()
        await { form.shows("Please enter the customer's name") }
        assertTrue(quotations("home").isEmpty())

        fun type(header: String, text: String) = fields.rowShowing(header).itemView.all(EditText::class.java).single().fill(text)
        type("Customer name", "Asha Rao")
        type("Mobile number", "9876543210")
        type("Pincode", "411001")
        type("Sum insured", "2500000")
        // the building type from the list its field opens
        fields.rowShowing("Building type").itemView.findViewById<TextView>(R.id.text_view2).tap()
        chooseRow("apartment")
        getQuotes.tap()
        val quotes = next(DynamicQuotesActivity::class.java)
        val row = quotations("home").single()
        assertEquals(listOf("2500000", "apartment"), listOf("sum_insured", "building_type").map { row.getAsJsonObject("inputs")[it].asString })
        val list = (quotes.field("binding") as RecyclerScreenBinding2).recyclerView
        quotes.assertTitleBarAbove("Home Insurance quotes", (quotes.field("binding") as RecyclerScreenBinding2).headerSection.root)
        await { (list.adapter?.itemCount ?: 0) > 0 }
        val insurer = ShimmerListBinding.bind(list.row(0).itemView).timeText.text.toString()
        list.row(0).itemView.tap()

        val premium = next(DynamicPremiumDetails::class.java)
        val chosen = premium.viewModel.data["vendor_detail"].asJsonObject
        val kept = quotations("home").single().getAsJsonObject("quotes")[chosen["ref_id"].asString].asJsonObject
        assertEquals(listOf(2500000L, kept["total"].asLong), listOf(kept["sum_insured"].asLong, chosen["gross_premium"].asLong))
        assertEquals(kept["vendor_name"].asString, insurer) // the quote's row names its insurer
        assertEquals(kept["total"].asString, premium.binding.emptyText.text.filter { it.isDigit() }.toString())
        premium.binding.actionButton.tap()
        await { rows("proposals").any { it["product"].asString == "home" } }
        assertEquals(chosen["ref_id"].asString, rows("proposals").single { it["product"].asString == "home" }.getAsJsonObject("quote")["ref_id"].asString)
    }

    /** A button field that the product's form defines shows its hint as its caption. */
    @Test
    fun aButtonFieldOfTheFormShowsItsHint() {
        signIn()
        Hooks.`object`(server, "screens").getAsJsonObject("home").getAsJsonArray("screens")[0].asJsonObject.getAsJsonArray("fields")
            .add(JsonParser.parseString("""{"type": "primary_button", "hint": "Check cover", "value": "@{pincode}"}"""))
        val index = openMoreProduct("Home Insurance")
        index.page(DynamicProductFragment::class.java)
        await { !(index.field("spinningDialog") as android.app.Dialog).isShowing }
        index.createTpButton!!.tap()
        val fields = (next(DynamicInputActivity::class.java).field("binding") as EpoxyListBinding).epoxyRecycler
        await { (0 until (fields.adapter?.itemCount ?: 0)).any { fields.row(it).itemView is Button } }
        val button = (0 until fields.adapter!!.itemCount).map { fields.row(it).itemView }.filterIsInstance<Button>().single()
        assertEquals("Check cover", button.text.toString())
    }

    /** The product's index, from its tile, lists the partner's quotations; its title bar's search, tapped once, shows a
     *  field where the partner types a customer's name, and the list keeps that customer's quotation. */
    @Test
    fun theProductIndexListsItsQuotations() {
        signIn()
        created("home")
        created("home", "Vikram Joshi")
        val index = openMoreProduct("Home Insurance")
        val list = (index.page(DynamicProductFragment::class.java).field("binding") as SwipeListBinding).list
        await { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, list.adapter!!.itemCount)
        // a quotation that has not failed offers no Delete (the row's code sets it up for failed ones only)
        val row = list.rowShowing("Asha Rao") as `in`.drarovia.quickinsure.custom.PositionedViewHolder
        assertFalse(row.callback.secondActionButton.isShown)
        searchInTitleBar(index, "Vikram")
        await { list.adapter!!.itemCount == 1 }
        list.rowShowing("Vikram Joshi")
    }

    /** The shop index, from its tile, lists the shop quotations. */
    @Test
    fun theShopIndexListsTheShopQuotations() {
        signIn()
        created("shop")
        val list = (openIndex("Shop").page(ShopFragment::class.java).field("binding") as SwipeListBinding).list
        await { (list.adapter?.itemCount ?: 0) > 0 }
        list.rowShowing("Asha Rao")
    }
}
