/*
 * Tests the support screens against a test server. The setup resets FreshdeskClient's cached
 * service and points its shared Retrofit builder at this test's server, then signs in. Tickets are
 * raised straight through the client, then checked through the drawer's support screen, the ticket
 * view and the create form. Results are read from the server's helpdesk_tickets rows. The helpers
 * ticketsScreen and createTicketScreen need that setup to have run first.
 */
package `in`.drarovia.quickinsure.activity.support

import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.fill
import android.os.Handler
import `in`.drarovia.quickinsure.openDrawer
import android.os.Looper
import app.binding.FormScreenBinding2
import app.binding.ListBinding6
import app.binding.RecyclerScreenBinding4
import app.contact.TicketsFragment
import app.util3.toRequestBody
import backend.Hooks
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import `in`.drarovia.quickinsure.custom.SummaryViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import support.FreshdeskClient

/** Listing, viewing and replying to support tickets, and raising a ticket, against the stand-in helpdesk. */
class SupportTicketsTest : AppTest() {

    /** FreshdeskClient keeps its client for the process; each test's server has its own port. Its callbacks
     *  come on the main thread, as Retrofit hands them on a device (on the host it would use OkHttp's threads). */
    @Before
    fun pointHelpdeskAtServer() {
        // Both fields are static, hence the null receiver; clearing the service drops the one
        // built for an earlier test's server.
        FreshdeskClient::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        // Retrofit.Builder's setters change the builder itself and return it, so nothing has to be
        // stored back into the field.
        FreshdeskClient::class.java.getDeclaredField("retrofitBuilder").apply { isAccessible = true }
            .let { (it.get(null) as retrofit2.Retrofit.Builder).baseUrl(server.url()).callbackExecutor(Handler(Looper.getMainLooper())::post) }
        signIn()
    }

    /**
     * execute() runs the call synchronously on the test thread, so the ticket is stored on the
     * server before any screen asks for it.
     */
    private fun raiseTicket(subject: String) {
        FreshdeskClient.getService(null).createTicket(
            subject.toRequestBody(), "The policy copy has not reached the customer".toRequestBody(), "Problem".toRequestBody(),
            "1".toRequestBody(), "2".toRequestBody(), app.email.toRequestBody(), "1".toRequestBody(),
            "General".toRequestBody(), "POS Query".toRequestBody(), hashMapOf(),
        ).execute()
    }

    /**
     * Waiting for the fragment's view means its layout is built before its binding field is read;
     * single() fails if more than one TicketsFragment is attached.
     */
    private fun ticketsScreen(): RecyclerScreenBinding4 {
        val support = tapInto(home().openDrawer().supportButton, CentralSupportActivity::class.java)
        await { support.supportFragmentManager.fragments.any { it is TicketsFragment && it.view != null } }
        // The contact tab beside it, with the support line to call, keeps the screen open
        org.junit.Assert.assertFalse(support.isFinishing)
        return support.supportFragmentManager.fragments.filterIsInstance<TicketsFragment>().single().field("binding") as RecyclerScreenBinding4
    }

    @Test
    fun listsPendingTicketOpensItAndRepliesWithANote() {
        raiseTicket("Policy copy not received")
        val list = ticketsScreen()
        // Exactly one row: the ticket raised above, still pending.
        await { list.recycler.adapter?.itemCount == 1 }
        (list.recycler.row(0) as SummaryViewHolder).container.tap()
        // The tap only records the started intent; the test checks it and then launches that
        // activity itself.
        val opened = nextStarted()!!
        assertEquals(ViewTicketActivity::class.java.name, opened.component!!.className)

        val ticket = launch(ViewTicketActivity::class.java, opened)
        val view = ticket.field("binding") as ListBinding6
        view.header.searchInput.fill("Please resend the policy copy")
        view.header.actionIconOne.tap()

        // The reply shows up as the screen's one row.
        await { view.recyclerView.adapter?.itemCount == 1 }
        // The note reaches the server as the ticket's only conversation, marked not private.
        val notes = rows("helpdesk_tickets").single().getAsJsonArray("conversations")
        assertEquals("Please resend the policy copy", notes.single().asJsonObject["body"].asString)
        assertFalse(notes.single().asJsonObject["private"].asBoolean)
    }

    @Test
    fun ticketResolvedByTheAgentLeavesPendingForResolved() {
        raiseTicket("Policy copy not received")
        // The ticket's status is changed on the server after it is raised, so the pending list has
        // nothing to show.
        Hooks.setTicketStatus(server, rows("helpdesk_tickets").single()["id"].asString, 4)
        val list = ticketsScreen()
        await { list.emptyState.messageText.text.startsWith("You do not have any pending tickets") }
        assertEquals(0, list.recycler.adapter!!.itemCount)

        // This option switches to the list that holds the changed ticket, so it shows as the one
        // row.
        list.firstOption.tap()
        await { list.recycler.adapter!!.itemCount == 1 }
    }

    /** An opened ticket shows when it was raised, not when it was last updated. */
    @Test
    fun anOpenedTicketShowsWhenItWasRaised() {
        raiseTicket("Policy copy not received")
        // Three days back, so the created time differs from the ticket's last update, which is
        // when it was raised just now.
        val raised = java.time.LocalDate.now(java.time.ZoneOffset.UTC).minusDays(3).atTime(12, 0).toInstant(java.time.ZoneOffset.UTC)
        // Written into the server's row as epoch milliseconds, replacing the time the server set
        // on creation.
        rows("helpdesk_tickets").single().addProperty("created_at", raised.toEpochMilli())
        val list = ticketsScreen()
        await { list.recycler.adapter?.itemCount == 1 }
        val ticket = tapInto((list.recycler.row(0) as SummaryViewHolder).container, ViewTicketActivity::class.java)
        val shown = (ticket.field("binding") as ListBinding6).footer.subtitle10
        await { shown.text.isNotEmpty() }
        // The expected day prefix, e.g. two-digit day, English short month and four-digit year
        // joined by hyphens, taken in UTC.
        val day = java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.ENGLISH).format(raised.atZone(java.time.ZoneOffset.UTC))
        assertTrue(shown.text.toString(), shown.text.startsWith(day))
    }

    /**
     * The subject is a parameter so the blank-subject test can reuse the same form steps.
     */
    private fun createTicketScreen(subject: String): Pair<CreateTicketActivity, FormScreenBinding2> {
        val screen = tapInto(ticketsScreen().header, CreateTicketActivity::class.java)
        val form = screen.field("binding") as FormScreenBinding2
        form.ticketTitle.fill(subject)
        form.ticketDescription.fill("The customer's policy copy did not arrive by e-mail")
        // The query type's popup list, its "General" row tapped; its only sub-query is then chosen by the screen.
        form.helperView.tap()
        // chooseRow can only pick from the popup once it is showing.
        await { shadowOf(app).latestPopupWindow?.isShowing == true }
        chooseRow("General")
        return screen to form
    }

    @Test
    fun raisesTicketWithTheChosenQueryForThePartner() {
        val (_, form) = createTicketScreen("Policy copy not received")
        // The screen fills the sub-query by itself; submitting before this label is set would send
        // the ticket without it.
        await { form.labelView.text.toString() == "POS Query" }
        form.hintView.tap()

        await { rows("helpdesk_tickets").isNotEmpty() }
        val ticket = rows("helpdesk_tickets").single()
        assertEquals("Policy copy not received", ticket["subject"].asString)
        assertEquals(app.email, ticket["email"].asString)
        assertEquals("General", ticket.getAsJsonObject("custom_fields")["cf_query_type"].asString)
        assertEquals("POS Query", ticket.getAsJsonObject("custom_fields")["cf_select_sub_query"].asString)
    }

    @Test
    fun ticketWithoutSubjectIsNotRaised() {
        // Two spaces count as no subject: the screen shows the warning and the server gets no
        // ticket.
        val (screen, form) = createTicketScreen("  ")
        form.hintView.tap()

        await { screen.shows("Please enter Subject") }
        assertTrue(rows("helpdesk_tickets").isEmpty())
    }
}
