package `in`.drarovia.quickinsure.activity.report

import android.view.View
import app.binding.ChipFilterBinding2
import app.dialogs.AlertDialogFragment
import app.dialogs.DatePopupDialog
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.openDrawer
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.shownDialog
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** A product/business report requested from the reports screen is sent to the partner's e-mail. */
class ReportsTest : AppTest() {

    private val today = LocalDate.now()

    /** Taps the date field and picks the date on the picker it opens (a picker goes no further than its range), confirmed. */
    private fun View.pickDate(date: LocalDate) {
        tap()
        val picker = ShadowDialog.getLatestDialog() as DatePopupDialog
        picker.datePicker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.findViewById<View>(R.id.confirm_button).tap()
    }

    /** The drawer's Reports screen with the health product (if chosen), the business category and the range picked. */
    private fun request(from: LocalDate, until: LocalDate, health: Boolean = true): ProductReportsActivityV2 {
        signIn()
        val screen = tapInto(home().openDrawer().reportsButton, ProductReportsActivityV2::class.java)
        val form = screen.field("binding") as ChipFilterBinding2
        if (health) form.chipTwo.tap()
        form.chipEight.tap()
        form.summaryText.pickDate(from)
        form.detailText.pickDate(until)
        form.actionButton.tap()
        return screen
    }

    private fun LocalDate.sent() = format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))

    @Test
    fun aBusinessReportIsRequested() {
        shownDialog<AlertDialogFragment>(request(today.minusYears(1), today), "Common alert.") // the app's answer: its alert
        val report = rows("reports").single()
        assertEquals("health", report["product"].asString)
        assertEquals(today.minusYears(1).sent(), report["from_date"].asString)
        assertEquals(today.sent(), report["to_date"].asString)
        assertEquals(rows("users").single { it["id"].asString == userId }["email"].asString, report["sent_to"].asString)
    }

    @Test
    fun aRangeCannotEndBeforeItStarts() {
        // the To picker starts at the From date picked: an earlier To stops there
        shownDialog<AlertDialogFragment>(request(today.minusMonths(1), today.minusMonths(6)), "Common alert.") // the app's answer: its alert
        val report = rows("reports").single()
        assertEquals(today.minusMonths(1).sent(), report["from_date"].asString)
        assertEquals(today.minusMonths(1).sent(), report["to_date"].asString)
    }

    @Test
    fun noReportIsSentWithoutAProduct() {
        val screen = request(today.minusYears(1), today, health = false)
        await { screen.shows("Please select a valid product") }
        assertTrue(rows("reports").isEmpty())
    }
}
