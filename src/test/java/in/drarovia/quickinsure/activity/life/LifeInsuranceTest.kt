package `in`.drarovia.quickinsure.activity.life

import api.ApiClient
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.model.life.CreateLifeQuotationRequest
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.repositories.LifeQuotationRepository
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeCustomerViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeInsuranceDetailsViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeProposalsViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeQuotationViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import resource.Resource
import java.time.LocalDate
import java.time.Period

/** Jobs I1-I4: the life index, a quotation from the create form, the proposal submitted on a plan, its details and payment link. */
class LifeInsuranceTest : AppTest() {

    private val repository by lazy { LifeQuotationRepository(ApiClient.instance) }

    /** The create screen's form filled in for a term plan, covered till 70 with premiums for the whole term. */
    private fun form() = LifeQuotationViewModel(repository).apply {
        consumesTobacco.intValue = 0
        customerQualification.value = "Graduate"
        customerOccupation.value = "Salaried"
        customerGender.value = "male"
        customerIncome.intValue = 900000
        customerDOB.value = "15-Jun-1990"
        customerName.value = "Asha Rao"
        customerMobile.value = "9876543210"
        sumAssured.intValue = 10000000
        returnOfPremium.value = false
        coverTillFloat.floatValue = 70f
        payTillState.intValue = -1
        pincode.value = runBlocking { repository.fetchPincodeDetails("411001") }.data!!.data
    }

    private fun lifeQuotations() = rows("quotations").filter { it["product"].asString == "life" }

    /** I2 to I3: the quotation made from the form, a plan of its quotes, the customer screen's proposal submitted on it. */
    private fun submitted(): Pair<String, Resource<SubmitResponseV2?>> {
        val form = form()
        val quotationId = form.createOrUpdateQuotation().result().data!!.data.quotation_id
        val plan = runBlocking {
            repository.getZensaZoFlow(quotationId, "1").first { it.status != Resource.ResourceStatus.LOADING }
        }.data!!.data!!.first()
        val customer = LifeCustomerViewModel(repository).apply {
            updateData(quotationId, form.createLifeRequest(), plan)
            state.customerTitle.value = "mr"
        }
        return quotationId to runBlocking {
            repository.submitLifeQuotation(quotationId, CreateLifeQuotationRequest(lifeInsurance = customer.populateCustomerDetails()))
        }
    }

    @Test
    fun createsTheQuotationThatTheFormDescribes() {
        signIn()
        val created = form().createOrUpdateQuotation().result()
        val row = lifeQuotations().single()
        assertEquals(row["id"].asString, created.data!!.data.quotation_id)
        val life = row.getAsJsonObject("inputs").getAsJsonObject("life_quotation")
        assertEquals(10000000.0, life["sum_assured"].asDouble, 0.0)
        assertEquals(70 - Period.between(LocalDate.of(1990, 6, 15), LocalDate.now()).years, life["policy_term"].asInt)
        assertEquals(life["policy_term"].asInt, life["paying_term"].asInt)
        assertEquals("1990-06-15", life.getAsJsonObject("customer")["birth_date"].asString)
        assertEquals("411001", life["pincode"].asString)
    }

    @Test
    fun anIncomeBelowThreeLakhBlocksTheQuotation() {
        signIn()
        val result = form().apply { customerIncome.intValue = 299999 }.createOrUpdateQuotation().apply { observeForever { } }.result()
        assertEquals(Resource.ResourceStatus.ERROR, result.status)
        assertTrue(lifeQuotations().isEmpty())
    }

    @Test
    fun theIndexListsThePartnersQuotations() {
        signIn()
        val id = form().createOrUpdateQuotation().result().data!!.data.quotation_id
        val index = LifeProposalsViewModel(repository)
        index.getLifeQuotations("all")
        val list = index.quotationsResponse.result().data!!
        assertEquals(listOf(id), list.data.map { it.quotationId })
        assertEquals(1, list.lead)
    }

    @Test
    fun submitsTheProposalOnTheChosenPlan() {
        signIn()
        val (quotationId, result) = submitted()
        val proposal = rows("proposals").single { it["product"].asString == "life" }
        assertEquals(quotationId, proposal["quotation_id"].asString)
        assertEquals("pending", proposal["status"].asString)
        assertEquals(server.url() + "/payments/" + proposal["transaction_id"].asString, result.data!!.data!!.payment_url)
    }

    @Test
    fun anInvalidCustomerMobileSubmitsNothing() {
        signIn()
        val form = form()
        val quotationId = form.createOrUpdateQuotation().result().data!!.data.quotation_id
        val customer = LifeCustomerViewModel(repository).apply {
            updateData(quotationId, form.createLifeRequest(), null)
            state.customerTitle.value = "mr"
            state.customerMobile.value = "5876543210"
        }
        assertEquals(Resource.ResourceStatus.ERROR, customer.submitCustomerDetails().result().status)
        assertTrue(rows("proposals").none { it["product"].asString == "life" })
    }

    @Test
    fun detailsShowTheProposalAndAskItsPaymentLink() {
        signIn()
        val (quotationId, _) = submitted()
        val proposal = rows("proposals").single { it["product"].asString == "life" }
        val details = LifeInsuranceDetailsViewModel(repository)
        details.updateInsuranceAndQuotation(proposal["id"].asString, quotationId)
        val shown = details.lifeInsuranceDetails.result().data!!.data!!
        assertEquals(proposal["total_premium"].asDouble, shown.totalPremium!!, 0.0)
        assertEquals("pending", shown.status)
        val link = details.requestPaymentUrl().result().data!!.data!!
        val transaction = rows("payment_transactions").single { it["status"].asString == "initiated" }
        assertEquals(server.url() + "/payments/" + transaction["id"].asString, link.payment_url)
    }
}
