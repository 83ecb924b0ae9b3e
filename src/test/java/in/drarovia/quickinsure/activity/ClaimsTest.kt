/*
 * The claim-support directory is checked against the claim_support rows, and the report-claim form
 * against the claim_leads row it writes for the partner's motor policy. reportForm goes from a
 * policy row's menu to ReportClaimActivity and fills every field, including the date picker and
 * the claim-stage popup. The two report tests therefore differ only in the customer name they type
 * and in what they expect after submit.
 */
package `in`.drarovia.quickinsure.activity

import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.fill
import android.view.View
import `in`.drarovia.quickinsure.assertTitleBarAbove
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.benefits.ComprehensiveListFragment
import app.binding.ListSectionBinding
import app.dialogs.DatePopupDialog
import app.binding.TextEntryFormBinding
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.drawerInto
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.custom.ClaimSupportViewHolder
import `in`.drarovia.quickinsure.custom.ItemViewHolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The insurers' claim-support directory, and reporting a claim on a sold policy. */
class ClaimsTest : AppTest() {

    /**
     * This runs before each test, so every screen opens for a signed-in partner and userId names
     * that partner.
     */
    @Before
    fun partner() = signIn()

    @Test
    fun directoryListsInsurersAndOpensTheirCashlessMotorPage() {
        val screen = drawerInto(home(), "Claim Support", ClaimSupportActivity::class.java)
        val list = screen.field("binding") as ListSectionBinding
        val insurers = rows("claim_support")
        // The list fills asynchronously, and waiting for exactly one row per claim_support row
        // also catches dropped or duplicated insurers.
        await { list.recyclerView.adapter?.itemCount == insurers.size }

        (list.recyclerView.row(0) as ClaimSupportViewHolder).motorButton!!.tap()
        val page = nextStarted()!!
        assertEquals(WebviewActivity::class.java.name, page.component!!.className)
        assertEquals(insurers[0]["cashless_motor"].asString, page.getStringExtra("webLink"))
    }

    /**
     * The value is taken from today's date when the test instance is built, so the picker and the
     * claim_date check use the same day.
     */
    private val lossDay = java.time.LocalDate.now().minusDays(6) // a loss six days back: the picker's range ends today

    /** The report form of the partner's issued motor policy as its row opens it (the private car index's policies tab,
     *  the row's menu, "Report Claim"), filled in: the date and the claim stage picked in their picker and list. */
    private fun reportForm(customer: String): Pair<ReportClaimActivity, TextEntryFormBinding> {
        policyRowMenu(R.id.menuCloseClaim)
        // The menu item starts the report screen by intent, and that intent is awaited and then
        // launched.
        val screen = launch(ReportClaimActivity::class.java, awaitStarted(ReportClaimActivity::class.java))
        val form = screen.field("binding") as TextEntryFormBinding
        // The title bar must read "REPORT CLAIM" and end above the customer-name field.
        screen.assertTitleBarAbove("REPORT CLAIM", form.secondInput)
        form.secondInput.fill(customer)
        form.firstInput.fill("CLM-2026-118")
        form.thirdInput.fill("9822000011")
        form.titleLabel.tap()
        val picker = ShadowDialog.getLatestDialog() as DatePopupDialog
        // DatePicker months count from 0, so monthValue is lowered by one: monthValue 3 is passed
        // as 2.
        picker.datePicker.updateDate(lossDay.year, lossDay.monthValue - 1, lossDay.dayOfMonth)
        picker.findViewById<View>(R.id.confirm_button).tap()
        form.secondLabel.tap()
        // The claim stages are listed in a popup window, and a row can be chosen only once it is
        // showing.
        await { shadowOf(app).latestPopupWindow?.isShowing == true }
        chooseRow("Claim Rejected")
        return screen to form
    }

    @Test
    fun reportedClaimIsSavedAsClaimLeadOfThePolicy() {
        val (screen, form) = reportForm("Sunil Patil")
        form.submitButton.tap()

        await { screen.isFinishing }
        // single() requires exactly one claim lead, so a duplicate write from one submit fails the
        // test.
        val lead = rows("claim_leads").single()
        val policy = rows("proposals").single { it["product"].asString == "motor" && it["user_id"].asString == userId }
        assertEquals("Call", lead["resource_type"].asString)
        // The lead points at the partner's only motor proposal by id, with resource_type "Call".
        assertEquals(policy["id"].asString, lead["resource_id"].asString)
        assertEquals("CLM-2026-118", lead["claim_number"].asString)
        // The date is stored as two-digit day, two-digit month and four-digit year, joined by
        // dashes.
        assertEquals(lossDay.format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")), lead["claim_date"].asString)
        assertEquals("Claim Rejected", lead["claim_stage"].asString)
        assertEquals("9822000011", lead["customer_number"].asString)
    }

    @Test
    fun customerWithoutFullNameIsNotReported() {
        val (screen, form) = reportForm("Sunil")
        form.submitButton.tap()

        // A one-word customer name is refused: the message shows, the screen stays open, and no
        // lead is written.
        await { screen.shows("Required valid customer full name.") }
        assertFalse(screen.isFinishing)
        assertTrue(rows("claim_leads").isEmpty())
    }
}
