package `in`.drarovia.quickinsure.activity.travel

import androidx.test.core.app.ApplicationProvider
import app.util3.formatDate
import android.content.Intent
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.fragment.travel.activities.TravelQuotesActivity
import app.calls.TravelQuotationFragment
import app.binding.LoadingListBinding
import app.binding.SwipeListWithHeaderBinding
import app.travel.TravelQuotesAdapter
import `in`.drarovia.quickinsure.model.travel.TravelQuotationPlanResponse
import `in`.drarovia.quickinsure.model.travel.CustomerAttributes
import `in`.drarovia.quickinsure.model.travel.TravelInsurance
import `in`.drarovia.quickinsure.model.travel.TravelInsuranceParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import resource.Resource
import support.TicketStatus
import travel.viewmodel.TravelInsuranceViewModel
import java.time.LocalDate
import java.util.Calendar
import java.util.GregorianCalendar

/** Jobs J1-J3: the travel index, a quotation from the two form screens and its quotes, the proposal submitted on a quote. */
class TravelInsuranceTest : HealthJobs() {

    /** The quotes come over the app's websocket. */
    override val backendPort get() = 8080

    private val viewModel by lazy { TravelInsuranceViewModel() }

    private fun day(fromToday: Int) = GregorianCalendar().apply { add(Calendar.DAY_OF_YEAR, fromToday) }.formatDate("dd-MMM-yyyy")

    /** The two form screens filled in (an individual trip to the first two of the server's countries) and the quotation made. */
    private fun created(): String {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val constants = viewModel.fetchTravelConstants("").result().data!!
        viewModel.startDate.value = day(10)
        viewModel.endDate.value = day(19)
        viewModel.birthDate.value = "15-Jun-1990"
        assertNull(viewModel.validateTravelForm(context, hashMapOf("self" to "36")))
        viewModel.passportValid.value = true
        viewModel.tripOriginIndia.value = true
        viewModel.destinations.value = constants.countryArrayList.take(2)
        viewModel.sumInsured.value = "50000"
        assertNull(viewModel.validateCustomerDetails(context))
        return viewModel.createTravelQuotation(viewModel.viewQuotation!!).result().data!!.data.quotation_id
    }

    @Suppress("UNCHECKED_CAST")
    private fun travelQuotes(quotationId: String) =
        (viewModel.getTravelQuotes(quotationId, "50000", "1", "").result().data as Map<String, Any>)["data"] as List<Map<String, Any>>

    private fun travelQuotations() = rows("quotations").filter { it["product"].asString == "travel" }

    @Test
    fun createsTheQuotationAndQuotesIt() {
        signIn()
        val id = created()
        val quotes = travelQuotes(id)
        val row = travelQuotations().single()
        assertEquals(row["id"].asString, id)
        val travel = row.getAsJsonObject("inputs").getAsJsonObject("travel_quotation")
        assertEquals(viewModel.destinations.value!!.map { it.name }, travel.getAsJsonArray("destination").map { it.asString })
        assertEquals(LocalDate.now().plusDays(10).toString(), travel["start_at"].asString)
        assertEquals("individual_insurance", travel["travel_type"].asString)
        assertEquals(row.getAsJsonObject("quotes").size(), quotes.size)
        assertTrue(quotes.isNotEmpty())
    }

    /** J1: the travel index from the home grid lists the partner's quotation at its sum insured; its row opens it on the form. */
    @Test
    fun theIndexListsTheQuotationAndItsRowOpensIt() {
        signIn()
        val id = created()
        val list = (openIndex("Travel").page(TravelQuotationFragment::class.java).field("viewBinding") as SwipeListWithHeaderBinding).list
        await { (list.adapter?.itemCount ?: 0) > 0 }
        val sumInsured = travelQuotations().single().getAsJsonObject("inputs").getAsJsonObject("travel_quotation")["sum_insured"].asString
        val row = list.row(0).itemView
        assertTrue(row.showsText("Sum Insured: $ $sumInsured"))
        row.performClick()
        assertEquals(id, awaitStarted(TravelQuotationEditCreateActivityV2::class.java).getStringExtra("quotationId"))
    }

    /** J2: the quotes screen as the form's second screen opens it for the quotation shows each insurer's plan at its premium. */
    @Test
    fun theQuotesScreenShowsThePlansOfTheQuotation() {
        signIn()
        val id = created()
        val screen = launch(TravelQuotesActivity::class.java, viewModel.putStateExtras(Intent()))
        val list = (screen.field("binding") as LoadingListBinding).recyclerView
        val quoted = rows("quotations").single { it["id"].asString == id }
        @Suppress("UNCHECKED_CAST") val shown = { (list.adapter as TravelQuotesAdapter).field("quotes") as List<TravelQuotationPlanResponse> }
        await(20_000) { shown().size == quoted.getAsJsonObject("quotes").size() }
        val premiums = quoted.getAsJsonObject("quotes").entrySet().map { it.value.asJsonObject["total"].asFloat }.sorted()
        assertEquals(premiums, shown().map { it.total_premium })
    }

    @Test
    fun aStartDateInThePastIsRefused() {
        signIn()
        viewModel.startDate.value = day(-1)
        viewModel.endDate.value = day(5)
        viewModel.birthDate.value = "15-Jun-1990"
        val error = viewModel.validateTravelForm(ApplicationProvider.getApplicationContext(), hashMapOf("self" to "36"))
        assertTrue(error!!.startsWith("Please select start date on or after"))
        assertNull(viewModel.viewQuotation)
    }

    @Test
    fun submitsTheProposalOnAQuoteAndGivesItsPaymentLink() {
        signIn()
        val id = created()
        val plan = travelQuotes(id).first()
        val params = TravelInsuranceParams().apply {
            travelInsurance = TravelInsurance().apply {
                travel_quotation_id = id
                quote_number = plan["quote_number"] as String
                vendor_ref_id = plan["vendor_ref_id"] as String
                customerAttributes = CustomerAttributes().apply { first_name = "Asha"; last_name = "Rao"; mobile = "9876543210" }
            }
        }
        val submitted = viewModel.submitTravelProposal(params).result()
        assertEquals(Resource.ResourceStatus.SUCCESS, submitted.status)
        val proposal = rows("proposals").single { it["product"].asString == "travel" }
        assertEquals(id, proposal["quotation_id"].asString)
        assertEquals(plan["vendor_ref_id"], proposal["vendor_ref_id"].asString)
        assertEquals("pending", travelQuotations().single()["status"].asString)
        val payNow = viewModel.sendTravelPaymentRequest(proposal["id"].asString, 1).result().data!!.data!!
        assertEquals(submitted.data!!.data!!.payment_url, payNow.payment_url)
    }
}
