package `in`.drarovia.quickinsure.activity.report

import `in`.drarovia.quickinsure.fill
import app.binding.ChipFilterBinding2
import `in`.drarovia.quickinsure.openDrawer
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job C7: a product/business report requested from the reports screen is sent to the partner's e-mail. */
class ReportsTest : AppTest() {

    /** The drawer's Reports screen with the health product (if chosen), the business category and the range. */
    private fun request(from: String, until: String, health: Boolean = true): ProductReportsActivityV2 {
        signIn()
        val screen = tapInto(home().openDrawer().reportsButton, ProductReportsActivityV2::class.java)
        val form = screen.field("binding") as ChipFilterBinding2
        if (health) form.chipTwo.tap()
        form.chipEight.tap()
        form.summaryText.fill(from)
        form.detailText.fill(until)
        form.actionButton.tap()
        return screen
    }

    @Test
    fun aBusinessReportIsRequested() {
        request("01-Jan-2024", "31-Dec-2026")
        await { rows("reports").isNotEmpty() }
        val report = rows("reports").single()
        assertEquals("health", report["product"].asString)
        assertEquals("01-01-2024", report["from_date"].asString)
        assertEquals(rows("users").single { it["id"].asString == userId }["email"].asString, report["sent_to"].asString)
    }

    @Test
    fun aRangeThatEndsBeforeItStartsIsNotSent() {
        val screen = request("31-Dec-2026", "01-Jan-2024")
        await { screen.shows("Please Select valid range") }
        assertTrue(rows("reports").isEmpty())
    }

    @Test
    fun noReportIsSentWithoutAProduct() {
        val screen = request("01-Jan-2024", "31-Dec-2026", health = false)
        await { screen.shows("Please select a valid product") }
        assertTrue(rows("reports").isEmpty())
    }
}
