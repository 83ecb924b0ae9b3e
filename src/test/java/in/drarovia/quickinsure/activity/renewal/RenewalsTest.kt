package `in`.drarovia.quickinsure.activity.renewal

import `in`.drarovia.quickinsure.pick
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.QuotationListAdapter
import app.binding.QuotationRowBinding
import app.binding.RenewalCallDetailsBinding
import android.view.View
import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.homeWithoutDocuments
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import `in`.drarovia.quickinsure.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import `in`.drarovia.quickinsure.shownDialog
import `in`.drarovia.quickinsure.tickBoxes
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.binding.ActionGridBinding
import app.binding.ContentBinding
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import `in`.drarovia.quickinsure.activity.QuotationDetailPrivateCarActivity
import `in`.drarovia.quickinsure.activity.RenewalDetailsScreen
import `in`.drarovia.quickinsure.activity.comprehensive.PrivateCarQuotationInfoTwoActivity
import `in`.drarovia.quickinsure.activity.comprehensive.ShowQuotationOnlineActivityV2
import `in`.drarovia.quickinsure.activity.comprehensive.ComprehensiveFormSummaryActivity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.binding.HomeBinding
import app.binding.QuoteCardBinding
import org.robolectric.shadows.ShadowDialog
import `in`.drarovia.quickinsure.activity.PaymentActivity
import `in`.drarovia.quickinsure.activity.CreateQuotationActivity
import `in`.drarovia.quickinsure.activity.comprehensive.PrivateCarQuotationInfoOne
import `in`.drarovia.quickinsure.model.add.SubmitResponse
import `in`.drarovia.quickinsure.activity.SummaryStatusActivity
import android.widget.RadioButton
import android.widget.SearchView
import android.view.inputmethod.EditorInfo
import androidx.core.view.allViews
import `in`.drarovia.quickinsure.fill
import app.binding.RadioListBinding
import backend.Hooks

/** The renewal list's rows as loaded (the paged list before its footer). */
fun RecyclerView.renewals() = ((adapter as? ConcatAdapter)?.adapters?.first() as? QuotationListAdapter)?.snapshot()?.items.orEmpty()

/** The policies due for renewal, and the renewal screen that one opens. */
class RenewalsTest : AppTest() {

    override val backendPort get() = 8080 // PAY NOW's payment link comes over the websocket

    private fun GenericRenewalList.list(): RecyclerView = findViewById(R.id.list)

    @Test
    fun aCarPolicyDueForRenewalIsListedAndOpens() {
        signIn()
        val screen = tapInto(home().views.appBar.content.renewalsCard, GenericRenewalList::class.java)
        val list = screen.list()
        val renewals = { list.renewals() }
        await { renewals().isNotEmpty() }
        // The seeded car policy ends in 12 days: pending, in the window.
        val policy = rows("proposals").single { it["product"].asString == "motor" && it["user_id"].asString == userId }
        assertEquals(listOf(policy["id"].asString), renewals().map { it.resourceId })
        val details = tapInto((list.row(0).field("binding") as QuotationRowBinding).contentLayout, RenewCallDetailsActivity::class.java)
        assertEquals(policy["quotation_id"].asString, details.intent.getStringExtra("QUOTATION_ID"))
        // The renewal's details show the seeded policy: its customer, vehicle, category, insurer and IDV.
        val shown = (details.field("binding\$delegate") as Lazy<*>).value as RenewalCallDetailsBinding
        await { shown.sectionLayoutOne.visibility == View.VISIBLE }
        shown.infoTextOne.assertOnScreen()
        assertEquals(listOf("Sunil Patil", "MH12CD4321", "Private Car", "Northwind General Insurance", app.getString(R.string.idv) + " 380000"),
            listOf(shown.infoTextOne, shown.valueTextSixteen, shown.detailTextTwo, shown.actionsExtra.subtitleText, shown.noteTextThree).map { it.text.toString() })
        // the insurer's name (the policy has no logo) shown under "Plan and insurer", the card's heading
        shown.actionsExtra.subtitleText.assertOnScreen()
        val card = shown.actionsExtra.mediaContainer.parent as View
        (card.parent as android.view.ViewGroup).run { assertTrue(getChildAt(indexOfChild(card) - 1).shows("Plan and insurer")) }
        // beside the premiums, its GST amount
        assertEquals("₹ " + currency.MoneyUtils.formatMoney(policy["gst"].asDouble), shown.bodyTextOne.text.toString())
        assertTrue((shown.bodyTextOne.parent as View).shows("GST")) // under its label
    }

    /** The title bar's search shows the policies matching its term in place of the list; closing it brings the list back. */
    @Test
    fun closingASearchBringsTheRenewalListBack() {
        signIn()
        // A second car policy of the partner's due for renewal, another customer's: a row that the term does not match
        val policy = rows("proposals").single { it["product"].asString == "motor" && it["user_id"].asString == userId }
        Hooks.insert(server, "proposals", policy.deepCopy().apply {
            remove("id"); addProperty("policy_number", "POL700007")
            getAsJsonObject("inputs").getAsJsonObject("customer").run {
                addProperty("first_name", "Asha"); addProperty("last_name", "Kulkarni"); addProperty("primary_email", "asha.kulkarni@example.com")
            }
        })
        val screen = tapInto(home().views.appBar.content.renewalsCard, GenericRenewalList::class.java)
        val list = screen.list()
        await { list.renewals().size == 2 }
        fun names(rows: Int) = (0 until rows).map { (list.row(it).field("binding") as QuotationRowBinding).valueTwo.text.toString() }
        assertEquals(setOf("Sunil Patil", "Asha Kulkarni"), names(2).toSet()) // the customers' names shown
        val search = screen.findViewById<View>(R.id.toolbarMain).allViews.filterIsInstance<SearchView>().single()
        fun part(name: String) = search.findViewById<View>(app.resources.getIdentifier(name, "id", "android"))
        part("search_button").tap()
        (part("search_src_text") as TextView).run { fill("Sunil"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        await { list.renewals().isEmpty() && list.adapter!!.itemCount > 0 } // the search's matches in its place
        assertEquals(listOf("Sunil Patil"), names(list.adapter!!.itemCount)) // only the policy whose customer the term names
        repeat(2) { part("search_close_btn").tap() } // the text cleared, then the search closed
        await { list.renewals().isNotEmpty() }
    }

    /** The product and status radios pick the list: health's expired policies (the seeded one ended 5 days ago). */
    @Test
    fun theProductAndStatusRadiosListThatProductsRenewals() {
        signIn()
        val screen = tapInto(home().views.appBar.content.renewalsCard, GenericRenewalList::class.java)
        val list = screen.list()
        await { list.renewals().isNotEmpty() }
        screen.binding.sortDate.run { assertEquals("Health", text.toString()); tap() }
        screen.binding.filterFive.run { tap() } // expired
        val policy = rows("proposals").single { it["product"].asString == "health" && it["user_id"].asString == userId }
        await { list.renewals().map { it.resourceId } == listOf(policy["id"].asString) }
        (list.row(0).field("binding") as QuotationRowBinding).contentLayout.assertOnScreen()
        assertEquals("1\n" + app.getString(R.string.expired), screen.binding.filterFive.text.toString())
    }

    /** The renewal details' next step opens the car's quotation form as the policy's renewal. */
    @Test
    fun aCarPolicyDueForRenewalGoesOnToItsRenewalQuotation() {
        signIn()
        val list = tapInto(home().views.appBar.content.renewalsCard, GenericRenewalList::class.java).list()
        await { list.renewals().isNotEmpty() }
        val details = tapInto((list.row(0).field("binding") as QuotationRowBinding).contentLayout, RenewCallDetailsActivity::class.java)
        val shown = (details.field("binding\$delegate") as Lazy<*>).value as RenewalCallDetailsBinding
        await { shown.actionButton.visibility == View.VISIBLE && shown.actionButton.height > 0 } // shown, then laid out
        shown.actionButton.assertOnScreen()
        shown.actionButton.tap() // the renewal's inputs come first, then the quotation form
        launch(CreateQuotationActivity::class.java, awaitStarted(CreateQuotationActivity::class.java))
        val form = launch(PrivateCarQuotationInfoOne::class.java, awaitStarted(PrivateCarQuotationInfoOne::class.java))
        val policy = rows("proposals").single { it["id"].asString == list.renewals().single().call_id }
        assertEquals(listOf(true, policy["id"].asString, policy["renewal_quotation_id"].asString),
            listOf(form.intent.getBooleanExtra("isRenewalCall", false), form.intent.getStringExtra("renewalCallId"), form.intent.getStringExtra("quotationId")))
    }

    /** A car policy due for renewal without a renewal notice yet: the details' "Request renewal notice" sends the request. */
    @Test
    fun aCarPolicyDueForRenewalRequestsItsRenewalNotice() {
        signIn()
        val list = tapInto(home().views.appBar.content.renewalsCard, GenericRenewalList::class.java).list()
        await { list.renewals().isNotEmpty() }
        val details = tapInto((list.row(0).field("binding") as QuotationRowBinding).contentLayout, RenewCallDetailsActivity::class.java)
        val shown = (details.field("binding\$delegate") as Lazy<*>).value as RenewalCallDetailsBinding
        await { shown.sectionLayoutOne.visibility == View.VISIBLE && shown.tertiaryButton.height > 0 }
        assertEquals("Request renewal notice", shown.tertiaryButton.text.toString())
        shown.tertiaryButton.run { tap() }
        // the server's answer to the request, in the screen's alert
        val answer = shownDialog<DialogFragment>(details, "Common alert.")
        assertTrue(answer.dialog!!.window!!.decorView.shows("Renewal quotation created"))
    }

    /**
     * The renewal quotation goes on through step 2 to its quotes: the policy's insurer's renewal card opens its details, the
     * renewal screen asks for the policy number it renews, and the summary's "pay" proposes the renewal and opens its payment.
     */
    @Test
    fun aCarPolicyDueForRenewalIsRenewedWithItsInsurersRenewalQuote() {
        signIn()
        val (policy, renewal) = renewalScreenOfTheFirstCarRenewal()
        assertEquals(policy["renewal_quotation_id"].asString, renewal.intent.getStringExtra("quotationId"))
        // It asks only for the previous policy's number, filled in with the renewed policy's.
        renewal.binding.noteInput.assertOnScreen()
        assertEquals(listOf(policy["policy_number"].asString, false, false),
            listOf(renewal.binding.noteInput.text.toString(), renewal.binding.extraInput.isShown, renewal.binding.amountInput.isShown))
        renewal.binding.button.run { tap() }
        // The summary shows the renewed policy's customer and car with the renewal quote, and its "pay" opens the payment.
        val summary = launch(ComprehensiveFormSummaryActivity::class.java, awaitStarted(ComprehensiveFormSummaryActivity::class.java))
        val shownSummary = summary.field("binding") as ContentBinding
        val values = listOf(R.id.id_tv_customer_name, R.id.id_tv_summary_registration_no, R.id.vendor_name).map { summary.findViewById<TextView>(it) }
        values.first().assertOnScreen()
        assertEquals(listOf("Mr Sunil Patil", "MH12CD4321", policy["vendor_name"].asString), values.map { it.text.toString() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a debounced button
        shownSummary.btnProceed.run { tap() }
        val declarations = shownDialog<DialogFragment>(summary, "DeclarationDialog")
        await { declarations.dialog!!.window!!.decorView.tickBoxes() }
        (declarations.field("binding") as ActionGridBinding).firstButton.run { tap() } // pay
        val payment = launch(PaymentActivity::class.java, awaitStarted(PaymentActivity::class.java))
        // The renewal quotation's proposal, on the policy's insurer, names the policy it renews.
        val proposal = rows("proposals").single { it["quotation_id"].asString == policy["renewal_quotation_id"].asString }
        assertEquals(listOf(policy["vendor_ref_id"].asString, policy["policy_number"].asString, server.url() + "/payments/" + proposal["transaction_id"].asString),
            listOf(proposal["vendor_ref_id"].asString, proposal["inputs"].asJsonObject["insurance"].asJsonObject["previous_policy_number"].asString,
                payment.intent.getParcelableExtra<SubmitResponse>("paymentData")!!.payment_url))
    }

    /**
     * A lapsed car policy (POSP1002's, ended 5 days ago) gets a break-in renewal quote: the renewal screen asks for the
     * inspection mode, agency at the customer's address, and the summary's submit proposes it and opens its status.
     */
    @Test
    fun aLapsedCarPolicysRenewalWithAgencyInspectionEndsOnItsStatus() {
        signIn("POSP1002", "partner@1002")
        val (policy, renewal) = renewalScreenOfTheFirstCarRenewal(expired = true, start = homeWithoutDocuments()) // a partner without documents: home sends them to the welcome screen first
        assertEquals("POL700004", policy["policy_number"].asString)
        await { renewal.binding.firstLabel.isShown }
        renewal.binding.firstLabel.run { tap() }
        val modes = shownDialog<DialogFragment>(renewal, "inspection_options").field("binding") as RadioListBinding
        await { (modes.list.adapter?.itemCount ?: 0) > 0 }
        val agency = (0 until modes.list.adapter!!.itemCount).asSequence().map { modes.list.row(it).itemView.findViewById<RadioButton>(R.id.radio) }
            .single { it.text.toString() == "Agency Inspection" }
        agency.run { tap() }
        await { modes.firstRadio.isShown } // the vehicle's location: the customer's address
        modes.firstRadio.run { tap() }
        modes.button.run { tap() }
        await { renewal.binding.firstLabel.text.toString() == "Agency Inspection" }
        renewal.binding.button.run { tap() }
        val summary = launch(ComprehensiveFormSummaryActivity::class.java, awaitStarted(ComprehensiveFormSummaryActivity::class.java))
        val values = listOf(R.id.id_tv_customer_name, R.id.id_tv_summary_registration_no).map { summary.findViewById<TextView>(it) }
        values.first().assertOnScreen()
        assertEquals(listOf("Mrs Meena Joshi", "MH12GH2468"), values.map { it.text.toString() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a debounced button
        (summary.field("binding") as ContentBinding).btnProceed.run { tap() }
        val declarations = shownDialog<DialogFragment>(summary, "DeclarationDialog")
        await { declarations.dialog!!.window!!.decorView.tickBoxes() }
        val buttons = declarations.field("binding") as ActionGridBinding
        assertEquals(listOf(false, false), listOf(buttons.firstButton.isShown, buttons.thirdButton.isShown)) // a break-in: no pay, no share
        buttons.secondButton.run { tap() } // save
        val status = launch(SummaryStatusActivity::class.java, awaitStarted(SummaryStatusActivity::class.java))
        // The renewal's proposal asks for an agency inspection, whose number the status names with the car and the insurer.
        val proposal = rows("proposals").single { it["quotation_id"].asString == policy["renewal_quotation_id"].asString }
        assertEquals("agency", proposal["inputs"].asJsonObject["insurance"].asJsonObject["inspection_mode"].asString)
        val inspection = rows("inspections").single { it["proposal_id"] == proposal["id"] }
        status.findViewById<TextView>(R.id.inspection_request_text).run {
            assertOnScreen()
            assertEquals("Inspection request for the MH12GH2468 raised with inspection number ${inspection["id"].asString} to Northwind General Insurance", text.toString())
        }
        assertEquals("Customer will get payment link on meena@example.com", status.findViewById<TextView>(R.id.payment_link).text.toString())
    }

    /**
     * The first car renewal of the list (the expired ones' with [expired]) through its renewal quotation's step 2 and quotes to
     * the policy's insurer's renewal card, its details and the renewal screen, from [start]'s renewals card: the policy and that screen.
     */
    private fun renewalScreenOfTheFirstCarRenewal(expired: Boolean = false, start: `in`.drarovia.quickinsure.activity.HomeScreenActivityV2 = home()): Pair<com.google.gson.JsonObject, RenewalDetailsScreen> {
        val screen = tapInto(start.views.appBar.content.renewalsCard, GenericRenewalList::class.java)
        val list = screen.list()
        await { list.renewals().isNotEmpty() }
        if (expired) {
            val pending = list.renewals().map { it.call_id }
            screen.binding.filterFive.run { tap() }
            await { list.renewals().isNotEmpty() && list.renewals().none { it.call_id in pending } }
        }
        val details = tapInto((list.row(0).field("binding") as QuotationRowBinding).contentLayout, RenewCallDetailsActivity::class.java)
        val shown = (details.field("binding\$delegate") as Lazy<*>).value as RenewalCallDetailsBinding
        await { shown.actionButton.visibility == View.VISIBLE && shown.actionButton.height > 0 }
        shown.actionButton.tap()
        launch(CreateQuotationActivity::class.java, awaitStarted(CreateQuotationActivity::class.java))
        launch(PrivateCarQuotationInfoOne::class.java, awaitStarted(PrivateCarQuotationInfoOne::class.java)) // goes on by itself
        val step2 = launch(PrivateCarQuotationInfoTwoActivity::class.java, awaitStarted(PrivateCarQuotationInfoTwoActivity::class.java))
        step2.binding.spinnerPrevClaim.pick(2) // no claim
        await { true }
        step2.binding.spinnerPrevNcb.run { pick(adapter.count - 1) } // then the NCB that the form asks for with it
        await { true }
        step2.binding.btnGetQuotation.tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).tap() // no add-ons
        await { true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap() // the previous expiry, confirmed
        val quotes = launch(ShowQuotationOnlineActivityV2::class.java, awaitStarted(ShowQuotationOnlineActivityV2::class.java))
        val cards = (quotes.field("binding") as HomeBinding).todoRecyclerView
        lateinit var card: QuoteCardBinding
        await { (0 until (cards.adapter?.itemCount ?: 0)).any { i -> runCatching { QuoteCardBinding.bind(cards.row(i).itemView) }.getOrNull()
            ?.takeIf { it.renewalLabel.visibility == View.VISIBLE }?.also { card = it } != null } }
        // The renewal card is the policy's insurer's
        val policy = rows("proposals").single { it["id"].asString == list.renewals().single().call_id }
        assertEquals(policy["vendor_name"].asString, card.txtVendorName.text.toString())
        card.llParent.assertOnScreen()
        card.llParent.tap()
        if (expired) (ShadowDialog.getLatestDialog() as AlertDialog).run { // a break-in quote: its inspection, agreed to
            assertEquals(app.getString(R.string.ins_general_message), findViewById<TextView>(android.R.id.message)!!.text.toString())
            getButton(DialogInterface.BUTTON_POSITIVE).tap()
        }
        val detail = launch(QuotationDetailPrivateCarActivity::class.java, awaitStarted(QuotationDetailPrivateCarActivity::class.java))
        (detail.field("mButtonSelect") as View).tap()
        return policy to launch(RenewalDetailsScreen::class.java, awaitStarted(RenewalDetailsScreen::class.java))
    }

    /** A policy due for renewal waits for its renewal's payment: the row's PAY NOW opens the payment of its renewal proposal. */
    @Test
    fun payNowOfAPolicyDueForRenewalOpensItsRenewalsPayment() {
        signIn()
        val list = tapInto(home().views.appBar.content.renewalsCard, GenericRenewalList::class.java).list()
        await { list.renewals().isNotEmpty() }
        val pay = (list.row(0).field("binding") as QuotationRowBinding).cancelButton
        assertEquals(app.getString(R.string.pay_now), pay.text.toString())
        pay.tap()
        val payment = launch(PaymentActivity::class.java, awaitStarted(PaymentActivity::class.java))
        val policy = rows("proposals").single { it["id"].asString == list.renewals().single().call_id }
        val renewal = rows("proposals").single { it["quotation_id"].asString == policy["renewal_quotation_id"].asString }
        assertEquals(server.url() + "/payments/" + renewal["transaction_id"].asString, payment.intent.getParcelableExtra<SubmitResponse>("paymentData")!!.payment_url)
    }
}
