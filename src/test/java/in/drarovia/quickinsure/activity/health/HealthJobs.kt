package `in`.drarovia.quickinsure.activity.health

import android.content.Intent
import androidx.lifecycle.LiveData
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.model.add.SubmitResponse
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.model.health.HealthInsurance
import `in`.drarovia.quickinsure.model.health.HealthProposalRequest
import `in`.drarovia.quickinsure.model.health.HealthQuotationPlanResponse
import `in`.drarovia.quickinsure.model.health.HealthViewQuotes
import `in`.drarovia.quickinsure.model.health.HealthViewQuotesRequest
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.health.RegistrationAddress
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import org.junit.Assert.assertEquals
import resource.Resource

/** The health and PA jobs' steps as their screens make the app's calls, and the answers awaited. */
abstract class HealthJobs : AppTest() {
    val health = HealthViewModel()

    /** The data of the app's call once it has answered; fails with the server's message on an error. */
    fun <T> LiveData<Resource<T>>.answer(): T = result().let {
        assertEquals(it.error?.message, Resource.ResourceStatus.SUCCESS, it.status)
        it.data
    }

    /** The first screen of the type that the app started (others started before it are passed over). */
    fun awaitStarted(type: Class<*>): Intent {
        var found: Intent? = null
        await {
            while (found == null) found = (nextStarted() ?: break).takeIf { it.component?.className == type.name }
            found != null
        }
        return found!!
    }

    fun member(relation: String, age: Int) = MembersAttribute().apply {
        this.relation = relation
        this.age = age
        gender = if (relation == "self") "MALE" else "FEMALE"
    }

    /** A family quotation for a couple as HealthNewQuoteActivity creates it: its id. */
    fun createQuotation(productType: String = "basic"): String {
        val quotation = HealthViewQuotes().apply {
            product_type = productType
            insurance_type = "Family"
            pincode = "411001"
            sum_insured_range = "500000"
            members = listOf(member("self", 35), member("spouse", 32))
        }
        return health.submitHealthViewQuote(HealthViewQuotesRequest().apply { health_quotation = quotation }).answer().data.quotation_id
    }

    fun quotes(quotationId: String): List<HealthQuotationPlanResponse> = health.getHealthQuotes(quotationId, "", "").answer().data

    /** The proposal form's request (proposer, members, the chosen quote), as the proposal screens fill it. */
    fun proposalRequest(quote: HealthQuotationPlanResponse) = HealthProposalRequest().apply {
        responseType = 1
        health_insurance = HealthInsurance().apply {
            quote_number = quote.ref_id
            insurance_vendor_id = quote.vendor_ref_id
            members_attributes = listOf(member("self", 35), member("spouse", 32))
            customer_attributes = CustomerAttributes().apply {
                title = "Mrs"
                first_name = "Asha"
                last_name = "Rao"
                mobile = "9876543210"
                primary_email = "asha.rao@example.com"
                birth_date = "1990-04-01"
                registration_address = RegistrationAddress().apply {
                    address_1 = "12 MG Road"
                    pincode = "411001"
                    city = "Pune"
                    state = "Maharashtra"
                }
            }
        }
    }

    /** The proposal submitted as HealthFormSummaryActivity sends it: the submit result. */
    fun propose(quotationId: String, request: HealthProposalRequest): SubmitResponse =
        health.submitHealthProposal(quotationId, request).answer().data!!
}
