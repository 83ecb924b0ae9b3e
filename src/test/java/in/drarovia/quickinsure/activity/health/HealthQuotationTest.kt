package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.composeNodes
import app.util3.formatIndianNumber
import `in`.drarovia.quickinsure.assertTappable
import `in`.drarovia.quickinsure.label
import `in`.drarovia.quickinsure.pick
import `in`.drarovia.quickinsure.field
import app.benefits.BenefitsBottomSheet
import app.binding.AdditionalInputItemBinding
import app.binding.CardFormBinding3
import app.binding.DetailBinding
import app.binding.ListBinding
import backend.Hooks
import `in`.drarovia.quickinsure.scrollNodes
import `in`.drarovia.quickinsure.tapNode
import `in`.drarovia.quickinsure.drawWindow
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A health quotation made on its form from the health index; its plans compared; an offline quote requested. */
class HealthQuotationTest : HealthJobs() {

    @Test
    fun theFormCreatesTheQuotationOfItsMembers() {
        signIn()
        val plans = healthPlansFromTheForm()
        val id = plans.getStringExtra("quotationId")
        val health = rows("quotations").single { it["id"].asString == id }.getAsJsonObject("inputs").getAsJsonObject("health_quotation")
        val members = health.getAsJsonArray("members").map { it.asJsonObject }
        assertEquals(listOf("Self" to "1", "Wife" to "2"), members.map { it["relation"].asString to it["relationship_id"].asString })
        assertEquals(listOf(35, 32), members.map { it["age"].asInt })
        assertEquals("411001", health["pincode"].asString)
        assertEquals("500000", health["sum_insured"].asString)
    }

    /** The forms show only the covers that they send, each under its label: the top-up form neither the member's nor the
     *  family's (its deductible instead), the individual form the member's cover and no sum insured, the family form its sum
     *  insured, and the dependents form, which sends that one cover for each dependent, the same sum insured. */
    @Test
    fun theFormsShowOnlyTheCoversTheySend() {
        signIn()
        pickHealthProduct("Top Up")
        next(CreateHealthQuotationActivity::class.java)
        val topUp = next(HealthNewQuoteActivity::class.java).field("binding") as DetailBinding
        assertFalse(topUp.spinner2.isShown)
        assertFalse(CardFormBinding3.bind(topUp.recycler1.row(0).itemView).spinner.isShown)
        assertEquals("Deductible", topUp.spinner1.apply { assertTappable() }.label())
        pickHealthProduct("Basic")
        next(CreateHealthQuotationActivity::class.java)
        val individual = next(HealthNewQuoteActivity::class.java).field("binding") as DetailBinding
        individual.radio3.tap()
        assertFalse(individual.spinner2.isShown)
        assertEquals("Member cover", CardFormBinding3.bind(individual.recycler1.row(0).itemView).spinner.apply { assertTappable() }.label())
        individual.radio2.tap()
        assertEquals("Sum insured", individual.spinner2.apply { assertTappable() }.label())
        individual.radio1.tap()
        assertEquals("Sum insured", individual.spinner2.apply { assertTappable() }.label())
    }

    /** An individual quotation rates each member at its own cover: the couple (35 and 32, one rate band) at 5 and 3 Lakh is shown
     *  insurer 101's premium for 8 Lakh at the seed's rate (less the second member's discount, its GST added), not 10 Lakh's. */
    @Test
    fun anIndividualQuotationIsPricedAtEachMembersCover() {
        signIn()
        val plans = launch(ShowHealthQuotationOnlineActivity::class.java, healthPlansFromTheForm(covers = listOf(1, 0)))
        val rating = Hooks.`object`(server, "rating")
        val health = rating.getAsJsonObject("health")
        val rate = health.getAsJsonArray("rate_per_lakh_by_age").map { it.asJsonObject }.first { it["max_age"].asInt >= 35 }["rate"].asDouble
        val factor = rows("insurers").single { it["ref_id"].asString == "101" }.getAsJsonObject("factors")["health"].asDouble
        fun total(lakhs: Int) = Math.round(rate * lakhs * factor * (1 - health["extra_member_discount_percent"].asDouble / 100))
            .let { it + Math.round(it * rating["gst_percent"].asDouble / 100) }
        assertNotEquals(total(10), total(8))
        await(20_000) { plans.healthViewModel.plans.flatten().flatten().any { it.ref_id.endsWith("-101") } }
        val shown = plans.getString(2132017495) + formatIndianNumber(total(8))
        await { plans.window.decorView.composeNodes().any { it.says(shown) } || false.also { plans.window.decorView.scrollNodes(1000f) } }
    }

    @Test
    fun comparesThePlansOfEveryOnlineInsurer() {
        signIn()
        val screen = launch(ShowHealthQuotationOnlineActivity::class.java, healthPlansFromTheForm())
        val online = rows("insurers").count { it.getAsJsonObject("factors").has("health") && it.get("online").asBoolean }
        // The plans shown side by side: one group for each insurer that quotes online
        await(20_000) { screen.healthViewModel.plans.size == online }
    }

    /** A plan marked for comparison still shows marked when the screen is made afresh, as when the device is turned. */
    @Test
    fun aPlanMarkedForComparisonStaysMarkedWhenTheDeviceIsTurned() {
        signIn()
        val screen = Robolectric.buildActivity(ShowHealthQuotationOnlineActivity::class.java, healthPlansFromTheForm()).setup()
        fun marks(word: String) = screen.get().window.decorView.composeNodes().filter { it.says(word) && SemanticsActions.OnClick in it.config }
        await(20_000) { screen.get().healthViewModel.plans.size == 2 && marks("mark for compare").isNotEmpty() }
        screen.get().window.decorView.drawWindow()
        marks("mark for compare").first().config[SemanticsActions.OnClick].action!!()
        await { marks("un-mark for compare").isNotEmpty() }
        RuntimeEnvironment.setQualifiers("+land")
        screen.recreate()
        await { marks("un-mark for compare").isNotEmpty() }
    }

    /** The session's second quotation: its form's dropdowns come from the constants that the first one cached. */
    @Test
    fun aSecondQuotationOfTheSessionIsQuotedToo() {
        signIn()
        val first = healthPlansFromTheForm().getStringExtra("quotationId")
        val plans = healthPlansFromTheForm()
        assertNotEquals(first, plans.getStringExtra("quotationId"))
        val screen = launch(ShowHealthQuotationOnlineActivity::class.java, plans)
        await(20_000) { screen.healthViewModel.plans.isNotEmpty() }
    }

    @Test
    fun requestsAnOfflineQuoteThroughTheSheet() {
        signIn()
        val plans = healthPlansFromTheForm()
        val screen = launch(ShowHealthQuotationOnlineActivity::class.java, plans)
        // The plans grid's last card, "Request Offline Quote" (Compose): the grid swiped down to it, the card tapped
        await { screen.window.decorView.tapNode("Request Offline Quote") || false.also { screen.window.decorView.scrollNodes(1000f) } }
        // The sheet's chips: an insurer whose offline product offers no add-ons, then that product; then "Get Quotes"
        requestOfflineQuote(screen)
        val request = rows("offline_quote_requests").single()
        assertEquals(plans.getStringExtra("quotationId"), request["quotation_id"].asString)
        assertEquals("101", request["vendor_id"].asString)
        assertEquals("requested", request["status"].asString)
    }

    /** An offline product's add-on is chosen on the sheet that follows (a dropdown of its values) and goes with the request. */
    @Test
    fun anOfflineProductsAddOnIsChosenOnItsSheet() {
        signIn()
        val screen = launch(ShowHealthQuotationOnlineActivity::class.java, healthPlansFromTheForm())
        await { screen.window.decorView.tapNode("Request Offline Quote") || false.also { screen.window.decorView.scrollNodes(1000f) } }
        val product = Hooks.`object`(server, "health_extras").getAsJsonObject("offline_products").getAsJsonArray("103")[0].asJsonObject
        val addon = product.getAsJsonArray("addons_available")[0].asJsonObject
        askOfflineQuote(screen, "103") { products -> products.single { it.name == product["product_name"].asString } }
        var sheet: BenefitsBottomSheet? = null
        await { sheet = screen.supportFragmentManager.findFragmentByTag("additional_benefits") as BenefitsBottomSheet?; sheet?.dialog?.isShowing == true }
        val list = sheet!!.field("binding") as ListBinding
        await { (list.recyclerList.adapter?.itemCount ?: 0) > 0 }
        val row = AdditionalInputItemBinding.bind(list.recyclerList.row(0).itemView)
        assertEquals(addon["name"].asString, row.hint.text.toString())
        row.spinner.assertOnScreen() // the add-on's values to choose from
        val yes = addon.getAsJsonArray("value").map { it.asJsonObject }.single { it["text"].asString == "Yes" }
        row.spinner.pick((0 until row.spinner.count).single { row.spinner.getItemAtPosition(it) == "Yes" })
        list.actionButton.tap()
        await { rows("offline_quote_requests").isNotEmpty() }
        assertEquals(yes["value"].asString, rows("offline_quote_requests").single().getAsJsonObject("addons")[addon["key"].asString].asString)
    }
}
