package `in`.drarovia.quickinsure.activity.comprehensive

import android.content.Intent
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.CustomerDetails
import `in`.drarovia.quickinsure.model.add.InsuranceDetails
import `in`.drarovia.quickinsure.model.add.RegAddressData
import `in`.drarovia.quickinsure.model.add.VehicleDetails
import `in`.drarovia.quickinsure.model.ctw.ComprehensiveCar
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationData
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.quotation.QuotationVendorDetails
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.QuotationPushViewModel
import app.events.PushMessageHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import resource.Resource.ResourceStatus.ERROR
import resource.Resource.ResourceStatus.SUCCESS

/** D7: a motor proposal validated, then submitted for its quote's premium; D8: a policy's details. */
class MotorProposalTest : AppTest() {

    private val vm by lazy { QuotationPushViewModel() }

    /** A new car's quotation, quoted; its id and the first insurer's quote. */
    private fun quoted(): Pair<String, JsonObject> {
        val request = CreateQuotationRequest().apply {
            quotation = QuotationData().apply {
                setIs_used_vehicle(false); car_type = "private_car"; car_make = "Maruti"; car_model = "Swift"; car_submodel = "VXI"
                fuel_type = "petrol"; registration_date = java.time.LocalDate.now().toString(); rto_id = "1"
                car_detail_attributes = VehicleDetails().apply { cubic_capacity = "1197"; seating_capacity = "5" }
            }
        }
        val id = vm.createQuotation(request).result().data!!.data.quotation_id
        val quotes = Gson().toJsonTree(vm.fetchVendorQuotes(id, "v1").result().data).asJsonObject.getAsJsonArray("data")
        return id to quotes[0].asJsonObject
    }

    /** The proposal as the customer, vehicle and summary screens fill it, on the chosen quote. */
    private fun proposal(id: String, quote: JsonObject, engine: String) = CreateQuotationRequest().apply {
        quotation = QuotationData().apply { quotation_id = id; car_type = "private_car"; setIs_used_vehicle(false) }
        vendorQuotation = Gson().fromJson(quote, VendorQuotation::class.java)
        proposal = QuotationProposal().apply {
            customer = CustomerDetails().apply { first_name = "Asha"; mobile = "9812345678"; primary_email = "asha@example.in" }
            car = ComprehensiveCar().apply { engine_no = engine; chasis_no = "MA3CH0001" }
            car_detail = VehicleDetails()
            insurance = InsuranceDetails()
            vendor_detail = QuotationVendorDetails().apply { set_id(quote["ref_id"].asString); insurance_vendor_id = quote["insurance_vendor_id"].asString }
        }
    }

    @Test
    fun proposalIsValidatedThenSubmittedForItsQuotePremium() {
        signIn()
        val (id, quote) = quoted()
        val incomplete = vm.validateQuotationProposal(id, proposal(id, quote, "")).result()
        assertEquals(ERROR, incomplete.status)
        assertEquals("Enter the engine number", incomplete.error.message)

        val request = proposal(id, quote, "K12EN0001")
        assertEquals(SUCCESS, vm.validateQuotationProposal(id, request).result().status)
        val reply = Gson().fromJson(Gson().toJsonTree(vm.updateQuotationProposal(id, vm.getRequestToPush(request)).result().data), SubmitResponseV2::class.java)
        val held = rows("proposals").single { it["quotation_id"].asString == id }
        assertEquals(listOf("pending", quote["total"].asLong), listOf(held["status"].asString, held["total_premium"].asLong))
        assertEquals("initiated", rows("payment_transactions").single { it["resource_id"] == held["id"] }["status"].asString)
        assertEquals(held["id"].asString, reply.data!!.id)
    }

    @Test
    fun policyDetailsShowTheIssuedPolicyOfTheProposal() {
        signIn()
        val policy = rows("proposals").first { it["product"].asString == "motor" && it["user_id"].asString == userId }
        val screen = launch(ComprehensiveCallDetailsActivity::class.java, Intent().putExtra("CALL_ID", policy["id"].asString))
        await { screen.findViewById<TextView>(R.id.policy_number)!!.text.isNotEmpty() }
        val car = policy.getAsJsonObject("inputs").getAsJsonObject("car")
        assertEquals(listOf(policy["policy_number"].asString, car["registration_number"].asString, car["engine_number"].asString),
            listOf(R.id.policy_number, R.id.registration_no, R.id.engine_number).map { screen.findViewById<TextView>(it)!!.text.toString() })
    }

    /** D7: a submit response whose pay_check_id is another quotation's is refused by the summary: an error, no payment. */
    @Test
    fun summaryRefusesASubmitResponseForAnotherQuotation() {
        signIn()
        val (id, quote) = quoted()
        val request = proposal(id, quote, "K12EN0001").apply {
            quotation.car_detail_attributes = VehicleDetails(); quotation.fuel_type = "petrol"; proposal.customer.corrsponding_address = RegAddressData()
        }
        val screen = launch(ComprehensiveFormSummaryActivity::class.java, Intent().putExtra("quotationId", id)
            .putExtra("createQuotationRequest", request).putExtra("QuotationData", request.vendorQuotation))
        screen.buttonClick = "pay"
        val (other, otherQuote) = quoted()
        val reply = vm.updateQuotationProposal(other, vm.getRequestToPush(proposal(other, otherQuote, "K12EN0002"))).result().data
        PushMessageHandler.handlePushMessage(app, "21", Gson().toJson(reply))
        await { screen.supportFragmentManager.findFragmentByTag("Common alert.") != null }
        assertNull(nextStarted())
        assertFalse(screen.isFinishing)
    }
}
