package `in`.drarovia.quickinsure.activity.health

import android.content.Intent
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding
import app.fragment.health.HealthOfflineRequestBottomSheet
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.PincodeListActivity
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthProductViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** G2 and G3: a health quotation made on its form from the health index; its plans compared; an offline quote requested. */
class HealthQuotationTest : HealthJobs() {

    /** The health index's create button, the picker's "Basic", the form filled for a couple at 5 lakh: the plans screen's intent. */
    private fun quotedFromTheForm(): Intent {
        pickHealthProduct("Basic")
        next(CreateHealthQuotationActivity::class.java)
        val form = next(HealthNewQuoteActivity::class.java)
        val binding = form.field("binding") as DetailBinding
        form.findViewById<RadioButton>(R.id.radio2)!!.performClick()
        binding.recycler2.rowShowing("Spouse").itemView.performClick()
        val ages = listOf("35", "32")
        ages.forEachIndexed { i, age -> binding.recycler1.row(i).itemView.all(EditText::class.java).first().setText(age) }
        binding.label12.performClick()
        val asked = awaitStarted(PincodeListActivity::class.java)
        val pincodes = launch(PincodeListActivity::class.java, asked)
        pincodes.findViewById<RecyclerView>(R.id.recyclerList)!!.rowShowing("411001").itemView.performClick()
        await { pincodes.isFinishing }
        pincodes.returnTo(form, asked)
        binding.spinner2.setSelection(1)
        binding.button.performClick()
        // VIEW QUOTES first asks for the plan preferences (the health filters): skipped
        org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.all(TextView::class.java).first { it.text == "Skip" }.performClick()
        return awaitStarted(ShowHealthQuotationOnlineActivity::class.java)
    }

    @Test
    fun theFormCreatesTheQuotationOfItsMembers() {
        signIn()
        val plans = quotedFromTheForm()
        val id = plans.getStringExtra("quotationId")
        val health = rows("quotations").single { it["id"].asString == id }.getAsJsonObject("inputs").getAsJsonObject("health_quotation")
        val members = health.getAsJsonArray("members").map { it.asJsonObject }
        assertEquals(listOf("Self" to "1", "Wife" to "2"), members.map { it["relation"].asString to it["relationship_id"].asString })
        assertEquals(listOf(35, 32), members.map { it["age"].asInt })
        assertEquals("411001", health["pincode"].asString)
        assertEquals("500000", health["sum_insured"].asString)
    }

    @Test
    fun comparesThePlansOfEveryOnlineInsurer() {
        signIn()
        val screen = launch(ShowHealthQuotationOnlineActivity::class.java, quotedFromTheForm())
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
        val request = `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest().apply {
            healthViewQuotesRequest = `in`.drarovia.quickinsure.model.health.HealthViewQuotesRequest().apply {
                health_quotation = `in`.drarovia.quickinsure.model.health.HealthViewQuotes().apply { product_type = "basic" }
            }
        }
        return launch(ShowHealthQuotationOnlineActivity::class.java, Intent().putExtra("quotationId", id)
            .putExtra("CALL_TYPE", "basic").putExtra("city", "Pune").putExtra("quotation", request))
    }
}
