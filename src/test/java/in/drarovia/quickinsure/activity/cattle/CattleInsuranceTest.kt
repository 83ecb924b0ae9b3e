package `in`.drarovia.quickinsure.activity.cattle

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import api.ApiClient
import `in`.drarovia.quickinsure.AppTest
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

/** Jobs K1-K3: eligibility and the index, a proposal with an animal, its quotes. */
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
    fun quotesTheProposalPerInsurer() {
        signIn()
        val id = proposalWithACow()
        val quotes = viewModel.getQuotes().result().data!!.data!!
        assertTrue(quotes.isNotEmpty())
        assertEquals(cattleRow(id).getAsJsonObject("quotes").size(), quotes.size)
    }
}
