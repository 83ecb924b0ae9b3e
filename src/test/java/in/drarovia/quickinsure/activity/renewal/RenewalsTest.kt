package `in`.drarovia.quickinsure.activity.renewal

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
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import `in`.drarovia.quickinsure.R
import org.junit.Assert.assertEquals
import org.junit.Test
import `in`.drarovia.quickinsure.activity.PaymentActivity
import `in`.drarovia.quickinsure.activity.CreateQuotationActivity
import `in`.drarovia.quickinsure.activity.comprehensive.PrivateCarQuotationInfoOne
import `in`.drarovia.quickinsure.model.add.SubmitResponse

/** Job C6: the policies due for renewal, and the renewal screen that one opens. */
class RenewalsTest : AppTest() {

    override val backendPort get() = 8080 // PAY NOW's payment link comes over the websocket

    private fun GenericRenewalList.list(): RecyclerView = findViewById(R.id.list)

    private fun RecyclerView.renewals() = ((adapter as? ConcatAdapter)?.adapters?.first() as? QuotationListAdapter)?.snapshot()?.items.orEmpty()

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
        // The renewal's details show the seeded policy: its customer, vehicle, insurer and IDV.
        val shown = (details.field("binding\$delegate") as Lazy<*>).value as RenewalCallDetailsBinding
        await { shown.sectionLayoutOne.visibility == View.VISIBLE }
        shown.infoTextOne.assertOnScreen()
        assertEquals(listOf("Sunil Patil", "MH12CD4321", "Northwind General Insurance", app.getString(R.string.idv) + " 380000"),
            listOf(shown.infoTextOne, shown.valueTextSixteen, shown.actionsExtra.subtitleText, shown.noteTextThree).map { it.text.toString() })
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
        shown.actionButton.performClick() // the renewal's inputs come first, then the quotation form
        launch(CreateQuotationActivity::class.java, awaitStarted(CreateQuotationActivity::class.java))
        val form = launch(PrivateCarQuotationInfoOne::class.java, awaitStarted(PrivateCarQuotationInfoOne::class.java))
        val policy = rows("proposals").single { it["id"].asString == list.renewals().single().call_id }
        assertEquals(listOf(true, policy["id"].asString, policy["renewal_quotation_id"].asString),
            listOf(form.intent.getBooleanExtra("isRenewalCall", false), form.intent.getStringExtra("renewalCallId"), form.intent.getStringExtra("quotationId")))
    }

    /** A policy due for renewal waits for its renewal's payment: the row's PAY NOW opens the payment of its renewal proposal. */
    @Test
    fun payNowOfAPolicyDueForRenewalOpensItsRenewalsPayment() {
        signIn()
        val list = tapInto(home().views.appBar.content.renewalsCard, GenericRenewalList::class.java).list()
        await { list.renewals().isNotEmpty() }
        val pay = (list.row(0).field("binding") as QuotationRowBinding).cancelButton
        assertEquals(app.getString(R.string.pay_now), pay.text.toString())
        pay.performClick()
        val payment = launch(PaymentActivity::class.java, awaitStarted(PaymentActivity::class.java))
        val policy = rows("proposals").single { it["id"].asString == list.renewals().single().call_id }
        val renewal = rows("proposals").single { it["quotation_id"].asString == policy["renewal_quotation_id"].asString }
        assertEquals(server.url() + "/payments/" + renewal["transaction_id"].asString, payment.intent.getParcelableExtra<SubmitResponse>("paymentData")!!.payment_url)
    }
}
