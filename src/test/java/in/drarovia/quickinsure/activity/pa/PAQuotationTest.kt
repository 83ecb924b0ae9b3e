package `in`.drarovia.quickinsure.activity.pa

import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding14
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.pa.VendorDataResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** H1 and H2: a personal accident quotation made on its form from the health index, its live quotes, a plan taken to the proposal. */
class PAQuotationTest : HealthJobs() {

    /** The live quotes come over the app's websocket. */
    override val backendPort get() = 8080

    /** The health index's create button, the picker's "Personal Accident", the form filled and saved: the quotes screen. */
    private fun quotedFromTheForm(): ShowPAQuotationOnlineActivity {
        pickHealthProduct("Personal Accident")
        next(CreatePAQuotationActivity::class.java)
        val form = next(InputPAQuotationInfoActivity::class.java)
        form.findViewById<EditText>(R.id.emailInput)!!.setText("Ravi Kumar")
        form.findViewById<EditText>(R.id.nameInput)!!.setText("600000")
        form.findViewById<Spinner>(R.id.occupationSpinner)!!.setSelection(1)
        form.findViewById<Spinner>(R.id.statusSpinner)!!.setSelection(1)
        form.findViewById<TextView>(R.id.dobInput)!!.text = "01-Jan-1990"
        form.findViewById<TextView>(R.id.errorText)!!.text = "411001"
        form.findViewById<TextView>(R.id.saveButton)!!.performClick()
        return next(ShowPAQuotationOnlineActivity::class.java)
    }

    @Test
    fun theFormsQuotationIsQuotedByEveryInsurer() {
        signIn()
        val quotes = quotedFromTheForm()
        val inputs = rows("quotations").single { it["product"].asString == "personal_accident" }
            .getAsJsonObject("inputs").getAsJsonObject("personal_accident")
        assertEquals("1990-01-01", inputs.get("birth_date").asString)
        val list = (quotes.field("binding") as app.binding.RecyclerScreenBinding2).recyclerView
        await(20_000) { (0 until (list.adapter?.itemCount ?: 0)).any { runCatching { CardItemBinding14.bind(list.row(it).itemView) }.isSuccess } }
    }

    @Test
    fun aPlanTappedOpensTheProposalWithItsInsurersData() {
        signIn()
        val quotes = quotedFromTheForm()
        val list = (quotes.field("binding") as app.binding.RecyclerScreenBinding2).recyclerView
        lateinit var card: RecyclerView.ViewHolder
        await(20_000) { (0 until (list.adapter?.itemCount ?: 0)).map { list.row(it) }.firstOrNull { runCatching { CardItemBinding14.bind(it.itemView) }.isSuccess }?.also { card = it } != null }
        val binding = CardItemBinding14.bind(card.itemView)
        (if (binding.headerContainer.childCount > 0) binding.headerContainer.getChildAt(0) else binding.card).performClick()
        val proposal = awaitStarted(PaAdditionalDetailsActivity::class.java)
        val vendor = androidx.core.content.IntentCompat.getParcelableExtra(proposal, "VendorData", VendorDataResponse::class.java)
        assertNotNull(vendor)
        val request = androidx.core.content.IntentCompat.getParcelableExtra(proposal, "quotation", CreatePAQuotationRequest::class.java)!!
        assertEquals("Ravi Kumar", request.personal_accident.customer.customer_name)
        val details = launch(PaAdditionalDetailsActivity::class.java, proposal)
        // the Benefits Details tab turns the pager to its page
        details.findViewById<android.view.View>(R.id.tab_quote)!!.performClick()
        assertEquals(1, details.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!.currentItem)
    }
}
