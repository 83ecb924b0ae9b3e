package `in`.drarovia.quickinsure.activity.index

import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.drawWindow
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.todoRow
import `in`.drarovia.quickinsure.views
import `in`.drarovia.quickinsure.activity.health.HealthCallDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import backend.Hooks
import app.binding.ItemDetailBinding
import `in`.drarovia.quickinsure.activity.PaymentActivity
import `in`.drarovia.quickinsure.model.add.SubmitResponse
import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity

/** The to-do list across products and the screen that an item opens. */
class TodoTest : AppTest() {

    override val backendPort get() = 8080 // PAY NOW's payment link comes over the websocket

    @Test
    fun theToDoListShowsThePartnersPoliciesDueAndOneOpensItsDetails() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true) // frames fire as the test's clock steps, as a device's do in time
        signIn()
        val screen = tapInto(home().views.appBar.content.todoCard, SingleTodoActivity::class.java)
        // the slider's sweep out and back (2 s), the window drawn at each frame as a device draws it
        repeat(2000 / 16) { org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); screen.window.decorView.drawWindow() }
        val adapter = { screen.field("adapter") as todo.BaseListAdapter? }
        await { (adapter()?.snapshot()?.items?.size ?: 0) > 0 }
        val shown = adapter()!!.snapshot().items.map { it as SingleTodoEntity }
        // The seeded policies are in their renewal window: one due, one lately expired.
        assertEquals(rows("proposals").filter { it["user_id"].asString == userId }.map { it["quotation_id"].asString }.toSet(),
            shown.map { it.quotationId }.toSet())
        val health = shown.indexOfFirst { it is SingleTodoEntity.Health }
        val row = (screen.field("binding") as app.binding.SingleTodoBinding).todoRecyclerView.row(health)
        val details = tapInto(row.itemView, HealthCallDetailsActivity::class.java)
        assertEquals(shown[health].quotationId, details.intent.getStringExtra("quotationId"))
    }

    /** The to-do screen's conversion panel: the partner's conversion rate (their quotations converted), as a percentage. */
    @Test
    fun theConversionPanelShowsThePartnersConversionRate() {
        signIn()
        val screen = tapInto(home().views.appBar.content.todoCard, SingleTodoActivity::class.java)
        val mine = rows("quotations").filter { it["user_id"]?.asString == userId }
        val rate = (100.0 * mine.count { it["status"]?.asString == "success" } / mine.size).toInt()
        val value = (screen.field("binding") as app.binding.SingleTodoBinding).conversionsValue
        await { value.text.toString() == "$rate%" }
    }

    /** A proposal waiting for its payment is a "lead" on the list: its row's PAY NOW asks for the link and opens its payment. */
    @Test
    fun payNowOfAProposalWaitingForItsPaymentOpensItsPayment() {
        signIn()
        val proposal = Hooks.unpaidProposal(server, "2")
        val row = ItemDetailBinding.bind(todoRow(proposal).itemView)
        // made today: the row's date is today's
        val today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.ENGLISH))
        assertEquals(today, row.detailTextFour.text.toString().substringBefore(" "))
        val pay = row.actionButton
        assertEquals("PAY NOW", pay.text.toString())
        pay.tap()
        val payment = launch(PaymentActivity::class.java, awaitStarted(PaymentActivity::class.java))
        val transaction = rows("proposals").single { it["id"].asString == proposal }["transaction_id"].asString
        assertEquals(server.url() + "/payments/" + transaction, payment.intent.getParcelableExtra<SubmitResponse>("paymentData")!!.payment_url)
    }
}
