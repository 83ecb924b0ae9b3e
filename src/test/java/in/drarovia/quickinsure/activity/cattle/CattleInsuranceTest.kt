package `in`.drarovia.quickinsure.activity.cattle

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import api.ApiClient
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.otp
import `in`.drarovia.quickinsure.model.add.QuotationIndexMetadata
import `in`.drarovia.quickinsure.model.add.RegAddressData
import `in`.drarovia.quickinsure.model.cattle.CattleEligibilityDTO
import `in`.drarovia.quickinsure.v2.repositories.CattleRepository
import `in`.drarovia.quickinsure.v2.viewmodels.cattle.CattleViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import resource.Resource
import support.TicketStatus

/** Jobs K1-K3: eligibility and the index, a proposal with an animal, its quotes submitted with the customer's OTP and paid. */
class CattleInsuranceTest : AppTest() {

    private val viewModel by lazy { CattleViewModel(CattleRepository(ApiClient.instance, app)) }

    /** K2: the customer form saved as a new proposal, then one cow added through the animal form. */
    private fun proposalWithACow(): String {
        viewModel.updateCustomer("mr", "Ramesh Patil", "9876543210", "1980-04-02", null, null,
            RegAddressData("Pune", "Maharashtra", "411001", "Near temple", "Shirur", null),
            false, false, true, null, "farming", null).apply { observeForever { } }.result()
        viewModel.cattleType = "cow"
        viewModel.setSelectedBreed("HF COW-CROSS")
        viewModel.setMilkProductionPerDay(12)
        viewModel.cattleAge.value = 4
        viewModel.diseaseHistory.value = "NA"
        viewModel.diseaseCurrentState.value = "NA"
        assertNull(viewModel.validateCattleDetails())
        assertEquals(Resource.ResourceStatus.SUCCESS, viewModel.addCattle().result().status)
        return viewModel.callId!!
    }

    private fun cattleRow(id: String) = rows("quotations").single { it["id"].asString == id }

    @Test
    fun aPartnerInServedStatesBecomesEligible() {
        signIn()
        assertEquals(Resource.ResourceStatus.SUCCESS, viewModel.submitCattleEligibility("25", listOf("Maharashtra")).result().status)
        viewModel.checkEligibility()
        assertEquals(CattleEligibilityDTO.STATUS_APPROVED, viewModel.eligibility.result().data!!.eligibilityStatus)
        val asked = rows("users").single { it["id"].asString == userId }.getAsJsonObject("cattle_eligibility")
        assertEquals("25", asked["number_of_insured"].asString)
        assertEquals(true, asked["experienced"].asBoolean)
    }

    @Test
    fun theIndexListsTheProposalsOfTheStatus() {
        signIn()
        val id = proposalWithACow()
        val counts = MutableLiveData<QuotationIndexMetadata>()
        val source = CattleRepository(ApiClient.instance, app).getCattleQuotationPagingSource(MutableLiveData(TicketStatus.LEAD), counts)
        val load = GlobalScope.async(Dispatchers.IO) { source.load(PagingSource.LoadParams.Refresh(null, 10, false)) }
        await { load.isCompleted }
        val page = load.getCompleted() as PagingSource.LoadResult.Page
        assertEquals(1, page.data.size)
        assertEquals(1, counts.value!!.lead)
        assertEquals("lead", cattleRow(id)["status"].asString)
    }

    @Test
    fun addsTheCowAtTheValuationOfItsMilk() {
        signIn()
        val id = proposalWithACow()
        val row = cattleRow(id)
        assertEquals("Ramesh", row.getAsJsonObject("inputs").getAsJsonObject("customer")["first_name"].asString)
        val cow = row.getAsJsonObject("inputs").getAsJsonArray("cattles").single().asJsonObject
        assertEquals("HF COW-CROSS", cow["breed"].asString)
        assertEquals(3000.0 * 12, cow["insured_value"].asDouble, 0.0)
    }

    @Test
    fun submitsTheQuoteWithTheCustomersOtpAndGivesThePaymentLink() {
        signIn()
        val id = proposalWithACow()
        viewModel.getCattleProposalDetails().result()
        viewModel.cattleQuotesItem = viewModel.getQuotes().result().data!!.data!!.first()
        assertEquals(Resource.ResourceStatus.SUCCESS, viewModel.requestOtp().result().status)
        val otp = otp("mobile:9876543210")
        val quote = viewModel.cattleQuotesItem!!
        assertEquals(Resource.ResourceStatus.SUCCESS, viewModel.submitDetails(quote.vendor_ref_id, quote.plan_term, otp).result().status)
        val proposal = rows("proposals").single { it["product"].asString == "cattle" }
        assertEquals(id, proposal["quotation_id"].asString)
        assertEquals(quote.vendor_ref_id, proposal["vendor_ref_id"].asString)
        val link = viewModel.getCattlePaymentRequest(id).result().data!!.data!!
        val transaction = rows("payment_transactions").single { it["status"].asString == "initiated" }
        assertEquals(server.url() + "/payments/" + transaction["id"].asString, link.payment_url)
    }

    @Test
    fun aWrongOtpSubmitsNothing() {
        signIn()
        proposalWithACow()
        viewModel.getCattleProposalDetails().result()
        viewModel.cattleQuotesItem = viewModel.getQuotes().result().data!!.data!!.first()
        viewModel.requestOtp().result()
        val wrong = if (otp("mobile:9876543210") == "111111") "222222" else "111111"
        val quote = viewModel.cattleQuotesItem!!
        assertEquals(Resource.ResourceStatus.ERROR, viewModel.submitDetails(quote.vendor_ref_id, quote.plan_term, wrong).result().status)
        assertTrue(rows("proposals").none { it["product"].asString == "cattle" })
    }
}
