package `in`.drarovia.quickinsure.activity.comprehensive

import `in`.drarovia.quickinsure.fill
import `in`.drarovia.quickinsure.label
import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.todoRow
import `in`.drarovia.quickinsure.shownDialog
import `in`.drarovia.quickinsure.assertOnScreen
import android.app.DatePickerDialog
import android.content.Intent
import `in`.drarovia.quickinsure.activity.travel.SubmitResponseOnSaveActivity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.FormBinding7
import app.binding.MainContentBinding2
import app.binding.QuoteCardBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.activity.PincodeListActivity
import `in`.drarovia.quickinsure.activity.pickFrom
import `in`.drarovia.quickinsure.activity.firstPolicyDetails
import `in`.drarovia.quickinsure.activity.openMotorIndex
import `in`.drarovia.quickinsure.activity.quotationList
import `in`.drarovia.quickinsure.pick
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
import androidx.core.view.allViews
import androidx.core.view.children
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A motor proposal from the chosen quote through its screens, the summary's declarations and payment link, and the summary's anti-tamper check. */
class MotorProposalTest : AppTest() {

    /** The app's websocket is at ws://<host>:8080/cable. */
    override val backendPort: Int get() = 8080

    /**
     * The first quote of a quoted used car (the looked-up one unless its quotes screen is given) chosen, the customer
     * form filled, the summary's declarations ticked and "pay" pressed (the proposal goes on over the socket): the summary, the
     * chosen quote and the summary's proposal.
     */
    private fun proposeAndPay(quotes: Intent = usedCarQuoted(), owner: FormBinding7.(ComprehensiveCustomerDetailActivity) -> Unit = {}):
        Triple<ComprehensiveFormSummaryActivity, VendorQuotation, CreateQuotationRequest> {
        val chosen = chooseAndFill(quotes, owner = owner)
        val summary = launch(ComprehensiveFormSummaryActivity::class.java, awaitStarted(ComprehensiveFormSummaryActivity::class.java))
        declare(summary) { it.firstButton }
        return Triple(summary, chosen, summary.field("createQuotationRequest") as CreateQuotationRequest)
    }

    /**
     * The quote of the insurer (else the first) of a quoted used car (its quotes screen's intent) chosen (a break-in's
     * inspection agreed to) and the customer form filled (after [owner], where no look-up brought the owner) and sent on: the chosen quote.
     */
    private fun chooseAndFill(quoted: Intent, insurer: String? = null, breakIn: Boolean = false,
                              owner: FormBinding7.(ComprehensiveCustomerDetailActivity) -> Unit = {}): VendorQuotation {
        val quotes = launch(ShowQuotationOnlineActivityV2::class.java, quoted)
        val list = quotes.field("binding")!!.field("todoRecyclerView") as RecyclerView
        await { (list.adapter?.itemCount ?: 0) > 1 }
        val position = (0 until list.adapter!!.itemCount).first { insurer == null || list.row(it).itemView.shows(insurer) }
        val row = QuoteCardBinding.bind(list.row(position).itemView)
        row.llParent.assertOnScreen()
        row.llParent.tap()
        if (breakIn) (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap() // "Inspection!": yes

        val detail = launch(QuotationDetailPrivateCarActivity::class.java, awaitStarted(QuotationDetailPrivateCarActivity::class.java))
        val chosen = detail.field("quotation") as VendorQuotation
        // the NCB rate that the quotes took
        val ncb = rows("quotations").single { it["id"].asString == chosen.quotationId }.getAsJsonObject("quotes").entrySet()
            .map { it.value.asJsonObject.getAsJsonObject("view")["no_claim_bonus_rate"].asInt }.distinct().single()
        assertTrue(ncb > 0)
        assertEquals("$ncb%", detail.findViewById<TextView>(R.id.ncb_discount_rate).text.toString())
        // the GST under its rate, the one the quotation's reply gave
        assertEquals("GST @ ${backend.Hooks.`object`(server, "rating")["gst_percent"].asDouble}%", detail.findViewById<TextView>(R.id.service_tax_label).text.toString())
        // the OD premium shows whether or not the car has a non-electrical accessories' premium
        assertTrue(detail.findViewById<TextView>(R.id.od_premium_).isShown)
        // the IDV under its label
        val idv = detail.findViewById<TextView>(R.id.idv_value)
        val idvRow = idv.parent as android.view.ViewGroup
        assertTrue(idv.isShown && idv.text.toString() == "₹" + chosen.premiumDetail.idv &&
            (idvRow.getChildAt(idvRow.indexOfChild(idv) - 1) as TextView).text.toString() == "IDV")
        (detail.field("mButtonSelect") as View).tap()

        val customer = launch(ComprehensiveCustomerDetailActivity::class.java, awaitStarted(ComprehensiveCustomerDetailActivity::class.java))
        val form = customer.field("binding") as FormBinding7
        // the birth date that the screen reads shows under its label, the only one the form shows
        val fields = (form.textView5.parent as android.view.ViewGroup).children.filter { it.isShown }.toList()
        assertEquals("Date of birth", (fields[fields.indexOf(form.textView5) - 1] as TextView).text.toString())
        assertEquals(1, customer.window.decorView.allViews.count { it.isShown && (it as? TextView)?.text?.toString() == "Date of birth" })
        form.textView5.tap()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1985, 4, 20); getButton(DialogInterface.BUTTON_POSITIVE).tap() }
        await { form.textView5.text.isNotEmpty() } // the dialog's button answers through the looper
        form.owner(customer)
        listOf(form.editText11, form.editText8, form.editText3, form.editText4).forEach { it.assertOnScreen() }
        form.editText11.fill("9812345678")
        form.editText8.fill("sandeep@example.in")
        form.editText3.fill("Ravipuram")
        form.editText4.fill("Ernakulam")
        // Submit comes last, and no field of the TP form's registration address or its Next shows
        assertEquals(form.button, fields.last())
        assertTrue(!form.linearLayout4.isShown && !form.editText12.isShown)
        form.button.tap()
        return chosen
    }

    /** The summary's "proceed", the declarations (Compose check boxes) ticked and the dialog's button pressed (pay, save or share). */
    private fun declare(summary: ComprehensiveFormSummaryActivity, button: (ActionGridBinding) -> View) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // a debounced button
        (summary.field("binding") as app.binding.ContentBinding).btnProceed.tap()
        val declarations = shownDialog<DialogFragment>(summary, "DeclarationDialog")
        val box = declarations.dialog!!.window!!.decorView
        await { box.tickBoxes() }
        button(declarations.field("binding") as ActionGridBinding).apply { assertOnScreen() }.tap()
    }

    /** The proposal, submitted over the socket, is held pending at the chosen quote's total and its payment link opens the payment screen. */
    private fun paymentOpens(summary: ComprehensiveFormSummaryActivity, chosen: VendorQuotation) {
        launch(PaymentActivity::class.java, awaitStarted(PaymentActivity::class.java))
        assertTrue(summary.isFinishing) // the summary went on to it itself (the motor index behind it takes the reply too)
        val held = rows("proposals").single { it["quotation_id"].asString == chosen.quotationId }
        assertEquals(listOf("pending", chosen.total.toLong()), listOf(held["status"].asString, held["total_premium"].asLong))
        assertEquals("initiated", rows("payment_transactions").single { it["resource_id"] == held["id"] }["status"].asString)
    }

    @Test
    fun aChosenQuoteIsProposedAndItsPaymentOpens() {
        signIn()
        val (summary, chosen, request) = proposeAndPay()
        paymentOpens(summary, chosen)
        // the policy's car names its RTO's state (KL-07's), which an endorsement's state transfer moves out of
        assertEquals("Kerala", rows("proposals").single { it["quotation_id"].asString == chosen.quotationId }["inputs"].asJsonObject["car"].asJsonObject["rto_state"].asString)
        // The summary held the chosen quote's proposal with the customer as the form filled it.
        assertEquals(listOf(chosen.quotationId, "Sandeep", "9812345678", "1985-05-20"),
            listOf(summary.field("quotationId"), request.proposal.customer.first_name, request.proposal.customer.mobile, request.proposal.customer.birth_date))
        assertEquals(mapOf("main" to true, "puc" to true), request.proposal.insurance.declarations)
        // the summary shows the quote's NCB rate
        assertEquals(chosen.premiumDetail.ncbValue + "%", summary.findViewById<TextView>(R.id.ncb_val).text.toString())
        // ... the customer's address beside its label, whose word keeps one line; and, for this used car, the test-drive row
        summary.findViewById<TextView>(R.id.id_tv_address).assertOnScreen()
        assertEquals(1, summary.findViewById<TextView>(R.id.label_row3).lineCount)
        assertTrue(summary.findViewById<View>(R.id.id_tv_test_drive_request).isShown)
    }

    /** A quote chosen with the cover ticked at step 2 (the quotes list opens on it: the quote's add-on plan) is proposed at the plan's total. */
    @Test
    fun aQuoteChosenWithItsCoverIsProposedAtThePlansTotal() {
        signIn()
        val step2 = launch(PrivateCarQuotationInfoTwoActivity::class.java, lookUp("KL07GH1104"))
        step2.binding.cbRoadsideAssistance.tap()
        val chosen = proposeAndPay(quotedWithPreviousPolicy(step2)).second
        launch(PaymentActivity::class.java, awaitStarted(PaymentActivity::class.java))
        val held = rows("proposals").single { it["quotation_id"].asString == chosen.quotationId }
        assertEquals(listOf(listOf("Roadside Assistance"), chosen.premiumDetail.totalPremium.toLong()), listOf(chosen.availableCovers, held["total_premium"].asLong))
    }

    /**
     * An insurer that asks for the customer's bank (Eastgate, offline) gets the bank form after the customer form; the
     * summary, once [shown] has looked at it, offers only "save" for the offline quote, which saves it and closes: the chosen quote.
     */
    private fun saveOfflineQuote(shown: (app.binding.ContentBinding) -> Unit = {}): VendorQuotation {
        val chosen = chooseAndFill(usedCarQuoted(), "Eastgate Insurance")
        val bank = launch(ComprehensiveBankDetailsActivity::class.java, awaitStarted(ComprehensiveBankDetailsActivity::class.java))
        val screen = bank.field("binding") as MainContentBinding2
        screen.searchBar.run {
            assertEquals("Sandeep Pillai", nameInput.text.toString()) // the customer's name, as the account holder's
            emailInput.fill("50100012345678")
            zipInput.fill("MCBK0001234")
            addressInput.fill("Malabar Co-operative Bank")
            cityInput.fill("Kakkanad")
            phoneInput.fill("Ernakulam")
            emailInput.assertOnScreen()
            assertEquals("Account number", emailInput.hint.toString())
        }
        screen.actionButton.assertOnScreen()
        screen.actionButton.tap()

        val summary = launch(ComprehensiveFormSummaryActivity::class.java, awaitStarted(ComprehensiveFormSummaryActivity::class.java))
        shown(summary.field("binding") as app.binding.ContentBinding)
        declare(summary) { it.secondButton } // save: the only way on for an offline quote
        await { summary.isFinishing }
        assertEquals(1, shadowOf(summary).resultCode)
        return chosen
    }

    /** The offline quote's summary shows the customer's bank, and the proposal is saved with it. */
    @Test
    fun anOfflineQuoteTakesTheCustomersBankAndIsSaved() {
        signIn()
        val chosen = saveOfflineQuote { shown ->
            shown.tvAccountNumber.assertOnScreen()
            assertEquals(listOf("50100012345678", "MCBK0001234", "Malabar Co-operative Bank", "savings"),
                listOf(shown.tvAccountNumber, shown.tvIfscCode, shown.tvBankName, shown.tvAccountType).map { it.text.toString() })
        }
        val held = rows("proposals").single { it["quotation_id"].asString == chosen.quotationId }
        val customer = held["inputs"].asJsonObject["customer"].asJsonObject
        assertEquals(listOf("Eastgate Insurance", "pending", "50100012345678", "MCBK0001234"),
            listOf(held["vendor_name"].asString, held["status"].asString, customer["account_number"].asString, customer["ifsc_code"].asString))
    }

    /** The offline insurer's saved policy, opened from its to-do row, shows its steps: submitted, the payment current, the policy to be issued. */
    @Test
    fun anOfflinePolicysDetailsShowItsSteps() {
        signIn()
        val chosen = saveOfflineQuote()
        val details = tapInto(todoRow(rows("proposals").single { it["quotation_id"].asString == chosen.quotationId }["id"].asString).itemView,
            ComprehensiveCallDetailsActivity::class.java)
        val timeline = details.findViewById<RecyclerView>(R.id.timeline_recycler_view)
        await { (timeline.adapter?.itemCount ?: 0) > 0 }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the list scrolls to the current step
        // each step's word and its state's icon, as the list shows them
        assertEquals(listOf("Proposal submitted" to R.drawable.ic_status_success, "Payment" to R.drawable.ic_current_status, "Policy issued" to R.drawable.attachment_gray),
            (0 until timeline.adapter!!.itemCount).map { timeline.row(it).itemView.let { step ->
                val word = step.findViewById<TextView>(R.id.status).apply { assertOnScreen() }
                val icon = step.findViewById<android.widget.ImageView>(R.id.icon).apply { assertOnScreen() }
                word.text.toString() to shadowOf(icon.drawable).createdFromResId
            } })
    }

    /** A GCV's issued policy (the seeded car's policy as a Tata Ace's, a public carrier), opened from the GCV index after a
     *  start, shows its category and sub-category. */
    @Test
    fun aGcvPolicysDetailsShowItsCategoryAndSubCategory() {
        signIn()
        val quotation = rows("quotations").single { it["id"].asString == "1" }.deepCopy().apply {
            remove("id"); getAsJsonObject("inputs").getAsJsonObject("quotation").run {
                addProperty("car_type", "gcv"); addProperty("category", "public_carrier"); addProperty("car_make", "Tata"); addProperty("car_model", "Ace")
            }
        }
        backend.Hooks.insert(server, "quotations", quotation)
        val policy = rows("proposals").single { it["id"].asString == "1" }.deepCopy().apply { remove("id"); addProperty("quotation_id", quotation["id"].asString) }
        backend.Hooks.insert(server, "proposals", policy)
        quotation.addProperty("proposal_id", policy["id"].asString)
        val details = firstPolicyDetails(quotationList(openMotorIndex("GCV")))
        assertEquals(listOf("Goods Carrying Vehicle", "Public Carrier"),
            listOf(R.id.category, R.id.sub_category).map { details.findViewById<TextView>(it).run { assertOnScreen(); text.toString() } })
    }

    /** For a used car entered by hand (from the registration sheet): its summary shows the chosen quote's net premium, GST
     *  and total, and its declarations' "pay" sends the proposal on. */
    @Test
    fun aCarEnteredByHandIsProposedAtItsChosenQuotesPremium() {
        signIn()
        val step2 = newCarStepOne(rows("vehicle_master")[1], registeredOn = java.time.LocalDate.of(2017, 6, 12)).first // before Sep 2018: no choice of OD only
        val (summary, chosen, _) = proposeAndPay(quotedWithPreviousPolicy(launch(PrivateCarQuotationInfoTwoActivity::class.java, step2))) { customer ->
            spinner5.pick(1) // Mr
            await { spinner1.selectedItemPosition == 1 } // the gender follows
            editText1.fill("Sandeep Pillai")
            editText2.fill("7 MG Road")
            pickFrom(customer, textView10, PincodeListActivity::class.java, "682001") // its state and city come with it
        }
        val premium = chosen.premiumDetail
        assertEquals(listOf((premium.basicPremium - premium.addOnPremium).toLong(), Math.round(premium.serviceTaxAmount), Math.round(premium.totalPremium)).map { "₹ $it" },
            listOf(R.id.id_tv_summary_net_premium_value, R.id.id_tv_summary_gst_value, R.id.id_tv_summary_premium_value)
                .map { summary.findViewById<TextView>(it).apply { assertTrue(isShown) }.text.toString() })
        paymentOpens(summary, chosen)
    }

    /** A company's GSTIN, typed into the customer form's field labelled GSTIN, goes with its proposal. */
    @Test
    fun aCompanysGstinGoesWithItsProposal() {
        signIn()
        val request = proposeAndPay(quotedWithPreviousPolicy(launch(PrivateCarQuotationInfoTwoActivity::class.java, lookUp("KL07GH1104")), company = true)) { customer ->
            textView4.tap()
            chooseRow("Private Limited")
            customer.window.decorView.allViews.filterIsInstance<android.widget.EditText>().single { it.isShown && it.label() == "GSTIN" }.fill("32AABCU9603R1ZM")
        }.third
        assertEquals(listOf("company", "32AABCU9603R1ZM"), listOf(request.proposal.customer.customer_type.lowercase(), request.proposal.customer.gst_number))
    }

    /** usedCarQuoted's car with its previous policy lapsed a month ago (a break-in), quoted: the quotes screen's intent. */
    private fun lapsedCarQuoted(): Intent = quotedWithPreviousPolicy(launch(PrivateCarQuotationInfoTwoActivity::class.java, lookUp("KL07GH1104")), -30)

    /**
     * A break-in's quote (its inspection agreed to) is saved, the only way on; the customer inspects the car, so the
     * summary goes on to the saved screen with the self inspection link's message, and the proposal has its inspection.
     */
    @Test
    fun aBreakInIsSavedAndItsInspectionLinkSent() {
        signIn()
        val chosen = chooseAndFill(lapsedCarQuoted(), breakIn = true)
        assertTrue(chosen.isBreakInQuote)
        val summary = launch(ComprehensiveFormSummaryActivity::class.java, awaitStarted(ComprehensiveFormSummaryActivity::class.java))
        declare(summary) { it.secondButton }
        val saved = launch(SubmitResponseOnSaveActivity::class.java, awaitStarted(SubmitResponseOnSaveActivity::class.java))
        assertTrue(summary.isFinishing)
        val message = saved.findViewById<TextView>(R.id.tvMessageOne)
        message.assertOnScreen()
        assertEquals("The self inspection link has been sent to the customer's mobile 9812345678", message.text.toString())
        val held = rows("proposals").single { it["quotation_id"].asString == chosen.quotationId }
        assertEquals("self_inspection", rows("inspections").single { it["proposal_id"] == held["id"] }["mode"].asString)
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

    /** A submit response whose pay_check_id is another quotation's, reaching the summary while it waits for its own, is refused: an error, no payment. */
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
