package `in`.drarovia.quickinsure.activity.pa

import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.pa.PACustomerAttribute
import `in`.drarovia.quickinsure.model.pa.PersonalAccident
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** H1 and H2: a personal accident quotation made from its form and quoted; a proposal on one of its quotes. */
class PAQuotationTest : HealthJobs() {

    @Test
    fun theFormCreatesAQuotationThatIsQuoted() {
        signIn()
        launch(CreatePAQuotationActivity::class.java)
        val form = launch(InputPAQuotationInfoActivity::class.java, awaitStarted(InputPAQuotationInfoActivity::class.java))
        form.findViewById<EditText>(R.id.emailInput)!!.setText("Ravi Kumar")
        form.findViewById<EditText>(R.id.nameInput)!!.setText("600000")
        val occupation = form.findViewById<Spinner>(R.id.occupationSpinner)!!.apply { setSelection(1) }.selectedItem.toString()
        form.findViewById<Spinner>(R.id.statusSpinner)!!.setSelection(1)
        form.findViewById<TextView>(R.id.dobInput)!!.text = "01-Jan-1990"
        form.findViewById<TextView>(R.id.errorText)!!.text = "411001"
        form.findViewById<TextView>(R.id.saveButton)!!.performClick()
        val id = awaitStarted(ShowPAQuotationOnlineActivity::class.java).getStringExtra("quotationId")
        val inputs = rows("quotations").single { it.get("id").asString == id }.getAsJsonObject("inputs").getAsJsonObject("personal_accident")
        assertEquals(occupation, inputs.get("occupation").asString)
        assertEquals("1990-01-01", inputs.get("birth_date").asString)
        val insurers = rows("insurers").count { it.getAsJsonObject("factors").has("personal_accident") }
        assertEquals(insurers, health.getPAQuotes(id!!, "", "").answer().data.size)
    }

    @Test
    fun theProposalTakesTheChosenQuote() {
        signIn()
        val accident = PersonalAccident("salaried", "600000", "500000", "1990-01-01", "411001",
            PACustomerAttribute("Ravi Kumar", "9876543210"), 1, null)
        val id = health.createPAQuotation(CreatePAQuotationRequest(accident)).answer().data.quotation_id
        health.getPAQuotes(id, "", "").answer()
        val quote = rows("quotations").single { it.get("id").asString == id }.getAsJsonObject("quotes").entrySet().last().value.asJsonObject
        // The request as PAFormSummaryActivity builds it for the quote chosen
        val request = CreatePAQuotationRequest(1).apply {
            vendorDetailId = quote.get("ref_id").asString
            pa_insurance = accident
            pa_insurance.customer.occupation = accident.occupation
        }
        val submitted = health.submitPaProposal(id, request).answer().data!!
        val proposal = rows("proposals").single { it.get("id").asString == submitted.id }
        assertEquals(quote.get("vendor_ref_id").asString, proposal.get("vendor_ref_id").asString)
        assertEquals(quote.get("total").asLong, proposal.get("total_premium").asLong)
        assertNotNull(submitted.payment_url)
    }
}
