package `in`.drarovia.quickinsure.activity.life

import android.app.DownloadManager
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import api.ApiClient
import app.binding.ComposeScreenBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.model.life.CreateLifeQuotationRequest
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.repositories.LifeQuotationRepository
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeCustomerViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeInsuranceDetailsViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeQuotationViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.life.PeldeVikViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import resource.Resource
import zensazo.LifeQuotationsFragment
import zensazo.LifeQuotationsFragment2
import java.time.LocalDate
import java.time.Period

/** Jobs I1-I4: the life index, a quotation from the create screen and its plans and illustration, the proposal submitted on a plan, its details and payment link. */
class LifeInsuranceTest : HealthJobs() {

    /** The plans come over the app's websocket. */
    override val backendPort get() = 8080

    private val repository by lazy { LifeQuotationRepository(ApiClient.instance) }

    /** The create screen's form filled in for a term plan, covered till 70 with premiums for the whole term. */
    private fun LifeQuotationViewModel.fill() = apply {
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

    private fun form() = LifeQuotationViewModel(repository).fill()

    private fun lifeQuotations() = rows("quotations").filter { it["product"].asString == "life" }

    /** I2 from the life index: the create button, the (Compose) form's fields filled, its "View Quotes": the plans screen. */
    private fun plansFromTheIndex(): LifeShowQuotationsOnlineActivity {
        val index = openIndex("Life")
        index.page(LifeQuotationsFragment2::class.java)
        index.createTpButton!!.tap()
        val create = next(LifeQuotationCreateActivity::class.java)
        ViewModelProvider(create)[LifeQuotationViewModel::class.java].fill()
        create.javaClass.getDeclaredMethod("viewQuotes").apply { isAccessible = true }.invoke(create)
        return next(LifeShowQuotationsOnlineActivity::class.java)
    }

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
    fun theProposalsTabOfAPartnerWithNoneSaysSo() {
        signIn()
        val index = openIndex("Life")
        index.binding.rbAppsUpdates.performClick()
        val list = index.page(LifeQuotationsFragment::class.java).binding.list
        await { list.adapter!!.itemCount > 0 && list.row(list.adapter!!.itemCount - 1).itemView.showsText("No data found") }
    }

    @Test
    fun theCreateScreenMakesTheQuotationThatItsFormDescribes() {
        signIn()
        val plans = plansFromTheIndex()
        val row = lifeQuotations().single()
        assertEquals(row["id"].asString, plans.intent.getStringExtra("quotationId"))
        val life = row.getAsJsonObject("inputs").getAsJsonObject("life_quotation")
        assertEquals(10000000.0, life["sum_assured"].asDouble, 0.0)
        assertEquals(70 - Period.between(LocalDate.of(1990, 6, 15), LocalDate.now()).years, life["policy_term"].asInt)
        assertEquals(life["policy_term"].asInt, life["paying_term"].asInt)
        assertEquals("1990-06-15", life.getAsJsonObject("customer")["birth_date"].asString)
        assertEquals("411001", life["pincode"].asString)
    }

    @Test
    fun theIllustrationOfTheChosenPlanIsDownloaded() {
        signIn()
        val plans = plansFromTheIndex()
        val model = ViewModelProvider(plans)[PeldeVikViewModel::class.java]
        await(20_000) { model.quotes.isNotEmpty() }
        runBlocking { model.selectQuote(model.quotes.first().first()) }
        val button = (plans.field("binding") as ComposeScreenBinding).toolbarBinding.searchButton
        await { button.visibility == View.VISIBLE }
        button.performClick()
        val downloads = shadowOf(plans.getSystemService(DownloadManager::class.java))
        await { downloads.requestCount > 0 }
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().endsWith(".pdf"))
    }

    @Test
    fun anIncomeBelowThreeLakhBlocksTheQuotation() {
        signIn()
        val result = form().apply { customerIncome.intValue = 299999 }.createOrUpdateQuotation().apply { observeForever { } }.result()
        assertEquals(Resource.ResourceStatus.ERROR, result.status)
        assertTrue(lifeQuotations().isEmpty())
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

    /** I4: the life index's proposals tab, the proposal's row tapped: its details, whose "PAY NOW" shares the proposal's payment link. */
    @Test
    fun aProposalRowOpensItsDetailsAndSharesItsPaymentLink() {
        signIn()
        val (_, submitted) = submitted()
        val index = openIndex("Life")
        index.binding.rbAppsUpdates.performClick()
        val list = index.page(LifeQuotationsFragment::class.java).binding.list
        await { list.adapter!!.itemCount > 0 && list.row(0).itemView.showsText("Asha Rao") }
        list.row(0).itemView.performClick()
        val details = next(LifeInsuranceDetailsActivity::class.java)
        val proposal = rows("proposals").single { it["product"].asString == "life" }
        assertEquals(proposal["id"].asString, details.intent.getStringExtra("callId"))
        @Suppress("UNCHECKED_CAST") val shown = (details.field("viewModel\$delegate") as Lazy<LifeInsuranceDetailsViewModel>).value.lifeInsuranceDetails
        await { shown.value?.status == Resource.ResourceStatus.SUCCESS }
        // The (Compose) bottom bar's "PAY NOW" of a pending proposal hands its text to this on a tap
        details.onPayNowClicked("PAY NOW")
        var shared: Intent? = null
        await { generateSequence { nextStarted() }.firstOrNull { it.action == Intent.ACTION_CHOOSER }?.also { shared = it } != null }
        assertTrue(shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            .endsWith(submitted.data!!.data!!.payment_url!!))
    }
}
