package `in`.drarovia.quickinsure.activity.pa

import `in`.drarovia.quickinsure.label
import `in`.drarovia.quickinsure.fill
import `in`.drarovia.quickinsure.pick
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding14
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.pa.VendorDataResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import `in`.drarovia.quickinsure.activity.PaymentActivity
import org.junit.Test
import app.binding.PaCallDetailsBinding
import app.binding.RadioFilterBinding
import app.calllist.CallListAdapter
import app.fragment.health.ProposalListFragment
import app.binding.QuotationRowBinding
import androidx.fragment.app.DialogFragment
import `in`.drarovia.quickinsure.activity.renewal.GenericRenewalList
import `in`.drarovia.quickinsure.activity.renewal.renewals
import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.homeWithoutDocuments
import `in`.drarovia.quickinsure.shownDialog
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views

/** A personal accident quotation made on its form from the health index, its live quotes, a plan taken to the proposal. */
class PAQuotationTest : HealthJobs() {

    /** The live quotes come over the app's websocket. */
    override val backendPort get() = 8080

    /** The health index's create button, the picker's "Personal Accident", the form filled and saved: the quotes screen. */
    private fun quotedFromTheForm(): ShowPAQuotationOnlineActivity {
        savedForm("Ravi Kumar")
        return next(ShowPAQuotationOnlineActivity::class.java)
    }

    /** The health index's create button, the picker's "Personal Accident", the form filled with the customer's name and saved. */
    private fun savedForm(name: String): InputPAQuotationInfoActivity {
        pickHealthProduct("Personal Accident")
        next(CreatePAQuotationActivity::class.java)
        val form = next(InputPAQuotationInfoActivity::class.java)
        form.findViewById<EditText>(R.id.emailInput)!!.fill(name)
        form.findViewById<EditText>(R.id.nameInput)!!.fill("600000")
        form.findViewById<Spinner>(R.id.occupationSpinner)!!.pick(1)
        form.findViewById<Spinner>(R.id.statusSpinner)!!.pick(1)
        form.findViewById<TextView>(R.id.dobInput)!!.pickDate(java.time.LocalDate.of(1990, 1, 1))
        form.findViewById<TextView>(R.id.errorText)!!.tap()
        form.pickPincode("411001")
        form.findViewById<TextView>(R.id.saveButton)!!.tap()
        return form
    }

    /** A one-word name with an adult's birth date: the form asks for the customer's full name and saves nothing. */
    @Test
    fun aOneWordNameIsAskedForInFull() {
        signIn()
        val form = savedForm("Ravi")
        await { form.shows("Required valid customer full name.") }
        assertTrue(rows("quotations").none { it["product"].asString == "personal_accident" && it["user_id"].asString == userId })
    }

    @Test
    fun theFormsQuotationIsQuotedByEveryInsurer() {
        signIn()
        val quotes = quotedFromTheForm()
        assertTrue((quotes.field("binding") as app.binding.RecyclerScreenBinding2).progressBar.isShown) // the quotes still to come over the websocket
        val inputs = rows("quotations").single { it["product"].asString == "personal_accident" && it["user_id"].asString == userId }
            .getAsJsonObject("inputs").getAsJsonObject("personal_accident")
        assertEquals("1990-01-01", inputs.get("birth_date").asString)
        val list = (quotes.field("binding") as app.binding.RecyclerScreenBinding2).recyclerView
        lateinit var card: CardItemBinding14
        await(20_000) { (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { runCatching { CardItemBinding14.bind(list.row(it).itemView) }.getOrNull() }?.also { card = it } != null }
        // the plans' card is headed by their product's name
        assertEquals("Personal Accident Class 1", card.valueText.text.toString())
    }

    /** The quotes screen's first insurer's plan tapped: the proposal's intent. */
    private fun aPlanTapped(): android.content.Intent {
        val quotes = quotedFromTheForm()
        val list = (quotes.field("binding") as app.binding.RecyclerScreenBinding2).recyclerView
        lateinit var card: RecyclerView.ViewHolder
        await(20_000) { (0 until (list.adapter?.itemCount ?: 0)).asSequence().map { list.row(it) }.firstOrNull { runCatching { CardItemBinding14.bind(it.itemView) }.isSuccess }?.also { card = it } != null }
        val binding = CardItemBinding14.bind(card.itemView)
        (if (binding.headerContainer.childCount > 0) binding.headerContainer.getChildAt(0) else binding.card).tap()
        return awaitStarted(PaAdditionalDetailsActivity::class.java)
    }

    @Test
    fun aPlanTappedOpensTheProposalWithItsInsurersData() {
        signIn()
        val proposal = aPlanTapped()
        val vendor = androidx.core.content.IntentCompat.getParcelableExtra(proposal, "VendorData", VendorDataResponse::class.java)
        assertNotNull(vendor)
        val request = androidx.core.content.IntentCompat.getParcelableExtra(proposal, "quotation", CreatePAQuotationRequest::class.java)!!
        assertEquals("Ravi Kumar", request.personal_accident.customer.customer_name)
        val details = launch(PaAdditionalDetailsActivity::class.java, proposal)
        // the plan's total premium under its label
        val total = details.findViewById<TextView>(R.id.totalPremiumText)!!.apply { assertOnScreen() }
        assertTrue(total.text.toString(), total.text.startsWith(details.getString(R.string.rupeeSymbol)))
        val premium = total.parent as android.view.ViewGroup
        assertEquals("Total premium", (premium.getChildAt(premium.indexOfChild(total) - 1) as TextView).text.toString())
        // the Benefits Details tab turns the pager to its page
        details.findViewById<android.view.View>(R.id.tab_quote)!!.tap()
        assertEquals(1, details.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!.currentItem)
    }

    /** Through the screens: the plan's proposal, each screen filled and its button tapped, the summary's PAY: the
     *  payment page's intent. */
    private fun proposedOnThePlan(): android.content.Intent {
        val details = launch(PaAdditionalDetailsActivity::class.java, aPlanTapped())
        val medical = details.proceed(((details.field("binding\$delegate") as Lazy<*>).value as app.binding.ActionPanelBinding2).actionButton, PAQuotationMedicalDetailsFragment::class.java)
        val questions = medical.field("binding") as app.binding.SwitchFormBinding
        // The insurer's questions, all answered No with the screen's switch
        await { questions.llParent.childCount == 2 }
        questions.switchCompat.tap()
        val address = medical.proceed(questions.submitButton, PAQuotationCustomerAddressDetailActivity::class.java)
        val form = address.field("binding") as app.binding.FormScreenBinding
        form.optionsBinding.apply {
            firstSpinner.pick(1)
            secondSpinner.pick(1)
            secondEdit.fill("Ravi Kumar")
            thirdEdit.fill("9876543210")
            firstEdit.fill("ravi.kumar@example.com")
        }
        form.headerBinding.fourthInput.fill("12 MG Road")
        form.headerBinding.firstInput.fill("Camp")
        form.emailInput.fill("170")
        form.noteInput.fill("68")
        // the form scrolls: its fields have room, the PAN's only while the switch is on
        listOf(form.optionsBinding.secondEdit, form.optionsBinding.thirdEdit, form.noteInput).forEach { it.assertOnScreen() }
        assertEquals(false, form.searchInput.isShown)
        val nominee = address.proceed(form.submitButton, PAQuotationNomineeDetailsActivity::class.java)
        val nomineeForm = nominee.field("binding") as app.binding.FormBinding17
        nomineeForm.editText.fill("Sita Kumar")
        nomineeForm.nomineeAge.pickDate(java.time.LocalDate.of(1994, 5, 20))
        nomineeForm.nomineeRelationSpinner.pick(1)
        val summary = nominee.proceed(nomineeForm.submitButton, PAFormSummaryActivity::class.java)
        val receipt = summary.field("binding") as app.binding.ReceiptBinding
        // the summary's total premium under its label
        val total = receipt.tipView.apply { assertOnScreen() }
        assertTrue(total.text.toString(), total.text.startsWith(summary.getString(R.string.rupeeSymbol) + " "))
        val totalRow = total.parent as android.view.ViewGroup
        assertEquals("Total premium", (totalRow.getChildAt(totalRow.indexOfChild(total) - 1) as TextView).text.toString())
        receipt.payButton.tap()
        // The declaration's sheet: the terms ticked, PAY
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        sheet.findViewById<android.widget.CompoundButton>(R.id.check_one).tap()
        sheet.findViewById<android.view.View>(R.id.action_one).tap()
        return awaitStarted(PaymentActivity::class.java)
    }

    /** The plan's proposal, each screen filled and its button tapped, the summary's PAY: the proposal stored, its payment page. */
    @Test
    fun theProposalRunsFromThePlanToItsPaymentPage() {
        signIn()
        val page = launch(PaymentActivity::class.java, proposedOnThePlan())
        val proposal = rows("proposals").single { it["product"].asString == "personal_accident" && it["user_id"].asString == userId }
        val transaction = rows("payment_transactions").single { it["resource_id"] == proposal["id"] }
        assertTrue(shadowOf((page.field("binding") as app.binding.WebViewBinding2).webView).lastLoadedUrl.endsWith("/payments/" + transaction["id"].asString))
        // The proposal as the screens filled it
        val insurance = proposal.getAsJsonObject("inputs").getAsJsonObject("pa_insurance")
        val customer = insurance.getAsJsonObject("customer")
        assertEquals(listOf("Ravi", "Kumar", "9876543210", "ravi.kumar@example.com"), listOf("first_name", "last_name", "mobile", "primary_email").map { customer[it].asString })
        assertEquals("12 MG Road", customer.getAsJsonObject("registration_address")["address_1"].asString)
        val member = insurance.getAsJsonArray("members")[0].asJsonObject
        assertEquals(listOf("170", "68", "Sita Kumar", "1994-05-20"), listOf("height", "weight", "nominee_name", "nominee_dob").map { member[it].asString })
        assertEquals(listOf("PQ1" to "false", "PQ2" to "false"),
            member.getAsJsonArray("answers").map { it.asJsonObject.run { get("question_id").asString to get("response").asString } })
        assertEquals("online", insurance["payment_type"].asString)
    }

    /** The health index's proposals tab filtered to PA, the partner's PA proposal's row: its details, loaded. */
    private fun proposalDetails(): PaCallDetailsBinding {
        val index = openIndex("Health")
        index.binding.rbAppsUpdates.tap()
        val tab = index.page(ProposalListFragment::class.java).field("binding") as RadioFilterBinding
        val list = tab.sortPanel.list
        // The tab's first page (all the partner's proposals) in, as the partner sees it before filtering; the tab loads it on
        // start and again on resume, so both answers are awaited: no call of the app's runs (OkHttp names the thread that runs
        // one after its address; a web socket's reader keeps that name)
        await { (list.adapter as CallListAdapter?)?.getResultList()?.isNotEmpty() == true && Thread.getAllStackTraces().none { (thread, stack) ->
            thread.name.startsWith("OkHttp http") && stack.none { it.className.endsWith("RealWebSocket") } } }
        tab.thirdRadio.tap()
        val proposal = rows("proposals").single { it["product"].asString == "personal_accident" && it["user_id"].asString == userId }
        // Only the partner's PA proposal (the "All" page's rows gone)
        await { (list.adapter as CallListAdapter?)?.getResultList()?.map { it.insurance_id }?.distinct() == listOf(proposal["id"].asString) }
        list.row(0).itemView.tap()
        val screen = next(PACallDetailsActivity::class.java).field("viewBinding") as PaCallDetailsBinding
        await { screen.actionsLayout.isShown }
        return screen
    }

    /** A bought PA policy's details, opened from the proposals tab: the amount paid as the net premium, the basic premium and GST
     *  beside it, and the Annual income row shows the income given on its quotation's form. */
    @Test
    fun aBoughtPolicysDetailsShowTheAmountPaidAndTheIncomeItsQuotationWasGiven() {
        signIn()
        proposedOnThePlan()
        backend.Hooks.settle(server, rows("payment_transactions").single()["transaction_number"].asString, true)
        val screen = proposalDetails()
        val proposal = rows("proposals").single { it["product"].asString == "personal_accident" && it["user_id"].asString == userId }
        assertEquals(listOf("Net premium" to "total_premium", "Basic premium" to "net_premium", "GST" to "gst")
            .map { (label, key) -> label to "${screen.root.context.getString(R.string.rupeeSymbol)} ${proposal[key].asLong}" },
            listOf(screen.sectionTitle, screen.dateView, screen.errorView).map { it.assertOnScreen(); it.label() to it.text.toString() })
        val income = screen.incomeView.apply { assertOnScreen() }
        assertEquals("Annual income" to "600000", income.label() to income.text.toString())
    }

    /** The health index's proposals tab filtered to PA, the submitted proposal's row: its details show the proposal's
     *  customer, insurer and premium, and "Send payment link" shares the link of its payment page. */
    @Test
    fun aProposalRowOpensItsDetailsAndSharesItsPaymentLink() {
        signIn()
        proposedOnThePlan()
        val screen = proposalDetails()
        val proposal = rows("proposals").single { it["product"].asString == "personal_accident" && it["user_id"].asString == userId }
        val customer = proposal.getAsJsonObject("inputs").getAsJsonObject("pa_insurance").getAsJsonObject("customer")
        val rupee = screen.root.context.getString(R.string.rupeeSymbol)
        assertEquals(listOf(listOf("title", "first_name", "last_name").joinToString(" ") { customer[it].asString }, "9876543210",
            proposal["vendor_name"].asString, "$rupee ${proposal["total_premium"].asLong}"),
            listOf(screen.hintView, screen.taxView, screen.insuranceCard.subtitleText, screen.sectionTitle).map { it.text.toString() })
        // each value under its label
        assertEquals(listOf("Name", "Mobile", "Insurer", "Net premium"), listOf(screen.hintView, screen.taxView, screen.insuranceCard.subtitleText,
            screen.sectionTitle).map { v -> (v.parent as android.view.ViewGroup).run { (getChildAt(indexOfChild(v) - 1) as TextView).text.toString() } })
        screen.labelView.tap()
        var shared: android.content.Intent? = null
        await { generateSequence { nextStarted() }.firstOrNull { it.action == android.content.Intent.ACTION_CHOOSER }?.also { shared = it } != null }
        val transaction = rows("proposals").single { it["id"] == proposal["id"] }["transaction_id"].asString
        val message = shared!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra(android.content.Intent.EXTRA_TEXT)!!
        assertTrue(message, message.lines().first().let { it.startsWith("Payment Link - http") && it.endsWith("/payments/$transaction") })
    }

    /** The renewals card's PA radio, the seeded policy's row (POSP1002's): its details as a renewal; the renewal
     *  notice requested, then the payment link, each seen on reopening the row; the renewal's payment link shared. */
    @Test
    fun aPaPolicyDueForRenewalIsRenewedFromItsDetails() {
        signIn("POSP1002", "partner@1002")
        val renewals = tapInto(homeWithoutDocuments().views.appBar.content.renewalsCard, GenericRenewalList::class.java)
        val list = renewals.binding.list
        renewals.binding.filterOne.run { assertEquals("PA", text.toString()); tap() }
        val policy = rows("proposals").single { it["product"].asString == "personal_accident" && it["user_id"].asString == userId }
        await { list.renewals().map { it.resourceId } == listOf(policy["id"].asString) }
        fun details() = (tapInto((list.row(0).field("binding") as QuotationRowBinding).contentLayout, PACallDetailsActivity::class.java)
            .field("viewBinding") as PaCallDetailsBinding).also { await { it.extraLayout.isShown } }
        fun PaCallDetailsBinding.alerts(text: String) =
            shownDialog<DialogFragment>(root.context as androidx.fragment.app.FragmentActivity, "Common alert.").dialog!!.window!!.decorView.shows(text)
        val asked = details()
        assertEquals(listOf(false, false, true, false), asked.run { listOf(codeView, balanceView, discountView, shippingView).map { it.isShown } })
        asked.discountView.tap()
        assertTrue(asked.alerts("Renewal quotation created"))
        // Reopened: the renewal notice, and its payment link to ask for
        val noticed = details()
        assertEquals(listOf(true, false, false, true), noticed.run { listOf(codeView, balanceView, discountView, shippingView).map { it.isShown } })
        noticed.shippingView.tap()
        assertTrue(noticed.alerts("Renewal payment link created"))
        // Reopened: the renewal's payment link shared with the policy's customer
        details().balanceView.tap()
        val shared = generateSequence { nextStarted() }.first { it.action == android.content.Intent.ACTION_CHOOSER }
        val renewal = rows("proposals").single { it["quotation_id"].asString == rows("proposals").single { p -> p["id"] == policy["id"] }["renewal_quotation_id"].asString }
        val message = shared.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra(android.content.Intent.EXTRA_TEXT)!!
        assertEquals("Payment Link - " + server.url() + "/payments/" + renewal["transaction_id"].asString, message.lines().first())
    }
}
