package `in`.drarovia.quickinsure.activity.comprehensive

import `in`.drarovia.quickinsure.shownDialog
import `in`.drarovia.quickinsure.assertOnScreen
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.FormBinding7
import app.binding.QuoteCardBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.QuotationDetailPrivateCarActivity
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.tickBoxes
import `in`.drarovia.quickinsure.activity.PaymentActivity
import app.binding.ActionGridBinding
import `in`.drarovia.quickinsure.model.add.CustomerDetails
import `in`.drarovia.quickinsure.model.add.InsuranceDetails
import `in`.drarovia.quickinsure.model.add.VehicleDetails
import `in`.drarovia.quickinsure.model.ctw.ComprehensiveCar
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationData
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.quotation.QuotationVendorDetails
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.QuotationPushViewModel
import app.events.PushMessageHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** D7: a motor proposal from the chosen quote through its screens, the summary's declarations and payment link, and the summary's anti-tamper check. */
class MotorProposalTest : AppTest() {

    /** The app's websocket is at ws://<host>:8080/cable. */
    override val backendPort: Int get() = 8080

    /**
     * D7's path: the first quote of a quoted used car chosen, the customer form filled, the summary's declarations ticked
     * and "pay" pressed (the proposal goes on over the socket): the summary, the chosen quote and the summary's proposal.
     */
    private fun proposeAndPay(): Triple<ComprehensiveFormSummaryActivity, VendorQuotation, CreateQuotationRequest> {
        val quotes = launch(ShowQuotationOnlineActivityV2::class.java, usedCarQuoted())
        val list = quotes.field("binding")!!.field("todoRecyclerView") as RecyclerView
        await { (list.adapter?.itemCount ?: 0) > 1 }
        val row = QuoteCardBinding.bind(list.row(0).itemView)
        row.llParent.assertOnScreen()
        row.llParent.performClick()

        val detail = launch(QuotationDetailPrivateCarActivity::class.java, awaitStarted(QuotationDetailPrivateCarActivity::class.java))
        val chosen = detail.field("quotation") as VendorQuotation
        (detail.field("mButtonSelect") as View).performClick()

        val customer = launch(ComprehensiveCustomerDetailActivity::class.java, awaitStarted(ComprehensiveCustomerDetailActivity::class.java))
        val form = customer.field("binding") as FormBinding7
        form.textView5.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1985, 4, 20); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        await { form.textView5.text.isNotEmpty() } // the dialog's button answers through the looper
        form.editText11.setText("9812345678")
        form.editText8.setText("sandeep@example.in")
        form.editText3.setText("Ravipuram")
        form.editText4.setText("Ernakulam")
        form.button.assertOnScreen()
        form.button.performClick()

        val summary = launch(ComprehensiveFormSummaryActivity::class.java, awaitStarted(ComprehensiveFormSummaryActivity::class.java))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // a debounced button
        (summary.field("binding") as app.binding.ContentBinding).btnProceed.performClick()
        val declarations = shownDialog<DialogFragment>(summary, "DeclarationDialog")
        // The partner ticks the declarations (Compose check boxes) and pays
        val box = declarations.dialog!!.window!!.decorView
        await { box.tickBoxes() }
        (declarations.field("binding") as ActionGridBinding).firstButton.performClick()
        return Triple(summary, chosen, summary.field("createQuotationRequest") as CreateQuotationRequest)
    }

    @Test
    fun aChosenQuoteIsProposedAndItsPaymentOpens() {
        signIn()
        val (summary, chosen, request) = proposeAndPay()
        // The proposal is submitted over the socket and its payment link opens the payment screen.
        launch(PaymentActivity::class.java, awaitStarted(PaymentActivity::class.java))
        assertTrue(summary.isFinishing) // the summary went on to it itself (the motor index behind it takes the reply too)
        // The summary held the chosen quote's proposal with the customer as the form filled it.
        assertEquals(listOf(chosen.quotationId, "Sandeep", "9812345678"),
            listOf(summary.field("quotationId"), request.proposal.customer.first_name, request.proposal.customer.mobile))
        val held = rows("proposals").single { it["quotation_id"].asString == chosen.quotationId }
        assertEquals(listOf("pending", chosen.total.toLong()), listOf(held["status"].asString, held["total_premium"].asLong))
        assertEquals("initiated", rows("payment_transactions").single { it["resource_id"] == held["id"] }["status"].asString)
        assertEquals(mapOf("main" to true, "puc" to true), request.proposal.insurance.declarations)
    }

    /** A new car's quotation, quoted; its id and the first insurer's quote. */
    private fun quoted(vm: QuotationPushViewModel): Pair<String, JsonObject> {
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

    /** A proposal as the customer and summary screens fill it, on the quote. */
    private fun proposal(id: String, quote: JsonObject) = CreateQuotationRequest().apply {
        quotation = QuotationData().apply { quotation_id = id; car_type = "private_car"; setIs_used_vehicle(false) }
        vendorQuotation = Gson().fromJson(quote, VendorQuotation::class.java)
        proposal = QuotationProposal().apply {
            customer = CustomerDetails().apply { first_name = "Asha"; mobile = "9812345678"; primary_email = "asha@example.in" }
            car = ComprehensiveCar().apply { engine_no = "K12EN0002"; chasis_no = "MA3CH0001" }
            car_detail = VehicleDetails()
            insurance = InsuranceDetails()
            vendor_detail = QuotationVendorDetails().apply { set_id(quote["ref_id"].asString); insurance_vendor_id = quote["insurance_vendor_id"].asString }
        }
    }

    /** D7: a submit response whose pay_check_id is another quotation's, reaching the summary while it waits for its own, is refused: an error, no payment. */
    @Test
    fun summaryRefusesASubmitResponseForAnotherQuotation() {
        signIn()
        val vm = QuotationPushViewModel()
        val (other, otherQuote) = quoted(vm)
        val reply = vm.updateQuotationProposal(other, vm.getRequestToPush(proposal(other, otherQuote))).result().data
        val summary = proposeAndPay().first
        PushMessageHandler.handlePushMessage(app, "21", Gson().toJson(reply)) // before the summary's own reply, several calls away
        await { summary.supportFragmentManager.findFragmentByTag("Common alert.") != null }
        // No next screen from the summary: each of its ways on (payment, status, share) finishes it. (The motor index
        // behind it, which waits for no quotation, takes any reply and opens a payment screen itself.)
        assertFalse(summary.isFinishing)
    }
}
